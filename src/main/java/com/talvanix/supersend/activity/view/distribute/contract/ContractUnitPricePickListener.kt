/*
 * Writes the picked unit-list entry into the tvUnit_price view of the contract activity.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class ContractUnitPricePickListener(private val owner: ContractUnitPriceClickAction)
    : OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int,
                                 option2: Int, options3: Int, v: View?) {
        val tv=owner.activity.findViewById<TextView>(R.id.tvUnit_price)
        // Only options1 is read; the second and third picker levels are ignored and cardItem is
        // indexed directly by the first.
        tv.text=cardItem[options1]
    }

}
