/*
 * Shows the option chosen in the payment-period picker in the activity's tvPayMentAttribute view.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

internal class PayAttributeOptionListener(private val owner: PayAttributePickerAction) : OptionPickerInterface{

    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int,
                                 options3: Int, v: View?) {
        val tvPayMentAttribute = owner.activity.findViewById<TextView>(R.id.tvPayMentAttribute);
        // Only the first wheel's index is used, and options2, options3 and s are ignored. cardItem
        // must hold an entry at options1.
        tvPayMentAttribute.text = cardItem[options1]
    }
}
