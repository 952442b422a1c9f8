/*
 * Shows a three-entry colour picker when invoked. SampleNewAdd_2ColorColorPickerListener handles
 * the chosen entry.
 */
package com.talvanix.supersend.activity.view.sample

import android.widget.RelativeLayout

import com.talvanix.supersend.activity.model.OptionPickerModel

class SampleNewAdd_2ColorColorPicker(val fragment: SampleNewAdd_2ColorFragment) : (RelativeLayout) -> Unit {
    override fun invoke(v: RelativeLayout) {
        // Throws if the fragment is detached, since activity is forced non-null.
        OptionPickerModel(fragment.activity!!).initCustomOptionPicker(
            mutableListOf("本白", "漂白", "其他颜色"),
            "",
            SampleNewAdd_2ColorColorPickerListener(this)
        ).show()
    }
}
