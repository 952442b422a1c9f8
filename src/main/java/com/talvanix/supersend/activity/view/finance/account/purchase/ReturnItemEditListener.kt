/*
 * Lets the user edit the remark and amount of a tapped returnList entry in a two-field dialog
 * prefilled from that entry. On confirm the trimmed texts replace priceReturnRemark and
 * priceReturn. The adapter handed to the constructor is then refreshed, and countAfterDiscount
 * recomputes the totals.
 */
package com.talvanix.supersend.activity.view.finance.account.purchase

import android.view.View
import android.widget.EditText

import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

/**
 * “退款”条目点击监听
 */
class ReturnItemEditListener(private val fragment: PurchaseAccountFragment, private val returnRemarkAdapter: TextDeleteReturnAdapter) : TextDeleteReturnAdapter.OnItemEditListener {

    /**
     * 点击事件
     * @param view 点击的view
     * @param position 点击的条目位置
     */
    override fun onItemClick(view: View, position: Int) {
        // Rows are listed in reverse: with 2 entries, position 0 maps to index 1 and position 1
        // maps to index 0.
        val i = fragment.returnList.size - position - 1

        // fragment.activity!! throws if the fragment is no longer attached to an activity when the
        // row is tapped.
        ActionConfirmEditText2Dialog(fragment.activity!!)
                .setTitle("修改退款备注和金额")
                .setTitle1("费用备注：")
                .setTitle2("    金额：")
                .setContent1(fragment.returnList[i].priceReturnRemark)
                .setContent2(fragment.returnList[i].priceReturn)
                .setInputType2Number().setDigist2("0123456789.-")
                .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener {
                    override fun onClick(etContent1: EditText, etContent2: EditText) {
                        fragment.returnList[i].priceReturnRemark = etContent1.text.toString().trim()
                        fragment.returnList[i].priceReturn = etContent2.text.toString().trim()
                        returnRemarkAdapter.notifyDataSetChanged()
                        fragment.countAfterDiscount()   //重新计算最终金额
                    }
                }).show()
    }
}
