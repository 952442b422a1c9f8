/*
 * Shows a two-entry picker ("是", "否") when invoked. SampleNewAdd_2ColorSoftPickerListener copies
 * the choice into the form.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout

import com.talvanix.supersend.activity.model.OptionPickerModel

class SampleNewAdd_2ColorSoftPicker(val fragment: SampleNewAdd_2ColorFragment) : (RelativeLayout) -> Unit {
    override fun invoke(view: RelativeLayout) {
        // Throws if the fragment has no activity when tapped.
        OptionPickerModel(fragment.activity!!).initCustomOptionPicker(
            mutableListOf("是", "否"),
            "",
            SampleNewAdd_2ColorSoftPickerListener(this)
        ).show()
    }
}
