/*
 * Writes the colour picker's chosen entry into etYanse and toggles QiTaYanSelayout. The row is
 * visible for "其他颜色" and gone for either other entry, so switching back hides it again.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class SampleNewAdd_2ColorColorPickerListener(private val owner: SampleNewAdd_2ColorColorPicker) :
    OptionPickerInterface {
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        owner.fragment.view!!.findViewById<TextView>(R.id.etYanse)
            .text = cardItem[options1]
        // This must match the literal in SampleNewAdd_2ColorColorPicker exactly. Any mismatch
        // keeps the extra row hidden.
        if (cardItem[options1] == "其他颜色") {
            owner.fragment.view!!.findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.VISIBLE
        } else {
            owner.fragment.view!!.findViewById<RelativeLayout>(R.id.QiTaYanSelayout).visibility = View.GONE
        }

    }
}
