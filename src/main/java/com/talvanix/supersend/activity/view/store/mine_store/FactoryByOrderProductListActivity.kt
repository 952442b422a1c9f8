/*
 * Shows the products of one contract at one factory in a pull-to-refresh list. initData reads the
 * contract number and factory id from the launching intent, and initView titles the toolbar and
 * binds an adapter to the shared mList. requestDataFactory posts a JSON query on every resume,
 * refresh or load-more. getDataSucceed then replaces mList's contents and stops both swipe
 * indicators.
 */
package com.talvanix.supersend.activity.view.store.mine_store

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.FactoryByOrderProductListAdapter
import com.talvanix.supersend.bean.FactoryGreyDetailListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_factory_by_order_product_list.*
import org.json.JSONObject

class FactoryByOrderProductListActivity : BaseActivity() {
    private var id: String = ""
    private var contractNo: String = ""
    private var type: String = ""

    /**
     * This same list instance is handed to the adapter in initView, so it must be changed in place
     * with clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private var mList: MutableList<FactoryGreyDetailListBean.ResultBean> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_factory_by_order_product_list)
        // initData has to run before initView because the toolbar title uses contractNo, which is
        // only set from the intent here.
        initData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume rather than onCreate loads the list when the screen first shows and
        // again each time the user comes back to it.
        requestDataFactory()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "$contractNo")

        swipe_target.layoutManager = LinearLayoutManager(this)
        var adapter = FactoryByOrderProductListAdapter(this, mList)

        swipe_target.adapter = adapter

        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                requestDataFactory()
            }
        })
        // Load-more sends the same full request as refresh, and getDataSucceed replaces rather
        // than appends, so pulling up re-fetches the whole list; no page number is sent.
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                requestDataFactory()
            }
        })
    }

    private fun requestDataFactory() {
        var json = JSONObject()
        // The token and company id come from the stored user record on every call, so each request
        // carries the current session.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        // The server's factoryId is the "id" extra that initData read from the intent.
        json.put("factoryId", id)
        json.put("contractNo", contractNo)
        Logger.d("FactoryGreyListActivity", "json:${json.toString()}")
        OkHttpUtil().postJson(ApiConfig.requestFactoryProductListByContract, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("FactoryGreyListActivity", "data:${data.toString()}")

                var bean = Gson().fromJson<FactoryGreyDetailListBean>(data.toString(), FactoryGreyDetailListBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                // Both indicator flags are cleared on failure too; otherwise the swipe layout
                // would stay stuck showing a spinner.
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                Logger.d("FactoryGreyListActivity", "error:$meg")
                ToastUtils.showShort(this@FactoryByOrderProductListActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun getDataSucceed(bean: FactoryGreyDetailListBean?) {
        // The indicators are stopped before the null check, so a null parse result still ends the
        // spinner while the list keeps its old rows.
        swipeToLoadLayout?.isLoadingMore = false
        swipeToLoadLayout?.isRefreshing = false
        if (bean == null) return

        // The list is replaced, not appended to: if the server returns 3 items, the list holds
        // exactly 3 afterwards, whether or not this call came from load-more.
        mList.clear()
        mList.addAll(bean.result)
        swipe_target?.adapter?.notifyDataSetChanged()
    }


    private fun initData() {
        if (intent == null) return
        //intent 带的参数在此初始化
        contractNo = intent.getStringExtra("contractNo")
        id = intent.getStringExtra("id")
        type = intent.getStringExtra("type")
    }
}
