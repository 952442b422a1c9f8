/*
 * Puts cardItem[options1] into the fragment's tvTaxPrice. apply makes the picker the receiver, so
 * fragment here is the picker's fragment.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class TaxPriceTitlePickerListener(private val owner: TaxPriceTitlePicker) : OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        owner.apply {
            // The fragment's view must be non-null when this runs, or view!! throws.
            val tvTaxPrice = fragment.view!!.findViewById<TextView>(R.id.tvTaxPrice)
            tvTaxPrice.text = cardItem[options1]
        }
    }
}
