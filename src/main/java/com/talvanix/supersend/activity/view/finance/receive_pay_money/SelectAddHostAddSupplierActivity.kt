/*
 * Shows a paged list of suppliers fetched by JSON POST, with keyboard and separate-screen search,
 * pull-to-refresh and load-more. The shared mList is filled by requestData's callback and drawn by
 * the adapter, while the page field tracks the last requested page. Tapping a supplier either
 * returns it to the caller when the "type" extra is "select", or opens AddPublicAddHostActivity
 * otherwise. A supplier created through EditProcessFactorySupplierCustomActivity is forwarded back
 * to the caller the same way as a tapped one.
 */
package com.talvanix.supersend.activity.view.finance.receive_pay_money

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.adapter.SupplierManagermentAdapter
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.bean.SupplierBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_add_host_add_supplier.*
import org.json.JSONObject
import java.util.ArrayList

class SelectAddHostAddSupplierActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * This same instance is handed to the adapter, so the request callback changes it in place and
     * then notifies the adapter; assigning a new list would leave the adapter drawing the old one.
     */
    private val mList: MutableList<SupplierListBean> = ArrayList()
    /**
     * One-based number of the last requested page. onLoadMore raises it before its request, and
     * onError lowers it again if that request fails.
     */
    private var page = 1
    private var size = 20
    /**
     * Stays "" unless the "type" extra is present. The value "select" changes both what a tap does
     * and the request body.
     */
    private var type = ""
    /**
     * Rebuilt from the search box at the start of every request. A value set anywhere else only
     * lasts if it is also written into that box.
     */
    private var filter = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_add_host_add_supplier)
        // Must run before onResume's first request, because requestData adds operatorId only when
        // type is "select".
        getData()
        initView()
    }


    /**
     * 获取数据
     */
    private fun getData() {

        if (intent == null) return
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")

        }
    }

    /**
     * onResume also runs right after onCreate, so this makes the first load and reloads on every
     * return to the screen starting again from page 1.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestData(page, size)
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择供应商")
        etFactoryName.setHint("搜索供应商")
        //初始化列表
        swipe_target.layoutManager = LinearLayoutManager(this)
        val mSupplierManagermentAdapter = SupplierManagermentAdapter(this, mList)
        swipe_target.adapter = mSupplierManagermentAdapter
        mSupplierManagermentAdapter.setOnItemClickLitener(object : SupplierManagermentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Select mode hands the tapped supplier back to the calling screen instead of
                // opening a new one.
                if ("select" == type) {
                    var intent = Intent()
                    intent.putExtra("supplierName", mList[position].supplierName)
                    intent.putExtra("supplierAbbreviation", mList[position].supplierAbbreviation)
                    intent.putExtra("supplierId", mList[position].supplierId)
                    intent.putExtra("defaultDemand",mList[position].defaultDemand)
                    intent.putExtra("showContacts", mList[position].showContacts)
                    intent.putExtra("showPhone", mList[position].showPhone)
                    intent.putExtra("supplierLabel",mList[position].supplierLabel)
                    // Both ways of picking a supplier finish with result code 567 and matching
                    // extra names. The caller gets one shape whether the supplier was tapped or
                    // newly created.
                    setResult(567, intent)
                    finish()
                } else {
                    val intent = Intent(this@SelectAddHostAddSupplierActivity, AddPublicAddHostActivity::class.java)
                    intent.putExtra("companyName", mList[position].supplierName)
                    intent.putExtra("companyAbbreviation", mList[position].supplierAbbreviation)
                    intent.putExtra("hostType", "2")
                    intent.putExtra("id", mList[position].supplierId)
                    intent.putExtra("period", mList[position].period)
                    intent.putExtra("periodTime", mList[position].periodTime)
                    startActivity(intent)
                    // Closing here means leaving the add-host screen does not return to this list.
                    finish()
                }
            }
        })

        //设置刷新加载更多
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        ivSearch.click() {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "supplierManager")
            // Request code 34789 pairs with the first branch in onActivityResult, which expects
            // result code 88 and a "data" string.
            startActivityForResult(intent, 34789)
        }
        //点击键盘搜索
        etFactoryName.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                // Restarts at page 1 so the callback clears old rows before adding the search
                // hits.
                page = 1
                requestData(page, size)
                // Returns true for every actionId, so all editor actions are consumed here.
                return true
            }
        })
        tvAdd.visibility = View.VISIBLE
        tvAdd.click() {
            val intent = Intent(this, EditProcessFactorySupplierCustomActivity::class.java)
            intent.putExtra("type", "supplier")
            intent.putExtra("justSelect", true)
            // Request code 88 pairs with the second branch in onActivityResult, which passes the
            // new supplier straight back to the caller.
            startActivityForResult(intent, 88)
        }

    }

    /**
     * 请求数据
     */
    private fun requestData(page: Int, size: Int) {
        val key = etFactoryName.text.toString()
        // The trimmed text is what the server filters on. For example, "  abc " is sent as "abc".
        filter = key.trim()
        val jsonObject = JSONObject()
        // operatorId is sent only in select mode. The list request otherwise carries just the
        // token, company, paging and filter.
        if ("select" == type) {
            var userId = UserDbService.getInstance(this).user.id
            jsonObject.put("operatorId", userId)
        }
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("companyId", UserDbService.getInstance(this).user.companyId)
        jsonObject.put("page", page)
        jsonObject.put("size", size)
        jsonObject.put("filter", filter)
        Logger.d("supplier", "json:" + jsonObject.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSupplierList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
                Logger.d("supplier", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), SupplierBean::class.java)
                // Checks the page that was requested, not the field. A refresh (page 1) replaces
                // the rows, while load-more for page 2 appends up to 20 more after the first 20.
                if (page == 1) {
                    mList.clear()
                }
                val result = bean.result
                val supplierList = result.supplierList
                mList.addAll(supplierList)
                swipe_target?.adapter?.notifyDataSetChanged()
                // The empty view depends on the whole list. A later page that returns nothing
                // keeps the earlier rows visible and the empty view hidden.
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout.isRefreshing = false
                swipeToLoadLayout.isLoadingMore = false
                Logger.d("supplier", "error:" + meg)
                // Undoes onLoadMore's increment. For example, the field goes 2→3, the request
                // fails, and it is set back to 2, so the next load-more asks for page 3 again. If
                // a refresh or search has meanwhile reset the field to 1, the check fails and that
                // newer value is kept.
                if (page > 1 && page == this@SelectAddHostAddSupplierActivity.page) {
                    this@SelectAddHostAddSupplierActivity.page = page - 1
                }
                ToastUtils.showShort(this@SelectAddHostAddSupplierActivity, KeyInterface.ERROR)
            }

        })


    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // The field is raised before the request is sent. onError lowers it again if the request
        // fails.
        page++
        requestData(page, size)
    }

    /**
     * 点击跳转搜索页面，返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The search screen answers with result code 88 and puts the chosen text in the "data"
        // extra.
        if (requestCode == 34789 && resultCode == 88) {
            if (data == null) return
            if (data.getStringExtra("data") != null) {
                filter = data.getStringExtra("data")
                // requestData rebuilds filter from the search box, so the text has to be put there
                // for this search to take effect.
                etFactoryName.setText(filter)
                page = 1
                requestData(page, size)
            }
        }
        // A supplier was just created. It is passed back to the caller without reloading this
        // list.
        if (requestCode == 88 && resultCode == 88) {

            if (data == null) return
            val supplierName = data.getStringExtra("supplierName") ?: ""
            val supplierAbbreviation = data.getStringExtra("supplierAbbreviation") ?: ""
            // Missing extras become empty strings, so the caller always receives all three names.
            val supplierId = data.getStringExtra("supplierId") ?: ""

            var defaultDemand: ContractHistoryDTO? = null
            if (data.getSerializableExtra("defaultDemand") != null) {
                defaultDemand = data.getSerializableExtra("defaultDemand") as ContractHistoryDTO
            }

            val intent = Intent()
            intent.putExtra("supplierName", supplierName)
            intent.putExtra("supplierAbbreviation", supplierAbbreviation)
            intent.putExtra("supplierId", supplierId)
            // defaultDemand is added only when the creating screen supplied one.
            if (defaultDemand != null) {
                intent.putExtra("defaultDemand", defaultDemand)

            }
            setResult(567, intent)
            finish()
        }
    }
}
