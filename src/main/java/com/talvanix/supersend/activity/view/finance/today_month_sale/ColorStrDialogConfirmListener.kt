/*
 * Handles the confirm button of the color dialog opened for a shipment row by passing the dialog,
 * row position and edited item to the activity's makeSure.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.app.Dialog
import android.view.View

import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface

internal class ColorStrDialogConfirmListener(private val owner: ShipmentItemClickListener) : ColorStrDialog1Interface{

    override fun confirm(dialog: Dialog, position: Int, content1: View?, itemBean: ProductItemListBean) {
        //确定
        owner.activity.makeSure(dialog, position, itemBean)
    }
}
