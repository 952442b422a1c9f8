/*
 * Declares the presenter and view for login: account sign-in, sending a verification code and
 * submitting identity-document images with form JSON, with the view handling the login result and
 * the countdown start.
 */
package com.talvanix.supersend.activity.controller

import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView
import com.talvanix.supersend.bean.LoginUserBean

import org.json.JSONObject

interface LoginContract {
    /**
     * submit takes the back, face and passport images as nullable bytes, each with a nullable
     * path, so any of them may be passed as null.
     */
    interface presenter : IFBasePresenter {
        //登录账号
        fun loginAccount(account: String, pwd: String, platform: String, userType: String)
        //发送验证码
        fun sendVerificationCode(phone: String, msgCode: String)
        //拉起手机系统相关
        fun requestOpenSystem(phone: String)
        //提交证件照
        fun submit(json: JSONObject, fileBackBitmap: ByteArray?, fileFaceBitmap: ByteArray?, filePassportBitmap: ByteArray?,
                   filePathBack: String?, filePathFace: String?, filePathPassport: String?)

    }

    interface view : IFBaseView<Any> {
        fun startCountTime()
        fun loginSucceed(bean: LoginUserBean?)
        fun loginFailed(msg: String?)
    }

}
