package com.talvanix.supersend.activity.view.sample

import android.widget.LinearLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

// 选择是否含税
class SampleTaxPriceClickAction(var activity: AddNewSampleActivity) :
    Function1<LinearLayout, Unit> {
    override fun invoke(p1: LinearLayout) {
        // SampleTaxPriceDollarClickAction uses the same taxPriceTitle list, but with its own tag and
        // target field.
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.taxPriceTitle,
            "taxPriceTitle",
            SampleTaxPricePickListener(this)
        ).show()
    }
}
