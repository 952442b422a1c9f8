/*
 * Sends GET and JSON POST requests through a lazily created singleton and passes each answer to an
 * HttpCallBack on the main thread. Both request forms meet in execute. It adds the stored token
 * headers, calls onstart on the calling thread, enqueues the call and posts the outcome through a
 * main-looper Handler. A failed connection or a non-JSON body reports KeyInterface.ERROR, and an
 * HTTP error status reports the response message. A JSON object body goes to onSuccess whole.
 */
package com.talvanix.supersend.utils

import android.os.Handler
import android.os.Looper
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Second HTTP helper, for answers that are not read through OkHttpUtil's envelope handling: the
 * whole response body, parsed as JSON, goes to onSuccess (the caller reads "state", "data" etc.
 * itself). Same client settings and token header as OkHttpUtil; callbacks run on the main thread.
 */
class OkHttpUtil2 private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Timeouts reuse OkHttpUtil.TIMEOUT in milliseconds, and retries on connection failure are
     * off, so a dropped connection reaches onError.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectTimeout(OkHttpUtil.TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(OkHttpUtil.TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(OkHttpUtil.TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .build()

    fun postJson(url: String, json: String, callBack: HttpCallBack) {
        postJson(url, json, null, callBack)
    }

    /** Posts JSON with extra request headers. */
    fun postJson(url: String, json: String, headers: Map<String, String>?, callBack: HttpCallBack) {
        val builder = Request.Builder().url(url).post(RequestBody.create(OkHttpUtil.JSON, json))
        // header() replaces any earlier value of the same name, and execute runs after this. So an
        // X-Access-Token passed here is overwritten whenever a stored token exists.
        headers?.forEach { (name, value) -> builder.header(name, value) }
        execute(builder, callBack)
    }

    fun getJson(url: String, callBack: HttpCallBack) {
        execute(Request.Builder().url(url).get(), callBack)
    }

    private fun execute(builder: Request.Builder, callBack: HttpCallBack) {
        val token = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user?.mallBaseToken
        // Both headers are added only when the token is non-empty; otherwise the request goes out
        // without them.
        if (token != null && token.isNotEmpty()) {
            builder.header("X-Access-Token", token).header("device", KeyInterface.EQUIPMENT)
        }
        val request = builder.build()
        Logger.v("url", request.url().toString())
        callBack.onstart()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                handler.post { callBack.onError(KeyInterface.ERROR) }
            }

            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    val message = response.message()
                    response.close()
                    handler.post { callBack.onError(message) }
                    return
                }
                // The body is read on OkHttp's thread, because reading blocks, and only the text
                // is handed to the main thread.
                val body = response.body()?.string() ?: ""
                handler.post {
                    val json = try {
                        JSONObject(body)
                    } catch (e: JSONException) {
                        null
                    }
                    if (json == null) {
                        callBack.onError(KeyInterface.ERROR)
                    } else {
                        // A JSONException thrown inside onSuccess is only printed, so the caller
                        // gets neither a completed success nor onError for it.
                        try {
                            callBack.onSuccess(json)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        })
    }

    abstract class HttpCallBack {
        fun onstart() {}

        @Throws(JSONException::class)
        abstract fun onSuccess(data: JSONObject)

        abstract fun onError(meg: String?)
    }

    companion object {
        private val sInstance: OkHttpUtil2 by lazy { OkHttpUtil2() }

        fun getInstance(): OkHttpUtil2 = sInstance
    }
}
