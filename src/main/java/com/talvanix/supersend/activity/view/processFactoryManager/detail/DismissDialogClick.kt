/*
 * Function object that closes the held dialog each time it is invoked with a TextView.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail

import android.app.Dialog
import android.widget.TextView

//取消dialog
class DismissDialogClick(private val dialog: Dialog) : (TextView) -> Unit {

    override fun invoke(view: TextView) {
        dialog.dismiss()
    }
}
