/*
 * Runs a withdrawal screen where the user picks a bank card, types an amount and confirms it
 * through a password dialog. On start it sends two independent requests, one for the card list and
 * one for the last-used card, and each reply updates selectBankCard or mList and the card label.
 * Every edit of the amount restarts a three-second TimeCount, and when it finishes requestOther
 * posts the amount and stores the returned figure in withdrawAmountOther. The lock flag is set
 * while the timer ticks and cleared by a successful reply, so the confirm button refreshes the
 * figure instead of withdrawing while it may be stale.
 */
package com.talvanix.supersend.activity.view.home.wallet

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.wallet.BankCardBean
import com.talvanix.supersend.bean.wallet.BankCardRequest
import com.talvanix.supersend.bean.wallet.BankCardResponse
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.perfectBankCard
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ActionConfirmPasswordErrorDialog
import com.talvanix.supersend.viewcustom.ActionConfirmWithdrawalPsdDialog
import com.talvanix.supersend.viewcustom.ActionSelectBankCardDialog
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import org.json.JSONObject

/**
 * 提现界面
 */
class WithdrawalActivity : BaseActivity() {

    //动态获取bean
    var selectBankCard: BankCardBean? = null
    /**
     * Filled by requestList and passed as the same instance to ActionSelectBankCardDialog, which
     * reports back a position that indexes into it.
     */
    var mList: MutableList<BankCardBean> = ArrayList()
    /**
     * Kept as the raw intent string and converted to a number only where StringUtil.isNumber
     * accepts it.
     */
    private var availableBalanceCny = "0.0"
    //每次输入延迟查询金额
    private var lock: Boolean = false
    /**
     * Created in initView, restarted on each amount edit and cancelled in onDestroy.
     */
    private var time: TimeCount? = null

    /**
     * Holds the withdrawAmount from the fee reply; it is shown as the expected fee and added to
     * the typed amount in executeWithdrawal.
     */
    private var withdrawAmountOther: String = "0.0"

