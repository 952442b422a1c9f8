/*
 * Shows a paged ranking of parties for one report type, with a date filter and a sort-unit filter.
 * onCreateView reads the type, page size, date code and range from the arguments.
 * onActivityCreated then builds the views in initViewHost and issues the first requestData. Date
 * chips, the custom range dialog and sort chips each reset page to 1 and request again, while
 * reaching the bottom of the scroll view raises page and appends. requestData posts the filters as
 * JSON to an endpoint chosen by type, fills HostList and the totals row, and uses filterVersion to
 * ignore replies for filter states that have been replaced.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical.item

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.StatisticalStatementMoreActivity
import com.talvanix.supersend.adapter.SortDataAdapter
import com.talvanix.supersend.adapter.StatisticalRankHostAdapter
import com.talvanix.supersend.adapter.StatisticalStatementFilterDateAdapter
import com.talvanix.supersend.bean.ReportBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.SortDataBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.ActionRangeTimeDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.layout_item_host_fragment.*

import org.json.JSONObject

import java.util.ArrayList

/**
 * Keeps all filter and paging state in fields, so every call to requestData reads whatever the
 * chips, dialog and scroll listener last set.
 */
class ItemHostFragment : BaseFragment() {
    //主体报表
    var filterDataHostList: MutableList<SelectedBean> = ArrayList()
    /**
     * Sort chips 金额, 米, 公斤 and 码. requestData sends the selected chip's content as unit, with 金额
     * sent as an empty unit, and sends its isPositive as sortType 2, otherwise 1.
     */
    private var sortDataHostList: MutableList<SortDataBean> = ArrayList()
    /**
     * Rows of every page loaded so far, shown by rvHost. A page-1 reply replaces them and later
     * pages append.
     */
    private val HostList: MutableList<ReportBean.ResultBean.StaticsListBean> = ArrayList()
    /**
     * Range sent as minDate and maxDate and shown in tvDateHost. It starts as the DateUtil range
     * for 今日 unless the arguments supply one.
     */
    var minDateHost = ""
    var maxDateHost = ""
    private var type = ""//（1 销售 2 采购 3 生产 4 退货 5账单-销售 6账单-退货）
    /**
     * Next page to request. Every filter change sets it back to 1 and the scroll listener
     * increments it.
     */
    var page = 1
    /**
     * Rows per request. A value of 4 also makes tvMore visible in initViewHost.
     */
    private var size: Int = 4
    var dateType = "-1"//-1 今日 0昨日 1本月 2自定义
    /**
     * Incremented by each page-1 request. Replies captured under an older value are ignored, so a
     * slow reply for old filters cannot overwrite rows loaded for new ones.
     */
    private var filterVersion = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read here, before the views exist, so initViewHost and the first
        // requestData see them. A missing type stays empty, which sets no title and selects an
        // empty url.
        type = arguments?.getString("type") ?: ""
        size = arguments?.getInt("size", 4) ?: 4
        dateType = arguments?.getString("dateType") ?: "-1"
        // The default range is 今日. The checks below replace each bound only when its argument
        // exists, and the shorter newInstance overloads never put one.
        minDateHost = DateUtil.getMinDate("今日")
        maxDateHost = DateUtil.getMaxDate("今日")
        if (arguments?.getString("minDate") != null) {
            minDateHost = arguments?.getString("minDate") ?: ""
        }
        if (arguments?.getString("maxDate") != null) {
            maxDateHost = arguments?.getString("maxDate") ?: ""
        }
        val view = inflater.inflate(R.layout.layout_item_host_fragment, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewHost()
        requestData()
    }

    /**
     * Affects only later requests. The tvMore visibility chosen in initViewHost is not updated.
     */
    fun setSize(size: Int) {
        this.size = size
    }

