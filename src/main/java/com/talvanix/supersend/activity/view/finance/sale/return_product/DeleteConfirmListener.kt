/*
 * Confirm handler for deleting a cart line: removes it, refreshes the adapter, rewrites the total
 * label and recomputes the discounted total on the fragment.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.utils.StringUtil

class DeleteConfirmListener (private val listener: ShipmentItemDeleteListener, private val position: Int):CommonDialogInterface{
    override fun confirm() {
        // Uses the position captured when the dialog opened, so the list must still match it.
        listener.fragment.shippingCarList.removeAt(position)
        listener.saleShipmentAdapter.notifyDataSetChanged()
        val countMoney = listener.fragment.countMoney()
        listener.fragment.view!!.findViewById<TextView>(R.id.tvCountMoney).text =
            "合计金额：" + StringUtil.addComma(countMoney.toString()) + listener.fragment.priceUnitStr
        listener.fragment.countAfterDiscount()
    }

}
