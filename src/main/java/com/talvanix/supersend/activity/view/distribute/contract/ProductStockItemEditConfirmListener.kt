/*
 * Applies an edited stock product after the edit dialog confirms: the old element is removed, the
 * edited bean is appended, the RecyclerView is refreshed and the dialog dismissed.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.View
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.ColorStrDialog1Interface

/**单个商品编辑后确认的回调*/
class ProductStockItemEditConfirmListener(
        private val owner: ProductStockItemEditClickListener) : ColorStrDialog1Interface{
    override fun confirm(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
        // position is already the productList index computed in ProductStockItemEditClickListener, not
        // an adapter position.
        owner.activity.productList.removeAt(position)
        // Appending puts the edited item at the end of productList, which under the lastIndex -
        // position mapping of the delete path corresponds to row 0.
        owner.activity.productList.add(itemBean)
        // The adapter is reached through the rvSaleContract view rather than the activity's
        // adapter field.
        val rvSaleContract = owner.activity.findViewById<RecyclerView>(R.id.rvSaleContract)
        rvSaleContract.adapter.notifyDataSetChanged()
        dialog.dismiss()
    }

}
