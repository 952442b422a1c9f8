package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.widget.TextView

import com.talvanix.supersend.bean.ProductItemListBean

/** Stores the trimmed unit text on the bean when clicked. */
class UnitSaveClick(
    private val bean: ProductItemListBean,
    private val tvUnitDialog: TextView,
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // Trimmed the same way as the editor-action path, so both store identical values.
        bean.setUnit(tvUnitDialog.text.toString().trim())
    }
}