    /**
     * The page and version are captured when the request is built, so both callbacks compare
     * against the values at request time rather than whatever the fields hold when the reply
     * arrives.
     */
    fun requestData() {
        val instance: UserDbService = UserDbService
            .getInstance(MyApplication.getMyApplicationContext())
        val daoUser: User7 = instance.getUser()
        val requestPage = page
        // Page 1 means a filter changed or this is the first load, so a new version begins and
        // older pending replies become stale.
        if (requestPage == 1) {
            filterVersion++
        }
        val version = filterVersion
        val jsonData = JSONObject()
        jsonData.put("baseToken", daoUser.baseToken)
        jsonData.put("companyId", daoUser.companyId)
        jsonData.put("page", page)
        jsonData.put("size", size)
        jsonData.put("minDate", minDateHost)
        jsonData.put("maxDate", maxDateHost)
        // These defaults apply only if no sort chip is selected. initViewHost selects 金额 with
        // isPositive false before the first request, so that request sends an empty unit and
        // sortType 1.
        var unit = "公斤"
        var sortType = "1"
        for (sortData in sortDataHostList) {
            if (sortData.isSelected) {
                unit = sortData.content
                if (unit == "金额") {
                    unit = ""
                }
                sortType = if (sortData.isPositive) {
                    "2"
                } else {
                    "1"
                }
            }
        }
        jsonData.put("unit", unit)
        jsonData.put("sortType", sortType)
        // Types 5 and 6 go to the finance endpoints and also carry hostType 1.
        if (type == "5" || type == "6") {
            jsonData.put("hostType", "1")
        }
        //按类型选择主体报表接口
        val url = when (type) {
            "1" -> {
                ApiConfig.requestReportSaleHost
            }
            "2" -> {
                ApiConfig.requestReportPurchaseHost
            }
            "3" -> {
                ApiConfig.requestReportFactoryHost
            }
            "4" -> {
                ApiConfig.requestReportCustomerReturn
            }
            "5" -> {
                ApiConfig.requestFinanceStaticByCustomer
            }
            "6" -> {
                ApiConfig.requestFinanceRetStaticsByCustomer
            }
            else -> {
                ""
            }
        }
        // Any type outside 1 to 6 leaves url empty, and that empty url is still logged and posted.
        Logger.d("test", "主体报表ApiConfig:" + url.toString())
        Logger.d("test", "主体报表json:" + jsonData.toString())
        OkHttpUtil.getInstance()
            .postJson(url, jsonData.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(dataResult: JSONObject) {
                    Logger.d("test", "主体报表data:" + dataResult)
                    // Replies from an older filter state stop here. Later pages of the current
                    // state share its version and pass.
                    if (version != filterVersion) {
                        return
                    }
                    val result = Gson().fromJson(
                        dataResult.toString(),
                        ReportBean::class.java
                    )
                    // A null result or a null staticsList appends nothing, so a page-1 reply
                    // without rows leaves the list empty.
                    if (requestPage == 1) {
                        HostList.clear()
                    }
                    HostList.addAll(result?.result?.staticsList ?: ArrayList())
                    rvHost?.adapter?.notifyDataSetChanged()
                    // Builds the totals line. The amount ends with 元 and a newline, each unit
                    // total ends with +, and null or zero totals are skipped.
                    val builder = StringBuilder()
                    if (isNotNullAndZero(result?.result?.sumAmount)) {
                        builder.append("${StringUtil.doubleToString2(result?.result?.sumAmount!!.toDouble())}元\n")
                    }
                    if (isNotNullAndZero(result?.result?.sumKg)) {
                        builder.append("${StringUtil.doubleToString2(result?.result?.sumKg!!.toDouble())}公斤+")
                    }
                    if (isNotNullAndZero(result?.result?.sumMeter)) {
                        builder.append("${StringUtil.doubleToString2(result?.result?.sumMeter!!.toDouble())}米+")
                    }
                    if (isNotNullAndZero(result?.result?.sumMa)) {
                        builder.append("${StringUtil.doubleToString2(result?.result?.sumMa!!.toDouble())}码+")
                    }
                    // The last character is dropped. With an amount and a 公斤 total the text is
                    // "<amount>元\n<kg>公斤+" and the final + goes. With only an amount, the trailing
                    // newline goes. If nothing was appended, the totals row is hidden.
                    if (builder.toString() != "") {
                        val result =
                            builder.toString().substring(0, builder.toString().length - 1)
                        tvCount?.text = result
                        countLayout?.visibility = View.VISIBLE
                    } else {
                        countLayout?.visibility = View.GONE
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "主体报表error:$meg")
                    // Undoes the scroll listener's page++ so the next load retries the same page.
                    // This happens only if no filter change and no later page request has run
                    // since this request was made.
                    if (version == filterVersion && requestPage > 1 && page == requestPage) {
                        page = requestPage - 1
                    }
                    KeyInterface.ERROR.toast()
                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun initViewHost() {
        // Titles for types 5 and 6 repeat those of 1 and 4. Those two types differ only by tvTips
        // and their finance endpoints.
        when (type) {
            "1" -> {
                tvNameHost.text = "销售排行（客户）"
            }
            "2" -> {
                tvNameHost.text = "采购排行（供应商）"
            }
            "3" -> {
                tvNameHost.text = "生产排行（加工厂）"
            }
            "4" -> {
                tvNameHost.text = "退货排行（客户）"
            }
            "5" -> {
                tvNameHost.text = "销售排行（客户）"
            }
            "6" -> {
                tvNameHost.text = "退货排行（客户）"
            }
        }
        if (type == "5" || type == "6") {
            tvTips.visibility = View.VISIBLE
        } else {
            tvTips.visibility = View.GONE
        }
        // Only the compact size of 4 offers tvMore, which opens StatisticalStatementMoreActivity.
        if (size == 4) {
            tvMore.visibility = View.VISIBLE
        } else {
            tvMore.visibility = View.GONE
        }
        // Arms paging. It is set whenever a scroll event lands away from the bottom, so arriving
        // at the bottom loads one page, and another load needs a scroll away and back.
        var flag = false
        scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                val measuredHeight = childLayout.measuredHeight
                val scrollViewHeight = scrollView.height
                Logger.d("scrollViewHeight", "scrollY:$scrollY")
                Logger.d("scrollViewHeight", "height:$scrollViewHeight")
                Logger.d("scrollViewHeight", "measuredHeight:$measuredHeight")
                // The bottom is detected by exact equality of scrollY plus the viewport height
                // with the content height.
                if (scrollY + scrollViewHeight == measuredHeight) {
                    Logger.d("scrollView", "显示")
                    // 滚动到底部时加载下一页
                    if (flag) {
                        page++
                        requestData()
                        flag = false
                    }
                } else {
                    Logger.d("scrollView", "隐藏")
                    flag = true
                }
            }
        })
        tvDateHost.text = "${minDateHost}至$maxDateHost"
        // Chip order fixes the rule that position minus one equals dateType, which the click
        // handler relies on.
        filterDataHostList.clear()
        filterDataHostList.add(SelectedBean("今日", dateType == "-1"))
        filterDataHostList.add(SelectedBean("昨日", dateType == "0"))
        filterDataHostList.add(SelectedBean("本月", dateType == "1"))
        filterDataHostList.add(SelectedBean("自定义", dateType == "2"))
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rvFilterDateHost.layoutManager = manager
        val mAdapter = StatisticalStatementFilterDateAdapter(activity!!, filterDataHostList)
        rvFilterDateHost.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object :
            StatisticalStatementFilterDateAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Positions 0 to 3 become -1, 0, 1 and 2, matching the dateType codes in the field
                // comment.
                dateType = (position - 1).toString()
                //全部重置为false，将选中的设为true
                for (filterData in filterDataHostList) {
                    filterData.isSelected = false
                }
                filterDataHostList[position].isSelected = true
                rvFilterDateHost?.adapter?.notifyDataSetChanged()
                when (filterDataHostList[position].content) {
                    "自定义" -> {
                        // The dialog opens on the current range. The range, page and data change
                        // only when its listener reports a start and end date.
                        ActionRangeTimeDialog((activity as BaseActivity), minDateHost, maxDateHost)
                            .build().setOnClickListener(object : ActionRangeTimeDialog.OnClickListener {
                                override fun onClick(startDate: String, endDate: String) {
                                    Logger.d(
                                        "ActionRangeTimeDialog",
                                        "startDate$startDate endDate$endDate"
                                    )
                                    minDateHost = startDate
                                    maxDateHost = endDate
                                    tvDateHost.text = "${minDateHost}至$maxDateHost"
                                    // Resets paging so requestData starts a new version and
                                    // replaces the list.
                                    page = 1
                                    requestData()
                                }
                            }).show()
                    }
                    "今日" -> {
                        minDateHost = DateUtil.getMinDate("今日")
                        maxDateHost = DateUtil.getMaxDate("今日")
                        tvDateHost.text = "${minDateHost}至$maxDateHost"
                        page = 1
                        requestData()
                    }
                    "昨日" -> {
                        minDateHost = DateUtil.getMinDate("昨日")
                        maxDateHost = DateUtil.getMaxDate("昨日")
                        tvDateHost.text = "${minDateHost}至$maxDateHost"
                        page = 1
                        requestData()
                    }
                    "本月" -> {
                        minDateHost = DateUtil.getMinDate("本月")
                        maxDateHost = DateUtil.getMaxDate("本月")
                        tvDateHost.text = "${minDateHost}至$maxDateHost"
                        page = 1
                        requestData()
                    }
                }
            }
        })
        // Rebuilt on each initViewHost call, so the sort state returns to 金额 with isPositive
        // false.
        sortDataHostList.clear()
        sortDataHostList.add(SortDataBean("金额", true, false))
        sortDataHostList.add(SortDataBean("米", false, false))
        sortDataHostList.add(SortDataBean("公斤", false, false))
        sortDataHostList.add(SortDataBean("码", false, false))
        rvSortHost.layoutManager = NoScrollGridLayoutManager(activity, 4)
        val sortHostAdapter = SortDataAdapter(activity!!, sortDataHostList)
        rvSortHost.adapter = sortHostAdapter
        sortHostAdapter.setOnItemClickLitener(object : SortDataAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Clicking the selected chip flips its direction. Clicking another chip clears
                // every chip to unselected with isPositive false and then selects it, so a newly
                // chosen unit always starts at sortType 1.
                if (sortDataHostList[position].isSelected) {
                    sortDataHostList[position].isPositive =
                        !sortDataHostList[position].isPositive
                } else {
                    for (sortData in sortDataHostList) {
                        sortData.isSelected = false
                        sortData.isPositive = false
                    }
                    sortDataHostList[position].isSelected = true
                }
                sortHostAdapter.notifyDataSetChanged()
                page = 1
                requestData()
            }
        })
        // Passes the current type, date code and range so the next screen opens with the same
        // filters. Neither size nor the sort choice is passed.
        tvMore.click {
            val intent = Intent(activity, StatisticalStatementMoreActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("fragmentType", "host")
            intent.putExtra("dateType", dateType)
            intent.putExtra("minDate", minDateHost)
            intent.putExtra("maxDate", maxDateHost)
            startActivity(intent)
        }
        // The adapter is attached before the first reply arrives, and each reply refreshes it with
        // notifyDataSetChanged after changing HostList.
        rvHost.layoutManager = NoScrollLinearLayoutManager(activity)
        rvHost.adapter =
            StatisticalRankHostAdapter(activity!!, HostList)
    }

    companion object {
        /**
         * Used when the caller already has a range. dateType selects the chip that starts out
         * highlighted.
         */
        fun newInstance(
            type: String,
            size: Int,
            dateType: String,
            minDate: String,
            maxDate: String
        ): ItemHostFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("size", size)
            bundle.putString("dateType", dateType)
            bundle.putString("minDate", minDate)
            bundle.putString("maxDate", maxDate)
            val fragment = ItemHostFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Leaves dateType and the range unset, so onCreateView falls back to -1 and the DateUtil
         * range for 今日.
         */
        fun newInstance(type: String, size: Int): ItemHostFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("size", size)
            val fragment = ItemHostFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Also leaves size unset. getInt then returns its default of 4, which shows tvMore.
         */
        fun newInstance(type: String): ItemHostFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = ItemHostFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
