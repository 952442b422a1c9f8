/*
 * Saves the trimmed tvUnitDialog text into the bean's unit on any editor action.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.view.KeyEvent
import android.widget.TextView
import com.talvanix.supersend.bean.ProductItemListBean

class UnitEditorActionListener(private val bean: ProductItemListBean, private val tvUnitDialog: TextView):TextView.OnEditorActionListener{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        bean.unit = tvUnitDialog.text.toString().trim()
        // Returning false leaves the event unconsumed, so the default IME handling still runs.
        return false
    }

}
