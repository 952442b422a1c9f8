/*
 * Shows one paginated, pull-to-refresh list of order contracts for a single contract type and lets
 * the user pick one. newInstance packs the type, contract number and allProduct into arguments,
 * and onCreateView reads them back. onActivityCreated wires the list and then makes the first
 * requestData call. requestData posts a JSON query built from the logged-in user and the current
 * page and filter fields, then merges the reply into mList, which the adapter shares by reference.
 * A tap either returns the contract straight to the host activity's caller or opens a product
 * screen whose result the host activity handles.
 */
package com.talvanix.supersend.activity.view.first_home

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.SelectOrderWidthTypeAdapter
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.bean.order.OrderDataByOrderBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil

import kotlinx.android.synthetic.main.layout_select_order_with_type.view.*

import java.io.Serializable

import org.json.JSONObject

class SelectOrderWithTypeFragment: BaseFragment() {
    private var orderContractType: String = ""
    private var orderContractNo: String = ""
    private var filter: String = ""
    /**
     * listShow is only set here and is sent as-is in every request.
     */
    private var listShow: String = "1"
    private var allProduct: Boolean = false

    /**
     * page is 1-based, and each request asks for size items.
     */
    private var page: Int = 1
    private var size: Int = 10

    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll
     * rather than reassigned; a new list would leave the adapter showing the old one.
     */
    private var mList: MutableList<OrderContractListBean> = ArrayList()

    companion object{
        fun newInstance(orderContractType: String, orderContractNo: String, allProduct: Boolean): SelectOrderWithTypeFragment {
            val args = Bundle()
            args.putString("orderContractType",orderContractType)
            args.putString("orderContractNo",orderContractNo)
            args.putBoolean("allProduct",allProduct)
            val fragment = SelectOrderWithTypeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Missing arguments fall back to empty strings and false.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        orderContractType = arguments?.getString("orderContractType") ?: ""
        orderContractNo = arguments?.getString("orderContractNo") ?: ""
        allProduct = arguments?.getBoolean("allProduct") ?: false

        return inflater.inflate(R.layout.layout_select_order_with_type,container,false)
    }

    /**
     * initView needs the inflated view, which exists by now. The first load uses page 1 and
     * whatever filter was set before this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData()
    }

    private fun initView() {
        // Refresh restarts from page 1, and requestData then clears mList once the reply succeeds.
        view!!.swipeToLoadLayout.setOnRefreshListener {
            page = 1
            requestData()
        }

        // page is advanced before the request, and onError steps it back so the same page is asked
        // for again. For example, if page 3 fails, page returns to 2 and the next load-more
        // requests 3 again.
        view!!.swipeToLoadLayout.setOnLoadMoreListener {
            page++
            requestData()
        }
        view!!.swipe_target.layoutManager = LinearLayoutManager(context)
        val adapter = SelectOrderWidthTypeAdapter(activity as BaseActivity,mList)
        view!!.swipe_target.adapter = adapter

        adapter.setOnItemClickLitener(object : SelectOrderWidthTypeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val item = mList[position]
                // With allProduct set, the chosen contract, its whole product list and hostId go
                // back as result 3456, and the host activity closes.
                if (allProduct) {
                    val intent = Intent()
                    intent.putExtra("orderContractId",item.orderContractId)
                    intent.putExtra("orderContractNo",item.orderContractNo)
                    intent.putExtra("hostId",item.hostId)
                    intent.putExtra("productList",item.productList as Serializable)
                    activity!!.setResult(3456,intent)
                    activity!!.finish()

                } else {
                    // This is started from the activity rather than the fragment, so the result
                    // reaches SelectOrderWithTypeActivity.onActivityResult with request code 3456.
                    val intent = Intent(activity,SelectOrderWithTypeProductActivity::class.java)
                    intent.putExtra("productList",item.productList as Serializable)
                    intent.putExtra("orderContractId",item.orderContractId)
                    intent.putExtra("orderContractNo",item.orderContractNo)
                    activity!!.startActivityForResult(intent,3456)
                }
            }
        })
    }


    /**
     * This only stores the value; requestData must be called afterwards for the list to change.
     */
    fun setFilter(filter: String) {
        this.filter = filter
    }

    fun requestData() {
        // Each request reads the current user from the local store to get the token and company
        // id.
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("page", page)
        json.put("size", size)
        json.put("listShow", listShow)
        json.put("orderContractNo", orderContractNo)
        json.put("orderContractType", orderContractType)
        json.put("filter", filter)
        // The status value is the same fixed string for every request.
        json.put("status", "2,3,4")
        Logger.d("test", "订单列表json:$json")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestTotalOrderList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "订单列表data:$data")
                val resultBean = Gson().fromJson(data.toString(), OrderDataByOrderBean::class.java)
                // On page 1 the old rows are dropped only after a successful reply, so a failed
                // refresh keeps the previous list on screen.
                if (page == 1) {
                    mList.clear()
                }
                // A reply without orderContractList adds nothing, which leaves the list unchanged
                // for a later page.
                if (resultBean?.result?.orderContractList != null) {
                    mList.addAll(resultBean.result.orderContractList)
                }
                // view can be null if the fragment's view was destroyed before the reply arrived.
                // The null-checked calls then skip the UI updates, while mList has still been
                // changed.
                view?.swipe_target?.adapter?.notifyDataSetChanged()
                view?.swipeToLoadLayout?.isLoadingMore = false
                view?.swipeToLoadLayout?.isRefreshing = false
                // The empty view reflects the whole accumulated list, not just the page that
                // arrived.
                if (mList.size == 0) {
                    view?.llEmptyView?.visibility = View.VISIBLE
                } else {
                    view?.llEmptyView?.visibility = View.GONE
                }
            }

            override fun onError(meg: String?) {
                // Page 1 is never decremented, so page stays at least 1.
                if (page > 1) {
                    page--
                }
                view?.swipeToLoadLayout?.isLoadingMore = false
                view?.swipeToLoadLayout?.isRefreshing = false
                Logger.d("test", "订单列表error:$meg")
                toast(KeyInterface.ERROR)
            }

        })

    }
}
