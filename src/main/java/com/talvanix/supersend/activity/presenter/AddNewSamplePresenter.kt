/*
 * Presenter for the new-sample screen. Each request method builds a JSON body with the stored
 * user's baseToken and companyId, posts it through OkHttpUtil and passes the parsed result to a
 * matching view callback. On error it logs the message and shows the generic KeyInterface.ERROR
 * toast. The constructor casts the given Context to the contract view and registers itself, so the
 * Context must be the screen that implements that view. The requests are independent and need no
 * fixed order. It also builds a dialog options picker that reports the chosen positions to the
 * view, tagged with a caller-supplied type.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.AddNewSampleContract
import com.talvanix.supersend.bean.ProcessFactoryManagerBean
import com.talvanix.supersend.bean.SupplierBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONObject

/**
 * description：新建样衣Presenter
 */

class AddNewSamplePresenter(c :Context) : BasePresenter(c),AddNewSampleContract.presenter {

    var mView : AddNewSampleContract.view
    var context:Context
    private val gson = Gson()

    init {
        this.context = c
        // The unsafe cast throws ClassCastException if the Context does not implement
        // AddNewSampleContract.view.
        this.mView  = context as AddNewSampleContract.view
        // Registers this presenter with the view so the view can issue the requests below.
        this.mView.setPresenter(this)
    }

    override fun start() {}

    /**
     * 检测是否已经有此产品编号
     */
    override fun requestCheckWhetherHaveProductNo(productNo: String, isContinue: Boolean, sampleId: String) {
        val json = JSONObject()
        // Credentials are read from UserDbService on every call, so they always come from the
        // currently stored user.
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context!!).user.companyId)
        json.put("productNo",productNo)
        json.put("sampleId", sampleId)
        // The JSON is logged from a re-parsed copy with baseToken removed. Removing the key from
        // json itself would also strip the token from the request body sent below.
        Logger.d("test","检测是否已经有此产品编号json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestWhetherHaveProductNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","检测是否已经有此产品编号data:"+data.toString())
                // optBoolean yields false when "result" is missing or cannot be read as a boolean,
                // so a malformed reply is handled the same as false.
                val result = data.optBoolean("result")
                // isContinue is passed through unchanged, so the view decides what to do after the
                // check.
                mView.whetherHaveProductNo(result,isContinue)

            }

            override fun onError(meg: String?) {
                Logger.d("test","检测是否已经有此产品编号error:"+meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * 请求加工厂列表
     */
    override fun requestFactory() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context!!).user.companyId)
        // Only page 1 with size 100 is requested, so this call asks for at most 100 factories.
        json.put("page", 1)
        json.put("size", 100)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProcessFactoryList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                //加工厂列表返回结果
                Logger.d("ProcessFactory", "data:" + data.toString())
                // The whole response object is deserialized, and the bean is handed to the view
                // without any status check.
                val processFactoryManagerBean = Gson().fromJson(data.toString(), ProcessFactoryManagerBean::class.java)
                mView.getFactorySucceed(processFactoryManagerBean)

            }

            override fun onError(meg: String?) {

                Logger.d("ProcessFactory", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * 请求供应商列表
     */
    override fun requestSupplier() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context!!).user.companyId)
        // Same paging as requestFactory: one page of up to 100 suppliers.
        json.put("page", 1)
        json.put("size", 100)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSupplierList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                //供应商列表返回结果
                Logger.d("supplier", "data:" + data.toString())
                val supplierBean = Gson().fromJson(data.toString(), SupplierBean::class.java)
                mView.getSupplierSucceed(supplierBean)
            }

            override fun onError(meg: String?) {
                Logger.d("supplier", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })

    }

    /**
     * 请求默认产品编号
     */
    override fun requestDefaultProductNo(kind: String) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(context!!).user.companyId)
        json.put("kind",kind)
        Logger.d("test","获取默认产品编号json:"+JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSampleDefaultProductNo, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","获取默认产品编号data:"+data.toString())
                // optString returns an empty string instead of null when "result" is absent, and
                // that value still reaches the view.
                val result = data.optString("result")
                mView?.getSampleProductNoSucceed(result)
            }

            override fun onError(meg: String?) {
                Logger.d("test","获取默认产品编号error:"+meg)
                toast(KeyInterface.ERROR)
            }

        })

    }


    /**
     * 滚轮
     */
    var pvCustomOptions: OptionsPickerView<*>? = null

    /**
     * Builds a new picker on each call and stores it in pvCustomOptions. The layout's click
     * handlers read that field when clicked, so they act on the most recently built picker.
     */
    override fun initCustomOptionPicker(cardItem: List<String>,type:String):OptionsPickerView<Any> {//条件选择器初始化，自定义布局
        val listener = OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
           mView.PickerSucceed(type,cardItem!!,options1, option2, options3)
        }

        pvCustomOptions = OptionsPickerView.Builder(context, listener)
                .setLayoutRes(R.layout.pickerview_custom_options) { v ->
                    val tvFinish = v.findViewById(R.id.tv_finish) as TextView
                    val iv_cancel = v.findViewById(R.id.iv_cancel) as TextView
                    tvFinish.setOnClickListener {
                        // returnData runs before dismiss so the select listener fires and forwards
                        // the positions to mView.PickerSucceed before the dialog closes.
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                    // Cancel only dismisses, so no selection reaches the view.
                    iv_cancel.setOnClickListener { pvCustomOptions?.dismiss() }
                }
                .isDialog(true)
                .build<Any>()
        // A single list is passed, which sets up a one-level picker over cardItem.
        pvCustomOptions!!.setPicker(cardItem)
        // The cast from the star-projected field is unchecked and relies on the picker having been
        // built with build<Any>() just above.
        return pvCustomOptions as OptionsPickerView<Any>

    }


}
