/*
 * Handles an edit tap on a discount row. It opens a two-field dialog prefilled with that entry's
 * remark and amount, writes the trimmed input back into the fragment's discountList, refreshes the
 * adapter and then calls the fragment's countAfterDiscount.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.view.View

import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class DiscountItemEditListener(
    private val fragment: PurchaseMatchingFragment,
    private val discountAdapter: TextDeleteDiscountAdapter,
) : TextDeleteDiscountAdapter.OnItemEditListener {

    override fun onItemClick(view: View, position: Int) {
        //列表按倒序取下标
        val position1 = fragment.discountList.size - position - 1
        //修改
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改退款备注和金额")
            .setTitle1("费用备注：")
            .setTitle2("    金额：")
            .setContent1(fragment.discountList[position1].priceDiscountRemark)
            .setContent2(fragment.discountList[position1].priceDiscount)
            .setInputType2Number()
            .setDigist2("0123456789.-")
            .setOnClickListener(ActionConfirmEditText2Dialog.OnClickListener { et1, et2 ->
                fragment.discountList[position1].priceDiscountRemark =
                    et1.text.toString().trim()
                // The amount is stored as the trimmed text; the digit filter above allows '.' and
                // '-', so negative amounts can be entered.
                fragment.discountList[position1].priceDiscount =
                    et2.text.toString().trim()
                discountAdapter.notifyDataSetChanged()
                fragment.countAfterDiscount()
            })
            .show()
    }

}
