/*
 * Shows the end date chosen for the first-home filter: when the time picker returns a Date, it is
 * formatted with DateUtil.getTime and written into tvFilterMaxDate.
 */
package com.talvanix.supersend.activity.model

import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.utils.DateUtil
import java.util.Date

class FirstHomeFilterMaxDateCallback(val picker:FirstHomeFilterMaxDatePicker) : getTimeInterface {
    override fun callBack(date: Date) {
        val showTime = DateUtil.getTime(date)
        picker.model.view.findViewById<TextView>(R.id.tvFilterMaxDate).text = showTime
        // The view is marked selected after a date is set, so its selected state tells it has a
        // value.
        picker.model.view.findViewById<TextView>(R.id.tvFilterMaxDate).isSelected = true


    }

}
