/*
 * Shows a paged list of factories of one type in a swipe-to-refresh list, loaded by posting JSON
 * with the user's token, company id, type, page, size and filter. Resume, pull-to-refresh and
 * filterRequestData restart at page 1, while load-more asks for the next page. The single success
 * callback clears the shared list on a page-1 reply and appends otherwise. The adapter is built in
 * initView over that same list, so it must exist before the first request, which onResume sends
 * after onActivityCreated.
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
import com.talvanix.supersend.activity.view.processFactoryManager.ApplyProcessFactoryActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.adapter.ProcessFactoryManagerAdapter
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.ProcessFactoryManagerBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils

import org.json.JSONObject

class FactorySupplyDemandFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Read from the arguments in onCreateView and replaced by filterRequestData; sent as
     * factoryType and stays null if no argument was given.
     */
    private var type: String? = null

    /**
     * The same instance is handed to the adapter, so it must be changed in place and never
     * reassigned, or the list on screen would stop updating.
     */
    private var mList: MutableList<FactoryListBean> = mutableListOf()

    /**
     * The last page asked for, counted from 1.
     */
    private var page = 1
    private var size = 10
    /**
     * Empty until filterRequestData sets it, then sent with every later request, load-more
     * included.
     */
    private var filter = ""

    companion object {
        /**
         * Stores type under the same "type" key that onCreateView reads back.
         */
        fun newInstance(type: String): FactorySupplyDemandFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = FactorySupplyDemandFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        type = arguments?.getString("type")
        return inflater.inflate(R.layout.factory_supply_demand, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * Reloads from page 1, which replaces the list.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestData(page, size)
    }

    /**
     * The parameters shadow the fields, so the callbacks see the page this request asked for, not
     * whatever the field holds when the reply arrives.
     */
    private fun requestData(page: Int, size: Int) {
        val json = JSONObject()
        // activity!! throws if the fragment is detached when a request starts.
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(activity!!).user.companyId)
        json.put("factoryType", type)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        Logger.d("ProcessFactory", "json:" + json.toString())
        val okHttpUtil = OkHttpUtil()
        okHttpUtil.postJson(ApiConfig.requestProcessFactoryList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("ProcessFactory", "data:" + data.toString())
                // Both spinners are stopped because either a refresh or a load-more may have
                // started this request.
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)

                val result = Gson().fromJson(data.toString(), ProcessFactoryManagerBean::class.java)

                // A page-1 reply replaces the list, and later pages append: a page-2 reply of 10
                // items takes the list from 10 to 20.
                if (page == 1) {
                    mList.clear()
                }

                val factoryCompanyList = result?.result?.factoryCompanyList
                // A reply with no list leaves mList as it is, so a page-1 reply of this kind
                // leaves it empty and shows the empty view.
                if (factoryCompanyList != null) {
                    mList.addAll(result!!.result!!.factoryCompanyList)
                }
                // If the view is gone, the list has still been updated and only the redraw is
                // skipped.
                if (view?.findViewById<RecyclerView>(R.id.swipe_target) == null) {
                    return
                }

                view!!.findViewById<RecyclerView>(R.id.swipe_target)!!.adapter!!.notifyDataSetChanged()

                if (mList.size == 0) {
                    view!!.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
                } else {
                    view!!.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
                }

                // The count label is shown only when totalPage is present; otherwise the old text
                // stays.
                if (isNotNull(result?.result?.totalPage)) {
                    val str = "加工厂合计：" + result!!.result!!.totalPage + "个"
                    view!!.findViewById<TextView>(R.id.tvCount)?.text = str
                }
            }

            override fun onError(meg: String?) {
                Logger.d("ProcessFactory", "error:" + meg)
                // Steps back only if the field still holds this request's page: a failed load-more
                // of page 3 leaves page 2, but if a refresh has since set page 1, it is kept. Page
                // 1 is never lowered.
                if (page > 1 && this@FactorySupplyDemandFragment.page == page) this@FactorySupplyDemandFragment.page = page - 1
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                if (view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout) == null) {
                    return
                }
                view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setLoadingMore(false)
                view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.setRefreshing(false)
            }
        })

    }

    private fun initView() {
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this)
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(this)

        view!!.findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(context)

        // The adapter reads mList directly, which is why requestData only needs
        // notifyDataSetChanged.
        val mAdapter = ProcessFactoryManagerAdapter(activity!!, mList)
        view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter = mAdapter

        mAdapter.setOnItemClickLitener(object : ProcessFactoryManagerAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(context, ProcessFactorySupplierCustomDetailActivity::class.java)
                // position indexes mList, so the list and the adapter must stay in step.
                intent.putExtra("factoryId", mList[position].factoryCompanyId)
                startActivity(intent)
            }

        })

        view!!.findViewById<TextView>(R.id.tvAddFactory).click {
            startActivity(Intent(context, ApplyProcessFactoryActivity::class.java))
        }
    }


    /**
     * The counter advances before the reply and is moved back if the request fails.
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
     * Resets to page 1 so the new filter and type replace the list rather than append to it.
     */
    fun filterRequestData(filter: String, type: String) {
        this.filter = filter
        // "全部" selects every factory type, sent as an empty type
        this.type = if (type == "全部") {
            ""
        } else {
            type
        }
        page = 1
        requestData(page, size)
    }
}
