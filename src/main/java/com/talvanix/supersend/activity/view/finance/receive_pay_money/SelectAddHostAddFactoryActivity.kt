/*
 * Shows a paged, searchable list of processing factories fetched from the server and lets the user
 * pick one. onResume, onRefresh and a returning search all reset to page 1, and onLoadMore moves
 * to the next page; each of these calls requestData, which posts the user's token, company id,
 * page, size and filter, then fills mList, which the adapter shows. Tapping a row either hands the
 * chosen bean back to the caller with result code 3434, or opens AddPublicAddHostActivity with the
 * factory's name, abbreviation and id. In both cases the screen then finishes.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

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
import com.talvanix.supersend.adapter.ProcessFactoryManagerAdapter
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.ProcessFactoryManagerBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_add_host_add_factory.*

import org.json.JSONObject

/**
 * 选择加工厂界面
 */
class SelectAddHostAddFactoryActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    /**
     * Read from the "justSelect" extra in initData and checked on every row tap: true returns the
     * bean to the caller, false opens the host-adding screen.
     */
    private var justSelect = false
    /**
     * The adapter gets this same list instance, so requestData changes it in place and then calls
     * notifyDataSetChanged. Assigning a new list would leave the adapter showing the old one.
     */
    private var mList: MutableList<FactoryListBean> = ArrayList()
    /**
     * Page numbers start at 1. onLoadMore raises the page before it sends the request, and onError
     * lowers it again if that request fails.
     */
    private var page = 1
    private var size = 20
    /**
     * Set only by a search result and kept afterwards, so later refreshes and load-mores stay
     * filtered.
     */
    private var filter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_add_host_add_factory)
        initData()
        initView()
    }

    private fun initData() {
        if (intent == null) return
        justSelect = intent.getBooleanExtra("justSelect", false)

    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate, so it makes the first load, and it loads again
        // from page 1 each time the screen returns.
        page = 1
        requestData(page, size)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择加工厂")
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = ProcessFactoryManagerAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : ProcessFactoryManagerAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                if (justSelect) {
                    val intent = Intent()
                    // The cast needs FactoryListBean to implement Serializable; otherwise it
                    // throws ClassCastException when the row is tapped.
                    val bean = mList[position] as Serializable
                    intent.putExtra("bean", bean)
                    // The caller has to check for result code 3434 and read the "bean" extra.
                    setResult(3434, intent)
                    finish()
                } else {
                    val intent = Intent(this@SelectAddHostAddFactoryActivity, AddPublicAddHostActivity::class.java)
                    intent.putExtra("companyName", mList[position].factoryName)
                    intent.putExtra("companyAbbreviation", mList[position].factoryAbbreviation)
                    intent.putExtra("hostType", "3")//3：加工厂
                    intent.putExtra("id", mList[position].factoryCompanyId)
                    startActivity(intent)
                    finish()
                }
            }
        })
        ivSearch.visibility = View.VISIBLE
        ivSearch.click {
            //点击搜索
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "factoryManager")
            // onActivityResult handles this request code only when the result code is 88.
            startActivityForResult(intent, 34789)
        }


    }

    /**
     * The page parameter hides the field. Both callbacks use the page this request was sent with,
     * and onError also compares it with the current field.
     */
    private fun requestData(page: Int, size: Int) {
        val jsonSTr = JSONObject()
        jsonSTr.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonSTr.put("companyId", UserDbService.getInstance(this).user.companyId)
        jsonSTr.put("page", page)
        jsonSTr.put("size", size)
        jsonSTr.put("filter", filter)
        OkHttpUtil().postJson(ApiConfig.requestProcessFactoryList, jsonSTr.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onError(meg: String?) {
                Logger.d("ProcessFactory", "error:" + meg)
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                // Example: load-more raises page from 2 to 3 and that request fails, so page goes
                // back to 2 and the next load-more asks for 3 again. The rollback is skipped for
                // page 1, or when a newer request has already changed the field.
                if (page > 1 && page == this@SelectAddHostAddFactoryActivity.page) {
                    this@SelectAddHostAddFactoryActivity.page = page - 1
                }
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
            }

            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory", "data:" + data.toString())
                // If the layout view can't be found, the reply is dropped before any view or the
                // list is touched.
                if (swipeToLoadLayout == null) return
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
                val bean = Gson().fromJson(data.toString(), ProcessFactoryManagerBean::class.java)
                // A page-1 reply replaces the list and any later page is appended. Example: a
                // refresh returning 20 items leaves exactly 20.
                if (page == 1) {
                    mList.clear()
                }
                bean?.result?.factoryCompanyList?.let { mList.addAll(it) }
                swipe_target?.let { it.adapter?.notifyDataSetChanged() }
                // The empty view depends on the whole merged list, not on this page, so an empty
                // later page keeps the rows already shown.
                if (mList.size == 0) {
                    llEmptyView?.let { it.visibility = View.VISIBLE }
                } else {
                    llEmptyView?.let { it.visibility = View.GONE }
                }

            }

        })
    }

    override fun onLoadMore() {
        page++
        requestData(page, size)
    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 34789 && resultCode == 88) {
            //搜索返回
            if (data == null) return
            // Only a non-null "data" extra becomes the new filter; the list then reloads from page
            // 1.
            if (data.getStringExtra("data") == null) {
                return
            } else {
                filter = data.getStringExtra("data")
                page = 1
                requestData(page, size)
            }
        }
    }

}
