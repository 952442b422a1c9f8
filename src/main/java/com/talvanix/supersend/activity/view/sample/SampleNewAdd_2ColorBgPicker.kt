/*
 * Shows a five-entry background picker when invoked with a tapped layout, and hands the choice to
 * SampleNewAdd_2ColorBgPickerListener.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout

import com.talvanix.supersend.activity.model.OptionPickerModel

class SampleNewAdd_2ColorBgPicker(val fragment: SampleNewAdd_2ColorFragment) : (RelativeLayout) -> Unit {
    override fun invoke(view: RelativeLayout) {
        // Throws if the fragment has no activity when tapped, since activity is forced non-null.
        OptionPickerModel(fragment.activity!!).initCustomOptionPicker(
            mutableListOf("本白", "漂白", "染底", "麻灰", "坯底"),
            "",
            SampleNewAdd_2ColorBgPickerListener(this)
        ).show()
    }
}
