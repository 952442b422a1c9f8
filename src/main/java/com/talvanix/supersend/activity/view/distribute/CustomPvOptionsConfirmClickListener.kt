/*
 * On confirm, returnData passes back the options picker's current selection before dismiss closes
 * it. optionsPicker must be non-null.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View

class CustomPvOptionsConfirmClickListener(private val layoutListener: CustomPvOptionsLayoutListener) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        layoutListener.activity.optionsPicker!!.returnData()
        layoutListener.activity.optionsPicker!!.dismiss()
    }
}
