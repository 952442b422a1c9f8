/*
 * Opens a two-field edit dialog for a tapped discount row. It first converts the adapter position
 * into a discountList index, and the confirm callback then writes to that index.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.view.View

import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditText2Dialog

class SaleOrderEditDiscountEditListener(val activity: SaleOrderEditActivity, val discountAdapter: TextDeleteDiscountAdapter) : TextDeleteDiscountAdapter.OnItemEditListener {
    override fun onItemClick(view: View, position: Int) {
        // the adapter position counts from the end of the list
        val p = activity.discountList.size - position - 1
        // The dialog is prefilled with the entry's remark and amount. The second field takes
        // numeric input limited to digits, dot and minus, and the confirm callback receives index
        // p.
        ActionConfirmEditText2Dialog(activity).setTitle("修改退款备注和金额").setTitle1("费用备注：")
                .setTitle2("    金额：").setContent1(activity.discountList[p].priceDiscountRemark)
                .setContent2(activity.discountList[p].priceDiscount)
                .setInputType2Number().setDigist2("0123456789.-").setOnClickListener(SaleOrderEditDiscountEditConfirm(this, p)).show()
    }
}
