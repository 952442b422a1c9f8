/*
 * When invoked, shows a picker over fragment.periodList and writes the chosen option into the
 * tvPayMentAttribute label. It makes periodTimeLayout visible only when that option is "欠款" and
 * hides it otherwise. As a (RelativeLayout) -> Unit, it can be passed wherever such a callback is
 * expected; the layout argument is unused.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

class PeriodAttributeAction(private val fragment: SaleShipmentFragment): (RelativeLayout) -> Unit {
    override fun invoke(it: RelativeLayout) {
        //设置成自定义的字符串
        OptionPickerModel(fragment.activity!!).initCustomOptionPicker(fragment.periodList, "款期属性", object : OptionPickerInterface{
            override fun onOptionsSelect(
                s: String,
                cardItem: MutableList<String>,
                options1: Int,
                option2: Int,
                options3: Int,
                v: View?
            ) {
                fragment.view!!.findViewById<TextView>(R.id.tvPayMentAttribute).text = cardItem[options1]
                // The match is by exact text, so the periodList entry must equal this literal or
                // the time row stays hidden.
                if (cardItem[options1] == "欠款") {
                    fragment.view!!.findViewById<RelativeLayout>(R.id.periodTimeLayout).visibility = View.VISIBLE
                } else {
                    fragment.view!!.findViewById<RelativeLayout>(R.id.periodTimeLayout).visibility = View.GONE
                }
            }
        }).show()
    }
}
