/*
 * Shows a paged, searchable list of mall orders filtered by one status string, and lets the user
 * open, edit, address or ship each order. The status comes from the fragment arguments set by
 * newInstance, and onActivityCreated wires up the list, dialogs and swipe callbacks before loading
 * the first page. Every load goes through requestData, which posts a query built from page, size,
 * status and the search box text, then either replaces or appends to mList, the list the adapter
 * shows. The page counter lets reloads fetch page * size rows in one request, and currentPosition
 * picks the row to scroll to after each response.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.OrderMallAdapter
import com.talvanix.supersend.bean.MallOrderRequest
import com.talvanix.supersend.bean.OrderMallBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.viewcustom.ActionConfirmContentDialog
import com.talvanix.supersend.viewcustom.ActionConfirmEditAddressDialog
import com.talvanix.supersend.viewcustom.ActionConfirmEditTextDialog

import kotlinx.android.synthetic.main.layout_order_mall.view.*

import org.json.JSONObject

class OrderMallFragment : BaseFragment() {

    /**
     * Row index passed to scrollToPosition after each successful load; item actions set it to the
     * tapped row so the list stays there after a reload.
     */
    var currentPosition = 0

    companion object {
        /**
         * Stores the status filter under the "status" key, which onCreateView reads back.
         */
        fun newInstance(status: String): OrderMallFragment {
            var bundle = Bundle()
            bundle.putString("status", status)
            val fragment = OrderMallFragment()
            fragment.arguments = bundle
            return fragment;
        }
    }

    /**
     * The adapter is given this same list instance; requestData changes it in place and then
     * notifies the adapter, so reassigning it would leave the adapter showing a stale list.
     */
    var mList: MutableList<OrderMallBean.ListBean> = ArrayList()
    private var status: String = ""
    /**
     * Highest page loaded so far, starting at 1; size is the number of rows per page.
     */
    var page = 1
    var size = 10

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments fall back to an empty status, which is sent unchanged in the query.
        status = arguments?.getString("status") ?: ""
        return inflater.inflate(R.layout.layout_order_mall, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run before requestData, because requestData reads the search box through
        // view!!.
        initView()
        requestData(page, size)
    }

    private fun initView() {
        view!!.swipe_target.layoutManager = LinearLayoutManager(activity)
        var orderListAdapter = OrderMallAdapter(context, mList)
        view!!.swipe_target.adapter = orderListAdapter
        orderListAdapter.setOnItemClickLitener(object : OrderMallAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                currentPosition = position
                // Marks the row as clicked and redraws only that row before opening the detail
                // screen.
                mList[position].merchantClickFlag = true
                orderListAdapter.notifyItemChanged(position)
                var intent = Intent(activity, OrderStoreDetailActivity::class.java)
                intent.putExtra("orderSn", mList[position].orderSn)
                startActivity(intent)
            }
        })
        orderListAdapter.setOnAcceptAddressLitener(object : OrderMallAdapter.OnAcceptAddressLitener {
            override fun onAcceptAddress(view: View, position: Int) {
                currentPosition = position
                ActionConfirmEditAddressDialog().build(context, mList[position].orderSn)
                    .setOnClickListener(object : ActionConfirmEditAddressDialog.OnClickListener {
                        override fun onClick() {
                            // Reloads from page 1 with page * size rows, so every row loaded so
                            // far is refreshed in one call; with page 3 and size 10 it asks for 30
                            // rows.
                            requestData(1, page * size)
                        }
                    }).show()
            }
        })
        orderListAdapter.setOnItemEditLitener(object : OrderMallAdapter.OnItemEditLitener {
            override fun onItemEdit(view: View, position: Int) {
                currentPosition = position
                Logger.d("test", "status:" + mList[position].status)
                Logger.d("test", "deliveryType:" + mList[position].deliveryType)
                // Status "2" leads to a shipping step, either a direct confirmation or a
                // tracking-text prompt; any other status opens the edit screen instead.
                if (mList[position].status == "2") {
                    // The dialogs below are built with activity!!, so a detached fragment returns
                    // here instead.
                    if (activity == null) return
                    // For a delivery type equal to this literal, no tracking text is asked for and
                    // requestUpdateStatus gets a null deliverySn.
                    if (mList[position].deliveryType == "自提") {
                        ActionConfirmContentDialog().build(activity!!, "该商品已备货完成,并将通知买家去自提点提货", "确定")
                            .setOnClickListener(object : ActionConfirmContentDialog.OnClickListener {
                                override fun onClick() {
                                    requestUpdateStatus(null, mList[position])
                                }
                            })
                            .show()
                    } else {
                        ActionConfirmEditTextDialog(activity!!).setOnClickListener(object : ActionConfirmEditTextDialog.OnClickListener {
                            override fun onClick(etContent: EditText) {
                                var cc = etContent.text.toString()
                                // Empty input is rejected with a toast and no request is sent;
                                // whitespace-only text is not trimmed and passes.
                                if (cc == "") {
                                    "物流信息不能为空".toast()
                                    return
                                }
                                requestUpdateStatus(cc, mList[position])
                            }
                        }).show()
                    }
                } else {
                    var intent = Intent(activity, OrderStoreEditActivity::class.java)
                    intent.putExtra("orderSn", mList[position].orderSn)
                    startActivityForResult(intent, 78)
                }

            }
        })
        view!!.swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                page = 1
                // Refresh restarts at page 1 and scrolls back to the top row.
                currentPosition = 0
                requestData(page, size)
            }
        })
        view!!.swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is advanced before the request; onError in requestData rolls it back if
                // this load fails.
                page += 1
                // With size 10, moving to page 2 sets this to 20, the index scrollToPosition
                // targets once the new rows arrive.
                currentPosition = page * size
                requestData(page, size)
            }
        })

        // Any editor action restarts the search from page 1 with the current text; returning false
        // lets the default handling of the action continue.
        view!!.etSearch.setOnEditorActionListener { v, actionId, event ->
            page = 1
            currentPosition = 0
            requestData(page, size)
            false
        }
    }

    /**
     * A null activity is skipped, but a host of any other type makes the cast throw.
     */
    private fun updateMallOrderNum() {
        (activity as OrderStoreHomeActivity?)?.updateMallOrderNum()
    }

    /**
     * Sends the shipping update for one order, using its delivery type as deliveryCompany. On
     * success the whole loaded range is reloaded and the host's order count is refreshed; on
     * failure only a generic error toast appears.
     */
    fun requestUpdateStatus(deliverySn: String?, listBean: OrderMallBean.ListBean) {
        var json = JSONObject()
        json.put("orderSn", listBean.orderSn)
        json.put("deliveryCompany", listBean.deliveryType)
        // In org.json, putting a null value removes the key, so the pickup case sends no
        // deliverySn at all.
        json.put("deliverySn", deliverySn)
        Logger.d("test", " 保存 json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOMSDelivery, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", " 保存 data:" + data)
                requestData(1, page * size)
                updateMallOrderNum()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "保存 error:" + meg)
                KeyInterface.ERROR.toast()
            }
        })
    }

    fun requestData(page: Int, size: Int) {
        var request = MallOrderRequest().apply {
            setQuery(MallOrderRequest.QueryBean())
            setPage(page)
            setSize(size)
            query.status = this@OrderMallFragment.status
            query.searchKey = view!!.etSearch.text.toString().trim()
        }
        var json = Gson().toJson(request)
        Logger.d("test", "订单列表 json:" + json)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMallOrderList2, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "订单列表 data:" + data)
                view?.swipeToLoadLayout?.isLoadingMore = false
                view?.swipeToLoadLayout?.isRefreshing = false
                val list = Gson().fromJson(data.toString(), OrderMallBean::class.java)
                // Page 1 replaces the list and any other page appends, so a page * size reload
                // swaps in the full batch.
                if (page == 1) {
                    mList.clear()
                }
                // A response with no list adds nothing; on page 1 that leaves the list empty and
                // shows the empty view.
                if (list.list != null) {
                    mList.addAll(list.list)
                }
                view?.swipe_target?.adapter?.notifyDataSetChanged()
                if (mList.size == 0) {
                    view?.llEmptyView?.visibility = View.VISIBLE
                } else {
                    view?.llEmptyView?.visibility = View.GONE
                }
                view?.swipe_target?.scrollToPosition(currentPosition)
            }

            override fun onError(meg: String?) {
                // Rolls the counter back only for a failed load-more that is still the latest one;
                // a failed page 3 with the counter at 3 resets it to 2, so the next load-more asks
                // for page 3 again.
                if (page > 1 && this@OrderMallFragment.page == page) {
                    this@OrderMallFragment.page = page - 1
                }
                view?.swipeToLoadLayout?.isLoadingMore = false
                view?.swipeToLoadLayout?.isRefreshing = false
                Logger.d("test", "订单列表 error:" + meg)
                KeyInterface.ERROR.toast()
            }
        })
    }

}
