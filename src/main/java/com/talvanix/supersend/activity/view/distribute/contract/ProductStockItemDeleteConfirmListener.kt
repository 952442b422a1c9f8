/*
 * Removes a stock product once deletion is confirmed, refreshes the adapter, marks the add-product
 * views selected when the list becomes empty, and finally calls updateAddTypeWithProduct.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.widget.ImageView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.CommonDialogInterface

class ProductStockItemDeleteConfirmListener(
        private val owner: ProductStockItemDeleteClickListener,
        private val position: Int) : CommonDialogInterface{
    override fun confirm() {
        // Same mirrored mapping as the contract list: with 3 items, position 0 removes index 2.
        val i = owner.activity.productList.lastIndex-position
        owner.activity.productList.removeAt(i)
        owner.activity.adapter.notifyDataSetChanged()
        // The add views are only set selected here on emptying; nothing clears that state while
        // items remain.
        if(owner.activity.productList.size==0){
            val tvAddProduct = owner.activity.findViewById<TextView>(R.id.tvAddProduct)
            tvAddProduct.isSelected = true
            val ivAddProductSample = owner.activity.findViewById<ImageView>(R.id.ivAddProductSample)
            ivAddProductSample.isSelected = true
        }
        owner.activity.updateAddTypeWithProduct()
    }

}
