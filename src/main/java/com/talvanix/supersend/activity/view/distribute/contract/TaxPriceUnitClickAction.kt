/*
 * Opens an option picker over taxPriceUnit, keyed "taxPriceUnit", and shows the pick in
 * tvColorUnit, the same view the category picker writes.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

internal class TaxPriceUnitClickAction(private val activity: FillInProductActivity) : (RelativeLayout) -> Unit {
    override fun invoke(layout: RelativeLayout) {
        OptionPickerModel(activity).initCustomOptionPicker(activity.taxPriceUnit, "taxPriceUnit", object : OptionPickerInterface {
            override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                // Only the label changes here. defaultUnit and the colour adapter keep the unit
                // last set by ClassTypeClickAction.
                activity.findViewById<TextView>(R.id.tvColorUnit).setText(cardItem[options1])
            }
        }).show()
    }
}
