/*
 * Applies the two fields of the edit dialog to one returnList entry, then refreshes the fee list
 * and recomputes the discounted total.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.widget.EditText
import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class RemarkAmountEditListener (private val listener: ReturnItemEditListener, private val p: Int):ActionConfirmEditText2Dialog.OnClickListener{
    override fun onClick(etContent1: EditText, etContent2: EditText) {
        listener.fragment.returnList[p].priceReturnRemark =
            etContent1.text.toString().trim()
        // The amount is stored as the trimmed string, not parsed; p is the list index already
        // converted by ReturnItemEditListener.
        listener.fragment.returnList[p].priceReturn =
            etContent2.text.toString().trim()
        listener.expensesAdapter.notifyDataSetChanged()
        listener.fragment.countAfterDiscount()
    }

}
