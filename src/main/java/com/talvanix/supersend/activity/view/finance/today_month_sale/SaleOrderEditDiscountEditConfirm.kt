/*
 * Writes the dialog's two fields back into the discount entry at index p, both trimmed. It then
 * redraws the discount list and recomputes the discounted total.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.widget.EditText

import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class SaleOrderEditDiscountEditConfirm(private val listener: SaleOrderEditDiscountEditListener, private val p: Int) : ActionConfirmEditText2Dialog.OnClickListener {
    override fun onClick(etContent1: EditText, etContent2: EditText) {
        listener.activity.discountList[p].priceDiscountRemark = etContent1.text.toString().trim()
        // The amount is stored as a trimmed string, and no numeric parsing happens at this point.
        listener.activity.discountList[p].priceDiscount = etContent2.text.toString().trim()
        listener.discountAdapter.notifyDataSetChanged()
        listener.activity.countAfterDiscount()
    }
}
