/*
 * Fills in the factory pricing unit on the sample form with the entry picked in the picker that
 * SampleFactoryPriceUnitClickAction opens. The owner is used here only to reach its activity, and
 * the pick must be a valid index into cardItem.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

// 选择计价单位-工厂
class SampleFactoryPriceUnitPickListener(var owner: SampleFactoryPriceUnitClickAction) :
    OptionPickerInterface {
    /**
     * The choice goes to tvPriceUnitFactory, not to tvPriceUnit. Only options1 is read.
     */
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        owner.activity.findViewById<TextView>(R.id.tvPriceUnitFactory).text =
            cardItem[options1]
    }
}
