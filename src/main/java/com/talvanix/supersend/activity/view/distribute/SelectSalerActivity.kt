/*
 * Lets the user pick one or more users from a searchable, paged list and returns their names and
 * ids. When a customerId arrives, users come from the customer endpoint; otherwise users come from
 * the company endpoint, sent with the search name, page and permission flags. Both responses pass
 * through getDataSucceed, which fills the list shared with the adapter and pre-ticks the ids
 * passed in saleId. Refresh, load-more and the search screen's result all call requestData again.
 * The done button joins the ticked names and ids with commas and returns them with result code
 * 101.
 */
package com.talvanix.supersend.activity.view.distribute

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
import com.talvanix.supersend.bean.SalersFollowersListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_salers.*
import org.json.JSONObject

//选择采购员/业务员
class SelectSalerActivity : BaseActivity(), OnLoadMoreListener,
        OnRefreshListener {

    private var rightPurchase = false//是否需要采购员权限
    private var rightGlobalDistribute = false//是否需要全局配权限
    /**
     * The adapter holds this same list object, so it must only be cleared and appended to, never
     * reassigned.
     */
    private var mList: MutableList<SalersFollowersListBean.ResultBean.UserListBean> = ArrayList()
    /**
     * One-based page number: refresh resets it to 1, load-more increments it, and a failed
     * company-list request rolls it back.
     */
    private var page = 1
    private var size = 20
    /**
     * Search term sent only by requestSalerList; it is set from the search screen's result.
     */
    private var name = ""
    /**
     * A non-empty value makes requestData use the customer endpoint instead of the company list.
     */
    private var customerId = ""
    /**
     * Comma-separated ids of users to show as already ticked, for example "3,7".
     */
    private var saleId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_salers)
        // getData runs first so that initView chooses its titles from rightPurchase and
        // requestData picks the right endpoint.
        getData()
        initView()
        requestData()
    }

    private fun requestData(){
        if(customerId != ""){
            requestSalerWithCustomer()
        }else{
            requestSalerList()
        }
    }
    /**
     * Sends only the token, operator id and customer id, so the page and search name have no
     * effect on this request.
     */
    private fun requestSalerWithCustomer(){
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("operatorId", UserDbService.getInstance(this).user.id.toLong())
        json.put("customerId", customerId)
        // The request is logged from a copy with baseToken removed, so the token never reaches the
        // log.
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("test", "json:" + logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetCustomerWithSale, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // Both loading indicators are stopped on success and on error, whichever gesture
                // started the request.
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                Logger.d("test", "data:" + data.toString())
                val resultBean = Gson().fromJson<SalersFollowersListBean>(data.toString(), SalersFollowersListBean::class.java)
                getDataSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }
    private fun getData() {
        if (intent == null) {
            return
        }

        rightPurchase = intent.getBooleanExtra("rightPurchase", false)
        rightGlobalDistribute = intent.getBooleanExtra("rightGlobalDistribute", false)

        if (intent.getStringExtra("customerId") != null) {
            customerId = intent.getStringExtra("customerId")
        }
        if (intent.getStringExtra("saleId") != null) {
            saleId = intent.getStringExtra("saleId")
        }

    }

    private fun requestSalerList() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("name", name)
        json.put("page", page)
        json.put("size", size)
        json.put("rightPurchase", rightPurchase)
        // Unlike rightPurchase, this flag is sent as the text "true" or "false".
        json.put("rightGlobalDistribute", rightGlobalDistribute.toString())
        json.put("userType", "2")
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("SelectSalerActivity", "json:" + logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getUserByCompany, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                Logger.d("SelectSalerActivity", "data:" + data.toString())
                val resultBean = Gson().fromJson<SalersFollowersListBean>(data.toString(), SalersFollowersListBean::class.java)
                getDataSucceed(resultBean)
            }

            override fun onError(meg: String?) {
                // Undoes the increment made by onLoadMore: if page 2 fails, page returns to 1, and
                // the next load-more asks for page 2 again.
                if (page > 1) page--
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                Logger.d("SelectSalerActivity", "error:$meg")
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(resultBean: SalersFollowersListBean?) {
        if (resultBean == null) {
            return
        }
        // Page 1 replaces the list, while any later page appends to it.
        if (page == 1) {
            mList.clear()
        }

        if (resultBean.result?.userList != null) {
            mList.addAll(resultBean.result!!.userList)
        }

        // Every user in the list, earlier pages included, is checked against the ids. For saleId
        // "3,7", users with id "3" or "7" are ticked.
        if (saleId != "") {
            val split = saleId.split(",")
            for (saler in mList) {
                for (temp in split) {
                    if (saler.id == temp) {
                        saler.isSelected = true
                    }
                }
            }
        }
        // A full refresh is needed because both the list contents and the ticks may have changed.
        swipe_target?.adapter?.notifyDataSetChanged()
    }


    private fun initView() {
        StatusBarUtil.setTransparent(this)
        btNext.text = "完成"
        if (rightPurchase) {
            tvName.hint = "搜索采购员"
            ToolbarUtil.settoolbar(this, "选择采购员")
        } else {
            tvName.hint = "搜索业务员"
            ToolbarUtil.settoolbar(this, "选择业务")
        }
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = SalerListAdapter(this, mList)
        swipe_target.adapter = adapter

        adapter.setOnItemClickLitener(object : SalerListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping a row flips its tick, and only that row is redrawn.
                mList[position].isSelected = !mList[position].isSelected
                adapter.notifyItemChanged(position)
            }
        })

        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)

        SearchLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Request code 34 is matched in onActivityResult.
                startActivityForResult(Intent(this@SelectSalerActivity, SearchPublicActivity::class.java)
                        .putExtra("searchType", "selectSaler")
                        , 34)
            }
        })

        btNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This local name hides the search-term field. For ticked users A (id 5) and B (id
                // 9), the loops build "A,B," and "5,9,", and the trailing commas are then cut off.
                var name = ""
                var id = ""
                for (temp in mList) {
                    if (temp.isSelected) {
                        name += temp.name + ","
                        id += temp.id + ","
                    }
                }
                // With nothing ticked, both strings stay empty and are returned that way.
                if (name != "") {
                    name = name.substring(0, name.length - 1)
                }
                if (id != "") {
                    id = id.substring(0, id.length - 1)
                }
                val intent = Intent()
                intent.putExtra("salerName", name)
                intent.putExtra("salerId", id)
                setResult(101, intent)
                finish()
            }
        })
    }

    override fun onRefresh() {
        // Going back to page 1 makes getDataSucceed clear the list before refilling it.
        page = 1
        requestData()
    }

    override fun onLoadMore() {
        page++
        requestData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result from the search screen with code 88 is handled; everything else is
        // ignored.
        if (requestCode == 34 && resultCode == 88) {
            if (data == null) {
                return
            }

            // The new term is stored in the field that requestSalerList sends. An empty term
            // brings back the placeholder hint, and the list is then requested again.
            this.name = data.getStringExtra("data")
            tvName.text = this.name
            if (this.name == "") {
                tvName.hint = SpannableString("搜索业务员")
            }
            requestData()
        }
    }
}
