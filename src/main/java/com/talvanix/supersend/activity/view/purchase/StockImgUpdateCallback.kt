/*
 * Callback for the image update request: both outcomes are logged under the tag "test" and shown
 * to the user as a toast.
 */
package com.talvanix.supersend.activity.view.purchase

import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONObject

internal class StockImgUpdateCallback : OkHttpUtil.HttpCallBack {
    override fun onSuccess(data: JSONObject) {
        Logger.d("test", "请求更新图片 data:" + data.toString())
        toast("更新图片成功")
    }

    override fun onError(meg: String?) {
        Logger.d("test", "请求更新图片 error:" + meg)
        // The error message is only logged, and the user sees the generic KeyInterface.ERROR text.
        toast(KeyInterface.ERROR)
    }
}
