/*
 * Receives the picker's choice and writes it into the unit view of the Dialog1UnitPickerClick that
 * opened the picker.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View
import com.talvanix.supersend.minterface.OptionPickerInterface

class Dialog1UnitPickerListener(private val owner: Dialog1UnitPickerClick)  : OptionPickerInterface {

    override fun onOptionsSelect(
        s: String,
        cardItem: MutableList<String>,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        // Only the first-level index is used, so with units ["kg","box"] and options1 = 1 the view
        // shows "box"; option2 and options3 are ignored.
        owner.tvUnitDialog.text = cardItem.get(options1)
    }

}
