/*
 * Shows the picker selection from UnitDialogClick in the owner's tvUnitDialog.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.view.View

import com.talvanix.supersend.minterface.OptionPickerInterface

class UnitOptionListener(private val owner: UnitDialogClick) : OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        // options1 must be a valid index into cardItem.
        owner.tvUnitDialog.text = cardItem[options1]
    }
}
