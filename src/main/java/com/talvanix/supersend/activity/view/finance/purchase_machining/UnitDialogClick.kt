/*
 * Opens a picker over the fragment's unitList on click, and UnitOptionListener writes the pick
 * into tvUnitDialog.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.activity.model.OptionPickerModel

class UnitDialogClick(
        private val fragment: PurchaseMatchingFragment,
        val tvUnitDialog: TextView
) : Function1<LinearLayout, Unit> {
    override fun invoke(layout: LinearLayout) {
        // The fragment must be attached to an activity, since activity!! throws otherwise.
        OptionPickerModel(fragment.activity!!).initCustomOptionPicker(fragment.unitList, "unitList", UnitOptionListener(this)).show()
    }
}
