/*
 * Runs when the user confirms deleting a shipment row. It removes the row from the activity's
 * shippingCarList and refreshes the adapter. It then recomputes the total, shows it, and
 * recalculates the discounted total.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.utils.StringUtil

class SaleOrderEditDeleteConfirm(private val listener: SaleOrderEditDeleteListener, private val position: Int) : CommonDialogInterface {
    override fun confirm() {
        // position was fixed when the dialog opened, so it must still index the same row at
        // confirm time.
        listener.activity.shippingCarList.removeAt(position)
        listener.saleShipmentAdapter.notifyDataSetChanged()
        val countMoney = listener.activity.countMoney()
        val tvCountMoney = listener.activity.findViewById<TextView>(R.id.tvCountMoney)
        // The total is shown with thousands separators, followed by the activity's price unit.
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + listener.activity.priceUnitStr
        listener.activity.countAfterDiscount()
    }
}
