/*
 * Commits the current wheel position, which fires the select listener, and only then closes the
 * picker.
 */
package com.talvanix.supersend.activity.model

import android.view.View

class OptionPickerModelFinishClickListener(private val listener: OptionPickerModelCustomListener):
    View.OnClickListener {
    override fun onClick(v: View?) {
        listener.model.pvCustomOptions?.returnData()
        listener.model.pvCustomOptions?.dismiss()
    }
}
