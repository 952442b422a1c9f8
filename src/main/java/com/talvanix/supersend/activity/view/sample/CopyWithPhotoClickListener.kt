/*
 * Handles the confirm callback of the copy prompt by passing true to executeCopyWithPhoto,
 * reaching the activity through the held action.
 */
package com.talvanix.supersend.activity.view.sample

import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

//是，是否同时复制图片和色号
class CopyWithPhotoClickListener(private val action: CopyWithPhotoAction) : ActionConfirmExplainDialog.OnClickListener {
    override fun onClick() {
        action.activity.executeCopyWithPhoto(true)
    }
}
