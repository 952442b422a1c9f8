/*
 * Writes the dialog's two fields back into the expense entry at index p, both trimmed. It then
 * redraws the expense list and recomputes the discounted total.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.EditText

import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class SaleOrderEditExpenseEditConfirm(private val listener: SaleOrderEditExpenseEditListener, private val p: Int) : ActionConfirmEditText2Dialog.OnClickListener {
    override fun onClick(etContent1: EditText, etContent2: EditText) {
        listener.activity.expensesList[p].priceRemark = etContent1.text.toString().trim()
        // The price is stored as a trimmed string, and no numeric parsing happens at this point.
        listener.activity.expensesList[p].price = etContent2.text.toString().trim()
        listener.expensesAdapter.notifyDataSetChanged()
        listener.activity.countAfterDiscount()
    }
}
