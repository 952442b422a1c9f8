/*
 * A click handler for a RelativeLayout that shows an option picker over the fragment's periodList
 * under a payment-term title. The chosen entry is written into the tvPayMentAttribute TextView of
 * the fragment's view.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

class PeriodOptionLambda(
    private val fragment: PurchaseMatchingFragment,
) : (RelativeLayout) -> Unit {
    override fun invoke(p1: RelativeLayout) {
        OptionPickerModel(fragment.activity!!).initCustomOptionPicker(
            fragment.periodList, //条目
            "款期属性",
            object : OptionPickerInterface {
                override fun onOptionsSelect(
                    s: String,
                    cardItem: MutableList<String>,
                    options1: Int,
                    option2: Int,
                    options3: Int,
                    v: View?
                ) {
                    // Only the first column index options1 is read. The clicked layout p1 is not
                    // used, and the TextView is looked up again on each selection.
                    fragment.view!!.findViewById<TextView>(R.id.tvPayMentAttribute).text =
                        cardItem[options1]
                }
            }).show()
    }
}
