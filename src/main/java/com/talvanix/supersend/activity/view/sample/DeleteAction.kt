/*
 * Serves as a click handler for the delete entry. It closes the more-functions panel and asks for
 * confirmation through a common dialog, whose confirm listener leads to the activity's
 * requestDelete.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel

//删除
class DeleteAction(val activity: SampleDetailActivity) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        activity.findViewById<RelativeLayout>(R.id.moreFunctionLayout).visibility = View.GONE
        DialogModel(activity).showCommonDialog("是否确认删除", DeleteConfirmListener(this))
    }

}
