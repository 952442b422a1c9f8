/*
 * Opens a two-field dialog for editing the remark and amount of a tapped expense row. The fields
 * are prefilled from the activity's return list, and the typed values go to
 * ExpenseEditConfirmListener.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View

import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class ExpenseEditListener(val activity: ReturnOrderEditActivity, val expensesAdapter: TextDeleteReturnAdapter) : TextDeleteReturnAdapter.OnItemEditListener {
    override fun onItemClick(view: View, position: Int) {
        // Rows map to the list in reverse order. For example, with 3 entries, position 0 gives
        // index 2 and position 2 gives index 0.
        val index = activity.returnList.size - position - 1
        ActionConfirmEditText2Dialog(activity)
                .setTitle("修改退款备注和金额")
                .setTitle1("费用备注：")
                .setTitle2("    金额：")
                .setContent1(activity.returnList[index].priceReturnRemark)
                .setContent2(activity.returnList[index].priceReturn)
                .setInputType2Number()
                .setDigist2("0123456789.-")
                .setOnClickListener(ExpenseEditConfirmListener(this, index))
                .show()
    }

}
