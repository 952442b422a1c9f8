/*
 * Shows the piece list for one factory stock item. onCreate reads the item, factory id and type
 * from the launching Intent and builds the RecyclerView around one shared list. onResume posts the
 * item's attributes, together with the user's token and company, to the server. On success the
 * reply is parsed with Gson and the list is refilled in place, so the adapter created once in
 * initView shows the new rows after notifyDataSetChanged.
 */
package com.talvanix.supersend.activity.view.store

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FactoryGreyDetailListAdapter
import com.talvanix.supersend.bean.FactoryGreyDetailListBean
import com.talvanix.supersend.bean.FactoryStoreInfoBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_factory_grey_list.*
import org.json.JSONObject

/**
 * 工厂库存综合页面(面数列表)
 */

class FactoryGreyListActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Set only when getData finds all three extras; requestData and initView dereference it with
     * !!, so opening the screen without "bean", "id" and "type" crashes.
     */
    private var bean: FactoryStoreInfoBean.ResultBean? = null
    private var type = ""
    private var id: String = ""
    /**
     * The adapter holds this same instance, so it is cleared and refilled rather than reassigned;
     * a new list would leave the adapter showing stale rows.
     */
    private val mList: MutableList<FactoryGreyDetailListBean.ResultBean> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_factory_grey_list)
        getData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the list is fetched again each time the user comes back to
        // this screen.
        requestData()

    }

    private fun requestData() {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("companyId", UserDbService.getInstance(this).user.companyId)
        jsonObject.put("factoryId", id)
        jsonObject.put("level", bean!!.level)
        jsonObject.put("colorNo", bean!!.colorNo)
        jsonObject.put("materialType", bean!!.materialType)
        jsonObject.put("printNo", bean!!.printNo)
        jsonObject.put("productName", bean!!.productName)
        jsonObject.put("productNo", bean!!.productNo)
        jsonObject.put("backgroundColor", bean!!.backgroundColor)
        // the token is left out of the log
        Logger.d("FactoryGreyListActivity", "json:" + JSONObject(jsonObject.toString()).apply { remove("baseToken") })
        OkHttpUtil().postJson(ApiConfig.requestFactoryProductNumber, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("FactoryGreyListActivity", "data:$data")
                val Data = Gson().fromJson<FactoryGreyDetailListBean>(data.toString(), FactoryGreyDetailListBean::class.java)
                getDataSucceed(Data)
            }

            override fun onError(meg: String?) {
                Logger.d("FactoryGreyListActivity", "error:$meg")
                ToastUtils.showShort(this@FactoryGreyListActivity, KeyInterface.ERROR)
            }
        })

    }

    private fun getDataSucceed(data: FactoryGreyDetailListBean?) {
        // A null result keeps the rows that are already shown.
        if (data == null) {
            return
        }
        mList.clear()
        mList.addAll(data.result)
        // The synthetic view lookup can yield null, and in that case the redraw is skipped while
        // mList still holds the new data.
        swipe_target?.let {
            val adapter = swipe_target?.adapter
            adapter?.let { adapter.notifyDataSetChanged() }
        }
    }

    private fun getData() {
        // If any extra is missing, all three fields keep their defaults: null bean, empty type and
        // empty id.
        if (intent != null && intent.getSerializableExtra("bean") != null && intent.getStringExtra("id") != null && intent.getStringExtra("type") != null) {
            bean = intent.getSerializableExtra("bean") as FactoryStoreInfoBean.ResultBean
            type = intent.getStringExtra("type")
            id = intent.getStringExtra("id")
        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, bean!!.productName)
        swipe_target.layoutManager = LinearLayoutManager(this)
        val adapter = FactoryGreyDetailListAdapter(this, mList, id)
        swipe_target.adapter = adapter
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
    }

    /**
     * Pull-to-refresh only closes both indicators and loads no data; reloading happens in
     * onResume.
     */
    override fun onRefresh() {
        swipeToLoadLayout.setLoadingMore(false)
        swipeToLoadLayout.setRefreshing(false)
    }

    override fun onLoadMore() {
        swipeToLoadLayout.setLoadingMore(false)
        swipeToLoadLayout.setRefreshing(false)
    }

}
