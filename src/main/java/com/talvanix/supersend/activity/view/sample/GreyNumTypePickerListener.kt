/*
 * Writes the option picked in the picker opened by GreyNumTypePickerLambda into the tvGreyNumType
 * text view of that lambda's fragment.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

internal class GreyNumTypePickerListener(val parent: GreyNumTypePickerLambda):OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        val tv = parent.fragment.view!!.findViewById<TextView>(R.id.tvGreyNumType)
        // options1 indexes cardItem, so picking index 1 from the three-unit list shows 米.
        tv.text = cardItem[options1]
    }
}
