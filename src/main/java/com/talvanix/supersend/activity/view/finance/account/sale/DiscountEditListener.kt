/*
 * Lets the user edit one entry of the fragment's discountList through a two-field dialog. The
 * tapped row position is turned into a list index, and the dialog is prefilled with that entry's
 * remark and amount. Confirming writes both trimmed texts back into the same entry. The adapter
 * then redraws and countAfterDiscount recomputes the final amount, so the recomputation runs after
 * the list already holds the new values.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.view.View
import android.widget.EditText
import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

internal class DiscountEditListener(
    private val fragment: SaleAccountFragment,
    private val discountAdapter: TextDeleteDiscountAdapter
) : TextDeleteDiscountAdapter.OnItemEditListener {

    /**
     * With three entries, position 0 maps to index 2 and position 2 maps to index 0.
     */
    override fun onItemClick(view: View, position: Int) {

        // adapter positions run in reverse list order
        val i = fragment.discountList.size - position - 1
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改退款备注和金额")
            .setTitle1("费用备注：")
            .setTitle2("    金额：")
            .setContent1(fragment.discountList[i].priceDiscountRemark)
            .setContent2(fragment.discountList[i].priceDiscount)
            .setInputType2Number().setDigist2("0123456789.-")
            .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener {
                override fun onClick(etContent1: EditText, etContent2: EditText) {
                    fragment.discountList[i].priceDiscountRemark =
                        etContent1.text.toString().trim()
                    fragment.discountList[i].priceDiscount =
                        etContent2.text.toString().trim()
                    discountAdapter.notifyDataSetChanged()
                    fragment.countAfterDiscount() //计算最终金额
                }
            }).show()
    }
}
