/*
 * Routes a tap on a shipping-cart row to a colour editor chosen by fragment.hostType. For "2" it
 * starts ShowSupplierColorStrDialogActivity for a result. For "3" it shows an in-place dialog
 * through DialogModel. Any other hostType does nothing.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.app.Dialog
import android.content.Intent
import android.view.View

import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface

import java.io.Serializable

class SaleItemClickListener(
    private val fragment: PurchaseMatchingFragment,
) : SaleShipmentAdapter.OnItemClickLitener {

    override fun onItemClick(view: View, position: Int) {
        //按货主类型打开对应的颜色框
        if (fragment.hostType == "2") {
            // The activity, not the fragment, launches with request code 3456, so the result is
            // delivered to the activity's onActivityResult.
            fragment.activity!!.startActivityForResult(Intent(fragment.context, ShowSupplierColorStrDialogActivity::class.java).apply {
                // The row's item is passed as Serializable along with its index under
                // editPosition. The cast throws if the item is not Serializable.
                putExtra(
                    "productBean",
                    fragment.shippingCarList[position] as Serializable
                )
                putExtra("editPosition", position)
            }, 3456)
        } else if (fragment.hostType == "3") {

            DialogModel(fragment.activity!!).showColorStrDialog3(
                position,
                fragment.shippingCarList[position],
                null, view,
                object : ColorStrDialog1Interface {
                    override fun confirm(
                        dialog: Dialog,
                        position: Int,
                        view: View?,
                        itemBean: ProductItemListBean
                    ) {
                        // On confirmation, the dialog, row position, view and edited bean are
                        // handed unchanged to the fragment's makeSure3.
                        fragment.makeSure3(dialog, position, view, itemBean)
                    }
                })

        }
    }
}
