package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.view.KeyEvent
import android.widget.TextView

import com.talvanix.supersend.bean.ProductItemListBean

/** Stores the trimmed unit text on the bean when an editor action fires. */
class UnitEditorActionListener(
    private val bean: ProductItemListBean,
    private val tvUnitDialog: TextView,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Runs for every action id, not just done, so any editor action stores the unit.
        bean.setUnit(tvUnitDialog.text.toString().trim())
        // Returning false leaves the event unconsumed, so the editor still does its default
        // handling.
        return false
    }
}