    /**
     * Works as a debounce: with 3000 ms and a 1000 ms interval it ticks about once a second, and
     * onFinish fires only when three seconds pass with no restart.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(arg0: Long) {
            lock = true
            Log.d("test","onTick():"+arg0)
        }


        /**
         * onResume and onPause also call this directly, which queries the fee at once but does not
         * stop a countdown that is still running.
         */
        override fun onFinish() {
            Log.d("test","onFinish()")
            //手续费代码
            requestOther()
        }

    }

    /**
     * initView must run after setContentView because it looks up views. The two requests do not
     * depend on each other, so their replies can arrive in either order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal)
        initData()
        initView()
        requestList()
        requestBankCardLast()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the amount is still empty, so requestOther returns without posting
        // anything.
        if(time!=null){
            time!!.onFinish()
        }
    }

    override fun onPause() {
        if(time!=null){
            time!!.onFinish()
        }
        super.onPause()
    }

    override fun onDestroy() {
        time?.cancel()
        super.onDestroy()
    }

    private fun initData() {
        val intent = intent
        // A missing extra falls back to "0.0", and the balance check then rejects any positive
        // amount.
        availableBalanceCny = intent.getStringExtra("availableBalanceCny") ?: "0.0"
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "立即提现")
        (findViewById<TextView>(R.id.tvTitleRemark)).text = "备注内容"
        (findViewById<Button>(R.id.btNext)).text = "确认"

        //开始定时
        time = TimeCount(3 * 1000, 1 * 1000)
        // The timer starts before any input, so lock is already true during the first three
        // seconds. A confirm tap in that window reaches requestOther, which returns early on an
        // empty amount.
        time?.start()

        findViewById<TitleTextViewSelect>(R.id.ttvBankCard).setOnClickListener(object :
                TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                // If requestList has not answered yet, the dialog gets an empty list.
                ActionSelectBankCardDialog().build(this@WithdrawalActivity, mList).setOnItemClickLitener(object : ActionSelectBankCardDialog.OnItemClickLitener {
                    override fun onItemClick(position: Int) {
                        selectBankCard = mList[position]
                        updateViewByCard()
                    }
                }).setOnAddListener(object : ActionSelectBankCardDialog.OnAddListener {
                    override fun onAdd(view: View) {
                        //跳到绑定银行卡界面
                        val intent = Intent(this@WithdrawalActivity, BankCardAddActivity::class.java)
                        // onActivityResult accepts the result only when both the request code and
                        // the result code are 345.
                        startActivityForResult(intent, 345)
                    }

                }).show()
            }
        })

        findViewById<EditText>(R.id.etPrice).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.toString() == "") {
                    (findViewById<TextView>(R.id.tvPoundage)).visibility = View.GONE
                } else {
                    // The decimal limit is applied to the editable before the timer restarts.
                    limitDecimal2s(s)
                    (findViewById<TextView>(R.id.tvPoundage)).visibility = View.VISIBLE

                    Log.d("test","listener():"+lock)
                    // Cancelling and then starting resets the three-second window, so the fee is
                    // queried only after typing pauses.
                    time?.cancel()
                    time?.start()

                }
            }
        })

        // setText goes through the text watcher above, so filling in the whole balance also
        // restarts the fee timer.
        findViewById<TextView>(R.id.tvAll).click {
            (findViewById<EditText>(R.id.etPrice)).setText(availableBalanceCny)
        }

        findViewById<Button>(R.id.btNext).click {
            // While lock is true a tap only refreshes the fee, and the user must tap again after
            // the reply clears lock.
            if (lock) {
                //更新金额
                //手续费代码
                requestOther()
            } else {
                if (checkData()) {
                    executeWithdrawal()
                }
            }
        }


    }


    /**
     * Checks only that a card is chosen and the amount is not blank. The numeric and balance
     * checks are done in executeWithdrawal.
     */
    private fun checkData(): Boolean {
        if (selectBankCard == null) {
            "请选择银行卡".toast()
            return false
        }
        val content = findViewById<EditText>(R.id.etPrice).text.toString()
        if (content.trim() == "") {
            "请输入提现金额".toast()
            return false
        }
        return true
    }


    internal fun executeWithdrawal() {
        val balanceStr = findViewById<EditText>(R.id.etPrice).text.toString()
        val balanceTrim = balanceStr.trim()
        // Text that is not numeric is treated as 0.0.
        val balanceDouble = if (StringUtil.isNumber(balanceTrim)) {
            balanceTrim.toDouble()
        } else {
            0.0
        }

        //需要检查是否超过提现额度
        if (StringUtil.isNumber(availableBalanceCny) && balanceDouble > availableBalanceCny.toDouble()) {
            "超出余额".toast()
            return
        }

        // Example: balance 100, amount 80, withdrawAmountOther 30 gives other = 110 − 100 = 10 >
        // 0, so withdrawAmount = 70. With amount 50, other = 80 − 100 = −20, so withdrawAmount
        // stays 50.
        var other = if (StringUtil.isNumber(withdrawAmountOther)) withdrawAmountOther.toDouble() + balanceDouble else balanceDouble
        //除去关联提现中的钱，算超出 盈余
        if (StringUtil.isNumber(availableBalanceCny)) {
            other -= availableBalanceCny.toDouble()
        }

        var withdrawAmount = if (other > 0) {
            //超出额度
            balanceDouble - other
        } else {
            //个人额度
            balanceDouble
        }


        // The amount the dialog returns through its callback, not withdrawAmount itself, is what
        // requestWithdrawal posts.
        ActionConfirmWithdrawalPsdDialog().build(this, "提现", "", withdrawAmount.toString(), withdrawAmountOther)
                .setOnClickListener(object : ActionConfirmWithdrawalPsdDialog.OnClickListener {
                    override fun onClick(pas: String, amount: String) {
                        requestWithdrawal(pas, amount)
                    }
                })
                .show()

    }

    private fun requestWithdrawal(pas: String, amount: String) {
        val jObj = JSONObject()
        jObj.put("bankCardId", selectBankCard?.id)
        jObj.put("remark", findViewById<EditText>(R.id.etRemark).text.toString())
        jObj.put("pwd", pas)
        jObj.put("withdrawAmount", amount)
        // The log prints a copy that holds only the three named keys, so the password does not
        // appear in the log line.
        Logger.d("test", "提现 json:${JSONObject(jObj, arrayOf("bankCardId", "remark", "withdrawAmount"))}")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestWithdrawal, jObj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "提现 data:$data")
                "提现申请已提交".toast()
                // Success closes the screen and leaves nothing to refresh.
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "提现 error:$meg")
                // Inside the branch below meg is non-null, so message is equal to meg there.
                val message = meg ?: "密码错误"
                if (meg.isNotNull()) {
                    // Retry calls executeWithdrawal again, which reopens the password dialog with
                    // the same amount. Cancel opens SettingPasswordActivity.
                    if (meg!!.contains("提现密码错误")) {
                        ActionConfirmPasswordErrorDialog().build(this@WithdrawalActivity, message)
                                .setOnClickListener(object : ActionConfirmPasswordErrorDialog.OnClickListener {
                                    override fun onClick() {
                                        //点击重新输入
                                        //再次走一遍输入流程
                                        executeWithdrawal()
                                    }
                                })
                                .setOnCancelListener(object : ActionConfirmPasswordErrorDialog.OnCancelListener {
                                    override fun onCancel() {
                                        //点击忘记密码
                                        startActivity(Intent(this@WithdrawalActivity, SettingPasswordActivity::class.java))
                                    }
                                })
                                .show()
                        // Returning here skips the generic toast that follows.
                        return
                    }
                }
                val errorMsg = meg ?: KeyInterface.ERROR
                errorMsg.toast()
            }
        })
    }


    /**
     * 查询银行卡列表  动态更新
     */
    private fun requestList() {
        // Asks for page 1 with size 100 and an empty query, so at most one page of cards is
        // loaded.
        val request = BankCardRequest()
        request.query = BankCardRequest.QueryBean()
        request.page = 1
        request.size = 100
        val json = Gson().toJson(request)
        Logger.d("test", "银行卡列表 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestBankCardList, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "银行卡列表 data:$data")
                val response: BankCardResponse? = Gson().fromJson(data.toString(), BankCardResponse::class.java)
                // Clearing and refilling keeps the same list instance that the select dialog
                // indexes into.
                mList.clear()
                mList.addAll(response!!.list)
                perfectBankCard(mList)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "银行卡列表 error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * Builds the label from the card name plus its last four characters in parentheses, for
     * example a name followed by "(1234)".
     */
    internal fun updateViewByCard() {
        var bank = selectBankCard?.name ?: ""
        if (arrayOf(selectBankCard?.cardNo).isNotNull()) {
            val card = selectBankCard!!.cardNo!!
            // substring needs at least four characters and throws on a shorter cardNo.
            val card4 = card.substring(card.length - 4, card.length)
            bank = bank + "($card4)"
        }
        Logger.d("test", "updateViewByCard():bank:$bank")
        findViewById<TitleTextViewSelect>(R.id.ttvBankCard).setContent(bank)
    }

    /**
     * 超出额度 提示 查询
     */
    private fun requestOther() {
        val balanceStr = findViewById<EditText>(R.id.etPrice).text.toString()
        val balanceTrim = balanceStr.trim()
        // An empty amount returns before the loading dialog opens and leaves lock unchanged.
        if (balanceTrim == ""){
            return
        }

        val jObj = JSONObject()
        val balance = findViewById<EditText>(R.id.etPrice).text.toString()
        jObj.put("withdrawAmount", balance.trim())
        Logger.d("test", "获得提现手续费 json:$jObj")

        // Both callbacks close the loading dialog.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestWithdrawalOther, jObj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "获得提现手续费 data:$data")
                if (data.optString("withdrawAmount") != null) {
                    withdrawAmountOther = data.optString("withdrawAmount") ?: "0.0"
                    findViewById<TextView>(R.id.tvPoundage)?.let {
                        it.text = "预计手续费￥" + withdrawAmountOther
                    }
                }
                // This is the only place that clears lock, and onError leaves it set.
                lock = false
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "获得提现手续费 error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }

    /**
     * 获取上一次银行卡
     */
    private fun requestBankCardLast() {
        val jObj = JSONObject()
        // Sends an empty JSON object as the body.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestBankCardLast, jObj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取上一次银行卡 data:$data")

                // The reply replaces any card the user picked before it arrived.
                selectBankCard = Gson().fromJson(data.toString(), BankCardBean::class.java)
                perfectBankCard(selectBankCard!!)
                updateViewByCard()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取上一次银行卡 error:$meg")
                KeyInterface.ERROR.toast()
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("test", "$requestCode  $resultCode")
        // Only an add result that carries a "bankCard" extra selects the new card, and the list is
        // then reloaded so the dialog includes it.
        if (requestCode == 345 && resultCode == 345) {
            if (data == null) {
                return
            }
            selectBankCard = data.getSerializableExtra("bankCard") as BankCardBean
            perfectBankCard(selectBankCard!!)
            updateViewByCard()
            requestList()
        }
    }

}
