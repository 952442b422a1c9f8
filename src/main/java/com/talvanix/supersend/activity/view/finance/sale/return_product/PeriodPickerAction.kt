/*
 * Click action that opens an option picker over the fragment's periodList; PeriodPickerListener
 * receives the selection and reaches the fragment back through this action's fragment property.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.widget.RelativeLayout
import com.talvanix.supersend.activity.model.OptionPickerModel

class PeriodPickerAction(val fragment: SaleReturnFragment):Function1<RelativeLayout?, Unit>{
    override fun invoke(p1: RelativeLayout?) {
        OptionPickerModel(
            fragment.activity!!
        ).initCustomOptionPicker(
            fragment.periodList,
            "款期属性",
            PeriodPickerListener(this)
        ).show()
    }
}
