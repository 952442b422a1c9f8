/*
 * Handles the server reply to a product-number check made before a sample is saved. The loading
 * dialog closes first on both paths. When the reply's result is true, a confirmation dialog names
 * productNo, and only its confirm button calls executeSaveSample. Otherwise the save runs at once.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionConfirmExplainDialog
import org.json.JSONObject

internal class ProductNoCheckCallback(private val activity: FillInProductActivity, private val productNo: String) : OkHttpUtil.HttpCallBack {
    override fun onSuccess(data: JSONObject) {
        activity.closeLoadingDialog()
        Logger.d("test", "检测是否已经有此产品编号data:" + data.toString())
        // optBoolean yields false when "result" is absent, so such a reply saves without asking.
        if (data.optBoolean("result")) {
            ActionConfirmExplainDialog().build(activity, "已经存在编号" + productNo + "的样品\n还要重复添加吗?", "", "确认")
                .setOnClickListener(object : ActionConfirmExplainDialog.OnClickListener {
                    override fun onClick() {
                        activity.executeSaveSample()
                    }
                }).show()
        } else {
            activity.executeSaveSample()
        }
    }

    override fun onError(meg: String?) {
        activity.closeLoadingDialog()
        Logger.d("test", "检测是否已经有此产品编号error:" + meg)
        // A failed check shows KeyInterface.ERROR and does not save.
        toast(KeyInterface.ERROR)
    }
}
