/*
 * Shows a searchable list of contract records fetched from the server and hands the one the user
 * taps back to the calling screen. onCreate reads the string extras into fields first, then wires
 * up the list and search box, then sends the first request, so both the adapter and the request
 * bodies see those extras. requestData picks one of two endpoints by hostType, and both send their
 * parsed response to getDataSucceed, which refills mList, the list the adapter also holds. Text in
 * the search box sets isFindOCancel and the button label, and these decide whether a search action
 * reloads the list or closes the screen.
 */
package com.talvanix.supersend.activity.view.finance.purchase_machining

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SelectContractNoPurchaseAdapter
import com.talvanix.supersend.bean.ContractNoReturnBean
import com.talvanix.supersend.bean.FinanceOrderPayListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil

import java.io.Serializable

import org.json.JSONObject

class SelectContractNoPayActivity : BaseActivity() {

    /**
     * True only while the trimmed search text is non-empty; searchMethod reloads when it is true
     * and finishes the screen when it is false.
     */
    private var isFindOCancel = false
    private val WHETHER_FINANCE_SALE_STATUS_OPEN = "1"
    private val WHETHER_FINANCE_SALE_STATUS_CLOSE = "99"
    /**
     * Sent as orderContract in both request bodies; stays empty when the caller passes no "key"
     * extra.
     */
    private var key = ""
    private var hostId = ""
    /**
     * Chooses the endpoint in requestData ("2" means the purchase request) and is passed to the
     * adapter when initView builds it, so it must be set before initView runs.
     */
    private var hostType = ""
    private var orderType = "1"
    /**
     * Nothing in this class changes page from 1, so every successful response clears mList before
     * adding the new rows.
     */
    private var page = 1
    private var size = 20
    /**
     * The adapter keeps this same list object, so it is changed in place; assigning a new list
     * here would leave the adapter showing the old one.
     */
    private var mList = mutableListOf<FinanceOrderPayListBean>()
    private var financeHostId = ""
    private var financeOrderType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_contract_no_purchase)

        // getData must run first, because initView hands hostType to the adapter and requestData
        // reads hostType, key, hostId and financeHostId.
        getData()
        initView()
        requestData()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // The adapter shares mList, so getDataSucceed only has to change the list and call
        // notifyDataSetChanged.
        val adapter = SelectContractNoPurchaseAdapter(this, mList, hostType)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setOnItemClickLitener(object : SelectContractNoPurchaseAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, tv: TextView, position: Int) {
                // A tap is ignored when the view the adapter passes is visible and its text
                // contains "已"; any other tap returns that row.
                if (view.visibility == View.VISIBLE && tv.text.toString().contains("已")) {
                    return
                }
                val intent = Intent()
                // The cast throws at runtime if FinanceOrderPayListBean does not implement
                // Serializable.
                intent.putExtra("bean", mList[position] as Serializable)
                // The caller reads the row from the "bean" extra and has to check for result code
                // 55.
                setResult(55, intent)
                finish()
            }

        })
        //取消按钮
        findViewById<EditText>(R.id.et_find_goods).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Trimming means text made only of spaces counts as empty and sets the button back
                // to cancel.
                isHaveText(s.toString().trim())
            }
        })
        //键盘搜索
        findViewById<EditText>(R.id.et_find_goods).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMethod()
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the search.
                return false
            }

        })
        //搜索
        findViewById<TextView>(R.id.tv_cancel_follow_search).click {
            val tv_cancel_follow_search = findViewById<TextView>(R.id.tv_cancel_follow_search)
            val text = tv_cancel_follow_search.text.toString().trim()
            // The label was set by isHaveText, so the same tap either closes the screen (empty
            // box) or runs searchMethod.
            if (text == "取消") {
                finish()
            } else {
                searchMethod()
            }
        }

    }

    /**
     * 修改财务快捷是否可下单的现状
     */
    private fun requestEditOrderWhetherSale(contractPayId: String, whetherFinancePay: String) {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("operatorId", UserDbService.getInstance(this).user.id)
        jsonObject.put("contractPayId", contractPayId)
        //修改为可下单采购
        if (whetherFinancePay == WHETHER_FINANCE_SALE_STATUS_CLOSE) {
            jsonObject.put("whetherPurchase", 1)
            jsonObject.put("whetherPay", 1)
        } else {
            jsonObject.put("whetherPurchase", 99)
            jsonObject.put("whetherPay", 99)
        }
        Logger.d("whetherSale", "json:" + jsonObject.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyWhetherFinancePay, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("whetherSale", "data:" + data.toString())

            }

            override fun onError(meg: String?) {
                Logger.d("whetherSale", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    private fun requestData() {
        // Any hostType other than "2", including the empty default, goes to the second endpoint.
        if (hostType == "2") {
            requestPurchaseData()
        } else {
            requestMachingData()
        }
    }

    private fun requestPurchaseData() {
        val jsonObject = JSONObject()
        val user = UserDbService.getInstance(this).user
        // On the first call from onCreate the box is empty, so the filter is sent as an empty
        // string.
        val findGoodsAndMaterial = findViewById<EditText>(R.id.et_find_goods).text.toString().trim()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("orderContract", key)
        jsonObject.put("hostId", hostId)
        // hostType and contractType are fixed to "2" here; this branch is only reached when
        // hostType is "2".
        jsonObject.put("hostType", "2")
        jsonObject.put("contractType", "2")
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("filter", findGoodsAndMaterial)
        Logger.d("selectContractNo", "json:" + jsonObject.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestPayPurchaseContractRecord, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("selectContractNo", "data:" + data.toString())
                val resultBean = Gson().fromJson<ContractNoReturnBean>(data.toString(), ContractNoReturnBean::class.java)
                getDataSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("selectContractNo", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    private fun requestMachingData() {
        val jsonObject = JSONObject()
        val user = UserDbService.getInstance(this).user
        val findGoodsAndMaterial = findViewById<EditText>(R.id.et_find_goods).text.toString().trim()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("orderContract", key)
        jsonObject.put("financeHostId", financeHostId)
        // These filters are fixed comma-separated values; only key, financeHostId, page, size and
        // the search text come from the screen's state.
        jsonObject.put("financeOrderType", "1,2")
        jsonObject.put("orderType", "1,2")
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("filter", findGoodsAndMaterial)
        jsonObject.put("orderSalesmanId", "-1")
        jsonObject.put("status", "1,2")
        Logger.d("selectContractNo", "json:" + jsonObject.toString())
        OkHttpUtil().postJson(ApiConfig.requestPayContractNoRecord, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("selectContractNo", "data:" + data.toString())
                // Both endpoints are parsed into the same ContractNoReturnBean, so both must
                // return the same result.financeOrderPayList shape.
                val resultBean = Gson().fromJson<ContractNoReturnBean>(data.toString(), ContractNoReturnBean::class.java)
                getDataSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("selectContractNo", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    private fun getDataSucceed(resultBean: ContractNoReturnBean?) {
        // A null bean or result leaves the list and display unchanged and shows no message.
        if (resultBean == null || resultBean.result == null) {
            return
        }
        // With page 1 the old rows are removed, so a search replaces the list instead of adding to
        // it.
        if (page == 1) {
            mList.clear()
        }


        // The adapter is notified only when the response has a list.
        if (resultBean.result.financeOrderPayList != null) {
            mList.addAll(resultBean.result.financeOrderPayList!!)
            // The safe calls skip the refresh if the view or its adapter cannot be found.
            findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
        }
    }


    private fun searchMethod() {
        // Example: the box holds "A12", so isFindOCancel is true and the list reloads with filter
        // "A12"; with an empty box the screen closes.
        if (isFindOCancel) {
            requestData()
        } else {
            finish()
        }
    }

    /**
     * 根据搜索框是否为空切换取消/搜索按钮
     */
    fun isHaveText(etContent: String) {
        Logger.d("search", "etContent:" + etContent)
        if (etContent.isEmpty()) {
            isFindOCancel = false
            val tv_cancel_follow_search = findViewById<TextView>(R.id.tv_cancel_follow_search)
            tv_cancel_follow_search.text = "取消"
        } else {
            isFindOCancel = true
            val tv_cancel_follow_search = findViewById<TextView>(R.id.tv_cancel_follow_search)
            tv_cancel_follow_search.text = "搜索"
        }
    }

    private fun getData() {
        // With no intent, every field keeps its default: hostType is empty, so requestData takes
        // the second endpoint.
        if (intent == null) {
            return
        }
        // Each extra is copied only when present, so a missing extra keeps the field's default and
        // never stores null in a non-null String.
        if (intent.getStringExtra("key") != null) {
            key = intent.getStringExtra("key")
        }
        if (intent.getStringExtra("hostId") != null) {
            hostId = intent.getStringExtra("hostId")
        }
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }
        if (intent.getStringExtra("financeHostId") != null) {
            financeHostId = intent.getStringExtra("financeHostId")
        }
        if (intent.getStringExtra("financeOrderType") != null) {
            financeOrderType = intent.getStringExtra("financeOrderType")
        }
    }
}
