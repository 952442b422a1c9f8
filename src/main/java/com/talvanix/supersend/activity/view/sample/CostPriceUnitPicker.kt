/*
 * Opens an option picker built from the fragment's taxPriceUnit list under the "taxPriceUnit" key,
 * the same list TaxPriceUnitPicker uses; CostPriceUnitPickerListener handles the choice.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

class CostPriceUnitPicker(val fragment: SampleNewAdd_2ColorFragment) : (RelativeLayout) -> Unit {
    override fun invoke(v: RelativeLayout) {
        OptionPickerModel(fragment.activity!!)
            .initCustomOptionPicker(fragment.taxPriceUnit, "taxPriceUnit",
                CostPriceUnitPickerListener(this))
            .show()
    }
}
