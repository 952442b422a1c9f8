/*
 * Handles a delete tap on a row of the stock product list by opening a confirmation dialog,
 * passing the adapter position to ProductStockItemDeleteConfirmListener.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.ProductListNewBuildProductStockAdapter

class ProductStockItemDeleteClickListener(val activity: NewBuildProductStockActivity)
 : ProductListNewBuildProductStockAdapter.OnItemDeleteListener{
    override fun onItemClick(view: View, position: Int) {
        DialogModel(activity).showCommonDialog("确认删除",
                ProductStockItemDeleteConfirmListener(this, position))
    }

}
