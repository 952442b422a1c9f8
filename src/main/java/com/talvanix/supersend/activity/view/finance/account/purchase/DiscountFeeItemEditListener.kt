/*
 * Lets the user edit the remark and amount of a tapped priceDisFeeList entry through a two-field
 * dialog. The tapped display position is mapped to a list index, and the dialog is prefilled from
 * that entry. On confirm the entry is overwritten, rvOther is redrawn and countAfterDiscount
 * recomputes the totals.
 */
package com.talvanix.supersend.activity.view.finance.account.purchase

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText

import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.TextDeleteDiscountFeeAdapter
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

/**
 * “折扣”条目点击监听
 */
class DiscountFeeItemEditListener(private val fragment: PurchaseAccountFragment) : TextDeleteDiscountFeeAdapter.OnItemEditListener {

    /**
     * 点击事件
     * @param view 点击的view
     * @param position 点击的条目位置
     */
    override fun onItemClick(view: View, position: Int) {
        // Rows appear in reverse list order: with 4 entries, position 0 maps to index 3 and
        // position 3 maps to index 0.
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
                        // The entry is written before the redraw and the recalculation, so both
                        // see the edited values; the amount is stored as trimmed text.
                        fragment.priceDisFeeList[i].priceRemark = etContent1.text.toString().trim()
                        fragment.priceDisFeeList[i].price = etContent2.text.toString().trim()

                        val rvOther = fragment.view!!.findViewById<RecyclerView>(R.id.rvOther)
                        rvOther.adapter!!.notifyDataSetChanged()
                        fragment.countAfterDiscount()   //重新计算最终金额
                    }
                }).show()
    }
}
