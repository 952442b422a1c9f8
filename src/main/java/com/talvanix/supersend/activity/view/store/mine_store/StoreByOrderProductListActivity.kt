/*
 * Lists the stock items of one contract, filtered by the warehouse and area id lists passed in by
 * the caller. initData fills contractNo, id, type and the two id lists from the intent. initView
 * binds an adapter over mList and wires item clicks, refresh and load-more. Each resume, refresh
 * or load-more calls requestDataMineStore, whose parsed result replaces mList. getDataSucceed then
 * shows or hides an empty-state view. Tapping a row opens the stock detail screen for that row,
 * except when type is "2".
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.store.MineStoreGreyDetailDetailActivity
import com.talvanix.supersend.adapter.StoreByOrderProductListAdapter
import com.talvanix.supersend.bean.MineFactoryGreyDetailListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_store_factory_by_order_product_list.*
import org.json.JSONArray
import org.json.JSONObject

class StoreByOrderProductListActivity : BaseActivity() {
    private var id: String = ""
    private var contractNo: String = ""
    private var type: String = ""
    /**
     * This instance is shared with the adapter created in initView, so it is only changed in
     * place.
     */
    private var mList: MutableList<MineFactoryGreyDetailListBean.ResultBean> = mutableListOf()

    /**
     * These are replaced by the intent's lists in initData and sent as JSON arrays with every
     * request.
     */
    private var wareIdList: MutableList<String> = mutableListOf()
    private var areaIdList: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_factory_by_order_product_list)
        // initData must come first because initView uses contractNo for the title, and type and id
        // for the adapter.
        initData()
        initView()
    }


    override fun onResume() {
        super.onResume()
        requestDataMineStore()
    }

    private fun requestDataMineStore() {//库存
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("contractNo", contractNo)
        var arr = JSONArray()
        // Each id list is copied into its own JSONArray and attached under its own key in the
        // request body.
        wareIdList.forEach {
            arr.put(it)
        }
        json.accumulate("wareIdList", arr)
        // A fresh array is needed here; reusing the first one would add the area ids to the
        // warehouse array that is already attached.
        arr = JSONArray()
        areaIdList.forEach {
            arr.put(it)
        }
        json.accumulate("areaIdList", arr)
        Logger.d("StoreByOrderProductListActivity", "json:${json.toString()}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreProductListByContract, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("StoreByOrderProductListActivity", "data:${data.toString()}")
                var bean = Gson().fromJson<MineFactoryGreyDetailListBean>(data.toString(), MineFactoryGreyDetailListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                Logger.d("StoreByOrderProductListActivity", "error:$meg")
                ToastUtils.showShort(this@StoreByOrderProductListActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(bean: MineFactoryGreyDetailListBean?) {
        // A null result returns before the indicator flags are cleared, so the list, the empty
        // view and any spinner stay as they were.
        if (bean == null) return
        mList.clear()
        mList.addAll(bean.result)
        swipe_target?.adapter?.notifyDataSetChanged()
        // Indicators are stopped only after the adapter has been told the data changed.
        swipeToLoadLayout?.isLoadingMore = false
        swipeToLoadLayout?.isRefreshing = false
        // The empty view follows the new size: a result of [] makes it VISIBLE, and a single item
        // hides it.
        if (mList.size == 0) {
            llEmptyView?.visibility = View.VISIBLE
        } else {
            llEmptyView?.visibility = View.GONE
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "$contractNo")
        swipe_target.layoutManager = LinearLayoutManager(this)
        // Besides mList, the adapter receives the type, an empty string and the contract-level id.
        var adapter = StoreByOrderProductListAdapter(this, mList, type, "", id)
        swipe_target.adapter = adapter

        adapter.setOnItemClickLitener(object : StoreByOrderProductListAdapter.OnItemClickLitener {

            override fun onItemClick(view: View, position: Int) {
                // With type "2" the rows do nothing on tap, because the handler returns before
                // building the intent.
                if (type == "2") {
                    return
                }
                var intent = Intent(this@StoreByOrderProductListActivity, MineStoreGreyDetailDetailActivity::class.java)
                // The position indexes mList, which the adapter renders, so the detail screen is
                // opened with that row's myStockMoreId.
                intent.putExtra("id", "${mList.get(position).myStockMoreId}")
                startActivity(intent)
            }
        })

        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                requestDataMineStore()
            }
        })
        // Load-more repeats the full query; the result replaces the list rather than extending it.
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                requestDataMineStore()
            }
        })
    }

    private fun initData() {
        if (intent == null) return
        //intent 带的参数在此初始化
        contractNo = intent.getStringExtra("contractNo")
        id = intent.getStringExtra("id")
        type = intent.getStringExtra("type")

        // The caller's ArrayLists replace the empty defaults, so the filters sent to the server
        // are exactly what the launching screen supplied.
        areaIdList = intent.getStringArrayListExtra("areaIdList")
        wareIdList = intent.getStringArrayListExtra("wareIdList")
    }
}
