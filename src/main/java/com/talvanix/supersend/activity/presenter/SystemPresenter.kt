/*
 * Saves and reads back per-key default values on the server. setDefault wraps the key and value in
 * a PublicDefaultBean, serializes it with Gson and posts it, only logging the outcome. getDefault
 * posts a JSON object holding just the key and passes the response to a DefaultListener. Both
 * calls go through the shared OkHttpUtil instance and return before the server answers.
 */
package com.talvanix.supersend.activity.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvanix.supersend.bean.PublicDefaultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONObject

object SystemPresenter {
    private val gson = Gson()

    private inline fun <reified T: Any> gsonType() = object: TypeToken<T>() {}.type

    /**
     * The value is serialized through the bean, so it must be something Gson can turn into JSON;
     * callers get no success or error signal.
     */
    fun <T> setDefault(key: String, obj: T) {
        val bean = PublicDefaultBean<T>()
        bean.key = key
        bean.value = obj
        val json = gson.toJson(bean)
        Logger.d("test", "存储默认上次的数据 json:$json")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveSystemDefault, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "存储默认上次的数据 data:$data")
            }

            override fun onError(meg: String?) {
                Logger.d("test", "存储默认上次的数据 error:$meg")
            }

        })
    }

    /**
     * The listener receives the whole response object as a string, not only the stored value. On
     * error it is never called, so a caller waiting on it gets no answer.
     */
    fun getDefault(key: String, mDefaultListener: DefaultListener?) {
        val json = JSONObject()
        json.put("key", key)
        Logger.d("test", "获取上次的数据 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetSystemDefault, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取上次的数据 data:$data")
                mDefaultListener?.get(data.toString())
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取上次的数据 error:$meg")

            }

        })
    }

    interface DefaultListener {
        fun get(json: String)
    }
}
