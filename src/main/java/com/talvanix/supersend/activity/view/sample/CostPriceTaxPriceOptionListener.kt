/*
 * Writes the chosen cost-price tax label into tvTaxPriceCostPrice; nothing else on the form
 * changes.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

internal class CostPriceTaxPriceOptionListener(private val clickListener: CostPriceTaxPriceClickListener) :
    OptionPickerInterface {
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        position: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        val tvTaxPriceCostPrice = clickListener.activity.findViewById<TextView>(R.id.tvTaxPriceCostPrice)
        // position must be a valid index into cardItem, and the text is copied as shown, with no
        // mapping to a code or value.
        tvTaxPriceCostPrice.text = cardItem[position]
    }
}
