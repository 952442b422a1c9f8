/*
 * Writes the chosen tax price unit into tvPriceUnitCostPrice.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

internal class TaxPriceUnitOptionListener(private val clickListener: TaxPriceUnitClickListener) :
    OptionPickerInterface {
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        position: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        val tvPriceUnitCostPrice = clickListener.activity.findViewById<TextView>(R.id.tvPriceUnitCostPrice)
        // ClassTypeOptionListener also writes this label when the class type changes, so whichever
        // of the two fires last decides what it shows.
        tvPriceUnitCostPrice.text = cardItem[position]
    }

}
