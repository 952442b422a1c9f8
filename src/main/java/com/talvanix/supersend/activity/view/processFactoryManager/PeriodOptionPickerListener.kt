/*
 * Applies a choice from the payment-period picker. The chosen text goes into tvPeriod, and the
 * period-time row is shown only when the option is 欠款.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class PeriodOptionPickerListener(private val parent:PeriodPickerAction):OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        var period=cardItem[options1]
        var tvPeriod=parent.activity.findViewById<TextView>(R.id.tvPeriod)
        tvPeriod.text=period
        // This is an exact string match. Any other option hides periodTimeLayout with GONE, so the
        // row takes up no space.
        if(period=="欠款"){
            var periodTimeLayout=parent.activity.findViewById<RelativeLayout>(R.id.periodTimeLayout)
            periodTimeLayout.visibility=View.VISIBLE
        }else{
            var periodTimeLayout=parent.activity.findViewById<RelativeLayout>(R.id.periodTimeLayout)
            periodTimeLayout.visibility=View.GONE
        }
    }
}
