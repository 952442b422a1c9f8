/*
 * Sets the dollar tax choice on the sample form to the entry picked from taxPriceTitle, the list
 * the plain tax picker also uses. The text is copied exactly as it is listed, and the field is
 * looked up by id on each pick.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

// 选择是否含税-美金
class SampleTaxPriceDollarPickListener(var owner: SampleTaxPriceDollarClickAction) :
    OptionPickerInterface {
    /**
     * The choice goes to tvTaxPriceDollar, not tvTaxPrice. Only options1 is read.
     */
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        owner.activity.findViewById<TextView>(R.id.tvTaxPriceDollar).text =
            cardItem[options1]
    }
}
