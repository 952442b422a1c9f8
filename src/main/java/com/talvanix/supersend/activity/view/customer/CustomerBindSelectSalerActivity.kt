/*
 * Lets the user pick one or more salespeople from a paged, searchable list and binds them to the
 * customer ids passed in through the "ids" intent extra. onCreate reads those ids, wires up the
 * list, pull-to-refresh, load-more and search, then fetches page 1. Each fetch sends the current
 * name, page and size, and getDataSucceed either replaces the list (page 1) or appends to it.
 * Selection is kept on the list items themselves, so clearing the list on page 1 also drops
 * earlier selections. Finishing posts the selected ids and, on success, returns result code 88 to
 * the caller.
 */
package com.talvanix.supersend.activity.view.customer

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableString
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.home.SearchPublicActivity
import com.talvanix.supersend.adapter.SalerListAdapter
import com.talvanix.supersend.bean.BindCustomerSalerBean
import com.talvanix.supersend.bean.SalersFollowersListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_customer_bind_select_saler.*
import org.json.JSONObject

class CustomerBindSelectSalerActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    /**
     * Customer ids from the launching intent; stays empty when the extra is absent and is sent
     * unchanged as the bind request's ids.
     */
    private var ids: List<String> = ArrayList()
    private var mList: MutableList<SalersFollowersListBean.ResultBean.UserListBean> = ArrayList()
    /**
     * Current page number: reset to 1 by refresh or search, raised by load-more, and lowered again
     * when that page's request fails.
     */
    private var page = 1
    private var size = 20
    /**
     * Search text from SearchPublicActivity, sent as the name field of every list request.
     */
    private var name = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_bind_select_saler)
        // Must run before any bind request, because it fills ids.
        getData()
        initView()
        requestSalerList(page, size)
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择业务")
        swipe_target.layoutManager = LinearLayoutManager(this)

        val adapter = SalerListAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : SalerListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Selection lives on the bean, so requestBindCustomer finds the chosen items by
                // scanning mList.
                mList[position].isSelected = !mList[position].isSelected
                adapter.notifyItemChanged(position)
            }

        })

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        SearchLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@CustomerBindSelectSalerActivity, SearchPublicActivity::class.java)
                intent.putExtra("searchType", "selectSaler")
                // onActivityResult handles this request code only when the search screen answers
                // with result code 88.
                startActivityForResult(intent, 34)
            }

        })
        tvFinish.click {
            requestBindCustomer()
        }
    }


    private fun requestBindCustomer() {
        val bindCustomerSalerBean = BindCustomerSalerBean()
        var sendId = ""
        // Builds a comma-joined id string. For example, selected ids 5 and 9 give "5,9,", which is
        // trimmed to "5,9" below.
        mList.forEach {
            if (it.isSelected) {
                val id = it.id
                sendId += "${id},"
            }

        }
        // With nothing selected, the finish button does nothing.
        if (sendId.length == 0) return
        val substring = sendId.substring(0, sendId.length - 1)
        bindCustomerSalerBean.senderId = substring
        bindCustomerSalerBean.baseToken = UserDbService.getInstance(this).user.baseToken
        bindCustomerSalerBean.ids = ids
        val bindCustomerBeanToJson = Gson().toJson(bindCustomerSalerBean)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestBindCustomer, bindCustomerBeanToJson.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                toast("绑定成功")
                // Result code 88 tells the launching screen that binding succeeded.
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 34 && resultCode == 88) {
            if (data != null) {
                val stringExtra = data.getStringExtra("data")
                // The returned intent must carry a "data" string.
                name = stringExtra!!
                tvName.text = name
                if (name == "") {
                    tvName.hint = SpannableString("搜索业务员")
                }
                // a new search starts from the first page
                page = 1
                requestSalerList(page, size)
            }


        }
    }


    /**
     * 查人
     */
    private fun requestSalerList(page: Int, Size: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("companyId", UserDbService.getInstance(this).user.companyId)
        jsonObject.put("name", name)
        jsonObject.put("page", page) //分页的页码
        jsonObject.put("size", Size) //每页包含的条目数量
        jsonObject.put("userType", "2")

        Logger.d("SelectSalerActivity", "json: name=" + name + ", page=" + page + ", size=" + Size)
        OkHttpUtil().postJson(ApiConfig.getUserByCompany, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SelectSalerActivity", "data:" + data.toString())
                val SalersFollowersListBean = Gson().fromJson<SalersFollowersListBean>(data.toString(), SalersFollowersListBean::class.java)
                getDataSucceed(SalersFollowersListBean)
            }

            override fun onError(meg: String?) {
                Logger.d("SelectSalerActivity", "error:" + meg)
                swipeToLoadLayout?.setLoadingMore(false)
                swipeToLoadLayout?.setRefreshing(false)
                // Inside this callback, page is the request's parameter and this@...page is the
                // field. For example, if load-more moved the field to 3 and page 3 fails, the
                // field goes back to 2, so the next load-more asks for 3 again. If a refresh has
                // already reset the field, it is left alone.
                if (page > 1 && this@CustomerBindSelectSalerActivity.page == page) this@CustomerBindSelectSalerActivity.page = page - 1
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })

    }

    private fun getDataSucceed(salerListBean: SalersFollowersListBean?) {
        swipeToLoadLayout?.setLoadingMore(false)
        swipeToLoadLayout?.setRefreshing(false)

        if (salerListBean == null) {
            return
        }
        // Checks the field, not the page that was requested. A first page replaces the list, while
        // later pages append to it.
        if (page == 1) {
            mList.clear()
        }
        // Appends result.userList to mList, which the adapter shares, so notifying the adapter
        // shows the new items.
        mList.addAll(salerListBean.result.userList)

        swipe_target?.adapter?.notifyDataSetChanged()
    }


    override fun onRefresh() {
        page = 1
        requestSalerList(page, size)
    }

    override fun onLoadMore() {
        // Increments before the request. onError undoes this if the request fails.
        page++
        requestSalerList(page, size)
    }

    private fun getData() {
        val intent = intent ?: return
        // Replaces the empty default only when the intent actually has an "ids" string list.
        if (intent != null && intent.getStringArrayListExtra("ids") != null) ids = intent.getStringArrayListExtra("ids")

    }
}
