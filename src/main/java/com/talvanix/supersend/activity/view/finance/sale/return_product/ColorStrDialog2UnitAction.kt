/*
 * Tapping the layout opens a picker built from the fragment's unitList. Picking an option writes
 * the entry at the first selected index into the dialog's unit text view. The fragment must still
 * have an activity, because fragment.activity!! throws otherwise.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

class ColorStrDialog2UnitAction(private val fragment: SaleReturnFragment, private val tvUnitDialog: TextView) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
       OptionPickerModel(fragment.activity!!)
               .initCustomOptionPicker(fragment.unitList, "unitList", object : OptionPickerInterface {
                   override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                       tvUnitDialog.text = cardItem[options1]
                   }
               }).show()
    }
}
