/*
 * Shows a paged, filterable supplier list from the server in a pull-to-refresh / load-more list,
 * and opens a detail screen or an add screen from it. newInstance stores the label in the
 * arguments, and onCreateView reads it back. onActivityCreated fires the first request and then
 * wires up the views. Refresh, load-more and filterRequestData each set page and call requestData,
 * whose callback fills mList, the list the adapter also holds. The filter fields persist between
 * calls and go with every request.
 */
package com.talvanix.supersend.activity.view.supply_demand_manager

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.processFactoryManager.EditProcessFactorySupplierCustomActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.adapter.SupplierManagermentAdapter
import com.talvanix.supersend.bean.SupplierBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import org.json.JSONObject

class SupplierSupplyDemandFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {

    /**
     * The adapter holds this same list instance, so requestData mutates it in place and then
     * notifies the adapter instead of creating a new list.
     */
    private val mList: MutableList<SupplierListBean> = mutableListOf()
    /**
     * One-based page counter: refresh and filtering reset it to 1, load-more advances it, and
     * onError rolls back a failed load-more.
     */
    private var page = 1
    private var size = 10
    /**
     * filter, supplierLabel and archive are sent with every request and stay empty strings until
     * filterRequestData sets them.
     */
    private var filter = ""
    private var supplierLabel = ""
    private var archive = ""

    companion object {
        /**
         * Passing the label through the arguments Bundle lets the fragment read it back after the
         * system recreates it.
         */
        fun newInstance(supplierLabel: String): SupplierSupplyDemandFragment {
            val args = Bundle()
            args.putString("supplierLabel", supplierLabel)
            val fragment = SupplierSupplyDemandFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // A missing argument becomes an empty label.
        supplierLabel = arguments?.getString("supplierLabel") ?: ""
        return inflater.inflate(R.layout.layout_supplier_supply_demand, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The first request goes out before the adapter is attached; its results still land in
        // mList, which the adapter reads once attached.
        requestData(page, size)
        initView()
    }

    private fun initView() {

        requireView().findViewById<RecyclerView>(R.id.swipe_target).layoutManager =
            LinearLayoutManager(context)
        val adapter = SupplierManagermentAdapter(requireActivity(), mList)
        requireView().findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        // The click position indexes mList directly, so adapter positions must match list order.
        adapter.setOnItemClickLitener(object : SupplierManagermentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, ProcessFactorySupplierCustomDetailActivity::class.java)
                intent.putExtra("supplierId", mList[position].supplierId)
                startActivity(intent)
            }
        })
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
            .setOnRefreshListener(this)
        requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)
            .setOnLoadMoreListener(this)
        requireView().findViewById<TextView>(R.id.tvAddSupplier).click {
            val intent = Intent(context, EditProcessFactorySupplierCustomActivity::class.java)
            intent.putExtra("type", "supplier")
            startActivity(intent)
        }
    }

    /**
     * The counter moves forward before the request; onError moves it back if this page fails.
     */
    override fun onLoadMore() {
        page += 1
        requestData(page, size)
    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    /**
     * Replaces all three criteria and restarts from page 1, so a successful response clears the
     * old rows.
     */
    fun filterRequestData(filter: String, supplierLabel: String, archive: String) {
        this.filter = filter
        this.supplierLabel = supplierLabel
        this.archive = archive
        page = 1
        requestData(page, size)
    }

    /**
     * page here is the requested page, captured by the callback, and may differ from the field by
     * the time a response arrives.
     */
    private fun requestData(page: Int, size: Int) {

        val userDressService = UserDbService.getInstance(requireActivity())

        val user = userDressService.user
        val requestParams = JSONObject()
        requestParams.put("baseToken", user.getBaseToken())
        requestParams.put("companyId", user.getCompanyId())
        requestParams.put("operatorId", user.getId())
        requestParams.put("page",page)
        requestParams.put("size",size)
        requestParams.put("filter", filter)
        requestParams.put("archive",archive)
        requestParams.put("supplierLabel", supplierLabel)
        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestSupplierList, requestParams.toString(), object : OkHttpUtil.HttpCallBack { //请求数据
                override fun onSuccess(data: JSONObject) {
                    // Both indicators are stopped because the request may come from either
                    // gesture.
                    view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                    view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                    Logger.d("supplier", "data:$data")
                    val supplierBean = Gson().fromJson(data.toString(), SupplierBean::class.java)
                    // Tests the requested page, not the field, so only a page-1 response replaces
                    // the list; any later page appends.
                    if (page == 1) {  //下拉刷新，只添加第一页
                        mList.clear()
                    }
                    mList.addAll(supplierBean.result.supplierList)
                    view?.findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
                    // The empty view is toggled after merging, so it reflects the whole list
                    // rather than just this page.
                    if (mList.size == 0){
                        view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
                    }else {
                        view?.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
                    }
                    // The text embeds result.totalPage and is built even when that is null, but it
                    // is only shown when isNotNull passes.
                    val send: String= "供应商合计：" +(supplierBean.result?.totalPage)?.toString()+"个"
                    if (isNotNull(supplierBean.result?.totalPage)){
                        view?.findViewById<TextView>(R.id.tvCount)?.text = send
                    }
                }
                override fun onError(meg: String?) {
                    // Example: load-more asks for page 3 and fails while the field is still 3, so
                    // the field drops to 2 and the next load-more asks for 3 again. If a refresh
                    // has meanwhile reset the field to 1, the values differ and it is left alone.
                    // Page-1 failures never decrement.
                    if (page > 1 && this@SupplierSupplyDemandFragment.page == page) this@SupplierSupplyDemandFragment.page = page - 1
                    view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
                    view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                    Logger.d("supplier","error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }
}
