/*
 * Sets the factory's tax choice on the sample form to the entry picked in the picker that
 * SampleFactoryTaxPriceClickAction fills from isTaxFactoryList. The text is copied exactly as it
 * is listed, so the field holds the list entry itself.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

// 选择是否含税--报价工厂
class SampleFactoryTaxPricePickListener(var owner: SampleFactoryTaxPriceClickAction) :
    OptionPickerInterface {
    /**
     * The choice goes to tvTaxPrice_factory. option2, options3 and v are ignored.
     */
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        owner.activity.findViewById<TextView>(R.id.tvTaxPrice_factory).text =
            cardItem[options1]
    }
}
