/*
 * Lets the user edit the remark and amount of one entry in the fragment's expensesList through a
 * two-field dialog. On confirm, the trimmed texts replace the entry's priceRemark and price, the
 * adapter redraws, and countAfterDiscount recomputes the totals.
 */
package com.talvanix.supersend.activity.view.finance.account.product

import android.view.View
import android.widget.EditText

import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class ExpensesEditListener(
    private val fragment: FactoryAccountFragment,
    private val adapter: TextDeleteExpensesAdapter
) :
    TextDeleteExpensesAdapter.OnItemEditListener {
    override fun onItemClick(view: View, position: Int) {
        // adapter positions count from the end of the list
        val realPosition = fragment.expensesList.size - position - 1
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改费用备注和金额")
            .setTitle1("费用备注：")
            .setTitle2("    金额：")
            .setContent1(fragment.expensesList[realPosition].priceRemark)
            .setContent2(fragment.expensesList[realPosition].price)
            .setInputType2Number()
            .setDigist2("0123456789.-")
            .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener {
                override fun onClick(etContent1: EditText, etContent2: EditText) {
                    fragment.expensesList[realPosition].priceRemark =
                        etContent1.text.toString().trim()
                    fragment.expensesList[realPosition].price = etContent2.text.toString().trim()
                    // The list is changed in place before notifyDataSetChanged, so the redraw
                    // shows the new values; the amount stays an unparsed string.
                    adapter.notifyDataSetChanged()
                    fragment.countAfterDiscount()
                }
            })
            .show()
    }
}
