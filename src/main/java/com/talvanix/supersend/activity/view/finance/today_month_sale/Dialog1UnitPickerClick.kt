/*
 * Opens an option picker built from the activity's unitList each time it is invoked with a layout.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.activity.model.OptionPickerModel

/**
 * tvUnitDialog is public because Dialog1UnitPickerListener reads it through this owner to show the
 * chosen unit.
 */
class Dialog1UnitPickerClick(private val activity: SaleOrderEditActivity, val tvUnitDialog: TextView) : Function1<LinearLayout, Unit> {


    override fun invoke(p1: LinearLayout) {
        // A new picker and listener are created on every invocation.
        val initCustomOptionPicker = OptionPickerModel(activity).initCustomOptionPicker(activity.unitList,"unitList", Dialog1UnitPickerListener(this))
        initCustomOptionPicker.show()
    }


}
