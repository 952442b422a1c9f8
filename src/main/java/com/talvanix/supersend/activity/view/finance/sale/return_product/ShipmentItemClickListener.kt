/*
 * Routes a tap on a cart line by the fragment's hostType: "1" and "3" open in-place dialogs whose
 * confirm goes back to the fragment's makeSure or makeSure3, and "2" starts
 * ShowSupplierColorStrDialogActivity for a result. Any other hostType does nothing.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.content.Intent
import android.view.View
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.adapter.SaleShipmentAdapter

class ShipmentItemClickListener(val fragment: SaleReturnFragment):
    SaleShipmentAdapter.OnItemClickLitener {
    override fun onItemClick(view: View, position: Int) {
        when (fragment.hostType) {
            "1" -> DialogModel(fragment.activity!!).showColorStrDialog1(position, fragment.shippingCarList[position],
                fragment.priceUnitStr,null,ProductItemConfirmListener(this))
            "3" -> DialogModel(fragment.activity!!).showColorStrDialog3(position, fragment.shippingCarList[position],
                fragment.priceUnitStr,view,ProductItemConfirm3Listener(this))
            "2" -> {
                val intent = Intent(
                    fragment.context,
                    ShowSupplierColorStrDialogActivity::class.java
                )
                intent.putExtra("productBean", fragment.shippingCarList[position])
                intent.putExtra("editPosition",position)
                // The fragment receives the result under request code 3456; editPosition carries
                // the row index along with the productBean.
                fragment.startActivityForResult(intent, 3456)
            }

        }
    }
}
