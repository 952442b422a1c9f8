/*
 * Puts the chosen unit, cardItem[options1], into the action's tvUnitDialog; the bean only changes
 * when UnitClickListener or UnitEditorActionListener copy that text.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.view.View
import com.talvanix.supersend.minterface.OptionPickerInterface

class UnitPickerListener(private val action: UnitPickerAction): OptionPickerInterface{
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        action.tvUnitDialog.text = cardItem[options1]
    }
}
