/*
 * Builds an option picker over the activity's unitList under the key "unitList" on each click and
 * shows it. The first-column entry of the selection is written into the captured unit TextView,
 * and nothing is stored on a bean here. UnitSaveClick and UnitEditorActionListener are the classes
 * that copy a unit view's trimmed text onto a ProductItemListBean.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

/** Opens the unit picker and writes the chosen unit into the dialog's unit field. */
class UnitPickerClick(
    private val activity: SelectProductColorStrActivity,
    private val tvUnitDialog: TextView,
) : (LinearLayout) -> Unit {
    override fun invoke(it: LinearLayout) {
        val model = OptionPickerModel(activity)
        val view = model.initCustomOptionPicker(
            activity.unitList, "unitList",
            object : OptionPickerInterface {
                override fun onOptionsSelect(
                    key: String,
                    cardItem: MutableList<String>,
                    option1: Int,
                    option2: Int,
                    option3: Int,
                    v: View?,
                ) {
                    // Only option1 is used, so picker columns after the first are ignored.
                    tvUnitDialog.text = cardItem[option1]
                }
            },
        )
        view.show()
    }
}
