/*
 * Wires up the custom option picker's own layout. When the picker builds it, the finish and cancel
 * views get handlers that reach the activity through this object.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R

class CustomOptionPickerLayoutListener(val activity: FinishedProductRequireActivity) : CustomListener {

    override fun customLayout(v: View) {
        var tvFinish: TextView = v.findViewById(R.id.tv_finish)
        var ivCancel: TextView = v.findViewById(R.id.iv_cancel)

        tvFinish.setOnClickListener(CustomOptionPickerConfirmClickListener(this))
        ivCancel.setOnClickListener(CustomOptionPickerCancelClickListener(this))
    }
}
