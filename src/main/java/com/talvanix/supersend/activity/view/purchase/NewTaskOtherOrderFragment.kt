/*
 * Lists order contracts received by the current user, paged from the total-order endpoint with
 * fixed filter values, and opens AddOtherOrderActivity for the tapped row. initView wires the
 * adapter and anonymous refresh and load-more listeners, which only change `page` and call
 * requestData; onResume does the same from page 1. The success callback rebuilds or extends mList,
 * which the adapter reads directly, and toggles the empty view. The error callback undoes a
 * load-more page increment. No arguments are taken, so every instance sends the same body apart
 * from the page.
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
import com.talvanix.supersend.activity.view.distribute.other_order.AddOtherOrderActivity
import com.talvanix.supersend.adapter.NewTaskOtherOrderAdapter
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.bean.order.OrderDataByOrderBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import kotlinx.android.synthetic.main.fragment_new_task.*

import org.json.JSONObject

class NewTaskOtherOrderFragment : BaseFragment() {

    private var page = 1
    private var size = 10
    private var listShow = "1"
    /**
     * Passed to NewTaskOtherOrderAdapter by reference; changing it only with clear and addAll
     * keeps the adapter and the click handler reading the same rows.
     */
    private var mList: MutableList<OrderContractListBean> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_task, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {

        swipe_target?.layoutManager = LinearLayoutManager(context)
        val mAdapter = NewTaskOtherOrderAdapter(activity!!,mList)
        swipe_target?.adapter = mAdapter
        // mList[position] assumes that adapter rows match mList one to one.
        mAdapter.setOnItemClickLitener(object : NewTaskOtherOrderAdapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, AddOtherOrderActivity::class.java)
                intent.putExtra("orderContractId",mList[position].orderContractId)
                intent.putExtra("fromType","2")
                startActivity(intent)
            }
        })
        // swipeToLoadLayout is used here without ?. so the view must already be inflated, which
        // holds in onActivityCreated.
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {
                page++
                requestData()
            }
        })
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh() {
                page = 1
                requestData()
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume from page 1, so rows edited in AddOtherOrderActivity show up on
        // return.
        page = 1
        requestData()
    }

    /**
     * Sends whatever `page` holds, so callers set it first: 1 to replace the list or an
     * incremented value to append. The success handler decides between clearing and appending from
     * page alone.
     */
    fun requestData() {
        val userO = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val json = JSONObject()
        json.put("baseToken", userO.baseToken)
        json.put("companyId", userO.companyId)
        json.put("receiverId", userO.id)
        json.put("page", page)
        json.put("size", size)
        json.put("listShow",listShow)
        json.put("orderContractType","5")
        json.put("status", "2")

        Logger.d("test", "订单列表json:${json.toString()}")
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestTotalOrderList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test","订单列表data:$data")
                    val bean = Gson().fromJson(data.toString(), OrderDataByOrderBean::class.java)
                    // For example, after two load-mores page is 3 and rows 21 to 30 are appended;
                    // a refresh resets page to 1 and drops them.
                    if (page == 1) {
                        mList.clear()
                    }
                    // A null result or list appends nothing, but the code still stops the spinners
                    // and shows the empty view if no rows remain.
                    mList.addAll(bean?.result?.orderContractList ?: mutableListOf())
                    swipe_target?.adapter?.notifyDataSetChanged()

                    swipeToLoadLayout?.isLoadingMore = false
                    swipeToLoadLayout?.isRefreshing = false
                    if (mList.size == 0) {
                        llEmptyView?.visibility = View.VISIBLE
                    } else {
                        llEmptyView?.visibility = View.GONE
                    }
                }

                override fun onError(meg: String?) {
                    // A failed load-more steps page back, for example from 4 to 3, so the next
                    // load-more asks for 4 again; a failed page-1 load leaves the current rows on
                    // screen.
                    if (page > 1) page--

                    swipeToLoadLayout?.isLoadingMore = false
                    swipeToLoadLayout?.isRefreshing = false
                    Logger.d("test", "订单列表error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    companion object {
        /**
         * Takes no arguments, since every filter in requestData is fixed.
         */
        fun newInstance(): NewTaskOtherOrderFragment {
            return NewTaskOtherOrderFragment()
        }
    }
}
