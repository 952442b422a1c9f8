/*
 * Shows a confirmation dialog when an account row's delete action fires, and on confirm passes
 * that row's id to the fragment's delete request.
 */
package com.talvanix.supersend.activity.view.finance.sale.receivebill

import android.view.View

import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.AccountListBean
import com.talvanix.supersend.minterface.CommonDialogInterface

class AccountDeleteListener(private val fragment: SaleReceivableBillFragment) : addAccountAdapter.OnItemDeleteLitener {
    override fun onItemClick(view: View, position: Int) {
        DialogModel(fragment.activity!!).showCommonDialog("是否确认删除",
            object : CommonDialogInterface {
                override fun confirm() {
                    // The list is indexed only when confirm runs, so it must still hold the row at
                    // that position.
                    fragment.requestDeleteAccount(
                        fragment.accountList.get(position).id
                    )
                }
            }
        )
    }
}
