/*
 * A click action that closes the dialog it was built with and ignores the clicked TextView.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.app.Dialog
import android.widget.TextView

import kotlin.Unit

internal class DialogDismissAction(private val dialog: Dialog) : (TextView) -> Unit{

    override fun invoke(it: TextView) {
        dialog.dismiss()
    }
}
