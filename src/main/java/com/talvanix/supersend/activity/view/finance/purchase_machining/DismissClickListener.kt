/*
 * A reusable click listener that closes the dialog it was built with, used for cancel buttons.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.app.Dialog
import android.view.View

/**
 *  公用点击事件监听器，用于弹出框的取消
 * */
class DismissClickListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
