/*
 * Invoked with a LinearLayout it never reads, it builds a confirmation dialog with a title, a
 * message and two button labels, then shows it.
 */
package com.talvanix.supersend.activity.view.minetask

import android.widget.LinearLayout

import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog

// 重新派单确认
internal class ActionConfirmHandler(
    private val activity: ProcessSurveyDeliverGoodsActivity
) : Function1<LinearLayout, Unit> {

    override fun invoke(actionConfirmExplain: LinearLayout) {
        ActionConfirmExplainDialog().build(activity, "重新派单", "重新派单后原任务将会自动删除", "确认", "取消")
            .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                override fun onClick() {
                    // The re-dispatch request runs only from the dialog's click callback, never
                    // when the dialog opens.
                    activity.requestReOrder()
                }
            }).show()
    }
}
