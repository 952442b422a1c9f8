/*
 * Opens the color edit dialog for one product of NewBuildProductStockActivity when a list row is
 * clicked. The row's adapter position is first turned into a productList index, and
 * ProductStockItemEditConfirmListener later replaces the item at that index.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.ProductListNewBuildProductStockAdapter
import com.talvanix.supersend.bean.ProductItemListBean

class ProductStockItemEditClickListener(val activity: NewBuildProductStockActivity) : ProductListNewBuildProductStockAdapter.OnItemClickLitener {
    override fun onItemClick(view: View, position: Int) {
        // Adapter positions run opposite to productList order. With 3 items, position 0 maps to
        // index 2.
        val i = activity.productList.lastIndex - position
        //编辑颜色
        val productItemBean = activity.productList[i]
        DialogModel(activity).showColorStrDialog4(i, productItemBean, null, null,
        ProductStockItemEditConfirmListener(this))
    }

}
