/*
 * Adds a user-typed option to handRequestList as the single selected entry, clearing selection on
 * every existing entry first, then refreshes handAdapter when it is set.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.widget.EditText
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditTextDialog

class ProductStockHandRequireAddConfirmListener(private val owner: ProductStockHandRequireAddClickListener)
    : ActionConfirmEditTextDialog.OnClickListener {
    override fun onClick(etContent: EditText) {
        //增加选中的，去掉之前选中的，都以这个列表为准
        owner.activity.handRequestList.forEach {
            it.isSelected = false
        }
        // The raw EditText string is stored, so empty input also becomes an entry.
        owner.activity.handRequestList.add(SelectedBean(etContent.text.toString(), true))
        //刷新列表
        owner.activity.handAdapter?.notifyDataSetChanged()
    }

}
