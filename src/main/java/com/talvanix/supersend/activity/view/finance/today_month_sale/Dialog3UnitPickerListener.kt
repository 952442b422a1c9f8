/*
 * Shows the picker's chosen entry in the owner's unit view, taking cardItem at index options1 and
 * ignoring the other indices.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View
import com.talvanix.supersend.minterface.OptionPickerInterface

class Dialog3UnitPickerListener(private val owner: Dialog3UnitPickerClick) : OptionPickerInterface{


    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        owner.tvUnitDialog.text = cardItem.get(options1)
    }
}
