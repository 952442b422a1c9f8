/*
 * On click, it opens a new titled edit-text dialog each time; LightOptionDialogListener handles
 * the confirm and reaches the activity through this listener.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import com.talvanix.supersend.viewcustom.ActionConfirmEditTextDialog

internal class LightOptionClickListener(val activity: DistributeActivity) :
        View.OnClickListener {

    override fun onClick(view: View?) {
        ActionConfirmEditTextDialog(activity)
                .setTitle("新增选项")
                .setOnClickListener(LightOptionDialogListener(this@LightOptionClickListener))
                .show()
    }

}
