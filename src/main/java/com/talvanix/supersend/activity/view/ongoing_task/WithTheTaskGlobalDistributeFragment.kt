/*
 * Shows a paged, pull-to-refresh list of orders fetched from the server for the order type passed
 * in the fragment arguments, narrowed by a search keyword and filter values kept in fields.
 * onCreateView reads the type, wires the views in initView and asks for the first page. Refresh,
 * load-more, setKeyWord and filterUpdate each set page and call requestMineTask, which builds a
 * JSON body from the stored user and the filter fields and posts it. On success the response is
 * parsed with Gson and getTaskSucceed replaces or extends taskList, notifies the adapter and shows
 * or hides the empty view; on error the page counter is stepped back.
 */
package com.talvanix.supersend.activity.view.ongoing_task

import android.annotation.SuppressLint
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
import com.talvanix.supersend.activity.view.minetask.task_manager.TaskManagerActivity
import com.talvanix.supersend.activity.view.with_the_task.WithTheTaskDetailActivity
import com.talvanix.supersend.adapter.WithTheTaskGlobalDistributeRVAdapter
import com.talvanix.supersend.bean.WithTheTaskGlobalBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import java.io.Serializable

import org.json.JSONObject

class WithTheTaskGlobalDistributeFragment : BaseWithTheTaskFragment(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Current page; starts at 1, grows by one per load-more and is reset to 1 by refresh, keyword
     * and filter changes.
     */
    private var page: Int = 1
    private var size: Int = 10
    private var type: String? = null
    private val gson = Gson()
    /**
     * The same list object is handed to the adapter in initView, so it is changed in place and
     * never reassigned.
     */
    private var taskList = mutableListOf<WithTheTaskGlobalBean.ResultBean>()
    private var taskAdapter: WithTheTaskGlobalDistributeRVAdapter? = null
    private var recycleView: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null

    private var emptyLayout: LinearLayout? = null
    private var tvEmpty: TextView? = null
    private var btEmpty: Button? = null


    private var keyWord: String? = ""//关键词
    private var salerId: String? = ""
    private var followerId: String? = ""
    private var factoryId: String? = ""//工厂id
    private var minDate: String? = ""//开始时间
    private var maxDate: String? = ""//结束时间
    private var productNo: String? = ""
    private var productName: String? = ""
    private var contractNo: String? = ""
    /**
     * Statuses sent as orderStatus; allstatus is the default set, and status equal to allstatus
     * means no status filter is active.
     */
    private var status = "3,4"
    private var allstatus = "3,4"

    companion object {
        /**
         * The order type stored here is read back in onCreateView.
         */
        fun newInstance(orderType: String): WithTheTaskGlobalDistributeFragment {
            val args = Bundle()
            args.putString("orderType", orderType)
            val fragment = WithTheTaskGlobalDistributeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        type = arguments?.getString("orderType")
        val view: View =
            inflater.inflate(R.layout.layout_global_distrubute, container, false)
        initView(view)
        // The first request uses the initial page value of 1.
        requestMineTask(page, size, type)
        return view
    }

    @SuppressLint("WrongConstant")
    private fun initView(view: View) {
        recycleView = view.findViewById(R.id.recycler_view)
        swipeLayout = view.findViewById(R.id.swipeToLoadLayout)

        emptyLayout = view.findViewById(R.id.llEmptyView)

        tvEmpty = view.findViewById(R.id.tvEmpty)
        btEmpty = view.findViewById(R.id.btEmpty)

        tvEmpty?.setText("任务还没开始，或者已完成，\n" + "去“任务管理”看看吧~")
        btEmpty?.setText("任务管理")

        btEmpty?.visibility = View.VISIBLE

        btEmpty?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(activity, TaskManagerActivity::class.java)
                // An order type of "1,2,3" opens the task manager with type "3", any other type
                // with "4"; the request code is 22.
                if (type == "1,2,3") {
                    intent.putExtra("type", "3")
                } else {
                    intent.putExtra("type", "4")
                }
                startActivityForResult(intent, 22)
            }
        })
        recycleView?.layoutManager = LinearLayoutManager(context)
        // activity!! throws if the fragment is not attached when the views are built.
        taskAdapter = WithTheTaskGlobalDistributeRVAdapter(activity!!, taskList)
        recycleView?.adapter = taskAdapter
        swipeLayout?.setOnRefreshListener(this)
        swipeLayout?.setOnLoadMoreListener(this)
        taskAdapter!!.setOnItemClickLitener(object :
            WithTheTaskGlobalDistributeRVAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Items whose orderList has fewer than three entries do nothing on click.
                if (taskList[position].orderList.size >= 3) {
                    val intent = Intent(context, WithTheTaskDetailActivity::class.java)
                    intent.putExtra("bean", taskList[position] as Serializable)
                    intent.putExtra("type", type)
                    startActivity(intent)
                }
            }
        })
    }

    private fun requestMineTask(page: Int, size: Int, type: String?) {
        // The first stored user supplies the token, company id and user id; with no stored user no
        // request is made and both loading indicators are stopped.
        val userList = UserDbService.getInstance(MyApplication.getMyApplicationContext()).loadAllUser()
        if (userList.isEmpty()) {
            ToastUtils.showShort(MyApplication.getMyApplicationContext(), "信息已过期，请重新登录");
            swipeLayout?.isRefreshing = false
            swipeLayout?.isLoadingMore = false
            return
        }
        val user7 = userList[0]
        val json = JSONObject()
        json.put("baseToken", user7.baseToken)
        json.put("companyId", user7.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("orderStatus", status)
        json.put("orderType", type)
        // sendUserId is added only for type "1,2,3" with the default status set or status "1". For
        // example, status "3,4" adds it, but status "4" does not.
        if (type == "1,2,3" && (status == allstatus || status == "1")) {
            json.put("sendUserId", user7.id.toString())
        }
        // Filter fields start as empty strings and are sent even when empty. A null type, however,
        // removes orderType from the body, because JSONObject.put drops a key whose value is null.
        json.put("condition", keyWord)
        json.put("salerId", salerId)
        json.put("followerId", followerId)
        json.put("factoryId", factoryId)
        json.put("minDate", minDate)
        json.put("maxDate", maxDate)
        json.put("contractNo", contractNo)
        json.put("productName", productName)
        json.put("productNo", productNo)
        Logger.d("WithTheTaskGlobalDistributeFragment", "json:" + json.toString());
        OkHttpUtil.getInstance()
            .postJson(
                ApiConfig.getOrderbyManager,
                json.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("WithTheTaskGlobalDistributeFragment", "data:" + data.toString());
                        val bean =
                            gson.fromJson(data.toString(), WithTheTaskGlobalBean::class.java)
                        getTaskSucceed(bean)
                    }

                    override fun onError(meg: String?) {
                        // Steps back a failed load-more only if no refresh or filter has reset
                        // page in the meantime. For example, a failed request for page 3 sets page
                        // to 2, so the next load-more asks for page 3 again.
                        if (page > 1 && this@WithTheTaskGlobalDistributeFragment.page == page) this@WithTheTaskGlobalDistributeFragment.page = page - 1
                        Logger.d("WithTheTaskGlobalDistributeFragment", "error" + meg);
                        ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                        swipeLayout?.isRefreshing = false
                        swipeLayout?.isLoadingMore = false
                    }
                })
    }

    /**
     * Uses the page field rather than the page of the returned request to decide between replacing
     * and appending.
     */
    private fun getTaskSucceed(resultBean: WithTheTaskGlobalBean?) {
        swipeLayout?.isRefreshing = false
        swipeLayout?.isLoadingMore = false
        // Page 1 starts the list afresh, while later pages are appended to what is already shown.
        if (page == 1) {
            taskList.clear()
        }
        if (resultBean?.result != null) {
            taskList.addAll(resultBean.result!!)
        } else {
            // A missing result clears the whole list, even on a later page.
            taskList.clear()
        }
        taskAdapter?.notifyDataSetChanged()
        // Looks the view up again so nothing is touched if the callback arrives after the view is
        // gone.
        if (view?.findViewById<LinearLayout>(R.id.llEmptyView) != null) {
            if (taskList.size == 0) {
                view!!.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.GONE
            }
        }
    }

    /**
     * A new keyword restarts at page 1 and keeps the other filter values.
     */
    override fun setKeyWord(key: String) {
        page = 1
        keyWord = key
        requestMineTask(page, size, type)
    }

    override fun filterUpdate(
        salerId: String, followerId: String, factoryId: String,
        minDate: String, maxDate: String, productNo: String, productName: String,
        contractNo: String, status: String, filter: String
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
        // The filter argument replaces any keyword set earlier by setKeyWord.
        this.keyWord = filter
        // An empty status falls back to the default set "3,4".
        if (status == "") {
            this.status = allstatus
        } else {
            this.status = status
        }
        requestMineTask(page, size, type)
    }

    override fun onLoadMore() {
        // The page is raised before the request, and onError lowers it again if the request fails.
        page += 1
        requestMineTask(page, size, type)
    }

    override fun onRefresh() {
        page = 1
        requestMineTask(page, size, type)
    }
}
