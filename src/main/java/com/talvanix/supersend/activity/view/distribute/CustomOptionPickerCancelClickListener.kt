/*
 * Closes the activity's custom option picker when cancel is tapped, so the current wheel selection
 * is not applied.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View

class CustomOptionPickerCancelClickListener(private val layoutListener: CustomOptionPickerLayoutListener) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        layoutListener.activity.pvCustomOptions?.dismiss()
    }

}
