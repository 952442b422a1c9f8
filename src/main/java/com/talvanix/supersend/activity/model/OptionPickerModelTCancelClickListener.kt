/*
 * Closes the generic option picker held by the custom listener's model without returning a
 * selection.
 */
package com.talvanix.supersend.activity.model

import android.view.View

class OptionPickerModelTCancelClickListener( private val listener: OptionPickerModelTCustomListener):
    View.OnClickListener {
    override fun onClick(v: View?) {
        listener.model.pvCustomOptions?.dismiss()
    }
}
