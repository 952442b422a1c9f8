package com.talvanix.supersend.viewcustom.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.talvanix.supersend.R

/**
 * Small centred "loading" dialog; back and outside touches do not close it.
 */
class LoadDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_load)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
