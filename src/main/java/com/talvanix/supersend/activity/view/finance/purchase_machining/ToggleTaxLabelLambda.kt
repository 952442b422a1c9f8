/*
 * Flips the tvHaveTax label between the tax-inclusive and tax-exclusive unit price text. Any other
 * text becomes the tax-inclusive label.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.widget.TextView

class ToggleTaxLabelLambda(private val tvHaveTax: TextView) : (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        if (tvHaveTax.text.toString().trim() == "含税单价") {
            tvHaveTax.text = "不含税单价"
        } else {
            tvHaveTax.text = "含税单价"
        }
    }
}
