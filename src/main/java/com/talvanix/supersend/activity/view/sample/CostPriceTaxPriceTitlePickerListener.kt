/*
 * Receives the picker's choice and shows cardItem[options1] in the fragment's tvTaxPriceCostPrice.
 * The second and third option indexes and the string argument are not read.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class CostPriceTaxPriceTitlePickerListener (private val owner: CostPriceTaxPriceTitlePicker): OptionPickerInterface{
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        // The fragment must still have a view when the callback runs, or view!! throws.
        val tvTaxPriceCostPrice = owner.fragment.view!!.findViewById<TextView>(R.id.tvTaxPriceCostPrice)
        tvTaxPriceCostPrice.text = cardItem[options1]

    }
}
