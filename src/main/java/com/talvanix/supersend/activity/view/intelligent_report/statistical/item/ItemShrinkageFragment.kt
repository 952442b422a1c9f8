/*
 * Shows shrinkage statistics for either suppliers or processing factories, chosen by the type
 * argument, with date filter chips, a product search box and paging that loads more when scrolled
 * to the bottom. onCreateView reads the newInstance arguments. onActivityCreated then builds the
 * views and listeners in initViewShrinkage and fires the first requestData. Every filter change
 * resets page to 1 and calls requestData, which posts the current fields as JSON and, on success,
 * refills or appends ShrinkageList and updates the empty view and the totals line. listSeq numbers
 * each first-page query so that replies to superseded queries are dropped.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical.item

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.StatisticalStatementMoreActivity
import com.talvanix.supersend.adapter.StatisticalRankShrinkageAdapter
import com.talvanix.supersend.adapter.StatisticalStatementFilterDateAdapter
import com.talvanix.supersend.bean.ReportBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.SortDataBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionRangeTimeDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

/**
 * 这个fragment是智能报表统计-缩率单页下的fragment
 */
class ItemShrinkageFragment : BaseFragment() {

    /**
     * One chip per date filter, rebuilt in initViewShrinkage; a chip's index maps to dateType as
     * index minus one.
     */
    var filterDataShrinkageList = mutableListOf<SelectedBean>()
    /**
     * Sort choices read by requestData; the last selected entry decides unit and sortType, and
     * with none selected the defaults 公斤 and "1" are sent.
     */
    private val sortDataShrinkageList = mutableListOf<SortDataBean>()
    /**
     * Rows shown by rvShrinkage; a page 1 reply replaces its contents and later pages append to
     * it.
     */
    private val ShrinkageList = mutableListOf<ReportBean.ResultBean.StaticsListBean>()

    /**
     * Date range sent with every request and shown in tvDateShrinkage; onCreateView sets it to
     * today's range unless the arguments carry one.
     */
    var minDate = ""
    var maxDate = ""

    private var type = ""
    var page = 1
    /**
     * Incremented on each page-1 request; a reply whose captured number no longer matches is
     * ignored.
     */
    private var listSeq = 0
    /**
     * Page size sent to the server; 4 is the default and also the only value that makes the more
     * link visible.
     */
    private var size = 4
    private var productNameNo = ""
    /**
     * "-1", "0", "1" and "2" match the four date chips 今日, 昨日, 本月 and 自定义 in that order.
     */
    var dateType = "-1"

