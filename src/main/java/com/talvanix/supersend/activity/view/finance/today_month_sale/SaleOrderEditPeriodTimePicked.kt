/*
 * Writes the picked periodTimeList entry into tvPeriodTime. Only options1 is read, so the picker
 * is treated as a single column and the other indices and s are ignored.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class SaleOrderEditPeriodTimePicked(private val click: SaleOrderEditPeriodTimeClick) : OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        val tvPeriodTime = click.activity.findViewById<TextView>(R.id.tvPeriodTime)
        tvPeriodTime.text = cardItem[options1]
    }

}
