/*
 * On click, stores the trimmed tvUnitDialog text as the bean's unit; the clicked view is not used.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.view.View
import android.widget.TextView
import com.talvanix.supersend.bean.ProductItemListBean

class UnitClickListener(private val bean: ProductItemListBean,private val tvUnitDialog: TextView):View.OnClickListener{
    override fun onClick(v: View?) {
        bean.unit = tvUnitDialog.text.toString().trim()
    }

}
