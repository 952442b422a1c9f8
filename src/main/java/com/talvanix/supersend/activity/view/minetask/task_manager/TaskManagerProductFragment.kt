/*
 * Loads, pages and shows the current user's order tasks, and opens the screen that fits each
 * tapped order. The filter fields and the paging counter go into one JSON request, built by
 * requestMineTask and posted to the order list endpoint. getTaskSucceed merges the parsed orders
 * into taskList, the list the adapter was given, and refreshes the view. onRefresh and
 * filterUpdate restart at page 1, while onLoadMore moves to the next page. initView must run
 * before the first request, because it narrows the status filter for users without the global
 * distribute right. The resend and one-click send actions post their own requests, then open a
 * distribute or shipment screen with the order id the server returns.
 */
package com.talvanix.supersend.activity.view.minetask.task_manager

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
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.distribute.DistributeActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.adapter.MineTaskAdapter
import com.talvanix.supersend.bean.WithTheTaskBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONObject

/**
 * 介绍：任务管理界面 产品任务
 */
class TaskManagerProductFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Holds "1" until onCreateView reads the "listShow" argument. It is sent unchanged as
     * "listShow" in every list request.
     */
    private var listShow = "1"

    companion object {
        /**
         * Passes an empty bundle, so onCreateView finds no "listShow" and keeps "1".
         */
        fun newInstance(): TaskManagerProductFragment {
            val fragment = TaskManagerProductFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(listShow: String): TaskManagerProductFragment {
            val fragment = TaskManagerProductFragment()
            val bundle = Bundle()
            bundle.putString("listShow", listShow)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var recycleView: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    private var taskAdapter: MineTaskAdapter? = null
    private var emptyLayout: LinearLayout? = null
    private var tvEmpty: TextView? = null
    private var btEmpty: Button? = null
    /**
     * The page number sent to the server. onLoadMore raises it, onRefresh and filterUpdate set it
     * back to 1, and a failed request lowers it again while it is above 1.
     */
    private var page = 1
    private var size = 10
    /**
     * Sent as "orderType" in the list request and also handed to the adapter when it is built.
     */
    private var type = "1,2,3"
    /**
     * Sent as "condition". setFilter only stores it, so the new value is used only when the next
     * request runs.
     */
    private var filter = ""
    private val gson = Gson()
    /**
     * The adapter holds this same list object. The code changes it in place and then calls
     * notifyDataSetChanged; giving the field a new list would leave the adapter showing the old
     * one.
     */
    private var taskList: MutableList<WithTheTaskBean.ResultBean.OrderListBean> = ArrayList()

    private var minDate = ""
    private var maxDate = ""
    private var productNo = ""
    private var productName = ""
    private var contractNo = ""
    private var salerId = ""
    private var followerId = ""
    private var factoryId = ""
    /**
     * The "orderStatus" value sent with each request. initView may narrow it by role, and
     * filterUpdate replaces it.
     */
    private var status = "1,2,3,4,5,6,7,8,9,10,11"

    //未按状态过滤（包含空状态）
    private var allstatus = "1,2,3,4,5,6,7,8,9,10,11"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read before initView and the first request, so that request already carries the argument
        // value.
        listShow = arguments?.getString("listShow") ?: "1"

        val view = inflater.inflate(R.layout.layout_public_order_manager, container, false)
        initView(view)
        requestMineTask()
        return view
    }

    fun setFilter(filter: String) {
        this.filter = filter
    }

    fun requestMineTask() {
        // activity!! throws if the fragment is not attached when a request starts.
        val user = UserDbService.getInstance(activity!!).getUser()
        val obj = JSONObject()
        obj.put("baseToken", user.baseToken)
        obj.put("page", page)
        obj.put("size", size)
        // Users with the global distribute right query by companyId; all other users query by
        // their own userId.
        if (user.rightGlobalDistribute) {
            obj.put("companyId", user.companyId)
        } else {
            obj.put("userId", user.getId())
        }
        obj.put("orderType", type)
        obj.put("condition", filter)
        obj.put("orderStatus", status)
        obj.put("salerId", salerId)
        obj.put("followerId", followerId)
        obj.put("factoryId", factoryId)
        obj.put("minDate", minDate)
        obj.put("maxDate", maxDate)
        obj.put("contractNo", contractNo)
        obj.put("productName", productName)
        obj.put("productNo", productNo)
        obj.put("listShow", listShow)
        // 日志中不输出 baseToken
        Logger.d("task", "json:" + JSONObject(obj.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getOrder, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                // Parses the whole response into WithTheTaskBean and passes on only
                // result.orderList.
                val sendTask: WithTheTaskBean = gson.fromJson<WithTheTaskBean>(data.toString(), WithTheTaskBean::class.java)
                getTaskSucceed(sendTask.result.orderList)
            }

            override fun onError(meg: String?) {
                // Rolls back the page raised by onLoadMore. For example, if page 3 fails the
                // counter returns to 2, so the next load-more asks for page 3 again. A failed page
                // 1 stays at 1.
                if (page > 1) page--
                Logger.d("task", "error" + meg)
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                swipeLayout?.setRefreshing(false)
                swipeLayout?.setLoadingMore(false)
            }
        })
    }

    private fun getTaskSucceed(orderList: List<WithTheTaskBean.ResultBean.OrderListBean>) {
        // Page 1 replaces the list and later pages append to it. An empty page 1 therefore clears
        // the list and shows the empty view.
        if (page == 1) {
            taskList.clear()
        }
        taskList.addAll(orderList)
        taskAdapter?.notifyDataSetChanged()
        swipeLayout?.setRefreshing(false)
        swipeLayout?.setLoadingMore(false)
        // The empty view is looked up by R.id.llEmptyView on each call. The emptyLayout field is
        // not used here.
        if (taskList.size == 0) {
            view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
        }
    }

    private fun initView(view: View) {
        val user = UserDbService.getInstance(activity!!).getUser()
        // For users without the global right, status 1 is removed from both the current filter and
        // the reset value. Clearing the status in filterUpdate then still leaves status 1 out.
        if (!user.rightGlobalDistribute) {
            status = "2,3,4,5,6,7,8,9,10,11"
            allstatus = "2,3,4,5,6,7,8,9,10,11"
        }
        recycleView = view.findViewById(R.id.recycleview)
        swipeLayout = view.findViewById(R.id.swipe_layout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        btEmpty = view.findViewById(R.id.btEmpty)
        // Throws if the inflated layout has no tvEmpty view.
        tvEmpty!!.setText("您还没派过订单，快去派单吧！")

        if (recycleView != null) {
            recycleView!!.layoutManager = LinearLayoutManager(context)
        }
        // The adapter receives taskList itself, not a copy, so getTaskSucceed's changes appear
        // after notifyDataSetChanged.
        taskAdapter = MineTaskAdapter(activity!!, taskList, type)
        recycleView?.adapter = taskAdapter
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
        taskAdapter!!.setOnItemClickLitener(object : MineTaskAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes taskList directly, so it is valid only while the list
                // matches what the adapter shows.
                val orderId = taskList[position]
                val id = orderId.id
                // An order with type "1" and status "1" opens DistributeActivity, type "4" opens
                // the read-only deliver-goods survey, and every other order opens
                // ProcessSurveyActivity. For example, type "1" with status "2" goes to
                // ProcessSurveyActivity.
                if (orderId.orderType == "1" && orderId.orderStatus == "1") {
                    val intent = Intent(context, DistributeActivity::class.java).apply {
                        putExtra("orderId", id.toString() + "")
                    }
                    startActivity(intent)
                } else if (taskList[position].orderType == "4") {
                    val intent = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java).apply {
                        putExtra("orderId", orderId.id.toString() + "")
                        putExtra("contractNo", orderId.contractNo.toString() + "")
                        putExtra("orderStatus", orderId.orderStatus.toString() + "")
                        putExtra("allFollowerNames", orderId.allFollowerNames.toString() + "")
                        putExtra("editOrLook", false)
                    }
                    startActivity(intent)
                } else {
                    val intent = Intent(context, ProcessSurveyActivity::class.java).apply {
                        putExtra("orderId", id.toString() + "")
                        putExtra("orderStatus", orderId.orderStatus + "")
                    }
                    startActivity(intent)
                }
            }
        })
        taskAdapter!!.setOnItemSendAgainListener(object : MineTaskAdapter.OnItemSendAgainListener {

            override fun onItemClick(view: View, position: Int) {
                val orderId = taskList[position]
                // Resending needs the order type as well, so the success callback can choose its
                // destination screen.
                requestSendAgain(orderId.id, orderId.orderType)
            }
        })
        taskAdapter!!.setOnItemOneClickSendListener(object : MineTaskAdapter.OnItemOneClickSendListener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("task", "click")
                val orderId = taskList[position]
                // The order id and the row's salesmanIds are passed; only the id and the current
                // user's id go into the request.
                requestOneClickSend(orderId.id, orderId.salesmanIds)
            }
        })
    }

    private fun requestOneClickSend(orderId: String, salesmanIds: String) {
        val obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(activity!!).getUser().baseToken)
        obj.put("orderId", orderId)
        obj.put("sendUserId", UserDbService.getInstance(activity!!).getUser().getId()!!)
        // 日志中不输出 baseToken
        Logger.d("task", "json:" + JSONObject(obj.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOnClickSend, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                // optString gives an empty string when "result" is missing, so the next screen
                // would receive an empty orderId.
                val result = data.optString("result")//新生成的orderId
                Logger.d("task", "new orderId:" + result)
                // The response can arrive after the fragment has detached. In that case it returns
                // without starting a screen.
                if (activity == null) return
                val intent = Intent(context, DistributeActivity::class.java).apply {
                    putExtra("orderId", result + "")
                    // fromType "3" marks one-click sending; the resend path passes "2".
                    putExtra("orderTypeEnum", "1")
                    putExtra("fromType", "3")
                }
                startActivity(intent)
            }

            override fun onError(meg: String?) {
                Logger.d("task", "error:" + meg)
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }

    private fun requestSendAgain(orderId: String, orderType: String) {
        val obj = JSONObject()
        obj.put("baseToken", UserDbService.getInstance(activity!!).getUser().baseToken)
        obj.put("operatorId", UserDbService.getInstance(activity!!).getUser().getId()!!)
        obj.put("orderId", orderId)
        // 日志中不输出 baseToken
        Logger.d("task", "json:" + JSONObject(obj.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSendAgain, obj.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                val result = data.optString("result")//新生成的orderId
                Logger.d("task", "new orderId:" + result)
                // Type "4" orders go to ShipmentActivity with only the new id. All other types go
                // to DistributeActivity, which also receives the order type.
                if (orderType == "4") {
                    if (activity!=null) {
                        val intent = Intent(activity, ShipmentActivity::class.java).apply {
                            putExtra("orderId", result + "")
                        }
                        startActivity(intent)
                    }
                } else {
                    if (activity!=null) {
                        val intent = Intent(activity, DistributeActivity::class.java).apply {
                            putExtra("orderId", result + "")
                            putExtra("orderTypeEnum", orderType+"")
                            putExtra("fromType", "2")
                        }
                        startActivity(intent)
                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("task", "error:" + meg)
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
            }
        })
    }

    /**
     * The page is raised before the request is sent; onError lowers it again if the request fails.
     */
    override fun onLoadMore() {
        page++
        requestMineTask()
    }

    /**
     * Setting page to 1 makes getTaskSucceed clear the old rows instead of appending to them.
     */
    override fun onRefresh() {
        page = 1
        requestMineTask()
    }

    /**
     * @param maxDate: 日期
     * @param productNo: 产品编号
     * @param productName: 产品名称
     * @param contractNo: 合同号
     */
    fun filterUpdate(salerId: String, followerId: String, factoryId: String, minDate: String, maxDate: String, productNo: String
                     , productName: String, contractNo: String, status: String, filter: String) {
        // The page goes back to 1, so the filtered results replace the current list instead of
        // being added to it.
        this.page = 1
        this.salerId = salerId
        this.followerId = followerId
        this.factoryId = factoryId
        this.minDate = minDate
        this.maxDate = maxDate
        this.productNo = productNo
        this.productName = productName
        this.contractNo = contractNo
        this.filter = filter
        // An empty status means no status filter, which falls back to allstatus, the full status
        // set allowed for the user's role.
        if ("" == status) {
            this.status = allstatus
        } else {
            this.status = status
        }
        requestMineTask()
    }
}
