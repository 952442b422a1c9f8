/*
 * An item tap opens the product edit dialog with the chosen index and bean;
 * ProductItemConfirmListener applies the result.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.ProductListNewBuildProductStockAdapter

class ProductItemClickListener internal constructor(internal val activity: DistributeActivity) : ProductListNewBuildProductStockAdapter.OnItemClickLitener {

    override fun onItemClick(view: View, position: Int) {
        // Counted from the end: with 3 products, position 0 selects index 2.
        val p = activity.productList.size - 1 - position
        DialogModel(activity)
                .showColorStrDialog4(p, activity.productList[p], null, null, ProductItemConfirmListener(this@ProductItemClickListener))
    }

}
