/*
 * Edits the remark and amount of one entry in the fragment's priceDisFeeList through a two-field
 * dialog. Confirming overwrites that entry's priceRemark and price with the trimmed inputs,
 * refreshes the adapter and asks the fragment to recompute totals with countAfterDiscount.
 */
package com.talvanix.supersend.activity.view.finance.account.product

import android.view.View
import android.widget.EditText

import com.talvanix.supersend.adapter.TextDeleteDiscountFeeAdapter
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class PriceDisFeeEditListener(
    private val fragment: FactoryAccountFragment,
    private val adapter: TextDeleteDiscountFeeAdapter
) :
    TextDeleteDiscountFeeAdapter.OnItemEditListener {
    override fun onItemClick(view: View, position: Int) {
        // adapter positions count from the end of the list
        val realPosition = fragment.priceDisFeeList.size - position - 1
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改备注和金额")
            .setTitle1("  备注：")
            .setTitle2("  金额：")
            .setContent1(fragment.priceDisFeeList[realPosition].priceRemark)
            .setContent2(fragment.priceDisFeeList[realPosition].price)
            .setInputType2Number()
            .setDigist2("0123456789.-")
            .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener {
                override fun onClick(etContent1: EditText, etContent2: EditText) {
                    fragment.priceDisFeeList[realPosition].priceRemark = etContent1.text.toString().trim()
                    fragment.priceDisFeeList[realPosition].price = etContent2.text.toString().trim()
                    // The entry is updated before the redraw and the recount, so both see the
                    // edited values; an empty amount is stored as an empty string.
                    adapter.notifyDataSetChanged()
                    fragment.countAfterDiscount()
                }
            })
            .show()
    }
}
