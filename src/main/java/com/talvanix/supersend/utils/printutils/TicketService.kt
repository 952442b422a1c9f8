package com.talvanix.supersend.utils.printutils

import net.posprinter.service.PosprinterService

/**
 * Service for the receipt (ticket) printer, bound by BaseActivity.startBindBluetoothServiceTicket.
 * It serves the same printer binder as PosprinterService, in its own service instance.
 */
class TicketService : PosprinterService()
