/*
 * Copies the picker's selected entry into the etAddSoft text field and changes no other view.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class SampleNewAdd_2ColorSoftPickerListener(private val owner: SampleNewAdd_2ColorSoftPicker) :
    OptionPickerInterface {
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        // fragment.view is forced non-null, so a callback that arrives after the view is destroyed
        // throws.
        owner.fragment.view!!.findViewById<TextView>(R.id.etAddSoft)
            .text = cardItem[options1]
    }
}
