/*
 * On a click, opens a picker over the activity's periodList. The selection goes to
 * SaleOrderEditPeriodAttributePicked, which reaches the activity through this object.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.RelativeLayout

import com.talvanix.supersend.activity.model.OptionPickerModel

import kotlin.jvm.functions.Function1

class SaleOrderEditPeriodAttributeClick(val activity: SaleOrderEditActivity) : Function1<RelativeLayout, Unit> {
    override fun invoke(p1: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.periodList, "款期属性", SaleOrderEditPeriodAttributePicked(this))
                .show()
    }
}
