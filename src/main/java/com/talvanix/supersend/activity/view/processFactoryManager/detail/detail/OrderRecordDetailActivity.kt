/*
 * Shows a paged, searchable list of order records for one host, limited to a single month.
 * onCreate reads hostId and hostType from the intent, wires the list and controls, then fetches
 * page 1. Pull-to-refresh, load-more, the month picker and the search action each change page,
 * filter or the date range and then call requestData. Each response is written into contractList,
 * which the adapter shares, so page 1 replaces the list and later pages append to it. A failed
 * request moves the page counter back.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.detail

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.contract.ExportContractActivity
import com.talvanix.supersend.adapter.OrderRecordAdapter
import com.talvanix.supersend.bean.ContractDetailDetailBean
import com.talvanix.supersend.bean.OrderRecordDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.getTimeInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.util.Date

import kotlinx.android.synthetic.main.activity_order_record_detail.*

import org.json.JSONObject

class OrderRecordDetailActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Month range sent with each request; initView and the picker set minDate to the month's first
     * day and maxDate to its last day.
     */
    var minDate = ""
    var maxDate = ""

    /**
     * 1-based page number; page 1 means the response replaces the list instead of extending it.
     */
    private var page = 1
    private var size = 20
    private var filter = ""
    /**
     * The adapter holds this same list instance, so it is only cleared and appended in place;
     * assigning a new list would leave the adapter showing stale rows.
     */
    private var contractList: MutableList<ContractDetailDetailBean> = ArrayList()

    private var hostType = ""
    private var hostId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_record_detail)
        // getData must run before requestData so the first request carries hostId and hostType;
        // initView sets the date range before that request.
        getData()
        initView()
        requestData()
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        // The page is advanced before the request; onError steps it back so a retry asks for the
        // same page again.
        page++
        requestData()
    }

    fun requestData() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("filter", filter)
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)
        json.put("page", page)
        json.put("size", size)
        json.put("hostId", hostId)
        json.put("hostType", hostType)

        Logger.d("contract", "json:${json.toString()}")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractListRecord, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("contract", "data:${data.toString()}")
                val result = Gson().fromJson(data.toString(), OrderRecordDetailBean::class.java)
                getDataSucceed(result)
                // Both indicators are cleared whichever gesture started the request.
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
            }

            override fun onError(meg: String?) {
                // Undo the load-more increment; the guard keeps page at least 1.
                if (page > 1) page--
                Logger.d("contract", "error:$meg")
                ToastUtils.showShort(this@OrderRecordDetailActivity, KeyInterface.ERROR)

                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
            }
        })
    }

    private fun getDataSucceed(result: OrderRecordDetailBean?) {
        // A null result leaves the list unchanged; onSuccess still clears the indicators
        // afterwards.
        result ?: return
        val reay = result.result

        // Refresh, a new search or a new month all reset page to 1, so their results replace the
        // old rows.
        if (page == 1) {
            contractList.clear()
        }

        if (reay.orderList != null) {
            contractList.addAll(reay.orderList)
        }
        if (swipe_target.adapter != null) {
            swipe_target.adapter.notifyDataSetChanged()
        }
    }

    private fun getData() {
        intent ?: return
        // Missing extras leave the fields empty, and those empty values are still sent with each
        // request.
        if (intent.getStringExtra("hostId") != null) {
            hostId = intent.getStringExtra("hostId")
        }
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "订单记录")
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)

        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = OrderRecordAdapter(this, contractList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : OrderRecordAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes contractList directly, relying on the adapter showing rows
                // in list order.
                val contarctDetailBean = contractList[position]
                val intent = Intent(this@OrderRecordDetailActivity, ExportContractActivity::class.java)
                // Concatenating with an empty string turns the value into a String extra.
                intent.putExtra("id", "" + contarctDetailBean.contractId)
                intent.putExtra("hostType", "" + contarctDetailBean.hostType)
                startActivity(intent)
            }
        })

        minDate = DateUtil.currentYearMonth
        maxDate = DateUtil.currentYearMonth
        var year = DateUtil.currentTimeYear
        var month = DateUtil.currentTimeMonth
        // Day count of the current month, e.g. 29 for February 2024, giving maxDate "2024-02-29".
        val days = DateUtil.getMonthDays(year.toInt(), month.toInt())

        minDate += "-01"
        maxDate += "-$days"

        tvTime.text = DateUtil.currentYearMonth
        selectTimeLayout.click {
            KeybordS.closeKeybord(etSearch, this)
            val pickerView = getTimePicker(this, tvTime, object : getTimeInterface {
                override fun callBack(date: Date) {
                    val init = DateUtil.getTime(date, "yyyy年MM月")
                    tvTime.text = init

                    // A date in April 2023 gives minDate "2023-04-01" and maxDate "2023-04-30".
                    minDate = DateUtil.getTime(date, "yyyy-MM")
                    maxDate = minDate
                    // Day count of the selected month, not the current one
                    year = DateUtil.getTime(date, "yyyy")
                    month = DateUtil.getTime(date, "MM")
                    val days = DateUtil.getMonthDays(year.toInt(), month.toInt())

                    minDate += "-01"
                    maxDate += "-$days"

                    // Reset to page 1 so the new month's records replace the list.
                    page = 1
                    requestData()
                }
            })
            pickerView?.show()
        }

        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // Trimmed text; an empty query sends an empty filter.
                        filter = etSearch.text.toString().trim()
                        page = 1
                        requestData()

                        KeybordS.closeKeybord(etSearch, this@OrderRecordDetailActivity)
                    }
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return false
            }
        })
    }


}
