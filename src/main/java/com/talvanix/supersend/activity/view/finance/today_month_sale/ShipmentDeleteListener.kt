/*
 * Asks for confirmation when a shipment row's delete is tapped. ShipmentDeleteConfirmListener
 * carries out the deletion if the user confirms.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View

import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.minterface.CommonDialogInterface

class ShipmentDeleteListener(val activity: ReturnOrderEditActivity, val saleShipmentAdapter: SaleShipmentAdapter) : SaleShipmentAdapter.OnItemDeleteListener {
    override fun onItemClick(view: View, position: Int) {
        DialogModel(activity).showCommonDialog("是否确认删除", ShipmentDeleteConfirmListener(this, position))
    }
}
