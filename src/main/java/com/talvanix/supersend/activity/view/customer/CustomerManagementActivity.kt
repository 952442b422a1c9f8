/*
 * Shows the server's customer list a page at a time, with sorting and searching, and opens the
 * detail, create, search and assign screens from it. Resume, pull-to-refresh, load-more, the sort
 * toggle and a search result each set page and call requestData. Its callback either replaces
 * mList (page 1) or appends to it, then tells the adapter, which holds the same list. The fields
 * page, size, filter and sort are shared state that every request reads, so a change to any of
 * them takes effect on the next call.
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
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.adapter.CustomerManagermentAdapter
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import kotlinx.android.synthetic.main.activity_custom_mer_management.*

import org.json.JSONObject

class CustomerManagementActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {


    /**
     * The adapter is given this same list object in initView, so it is only ever changed in place
     * and followed by notifyDataSetChanged. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    private val mList: MutableList<CustomManagerListBean.ResultBean.CustomerListBean> = ArrayList()
    /**
     * Counts from 1. Page 1 means replace the list, and any higher page means append to it.
     */
    private var page = 1
    private var size = 20
    /**
     * Sent with every request. It is only set from a search result in onActivityResult and is
     * never cleared on this screen.
     */
    private var filter: String = ""
    /**
     * Toggled between 0 and 1 by filterLayout, where 1 goes with the up-arrow icon.
     */
    private var sort: Int=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_mer_management)
        initView()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every return to the screen, including back from the detail and create
        // screens, and reloads from page 1, which replaces the list.
        page = 1
        requestData(page, size)
    }

    /**
     * 请求客户列表
     */
    private fun requestData(pageNo: Int, size: Int) {


        val user = UserDbService.getInstance(this@CustomerManagementActivity).user

        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("sort", sort)
        json.put("page", pageNo)
        json.put("size", size)
        json.put("filter", filter)
        // The flag is sent as the string "1" or "0", not as a JSON boolean.
        if (user.rightGlobalDistribute){
            json.put("rightGlobalDistribute", "1")
        }else{
            json.put("rightGlobalDistribute", "0")
        }
        // operatorId is added only when the user lacks rightCustomerManage. Otherwise the key is
        // absent from the body.
        if (!user.rightCustomerManage){
            json.put("operatorId",user.id)
        }

        Logger.d("custom", "json:" + json.toString())


        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomManagerList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                Logger.d("custom", "data:" + data.toString())

                // Both indicators are stopped whichever gesture started the request, since this
                // callback cannot tell which one did.
                swipeToLoadLayout?.apply {
                    isRefreshing = false
                }
                swipeToLoadLayout?.apply {
                    isLoadingMore = false
                }


                val homeBean = Gson().fromJson<CustomManagerListBean>(data.toString(), CustomManagerListBean::class.java)

                // pageNo is the value captured by this call, not the current field. For example, a
                // resume loads page 1 and clears the list, then a load-more for page 2 appends up
                // to 20 more rows.
                if (pageNo == 1) {
                    mList.clear()
                }
                // A null result or null customerList adds nothing. On page 1 this leaves the list
                // empty and shows the empty view.
                homeBean?.result?.customerList?.also { mList.addAll(it) }
                swipe_target?.adapter?.notifyDataSetChanged()

                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }

            }


            override fun onError(meg: String?) {

                swipeToLoadLayout?.apply {
                    isRefreshing = false
                }
                swipeToLoadLayout?.apply {
                    isLoadingMore = false
                }

                Logger.d("custom", "error:" + meg)

                // The page is rolled back only if the failed page is still the current one. If
                // page was 3 and page 3 fails, page becomes 2, so the next load-more asks for 3
                // again. If a refresh reset page to 1 while page 3 was loading, 3 does not equal 1
                // and page is left alone.
                if (pageNo > 1 && pageNo == page) {
                    page = pageNo - 1
                }

                ToastUtils.showShort(this@CustomerManagementActivity, KeyInterface.ERROR)
            }

        })

    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)

        ToolbarUtil.settoolbar(this, "客户管理")

        swipe_target.layoutManager = LinearLayoutManager(this)

        // Receives mList itself, which requestData fills later.
        val carBrandAdapter = CustomerManagermentAdapter(this@CustomerManagementActivity, mList)
        swipe_target.adapter = carBrandAdapter

        carBrandAdapter.setOnItemClickLitener(object : CustomerManagermentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {

                val intent = Intent(this@CustomerManagementActivity, ProcessFactorySupplierCustomDetailActivity::class.java)
                // The position indexes mList directly, which is the list the adapter is drawing.
                intent.putExtra("customerId", mList[position].customerId)
                intent.putExtra("defaultSelected",0)
                startActivity(intent)
            }
        })

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)


        // Whether the assign menu button shows is decided once here and is not checked again on
        // resume.
        val user = UserDbService.getInstance(this@CustomerManagementActivity).user
        if (user.rightGlobalDistribute){
            ivMore.visibility = View.VISIBLE
        }else{
            ivMore.visibility = View.GONE
        }


        ivMore.click {

            if (moreFunctionLayout.visibility == View.VISIBLE) {
                moreFunctionLayout.visibility = View.GONE
            } else {
                moreFunctionLayout.visibility = View.VISIBLE
            }
        }



        // Flips the sort order and reloads from page 1. The current filter is kept.
        filterLayout.click {
            if(sort ==0){
                sort = 1
                Glide.with(this@CustomerManagementActivity).load(R.drawable.img_more_up).into(ivSort)
            }else{
                sort = 0
                Glide.with(this@CustomerManagementActivity).load(R.drawable.img_more_down).into(ivSort)
            }
            page = 1
            requestData(page,size)
        }

        //跳转分配
        tvBind.click {
            val intent = Intent(this@CustomerManagementActivity, CustomerBindControlActivity::class.java)
            intent.putExtra("type", "bind")
            startActivity(intent)
            // Hides the menu after launching so it is closed on return.
            moreFunctionLayout.visibility = View.GONE
        }

        //跳转取消分配
        tvUnBind.click {
            val intent = Intent(this@CustomerManagementActivity, CustomerBindControlActivity::class.java)
            intent.putExtra("type", "unBind")
            startActivity(intent)
            moreFunctionLayout.visibility = View.GONE
        }

        //新建客户
        btNext.click{
            val intent = Intent(this@CustomerManagementActivity, EditProcessFactorySupplierCustomActivity::class.java)
            intent.putExtra("type", "customer")
            startActivity(intent)
        }

        //搜索客户
        searchLayout.click {
            val intent = Intent(this@CustomerManagementActivity, SearchPublicActivity::class.java)
            intent.putExtra("searchType", "customerManager")
            // Request code 88 is the one onActivityResult checks for.
            startActivityForResult(intent, 88)
        }
    }

    /**
     * Resets to page 1 so the callback clears the list before adding rows.
     */
    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // The page is advanced before the request and is changed back if the request fails.
        page++
        requestData(page, size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must be 88, so a cancelled search changes
        // nothing.
        if (requestCode == 88 && resultCode == 88) {
            data?.also {
                // If no "data" extra came back, the filter, search text and list are left as they
                // were.
                if (data.getStringExtra("data") != null) {
                    filter = data.getStringExtra("data")
                    tvSearch.text = filter
                    tvSearch.hint = "搜索客户"
                    // onResume also runs when returning from the search screen, so page 1 is
                    // requested again with the new filter.
                    page = 1
                    requestData(page, size)
                }
            }
        }
    }

}
