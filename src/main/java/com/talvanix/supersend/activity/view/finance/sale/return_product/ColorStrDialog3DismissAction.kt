/*
 * Dismisses the given dialog when invoked; the text view passed in is ignored.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.app.Dialog
import android.widget.TextView

class ColorStrDialog3DismissAction(private val dialog: Dialog) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        dialog.dismiss()
    }
}
