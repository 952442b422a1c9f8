package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

// 选择计价单位-工厂
class SampleFactoryPriceUnitClickAction(var activity: AddNewSampleActivity) :
    Function1<RelativeLayout, Unit> {
    override fun invoke(p1: RelativeLayout) {
        // This reuses the "taxPriceUnit" tag that SamplePriceUnitClickAction passes. Only the list
        // and the listener differ.
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.taxPriceSupplierFactoryUnit,
            "taxPriceUnit",
            SampleFactoryPriceUnitPickListener(this)
        )
            .show()
    }
}
