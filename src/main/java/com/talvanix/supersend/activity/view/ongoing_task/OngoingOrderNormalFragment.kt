/*
 * Shows a paged, pull-to-refresh list of contracts fetched from the contract-list endpoint, with
 * an empty-state button that opens task management. Once the activity is created, the views are
 * wired and the first page is requested. Refresh, load-more, keyword and filter callbacks change
 * the paging and filter fields, then call the same request method again. On success, the shared
 * task list is cleared when on page 1, the results are appended, and the adapter is notified; the
 * adapter holds that same list instance. On failure, the page counter is rolled back so a later
 * load-more retries that page.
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
import com.talvanix.supersend.activity.view.order.ProcessSurveyOrderDetailActivity
import com.talvanix.supersend.adapter.OngoingOrderNormaladapter
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.bean.OngoingPurchaseGlobalDistributeBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import kotlinx.android.synthetic.main.layout_ongoing_order_normal.view.*

import org.json.JSONObject

//全球分销在途订单
class OngoingOrderNormalFragment:BaseWithTheTaskFragment(),OnLoadMoreListener, OnRefreshListener{
    companion object {
        /**
         * Builds the fragment with the given type stored in its arguments bundle under the key
         * "ongoingType".
         */
        fun newInstance(ongoingType: String): OngoingOrderNormalFragment {
            var bundle=Bundle()
            bundle.putString("ongoingType",ongoingType)
            var fragment=OngoingOrderNormalFragment()
            fragment.arguments=bundle
            return fragment
        }
    }
    /**
     * Pages start at 1; a request for page 1 replaces the list instead of appending to it.
     */
    private var page=1
    private var size=10
    private var filter="" //关键词搜索
    private var salesmanId="" //业务员id
    private var minDate="" //时间筛选min
    private var maxDate="" //时间筛选max
    private var productNo="" //商品编号
    private var productName="" //商品名称
    private var contractNo="" //合同编号
    /**
     * A comma-separated set of operator statuses, sent as operatorStatus; allstatus keeps the
     * default so filterUpdate can restore it.
     */
    private var status="2,3,4,12,13"
    private var allstatus="2,3,4,12,13"
    private var gson: Gson = Gson()
    /**
     * The adapter created in initView holds this same list, which is cleared and refilled in place
     * and never reassigned, so the adapter always shows current data.
     */
    private var taskList: MutableList<ContractListBean> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(R.layout.layout_ongoing_order_normal,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView reads views from the fragment's view, which exists only after onCreateView, and
        // it must run before requestData, whose callback updates those views.
        initView()
        requestData()
    }
    //请求网络数据
    private fun requestData() {
        // Needs an attached activity; the stored user supplies the token, the company id and the
        // salesman id sent with every request.
        var user= UserDbService.getInstance(activity!!).user
        var json=JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        json.put("salesmanId",user.id)
        json.put("page",page)
        json.put("size",size)
        json.put("filter",filter)
        json.put("minDate",minDate)
        json.put("maxDate",maxDate)
        json.put("productNo",productNo)
        json.put("productName",productName)
        json.put("contractNo",contractNo)
        json.put("hostType","1")
        json.put("operatorStatus",status)
        //日志中不输出token
        val logJson=JSONObject(json.toString())
        logJson.remove("baseToken")
        Logger.d("OngoingPurchaseGlobalDistributeFragment","json:"+logJson.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestContractList,json.toString(),object:
                OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("OngoingPurchaseGlobalDistributeFragment","data:"+data.toString())
                var bean=gson.fromJson(data.toString(),OngoingPurchaseGlobalDistributeBean::class.java)
                // Example: after a refresh, page is 1 and the old rows are dropped; on load-more,
                // page is 2 and up to 10 new rows are appended after the first ten.
                if (page==1){
                    taskList.clear()
                }
                if (bean?.result?.contractList!=null){
                    taskList.addAll(bean.result.contractList)
                }
                // The response can arrive after the view is destroyed; then the list is still
                // updated, but no views are touched.
                val view=this@OngoingOrderNormalFragment.view ?: return
                if (view!!.swipe_target?.adapter!=null){
                    view!!.swipe_target?.adapter?.notifyDataSetChanged()
                }
                if (view!!.swipeToLoadLayout!=null){
                    view!!.swipeToLoadLayout.isLoadingMore=false
                    view!!.swipeToLoadLayout.isRefreshing=false
                }
                if (view!!.llEmptyView!=null){
                    // The empty view depends on the total list size, so a load-more that returns
                    // no rows keeps the existing rows visible.
                    if (taskList.size==0){
                        view!!.llEmptyView.visibility= View.VISIBLE
                    }else{
                        view!!.llEmptyView.visibility= View.GONE
                    }
                }
            }

            override fun onError(meg: String?) {
                // Undoes the increment from onLoadMore so the failed page is requested again; for
                // example, page goes from 2 to 3, the call fails, and page returns to 2, while
                // page 1 stays 1.
                if (page>1) page--
                Logger.d("OngoingPurchaseGlobalDistributeFragment","error:"+meg)
                toast(KeyInterface.ERROR)
                val view=this@OngoingOrderNormalFragment.view ?: return
                if (view!!.swipeToLoadLayout!=null){
                    view!!.swipeToLoadLayout.isLoadingMore=false
                    view!!.swipeToLoadLayout.isRefreshing=false
                }
            }
        })
    }

    private fun initView() {
        //设置空视图
        if (view!!.tvEmpty!=null){
            view!!.tvEmpty.text="任务还没开始，或者已完成，\n去“任务管理”看看吧~"
        }
        if (view!!.btEmpty!=null){
            view!!.btEmpty.text="任务管理"
        }
        if (view!!.btEmpty!=null){
            view!!.btEmpty.visibility=View.VISIBLE
        }
        view!!.btEmpty?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {//任务管理
                var intent=Intent(activity,TaskManagerActivity::class.java)
                intent.putExtra("type","1")
                startActivityForResult(intent,22)
            }
        })
        if (view!!.swipe_target!=null){
            view!!.swipe_target.layoutManager=LinearLayoutManager(context)
        }
        // context!! requires the fragment to be attached at this point.
        var adapter= OngoingOrderNormaladapter(context!!,taskList)
        if (view!!.swipe_target!=null){
            view!!.swipe_target.adapter=adapter
        }
        if (view!!.swipeToLoadLayout!=null){
            view!!.swipeToLoadLayout.setOnRefreshListener(this)
        }
        if (view!!.swipeToLoadLayout!=null){
            view!!.swipeToLoadLayout.setOnLoadMoreListener(this)
        }
        adapter.setOnItemClickLitener(object : OngoingOrderNormaladapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {//点击进入在途详情界面
                var context = context
                var intent = Intent(context, ProcessSurveyOrderDetailActivity::class.java)
                // The position indexes taskList directly, so the adapter's positions must follow
                // this list's order.
                intent.putExtra("contractId", taskList[position].contractId)
                activity!!.startActivity(intent)
            }
        })
    }

    /**
     * A new keyword restarts at page 1, so its results replace the old list.
     */
    override fun setKeyWord(key: String) {
        page=1
        filter=key
        requestData()
    }

    override fun filterUpdate(salerId: String, followerId: String, factoryId: String, minDate: String, maxDate: String, productNo: String,productName:String, contractNo: String, status: String, filter: String) {
        this.page=1
        this.salesmanId=salerId
        this.minDate=minDate
        this.maxDate=maxDate
        this.productNo=productNo
        this.productName=productName
        this.contractNo=contractNo
        this.filter=filter
        // An empty status means no status was chosen, so the full default set is sent instead of
        // an empty string.
        if (status==""){
            this.status=allstatus
        }else{
            this.status=status
        }
        requestData()
    }

    override fun onLoadMore() {
        // Incremented before the request; onError decrements it again if the call fails.
        page++
        requestData()
    }

    override fun onRefresh() {
        page=1
        requestData()
    }

}
