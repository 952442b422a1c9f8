/*
 * Asks for confirmation, then deletes a row from the fragment's shippingCarList. It refreshes the
 * adapter, recomputes the total with CalculationUtil.countMoney, shows it comma-formatted in
 * tvCountMoney, and finally calls countAfterDiscount.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.view.View
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.StringUtil

class SaleItemDeleteListener(
    private val fragment: PurchaseMatchingFragment,
    private val saleShipmentAdapter: SaleShipmentAdapter,
) : SaleShipmentAdapter.OnItemDeleteListener {

    override fun onItemClick(view: View, position: Int) {

        DialogModel(fragment.activity!!).showCommonDialog(
            "是否确认删除",
            object : CommonDialogInterface {
                override fun confirm() {
                    // Unlike the edit listeners, position is used directly as the list index with
                    // no reversal. Nothing is removed unless the user confirms.
                    fragment.shippingCarList.removeAt(position)
                    saleShipmentAdapter.notifyDataSetChanged()
                    val countMoney = CalculationUtil.countMoney(fragment.shippingCarList)
                    fragment.view!!.findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：${StringUtil.addComma(countMoney.toString())}元"
                    fragment.countAfterDiscount()
                }
            }
        )
    }
}
