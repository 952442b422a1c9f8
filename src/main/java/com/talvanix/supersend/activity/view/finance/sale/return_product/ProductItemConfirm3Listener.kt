/*
 * Forwards the confirm of the dialog opened by showColorStrDialog3 (hostType "3" in
 * ShipmentItemClickListener) to the fragment's makeSure3, passing dialog, position, view and bean
 * through unchanged.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.app.Dialog
import android.view.View
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface

class ProductItemConfirm3Listener(private val listener: ShipmentItemClickListener):
    ColorStrDialog1Interface {
    override fun confirm(
        dialog: Dialog,
        position: Int,
        view: View?,
        itemBean: ProductItemListBean
    ) {
        listener.fragment.makeSure3(dialog,position,view,itemBean)
    }
}
