/*
 * Shows a paged, searchable list of finance accounts for one account company and returns the
 * tapped account to the calling screen. onCreate reads the caller's extras first, then wires the
 * list and its gestures, then loads page one. Refresh, search and load-more all call
 * requestAccountList, which shares the page counter and mList with the adapter. A page-1 response
 * replaces the list and later pages append to it. Tapping an item sends back id, name and price
 * fields under the result code read from the starting intent.
 */
package com.talvanix.supersend.activity.view.finance.accounts

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FinanceSelectCompanyAccountAdapter
import com.talvanix.supersend.bean.FinanceAccountListBean
import com.talvanix.supersend.bean.FinanceAccountListResult
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_company_account.*
import org.json.JSONObject

class SelectCompanyAccountActivity : BaseActivity() {
    /**
     * Page numbers start at 1. Refresh and search reset it to 1 and load-more raises it. A failed
     * request steps it back so the next load-more asks for the same page again.
     */
    private var page = 1
    private var size = 10
    /**
     * When this is empty, requestAccountList returns before sending anything, so the list and the
     * empty view never update.
     */
    private var financeAccountCompanyId = ""
    private var mList = mutableListOf<FinanceAccountListBean>()
    /**
     * Taken from the starting intent and passed unchanged to setResult. If the extra is absent it
     * is -1, which is the value of Activity.RESULT_OK.
     */
    private var resultCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_company_account)
        // Must run before requestAccountList, because that method checks financeAccountCompanyId.
        initData()
        initView()
        requestAccountList()
    }

    private fun initData() {
        resultCode = intent.getIntExtra("resultCode", -1)
        financeAccountCompanyId = intent.getStringExtra("financeAccountCompanyId") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择账号")
        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter holds this same mList instance, so responses change it in place and only a
        // notifyDataSetChanged call is needed.
        val adapter = FinanceSelectCompanyAccountAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : FinanceSelectCompanyAccountAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent()
                // position indexes mList directly, so the result matches the row shown only while
                // the list and adapter stay in step.
                intent.putExtra("id", mList[position].id)
                intent.putExtra("name", mList[position].openName)
                intent.putExtra("priceReceivable", mList[position].priceReceivable)
                intent.putExtra("priceUnit", mList[position].priceUnit)
                setResult(resultCode, intent)
                finish()
            }
        })
        swipeToLoadLayout.setOnRefreshListener { page = 1
            requestAccountList()
        }
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                requestAccountList()
            }
        })
        // Any editor action reloads from page 1 with the current filter. Returning false leaves
        // the action to the default handling.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            page = 1
            requestAccountList()
            false
        }
    }

    //获取账户列表
    fun requestAccountList() {
        if (financeAccountCompanyId == "") return
        val user = UserDbService.getInstance(this).getUser()
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("equipment", KeyInterface.EQUIPMENT)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("salesManId", -1)
        jsonObject.put("whetherShowAll", 1)//是否显示全部账户
        jsonObject.put("financeAccountCompanyId", financeAccountCompanyId)
        // The search text is sent with every page, so load-more continues the filtered results.
        jsonObject.put("filter", etSearch.text.toString().trim())
        Logger.d("test", "获取账户列表json:$jsonObject")
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetFinanceAccountList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取账户列表data:$data")
                closeLoadingDialog()
                val result = Gson().fromJson(data.toString(), FinanceAccountListResult::class.java)
                // With size 10, page 1 replaces the list with up to 10 items, and page 2 appends
                // up to 10 more, for up to 20.
                if (page == 1) mList.clear()
                // If the result or its list is null, mList is left as it was. On page 1 it has
                // already been cleared, so the empty view appears.
                result?.result?.financeAccountList?.let {
                    mList.addAll(result.result.financeAccountList)
                }
                swipe_target?.adapter?.notifyDataSetChanged()
                // Both spinners are stopped because either a refresh or a load-more may have
                // started this request.
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
                if (mList.size == 0){
                    llEmptyView?.visibility = View.VISIBLE
                }else{
                    llEmptyView?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                // Undoes the load-more increment. For example, if page 3 fails the counter goes
                // back to 2, and the next load-more asks for 3 again. mList is not touched on
                // error.
                if (page != 1) page--
                Logger.d("test", "获取账户列表error:$meg")
                toast(KeyInterface.ERROR)
                closeLoadingDialog()
                swipeToLoadLayout?.setRefreshing(false)
                swipeToLoadLayout?.setLoadingMore(false)
            }
        })
    }
}
