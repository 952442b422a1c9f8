/*
 * Lists overdue and soon-to-be-overdue orders, with pull-to-refresh and paging. onCreate sets up
 * the list and its listeners, then loads page 1. Refresh, load-more and every finished action in
 * the more dialog all go through requestData, which posts page, size and user fields as JSON and
 * merges the reply into mList. The page counter is shared state: callers set it before calling
 * requestData, and the success handler replaces mList on page 1 and appends to it otherwise. The
 * error handler steps the counter back, so a failed load-more can be retried. Tapping a row opens
 * a detail screen chosen by the order type.
 */
package com.talvanix.supersend.activity.view.first_home

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.purchase.OtherOrderProcessDetailActivity
import com.talvanix.supersend.adapter.FirstByOrderAdapter
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.bean.order.OrderDataByOrderBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_overdue_order.*

import org.json.JSONObject

class OverdueOrderActivity : BaseActivity() {

    /**
     * Page number of the next request, starting at 1. The listeners change it before calling
     * requestData, and onError steps it back.
     */
    private var page = 1
    private var size = 10
    /**
     * FirstByOrderAdapter is given this same list instance, so updates go through clear and addAll
     * followed by notifyDataSetChanged.
     */
    var mList: MutableList<OrderContractListBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overdue_order)

        initView()
        requestData()
    }

    private fun initView() {

        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this as AppCompatActivity, "逾期订单/即将逾期订单")

        swipe_target.layoutManager = LinearLayoutManager(this)
        // The adapter is kept only through swipe_target.adapter, which is where requestData later
        // notifies it.
        val adapter = FirstByOrderAdapter(this, mList)
        swipe_target.adapter = adapter

        adapter.setOnItemClickLitener(object : FirstByOrderAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                // Type "5" opens OtherOrderProcessDetailActivity with only the id. Any other type
                // opens OrderDetailActivity, which also receives the type and status.
                if(bean.orderContractType == "5"){
                    val intent = Intent(this@OverdueOrderActivity, OtherOrderProcessDetailActivity::class.java)
                    intent.putExtra("orderContractId", bean.orderContractId)
                    startActivity(intent)
                }else{
                    val intent = Intent(this@OverdueOrderActivity, OrderDetailActivity::class.java)
                    intent.putExtra("orderContractId", bean.orderContractId)
                    intent.putExtra("orderContractType", bean.orderContractType)
                    intent.putExtra("orderContractStatus", bean.orderContractStatus)
                    startActivity(intent)
                }
            }

        })

        adapter.setOnitemMoreListener(object : FirstByOrderAdapter.OnItemMoreListener {
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                // Hiding, deleting, completing or cancelling an order reloads the list from the
                // first page.
                OrderDetailModel(this@OverdueOrderActivity) .showMoreDialog(
                        bean.orderContractType,
                        bean.orderContractStatus,
                        bean.orderContractId
                )
                        .setFinishRequestListener(object : OrderDetailModel.OnFinishRequestListener{
                            override fun hiddenFinish() {
                                page = 1
                                requestData()
                            }

                            override fun deleteFinish() {
                                page = 1
                                requestData()
                            }

                            override fun completeFinish() {
                                page = 1
                                requestData()
                            }

                            override fun cancelFinish() {
                                page = 1
                                requestData()
                            }
                        })
            }
        })

        //刷新
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Resetting to page 1 makes the success handler clear the list before adding the
                // reply.
                page = 1
                requestData()
            }
        })

        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Advances before the request. If the request fails, onError lowers it again, for
                // example from 2 back to 1, so the next load-more asks for page 2 again.
                page += 1
                requestData()
            }
        })

    }

    //请求数据
    internal fun requestData() {

        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("listShow", "1")
        // Only for users without the global distribution right does the request carry receivedId
        // with the user's own id. For users with the right, the field is left out.
        if (!user.rightGlobalDistribute) {//当前用户不是全局管理员
            json.put("receivedId", user.id)
        }

        Logger.d("test", "获取逾期订单列表json:$json")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestOverDueOrderList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                Logger.d("test", "获取逾期订单列表data:$data")

                //获取数据
                val bean = Gson().fromJson(data.toString(), OrderDataByOrderBean::class.java)

                // Page 1 replaces the list and later pages append to it. For example, a refresh
                // after three loaded pages leaves only the up to 10 rows of the first page.
                if (page == 1) {
                    mList.clear()
                }
                // A missing result or list adds nothing. On page 1 this ends with an empty list
                // and shows the empty view.
                bean?.result?.orderContractList?.let { mList.addAll(it) }
                swipe_target?.adapter?.notifyDataSetChanged()

                // Both indicators are stopped because the same handler serves both refresh and
                // load-more.
                swipeToLoadLayout?.setLoadingMore(false)
                swipeToLoadLayout?.setRefreshing(false)
                if (mList.size == 0) {
                    llEmptyView?.visibility = View.VISIBLE
                } else {
                    llEmptyView?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取逾期订单列表error:$meg")
                // Page 1 is never lowered, so after a failed refresh the counter stays at 1.
                if (page > 1) {
                    page -= 1
                }
                swipeToLoadLayout?.setLoadingMore(false)
                swipeToLoadLayout?.setRefreshing(false)
                toast(KeyInterface.ERROR)
            }
        })
    }
}
