/*
 * Stores the trimmed tvUnitDialog text as the bean's unit on any editor action.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.view.KeyEvent
import android.widget.TextView

import com.talvanix.supersend.bean.ProductItemListBean

class UnitEditorActionListener(
        private val bean: ProductItemListBean,
        private val tvUnitDialog: TextView
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val unitInput = tvUnitDialog.text.toString()
        bean.unit = unitInput.trim()
        // Returning false leaves the action unconsumed, so default handling still runs.
        return false
    }
}
