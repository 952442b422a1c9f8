/*
 * Shows and edits the rate settings used to turn a dollar exchange rate into a final calculation
 * rate, then posts them back. On start the activity sets up its click and text listeners, then
 * fetches the saved settings and copies any non-null values into its fields and views. From then
 * on, each toggle or edit calls calculationRate, which reads the edit boxes, multiplies exchange
 * rate by tax refund rate and refreshes the labels. Saving recomputes once more, posts the fields
 * as a single-entry list and closes the screen on success.
 */
package com.talvanix.supersend.activity.view.finance

import android.os.Bundle
import android.text.Editable
import android.view.View
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.FinanceRateBean
import com.talvanix.supersend.bean.FinanceRateCommitBean
import com.talvanix.supersend.bean.FinanceSettingBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitNoDoubleDecimal
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_finance_setting.*
import org.json.JSONObject

class FinanceSettingActivity : BaseActivity() {

    /**
     * These defaults stay in use until the fetch succeeds, and each one is replaced only when the
     * server sends a non-null value for it.
     */
    private var currentSysExchangeRate = 6.8918//目前系统的汇率
    private var exchangeRateQuo= 6.8918     //当前汇率
    private var returnTaxQuo=1.16           //退税率
    private var finalQuo=7.99               //计算汇率
    /**
     * Only the exact string "1" selects auto mode; any other value is handled as manual.
     */
    private var isAuto="0"                  //0:手动 1:自动
    private var priceUnit="美元"
    private var currentTime=""              //当前系统页面显示的时间




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_setting)


        // Listeners are registered before the request starts, so the response callback only has to
        // fill in texts and hints.
        initView()
        requestExchangeRate()
    }

    /**
     * 请求当前汇率
     */
    private fun requestExchangeRate(){
        val jsonObject= JSONObject()

        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("companyId", UserDbService.getInstance(this).user.companyId)
        // The query is sent with the dollar unit literal, not with the priceUnit field.
        jsonObject.put("priceUnit", "美元")

        OkHttpUtil.getInstance(). postJson(ApiConfig.requestFinanceMoneyRate, jsonObject.toString(),object : OkHttpUtil.HttpCallBack {
            //请求成功 刷新UI
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:"+data.toString())
                val exchangeRateBean= Gson().fromJson(data.toString(),FinanceSettingBean::class.java)
                // A null or empty deployList leaves every field and view at its default; otherwise
                // only the first entry is used.
                if(exchangeRateBean.result.deployList!=null && exchangeRateBean.result.deployList.size>0){
                    val quoteBean=exchangeRateBean.result.deployList[0]
                    if(isNotNull(quoteBean.calExchangeRate)){
                        finalQuo=quoteBean.calExchangeRate.toDouble()
                    }
                    if(quoteBean.taxRefund.isNotNull()){
                        returnTaxQuo=quoteBean.taxRefund.toDouble()
                    }
                    if(quoteBean.currentExchangeRate.isNotNull()){
                        exchangeRateQuo=quoteBean.currentExchangeRate.toDouble()
                    }
                    if(quoteBean.whetherAutomatic.isNotNull()){
                        isAuto=quoteBean.whetherAutomatic
                    }
                    if(quoteBean.priceUnit.isNotNull()){
                        priceUnit=quoteBean.priceUnit
                    }
                    if(quoteBean.currentTime.isNotNull()){
                        currentTime=quoteBean.currentTime
                    }
                    if(quoteBean.currentSysExchangeRate.isNotNull()){
                        currentSysExchangeRate=quoteBean.currentSysExchangeRate.toDouble()
                    }




                    // The header label always shows the system rate, while tvExchangeRate below
                    // shows the rate actually in use.
                    tvDollarCurrentRate.text="美金当前汇率："+currentSysExchangeRate.toString()
                    tvGetRateDate.text="（当前显示"+currentTime.toString()+" 汇率）"

                    tvExchangeRate.text=exchangeRateQuo.toString()      //汇率当前汇率
                    // The server values become hints, not text, so the edit boxes start empty and
                    // calculationRate keeps these values until the user types.
                    etExchangeRate.hint= exchangeRateQuo.toString()
                    tvReturnTax.text=returnTaxQuo.toString()                 //退税率
                    etReturnTaxQuo.hint=returnTaxQuo.toString()
                    tvFinalQuo.text=finalQuo.toString()                               //计算汇率
                    // This branch sets up the same mode styling as the tvAutomatic and tvManual
                    // handlers but does not call calculationRate, so tvFinalQuo keeps the server's
                    // value.
                    if (isAuto=="1"){                //自动获取
                        editExchangeRateLayout.visibility=View.GONE
                        tvAutomatic.setTextColor(resources.getColor(R.color.colorPrimary))
                        tvManual.setTextColor(resources.getColor(R.color.ccc))
                    }else{
                        editExchangeRateLayout.visibility=View.VISIBLE
                        tvAutomatic.setTextColor(resources.getColor(R.color.ccc))
                        tvManual.setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                }
            }

            override fun onError(meg: String?) {
                // On failure the screen keeps its hard-coded defaults.
                Logger.d("test","error:"+meg)
                KeyInterface.ERROR.toast()
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this,"配置")

        // Changing the currency only sets priceUnit and swaps the two icons; no rate is
        // recomputed.
        RMBLayout.click {
            priceUnit = "人民币"
            Glide.with(this).load(R.drawable.img_selected_blue_circle).into(ivSelectedRMB)
            Glide.with(this).load(R.drawable.img_unselected_grey_circle).into(ivSelectedDollar)
        }

        dollarLayout.click {
            priceUnit = "美元"
            Glide.with(this).load(R.drawable.img_selected_blue_circle).into(ivSelectedDollar)
            Glide.with(this).load(R.drawable.img_unselected_grey_circle).into(ivSelectedRMB)
        }

        switch_button.setOnCheckedChangeListener { view, isChecked ->
            Logger.d("switch_button","isChecked:"+isChecked)
        }

        // Hiding the edit layout is what switches calculationRate to the system rate, because that
        // method checks visibility and not isAuto.
        tvAutomatic.click {
            isAuto="1"
            editExchangeRateLayout.visibility= View.GONE
            tvAutomatic.setTextColor(resources.getColor(R.color.colorPrimary))
            tvManual.setTextColor(resources.getColor(R.color.ccc))
            tvExchangeRate.text=currentSysExchangeRate.toString()
            calculationRate()
        }

        // In manual mode calculationRate reads etExchangeRate; if the box is empty, the last
        // exchangeRateQuo is kept.
        tvManual.click {
            isAuto="0"
            editExchangeRateLayout.visibility= View.VISIBLE
            tvAutomatic.setTextColor(resources.getColor(R.color.ccc))
            tvManual.setTextColor(resources.getColor(R.color.colorPrimary))
            calculationRate()
        }

        etExchangeRate.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Every keystroke in either box recomputes the final rate at once.
                s?.limitNoDoubleDecimal()
                calculationRate()
            }
        })
        etReturnTaxQuo.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                s?.limitNoDoubleDecimal()
                calculationRate()
            }
        })

        tvSave.click {
            // Recomputing before the save makes sure the posted fields match what the boxes
            // currently hold.
            calculationRate()
            requestSaveRate()
        }
    }

    /**
     * 改变汇率
     */
    private fun calculationRate(){
        // The layout's visibility decides which source is used: the typed rate when it is shown,
        // the system rate when it is hidden.
        if(editExchangeRateLayout.visibility==View.VISIBLE){
            // Blank or whitespace-only text keeps the previous value instead of parsing an empty
            // string.
            if(etExchangeRate.text.toString().trim()!="") {
                exchangeRateQuo = etExchangeRate.text.toString().trim().toDouble()
            }
        }else{
            //自动汇率
            exchangeRateQuo=currentSysExchangeRate
        }

        tvExchangeRate.text=exchangeRateQuo.toString()
        if(etReturnTaxQuo.text.toString().trim()!="") {
            returnTaxQuo =etReturnTaxQuo.text.toString().trim().toDouble()
        }
        tvReturnTax.text=returnTaxQuo.toString()

        // Example: 6.8918 × 1.16 = 7.994488; that product goes through StringUtil.doubleToString2,
        // and the resulting string is parsed back into finalQuo.
        finalQuo=StringUtil.doubleToString2(exchangeRateQuo* returnTaxQuo).toDouble()
        tvFinalQuo.text=finalQuo.toString()

    }

    /**
     * 请求保存汇率
     */
    private fun requestSaveRate(){
        val post= FinanceRateCommitBean()
        post.baseToken=UserDbService.getInstance(this).user.baseToken
        post.companyId=UserDbService.getInstance(this).user.companyId.toString()
        // The server expects a list, so the single settings entry is wrapped in a new ArrayList.
        post.deployList= java.util.ArrayList()
        val temp= FinanceRateBean()
        temp.calExchangeRate=finalQuo.toString()
        temp.currentExchangeRate=exchangeRateQuo.toString()
        temp.priceUnit= priceUnit
        temp.taxRefund=returnTaxQuo.toString()
        // The mode is sent as "1" for auto and "0" for manual, the same strings the fetch reads
        // back.
        temp.whetherAutomatic=isAuto

        post.deployList.add(temp)
        val json=Gson().toJson(post)
        Logger.d("test","json:"+Gson().toJson(post.deployList))
        // A success response closes the activity; an error only shows a toast and leaves the
        // screen open with its values.
        OkHttpUtil.getInstance(). postJson(ApiConfig.requestSaveSettingRate, json,object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:"+data.toString())
                "保存成功".toast()
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test","error:"+meg)
                KeyInterface.ERROR.toast()
            }
        })
    }
}
