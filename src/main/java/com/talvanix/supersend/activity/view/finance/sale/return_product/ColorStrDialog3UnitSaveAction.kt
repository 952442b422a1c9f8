/*
 * When invoked, the unit text view's content is trimmed and stored in bean.unit; for example " box
 * " is stored as "box".
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.widget.TextView
import com.talvanix.supersend.bean.ProductItemListBean

class ColorStrDialog3UnitSaveAction(private val bean: ProductItemListBean, private val tvUnitDialog: TextView) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        val s = tvUnitDialog.text.toString()
        bean.unit = s.trim()
    }
}
