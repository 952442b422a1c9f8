/*
 * Lets the user set a six-digit withdrawal password, confirmed by a verification code requested
 * for the phone stored on the local user. Tapping the code link posts that phone to the code
 * endpoint. Only when that request succeeds does a 60-second TimeCount start, which locks the link
 * and shows the seconds left. Tapping save runs checkData and, if every check passes, posts the
 * code and the new password. A successful reply marks the stored user as having a password,
 * returns result 666 and closes the screen.
 */
package com.talvanix.supersend.activity.view.home.wallet

import android.os.Bundle
import android.os.CountDownTimer

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.OkHttpUtil2
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_setting_password.*
import org.json.JSONObject

class SettingPasswordActivity : BaseActivity() {
    /**
     * Created in initView, started by the code-request callback and cancelled in onDestroy.
     */
    private var time: TimeCount? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_password)
        initView()
    }

    override fun onDestroy() {
        // Cancelling stops later onTick and onFinish calls from writing to tvValidation after the
        // screen is gone.
        time?.cancel()
        super.onDestroy()
    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)
        // A 60,000 ms total with 1,000 ms ticks gives a 60-second resend lock.
        time = TimeCount(60000, 1000)
        btNext.text = "保存"
        ToolbarUtil.settoolbar(this,"设置提现密码")
        // The phone is prefilled from the stored user, and requestValidation sends whatever this
        // field holds.
        tetPhone.setContent(UserDbService.getInstance(this).user.phone)
       tvValidation.click{
           requestValidation()
       }
        btNext.click{
            if (checkData()){//数据检验成功开始请求
                requestSave()
            }
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each tap shows one toast. Any
     * checkData result other than 2 is treated as an empty field. Both passwords must be exactly
     * six characters and equal; for example, 123456 and 123465 pass the length checks but fail the
     * equality check.
     */
    private fun checkData():Boolean{
        val i = ttvPassword.checkData()
        if (i != 2){
            toast("新密码不能为空")
            return false
        }
        if (ttvPassword.getContent().length != 6){
            toast("新密码必须为6位")
            return false
        }
        val j = ttvPasswordSure.checkData()
        if (j != 2){
            toast("确认密码不能为空")
            return false
        }
        if (ttvPasswordSure.getContent().length != 6){
            toast("确认密码必须为6位")
            return false
        }
        if (ttvPassword.getContent() != ttvPasswordSure.getContent()){
            toast("两次输入密码不一致")
            return false
        }

        // The phone must be filled even though requestSave does not send it.
        val k = tetPhone.checkData()
        if (k != 2){
            toast("手机号不能为空")
            return false
        }

        val h = tetValidation.checkData()
        if (h != 2){
            toast("验证码不能为空")
            return false
        }
        if (ttvPassword.getContent() != ttvPasswordSure.getContent()){
            toast("两次输入密码不一致")
            return false
        }
        return true

    }

    /**
     * The request body holds only the code and the new password.
     */
    private fun requestSave() {
        var json = JSONObject()
        json.put("noteCode",tetValidation.getContent())
        json.put("pwd",ttvPassword.getContent())
        Logger.d("test","设置密码")
        OkHttpUtil2.getInstance()
            .postJson(ApiConfig.requestSetPassword,json.toString(),object :OkHttpUtil2.HttpCallBack(){
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test"," 设置密码 data:$data")
                    var state = data.optBoolean("state", false)
                    var  mess = data.optString("message")?:""
                    if (state){//成功
                        // Setting flagPwd locally lets WalletHomeActivity open withdrawal directly
                        // on later taps.
                        val userService = UserDbService.getInstance(MyApplication.myApplicationContext)
                        val user = userService.user
                        user.flagPwd=true
                        UserDbService.getInstance(MyApplication.myApplicationContext).saveUser(user)
                        toast("设置成功")
                        // 666 matches both codes that WalletHomeActivity checks before it moves on
                        // to withdrawal.
                        setResult(666)
                        finish()
                    }else{
                        val erroerTosat = mess?.toString() ?: KeyInterface.ERROR
                        toast(erroerTosat)
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test","设置密码 error:$meg")
                    toast(KeyInterface.ERROR)
                }

            })
    }

    private fun requestValidation() {
        var json = JSONObject()

        json.put("phone", tetPhone.getContent())
        json.put("type", "101")//设置提现密码定位101

        Logger.d("test", "json:$json")
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestCode, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:$data")
                        // Because the countdown starts only here, a failed request leaves the link
                        // clickable for another try.
                        time?.start()

                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:$meg")
                        toast(KeyInterface.ERROR)
                    }

                })
    }


    /**
     * It is an inner class so its callbacks can reach the activity's views.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval)//第一个参数为总时长，第二个参数为间隔，单位毫秒

    {

        override fun onTick(millisUntilFinished: Long) {
            tvValidation.isClickable = false

            // Integer division truncates, so 45,300 ms left shows (45).
            tvValidation.text = "重发(" + millisUntilFinished / 1000 + ")"

        }

        /**
         * Restores the label and re-enables taps so a new code can be requested.
         */
        override fun onFinish() {

            tvValidation.text = "获取验证码"
            tvValidation.isClickable = true
            tvValidation.isEnabled = true




        }

    }
}
