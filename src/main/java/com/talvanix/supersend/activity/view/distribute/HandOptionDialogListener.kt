/*
 * Appends the typed text to handRequestList as the only selected option by deselecting existing
 * entries first, then redraws the hand adapter.
 */
package com.talvanix.supersend.activity.view.distribute

import android.widget.EditText
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditTextDialog

class HandOptionDialogListener internal constructor(private val owner: HandOptionClickListener) :
        ActionConfirmEditTextDialog.OnClickListener {

    override fun onClick(etContent: EditText) {
        for (selectedBean in owner.activity.handRequestList) {
            selectedBean.isSelected = false
        }
        owner.activity.handRequestList.add(SelectedBean(etContent.text.toString(), true))
        // When handAdapter is null the list still changes but nothing is redrawn.
        owner.activity.handAdapter?.notifyDataSetChanged()
    }

}
