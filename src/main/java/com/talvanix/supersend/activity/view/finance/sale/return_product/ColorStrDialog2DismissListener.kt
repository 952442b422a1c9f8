/*
 * Closes the given dialog whenever the view this listener is set on is clicked.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.app.Dialog
import android.view.View

class ColorStrDialog2DismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
