/*
 * Deletes a shipping cart item once the user confirms in a common dialog. The entry is removed
 * from fragment.shippingCarList and the cart adapter is refreshed. The total is then recomputed
 * with CalculationUtil.countMoney and shown in tvCountMoney, and finally the fragment's
 * countAfterDiscount runs.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.StringUtil

/**
 * 购物车删除事件
 */
class ShipmentDeleteListener(private val fragment: SaleShipmentFragment,
                              private val saleShipmentAdapter: SaleShipmentAdapter
): SaleShipmentAdapter.OnItemDeleteListener {
    override fun onItemClick(view: View, position: Int) {
        DialogModel(fragment.activity!!).showCommonDialog("是否确认删除", object:
            CommonDialogInterface {
            @SuppressLint("SetTextI18n")
            override fun confirm() {
                // Removal must come before countMoney so that the shown total excludes the deleted
                // item; position is the one captured when the row was tapped.
                fragment.shippingCarList.removeAt(position)
                saleShipmentAdapter.notifyDataSetChanged()
                val sumCount = CalculationUtil.countMoney(fragment.shippingCarList)
                // The total is shown as label text followed by the sum, comma-grouped by
                // StringUtil.addComma, with priceUnitStr appended.
                fragment.view!!.findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：" + StringUtil.addComma(sumCount.toString())+
                        fragment.priceUnitStr
                fragment.countAfterDiscount()
            }
        })
    }
}
