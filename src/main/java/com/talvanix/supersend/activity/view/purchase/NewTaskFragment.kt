/*
 * Shows a paged list of contracts assigned to the current user, fetched from the contract-list
 * endpoint, and opens a detail screen when a row is tapped. The `type` argument set by newInstance
 * picks both the extra filter fields that requestData sends and which activity a tap opens.
 * Refresh, resume and load-more only change `page` and call requestData. Its success callback
 * clears taskList when page is 1, appends the returned rows and notifies the adapter, which holds
 * the same list instance. initView runs from onActivityCreated, before the first request in
 * onResume, so the adapter and listeners exist by then.
 */
package com.talvanix.supersend.activity.view.purchase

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
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.order.ArrangeProductDetailActivity
import com.talvanix.supersend.adapter.NewTaskAdapter
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.bean.OngoingPurchaseGlobalDistributeBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import kotlinx.android.synthetic.main.fragment_new_task.*

import org.json.JSONObject

class NewTaskFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {
    private var page = 1
    private var size = 10
    /**
     * Shared by reference with NewTaskAdapter, so it is changed in place with clear and addAll and
     * never reassigned; a new list would leave the adapter showing the old rows.
     */
    private var taskList: MutableList<ContractListBean> = mutableListOf()
    /**
     * Overwritten in onCreateView from the arguments, where a missing argument gives an empty
     * string that matches no branch in requestData or the click handler.
     */
    private var type = "1"
    private var gson = Gson()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_new_task, container, false).also {
        type = arguments?.getString("type") ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a detail screen requests again from page 1,
        // which replaces the list.
        page = 1
        requestData()
    }

    private fun initView() {
        swipe_target?.layoutManager = LinearLayoutManager(context)
        // activity!! throws if no activity is attached; this runs from onActivityCreated, where
        // one is.
        val mAdapter = NewTaskAdapter(activity!!,taskList,type)
        swipe_target?.adapter = mAdapter

        swipeToLoadLayout?.setOnRefreshListener(this)
        swipeToLoadLayout?.setOnLoadMoreListener(this)
        // The position indexes straight into taskList, which relies on the adapter drawing its
        // rows from that same list.
        mAdapter.setOnItemClickLitener(object : NewTaskAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                when(type) {
                    "1" -> {
                        val intent = Intent(context, PurchaseNewTaskDetailActivity::class.java)
                        intent.putExtra("contractId", taskList[position].contractId)
                        startActivity(intent)
                    }
                    "2" -> {
                        val intent = Intent(context, ArrangeProductDetailActivity::class.java)
                        intent.putExtra("contractId", taskList[position].contractId)
                        startActivity(intent)
                    }
                    "3" -> {

                    }
                }
            }
        })
    }

    private fun requestData() {
        val userO = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val json = JSONObject()
        json.put("baseToken", userO.baseToken)
        json.put("companyId", userO.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("whetherOrderContract", "1")
        // Types "1" and "2" each add their own filter fields; any other value sends only the
        // common fields above.
        if (type == "1") {
            json.put("operatorStatus", "2")
            json.put("copyOperatorId", userO.id)
            json.put("hostType", "1")
        }
        if (type == "2") {
            json.put("copyProductOperatorStatus", "2,4,14")
            json.put("copyProductOperatorId", userO.id)
        }

        Logger.d("OngoingPurchaseGlobalDistributeFragment", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestContractList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("OngoingPurchaseGlobalDistributeFragment", "data:${data.toString()}")
                    val bean = gson.fromJson(data.toString(), OngoingPurchaseGlobalDistributeBean::class.java)

                    // Page 1 replaces the list and later pages append. For example, a refresh sets
                    // page to 1 and drops the old rows, while a load-more from page 1 asks for
                    // page 2 and adds up to `size` (10) rows at the end.
                    if (page == 1) {
                        taskList.clear()
                    }
                    // A missing result or contractList adds nothing, so the spinners are still
                    // stopped below.
                    taskList.addAll(bean?.result?.contractList ?: mutableListOf())
                    swipe_target?.adapter?.notifyDataSetChanged()

                    swipeToLoadLayout?.isLoadingMore = false
                    swipeToLoadLayout?.isRefreshing = false

                    // The check runs on the merged list, so the empty view shows only when no rows
                    // are left at all, not when a later page comes back empty.
                    if (taskList.size == 0) {
                        llEmptyView?.visibility = View.VISIBLE
                    } else {
                        llEmptyView?.visibility = View.GONE
                    }

                }

                override fun onError(meg: String?) {
                    // Undoes the increment from onLoadMore, so a failed page 3 leaves page at 2
                    // and the next load-more asks for 3 again; page never goes below 1.
                    if (page > 1) page--
                    Logger.d(
                        "OngoingPurchaseGlobalDistributeFragment",
                        "error:$meg"
                    )
                    toast(KeyInterface.ERROR)
                    swipeToLoadLayout?.isLoadingMore = false
                    swipeToLoadLayout?.isRefreshing = false
                }
            })
    }

    override fun onLoadMore() {
        page++
        requestData()
    }

    override fun onRefresh() {
        page = 1
        requestData()
    }

    companion object {

        /**
         * The only place the type argument is set; a fragment built any other way falls back to an
         * empty type in onCreateView.
         */
        fun newInstance(type: String): NewTaskFragment {
            val fragment = NewTaskFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
