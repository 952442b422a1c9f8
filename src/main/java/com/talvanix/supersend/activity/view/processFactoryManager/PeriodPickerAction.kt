/*
 * Builds a picker over the activity's periodList, with PeriodOptionPickerListener handling the
 * choice, and shows it. A new picker is built each time it is invoked.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.widget.RelativeLayout

import com.talvanix.supersend.activity.model.OptionPickerModel

class PeriodPickerAction(val activity:EditProcessFactorySupplierCustomActivity):(RelativeLayout)->Unit{
    override fun invoke(v: RelativeLayout) {
        val pickerView=OptionPickerModel(activity)
                .initCustomOptionPicker(activity.periodList,"periodList",PeriodOptionPickerListener(this))
        pickerView.show()
    }
}
