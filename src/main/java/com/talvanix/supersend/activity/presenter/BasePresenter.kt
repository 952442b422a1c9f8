/*
 * Base class for presenters, holding an optional context and shared network helpers. The helpers
 * save and read per-key default values, fetch a key list, and upload up to three images after
 * obtaining an upload token. All calls are asynchronous. Most replies are only logged, except
 * getDefault, which passes a parsed DefaultBean to its listener, and getQiniuToken, which chains
 * into uploadImg on success.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context
import com.google.gson.Gson
import com.talvanix.supersend.bean.DefaultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.service.UpLoadImgService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.OkHttpUtil2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class BasePresenter {

    /**
     * Stays null when the no-argument constructor is used.
     */
    var baseContext: Context? = null

    constructor() {}
    constructor(context: Context) {
        baseContext = context
    }

    //获取key
    fun getKeyList() {
        val json = JSONObject()
        Logger.d("test", "获取key列表 json:" + json)
        // The same empty body goes to the same endpoint twice: once through OkHttpUtil2 with empty
        // callbacks, and once through a new OkHttpUtil instance that logs the reply.
        OkHttpUtil2.getInstance().postJson(ApiConfig.requestSystemDefaultKey, json.toString(), object : OkHttpUtil2.HttpCallBack() {
            override fun onSuccess(data: JSONObject) {
            }

            override fun onError(meg: String?) {
            }
        })
        OkHttpUtil().postJson(ApiConfig.requestSystemDefaultKey, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取key列表 data:" + data.toString())
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取key列表 error:" + meg)
            }
        })
    }


    //存储默认数据
    @Throws(JSONException::class)
    fun setDefault(key: String, value: List<String>) {

        val json = JSONObject()
        json.put("key", key)
        val array = JSONArray()
        for (s in value) {
            array.put(s)
        }
        // With no existing "value" key, accumulate stores the array as is, so key "city" with
        // ["a","b"] sends {"key":"city","value":["a","b"]}.
        json.accumulate("value", array)

        Logger.d("test", "存储默认上次的数据 json:" + json)

        OkHttpUtil().postJson(ApiConfig.requestSaveSystemDefault, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "存储默认上次的数据 data:" + data.toString())
            }

            override fun onError(meg: String?) {
                Logger.d("test", "存储默认上次的数据 error:" + meg)
            }
        })

    }

    //获取默认的上次的数据
    @Throws(JSONException::class)
    fun getDefault(key: String, mDefaultListener: DefaultListener) {
        val json = JSONObject()
        json.put("key", key)

        Logger.d("test", "获取上次的数据 json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestGetSystemDefault, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取上次的数据 data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), DefaultBean::class.java)
                // The listener is called only on success; a failure is just logged, so the caller
                // never hears about it.
                mDefaultListener.get(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取上次的数据 error:" + meg)
            }
        })
    }

    interface DefaultListener {
        fun get(bean: DefaultBean)
    }

    // 获取七牛图片的token
    fun getQiniuToken(bytes: ByteArray?, bytes2: ByteArray?, bytes3: ByteArray?, p: String?, p2: String?, p3: String?) {
        val json = JSONObject()
        // The request body carries only the baseToken of the user stored in the local database.
        json.put("baseToken", UserDbService.getInstance(MyApplication.getMyApplicationContext()).user.baseToken)
        OkHttpUtil.getInstance().postJson(ApiConfig.qiniuImg, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("UpImg", "data:" + data.toString())
                // optString gives an empty string when "result" is missing, and uploadImg still
                // runs with that token.
                val token = data.optString("result")
                uploadImg(token, bytes, bytes2, bytes3, p, p2, p3)

            }

            override fun onError(meg: String?) {
                Logger.d("UpImg", "error:" + meg)
            }
        })
    }

    //上传图片
    fun uploadImg(token: String, bytes: ByteArray?, bytes2: ByteArray?, bytes3: ByteArray?, p: String?, p2: String?, p3: String?) {
        Logger.d("UpImg", "imgurl:" + KeyInterface.qiniuyun + p)
        // Logs the size of the first array, or null when it is absent.
        Logger.d("UpImg", "bytes:" + if (bytes == null) null else bytes!!.size)
        // The three arrays and paths go to the service in the same order, using the application
        // context rather than baseContext.
        UpLoadImgService.startUploadImg(MyApplication.getMyApplicationContext(), token, bytes, bytes2, bytes3, p, p2, p3)

    }
}
