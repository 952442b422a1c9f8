/*
 * Shows a paged list of suppliers filtered by a label taken from the fragment arguments. The label
 * is read when the view is created. The first page is then requested, and the list, item click
 * handler and swipe listeners are set up. Pull-to-refresh resets to page 1 and load-more moves to
 * the next page. Both post the same JSON request, and the response either replaces (page 1) or
 * extends the list the adapter shows. A failed load-more rolls the page counter back so the same
 * page is requested again.
 */
package com.talvanix.supersend.activity.view.supplierManager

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
import com.talvanix.supersend.adapter.SupplierManagermentAdapter
import com.talvanix.supersend.bean.SupplierBean
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import org.json.JSONObject

class SupplierManagerFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener{

    /**
     * Shared by the adapter and the response callback. The adapter gets this same list object, so
     * clearing or appending here and then calling notifyDataSetChanged updates what is shown.
     */
    private val mList = mutableListOf<SupplierListBean>()
    /**
     * Page number of the latest request. It starts at 1, is reset by refresh and is advanced by
     * load-more.
     */
    private var page = 1
    private var size = 20
    /**
     * Sent with every request; nothing in this class assigns it after it is set up.
     */
    private var filter = ""
    private var supplierLabel = ""

    companion object {
        /**
         * Stores the label in the arguments bundle, and onCreateView reads it back from there. The
         * home screen passes an empty label for its first tab.
         */
        fun newInstance(supplierLabel: String): SupplierManagerFragment {
            val bundle = Bundle()
            bundle.putString("supplierLabel", supplierLabel)
            val fragment = SupplierManagerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Falls back to an empty string when there are no arguments or no key, so the request
        // never carries a null label.
        supplierLabel = arguments?.getString("supplierLabel")?:""
        return inflater.inflate(R.layout.layout_supplier_manager, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sends the current field values, which are page 1 and 20 items on first creation.
        requestData(page, size)
        initView()
    }

    private fun initView() {
        // Relies on the view being present, since this runs from onActivityCreated after
        // onCreateView has returned the inflated layout.
        view!!.findViewById<RecyclerView>(R.id.swipe_target).layoutManager = LinearLayoutManager(context)
        val adapter = SupplierManagermentAdapter(activity!!, mList)
        view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter = adapter
        adapter.setOnItemClickLitener(object : SupplierManagermentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent (activity, ProcessFactorySupplierCustomDetailActivity::class.java)
                // Uses position to index mList directly, so it depends on the adapter showing
                // mList in the same order.
                intent.putExtra("supplierId", mList[position].supplierId)
                startActivity(intent)
            }
        })
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnRefreshListener(this)
        view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).setOnLoadMoreListener(this)
    }

    override fun onRefresh() {
        page = 1
        requestData(page, size)
    }

    override fun onLoadMore() {
        // Increments the page before the request is sent; onError undoes this if the request for
        // that page fails.
        page += 1
        requestData(page, size)
    }

    /**
     * The parameters shadow the fields, so inside the callbacks page means the page this request
     * was made for, not the fragment's current counter.
     */
    private fun requestData(page: Int, size: Int) {
        val json = JSONObject()
        // Token, company id and operator id come from the stored user record, which is read again
        // for each request.
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(activity!!).user.companyId)
        json.put("operatorId", UserDbService.getInstance(activity!!).user.id)
        json.put("page", page)
        json.put("size", size)
        json.put("filter", filter)
        json.put("supplierLabel", supplierLabel)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSupplierList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                // The response can arrive after the fragment's view has been destroyed; returning
                // here avoids dereferencing a null view.
                if (view == null) return
                // Stops both swipe indicators, because the same callback serves refresh and
                // load-more.
                view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isRefreshing = false
                view!!.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout).isLoadingMore = false
                Logger.d("supplier", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), SupplierBean::class.java)
                // Only a page-1 response replaces the list; later pages are appended. For example,
                // after a refresh and two load-mores the list holds pages 1 to 3 in order.
                if (page == 1) {
                    mList.clear()
                }
                mList.addAll(bean.result.supplierList)
                view!!.findViewById<RecyclerView>(R.id.swipe_target).adapter!!.notifyDataSetChanged()
                // The empty view is shown only when the combined list has no items after this
                // response.
                if (mList.size != 0 || view!!.findViewById<LinearLayout>(R.id.llEmptyView) == null) {
                    view!!.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.GONE
                }else{
                    view!!.findViewById<LinearLayout>(R.id.llEmptyView).visibility = View.VISIBLE
                }
            }

            override fun onError(meg: String?) {
                // Rolls back a failed load-more: if page 3 fails while the counter still reads 3,
                // it goes back to 2, so the next load-more asks for page 3 again. The equality
                // check leaves the counter alone if a newer refresh or load-more has already
                // changed it.
                if (page > 1 && this@SupplierManagerFragment.page == page) this@SupplierManagerFragment.page = page - 1
                // The null-aware calls let the error path run even after the view is gone.
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isRefreshing = false
                view?.findViewById<SwipeToLoadLayout>(R.id.swipeToLoadLayout)?.isLoadingMore = false
                Logger.d("supplier", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

}
