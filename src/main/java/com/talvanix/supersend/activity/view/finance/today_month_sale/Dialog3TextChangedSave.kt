/*
 * Stores the unit view's trimmed text as the bean's unit each time it is invoked, ignoring the
 * TextView argument.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.TextView
import com.talvanix.supersend.bean.ProductItemListBean

class Dialog3TextChangedSave(private val bean: ProductItemListBean, private val tvUnitDialog: TextView) : Function1<TextView, Unit> {


    override fun invoke(p1: TextView)
    {
        val unit = tvUnitDialog.text.toString()
        bean.unit = unit.trim().toString()
    }


}
