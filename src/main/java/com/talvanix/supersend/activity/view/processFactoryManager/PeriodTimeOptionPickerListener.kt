/*
 * Writes the option chosen in the period-time picker into tvPeriodTime. Only the first-column
 * index options1 is read, so any other columns are ignored.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.view.View
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.OptionPickerInterface

class PeriodTimeOptionPickerListener(private val parent:PeriodTimePickerAction):OptionPickerInterface {
    override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
        var tvPeriodTime=parent.activity.findViewById<TextView>(R.id.tvPeriodTime)
        tvPeriodTime.text=cardItem[options1]
    }
}
