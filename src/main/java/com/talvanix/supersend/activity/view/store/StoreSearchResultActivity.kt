/*
 * Shows the result list of a stock search and opens a detail screen for a tapped row. onCreate
 * first copies the intent extras into the fields, then builds the list over the shared mList, then
 * posts one of two requests. In contract mode the request carries the product attributes of the
 * passed bean; otherwise it carries the keyword and the whetherAccurate flag. Both replies are
 * parsed by Gson and handed to getDataSucceed, which refills mList and tells the adapter. Both
 * pull gestures just repeat the request of the current mode.
 */
package com.talvanix.supersend.activity.view.store

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.StoreSearchResultAdapter
import com.talvanix.supersend.bean.FactoryStoreInfoBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.StoreManagerSearchResultListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_store_search_result.*
import org.json.JSONObject

class StoreSearchResultActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Set only from the "bean" extra and read only by requestContractData.
     */
    private var resultBean: ProductItemListBean? = null
    private var isContract:Boolean = false
    /**
     * This same list object is given to the adapter in initView, and getDataSucceed only clears
     * and refills it in place before notifying the adapter.
     */
    private var mList: MutableList<StoreManagerSearchResultListBean.ResultBean.StockListBean> = ArrayList()
    private var keyWord = ""
    /**
     * Sent to the server as a string; it stays "0" when the intent has no such extra.
     */
    private var whetherAccurate: String = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_search_result)

        // getData must run first, because initView and both requests read the fields it fills.
        getData()
        initView()
        if (isContract) {
            requestContractData()
        } else {
            requestData()
        }
    }

    private fun requestContractData() {
        var obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        obj.put("companyId", UserDbService.getInstance(this).getUser().companyId)
        // With no bean, the contract request carries only the token and the company id.
        resultBean?.let {
            obj.put("productName", resultBean!!.productName)
            obj.put("productNo", resultBean!!.productNo)
            obj.put("printNo", resultBean!!.printNo)
            obj.put("colorNo", resultBean!!.colorNo)
            obj.put("materialType", resultBean!!.materialType)
            obj.put("level", resultBean!!.level)
            obj.put("backgroundColor", resultBean!!.backgroundColor)
        }
        // the token is kept out of the log
        Logger.d("StoreSearchResultActivity", "json:" + JSONObject(obj.toString()).apply { remove("baseToken") }.toString())
        // Whatever the outcome, both callbacks stop the refresh and load-more spinners, so neither
        // gesture is left spinning.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestStoreWithContract, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("StoreSearchResultActivity", "data:" + data.toString())
                // This local shadows the resultBean field, which keeps the bean from the intent.
                var resultBean = Gson().fromJson(data.toString(), StoreManagerSearchResultListBean::class.java)
                getDataSucceed(resultBean)
                swipeToLoadLayout?.apply { setLoadingMore(false) }
                swipeToLoadLayout?.apply { setRefreshing(false) }
            }

            override fun onError(err: String?) {
                Logger.d("StoreSearchResultActivity", "error:" + err)
                ToastUtils.showShort(this@StoreSearchResultActivity, KeyInterface.ERROR)
                swipeToLoadLayout?.apply { setLoadingMore(false) }
                swipeToLoadLayout?.apply { setRefreshing(false) }
            }
        })
    }

    private fun requestData() {
        var obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        obj.put("companyId", UserDbService.getInstance(this).getUser().companyId)
        obj.put("condition", keyWord)
        obj.put("whetherAccurate", whetherAccurate)
        // the token is kept out of the log
        Logger.d("StoreSearchResultActivity", "json:" + JSONObject(obj.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSearchProduct, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("StoreSearchResultActivity", "data:" + data.toString())
                var resultBean = Gson().fromJson(data.toString(), StoreManagerSearchResultListBean::class.java)
                getDataSucceed(resultBean)
                swipeToLoadLayout?.apply { setLoadingMore(false) }
                swipeToLoadLayout?.apply { setRefreshing(false) }
            }

            override fun onError(err: String?) {
                Logger.d("StoreSearchResultActivity", "error:" + err)
                ToastUtils.showShort(this@StoreSearchResultActivity, KeyInterface.ERROR)
                swipeToLoadLayout?.apply { setLoadingMore(false) }
                swipeToLoadLayout?.apply { setRefreshing(false) }
            }
        })
    }

    /**
     * The reply replaces the whole list, with factory stock first. For example, 2 factoryStockList
     * items and 3 myStockList items give 5 rows, factory rows first. A null bean shows the empty
     * view and keeps the old rows. A bean whose result is null changes nothing, and an empty
     * result shows the empty view.
     */
    private fun getDataSucceed(resultBean: StoreManagerSearchResultListBean?) {
        if (resultBean == null) {
            llEmptyView?.apply { visibility = View.VISIBLE }
            return
        }
        if (resultBean.result != null) {
            mList.clear()
            if (resultBean.result.factoryStockList != null) {
                mList.addAll(resultBean.result.factoryStockList)
            }
            if (resultBean.result.myStockList != null) {
                mList.addAll(resultBean.result.myStockList)
            }
            // The adapter is told only after both lists are added, so it redraws once per reply.
            swipe_target?.apply { adapter?.notifyDataSetChanged() }

            if (mList.size == 0) llEmptyView?.apply { visibility = View.VISIBLE }
            else llEmptyView?.apply { visibility = View.GONE }

        }


    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "搜索结果")
        tvEmptyContent.text = "暂无数据"
        swipe_target.layoutManager = LinearLayoutManager(this)
        var mAdapter = StoreSearchResultAdapter(this, mList)
        mAdapter.setHaveColorStr(false)
        swipe_target.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object : StoreSearchResultAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent: Intent
                //我工厂的数据
                intent = if (mList.get(position).myStockId.isNotNull()) {
                    Intent(this@StoreSearchResultActivity, MineStoreGreyDetailActivity::class.java)
                } else {
                    Intent(this@StoreSearchResultActivity, FactoryGreyListActivity::class.java)
                }
                // The row's fields are copied into a FactoryStoreInfoBean.ResultBean sent as the
                // "bean" extra. The row's stockType and factoryId go as "type" and "id".
                var bean1 = FactoryStoreInfoBean.ResultBean()
                bean1.addSoft = mList.get(position).addSoft
                bean1.materialType = mList.get(position).materialType
                bean1.productNo = mList.get(position).productNo
                bean1.productName = mList.get(position).productName
                bean1.colorNo = mList.get(position).colorNo
                bean1.backgroundColor = mList.get(position).backgroundColor
                bean1.printNo = mList.get(position).printNo
                bean1.level = mList.get(position).level
                bean1.volume = mList.get(position).volume
                bean1.kgMeter = mList.get(position).kgMeter
                bean1.unit = mList.get(position).unit
                bean1.addSoft = mList.get(position).addSoft
                bean1.myStockId = mList.get(position).myStockId
                intent.putExtra("bean", bean1 as Serializable)
                intent.putExtra("type", mList.get(position).stockType)
                intent.putExtra("id", mList.get(position).factoryId)

                startActivity(intent)
            }
        })
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipeToLoadLayout.setOnRefreshListener(this)
    }


    /**
     * Both pull gestures re-run the request of the mode the screen was opened in.
     */
    override fun onLoadMore() {
        // No page or offset is sent, so a load-more gets the same query again, and getDataSucceed
        // replaces the rows rather than adding to them.
        if (isContract) requestContractData() else requestData()
    }


    override fun onRefresh() {
        if (isContract) requestContractData() else requestData()
    }

    /**
     * Missing extras leave the defaults in place: keyWord stays empty, whetherAccurate stays "0",
     * contract mode is off and resultBean stays null. A null intent keeps all of them.
     */
    private fun getData() {
        if (intent == null) return
        whetherAccurate = intent.getStringExtra("whetherAccurate") ?: "0"
        if (intent.getStringExtra("keyWord") != null) {
            keyWord = intent.getStringExtra("keyWord")
        }
        isContract=intent.getBooleanExtra("contract",false)
        if (intent.getSerializableExtra("bean") != null) {
            // The cast throws ClassCastException if the "bean" extra is a Serializable of any
            // other type.
            resultBean = intent.getSerializableExtra("bean") as ProductItemListBean
        }
    }

}
