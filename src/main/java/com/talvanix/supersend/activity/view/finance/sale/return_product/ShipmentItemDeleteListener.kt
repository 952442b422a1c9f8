/*
 * Handles the delete tap on a cart line by asking for confirmation first; DeleteConfirmListener
 * does the removal, reading fragment and saleShipmentAdapter through this listener.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.view.View
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.SaleShipmentAdapter

class  ShipmentItemDeleteListener (val fragment: SaleReturnFragment, val saleShipmentAdapter: SaleShipmentAdapter):SaleShipmentAdapter.OnItemDeleteListener{
    /**
     * 删除订单中某个商品的点击事件
     */
    override fun onItemClick(view: View, position: Int) {
        DialogModel(fragment.activity!!).showCommonDialog(
            "是否确认删除"
            ,DeleteConfirmListener(this,position))
    }
}
