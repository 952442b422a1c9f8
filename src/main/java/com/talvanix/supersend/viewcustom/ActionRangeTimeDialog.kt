/*
 * Holds both dates as yyyy-MM-dd text in startDate and endDate; editingStart decides which of them
 * the single DatePicker writes to. build() creates the lateinit dialog and wires the views, so
 * show() needs build() first. The confirm button reads mOnClickListener only when tapped, so the
 * listener can be set before or after build(). Every stored date comes from the same formatter, so
 * each parse inside build() succeeds.
 */
package com.talvanix.supersend.viewcustom

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Bottom dialog picking a start and an end date (yyyy-MM-dd). It opens on the range passed in; a
 * range entered backwards is swapped on confirm.
 */
class ActionRangeTimeDialog(private val activity: BaseActivity, minDate: String?, maxDate: String?) {
    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * format must be declared above these two, because parse() uses it while the properties are
     * being set up.
     */
    private var startDate: String = parse(minDate)
    private var endDate: String = parse(maxDate)
    private var editingStart = true
    private lateinit var dialog: Dialog
    var mOnClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onClick(startDate: String, endDate: String)
    }

    private fun parse(date: String?): String {
        return try {
            // The parser is lenient by default, so out-of-range text rolls over: "2020-13-01"
            // becomes "2021-01-01" and "2020-1-5" becomes "2020-01-05". Null or unparseable text
            // gives today.
            format.format(format.parse(date ?: "")!!)
        } catch (e: Exception) {
            format.format(Calendar.getInstance().time)
        }
    }

    fun build(): ActionRangeTimeDialog {
        dialog = Dialog(activity, R.style.ActionBottomSheetDialogStyle)
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_range_time, null)
        val tvStart = view.findViewById<TextView>(R.id.tvStartDate)
        val tvEnd = view.findViewById<TextView>(R.id.tvEndDate)
        val datePicker = view.findViewById<DatePicker>(R.id.datePicker)
        tvStart.text = startDate
        tvEnd.text = endDate

        fun showOnPicker(date: String) {
            val c = Calendar.getInstance()
            c.time = format.parse(date)!!
            datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        }

        // Marks which field the picker edits, and moves the picker to that field's date.
        fun selectEnd(start: Boolean) {
            editingStart = start
            tvStart.isSelected = start
            tvEnd.isSelected = !start
            // editingStart is set before the picker moves, so any change callback that updateDate
            // triggers writes the same date back into the field just selected, not into the other
            // one.
            showOnPicker(if (start) startDate else endDate)
        }

        val c = Calendar.getInstance()
        c.time = format.parse(startDate)!!
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)) { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day)
            val text = format.format(picked.time)
            if (editingStart) {
                startDate = text
                tvStart.text = text
            } else {
                endDate = text
                tvEnd.text = text
            }
        }
        // Matches editingStart's starting value of true.
        tvStart.isSelected = true
        tvStart.setOnClickListener { selectEnd(true) }
        tvEnd.setOnClickListener { selectEnd(false) }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // yyyy-MM-dd compares in date order as plain text.
            if (startDate > endDate) {
                val temp = startDate
                startDate = endDate
                endDate = temp
            }
            // The callback gets the dates in order; after a swap the fields keep the swapped
            // order.
            dialog.dismiss()
            mOnClickListener?.onClick(startDate, endDate)
        }

        dialog.setContentView(view)
        val window = dialog.window
        // The dialog fills the width and sits at the bottom of the screen.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

    fun setOnClickListener(mOnClickListener: OnClickListener): ActionRangeTimeDialog {
        this.mOnClickListener = mOnClickListener
        return this
    }

    fun show() {
        dialog.show()
    }
}
