package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import com.talvanix.supersend.viewcustom.ActionConfirmEditTextDialog

class ProductStockPackRequireAddClickListener(val activity: NewBuildProductStockActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each click builds a fresh dialog. The entered text is appended to packRequestList by
        // ProductStockPackRequireAddConfirmListener.
        ActionConfirmEditTextDialog(activity)
                .setTitle("新增选项")
                .setOnClickListener(ProductStockPackRequireAddConfirmListener(this))
                .show()
    }
}
