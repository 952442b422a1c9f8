/*
 * Opens an option picker over the fragment's taxPriceUnitDollar list under the
 * "taxPriceUnitDollar" key; TaxPriceUnitDollarPickerListener writes the chosen unit into the
 * dollar unit view.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

class TaxPriceUnitDollarPicker(val fragment: SampleNewAdd_2ColorFragment) : (RelativeLayout) -> Unit{
    override fun invoke(v: RelativeLayout) {
        OptionPickerModel(fragment.activity!!)
            .initCustomOptionPicker(fragment.taxPriceUnitDollar, "taxPriceUnitDollar",
                TaxPriceUnitDollarPickerListener(this))
            .show()
    }
}
