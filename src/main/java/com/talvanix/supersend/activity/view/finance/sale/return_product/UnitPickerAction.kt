/*
 * Opens an option picker over the fragment's unitList; UnitPickerListener writes the pick into
 * tvUnitDialog, which is kept public here so the listener can reach it.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.activity.model.OptionPickerModel

class UnitPickerAction(private val fragment: SaleReturnFragment, val tvUnitDialog: TextView): Function1<LinearLayout, Unit> {
    override fun invoke(p1: LinearLayout) {
        OptionPickerModel(
            fragment.activity!!
        ).initCustomOptionPicker(
            fragment.unitList,
            "unitList",
            UnitPickerListener(this)
        ).show()
    }

}
