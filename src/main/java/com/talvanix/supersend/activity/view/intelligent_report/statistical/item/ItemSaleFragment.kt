/*
 * Shows a paged sales ranking list with a date-range row, a four-way sort row and a totals line,
 * and the "more" action reopens the same query in StatisticalStatementMoreActivity. onCreateView
 * reads the arguments into the fields, and onActivityCreated wires up the views before it sends
 * the first request. Every request is built from the shared fields minDateSale, maxDateSale, page,
 * size and the selected entry of sortDataSaleList. Any change to the date or the sort sets page
 * back to 1, so the reply replaces the list, while reaching the bottom of the scroll view raises
 * page and the reply is appended.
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
import com.talvanix.supersend.adapter.StatisticalRankSaleAdapter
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

class ItemSaleFragment : BaseFragment() {

    /**
     * Date chips in a fixed order, where chip index minus one gives dateType: "今日" is "-1", "昨日"
     * "0", "本月" "1" and "自定义" "2".
     */
    var filterDataSaleList = ArrayList<SelectedBean>()
    /**
     * The selected entry gives the request's unit, and its isPositive flag gives the sort
     * direction.
     */
    private var sortDataSaleList = ArrayList<SortDataBean>()
    /**
     * The same list object is handed to StatisticalRankSaleAdapter, so it must be changed in place
     * and never reassigned, or the adapter stops seeing new rows.
     */
    private val SaleList = ArrayList<ReportBean.ResultBean.StaticsListBean>()

    var minDateSale = ""
    var maxDateSale = ""
    private var type = ""
    var page = 1
    /**
     * Page size; the "more" link is shown only when this is 4.
     */
    private var size = 4
    var dateType = "-1"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments missing from the chosen newInstance overload fall back to these defaults: type
        // "", size 4, dateType "-1".
        type = arguments?.getString("type") ?: ""
        size = arguments?.getInt("size", 4) ?: 4
        dateType = arguments?.getString("dateType", "-1") ?: "-1"
        // Starts with the range DateUtil gives for "今日", then uses minDate and maxDate arguments
        // in its place only when they were passed, which only the five-argument newInstance does.
        minDateSale = DateUtil.getMinDate("今日")
        maxDateSale = DateUtil.getMaxDate("今日")
        if (arguments?.getString("minDate", null) != null) {
            minDateSale = arguments?.getString("minDate") ?: ""
        }
        if (arguments?.getString("maxDate", null) != null) {
            maxDateSale = arguments?.getString("maxDate") ?: ""
        }
        return inflater.inflate(R.layout.layout_item_sale_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViewSale must run before requestData, because it fills sortDataSaleList with "金额"
        // selected; otherwise the request falls back to unit "公斤".
        initViewSale()
        requestData()
    }

    /**
     * Only changes the size of later requests; the "more" link's visibility was fixed in
     * initViewSale and is not updated here.
     */
    fun setSize(size: Int) {
        this.size = size
    }

    fun requestData() {
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("minDate", minDateSale)
        json.put("maxDate", maxDateSale)
        var unit = "公斤"
        var sortType = "1"
        // Only one entry is normally selected, and if several were, the last one wins. Example:
        // tapping "米" once sends unit "米" with sortType "1", and tapping it again flips isPositive
        // so sortType becomes "2". "金额" sends an empty unit.
        for (bean in sortDataSaleList) {
            if (bean.isSelected) {
                unit = bean.content
                if (unit == "金额") unit = ""
                sortType = if (bean.isPositive) "2" else "1"
            }
        }
        json.put("unit", unit)
        json.put("sortType", sortType)
        if (type == "5") {
            json.put("hostType", "1")
        }
        val api = when (type) {
            "1" -> ApiConfig.requestReportSaleSale
            "2" -> ""
            "3" -> ""
            "5" -> ApiConfig.requestFinanceStaticsBySale
            else -> ""
        }
        Logger.d("test", "产品报表ApiConfig:$api")
        Logger.d("test", "产品报表json:$json")
        // Captures the page this request asked for, so the callback can tell a first page from an
        // appended one even if page has changed in the meantime.
        val requestPage = page
        OkHttpUtil.instance.postJson(api, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "产品报表data:$data")
                val bean = Gson().fromJson<ReportBean>(data.toString(), ReportBean::class.java)
                val staticsList = bean?.result?.staticsList
                // Only a page-1 reply clears the list; later pages append to the rows already
                // shown.
                if (requestPage == 1) SaleList.clear()
                if (staticsList != null) {
                    SaleList.addAll(staticsList)
                }
                // The fragment's view may be gone when the reply arrives, so the UI updates use
                // safe calls, but SaleList is still updated.
                view?.findViewById<RecyclerView>(R.id.rvFollow)?.adapter?.notifyDataSetChanged()
                // Each part ends with a separator ("\n" or "+"), and the last character is cut off
                // below. Example: sumAmount 100 and sumKg 5 give "100元\n5公斤+", shown as
                // "100元\n5公斤"; amount alone gives "100元\n", shown as "100元".
                var summary = ""
                val sumAmount = bean?.result?.sumAmount
                if (isNotNullAndZero(sumAmount)) {
                    summary = "${sumAmount}元\n"
                }
                val sumKg = bean?.result?.sumKg
                if (isNotNullAndZero(sumKg)) {
                    summary += "${sumKg}公斤+"
                }
                val sumMeter = bean?.result?.sumMeter
                if (isNotNullAndZero(sumMeter)) {
                    summary += "${sumMeter}米+"
                }
                bean?.result?.sumMa?.let {
                    if (isNotNullAndZero(it)) {
                        summary += "${it}码+"
                    }
                }
                // With no non-zero total, the whole count row is hidden instead of showing empty
                // text.
                if (summary != "") {
                    summary = summary.substring(0, summary.length - 1)
                    view?.findViewById<TextView>(R.id.tvCount)?.text = summary
                    view?.findViewById<LinearLayout>(R.id.countLayout)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<LinearLayout>(R.id.countLayout)?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "产品报表error:$meg")
                // Gives back the page taken by a failed scroll load, so reaching the bottom again
                // asks for the same page. Example: page 3 fails and page returns to 2, and the
                // next bottom hit asks for 3 again. This only happens when page was not changed by
                // a newer request.
                if (requestPage > 1 && page == requestPage) page--
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Uses view!! throughout, so it must only be called after onCreateView has returned the
     * layout.
     */
    private fun initViewSale() {
        when (type) {
            "1" -> view!!.findViewById<TextView>(R.id.tvName).text = "销售排行（业务员）"
            "3" -> view!!.findViewById<TextView>(R.id.tvName).text = "生产排行（业绩）"
            "5" -> view!!.findViewById<TextView>(R.id.tvName).text = "销售排行（业务员）"
        }
        view!!.findViewById<TextView>(R.id.tvTips).visibility =
                if (type == "5") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        // Visibility is decided once here from size, so a preview of 4 rows gets the link and a
        // larger page does not.
        view!!.findViewById<TextView>(R.id.tvMore).visibility = if (size == 4) View.VISIBLE else View.GONE

        // The lock makes a bottom hit load only one page: it is set whenever the scroll is away
        // from the bottom and cleared after a load, so repeated scroll events at the bottom do not
        // trigger extra requests.
        var lock = false
        view!!.findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener { view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val childLayout = this@ItemSaleFragment.view!!.findViewById<LinearLayout>(R.id.childLayout)
            val measuredHeight = childLayout.measuredHeight
            val height = this@ItemSaleFragment.view!!.findViewById<NestedScrollView>(R.id.scrollView).height
            Logger.d("scrollViewHeight", "scrollY:$scrollY")
            Logger.d("scrollViewHeight", "height:$height")
            Logger.d("scrollViewHeight", "measuredHeight:$measuredHeight")
            // 判断是否滑到底部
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

        view!!.findViewById<TextView>(R.id.tvDateSale).text = "$minDateSale" + "至" + "$maxDateSale"
        filterDataSaleList.clear()
        filterDataSaleList.add(SelectedBean("今日", dateType == "-1"))
        filterDataSaleList.add(SelectedBean("昨日", dateType == "0"))
        filterDataSaleList.add(SelectedBean("本月", dateType == "1"))
        filterDataSaleList.add(SelectedBean("自定义", dateType == "2"))
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        view!!.findViewById<RecyclerView>(R.id.rvFilterDate).layoutManager = manager
        val adapter = StatisticalStatementFilterDateAdapter(activity!!, filterDataSaleList)
        view!!.findViewById<RecyclerView>(R.id.rvFilterDate).adapter = adapter
        adapter.setOnItemClickLitener(object : StatisticalStatementFilterDateAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Example: tapping "本月" at position 2 sets dateType to "1". The same value is
                // passed on to the "more" screen.
                dateType = (position - 1).toString()
                for (bean in filterDataSaleList) {
                    bean.isSelected = false
                }
                filterDataSaleList[position].isSelected = true
                this@ItemSaleFragment.view!!.findViewById<RecyclerView>(R.id.rvFilterDate)?.adapter?.notifyDataSetChanged()
                val content =
                        filterDataSaleList[position].content
                // 自定义日期
                if (content == "自定义") {
                    ActionRangeTimeDialog(activity as BaseActivity, minDateSale, maxDateSale).build()
                            .setOnClickListener(
                                    object : ActionRangeTimeDialog.OnClickListener {
                                        override fun onClick(startDate: String, endDate: String) {
                                            Logger.d("ActionRangeTimeDialog", "startDate$startDate endDate$endDate")
                                            minDateSale = startDate
                                            maxDateSale = endDate
                                            this@ItemSaleFragment.view!!.findViewById<TextView>(R.id.tvDateSale).text =
                                                    "$minDateSale" + "至" + "$maxDateSale"
                                            page = 1
                                            requestData()
                                        }
                                    }).show()
                } else {
                    minDateSale = DateUtil.getMinDate(content)
                    maxDateSale = DateUtil.getMaxDate(content)
                    this@ItemSaleFragment.view!!.findViewById<TextView>(R.id.tvDateSale).text =
                            "$minDateSale" + "至" + "$maxDateSale"
                    page = 1
                    requestData()
                }
            }
        })

        sortDataSaleList.clear()
        sortDataSaleList.add(SortDataBean("金额", true, false))
        sortDataSaleList.add(SortDataBean("米", false, false))
        sortDataSaleList.add(SortDataBean("公斤", false, false))
        sortDataSaleList.add(SortDataBean("码", false, false))
        val rvSort = view!!.findViewById<RecyclerView>(R.id.rvSort)
        rvSort.layoutManager = NoScrollGridLayoutManager(activity, 4)
        val sortSaleAdapter = SortDataAdapter(activity!!, sortDataSaleList)
        rvSort.adapter = sortSaleAdapter
        sortSaleAdapter.setOnItemClickLitener(object : SortDataAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping the selected sort chip only reverses its direction. Tapping another chip
                // clears every selection and direction, then selects that chip in the default
                // direction (sortType "1").
                if (sortDataSaleList[position].isSelected) {
                    sortDataSaleList[position].isPositive = !sortDataSaleList[position].isPositive
                } else {
                    for (bean in sortDataSaleList) {
                        bean.isSelected = false
                        bean.isPositive = false
                    }
                    sortDataSaleList[position].isSelected = true
                }
                sortSaleAdapter.notifyDataSetChanged()
                page = 1
                requestData()
            }
        })

        val rvFollow = view!!.findViewById<RecyclerView>(R.id.rvFollow)
        rvFollow.layoutManager = NoScrollLinearLayoutManager(activity)
        // Shares SaleList with the adapter, which requestData's callback refreshes with
        // notifyDataSetChanged.
        val statisticalSortAdapter = StatisticalRankSaleAdapter(activity!!, SaleList)
        rvFollow.adapter = statisticalSortAdapter

        // Passes the current type, dateType and date range so the next screen opens with the same
        // query. Its size is not passed on, and the five-argument newInstance takes the extras
        // back as arguments.
        view!!.findViewById<TextView>(R.id.tvMore).click {
            val intent = Intent(activity, StatisticalStatementMoreActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("fragmentType", "sale")
            intent.putExtra("dateType", dateType)
            intent.putExtra("minDate", minDateSale)
            intent.putExtra("maxDate", maxDateSale)
            startActivity(intent)
        }
    }

    companion object {

        /**
         * Builds a fragment that starts on a given date range and chip. Passing minDate and
         * maxDate here means they override the default range in onCreateView.
         */
        fun newInstance(type: String, size: Int, dateType: String, minDate: String, maxDate: String): ItemSaleFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putInt("size", size)
            args.putString("dateType", dateType)
            args.putString("minDate", minDate)
            args.putString("maxDate", maxDate)
            val fragment = ItemSaleFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Uses the range DateUtil gives for "今日" with the "今日" chip, because minDate, maxDate and
         * dateType are not put in the arguments.
         */
        fun newInstance(type: String, size: Int): ItemSaleFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putInt("size", size)
            val fragment = ItemSaleFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Also leaves size out, so onCreateView uses 4 and the "more" link is shown.
         */
        fun newInstance(type: String): ItemSaleFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = ItemSaleFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
