/*
 * Opens a time picker for the first-home filter's start date each time it is invoked with a
 * TextView, binding the result to FirstHomeFilterMinDateCallback.
 */
package com.talvanix.supersend.activity.model

import android.content.Context
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.top.getTimePicker

class FirstHomeFilterMinDatePicker(val model:FirstHomeFilterModel): ( TextView) -> Unit{
    override fun invoke( view: TextView) {
        val pvTime = getTimePicker(model.activity as Context,model.view.findViewById(R.id.tvFilterMinDate),FirstHomeFilterMinDateCallback(this) )
        // getTimePicker may return null, and then nothing is shown.
        pvTime?.show()
    }

}
