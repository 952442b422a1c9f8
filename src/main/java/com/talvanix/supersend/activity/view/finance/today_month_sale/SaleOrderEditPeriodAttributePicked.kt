/*
 * Shows the picked payment-period option in tvPayMentAttribute. It also shows periodTimeLayout
 * only when the picked text is exactly 欠款 and hides it for any other choice.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class SaleOrderEditPeriodAttributePicked(private val click: SaleOrderEditPeriodAttributeClick) :
        OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        val tvPayMentAttribute = click.activity.findViewById<TextView>(R.id.tvPayMentAttribute)
        // Only the first picker column, options1, is read; option2, options3 and s are ignored.
        tvPayMentAttribute.text = cardItem[options1]
        // This is an exact string match, so the periodList entry must equal this literal for the
        // time row to appear.
        if (cardItem[options1] == "欠款") {
            val rl = click.activity.findViewById<RelativeLayout>(R.id.periodTimeLayout)
            rl.visibility = View.VISIBLE
        } else {
            val rl = click.activity.findViewById<RelativeLayout>(R.id.periodTimeLayout)
            rl.visibility = View.GONE
        }
    }

}
