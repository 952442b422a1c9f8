/*
 * Handles a delete tap on a row of the contract product list by opening a confirmation dialog,
 * handing the tapped adapter position to ContractProductItemDeleteConfirmListener, which does the
 * removal.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.ProductListSalePurchaseContractAdapter

class ContractProductItemDeleteClickListener(val activity: SalePurchaseContractActivity)
 : ProductListSalePurchaseContractAdapter.OnItemDeleteListener {
    override fun onItemClick(view: View, position: Int) {
        DialogModel(activity).showCommonDialog("确认删除",
                ContractProductItemDeleteConfirmListener(this, position))
    }

}
