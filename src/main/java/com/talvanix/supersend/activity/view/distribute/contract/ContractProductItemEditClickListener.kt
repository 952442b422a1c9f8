/*
 * Opens an editor for a tapped contract product row, choosing it by activity.hostType. For "1" a
 * color dialog is shown in place and reports back through ContractProductItemEditConfirmListener;
 * for "2" ShowSupplierColorStrDialogActivity is started for a result with request code 7890. Any
 * other hostType does nothing.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.view.View
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.adapter.ProductListSalePurchaseContractAdapter
import com.talvanix.supersend.bean.ProductItemListBean
import java.io.Serializable

class ContractProductItemEditClickListener(val activity: SalePurchaseContractActivity) : ProductListSalePurchaseContractAdapter.OnItemClickLitener {
    override fun onItemClick(view: View, position: Int) {
        // Mirrors the adapter position the same way as the delete path, so both editors receive
        // the productList index rather than the row position.
        val i = activity.productList.lastIndex - position
        //编辑颜色
        when (activity.hostType) {
            "1" ->{
                DialogModel(activity).showColorStrDialog1(
                        i,
                        activity.productList[i],
                        null, null,
                        ContractProductItemEditConfirmListener(this))
            }
            "2" ->{
                val intent = Intent(activity, ShowSupplierColorStrDialogActivity::class.java)
                // The bean goes across as Serializable, and editPosition carries the same
                // productList index i.
                intent.putExtra("productBean",activity.productList[i] as Serializable)
                intent.putExtra("editPosition",i)
                activity.startActivityForResult(intent, 7890)
            }
        }

    }

}
