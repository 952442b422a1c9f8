/*
 * Drives the login screen. Each request method builds a JSON body, posts it through the shared
 * OkHttpUtil instance, and handles the asynchronous callback by calling back into the view or by
 * showing a toast. The view is the Context passed to the constructor, so the hosting component
 * must implement LoginContract.view, and it is handed this presenter during construction. Login
 * responses are parsed into LoginUserBean and may have their permission flags overridden before
 * they reach the view. submit starts picture handling only after a successful form post.
 */
package com.talvanix.supersend.activity.presenter

import android.content.Context
import com.google.gson.Gson
import com.talvanix.supersend.activity.controller.LoginContract
import com.talvanix.supersend.bean.LoginUserBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import org.json.JSONObject

class LoginPresenter(context: Context) : BasePresenter(context), LoginContract.presenter {
    var context: Context? = null
    var mView: LoginContract.view

    init {
        this.context = context
        // The cast throws ClassCastException if the Context does not implement LoginContract.view,
        // so only such components can build this presenter.
        mView = context as LoginContract.view
        // Registering here means the view already holds this presenter when construction returns,
        // before any request method can run.
        mView.setPresenter(this)
    }


    override fun start() {}

    override fun requestOpenSystem(phone: String) {
        val json = JSONObject()
        // userType is fixed to "2" here, while sendVerificationCode and loginAccount take it from
        // the caller. The outcome is reported only by toast and the view is never called, so
        // screen state does not change.
        json.put("userType", "2")
        json.put("phone", phone)
        Logger.d("test", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOpenSystem, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                com.talvanix.supersend.top.toast( "系统已恢复,请登录")
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                com.talvanix.supersend.top.toast( KeyInterface.ERROR)
            }
        })
    }

    override fun sendVerificationCode(account: String, userType: String) {
        // An invalid number stops here with a toast and no network request, so no countdown
        // starts.
        if (!StringUtil.isPhoneLegal(account)) {
            com.talvanix.supersend.top.toast( "请填写正确的手机号码")
            return
        }
        val json = JSONObject()
        json.put("phone", account)
        json.put("userType", userType)
        OkHttpUtil.getInstance().postJson(ApiConfig.getVarification, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // The resend countdown starts only after the server accepts the request; on error
                // the user sees a toast and the countdown does not start.
                mView.startCountTime()
                Logger.d("login", "sendMSGSucceed" + data.toString())
            }

            override fun onError(meg: String?) {
                com.talvanix.supersend.top.toast( KeyInterface.ERROR)
                Logger.d("login", "error：" + meg)
            }
        })

    }


    override fun loginAccount(account: String, password: String, terminal: String, userType: String) {
        val json = JSONObject()
        json.put("phone", account)
        json.put("terminal", terminal)
        json.put("userType", userType)
        // The password argument travels under the key "validation", alongside phone, terminal and
        // user type.
        json.put("validation", password)
        Logger.d("test", "请求地址：" + ApiConfig.checkUser)
        OkHttpUtil.getInstance().postJson(ApiConfig.checkUser, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
          Logger.d("login","data:"+data.toString())
                // The whole response is mapped onto LoginUserBean, so companyVersion and every
                // permission flag are read from its result object.
                val mUser = Gson().fromJson(data.toString(), LoginUserBean::class.java)
                //判断 系统版本
              if (mUser.result.companyVersion==5){
                  // When the check above finds companyVersion equal to 5, every flag set below is
                  // forced to true whatever the server sent, covering factory, report, store,
                  // sample and shop rights. For any other version the flags stay exactly as
                  // parsed.
                  mUser.result.rightFactoryVisible = true//工厂是否可见
                  mUser.result.rightSupplierVisible = true//供应商是否可见
                  mUser.result.rightFinanceReport = true//财务报表
                  mUser.result.rightProductReport =  true//产品报表
                  mUser.result.rightPurchaseReport =  true//采购报表
                  mUser.result.rightSaleReport =  true//销售报表
                  mUser.result.rightPurchase = true//采购
                  mUser.result.rightFinanceSale = true//财务
                  mUser.result.rightCompanyFinanceSale =  true//财务操作
                  mUser.result.rightSampleManage =  true//样品管理
                  mUser.result.rightCustomerManage =  true//客户管理
                  mUser.result.rightSupplierManage =  true//供应商管理
                  mUser.result.rightFactoryManage =  true//工厂管理
                  mUser.result.rightShippingTasks =  true//装运任务
                  mUser.result.rightProductionTasks =  true//生产任务
                  mUser.result.rightSmartReport =  true//智能报表
                  mUser.result.rightPerformanceRanking =  true//绩效排名
                  mUser.result.rightAttendanceQuery =  true//考勤查询
                  mUser.result.rightStaffManagement =  true//员工管理
                  mUser.result.rightGlobalDistribute =  true//全球分布
                  mUser.result.rightMall =  true//商城

                  mUser.result.rightStoreSave =  true//创建店铺
                  mUser.result.rightStoreView = true //查看店铺
                  mUser.result.rightStoreUpdate = true//修改店铺
                  mUser.result.rightStoreDisable =  true//停用店铺
                  mUser.result.rightStoreRecommendSave =  true//创建推品
                  mUser.result.rightStoreRecommendView =  true//查看推品
                  mUser.result.rightStoreRecommendUpdate =  true//修改推品
                  mUser.result.rightStoreRecommendDelete =  true//删除推品
                  mUser.result.rightStoreActiveSave =  true//创建活动
                  mUser.result.rightStoreActiveView =  true//查看活动
                  mUser.result.rightStoreActiveUpdate =  true//修改活动
                  mUser.result.rightStoreActiveDisable =  true//停用活动
                  mUser.result.rightStoreOrderView =  true//查看订单
                  mUser.result.rightStoreOrderUpdate =  true//修改订单
                  mUser.result.rightStoreOrderShipping =  true//发货订单
                  mUser.result.rightStoreOrderReturn =  true//退货订单

                  mUser.result.rightSampleSave =  true//创建样品
                  mUser.result.rightSampleUpdate =  true//修改样品
                  mUser.result.rightSampleView =  true//查看样品
                  mUser.result.rightSampleDelete =  true//删除样品
                  mUser.result.rightSampleCopy =  true//复制样品
                  mUser.result.rightSamplePrint =  true//打印样品

                  mUser.result.rightShopSave =  true//创建店铺
                  mUser.result.rightShopView =  true//查看店铺
                  mUser.result.rightShopUpdate =  true//修改店铺
                  mUser.result.rightShopDisable =  true//停用店铺
              }
                // Reached on every successful response, whether or not the override ran.
                mView.loginSucceed(mUser)
            }

            override fun onError(meg: String?) {
                // A null message reaches the view as the text "null", because toString on a
                // nullable String returns that instead of throwing.
                mView.loginFailed(meg.toString())
            }
        })


    }

    /**
     * Pictures are handled only after the form JSON is accepted. The three byte arrays and names
     * are then forwarded in matching order to the inherited getQiniuToken; if the post fails, none
     * of them are used.
     */
    override fun submit(json: JSONObject, pic1: ByteArray?, pic2: ByteArray?, pic3: ByteArray?, pic1Name: String?, pic2Name: String?, pic3Name: String?) {
        OkHttpUtil.getInstance().postJson(ApiConfig.checkTofoSubmit, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("addCloth", "data:" + data.toString())
                // When all three pictures are null, success ends after logging and no further call
                // is made.
                if (pic1 != null || pic2 != null || pic3 != null) {
                    getQiniuToken(pic1, pic2, pic3, pic1Name, pic2Name, pic3Name)
                }
            }

            // A failure is logged and the user is shown an error message.
            override fun onError(meg: String?) {
                Logger.d("addCloth", "e:" + meg)
                com.talvanix.supersend.top.toast( KeyInterface.ERROR)
            }
        })
    }

}
