/*
 * Asks for confirmation before delivery and calls makeSureDeliver on the activity only when the
 * user confirms.
 */
package com.talvanix.supersend.activity.view.minetask

import android.widget.TextView

import com.talvanix.supersend.minterface.CommonDialogInterface

//确认发货点击
internal class ConfirmDeliverClickHandler(
    private val activity: ProcessSurveyDeliverGoodsActivity
) : Function1<TextView, Unit> {

    override fun invoke(btnConfirmDeliver: TextView) {
        // Status 8 returns silently, with no dialog or toast, unlike the cancel handler.
        if (activity.status == 8) {
            return
        }
        activity.dialogModel.showCommonDialog("是否确认发货", object : CommonDialogInterface {
            override fun confirm() {
                activity.makeSureDeliver()
            }
        })
    }
}
