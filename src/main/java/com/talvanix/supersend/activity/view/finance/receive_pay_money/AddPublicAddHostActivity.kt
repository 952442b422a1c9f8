/*
 * Shows a form for setting a host's opening receivable or payable amount, or for adding a new
 * host, with the mode taken from the "hostType" intent extra. onCreate loads the layout, then
 * getData copies intent extras into the fields and prefills views, then initView sets titles and
 * wires the pickers, the amount dialog and the submit button. The amount chosen in
 * priceReceiveDialog is written to tvShouldReceive, and a text watcher copies it into
 * tvInitialReceive. On submit, hostType "1" goes to settingPricePayment and any other value goes
 * to requestAdd. Both validate the same fields, build JSON with the stored user's token and post
 * it.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import org.json.JSONObject

class AddPublicAddHostActivity :BaseActivity(){
    /**
     * Options for the payment-term picker. The literal "欠款" is compared in several places below to
     * show the term-length row and to require and send periodTime, so renaming it here changes
     * that behaviour.
     */
    var periodList:MutableList<String> =  mutableListOf("现结","欠款")
    /**
     * Term-length labels shown in the picker. The chosen label is sent as plain text in
     * "periodTime", not converted to a number of days.
     */
    var periodTimeList:MutableList<String> =  mutableListOf("15天","30天","45天","60天","90天","120天","半年","一年")

    /**
     * Defaults to "1" when the extra is missing, which sends the submit button to
     * settingPricePayment. A value outside "1" to "3" leaves the toolbar title and labels unset
     * but still submits through requestAdd.
     */
    private var hostType="1"
    private var hostId=""
    private var companyName=""
    /**
     * period and periodTime only hold the prefilled extras. Submission reads the current TextView
     * text instead.
     */
    private var period=""
    private var periodTime=""
    /**
     * Sent only by requestAdd.
     */
    private var priceUnit=""

    /**
     * salesmanId and salesmanName are sent only by settingPricePayment. requestAdd derives the
     * salesman from the stored user.
     */
    private var salesmanId=""
    private var salesmanName=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_customer_add_host)
        // getData must run after setContentView because it calls findViewById, and before initView
        // because initView branches on the hostType it sets.
        getData()
        initView()

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        when(hostType){
            "1"->{
                ToolbarUtil.settoolbar(this,"设置期初")
                findViewById<TextView>(R.id.tvReceivable).text="应收款："
                findViewById<TextView>(R.id.tvInitialReceiveTitle).text="初始应收款："
                // In mode "1" the name and abbreviation prefilled by getData become read-only.
                findViewById<EditText>(R.id.etCompanyName).isFocusable=false
                findViewById<EditText>(R.id.etCompanyName).isFocusableInTouchMode=false
                findViewById<EditText>(R.id.etCompanyAbbreviation).isFocusable=false
                findViewById<EditText>(R.id.etCompanyAbbreviation).isFocusableInTouchMode=false
            }
            "2" ->
            {
                ToolbarUtil.settoolbar(this,"添加供应商")
                findViewById<TextView>(R.id.tvReceivable).text="应付款："
                findViewById<TextView>(R.id.tvInitialReceiveTitle).text="初始应付款："
            }
            "3" ->{
                ToolbarUtil.settoolbar(this,"添加加工厂")
                findViewById<TextView>(R.id.tvReceivable).text="应付款："
                findViewById<TextView>(R.id.tvInitialReceiveTitle).text="初始应付款："
            }
        }

        findViewById<RelativeLayout>(R.id.priceReceiveLayout).click {
            priceReceiveDialog()
        }

        findViewById<RelativeLayout>(R.id.paymentLayout).click {
            // A new picker is built on every click, so no picker state carries between openings.
            OptionPickerModel(this).initCustomOptionPicker(periodList, "款期属性",object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    findViewById<TextView>(R.id.tvPayMentAttribute).text= cardItem[options1]
                    // Choosing "现结" hides the term-length row, but tvPeriodTime keeps any earlier
                    // text. Validation and requestAdd ignore that text unless the term is "欠款".
                    if ("欠款"==cardItem[options1]){
                        findViewById<RelativeLayout>(R.id.periodTimeLayout).visibility=View.VISIBLE
                    }else{
                        findViewById<RelativeLayout>(R.id.periodTimeLayout).visibility=View.GONE
                    }
                }
            }).show()
        }

        findViewById<RelativeLayout>(R.id.periodTimeLayout).click {
            OptionPickerModel(this).initCustomOptionPicker(periodTimeList, "款期",object : OptionPickerInterface {
                override fun onOptionsSelect(s: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    findViewById<TextView>(R.id.tvPeriodTime).text= cardItem[options1]
                }
            }).show()
        }

        // Every change to tvShouldReceive overwrites tvInitialReceive. For example, confirming the
        // dialog with a paid amount of 50 sets both to "-50".
        findViewById<TextView>(R.id.tvShouldReceive).addTextChangedListener(object :mTextWatcher(){
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.tvInitialReceive).text=s.toString()
            }
        })

        findViewById<Button>(R.id.btNext).click {
            if (hostType=="1"){
                settingPricePayment()
            }else{
                requestAdd()
            }
        }

    }

    /**
     *  设置物业 期初
     */
    private fun settingPricePayment() {
        val editCompanyName = findViewById<EditText>(R.id.etCompanyName).text.toString().trim()
        val editHostAbbreviation = findViewById<EditText>(R.id.etCompanyAbbreviation).text.toString().trim()
        val tvPayMentAttribute = findViewById<TextView>(R.id.tvPayMentAttribute).text .toString().trim()
        val tvPeriodTime = findViewById<TextView>(R.id.tvPeriodTime).text .toString().trim()
        val tvShouldReceive = findViewById<TextView>(R.id.tvShouldReceive).text .toString().trim()
        val tvInitialReceive = findViewById<TextView>(R.id.tvInitialReceive).text .toString().trim()

        // The four checks run in order and stop at the first empty field. Only the first failure
        // is shown as a toast.
        if (!isNotNull(tvPayMentAttribute)){
            toast("款期属性不能为空")
            return
        }
        // A term length is required only when the payment term is "欠款".
        if (!isNotNull(tvPeriodTime)&&"欠款"==tvPayMentAttribute){
            toast("款期不能为空")
            return
        }
        if (!isNotNull(tvShouldReceive)){
            toast("应收款不能为空")
            return
        }
        if (!isNotNull(tvInitialReceive)){
            toast("初始应收款不能为空")
            return
        }

        // Token and company id come from the locally stored user, not from the intent.
        val user = UserDbService.getInstance(this).getUser()

        // Unlike requestAdd, this payload carries no period, name or host type. It sends only the
        // host id, the two amounts and the salesman from the extras.
        val mJSONObject: JSONObject = JSONObject()
        mJSONObject.put("baseToken",user.baseToken)
        mJSONObject.put("companyId",user.companyId)
        mJSONObject.put("financeHostId",hostId)  //物业id
        mJSONObject.put("priceInitReceivable",tvInitialReceive) //初始应收/付款
        mJSONObject.put("priceReceivable",tvShouldReceive) //应收/付款
        mJSONObject.put("salerMamId",salesmanId) //业务员id/用户id
        mJSONObject.put("salerName",salesmanName) //业务员姓名

        Logger.d("AddPublicAddHostActivity", "json:${mJSONObject.toString()}" )
        // On success the activity shows a toast and closes. On error it shows the message and
        // stays open so the form can be submitted again.
        OkHttpUtil().postJson(ApiConfig.requestSettingPricePayment, mJSONObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("AddPublicAddHostActivity", "data:${data.toString()}" )
                ToastUtils.showShort(this@AddPublicAddHostActivity,"设置成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("AddPublicAddHostActivity", "error:${meg}" )
                ToastUtils.showShort(this@AddPublicAddHostActivity,meg.toString())
            }

        })
    }

    /**
     * Builds a fresh dialog on each click, so its fields always start empty. Its header shows
     * companyName from the intent, or an empty string if none was given.
     */
    private  fun priceReceiveDialog() {
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_add_price_receive)
        dialog.findViewById<TextView>(R.id.tvHostName).text= companyName

        when(hostType){
            "1"->{
                dialog.findViewById<TextView>(R.id.tvTitle1).text="正（+）：客户应收金额"
                dialog.findViewById<TextView>(R.id.tvTitle2).text="负（-）：客户已付金额"
            }
            "2"->{
                dialog.findViewById<TextView>(R.id.tvTitle1).text="正（+）：供应商应收金额"
                dialog.findViewById<TextView>(R.id.tvTitle2).text="负（-）：供应商已付金额"
            }
            "3"->{
                dialog.findViewById<TextView>(R.id.tvTitle1).text="正（+）：加工厂应收金额"
                dialog.findViewById<TextView>(R.id.tvTitle2).text="负（-）：加工厂已付金额"
            }
        }
        // The two amount fields exclude each other. While one holds text the other cannot take
        // focus, and clearing it makes the other focusable again. The restore sets
        // isFocusableInTouchMode too, because clearing isFocusable on an Android View also clears
        // focus in touch mode.
        dialog.findViewById<EditText>(R.id.etPriceReceive).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (""== s.toString()){
                    dialog.findViewById<EditText>(R.id.etPricePay).isFocusable=true
                    dialog.findViewById<EditText>(R.id.etPricePay).isFocusableInTouchMode=true

                }else{
                    dialog.findViewById<EditText>(R.id.etPricePay).isFocusable=false
                }
            }
        })
        dialog.findViewById<EditText>(R.id.etPricePay).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (""== s.toString()){
                    dialog.findViewById<EditText>(R.id.etPriceReceive).isFocusable=true
                    dialog.findViewById<EditText>(R.id.etPriceReceive).isFocusableInTouchMode=true

                }else{
                    dialog.findViewById<EditText>(R.id.etPriceReceive).isFocusable=false
                }
            }
        })

        // The receive field wins when both hold text. A paid amount gets a "-" prefix, for example
        // "200" becomes "-200". If both fields are empty, tvShouldReceive keeps its previous value
        // and the dialog still closes.
        dialog.findViewById<TextView>(R.id.tvMakeSure).click {
            val priceReceive=dialog.findViewById<EditText>(R.id.etPriceReceive).text.toString().trim()
            val priceReceive2=dialog.findViewById<EditText>(R.id.etPricePay).text.toString().trim()

            if (isNotNull(priceReceive)){
                findViewById<TextView>(R.id.tvShouldReceive).text=priceReceive
            }else  if (isNotNull(priceReceive2)){
                findViewById<TextView>(R.id.tvShouldReceive).text="-${priceReceive2}"
            }
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.tvCancel).click({
            dialog.dismiss()
        })

        dialog.show()
    }

    /**
     * Repeats the same four checks as settingPricePayment, then sends the full host record to
     * requestAddReceive.
     */
    private  fun requestAdd() {
        val editCompanyName = findViewById<EditText>(R.id.etCompanyName).text.toString().trim()
        val editHostAbbreviation = findViewById<EditText>(R.id.etCompanyAbbreviation).text.toString().trim()
        val tvPayMentAttribute = findViewById<TextView>(R.id.tvPayMentAttribute).text .toString().trim()
        val tvPeriodTime = findViewById<TextView>(R.id.tvPeriodTime).text .toString().trim()
        val tvShouldReceive = findViewById<TextView>(R.id.tvShouldReceive).text .toString().trim()
        val tvInitialReceive = findViewById<TextView>(R.id.tvInitialReceive).text .toString().trim()

        if (!isNotNull(tvPayMentAttribute)){
            toast("款期属性不能为空")
            return
        }
        if (!isNotNull(tvPeriodTime)&&"欠款"==tvPayMentAttribute){
            toast("款期不能为空")
            return
        }
        if (!isNotNull(tvShouldReceive)){
            toast("应收款不能为空")
            return
        }
        if (!isNotNull(tvInitialReceive)){
            toast("初始应收款不能为空")
            return
        }

        val user = UserDbService.getInstance(this).getUser()

        val mJSONObject: JSONObject = JSONObject()
        mJSONObject.put("baseToken",user.baseToken)
        mJSONObject.put("companyId",user.companyId)
        // The salesman name here is the logged-in user's name. The salesmanName extra is not used
        // on this path.
        mJSONObject.put("salesmanName",user.name)
        mJSONObject.put("hostId",hostId)
        mJSONObject.put("hostAbbreviation",editHostAbbreviation)
        mJSONObject.put("hostName",editCompanyName)
        // hostType is sent as received. The initView branch labels cover only "1" to "3".
        mJSONObject.put("hostType",hostType) //1物业 2供应商 3加工厂
        mJSONObject.put("period",tvPayMentAttribute) //款期属性
        mJSONObject.put("priceInitReceivable",tvInitialReceive) //初始应收/付款
        mJSONObject.put("priceReceivable",tvShouldReceive) //应收/付款
        mJSONObject.put("priceUnit",priceUnit)
        // periodTime is left out of the JSON entirely, not sent empty, unless the term is "欠款".
        if ("欠款"==tvPayMentAttribute){ //款期时间
            mJSONObject.put("periodTime",tvPeriodTime)
        }
        // A user with rightCompanyFinanceSale sends -1 as the salesman id. Any other user sends
        // their own id as a Long.
        if (user.rightCompanyFinanceSale){
            mJSONObject.put("salesmanId",-1) //业务员id/用户id
        }else{
            mJSONObject.put("salesmanId",user.id.toLong()) //业务员id/用户id
        }

        OkHttpUtil().postJson(ApiConfig.requestAddReceive, mJSONObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("AddPublicAddHostActivity", "data:${data.toString()}" )
                ToastUtils.showShort(this@AddPublicAddHostActivity,"添加成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("AddPublicAddHostActivity", "error:${meg}" )
                ToastUtils.showShort(this@AddPublicAddHostActivity,meg.toString())
            }

        })
    }

    private fun getData() {
        // With no intent every field keeps its default, so the screen opens in mode "1" with an
        // empty host id.
        if (intent==null) return

        // Each extra is read only when present. A missing key leaves the field's default and the
        // view's layout text unchanged.
        if (intent.getStringExtra("companyName")!=null){
            companyName = intent.getStringExtra("companyName")
            if (isNotNull(companyName)){
                findViewById<EditText>(R.id.etCompanyName).setText(companyName)
            }
        }
        if (intent.getStringExtra("companyAbbreviation")!=null){
            val companyAbbreviation = intent.getStringExtra("companyAbbreviation")
            if (isNotNull(companyAbbreviation)){
                findViewById<EditText>(R.id.etCompanyAbbreviation).setText(companyAbbreviation)
            }
        }
        if (intent.getStringExtra("hostType")!=null){
            hostType=intent.getStringExtra("hostType")
        }
        if (intent.getStringExtra("priceUnit")!=null){
            priceUnit=intent.getStringExtra("priceUnit")
        }

        if (intent.getStringExtra("id")!=null){
            hostId=intent.getStringExtra("id")
        }
        // The salesman extras fall back to empty strings, so settingPricePayment always sends both
        // keys.
        salesmanId=intent.getStringExtra("salesmanId")?:""
        salesmanName=intent.getStringExtra("salesmanName")?:""

        if (intent.getStringExtra("period")!=null){
            period=intent.getStringExtra("period")
            if (isNotNull(period)){
                findViewById<TextView>(R.id.tvPayMentAttribute).text=period

                // Applies the same show/hide rule as the term picker, so a prefilled "欠款" shows
                // the term-length row before any user action.
                if ("欠款"==period){
                    findViewById<RelativeLayout>(R.id.periodTimeLayout).visibility=View.VISIBLE
                }else{
                    findViewById<RelativeLayout>(R.id.periodTimeLayout).visibility=View.GONE
                }
            }
        }

        if (intent.getStringExtra("periodTime")!=null){
            periodTime=intent.getStringExtra("periodTime")
            if (isNotNull(periodTime)){
                findViewById<TextView>(R.id.tvPeriodTime).text=periodTime
            }
        }
    }

}
