package com.talvanix.supersend.activity.view.sample

import android.widget.LinearLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

// 选择是否含税
class AddNewSampleActivityClickListenerMethod24(var activity: AddNewSampleActivity) :
    Function1<LinearLayout, Unit> {
    override fun invoke(p1: LinearLayout) {
        // Method26 uses the same taxPriceTitle list, but with its own tag and target field.
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.taxPriceTitle,
            "taxPriceTitle",
            AddNewSampleActivityClickListenerMethod24Listener(this)
        ).show()
    }
}
