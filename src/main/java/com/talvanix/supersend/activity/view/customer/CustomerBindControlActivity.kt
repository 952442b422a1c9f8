/*
 * Lists the company's customers page by page so the operator can tick several and either unbind
 * them or pass them on to CustomerBindSelectSalerActivity, depending on the "type" extra read at
 * creation. Every list load goes through requestData, which posts token, company, sort, page, size
 * and filter and merges the reply into mList. The adapter renders that same list, so changes reach
 * the screen through notifyDataSetChanged. Selection lives on each bean's isSelected flag, and
 * updateSelectStatus recomputes the counter and select-all state after every change. Refresh, sort
 * toggle, search results and onResume restart from page 1, while load-more advances page.
 */
package com.talvanix.supersend.activity.view.customer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.adapter.CustomerBindControlAdapter
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.bean.UnBindCustomerBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_customer_bind_control.*
import org.json.JSONObject

/**
 *   @description: 客户分配控制--分配、解绑页面
 */
class CustomerBindControlActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * The same list instance the adapter renders, so it is changed in place and the adapter is
     * told afterwards.
     */
    private val mList: MutableList<CustomManagerListBean.ResultBean.CustomerListBean> =
        mutableListOf()
    /**
     * Last page requested; a failed load of page 3 leaves it at 2, so the next load-more asks for
     * page 3 again.
     */
    private var page: Int = 1
    private var size: Int = 20
    /**
     * Either "unBind" or "bind" from the launching intent; any other value leaves the title unset
     * and the confirm button without action.
     */
    private var type: String = ""
    /**
     * Sort order sent to the server, toggled between 0 and 1 by the filter button.
     */
    private var sort: Int = 0
    /**
     * Search text returned by SearchPublicActivity; empty until a search result arrives, then sent
     * with every later request.
     */
    private var filter: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_bind_control)
        // type must be read before initView, which picks the title and button text from it.
        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The first load happens here rather than in onCreate, and returning from another screen
        // reloads the list from page 1.
        page = 1
        requestData(page, size)
    }

    private fun requestData(pageNum: Int, size: Int) {
        val user: User7 = UserDbService.getInstance(this).getUser()
        val json: JSONObject = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("sort", sort)
        json.put("page", pageNum)
        json.put("size", size)
        json.put("filter", filter)
        // The server receives this permission as the string "1" or "0", not as a boolean.
        if (user.rightGlobalDistribute) {
            json.put("rightGlobalDistribute", "1")
        } else {
            json.put("rightGlobalDistribute", "0")
        }
        json.put("operatorId", user.id)

        Logger.d("custom", "json:" + json.toString())

        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestCustomManagerList, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("custom", "data:" + data.toString())
                    swipeToLoadLayout?.setRefreshing(false)
                    swipeToLoadLayout?.setLoadingMore(false)
                    val bean: CustomManagerListBean? =
                        Gson().fromJson(data.toString(), CustomManagerListBean::class.java)
                    // Page 1 replaces the list and later pages append, so a refresh shows only
                    // fresh rows while load-more grows the list.
                    if (pageNum == 1) {
                        mList.clear()
                    }
                    // A reply without a customer list adds nothing, so after a page-1 request the
                    // list stays empty and the empty view appears.
                    bean?.result?.customerList?.let { mList.addAll(it) }
                    swipe_target?.adapter?.notifyDataSetChanged()
                    // Newly loaded rows change the totals, so the counter and select-all state are
                    // recomputed.
                    updateSelectStatus()
                    if (mList.size == 0) {
                        llEmptyView?.visibility = View.VISIBLE
                    } else {
                        llEmptyView?.visibility = View.GONE
                    }
                }

                override fun onError(meg: String?) {
                    // The step back happens only if no newer request has moved page on; page 1 is
                    // never rolled back.
                    if (pageNum > 1 && pageNum == page) page = pageNum - 1
                    swipeToLoadLayout?.setRefreshing(false)
                    swipeToLoadLayout?.setLoadingMore(false)
                    Logger.d("custom", "error:" + meg)
                    ToastUtils.showShort(this@CustomerBindControlActivity, KeyInterface.ERROR)
                }

            })
    }

    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")!!
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        when (type) {
            "unBind" -> {
                ToolbarUtil.settoolbar(this, "解绑客户")
                tvSelectOk.setText("解绑")
            }
            "bind" -> {
                ToolbarUtil.settoolbar(this, "分配客户")
                tvSelectOk.setText("分配")
            }
        }

        swipe_target.setLayoutManager(LinearLayoutManager(this))
        var adapter: CustomerBindControlAdapter = CustomerBindControlAdapter(this, mList)
        adapter.setShowDelete(false)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object :
            CustomerBindControlAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Selection is stored on the bean itself, so it survives scrolling and adapter
                // rebinds.
                mList.get(position).isSelected = !mList.get(position).isSelected
                swipe_target.adapter!!.notifyDataSetChanged()
                updateSelectStatus()
            }
        })


        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        searchLayout.click {
            val intent = Intent(this, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "customerManager")
            // Request code 77 routes the search result to the filter branch of onActivityResult.
            startActivityForResult(intent, 77)
        }

        filterLayout.click {
            if (sort == 0) {
                sort = 1
                // The arrow follows the new order: up for 1, down for 0.
                Glide.with(this).load(R.drawable.img_more_up).into(ivSort)
            } else {
                sort = 0
                Glide.with(this).load(R.drawable.img_more_down).into(ivSort)
            }
            // A new sort order invalidates loaded pages, so the list restarts from page 1.
            page = 1
            requestData(page, size)
        }

        selectLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                for (bean in mList) {
                    // ivSelectAll mirrors whether every row is selected, so this flips between all
                    // and none; with 2 of 5 ticked, all 5 become selected.
                    bean.isSelected = !ivSelectAll.isSelected
                }
                swipe_target.adapter!!.notifyDataSetChanged()
                updateSelectStatus()
            }

        })

        tvSelectOk.click {
            when (type) {
                "unBind" -> {
                    requestUnBind()
                }
                "bind" -> {
                    // Only customerIds of ticked rows are passed on, and only rows from pages
                    // already loaded can be ticked.
                    val ids = arrayListOf<String>()
                    for (bean in mList) {
                        if (bean.isSelected) {
                            ids.add(bean.customerId)
                        }
                    }
                    val intent: Intent =
                        Intent(this, CustomerBindSelectSalerActivity::class.java)
                    intent.putStringArrayListExtra("ids", ids)
                    // Request code 88 lets onActivityResult close this screen when the next screen
                    // answers with result 88.
                    startActivityForResult(intent, 88)
                }
            }
        }

    }

    private fun updateSelectStatus() {
        var count: Int = 0
        // Starts true and turns false at the first unticked row, so an empty list counts as all
        // selected and shows the cancel label; with 3 rows and 2 ticked, the label reads 全选 and
        // the counter reads 2.
        var isSelectAll: Boolean = true
        for (bean in mList) {
            if (bean.isSelected) {
                count++
            } else {
                isSelectAll = false
            }
        }
        ivSelectAll.isSelected = isSelectAll
        if (isSelectAll) {
            tvAll.setText("取消全选")
        } else {
            tvAll.setText("全选")
        }
        tvSelectNum.setText("已选：${count}个")
    }

    private fun requestUnBind() {

        val bean: UnBindCustomerBean = UnBindCustomerBean()
        bean.baseToken = UserDbService.getInstance(this).getUser().baseToken
        bean.status = "0"
        bean.ids = ArrayList()
        // Ids come from ticked rows in mList, so only loaded pages contribute.
        for (manager in mList) {
            if (manager.isSelected) {
                bean.ids.add(manager.customerId)
            }
        }
        val json: String = Gson().toJson(bean)
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestUnBindCustomer,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:" + data.toString())
                    "解绑成功".toast()
                    // On success the screen closes instead of reloading its list.
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:" + meg)
                    KeyInterface.ERROR.toast()
                }

            })
    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // The next page is requested with the current sort and filter, and onSuccess appends it.
        page += 1
        requestData(page, size)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The assignment screen reported result 88, so this screen closes as well.
        if (requestCode == 88 && resultCode == 88) {
            finish()
        }

        // The search screen also answers with result code 88; an answer without a "data" string
        // leaves the filter unchanged.
        if (requestCode == 77 && resultCode == 88) {
            if (data == null) {
                return
            }
            if (data.getStringExtra("data") != null) {
                filter = data.getStringExtra("data") as String
                tvSearch.setText(filter)
                tvSearch.setHint("搜索客户")
                // The new filter applies from page 1; onResume runs after this callback and
                // requests page 1 again.
                page = 1
                requestData(page, size)
            }
        }
    }

}
