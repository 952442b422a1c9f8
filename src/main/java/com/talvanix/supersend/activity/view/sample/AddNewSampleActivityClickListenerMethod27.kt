package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

// 选择计价单位-美金
class AddNewSampleActivityClickListenerMethod27(var activity: AddNewSampleActivity) :
    Function1<RelativeLayout, Unit> {
    override fun invoke(p1: RelativeLayout) {
        // The options come from taxPriceUnitDollar, apart from the taxPriceUnit list that Method25
        // uses.
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.taxPriceUnitDollar,
            "taxPriceUnitDollar",
            AddNewSampleActivityClickListenerMethod27Listener(this)
        )
            .show()
    }
}
