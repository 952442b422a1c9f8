/*
 * Mirrors the discount editor for fragment.expensesList. An expense row tap is mapped to its list
 * index, and a two-field dialog is prefilled with that entry's priceRemark and price. Confirming
 * writes both trimmed values back, refreshes the expenses adapter and calls the fragment's
 * countAfterDiscount.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.view.View
import android.widget.EditText

import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class ExpensesItemEditListener(private val fragment: SaleShipmentFragment,
                                                  private val expensesAdapter: TextDeleteExpensesAdapter): TextDeleteExpensesAdapter.OnItemEditListener {
    /**
     * Example: with 4 expenses, a tap on row 1 maps to pos 2; the index is computed before the
     * dialog opens and reused when it confirms.
     */
    override fun onItemClick(view: View, position: Int) {
        // the adapter lists the expenses in reverse order
        val pos = fragment.expensesList.size - position - 1
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改费用备注和金额")
            .setTitle1("费用备注：")
            .setTitle2("    金额：")
            .setContent1(fragment.expensesList[pos].priceRemark)
            .setContent2(fragment.expensesList[pos].price)
            .setInputType2Number()
            .setDigist2("0123456789.-")
            .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener{
                override fun onClick(etContent1: EditText, etContent2: EditText) {
                    fragment.expensesList[pos].priceRemark = etContent1.text.toString().trim()
                    // The price is kept as the trimmed string, so clearing the field leaves an
                    // empty price rather than a number.
                    fragment.expensesList[pos].price = etContent2.text.toString().trim()
                    expensesAdapter.notifyDataSetChanged()
                    // Called after notifyDataSetChanged, so the recount works from the already
                    // edited list entry.
                    fragment.countAfterDiscount()
                }
            }).show()
    }
}
