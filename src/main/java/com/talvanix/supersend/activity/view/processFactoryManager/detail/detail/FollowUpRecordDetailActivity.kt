/*
 * Shows one host's follow-up records as a paged, searchable list limited to one calendar month.
 * onCreate reads hostId, sets the range to the current month, wires the list, its refresh and
 * load-more gestures, the month picker and the search box, then makes the first request. Each
 * trigger changes the shared fields page, filter, minDate and maxDate and calls requestData.
 * requestData posts those fields as JSON, and a successful reply goes to getDetailSucceed, which
 * replaces the list on page 1 and appends to it on later pages.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.detail

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FollowUpRecordAdapter
import com.talvanix.supersend.bean.FollowUpRecordListBean
import com.talvanix.supersend.bean.QuotationProcessDTO
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_follow_up_record_detail.*
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 跟进记录详情
 */
class FollowUpRecordDetailActivity : BaseActivity() {

    /**
     * Renders mList directly, so it only sees changes after notifyDataSetChanged.
     */
    private var mFollowUpRecordAdapter: FollowUpRecordAdapter ?= null

    /**
     * Day bounds sent to the server as yyyy-MM-dd. For a 30-day month, minDate becomes yyyy-MM-01
     * and maxDate becomes yyyy-MM-30.
     */
    private var maxDate: String = ""
    private var minDate: String = ""
    private var hostId: String = ""
    private var filter: String = ""
    /**
     * Pages start at 1, and every request asks for size records.
     */
    private var page: Int = 1
    private var size: Int = 10
    /**
     * The same instance is shared with the adapter, so it is cleared and refilled but never
     * reassigned.
     */
    private var mList: MutableList<QuotationProcessDTO> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow_up_record_detail)

        initData()
        // Must run before requestData, which needs the month bounds and swipeToLoadLayout that
        // this sets up.
        initView()
        requestData()
    }

    private fun initData() {
        if (intent == null)
            return
        // A missing extra leaves hostId empty rather than null, so the request always carries a
        // string.
        hostId = intent.getStringExtra("hostId") ?: ""
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "跟进记录")

        // 初始化时间
        maxDate = DateUtil.currentYearMonth
        minDate = DateUtil.currentYearMonth

        //月份的天数
        val arrYear = DateUtil.currentTimeYear
        val arrMonth = DateUtil.currentTimeMonth
        // getMonthDays gives the number of days in the month, which becomes the day part of
        // maxDate.
        val mMonth = DateUtil.getMonthDays(Integer.parseInt(arrYear) , Integer.parseInt(arrMonth))

        minDate = minDate + "-" + "01"
        maxDate = maxDate + "-" + mMonth

        // 初始化列表
        swipe_target.layoutManager = LinearLayoutManager(this)
        mFollowUpRecordAdapter = FollowUpRecordAdapter(this, mList)
        swipe_target.adapter = mFollowUpRecordAdapter
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is advanced before the request. onError steps it back, so a retry asks
                // for the same page.
                page++
                requestData()
            }
        })
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Going back to page 1 makes getDetailSucceed clear the list instead of appending.
                page = 1
                requestData()
            }
        })

        // 时间筛选
        tvTime.text = DateUtil.getCurrentYearMonth()
        selectTimeLayout.click {
            // getTimePicker2 parses tvTime, so tvTime must hold text in yyyy-MM form.
            val timePicker2 = getTimePicker2(this@FollowUpRecordDetailActivity, tvTime)
            timePicker2?.show()
            // 隐藏软件盘
            KeybordS.closeKeybord(etSearch, this@FollowUpRecordDetailActivity)
        }

        // 搜索框的回车事件
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action starts a query, with the trimmed text as the filter and
                // the list restarted at page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val tempfilter: String = etSearch.text.toString().trim()
                    filter = tempfilter
                    page = 1
                    requestData()
                    // 隐藏软件盘
                    KeybordS.closeKeybord(etSearch, this@FollowUpRecordDetailActivity)
                }
                // Returning false leaves the editor action unconsumed.
                return false
            }
        })
    }

    private fun requestData() {
        val json = JSONObject()
        // The token and company are read from the stored user on every request, not cached.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("hostId", hostId)
        json.put("hostType", "1")
        json.put("maxDate", maxDate)
        json.put("minDate", minDate)
        json.put("filter", filter)
        json.put("page", page)
        json.put("size", size)
        // 日志中不输出 token
        Logger.d("detail", "json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        // Both callbacks stop the refresh and load-more spinners, so neither gesture stays stuck.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestFollowUpList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("detail", "data:" + data.toString())
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false

                val resb = Gson().fromJson(data.toString(), FollowUpRecordListBean::class.java)
                getDetailSucceed(resb.result)
            }

            override fun onError(meg: String?) {
                // Only a load-more failure rolls back the page. Page 1 stays at 1.
                if (page > 1) page--
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("detail", "error:" + meg)
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }

    /**
     * A null result returns early, leaving the list, the adapter and the empty view untouched.
     */
    private fun getDetailSucceed(result: FollowUpRecordListBean.ResultBean?) {
        if (result == null)
            return
        // 清空数据源
        if (page == 1) mList.clear()
        // A null quotationList adds nothing, but the adapter is still notified and the empty view
        // updated.
        result.quotationList?.let {
            mList!!.addAll(it)
        }
        mFollowUpRecordAdapter?.notifyDataSetChanged()
        // The empty view depends on the merged list, so it appears only when no page has produced
        // any record.
        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
    }

    fun getTimePicker2(context: Context, tvTime: TextView): TimePickerView? {
        var pvCustomTime: TimePickerView? = null
        val trim = tvTime.text.toString().trim()
        // Text that is not in yyyy-MM form makes parse throw, before any picker is built.
        val d = SimpleDateFormat("yyyy-MM").parse(trim)
        val calendar = Calendar.getInstance()
        calendar.time = d
        // The picker opens on the month currently shown. A selection recomputes minDate and
        // maxDate the same way initView does, then reloads from page 1. The wheel flags show only
        // year and month.
        pvCustomTime = TimePickerView.Builder(context, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {//选中事件回调
                val time = DateUtil.getTime(date, "yyyy-MM")
                tvTime.text = time

                val minDate2 = DateUtil.getTime(date, "yyyy-MM")
                maxDate = minDate2
                minDate = minDate2
                //月份的天数
                val arrYear = DateUtil.getTime(date, "yyyy")
                val arrMonth = DateUtil.getTime(date, "MM")
                val mMonth = DateUtil.getMonthDays(Integer.parseInt(arrYear) , Integer.parseInt(arrMonth))
                minDate = minDate + "-" + "01"
                maxDate = maxDate + "-" + mMonth

                page = 1
                requestData()

                // The picker is referenced from its own listeners. It is assigned when build
                // returns, so it is non-null by the time any listener runs.
                pvCustomTime!!.dismiss()
            }
        }).setDate(calendar).setLayoutRes(R.layout.pickerview_custom_time, object : CustomListener {
            override fun customLayout(v: View) {
                val tv_finish = v.findViewById<TextView>(R.id.tv_finish) //确认
                val ivCancel: TextView = v.findViewById<TextView>(R.id.iv_cancel) //取消
                val tv_have: TextView = v.findViewById<TextView>(R.id.tv_have)
                // tv_have is visible only when the device has a bottom navigation bar.
                if (StatusBarUtil.checkDeviceHasNavigationBar(context))
                // 有底部导航栏
                    tv_have.visibility = View.VISIBLE
                else // 不显示
                    tv_have.visibility = View.GONE
                tv_finish.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // returnData hands the selected date to onTimeSelect, which applies it and
                        // dismisses the picker.
                        pvCustomTime!!.returnData()
                    }
                })
                ivCancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Cancel closes the picker without changing the range or reloading.
                        pvCustomTime!!.dismiss()
                    }
                })
            }
        }).setType(booleanArrayOf(true, true, false, false, false, false)).isCenterLabel(false).setDividerColor(context.resources.getColor(R.color.colorPrimary))
                .build()
        return pvCustomTime
    }

}
