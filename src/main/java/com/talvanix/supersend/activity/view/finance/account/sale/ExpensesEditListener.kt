/*
 * Edits the remark and price of one entry in the fragment's expensesList through a two-field
 * dialog that is prefilled with the current values. On confirm, the trimmed texts replace the
 * entry's fields in place, the expenses adapter redraws, and the fragment's final amount is
 * recomputed from the updated list.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.view.View
import android.widget.EditText
import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

internal class ExpensesEditListener(
    private val fragment: SaleAccountFragment,
    private val expensesAdapter: TextDeleteExpensesAdapter
) : TextDeleteExpensesAdapter.OnItemEditListener {

    /**
     * The index is computed once when the row is tapped, and the dialog's confirm handler writes
     * to that same index.
     */
    override fun onItemClick(view: View, position: Int) {
        // adapter positions run in reverse list order
        val i = fragment.expensesList.size - position - 1
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改费用备注和金额")
            .setTitle1("费用备注：")
            .setTitle2("    金额：")
            .setContent1(fragment.expensesList[i].priceRemark)
            .setContent2(fragment.expensesList[i].price)
            .setInputType2Number().setDigist2("0123456789.-")
            .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener {
                override fun onClick(etContent1: EditText, etContent2: EditText) {
                    fragment.expensesList[i].priceRemark =
                        etContent1.text.toString().trim()
                    // The price is stored as trimmed text and is not checked here, so an empty or
                    // non-numeric value reaches countAfterDiscount unchanged.
                    fragment.expensesList[i].price =
                        etContent2.text.toString().trim()
                    expensesAdapter.notifyDataSetChanged()
                    fragment.countAfterDiscount()
                }
            }).show()
    }
}
