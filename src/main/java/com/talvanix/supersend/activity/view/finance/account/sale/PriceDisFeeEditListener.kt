/*
 * Edits the remark and price of one entry in the fragment's priceDisFeeList. The list index comes
 * from the tapped adapter position, and that entry's current values prefill a two-field dialog. On
 * confirm, the trimmed texts replace both fields, the adapter redraws, and countAfterDiscount
 * recomputes the final amount so that the total reflects the change.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.view.View
import android.widget.EditText
import com.talvanix.supersend.adapter.TextDeleteDiscountFeeAdapter
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

internal class PriceDisFeeEditListener(
    private val fragment: SaleAccountFragment,
    private val otherAdapter: TextDeleteDiscountFeeAdapter
) : TextDeleteDiscountFeeAdapter.OnItemEditListener {

    /**
     * With four entries, position 1 maps to index 2, because the index is computed as size minus
     * position minus one.
     */
    override fun onItemClick(view: View, position: Int) {
        // adapter positions run in reverse list order
        val i = fragment.priceDisFeeList.size - position - 1
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改备注和金额")
            .setTitle1("  备注：")
            .setTitle2("  金额：")
            .setContent1(fragment.priceDisFeeList[i].priceRemark)
            .setContent2(fragment.priceDisFeeList[i].price)
            .setInputType2Number().setDigist2("0123456789.-")
            .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener {
                override fun onClick(etContent1: EditText, etContent2: EditText) {
                    fragment.priceDisFeeList[i].priceRemark = etContent1.text.toString().trim()
                    fragment.priceDisFeeList[i].price = etContent2.text.toString().trim()
                    otherAdapter.notifyDataSetChanged()
                    fragment.countAfterDiscount()
                }
            }).show()
    }
}
