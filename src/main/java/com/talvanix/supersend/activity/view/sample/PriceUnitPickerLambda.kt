/*
 * When invoked with the clicked layout, opens an option picker of three price units;
 * PriceUnitPickerListener writes the pick into tvSamplePriceUnit.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.LinearLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

internal class PriceUnitPickerLambda(val fragment : SampleNewAdd_3MallFragment) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        // No picker opens while the fragment is not editable.
        if (!fragment.editable) {return}
        val model = OptionPickerModel(fragment.activity!!)
        model.initCustomOptionPicker(mutableListOf("元/公斤", "元/米", "元/码"), "", PriceUnitPickerListener(this))
                .show()
    }
}
