/*
 * When invoked with the clicked layout, opens an option picker of three unit choices;
 * GreyNumTypePickerListener writes the pick into tvGreyNumType.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

internal class GreyNumTypePickerLambda(val fragment : SampleNewAdd_3MallFragment) : (RelativeLayout) -> Unit {
    override fun invoke(it: RelativeLayout) {
        // No picker opens while the fragment is not editable.
        if (!fragment.editable) {return}
        val model = OptionPickerModel(fragment.activity!!)
        model.initCustomOptionPicker(mutableListOf("公斤", "米", "码"), "", GreyNumTypePickerListener(this))
                .show()
    }
}
