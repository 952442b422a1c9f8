/*
 * Handles the confirm button of the product item edit dialog by passing the dialog, the item's
 * index and the edited bean straight to the activity's makeSure, which does all further handling.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.app.Dialog
import android.view.View
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface

class ContractProductItemEditConfirmListener(private val owner: ContractProductItemEditClickListener)
    : ColorStrDialog1Interface {
    override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
        // position is the productList index that ContractProductItemEditClickListener passed to
        // showColorStrDialog1.
        owner.activity.makeSure(dialog, position, itemBean)
    }

}
