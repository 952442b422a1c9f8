/*
 * Shows one bank card's details and lets the user unbind it. onCreate reads the card id from the
 * launching intent and sets up the toolbar and unbind button. It then posts the id to the detail
 * endpoint and fills the logo, name and number views from the parsed response. Tapping unbind
 * posts the same id to the delete endpoint and closes the screen on success.
 */
package com.talvanix.supersend.activity.view.home.wallet

import android.os.Bundle
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.wallet.BankCardBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.perfectBankCard
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_bank_card_detail.*
import org.json.JSONObject

class BankCardDetailActivity : BaseActivity() {

    /**
     * Card id from the launching intent; it stays empty when there is no "id" extra and is then
     * sent as an empty string.
     */
    private var id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card_detail)
        // initData must come before requestData, because requestData puts id into the request
        // body.
        initData()
        initView()
        requestData()
    }

    private fun initData() {
        if (intent == null) return
        id = intent.getStringExtra("id") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "银行卡")
        btUnBind.click {
            requestDelete()
        }
    }

    /**
     * 删除银行卡
     */
    private fun requestDelete() {

        val json = JSONObject()
        json.put("id", id)
        Logger.d("test", "删除银行卡 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteBankCard, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "删除银行卡 data:$data")
                toast("删除成功")
                // Finishing returns to the list screen, whose onResume reloads the list so the
                // removed card drops out.
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "删除银行卡 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun requestData() {

        val json = JSONObject()
        json.put("id", id)
        Logger.d("test", "银行卡详情 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestBankCardDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "银行卡详情 data:$data")
                val bean = Gson().fromJson(data.toString(), BankCardBean::class.java)
                // perfectBankCard is applied to the bean before any of its fields are read below.
                perfectBankCard(bean)
                if (isNotNull(bean.logo)) {
                    Glide.with(this@BankCardDetailActivity).load(bean.logo).into(ivLogo)
                }
                // Bank name and card type are joined with no separator, e.g. name "ABC" and
                // cardType "Debit" give "ABCDebit"; a null name starts from an empty string.
                var name = bean.name ?: ""
                if (isNotNull(bean.cardType)) {
                    name += bean.cardType
                }
                tvName?.text = name
                if (isNotNull(bean.cardNo)) {
                    // Only the last four characters are shown, e.g. "6222020000001234" of length
                    // 16 gives substring(12, 16) = "1234".
                    val cardno = bean.cardNo.substring(bean.cardNo.length - 4, bean.cardNo.length)
                    tvIDNo?.text = cardno
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "银行卡详情 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }


}
