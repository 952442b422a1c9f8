/*
 * Login screen that skips straight to HomeActivity when the local user database already holds a
 * user, and otherwise lets the user sign in with a phone number and password or ask for a
 * verification code. Constructing LoginPresenter hands the presenter back through setPresenter,
 * and all network work goes through it. The presenter answers through loginSucceed, loginFailed
 * and startCountTime. A successful login stores the user in UserDbService, which is what
 * autoLoginIn checks on the next launch. TimeCount runs a 60-second countdown on the code button.
 */
package com.talvanix.supersend.activity.view.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.LoginContract
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.presenter.LoginPresenter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.BackDoorActivity
import com.talvanix.supersend.activity.view.home.HomeActivity
import com.talvanix.supersend.bean.LoginUserBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), LoginContract.view {
    /**
     * Presenter
     */
    private var mPresenter: LoginContract.presenter? = null

    /**
     * 用户类型
     */
    private var userType = "2"


    //登录设备号
    private var terminal: String = "2"
    // Created in initView and cancelled in onDestroy, so its ticks never update views after the
    // activity is gone.
    private var time: TimeCount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // initView must run before autoLoginIn so the presenter, timer and listeners exist.
        // finish() in autoLoginIn does not end onCreate, so the lines below still run.
        initView()

        autoLoginIn()

        crashError()
        // Prefills the last account and password that loginSucceed saved.
        edt_account.setText(SPUtils.getString(KeyInterface.KEY_ACCOUNT))
        edt_password.setText(SPUtils.getString(KeyInterface.KEY_PASSWORD))
    }

    // Reads a "data" string extra, when one was passed in the starting Intent, then shows a
    // generic error toast and logs the text between separator lines.
    private fun crashError() {
        if (intent == null) return
        if (intent.getStringExtra("data") != null) {
            val error = intent.getStringExtra("data")
            toast(KeyInterface.ERROR)
            Logger.e("error", "---------------------------------------------------------------------------------------------------------------")
            Logger.e("error", "崩溃信息:$error")
            Logger.e("error", "---------------------------------------------------------------------------------------------------------------")
        }
    }

    /**
     * 自动登录，判斷是否有用戶緩存
     */
    private fun autoLoginIn() {

        // Any saved user at all counts as logged in; an empty list keeps the user on this screen.
        if (UserDbService.getInstance(this).loadAllUser().isEmpty()) return
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    private fun initView() {
        // 设置状态栏透明
        StatusBarUtil.setTransparent(this)

        // Presenter 通过 setPresenter 回传
        LoginPresenter(this)

        time = TimeCount(60 * 1000, 1000)

        edt_account.addTextChangedListener(textChange)
        edt_password.addTextChangedListener(textChange)
        // 设置密码为数字类型
        edt_password.inputType = InputType.TYPE_CLASS_PHONE
        // 第一次使用App
        SPUtils.putBoolean(KeyInterface.IS_FIRST_OPEN, false)

        // The phone format is checked here before the presenter is called. The password is not
        // checked here, but the button stays disabled until both fields have text.
        btLogin?.click {

            if (!StringUtil.isPhoneLegal(edt_account.text.toString())) {
                toast("号码格式不正确")
                return@click
            }
            // The result comes back asynchronously through loginSucceed or loginFailed.
            mPresenter?.loginAccount(edt_account.text.toString(), edt_password.text.toString(), terminal, userType)

        }

        // The countdown is not started here; the presenter calls startCountTime when it decides
        // to.
        send_msg?.click {
            mPresenter?.sendVerificationCode(edt_account.text.toString(), userType)
        }

        // Returning true consumes the long press, so the normal click does not also fire.
        // BackDoorActivity opens only when KeyInterface.isOnline() is false.
        send_msg?.setOnLongClickListener {
            if (!KeyInterface.isOnline()) {
                val intent = Intent(this, BackDoorActivity::class.java)
                startActivity(intent)
            }

            true
        }


        tvRegister?.click {
            startActivity(Intent(this,RegisterActivity::class.java))
        }
    }

    override fun onDestroy() {
        time?.cancel()
        super.onDestroy()
    }

    override fun loginSucceed(bean: LoginUserBean?) {
        // Account and password are saved before the null check, so they persist even when the bean
        // is null and login is reported as failed.
        SPUtils.putString(KeyInterface.KEY_ACCOUNT, edt_account.text.toString())
        SPUtils.putString(KeyInterface.KEY_PASSWORD, edt_password.text.toString())
        bean ?: run {
            toast("登录异常")
            return
        }
        val result = bean.result
        // Persisting the result is what makes autoLoginIn skip this screen on the next start.
        UserDbService.getInstance(this).saveUser(result)
        Logger.d("User", "role:$result")
        toast("登录成功")

        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun loginFailed(msg: String?) {
        toast(msg.toString())
        // The dialog appears only on an exact match with this message; any other text only shows
        // the toast.
        if (msg == "系统已关闭，请开启") {
            DialogModel(this).showCommonDialog("系统已经关闭，是否要一键开启系统", object : CommonDialogInterface {
                override fun confirm() {
                    val username = edt_account.text.toString().trim()
                    // The trimmed account text is sent to the presenter to ask for the system to
                    // be opened.
                    mPresenter?.requestOpenSystem(username)
                }
            })
        }
    }

    override fun startCountTime() {
        time?.start()
    }

    override fun setPresenter(presenter: Any) {
        // Throws ClassCastException if the object is not a LoginContract.presenter.
        mPresenter = presenter as LoginContract.presenter
    }

    // 验证码计时
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            // Restores both the click and enabled flags once the 60 seconds run out.
            send_msg.text = "获取验证码"
            send_msg.isClickable = true
            send_msg.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            send_msg.isClickable = false
            // Whole seconds left, by integer division: 59500 ms gives "重发(59)".
            send_msg.text = "重发(" + millisUntilFinished / 1000 + ")"
        }


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The first back press is consumed and does nothing, so the user cannot leave this screen
        // with the back key. Repeated key events go to the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    /** 登陆按钮变色 */
    private val textChange = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // Fires for either field, since both share this watcher. Example: account "13800000000"
        // with an empty password leaves the button at half alpha and disabled.
        override fun afterTextChanged(s: Editable) {
            // 为0让登录按钮不可编辑
            if (s.length > 0 && "" != edt_account.text.toString() && "" != edt_password.text.toString()) {
                btLogin.alpha = 1F
                btLogin.isEnabled = true
            } else {
                btLogin.alpha = 0.5f
                btLogin.isEnabled = false
            }
        }
    }
}
