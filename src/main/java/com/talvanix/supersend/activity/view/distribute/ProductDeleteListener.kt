/*
 * A delete tap only opens a confirm dialog; nothing is removed until DeleteProductConfirmListener
 * runs with the raw tapped position and reaches the activity and adapter through this listener.
 */
package com.talvanix.supersend.activity.view.distribute

import android.view.View
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.ProductListNewBuildProductStockAdapter

class ProductDeleteListener internal constructor(internal val activity: DistributeActivity, internal val adapter: ProductListNewBuildProductStockAdapter) : ProductListNewBuildProductStockAdapter.OnItemDeleteListener {

    override fun onItemClick(view: View, position: Int) {
        DialogModel(activity)
                .showCommonDialog("确认删除", DeleteProductConfirmListener(this@ProductDeleteListener, position))
    }

}
