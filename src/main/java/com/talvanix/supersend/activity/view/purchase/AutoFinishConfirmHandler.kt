/*
 * Confirmation action for a TextView: a tap opens a common dialog, and the activity's two
 * follow-up calls run only when the user confirms.
 */
package com.talvanix.supersend.activity.view.purchase

import android.widget.TextView
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.minterface.CommonDialogInterface

internal class AutoFinishConfirmHandler(
    private val activity: ProcessSurveyPurchaseDetailActivity
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        val dialogModel = DialogModel(activity)
        dialogModel.showCommonDialog("“确定完成此订单的自动做账？\n确定以后，不能继续自动做账", object : CommonDialogInterface {
            override fun confirm() {
                // Order matters here: editDeleteProductStatus runs before sureSelect.
                activity.editDeleteProductStatus()
                activity.sureSelect()
            }
        })
    }
}
