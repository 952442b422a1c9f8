/*
 * Writes the option picked in the period picker into the fragment's tvPayMentAttribute label.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class PeriodPickerListener(private val action: PeriodPickerAction): OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        // Only the first column index options1 is read; s and the other indices are ignored.
        action.fragment.view!!.findViewById<TextView>(R.id.tvPayMentAttribute)
            .text = cardItem[options1]
    }

}
