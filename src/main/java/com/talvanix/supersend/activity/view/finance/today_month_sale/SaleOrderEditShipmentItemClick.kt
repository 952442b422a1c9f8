/*
 * Routes a tap on a shipment row according to the activity's hostType. Values "1" and "3" open
 * dialogs in place, and their confirm callbacks call back into the activity. Value "2" launches a
 * separate activity for a result instead. Any other hostType value, including null, matches no
 * branch, so the tap does nothing.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.content.Intent
import android.view.View

import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.adapter.SaleShipmentAdapter

import java.io.Serializable

class SaleOrderEditShipmentItemClick(val activity: SaleOrderEditActivity) : SaleShipmentAdapter.OnItemClickLitener {
    override fun onItemClick(view: View, position: Int) {
        when (activity.hostType) {
            "1" -> {
                // The !! throws if the shippingCarList entry at position is null.
                DialogModel(activity).showColorStrDialog1(position, activity.shippingCarList[position]!!, activity.priceUnitStr, null, SaleOrderEditShipmentColorConfirm(this))
            }
            "2" -> {
                val intent = Intent(activity, ShowSupplierColorStrDialogActivity::class.java)
                // The row bean and its editPosition travel as extras together.
                intent.putExtra("productBean", activity.shippingCarList[position] as Serializable?)
                intent.putExtra("editPosition", position)
                // The result for this launch comes back to the activity with request code 3456.
                activity.startActivityForResult(intent, 3456)
            }
            "3" -> {
                // Unlike the "1" path, this path passes the tapped view through to the dialog and
                // its callback.
                DialogModel(activity).showColorStrDialog3(position, activity.shippingCarList[position]!!, activity.priceUnitStr, view, SaleOrderEditShipmentColorConfirm3(this))
            }
        }
    }
}
