/*
 * Runs two server calls: one sends an SMS code to the entered phone number, the other submits the
 * registration. The resend button's 60-second countdown starts only after the code request
 * succeeds. Registration checks the fields in a fixed order and toasts only the first problem
 * found. On success it closes the screen. The timer is cancelled in onDestroy.
 */
package com.talvanix.supersend.activity.view.login

import android.os.Bundle
import android.os.CountDownTimer

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_register_apply.*
import org.json.JSONObject

/**
 * 注册: applies for an account with company, name and a phone number confirmed by an SMS code.
 */
class RegisterActivity : BaseActivity() {
    /**
     * Created in onCreate, started only by a successful code request, and cancelled in onDestroy.
     */
    private var time: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_apply)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "注册")
        // The timer runs 60 seconds with 1-second ticks. The label shows whole seconds by integer
        // division, so 59400 ms shows "重发(59)".
        time = object : CountDownTimer(60 * 1000, 1000) {
            override fun onFinish() {
                tvRegisterSendCode.text = "获取验证码"
                tvRegisterSendCode.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // The button is disabled from the first tick after start. onFinish re-enables it
                // and restores the label.
                tvRegisterSendCode.isEnabled = false
                tvRegisterSendCode.text = "重发(" + millisUntilFinished / 1000 + ")"
            }
        }
        tvRegisterSendCode.setOnClickListener { requestCode() }
        btRegister.setOnClickListener { requestRegister() }
    }

    private fun requestCode() {
        val phone = etRegisterPhone.text.toString().trim()
        // An invalid number is rejected locally, without a request.
        if (!StringUtil.isPhoneLegal(phone)) {
            toast("号码格式不正确")
            return
        }
        val json = JSONObject()
        json.put("phone", phone)
        OkHttpUtil.getInstance().postJson(ApiConfig.getRegisterVarification, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("register", "code data:$data")
                // The countdown starts only on success. After a failure the button stays enabled
                // for another try.
                time?.start()
            }

            override fun onError(meg: String?) {
                Logger.d("register", "code error:$meg")
                // The server's message is shown when there is one; otherwise the generic error
                // text is shown.
                toast(meg ?: KeyInterface.ERROR)
            }
        })
    }

    private fun requestRegister() {
        val company = etRegisterCompany.text.toString().trim()
        val name = etRegisterName.text.toString().trim()
        val phone = etRegisterPhone.text.toString().trim()
        val code = etRegisterCode.text.toString().trim()
        // The branches are checked top to bottom, so only the first empty or invalid field gets a
        // toast and no request is sent.
        when {
            company == "" -> toast("请输入公司名称")
            name == "" -> toast("请输入姓名")
            !StringUtil.isPhoneLegal(phone) -> toast("号码格式不正确")
            code == "" -> toast("请输入验证码")
            else -> {
                val json = JSONObject()
                json.put("companyName", company)
                json.put("name", name)
                json.put("phone", phone)
                json.put("code", code)
                OkHttpUtil.getInstance().postJson(ApiConfig.registerUser, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("register", "data:$data")
                        toast("申请已提交，请等待审核")
                        // On success the screen closes and returns to the previous screen.
                        finish()
                    }

                    override fun onError(meg: String?) {
                        Logger.d("register", "error:$meg")
                        toast(meg ?: KeyInterface.ERROR)
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops ticks from updating views after the activity is destroyed.
        time?.cancel()
        super.onDestroy()
    }
}
