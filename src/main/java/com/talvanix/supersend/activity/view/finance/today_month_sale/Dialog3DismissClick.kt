/*
 * Dismisses its dialog when invoked, ignoring the TextView it is passed.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.app.Dialog
import android.widget.TextView

class Dialog3DismissClick(private val dialog: Dialog) : Function1<TextView, Unit> {

    override fun invoke(p1: TextView)
    {
        dialog.dismiss()
    }
}
