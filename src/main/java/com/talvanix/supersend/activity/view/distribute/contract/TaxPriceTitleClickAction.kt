/*
 * Opens an option picker over the activity's taxPriceTitle list, keyed "taxPriceTitle", and writes
 * the chosen entry into tvTaxPrice.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

internal class TaxPriceTitleClickAction(private val activity: FillInProductActivity) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.taxPriceTitle, "taxPriceTitle", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                // cardItem[options1] is the entry picked in the first column. No other activity
                // state changes, unlike with the category picker.
                activity.findViewById<TextView>(R.id.tvTaxPrice).setText(cardItem[options1])
            }
        }).show()
    }
}
