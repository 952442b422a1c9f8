/*
 * Appends the typed text to lightRequestList as the only selected option by deselecting existing
 * entries first, then redraws the light adapter.
 */
package com.talvanix.supersend.activity.view.distribute

import android.widget.EditText
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.viewcustom.ActionConfirmEditTextDialog

class LightOptionDialogListener internal constructor(private val owner: LightOptionClickListener) :
        ActionConfirmEditTextDialog.OnClickListener {

    override fun onClick(etContent: EditText) {
        for (selectedBean in owner.activity.lightRequestList) {
            selectedBean.isSelected = false
        }
        owner.activity.lightRequestList.add(SelectedBean(etContent.text.toString(), true))
        // When lightAdapter is null the list still changes but nothing is redrawn.
        owner.activity.lightAdapter?.notifyDataSetChanged()
    }

}
