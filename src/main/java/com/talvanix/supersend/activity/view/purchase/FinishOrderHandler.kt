/*
 * Button action that asks for confirmation before finishing the order, sending the request only
 * from confirm().
 */
package com.talvanix.supersend.activity.view.purchase

import android.widget.Button
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.minterface.CommonDialogInterface

internal class FinishOrderHandler(
    private val activity: ProcessSurveyPurchaseDetailActivity
) : (Button) -> Unit {
    override fun invoke(view: Button) {
        // A fresh DialogModel is built on every tap, so no dialog state carries over between taps.
        val dialogModel = DialogModel(activity)
        dialogModel.showCommonDialog("完成此订单后 采购将会结束，不能继续采购操作", object : CommonDialogInterface {
            override fun confirm() {
                activity.requestFinishOrder()
            }
        })
    }
}
