/*
 * Opens an option picker built from the fragment's taxPriceTitle list with the
 * "taxPriceTitleDollar" key, so it shares its items with TaxPriceTitlePicker;
 * TaxPriceTitleDollarPickerListener handles the choice.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.LinearLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

class TaxPriceTitleDollarPicker(val fragment: SampleNewAdd_2ColorFragment) : (LinearLayout) -> Unit{
    override fun invoke(v: LinearLayout) {
        OptionPickerModel(fragment.activity!!)
            .initCustomOptionPicker(fragment.taxPriceTitle, "taxPriceTitleDollar",
                TaxPriceTitleDollarPickerListener(this))
            .show()
    }
}
