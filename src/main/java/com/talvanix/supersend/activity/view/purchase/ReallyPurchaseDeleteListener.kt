/*
 * Delete callback for ReallyPurchaseNumAdapter rows: a tap asks for confirmation, then passes that
 * row's record id to the activity's delete request.
 */
package com.talvanix.supersend.activity.view.purchase

import android.view.View
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.adapter.ReallyPurchaseNumAdapter
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.minterface.CommonDialogInterface

internal class ReallyPurchaseDeleteListener(
    private val activity: ProcessSurveyPurchaseDetailActivity
) : ReallyPurchaseNumAdapter.OnItemDeleteLitener {

    override fun onItemClick(view: View, position: Int) {
        val dialogModel = DialogModel(activity)
        dialogModel.showCommonDialog("确认删除", object : CommonDialogInterface {
            override fun confirm() {
                // The row is read from reallyPurchaseNumList only when confirm runs, using the
                // position captured at click time, so the list must still hold that index.
                val contractPurchaseRecordId =
                    activity.reallyPurchaseNumList[position].contractPurchaseRecordId
                activity.requestDeleteReallyPurchaseNum(contractPurchaseRecordId)
            }
        })
    }
}
