/*
 * Handles the cancel callback of the copy prompt by passing false to executeCopyWithPhoto,
 * reaching the activity through the held action.
 */
package com.talvanix.supersend.activity.view.sample

import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

//否，是否同时复制色号以及图片
class CopyWithPhotoCancelListener(private val action: CopyWithPhotoAction) : ActionConfirmExplainDialog.OnCancelListener {
    override fun onCancel() {
        action.activity.executeCopyWithPhoto(false)
    }

}
