/*
 * Opens an option picker over the fragment's unitList and copies the chosen entry into the
 * supplied tvUnitDialog. The clicked LinearLayout itself is ignored.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

class UnitPickerLambda(
    private val fragment: PurchaseMatchingFragment,
    val tvUnitDialog: TextView
) : (LinearLayout) -> Unit {

    override fun invoke(it: LinearLayout) {
        OptionPickerModel(fragment.activity!!).initCustomOptionPicker(
            fragment.unitList, //条目
            "unitList",
            object : OptionPickerInterface {
                override fun onOptionsSelect(
                    s: String,
                    cardItem: MutableList<String>,
                    options1: Int,
                    option2: Int,
                    options3: Int,
                    v: View?
                ) {
                    // Only the first column index options1 is read. The picker title passed above
                    // is the literal "unitList".
                    tvUnitDialog.text = cardItem[options1]
                }
            }).show()
    }

}
