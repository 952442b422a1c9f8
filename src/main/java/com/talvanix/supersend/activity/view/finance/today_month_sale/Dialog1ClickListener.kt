/*
 * Copies the unit view's text into the product bean on every click, trimming surrounding
 * whitespace first; the clicked view itself is ignored.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.bean.ProductItemListBean

class Dialog1ClickListener(private val bean: ProductItemListBean, private val tvUnitDialog: TextView) : View.OnClickListener {


    override fun onClick(p0: View?)
    {
        val unit = tvUnitDialog.text.toString()
        bean.unit = unit.trim().toString()
    }
}
