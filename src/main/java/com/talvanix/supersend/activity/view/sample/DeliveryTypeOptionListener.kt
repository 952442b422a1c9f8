/*
 * Shows the chosen delivery type in tvDeliveryType, taking the entry at position in cardItem.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

internal class DeliveryTypeOptionListener(private val clickListener: DeliveryTypeClickListener) :
    OptionPickerInterface {
    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        position: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        val tvDeliveryType = clickListener.activity.findViewById<TextView>(R.id.tvDeliveryType)
        // Only the label changes here, and the s, option2, options3 and v arguments are ignored,
        // so the displayed text is the only record of the choice this listener leaves.
        tvDeliveryType.text = cardItem[position]
    }

}
