/*
 * Opens an option picker over the fragment's taxPriceTitle list with the "taxPriceTitle" key and
 * hands the selection to TaxPriceTitlePickerListener, which fills the tax title field.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.LinearLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

class TaxPriceTitlePicker(val fragment: SampleNewAdd_2ColorFragment) : (LinearLayout) -> Unit{
    override fun invoke(v: LinearLayout) {
        OptionPickerModel(fragment.activity!!)
            .initCustomOptionPicker(fragment.taxPriceTitle, "taxPriceTitle",
                TaxPriceTitlePickerListener(this))
            .show()
    }

}
