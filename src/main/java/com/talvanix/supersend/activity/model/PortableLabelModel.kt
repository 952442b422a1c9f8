/*
 * Sends one custom label to the printer behind binderTicket, always as a single copy, with
 * commands built by customerLabelCommands; the result is only logged.
 */
package com.talvanix.supersend.activity.model

import android.content.Context

import com.talvanix.supersend.bean.CustomerLabelBean
import com.talvanix.supersend.top.binderTicket
import com.talvanix.supersend.utils.Logger

import net.posprinter.posprinterface.ProcessData
import net.posprinter.posprinterface.UiExecute

/**
 * Prints one custom label on the portable printer connected through the ticket binder.
 */
class PortableLabelModel(context: Context) {

    fun printLabel(bean: CustomerLabelBean) {
        // With no ticket binder connected, the call returns and nothing is printed or logged.
        val printer = binderTicket ?: return
        printer.writeDataByYouself(object : UiExecute {
            override fun onsucess() {
                Logger.d("bluetooth", "portable print ok")
            }

            override fun onfailed() {
                Logger.d("bluetooth", "portable print not ok")
            }
        }, ProcessData { customerLabelCommands(bean, 1) })
    }
}
