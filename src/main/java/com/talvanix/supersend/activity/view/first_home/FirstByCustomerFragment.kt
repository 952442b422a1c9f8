/*
 * Lists orders grouped by customer in a pull-to-refresh, load-more list, and opens a per-customer
 * list when a row is tapped. filterAllParameter, setOrderContractType and setAllStatus only store
 * filter values, and the first two also reset page. requestData sends all stored filters in one
 * JSON POST and parses the reply with Gson into mList, which the adapter shows. page and size are
 * shared by refresh, load-more, the error path and onActivityResult, all of which go through
 * requestData.
 */
package com.talvanix.supersend.activity.view.first_home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FirstByCustomerAdapter
import com.talvanix.supersend.bean.OrderDataByCustomerOrSalerBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import kotlinx.android.synthetic.main.layout_first_by_customer.*

import org.json.JSONObject

class FirstByCustomerFragment : BaseFirstByFragment(), OnRefreshListener, OnLoadMoreListener {
    companion object {
        fun newInstance() = FirstByCustomerFragment()
    }

    /**
     * Backing list handed to the adapter in initView; it is only changed in place, never
     * reassigned, and each change is shown through notifyDataSetChanged.
     */
    private var mList: MutableList<OrderDataByCustomerOrSalerBean.ResultBean.SaleCusListBean> = arrayListOf()
    private var currentPosition: Int = 0
    /**
     * 1-based page number; load-more increments it before the request, and a failed load-more
     * decrements it again.
     */
    private var page = 1
    private var size = 10
    private var orderContractType = ""
    private var productNo = ""
    private var productName = ""
    private var contractNo = ""
    private var hostName = ""
    private var salerId = ""
    private var followerId = ""
    /**
     * Status filter actually sent; setAllStatus, or an empty status in filterAllParameter,
     * replaces it with allStatus.
     */
    private var status = "2,3,4"
    private var allStatus="2,3,4,5,10,14"

    private var minDate = ""
    private var maxDate = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_first_by_customer, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners and adapter must be in place before the first request, so its response has a
        // list to fill.
        initView()
        requestData(page, size)

    }

    private fun initView() {
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)
        swipe_target.layoutManager = LinearLayoutManager(context)
        val adapter = FirstByCustomerAdapter(activity as BaseActivity, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : FirstByCustomerAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val item = mList[position]
                val intent = Intent(context, FirstByCustomerListActivity::class.java)
                intent.putExtra("hostId", item.userId.toString())
                intent.putExtra("userName", item.userName)
                // The active status filter and its fallback set go with the tap, so the
                // per-customer list opens with the same filters.
                intent.putExtra("defaultStatus", status)
                intent.putExtra("allStatusFilter", allStatus)
                activity!!.startActivity(intent)
            }
        })
    }

    override fun requestData(p: Int, size: Int) {
        // Contract type 5 is never requested; an empty filter means all other types
        orderContractType = orderContractType
            .replace(",5", "")
            .replace("5,", "")
            .replace("5", "")

        // Example: "1,5,3" loses ",5" and becomes "1,3"; a lone "5" becomes empty and is replaced
        // here by "1,2,3,4". The result is stored back, so later pages reuse it.
        if (orderContractType == "") {
            orderContractType = "1,2,3,4"
        }
        val bean = UserDbService.getInstance(MyApplication.getMyApplicationContext()).getUser();
        val json = JSONObject().apply {
            put("baseToken", bean.baseToken)
            put("companyId", bean.companyId)
            put("page", p)
            put("size", size)
            put("followerIds", followerId)//跟单的ID
            put("orderContractType", orderContractType)
            put("maxDate", maxDate)
            put("minDate", minDate)
            put("orderContractNo", contractNo)
            put("productName", productName)
            put("productNo", productNo)
            put("saleIds", salerId)
            put("status", status)
            put("hostName", hostName)
            put("sortType", "2")
        }
        Logger.d("test", "订单按客户json:" + json.toString())
        OkHttpUtil.instance.postJson(ApiConfig.requestOrderListByCustomerSaler,
            json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "订单按客户data:" + data.toString())
                    // The safe calls let a response that arrives after the fragment's view is gone
                    // skip the UI updates instead of touching missing views.
                    swipeToLoadLayout?.isLoadingMore =
                        false
                    swipeToLoadLayout?.isRefreshing =
                        false
                    val bean: OrderDataByCustomerOrSalerBean? =
                        Gson().fromJson(
                            data.toString(),
                            OrderDataByCustomerOrSalerBean::class.java
                        )
                    // Page 1 replaces the list, as on refresh or after a return from the detail
                    // screen; any higher page appends, and a null saleCusList leaves the existing
                    // rows in place.
                    if (p == 1) {
                        mList.clear()
                    }
                    if (bean?.result?.saleCusList != null) {
                        mList.addAll(bean.result.saleCusList)
                    }

                    swipe_target?.adapter?.notifyDataSetChanged()


                    swipeToLoadLayout?.isLoadingMore = false
                    swipeToLoadLayout?.isRefreshing = false

                    if (mList.size == 0) {
                        llEmptyView?.visibility =
                            View.VISIBLE
                    } else {
                        llEmptyView?.visibility =
                            View.GONE
                    }
                }

                // On failure the list is left unchanged, a failed load-more gives back its page and
                // the refresh and load-more indicators are stopped.
                override fun onError(meg: String?) {
                    swipeToLoadLayout?.isLoadingMore =
                        false
                    swipeToLoadLayout?.isRefreshing =
                        false
                    Logger.d("test", "订单按客户error:" + meg)
                    // Example: a failed request for page 3 sets page back to 2, so the next scroll
                    // asks for page 3 again; p = 1 requests leave page unchanged.
                    if (p > 1 && p == page) page--
                    toast(KeyInterface.ERROR)
                }
            })

    }

    /**
     * Stores every filter and resets page to 1 but sends no request, so requestData must be called
     * afterwards. An empty status falls back to allStatus.
     */
    override fun filterAllParameter(
        productNo: String, productName: String, contractNo: String,
        hostName: String, salerId: String, followerId: String, status: String,
        minDate: String, maxDate: String, orderContractType: String
    ) {
        this.productNo = productNo
        this.productName = productName
        this.contractNo = contractNo
        this.hostName = hostName
        this.salerId = salerId
        this.followerId = followerId
        this.minDate = minDate
        this.maxDate = maxDate
        this.orderContractType = orderContractType
        if (status == "") {
            this.status = allStatus
        } else {
            this.status = status
        }
        page = 1
    }

    /**
     * Only stores the value and resets page; type 5 is removed later, in requestData.
     */
    override fun setOrderContractType(orderContractType: String) {
        this.orderContractType = orderContractType
        page = 1
    }

    override fun onRefresh() {
        page = 1
        currentPosition = 0
        requestData(page, size)
    }

    override fun onLoadMore() {
        page++
        currentPosition = (page) * size
        requestData(page, size)
    }

    /**
     * Sets both the fallback and the active status, so the next request filters on s.
     */
    override fun setAllStatus(s: String) {
        this.allStatus = s;
        this.status = s;
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads everything loaded so far in one page-1 request. With page 3 and size 10 it asks
        // for 30 rows, which replace the list while page stays 3, so the next load-more asks for
        // page 4.
        if (requestCode == 3434 && resultCode == 3434) {
            Logger.d("test", "进入详情页操作后返回")
            requestData(1, page * size)
        }
    }

}
