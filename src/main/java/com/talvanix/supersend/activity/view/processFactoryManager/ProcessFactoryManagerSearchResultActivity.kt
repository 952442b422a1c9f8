/*
 * Shows a paged list of factory companies that match a search key from the launching intent, and
 * opens a detail screen for a tapped row. onCreate reads the key, wires the swipe layout and an
 * adapter over the shared mList, then requests page 1. Refresh resets page to 1 and load-more
 * increments it before each request. A successful response replaces the list for page 1 or appends
 * to it for later pages, then notifies the adapter and toggles the empty view. The page field is
 * shared between the listeners and the callbacks, so a failed load-more rolls it back.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.adapter.ProcessFactoryManagerAdapter
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.ProcessFactoryManagerBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_process_factory_manager_search_result.*

import org.json.JSONObject

/**
 *fun:加工厂搜索结果界面
 **/
class ProcessFactoryManagerSearchResultActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    /**
     * This same instance is handed to the adapter, so it is only changed in place with clear and
     * addAll and never reassigned.
     */
    private var mList:MutableList<FactoryListBean> = mutableListOf()
    /**
     * Search text, left empty when the intent has no "key" extra; it becomes the toolbar title and
     * the "filter" field of every request.
     */
    private var key = ""
    /**
     * One-based page number, kept in step with the most recent request.
     */
    private var page=1
    private var size=20
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_factory_manager_search_result)
        // Must run before initView and requestData, because both read key.
        getData()
        initView()
        requestData(page,size)

    }

    private fun getData() {
        intent ?: return
        intent.getStringExtra("key")?.let {
            key = it
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, key)
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        //recyclerView
        swipe_target.layoutManager = LinearLayoutManager(this)
        val mAdapter = ProcessFactoryManagerAdapter(this, mList)
        swipe_target.adapter = mAdapter
        mAdapter.setOnItemClickLitener(object : ProcessFactoryManagerAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                var intent = Intent(this@ProcessFactoryManagerSearchResultActivity, ProcessFactorySupplierCustomDetailActivity::class.java)
                // Indexing mList by adapter position works because the adapter shows this same
                // list.
                intent.putExtra("factoryId",mList[position].factoryCompanyId)
                startActivity(intent)
            }
        })
    }

    /**
     * The parameters shadow the fields, so the callbacks see the page this request asked for, not
     * whatever page holds when the reply arrives.
     */
    private fun requestData(page:Int,size:Int){
        var json = JSONObject()
        // Token and companyId come from the stored user record and are read for each request.
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        json.put("page",page)
        json.put("size",size)
        json.put("filter",key)

        // the token is left out of the logged request
        val logJson = JSONObject(json.toString())
        // The removal acts on a copy parsed from the string, so the json sent below still carries
        // baseToken.
        logJson.remove("baseToken")
        Logger.d("ProcessFactory","json:"+logJson.toString())
        OkHttpUtil().postJson(ApiConfig.requestProcessFactoryList, json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("ProcessFactory","data:"+data.toString())
                        // The view reference is null once the activity's views are gone, and the
                        // callback then stops before touching any widget.
                        if (swipeToLoadLayout == null) {
                            return
                        }
                        swipeToLoadLayout?.setLoadingMore(false)
                        swipeToLoadLayout?.setRefreshing(false)
                        var processFactoryManagerBean = Gson().fromJson(data.toString(), ProcessFactoryManagerBean::class.java)
                        // Page 1, from onCreate or a refresh, replaces the rows. Later pages
                        // append, so page 2 adds up to 20 rows after the first 20.
                        if (page==1){
                            mList.clear()
                        }
                        mList.addAll(processFactoryManagerBean.result.factoryCompanyList)
                        if (swipe_target == null) {
                            return
                        }
                        swipe_target?.adapter?.notifyDataSetChanged()
                        // The empty view shows only when the merged list has no rows at all, not
                        // when a later page comes back empty.
                        if (mList.size==0&&llEmptyView!=null){
                            llEmptyView.visibility = View.VISIBLE
                        }else{
                            llEmptyView.visibility = View.GONE
                        }

                    }

                    override fun onError(meg: String?) {
                        // Example: load-more moves page from 2 to 3 and that request fails. If no
                        // refresh has changed page since, it goes back to 2, so the next load-more
                        // asks for page 3 again. A failed page 1 is never decremented.
                        if (page > 1 && this@ProcessFactoryManagerSearchResultActivity.page == page) this@ProcessFactoryManagerSearchResultActivity.page = page - 1
                        Logger.d("ProcessFactory","error:"+meg)
                        ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                        if (swipeToLoadLayout == null) {
                            return
                        }
                        swipeToLoadLayout?.setLoadingMore(false)
                        swipeToLoadLayout?.setRefreshing(false)
                    }
                })


    }

    /**
     * The field is updated before the request, so it already holds the requested page while the
     * call is in flight.
     */
    override fun onLoadMore() {
        page+=1
        requestData(page,size)
    }

    override fun onRefresh() {
        page=1
        requestData(page,size)
    }
}
