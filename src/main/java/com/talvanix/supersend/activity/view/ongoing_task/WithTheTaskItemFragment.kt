/*
 * Shows a pageable list of orders of one order type, fetched from the server as a JSON POST. The
 * list reloads on pull-to-refresh, load-more, a keyword search or a filter change. Each trigger
 * first sets the page counter and the shared filter fields, then calls requestMineTask. That
 * method takes the token from the first stored user record, builds the request body and passes the
 * parsed response to getTaskSucceed, which replaces or extends taskList and notifies the adapter
 * built on that list. Tapping an item opens one of two detail screens, chosen by the item's order
 * type.
 */
package com.talvanix.supersend.activity.view.ongoing_task

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseWithTheTaskFragment
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.activity.view.minetask.task_manager.TaskManagerActivity
import com.talvanix.supersend.adapter.WithTheTaskItemRVAdapter
import com.talvanix.supersend.bean.WithTheTaskBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONObject

class WithTheTaskItemFragment : BaseWithTheTaskFragment(), OnLoadMoreListener, OnRefreshListener {

    private var type: String? = null              //订单类型
    private var userId: String? = null    //用户id
    /**
     * onRefresh, setKeyWord and filterUpdate reset this to 1, onLoadMore increments it, and a
     * failed load-more request moves it back.
     */
    private var page = 1                            //页数
    private var size = 10                           //每页请求的任务条数

    private var recycleView: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var taskAdapter: WithTheTaskItemRVAdapter? = null

    private val gson = Gson()
    /**
     * The adapter is created on this list and the click handler reads it by position, so
     * getTaskSucceed changes it in place with clear and addAll.
     */
    private var taskList: MutableList<WithTheTaskBean.ResultBean.OrderListBean> = ArrayList()   //任务集合

    private var keyWord: String = ""
    private var followerId = ""
    private var salerId = ""
    private var factoryId = ""
    private var minDate = ""
    private var maxDate = ""
    private var productNo = ""
    private var productName = ""
    private var contractNo = ""
    /**
     * Default status filter; filterUpdate falls back to allstatus when it is given an empty
     * status.
     */
    private var status = "3,4"
    private var allstatus = "3,4"

    private var emptyLayout: LinearLayout? = null
    private var tvEmpty: TextView? = null
    private var btEmpty: Button? = null

