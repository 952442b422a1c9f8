/*
 * Lets the user move an amount from one company's finance account to another account, then posts
 * the transfer to the server. The source company comes from the launching intent; the source
 * account, target company and target account are chosen in picker activities started for result.
 * onActivityResult stores the ids, names and balance that the amount watcher and checkData later
 * read. Picking a target company at once opens the target account picker. The amount watcher shows
 * tvWarning when the amount exceeds the source balance, and checkData treats a visible warning as
 * a blocking error before executeTransferAccount runs.
 */
package com.talvanix.supersend.activity.view.finance.accounts

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import org.json.JSONObject

class FinanceTransferAccountActivity : BaseActivity() {
    private  var fromCompanyName = ""
    private  var fromCompanyId = ""
    private  var fromAccountName = ""
    private  var fromAccountId = ""
    /**
     * Balance of the chosen source account as sent back by the account picker. When
     * StringUtil.isNumber rejects it, the amount watcher compares against 0.0, so any positive
     * amount shows the warning.
     */
    private  var priceReceivable = ""
    private  var priceUnit = ""
    private  var toCompanyName = ""
    private  var toCompanyId = ""
    private  var toAccountName = ""
    private  var toAccountId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_transfer_account)
        initData()
        initView()
    }

    private fun initData() {
        if(intent == null){
            return
        }
        // Missing extras become empty strings, so later comparisons and isNotNull checks never see
        // null.
        fromCompanyName = intent.getStringExtra("name") ?: ""
        fromCompanyId = intent.getStringExtra("id") ?: ""
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "转账")
        findViewById<Button>(R.id.btNext).text = "确认转账"
        findViewById<TextView>(R.id.tvFromCompany).text = fromCompanyName
        findViewById<TextView>(R.id.tvTime).text = DateUtil.getCurrentTime()
        findViewById<RelativeLayout>(R.id.fromAccountLayout).click {
            val intent =
                Intent(this@FinanceTransferAccountActivity, SelectCompanyAccountActivity::class.java)
            // The same number is sent as the request code and as the resultCode extra.
            // onActivityResult only acts when the returned result code equals the request code, so
            // these two values must stay matched.
            intent.putExtra("resultCode", 71)
            intent.putExtra("financeAccountCompanyId", fromCompanyId)
            startActivityForResult(intent, 71)
        }

        findViewById<RelativeLayout>(R.id.toCompanyLayout).click {
            val intent =
                Intent(this@FinanceTransferAccountActivity, SelectCompanyActivity::class.java)
            startActivityForResult(intent, 61)
        }

        findViewById<RelativeLayout>(R.id.toAccountLayout).click {
            val intent =
                Intent(this@FinanceTransferAccountActivity, SelectCompanyAccountActivity::class.java)
            intent.putExtra("resultCode", 63)
            intent.putExtra("financeAccountCompanyId", toCompanyId)
            startActivityForResult(intent, 63)
        }
        findViewById<EditText>(R.id.etPrice).addTextChangedListener(object : mTextWatcher() {
            // Parsing reads s after limitDecimal2s has run, so it sees any edit that call makes.
            // Example: with balance 100.50, typing 120 gives 120 > 100.5 and shows tvWarning;
            // typing 100.5 is not greater, so the warning is hidden.
            override fun afterTextChanged(s: Editable?) {
                if(s == null) return
                limitDecimal2s(s)
                if(s.toString() != "" && StringUtil.isNumber(s.toString())){
                    val priceReceivableDou = if (StringUtil.isNumber(priceReceivable)) priceReceivable.toDouble() else 0.0
                    val sDou = s.toString().toDouble()
                    if(sDou > priceReceivableDou){
                        findViewById<TextView>(R.id.tvWarning).visibility = View.VISIBLE
                    }else{
                        findViewById<TextView>(R.id.tvWarning).visibility = View.GONE
                    }
                }else if(s.toString() != "") {
                    // tvWarning keeps whatever visibility it had last.
                    toast("非法数字")
                }
            }
        })
        findViewById<Button>(R.id.btNext).click {
            if(checkData()){
                executeTransferAccount()
            }
        }
    }



    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The amount is only
     * checked for blankness here; the balance limit is enforced through the warning state that the
     * watcher left behind.
     */
    private fun checkData(): Boolean {
        if(!isNotNull(fromAccountId)){
            toast("转出账户不能为空")
            return false
        }
        if(!isNotNull(toCompanyId)){
            toast("转入公司不能为空")
            return false
        }
        if(!isNotNull(toAccountId)){
            toast("转入账户不能为空")
            return false
        }
        // Blocks only when both the company id and the account id match.
        if(fromCompanyId == toCompanyId && fromAccountId == toAccountId){
            toast("转入账户和转出账户，不能为同一公司下的同一账户")
            return false
        }
        val s = findViewById<EditText>(R.id.etPrice).text.toString()
        if(s.trim() == ""){
            toast("金额不能为空")
            return false
        }

        // Depends on the watcher having run for the current amount and balance. onActivityResult
        // re-sets the text for this reason after a new source account is picked.
        if(findViewById<TextView>(R.id.tvWarning).visibility == View.VISIBLE){
            toast("转出金额超出卡内余额、请修改！")
            return false
        }
        return true
    }

    /**
     * Builds the request from the stored user record and the screen's fields. saleDate is whatever
     * tvTime shows, which initView set when the screen opened.
     */
    private fun executeTransferAccount() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        json.put("operatorId",user.id)
        json.put("operatorName",user.name)
        json.put("equipment",KeyInterface.EQUIPMENT)
        json.put("mainFinanceAccountId",fromAccountId)
        json.put("targetFinanceAccountId",toAccountId)
        json.put("saleDate",findViewById<TextView>(R.id.tvTime).text.toString().trim())
        json.put("price",findViewById<EditText>(R.id.etPrice).text.toString().trim())
        json.put("remark",findViewById<EditText>(R.id.remark).text.toString().trim())
        // The copy is made through a string, so removing baseToken affects only the logged copy
        // and not the JSON that is sent.
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("test", "json:" + logJson)
        // Both callbacks close this dialog, on success and on error.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFinanceAccountTransfer,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("test", "data:" + data)
                toast("转账成功")
                // Result code 34 tells the caller that a transfer went through; finish returns to
                // it.
                setResult(34)
                finish()
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("test", "error:" + meg)
                toast(meg?:"")
            }

        })
    }

    /**
     * Each branch acts only when the result code equals its request code and data is present;
     * anything else, such as a cancelled picker, leaves the state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 71 && resultCode == 71){
            if(data == null) return
            fromAccountName = data.getStringExtra("name") ?: ""
            fromAccountId = data.getStringExtra("id") ?: ""
            priceReceivable = data.getStringExtra("priceReceivable") ?: ""
            priceUnit = data.getStringExtra("priceUnit") ?: ""
            findViewById<TextView>(R.id.tvFromAccount).text = fromAccountName
            val price = getPriceUnitStr(priceUnit)
            findViewById<TextView>(R.id.tvFromPrice).visibility = View.VISIBLE
            // Shows the balance followed by the unit text that getPriceUnitStr derives from
            // priceUnit.
            findViewById<TextView>(R.id.tvFromPrice).text = "（卡内余额：$priceReceivable$price）"
            val etPrice = findViewById<EditText>(R.id.etPrice)
            // Setting the same text again fires the watcher, so the warning is rechecked against
            // the new balance. setSelection puts the cursor back at the end.
            etPrice.setText(etPrice.text.toString())
            etPrice.setSelection(etPrice.text.length)
            //判断转入转出账户是否同一账户
            checkSampleAccount()
        }
        if(requestCode == 61 && resultCode == 61){
            if(data == null) return
            toCompanyId  = data.getStringExtra("id") ?: ""
            toCompanyName = data.getStringExtra("name") ?: ""
            findViewById<TextView>(R.id.tvToCompany).text = toCompanyName
            // The target account row only appears once a company has been chosen.
            findViewById<RelativeLayout>(R.id.toAccountLayout).visibility = View.VISIBLE
            // Opens the target account picker straight away with the new company id, just as
            // tapping toAccountLayout does.
            val intent =
                Intent(this@FinanceTransferAccountActivity, SelectCompanyAccountActivity::class.java)
            intent.putExtra("financeAccountCompanyId", toCompanyId)
            intent.putExtra("resultCode", 63)
            startActivityForResult(intent, 63)
        }
        if(requestCode == 63 && resultCode == 63){
            if(data == null) return
            toAccountId = data.getStringExtra("id") ?: ""
            toAccountName = data.getStringExtra("name") ?: ""
            findViewById<TextView>(R.id.tvToAccount).text = toAccountName
            //判断转入转出账户是否同一账户
            checkSampleAccount()
        }
    }

    /**
     * Only shows a toast and blocks nothing; checkData repeats the same comparison to actually
     * stop the transfer.
     */
    private fun checkSampleAccount() {
        if(fromCompanyId == toCompanyId && fromAccountId == toAccountId) {
            toast("转入账户和转出账户，不能为同一公司下的同一账户")
        }

    }
}
