/*
 * Shows a paged, sortable list of receivable accounts (hostType "1"), fetched by posting JSON to
 * ApiConfig.requestReceiveList, with pull-to-refresh and load-more. requestData builds each
 * request from the activity's state: page, filter, the active sort column and its direction, and
 * the text of the show/hide label. getDataSucceed handles the reply by filling mList, the same
 * list the adapter reads, and writing the arrears totals. Sort clicks, the show/hide toggle, a
 * search result and onResume all set page to 1 before requesting, so the list is replaced. A
 * sequence counter discards replies from requests that a newer one has replaced.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.adapter.ReceivableAdapter
import com.talvanix.supersend.bean.ReceivableBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider
import kotlinx.android.synthetic.main.activity_receivable.*
import org.json.JSONObject

/**
 * 应收账款
 */
class ReceivableActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Current 1-based page. onLoadMore advances it before requesting and onError steps it back, so
     * it stays on the last page that loaded.
     */
    private var page = 1
    /**
     * Page size sent with every request.
     */
    private var size = 20
    /**
     * Search text taken from the search screen's result. It is empty until a search returns, then
     * is sent with every later request, including refreshes.
     */
    private var filter = ""
    /**
     * Passed to ReceivableAdapter in initView, then only cleared and appended in place before
     * notifyDataSetChanged.
     */
    private var mList: MutableList<ReceivableBean.ResultBean.FinanceHostListBean> = mutableListOf()
    /**
     * Incremented by every requestData call. A callback compares the value it captured with this
     * to tell whether a newer request has been sent since.
     */
    private var requestSeq = 0

    /**
     * Each sort column has its own direction: "1" shows a down arrow and "2" an up arrow. An
     * inactive column keeps its direction until it is clicked again.
     */
    private var totalArrearsSort = "1"
    private var nameInitialsSort = "1"
    private var notMakeAccountSort = "1"

    /**
     * Tags compared against sortType to pick which sort parameter requestData sends and which
     * header is highlighted.
     */
    private var SORT_TYPE_TOTAL_ARREARS = "SORT_TYPE_TOTAL_ARREARS"
    private var SORT_NAME_INITIALS = "SORT_NAME_INITIALS"
    private var SORT_NOT_MAKE_ACCOUNT = "SORT_NOT_MAKE_ACCOUNT"
    /**
     * Active sort column. Only this column's direction goes into a request.
     */
    private var sortType: String = SORT_NAME_INITIALS


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receivable)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Resets to page 1 so the list is replaced rather than appended to.
        page = 1
        requestData(page, size)
    }

    private fun requestData(page: Int, size: Int) {
        val json = JSONObject()
        // Captured for each request so the callbacks can spot stale replies. For example, if a
        // sort click happens while page 3 loads, that request's seq 5 is stale once requestSeq
        // reaches 6.
        val seq = ++requestSeq
        val user = UserDbService.getInstance(this).getUser()
        json.put("baseToken", user!!.baseToken)
        json.put("companyId", user!!.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("hostType", "1")
        // Users with the finance-sale right ask for all salesmen ("-1"); other users get only
        // their own id.
        if (user!!.getRightCompanyFinanceSale()) {
            json.put("salesmanId", "-1")
        } else {
            json.put("salesmanId", user!!.id)
        }
        // Each column sends its direction under its own key: sortPinYin, sortType or
        // sortUnPaidCount.
        if (sortType == SORT_NAME_INITIALS) {
            json.put("sortPinYin", nameInitialsSort)
        } else if (sortType == SORT_TYPE_TOTAL_ARREARS) {
            json.put("sortType", totalArrearsSort)
        } else if (sortType == SORT_NOT_MAKE_ACCOUNT) {
            json.put("sortUnPaidCount", notMakeAccountSort)
        }
        // The show/hide flag is not held in a field; it is read back from the label that
        // tvShowCustomer's click handler swaps. Label text containing 隐藏 sends whetherArrears 0,
        // and any other text sends 1.
        val tvshow = findViewById<TextView>(R.id.tvShowCustomer).text.toString()
        if (tvshow.trim().contains("隐藏")) {
            json.put("whetherArrears", 0)
        } else {
            json.put("whetherArrears", 1)
        }


        Logger.d("ReceivableActivity", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestReceiveList, json.toString(), object : OkHttpUtil.HttpCallBack {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(data: JSONObject) {
                Logger.d("ReceivableActivity", "data:" + data.toString())
                // Drops a reply that a newer request has replaced, so an older page cannot
                // overwrite the list. Such a reply also leaves the spinners running for the newer
                // request to stop.
                if (seq != requestSeq) return
                val resultBean = Gson().fromJson(data.toString(), ReceivableBean::class.java)
                getDataSucceed(resultBean)
                // Both indicators are stopped because this one callback serves both refresh and
                // load-more.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false)
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setLoadingMore(false)
                }

                // The badge caps at two digits: 150 becomes "99+", while 42 stays "42".
                val unreadStr = if (resultBean.result!!.automaticAccountCount > 99) {
                    "99+"
                } else {
                    resultBean.result!!.automaticAccountCount.toString()
                }
                tvUnReadNumber.setText(unreadStr)
            }

            override fun onError(meg: String?) {
                Logger.d("ReceivableActivity", "error:" + meg)
                // Only the latest request rolls page back, and only above page 1. For example, a
                // failed load-more from page 2 to 3 sets page back to 2, so the next load-more
                // asks for page 3 again.
                if (seq == requestSeq && page > 1) {
                    this@ReceivableActivity.page = page - 1
                }
                toast(KeyInterface.ERROR)
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false)
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setLoadingMore(false)
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun getDataSucceed(resultBean: ReceivableBean?) {
        if (resultBean == null) {
            return
        }
        // Uses the field rather than the requested page: page 1 replaces the list, and later pages
        // append to it.
        if (this.page == 1) {
            this.mList.clear()
        }
        mList.addAll(resultBean.result!!.financeHostList)
        if (swipe_target != null) {
            val velocityAdapter = swipe_target.adapter
            if (velocityAdapter != null) {
                velocityAdapter.notifyDataSetChanged()
            }
        }

        //欠款 合计
        var strArrears = ""
        // Each amount is formatted with StringUtil.addComma. If isNotNull rejects it, "0" is used
        // instead, so both currencies always appear.
        if (isNotNull(resultBean.result!!.priceReceivable)) {
            strArrears = "欠款合计：" + StringUtil.addComma(resultBean.result!!.priceReceivable) + " 元 "
        } else {
            strArrears = "欠款合计：" + "0" + " 元 "
        }
        if (isNotNull(resultBean.result!!.priceReceivableDollar)) {
            strArrears += StringUtil.addComma(resultBean.result!!.priceReceivableDollar) + " 美元"
        } else {
            strArrears += "0" + " 美元"
        }
        if (tvArrears != null) {
            tvArrears.setText(strArrears)
        }
    }


    /**
     * Pull-to-refresh restarts at page 1 and replaces the list.
     */
    override fun onRefresh() {
        this.page = 1
        this.requestData(page, size)
    }

    /**
     * Advances page before requesting; onError undoes this if the request fails.
     */
    override fun onLoadMore() {
        this.page++
        this.requestData(page, size)
    }

    /**
     * Sets up the list, the adapter, the swipe listeners and the header clicks. The adapter is
     * given mList itself, which getDataSucceed changes later.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "收款")

        swipe_target.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10f), resources.getColor(R.color.statusBar)))
        swipe_target.layoutManager = LinearLayoutManager(this)
        swipe_target.adapter = ReceivableAdapter(this, mList)
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        // Starts sorted by name initials with direction "1", then paints all three headers so that
        // only this one is highlighted.
        sortType = SORT_NAME_INITIALS
        nameInitialsSort = "1"
        updateNameInitialsShow()
        updateTotalArrearsSortShow()
        updateNotMakeAccountSortShow()

        unReadAutoAccountLayout.click {
            val intent = Intent(this@ReceivableActivity, AutoFinanceUnReadListActivity::class.java)
            intent.putExtra("hostType", "1")
            startActivity(intent)
        }

        // Opens search with request code 34, which onActivityResult checks for.
        searchLayout.click {
            val intent = Intent(this@ReceivableActivity, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "receivable")
            startActivityForResult(intent, 34)
        }

        // The add button is hidden, so the click handler below runs only if the button is made
        // visible.
        ivAdd.visibility = View.GONE
        ivAdd.click {
            val intent = Intent(this@ReceivableActivity, SelectAddHostAddCustomerActivity::class.java)
            intent.putExtra("hostType", "1")
            startActivity(intent)
        }


        // Clicking the active column flips its direction between "1" and "2". Clicking another
        // column only makes it active and keeps its stored direction. All three headers are
        // repainted, then the list reloads from page 1.
        TotalArrearsLayout.click {
            if (sortType == SORT_TYPE_TOTAL_ARREARS) {
                if (totalArrearsSort == "2") {
                    totalArrearsSort = "1"
                } else if (totalArrearsSort == "1") {
                    totalArrearsSort = "2"
                }
            } else {
                sortType = SORT_TYPE_TOTAL_ARREARS
            }

            updateTotalArrearsSortShow()
            updateNameInitialsShow()
            updateNotMakeAccountSortShow()

            page = 1
            requestData(page, size)

        }

        // Same toggle-or-switch rule, applied to the name-initials column.
        nameInitialsLayout.click {

            if (sortType == SORT_NAME_INITIALS) {
                if (nameInitialsSort == "2") {
                    nameInitialsSort = "1"
                } else if (nameInitialsSort == "1") {
                    nameInitialsSort = "2"
                }
            } else {
                sortType = SORT_NAME_INITIALS
            }

            updateTotalArrearsSortShow()
            updateNameInitialsShow()
            updateNotMakeAccountSortShow()

            page = 1
            requestData(page, size)
        }


        // Same toggle-or-switch rule, applied to the unpaid-count column.
        notMakeAccountLayout.click {

            if (sortType == SORT_NOT_MAKE_ACCOUNT) {
                if (notMakeAccountSort == "2") {
                    notMakeAccountSort = "1"
                } else if (notMakeAccountSort == "1") {
                    notMakeAccountSort = "2"
                }
            } else {
                sortType = SORT_NOT_MAKE_ACCOUNT
            }

            updateTotalArrearsSortShow()
            updateNameInitialsShow()
            updateNotMakeAccountSortShow()

            page = 1
            requestData(page, size)
        }

        // Swaps the label between its two texts. requestData reads this label for whetherArrears,
        // so the text must change before the reload.
        tvShowCustomer.click {
            val tvshow = findViewById<TextView>(R.id.tvShowCustomer).text.toString()
            if (tvshow.trim() == "显示无欠款客户") {
                tvShowCustomer.text = "隐藏无欠款客户"
            } else {
                tvShowCustomer.text = "显示无欠款客户"
            }
            page=1
            requestData(page, size)
        }

    }

    /**
     * The active column gets colorPrimary and blue arrows, and inactive columns get c646464 and
     * grey arrows. Direction "2" shows an up arrow and any other value a down arrow.
     */
    private fun updateNotMakeAccountSortShow() {
        if (sortType == SORT_NOT_MAKE_ACCOUNT) {
            tvNotMakeAccount.setTextColor(resources.getColor(R.color.colorPrimary))
            if (notMakeAccountSort == "2") {
                ivNotMakeAccount.setImageResource(R.drawable.img_up_blue)
            } else {
                ivNotMakeAccount.setImageResource(R.drawable.img_down_blue)
            }
        } else {
            tvNotMakeAccount.setTextColor(resources.getColor(R.color.c646464))
            if (notMakeAccountSort == "2") {
                ivNotMakeAccount.setImageResource(R.drawable.img_up_64)
            } else {
                ivNotMakeAccount.setImageResource(R.drawable.img_down_64)
            }
        }
    }

    /**
     * Same painting rule, for the total-arrears header.
     */
    private fun updateTotalArrearsSortShow() {
        if (sortType == SORT_TYPE_TOTAL_ARREARS) {
            tvTotalArrears.setTextColor(resources.getColor(R.color.colorPrimary))
            if (totalArrearsSort == "2") {
                ivTotalArrears.setImageResource(R.drawable.img_up_blue)
            } else {
                ivTotalArrears.setImageResource(R.drawable.img_down_blue)
            }
        } else {
            tvTotalArrears.setTextColor(resources.getColor(R.color.c646464))
            if (totalArrearsSort == "2") {
                ivTotalArrears.setImageResource(R.drawable.img_up_64)
            } else {
                ivTotalArrears.setImageResource(R.drawable.img_down_64)
            }
        }
    }

    /**
     * Same painting rule, for the name-initials header.
     */
    private fun updateNameInitialsShow() {
        if (sortType == SORT_NAME_INITIALS) {
            tvNameInitials.setTextColor(resources.getColor(R.color.colorPrimary))
            if (nameInitialsSort == "2") {
                ivNameInitials.setImageResource(R.drawable.img_up_blue)
            } else {
                ivNameInitials.setImageResource(R.drawable.img_down_blue)
            }
        } else {
            tvNameInitials.setTextColor(resources.getColor(R.color.c646464))
            if (nameInitialsSort == "2") {
                ivNameInitials.setImageResource(R.drawable.img_up_64)
            } else {
                ivNameInitials.setImageResource(R.drawable.img_down_64)
            }
        }
    }

    /**
     * Accepts only the search result (request 34, result code 88) with a non-null "data" extra.
     * That text becomes the filter and is shown in the search box, then the list reloads from page
     * 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 34 && resultCode == 88) {
            if (data == null) {
                return
            }
            if (data.getStringExtra("data") != null) {
                filter = data.getStringExtra("data")
                tvSearch.setHint("搜索客户名称")
                tvSearch.setText(filter)
                page = 1
                requestData(page, size)
            }
        }

    }

}
