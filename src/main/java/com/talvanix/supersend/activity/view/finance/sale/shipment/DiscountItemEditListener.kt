/*
 * Lets the user edit one discount entry of the sale shipment fragment in a two-field dialog,
 * opened when the discount adapter reports a row tap. The tapped row is mapped back to its index
 * in fragment.discountList, and the dialog is prefilled from that entry. On confirm, the entry is
 * overwritten in place, the adapter is refreshed and the fragment recounts.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.view.View
import android.widget.EditText

import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class DiscountItemEditListener(private val fragment: SaleShipmentFragment,
                                                private val discountAdapter: TextDeleteDiscountAdapter): TextDeleteDiscountAdapter.OnItemEditListener {
    /**
     * For example, with 3 discounts a tap on row 0 maps to pos 2, the last list entry; pos is
     * fixed when the dialog opens and reused on confirm.
     */
    override fun onItemClick(view: View, position: Int) {
        // the adapter lists the discounts in reverse order
        val pos = fragment.discountList.size - position - 1
        ActionConfirmEditText2Dialog(fragment.activity!!)
            .setTitle("修改退款备注和金额")
            .setTitle1("费用备注：")
            .setTitle2("    金额：")
            .setContent1(fragment.discountList[pos].priceDiscountRemark)
            .setContent2(fragment.discountList[pos].priceDiscount)
            .setInputType2Number()
            .setDigist2("0123456789.-")
            .setOnClickListener(object : ActionConfirmEditText2Dialog.OnClickListener{
                override fun onClick(etContent1: EditText, etContent2: EditText) {
                    // Both fields are trimmed and stored as text, so an empty field stores an
                    // empty string; the character set given to setDigist2 includes the minus sign,
                    // so a negative amount can be entered.
                    fragment.discountList[pos].priceDiscountRemark = etContent1.text.toString().trim()
                    fragment.discountList[pos].priceDiscount = etContent2.text.toString().trim()
                    discountAdapter.notifyDataSetChanged()
                    // Runs after the adapter refresh, so both the list and the fragment's recount
                    // see the edited entry.
                    fragment.countAfterDiscount()
                }
            }).show()
    }
}
