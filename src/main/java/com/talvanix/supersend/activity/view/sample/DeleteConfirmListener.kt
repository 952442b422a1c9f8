/*
 * Handles the confirm callback of the delete prompt by calling requestDelete on the activity held
 * by the action.
 */
package com.talvanix.supersend.activity.view.sample

import com.talvanix.supersend.minterface.CommonDialogInterface

//确认
class DeleteConfirmListener(private val action: DeleteAction) : CommonDialogInterface {
    override fun confirm() {
        action.activity.requestDelete()
    }

}
