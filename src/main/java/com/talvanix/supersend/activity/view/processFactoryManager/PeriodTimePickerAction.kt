/*
 * Builds and shows a picker over periodTimeList each time it is invoked.
 * PeriodTimeOptionPickerListener puts the choice into tvPeriodTime, and the tapped layout is not
 * used.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.widget.RelativeLayout

import com.talvanix.supersend.activity.model.OptionPickerModel

class PeriodTimePickerAction(val activity:EditProcessFactorySupplierCustomActivity):(RelativeLayout)->Unit{
    override fun invoke(v: RelativeLayout) {
        val pickerView=OptionPickerModel(activity)
                .initCustomOptionPicker(activity.periodTimeList,"periodTimeList",PeriodTimeOptionPickerListener(this))
        pickerView.show()
    }
}
