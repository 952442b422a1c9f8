/*
 * A click action that flips a label between the tax-inclusive and the tax-exclusive unit price
 * text.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.TextView

import kotlin.Unit

internal class TaxToggleAction(private val tvHaveTax: TextView) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        val tvHaveTaxStr = tvHaveTax.text.toString()
        // The check trims the text first, and any text other than 含税单价 becomes 含税单价 on the next
        // tap.
        if (tvHaveTaxStr.trim() == "含税单价") {
            tvHaveTax.text = "不含税单价"
        } else {
            tvHaveTax.text = "含税单价"
        }
    }
}
