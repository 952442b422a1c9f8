/*
 * Shows the company's suppliers in a paged, pull-to-refresh list and lets the user open a
 * supplier's detail, add a supplier, or search. requestData posts the user's token, company and
 * operator ids with page, size and filter. It replaces the list on page 1 and appends on later
 * pages. page tracks the last page requested: refresh, resume and a new search reset it to 1,
 * load-more increments it, and a failed load-more steps it back. The search screen's returned text
 * becomes the filter for every later request.
 */
package com.talvanix.supersend.activity.view.supplierManager

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.adapter.SupplierManagermentAdapter
import com.talvanix.supersend.bean.SupplierBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_supplier_manager.*
import org.json.JSONObject

class SupplierManagerActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private val mList: MutableList<SupplierListBean> = mutableListOf()
    /**
     * Pages are numbered from 1, and size is the fixed page length sent with each request.
     */
    private var page: Int = 1
    private var size: Int = 20
    /**
     * Stays empty until a search returns. It is then sent with every request, including refreshes
     * and resumes, because those reset only page.
     */
    private var filter: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supplier_manager)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on first show and on every return from the detail, edit or search screens,
        // reloading from page 1.
        page = 1
        requestData(page,size)
    }

    @SuppressLint("WrongConstant")
    private fun requestData(pageNo: Int, size: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("companyId", UserDbService.getInstance(this).user.companyId)
        jsonObject.put("operatorId", UserDbService.getInstance(this).user.id)
        jsonObject.put("page", pageNo)
        jsonObject.put("size", size)
        jsonObject.put("filter", filter)
        OkHttpUtil().postJson(ApiConfig.requestSupplierList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // Both spinners are stopped, whichever gesture started the request.
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                //加载数据
                Logger.d("supplier", "data:" + data.toString())
                val supplierBean = Gson().fromJson<SupplierBean>(data.toString(), SupplierBean::class.java)
                //clear array data
                if (pageNo == 1) {
                    mList.clear()
                }
                mList.addAll(supplierBean.result.supplierList)
                swipe_target.adapter.notifyDataSetChanged()
                // The empty view reflects the whole accumulated list, so an empty later page
                // leaves it hidden when earlier rows exist.
                if (mList.size == 0 && llEmptyView != null) {
                    llEmptyView.visibility = View.VISIBLE
                } else {
                    llEmptyView.visibility = View.GONE
                }
            }
            override fun onError(meg: String?) {
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                Logger.d("supplier", "error:" + meg)
                // Undoes a failed load-more so the same page is requested again. If page 3 fails
                // while page is still 3, page returns to 2 and the next load-more asks for 3. If a
                // refresh has already set page to 1, pageNo no longer matches and page is left
                // alone.
                if (pageNo > 1 && pageNo == page) page = pageNo - 1
                ToastUtils.showShort(this@SupplierManagerActivity, KeyInterface.ERROR)
            }
        })
    }

    @SuppressLint("WrongConstant")
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "供应商管理")
        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter holds this same mList instance; requestData edits it in place and then calls
        // notifyDataSetChanged.
        val adapter = SupplierManagermentAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SupplierManagermentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(this@SupplierManagerActivity, ProcessFactorySupplierCustomDetailActivity::class.java)
                        .putExtra("supplierId", mList[position].supplierId))
            }
        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        btNext.click {
            startActivity(Intent(this@SupplierManagerActivity, EditProcessFactorySupplierCustomActivity::class.java)
                    .putExtra("type", "supplier"))
        }
        searchLayout.click {
            startActivityForResult(Intent(this@SupplierManagerActivity, SearchPublicActivity::class.java)
                    .putExtra("searchType", "supplierManager"), 88)
        }
    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // The page advances before the request is sent, and onError steps it back if that page
        // fails.
        page++
        requestData(page, size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with code 88 for request 88 carries search text; all other results are
        // ignored.
        if (requestCode == 88 && resultCode == 88) {
            if (data == null) {
                return
            }
            if (data.getStringExtra("data") == null) {
                return
            }
            // The text replaces the filter and is shown in the search bar, and the list restarts
            // from page 1 with it.
            filter = data.getStringExtra("data")
            tvSearch.text = filter
            tvSearch.hint = "搜索供应商"
            page = 1
            requestData(page, size)
        }
    }
}
