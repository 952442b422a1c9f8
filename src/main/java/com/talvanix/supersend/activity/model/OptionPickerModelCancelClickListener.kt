/*
 * Closes the option picker held by the custom listener's model without returning a selection.
 */
package com.talvanix.supersend.activity.model

import android.view.View

class OptionPickerModelCancelClickListener(private val listener: OptionPickerModelCustomListener):
    View.OnClickListener {
    override fun onClick(v: View?) {

        listener.model.pvCustomOptions?.dismiss()
    }
}
