/*
 * Shows one ranked product list for a report screen and loads it page by page from an endpoint
 * chosen by the type argument. The factory methods store arguments that onCreateView copies into
 * fields, then onActivityCreated builds the views and sends the first request. The date filter
 * row, the sort row and the scroll listener all change shared state (date range, dateType, page,
 * sort entries) and call requestData, which builds its JSON body from that state. Responses
 * replace productList on page 1 and append to it on later pages. The product adapter holds that
 * same list, and tapping a row or the "more" link opens another activity with the current filters.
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
import com.talvanix.supersend.activity.view.intelligent_report.pie.StatisticalStatementDetailActivity
import com.talvanix.supersend.activity.view.intelligent_report.statistical.StatisticalStatementMoreActivity
import com.talvanix.supersend.adapter.SortDataAdapter
import com.talvanix.supersend.adapter.StatisticalRankProductAdapter
import com.talvanix.supersend.adapter.StatisticalStatementFilterDateAdapter
import com.talvanix.supersend.bean.ReportBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.SortDataBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionRangeTimeDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

/**
 * 智能报表-统计报表-产品
 * 销售排行
 * 采购排行
 * 生产排行
 * 退货排行
 */
class ItemProductFragment : BaseFragment() {

    /**
     * Sort entries built in initViewProduct; the selected entry's content and isPositive become
     * the unit and sortType fields of every request and of the detail intent.
     */
    private var sortDataProductList = mutableListOf<SortDataBean>()
    /**
     * The product adapter holds this list by reference, so it is only cleared and refilled in
     * place and never reassigned, followed by notifyDataSetChanged.
     */
    private val productList = mutableListOf<ReportBean.ResultBean.StaticsListBean>()
    /**
     * The date bounds are sent to the server and shown in tvDateProduct unchanged; onCreateView
     * sets them to DateUtil's "今日" range unless the arguments carry dates.
     */
    var minDateProduct: String = ""
    var maxDateProduct: String = ""
    private var type: String = ""
    /**
     * The page number starts at 1 and goes back to 1 on every date or sort change; reaching the
     * bottom of the scroll view increments it.
     */
    var page: Int = 1
    /**
     * This is the page size sent with each request; a value of exactly 4 is also what shows the
     * tvMore link.
     */
    private var size: Int = 4
    /**
     * Encodes the chosen date filter as its list position minus one, so "-1" is 今日, "0" 昨日, "1" 本月
     * and "2" 自定义.
     */
    var dateType: String = "-1"

    /**
     * Backs the horizontal date filter adapter; initViewProduct rebuilds it, and only one entry is
     * selected after a tap.
     */
    var filterDataProductList = mutableListOf<SelectedBean>()

    companion object {
        // Stores all five values under the keys onCreateView reads, so the new fragment opens on
        // the given filter and range.
        fun newInstance(
                type: String,
                size: Int,
                dateType: String,
                minDate: String,
                maxDate: String
        ): ItemProductFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putInt("size", size)
            args.putString("dateType", dateType)
            args.putString("minDate", minDate)
            args.putString("maxDate", maxDate)
            val fragment = ItemProductFragment()
            fragment.arguments = args
            return fragment
        }

