/*
 * Shows a paged customer list with pull-to-refresh and load-more, and lets the user open a
 * customer's details, add a customer, or use bind/unbind actions. requestData builds a JSON body
 * from the stored user, the current page and the filter fields, posts it, and merges the response
 * into mList. The adapter reads that same mList. Page 1 replaces the list and later pages append
 * to it. onResume, onRefresh and filterRequestData all restart at page 1, and filter values set by
 * filterRequestData are sent with every later request.
 */
package com.talvanix.supersend.activity.view.supply_demand_manager

import android.app.Dialog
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
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.customer.CustomerBindControlActivity
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.adapter.CustomerManagermentAdapter
import com.talvanix.supersend.bean.CustomManagerListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionBottomDialog
import kotlinx.android.synthetic.main.layout_customer_supply_demand.*

import org.json.JSONArray
import org.json.JSONObject

class CustomerSupplyDemandFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener{

    private var dialog: Dialog? = null

    companion object {
        /**
         * Stores the given type in the arguments bundle under "type", so it is restored along with
         * the fragment's arguments.
         */
        fun newInstance(type: String):CustomerSupplyDemandFragment {
            val bundle = Bundle()
            bundle.putString("type",type)
            val fragment =
                    CustomerSupplyDemandFragment()
            fragment.arguments = bundle
            return fragment
        }
}
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_customer_supply_demand, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This reloads from page 1, which replaces the list.
        page = 1
        requestData(page,size)
    }
    /**
     * Sent as "sort" in every request. Nothing in this class changes it from 0.
     */
    private var sort : Int = 0
    /**
     * This same list instance is handed to the adapter, so it must only be changed in place
     * (clear/addAll), never reassigned, or the adapter would keep showing the old list.
     */
    private val mList = mutableListOf<CustomManagerListBean.ResultBean.CustomerListBean>()
    /**
     * One-based number of the last page requested. The error callback reads it to decide whether
     * to roll back.
     */
    private var page = 1
    private var size = 10
    /**
     * Until filterRequestData runs, these filter fields are sent as empty strings, "0" for archive
     * and an empty senderIds array.
     */
    private var filter = ""
    private var flag = ""
    private var archive = "0"
    private var senderIds = emptyList<String>()
    private var customerLevel = ""

    private fun initView() {

        swipe_target.layoutManager = LinearLayoutManager(context)
        // The `!!` is safe to reach here only because initView is called from onActivityCreated,
        // when the fragment is attached.
        val adapter = CustomerManagermentAdapter(activity!!, mList)
        swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object :
                CustomerManagermentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(context, ProcessFactorySupplierCustomDetailActivity::class.java)
                // The tapped position indexes mList directly, which relies on the adapter showing
                // mList in the same order.
                intent.putExtra("customerId",mList[position].customerId)
                intent.putExtra("defaultSelected",0)
                startActivity(intent)

            }
        })
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)


        tvAddCustomer.click{
            val intent = Intent(context, EditProcessFactorySupplierCustomActivity::class.java)
            intent.putExtra("type","customer")
            startActivity(intent)
        }

        // The more-operations entry is shown or hidden once here and is not rechecked on resume.
        if (UserDbService.getInstance(activity!!).getUser().rightCustomerManage == true) {
            moreOperationsLayout.visibility = View.VISIBLE

        }else {
            moreOperationsLayout.visibility = View.GONE
        }
        moreOperationsLayout.click{
            showMoreOperationsDialog()
        }
    }
    private fun showMoreOperationsDialog() {
        ActionBottomDialog(activity as BaseActivity)
                .builder(mutableListOf<String>("分配","解绑"))
                .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener{
                    override fun onItemClick(btDialog: Button, pos: Int) {
                        // Position 0 opens the bind screen and position 1 the unbind screen. Any
                        // other position does nothing.
                        when (pos) {
                            0 -> {
                                val intent = Intent(context, CustomerBindControlActivity::class.java)
                                intent.putExtra("type","bind")
                                startActivity(intent)
                            }
                            1 -> {
                                val intent = Intent(context, CustomerBindControlActivity::class.java)
                                intent.putExtra("type","unBind")
                                startActivity(intent)
                            }
                        }
                    }
                })
                .show()
    }

    override fun onRefresh() {
        page = 1
        requestData(page,size)
    }

    override fun onLoadMore() {
        // The page is advanced before the request and is changed back if the request fails.
        page += 1
        requestData(page,size)
    }
    /**
     * pageNumber is captured by the callback, so each response is handled with the page it asked
     * for, even if page has changed since.
     */
    private fun requestData(pageNumber : Int, size : Int){
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        json.put("sort",sort)
        json.put("page",pageNumber)
        json.put("size",size)
        json.put("filter",filter)
        json.put("flag",flag)
        json.put("archive",archive)
        json.put("customerLevel",customerLevel)
        // The permission is sent as the string "1" or "0", not as a boolean.
        if (user.rightGlobalDistribute) {
            json.put("rightGlobalDistribute", "1")
        }else{
            json.put("rightGlobalDistribute","0")
        }
        // Users without customer-manage rights also send their own id as operatorId. The `!!` and
        // toLong() throw if the id is null or not numeric.
        if (!user.rightCustomerManage) {
            json.put("operatorId",user.id!!.toLong())
        }
        val array = JSONArray()
        senderIds.forEach {
            array.put(it)
        }
        // accumulate on a key not yet present acts like put, so senderIds is always sent as an
        // array, even an empty one.
        json.accumulate("senderIds",array)

        Logger.d("custom","json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCustomerManagerList,json.toString(),object : OkHttpUtil.HttpCallBack{
            override fun onSuccess(data: JSONObject) {
                Logger.d("custom","data:$data")
                // Views are looked up through the nullable view, so a response arriving after the
                // view is destroyed skips the UI updates, though mList is still changed.
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                val bean = Gson().fromJson<CustomManagerListBean>(data.toString(),
                        CustomManagerListBean::class.java)
                // Example: a refresh with 25 items loaded clears them and shows the new first 10,
                // while page 3 appends to 20 items to make 30.
                if (pageNumber == 1) {
                    mList.clear()
                }
                // A missing customerList adds nothing. On page 1 the list stays cleared, so the
                // empty view appears.
                if (bean?.result?.customerList != null) {
                    mList.addAll(bean!!.result.customerList)
                }
                view?.findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()

                if (mList.size == 0) {
                    view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
                }else{
                    view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
                }


                // The label shows the response's totalPage value as the customer total.
                if (isNotNull(bean?.result?.totalPage)) {
                    val count = "客户合计：" + bean!!.result.totalPage + "个"
                    view?.findViewById<TextView>(R.id.tvCount)?.setText(count)
                }

            }

            override fun onError(meg: String?) {
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                Logger.d("custom","error:$meg")
                // The page is rolled back only if no other request has moved it since. Example:
                // load-more sets page to 3 and fails, so page goes back to 2. If a refresh has
                // meanwhile set page to 1, pageNumber 3 no longer matches and nothing changes.
                if (pageNumber > 1 && pageNumber == page) page = pageNumber - 1
                toast(KeyInterface.ERROR)
            }
        })
    }


     /**
      * Stores the given filters, then reloads from page 1. The stored values stay in effect for
      * later resumes, refreshes and load-mores.
      */
     fun filterRequestData(filter : String, flag : String, archive : String,
                          senderIds : List<String>, customerLevel: String) {
        this.filter = filter
        this.flag = flag
        this.archive = archive
        this.senderIds = senderIds
        this.customerLevel = customerLevel
        page = 1
        requestData(page,size)
    }

}
