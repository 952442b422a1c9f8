/*
 * A click action for a RelativeLayout that builds a picker over the activity's periodList and
 * shows it. PayAttributeOptionListener handles the selection.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.RelativeLayout

import com.talvanix.supersend.activity.model.OptionPickerModel

import kotlin.Unit

internal class PayAttributePickerAction(val activity: ReturnOrderEditActivity) : (RelativeLayout) -> Unit {

    override fun invoke(layout: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.periodList, "款期属性", PayAttributeOptionListener(this))
                .show()
    }

}
