/*
 * Shows one paged follow-up report ranking with a date filter, a sort selector and a totals line,
 * backed by a JSON POST. The creation arguments set the report type, page size and starting date
 * range, and onActivityCreated builds the views before the first request. Date and sort taps reset
 * page to 1 and refetch, and reaching the scroll bottom asks for the next page. requestData reads
 * the shared fields page, size, minDate, maxDate and sortDataList, and its callback fills
 * reportList, which the ranking adapter displays.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical.item

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.StatisticalStatementMoreActivity
import com.talvanix.supersend.adapter.SortDataAdapter
import com.talvanix.supersend.adapter.StatisticalRankFollowAdapter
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
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

class ItemFollowFragment : BaseFragment() {

    /**
     * Report type from the arguments; only "3" gets a request URL in requestData and a title in
     * initView.
     */
    private var type = ""
    var dateType = "-1" //过滤时间 -1 今日 0.昨日 1.本月 2.自定义


    companion object {
        /**
         * Without "size", onCreateView falls back to 4, so the More button is shown.
         */
        fun newInstance(type: String): ItemFollowFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val pf = ItemFollowFragment()
            pf.arguments = bundle

            return pf
        }


        fun newInstance(type: String, size: Int): ItemFollowFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("size", size)
            val pf = ItemFollowFragment()
            pf.arguments = bundle

            return pf
        }


        /**
         * A non-null minDate or maxDate here replaces the default today range, and dateType picks
         * which filter chip starts selected.
         */
        fun newInstance(type: String, size: Int, dateType: String, minDate: String, maxDate: String): ItemFollowFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putInt("size", size)
            bundle.putString("dateType",dateType)
            bundle.putString("minDate",minDate)
            bundle.putString("maxDate",maxDate)
            val pf = ItemFollowFragment()
            pf.arguments = bundle

            return pf
        }


    }

    //过滤
    var filterDataList: MutableList<SelectedBean> = mutableListOf()
    //排序
    private var sortDataList: MutableList<SortDataBean> = mutableListOf()

    /**
     * Same list instance the ranking adapter holds, so it is only cleared and refilled in place
     * before notifyDataSetChanged.
     */
    private val reportList: MutableList<ReportBean.ResultBean.StaticsListBean> = mutableListOf()

    var minDate = ""
    var maxDate = ""

    /**
     * One-based page number: reset to 1 by every filter or sort change and raised by one each time
     * the scroll view reaches the bottom.
     */
    var page = 1
    /**
     * Page size sent with each request; 4 is the compact mode in which initView shows the More
     * button.
     */
    private var size = 4

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        type = arguments?.getString("type") ?: ""
        size = arguments?.getInt("size", 4) ?: 4
        dateType = arguments?.getString("dateType") ?: "-1"
        // Today's range is the default; a range passed as arguments then takes its place.
        minDate = DateUtil.getMinDate("今日")
        maxDate = DateUtil.getMaxDate("今日")

        if(arguments?.getString("minDate")!=null){
            minDate = arguments?.getString("minDate") ?: ""
        }
        if(arguments?.getString("maxDate")!=null){
            maxDate = arguments?.getString("maxDate") ?: ""
        }

        return inflater.inflate(R.layout.layout_item_follow_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run first, because the success callback refreshes the rvFollow adapter and
        // sort fields that initView sets up.
        initView()
        requestData()
    }

    /**
     * Affects only later requests; the More button visibility was already decided in initView.
     */
    fun setSize(size:Int) {
        this.size = size
    }

    /**
     * Builds the request body from the current fields and posts it; page 1 replaces the shown rows
     * and later pages add to them.
     */
    fun requestData() {

        val userBean = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val jsonObject = JSONObject()

        val token = userBean.baseToken
        jsonObject.put("baseToken",token)
        jsonObject.put("companyId", userBean.companyId)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("minDate", minDate)
        jsonObject.put("maxDate", maxDate)
        // Defaults used when no sort item is selected: kilograms, sortType "1".
        var unit = "公斤"
        var sortType = "1"
        // The selected item's label becomes the sort key; sortType is "2" when isPositive is set,
        // otherwise "1". For example, tapping "米" once gives unit "米" and sortType "1", and
        // tapping it again gives "2".
        for (item in sortDataList) {
            if (item.isSelected) {
                unit = when (item.content) {
                    "金额" -> {
                        ""
                    }
                    else -> {
                        item.content
                    }
                }
                sortType = if (item.isPositive) "2" else "1"
            }
        }
        // Order count and overdue sorts are sent in their own fields; every other label is sent as
        // a unit with a generic sortType.
        when (unit) {
            "单数" -> {
                jsonObject.put("orderCountSortType", sortType)
            }
            "逾期" -> {
                jsonObject.put("outSortType", sortType)
            }
            else -> {
                jsonObject.put("unit", unit)
                jsonObject.put("sortType", sortType)
            }
        }

        val url = when (type) {
            "1" -> {
                ""
            }
            "2" -> {
                ""
            }
            "3" -> {
                ApiConfig.requestReportFollow
            }
            else -> {
                ""
            }
        }

        Logger.d("test", "跟单报表ApiConfig:" + url.toString())
        //日志中不输出令牌
        val logJson = JSONObject(jsonObject.toString())
        logJson.remove("baseToken")
        Logger.d("test", "跟单报表json:" + logJson.toString())


        // Page captured at send time, so the callbacks act on the page this request asked for even
        // if page changes meanwhile.
        val requestPage = page
        OkHttpUtil.getInstance().postJson(url, jsonObject.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {

                    Logger.d("test", "跟单报表data:" + data.toString())

                    val reportBean =
                        Gson().fromJson(data.toString(), ReportBean::class.java)

                    // A first-page reply replaces the shown rows, and any later page is appended.
                    if (requestPage == 1) {
                        reportList.clear()
                    }
                    reportBean?.result?.staticsList?.let { reportList.addAll(it) }

                    // If the fragment's view is gone, the list is still updated but the UI is left
                    // alone.
                    val root = view ?: return
                    val rv = root.findViewById<RecyclerView>(R.id.rvFollow)
                    rv?.adapter?.notifyDataSetChanged()


                    //显示汇总

                    var tv = ""
                    // Each nonzero total adds its value with a unit and a separator: amount ends
                    // with a newline, the other units with "+".
                    if (isNotNullAndZero(reportBean?.result?.sumAmount)) {
                        tv += reportBean.result!!.sumAmount + "元\n"
                    }
                    if (isNotNullAndZero(reportBean?.result?.sumKg)) {
                        tv += reportBean.result!!.sumKg + "公斤+"
                    }
                    if (isNotNullAndZero(reportBean?.result?.sumMeter)) {
                        tv += reportBean.result!!.sumMeter + "米+"
                    }
                    if (isNotNullAndZero(reportBean?.result?.sumMa)) {
                        tv += reportBean.result!!.sumMa + "码+"
                    }

                    if (tv != "") {
                        // Drops the trailing separator: amount 100 and kg 5 give "100元\n5公斤+",
                        // shown as "100元\n5公斤"; amount alone gives "100元\n", shown as "100元".
                        tv = tv.substring(0,tv.length-1)
                        root.findViewById<TextView>(R.id.tvCount)?.text = tv
                        root.findViewById<LinearLayout>(R.id.countLayout)?.visibility =
                            View.VISIBLE
                    } else {
                        root.findViewById<LinearLayout>(R.id.countLayout)?.visibility =
                            View.GONE
                    }

                }

                override fun onError(meg: String?) {
                    Logger.d("test", "产品报表error:" + meg)
                    // Rolls page back so the next bottom scroll asks for the failed page again,
                    // but only for pages above 1 and only if no newer request has moved page.
                    if (requestPage > 1 && page == requestPage) page--
                    toast(KeyInterface.ERROR)
                }
            })
    }


    /**
     * Sets the title, More button, date filter chips, sort chips and the ranking list, and wires
     * their listeners to requestData.
     */
    private fun initView() {

        when (type) {
            "3" -> {
                requireView().findViewById<TextView>(R.id.tvName).text = "生产排行（业绩）"

            }
        }
        //只在显示4条时显示更多按钮
        if (size == 4) {
            requireView().findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvMore).visibility = View.GONE
        }


        //滑动监听器，判断是否滑动到底部
        var lock = false
        // lock becomes true whenever the view is away from the bottom, so each arrival at the
        // bottom loads exactly one more page, not one per scroll event.
        requireView().findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener(object :
                NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {

                    val measuredHeight =
                        requireView().findViewById<LinearLayout>(R.id.childLayout).measuredHeight

                    val height =
                        requireView().findViewById<NestedScrollView>(R.id.scrollView).height

                    Logger.d("scrollViewHeight", "scrollY:" + scrollY)
                    Logger.d("scrollViewHeight", "height:" + height)
                    Logger.d("scrollViewHeight", "measuredHeight:" + measuredHeight)

                    // Bottom is reached when the scroll offset plus the visible height equals the
                    // content height of childLayout.
                    if (scrollY + height == measuredHeight) {
                        Logger.d("scrollView", "显示")
                        if (lock) {
                            page += 1
                            requestData()
                            lock = false
                        }
                    } else {
                        Logger.d("scrollView", "隐藏")
                        lock = true
                    }
                }
            })

        // Shows the active range as "min至max".
        requireView().findViewById<TextView>(R.id.tvDateSale).text = "$minDate" + "至" + "$maxDate"

        //过滤
        filterDataList.clear()
        // Chip order matches dateType: index 0 is "-1", index 1 is "0", and so on.
        filterDataList.add(SelectedBean("今日", isSelected = dateType == "-1"))
        filterDataList.add(SelectedBean("昨日", isSelected = dateType == "0"))
        filterDataList.add(SelectedBean("本月", isSelected = dateType == "1"))
        filterDataList.add(SelectedBean("自定义", isSelected = dateType == "2"))

        val linearLayoutManager1 = LinearLayoutManager(activity)
        linearLayoutManager1.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rvFilterDate).layoutManager =
            linearLayoutManager1
        var adapterFilter = StatisticalStatementFilterDateAdapter(activity!!, filterDataList)
        requireView().findViewById<RecyclerView>(R.id.rvFilterDate).adapter = adapterFilter

        adapterFilter.setOnItemClickLitener(object :
            StatisticalStatementFilterDateAdapter.OnItemClickLitener {
            // dateType is the tapped index minus one, so tapping index 3 ("自定义") gives "2".
            // Exactly one chip is left selected.
            override fun onItemClick(view: View, position: Int) {
                // dateType -1 今日 0.昨日 1.本月 2.自定义
                dateType = (position - 1).toString()
                for (item in filterDataList) {
                    item.isSelected = false
                }
                filterDataList[position].isSelected = true
                requireView().findViewById<RecyclerView>(R.id.rvFilterDate)?.adapter?.notifyDataSetChanged()

                // Custom opens a range dialog and fetches only after the user picks dates; the
                // other chips compute their range at once.
                val dateTypeTv = filterDataList[position].content
                when (dateTypeTv) {
                    "自定义" -> {
                        //自定义
                        ActionRangeTimeDialog(activity as BaseActivity, minDate, maxDate).build().setOnClickListener(
                            object : ActionRangeTimeDialog.OnClickListener {
                                // Chosen dates replace the range, update the label and restart
                                // from page 1.
                                override fun onClick(startDate: String, endDate: String) {

                                    Logger.d(
                                        "ActionRangeTimeDialog",
                                        "startDate" + startDate + " endDate" + endDate
                                    )

                                    minDate = startDate
                                    maxDate = endDate

                                    requireView().findViewById<TextView>(R.id.tvDateSale).text =
                                        "$minDate" + "至" + "$maxDate"

                                    page = 1
                                    requestData()
                                }
                            }).show()
                    }
                    else -> {
                        // DateUtil turns the chip label into the range start and end.
                        minDate = DateUtil.getMinDate(dateTypeTv)
                        maxDate = DateUtil.getMaxDate(dateTypeTv)
                        requireView().findViewById<TextView>(R.id.tvDateSale).text =
                            "$minDate" + "至" + "$maxDate"

                        page = 1
                        requestData()
                    }
                }
            }
        })

        //排序
        sortDataList.clear()
        // Five sort options start with order count selected, descending flag off.
        sortDataList.add(SortDataBean("单数", isSelected = true, isPositive = false))
        sortDataList.add(SortDataBean("逾期", isSelected = false, isPositive = false))
        sortDataList.add(SortDataBean("米", isSelected = false, isPositive = false))
        sortDataList.add(SortDataBean("公斤", isSelected = false, isPositive = false))
        sortDataList.add(SortDataBean("码", isSelected = false, isPositive = false))

        // Five columns so all five sort chips sit in one row.
        requireView().findViewById<RecyclerView>(R.id.rvSort).layoutManager =
            NoScrollGridLayoutManager(activity, 5)

        val adapterSort =
            SortDataAdapter(activity!!, sortDataList)
        requireView().findViewById<RecyclerView>(R.id.rvSort).adapter = adapterSort

        adapterSort.setOnItemClickLitener(object : SortDataAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping the selected chip flips its direction; tapping another selects it alone
                // with the direction reset to false.
                if (sortDataList[position].isSelected) {
                    sortDataList[position].isPositive = !sortDataList[position].isPositive
                } else {
                    for (item in sortDataList) {
                        item.isSelected = false
                        item.isPositive = false
                    }
                    sortDataList[position].isSelected = true
                }

                adapterSort.notifyDataSetChanged()
                // Any sort change refetches from the first page so the new order replaces the old
                // rows.
                page = 1
                requestData()
            }
        })

        // Opens the full view with this report type, fragmentType "follow" and the current date
        // filter and range.
        requireView().findViewById<TextView>(R.id.tvMore).click {
            val intent = Intent(getActivity(), StatisticalStatementMoreActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("fragmentType", "follow")
            intent.putExtra("dateType", dateType)
            intent.putExtra("minDate", minDate)
            intent.putExtra("maxDate", maxDate)
            startActivity(intent)

        }




        requireView().findViewById<RecyclerView>(R.id.rvFollow).layoutManager =
            NoScrollLinearLayoutManager(activity)

        // The adapter shares reportList, so later changes to that list show after
        // notifyDataSetChanged.
        val adapterRank = StatisticalRankFollowAdapter(activity!!, reportList)
        requireView().findViewById<RecyclerView>(R.id.rvFollow).adapter = adapterRank
    }


}
