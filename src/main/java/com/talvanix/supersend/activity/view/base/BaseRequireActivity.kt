/*
 * Abstract activity on top of BasePhotoActivity. It routes the delete confirmation to an abstract
 * deleteRequire and posts a JSON request for a throw number, passing the result to the abstract
 * getThrowNumSucceed. Subclasses implement both callbacks, and onDestroy also dismisses and drops
 * any delete dialog.
 */
package com.talvanix.supersend.activity.view.base

import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONException
import org.json.JSONObject

abstract class BaseRequireActivity : BasePhotoActivity() {
    var greyNumTypeList: MutableList<String>? = mutableListOf("米", "码", "公斤")
        /**
         * The JVM names are changed so the generated accessors do not clash with the explicit
         * getGreyNumTypeList, getTarget and setTarget below.
         */
        @JvmName("greyNumTypeListP") get
    var target: String? = null
        @JvmName("targetP") get
        @JvmName("targetP") set

    // accessor forms of the two properties above, as subclasses call them
    fun getGreyNumTypeList(): MutableList<String>? = greyNumTypeList
    fun getTarget(): String? = target
    fun setTarget(target: String?) { this.target = target }

    override fun deleteSure(s: String) {
        deleteRequire()
    }

    abstract fun deleteRequire()

    @Throws(JSONException::class)
    fun requestThrowNum(orderId: String, techId: String, s: String) {
        val dataObj = JSONObject()
        // Reads the stored user's baseToken; the body then carries the order id, the technology id
        // and the type string s.
        dataObj.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        dataObj.put("orderId", orderId)
        dataObj.put("technologyId", techId)
        dataObj.put("technologyType", s)

        val okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.getThrowNum, dataObj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("baseRequire", "data:" + data.toString())
                // optString returns an empty string when result is absent, so the callback never
                // gets null from here.
                val throwNum = data.optString("result")
                getThrowNumSucceed(throwNum)
            }

            override fun onError(meg: String?) {
                Logger.d("baseRequire", "error:" + meg)
                // On error only a toast appears; getThrowNumSucceed is not called.
                ToastUtils.showShort(this@BaseRequireActivity, KeyInterface.ERROR)
            }
        })

    }

    abstract fun getThrowNumSucceed(throwNum: String?)

    override fun onDestroy() {
        super.onDestroy()
        if (deleteDialog != null) {
            if (deleteDialog?.isShowing!!) {
                deleteDialog?.dismiss()
            }
            deleteDialog = null
        }
    }

}
