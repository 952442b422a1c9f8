/*
 * Opens an option picker over the activity's unitList and writes the chosen entry into tvUnit. A
 * new OptionPickerModel and picker are created on every tap.
 */
package com.talvanix.supersend.activity.view.purchase

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

internal class UnitPickerHandler(
    private val activity: ProcessSurveyPurchaseDetailActivity
) : (RelativeLayout) -> Unit {
    override fun invoke(ll: RelativeLayout) {
        // unit 条目弹框
        val optionPickerModel = OptionPickerModel(activity)
        optionPickerModel.initCustomOptionPicker(activity.unitList, "unitList", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                val tvUnit = activity.findViewById<TextView>(R.id.tvUnit)
                // Only the first column index options1 is used, and option2 and options3 are
                // ignored.
                tvUnit.text = cardItem[options1]
            }
        }).show()
    }
}
