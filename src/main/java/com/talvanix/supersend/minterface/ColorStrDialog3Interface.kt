/*
 * Confirm callback carrying the dialog, the chosen position, a nullable view and the selected
 * product item.
 */
package com.talvanix.supersend.minterface

import android.app.Dialog
import android.view.View

import com.talvanix.supersend.bean.ProductItemListBean

interface ColorStrDialog3Interface {
    fun confirm(dialog: Dialog,position: Int,view: View?,itemBean: ProductItemListBean)
}
