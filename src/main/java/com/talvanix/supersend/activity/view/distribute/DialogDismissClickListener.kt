/*
 * A click handler that dismisses the given dialog, ignoring which view was clicked.
 */
package com.talvanix.supersend.activity.view.distribute

import android.app.Dialog
import android.view.View

internal class DialogDismissClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
    }

}
