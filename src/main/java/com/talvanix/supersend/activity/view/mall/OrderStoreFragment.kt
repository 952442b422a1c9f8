/*
 * Shows a paged, searchable list of mall orders for one status, which is passed in through
 * newInstance. requestData posts the page, size, status and search text as JSON. On success it
 * either replaces or extends mList and toggles the empty view. mList is the same list the adapter
 * renders, so it is changed in place and then the adapter is notified. Resume, refresh, load-more
 * and search each set page before calling requestData, and a failed request moves page back.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.OrderStoreAdapter
import com.talvanix.supersend.bean.MallOrderRequest
import com.talvanix.supersend.bean.OrderStoreBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.layout_order_store.view.*

import org.json.JSONObject

class OrderStoreFragment : BaseFragment() {

    /**
     * Filled from the fragment arguments in onCreateView; it stays empty if no status was
     * supplied.
     */
    private var status = ""
    private var page = 1
    private var size = 10
    /**
     * Set by the refresh listener so that onError can return to the page that had been reached.
     */
    private var pageBeforeRefresh = 1
    /**
     * This instance is handed to the adapter in initView, so it must be mutated rather than
     * reassigned.
     */
    private var mList: MutableList<OrderStoreBean.ListBean> = ArrayList()

    companion object {
        // The "status" key written here is the one onCreateView reads back.
        fun newInstance(status: String): OrderStoreFragment {
            val args = Bundle()
            args.putString("status", status)
            val fragment =
                OrderStoreFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        status = arguments?.getString("status") ?: ""
        return inflater.inflate(R.layout.layout_order_store, container, false)
    }

    /**
     * initView runs first so the adapter and listeners exist before the first response arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData()
    }

    /**
     * Each resume reloads from the first page, which discards any pages loaded by load-more.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        requestData()
    }

    private fun requestData() {
        val mall = MallOrderRequest()
        mall.query = MallOrderRequest.QueryBean()
        mall.page = page
        mall.size = size
        mall.query.status = status
        // requestData must only be called while the view exists, because the search text is read
        // through view!!.
        mall.query.searchKey = view!!.etSearch.text.toString().trim()
        val json = Gson().toJson(mall)
        Logger.d("test", "订单列表 json:$json")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMallOrderList, json.toString(), object :
            OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "订单列表 data:$data")
                // The view is accessed with safe calls because the response may arrive after the
                // view has been destroyed.
                view?.swipeToLoadLayout?.isLoadingMore = false
                view?.swipeToLoadLayout?.isRefreshing = false
                val bean = Gson().fromJson(data.toString(), OrderStoreBean::class.java)
                // Page 1 replaces the list and later pages append to it, so loading page 2 of 10
                // items after page 1 leaves 20 rows.
                if (page == 1) mList.clear()
                if (bean.list != null) mList.addAll(bean.list)
                view?.swipe_target?.adapter?.notifyDataSetChanged()
                if (mList.size == 0) {
                    view?.llEmptyView?.visibility = View.VISIBLE
                } else {
                    view?.llEmptyView?.visibility = View.GONE
                }
            }

            // The refreshing flag is checked before being cleared because it decides which
            // rollback applies. A failed load-more from page 3 drops back to 2, so the next pull
            // asks for page 3 again.
            override fun onError(meg: String?) {
                // A failed refresh keeps the old list, so the page it had reached is restored.
                if (view?.swipeToLoadLayout?.isRefreshing == true) page = pageBeforeRefresh
                else if (page > 1) page--
                view?.swipeToLoadLayout?.isLoadingMore = false
                view?.swipeToLoadLayout?.isRefreshing = false
                Logger.d("test", "订单列表 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }


    private fun initView() {
        view!!.swipe_target.layoutManager = LinearLayoutManager(activity)
        val adapter = OrderStoreAdapter(context, mList)
        view!!.swipe_target.adapter = adapter
        adapter.setOnItemClickLitener(object : OrderStoreAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, i: Int) {
                // The position indexes mList, which is the same data the adapter shows.
                startActivity(Intent(activity, OrderStoreDetailActivity::class.java).putExtra("orderSn", mList[i].orderSn))
            }
        })
        adapter.setOnItemEditLitener(object : OrderStoreAdapter.OnItemEditLitener {
            override fun onItemEdit(view: View, i: Int) {
                startActivityForResult(
                    Intent(activity, OrderStoreEditActivity::class.java).putExtra("orderSn", mList[i].orderSn),
                    78
                )
            }
        })

        // The current page is saved before the reset so that a failed refresh can restore it.
        view!!.swipeToLoadLayout.setOnRefreshListener { -> pageBeforeRefresh = page; page = 1; requestData() }
        // page is advanced before the request is sent, and onError undoes this if the request
        // fails.
        view!!.swipeToLoadLayout.setOnLoadMoreListener { -> page++; requestData() }
        view!!.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                page = 1
                requestData()
                // Returning false leaves the editor's default action handling in place.
                return false
            }
        })
    }

    /**
     * Posts the item's delivery type, order number and amounts together with the new delivery
     * number. On success the list reloads from page 1, and on failure only a toast is shown.
     */
    private fun requestSave(deliverySn: String, listBean: OrderStoreBean.ListBean) {
        val jsonObject = JSONObject()
        jsonObject.put("deliveryType", listBean.deliveryType)
        jsonObject.put("orderSn", listBean.orderSn)
        jsonObject.put("payAmountAdvance", listBean.payAmountAdvance)
        jsonObject.put("payAmountReceived", listBean.payAmountReceived)
        jsonObject.put("deliverySn", deliverySn)
        Logger.d("test", " 保存 json:$jsonObject")
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestUpdateMallOrder,
            jsonObject.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", " 保存 data:$data")
                    page = 1; requestData()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "保存 error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }


}
