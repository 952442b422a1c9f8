/*
 * Receives the background picker's choice and writes it into etBackgoundColor. It shows
 * DyeColorLayout only when "染底" is picked and hides it for every other entry.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class SampleNewAdd_2ColorBgPickerListener(private val owner: SampleNewAdd_2ColorBgPicker) :
    OptionPickerInterface {
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        // Only options1 is read to get the picked text; s, option2, options3 and v are ignored.
        owner.fragment.view!!.findViewById<TextView>(R.id.etBackgoundColor)
            .text = cardItem[options1]
        // This must match the literal in SampleNewAdd_2ColorBgPicker exactly. A mismatch keeps the
        // row hidden even when that entry is chosen.
        if (cardItem[options1] == "染底") {
            owner.fragment.view!!.findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.VISIBLE
        } else {
            owner.fragment.view!!.findViewById<RelativeLayout>(R.id.DyeColorLayout).visibility = View.GONE
        }
    }
}
