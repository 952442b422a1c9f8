/*
 * Shows a paged list of order contracts for one host, whose id and toolbar title come from the
 * launching Intent, with pull-to-refresh, load-more and a filter panel. onCreate reads the extras,
 * wires the RecyclerView and adapter, sets up the filter panel and then loads the first page.
 * Every load goes through requestData, which builds a JSON body from the filter fields plus page
 * and size, posts it, and either replaces mList (page 1) or appends to it. Filter changes,
 * refresh, dialog actions and a 3434 result from the detail screen all reset page to 1 first,
 * while load-more advances it. The adapter and both click handlers share mList, so a clicked
 * position indexes straight into it.
 */
package com.talvanix.supersend.activity.view.first_home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.FirstHomeFilterModel
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.purchase.OtherOrderProcessDetailActivity
import com.talvanix.supersend.adapter.FirstByOrderAdapter
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.bean.order.OrderDataByOrderBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_first_by_customer_list.*

import org.json.JSONObject

/**
 * 订单按客户列表
 */
class FirstByCustomerListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * The adapter is built on this exact instance, so requestData changes it in place and then
     * notifies the adapter. Assigning a new list here would leave the adapter showing the old one.
     */
    var mList: MutableList<OrderContractListBean> = mutableListOf()
    private lateinit var filterModel: FirstHomeFilterModel
    /**
     * One-based page number sent with each request. onLoadMore raises it before the call, and
     * onError lowers it again when a load-more fails.
     */
    private var page: Int = 1
    private var size: Int = 10
    private var userName = ""

    private var orderContractTypeFilter = ""
    private var productNoFilter = ""
    private var productNameFilter = ""
    private var contractNoFilter = ""
    private var hostNameFilter = ""
    private var hostIdFilter = ""
    private var salerIdFilter = ""
    private var followerIdFilter = ""
    /**
     * Statuses sent with the request. allStatusFilter is what the filter callback falls back to
     * when the user clears the status choice.
     */
    private var statusFilter = "2,3,4"
    private var allStatusFilter = "2,3,4"
    private var minDateFilter = ""
    private var maxDateFilter = ""
    private var listShow = "1"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_by_customer_list)
        initData()
        initView()
        initFilter()
        requestData()
    }

    private fun initData() {
        if (intent == null) {
            return
        }
        // Missing extras become empty strings, so the request carries "" instead of null for these
        // keys.
        hostIdFilter = intent.getStringExtra("hostId") ?: ""
        userName = intent.getStringExtra("userName") ?: ""
        // Types 1,2,4,5 are always allowed, and type 3 only when the stored user has
        // rightPurchase.
        orderContractTypeFilter = if (UserDbService.getInstance(this).user.rightPurchase) "1,2,3,4,5" else "1,2,4,5"

        // A defaultStatus extra replaces the initial status. initFilter later hands this value to
        // the filter panel, so initData has to run before initFilter.
        if (intent.getStringExtra("defaultStatus") != null) {
            statusFilter = intent.getStringExtra("defaultStatus")
        }
        if (intent.getStringExtra("allStatusFilter") != null) {
            allStatusFilter = intent.getStringExtra("allStatusFilter")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, userName)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)
        val swipeTarget = findViewById<RecyclerView>(R.id.swipe_target)
        swipeTarget.layoutManager = LinearLayoutManager(this)
        var adapter = FirstByOrderAdapter(this, mList)
        swipeTarget.adapter = adapter
        adapter.setOnItemClickLitener(object : FirstByOrderAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                var orderContractListBean = mList[position]
                // Type "5" items open OtherOrderProcessDetailActivity without waiting for a
                // result. Every other type opens OrderDetailActivity with request code 3434, which
                // onActivityResult checks before reloading.
                if (orderContractListBean.orderContractType == "5") {
                    var intentOther = Intent(this@FirstByCustomerListActivity, OtherOrderProcessDetailActivity::class.java)
                    intentOther.putExtra("orderContractId", orderContractListBean.orderContractId)
                    startActivity(intentOther)
                } else {
                    var intent = Intent(this@FirstByCustomerListActivity, OrderDetailActivity::class.java)
                    intent.putExtra("orderContractId", orderContractListBean.orderContractId)
                    intent.putExtra("orderContractType", orderContractListBean.orderContractType)
                    intent.putExtra("orderContractStatus", orderContractListBean.orderContractStatus)
                    startActivityForResult(intent, 3434)
                }
            }
        })
        adapter.setOnitemMoreListener(object : FirstByOrderAdapter.OnItemMoreListener {
            override fun onItemClick(view: View, position: Int) {
                var orderContractListBean = mList[position]
                // The more dialog is built from the tapped item's type, status and id. Its finish
                // callbacks capture no position, so they stay valid after the list reloads.
                OrderDetailModel(this@FirstByCustomerListActivity).showMoreDialog(orderContractListBean.orderContractType, orderContractListBean.orderContractStatus, orderContractListBean.orderContractId).setFinishRequestListener(object : OrderDetailModel.OnFinishRequestListener {
                    // Each finished action from the more dialog reloads the list with the current
                    // filters from the first page.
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
        filterModel = FirstHomeFilterModel(this)
        filterModel.setSwitch(findViewById<ImageView>(R.id.ivFilter))
        filterModel.setType("1")
        // Preselects the panel's status choices from statusFilter, which may already come from the
        // defaultStatus extra.
        filterModel.updateStatusFilterListData(statusFilter) //初始化状态筛选类别
        // The host part of the panel is hidden. hostIdFilter stays at the value read from the
        // Intent.
        filterModel.showHostParentLayout(false)
        filterModel.isHaveFilter()
        filterModel.setCallBack(object : FirstHomeFilterModel.FirstHomeFilterInterface {
            // Copies the chosen values into the filter fields and reloads from page 1.
            // hostIdFilter and hostNameFilter are not assigned here.
            override fun executeFilter(productNo: String, productName: String, contractNo: String, hostName: String, salerId: String, followerId: String, status: String, minDate: String, maxDate: String, orderContractType: String, showType: String) {
                productNoFilter = productNo
                productNameFilter = productName
                contractNoFilter = contractNo
                salerIdFilter = salerId
                followerIdFilter = followerId
                minDateFilter = minDate
                maxDateFilter = maxDate
                orderContractTypeFilter = orderContractType
                // An empty status means no specific choice. For example, with the defaults,
                // statusFilter goes back to "2,3,4".
                if (status == "") {
                    statusFilter = allStatusFilter
                } else {
                    statusFilter = status
                }
                page = 1
                requestData()
            }

        })
    }


    fun requestData() {
        // Removes type 5 before every request. For example, "1,2,3,4,5" becomes "1,2,3,4", "5,1"
        // becomes "1", and "5" alone becomes "".
        orderContractTypeFilter = orderContractTypeFilter.replace(",5", "").replace("5,", "").replace("5", "")
        // When no type is left, no request is sent. The spinners are stopped, the list is emptied
        // and the empty view is shown.
        if (orderContractTypeFilter == "") {
            swipeToLoadLayout?.setLoadingMore(false)
            swipeToLoadLayout?.setRefreshing(false)
            mList.clear()
            swipe_target?.adapter?.notifyDataSetChanged()
            llEmptyView?.visibility = View.VISIBLE
            return
        }
        // The user is read again on every call, so the current token and company id are sent.
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        var paramJson = JSONObject()
        paramJson.put("baseToken", user.baseToken)
        paramJson.put("companyId", user.companyId)
        paramJson.put("page", page)
        paramJson.put("size", size)
        paramJson.put("hostId", hostIdFilter)
        paramJson.put("followerIds", followerIdFilter)
        paramJson.put("orderContractType", orderContractTypeFilter)
        paramJson.put("maxDate", maxDateFilter)
        paramJson.put("minDate", minDateFilter)
        paramJson.put("orderContractNo", contractNoFilter)
        paramJson.put("productName", productNameFilter)
        paramJson.put("productNo", productNoFilter)
        paramJson.put("saleIds", salerIdFilter)
        paramJson.put("status", statusFilter)
        paramJson.put("hostName", hostNameFilter)
        paramJson.put("listShow", listShow)
        paramJson.put("sortType", "2")

        // Logs a copy of the body with baseToken removed. paramJson itself, token included, is
        // what gets posted.
        Logger.d("test", "订单按客户json:" + JSONObject(paramJson.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTotalOrderList, paramJson.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "订单按客户data:" + data.toString())
                swipeToLoadLayout?.setLoadingMore(false)
                swipeToLoadLayout?.setRefreshing(false)
                // If the body fails to parse, Gson throws here instead of returning null.
                var orderDataByOrderBean: OrderDataByOrderBean? = Gson().fromJson(data.toString(), OrderDataByOrderBean::class.java)
                // Page 1 replaces the list and later pages append to it. For example, ten rows
                // plus a successful page 2 of ten rows gives twenty.
                if (page == 1) {
                    mList.clear()
                }
                // If the result or its list is null, nothing is added. On page 1 the list has
                // already been cleared, so the empty view appears.
                if (orderDataByOrderBean?.result?.orderContractList != null) {
                    mList.addAll(orderDataByOrderBean.result.orderContractList)
                }
                swipe_target?.adapter?.notifyDataSetChanged()
                swipeToLoadLayout?.setLoadingMore(false)
                swipeToLoadLayout?.setRefreshing(false)

                // The empty view follows the total row count, not the size of the page just
                // received.
                if(mList.size == 0){
                    llEmptyView?.visibility = View.VISIBLE
                }else{
                    llEmptyView?.visibility = View.GONE
                }
            }

            // On failure the list is left as it is. A failed load-more steps the page back, the
            // loading indicators are stopped and a toast is shown.
            override fun onError(meg: String?) {
                // Only a failed load-more steps page back. For example, if page 3 fails, page
                // returns to 2, so the next load-more asks for 3 again. A failed refresh stays at
                // page 1.
                if (swipeToLoadLayout?.isLoadingMore == true && page > 1) {
                    page--
                }
                swipeToLoadLayout?.setLoadingMore(false)
                swipeToLoadLayout?.setRefreshing(false)
                Logger.d("test", "订单按客户error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code have to be 3434. Any other result from the
        // detail screen leaves the list as it is.
        if (requestCode == 3434 && resultCode == 3434) {
            page = 1
            requestData()
        }
    }

    /**
     * Pull-to-refresh reloads from the first page with the current filters, and page 1 then
     * replaces mList.
     */
    override fun onRefresh() {
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // The page is raised before the request, and onError rolls it back if the request fails.
        page++
        requestData()
    }
}
