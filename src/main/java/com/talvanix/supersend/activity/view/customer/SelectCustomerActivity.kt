/*
 * Lets the user pick a customer from a paged server list and hands that customer's details back to
 * the calling screen with result code 1145. getData reads the launch extras, and initView then
 * builds the views and adapter from them, so that order matters. Every fetch goes through
 * requestData, which posts a JSON body built from the stored user, the current page and the search
 * key, then fills the shared mList that the adapter displays. Resume, refresh and a search result
 * reset page to 1, while load-more advances it. The add-customer and select-other screens finish
 * this one and forward their details, while the search screen sets a new filter and reloads.
 */
package com.talvanix.supersend.activity.view.customer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.activity.view.home.scan_price.AddCustomSimpleActivity
import com.talvanix.supersend.adapter.SelectCustomerAdapter
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.Serializable
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_select_customer.*

import org.json.JSONArray
import org.json.JSONObject

class SelectCustomerActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Set from the "isAdd" launch extra, which defaults to false; it only decides whether the
     * add-customer button is shown.
     */
    private var isAdd: Boolean = false
    /**
     * The same list instance is handed to SelectCustomerAdapter in initView, so requestData
     * changes it in place and then notifies the adapter rather than replacing it.
     */
    private val mList: MutableList<CustomManagerListBean.ResultBean.CustomerListBean> = ArrayList<CustomManagerListBean.ResultBean.CustomerListBean>()
    /**
     * Number of the most recently requested page, starting at 1; onLoadMore raises it and onError
     * moves it back after a failed later page.
     */
    private var page: Int = 1
    private var size: Int = 20
    /**
     * Sent as "filter" with every request; a search result sets it, and it then stays in effect
     * for refresh and load-more.
     */
    private var key = ""
    /**
     * Comma-separated sender ids from the launch intent; while it stays empty, requestData sends
     * no senderIds.
     */
    private var salerId = ""
    /**
     * Passed to the adapter in initView; true when the extra is absent.
     */
    private var isSelectOther = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_customer)
        // getData has to run before initView, because initView reads isAdd and isSelectOther while
        // building the views.
        getData()
        initView()

    }

    private fun getData() {
        if (intent == null) {
            return
        }
        // salerId keeps its empty default unless the extra is present.
        if (intent.getStringExtra("salerId") != null) {
            salerId = intent.getStringExtra("salerId")
        }
        isSelectOther = intent.getBooleanExtra("isSelectOther", true)
        isAdd = intent.getBooleanExtra("isAdd", false)
    }

    override fun onResume() {
        super.onResume()
        // This reloads from the first page each time the screen becomes visible, including the
        // first time after onCreate.
        page = 1
        requestData(page, size)

    }

    /**
     * The page parameter shadows the field: onSuccess uses the requested page to decide whether to
     * clear the list, and onError compares it with the field's current value.
     */
    private fun requestData(page: Int, size: Int) {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", key)
        // The user's distribution right is sent as the string "1" or "0", not as a boolean.
        if (user.rightGlobalDistribute) {
            json.put("rightGlobalDistribute", "1")
        } else {
            json.put("rightGlobalDistribute", "0")
        }
        json.put("operatorId", user.id)

        // For example, salerId "12,34" is split into "12" and "34", which are put in order into a
        // JSONArray attached under senderIds; a trailing comma would add an empty string entry.
        if (salerId != "") {
            val splitList = salerId.split(",")
            val array = JSONArray()
            for (newId in splitList) {
                array.put(newId)
            }
            json.accumulate("senderIds", array)
        }

        Logger.d("custom", "json:" + json.toString())
        OkHttpUtil.instance.postJson(ApiConfig.requestCustomManagerList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("custom", "data:" + data.toString())
                // If the layout view is not available, the callback stops here without touching
                // the list.
                swipeToLoadLayout?:return
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false

                var bean: CustomManagerListBean? = Gson().fromJson(data.toString(), CustomManagerListBean::class.java)
                // A first-page response replaces the list and later pages append: page 1 with 20
                // rows followed by page 2 with 20 rows gives 40 items.
                if (page == 1) {
                    mList.clear()
                }
                // If the parsed bean, its result or its customer list is null, nothing is added;
                // on page 1 the list has already been cleared, so it shows empty.
                bean?.result?.customerList?.let { mList.addAll(it) }
                swipe_target?.let {
                    it.adapter?.notifyDataSetChanged()
                }
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?:return
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("custom", "error:" + meg)
                // The page number is rolled back only if no newer request moved it. A failed
                // load-more for page 3 turns 3 back into 2, so the next load-more asks for 3
                // again. A refresh that set page to 1 in the meantime is left alone.
                if (page > 1 && this@SelectCustomerActivity.page == page) {
                    this@SelectCustomerActivity.page--
                }
                toast(KeyInterface.ERROR)
            }

        })

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择客户")

        // The add-customer button is hidden unless the caller asked for it.
        if (isAdd) {
            tvAdd.visibility = View.VISIBLE
        } else {
            tvAdd.visibility = View.GONE
        }

        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = SelectCustomerAdapter(this, mList)
        adapter.setSelectOther(isSelectOther)
        swipe_target.adapter = adapter
        // Tapping a row returns that customer's fields to the caller with result code 1145 and
        // closes the screen.
        adapter.setOnItemClickLitener(object : SelectCustomerAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("test", "customer:" + mList.get(position).toString())
                var intent = Intent()
                intent.putExtra("companyName", mList.get(position).companyName)
                intent.putExtra("companyAbbreviation", mList.get(position).companyAbbreviation)
                intent.putExtra("customerId", mList.get(position).customerId)
                intent.putExtra("customerName", mList.get(position).customerName)
                intent.putExtra("phone", mList.get(position).phone)
                intent.putExtra("province", mList.get(position).province)
                intent.putExtra("city", mList.get(position).city)
                intent.putExtra("area", mList.get(position).area)
                intent.putExtra("address", mList.get(position).address)
                // A customer without a price unit gets the fixed default string "人民币".
                if (mList.get(position).priceUnit.isNotNull()) {
                    intent.putExtra("priceUnit", mList.get(position).priceUnit)
                } else {
                    intent.putExtra("priceUnit", "人民币")
                }
                intent.putExtra("weChat", mList.get(position).weChat)
                intent.putExtra("senderId", mList.get(position).senderId)
                setResult(1145, intent)
                finish()

            }
        })
        // The select-other action sends the whole row, cast to Serializable, to
        // SelectOtherCustomerActivity under request code 34; onActivityResult handles its reply.
        adapter.setOnItemSelectOtherListener(object : SelectCustomerAdapter.OnItemSelectOtherListener {
            override fun onItemClick(view: View, position: Int) {
                var intent = Intent(this@SelectCustomerActivity, SelectOtherCustomerActivity::class.java)
                intent.putExtra("resultBean", mList.get(position) as Serializable)
                startActivityForResult(intent, 34)

            }

        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        // The search screen replies under request code 88, and onActivityResult turns that reply
        // into a new filter.
        rl_search.click {
            var intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "selectCustomer")
            startActivityForResult(intent, 88)
        }
        // The add-customer screen replies under request code 3456, and onActivityResult forwards
        // the new customer from that reply.
        tvAdd.click {
            var intent = Intent(this, AddCustomSimpleActivity::class.java)
            startActivityForResult(intent, 3456)
        }
    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // The page is advanced before the request is sent; if the request fails, onError moves it
        // back.
        page++
        requestData(page, size)

    }

    /**
     * Each branch runs only when the result code equals the request code; a missing data intent
     * ends that branch without any effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the extras that are non-null are copied into the reply. This branch does not
        // forward weChat or senderId, so a caller receives those only from a list tap or the
        // select-other path.
        if (requestCode == 3456 && resultCode == 3456) {
            data ?: return
            var intent = Intent()
            if (data.getStringExtra("customerId") != null) {
                intent.putExtra("customerId", data.getStringExtra("customerId"))
            }
            if (data.getStringExtra("companyName") != null) {
                intent.putExtra("companyName", data.getStringExtra("companyName"))
            }
            if (data.getStringExtra("province") != null) {
                intent.putExtra("province", data.getStringExtra("province"))
            }
            if (data.getStringExtra("city") != null) {
                intent.putExtra("city", data.getStringExtra("city"))
            }
            if (data.getStringExtra("area") != null) {
                intent.putExtra("area", data.getStringExtra("area"))
            }
            if (data.getStringExtra("address") != null) {
                intent.putExtra("address", data.getStringExtra("address"))
            }
            if (data.getStringExtra("priceUnit") != null) {
                intent.putExtra("priceUnit", data.getStringExtra("priceUnit"))
            }
            if (data.getStringExtra("customerName") != null) {
                intent.putExtra("customerName", data.getStringExtra("customerName"))
            }
            if (data.getStringExtra("phone") != null) {
                intent.putExtra("phone", data.getStringExtra("phone"))
            }

            setResult(1145, intent)
            finish()
        }
        // Same forwarding as the add-customer branch, plus weChat and senderId, again finishing
        // with result code 1145.
        if (requestCode == 34 && resultCode == 34) {
            data ?: return
            var intent = Intent()
            if (data.getStringExtra("customerId") != null) {
                intent.putExtra("customerId", data.getStringExtra("customerId"))
            }
            if (data.getStringExtra("companyName") != null) {
                intent.putExtra("companyName", data.getStringExtra("companyName"))
            }
            if (data.getStringExtra("customerName") != null) {
                intent.putExtra("customerName", data.getStringExtra("customerName"))
            }
            if (data.getStringExtra("phone") != null) {
                intent.putExtra("phone", data.getStringExtra("phone"))
            }
            if (data.getStringExtra("province") != null) {
                intent.putExtra("province", data.getStringExtra("province"))
            }
            if (data.getStringExtra("city") != null) {
                intent.putExtra("city", data.getStringExtra("city"))
            }
            if (data.getStringExtra("area") != null) {
                intent.putExtra("area", data.getStringExtra("area"))
            }
            if (data.getStringExtra("address") != null) {
                intent.putExtra("address", data.getStringExtra("address"))
            }

            if (data.getStringExtra("priceUnit") != null) {
                intent.putExtra("priceUnit", data.getStringExtra("priceUnit"))
            }
            if (data.getStringExtra("weChat") != null) {
                intent.putExtra("weChat", data.getStringExtra("weChat"))
            }
            if (data.getStringExtra("senderId") != null) {
                intent.putExtra("senderId", data.getStringExtra("senderId"))
            }
            setResult(1145, intent)
            finish()
        }
        // A search result becomes the new filter. Paging restarts at 1, the search field shows the
        // text, and the list is reloaded.
        if (requestCode == 88 && resultCode == 88) {
            data ?: return
            key = data.getStringExtra("data")
            page = 1
            tvSearch.setText(key)
            tvSearch.setHint("搜索客户名称")
            requestData(page, size)
        }

    }
}
