/*
 * Writes the picked entry, cardItem at index options1, into tvPriceUnitCostPrice in the fragment's
 * view. The other picker indexes are not read.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class CostPriceUnitPickerListener(val owner: CostPriceUnitPicker) : OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        // Throws if the fragment's view is null when the callback runs.
        val tvPriceUnitCostPrice = owner.fragment.view!!.findViewById<TextView>(R.id.tvPriceUnitCostPrice)
        tvPriceUnitCostPrice.text = cardItem[options1]
    }
}
