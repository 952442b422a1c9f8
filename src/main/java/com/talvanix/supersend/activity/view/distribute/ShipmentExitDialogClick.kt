/*
 * Click handler for a text view that only dismisses the dialog it was built with.
 */
package com.talvanix.supersend.activity.view.distribute

import android.app.Dialog
import android.widget.TextView

class ShipmentExitDialogClick(
    private val dialog: Dialog
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        dialog.dismiss()
    }
}
