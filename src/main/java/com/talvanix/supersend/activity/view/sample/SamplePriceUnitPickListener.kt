/*
 * Gets the choice from the picker that SamplePriceUnitClickAction opens. It writes
 * cardItem[options1] into the activity's tvPriceUnit view and ignores s, v and the other two
 * indexes.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

// 选择计价单位
class SamplePriceUnitPickListener(var owner: SamplePriceUnitClickAction) :
    OptionPickerInterface {
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        owner.activity.findViewById<TextView>(R.id.tvPriceUnit).text =
            cardItem[options1]
    }
}
