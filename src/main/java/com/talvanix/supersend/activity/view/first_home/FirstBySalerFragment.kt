/*
 * Shows orders grouped by salesperson in a paged list with pull-to-refresh and load-more, and a
 * tap on a row opens that salesperson's own order list. onActivityCreated sets up the swipe layout
 * and RecyclerView, then fetches the first page. requestData builds a JSON body from the filter
 * fields and posts it. Its callback parses the reply with Gson, then replaces or extends mList and
 * shows or hides the empty view. The filter setters only store values and reset page to 1, so new
 * filters take effect on the next requestData call.
 */
package com.talvanix.supersend.activity.view.first_home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FirstBySalerAdapter
import com.talvanix.supersend.bean.OrderDataByCustomerOrSalerBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONObject

class FirstBySalerFragment : BaseFirstByFragment(), OnRefreshListener, OnLoadMoreListener {
    private var currentPosition: Int = 0                                            //当前位置
    /**
     * The adapter holds this same list, so clear/addAll followed by notifyDataSetChanged is what
     * updates the screen. It is emptied only when page 1 arrives.
     */
    private var mList = ArrayList<OrderDataByCustomerOrSalerBean.ResultBean.SaleCusListBean>()
    /**
     * The 1-based page number. onLoadMore raises it, and onError lowers it again when a load-more
     * fails.
     */
    private var page = 1
    private var size = 10
    //筛选条件
    private var orderContractType = ""
    private var productNo = ""
    private var productName = ""
    private var contractNo = ""
    private var hostName = ""
    private var salerId = ""
    private var followerId = ""
    /**
     * The status list sent by default. When filterAllParameter gets an empty status, this is
     * replaced by allStatus.
     */
    private var status = "2,3,4"
    private var allStatus = "2,3,4,5,10,14"
    private var minDate = ""
    private var maxDate = ""

    companion object {
        fun newInstance(): FirstBySalerFragment {
            return FirstBySalerFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_first_by_saler, container, false)
    }

