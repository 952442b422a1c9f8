/*
 * Shows a paged list of finance order records matching a search key taken from the launching
 * Intent, and opens a detail screen when a row is tapped. onCreate reads the key, wires the
 * adapter and swipe layout, then sends the first request. Pull-to-refresh resets the page to 1 and
 * load-more advances it before calling requestData again. Each response puts its sale and pay
 * entries into the one list the adapter was built on. A failed request steps the page back so the
 * next load-more asks for the same page again.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.detail

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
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
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_bill_record_detail_search_result.*

import org.json.JSONObject

class BillRecordDetailSearchResultActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    private var key = ""
    /**
     * One-based page counter. onRefresh sets it to 1, onLoadMore raises it before the request, and
     * onError takes that raise back.
     */
    private var page = 1
    private var size = 20
    /**
     * The adapter holds this same list object, so getDataSucceed changes it in place and only
     * calls notifyDataSetChanged. Assigning a new list here would leave the adapter showing the
     * old one.
     */
    private var mList: MutableList<FinanceOrderSaleDTO> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_record_detail_search_result)
        // getData runs before initView because initView passes key to the toolbar setup.
        getData()
        initView()
        requestData()
    }

    private fun requestData() {
        val `object` = JSONObject()
        val user = UserDbService.getInstance(this).user
        `object`.put("baseToken", user?.baseToken)
        `object`.put("size", size)
        `object`.put("page", page)
        `object`.put("filter", key)
        // Users with rightCompanyFinanceSale send "-1" as the salesman id. Everyone else sends
        // their own id, converted to a Long.
        if(user!!.rightCompanyFinanceSale){
            `object`.put("orderSalesmanId", "-1")
        } else {
            `object`.put("orderSalesmanId", user.id.toLong())
        }
        Logger.d("billRecord", "json:" + `object`.toString())
        OkHttpUtil().postJson(ApiConfig.requestSaleContractNoList, `object`.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("billRecord", "data:"+data.toString())
                // Both indicators are stopped whichever gesture started the request, since the
                // same callback serves refresh and load-more.
                swipeToLoadLayout.setLoadingMore(false)
                swipeToLoadLayout.setRefreshing(false)
                val resultBean = Gson().fromJson(data.toString(), BillRecordDetailBean::class.java)
                getDataSucceed(resultBean)

            }

            override fun onError(meg: String?) {
                // Undoes the raise from onLoadMore, while page 1 stays 1. For example, if loading
                // page 3 fails the counter drops to 2, so the next load-more asks for page 3
                // again.
                if (page > 1) page--
                Logger.d("billRecord", "error:"+meg)
                toast(KeyInterface.ERROR)
                swipeToLoadLayout.setLoadingMore(false)
                swipeToLoadLayout.setRefreshing(false)
            }

        })
    }

    private fun getDataSucceed(resultBean: BillRecordDetailBean?) {
        if (resultBean == null) return
        // Page 1 replaces the whole list and later pages append to it. A refresh therefore drops
        // earlier pages, and page 2 adds to what page 1 loaded.
        if(page == 1){
            mList.clear()
        }
        // Sale entries are added before pay entries, and both share the one list, so one response
        // can contribute rows of both kinds.
        if (resultBean.result.financeOrderSaleList != null) {
            mList.addAll(resultBean.result.financeOrderSaleList)
        }

        if (resultBean.result.financeOrderPayList != null) {
            mList.addAll(resultBean.result.financeOrderPayList)
        }

        swipe_target.adapter!!.notifyDataSetChanged()
        // The empty view shows only when the merged list has no rows after this response.
        if(llEmptyView != null && mList.size == 0){
            llEmptyView.visibility = View.VISIBLE
        } else {
            llEmptyView.visibility = View.GONE
        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, key)
        swipe_target.layoutManager = LinearLayoutManager(this)
        var adapter = BillRecordAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : BillRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("test", "orderType:" + mList[position].orderType)
                Logger.d("test", "orderContract:" + mList[position].financeOrderType)
                // orderType decides the route when isNotNull accepts it, and financeOrderType is
                // the fallback. "1" opens the sale/purchase detail, "2" the return detail, "3" and
                // "4" both the receivable detail, and any other value does nothing. The hostType
                // extra is always orderType, even when financeOrderType chose the screen.
                val orderType: String? = if (isNotNull(mList[position].orderType))
                mList[position].orderType else mList[position].financeOrderType
                when (orderType) {
                    "1" -> {
                        startActivity(Intent(this@BillRecordDetailSearchResultActivity, SalePurchaseFactoryOrderDetailActivity::class.java)
                                .putExtra("financeOrderSaleId", mList[position].financeOrderSaleId)
                                .putExtra("financeOrderPayId", mList[position].financeOrderPayId)
                                .putExtra("hostType", mList[position].orderType))
                    }
                    "2" -> {
                        startActivity(Intent(this@BillRecordDetailSearchResultActivity, ReturnOrderDetailActivity::class.java)
                                .putExtra("financeOrderSaleId", mList[position].financeOrderSaleId)
                                .putExtra("financeOrderPayId", mList[position].financeOrderPayId)
                                .putExtra("hostType", mList[position].orderType))
                    }
                    "3" -> {
                        startActivity(Intent(this@BillRecordDetailSearchResultActivity, ReceivableOrderDetailActivity::class.java)
                                .putExtra("financeOrderSaleId", mList[position].financeOrderSaleId)
                                .putExtra("financeOrderPayId",  mList[position].financeOrderPayId)
                                .putExtra("hostType", mList[position].orderType))
                    }
                    "4" -> {
                        startActivity(Intent(this@BillRecordDetailSearchResultActivity, ReceivableOrderDetailActivity::class.java)
                                .putExtra("financeOrderSaleId", mList[position].financeOrderSaleId)
                                .putExtra("financeOrderPayId", mList[position].financeOrderPayId)
                                .putExtra("hostType", mList[position].orderType))
                    }
                    else -> {
                    }
                }
            }
        })
        // The activity itself handles both gestures through onRefresh and onLoadMore.
        swipeToLoadLayout!!.setOnRefreshListener(this)
        swipeToLoadLayout!!.setOnLoadMoreListener(this)
    }



    override fun onRefresh() {
        page = 1
        requestData()

    }

    override fun onLoadMore() {
        page++
        requestData()

    }

    private fun getData() {
        if (intent == null) return
        // Without a "key" extra, key stays an empty string, and that value is what gets sent as
        // the filter.
        if (intent.getStringExtra("key") != null) key = intent.getStringExtra("key")
    }
}
