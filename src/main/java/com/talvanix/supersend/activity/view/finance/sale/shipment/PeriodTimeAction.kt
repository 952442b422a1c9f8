/*
 * When invoked, shows a picker over fragment.periodTimeList and copies the chosen option into the
 * fragment's tvPeriodTime label; the RelativeLayout argument is unused. Its row, periodTimeLayout,
 * is shown by PeriodAttributeAction only for the "欠款" option.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

class PeriodTimeAction(private val fragment: SaleShipmentFragment): (RelativeLayout) -> Unit {
    override fun invoke(it: RelativeLayout) {
        //设置成自定义的字符串
        OptionPickerModel(fragment.activity!!)
            .initCustomOptionPicker(fragment.periodTimeList, "periodTimeList", object : OptionPickerInterface{
            override fun onOptionsSelect(
                s: String,
                cardItem: MutableList<String>,
                options1: Int,
                option2: Int,
                options3: Int,
                v: View?
            ) {
                // Only options1 is read, so the list is treated as a single column; s and the
                // other indices are ignored.
                fragment.view!!.findViewById<TextView>(R.id.tvPeriodTime).text = cardItem[options1]
            }
        }).show()
    }
}
