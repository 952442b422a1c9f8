/*
 * Same toggle as TaxToggleAction, typed for a nullable TextView; p1 is unused.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.widget.TextView

class TaxToggleViewAction(private val tvHaveTax: TextView):Function1<TextView?,Unit> {
    override fun invoke(p1: TextView?) {
        val trim = tvHaveTax.text.toString().trim()
        // Trimmed text is compared, so surrounding spaces still match.
        if (trim == "含税单价") {
            tvHaveTax.text = "不含税单价"
        } else {
            tvHaveTax.text = "含税单价"
        }
    }

}
