/*
 * Opens a picker over the activity's taxPriceUnit list on tap and routes the selected entry to
 * TaxPriceUnitOptionListener.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

internal class TaxPriceUnitClickListener(internal val activity: AddNewSampleActivity) :
    (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(
            activity.taxPriceUnit, "taxPriceUnit",
            TaxPriceUnitOptionListener(this)
        ).show()
    }

}
