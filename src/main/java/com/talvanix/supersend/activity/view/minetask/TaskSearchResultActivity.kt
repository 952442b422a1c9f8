/*
 * Shows the orders that match a search keyword from the launching intent, and pages through them
 * with pull-to-refresh and load-more. Each row can open a detail screen, or start a send-again or
 * one-click-send request that opens an order screen for the returned order id. The adapter is
 * built around the same taskList object, so the network callbacks change that list in place and
 * then tell the adapter to redraw. The page field sets the page number sent and whether results
 * replace or extend the list.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.LargeHomeActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.adapter.MineTaskAdapter
import com.talvanix.supersend.bean.WithTheTaskBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_task_search_result.*
import org.json.JSONObject

/**
 * Refresh and load-more events from swipeToLoadLayout come back through this class as the listener
 * it registers in initView.
 */
class TaskSearchResultActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {
    /** 订单列表  */
    private var taskList: MutableList<WithTheTaskBean.ResultBean.OrderListBean> = ArrayList()
    /** 任务列表的适配器 */
    private var taskAdapter: MineTaskAdapter? = null
    /** 搜索关键字  */
    private var keyWord: String = ""
    /** 列表第几页  */
    private var page: Int = 1
    /** 列表每页显示条数  */
    private var size: Int = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_search_result)
        // getData must run first, because initView puts keyWord in the toolbar and requestData
        // sends it as the search condition.
        getData()
        initView()
        requestData()
    }

    /**
     * 网络请求，获取搜索结果的任务数据
     */
    private fun requestData() {
        val mUser = UserDbService.getInstance(this).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", mUser.baseToken)
        jsonObject.put("page", page)      // 页码
        jsonObject.put("size", size)      // 每页显示多少条
        // Users with rightGlobalDistribute search across their company; all others search only
        // their own orders by user id, which must not be null here.
        if (mUser.rightGlobalDistribute) {
            jsonObject.put("companyId", mUser.companyId)
        } else {
            jsonObject.put("userId", mUser.id!!)
        }
        // The status filter is sent as one comma-separated string, not as a JSON array.
        jsonObject.put("orderStatus", "2,3,4,5,6,7,8,9,10,11,17")
        jsonObject.put("condition", keyWord)
        Logger.d("task", "json:" + jsonObject.toString())
        OkHttpUtil().postJson(ApiConfig.getOrder, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                // Only result.orderList is passed on; getTaskSucceed works out from page whether
                // to replace or append.
                val bean = Gson().fromJson(data.toString(), WithTheTaskBean::class.java)
                getTaskSucceed(bean.result.orderList)
            }

            // Both the refresh and load-more indicators are stopped because either may have
            // started this request. The list is kept; a failed load-more steps the page back.
            override fun onError(meg: String?) {
                if (page > 1) page--
                Logger.d("task", "error" + meg)
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }
        })
    }

    /**
     * 网络请求成功之后处理请求列表的数据
     * @param orderList 从网络获取到的订单列表
     */
    private fun getTaskSucceed(orderList: List<WithTheTaskBean.ResultBean.OrderListBean>) {
        // 如果是刷新第一页，先把之前的任务全都清空
        if (page == 1) taskList.clear()
        // Appending keeps earlier pages, so with size 100 a successful page 2 shows up to 200
        // rows.
        taskList.addAll(orderList)
        taskAdapter?.notifyDataSetChanged()
        // The empty view depends on the combined list, so a load-more that returns no rows keeps
        // the existing rows visible.
        if (llEmptyView != null) {
            if (taskList.size == 0) {
                llEmptyView?.visibility = View.VISIBLE
            } else {
                llEmptyView?.visibility = View.GONE
            }
        }
        // Both indicators are reset, since either gesture may have started this request.
        swipeToLoadLayout?.isRefreshing = false
        swipeToLoadLayout?.isLoadingMore = false
    }

    /**
     * 初始化数据列表的View
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, keyWord)
        swipe_target?.layoutManager = LinearLayoutManager(this)
        // The adapter keeps a reference to taskList itself, which is why getTaskSucceed clears and
        // adds instead of assigning a new list.
        taskAdapter = MineTaskAdapter(this@TaskSearchResultActivity, taskList)
        swipe_target.adapter = taskAdapter
        taskAdapter!!.setOnItemClickLitener(object : MineTaskAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // 按订单类型进入不同的任务详情页面
                if (taskList[position].orderType == "4") {
                    val bean = taskList[position]
                    val intent = Intent(this@TaskSearchResultActivity, ProcessSurveyDeliverGoodsActivity::class.java)
                    // Adding "" turns each value into a String extra; for a null value Kotlin's
                    // toString gives "null".
                    intent.putExtra("orderId", bean.id.toString() + "")
                    intent.putExtra("contractNo", bean.contractNo.toString() + "")
                    intent.putExtra("orderStatus", bean.orderStatus.toString() + "")
                    intent.putExtra("allFollowerNames", bean.allFollowerNames.toString() + "")
                    intent.putExtra("editOrLook", false)    // true: 可编辑的  false：不可变辑
                    startActivity(intent)
                } else {
                    val orderId = taskList[position].id
                    val intent = Intent(this@TaskSearchResultActivity, ProcessSurveyActivity::class.java)
                    intent.putExtra("orderId", orderId.toString() + "")
                    startActivity(intent)
                }
            }
        })
        // Item 再发一单的回调
        taskAdapter!!.setOnItemSendAgainListener(object : MineTaskAdapter.OnItemSendAgainListener {
            override fun onItemClick(view: View, position: Int) {
                val bean = taskList[position]
                // The order type goes along so that requestSendAgain can choose the screen for the
                // new order.
                requestSendAgain(bean.id, bean.orderType)
            }
        })
        taskAdapter!!.setOnItemOneClickSendListener(object : MineTaskAdapter.OnItemOneClickSendListener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("task", "click")
                val bean = taskList[position]
                // salesmanIds is passed in, but the request body built by requestOneClickSend does
                // not include it.
                requestOneClickSend(bean.id, bean.salesmanIds)
            }
        })
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)
    }

    /**
     * 一键转单的网络请求
     * @param orderId 订单ID
     * @param salesmanIds 销售顾问ID
     */
    private fun requestOneClickSend(orderId: String, salesmanIds: String) {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("orderId", orderId)
        // The current user is sent as the sender of the transferred order.
        jsonObject.put("sendUserId", UserDbService.getInstance(this).user.id!!)
        Logger.d("task", "json:" + jsonObject.toString())
        OkHttpUtil().postJson(ApiConfig.requestOnClickSend, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                // optString gives an empty string rather than throwing when the response has no
                // "result" field.
                val newOrderId = data.optString("result")
                Logger.d("task", "new orderId:" + newOrderId)
                val intent = Intent(this@TaskSearchResultActivity, LargeHomeActivity::class.java)
                intent.putExtra("orderId", newOrderId.toString() + "")
                // The new order screen is always opened with order type enum "1" on this path.
                intent.putExtra("orderTypeEnum", "1")
                startActivity(intent)
            }

            override fun onError(meg: String?) {
                Logger.d("task", "error:" + meg)
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }

    /**
     * 再发一单的网络请求
     * @param orderId 订单ID
     * @param orderType 订单类型
     */
    private fun requestSendAgain(orderId: String, orderType: String) {
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        jsonObject.put("operatorId", UserDbService.getInstance(this).user.id!!)
        jsonObject.put("orderId", orderId)
        Logger.d("task", "json:" + jsonObject.toString())
        OkHttpUtil().postJson(ApiConfig.requestSendAgain, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                val newOrderId = data.optString("result")
                Logger.d("task", "new orderId:" + newOrderId)
                // The same type "4" split as in the row click: delivery orders go to
                // ShipmentActivity, others to LargeHomeActivity, both with request code 34.
                if (orderType == "4") {
                    val intent = Intent(this@TaskSearchResultActivity, ShipmentActivity::class.java)
                    intent.putExtra("orderId", newOrderId.toString() + "")
                    startActivityForResult(intent, 34)
                } else {
                    val intent = Intent(this@TaskSearchResultActivity, LargeHomeActivity::class.java)
                    intent.putExtra("orderId", newOrderId.toString() + "")
                    startActivityForResult(intent, 34)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("task", "error:" + meg)
                ToastUtils.showShort(this@TaskSearchResultActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * The page is moved forward before the request is sent; if it fails, onError moves it back, so
     * page 2 returns to 1 and the next load-more asks for page 2 again.
     */
    override fun onLoadMore() {
        page++
        requestData()
    }

    override fun onRefresh() {
        // Resetting to page 1 makes getTaskSucceed clear the list before it adds the fresh
        // results.
        page = 1
        requestData()
    }

    /**
     * 获取传需要搜搜索的关键字
     */
    private fun getData() {
        // keyWord keeps its default when there is no intent or no "data" extra.
        if (intent == null) return
        if (intent?.getStringExtra("data") != null) {
            keyWord = intent?.getStringExtra("data")!!
        }
    }
}
