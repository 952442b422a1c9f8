package com.talvanix.supersend.activity.view.sample

import android.widget.LinearLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

// 选择是否含税-美金
class SampleTaxPriceDollarClickAction(var activity: AddNewSampleActivity) :
    Function1<LinearLayout, Unit> {
    override fun invoke(p1: LinearLayout) {
        // The list is the same as SampleTaxPriceClickAction's, but the tag "taxPriceTitleDollar"
        // and the listener differ.
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.taxPriceTitle,
            "taxPriceTitleDollar",
            SampleTaxPriceDollarPickListener(this)
        ).show()
    }
}
