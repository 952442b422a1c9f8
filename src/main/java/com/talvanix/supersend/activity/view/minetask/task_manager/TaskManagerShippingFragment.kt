/*
 * A fragment that shows a paged, pull-to-refresh list of orders from a server, with filter fields
 * and a two-way date sort. The fields hold the current query. requestMineTask builds a JSON body
 * from them and the stored user, then posts it. getTaskSucceed either replaces or extends
 * taskList, which the adapter shares by reference. Refresh, filter changes and sort taps reset
 * page to 1 before asking again, while load-more raises it. Tapping a row opens a detail screen
 * chosen by the row's orderType, and two row actions post to other endpoints and then open a
 * screen for the returned order id.
 */
package com.talvanix.supersend.activity.view.minetask.task_manager

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.distribute.LargeHomeActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.adapter.TaskManagerShippingAdapter
import com.talvanix.supersend.bean.WithTheTaskBean
import com.talvanix.supersend.bean.WithTheTaskBean.ResultBean.OrderListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.CheckableImageView
import org.json.JSONObject

/**
 * The fragment is its own refresh and load-more listener; initView registers it on the
 * SwipeToLoadLayout.
 */
class TaskManagerShippingFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {
    private var taskAdapter: TaskManagerShippingAdapter? = null
    /**
     * One-based page number sent to the server. A value of 1 makes getTaskSucceed replace the
     * list; higher values append to it.
     */
    private var page = 1
    /**
     * Number of rows asked for per page.
     */
    private var size = 10
    /**
     * Free-text condition, sent under the key "condition".
     */
    private var filter: String = ""
    private var custom = ""
    private var shipmentType = ""
    /**
     * Sent as orderType and also handed to the adapter when it is created. Reassigning this field
     * later does not change the string already passed to the adapter.
     */
    private var orderType = "4,5,6"
    private var whetherArrival = ""

    private val gson = Gson()

    /**
     * The same list object is given to the adapter, so it is only changed in place with clear and
     * addAll, never replaced, and each change is followed by notifyDataSetChanged.
     */
    private var taskList: MutableList<OrderListBean> = ArrayList<OrderListBean>()
    private var minDate = ""
    private var maxDate = ""
    private var productNo = ""
    private var productName = ""
    private var contractNo = ""
    private var salerId = ""
    private var followerId = ""
    private var factoryId = ""

