/*
 * Forwards the confirm of the hostType "1" dialog opened by showColorStrDialog1 to the fragment's
 * makeSure.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.app.Dialog
import android.view.View
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface

class ProductItemConfirmListener(private val listener:ShipmentItemClickListener):ColorStrDialog1Interface {
    override fun confirm(
        dialog: Dialog,
        position: Int,
        view: View?,
        itemBean: ProductItemListBean
    ) {
        // Unlike the makeSure3 path, the view argument is dropped here.
        listener.fragment.makeSure(dialog,position,itemBean)
    }
}
