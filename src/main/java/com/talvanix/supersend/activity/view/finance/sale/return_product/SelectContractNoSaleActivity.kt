/*
 * Lets the user pick a sale contract and returns the tapped order to the caller with result code
 * 55. Filters come from the launching intent and are posted, with the user's token and company, to
 * the sale contract list endpoint. The returned orders fill a list. The search box drives one
 * button that reads Cancel while the box is empty and Search once text is entered. isFindOCancel
 * records which label is showing, and both that button and the keyboard's search action check it
 * before requesting or closing.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SelectContractNoReturnAdapter
import com.talvanix.supersend.bean.ContractNoReturnBean
import com.talvanix.supersend.bean.FinanceOrderSaleListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_select_contract_no_return.*
import org.json.JSONObject

class SelectContractNoSaleActivity : BaseActivity() {
    /**
     * True while the search box holds non-blank text.
     */
    private var isFindOCancel = false
    private var key = ""
    /**
     * Sent as the page number. Nothing here advances it, so every response takes the page == 1
     * path and replaces the list.
     */
    private var page = 1
    private var size = 20
    private var financeHostId = ""
    private var financeOrderType = ""
    private var orderType = ""
    /**
     * Rows shown by the adapter; they are cleared and refilled in place, and the list is never
     * reassigned.
     */
    private var mList = mutableListOf<FinanceOrderSaleListBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_contract_no_return)
        // Order matters here. getData fills key and the type filters that requestData sends.
        // initView must run before the request so the search box and the list exist when the
        // request and its result use them.
        getData()
        initView()
        requestData()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this@SelectContractNoSaleActivity)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val selectContractNoAdapter = SelectContractNoReturnAdapter(this, mList)
        recyclerView.adapter = selectContractNoAdapter
        selectContractNoAdapter.setOnItemClickLitener(object : SelectContractNoReturnAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("test", "选择合同号回调数据：" + mList[position].toString())
                val intent = Intent()
                // The cast needs FinanceOrderSaleListBean to implement Serializable; the caller
                // reads the order back under the extra name "bean".
                intent.putExtra("bean", mList[position] as Serializable)
                setResult(55, intent)
                finish()
            }

        })

        et_find_goods.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(txt: Editable) {
                // The lambda trims every char at or below a space, so input made only of spaces or
                // control chars counts as empty and shows Cancel.
                isHaveText(txt.toString().trim { it <= ' ' })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        et_find_goods.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchMethod()
            }
            // Returning false lets the keyboard finish handling the action as usual.
            false
        }

        tv_cancel_follow_search.click {
            val str = tv_cancel_follow_search.text.toString()
            // isHaveText changes the label and isFindOCancel together, so the else branch always
            // finds isFindOCancel true and runs a fresh request.
            if (str.trim() == "取消") {
                finish()
            } else {
                searchMethod()
            }
        }


    }

    private fun requestData() {

        val json = JSONObject()
        val user = UserDbService.getInstance(this@SelectContractNoSaleActivity).user
        // The box text is re-read on each request and sent as filter.
        val filter = et_find_goods.text.toString().trim()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("orderContract", key)
        json.put("financeHostId", financeHostId)
        json.put("page", page)
        json.put("size", size)
        json.put("status", "1,2")
        // If either type is 3 or 4, the query widens to order types 1 and 2. For example,
        // financeOrderType "4" with orderType "" sends "1,2", while both empty sends "1".
        if (financeOrderType == "3" || financeOrderType == "4" || orderType == "3" || orderType == "4") {
            json.put("orderType", "1,2")
        } else {
            json.put("orderType", "1")
        }
        json.put("filter", filter)
        // the token is left out of the log
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("selectContractNo", "json:" + logJson.toString())
        OkHttpUtil().postJson(ApiConfig.requestSaleContractNoList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("selectContractNo", "data:" + data.toString())
                // The whole response is parsed into ContractNoReturnBean, and getDataSucceed
                // ignores a null result.
                val resultBean = Gson().fromJson(data.toString(), ContractNoReturnBean::class.java)
                getDataSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                Logger.d("selectContractNo", "error:" + meg)
                // A failure only logs and shows a toast; the list keeps its previous rows.
                toast(KeyInterface.ERROR)
            }

        })

    }

    private fun getDataSucceed(resultBean: ContractNoReturnBean?) {
        resultBean ?: return
        //清除数据
        if (page == 1) {
            mList.clear()
        }
        mList.addAll(resultBean.result.financeOrderSaleList)
        // The safe calls make this do nothing if the view or its adapter is gone when the response
        // arrives.
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    private fun getData() {
        // Each field keeps its empty default unless its extra is present. For example, an intent
        // carrying only key leaves financeHostId empty and sends orderType "1".
        intent ?: return
        if (intent.getStringExtra("key") != null) {
            key = intent.getStringExtra("key")
        }
        if (intent.getStringExtra("financeHostId") != null) {
            financeHostId = intent.getStringExtra("financeHostId")
        }
        if (intent.getStringExtra("financeOrderType") != null) {
            financeOrderType = intent.getStringExtra("financeOrderType")
        }
        if (intent.getStringExtra("orderType") != null) {
            orderType = intent.getStringExtra("orderType")
        }
    }

    private fun searchMethod() {
        // Called from the keyboard search and the Search button. With an empty box it closes the
        // screen, just like Cancel.
        if (isFindOCancel) {
            requestData()
        } else {
            finish()
        }
    }

    /**
     * 输入框是否有内容,有内容则显示搜索,无内容则显示取消
     */
    @SuppressLint("SetTextI18n")
    fun isHaveText(etContent: String) {
        // Nothing else changes isFindOCancel, so it stays in step with the button label.
        Logger.d("search", "etContent:" + etContent)
        if (etContent.isEmpty()) {
            tv_cancel_follow_search.text = "取消"
            isFindOCancel = false
        } else {
            tv_cancel_follow_search.text = "搜索"
            isFindOCancel = true
        }
    }
}