    /**
     * Sent as orderStatus. filterUpdate sets it back to allstatus when given an empty status.
     */
    private var status = "2,3,4,5,6,7,8,9,10,11,16,17"
    /**
     * Fallback status list that filterUpdate uses when no status is chosen.
     */
    private var allstatus = "2,3,4,5,6,7,8,9,10,11,16,17"
    /**
     * Sent as listShow. It stays "1" unless the fragment's arguments carry a "listShow" string.
     */
    private var listShow = "1"
    // 重写onCreateView方法，用于创建Fragment的视图
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 获取Fragment的参数，如果存在就更新listShow的值
        val _listShow:String? = arguments?.getString("listShow")
        // Only a non-null argument replaces the default, so the no-argument newInstance leaves
        // listShow at "1".
        _listShow?.let {
            listShow = it
        }
        // 使用inflater加载Fragment的发货订单管理布局，并返回视图
        return inflater.inflate(R.layout.layout_shipping_order_manager, container, false)
    }

    // 重写onActivityCreated方法，用于Fragment与Activity建立关联之后调用
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // initView runs before the first request, so the adapter and swipe listeners exist when
        // the response is bound.
        super.onActivityCreated(savedInstanceState)
        // 初始化视图
        initView()
        // 请求任务列表
        requestMineTask()
    }

    /**
     * Only stores the condition and does not request. The new value takes effect on the next
     * requestMineTask.
     */
    fun setFilter(filter: String) {
        this.filter = filter
    }

    /**
     * Builds the request from the current fields and posts it. Callers must set page first: 1 for
     * a fresh list, or the next number for load-more.
     */
    fun requestMineTask() {
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val json = JSONObject()
        json.put("baseToken", if (user?.baseToken != null) user.baseToken else "")
        json.put("page", page)
        json.put("size", size)
        json.put("condition", filter)
        //拥有全局派单权限时按公司查询
        if (user.rightGlobalDistribute) {
            json.put("companyId", if (user?.companyId != null) user.companyId else "")
        } else {
            json.put("userId", if (user?.id != null) user.id else "")
        }
        json.put("orderType", orderType)
        json.put("whetherArrival", whetherArrival)
        json.put("orderStatus", status)
        json.put("salerId", salerId)
        json.put("followerId", followerId)
        json.put("factoryId", factoryId)
        json.put("minDate", minDate)
        json.put("maxDate", maxDate)
        json.put("contractNo", contractNo)
        json.put("productName", productName)
        json.put("productNo", productNo)
        json.put("customerName", custom)
        json.put("shippingProductType", shipmentType)
        // Chooses sendDateSort. If order-time sort is selected, a checked arrow gives "2" and an
        // unchecked one gives "1". If operator-time sort is active, the value is "". A missing
        // view counts as selected or checked, so missing views give "2".
        if (requireView().findViewById<View?>(R.id.tvSortOrderTime) == null || requireView().findViewById<TextView>(R.id.tvSortOrderTime).isSelected()) {
            if (requireView().findViewById<View?>(R.id.ivSortOrderArrow) == null || requireView().findViewById<CheckableImageView>(R.id.ivSortOrderArrow).isChecked) {
                json.put("sendDateSort", "2")
            } else {
                json.put("sendDateSort", "1")
            }
        } else {
            json.put("sendDateSort", "")
        }
        json.put("listShow", listShow)
        Logger.d("task", "json:" + json)
        OkHttpUtil.instance.postJson(ApiConfig.getOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data)
                val taskResultBean = gson.fromJson(data.toString(), WithTheTaskBean::class.java)
                // Parses the whole response into WithTheTaskBean and passes result.orderList on to
                // getTaskSucceed.
                getTaskSucceed(taskResultBean.result.orderList)
            }

            override fun onError(meg: String?) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. For example, a failed page 3 sets page back to 2; page 1 stays 1.
                if (page > 1) page--
                Logger.d("task", "error" + meg)
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                // The view can be gone by the time the callback runs; in that case only the toast
                // is shown.
                if (view == null) {
                    return
                }
                // Both the refresh and the load-more indicators are stopped, because the failed
                // request could have come from either gesture.
                if (requireView().findViewById<View?>(R.id.swipeToLoadLayout) != null) {
                    requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setRefreshing(false)
                }
                if (requireView().findViewById<View?>(R.id.swipeToLoadLayout) != null) {
                    requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setLoadingMore(false)
                }
            }
        })
    }

    /**
     * Binds one page of results. It returns early if the view no longer exists, so a late response
     * does not touch the list.
     */
    private fun getTaskSucceed(orderList: List<OrderListBean>) {
        if (view == null) {
            return
        }
        // Page 1 comes from refresh, a filter change or a sort change, so the old rows are
        // dropped. Later pages are appended.
        if (page == 1) {
            taskList.clear()
        }
        taskList.addAll(orderList)
        if (taskAdapter != null) {
            taskAdapter!!.notifyDataSetChanged()
        }
        if (requireView().findViewById<View?>(R.id.swipeToLoadLayout) != null) {
            requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setRefreshing(false)
        }
        if (requireView().findViewById<View?>(R.id.swipeToLoadLayout) != null) {
            requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setLoadingMore(false)
        }
        // The empty view depends on the total list, not on this page. A load-more that returns no
        // rows keeps the existing rows visible.
        if (requireView().findViewById<View?>(R.id.llEmptyView) != null) {
            if (taskList.size == 0) {
                requireView().findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.GONE
            }
        }
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tvEmpty).text = "您还没派过订单，快去派单吧！"
        // Operator-time sort is selected at start, so the first request sends an empty
        // sendDateSort.
        requireView().findViewById<TextView>(R.id.tvSortOperatorTime).isSelected = true
        // Switching to operator-time sort deselects the order-time controls and reloads from page
        // 1.
        requireView().findViewById<TextView>(R.id.tvSortOperatorTime).click {
            requireView().findViewById<TextView>(R.id.tvSortOperatorTime).isSelected = true
            requireView().findViewById<TextView>(R.id.tvSortOrderTime).isSelected = false
            requireView().findViewById<CheckableImageView>(R.id.ivSortOrderArrow).isSelected = false
            page = 1
            requestMineTask()
        }
        // The first tap only selects order-time sort and keeps the arrow's checked state. A tap
        // while it is already selected flips the arrow. For example: selected and checked, then a
        // tap leaves it unchecked, and the request sends "1".
        requireView().findViewById<RelativeLayout>(R.id.sortOrderTimeLayout).click {
            if (requireView().findViewById<TextView>(R.id.tvSortOrderTime).isSelected) {
                requireView().findViewById<TextView>(R.id.tvSortOperatorTime).isSelected = false
                requireView().findViewById<TextView>(R.id.tvSortOrderTime).isSelected = true
                requireView().findViewById<CheckableImageView>(R.id.ivSortOrderArrow).isSelected = true
                requireView().findViewById<CheckableImageView>(R.id.ivSortOrderArrow).isChecked =
                    !requireView().findViewById<CheckableImageView>(R.id.ivSortOrderArrow).isChecked
                page = 1
                requestMineTask()
            } else {
                requireView().findViewById<TextView>(R.id.tvSortOperatorTime).isSelected = false
                requireView().findViewById<TextView>(R.id.tvSortOrderTime).isSelected = true
                requireView().findViewById<CheckableImageView>(R.id.ivSortOrderArrow).isSelected = true
                page = 1
                requestMineTask()
            }
        }
        // The swipe_target view is cast to RecyclerView to give it a vertical linear layout.
        if (requireView().findViewById<View?>(R.id.swipe_target) != null) {
            (requireView().findViewById<View?>(R.id.swipe_target) as RecyclerView)
                .setLayoutManager(LinearLayoutManager(context))
        }

        // The adapter receives taskList itself, so getTaskSucceed's in-place changes are what it
        // displays.
        taskAdapter = TaskManagerShippingAdapter(requireActivity(), taskList, orderType)
        if (requireView().findViewById<View?>(R.id.swipe_target) != null) {
            (requireView().findViewById<View?>(R.id.swipe_target) as RecyclerView).setAdapter(taskAdapter)
        }

        // Registers this fragment, so pulling down calls onRefresh and pulling up calls
        // onLoadMore.
        if (requireView().findViewById<View?>(R.id.swipeToLoadLayout) != null) {
            (requireView().findViewById<View?>(R.id.swipeToLoadLayout) as SwipeToLoadLayout)
                .setOnRefreshListener(this)
        }
        if (requireView().findViewById<View?>(R.id.swipeToLoadLayout) != null) {
            (requireView().findViewById<View?>(R.id.swipeToLoadLayout) as SwipeToLoadLayout)
                .setOnLoadMoreListener(this)
        }
        //按订单类型进入对应的详情页面
        taskAdapter!!.setOnItemClickLitener(object : TaskManagerShippingAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Types "4" and "6" open ProcessSurveyDeliverGoodsActivity, type "5" opens the
                // same screen marked as a return, and any other type opens ProcessSurveyActivity
                // with only the order id.
                if (taskList[position].orderType == "4" ||
                    taskList[position].orderType == "6") {
                    //点击订单进入发货详情页面
                    val bean: OrderListBean = taskList[position]

                    val intent = Intent(
                        this@TaskManagerShippingFragment.requireContext(),
                        ProcessSurveyDeliverGoodsActivity::class.java
                    )
                    // Prefixing with "" turns each value into a string. A null value becomes the
                    // text "null".
                    intent.putExtra("orderId", "" + bean.id)
                    intent.putExtra("contractNo", "" + bean.contractNo)
                    intent.putExtra("orderStatus", "" + bean.orderStatus)
                    intent.putExtra("allFollowerNames", "" + bean.allFollowerNames)
                    // Every row tap opens the detail screen with editOrLook set to false.
                    intent.putExtra("editOrLook", false)
                    intent.putExtra("orderType", taskList[position].orderType)
                    startActivity(intent)

                } else if (taskList[position].orderType == "5") {
                    //点击退货订单进入
                    val bean: OrderListBean = taskList[position]

                    val intent = Intent(
                        this@TaskManagerShippingFragment.requireContext(),
                        ProcessSurveyDeliverGoodsActivity::class.java
                    )
                    intent.putExtra("orderId", "" + bean.id)
                    intent.putExtra("contractNo","" + bean.contractNo)
                    intent.putExtra("orderStatus","" + bean.orderStatus)
                    intent.putExtra("allFollowerNames","" + bean.allFollowerNames)
                    intent.putExtra("editOrLook", false)

                    // This extra is the only difference from the type "4" and "6" branch.
                    intent.putExtra("isReturnProduct", true)

                    intent.putExtra("orderType", taskList[position].orderType)
                    startActivity(intent)
                } else {
                    //点击正常订单进入
                    val orderId = taskList[position].id

                    val intent = Intent(
                        this@TaskManagerShippingFragment.requireContext(),
                        ProcessSurveyActivity::class.java
                    )
                    intent.putExtra("orderId", "" + orderId)
                    startActivity(intent)
                }
            }
        })
        // The row's resend action posts the row's id and type to requestSendAgain.
        taskAdapter!!.setOnItemSendAgainListener(object : TaskManagerShippingAdapter.OnItemSendAgainListener {
            override fun onItemClick(view: View, position: Int) {
                val orderListBean: OrderListBean = taskList.get(position)
                //点击新建订单
                requestSendAgain(orderListBean.id,orderListBean.orderType)
            }
        })
        // The row's one-click-send action posts that row's id through requestOneClickSend.
        taskAdapter!!.setOnItemOneClickSendListener(object : TaskManagerShippingAdapter.OnItemOneClickSendListener {
            override fun onItemClick(view: View, position: Int) {
                Logger.d("task", "click")
                val orderListBean: OrderListBean = taskList.get(position)
                //点击新建订单
                requestOneClickSend(orderListBean.id,orderListBean.salesmanIds)
            }
        })
    }

    /**
     * Posts the order id and the current user's id as sendUserId. On success it opens
     * LargeHomeActivity with the new order id read from "result" and orderTypeEnum "1".
     */
    private fun requestOneClickSend(orderId: String, dispatchIds: String) {
        val json = JSONObject()
        json.put(
            "baseToken",
            UserDbService.getInstance(requireActivity()).user.getBaseToken()
        )
        json.put("orderId",orderId)
        json.put("sendUserId", UserDbService.getInstance(requireActivity()).user.id)
        Logger.d("task", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestOnClickSend,  json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                // optString returns "" when "result" is absent, so the next screen then gets an
                // empty orderId.
                val orderid: String = data.optString("result")
                Logger.d("task", "new orderId:$orderid")
                // requireContext throws once the fragment is detached, so navigation is skipped if
                // there is no activity.
                if (activity == null) return
                val intent = Intent(
                    this@TaskManagerShippingFragment.requireContext(),
                    LargeHomeActivity::class.java
                )
                intent.putExtra("orderId", "$orderid")
                val orderTypeEnum = "1"
                intent.putExtra("orderTypeEnum", "$orderTypeEnum")
                startActivity(intent)
            }

            override fun onError(meg: String?) {
                Logger.d("task", "error:$meg")
                ToastUtils.showShort(
                    MyApplication.myApplicationContext,
                    KeyInterface.ERROR
                )
            }
        })
    }

    /**
     * Posts the operator id and the order id. On success only type "4" leads anywhere, to
     * ShipmentActivity with the returned id; other types get the server call but no new screen.
     */
    private fun requestSendAgain(orderId: String,ordertype: String) {
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val json = JSONObject()
        json.put(
            "baseToken",
            user.getBaseToken()
        )
        json.put("operatorId", user.id)
        json.put("orderId", orderId)
        Logger.d("task", "json:" + json.toString())
        OkHttpUtil().postJson(ApiConfig.requestSendAgain,  json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                val orderid: String = data.optString("result")
                Logger.d("task", "new orderId:$orderid")
                // The type check uses the ordertype captured from the tapped row, not the
                // fragment's orderType filter.
                if ("4" == ordertype && activity != null) {
                    val intent = Intent(
                        this@TaskManagerShippingFragment.requireContext(),
                        ShipmentActivity::class.java
                    )
                    intent.putExtra("orderId", "$orderid")
                    startActivity(intent)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("task", "error:$meg")
                ToastUtils.showShort(
                    MyApplication.myApplicationContext,
                    KeyInterface.ERROR
                )
            }
        })
    }

    /**
     * Requests the next page. On failure, onError sets page back to its previous value.
     */
    override fun onLoadMore() {
        page++
        requestMineTask()
    }

    /**
     * Restarts from page 1, which clears the list when the response arrives.
     */
    override fun onRefresh() {
        page = 1
        requestMineTask()
    }

    /**
     * Replaces every filter field at once and reloads from page 1. Parameters the caller leaves
     * empty are sent as empty strings.
     */
    fun filterUpdate(saleId: String, followerId: String, factoryId: String, minDate: String, maxDate: String, productNo: String, productName: String, contractNo: String, status: String, filter: String, custom: String, shipmentType: String, orderType: String, whetherArrival: String) {
        page = 1
        salerId = saleId
        this.followerId = followerId
        this.factoryId = factoryId
        this.minDate = minDate
        this.maxDate = maxDate
        this.productNo = productNo
        this.productName = productName
        this.contractNo = contractNo
        this.filter = filter
        this.custom = custom
        this.shipmentType =shipmentType
        this.orderType =orderType
        this.whetherArrival =whetherArrival
        //默认选择全部
        if (status == "") {
            this.status = allstatus
        } else {
            this.status = status
        }
        requestMineTask()
    }

    companion object {
        /**
         * Creates the fragment with empty arguments, so listShow keeps its default "1".
         */
        fun newInstance(): TaskManagerShippingFragment {
            val args = Bundle()
            val fragment = TaskManagerShippingFragment()
            fragment.arguments = args
            return fragment
        }
        // 定义方法newInstance，用于创建TaskManagerShippingFragment的实例
        fun newInstance(listShow: String): TaskManagerShippingFragment {
            // 创建一个Bundle对象，用于传递参数
            val args = Bundle()
            // 将listShow作为参数，添加到Bundle中
            args.putString("listShow", listShow)
            // 创建一个TaskManagerShippingFragment对象
            val fragment = TaskManagerShippingFragment()
            // 将Bundle设置为fragment的参数
            fragment.arguments = args
            // 返回fragment
            return fragment
        }
    }
}
