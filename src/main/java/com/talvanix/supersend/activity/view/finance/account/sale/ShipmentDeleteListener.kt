/*
 * Asks for confirmation before it removes one product from the fragment's shippingCarList. After
 * removal, it refreshes the list, rewrites the total label from CalculationUtil.countMoney with
 * the fragment's price unit, and then runs the fragment's follow-up updates.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.view.View
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.StringUtil
import android.widget.TextView
import com.talvanix.supersend.R

internal class ShipmentDeleteListener(private val fragment: SaleAccountFragment) : SaleShipmentAdapter.OnItemDeleteListener {
    override fun onItemClick(view: View, position: Int) {
        fragment.dialogModel.showCommonDialog("是否确认删除", object : CommonDialogInterface {
            override fun confirm() {
                // Unlike the edit listeners, this uses the adapter position as the list index
                // directly, so the position must be a valid index of shippingCarList.
                fragment.shippingCarList.removeAt(position)
                fragment.saleShipmentAdapter?.notifyDataSetChanged()
                val countMoney = CalculationUtil.countMoney(fragment.shippingCarList) //统计总金额
                fragment.view!!.findViewById<TextView>(R.id.tvCountMoney).text =
                    "合计金额：" + StringUtil.addComma(countMoney.toString()) + fragment.priceUnitStr
                // These calls run after the removal, so any of them that reads shippingCarList
                // sees the list without the deleted item.
                fragment.updateAddTypeWithProduct() //更新拼接商品
                fragment.showMoreLayout() //是否显示“展开”布局
                fragment.countAfterDiscount() //计算最终金额
            }
        })
    }
}
