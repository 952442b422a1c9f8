/*
 * Shows a paged, pull-to-refresh list of order contracts for one salesperson whose id and name
 * arrive in the intent. From each row the user can open a detail screen or a more-actions dialog.
 * onCreate copies intent extras and the user's purchase right into filter fields, wires the list
 * and filter panel, then calls requestData. requestData posts every filter field plus page and
 * size as JSON, and on success replaces or extends mList. Refresh, filter changes, dialog actions
 * and detail results reset page to 1 before requesting; load-more advances page, and a failed
 * request steps it back.
 */
package com.talvanix.supersend.activity.view.first_home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.FirstHomeFilterModel
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.purchase.OtherOrderProcessDetailActivity
import com.talvanix.supersend.adapter.FirstByOrderAdapter
import com.talvanix.supersend.bean.order.OrderDataByOrderBean
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_first_by_saler_list.*

import org.json.JSONObject

class FirstBySalerListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    //订单列表
    var mList: MutableList<OrderContractListBean> = mutableListOf()

    //请求
    private var page = 1
    /**
     * Rows requested per page; nothing here changes it.
     */
    private var size = 10
    private var salerName = ""
    //业务员ID
    private var salerIdFilter = ""

    //过滤状态
    private var statusFilter: String = "2,3,4"
    /**
     * Fallback status list used when the filter panel returns an empty status, so clearing the
     * status filter means every status this screen allows, not an unfiltered query.
     */
    private var allStatusFilter: String = "2,3,4"
    //过滤类型
    private lateinit var filterModel: FirstHomeFilterModel
    /**
     * Comma-separated contract types, seeded in initData from the user's rights, replaced by the
     * filter callback and stripped of type 5 by requestData.
     */
    private var orderContractTypeFilter = ""   //订单类型 过滤
    //过滤条件
    private var productNoFilter = ""         //编码过滤
    private var productNameFilter = ""       //商品名称过滤
    private var contractNoFilter = ""        //合同过滤
    private var hostNameFilter = ""        //客户过滤
    private var followerIdFilter = ""          //跟单人
    private var minDateFilter = ""          //日期
    private var maxDateFilter = ""           //日期
    /**
     * Sent unchanged with every request.
     */
    private var listShow :String= "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_by_saler_list)

        // initData must run first: initView uses salerName for the toolbar title, and initFilter
        // needs statusFilter from the intent.
        initData()
        initView()
        initFilter()
        requestData()
    }

    private fun initData() {
        // With no intent the type filter stays empty, so requestData later returns without sending
        // anything.
        if (intent == null) {
            return
        }

        salerIdFilter = intent.getStringExtra("salerId") ?: ""    //业务员ID
        salerName = intent.getStringExtra("salerName") ?: ""    //业务员名称

        // Users with the purchase right also get type 3; after requestData strips type 5 this
        // leaves "1,2,3,4" or "1,2,4".
        orderContractTypeFilter = if (UserDbService.getInstance(this@FirstBySalerListActivity).user.rightPurchase) {
            "1,2,3,4,5"
        } else {
            "1,2,4,5"
        }

        // The default "2,3,4" is replaced only when the extra is present.
        if (intent.getStringExtra("defaultStatus") != null) {
            statusFilter = intent.getStringExtra("defaultStatus")
        }

        if (intent.getStringExtra("allStatusFilter") != null) {
            allStatusFilter = intent.getStringExtra("allStatusFilter")
        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this@FirstBySalerListActivity)
        ToolbarUtil.settoolbar(this@FirstBySalerListActivity, salerName)

        swipeToLoadLayout.setOnLoadMoreListener(this@FirstBySalerListActivity)
        swipeToLoadLayout.setOnRefreshListener(this@FirstBySalerListActivity)

        swipe_target.layoutManager = LinearLayoutManager(this@FirstBySalerListActivity)
        val adapter = FirstByOrderAdapter(this@FirstBySalerListActivity, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : FirstByOrderAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // position indexes mList directly, so the list must match what the adapter shows.
                val contractBean = mList[position]
                // Type 5 contracts open their own screen without a result; every other type uses
                // request code 3434 so onActivityResult can reload the list.
                if (contractBean.orderContractType == "5") {
                    val intent = Intent(this@FirstBySalerListActivity, OtherOrderProcessDetailActivity::class.java)
                    intent.putExtra("orderContractId", contractBean.orderContractId)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@FirstBySalerListActivity, OrderDetailActivity::class.java)
                    intent.putExtra("orderContractId", contractBean.orderContractId)
                    intent.putExtra("orderContractType", contractBean.orderContractType)
                    intent.putExtra("orderContractStatus", contractBean.orderContractStatus)
                    startActivityForResult(intent, 3434)
                }

            }
        })
        adapter.setOnitemMoreListener(object : FirstByOrderAdapter.OnItemMoreListener {
            override fun onItemClick(view: View, position: Int) {
                val contractBean = mList[position]
                val orderDetailModel = OrderDetailModel(this@FirstBySalerListActivity)
                orderDetailModel.showMoreDialog(contractBean.orderContractType, contractBean.orderContractStatus, contractBean.orderContractId)
                        .setFinishRequestListener(object : OrderDetailModel.OnFinishRequestListener {
                            override fun hiddenFinish() {
                                page = 1
                                requestData()
                            }
                            override fun deleteFinish() {
                                page = 1
                                requestData()
                            }
                            override fun completeFinish() {
                                page = 1
                                requestData()
                            }
                            override fun cancelFinish() {
                                page = 1
                                requestData()
                            }
                        })
            }
        })
    }

    private fun initFilter() {
        filterModel = FirstHomeFilterModel(this@FirstBySalerListActivity)
        filterModel.setSwitch(ivFilter)
        filterModel.setType("1")
        filterModel.setFilterShow(2)
        filterModel.updateStatusFilterListData(statusFilter)
        filterModel.showSalerParentLayout(false)
        filterModel.showTypeParentLayout(false)
        filterModel.isHaveFilter()

        //回调
        filterModel.setCallBack(object : FirstHomeFilterModel.FirstHomeFilterInterface {
            // Every filter field is overwritten, but the panel's salerId and showType are not
            // read, so the list stays bound to the salesperson from the intent.
            override fun executeFilter(productNo: String, productName: String, contractNo: String, hostName: String, salerId: String, followerId: String, status: String, minDate: String, maxDate: String,orderContractType: String,showType:String) {
                productNoFilter = productNo
                productNameFilter = productName
                contractNoFilter = contractNo
                hostNameFilter = hostName
                followerIdFilter = followerId
                minDateFilter = minDate
                maxDateFilter = maxDate
                orderContractTypeFilter = orderContractType
                // An empty status means no status was chosen; for example, with the default extras
                // this sends "2,3,4".
                statusFilter = if (status == "") allStatusFilter else status
                page = 1

                requestData()
            }
        })
    }

    /************************
     * 业务
     ********************************/
    fun requestData() {
        // Removes type 5 wherever it sits in the list: "1,2,4,5" becomes "1,2,4", "5,1" becomes
        // "1", and "5" alone becomes "".
        orderContractTypeFilter = orderContractTypeFilter.replace(",5", "").replace("5,", "").replace("5", "")

        // If no type is left, no request is sent and the current rows remain.
        if (orderContractTypeFilter == "") {
            return
        }

        // The user is read again on each request, so id, token and company always come from the
        // stored record.
        val mUser = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val json = JSONObject()

        json.put("receiverId", mUser.id.toString())
        json.put("baseToken", mUser.baseToken)
        json.put("companyId", mUser.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("followerIds", followerIdFilter)
        json.put("orderContractType", orderContractTypeFilter)
        json.put("maxDate", maxDateFilter)
        json.put("minDate", minDateFilter)
        json.put("orderContractNo", contractNoFilter)
        json.put("productName", productNameFilter)
        json.put("productNo", productNoFilter)
        json.put("saleIds", salerIdFilter)
        json.put("status", statusFilter)
        json.put("hostName", hostNameFilter)
        json.put("listShow", listShow)
        json.put("sortType", "1")

        // 日志中不输出令牌
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("test", "订单按业务json:" + logJson.toString())

        OkHttpUtil.getInstance().postJson(ApiConfig.requestTotalOrderList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "订单按业务data:" + data.toString())

                // Loading indicators are stopped before parsing, so they end even if parsing
                // fails.
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false

                // The safe calls below cover a null bean or a response without result or
                // orderContractList.
                val bean: OrderDataByOrderBean? = Gson().fromJson<OrderDataByOrderBean>(data.toString(), OrderDataByOrderBean::class.java)

                // The first page replaces the rows and later pages append; a reset page with no
                // results therefore empties the list.
                if (page == 1) {
                    mList.clear()
                }

                if (bean?.result?.orderContractList != null) {
                    mList.addAll(bean.result.orderContractList)
                }
                swipe_target?.adapter?.let {
                    it.notifyDataSetChanged()
                }

                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false

                // Checked after merging: if page 3 returns nothing while earlier rows exist, the
                // empty view stays hidden.
                if (mList.size == 0) {
                    llEmptyView?.let { it.visibility = View.VISIBLE }
                } else {
                    llEmptyView?.let { it.visibility = View.GONE }
                }

            }

            override fun onError(meg: String?) {

                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                Logger.d("test", "订单按业务error:" + meg)
                // Undoes the increment made in onLoadMore, so the next load-more retries the same
                // page; for example, a failed page 3 leaves page at 2. Page 1 is never lowered.
                if (page > 1) page--
                toast(KeyInterface.ERROR)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list reloads only when both the request code and the result code are 3434.
        if (requestCode == 3434 && resultCode == 3434) {
            page = 1
            requestData()
        }
    }

    /************************
     * 下拉刷新  上拉加载
     ********************************/
    override fun onRefresh() {
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // The page advances before the request; onError steps it back if the request fails.
        page++
        requestData()
    }
}
