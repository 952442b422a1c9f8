/*
 * Click handler that stores the unit text from tvUnitDialog on the product bean.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.widget.TextView

import com.talvanix.supersend.bean.ProductItemListBean

class UnitConfirmClick(
        private val bean: ProductItemListBean,
        private val tvUnitDialog: TextView
) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        val unitInput = tvUnitDialog.text.toString()
        // Surrounding whitespace is dropped, so " kg " is stored as "kg".
        bean.unit = unitInput.trim()
    }
}
