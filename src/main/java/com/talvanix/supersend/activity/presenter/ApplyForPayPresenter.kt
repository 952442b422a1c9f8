/*
 * Drives a pay-application form. It posts JSON requests through the shared OkHttpUtil instance,
 * parses replies with Gson into beans, and hands the results to the view. The view is the
 * constructing Context cast to ApplyForPayController.view, so only a Context implementing that
 * interface can create this presenter. Each request is asynchronous and independent, with no
 * shared state beyond the view, context and Gson. On failure the code logs, shows a toast and, for
 * most requests, calls a matching error method on the view. File uploads are handed to
 * ApplyForPayUploadImgService and return nothing here.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context
import com.google.gson.Gson
import com.talvanix.supersend.activity.controller.ApplyForPayController
import com.talvanix.supersend.bean.ApplyForPayBean
import com.talvanix.supersend.bean.OCRPassPortBean
import com.talvanix.supersend.bean.OCRResultBackBean
import com.talvanix.supersend.bean.OCRResultFaceBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.service.ApplyForPayUploadImgService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONObject

class ApplyForPayPresenter(c: Context) : BasePresenter(c), ApplyForPayController.presenter {

    var mView: ApplyForPayController.view
    var context: Context
    private var gson: Gson

    init {
        this.context = c
        // This cast throws ClassCastException when the context does not implement the view
        // interface.
        mView = c as ApplyForPayController.view
        gson = Gson()
        // Registration comes last, so the view receives a presenter whose fields are already set.
        mView.setPresenter(this)

    }

    override fun requestDetail(requestId: String) {

        val json = JSONObject()
        json.put("requestId", requestId)

        Logger.d("test", "requestDetail json:" + json)

        // The whole reply object is parsed into ApplyForPayBean. On error only the generic
        // KeyInterface.ERROR toast is shown, and the view gets no callback.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeclareDetailByID, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "requestDetail data:" + data)
                val bean = gson.fromJson(data.toString(), ApplyForPayBean::class.java)
                mView?.getDetailSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)

            }
        })
    }

    override fun requestUploadFile(filePath: String, fileName: String, fileType: String, type: String) {
        // The upload runs with this presenter's context, and no result comes back through this
        // class.
        ApplyForPayUploadImgService.upload(context, filePath, fileName, fileType, type)
    }

    override fun requestValidateCode(phone: String) {
        val json = JSONObject()
        json.put("phone", phone)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestBusniessValidation, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "requestValidateCode data:" + data)
                // The reply content is only logged, and the view always receives an empty string.
                mView?.requestValidateCodeSucceed("")

            }

            override fun onError(meg: String?) {
                Logger.d("test", "requestValidateCode error:" + meg)
                // A null error message falls back to KeyInterface.ERROR; otherwise the server's
                // message is shown.
                toast(if (meg == null) KeyInterface.ERROR else meg)
            }
        })
    }

    override fun requestSave(request: ApplyForPayBean) {
        val url = ApiConfig.requestSavePayDeclare
        // Gson serialises the entire bean, so JSON keys follow the bean's field names; json is
        // already a String.
        val json = gson.toJson(request)

        Logger.d("test", "requestSave json:" + json)

        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "requestSave data:" + data)
                mView?.requestSaveSucceed()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "requestSave error:" + meg)
                toast(if (meg == null) KeyInterface.ERROR else meg)
                // Unlike requestDetail, a failed save also tells the view through requestError.
                mView?.requestError()
            }
        })
    }

    //识别身份证正面
    override fun requestCertificatePositive(objectStr: String) {
        val json = JSONObject()
        // The image travels as a base64 string under the key "base64", and the whole string is
        // also written to the log.
        json.put("base64", objectStr)
        Logger.d("test", "OCR face json:" + json)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestOCRPositive, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "OCR data:" + data)
                val bean = Gson().fromJson(data.toString(), OCRResultFaceBean::class.java)

                // If parsing yields null, the view gets neither the success nor the error
                // callback.
                if (bean != null) {
                    mView?.requestCertificatePositiveSucceed(bean)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)

                toast(if (meg == null) KeyInterface.ERROR else meg)
                mView?.requestCertificatePositiveError()
            }
        })

    }

    //识别身份证反面
    override fun requestCertificateReverse(objectStr: String) {
        val json = JSONObject()
        json.put("base64", objectStr)
        Logger.d("test", "OCR back json:" + json)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestOCRReverse, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "OCR data:" + data)
                // The back side of the card is parsed into OCRResultBackBean and follows the same
                // null rule as the front side.
                val bean = Gson().fromJson(data.toString(), OCRResultBackBean::class.java)

                if (bean != null) {
                    mView?.requestCertificateReverseSucceed(bean)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)

                toast(if (meg == null) KeyInterface.ERROR else meg)
                mView?.requestCertificateReverseError()
            }
        })

    }

    //识别护照
    override fun requestCertificatePassPort(objectStr: String) {
        val json = JSONObject()
        json.put("base64", objectStr)
        Logger.d("test", "OCR 护照 json:" + json)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestOCRPassport, json.toString(), object : OkHttpUtil.HttpCallBack {

            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "OCR data:" + data)
                // Passport results use OCRPassPortBean and have their own success and error
                // callbacks on the view.
                val bean = Gson().fromJson(data.toString(), OCRPassPortBean::class.java)
                if (bean != null) {
                    mView?.requestCertificatePassPortSucceed(bean)

                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)

                toast(if (meg == null) KeyInterface.ERROR else meg)
                mView?.requestCertificatePassPortError()
            }
        })

    }

    /**
     * Nothing happens on start; every request is triggered explicitly by the view.
     */
    override fun start() {

    }
}
