/*
 * Shows one financial statistics panel: a receivable or payable total plus a paged list of
 * per-party rows, with three filter chips that select the sort type. Arguments from newInstance
 * set type, page size and payType in onCreateView, and initView builds the views before
 * requestData loads the first page. After that, a chip tap resets to page 1 and reloads, reaching
 * the bottom of the scroll view loads the next page, and the more link opens a separate screen.
 * Every request posts the page, size and payType as JSON, and the callback drops replies whose
 * payType or page has since changed.
 */
package com.talvanix.supersend.activity.view.intelligent_report.statistical.item

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.intelligent_report.statistical.StatisticalStatementMoreActivity
import com.talvanix.supersend.adapter.StatisticalFinanceHostAdapter
import com.talvanix.supersend.adapter.StatisticalStatementFilterDateAdapter
import com.talvanix.supersend.bean.FinanceReportBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.layout_item_finance_host_fragment.*

import org.json.JSONObject

class ItemFinanceHostFragment : BaseFragment() {
    //调用接口的时候带上sortType排序，1、未收 2、已收 3、总应收
    private var type: String = ""
    /**
     * One-based page number: raised by one at each accepted bottom-of-scroll event, reset to 1 by
     * a chip tap, and stepped back by one when a later-page request fails.
     */
    private var page: Int = 1
    /**
     * Page size sent to the server; it also decides whether the more link is shown.
     */
    private var size: Int = 4
    /**
     * Selected chip as "1", "2" or "3", sent as sortType; it also picks which total the label
     * shows.
     */
    private var payType: String = "1"
    private var filterDataHostList: MutableList<SelectedBean> = mutableListOf()
    private var mStatisticalFinanceHostAdapter: StatisticalFinanceHostAdapter? = null
    /**
     * The adapter is built on this same list object, so rows are updated by changing it in place
     * and calling notifyDataSetChanged, never by replacing it.
     */
    private val HostList: MutableList<FinanceReportBean.ResultBean.HostStatisticListBean> =
        mutableListOf()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Missing arguments fall back to type "1", size 4 and payType "1". This covers the shorter
        // newInstance overloads, which leave out size or payType.
        type = arguments?.getString("type") ?: "1"
        size = arguments?.getInt("size", 4) ?: 4
        payType = arguments?.getString("payType") ?: "1"
        return inflater.inflate(R.layout.layout_item_finance_host_fragment, container, false)
    }

    /**
     * The three overloads differ only in which arguments they put in the Bundle; onCreateView
     * fills in defaults for the rest.
     */
    companion object {
        fun newInstance(type: String, size: Int, payType: String): ItemFinanceHostFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putInt("size", size)
            args.putString("payType", payType)
            val fragment = ItemFinanceHostFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(type: String, size: Int): ItemFinanceHostFragment {
            val args = Bundle()
            args.putString("type", type)
            args.putInt("size", size)
            val fragment = ItemFinanceHostFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(type: String): ItemFinanceHostFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = ItemFinanceHostFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must come first so the adapter exists before the response of requestData
        // reaches rvHost and tvMoney.
        initView()
        requestData()
    }

    /**
     * Sets the heading by type, builds the chip and row lists, and wires up scroll paging, chip
     * taps and the more link. Any type other than "1", "2" or "3" leaves the heading and chip list
     * empty.
     */
    private fun initView() {
        when (type) {
            "1" -> {
                tvNameHost.text = "客户应收"
            }
            "2" -> {
                tvNameHost.text = "供应商应付"
            }
            "3" -> {
                tvNameHost.text = "加工厂应付"
            }
        }
        // The more link appears only when size is exactly 4, which is also the default, and any
        // other size hides it.
        if (size == 4) {
            tvMore.visibility = View.VISIBLE
        } else {
            tvMore.visibility = View.GONE
        }

        // 滚动到底部时加载下一页，离开底部后才允许再次加载
        var lock = false
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val measuredHeight = childLayout.measuredHeight
            val height = scrollView.height
            Logger.d("scrollViewHeight", "scrollY:$scrollY")
            Logger.d("scrollViewHeight", "height:$height")
            Logger.d("scrollViewHeight", "measuredHeight:$measuredHeight")
            // Bottom is an exact match. For example, with a 2000 px child and an 800 px view, only
            // scrollY 1200 counts.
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
        })
        filterDataHostList.clear()
        when (type) {
            "1" -> {
                filterDataHostList.add(SelectedBean("未收", payType == "1"))
                filterDataHostList.add(SelectedBean("已收", payType == "2"))
                filterDataHostList.add(SelectedBean("总应收", payType == "3"))
            }
            "2" -> {
                filterDataHostList.add(SelectedBean("未付", payType == "1"))
                filterDataHostList.add(SelectedBean("已付", payType == "2"))
                filterDataHostList.add(SelectedBean("总应付", payType == "3"))
            }
            "3" -> {
                filterDataHostList.add(SelectedBean("未付", payType == "1"))
                filterDataHostList.add(SelectedBean("已付", payType == "2"))
                filterDataHostList.add(SelectedBean("总应付", payType == "3"))
            }
        }
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rvFilterDateHost.layoutManager = manager
        val filterHost = StatisticalStatementFilterDateAdapter(
            activity!!,
            filterDataHostList
        )
        rvFilterDateHost.adapter = filterHost
        filterHost.setOnItemClickLitener(object :
            StatisticalStatementFilterDateAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Chip index 0, 1 and 2 map to payType "1", "2" and "3", which matches the order
                // the chips were added above.
                payType = (position + 1).toString()
                for (bean in filterDataHostList) {
                    bean.selected = false
                }
                filterDataHostList[position].selected = true
                rvFilterDateHost?.adapter?.notifyDataSetChanged()
                // Reloading from page 1 makes the response replace the list instead of appending
                // to it.
                page = 1
                requestData()
            }
        })


        // The more screen receives the current type and payType plus a fixed fragmentType, so it
        // opens on the same filter.
        tvMore.click {
            val intent = Intent(activity, StatisticalStatementMoreActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("fragmentType", "financeHost")
            intent.putExtra("payType", payType)
            startActivity(intent)
        }
        rvHost.layoutManager = NoScrollLinearLayoutManager(activity)
        mStatisticalFinanceHostAdapter =
            StatisticalFinanceHostAdapter(
                activity!!,
                HostList,
                type
            )
        // The adapter is given the current payType here and again after every accepted response.
        mStatisticalFinanceHostAdapter?.setPayType(payType)
        rvHost.adapter = mStatisticalFinanceHostAdapter
    }

    /**
     * Builds the request from the stored user's token and company plus the current paging state,
     * and posts it to the endpoint chosen by type. Results are merged into HostList and the total
     * label is updated on success.
     */
    private fun requestData() {
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("sortType", payType)

        val url: String
        when (type) {
            "1" -> {
                url = ApiConfig.requestCustomerStatistic
            }
            "2" -> {
                url = ApiConfig.requestSupplierStatistic
            }
            "3" -> {
                url = ApiConfig.requestFactoryStatistic
            }
            else -> {
                url = ""
            }
        }

        Logger.d("test", "财务报表ApiConfig:${url.toString()}")
        Logger.d("test", "财务报表json:${json.toString()}")
        // Values as of sending, so the callback can tell whether the user has since changed the
        // filter or reset the paging.
        val requestPage = page
        val requestPayType = payType
        OkHttpUtil.getInstance()
            .postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "财务报表data:${data.toString()}")
                    // Drops stale replies. For example, if page 3 is in flight and a chip tap
                    // resets page to 1, the page-3 reply is ignored, so it cannot append to the
                    // fresh list.
                    if (requestPayType != payType || (page == 1 && requestPage != 1)) {
                        return
                    }
                    val financeReportBean =
                        Gson().fromJson(data.toString(), FinanceReportBean::class.java)
                    // Page 1 replaces the rows and later pages append. A page-1 reply with no list
                    // therefore leaves the rows empty.
                    if (requestPage == 1) {
                        HostList.clear()
                    }
                    financeReportBean?.result?.hostStatisticList?.let { HostList.addAll(it) }
                    mStatisticalFinanceHostAdapter?.setPayType(payType)
                    rvHost?.adapter?.notifyDataSetChanged()
                    val name: String
                    val money: Double
                    // Types "2" and "3" use paid wording and type "1" uses received wording. The
                    // amount comes from the matching sum field, or 0.0 when it is absent.
                    when (payType) {
                        "1" -> {
                            name = if (type == "2" || type == "3") {
                                "总未付："
                            } else {
                                "总未收："
                            }
                            money = financeReportBean?.result?.sumUnReceived?.toDouble() ?: 0.0
                        }
                        "2" -> {
                            name = if (type == "2" || type == "3") {
                                "总已付："
                            } else {
                                "总已收："
                            }
                            money = financeReportBean?.result?.sumAlreadyReceived?.toDouble() ?: 0.0
                        }
                        else -> {
                            name = if (type == "2" || type == "3") {
                                "总应付："
                            } else {
                                "总应收："
                            }
                            money = financeReportBean?.result?.allSumReceived?.toDouble() ?: 0.0
                        }
                    }
                    // Parsing the formatted string back to Double means the label uses the
                    // Double's digits in plain form, so trailing zeros are dropped (12.50 shows as 12.5). A
                    // non-numeric string here would throw.
                    val moneyStr = StringUtil.doubleToString2(money).toDouble()
                    // toPlainString avoids exponent form. For example, a total of 1.0E7 shows as
                    // 10000000 and 12.5 shows as 12.5, each followed by the yuan sign.
                    tvMoney?.text = name + moneyStr.toBigDecimal().toPlainString() + "元"
                }

                override fun onError(meg: String?) {
                    // Steps page back so the next bottom-of-scroll event asks again for the failed
                    // page. For example, a failed page 3 leaves page at 2. The page == requestPage
                    // check keeps a reset to 1 from a chip tap from being undone.
                    if (requestPage > 1 && page == requestPage) page = requestPage - 1
                    Logger.d("test", "财务报表error:${meg}")
                    toast(KeyInterface.ERROR)
                }
            })
    }
}
