/*
 * Shows a paged, pull-to-refresh list of contracts, in order mode or purchase mode depending on
 * contractType, loaded from the contract-list endpoint. The factories put arguments in a Bundle,
 * and onCreateView reads them back. onActivityCreated wires the list and adapter, then fires the
 * first request. Refresh, load-more and filterUpdate each adjust page or the filter fields before
 * calling requestData. Its callback rewrites taskList, which the adapter shares, and then tells
 * the adapter to redraw.
 */
package com.talvanix.supersend.activity.view.minetask.task_manager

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
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.activity.view.order.ProcessSurveyOrderDetailActivity
import com.talvanix.supersend.activity.view.purchase.ProcessSurveyPurchaseDetailActivity
import com.talvanix.supersend.adapter.OrderManagerOrderAdapter
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.bean.OngoingPurchaseGlobalDistributeBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import kotlinx.android.synthetic.main.layout_public_order_manager.*

import org.json.JSONObject

/**
 * Implements both swipe listeners itself, so the swipe layout calls onRefresh and onLoadMore on
 * this fragment.
 */
class TaskManagerOrderPurchaseFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    private var mAdapter: OrderManagerOrderAdapter? = null
    /**
     * One-based page number: reset to 1 on refresh or filter change, incremented on load-more and
     * rolled back when a request fails.
     */
    private var page = 1
    private var size = 20
    /**
     * "1" selects order mode; any other value selects purchase mode, both for the request fields
     * and for which detail screen a tap opens.
     */
    private var contractType = "1"
    private var filter = ""
    /**
     * The adapter holds this same list instance, so it is only cleared and appended to in place
     * before the adapter is notified.
     */
    private var taskList = mutableListOf<ContractListBean>()
    private var salesmanId = ""
    private var minDate = ""
    private var maxDate = ""
    private var productNo = ""
    private var productName = ""
    private var contractNo = ""
    /**
     * Comma-separated status codes sent as operatorStatus; allstatus keeps the full set so an
     * empty status from filterUpdate can restore it.
     */
    private var status = "2,3,4,5,10,12,13,14,15"
    private var allstatus = "2,3,4,5,10,12,13,14,15"

    private var listShow = "1"

    companion object {
        /**
         * Leaves listShow out of the bundle, so onCreateView keeps the default "1".
         */
        fun newInstance(contractType: String): TaskManagerOrderPurchaseFragment {
            var fragment = TaskManagerOrderPurchaseFragment()
            var bundle = Bundle()
            bundle.putString("contractType", contractType)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(contractType: String, listShow: String): TaskManagerOrderPurchaseFragment {
            var fragment = TaskManagerOrderPurchaseFragment()
            var bundle = Bundle()
            bundle.putString("contractType", contractType)
            bundle.putString("listShow", listShow)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument becomes "", which falls into purchase mode everywhere contractType is
        // compared to "1".
        contractType = arguments?.getString("contractType") ?: ""
        listShow = arguments?.getString("listShow") ?: listShow
        return inflater.inflate(R.layout.layout_public_order_manager, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        // initView runs first so the adapter and listeners exist before the response callback
        // notifies them.
        requestData()
    }

    /**
     * Builds a JSON body from the current user's token and company plus the paging and filter
     * fields, then posts it asynchronously.
     */
    fun requestData() {
        var userBean = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        var json = JSONObject()
        json.put("baseToken", userBean.baseToken)
        json.put("companyId", userBean.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("contractNo", contractNo)
        json.put("productName", productName)
        json.put("productNo", productNo)

        // Order mode sends hostType "1" with the person filter as salesmanId; purchase mode sends
        // "1,2" with the same id as copyOperatorId.
        if (contractType == "1") {
            json.put("hostType", "1")
            json.put("operatorStatus", status)
            if (!userBean.rightGlobalDistribute) {
                json.put("salesmanId", salesmanId)
            }
            json.put("salesmanId", salesmanId)
        } else {
            json.put("hostType", "1,2")
            json.put("operatorStatus", status)
            if (!userBean.rightGlobalDistribute) {
                json.put("copyOperatorId", salesmanId)
            }
            json.put("copyOperatorId", salesmanId)
        }
        json.put("listShow", listShow)
        Logger.d("OngoingPurchaseGlobalDistributeFragment", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("OngoingPurchaseGlobalDistributeFragment", "data:" + data.toString())
                var bean = Gson().fromJson(data.toString(), OngoingPurchaseGlobalDistributeBean::class.java)
                // Page 1 replaces the list and later pages append to it: refreshing with 20 rows
                // and then loading page 2 with 5 rows shows 25.
                if (page == 1) {
                    taskList.clear()
                }
                // A null result or contract list adds nothing, so on page 1 the list stays empty
                // and the empty view appears.
                if (bean?.result?.contractList != null) {
                    taskList.addAll(bean.result.contractList)
                }
                mAdapter?.notifyDataSetChanged()
                // Both flags are cleared because the same callback serves refresh and load-more.
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                if (taskList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                // Stepping page back means the next load-more asks for the same page: if page 3
                // fails, page becomes 2, and the next load-more requests 3 again.
                if (page > 1) page -= 1
                Logger.d("OngoingPurchaseGlobalDistributeFragment", "error:" + meg)
                toast(KeyInterface.ERROR)
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
            }

        })
    }

    private fun initView() {
        tvEmpty.text = "您还没派过订单，快去派单吧！"
        swipe_target?.layoutManager = LinearLayoutManager(context)
        // Passes contractType for both type arguments; activity!! throws if the fragment is not
        // attached.
        mAdapter = OrderManagerOrderAdapter(activity!!, taskList, contractType, contractType)
        swipe_target?.adapter = mAdapter
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)
        mAdapter?.setOnItemClickLitener(object : OrderManagerOrderAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Order contracts open the order detail screen and all others open the purchase
                // detail screen, each keyed by contractId.
                if (contractType == "1") {
                    var intent = Intent(activity, ProcessSurveyOrderDetailActivity::class.java)
                    intent.putExtra("contractId", taskList[position].contractId)
                    startActivity(intent)
                } else {
                    var intent = Intent(activity, ProcessSurveyPurchaseDetailActivity::class.java)
                    intent.putExtra("contractId", taskList[position].contractId)
                    startActivity(intent)
                }
            }
        })

        // Send-again always opens the contract screen as type "sale" with fromType "3", whatever
        // the contractType.
        mAdapter?.setOnItemSendAgainListener(object : OrderManagerOrderAdapter.OnItemSendAgainListener {
            override fun onItemClick(view: View, position: Int) {
                var intent = Intent(activity, SalePurchaseContractActivity::class.java)
                intent.putExtra("contractId", taskList[position].contractId)
                intent.putExtra("type", "sale")
                intent.putExtra("fromType", "3")
                startActivity(intent)
            }
        })
    }

    override fun onLoadMore() {
        page += 1
        requestData()
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }

    /**
     * Only stores the text; nothing is fetched until the next refresh, load-more or filterUpdate.
     */
    fun setFilter(filter: String) {
        this.filter = filter
    }

    fun filterUpdate(salerId: String, purchaseId: String, factoryId: String, minDate: String, maxDate: String,
                     productNo: String, productName: String, contractNo: String, status: String, filter: String) {
        // Starts again from page 1 so the filtered result replaces the list instead of being
        // appended to it.
        page = 1
        this.salesmanId = salerId

        this.minDate = minDate
        this.maxDate = maxDate
        this.productNo = productNo
        this.productName = productName
        this.contractNo = contractNo
        this.filter = filter
        // An empty status means no status filter, so the full default set is sent; "3,4" would
        // send only those codes.
        if (status == "") {
            this.status = allstatus
        } else {
            this.status = status
        }
        requestData()
    }
}
