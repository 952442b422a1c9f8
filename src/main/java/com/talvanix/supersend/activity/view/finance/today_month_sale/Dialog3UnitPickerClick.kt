/*
 * Opens an option picker over the activity's unitList whenever invoked; the choice goes to
 * Dialog3UnitPickerListener.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.activity.model.OptionPickerModel

/**
 * tvUnitDialog stays public so the listener can set it through this owner.
 */
class Dialog3UnitPickerClick(private val activity: SaleOrderEditActivity, val tvUnitDialog: TextView) : Function1<LinearLayout, Unit> {


    override fun invoke(p1: LinearLayout)
    {
        val initCustomOptionPicker = OptionPickerModel(activity).initCustomOptionPicker(activity.unitList,"unitList", Dialog3UnitPickerListener(this))
        initCustomOptionPicker.show()
    }

}
