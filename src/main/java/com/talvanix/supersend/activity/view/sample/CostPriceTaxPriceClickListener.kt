/*
 * Opens a picker over the activity's costPriceTaxPriceTitle list when the layout is tapped, and
 * CostPriceTaxPriceOptionListener receives the choice. Each tap builds a new picker.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.LinearLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

internal class CostPriceTaxPriceClickListener(internal val activity: AddNewSampleActivity) :
    (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.costPriceTaxPriceTitle, "costPriceTaxPriceTitle",
            CostPriceTaxPriceOptionListener(this)
        ).show()
    }

}
