/*
 * Shows the user's orders of one order type as a paged list, with pull-to-refresh and load-more,
 * and sends actions on single orders to the server. onRefresh and onLoadMore set the shared page
 * counter and call requestMineTask, which posts the query; on success getTaskSucceed reads that
 * same counter to decide whether to replace or append rows. taskList is the same instance handed
 * to MineTaskAdapter, so it is changed in place and then notifyDataSetChanged is called. Row
 * clicks open a detail screen chosen by orderType, and the two row buttons post a request and open
 * the screen for the order id the server returns.
 */
package com.talvanix.supersend.activity.view.minetask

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
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONObject

class TaskFragment:BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    private var swipeLayout: SwipeToLoadLayout? = null
    private var recycleView: RecyclerView? = null
    private var emptyLayout: LinearLayout? = null
    private var tvEmpty: TextView? = null
    private var btEmpty: Button? = null

    /**
     * One-based page number. onLoadMore raises it and onRefresh resets it to 1, both before the
     * request is sent; getTaskSucceed reads it when the reply arrives.
     */
    private var page = 1
    private var size = 10

    private var taskAdapter: MineTaskAdapter? = null
    /**
     * Read from the arguments in onCreateView, then passed to the adapter and sent as orderType in
     * every list request.
     */
    private var type = ""
    private val gson = Gson()
    /**
     * The adapter holds this same list, so it must be cleared or filled in place and never
     * reassigned.
     */
    private var taskList: MutableList<WithTheTaskBean.ResultBean.OrderListBean> = ArrayList()


    companion object {
        // The type is stored under "orderType", the key onCreateView reads back.
        fun newInstance(orderType: String): TaskFragment {
            val args = Bundle()
            args.putString("orderType", orderType)
            val fragment = TaskFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no argument the type becomes an empty string, and that is what the request sends.
        type = arguments?.getString("orderType") ?: ""

        val view = inflater.inflate(R.layout.layout_mine_task_fragment, container, false)
        initView(view!!)
        requestMineTask(page,size,type)
        return view
    }

    /**
     * The parameters shadow the fields of the same name; onError compares the page parameter with
     * the page field.
     */
    fun requestMineTask(page: Int, size: Int, type: String?){

        // activity!! throws if the fragment is no longer attached when this runs.
        val user = UserDbService.getInstance(activity!!).user

        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("page", page)
        json.put("size", size)

        // Users with rightGlobalDistribute query by companyId; all other users query by their own
        // id, and user.id!! throws if it is null.
        if (user.rightGlobalDistribute) {
            json.put("companyId", user.companyId)
        } else {
            val userId = user.id!!
            json.put("userId", userId)
        }
        json.put("orderType", type)
        json.put("orderStatus", "2,3,4,5,6,7,8,9,10,11")

        // 日志中不输出 baseToken
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("task", "json:${logJson.toString()}")

        val httpUtil = OkHttpUtil()
        httpUtil.postJson(ApiConfig.getOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:${data.toString()}")
                val result = gson.fromJson(data.toString(), WithTheTaskBean::class.java)
                // getTaskSucceed reads the page field, not the page this request was sent for.
                getTaskSucceed(result.result.orderList)
            }

            override fun onError(meg: String?) {
                // Undoes a failed load-more. If the field is 3 and page 3 fails, the field goes
                // back to 2, so the next load-more asks for 3 again. If a refresh has reset the
                // field in the meantime, the check fails and nothing is changed; a failure on page
                // 1 is never rolled back.
                if (page > 1 && this@TaskFragment.page == page) this@TaskFragment.page = page - 1
                Logger.d("task", "error$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                // Both spinners are stopped, since either a refresh or a load-more could have
                // started this request.
                swipeLayout?.isRefreshing = false
                swipeLayout?.isLoadingMore = false
            }
        })


    }
    private fun getTaskSucceed(orderList: List<WithTheTaskBean.ResultBean.OrderListBean>) {

        // Page 1 replaces the list; later pages are appended to it.
        if (page == 1){
            taskList.clear()
        }
        taskList.addAll(orderList)
        taskAdapter?.notifyDataSetChanged()
        swipeLayout?.isRefreshing = false
        swipeLayout?.isLoadingMore = false

        // The empty view depends on the whole list, so an empty later page keeps the rows already
        // shown.
        if (taskList.size == 0) {
            view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
        }
    }

    private fun initView(view: View) {

        recycleView = view.findViewById(R.id.recycle_view)
        swipeLayout = view.findViewById(R.id.swipe_layout)
        emptyLayout = view.findViewById(R.id.llEmptyView)
        tvEmpty = view.findViewById(R.id.tvEmpty)
        btEmpty = view.findViewById(R.id.btEmpty)
        // The button is forced visible here; its click handler is set at the end of initView.
        btEmpty!!.visibility = View.VISIBLE
        tvEmpty!!.text = "您还没派过订单，快去派单吧！"

        recycleView?.layoutManager = LinearLayoutManager(context)
        taskAdapter = MineTaskAdapter(activity!!, taskList, type)
        recycleView?.adapter = taskAdapter
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)

        //item的详情显示 点击view是view 点击事件查 item的position
        taskAdapter!!.setOnItemClickLitener(object :MineTaskAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                // Types "4" and "6" open ProcessSurveyDeliverGoodsActivity with contract, status
                // and follower extras. Every other type opens ProcessSurveyActivity with only the
                // order id.
                if (taskList[position].orderType != "4"&&taskList[position].orderType != "6"){
                    val id = taskList[position].id//点击条目的 订单id
                    val intent = Intent(context, ProcessSurveyActivity::class.java)
                    intent.putExtra("orderId", id.toString())
                    startActivity(intent)
                }else{
                    val taskBean = taskList[position]
                    val intent = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java)
                    intent.putExtra("orderId", "${taskBean.id}")
                    intent.putExtra("contractNo", "${taskBean.contractNo}")
                    intent.putExtra("orderStatus", "${taskBean.orderStatus}")
                    intent.putExtra("allFollowerNames", "${taskBean.allFollowerNames}")
                    // Passed as false on every open from this list.
                    intent.putExtra("editOrLook",false)

                    startActivity(intent)
                }
            }
        })

        //下面两个个事件是小的view 点击事件 根据position 跳转界面\ 做出逻辑
        // 再派一单
        taskAdapter!!.setOnItemSendAgainListener(object :MineTaskAdapter.OnItemSendAgainListener{
            override fun onItemClick(view: View, position: Int) {

                // position indexes taskList directly, so it must match the adapter's rows.
                val taskBean = taskList[position]

                //重新派发
                requestSendAgain(taskBean.id,taskBean.orderType)
            }

        })

        // 一键上线
        taskAdapter!!.setOnItemOneClickSendListener(object :MineTaskAdapter.OnItemOneClickSendListener{
            override fun onItemClick(view: View, position: Int) {
                Logger.d("task","click")

                val taskBean = taskList[position]

                //一键上线
                requestOneClickSend(taskBean.id,taskBean.salesmanIds)
            }

        })

        btEmpty!!.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                val intent = Intent()
                intent.putExtra("showPop", true)
                // Hands result code 22 with showPop set to true back to the calling activity and
                // closes the host activity.
                activity!!.setResult(22, intent)
                activity!!.finish()
            }
        })

    }
    //一键上线
    private fun requestOneClickSend( orderId: String,salesmanId: String) {

        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        json.put("orderId", orderId)
        // The current user's id is sent as the sending user; id!! throws if it is null.
        json.put("sendUserId", UserDbService.getInstance(activity!!).user.id!!)

        // 日志中不输出 baseToken
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("task", "json:${logJson.toString()}")

        val httpUtil = OkHttpUtil()
        httpUtil.postJson(ApiConfig.requestOnClickSend, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:${data.toString()}")
                // optString returns an empty string if "result" is absent, and that empty id would
                // still be passed on.
                val orderId = data.optString("result")//新生成的单子的id
                Logger.d("task", "new orderId:${orderId}")
                // The reply can arrive after the fragment is detached; without this check,
                // startActivity would run with no host.
                if (activity == null) return

                val intent = Intent(context, LargeHomeActivity::class.java)
                intent.putExtra("orderId", orderId.toString())
                // This path always opens the order with orderTypeEnum "1", whatever the original
                // order's type.
                intent.putExtra("orderTypeEnum", "1")
                startActivity(intent)
            }

            override fun onError(meg: String?) {
                Logger.d("task", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })


    }

    //重新派发 再派一单\新建 请求上传到后台  然后跳转的接口
    private fun requestSendAgain( orderId: String,orderType: String) {

        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        // The current user is sent as the operator.
        json.put("operatorId", UserDbService.getInstance(activity!!).user.id!!)
        json.put("orderId", orderId)

        // 日志中不输出 baseToken
        val logJson = JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("task", "json:${logJson.toString()}")

        val httpUtil = OkHttpUtil()
        //重新派单\新建
        httpUtil.postJson(ApiConfig.requestSendAgain, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:${data.toString()}")
                val orderId = data.optString("result")//新生成的单子的id
                Logger.d("task", "new orderId:${orderId}")
                if (activity == null) return

                // Type "4" opens ShipmentActivity with only the new id. Every other type opens
                // LargeHomeActivity with the original type passed as orderTypeEnum.
                if (orderType == "4"){//拿到新生成的单子的id  跳转时候传新生成的单子的
                    val intent = Intent(context,ShipmentActivity::class.java)
                    intent.putExtra("orderId", orderId.toString())
                    startActivity(intent)
                }else{
                    val intent = Intent(context, LargeHomeActivity::class.java)
                    intent.putExtra("orderId", orderId.toString())
                    intent.putExtra("orderTypeEnum", "$orderType")
                    startActivity(intent)
                }

            }

            // Failure only logs and shows a toast; the list and the page counter are left
            // unchanged.
            override fun onError(meg: String?) {
                Logger.d("task", "error:$meg")
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }
        })

    }

    override fun onLoadMore() {
        // Raised before the request is sent; onError in requestMineTask rolls it back if that page
        // fails.
        page++
        requestMineTask(page,size,type)
    }
    override fun onRefresh() {
        // Reset to 1 so that getTaskSucceed clears the old rows when the reply arrives.
        page = 1
        requestMineTask(page,size,type)
    }
}
