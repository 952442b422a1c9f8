/*
 * Shows a paged list of in-progress sales contracts fetched from the server, with pull-to-refresh,
 * load-more and an empty-state button that opens task management. The query state lives in the
 * fields below. setKeyWord, filterUpdate and onRefresh reset page to 1, and onLoadMore advances
 * it. Each of these ends in requestData, which posts the fields as JSON and merges the reply into
 * taskList. The adapter is built over that same taskList instance, so requestData only changes the
 * list and notifies the adapter.
 */
package com.talvanix.supersend.activity.view.ongoing_task

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseWithTheTaskFragment
import com.talvanix.supersend.activity.view.minetask.task_manager.TaskManagerActivity
import com.talvanix.supersend.adapter.OngoingOrderGlobalDistributeAdapter
import com.talvanix.supersend.bean.OngoingOrderGlobalDistributeBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import kotlinx.android.synthetic.main.layout_ongoing_order_global.*

import org.json.JSONObject

/**
 * 进行中订单的全球分销列表
 * 主要获取到任务信息并设置
 */
class OngoingOrderGlobalDistributeFragment : BaseWithTheTaskFragment(), OnLoadMoreListener, OnRefreshListener {
    /**
     * 在任务管理中任务适配器对象
     */
    private var taskAdapter: OngoingOrderGlobalDistributeAdapter? = null

    /**
     * One-based page number. Page 1 replaces the list, and higher pages append to it.
     */
    private var page = 1
    /**
     * Rows requested per page, sent as "size" on every request.
     */
    private var size = 10
    private var ongoingType = ""
    /**
     * 关键词搜索
     */
    private var filter = ""
    /**
     * Filter values are sent as they are on every request, and filterUpdate replaces them all at
     * once.
     */
    private var salesmanId = ""
    private var minDate = ""
    private var maxDate = ""
    private var productNo = ""
    private var productName = ""
    private var contractNo = ""
    /**
     * Comma-separated status list sent to the server; allstatus is the default that filterUpdate
     * restores when it receives an empty status.
     */
    private var status = "2,3,4,12,13"
    private var allstatus = "2,3,4,12,13"

