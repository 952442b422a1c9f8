/*
 * Fetches the home screen's startup data from several backend and public endpoints and sends each
 * result either to the view or to shared storage. The constructor takes a Context that must also
 * implement HomeContract.view, registers itself with it, and reads the logged-in User7 once; that
 * user's baseToken, companyId and id fill most request bodies. Each request method builds a JSON
 * body, sends it through OkHttpUtil, OkHttpUtil2 or a local OkHttpClient, and handles the reply in
 * an asynchronous callback. On success the reply is either parsed with Gson and passed to a
 * matching mView method, or written to SPUtils or static KeyInterface fields for other screens to
 * read. On error it is logged, and most calls also show a toast; the presenter imposes no order
 * among these calls.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvanix.supersend.activity.controller.HomeContract
import com.talvanix.supersend.bean.CheckVersionBean
import com.talvanix.supersend.bean.FilterTaskBean
import com.talvanix.supersend.bean.OngoingOrderSalerFilterBean
import com.talvanix.supersend.bean.wallet.BankCardLogoResponse
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.OkHttpUtil2
import com.talvanix.supersend.utils.SPUtils

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

class HomePresenter(c: Context) : BasePresenter(c), HomeContract.presenter {

    var context: Context = c
    /**
     * The Kotlin `as` cast throws ClassCastException when the Context passed in does not implement
     * HomeContract.view, so this presenter can only be built from such a screen.
     */
    var mView: HomeContract.view = context as HomeContract.view
    /**
     * Read once at construction, so every request from this instance uses the token and ids held
     * at that moment, even if the stored user changes later.
     */
    var user: User7 = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
    /**
     * This shared instance is used only by the four filter requests; the other methods create a
     * fresh Gson for each parse.
     */
    var gson = Gson()


    /**
     * Runs after the property initializers above, so mView is already set when the view receives
     * this presenter.
     */
    init {
        mView.setPresenter(this)
    }

    /**
     * Posts an empty JSON object and parses the whole reply into CheckVersionBean for
     * getVersionSucceed.
     */
    override fun requestVersionCheck() {
        val json = JSONObject()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCheckVersion, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SplashActivity", "data:" + data.toString())
                val resultBean = Gson().fromJson<CheckVersionBean>(data.toString(), CheckVersionBean::class.java)
                mView.getVersionSucceed(resultBean)

            }

            override fun onError(meg: String?) {
                Logger.d("SplashActivity", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * acceptUserId carries the local user's id; the "result" field reaches the view as a raw
     * string, with no conversion to a number.
     */
    override fun requestNewMessageNumber() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("acceptUserId", user.id)

        Logger.d("task", "请求新任务数量json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestUnReadMessageNumber, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "请求新任务数量data:" + data)
                var s = data.optString("result")
                if (s != null) {
                    mView.getMessageNumberSucceed(s)
                }

            }

            override fun onError(meg: String?) {
                Logger.d("task", "请求新任务数量error" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Starts two independent asynchronous requests whose replies may arrive in either order; both
     * write only to SPUtils, under different keys, and neither informs the view.
     */
    override fun requestAllAddress() {
        // A client built just for this call, with a 5-second read timeout, separate from the
        // OkHttpUtil singleton.
        val client = OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build()

        // subdistrict=3 asks the AMap district API for three nested levels of regions below the
        // top level.
        client.newCall(Request.Builder()
                .url("https://restapi.amap.com/v3/config/district?subdistrict=3&key=YOUR_AMAP_KEY")
                .build()).enqueue(object : Callback {
            // A failure is only logged, so whatever district data was stored earlier stays in
            // place.
            override fun onFailure(call: Call?, e: IOException?) {

                Logger.d("where", e.toString())

            }

            // The body is read once into a string before the status check, so it is logged even
            // for non-2xx replies but stored only when isSuccessful, meaning a code from 200 to
            // 299.
            override fun onResponse(call: Call?, response: Response?) {
                var string = response!!.body()!!.string()
                Logger.d("where", "where:" + string)

                if (response.isSuccessful) {
                    SPUtils.putString(KeyInterface.KEY_ADDRESS, string)
                }
            }
        })

        //获取平台账号收款地址
        OkHttpUtil2.getInstance().getJson(ApiConfig.requestBusinessAddress, object : OkHttpUtil2.HttpCallBack() {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "requestAddress :" + data.toString())

                // The entire reply object is stored as JSON text, so readers of
                // KEY_ADDRESS_FOR_PAY must parse it again; errors here show no toast.
                SPUtils.putString(KeyInterface.KEY_ADDRESS_FOR_PAY, data.toString())
            }

            override fun onError(meg: String?) {
                Logger.d("test", "requestAddress error :" + meg)
            }
        })
    }

    override fun requestImgQiNiuYun() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)

        Logger.d("HomeActivity", "json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestQiNiuYunImageUri, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("HomeActivity", "地址data:" + data)
                var qiniuyun = data.optString("trackimageurl")
                // Overwrites the static base address only with a non-empty value, so a reply
                // without trackimageurl keeps the previous one.
                if (qiniuyun != null && qiniuyun != "")
                    KeyInterface.qiniuyun = qiniuyun

            }

            override fun onError(meg: String?) {
                Logger.d("HomeActivity", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Unlike the image address above, the upload token is overwritten on every successful reply.
     */
    override fun requestTokenQiQiuYun() {

        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        Logger.d("HomeActivity", "json:" + json.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.qiniuImg, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                Logger.d("HomeActivity", "地址data:" + data)
                Logger.d("ImageUploadService", "获取七牛云的token data:" + data)
                val re = data.optString("result")
                KeyInterface.qiniuyunToken = re ?: ""

            }

            override fun onError(meg: String?) {
                Logger.d("HomeActivity", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * Order and purchase filters call different endpoints but parse into the same
     * OngoingOrderSalerFilterBean and reach the view through separate callbacks.
     */
    override fun requestFilterOrderItem1() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        Logger.d("HomeActivity", "请求筛选数据   订单json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetAllSaleMan, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("HomeActivity", "订单data:" + data)
                var resultBean = gson.fromJson<OngoingOrderSalerFilterBean>(data.toString(), OngoingOrderSalerFilterBean::class.java)
                mView.getFilterSucceedOrder1(resultBean)

            }

            override fun onError(meg: String?) {
                Logger.d("HomeActivity", "订单error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    override fun requestFilterPurchaseItem2() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        Logger.d("HomeActivity", "请求筛选数据   采购:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetAllSaleManPurchase, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("HomeActivity", "采购data:" + data)
                var resultBean = gson.fromJson<OngoingOrderSalerFilterBean>(data.toString(), OngoingOrderSalerFilterBean::class.java)

                mView.getFilterSucceedPurchase2(resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("HomeActivity", "采购error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    /**
     * Product and shipping filters share requestFilterData and differ only in orderType: this call
     * sends the comma-separated string "1,2,3", while the shipping call sends "4".
     */
    override fun requestFilterProductItem3() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("orderType", "1,2,3")
        Logger.d("HomeActivity", "请求筛选数据 生产json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFilterData, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("HomeActivity", "请求筛选数据 生产data:" + data)
                var resultBean = gson.fromJson<FilterTaskBean>(data.toString(), FilterTaskBean::class.java)

                mView.getFilterSucceedProduct3(resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("HomeActivity", "请求筛选数据 生产error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    override fun requestFilterShippingItem4() {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("orderType", "4")
        Logger.d("HomeActivity", "请求筛选数据 出货json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFilterData, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("HomeActivity", "请求筛选数据 出货data:" + data)
                var resultBean = gson.fromJson<FilterTaskBean>(data.toString(), FilterTaskBean::class.java)

                mView.getFilterSucceedShippingItem4(resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("HomeActivity", "请求筛选数据 出货error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    /**
     * Requests the system dictionary with an empty body and caches it under "systemData"; failures
     * are only logged.
     */
    override fun requestSystem() {
        val json = JSONObject(); //系统字典数据
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSysDict, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取系统字典 data:" + data)
                // A TypeToken is needed because a plain Class cannot express the nested generic
                // type Map<String, Map<String, String>>, which is lost to erasure at run time.
                val type = object : TypeToken<Map<String, Map<String, String>>>() {

                }.type
                // Outer keys name a dictionary such as "price_unit_chinese", and each inner map
                // turns a code such as "1" into its label.
                val resultBean = Gson().fromJson<Map<String, Map<String, String>>>(data.toString(), type)
                Logger.d("test", "获取系统字典 resultBean : " + resultBean)
                val test = resultBean.get("price_unit_chinese")

                Logger.d("test", "测试: " + test?.get("1"))
                SPUtils.putData("systemData", resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取系统字典 error:" + meg)
            }
        })
    }

    /**
     * Fetched by GET through OkHttpUtil2, so no request body is sent.
     */
    override fun requestBankCard() {
        //获取银行卡logo
        val json2 = JSONObject()
        Logger.d("test", "银行卡logo json:" + json2.toString())
        OkHttpUtil2.getInstance().getJson(ApiConfig.requestBankCardLogo, object : OkHttpUtil2.HttpCallBack(){
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "银行卡logo data:" + data.toString())

                val bankCardResponse = Gson().fromJson<BankCardLogoResponse>(data.toString(), BankCardLogoResponse::class.java)
                // Caches the response only when the suppport field is present, so a reply without
                // it leaves any earlier cached BANK_CARD data as it was.
                if(bankCardResponse.suppport != null) {
                    SPUtils.putData(KeyInterface.BANK_CARD, bankCardResponse)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "银行卡logo error:" + meg)
            }
        })
    }

    /**
     * Does nothing here; the screen starts each load by calling the request methods above one by
     * one.
     */
    override fun start() {
    }

}
