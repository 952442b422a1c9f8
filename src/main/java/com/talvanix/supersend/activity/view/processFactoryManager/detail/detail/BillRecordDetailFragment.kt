/*
 * Shows a paged list of finance order records for one finance host, narrowed by a date range and a
 * filter string, and opens a detail screen when a row is tapped. newInstance packs the arguments,
 * onCreateView unpacks them, and onActivityCreated builds the list and sends the first request.
 * requestData posts the query as JSON and hands the parsed reply to getDataSucceed, which fills
 * mList, the list the adapter reads from. Pull-to-refresh goes back to page 1 and load-more moves
 * to the next page. The host screen can call updateTime or updateFilter to change the query and
 * reload.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.detail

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
import com.talvanix.supersend.activity.view.finance.account.ReturnOrderDetailActivity
import com.talvanix.supersend.activity.view.finance.account.SalePurchaseFactoryOrderDetailActivity
import com.talvanix.supersend.activity.view.finance.today_month_sale.ReceivableOrderDetailActivity
import com.talvanix.supersend.adapter.BillRecordAdapter
import com.talvanix.supersend.bean.BillRecordDetailBean
import com.talvanix.supersend.bean.FinanceOrderSaleDTO
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import kotlinx.android.synthetic.main.layout_bill_record_detail.*

import org.json.JSONObject

class BillRecordDetailFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private var orderType = ""
    private var financeHostId = ""
    private var hostType = ""
    private var priceUnitStr = ""
    private var fromFinance = false
    private var whetherOnlyOrder = ""
    /**
     * One-based page number. A reply for page 1 replaces the list, and any later page is appended
     * to it.
     */
    private var page = 1
    private var size = 20
    private var filter = ""
    /**
     * Both dates stay empty until initView fills them, unless updateTime has already set them, in
     * which case initView leaves them as they are.
     */
    private var maxDate = ""
    private var minDate = ""
    /**
     * The adapter is given this same list object, so changes made here show up after
     * notifyDataSetChanged.
     */
    private var mList: MutableList<FinanceOrderSaleDTO> = ArrayList()

    companion object {
        fun newInstance(
            type: String,
            financeHostId: String,
            hostType: String,
            fromFinance: Boolean,
            priceUnitStr: String,
            whetherOnlyOrder: String
        ): BillRecordDetailFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("financeHostId", financeHostId)
            bundle.putString("hostType", hostType)
            bundle.putBoolean("fromFinance", fromFinance)
            bundle.putString("priceUnitStr", priceUnitStr)
            bundle.putString("whetherOnlyOrder", whetherOnlyOrder)
            val fragment = BillRecordDetailFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater , container: ViewGroup? , savedInstanceState: Bundle?
    ): View {
        // Any missing argument falls back to an empty string, or to false for fromFinance.
        orderType = arguments?.getString("type") ?: ""
        financeHostId = arguments?.getString("financeHostId") ?: ""
        hostType = arguments?.getString("hostType") ?: ""
        priceUnitStr = arguments?.getString("priceUnitStr") ?: ""
        whetherOnlyOrder = arguments?.getString("whetherOnlyOrder") ?: ""
        fromFinance = arguments?.getBoolean("fromFinance") ?: false
        return inflater.inflate(R.layout.layout_bill_record_detail , container , false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData()
    }

    private fun initView() {
        // Defaults to the whole current month: for a 30-day month, the year-month string gets
        // "-01" for the start and "-30" for the end.
        if (minDate.isEmpty()) {
            minDate = DateUtil.getCurrentYearMonth()
            maxDate = DateUtil.getCurrentYearMonth()
            val current_month = DateUtil.getCurrentTimeMonth()
            val current_year = DateUtil.getCurrentTimeYear()
            val int_year = current_year.toInt()
            val days = DateUtil.getMonthDays(int_year , current_month.toInt())//当前月总天数
            minDate += "-01"
            maxDate += "-$days"
        }
        swipe_target.layoutManager = LinearLayoutManager(context)
        // The !! throws if the fragment is not attached to an activity.
        val adapter = BillRecordAdapter(activity!! , mList)
        adapter.setPriceUnitStr(priceUnitStr)
        adapter.setHostType(hostType)
        adapter.notifyDataSetChanged()
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : BillRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View , position: Int) {
                // The detail screen is chosen from orderType when isNotNull holds for it,
                // otherwise from financeOrderType. A code other than 1, 2, 3, 4, 8 or 9 opens
                // nothing.
                Logger.d("test" , "orderType:" + mList[position].orderType)
                Logger.d("test" , "orderContract:" + mList[position].financeOrderType)
                // Open the detail screen that matches the order type code
                when (if (mList[position].orderType.isNotNull()) mList[position].orderType else mList[position].financeOrderType) {
                    "1" , "8" -> {
                        startActivity(
                            Intent(
                                context , SalePurchaseFactoryOrderDetailActivity::class.java
                            ).putExtra("financeOrderSaleId" , mList[position].financeOrderSaleId)
                                .putExtra("financeOrderPayId" , mList[position].financeOrderPayId)
                                .putExtra("whetherOnlyOrder" , mList[position].whetherOnlyOrder)
                                .putExtra("hostType" , hostType)
                                .putExtra("fromFinance" , fromFinance)
                        )
                    }
                    "2" , "9" -> {
                        startActivity(
                            Intent(context , ReturnOrderDetailActivity::class.java)
                                .putExtra("financeOrderSaleId" , mList[position].financeOrderSaleId)
                                .putExtra("financeOrderPayId" , mList[position].financeOrderPayId)
                                .putExtra("whetherOnlyOrder" , mList[position].whetherOnlyOrder)
                                .putExtra("hostType" , hostType)
                                .putExtra("fromFinance" , fromFinance)
                        )
                    }
                    "3" -> {
                        startActivity(
                            Intent(context , ReceivableOrderDetailActivity::class.java)
                                .putExtra("financeOrderSaleId" , mList[position].financeOrderSaleId)
                                .putExtra("financeOrderPayId" , mList[position].financeOrderPayId)
                                .putExtra("whetherOnlyOrder" , mList[position].whetherOnlyOrder)
                                .putExtra("hostType" , hostType)
                                .putExtra("fromFinance" , fromFinance)
                        )
                    }
                    "4" -> {
                        // Code "4" opens the same activity with the same extras as code "3".
                        startActivity(
                            Intent(context , ReceivableOrderDetailActivity::class.java)
                                .putExtra("financeOrderSaleId" , mList[position].financeOrderSaleId)
                                .putExtra("financeOrderPayId" , mList[position].financeOrderPayId)
                                .putExtra("whetherOnlyOrder" , mList[position].whetherOnlyOrder)
                                .putExtra("hostType" , hostType)
                                .putExtra("fromFinance" , fromFinance)
                        )
                    }
                }
            }
        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
    }

    private fun requestData() {
        val json = JSONObject()
        // The token, company and permissions come from the locally stored user, so this needs an
        // attached activity.
        val user = UserDbService.getInstance(activity!!).user
        json.put("baseToken" , user.baseToken)
        json.put("companyId" , user.companyId)
        json.put("equipment" , KeyInterface.EQUIPMENT)
        json.put("size" , size)
        json.put("page" , page)
        json.put("filter" , filter)
        json.put("maxDate" , maxDate)//截止日期
        json.put("minDate" , minDate)//起始日期
        json.put("orderType" , orderType)
        // The same fragment type value is sent under both orderType and financeOrderType.
        json.put("financeOrderType" , orderType)
        json.put("financeHostId" , financeHostId)
        // Users with rightCompanyFinanceSale send "-1" as the salesman id, and everyone else sends
        // their own id.
        if (user.rightCompanyFinanceSale) {
            json.put("orderSalesmanId" , "-1")
        } else {
            json.put("orderSalesmanId" , user.id)
        }
        Logger.d("billRecord" , "json:" + json.toString())
        // A hostType of "1" queries the sale contract list, and any other value queries the pay
        // record endpoint.
        val url =
            if (hostType == "1") ApiConfig.requestSaleContractNoList else ApiConfig.requestPayContractNoRecord
        OkHttpUtil().postJson(url , json.toString() , object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("billRecord" , "data:" + data.toString())
                // Safe calls are used because the view-bound widgets can be null if the reply
                // arrives after the view is gone. Both spinners stop before parsing.
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                val resultBean = Gson().fromJson(data.toString() , BillRecordDetailBean::class.java)
                getDataSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again; for example, 2 goes back to 1.
                if (page > 1) page--
                Logger.d("billRecord" , "error:$meg")
                toast(KeyInterface.ERROR)
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
            }
        })
    }

    private fun getDataSucceed(resultBean: BillRecordDetailBean?) {
        // A null bean is ignored, and the list stays as it was.
        resultBean ?: return
        if (page == 1) {
            mList.clear()
        }
        // The sale list wins when both lists are present, so each reply adds at most one of them.
        // If both are null, a page-1 reply leaves the list cleared and the empty view shows.
        if (resultBean.result?.financeOrderSaleList != null) {
            mList.addAll(resultBean.result!!.financeOrderSaleList)
        } else if (resultBean.result?.financeOrderPayList != null) {
            mList.addAll(resultBean.result!!.financeOrderPayList)
        }
        swipe_target?.adapter?.notifyDataSetChanged()
        // The empty view depends on the whole accumulated list, not on this reply alone.
        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
    }

    override fun onRefresh() {
        // Resetting to 1 makes getDataSucceed clear the list before adding the fresh results.
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // Moves to the next page, for example from 1 to 2. If the request fails, onError moves it
        // back.
        page++
        requestData()
    }

    /**
     * Replaces the current-month range set in initView and reloads from page 1 with the current
     * filter.
     */
    fun updateTime(minDate: String , maxDate: String) {
        this.minDate = minDate
        this.maxDate = maxDate
        page = 1
        // Before the fragment is added, the dates are only stored. initView then keeps them,
        // because minDate is no longer empty.
        if (isAdded) requestData()
    }

    /**
     * Stores the new filter, restarts at page 1 and reloads only when the fragment is added. The
     * stored value is sent with later requests in any case.
     */
    fun updateFilter(trim: String) {
        filter = trim
        page = 1
        if (isAdded) requestData()
    }
}
