/*
 * Edits one refund entry in the fragment's returnList, changing its remark and amount through a
 * prefilled two-field dialog. The tapped row position is mapped to a list index. On confirm, the
 * trimmed texts are written into that entry, the adapter redraws, and the fragment recomputes its
 * final amount.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.view.View
import android.widget.EditText
import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

internal class ReturnEditListener(
    private val fragment: SaleAccountFragment,
    private val returnRemarkAdapter: TextDeleteReturnAdapter
) : TextDeleteReturnAdapter.OnItemEditListener {

    override fun onItemClick(view: View, position: Int) {
        // adapter positions run in reverse list order
        val i = fragment.returnList.size - position - 1

        ActionConfirmEditText2Dialog(fragment.activity!!).setTitle("修改退款备注和金额").setTitle1("费用备注：").setTitle2("    金额：")
            .setContent1(fragment.returnList[i].priceReturnRemark)
            .setContent2(fragment.returnList[i].priceReturn)
            .setInputType2Number().setDigist2("0123456789.-")
            .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener {
                // Both fields are overwritten even if the user left them unchanged, and an empty
                // amount is stored as an empty string.
                override fun onClick(etContent1: EditText, etContent2: EditText) {
                    fragment.returnList[i].priceReturnRemark = etContent1.text.toString().trim()
                    fragment.returnList[i].priceReturn = etContent2.text.toString().trim()
                    returnRemarkAdapter.notifyDataSetChanged()
                    fragment.countAfterDiscount() //计算最终金额
                }
            }).show()
    }
}
