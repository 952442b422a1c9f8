/*
 * Sends JSON POST, form POST and GET requests asynchronously through one OkHttpClient and reports
 * each outcome to an HttpCallBack. Each request method calls OnStart on the caller's thread and
 * enqueues the call. When the call completes it goes to onSuccess or OnError, and both post the
 * callback to the main-thread handler. onSuccess reads the body as a JSON envelope with message,
 * errorCode and state, then either passes on the data object or handles certain error codes
 * itself. Before each request, the client's interceptor reads the stored user and adds token and
 * device headers when a token is present.
 */
package com.talvanix.supersend.utils

import android.os.Handler
import android.os.Looper
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.loginOut
import com.talvanix.supersend.top.toast
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

class OkHttpUtil {

    /**
     * Nullable, but init assigns it, so the !! in the request methods holds for any constructed
     * instance.
     */
    private var client: OkHttpClient? = null

    // 主线程handler 可用于更新UI
    private val handler = Handler(Looper.getMainLooper())

    fun postJson(url: String, json: String, callBack: HttpCallBack) {
        // The string is sent as given, with a UTF-8 JSON content type, and it is not checked to be
        // valid JSON.
        val body = RequestBody.create(JSON, json)
        val request = Request.Builder()
                .url(url)
                .post(body)
                .build()
        Logger.v("url", url)
        // onstart runs synchronously on the calling thread before the call is enqueued, while the
        // other callbacks arrive later through handler.
        OnStart(callBack)

        client!!.newCall(request).enqueue(object : Callback {
            // Network failures, including the 30-second timeouts, reach the callback as the fixed
            // KeyInterface.ERROR text rather than the exception message.
            override fun onFailure(call: Call,e: IOException) {
                OnError(callBack,KeyInterface.ERROR)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call,response: Response) {
                if (response.isSuccessful) {
                    // string() reads the whole body into memory on OkHttp's worker thread before
                    // it is handed to the main thread.
                    onSuccess(callBack, response.body()!!.string())
                } else {
                    // Non-2xx statuses report the HTTP reason phrase, which may be empty.
                    OnError(callBack,response.message())
                    response.close()
                }
            }
        })
    }

