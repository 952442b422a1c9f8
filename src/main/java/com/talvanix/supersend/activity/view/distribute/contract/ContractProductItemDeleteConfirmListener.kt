/*
 * Removes a contract product once the user confirms deletion, then refreshes the list adapter and
 * rewrites the total amount label.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.utils.StringUtil

class ContractProductItemDeleteConfirmListener(
        private val owner: ContractProductItemDeleteClickListener,
        private val position: Int) : CommonDialogInterface{
    override fun confirm() {
        // The adapter position is mirrored into productList, so row 0 is the last element: with 5
        // items, position 1 removes index 3.
        val i = owner.activity.productList.lastIndex-position
        owner.activity.productList.removeAt(i)
        owner.activity.adapter.notifyDataSetChanged()
        // The total is recomputed only after the removal, formatted through StringUtil.addComma
        // and followed by the unit text for activity.priceUnit.
        val countMoney = owner.activity.countMoney()
        val currencyMode = getPriceUnitStr(owner.activity.priceUnit)
        owner.activity.findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + currencyMode
    }

}
