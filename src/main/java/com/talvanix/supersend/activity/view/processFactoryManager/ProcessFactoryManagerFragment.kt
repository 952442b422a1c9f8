/*
 * Shows a paged factory list, filtered by the type string the fragment was created with, in a
 * RecyclerView inside a SwipeToLoadLayout. onActivityCreated runs initView, which wires the
 * listeners and the adapter over mList. onResume, onRefresh and onLoadMore then set page and call
 * requestData. Its callback clears mList for page 1, appends the results and notifies the adapter.
 * The page counter is shared between load-more and the error callback, which steps it back when a
 * later page fails.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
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
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.adapter.ProcessFactoryManagerAdapter
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.ProcessFactoryManagerBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import org.json.JSONObject

class ProcessFactoryManagerFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {
    /**
     * Read from the arguments in onCreateView and sent as factoryType with every request.
     */
    private var type: String? = null
    /**
     * Given to the adapter in initView and afterwards changed only in place, through clear and
     * addAll, followed by a notify on the adapter.
     */
    private var mList: MutableList<FactoryListBean> = ArrayList()
    /**
     * Last page requested, starting at 1. size is the page length sent with it.
     */
    private var page = 1
    private var size = 20

    companion object {
        fun newInstance(type: String): ProcessFactoryManagerFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = ProcessFactoryManagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        type = arguments?.getString("type")
        return inflater.inflate(R.layout.fragment_process_factory_manager, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so view is non-null. It also runs before onResume, so the
        // adapter is set before the first request is sent.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, which replaces the list.
        page = 1
        requestData(page, size)
    }

    private fun requestData(pageNo: Int, size: Int) {
        val obj = JSONObject()
        // The token and company id come from the locally stored user. context!! throws if the
        // fragment is detached at this point.
        obj.put("baseToken", UserDbService.getInstance(context!!).user.baseToken)
        obj.put("companyId", UserDbService.getInstance(context!!).user.companyId)
        obj.put("factoryType", type)
        obj.put("page", pageNo)
        obj.put("size", size)
        Logger.d("ProcessFactory", "json:" + obj.toString())
        OkHttpUtil().postJson(com.talvanix.supersend.global.ApiConfig.requestProcessFactoryList, obj.toString(),
                object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("ProcessFactory", "data:" + data.toString())
                        // The view may already be gone when the response arrives
                        if (view?.findViewById<View>(R.id.swipeToLoadLayout) == null)
                            return
                        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isLoadingMore = false
                        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isRefreshing = false
                        val bean = Gson().fromJson<ProcessFactoryManagerBean>(data.toString(), ProcessFactoryManagerBean::class.java)
                        // Page 1 replaces the list and later pages append to it. After a refresh
                        // that returns 20 rows, a load-more that returns 20 more leaves 40.
                        if (pageNo == 1)
                            mList.clear()
                        mList.addAll(bean.result.factoryCompanyList)
                        if (view!!.findViewById<View>(R.id.swipe_target) == null)
                            return
                        view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter.notifyDataSetChanged()
                        // The empty view shows only when the merged list has no rows. An empty
                        // later page therefore keeps the earlier rows on screen.
                        if (mList.size == 0 && view!!.findViewById<View>(R.id.llEmptyView) != null) {
                            view!!.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.VISIBLE
                        } else {
                            view!!.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.GONE
                        }
                    }

                    override fun onError(meg: String?) {
                        Logger.d("ProcessFactory", "error:" + meg.toString())
                        // Undoes the increment from onLoadMore so the failed page is asked for
                        // again. If page 3 fails while page is 3, page drops to 2 and the next
                        // load-more requests 3 again. The pageNo == page check leaves page alone
                        // once a newer request has moved it.
                        if (pageNo > 1 && pageNo == page) page = pageNo - 1
                        ToastUtils.showShort(MyApplication.myApplicationContext, KeyInterface.ERROR)
                        // The view may already be gone when the response arrives
                        if (view?.findViewById<View>(R.id.swipeToLoadLayout) == null)
                            return
                        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isLoadingMore = false
                        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isRefreshing = false
                    }

                })
    }

    private fun initView() {
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this)
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(this)
        view!!.findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(context)
        val adapter = ProcessFactoryManagerAdapter(activity!!, mList)
        view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        adapter.setOnItemClickLitener(object :ProcessFactoryManagerAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(context,
                        ProcessFactorySupplierCustomDetailActivity::class.java)
                // The clicked position indexes mList directly, and that row's factoryCompanyId is
                // sent as factoryId.
                intent.putExtra("factoryId",mList[position].factoryCompanyId)
                startActivity(intent)
            }

        })
    }

    override fun onLoadMore() {
        // The counter moves forward before the request. onError steps it back if this page fails.
        page++
        requestData(page, size)
    }

    override fun onRefresh() {
        // Pull-to-refresh restarts at page 1, so the success callback clears the list before
        // adding.
        page=1
        requestData(page, size)
    }
}
