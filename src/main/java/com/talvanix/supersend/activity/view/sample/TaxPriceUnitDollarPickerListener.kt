/*
 * Sets tvPriceUnitDollar to the first-level selection, cardItem[options1], and ignores the other
 * picker indexes.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class TaxPriceUnitDollarPickerListener(private val owner: TaxPriceUnitDollarPicker) : OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        // Needs the fragment's view to be present, otherwise view!! throws.
        val tvPriceUnitDollar = owner.fragment.view!!.findViewById<TextView>(R.id.tvPriceUnitDollar)
        tvPriceUnitDollar.text = cardItem[options1]
    }
}
