/*
 * Handles an edit tap on an expense row. It opens a two-field dialog prefilled with that entry's
 * remark and price, saves the trimmed input into the fragment's expensesList, refreshes the
 * adapter and calls countAfterDiscount.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.view.View

import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class ExpensesEditListener(
    private val fragment: PurchaseMatchingFragment,
    private val expensesAdapter: TextDeleteExpensesAdapter,
) : TextDeleteExpensesAdapter.OnItemEditListener {

    override fun onItemClick(view: View, position: Int) {
        //列表按倒序取下标
        val position1 = fragment.expensesList.size - position - 1
        //修改
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改费用备注和金额")
            .setTitle1("费用备注：")
            .setTitle2("    金额：")
            .setContent1(fragment.expensesList[position1].priceRemark)
            .setContent2(fragment.expensesList[position1].price)
            .setInputType2Number()
            .setDigist2("0123456789.-")
            .setOnClickListener(ActionConfirmEditText2Dialog.OnClickListener { et1, et2 ->
                fragment.expensesList[position1].priceRemark =
                    et1.text.toString().trim()
                fragment.expensesList[position1].price =
                    et2.text.toString().trim()
                expensesAdapter.notifyDataSetChanged()
                // Expense edits also rerun the fragment's countAfterDiscount, so the fragment's
                // figures are rebuilt with the changed price.
                fragment.countAfterDiscount()
            })
            .show()
    }

}
