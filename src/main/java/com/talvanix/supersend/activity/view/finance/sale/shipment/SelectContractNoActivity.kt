/*
 * Shows a paged, searchable list of contract orders fetched from the server, and returns the row
 * the user taps to the calling screen. onCreate reads key, hostId and hostType from the launching
 * intent, sets up the list, search box and buttons, then posts the first page request. Each
 * request posts the user's token and company, the intent values, the page, the size and the search
 * text, and the reply fills mList, which the adapter displays. Refresh and search reset page to 1,
 * load-more advances it, and a failed load steps it back. Tapping an allowed row ends the screen
 * with result code 55 and the row under "bean".
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SelectContractNoAdapter
import com.talvanix.supersend.bean.SelectContractNoBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_contract_no.*

import org.json.JSONObject

/**
 * 选择合同编号(出运)
 */

class SelectContractNoActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * True only while the search box holds non-blank text; searchMethod then reloads instead of
     * finishing.
     */
    private var isFindOCancel = false //用于标示搜索和关闭的状态  默认关闭状态

    private val WHETHER_FINANCE_SALE_STATUS_OPEN = "1"
    /**
     * requestEditOrderWhetherSale compares the current status against this value to choose which
     * flag to send.
     */
    private val WHETHER_FINANCE_SALE_STATUS_CLOSE = "99"

    //接收传值：列表条件和主体id 用于联网获取新的数据
    private var key = ""
    /**
     * One-based page number sent with each request; page 1 replaces the list, and later pages
     * append to it.
     */
    private var page = 1
    /**
     * Number of rows requested per page.
     */
    private var size = 20
    private var hostId = ""
    /**
     * "1" selects the order-list endpoints and is passed to the adapter; any other value,
     * including the empty default, selects the factory endpoints.
     */
    private var hostType = ""
    /**
     * The same list instance is given to the adapter in initView, so it is cleared and filled in
     * place rather than reassigned.
     */
    private var mList: MutableList<SelectContractNoBean.ResultBean.OrderListBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_contract_no)
        // getData must run first, because initView passes hostType to the adapter and requestData
        // sends key, hostId and hostType.
        getData()
        initView()
        requestData()
    }

    private fun requestData() {
        val mJson = JSONObject()
        val mUser = UserDbService.getInstance(this@SelectContractNoActivity).user
        val mEd = et_find_goods
        // The trimmed search text is sent as "filter" and is empty when nothing has been typed.
        val mString = mEd.text.toString().trim()
        mJson.put("baseToken", mUser.baseToken)
        mJson.put("companyId", mUser.companyId)
        mJson.put("contractNo", key)
        mJson.put("customerId", hostId)
        mJson.put("hostId", hostId)
        mJson.put("page", this.page)
        mJson.put("size", this.size)
        mJson.put("filter", mString)
        Logger.d("selectContractNo", "json:" + mJson.toString())
        val url = if (hostType == "1") ApiConfig.requestOrderList else ApiConfig.requestFactoryOrderList
        OkHttpUtil.getInstance().postJson(url, mJson.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // Both spinners are stopped whichever gesture started the load.
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
                Logger.d("selectContractNo", "data:" + data.toString())
                val mResultBean = Gson().fromJson(data.toString(), SelectContractNoBean::class.java)
                getDataSucceed(mResultBean)
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; e.g. a failed page 3 leaves page at 2, and the next swipe requests 3
                // again. Page 1 is never reduced.
                if (page > 1) {
                    page -= 1
                }
                Logger.d("selectContractNo", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(resultBean: SelectContractNoBean?) {
        if (resultBean == null) {
            return
        }
        // On the first page the old rows are dropped, so a refresh or search replaces the list
        // instead of appending to it.
        if (this.page == 1) {
            this.mList.clear()
        }
        // A null orderList leaves the list unchanged and skips the adapter refresh, but the empty
        // view is still updated below.
        if (resultBean.result.orderList != null) {
            mList.addAll(resultBean.result.orderList)
            //刷新数据
            swipe_target?.adapter?.notifyDataSetChanged()
        }
        // The empty view appears when no rows are held at all after this reply, e.g. a page-1
        // reply with an empty orderList.
        if (mList.size == 0) {
            emptyLayout?.visibility = View.VISIBLE
        } else {
            emptyLayout?.visibility = View.GONE
        }
    }

    private fun getData() {
        // Without an intent, the three fields keep their empty defaults.
        intent ?: return
        val mIntent = intent
        // Each extra is copied only when present, so a missing one leaves the empty default rather
        // than null.
        if (mIntent.getStringExtra("key") != null) {
            key = mIntent.getStringExtra("key")
        }
        if (mIntent.getStringExtra("hostId") != null) {
            hostId = mIntent.getStringExtra("hostId")
        }
        if (mIntent.getStringExtra("hostType") != null) {
            hostType = mIntent.getStringExtra("hostType")
        }
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)

        swipe_target.layoutManager = LinearLayoutManager(this)
        val mAdapter = SelectContractNoAdapter(this, mList, hostType)
        swipe_target.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object : SelectContractNoAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, tv: TextView, position: Int) {
                //判断是否可以点击
                if (view.visibility == View.VISIBLE && tv.text.toString().contains("已")) {
                    toast("已经做账，不可选择")
                    return
                }
                val intent = Intent()
                intent.putExtra("bean", mList[position])
                // The caller reads the chosen row from the "bean" extra under result code 55.
                setResult(55, intent)
                finish()
            }
        })
        et_find_goods.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The trimmed text decides whether the side button offers cancel or search.
                isHaveText(s.toString().trim { it <= ' ' })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        et_find_goods.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //判断此时是搜索 还是取消
                    searchMethod()
                }
                // Returning false leaves the keyboard's own handling of the action in place.
                return false
            }
        })

        click(tv_cancel_follow_search) {
            //1：先判断是不是当前状态的按钮
            val mText = tv_cancel_follow_search.text.toString()
            // The label set by isHaveText decides the action: "取消" closes the screen, and any
            // other label runs a search.
            if (mText.trim { it <= ' ' } == "取消") {
                finish()
            } else {
                searchMethod()
            }
        }
    }


    /**
     * Posts a flipped flag for one order: if the current value is "99", the three whether fields
     * are sent as 1, otherwise as 99. hostType "1" picks the finance-sale endpoint and other
     * values pick the factory contract endpoint. Success only logs, and failure shows the error
     * toast.
     */
    private fun requestEditOrderWhetherSale(orderId: String, whetherFinanceSale: String) {
        val mJson = JSONObject()
        mJson.put("baseToken", UserDbService.getInstance(this@SelectContractNoActivity).user.baseToken)
        mJson.put("salesmanId", UserDbService.getInstance(this@SelectContractNoActivity).user.id)
        mJson.put("operatorId", UserDbService.getInstance(this@SelectContractNoActivity).user.id)
        mJson.put("orderId", orderId)
        mJson.put("contractId", orderId)
        if (whetherFinanceSale == WHETHER_FINANCE_SALE_STATUS_CLOSE) {
            mJson.put("whetherFinanceSale", 1)
            mJson.put("whetherFactoryPay", 1)
            mJson.put("whetherPurchase", 1)
        } else {
            mJson.put("whetherFinanceSale", 99)
            mJson.put("whetherFactoryPay", 99)
            mJson.put("whetherPurchase", 99)
        }
        val url = if (hostType == "1") ApiConfig.requestEditFinanceWhetherSale else ApiConfig.requestUpdateContractWhetherFactory
        Logger.d("whetherSale", "json:" + mJson.toString())
        OkHttpUtil.getInstance().postJson(url, mJson.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("whetherSale", "data:" + data.toString())
            }

            override fun onError(meg: String?) {
                Logger.d("whetherSale", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun searchMethod() {
        //如果是取消状态   则取消选择
        if (isFindOCancel) {
            // A new search starts again from page 1, so its results replace the current list.
            this.page = 1
            requestData()
        } else {
            // With an empty box, the search key behaves like cancel and closes the screen.
            finish()
        }
    }

    fun isHaveText(etContent: String) {
        //判断是否有内容
        Logger.d("search", "etContent:" + etContent)
        if (etContent.isEmpty()) {
            isFindOCancel = false// 展示取消
            tv_cancel_follow_search.text = "取消"
        } else {
            isFindOCancel = true // 展示搜索
            tv_cancel_follow_search.text = "搜索"
        }
    }

    override fun onRefresh() {
        // Reloads from the first page; the rows are cleared only once the reply arrives.
        this.page = 1
        requestData()
    }

    override fun onLoadMore() {
        // The page is advanced before the request, and onError steps it back if this page fails.
        this.page += 1
        requestData()
    }
}
