/*
 * Closes the activity's options picker on cancel. It throws if optionsPicker is null, unlike the
 * safe-call cancel handler.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View

class CustomPvOptionsCancelClickListener(private val layoutListener: CustomPvOptionsLayoutListener) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        layoutListener.activity.optionsPicker!!.dismiss()
    }
}
