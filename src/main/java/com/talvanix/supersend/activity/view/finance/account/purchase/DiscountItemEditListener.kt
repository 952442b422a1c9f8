/*
 * Lets the user edit the remark and amount of a tapped discountList entry through a two-field
 * dialog. The dialog's second field takes numeric input limited to digits, dot and minus. The
 * display position becomes a list index and the dialog is prefilled from that entry. On confirm
 * the entry is overwritten, rvDiscount is redrawn and countAfterDiscount recomputes the totals.
 */
package com.talvanix.supersend.activity.view.finance.account.purchase

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText

import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

/**
 * “折扣”条目点击监听
 */
class DiscountItemEditListener(private val fragment: PurchaseAccountFragment) : TextDeleteDiscountAdapter.OnItemEditListener {

    /**
     * 点击事件
     * @param view 点击的view
     * @param position 点击的条目位置
     */
    override fun onItemClick(view: View, position: Int) {
        // Rows are shown in reverse list order: with 3 entries, position 0 maps to index 2.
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
                        // Both fields are trimmed and stored as text, so an amount typed as " 1.5
                        // " is kept as "1.5".
                        fragment.discountList[i].priceDiscountRemark = etContent1.text.toString().trim()
                        fragment.discountList[i].priceDiscount = etContent2.text.toString().trim()

                        val rvDiscount = fragment.view!!.findViewById<RecyclerView>(R.id.rvDiscount)
                        rvDiscount.adapter!!.notifyDataSetChanged()
                        fragment.countAfterDiscount()   //重新计算最终金额
                    }
                }).show()
    }
}
