/*
 * Opens a two-field dialog to edit the remark and amount of one entry in the fragment's
 * discountList. On confirm, it writes the trimmed input back to that entry, refreshes the adapter
 * and has the fragment recompute its totals through countAfterDiscount.
 */
package com.talvanix.supersend.activity.view.finance.account.product

import android.view.View
import android.widget.EditText

import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class DiscountEditListener(
    private val fragment: FactoryAccountFragment,
    private val adapter: TextDeleteDiscountAdapter
) :
    TextDeleteDiscountAdapter.OnItemEditListener {
    override fun onItemClick(view: View, position: Int) {
        // adapter positions count from the end of the list
        val realPosition = fragment.discountList.size - position - 1
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改退款备注和金额")
            .setTitle1("费用备注：")
            .setTitle2("    金额：")
            .setContent1(fragment.discountList[realPosition].priceDiscountRemark)
            .setContent2(fragment.discountList[realPosition].priceDiscount)
            .setInputType2Number()
            .setDigist2("0123456789.-")
            .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener {
                override fun onClick(etContent1: EditText, etContent2: EditText) {
                    // Both values are stored as trimmed strings; nothing here parses or checks the
                    // amount before countAfterDiscount uses the list.
                    fragment.discountList[realPosition].priceDiscountRemark =
                        etContent1.text.toString().trim()
                    fragment.discountList[realPosition].priceDiscount =
                        etContent2.text.toString().trim()
                    adapter.notifyDataSetChanged()
                    fragment.countAfterDiscount()
                }
            })
            .show()
    }
}
