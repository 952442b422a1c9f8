/*
 * Shows a paged, pull-to-refresh list of contracts fetched from the contract-list endpoint,
 * narrowed by operator status and user-chosen criteria. Refresh, load-more, keyword and filter
 * changes each set the page counter and the criteria fields, then call requestData. requestData
 * builds a JSON body from the first stored user and those fields and posts it. On success, page 1
 * replaces the shared taskList, later pages append to it, and the adapter is notified. Tapping a
 * row opens the contract detail with an editability flag derived from that row's id lists.
 */
package com.talvanix.supersend.activity.view.ongoing_task

import android.content.Context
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
import com.talvanix.supersend.activity.view.minetask.MineTaskActivity
import com.talvanix.supersend.activity.view.purchase.ProcessSurveyPurchaseDetailActivity
import com.talvanix.supersend.adapter.OngoingPurchaseGlobalAdapter
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.bean.OngoingPurchaseGlobalDistributeBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONObject

/**
 * Serves both as the base fragment's filter and keyword hook and as the swipe layout's refresh and
 * load-more listener; every one of these paths ends in requestData.
 */
class OngoingPurchaseGlobalDistributeFragment : BaseWithTheTaskFragment(), OnLoadMoreListener, OnRefreshListener {



    private var taskAdapter: OngoingPurchaseGlobalAdapter? = null
    /**
     * One-based page sent with each request: reset to 1 for a fresh list, raised by onLoadMore,
     * lowered again by onError when above 1.
     */
    private var page = 1
    private var size = 10
    private var ongoingType = ""
    private var filter = ""
    private var salesmanId = ""
    private var copyOperatorId = ""
    private var minDate = ""
    private var maxDate = ""
    private var productNo = ""
    private var productName = ""
    private var contractNo = ""
    /**
     * Sent as operatorStatus; allstatus keeps the default so filterUpdate can restore it when it
     * is given an empty status.
     */
    private var status = "3,4,12"
    private var allstatus = "3,4,12"
    /**
     * Mutated in place with clear and addAll and never reassigned, because the adapter was
     * constructed with this instance.
     */
    private var taskList = ArrayList<ContractListBean>()
    private var gson = Gson()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            ongoingType = it.getString("ongoingType") ?: ""
        }
        return inflater.inflate(R.layout.layout_ongoing_purchase_global, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?){
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData()
    }

    private fun requestData(){
        // Only the first stored user supplies the token, company and id for the request.
        val listuser = UserDbService.getInstance(MyApplication.getMyApplicationContext()).loadAllUser()
        // With no stored user no request is sent, the spinners stop and the list keeps whatever it held.
        if (listuser.isEmpty()) {
            view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
            view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
            return
        }
        var user = listuser[0]
        var json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        json.put("page",page)
        json.put("size",size)
        json.put("filter",filter)
        // Users with rightGlobalDistribute send the copyOperatorId chosen in the filter, which
        // stays empty until filterUpdate sets it; everyone else is limited to their own id.
        if (user.rightGlobalDistribute){
            json.put("copyOperatorId",this.copyOperatorId)
        } else{
            json.put("copyOperatorId",user.id)
        }
        json.put("minDate",minDate)
        json.put("maxDate",maxDate)
        json.put("contractNo",contractNo)
        json.put("productName",productName)
        json.put("productNo",productNo)
        json.put("hostType","1,2")
        json.put("operatorStatus",status)
        // the token is masked so it never reaches the log
        Logger.d("OngoingPurchaseGlobalDistributeFragment","json:${JSONObject(json.toString()).apply { put("baseToken", "***") }}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("OngoingPurchaseGlobalDistributeFragment","data:${data.toString()}")
                var bean = gson.fromJson(data.toString(),OngoingPurchaseGlobalDistributeBean::class.java)
                // A first page replaces the list: a refresh after three pages of 10 clears 30 rows
                // and adds at most 10.
                if (page == 1){
                    this@OngoingPurchaseGlobalDistributeFragment.taskList.clear()
                }
                // A missing result or contractList adds nothing, but the spinners below still stop
                // and the empty view is still updated.
                if (bean?.result?.contractList != null){
                    this@OngoingPurchaseGlobalDistributeFragment.taskList.addAll(bean!!.result!!.contractList!!)
                }
                this@OngoingPurchaseGlobalDistributeFragment.taskAdapter?.notifyDataSetChanged()
                //swipeLoadMore
                this@OngoingPurchaseGlobalDistributeFragment.view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                this@OngoingPurchaseGlobalDistributeFragment.view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)

                // The check uses the whole merged list, so an empty later page keeps the earlier
                // rows visible and the empty view hidden.
                if (taskList.size == 0) this@OngoingPurchaseGlobalDistributeFragment.view!!.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility =
                    View.VISIBLE
                else this@OngoingPurchaseGlobalDistributeFragment.view!!.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility =
                    View.GONE


            }

            override fun onError(meg: String?) {
                // Undoes the increment from onLoadMore, so a failed load of page 3 leaves page at
                // 2 and the next load-more asks for page 3 again.
                if (page > 1) page--
                Logger.d("OngoingPurchaseGlobalDistributeFragment","error:$meg")
                toast(KeyInterface.ERROR)
                this@OngoingPurchaseGlobalDistributeFragment.view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                this@OngoingPurchaseGlobalDistributeFragment.view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
            }
        })
    }

    private fun initView(){
        // Empty-state text says the task has not started or is already finished and points to task
        // management; the button below opens it.
        this.view!!.findViewById<TextView>(R.id.tvEmpty)?.text = "任务还没开始，或者已完成，\n去“任务管理”看看吧~"
        this.view!!.findViewById<Button>(R.id.btEmpty)?.text = "任务管理"
        this.view!!.findViewById<Button>(R.id.btEmpty)?.visibility = View.VISIBLE
        this.view!!.findViewById<Button>(R.id.btEmpty)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@OngoingPurchaseGlobalDistributeFragment.activity, MineTaskActivity::class.java)
                // Opens MineTaskActivity with type "2" under request code 22.
                intent.putExtra("type","2")
                startActivityForResult(intent,22)
            }
        })
        this.view!!.findViewById<RecyclerView>(R.id.swipe_target)?.layoutManager = LinearLayoutManager(this.context)
        this.taskAdapter = OngoingPurchaseGlobalAdapter(this.activity!! as Context,this.taskList)
        this.view!!.findViewById<RecyclerView>(R.id.swipe_target)?.adapter = taskAdapter
        this.view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setOnRefreshListener(this)
        this.view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setOnLoadMoreListener(this)
        this.taskAdapter!!.setOnItemClickLitener(object : OngoingPurchaseGlobalAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val contractBean = taskList[position]
                // This id comes from getUser(), not from the loadAllUser() list that requestData
                // reads.
                val id = UserDbService.getInstance(activity!!).getUser().getId().toString()

                // For contractType "1" editability comes from copyOperatorId, for other types from
                // operatorId. In both cases the current user's id must be one whole id in that list.
                val isEditable = if (contractBean.contractType == "1") {
                    // Splitting on runs of non-digits turns "12,345" into ["12","345"], so id "45"
                    // does not match while "345" does.
                    contractBean.copyOperatorId.split(Regex("\\D+")).contains(id)
                } else {
                    contractBean.operatorId.split(Regex("\\D+")).contains(id)
                }

                val intent = Intent(this@OngoingPurchaseGlobalDistributeFragment.activity, ProcessSurveyPurchaseDetailActivity::class.java)
                intent.putExtra("contractId",taskList[position].contractId)
                intent.putExtra("isEditable",isEditable)
                startActivity(intent)
            }
        })
    }

    /**
     * Resets to page 1 and replaces every stored criterion at once, so a criterion left out of a
     * call is cleared.
     */
    override fun filterUpdate(
        salerId: String,
        copyOperatorId: String,
        factoryId: String,
        minDate: String,
        maxDate: String,
        productNo: String,
        productName: String,
        contractNo: String,
        status: String,
        filter: String
    ) {
        this.page = 1
        this.salesmanId = salerId
        this.copyOperatorId = copyOperatorId
        this.minDate = minDate
        this.maxDate = maxDate
        this.productNo = productNo
        this.productName = productName
        this.contractNo = contractNo
        this.filter = filter
        // An empty status means all default statuses: "" becomes "3,4,12", while "4" narrows the
        // request to status 4 alone.
        if(status == "") {
            this.status = allstatus
        }else{
            this.status = status
        }
        requestData()
    }

    /**
     * Replaces only the keyword and keeps the other criteria, then reloads from page 1.
     */
    override fun setKeyWord(key: String) {
        this.filter = key
        this.page = 1
        requestData()
    }

    override fun onLoadMore() {
        // Raised before the request, so the request asks for the next page; onError lowers it
        // again when the request fails.
        this.page++
        requestData()

    }

    companion object{
        /**
         * Passes ongoingType through the arguments Bundle, which onCreateView reads back and turns
         * into "" when it is missing.
         */
        fun newInstance(ongoingType: String): OngoingPurchaseGlobalDistributeFragment {
            val fragment = OngoingPurchaseGlobalDistributeFragment()
            val args = Bundle()
            args.putString("ongoingType", ongoingType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onRefresh() {
        // A refresh always starts over from page 1, so the success handler clears the list before
        // adding the new rows.
        this.page = 1
        requestData()
    }
}
