package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.content.Context
import android.support.v7.app.AlertDialog

/**
 * Shows the units as a titled list at once; the tapped unit goes to onSelect.
 */
class ShowUnitDialog(context: Context, unitList: List<String>, title: String, onSelect: (String) -> Unit) {
    init {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setItems(unitList.toTypedArray()) { dialog, which ->
                onSelect(unitList[which])
                dialog.dismiss()
            }
            .show()
    }
}