    companion object {
        private const val TAG = "WithTheTaskItemFragment"

        fun newInstance(orderType: String, id: String): WithTheTaskItemFragment {
            val args = Bundle()
            args.putString("orderType", orderType)
            // The id is stored as a string, so a null id becomes "null" and is not dropped.
            args.putString("userId","" + id)
            val fragment = WithTheTaskItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments become empty strings instead of null.
        type = arguments?.getString("orderType") ?: ""
        userId = arguments?.getString("userId") ?: ""
        val view = inflater.inflate(R.layout.layout_mine_task_fragment, container, false)
        // The views and the adapter are set up before the first request, because its callbacks
        // update swipeLayout and the adapter.
        initView(view)
        //获取匹配任务
        requestMineTask(page, size, type)
        return view
    }

    private fun initView(view: View) {
        recycleView = view.findViewById(R.id.mine_task_recycleview)
        swipeLayout = view.findViewById(R.id.mine_task_refreshView)
        emptyLayout = view.findViewById(R.id.empty_layout)
        tvEmpty = view.findViewById(R.id.tv_empty_view)
        btEmpty = view.findViewById(R.id.bt_empty_view)

        //设置空布局信息
        tvEmpty?.setText("任务还没开始，或者已完成，\n去“任务管理”看看吧~")
        btEmpty?.text = "任务管理"
        btEmpty?.visibility = View.VISIBLE
        //任务管理跳转
        btEmpty?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The task manager gets type "3" only when this fragment's type is exactly
                // "1,2,3", and "4" otherwise; it is started for result with request code 22.
                val intent = Intent(activity, TaskManagerActivity::class.java)
                //三项标队
                if (type == "1,2,3"){
                    intent.putExtra("type", "3")
                }
                else intent.putExtra("type", "4")
                startActivityForResult(intent, 22)
            }
        })

        recycleView?.layoutManager = LinearLayoutManager(context)
        // Needs an attached activity when the view is created, or the !! throws.
        taskAdapter = WithTheTaskItemRVAdapter(activity!!, taskList)
        recycleView?.adapter = taskAdapter
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
        taskAdapter!!.setOnItemClickLitener(object : WithTheTaskItemRVAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Items with orderType "4" open the deliver-goods screen with contract, status and
                // follower extras in read mode (editOrLook false). All other items open
                // ProcessSurveyActivity with only the order id.
                if (taskList[position].orderType == "4") {
                    val bean = taskList[position]
                    val intent = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java)
                    intent.putExtra("orderId", "" + bean.id)
                    intent.putExtra("contractNo", "" + bean.contractNo)
                    intent.putExtra("orderStatus", "" + bean.orderStatus)
                    intent.putExtra("allFollowerNames", "" + bean.allFollowerNames)
                    intent.putExtra("editOrLook", false)
                    startActivity(intent)
                } else {
                    val orderId = taskList[position].id
                    val intent = Intent(context, ProcessSurveyActivity::class.java)
                    intent.putExtra("orderId", "" + orderId)
                    startActivity(intent)
                }

            }
        })
    }

    //向服务器请求任务
    private fun requestMineTask(page: Int, size: Int, type: String?) {
        // Only the first stored user record is used. With no records, the request is abandoned and
        // both loading indicators are stopped so the swipe layout does not stay busy.
        val list : List<User7> = UserDbService.getInstance(MyApplication.myApplicationContext).loadAllUser()
        if (list.isEmpty()){
            ToastUtils.showShort(MyApplication.myApplicationContext,"信息已过期，请重新登录")
            swipeLayout?.isRefreshing = false
            swipeLayout?.isLoadingMore = false
            return
        }

        val user = list[0]

        var json: JSONObject = JSONObject()

        // Users with rightGlobalDistribute send this fragment's userId under the salerId key; all
        // other users send it as userId.
        if (user.rightGlobalDistribute){    //创始人传salerId
            json.put("salerId",userId)
        }else{
            json.put("userId",userId)
        }

        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("orderType", type)
        json.put("condition", keyWord)
        json.put("orderStatus", status)
        json.put("followerId", followerId)
        // A filter salerId overwrites the key set above. Global-distribute users send it only when
        // it is non-empty; for example, an empty filter keeps salerId equal to userId. Other users
        // always send it, even when empty.
        if (salerId != "" || !user.rightGlobalDistribute) json.put("salerId", salerId)
        json.put("factoryId", factoryId)
        json.put("minDate", minDate)
        json.put("maxDate", maxDate)
        json.put("contractNo", contractNo)
        json.put("productName", productName)
        json.put("productNo", productNo)

        //日志中不输出token
        val logJson = JSONObject(json.toString())
        // The log copy is parsed from the serialized body, so removing the token here leaves the
        // real request unchanged.
        logJson.remove("baseToken")
        Logger.d(TAG, "json:" + logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getOrder,json.toString(), object :OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d(TAG, "data:" + data.toString())
                // The whole response object is mapped onto WithTheTaskBean and then shown.
                val taskBean = gson.fromJson(data.toString(), WithTheTaskBean::class.java)
                getTaskSucceed(taskBean)
            }

            override fun onError(meg: String?) {
                // The page is rolled back only for a failed load-more whose page is still current.
                // Example: onLoadMore moves the page from 1 to 2, the request fails, and the page
                // returns to 1, so the next load-more asks for page 2 again.
                if (page > 1 && this@WithTheTaskItemFragment.page == page) this@WithTheTaskItemFragment.page = page - 1
                Logger.d(TAG, "error" + meg)
                ToastUtils.showShort(MyApplication.myApplicationContext,KeyInterface.ERROR)
                swipeLayout?.isRefreshing = false
                swipeLayout?.isLoadingMore = false
            }

        })
    }

    //请求成功--获取返回的taskBean并展示
    private fun getTaskSucceed(taskBean: WithTheTaskBean?) {
        swipeLayout?.isRefreshing = false
        swipeLayout?.isLoadingMore = false
        // Page 1 replaces the list, while later pages append to it. A null result clears the whole
        // list even during load-more.
        if (page == 1) taskList.clear()
        if (taskBean?.result == null) {          //接口返回数据为空, 任务集合置空
            taskList.clear()
        } else                                 //接口返回数据正常的话,追加任务集合信息
            taskList.addAll(taskBean.result!!.orderList!!)

        taskAdapter?.notifyDataSetChanged()

        // The empty view is switched only when the layout contains llEmptyView; it is shown
        // exactly when taskList ends up empty.
        if (view?.findViewById<LinearLayout>(R.id.llEmptyView) != null){
            if (taskList.size == 0){
                view!!.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.VISIBLE
            }else{
                view!!.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.GONE
            }
        }
    }

    //根据关键字更新任务页面
    override fun setKeyWord(key: String) {
        Logger.d("test","update")
        keyWord = key
        // A new keyword restarts at page 1, so the results replace the current list instead of
        // extending it.
        page = 1
        requestMineTask(page, size, type)
    }

    //根据筛选条件更新任务页面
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
        page = 1
        this.salerId = salerId
        this.followerId = followerId
        this.factoryId = factoryId
        this.minDate = minDate
        this.maxDate = maxDate
        this.productNo = productNo
        this.productName = productName
        this.contractNo = contractNo
        // The filter argument replaces any earlier search keyword, since both are sent as the
        // condition field.
        this.keyWord = filter
        if (status == "") this.status = allstatus
        else this.status = status
        requestMineTask(page, size, type)
    }

    override fun onRefresh() {
        page = 1
        requestMineTask(page, size, type)
    }

    override fun onLoadMore() {
        // The page is incremented before the request; onError undoes it if the request fails.
        page++
        requestMineTask(page, size, type)
    }
}
