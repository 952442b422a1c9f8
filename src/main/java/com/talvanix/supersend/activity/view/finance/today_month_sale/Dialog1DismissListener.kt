/*
 * Closes the dialog it was given whenever the attached view is clicked, whichever view that is.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.app.Dialog
import android.view.View

class Dialog1DismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(p0: View?)
    {
        dialog.dismiss()
    }
}
