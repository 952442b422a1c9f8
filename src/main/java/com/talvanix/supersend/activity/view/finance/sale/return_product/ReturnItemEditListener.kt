/*
 * Handles taps on a row of the fee-return list: opens a two-field dialog prefilled with that
 * entry's remark and amount, and hands the entry index to RemarkAmountEditListener, which writes
 * the edits back and recomputes totals.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.view.View
import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class ReturnItemEditListener (val fragment: SaleReturnFragment, val expensesAdapter: TextDeleteReturnAdapter): TextDeleteReturnAdapter.OnItemEditListener{
    /**
     * 修改费用项备注和金额点击事件
     */
    override fun onItemClick(view: View, position: Int) {
        // 位置从 returnList 末尾开始计数
        var p = fragment.returnList.size - 1 - position
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改退款备注和金额")
            .setTitle1("费用备注：")
            .setTitle2("    金额：")
            .setContent1(fragment.returnList[p].priceReturnRemark)
            .setContent2(fragment.returnList[p].priceReturn)
            .setInputType2Number()
            .setDigist2("0123456789.-")
            .setOnClickListener(RemarkAmountEditListener(this,p))
            .show()

    }
}
