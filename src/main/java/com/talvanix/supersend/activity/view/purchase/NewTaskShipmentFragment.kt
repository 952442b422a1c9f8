/*
 * Shows a paged list of orders fetched from the server with a fixed order type and status, and
 * opens ScanShipmentActivity for the tapped order. The fragment and its adapter share one mutable
 * taskList, so requestData edits that list in place and then tells the RecyclerView to redraw.
 * Resume and pull-to-refresh restart at page 1, load-more moves to the next page, and each
 * response either replaces the list (page 1) or appends to it. The swipe spinners and the empty
 * view are reset after every response.
 */
package com.talvanix.supersend.activity.view.purchase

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
import com.talvanix.supersend.adapter.NewTaskShipmentAdapter
import com.talvanix.supersend.bean.WithTheTaskBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_new_task.*
import org.json.JSONObject

class NewTaskShipmentFragment : BaseFragment() {

    /**
     * Handed to the adapter in initView as the same instance, so it must be mutated in place and
     * never reassigned.
     */
    private lateinit var taskList: MutableList<WithTheTaskBean.ResultBean.OrderListBean>
    private var type: String = "3"
    private lateinit var gson: Gson
    /**
     * One-based page number. Refresh and resume set it to 1, load-more raises it before
     * requesting, and onError lowers it again. For example, page 2 becomes 3 on load-more and goes
     * back to 2 if that request fails.
     */
    private var page = 1
    /**
     * Fixed page size sent with every request.
     */
    private val size = 10
    companion object {
        /**
         * The argument Bundle is empty; the fragment reads no arguments.
         */
        fun newInstance(): NewTaskShipmentFragment {
            val args = Bundle()
            val fragment = NewTaskShipmentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The list and Gson exist from construction, before any view or request uses them.
     */
    init {
        this.taskList = ArrayList()
        this.gson = Gson()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_new_task, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initView runs here because it needs the inflated views and a non-null activity.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume from page 1, which replaces the list.
        page = 1
        requestData()
    }
    private fun initView() {
            val findViewById:RecyclerView? = swipe_target
        findViewById?.layoutManager = (LinearLayoutManager(context))
        // The adapter gets the shared taskList itself, so later additions show up after
        // notifyDataSetChanged.
        var adapter = NewTaskShipmentAdapter(activity!!, taskList, type)
        swipe_target?.adapter = adapter

        adapter?.setOnItemClickLitener( object : NewTaskShipmentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(context, ScanShipmentActivity::class.java)
                // The position indexes straight into taskList, the list the adapter displays.
                intent.putExtra("id", taskList.get(position).id)
                startActivity(intent)
            }

        })
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is raised before the request, so requestData sends the next page.
                page++
                requestData()
            }
        })


        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                requestData()
            }
        })

    }

    private fun requestData() {
        // The body carries the stored user's token and id plus the current page and size.
        val user = UserDbService.getInstance(requireActivity()).user
        val json = JSONObject()
        json.put("baseToken", user!!.baseToken)
        json.put("userId", user.id)
        json.put("page", page)
        json.put("size", size)
        json.put("orderType", "6")
        json.put("orderStatus", "16")
        Logger.d("task", "json:" + json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.getOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("task", "data:" + data.toString())
                var bean: WithTheTaskBean = gson.fromJson(data.toString(), WithTheTaskBean::class.java)
                // Clearing happens only once page 1 has arrived, so the old rows stay visible
                // during a refresh.
                if (page == 1) taskList.clear()
                // A missing orderList adds nothing. On page 1 this leaves the list empty, which
                // shows the empty view.
                if (bean?.result?.orderList != null){
                    taskList.addAll(bean.result.orderList)
                }
                // Views are found through requireView() inside the callback.
                requireView().findViewById<RecyclerView>(R.id.swipe_target)?.adapter?.notifyDataSetChanged()
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                // This checks the whole list, not this response, so a load-more that returns
                // nothing keeps the empty view hidden.
                if (taskList.size == 0){
                    requireView().findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
                }else{
                    requireView().findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                // The page never goes below 1.
                if (page > 1) page--
                Logger.d("task", "error" + meg)
                ToastUtils.showShort(MyApplication.getMyApplicationContext(), KeyInterface.ERROR)
                // On error the list is left unchanged, the page steps back and the spinners stop.
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                requireView().findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false

            }
        })

    }

}
