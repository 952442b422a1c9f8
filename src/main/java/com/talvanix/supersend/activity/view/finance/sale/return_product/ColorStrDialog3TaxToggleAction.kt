/*
 * Each call flips the label between the tax-inclusive and tax-exclusive unit price texts. Any
 * other text, blank included, becomes the tax-inclusive label.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.widget.TextView

class ColorStrDialog3TaxToggleAction(private val tvHaveTax: TextView) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        val str = tvHaveTax.text.toString()
        if (str.trim() == "含税单价") {
            tvHaveTax.text = "不含税单价"
        } else {
            tvHaveTax.text = "含税单价"
        }
    }
}
