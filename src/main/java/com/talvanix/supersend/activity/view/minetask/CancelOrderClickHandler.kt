/*
 * Cancels the activity's current order after the user confirms, then reloads the screen. A status
 * of 8 stops the flow with a toast before any dialog appears. On confirm, it posts the user's
 * baseToken and the orderId as JSON to the cancel endpoint. Success shows a toast and calls
 * requestData, and failure logs the message and shows a generic error toast.
 */
package com.talvanix.supersend.activity.view.minetask

import android.widget.TextView

import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONObject

//订单撤单，操作完成后刷新当前界面
internal class CancelOrderClickHandler(
    private val activity: ProcessSurveyDeliverGoodsActivity
) : Function1<TextView, Unit> {

    override fun invoke(btnVoidOrder: TextView) {
        // The passed button is unused, and the check reads activity.status fresh on each click.
        if (activity.status == 8) {
            "等待跟单撤单入仓".toast()
            return
        }
        activity.dialogModel.showCommonDialog("是否确认撤单", object : CommonDialogInterface {
            override fun confirm() {
                val json = JSONObject()
                json.put("baseToken", UserDbService.getInstance(activity).user.baseToken)
                json.put("orderId", activity.orderId)

                // The request is sent only inside confirm, so dismissing the dialog sends nothing.
                OkHttpUtil.getInstance().postJson(ApiConfig.requestCancelOrder, json.toString(),
                    object : OkHttpUtil.HttpCallBack {
                        override fun onSuccess(data: JSONObject) {
                            Logger.d("ProcessSurveyDeliverGoodsActivity", "data:" + data.toString())
                            ToastUtils.showShort(MyApplication.getMyApplicationContext(), "已撤单")
                            activity.requestData()
                        }

                        override fun onError(meg: String?) {
                            Logger.d("ProcessSurveyDeliverGoodsActivity", "error:$meg")
                            // The server message is only logged; the user sees the fixed
                            // KeyInterface.ERROR text.
                            ToastUtils.showShort(
                                activity,
                                KeyInterface.ERROR
                            )
                        }
                    })
            }
        })
    }
}
