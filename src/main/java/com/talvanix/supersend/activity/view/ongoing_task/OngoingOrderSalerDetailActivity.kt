/*
 * Shows one salesman's contracts as a paged list fetched from the server, with pull-to-refresh,
 * load-more and a search screen that supplies a text filter. The salesman id, name and online flag
 * come from the launching Intent. getData must run before initView, which uses the name as the
 * toolbar title. Each request posts the current page, size and filter, and the success callback
 * fills taskList, the same list the adapter draws. A tap on a row opens that contract's detail
 * screen by its contractId.
 */
package com.talvanix.supersend.activity.view.ongoing_task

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
import com.talvanix.supersend.activity.view.order.ProcessSurveyOrderDetailActivity
import com.talvanix.supersend.adapter.OngoingOrderGlobalItemAdapter
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.bean.OngoingPurchaseGlobalDistributeBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_ongoing_order_saler_detail.*

import org.json.JSONObject

class OngoingOrderSalerDetailActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * One-based page number sent with each request; load-more raises it, refresh and a new search
     * reset it to 1, and a failed request rolls it back.
     */
    private var page = 1
    /**
     * Fixed page length; every request asks for 10 contracts.
     */
    private var size = 10
    /**
     * Sent unchanged with every request and replaced only by text returned from the search screen.
     */
    private var filter: String = ""
    private var salesmanId: String = ""
    private var salesmanName: String = ""
    private var whetherOnline: String = ""
    /**
     * The adapter gets this same list instance and it is never reassigned, so clearing or
     * appending here and then calling notifyDataSetChanged updates the visible rows.
     */
    private var taskList: MutableList<ContractListBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ongoing_order_saler_detail)

        // initView must run before requestData so that the success callback finds the adapter
        // attached when it refreshes the list.
        getData()
        initView()
        requestData()
    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, salesmanName)

        swipe_target?.layoutManager = LinearLayoutManager(this)
        val refreshAdapter = OngoingOrderGlobalItemAdapter(
            this,
            taskList
        )
        swipe_target?.adapter = refreshAdapter
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)

        refreshAdapter.setOnItemClickLitener(object : OngoingOrderGlobalItemAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                startActivity(Intent(this@OngoingOrderSalerDetailActivity, ProcessSurveyOrderDetailActivity::class.java).apply {
                        // position indexes taskList directly, which holds because the adapter
                        // displays this same list.
                        putExtra("contractId", taskList[position].contractId)
                    }
                )
            }
        })

        ivSearch.setOnClickListener {
            val intent = Intent(this@OngoingOrderSalerDetailActivity, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "withTheTask")
            // The request code 88 is checked again in onActivityResult, together with a result
            // code of 88.
            startActivityForResult(intent, 88)
        }


    }


    private fun getData() {
        // Each extra is copied only when present, so a missing one leaves the field at its initial
        // value.
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("salesmanId") != null) {
            salesmanId = intent.getStringExtra("salesmanId")
        }
        if (intent.getStringExtra("salesmanName") != null) {
            salesmanName = intent.getStringExtra("salesmanName")
        }
        if (intent.getStringExtra("whetherOnline") != null) {
            whetherOnline = intent.getStringExtra("whetherOnline")
        }
    }

    private fun requestData() {
        val userDbService = UserDbService.getInstance(this)
        val user = userDbService.getUser()
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("salesmanId", salesmanId)
        json.put("whetherOnline", whetherOnline)
        // hostType and operatorStatus are fixed for every request; operatorStatus goes out as one
        // comma-separated string.
        json.put("hostType", "1")
        json.put("operatorStatus", "2,3,4,12,13")
        json.put("filter", filter)
        json.put("page", page)
        json.put("size", size)

        // the token is left out of the log
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("OngoingOrderGlobalDistributeFragment", "json:" + logJson.toString())

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestContractList,
            json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {

                    Logger.d("OngoingOrderGlobalDistributeFragment", "data:" + data.toString())
                    // 解析json串
                    val gsonBean = Gson().fromJson(
                        data.toString(),
                        OngoingPurchaseGlobalDistributeBean::class.java
                    )
                    // Only a first-page response clears the list; later pages append, so a refresh
                    // or new search replaces the rows rather than duplicating them.
                    if (page == 1) taskList.clear()
                    if (gsonBean.result != null) {
                        if (gsonBean.result.contractList.size > 0) {
                            taskList.addAll(gsonBean.result.contractList)
                        }
                    }

                    // Both refresh and load-more indicators are stopped after the data change,
                    // whichever one started the request.
                    if (swipe_target?.adapter != null) {
                        swipe_target?.adapter?.notifyDataSetChanged()
                    }
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout?.isRefreshing = false
                        swipeToLoadLayout?.isLoadingMore = false
                    }
                    if (llEmptyView != null) {
                        // The empty view reflects the whole accumulated list, not just the page
                        // that arrived.
                        if (taskList.size == 0) {
                            llEmptyView.visibility = View.VISIBLE
                        } else llEmptyView.visibility = View.GONE
                    }
                }

                override fun onError(meg: String?) {
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again, for example a failed page 3 sets page back to 2 and the retry
                    // requests 3.
                    if (page > 1) page--
                    Logger.d("OngoingOrderGlobalDistributeFragment", "error:" + meg)
                    toast(KeyInterface.ERROR)
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout?.isRefreshing = false
                        swipeToLoadLayout?.isLoadingMore = false
                    }
                }
            })
    }

    override fun onLoadMore() {
        // The page is raised before the request; onError lowers it again if the call fails.
        page++
        requestData()
    }

    override fun onRefresh() {
        // A page of 1 makes the success callback clear the list before adding the new results.
        page = 1
        requestData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 88 && resultCode == 88) {
            if (data == null) return
            if (data.getStringExtra("data") != null) {
                // A new filter resets paging so the first response replaces the rows shown for the
                // old filter.
                filter = data.getStringExtra("data")!!

                page = 1
                requestData()
            }
        }
    }

}
