/*
 * Opens an option picker over the activity's isTaxFactoryList, tagged "isTaxFactoryList", and
 * passes the chosen item to SampleFactoryTaxPricePickListener, which gets this action as its
 * owner.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.LinearLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

// 选择是否含税--报价工厂
class SampleFactoryTaxPriceClickAction(var activity: AddNewSampleActivity) :
    Function1<LinearLayout, Unit> {
    override fun invoke(p1: LinearLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.isTaxFactoryList,
            "isTaxFactoryList",
            SampleFactoryTaxPricePickListener(this)
        )
            .show()
    }
}
