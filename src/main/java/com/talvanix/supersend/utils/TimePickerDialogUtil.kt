package com.talvanix.supersend.utils

import android.app.DatePickerDialog
import android.content.Context
import android.widget.TextView
import java.util.Calendar

/**
 * A system date picker that writes the chosen day into a TextView as "yyyy-MM-dd". It opens on the
 * date already in the view, or on today.
 */
object TimePickerDialogUtil {

    fun showBirthdatePickerDialog(context: Context, textView: TextView) {
        val calendar = Calendar.getInstance()
        DateUtil.getDateWithString("yyyy-MM-dd", textView.text.toString().trim())?.let { calendar.time = it }
        DatePickerDialog(context, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val picked = Calendar.getInstance()
            picked.set(year, month, dayOfMonth)
            textView.text = DateUtil.getTime(picked.time)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
