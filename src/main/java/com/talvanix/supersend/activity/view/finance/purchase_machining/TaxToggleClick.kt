package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.widget.TextView

// Switches the price label between tax-inclusive and tax-exclusive unit price.
class TaxToggleClick(private val tvHaveTax: TextView) : Function1<TextView, Unit> {
    override fun invoke(view: TextView) {
        val llTax = tvHaveTax.text.toString()
        // Compared after trimming; any other text, even empty, switches to the tax-inclusive
        // label.
        if (llTax.trim() == "含税单价") {
            tvHaveTax.text = "不含税单价"
        } else {
            tvHaveTax.text = "含税单价"
        }
    }
}
