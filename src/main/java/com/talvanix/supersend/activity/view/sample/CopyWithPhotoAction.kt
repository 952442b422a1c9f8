/*
 * Serves as a click handler that takes a TextView. It closes the more-functions panel and opens a
 * yes/no dialog asking whether to copy the colour number and the image together. Both dialog
 * callbacks report back to the activity's executeCopyWithPhoto.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

//点击复制，先询问是否同时复制色号以及图片
class CopyWithPhotoAction(val activity: SampleDetailActivity) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // The panel is hidden before the dialog appears, so it is already closed whichever answer
        // follows.
        activity.findViewById<RelativeLayout>(R.id.moreFunctionLayout).visibility = View.GONE
        ActionConfirmExplainDialog.newInstance().build(activity, "提示", "是否同时复制色号以及图片？", "是", "否")
                .setOnClickListener(CopyWithPhotoClickListener(this))
                .setOnCancelListener(CopyWithPhotoCancelListener(this))
                .show()
    }

}
