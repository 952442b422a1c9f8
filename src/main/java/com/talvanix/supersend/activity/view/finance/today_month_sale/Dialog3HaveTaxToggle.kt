/*
 * Flips the tvHaveTax label between two unit price captions; the TextView passed in is ignored.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.TextView

class Dialog3HaveTaxToggle(private val tvHaveTax: TextView) : Function1<TextView, Unit> {


    // Switches the label between tax-included and tax-excluded unit price
    override fun invoke(p1: TextView) {
        val taxText = tvHaveTax.text.toString()
        // The presence of "不" decides the state: "不含税单价" becomes "含税单价", and any other text
        // becomes "不含税单价".
        if (taxText.trim().contains("不")) {
            tvHaveTax.text = "含税单价"
        } else {
            tvHaveTax.text = "不含税单价"
        }
    }


}
