package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.app.Dialog
import android.widget.TextView

/** Dismisses the captured dialog when clicked. */
class DialogDismissClick(private val dialog: Dialog) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // Nothing is stored here; only the save handlers write the unit to the bean.
        dialog.dismiss()
    }
}
