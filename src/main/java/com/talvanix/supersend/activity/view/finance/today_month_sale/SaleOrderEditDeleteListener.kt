/*
 * Handles a delete tap on a shipment row by opening a confirm dialog. The dialog's callback gets
 * this listener, for the activity and adapter, and the tapped position.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View

import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.SaleShipmentAdapter

class SaleOrderEditDeleteListener(val activity: SaleOrderEditActivity, val saleShipmentAdapter: SaleShipmentAdapter) : SaleShipmentAdapter.OnItemDeleteListener {
    override fun onItemClick(view: View, position: Int) {
        DialogModel(activity).showCommonDialog("是否确认删除", SaleOrderEditDeleteConfirm(this, position))
    }
}
