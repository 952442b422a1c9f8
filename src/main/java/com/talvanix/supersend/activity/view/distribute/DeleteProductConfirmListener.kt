/*
 * Confirm callback for product deletion: it removes the product at the tapped position, counted
 * from the end of productList, refreshes the adapter, and marks the add-product views selected
 * once the list is empty.
 */
package com.talvanix.supersend.activity.view.distribute

import android.widget.ImageView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.CommonDialogInterface

class DeleteProductConfirmListener internal constructor(private val owner: ProductDeleteListener, private val position: Int) :
        CommonDialogInterface {

    override fun confirm() {
        // Tapped position 0 of 4 products removes index 3.
        val p = owner.activity.productList.size - 1 - position
        owner.activity.productList.removeAt(p)
        owner.adapter.notifyDataSetChanged()
        if (owner.activity.productList.size == 0) {
            owner.activity.findViewById<TextView>(R.id.tvAddProduct).isSelected = true
            owner.activity.findViewById<ImageView>(R.id.ivAddProductSample).isSelected = true
        }
        owner.activity.updateAddTypeWithProduct()
    }

}
