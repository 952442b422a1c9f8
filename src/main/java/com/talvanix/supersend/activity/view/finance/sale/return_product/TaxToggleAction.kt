/*
 * Toggles the tvHaveTax label between the two unit-price captions, ignoring the passed view.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.widget.TextView

class TaxToggleAction(private val tvHaveTax: TextView):Function1<TextView, Unit>{
    override fun invoke(p1: TextView) {
        val trim = tvHaveTax.text.toString().trim()
        // Any other text, even empty, becomes 含税单价.
        if (trim == "含税单价") {
            tvHaveTax.text = "不含税单价"
        } else {
            tvHaveTax.text = "含税单价"
        }
    }

}
