/*
 * Opens a time picker for the public filter's start date each time it is invoked, binding the
 * result to PublicFilterMinDateCallback.
 */
package com.talvanix.supersend.activity.model

import android.content.Context
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.top.getTimePicker

class PublicFilterMinDatePicker(val model:PublicFilterModel): ( TextView) -> Unit{
    override fun invoke( view: TextView) {
        val pvTime = getTimePicker(model.activity as Context,model.view.findViewById(R.id.tvFilterMinDate),PublicFilterMinDateCallback(this) )
        // getTimePicker may return null, and then nothing is shown.
        pvTime?.show()
    }

}
