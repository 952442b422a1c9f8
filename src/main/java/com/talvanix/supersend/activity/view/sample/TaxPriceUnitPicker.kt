/*
 * Opens an option picker over the fragment's taxPriceUnit list with the "taxPriceUnit" key and
 * routes the choice to TaxPriceUnitPickerListener, which fills the tax unit field.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

class TaxPriceUnitPicker(val fragment: SampleNewAdd_2ColorFragment) : (RelativeLayout) -> Unit{
    override fun invoke(v: RelativeLayout) {
        OptionPickerModel(fragment.activity!!)
            .initCustomOptionPicker(fragment.taxPriceUnit, "taxPriceUnit",
                TaxPriceUnitPickerListener(this))
            .show()
    }

}
