/*
 * Shows a paged list of stock entries for one order type, factory, order and destination, which
 * are passed in through newInstance. Each request posts the user's token and company with the
 * current page and size, and the result is merged into mList. mList is shared with the adapter, so
 * the view updates once it is notified. Pull-to-refresh resets page to 1, which replaces the list.
 * Load-more advances the page, which appends to the list. The empty view is shown only when the
 * merged list has no items.
 */
package com.talvanix.supersend.activity.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.StockFragmentAdapter
import com.talvanix.supersend.bean.OrderStockBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import org.json.JSONObject

class StockFragment : BaseFragment() {
    private var rvStock: RecyclerView? = null
    private var swipeLayout: SwipeToLoadLayout? = null
    /**
     * One-based page number. getDataSucceed reads it to choose between replacing the list and
     * appending to it.
     */
    private var page: Int = 1
    private var size: Int = 10
    private var orderType: String = ""
    private var factoryId: String = ""
    private var orderId: String = ""
    private var destinationId: String = ""

    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned.
     */
    private val mList = mutableListOf<OrderStockBean.ResultBean>()


    companion object {
        // The argument keys must match the ones read in onCreateView, where a missing key becomes
        // an empty string.
        fun newInstance(orderType: String, factoryId: String, orderId: String, destinationId: String): StockFragment {
            val args = Bundle()
            args.putString("orderType", orderType)
            args.putString("factoryId", factoryId)
            args.putString("orderId", orderId)
            args.putString("destinationId", destinationId)
            val fragment = StockFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        orderType = arguments?.getString("orderType") ?: ""
        factoryId = arguments?.getString("factoryId") ?: ""
        orderId = arguments?.getString("orderId") ?: ""
        destinationId = arguments?.getString("destinationId") ?: ""
        val view = inflater.inflate(R.layout.layout_stock, container, false)
        // initView must run before requestData because the response handler uses the adapter and
        // swipeLayout that it sets up.
        initView(view!!)
        requestData()
        return view
    }

    private fun requestData() {
        val json = JSONObject()
        // Needs the fragment to be attached and a stored user; activity!! throws otherwise.
        json.put("baseToken", UserDbService.getInstance(activity!!).user.getBaseToken())
        json.put("companyId", UserDbService.getInstance(activity!!).user.companyId)
        json.put("stockType", orderType)
        json.put("factoryId", factoryId)
        json.put("orderId", orderId)
        json.put("destinationId", destinationId)
        json.put("page", page)
        json.put("size", size)
        Logger.d("StockFragment", "json:$json")
        OkHttpUtil().postJson(ApiConfig.requestStockGet, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("StockFragment", "data:$data")
                val bean = Gson().fromJson<OrderStockBean>(data.toString(), OrderStockBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("StockFragment", "error:$meg")
                // A failed request stops both indicators and shows a toast, and leaves mList and
                // page as they are.
                stopLoading()
                ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
            }

        })

    }

    /**
     * A null bean leaves the list unchanged. Otherwise page 1 replaces the list contents with the
     * result and later pages append to them.
     */
    private fun getDataSucceed(bean: OrderStockBean?) {
        stopLoading()
        if (bean == null) return
        // For example, after a refresh page is 1, so the old rows are dropped before the 10 new
        // ones are added.
        if (page == 1) mList.clear()
        mList.addAll(bean.result)
        rvStock?.adapter!!.notifyDataSetChanged()
        // The empty view is looked up by id, so layouts without it are skipped.
        val tvEmpty = view?.findViewById<LinearLayout>(R.id.llEmptyView)
        if (tvEmpty!=null){
            if (mList.size==0) {
                (view!!.findViewById<LinearLayout>(R.id.llEmptyView)).visibility=View.VISIBLE
            }else{
                (view!!.findViewById<LinearLayout>(R.id.llEmptyView)).visibility=View.GONE
            }
        }
    }

    /**
     * Clears both indicators, because a single requestData serves both the refresh and the
     * load-more gesture.
     */
    private fun stopLoading() {
        swipeLayout?.setRefreshing(false)
        swipeLayout?.setLoadingMore(false)
    }

    private fun initView(view: View) {
        rvStock = view.findViewById(R.id.rv_stock)
        rvStock?.layoutManager = LinearLayoutManager(context)
        rvStock?.adapter = StockFragmentAdapter(activity!!, mList)
        swipeLayout = view.findViewById(R.id.swipeLayout)
        swipeLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Resetting to page 1 makes getDataSucceed clear the list before adding the new
                // rows.
                page = 1
                requestData()
            }

        })
        swipeLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is incremented before the request. After page 1, the next request asks
                // for page 2 and its rows are appended.
                page ++
                requestData()
            }

        })
    }

}
