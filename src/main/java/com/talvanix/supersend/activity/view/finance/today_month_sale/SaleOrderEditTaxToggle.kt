/*
 * Flips the tvHaveTax label. Any text containing 不 becomes 含税单价, and any other text becomes 不含税单价.
 * The clicked view p1 is ignored.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.TextView

import kotlin.jvm.functions.Function1

class SaleOrderEditTaxToggle(private val tvHaveTax: TextView) : Function1<TextView, Unit> {
    override fun invoke(p1: TextView) {
        if (tvHaveTax.text.toString().trim().contains("不"))
            tvHaveTax.text = "含税单价"
        else
            tvHaveTax.text = "不含税单价"
    }
}
