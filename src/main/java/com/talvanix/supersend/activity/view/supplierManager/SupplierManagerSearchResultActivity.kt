/*
 * Shows a paged list of suppliers matching a search key from the launching Intent, and opens a
 * detail screen for a tapped row. onCreate reads the key, wires the swipe layout and adapter, then
 * asks for page 1. Refresh resets the shared page counter to 1; load-more advances it; both then
 * post the same request. Each response replaces the shared list on page 1 or appends to it on
 * later pages, and the adapter, built over that same list, is told to redraw.
 */
package com.talvanix.supersend.activity.view.supplierManager

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.adapter.SupplierManagermentAdapter
import com.talvanix.supersend.bean.SupplierBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_supplier_manager_search_result.*

import org.json.JSONObject

class SupplierManagerSearchResultActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    private var key: String = ""
    /**
     * The adapter is given this same list object, so it is changed in place and never reassigned.
     * A new list would leave the adapter showing stale rows.
     */
    private var mList: MutableList<SupplierListBean> = arrayListOf()
    private var page: Int = 1
    private var size: Int = 20
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplier_manager_search_result)
        // getData must run before initView, because the toolbar title is set from key.
        getData()
        initView()
        requestData(page, size)
    }

    /**
     * These parameters shadow the fields. The callbacks compare the captured page with the field
     * to tell whether a newer request has already moved the counter.
     */
    private fun requestData(page: Int, size: Int) {
        var jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("companyId", UserDbService.getInstance(this).user.companyId)
        jsonObject.put("operatorId", UserDbService.getInstance(this).user.id)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("filter", this.key)
        val util = OkHttpUtil()
        util.postJson(ApiConfig.requestSupplierList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                Logger.d("supplier","data:" + data.toString())
                val bean: SupplierBean = Gson().fromJson(data.toString(), SupplierBean::class.java)
                // A refresh after three loaded pages of 20 leaves 20 rows, not 80.
                if (page == 1) {
                    mList.clear()
                }
                mList.addAll(bean.result.supplierList)
                swipe_target.adapter.notifyDataSetChanged()
                // The empty view shows only when no rows remain after the merge.
                if (mList.size == 0 && llEmptyView != null) {
                    llEmptyView.visibility = View.VISIBLE
                } else {
                    llEmptyView.visibility = View.GONE
                }
            }
            override fun onError(meg: String?) {
                // Rolls back a failed load-more. If page 3 fails while the field still reads 3, it
                // drops to 2, so the next load-more asks for page 3 again. A failed page 1, or one
                // already superseded, leaves the counter alone.
                if (page > 1 && this@SupplierManagerSearchResultActivity.page == page) this@SupplierManagerSearchResultActivity.page = page - 1
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                Logger.d("supplier","error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, this.key)
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipe_target.layoutManager = LinearLayoutManager(this)
        var adapter = SupplierManagermentAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object :SupplierManagermentAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val intent=Intent(this@SupplierManagerSearchResultActivity,ProcessFactorySupplierCustomDetailActivity::class.java)
                // position indexes mList, which is the adapter's own data, so rows and suppliers
                // stay aligned.
                intent.putExtra("supplierId",mList[position].supplierId)
                startActivity(intent)
            }
        })
    }

    /**
     * key keeps its default value when the Intent has no "key" extra.
     */
    private fun getData() {
        if (intent == null) {
            return
        } else {
            if (intent?.getStringExtra("key") != null) {
                key=intent.getStringExtra("key")
            }
        }
    }

    override fun onLoadMore() {
        // The counter moves before the request, which is why onError may step it back.
        page += 1
        requestData(page, size)
    }
    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }
}