        // Without dates, onCreateView falls back to dateType "-1" and DateUtil's "今日" range.
        fun newInstance(type: String, size: Int): ItemProductFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putInt("size", size)
            val fragment = ItemProductFragment()
            fragment.arguments = args
            return fragment
        }

        // Without size either, the fragment uses 4 rows per page and shows the tvMore link.
        fun newInstance(type: String): ItemProductFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = ItemProductFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Arguments are read here, before onActivityCreated, so that initViewProduct and the first
        // requestData see them; each missing key falls back to its default.
        size = arguments?.getInt("size", 4) ?: 4
        type = arguments?.getString("type") ?: ""
        dateType = arguments?.getString("dateType") ?: "-1"
        // The defaults are computed first and replaced only when the key exists, so a passed
        // minDate or maxDate always wins over the "今日" range.
        minDateProduct = DateUtil.getMinDate("今日")
        maxDateProduct = DateUtil.getMaxDate("今日")
        if (arguments?.getString("minDate") != null) {
            minDateProduct = arguments?.getString("minDate") ?: ""
        }
        if (arguments?.getString("maxDate") != null) {
            maxDateProduct = arguments?.getString("maxDate") ?: ""
        }
        return inflater.inflate(
                R.layout.layout_item_product_fragment,
                container,
                false
        )
    }

    /**
     * initViewProduct must run before requestData because it fills sortDataProductList, which
     * requestData reads to choose unit and sortType.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewProduct()
        requestData()
    }

    /**
     * Only the field changes: the next requestData sends the new size, but tvMore visibility was
     * already fixed in initViewProduct.
     */
    fun setSize(size: Int) {
        this.size = size
    }

    fun requestData() {
        if (minDateProduct != null && maxDateProduct != null) {
            val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
            val jsonObj = JSONObject()
            jsonObj.put("baseToken", user.baseToken)
            jsonObj.put("companyId", user.companyId)
            jsonObj.put("page", page)
            jsonObj.put("size", size)
            jsonObj.put(
                    "minDate",
                    minDateProduct
            )
            jsonObj.put(
                    "maxDate",
                    maxDateProduct
            )
            // These values apply only when no sort entry is selected; otherwise the selected entry
            // sets them, with "金额" becoming an empty unit and isPositive true becoming "2". For
            // example, selecting 米 and tapping it again sends unit "米" and sortType "2".
            var sortTypeSelected = "公斤"
            var sortWaySelected = "1"
            for (sortDataBean in sortDataProductList) {
                if (sortDataBean.isSelected) {
                    sortTypeSelected = sortDataBean.content
                    sortTypeSelected = if (sortTypeSelected == "金额") {
                        ""
                    } else {
                        sortTypeSelected
                    }
                    sortWaySelected = if (sortDataBean.isPositive) {
                        "2"
                    } else {
                        "1"
                    }
                }
            }
            jsonObj.put("unit", sortTypeSelected)
            jsonObj.put("sortType", sortWaySelected)
            // Only types 5 and 6 add hostType, and they are also the two types that use the
            // finance endpoints below.
            if (type == "5" || type == "6") {
                jsonObj.put("hostType", "1")
            }
            // Each type from "1" to "6" maps to its own endpoint, and any other type yields an
            // empty URL.
            val urlStr = when (type) {
                "1" -> ApiConfig.requestReportSaleProduct
                "2" -> ApiConfig.requestReportPurchaseProduct
                "3" -> ApiConfig.requestReportProductProduct
                "4" -> ApiConfig.requestReportReturnProduct
                "5" -> ApiConfig.requestFinanceStaticByProduct
                "6" -> ApiConfig.requestFinanceGetStaticsByProduct
                else -> ""
            }
            Logger.d(
                    "test",
                    "产品报表ApiConfig:" + urlStr.toString()
            )
            // the token is left out of the logged request
            Logger.d(
                    "test",
                    "产品报表json:" + JSONObject(jsonObj.toString()).apply { remove("baseToken") }.toString()
            )
            // The page is captured so the callbacks act on the page this request asked for, even
            // if scrolling or a filter change moves page before the response arrives.
            val requestPage = page
            OkHttpUtil.getInstance()
                    .postJson(
                            urlStr,
                            jsonObj.toString(),
                            object : OkHttpUtil.HttpCallBack {
                                override fun onSuccess(data: JSONObject) {
                                    Logger.d("test", "产品报表data:$data")
                                    val reportBean = Gson().fromJson(data.toString(), ReportBean::class.java)
                                    // A first-page response replaces the list and later pages
                                    // append to it; a missing staticsList adds nothing, but the
                                    // adapter is still refreshed.
                                    if (requestPage == 1) {
                                        productList.clear()
                                    }
                                    if (reportBean?.result?.staticsList != null) {
                                        productList.addAll(reportBean?.result?.staticsList!!)
                                    }
                                    // Fragment.getView() returns null once the view is destroyed,
                                    // so a late response then skips these UI updates.
                                    view?.findViewById<RecyclerView>(R.id.rvProduct)?.adapter?.notifyDataSetChanged()
                                    // Builds an amount line followed by units joined with "+". For
                                    // example, sumAmount 120 and sumKg 5 give "120元\n5公斤+", and
                                    // trimming the last character leaves "120元\n5公斤". If only the
                                    // amount passes, the trailing newline is the character
                                    // removed.
                                    var countStr = ""
                                    if (reportBean?.result?.sumAmount.isNotNullAndZero()) {
                                        countStr += "${reportBean?.result?.sumAmount}元\n"
                                    }
                                    if (reportBean?.result?.sumKg.isNotNullAndZero()) {
                                        countStr += "${reportBean?.result?.sumKg}公斤+"
                                    }
                                    if (reportBean?.result?.sumMeter.isNotNullAndZero()) {
                                        countStr += "${reportBean?.result?.sumMeter}米+"
                                    }
                                    if (reportBean?.result?.sumMa.isNotNullAndZero()) {
                                        countStr += "${reportBean?.result?.sumMa}码+"
                                    }
                                    // When none of the four sums passes isNotNullAndZero, the
                                    // totals box is hidden.
                                    if (countStr != "") {
                                        countStr = countStr.substring(0, countStr.length - 1)
                                        view?.findViewById<TextView>(R.id.tvCount)?.text = countStr
                                        view?.findViewById<LinearLayout>(R.id.countLayout)?.visibility =
                                                View.VISIBLE
                                    } else {
                                        view?.findViewById<LinearLayout>(R.id.countLayout)?.visibility =
                                                View.GONE
                                    }
                                }

                                override fun onError(error: String?) {
                                    Logger.d("test", "产品报表error:$error")
                                    // A failed later page is rolled back, so the next scroll to
                                    // the bottom asks for the same page again; the equality check
                                    // skips the rollback if a filter change has already reset
                                    // page.
                                    if (requestPage > 1 && page == requestPage) page--
                                    KeyInterface.ERROR.toast()
                                }

                            }
                    )
        } else {
            "请选择时间".toast()
        }
    }

    /**
     * Sets the title and visibility by type and size, wires the scroll, filter, sort and row
     * listeners, and attaches the three adapters. It uses requireView, so it only works once the
     * view exists.
     */
    private fun initViewProduct() {
        when (type) {
            "1" -> requireView().findViewById<TextView>(R.id.tvName).text = "销售排行（产品）"
            "2" -> requireView().findViewById<TextView>(R.id.tvName).text = "采购排行（产品）"
            "3" -> requireView().findViewById<TextView>(R.id.tvName).text = "生产排行（成品）"
            "4" -> requireView().findViewById<TextView>(R.id.tvName).text = "退货排行（产品）"
            "5" -> requireView().findViewById<TextView>(R.id.tvName).text = "销售排行（产品）"
            "6" -> requireView().findViewById<TextView>(R.id.tvName).text = "退货排行（产品）"
        }
        // The tips line is visible only for types 5 and 6.
        if (type == "5" || type == "6") {
            requireView().findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvTips).visibility = View.GONE
        }
        //只有size为4的时候显示查看更多
        if (size == 4) {
            requireView().findViewById<TextView>(R.id.tvMore).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvMore).visibility = View.GONE
        }

        //上划加载数据
        var isCanLoadData = false
        requireView().findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val measuredHeight = requireView().findViewById<LinearLayout>(R.id.childLayout).measuredHeight
            val height = requireView().findViewById<NestedScrollView>(R.id.scrollView).height
            Logger.d("scrollViewHeight", "scrollY:$scrollY")
            Logger.d("scrollViewHeight", "height:$height")
            Logger.d("scrollViewHeight", "measuredHeight:$measuredHeight")
            // The bottom is detected when the scroll offset plus the viewport height equals the
            // content height, for example 1200 + 800 == 2000.
            if (scrollY + height == measuredHeight) {
                Logger.d("scrollView", "显示")
                if (isCanLoadData) {
                    page += 1
                    requestData()
                    isCanLoadData = false
                }
            } else {
                Logger.d("scrollView", "隐藏")

                //第一次进入的时候不加载数据
                isCanLoadData = true
            }
        }

        requireView().findViewById<TextView>(R.id.tvDateProduct).text =
                "${minDateProduct}至${maxDateProduct}"

        //单据日期
        filterDataProductList.clear()
        filterDataProductList.add(
                SelectedBean(
                        "今日",
                        dateType == "-1"
                )
        )
        filterDataProductList.add(
                SelectedBean(
                        "昨日",
                        dateType == "0"
                )
        )
        filterDataProductList.add(
                SelectedBean(
                        "本月",
                        dateType == "1"
                )
        )
        filterDataProductList.add(
                SelectedBean(
                        "自定义",
                        dateType == "2"
                )
        )
        val linearLayoutManagerFilterDataProduct = LinearLayoutManager(activity)
        linearLayoutManagerFilterDataProduct.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rvFilterDateProduct).layoutManager =
                linearLayoutManagerFilterDataProduct
        requireActivity()
                .let {
                    val adapterDateFilter = StatisticalStatementFilterDateAdapter(
                            it,
                            filterDataProductList
                    )
                    requireView().findViewById<RecyclerView>(R.id.rvFilterDateProduct).adapter =
                            adapterDateFilter
                    //条目点击事件
                    adapterDateFilter.setOnItemClickLitener(object :
                            StatisticalStatementFilterDateAdapter.OnItemClickLitener {
                        override fun onItemClick(view: View, position: Int) {
                            // Inverts the dateType encoding, so a tap on position 3 (自定义) stores
                            // "2".
                            dateType = "${position - 1}"
                            filterDataProductList.forEach { item -> item.isSelected = false }
                            filterDataProductList[position].isSelected = true
                            requireView().findViewById<RecyclerView>(R.id.rvFilterDateProduct)?.adapter?.notifyDataSetChanged()
                            // The custom entry opens a range dialog seeded with the current
                            // bounds; the range, label and data change only when the dialog
                            // reports dates through onClick.
                            if (filterDataProductList[position].content == "自定义") {
                                ActionRangeTimeDialog(
                                        (activity as BaseActivity),
                                        minDateProduct,
                                        maxDateProduct
                                ).build().setOnClickListener(object : ActionRangeTimeDialog.OnClickListener {
                                    override fun onClick(
                                            startDate: String, endDate: String
                                    ) {
                                        Logger.d(
                                                "ActionRangeTimeDialog",
                                                "startDate${startDate} endDate$endDate"
                                        )
                                        minDateProduct = startDate
                                        maxDateProduct = endDate
                                        requireView().findViewById<TextView>(R.id.tvDateProduct).text =
                                                "${minDateProduct}至${maxDateProduct}"
                                        page = 1
                                        requestData()
                                    }
                                }).show()
                            } else {
                                // The preset entries ask DateUtil for bounds by their label text,
                                // and the page is reset so the response replaces the list.
                                minDateProduct = DateUtil.getMinDate(filterDataProductList[position].content)
                                maxDateProduct = DateUtil.getMaxDate(filterDataProductList[position].content)
                                requireView().findViewById<TextView>(R.id.tvDateProduct).text =
                                        "${minDateProduct}至${maxDateProduct}"
                                page = 1
                                requestData()
                            }
                        }
                    })
                }

        //排序栏
        sortDataProductList.clear()
        sortDataProductList.add(SortDataBean("金额", true, false))
        sortDataProductList.add(SortDataBean("米", false, false))
        sortDataProductList.add(SortDataBean("公斤", false, false))
        sortDataProductList.add(SortDataBean("码", false, false))
        requireView().findViewById<RecyclerView>(R.id.rvSortProduct).layoutManager =
                NoScrollGridLayoutManager(activity, 4)
        requireActivity()
                .let {
                    val adapterSort = SortDataAdapter(it, sortDataProductList)
                    requireView().findViewById<RecyclerView>(R.id.rvSortProduct).adapter =
                            adapterSort
                    //条目点击事件
                    adapterSort.setOnItemClickLitener(object :
                            SortDataAdapter.OnItemClickLitener {
                        override fun onItemClick(view: View, position: Int) {
                            // Tapping the selected entry flips its direction; tapping another
                            // entry first clears every selection and direction, so a newly chosen
                            // column starts with isPositive false, which sends sortType "1".
                            if (sortDataProductList[position].isSelected) {
                                sortDataProductList[position].isPositive =
                                        !sortDataProductList[position].isPositive
                            } else {
                                sortDataProductList.forEach { item ->
                                    item.isSelected = false
                                    item.isPositive = false
                                }
                                sortDataProductList[position].isSelected = true
                            }
                            adapterSort.notifyDataSetChanged()
                            // Reset to page 1 so the response replaces the list instead of
                            // appending to it.
                            page = 1
                            requestData()
                        }
                    })
                }

        // Passes the type, the date filter and the range so the opened activity can repeat the
        // same query, with fragmentType marking this as the product list.
        requireView().findViewById<TextView>(R.id.tvMore).click {
            val intent = Intent(
                    activity,
                    StatisticalStatementMoreActivity::class.java
            )
            intent.putExtra("type", type)
            intent.putExtra("fragmentType", "product")
            intent.putExtra("dateType", dateType)
            intent.putExtra("minDate", minDateProduct)
            intent.putExtra("maxDate", maxDateProduct)
            startActivity(intent)
        }

        //产品列表
        requireView().findViewById<RecyclerView>(R.id.rvProduct).layoutManager =
                NoScrollLinearLayoutManager(activity)
        requireActivity()
                .let {
                    val adapter = StatisticalRankProductAdapter(
                            it,
                            productList
                    )
                    requireView().findViewById<RecyclerView>(R.id.rvProduct).adapter =
                            adapter
                    //条目点击事件
                    adapter.setOnItemClickLitener(object :
                            StatisticalRankProductAdapter.OnItemClickLitener {
                        override fun onItemClick(view: View, position: Int) {
                            // Uses the same unit mapping as requestData, so the detail screen
                            // receives the unit that ranked this list.
                            var unitSelected = "公斤"
                            for (item in sortDataProductList) {
                                if (item.isSelected) {
                                    unitSelected = item.content
                                    unitSelected = if (unitSelected == "金额") {
                                        ""
                                    } else {
                                        unitSelected
                                    }
                                }
                            }
                            // The position indexes productList directly because the adapter
                            // displays that same list.
                            val bean = productList[position]
                            val intent = Intent(
                                    activity,
                                    StatisticalStatementDetailActivity::class.java
                            )
                            intent.putExtra(
                                    "productName",
                                    bean.productName
                            )
                            intent.putExtra("productNo", bean.productNo)
                            intent.putExtra("unit", unitSelected)
                            intent.putExtra("minDate", minDateProduct)
                            intent.putExtra("maxDate", maxDateProduct)
                            intent.putExtra(
                                    "dateType",
                                    dateType
                            )
                            intent.putExtra(
                                    "type",
                                    type
                            )
                            startActivity(intent)
                        }
                    })
                }
    }
}
