/*
 * On a tap in the shipping cart list, opens DialogModel.showColorStrDialog1 for the cart item at
 * that position with the fragment's priceUnitStr. Its confirm is forwarded to fragment.makeSure.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.app.Dialog
import android.view.View

import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface

/**
 * 购物车Item点击事件
 */
class ProductItemClickListener(private val fragment: SaleShipmentFragment): SaleShipmentAdapter.OnItemClickLitener {
    override fun onItemClick(view: View, position: Int) {
        DialogModel(fragment.activity!!)
            .showColorStrDialog1(position, fragment.shippingCarList[position], fragment.priceUnitStr, null, object:
                ColorStrDialog1Interface{
                // This position is the one the dialog passes back and shadows the tapped one; the
                // dialog and the itemBean it returns go to makeSure.
                override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
                    fragment.makeSure(dialog, position, itemBean)
                }
            })
    }
}
