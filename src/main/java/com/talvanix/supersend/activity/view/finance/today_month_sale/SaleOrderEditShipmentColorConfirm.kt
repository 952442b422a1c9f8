/*
 * Confirm callback for the color dialog opened when hostType is "1". It hands the dialog, row
 * position and item bean to the activity's makeSure and does nothing else.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.app.Dialog
import android.view.View

import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface

class SaleOrderEditShipmentColorConfirm(private val click: SaleOrderEditShipmentItemClick) : ColorStrDialog1Interface {
    override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
        click.activity.makeSure(dialog, position, itemBean)
    }
}
