/*
 * Handles a delete tap on a shipment row. After the user confirms in the fragment's common dialog,
 * the row is removed from shippingCarList and the dependent displays are updated. The steps run in
 * order after the removal, so each one reads the list without the removed item: adapter refresh,
 * goods total, product entry type, the more layout, then the discounted amount.
 */
package com.talvanix.supersend.activity.view.finance.account.purchase

import android.view.View
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.StringUtil

/**
 * 发货单列表 删除事件监听
 */
class SaleShipmentDeleteListener(private val fragment: PurchaseAccountFragment) : SaleShipmentAdapter.OnItemDeleteListener {
    override fun onItemClick(view: View, position: Int) {
        fragment.dialogModel.showCommonDialog("是否确认删除",
                object : CommonDialogInterface {
                    override fun confirm() {
                        // Here the position indexes the list directly, with no reversal as in the
                        // edit listeners.
                        fragment.shippingCarList.removeAt(position) //移除该条目

                        if (fragment.saleShipmentAdapter != null) {
                            fragment.saleShipmentAdapter!!.notifyDataSetChanged()
                        }

                        //重新计算商品合计
                        val countMoney = CalculationUtil.countMoney(fragment.shippingCarList)
                        val tvCountMoney = fragment.view!!.findViewById<TextView>(R.id.tvCountMoney)
                        tvCountMoney.text = "合计金额：${StringUtil.addComma(countMoney.toString())}${fragment.priceUnitStr}"

                        //修改【商品】条目类型信息
                        fragment.updateAddTypeWithProduct()

                        /* ↓↓↓  改变“更多”布局的显示  ↓↓↓ */
                        fragment.showMoreLayout()

                        //计算折扣金额
                        fragment.countAfterDiscount()
                    }
                })
    }
}
