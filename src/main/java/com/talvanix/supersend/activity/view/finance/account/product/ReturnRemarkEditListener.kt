/*
 * Edits the remark and amount of one entry in the fragment's returnList through a two-field
 * dialog. On confirm, the trimmed texts become the entry's priceReturnRemark and priceReturn, then
 * the adapter is refreshed and countAfterDiscount recomputes the totals.
 */
package com.talvanix.supersend.activity.view.finance.account.product

import android.view.View
import android.widget.EditText

import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class ReturnRemarkEditListener(
    private val fragment: FactoryAccountFragment,
    private val adapter: TextDeleteReturnAdapter
) :
    TextDeleteReturnAdapter.OnItemEditListener {
    override fun onItemClick(view: View, position: Int) {
        // adapter positions count from the end of the list
        val realPosition = fragment.returnList.size - position - 1
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改退款备注和金额")
            .setTitle1("费用备注：")
            .setTitle2("    金额：")
            .setContent1(fragment.returnList[realPosition].priceReturnRemark)
            .setContent2(fragment.returnList[realPosition].priceReturn)
            .setInputType2Number()
            .setDigist2("0123456789.-")
            .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener {
                override fun onClick(etContent1: EditText, etContent2: EditText) {
                    fragment.returnList[realPosition].priceReturnRemark =
                        etContent1.text.toString().trim()
                    fragment.returnList[realPosition].priceReturn =
                        etContent2.text.toString().trim()
                    // The list entry is changed in place and the adapter only redraws; the amount
                    // is kept as the trimmed text without being converted to a number.
                    adapter.notifyDataSetChanged()
                    fragment.countAfterDiscount()
                }
            })
            .show()
    }
}
