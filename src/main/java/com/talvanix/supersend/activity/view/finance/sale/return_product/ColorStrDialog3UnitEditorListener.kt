/*
 * On any editor action, whatever its actionId, the trimmed unit text is copied into bean.unit.
 * Returning false leaves the event unconsumed, so the keyboard's default handling still runs.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.view.KeyEvent
import android.widget.TextView
import com.talvanix.supersend.bean.ProductItemListBean

class ColorStrDialog3UnitEditorListener(private val bean: ProductItemListBean, private val tvUnitDialog: TextView) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val s = tvUnitDialog.text.toString()
        bean.unit = s.trim()
        return false
    }

}
