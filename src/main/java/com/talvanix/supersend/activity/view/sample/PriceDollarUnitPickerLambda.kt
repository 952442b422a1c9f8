/*
 * When invoked with the clicked layout, opens an option picker of three dollar price units;
 * PriceDollarUnitPickerListener writes the pick into tvSamplePriceDollarUnit.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.LinearLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

internal class PriceDollarUnitPickerLambda(val fragment : SampleNewAdd_3MallFragment) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        // No picker opens while the fragment is not editable.
        if (!fragment.editable) {return}
        val model = OptionPickerModel(fragment.activity!!)
        model.initCustomOptionPicker(mutableListOf("美元/公斤", "美元/米", "美元/码"), "", PriceDollarUnitPickerListener(this))
                .show()
    }
}
