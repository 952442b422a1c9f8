/*
 * When the unit view fires an editor action, its trimmed text is stored as the bean's unit,
 * whatever the action code or key event.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.KeyEvent
import android.widget.TextView
import com.talvanix.supersend.bean.ProductItemListBean

class Dialog3EditorActionListener(private val bean: ProductItemListBean, private val tvUnitDialog: TextView) : TextView.OnEditorActionListener {

    override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
        val unit = tvUnitDialog.text.toString()
        bean.unit = unit.trim().toString()
        // Returning false leaves the action unconsumed, so the platform's default handling for
        // that action still runs.
        return false
    }
}
