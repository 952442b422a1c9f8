/*
 * Opens an option picker over the fragment's costPriceTaxPriceTitle list under the
 * "costPriceTaxPriceTitle" key when the layout is clicked; CostPriceTaxPriceTitlePickerListener
 * handles the choice.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.LinearLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

class CostPriceTaxPriceTitlePicker(val fragment: SampleNewAdd_2ColorFragment) : (LinearLayout) -> Unit{
    override fun invoke(v: LinearLayout) {
            OptionPickerModel(fragment.activity!!)
                .initCustomOptionPicker(fragment.costPriceTaxPriceTitle, "costPriceTaxPriceTitle",
                    CostPriceTaxPriceTitlePickerListener(this))
                .show()
    }

}
