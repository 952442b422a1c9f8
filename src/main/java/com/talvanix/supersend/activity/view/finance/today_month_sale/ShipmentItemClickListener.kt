/*
 * Routes a tap on a shipment row to an editor chosen by the activity's hostType. Type 1 opens an
 * in-place color dialog whose confirm goes to ColorStrDialogConfirmListener. Type 2 starts
 * ShowSupplierColorStrDialogActivity for a result. Type 3 opens the activity's own dialog.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.content.Intent
import android.view.View

import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.bean.ProductItemListBean

import java.io.Serializable

class ShipmentItemClickListener(val activity: ReturnOrderEditActivity) : SaleShipmentAdapter.OnItemClickLitener {

    override fun onItemClick(view: View, position: Int) {
        @Suppress("UNCHECKED_CAST")
        when (activity.hostType) {
            "1" -> DialogModel(activity).showColorStrDialog1(position, activity.shippingCarList[position], activity.priceUnitStr, null, ColorStrDialogConfirmListener(this))
            "2" -> run {
                val intent = Intent(activity, ShowSupplierColorStrDialogActivity::class.java)
                // The item is sent as Serializable, and its list index is sent as editPosition.
                intent.putExtra("productBean", activity.shippingCarList[position] as Serializable)
                intent.putExtra("editPosition", position)
                // The activity's result handling must match request code 3456 for this edit.
                activity.startActivityForResult(intent, 3456)
            }
            "3" -> activity.showColorStrDialog3(position)
        }
    }
}
