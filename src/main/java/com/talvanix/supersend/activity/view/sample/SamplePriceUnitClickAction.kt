package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

// 选择计价单位
class SamplePriceUnitClickAction(var activity: AddNewSampleActivity) :
    Function1<RelativeLayout, Unit> {
    override fun invoke(p1: RelativeLayout) {
        // This uses taxPriceUnit, while SampleFactoryPriceUnitClickAction uses
        // taxPriceSupplierFactoryUnit under the same tag.
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.taxPriceUnit,
            "taxPriceUnit",
            SamplePriceUnitPickListener(this)
        )
            .show()
    }
}
