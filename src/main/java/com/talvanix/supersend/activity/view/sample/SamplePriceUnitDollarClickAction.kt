package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

// 选择计价单位-美金
class SamplePriceUnitDollarClickAction(var activity: AddNewSampleActivity) :
    Function1<RelativeLayout, Unit> {
    override fun invoke(p1: RelativeLayout) {
        // The options come from taxPriceUnitDollar, apart from the taxPriceUnit list that
        // SamplePriceUnitClickAction uses.
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.taxPriceUnitDollar,
            "taxPriceUnitDollar",
            SamplePriceUnitDollarPickListener(this)
        )
            .show()
    }
}