    /**
     * A null map sends an empty form body, and pairs are form-encoded in the map's iteration
     * order.
     */
    fun postMap(url: String, map: Map<String, String>?,callBack: HttpCallBack) {

        val builder = FormBody.Builder()
        if (map != null) {
            for ((key, value) in map) {
                builder.add(key, value)
            }
        }
        val body = builder.build()

        val request = Request.Builder()
                .url(url)
                .post(body)
                .build()

        OnStart(callBack)

        client!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call,e: IOException) {
                // Here the IOException's own message is passed on, and it can be null.
                OnError(callBack,e.message)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call,response: Response) {
                if (response.isSuccessful) {
                    onSuccess(callBack, response.body()!!.string())
                } else {
                    OnError(callBack,response.message())
                    response.close()
                }
            }
        })
    }

    fun getJson(url: String, callBack: HttpCallBack) {
        // Request.Builder defaults to GET, so no method needs to be set.
        val request = Request.Builder().url(url).build()
        OnStart(callBack)
        client!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call,e: IOException) {
                OnError(callBack,KeyInterface.ERROR)
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call,response: Response) {
                if (response.isSuccessful) {
                    onSuccess(callBack, response.body()!!.string())
                } else {
                    OnError(callBack,response.message())
                    response.close()
                }
            }
        })
    }

    fun OnStart(callBack: HttpCallBack?) {
        callBack?.onstart()
    }

    /**
     * Dispatch: state true with a data object goes to callBack.onSuccess, state true without one
     * calls nothing, and state false goes to the errorCode switch. For example,
     * {"message":"ok","errorCode":"x","state":true,"data":{"id":1}} delivers {"id":1}.
     */
    fun onSuccess(callBack: HttpCallBack?,data:String) {
        if (callBack != null) {
            handler.post {
                var read = false
                try {
                    // This runs on the main thread. If the body is not JSON or lacks "message" or
                    // "errorCode", the JSONException is printed and the callback gets onError.
                    val j = JSONObject(data)
                    Logger.d("http", j.toString())
                    val message = j.getString("message")
                    val errorCode = j.getString("errorCode")
                    // read marks that both message and errorCode were found, so a JSONException
                    // thrown later, such as from callBack.onSuccess, is only printed and the
                    // caller gets no onError.
                    read = true
                    // optBoolean gives false when state is missing or not a boolean, so such
                    // responses take the error branch.
                    val state = j.optBoolean("state")
                    Logger.d("message",message)
                    Logger.d("errorCode",errorCode)
                    Logger.d("state",state.toString())
                    if (state) {
                        val map = j.optJSONObject("data")
                        if (map != null) {
                            callBack.onSuccess(map)
                        }
                    } else {
                        when(errorCode){
                            "007" -> {
                                // The listed codes show a toast without calling the callback, so
                                // the caller gets neither onSuccess nor onError for them, and
                                // "007" and "008" both also log out.
                                remoteLogin()
                            }
                            "008" -> {
                                remoteLogin()
                            }
                            "043" -> {
                                toast("加工厂已经存在，请编辑")
                            }
                            "051" -> {
                                toast("跟单还未完成撤单入仓")
                            }
                            else -> {
                                callBack.onError(message)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    if (!read) callBack.onError(KeyInterface.ERROR)
                }

            }
        }
    }

    /**
     * Runs on the main thread because onSuccess reaches it from inside the handler post.
     */
    private fun remoteLogin() {
        toast("异地登录")
        loginOut()
    }

    /**
     * Posting to the main thread lets onError implementations update UI directly.
     */
    fun OnError(callBack: HttpCallBack?,msg:String?) {
        if (callBack != null) {
            handler.post { callBack.onError(msg) }
        }

    }

    /**
     * onstart has an empty default body, so implementers need only provide onSuccess and onError.
     */
    interface HttpCallBack {
        fun onstart() {}

        @Throws(JSONException::class)
        abstract fun onSuccess(data: JSONObject)

        abstract fun onError(meg:String?)
    }

    companion object {

        val JSON = MediaType.parse("application/json; charset=utf-8")

        /**
         * Milliseconds, and it is used for the connect, read and write timeouts alike.
         */
        val TIMEOUT = 30000

        /**
         * lazy is synchronized by default, so concurrent first accesses share one instance.
         */
        val instance: OkHttpUtil by lazy { OkHttpUtil() }

        /**
         * The companion property instance already gets the JVM getter name getInstance, so this
         * function is renamed to instanceOf for Java callers.
         */
        @JvmName("instanceOf")
        fun getInstance(): OkHttpUtil = instance
    }

    /**
     * With retryOnConnectionFailure(false), a failed connection goes straight to onFailure instead
     * of being retried.
     */
    init {
        // 配置client
        client = OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
                .addInterceptor(object :Interceptor{
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // The user is read from the database on every request, on OkHttp's
                        // dispatcher thread, so a changed token applies from the next call on.
                        val user: User7? = UserDbService.getInstance(MyApplication.myApplicationContext).user
                        // "" is used as the no-token marker whenever the token check fails.
                        var mallBaseToken: String? = if (isNotNull(user?.mallBaseToken)) {
                            user?.mallBaseToken
                        }else{
                            ""
                        }

                        val request = chain.request()

                        Logger.d("OkHttpUtil","mallBaseToken present:"+(mallBaseToken != ""))

                        // Without a token the request goes out unchanged, so it carries no device
                        // header either.
                        if(mallBaseToken == ""){
                            val response = chain.proceed(request)
                            return response
                        }else{
                            // header() replaces any existing X-Access-Token or device value
                            // instead of adding a second one.
                            val mRequest = request.newBuilder()
                                    .header("X-Access-Token", mallBaseToken)
                                    .header("device", KeyInterface.EQUIPMENT)
                                    .build()
                            val response = chain.proceed(mRequest)
                            return response
                        }
                    }
                })
                .build()
    }
}
