/*
 * Fetches and deletes draft orders over HTTP for a drafts screen and reports the results through
 * the view contract. The constructor takes the activity as both view and Context and registers
 * itself with it, so both fields are set before any request runs. Each request reads the stored
 * user's baseToken, posts a JSON body through OkHttpUtil and passes the outcome to mView, whose
 * calls are skipped if it is null.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context

import com.google.gson.Gson
import com.talvanix.supersend.activity.controller.DraftsContract
import com.talvanix.supersend.activity.view.drafts.DraftsActivity
import com.talvanix.supersend.bean.DraftsBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONObject

class DraftsPresenter(view: DraftsActivity) : DraftsContract.presenter {

    /**
     * num is not sent to the server; it is only handed back to deleteDraftSucceed so the view
     * knows which row to drop.
     */
    override fun requestDeleteDraft(num: Int, id: String) {

        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        jsonObject.put("orderId", id)
        OkHttpUtil.getInstance().postJson(ApiConfig.deleteOrder, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("DraftsActivity", "data:"+data.toString())
                mView?.deleteDraftSucceed(num)
            }
            override fun onError(meg: String?) {
                Logger.d("DraftsActivity", "error:"+meg)
                // A failed delete only shows a generic toast; the view is not told, so its list
                // stays unchanged.
                KeyInterface.ERROR.toast()
            }
        })
    }

    var mView: DraftsContract.view? = null
    val gson = Gson()
    var context: Context? = null

    init {
        this.mView = view
        this.context = view
        view.setPresenter(this)
    }

    override fun start() {

    }

    override fun requestData(page: Int, size: Int, contractId: String) {
        val user = UserDbService.getInstance(context!!).user
        val jsonObject = JSONObject()
        // Users without rightGlobalDistribute are filtered by their own id as sendUserId, while
        // users with the flag send no such filter.
        if (!user.rightGlobalDistribute) {
            jsonObject.put("sendUserId", user.id)
        }
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("contractId", contractId)
        jsonObject.put("orderStatus", 1)
        Logger.d("drafts", "json:" + jsonObject.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getOrder, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("drafts", "获取数据成功:" + data.toString())
                // Gson maps the whole response body onto DraftsBean.
                val bean = gson.fromJson(data.toString(), DraftsBean::class.java)
                mView?.getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("drafts", "获取数据失败:" + meg)
                mView?.getDataFailed()
            }
        })
    }
}
