/*
 * Wires the buttons of the custom picker layout when OptionsPickerView inflates it: tv_finish
 * commits the choice and iv_cancel closes the dialog.
 */
package com.talvanix.supersend.activity.model

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R

class OptionPickerModelCustomListener(val model: OptionPickerModel) : CustomListener {
    override fun customLayout(v: View?) {
        // The layout view is asserted non-null and throws if missing; both listeners reach the
        // picker through this listener's model.
        val tvFinish: TextView = v!!.findViewById(R.id.tv_finish)
        val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
        tvFinish.setOnClickListener (OptionPickerModelFinishClickListener(this))
        ivCancel.setOnClickListener ( OptionPickerModelCancelClickListener(this))

    }
}
