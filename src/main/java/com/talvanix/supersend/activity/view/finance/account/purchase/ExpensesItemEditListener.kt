/*
 * Lets the user edit the remark and amount of a tapped expensesList entry in a two-field dialog.
 * The position is mapped to a list index and the dialog is prefilled from that entry. Confirming
 * overwrites the entry, refreshes the adapter passed in at construction and recomputes the totals
 * via countAfterDiscount.
 */
package com.talvanix.supersend.activity.view.finance.account.purchase

import android.view.View
import android.widget.EditText

import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

/**
 * “费用”条目点击监听
 */
class ExpensesItemEditListener(private val fragment: PurchaseAccountFragment, private val expensesAdapter: TextDeleteExpensesAdapter) : TextDeleteExpensesAdapter.OnItemEditListener {

    /**
     * 点击事件
     * @param view 点击的view
     * @param position 点击的条目位置
     */
    override fun onItemClick(view: View, position: Int) {
        // Reverse mapping: with 5 entries, position 1 maps to index 3.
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
                        fragment.expensesList[i].priceRemark = etContent1.text.toString().trim()
                        fragment.expensesList[i].price = etContent2.text.toString().trim()
                        // The redraw goes through the adapter given to the constructor rather than
                        // a view lookup, and runs only after the entry has been updated.
                        expensesAdapter.notifyDataSetChanged()
                        fragment.countAfterDiscount()   //重新计算最终金额
                    }
                }).show()
    }
}
