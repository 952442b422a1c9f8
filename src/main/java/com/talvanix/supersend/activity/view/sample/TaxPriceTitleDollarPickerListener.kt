/*
 * Shows the selected entry, cardItem[options1], in the dollar tax title view tvTaxPriceDollar.
 * Only the first-level index is read.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class TaxPriceTitleDollarPickerListener(private val owner: TaxPriceTitleDollarPicker) : OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        // view!! throws if the fragment has no view when the callback runs.
        val tvTaxPriceDollar = owner.fragment.view!!.findViewById<TextView>(R.id.tvTaxPriceDollar)
        tvTaxPriceDollar.text = cardItem[options1]

    }
}
