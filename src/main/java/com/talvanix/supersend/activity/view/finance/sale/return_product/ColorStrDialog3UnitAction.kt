/*
 * Tapping the unit row shows an option picker over the fragment's unitList, and a choice copies
 * cardItem[options1] into tvUnitDialog. Call it only while the fragment is attached, since
 * fragment.activity!! throws when there is no activity.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

class ColorStrDialog3UnitAction(private val fragment: SaleReturnFragment, private val tvUnitDialog: TextView) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        OptionPickerModel(fragment.activity!!).initCustomOptionPicker(fragment.unitList, "unitList", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                tvUnitDialog.text = cardItem[options1]
            }
        }).show()
    }
}
