/*
 * Shows the selected unit, cardItem[options1], in the fragment's tvPriceUnit. Only options1 is
 * read, and the fragment must still have a view, or view!! throws.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class TaxPriceUnitPickerListener (private val owner: TaxPriceUnitPicker): OptionPickerInterface{
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        val tvPriceUnit = owner.fragment.view!!.findViewById<TextView>(R.id.tvPriceUnit)
        tvPriceUnit.text = cardItem[options1]
    }
}