    companion object {

        /**
         * Builds the fragment with an explicit date filter and range, which onCreateView then uses
         * instead of today's range.
         */
        fun newInstance(
            type: String,
            size: Int,
            dateType: String,
            minDate: String,
            maxDate: String
        ): ItemShrinkageFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("size", size)
            bundle.putString("dateType", dateType)
            bundle.putString("minDate", minDate)
            bundle.putString("maxDate", maxDate)
            val fragment = ItemShrinkageFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Leaves size out when it is null, so onCreateView falls back to 4; dateType then defaults
         * to "-1" and the range to today.
         */
        fun newInstance(type: String, size: Int? = null): ItemShrinkageFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            if (size != null) {
                bundle.putInt("size", size)
            }

            val fragment = ItemShrinkageFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as the two-argument form with no size.
         */
        fun newInstance(type: String): ItemShrinkageFragment {
            return newInstance(type, null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Arguments are read here, so a setSize call made before the view is created is
        // overwritten by the argument value or the default of 4.
        type = arguments?.getString("type") ?: ""
        size = arguments?.getInt("size", 4) ?: 4
        dateType = arguments?.getString("dateType") ?: "-1"
        minDate = DateUtil.getMinDate("今日")
        maxDate = DateUtil.getMaxDate("今日")

        // Only a non-null argument replaces the today default, so fragments from the short
        // factories keep today's range.
        if (arguments?.getString("minDate") != null) {
            minDate = arguments?.getString("minDate") ?: ""
        }
        if (arguments?.getString("maxDate") != null) {
            maxDate = arguments?.getString("maxDate") ?: ""
        }

        return inflater.inflate(R.layout.layout_item_shrinkage_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Views and adapters must exist before the first request so that its reply has somewhere
        // to show.
        initViewShrinkage()
        requestData()
    }

    /**
     * Takes effect on the next requestData call; the more link's visibility is not updated here.
     */
    fun setSize(size: Int) {
        this.size = size
    }

    fun requestData() {
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        // Only a fresh first-page query starts a new sequence. Later pages share the number of the
        // query they extend, so a new search or date change makes their pending replies stale.
        if (page == 1) listSeq++
        val requestSeq = listSeq
        // Captured so that the callbacks compare against the values at send time rather than
        // fields changed since.
        val requestPage = page
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("minDate", minDate)
        jsonObject.put("maxDate", maxDate)
        jsonObject.put("productNameNo", productNameNo)
        var unit = "公斤"
        var sortType = "1"

        // Example: a selected entry with content 金额 and isPositive true sends unit "" and sortType
        // "2".
        for (sortData in sortDataShrinkageList) {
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
        jsonObject.put("unit", unit)
        jsonObject.put("sortType", sortType)
        var apiUrl = ""
        // Only type "2" and "3" have endpoints, matching the two titles set in initViewShrinkage.
        when (type) {
            "2" -> {
                apiUrl = ApiConfig.requestReportSupplierShrinkage
            }
            "3" -> {
                apiUrl = ApiConfig.requestReportFactoryShrinkage
            }
            else -> {
                apiUrl = ""
            }
        }
        Logger.d("test", "产品报表缩率ApiConfig:" + apiUrl.toString())
        Logger.d("test", "产品报表缩率json:" + jsonObject.toString())

        // The callbacks run after this call returns, which is why they rely on the captured
        // requestSeq and requestPage.
        OkHttpUtil.getInstance()!!.postJson(apiUrl, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "产品报表缩率data:" + data.toString())
                // Drops replies from a superseded query and replies arriving after the view is
                // gone, because the code below touches views.
                if (requestSeq != listSeq || view == null) return
                val bean = Gson().fromJson(data.toString(), ReportBean::class.java)

                // Clearing only for the first page lets later pages append to the rows already
                // shown.
                if (requestPage == 1) ShrinkageList.clear()
                if (bean?.result?.staticsList != null) {
                    ShrinkageList.addAll(bean.result.staticsList)
                }

                // rvShrinkage's adapter was given ShrinkageList in initViewShrinkage, so notifying
                // it redraws the changed rows.
                view!!.findViewById<RecyclerView>(R.id.rvShrinkage)?.adapter?.notifyDataSetChanged()

                if (ShrinkageList.size == 0) {
                    view!!.findViewById<LinearLayout>(R.id.emptyLayout)?.visibility = View.VISIBLE
                } else {
                    view!!.findViewById<LinearLayout>(R.id.emptyLayout)?.visibility = View.GONE
                }

                // Example: sumAmount 120 and sumKg 3.5 build "120元\n3.5公斤+", and dropping the last
                // character leaves "120元\n3.5公斤". With only sumAmount, the trailing newline is
                // what gets dropped.
                var countStr = ""
                if (isNotNullAndZero(bean?.result?.sumAmount)) {
                    countStr = bean.result.sumAmount + "元\n"
                }
                if (isNotNullAndZero(bean?.result?.sumKg)) {
                    countStr = countStr + bean.result.sumKg + "公斤+"
                }
                if (isNotNullAndZero(bean?.result?.sumMeter)) {
                    countStr = countStr + bean.result.sumMeter + "米+"
                }
                if (isNotNullAndZero(bean?.result?.sumMa)) {
                    countStr = countStr + bean.result.sumMa + "码+"
                }
                if (countStr != "") {
                    countStr = countStr.substring(0, countStr.length - 1)
                    view!!.findViewById<TextView>(R.id.tvCount)?.text = countStr
                    view!!.findViewById<LinearLayout>(R.id.countLayout)?.visibility = View.VISIBLE
                } else {
                    view!!.findViewById<LinearLayout>(R.id.countLayout)?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "产品报表缩率error:" + meg)
                // Steps page back only for a failed later page of the current query when page has
                // not moved since, so the next bottom hit asks for the same page again.
                if (requestSeq == listSeq && requestPage > 1 && page == requestPage) page--
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initViewShrinkage() {

        // The section title follows the same type codes that choose the endpoint in requestData.
        when (type) {
            "2" -> {
                view!!.findViewById<TextView>(R.id.tvNameShrinkage).text = "供应商缩率"
            }
            "3" -> {
                view!!.findViewById<TextView>(R.id.tvNameShrinkage).text = "加工厂缩率"
            }
        }

        // Only a size of exactly 4 shows the more link; any other size hides it.
        if (size == 4) {
            view!!.findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tvMore).visibility = View.GONE
        }

        // Starts false and is set true whenever the view sits away from the bottom. Each arrival
        // at the bottom therefore loads at most one page, and reaching the bottom before ever
        // scrolling away loads nothing.
        var toLoadLock = false
        view!!.findViewById<NestedScrollView>(R.id.scrollView)
                .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

                    val childLayout = view!!.findViewById<LinearLayout>(R.id.childLayout)
                    val measuredHeight = childLayout.measuredHeight
                    val scrollViewHeight = view!!.findViewById<NestedScrollView>(R.id.scrollView).height
                    Logger.d("scrollViewHeight", "scrollY:" + scrollY)
                    Logger.d("scrollViewHeight", "height:" + scrollViewHeight)
                    Logger.d("scrollViewHeight", "measuredHeight:" + measuredHeight)

                    // The bottom is reached when the visible height plus the scroll offset equals
                    // the content height, for example 800 + 1200 == 2000.
                    if (scrollViewHeight + scrollY == measuredHeight) {
                        Logger.d("scrollView", "显示")
                        if (toLoadLock == true) {
                            this@ItemShrinkageFragment.page++
                            this@ItemShrinkageFragment.requestData()
                            toLoadLock = false
                        }
                    } else {
                        Logger.d("scrollView", "隐藏")
                        toLoadLock = true
                    }

                })

        view!!.findViewById<TextView>(R.id.tvDateShrinkage).text = "${minDate}至${maxDate}"


        // Clearing first keeps the list at four chips if this runs again; the chip matching
        // dateType starts selected.
        filterDataShrinkageList.clear()
        filterDataShrinkageList.add(SelectedBean("今日", dateType == "-1"))
        filterDataShrinkageList.add(SelectedBean("昨日", dateType == "0"))
        filterDataShrinkageList.add(SelectedBean("本月", dateType == "1"))
        filterDataShrinkageList.add(SelectedBean("自定义", dateType == "2"))

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        view!!.findViewById<RecyclerView>(R.id.rvFilterDateShrinkage).layoutManager = linearLayoutManager
        val rvFilter = StatisticalStatementFilterDateAdapter(activity!!, filterDataShrinkageList)
        view!!.findViewById<RecyclerView>(R.id.rvFilterDateShrinkage).adapter = rvFilter

        rvFilter.setOnItemClickLitener(object : StatisticalStatementFilterDateAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Positions 0 to 3 become dateType "-1" to "2"; for example, tapping 本月 at
                // position 2 stores "1".
                dateType = (position - 1).toString()
                for (filterData in filterDataShrinkageList) {
                    filterData.selected = false
                }
                filterDataShrinkageList[position].selected = true
                this@ItemShrinkageFragment.view!!.findViewById<RecyclerView>(R.id.rvFilterDateShrinkage)?.adapter?.notifyDataSetChanged()
                val filterDate = filterDataShrinkageList[position].content

                // The custom chip opens a range dialog seeded with the current range and reloads
                // only once a range is confirmed. The other chips compute their range from the
                // chip text straight away.
                if (filterDate == "自定义") {
                    ActionRangeTimeDialog(activity as BaseActivity, minDate, maxDate)
                            .build()
                            .setOnClickListener(object : ActionRangeTimeDialog.OnClickListener {
                                override fun onClick(startDate: String, endDate: String) {
                                    Logger.d("ActionRangeTimeDialog", "startDate" + startDate + " endDate" + endDate)
                                    minDate = startDate
                                    maxDate = endDate
                                    this@ItemShrinkageFragment.view!!.findViewById<TextView>(R.id.tvDateShrinkage).text = minDate + "至" + maxDate
                                    // A new range restarts paging, which also starts a new listSeq
                                    // in requestData.
                                    page = 1
                                    requestData()
                                }
                            })
                            .show()
                } else {
                    minDate = DateUtil.getMinDate(filterDate)
                    maxDate = DateUtil.getMaxDate(filterDate)
                    this@ItemShrinkageFragment.view!!.findViewById<TextView>(R.id.tvDateShrinkage).text = minDate + "至" + maxDate
                    page = 1
                    this@ItemShrinkageFragment.requestData()
                }
            }
        })


        // Rows are laid out by NoScrollLinearLayoutManager inside the NestedScrollView whose
        // bottom check drives paging.
        view!!.findViewById<RecyclerView>(R.id.rvShrinkage).layoutManager = NoScrollLinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.rvShrinkage).adapter = StatisticalRankShrinkageAdapter(activity!!, ShrinkageList, type)

        view!!.findViewById<EditText>(R.id.etSearch)
                .setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
                    productNameNo = view!!.findViewById<EditText>(R.id.etSearch).text.toString().trim()
                    // A new search starts again from the first page
                    page = 1
                    this@ItemShrinkageFragment.requestData()
                    // Returning false leaves the editor action unconsumed, so the default handling
                    // of the action still runs.
                    false
                })

        // Hands the current type, date filter and range to StatisticalStatementMoreActivity,
        // tagged with fragmentType "shrinkage".
        view!!.findViewById<TextView>(R.id.tvMore).click {
            val intent = Intent(activity, StatisticalStatementMoreActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("fragmentType", "shrinkage")
            intent.putExtra("dateType", dateType)
            intent.putExtra("minDate", minDate)
            intent.putExtra("maxDate", maxDate)
            startActivity(intent)
        }

    }
}
