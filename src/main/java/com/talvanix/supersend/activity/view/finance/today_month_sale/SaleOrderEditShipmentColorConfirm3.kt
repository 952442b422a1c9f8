/*
 * Confirm callback for the color dialog opened when hostType is "3". It hands the dialog, row
 * position, view and item bean to the activity's makeSure3.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.app.Dialog
import android.view.View

import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface

class SaleOrderEditShipmentColorConfirm3(private val click: SaleOrderEditShipmentItemClick) : ColorStrDialog1Interface {
    override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
        click.activity.makeSure3(dialog, position, view, itemBean)
    }
}
