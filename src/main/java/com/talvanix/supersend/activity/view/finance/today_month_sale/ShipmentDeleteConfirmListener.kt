/*
 * The confirm callback for deleting a shipment row. It removes the item from the activity's
 * shipping list, refreshes the adapter, and recomputes the total and the discounted amount.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.utils.StringUtil

internal class ShipmentDeleteConfirmListener(private val owner: ShipmentDeleteListener, private val position: Int) : CommonDialogInterface{

    override fun confirm() {
        //确认
        owner.activity.shippingCarList.removeAt(position);
        // The removal comes before countMoney, so the new total excludes the deleted item.
        owner.saleShipmentAdapter.notifyDataSetChanged();
        val countMoney = owner.activity.countMoney()
        val tvCountMoney = owner.activity.findViewById<TextView>(R.id.tvCountMoney)
        // Shows the total, formatted by StringUtil.addComma and followed by the activity's price
        // unit.
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + owner.activity.priceUnitStr
        owner.activity.countAfterDiscount()
    }

}