    /**
     * The view exists by this point, so initView can use requireView(). The first request always
     * asks for page 1.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData(page, size)
    }

    private fun initView() {

        val swipeToLoadLayout = requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)


        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)


        requireView().findViewById<RecyclerView>(R.id.swipe_target).layoutManager =
            LinearLayoutManager(context)
        val adapter = FirstBySalerAdapter(activity as BaseActivity, mList)
        requireView().findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        adapter.setOnItemClickLitener(object :
            FirstBySalerAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes mList directly, so it relies on the adapter showing mList
                // in the same order.
                val bean = mList[position]
                val intent = Intent(context, FirstBySalerListActivity::class.java)
                intent.putExtra("salerId", bean.userId.toString() + "")
                intent.putExtra("salerName", bean.userName)
                // The current status and the full status list are passed on, so the next screen
                // starts with the same filters.
                intent.putExtra("defaultStatus", status)
                intent.putExtra("allStatusFilter", allStatus)
                activity!!.startActivity(intent)
            }
        })
    }

    override fun requestData(pageNum: Int, pageSize: Int) {
        // Removes the value 5 from the comma list, whatever its position. For example, "1,5,3"
        // becomes "1,3", "5,2" becomes "2", and "5" becomes "".
        orderContractType = orderContractType.replace(",5", "").replace("5,", "").replace("5", "")
        // An empty type filter is sent as every type except 5.
        if (orderContractType == "") {
            orderContractType = "1,2,3,4"
        }
        // The stored user is read on each request to supply the token and company id.
        val userDbService = UserDbService.getInstance(MyApplication.getMyApplicationContext())
        val user = userDbService.user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", pageNum)
        json.put("size", pageSize)
        json.put("followerIds", followerId)
        json.put("orderContractType", orderContractType)
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)
        json.put("orderContractNo", contractNo)
        json.put("productName", productName)
        json.put("productNo", productNo)
        json.put("saleIds", salerId)
        json.put("status", status)

        json.put("hostName", hostName)

        json.put("sortType", "1")
        Logger.d("test", "订单按业务json:" + json.toString())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestOrderListByCustomerSaler,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "订单按业务data:" + data.toString())
                    val swipeToLoadLayout =
                        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                    // Both spinners are stopped before parsing, so they also stop if parsing
                    // throws.
                    swipeToLoadLayout?.isLoadingMore = false
                    val swipeToLoadLayout2 =
                        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                    swipeToLoadLayout2?.isRefreshing = false
                    val FirstByProductListBean =
                        Gson().fromJson(data.toString(), OrderDataByCustomerOrSalerBean::class.java)

                    // Page 1 replaces the list and later pages append to it. Refresh and the
                    // reload in onActivityResult both rely on this.
                    if (pageNum == 1) {
                        mList.clear()
                    }
                    // If result or saleCusList is null, mList is left as it was. On page 1 that
                    // means the list stays empty.
                    FirstByProductListBean?.result?.saleCusList?.let {
                        mList.addAll(
                            it
                        )
                    }
                    // The view may already be gone when the reply arrives. In that case the UI
                    // updates are skipped, but mList is still changed.
                    view?.findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
                    val swipeToLoadLayout3 =
                        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                    swipeToLoadLayout3?.isLoadingMore = false
                    val swipeToLoadLayout4 =
                        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                    swipeToLoadLayout4?.isRefreshing = false

                    // The empty view depends on the whole list, not just this page, so an empty
                    // later page keeps the earlier rows shown.
                    if (mList.size == 0) {
                        view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility =
                            View.VISIBLE
                    } else {
                        view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility =
                            View.GONE
                    }
                }

                override fun onError(meg: String?) {
                    val swipeToLoadLayout =
                        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                    swipeToLoadLayout?.isLoadingMore = false
                    val swipeToLoadLayout2 =
                        view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
                    swipeToLoadLayout2?.isRefreshing = false
                    Logger.d("test", "订单按业务error:" + meg.toString())
                    // The page is rolled back only when the failed request was the latest
                    // load-more page, so the next load-more retries it. For example, if page 3
                    // fails, page goes back to 2 and the next onLoadMore asks for page 3 again. A
                    // failed refresh (page 1) is never rolled back.
                    if (pageNum > 1 && pageNum == page) {
                        page--
                    }
                    toast(KeyInterface.ERROR)
                }
            })

    }

    /**
     * Only stores the filters and resets paging. Nothing is fetched until requestData runs.
     */
    override fun filterAllParameter(
        productNo: String, productName: String, contractNo: String, hostName: String,
        salerId: String, followerId: String, status: String,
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
        // An empty status means every status in allStatus.
        if (status == "") {
            this.status = this.allStatus
        } else {
            this.status = status
        }
        page = 1
    }

    /**
     * Only stores the type. Removing 5 and applying the default happen later, inside requestData.
     */
    override fun setOrderContractType(orderContractType: String) {
        this.orderContractType = orderContractType
        page = 1
    }

    /**
     * Restarts at page 1. The callback then clears mList before adding the new rows.
     */
    override fun onRefresh() {
        page = 1
        currentPosition = 0
        requestData(page, size)
    }

    /**
     * The page is raised before the request. onError lowers it again if this request fails.
     */
    override fun onLoadMore() {
        page++
        currentPosition = page * size
        requestData(page, size)
    }

    /**
     * Changes both the full status set and the active filter, so the next request uses all of
     * them.
     */
    override fun setAllStatus(s: String) {
        this.allStatus = s
        this.status = s
    }

    /**
     * Reloads everything already shown in one request: page 1 with a size of page * size. For
     * example, with page 3 and size 10 this asks for 30 rows, and mList is replaced because
     * pageNum is 1. page stays 3, so the next load-more asks for page 4 with size 10.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3434 && resultCode == 3434) {
            Logger.d("test", "进入详情页操作后返回")
            requestData(1, page * size)
        }
    }
}
