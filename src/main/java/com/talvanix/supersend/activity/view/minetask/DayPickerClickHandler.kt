/*
 * Opens an option picker over the activity's DayList and writes the chosen entry into the tvDay
 * text view; the clicked RelativeLayout itself is never used.
 */
package com.talvanix.supersend.activity.view.minetask

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

// Picks the day shown in tvDay.
internal class DayPickerClickHandler(
    private val activity: ProcessSurveyDeliverGoodsActivity
) : Function1<RelativeLayout, Unit> {

    override fun invoke(btnPickDay: RelativeLayout) {
        val optionPicker = OptionPickerModel(activity)
        // "DayList" is passed as the picker ID, and this callback never checks it.
        optionPicker.initCustomOptionPicker(activity.DayList,"DayList",  object : OptionPickerInterface {
            override fun onOptionsSelect(pickerID: String,cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                val tvDay =
                    activity.findViewById<TextView>(R.id.tvDay)
                // Only the first column index is read; option2 and options3 are ignored.
                tvDay.text = cardItem[options1]
            }
        }).show()
    }
}
