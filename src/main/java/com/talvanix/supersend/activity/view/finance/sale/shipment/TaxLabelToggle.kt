/*
 * On each click, flips the captured price label between the tax-included and tax-excluded wording.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.widget.TextView

/** Toggles the price label between tax-included and tax-excluded. */
class TaxLabelToggle(private val tvHaveTax: TextView) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        val taxLabel = tvHaveTax.text.toString()
        // Text containing "不" switches to tax-included; any other text, even empty, switches to
        // tax-excluded.
        if (taxLabel.trim().contains("不")) {
            tvHaveTax.text = "含税单价"
        } else {
            tvHaveTax.text = "不含税单价"
        }
    }
}
