/*
 * Loads paged messages for the stored user and marks single messages as read, posting JSON through
 * OkHttpUtil and reporting to the MessageFragment passed in. Each request reads the user from
 * UserDbService at call time to get the token and id, so a user must already be stored. Unlike the
 * other presenters here, the class only implements its contract and does not extend BasePresenter.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context
import com.google.gson.Gson
import com.talvanix.supersend.activity.controller.MessageContract
import com.talvanix.supersend.activity.view.message.MessageFragment
import com.talvanix.supersend.bean.MessageBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONObject

class MessagePresenter(var mView: MessageFragment) : MessageContract.Presenter {

    /**
     * The !! throws if the fragment has no context yet, so the presenter must be built after the
     * fragment is attached.
     */
    var context: Context = mView.context!!//上下文
    var gson: Gson

    init {
        gson = Gson()
        mView.setPresenter(this)
        BasePresenter(mView.context!!)
    }

    override fun start() {}


    override fun requestMessage(page: Int, size: Int, category: String?) {

        val user = UserDbService.getInstance(context).user

        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("acceptUserId", user.id)//接受方userId
        json.put("page", page)//页码
        json.put("size", size)//每页条数
        // With a null category, org.json removes the key instead of storing null, so the body then
        // carries no category entry.
        json.put("category", category)//分类
        json.put("userType", "2")//用戶分类
        // The log reparses the body into a separate object and removes baseToken from that copy
        // only. The token stays out of the log while the body that is sent still holds it.
        Logger.d("message", "request message json:" + JSONObject(json.toString()).apply { remove("baseToken") })

        OkHttpUtil.getInstance().postJson(ApiConfig.getMessage, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("message", "request message succeed:" + data)
                val bean: MessageBean? = gson.fromJson<MessageBean>(data.toString(), MessageBean::class.java)
                // A null parse result is dropped silently: the view receives neither the success
                // nor the failure callback.
                if (bean != null) {
                    mView.getMessageSucceed(bean)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("message", "request message error:" + meg)
                mView.getMessageFailed()
            }
        })
    }

    override fun setMessageHaveRead(message_id: Int) {
        val json = JSONObject()
        val user = UserDbService.getInstance(context).user
        json.put("baseToken", user.baseToken)
        json.put("messageId", message_id)

        OkHttpUtil.getInstance().postJson(ApiConfig.setMessageHaveRead, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("message", "data:" + data)
            }

            override fun onError(meg: String?) {
                Logger.d("message", "error:" + meg)
                // A failed read mark reuses the list failure callback; on success the result is
                // only logged and the view is not told.
                mView.getMessageFailed()
            }
        })
    }

}
