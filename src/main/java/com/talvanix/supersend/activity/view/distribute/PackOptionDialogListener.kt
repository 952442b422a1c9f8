/*
 * Appends the typed text to packRequestList as the only selected option by deselecting existing
 * entries first, then redraws the pack adapter.
 */
package com.talvanix.supersend.activity.view.distribute

import android.widget.EditText
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditTextDialog

class PackOptionDialogListener internal constructor(private val owner: PackOptionClickListener) :
        ActionConfirmEditTextDialog.OnClickListener {

    override fun onClick(etContent: EditText) {
        for (selectedBean in owner.activity.packRequestList) {
            selectedBean.isSelected = false
        }
        owner.activity.packRequestList.add(SelectedBean(etContent.text.toString(), true))
        // When packAdapter is null the list still changes but nothing is redrawn.
        owner.activity.packAdapter?.notifyDataSetChanged()
    }

}
