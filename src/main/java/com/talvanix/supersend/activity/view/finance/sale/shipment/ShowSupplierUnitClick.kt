/*
 * Opens an option picker over the activity's unitList each time the layout is clicked, and when a
 * unit is chosen writes it into two views that it looks up on the activity. The tvUnit_price view
 * gets the bare unit, and the tvUnitPrice label gets "元/" followed by that unit. A new picker is
 * built on every click, under the key "unitList".
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.minterface.OptionPickerInterface

/** Unit-picker click for the supplier variant of the dialog. */
class ShowSupplierUnitClick(
    private val activity: ShowSupplierColorStrDialogActivity,
) : (RelativeLayout) -> Unit {
    override fun invoke(it: RelativeLayout) {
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
                    // Both views are looked up on the activity at selection time, not when the
                    // click object is created.
                    val tvUnitDialog = activity.findViewById<TextView>(R.id.tvUnit_price)
                    // Only the first column index, option1, is read; option2, option3 and v are
                    // ignored.
                    tvUnitDialog.text = cardItem[option1]
                    val tvPriceUnit = activity.findViewById<TextView>(R.id.tvUnitPrice)
                    // Choosing the unit "米", for example, sets the label to "元/米".
                    val unitLabel = StringBuilder()
                        .append("元/")
                        .append(cardItem[option1])
                        .toString()
                    tvPriceUnit.text = unitLabel
                }
            },
        )
        view.show()
    }
}
