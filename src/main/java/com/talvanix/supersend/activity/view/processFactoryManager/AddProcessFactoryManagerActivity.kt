/*
 * Searches a paged list of processing factories by name and lets the user add one to their
 * company. onCreate reads an optional search key from the launching intent, wires the views, then
 * loads page 1. Refresh, load-more and the search box's editor action each set page (and key) and
 * call requestData. Results build up in mList, which the adapter shares, so a response clears it
 * only on page 1 and otherwise appends. requestId tags each request so only the newest success
 * response updates the list, and tapping a row posts that factory's id to the save endpoint.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ProcessFactoryManagerSearchResultAdapter
import com.talvanix.supersend.bean.ProcessFactoryDetailBean
import com.talvanix.supersend.bean.ProcessFactoryManagerSearchResultBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_process_factory_manager_add.*

import org.json.JSONObject

/**
 * 搜索公海加工厂
 */
class AddProcessFactoryManagerActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    /**
     * The same list instance is handed to the adapter in initView, so it must be changed in place,
     * never reassigned, for notifyDataSetChanged to show the new rows.
     */
    private var mList: MutableList<ProcessFactoryManagerSearchResultBean.ResultBean> = ArrayList()
    /**
     * Sent as factoryName; stays empty unless the "key" intent extra or a search action supplies
     * text.
     */
    private var key = ""
    /**
     * One-based page index; onLoadMore increments it before requesting and onError steps it back,
     * so a failed load-more retries the same page next time.
     */
    private var page = 1
    private var size = 20
    /**
     * Counts issued list requests; a success callback whose captured id no longer matches was
     * superseded, e.g. a reply to request 3 that arrives after request 4 was sent is ignored.
     */
    private var requestId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_factory_manager_add)
        getData()
        initView()
        requestData()
    }
    private fun requestData() {
        // Pre-increment, so the captured id equals the value requestId now holds.
        val id = ++requestId

        val json = JSONObject()
        val user = UserDbService.getInstance(this).user

        json.put("baseToken",user.baseToken)
        json.put("companyId",UserDbService.getInstance(this).user.companyId)
        json.put("page",page)
        json.put("size",size)
        json.put("factoryName",key)

        // Logged through loggable so the baseToken does not appear in the log.
        Logger.d("ProcessFactory", "json:" + loggable(json))

        OkHttpUtil().postJson(ApiConfig.requestAllProcessFactory, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory", "data:" + data.toString())

                val bean = Gson().fromJson(data.toString(), ProcessFactoryManagerSearchResultBean::class.java)
                // Skips the update when the layout can no longer be found in the activity's views.
                if(findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout) ==null) return
                if (id != requestId) return
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
                // Page 1 means a fresh search or refresh, so earlier results are replaced rather
                // than appended to.
                if (page == 1) {
                    mList.clear()
                }
                mList.addAll(bean.result)
                swipe_target?.adapter?.notifyDataSetChanged()
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }

            }
            override fun onError(meg: String?) {
                // Undoes the increment made by onLoadMore so page matches the last page actually
                // loaded; page 1 is left unchanged.
                if (page > 1) page--
                Logger.d("ProcessFactory", "error:" + meg)
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR as CharSequence)
                swipeToLoadLayout?.isLoadingMore = false
                swipeToLoadLayout?.isRefreshing = false
            }
        })
    }

    /**
     * 日志用的json文本，去掉baseToken
     */
    private fun loggable(json: JSONObject): String {
        // Works on a copy parsed from the serialized text, so removing baseToken leaves the JSON
        // that is actually sent untouched.
        val copy = JSONObject(json.toString())
        copy.remove("baseToken")
        return copy.toString()
    }

    override fun onLoadMore() {
        page++
        requestData()
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }

    private fun getData() {
        if (intent == null) return
        // Assigns key only when the extra is present, keeping the empty default otherwise.
        if (intent.getStringExtra("key") != null) {
            key = intent.getStringExtra("key")
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "添加加工厂")
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipe_target.layoutManager = LinearLayoutManager(this)
        var adapter = ProcessFactoryManagerSearchResultAdapter(this, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : ProcessFactoryManagerSearchResultAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                requestAdd(bean)
            }
        })
        // Any editor action restarts at page 1 with the trimmed text; returning false lets the
        // default handling of the action continue.
        etSearch.setOnEditorActionListener { view, _, _ ->
            key = view.getText().toString().trim()
            page = 1
            requestData()
            false
        }
        tvAdd.click {
            startActivity(Intent(this, ApplyProcessFactoryActivity::class.java))
        }
    }

    /**
     * 添加加工厂
     */
    private fun requestAdd(bean: ProcessFactoryManagerSearchResultBean.ResultBean) {
        // Posts the operator, company and chosen factoryId; success only shows a toast and does
        // not reload the search list.
        val json = JSONObject()
        val user = UserDbService.getInstance(this).user
        json.put("operatorId",user.id)
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        json.put("factoryId",bean.factoryId)
        Logger.d("SearchResult", "json:" + loggable(json))
        OkHttpUtil().postJson(ApiConfig.requestSaveProcessFactory, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SearchResult", "data:" + data.toString())
                ToastUtils.showShort(MyApplication.myApplicationContext, "添加成功" as CharSequence)
            }

            override fun onError(meg: String?) {
                Logger.d("SearchResult", "error:" + meg)
                // Shows the raw error text; a null message is displayed as "null", since toString
                // on a nullable String gives that.
                ToastUtils.showShort(this@AddProcessFactoryManagerActivity, meg.toString() as CharSequence)
            }
        })

    }

    /**
     * 内部跳详情再跳编辑
     */
    private fun requestFactoryDetailAndEdit(factoryCompanyId:String) {
        //最大和最小时期
        val endDate = DateUtil.getCurrentYearMonth() //当前年月
        // Start and end both use the current year-month, so the range spans the whole current
        // month: with a 30-day month, "YYYY-MM" becomes minDate "YYYY-MM-01" and maxDate
        // "YYYY-MM-30".
        val startDate = DateUtil.getCurrentYearMonth()
        val firstmFix = DateUtil.getCurrentTimeYear()
        val lastmFix = DateUtil.getCurrentTimeMonth()
        // The current year and month strings are converted to Int here, so a non-numeric value
        // would throw.
        val lastDay = DateUtil.getMonthDays(firstmFix.toInt(),lastmFix.toInt() ) //最后一天
        val minDate = "$startDate-01"
        val maxDate = "$endDate-$lastDay"
        //请求加工厂详情
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("factoryCompanyId", factoryCompanyId)
        json.put("page", "1")
        json.put("size", "10")
        json.put("maxDate", maxDate)
        json.put("salesmanId", "-1")
        json.put("minDate",minDate)

        Logger.d("detail", "请求加工厂详情数据json:" + loggable(json))
        OkHttpUtil.getInstance().postJson(ApiConfig.requestProcessFactoryDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("detail", "请求加工厂详情数据data:" + data.toString())
                // The parsed detail's result is passed as a Serializable extra, together with type
                // "factory", to the edit screen.
                var bean: ProcessFactoryDetailBean =Gson().fromJson(data.toString(), ProcessFactoryDetailBean::class.java)
                var intent = Intent(this@AddProcessFactoryManagerActivity,EditProcessFactorySupplierCustomActivity::class.java)
                intent.putExtra("resultBean", bean.result as Serializable?)
                intent.putExtra("type","factory")
                startActivity(intent)
            }

            override fun onError(meg: String?) {
                Logger.d("detail", "请求加工厂详情数据error:" + meg)
                // On failure only the generic error toast is shown and no screen is opened.
                ToastUtils.showShort(this@AddProcessFactoryManagerActivity, KeyInterface.ERROR as CharSequence)
            }
        })

    }

}
