/*
 * Saves the activity's data when the user confirms the warning dialog opened by the save button
 * handler.
 */
package com.talvanix.supersend.activity.view.distribute

import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

class SaveConfirmListener(private val buttonListener: SaveButtonClickLambda)  : ActionConfirmExplainDialog.OnClickListener {

    override fun onClick() {
        buttonListener.activity.saveData()
    }
}
