package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import com.talvanix.supersend.viewcustom.ActionConfirmEditTextDialog

class NewBuildProductStockActivityInitView21(val activity: NewBuildProductStockActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each click builds a fresh dialog. The entered text is appended to packRequestList by
        // View21Listener.
        ActionConfirmEditTextDialog(activity)
                .setTitle("新增选项")
                .setOnClickListener(NewBuildProductStockActivityInitView21Listener(this))
                .show()
    }
}
