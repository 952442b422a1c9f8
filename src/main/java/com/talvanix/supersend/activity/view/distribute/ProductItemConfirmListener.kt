/*
 * Stores an edited product from the dialog, forces its unit onto every product and the order,
 * redraws the sale-contract list and closes the dialog.
 */
package com.talvanix.supersend.activity.view.distribute

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface

class ProductItemConfirmListener internal constructor(private val owner: ProductItemClickListener) :
        ColorStrDialog1Interface {

    override fun confirm(dialog: Dialog, p: Int, view: View?, itemBean: ProductItemListBean) {
        owner.activity.productList.removeAt(p)
        // Appending instead of reinserting at p moves the edited item last: editing index 0 of 3
        // puts it at index 2.
        owner.activity.productList.add(itemBean)
        //所有单位都一样
        for (productItemListBean in owner.activity.productList) {
            productItemListBean.unit = itemBean.unit
        }
        owner.activity.orderBean.unit = itemBean.unit
        owner.activity.findViewById<RecyclerView>(R.id.rvSaleContract).adapter.notifyDataSetChanged()
        dialog.dismiss()
    }

}
