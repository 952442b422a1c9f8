/*
 * Dismisses the given dialog whenever the TextView it is attached to is clicked.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.app.Dialog
import android.widget.TextView

class DialogDismissClick(private val dialog: Dialog) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        dialog.dismiss()
    }
}
