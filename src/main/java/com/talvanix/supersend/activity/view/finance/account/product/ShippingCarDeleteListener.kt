/*
 * Asks for confirmation through fragment.dialogModel before deleting one shippingCarList item. On
 * confirm, it removes the item, redraws the adapter and recomputes the total with
 * CalculationUtil.countMoney. It shows that total in tvCountMoney after StringUtil.addComma and
 * priceUnitStr, then calls the fragment's update, layout and countAfterDiscount steps.
 */
package com.talvanix.supersend.activity.view.finance.account.product

import android.view.View
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.StringUtil

class ShippingCarDeleteListener(private val fragment: FactoryAccountFragment) :
    SaleShipmentAdapter.OnItemDeleteListener {
    override fun onItemClick(view: View, position: Int) {
        fragment.dialogModel.showCommonDialog("是否确认删除",
            object : CommonDialogInterface {
                override fun confirm() {
                    // Unlike the edit listeners, this uses the adapter position directly as the
                    // list index, with no reversal.
                    fragment.shippingCarList.removeAt(position)
                    fragment.saleShipmentAdapter?.notifyDataSetChanged()
                    val countMoney = CalculationUtil.countMoney(fragment.shippingCarList)
                    fragment.view!!.findViewById<TextView>(R.id.tvCountMoney).text =
                        "合计金额：" + StringUtil.addComma(
                            countMoney.toString()
                        ) + fragment.priceUnitStr
                    fragment.updateAddTypeWithProduct()
                    fragment.showMoreLayout()
                    fragment.countAfterDiscount()
                }
            })
    }
}
