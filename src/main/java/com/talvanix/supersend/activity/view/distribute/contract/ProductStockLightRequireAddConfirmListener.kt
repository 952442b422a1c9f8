/*
 * Adds a user-typed option to lightRequestList as the single selected entry, clearing selection on
 * every existing entry first, then refreshes lightAdapter when it is set.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.widget.EditText
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditTextDialog

class ProductStockLightRequireAddConfirmListener(private val owner: ProductStockLightRequireAddClickListener)
    : ActionConfirmEditTextDialog.OnClickListener {
    override fun onClick(etContent: EditText) {
        owner.activity.lightRequestList.forEach {
            it.isSelected = false
        }
        // The raw EditText string is stored, so empty input also becomes an entry.
        owner.activity.lightRequestList.add(SelectedBean(etContent.text.toString(), true))
        //刷新列表
        owner.activity.lightAdapter?.notifyDataSetChanged()
    }

}