    companion object {
        /**
         * Stores ongoingType in the arguments bundle so onCreateView can read it back.
         */
        fun newInstance(ongoingType: String): OngoingOrderGlobalDistributeFragment {
            val arguments = Bundle()
            arguments.putString("ongoingType", ongoingType)
            val fragment = OngoingOrderGlobalDistributeFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * 任务列表存储对象
     */
    private var taskList: MutableList<OngoingOrderGlobalDistributeBean.ResultBean> = mutableListOf()

    /**
     * 声明Gson对象用于Json和实体间的转换
     */
    private var gson: Gson = Gson()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Arguments are null if the fragment was not built through newInstance, so ongoingType
        // falls back to an empty string.
        ongoingType = arguments?.getString("ongoingType") ?: ""
        return inflater.inflate(R.layout.layout_ongoing_order_global, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must come first, because requestData's callback refreshes the adapter and
        // listeners that initView creates.
        this.initView()
        this.requestData()
    }


    /**
     * 从服务器获取数据并显示
     */
    private fun requestData() {
        // Without a stored user there is no token or company id to send, so the spinners are
        // stopped and no request is made.
        val users: MutableList<User7> = UserDbService.getInstance(MyApplication.getMyApplicationContext()).loadAllUser()

        // 判断是否获取到先登录
        if (users.isEmpty()) {
            swipeToLoadLayout?.isRefreshing = false
            swipeToLoadLayout?.isLoadingMore = false
            return
        }
        // Only the first stored user supplies the credentials.
        var user = users[0]

        var json = JSONObject()
        json.put("baseToken", user.getBaseToken())
        json.put("companyId", user.getCompanyId())
        json.put("salesmanId", this.salesmanId)
        json.put("status", this.status)
        json.put("filter", this.filter)
        json.put("minDate", this.minDate)
        json.put("maxDate", this.maxDate)
        //分页的设置
        json.put("page", page)
        json.put("size", size)
        json.put("contractNo", this.contractNo)
        json.put("productName", this.productName)
        json.put("productNo", this.productNo)

        Logger.d("OngoingOrderGlobalDistributeFragment", "json:${json.toString()}")
        Logger.d("OngoingOrderGlobalDistributeFragment", "ApiConfig.requestSaleContract:${ApiConfig.requestSaleContract}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaleContract, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("OngoingOrderGlobalDistributeFragment", "data:${data.toString()}")
                var bean: OngoingOrderGlobalDistributeBean? =
                    gson.fromJson(data.toString(), OngoingOrderGlobalDistributeBean::class.java)

                // 获取任务列表
                if(page==1){
                    // A first-page result replaces earlier rows. For example, after pages 1 and 2
                    // have loaded 20 rows, a refresh leaves only the new first page.
                    taskList.clear()
                }

                // A null bean or null result adds nothing, and the list keeps its current rows.
                bean?.result?.let { result ->
                    taskList.addAll(result)
                }

                // The adapter holds this same taskList, so notifying it is enough to show the new
                // rows.
                swipe_target?.adapter?.notifyDataSetChanged()
                // 关闭刷新和加载状态显示
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false

                // The empty view depends on the whole merged list, not just on this reply.
                if (taskList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }


            }

            override fun onError(meg: String?) {
                // onLoadMore raised page before sending, so a failed load of page 3 returns page
                // to 2 and the next load-more asks for page 3 again. Page 1 is never lowered.
                if (page > 1) page--
                Logger.d("OngoingOrderGlobalDistributeFragment", "error:${meg}")
                KeyInterface.ERROR.toast()

                // 关闭刷新和加载状态显示
                swipeToLoadLayout?.isRefreshing = false
                swipeToLoadLayout?.isLoadingMore = false
            }

        })
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        /**
         * 设置空布局显示
         */
        tvEmpty?.text = "任务还没开始，或者已完成，\n${"去“任务管理”看看吧~"}"
        // The empty-state button opens TaskManagerActivity with type "1" under request code 22.
        btEmpty?.text = "任务管理"
        btEmpty?.visibility = View.VISIBLE

        // 打开任务管理
        btEmpty?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var intent = Intent(activity, TaskManagerActivity::class.java)
                intent.putExtra("type","1")
                startActivityForResult(intent,22)
            }
        })

        swipe_target?.layoutManager = LinearLayoutManager(context)
        // 传入adapter
        taskAdapter = OngoingOrderGlobalDistributeAdapter(activity!!, taskList)
        swipe_target?.adapter = taskAdapter

        // 刷新事件
        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)
        taskAdapter!!.setOnItemClickLitener(object : OngoingOrderGlobalDistributeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //跳转到当前业务员下面的订单页面
                var intent = Intent(activity, OngoingOrderSalerDetailActivity::class.java)
                // position indexes taskList, the same list the adapter displays, so the row and
                // its extras match.
                intent.putExtra("salesmanId", taskList[position].userId.toString())
                intent.putExtra("salesmanName", taskList[position].userName)
                intent.putExtra("whetherOnline", "1")
                startActivity(intent)
            }

        })
    }


    /**
     * 用来设置搜索 关键词 并刷新
     */
    override fun setKeyWord(key: String) {
        // A new keyword restarts from page 1, so a successful reply replaces the list.
        page = 1
        filter = key
        this.requestData()
    }

    /**
     * 搜索框 的按钮的过滤条件更新函数
     * 通过滤波选项来刷新框架页面
     */
    override fun filterUpdate(
        salerId: String,
        followerId: String,
        factoryId: String,
        minDate: String,
        maxDate: String,
        productNo: String,
        productName: String,
        contractNo: String,
        status: String,
        filter: String
    ) {
        // Any filter change restarts paging so the old rows are cleared on success.
        page = 1
        this.salesmanId = salerId
        this.minDate = minDate
        this.maxDate = maxDate
        this.productNo = productNo
        this.productName = productName
        this.contractNo = contractNo
        this.filter = filter
        // An empty status means all statuses: "" becomes "2,3,4,12,13".
        if (status == "") {
            this.status = allstatus
        } else {
            this.status = status
        }
        this.requestData()

    }

    override fun onLoadMore() {
        // The page is raised before the request, and onError lowers it again if the load fails.
        page++
        this.requestData()
    }

    override fun onRefresh() {
        // A refresh reloads the first page, and the old rows are replaced when it succeeds.
        page = 1
        this.requestData()
    }


}
