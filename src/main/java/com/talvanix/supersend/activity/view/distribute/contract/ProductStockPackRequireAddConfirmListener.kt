/*
 * Adds a user-typed option to packRequestList as the single selected entry, clearing selection on
 * every existing entry first, then refreshes packAdapter when it is set.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.widget.EditText
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditTextDialog

class ProductStockPackRequireAddConfirmListener(private val owner: ProductStockPackRequireAddClickListener)
    : ActionConfirmEditTextDialog.OnClickListener {
    override fun onClick(etContent: EditText) {
        owner.activity.packRequestList.forEach {
            it.isSelected = false
        }
        // The raw EditText string is stored, so empty input also becomes an entry.
        owner.activity.packRequestList.add(SelectedBean(etContent.text.toString(), true))
        //刷新列表
        owner.activity.packAdapter?.notifyDataSetChanged()
    }

}
