/*
 * Shows a paged list of customers fetched from the server and lets the user pick one, search by
 * name or create a new customer. mList is shared with the adapter, and each response either
 * replaces it (page 1) or appends to it, followed by an adapter refresh. The page and filter
 * fields carry the paging and search state between refresh, load-more, resume and search-result
 * calls. A tapped or newly created customer goes back to the caller as result 234 when the launch
 * extra "type" is "select"; otherwise the tap opens AddPublicAddHostActivity with the customer's
 * fields.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.activity.view.home.scan_price.AddCustomSimpleActivity
import com.talvanix.supersend.adapter.CustomerManagermentAdapter
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_customer_add_host.*

import org.json.JSONObject

// 选择客户或添加公户、客户
class SelectAddHostAddCustomerActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Backing list handed to CustomerManagermentAdapter by reference, so it is changed in place
     * and never reassigned; click positions index straight into it.
     */
    private val mList: MutableList<CustomManagerListBean.ResultBean.CustomerListBean> = ArrayList()
    /**
     * Last page requested, starting at 1; onLoadMore increments it and onError may step it back.
     */
    private var page = 1
    private var size = 10
    /**
     * Launch extra that picks the tap behaviour; only the exact value "select" returns a result,
     * and anything else, including the empty default, opens the add-host screen.
     */
    private var type=""
    /**
     * Search text sent with every request; once set by a search result it stays for later
     * refreshes and resumes.
     */
    private var filter=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_customer_add_host)
        getData()
        initView()
    }

    private fun getData() {
        if (intent == null) return
        // The extra is read only when present, so a missing extra leaves type empty instead of
        // null.
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on first start and again after every return from a child screen. It reloads
        // from the first page.
        page = 1
        // The first page always goes out with the current filter, so after a search the filtered
        // list is reloaded too.
        requestData(page, size)
    }

    private fun requestData(pageNo: Int, size: Int) {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("sort", "0")
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", pageNo)
        json.put("size", size)
        json.put("filter", filter)
        // The server gets the distribute right as the string "1" or "0", not as a boolean.
        if (user.rightGlobalDistribute) {
            json.put("rightGlobalDistribute", "1")
        } else {
            json.put("rightGlobalDistribute", "0")
        }
        // operatorId is sent only when the user lacks the customer-manage right, so those users'
        // lists are narrowed to their own id.
        if (!user.rightCustomerManage) {
            json.put("operatorId", user.id)
        }
        Logger.d("custom", "json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomManagerList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("custom", "data:$data")
                // Both spinners are cleared on every outcome because the same method serves
                // refresh, load-more and resume.
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                val bean = Gson().fromJson(data.toString(), CustomManagerListBean::class.java)
                // Only a first-page response replaces the list; later pages are appended, so page
                // 2 after 10 rows gives up to 20.
                if (pageNo == 1) mList.clear()
                // A missing result or customerList adds nothing instead of failing.
                mList.addAll(bean?.result?.customerList?: listOf())
                swipe_target?.adapter?.notifyDataSetChanged()
                // The empty view depends on the whole accumulated list, not on this response, so
                // an empty page 3 keeps earlier rows visible.
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                Logger.d("custom", "error:$meg")
                // Rolls back a failed load-more so the next pull asks for the same page: if page 3
                // fails while page is still 3, page returns to 2. The page == pageNo check leaves
                // page alone if a refresh reset it meanwhile.
                if (pageNo > 1 && page == pageNo) page = pageNo - 1
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择客户")
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = CustomerManagermentAdapter(this, mList, false)
        swipe_target?.adapter = adapter
        adapter.setOnItemClickLitener(object : CustomerManagermentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                selectedCustomer(bean)
            }

        })
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this)
        findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(this)

        //搜索
        rl_search.click {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType","selectCustomer")
            // Request code 88 pairs with the check in onActivityResult, which also needs result
            // code 88.
            startActivityForResult(intent, 88)
        }
       tvNew.click {
           val intent = Intent(this, AddCustomSimpleActivity::class.java)
           // A newly created customer comes back under request and result code 3456 and is
           // forwarded to this screen's caller.
           startActivityForResult(intent, 3456)
       }
    }
    private fun selectedCustomer(bean: CustomManagerListBean.ResultBean.CustomerListBean) {
        // Select mode returns the tapped customer's fields instead of opening another screen; a
        // missing priceUnit falls back to a fixed default label.
        if ("select"==type){
            val intent = Intent()
            intent.putExtra("customerName", bean.customerName);
            intent.putExtra("customerId", bean.customerId);
            intent.putExtra("companyName", bean.companyName);
            intent.putExtra("province", bean.province)
            intent.putExtra("city", bean.city)
            intent.putExtra("area", bean.area)
            intent.putExtra("address", bean.address)
            intent.putExtra("phone", bean.phone)
            intent.putExtra("priceUnit", bean.priceUnit?:"人民币")
            // defaultDemand is added only when present, so the caller has to check for the extra.
            if(bean.defaultDemand!=null){
                intent.putExtra("defaultDemand", bean.defaultDemand)
            }
            // Result code 234 is also used by the new-customer path, so callers get both kinds of
            // selection the same way.
            setResult(234, intent)
            finish()
        }else{
            // Outside select mode the customer's id is passed as "id" and hostType "1" to the
            // add-host screen.
            val intent = Intent(this, AddPublicAddHostActivity::class.java)
            intent.putExtra("companyName", bean.companyName);
            intent.putExtra("companyAbbreviation", bean.companyAbbreviation);
            intent.putExtra("hostType","1");//添加公户
            intent.putExtra("id",bean.customerId)//客户id
            intent.putExtra("period", bean.period)
            intent.putExtra("periodTime", bean.periodTime)
            intent.putExtra("priceUnit", bean.priceUnit?:"人民币")
            startActivity(intent)
            // This screen closes after starting the next one, so going back from there skips this
            // list.
            finish()
        }
    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // Advances before the request; there is no end-of-data check, so loading past the last
        // page just appends nothing.
        page++
        requestData(page, size)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A search result resets to page 1 so the filtered rows replace the current ones.
        if (requestCode==88 && resultCode==88){//搜索返回的
            if (data==null) return
            filter = data.getStringExtra("data")
            page = 1
            tvSearch?.text = filter
            // The hint is set along with the text, so it shows again if the field is later
            // cleared.
            tvSearch.hint = "搜索客户名称"
            requestData(page, size)
        }
        // Copies only the extras that are present from the create screen into a new result,
        // renaming hostName to customerName to match the keys the select path sends.
        if (requestCode==3456 && resultCode==3456){
            if (data==null) return
            val intent = Intent()
            if (data.getStringExtra("customerId") != null)
                intent.putExtra("customerId", data.getStringExtra("customerId"))
            if (data.getStringExtra("companyName") != null)
                intent.putExtra("companyName", data.getStringExtra("companyName"))
            if (data.getStringExtra("hostName") != null)
                intent.putExtra("customerName", data.getStringExtra("hostName"))

            if (data.getStringExtra("phone") != null)
                intent.putExtra("phone", data.getStringExtra("phone"))
            if (data.getStringExtra("province") != null)
                intent.putExtra("province", data.getStringExtra("province"))
            if (data.getStringExtra("city") != null)
                intent.putExtra("city", data.getStringExtra("city"))
            if (data.getStringExtra("area") != null)
                intent.putExtra("area", data.getStringExtra("area"))
            if (data.getStringExtra("address") != null)
                intent.putExtra("address", data.getStringExtra("address"))
            if (data.getStringExtra("priceUnit") != null)
                intent.putExtra("priceUnit", data.getStringExtra("priceUnit"))

            if (data.getSerializableExtra("defaultDemand")!=null){
                // The cast assumes the create screen put a ContractHistoryDTO under this key; any
                // other type throws here.
                val defaultDemand = data.getSerializableExtra("defaultDemand") as ContractHistoryDTO
                intent.putExtra("defaultDemand", defaultDemand)
            }
            setResult(234, intent)
            finish()
        }
    }
}
