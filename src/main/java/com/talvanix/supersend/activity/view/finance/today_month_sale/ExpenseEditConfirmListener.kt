/*
 * Writes the remark and amount typed into the two-field edit dialog back into one entry of the
 * activity's return list, then refreshes the list and the totals.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.EditText

import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

internal class ExpenseEditConfirmListener(private val owner: ExpenseEditListener, private val index: Int) : ActionConfirmEditText2Dialog.OnClickListener{

    override fun onClick(etContent1: EditText, etContent2: EditText) {
        // index is the return-list position already reversed by ExpenseEditListener, not the
        // adapter row.
        owner.activity.returnList[index].priceReturnRemark = etContent1.text.toString().trim()
        owner.activity.returnList[index].priceReturn = etContent2.text.toString().trim()
        owner.expensesAdapter.notifyDataSetChanged()
        // This runs after the entry is updated, so the discounted total includes the new amount.
        owner.activity.countAfterDiscount()
    }
}
