/*
 * Shows a paged list of order contracts that loads from the server on start, on pull-to-refresh
 * and on swipe-up, and opens a detail screen or a more-actions dialog for a row. The overridden
 * setters write the filter fields, and requestData reads them and posts them, with the logged-in
 * user's token, to the total-order-list endpoint. Results go into mList, the same list the adapter
 * draws, so page 1 replaces it and later pages append. After a detail or dialog action,
 * requestData(1, page * size) reloads every loaded row in one call and scrolls back to
 * currentPosition.
 */
package com.talvanix.supersend.activity.view.first_home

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
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.purchase.OtherOrderProcessDetailActivity
import com.talvanix.supersend.adapter.FirstByOrderAdapter
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.bean.order.OrderDataByOrderBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import kotlinx.android.synthetic.main.layout_first_by_order.*

import org.json.JSONObject

class FirstByOrderFragment : BaseFirstByFragment(), OnRefreshListener,
        OnLoadMoreListener {
    var currentPosition = 0
    lateinit var mOrderDetailModel: OrderDetailModel
    /**
     * The adapter holds this same list, so it must be changed in place and never reassigned, or
     * notifyDataSetChanged would not show the change.
     */
    var mList: MutableList<OrderContractListBean> = ArrayList<OrderContractListBean>()

    /**
     * page counts the pages already loaded and size is the rows per page. A reload asks for page 1
     * with page * size rows: 3 pages of 10 become one request of 30, and page stays 3, so the next
     * load-more asks for page 4.
     */
    var page = 1
    var size = 10

    private var orderContractType = ""
    private var productNo = ""
    private var productName = ""
    private var contractNo = ""
    private var hostName = ""
    private var salerId = ""
    private var followerId = ""
    /**
     * status is the value sent. allStatus is what status falls back to when a filter passes an
     * empty status, and setAllStatus replaces both.
     */
    private var status = "2,3,4"
    private var allStatus = "2,3,4,5,10,14"
    private var minDate = ""
    private var maxDate = ""

    /**
     * Sent with each request and handed to the more-actions dialog.
     */
    var listShow = "1"

    companion object {
        fun newInstance(): FirstByOrderFragment {
            return FirstByOrderFragment()
        }
        fun newInstance(listShow: String): FirstByOrderFragment {
            val fragment = FirstByOrderFragment()
            val bundle = Bundle()
            bundle.putString("listShow", listShow)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // newInstance() sets no arguments, so arguments is null there and "1" applies.
        listShow = arguments?.getString("listShow") ?: "1"
        return inflater.inflate(R.layout.layout_first_by_order, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        requestData(page, size)
    }

    private fun initView() {
        // The lateinit model needs the host activity, so it is built here. The more-actions
        // listener below depends on it.
        mOrderDetailModel = OrderDetailModel(activity as BaseActivity)
        swipeToLoadLayout.setOnRefreshListener(this)
        swipeToLoadLayout.setOnLoadMoreListener(this)
        swipe_target.layoutManager = LinearLayoutManager(context)
        val adapter = FirstByOrderAdapter(activity as BaseActivity, mList)
        swipe_target.adapter = adapter

        adapter.setOnItemClickLitener(object : FirstByOrderAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                currentPosition = position
                val bean= mList[position]
                // Type "5" opens its screen with startActivity and so gets no result back. Every
                // other type opens OrderDetailActivity with request code 3434.
                if (bean.orderContractType == "5") {
                    var intent = Intent(context, OtherOrderProcessDetailActivity::class.java)
                    intent.putExtra("orderContractId", bean.orderContractId)
                    startActivity(intent)
                } else {
                    var intent = Intent(context, OrderDetailActivity::class.java)
                    intent.putExtra("orderContractId", bean.orderContractId)
                    intent.putExtra("orderContractType", bean.orderContractType)
                    intent.putExtra("orderContractStatus", bean.orderContractStatus)
                    // This is started through the host activity, so the result first reaches that
                    // activity. This fragment's onActivityResult sees it only if the activity
                    // passes it on.
                    activity?.startActivityForResult(intent, 3434)
                }

            }
        })

        adapter.setOnitemMoreListener(object : FirstByOrderAdapter.OnItemMoreListener {
            override fun onItemClick(view: View, position: Int) {
                val bean = mList[position]
                // Null bean fields are passed as empty strings. The status fields and the product
                // list go through unchanged.
                mOrderDetailModel.setListShow(listShow)
                mOrderDetailModel.setOrderContractType(bean.orderContractType?:"")
                mOrderDetailModel.setOrderContractNo(bean.orderContractNo?:"")
                mOrderDetailModel.setOrderContractId(bean.orderContractId?:"")
                mOrderDetailModel.setHostId(bean.hostId?:"")
                mOrderDetailModel.setStatus(
                    bean.saleStatus,
                    bean.shippingStatus,
                    bean.operateStatus,
                    bean.orderBasicStatus
                );
                mOrderDetailModel.setProductList(bean.productList)

                mOrderDetailModel.showMoreDialog(
                    bean.orderContractType,
                    bean.orderContractStatus,
                    bean.orderContractId
                )
                    .setFinishRequestListener(object :
                        OrderDetailModel.OnFinishRequestListener {
                        // All four dialog outcomes do the same thing. Each remembers the tapped
                        // row and reloads every loaded row, so the list shows the change and
                        // scrolls back to that row.
                        override fun hiddenFinish() {
                            currentPosition = position
                            requestData(1, page * size)
                        }

                        override fun deleteFinish() {
                            currentPosition = position
                            requestData(1, page * size)
                        }

                        override fun completeFinish() {
                            currentPosition = position
                            requestData(1, page * size)
                        }

                        override fun cancelFinish() {
                            currentPosition = position
                            requestData(1, page * size)
                        }

                    })

            }
        })
    }

    /**
     * Stores the filter values and rewinds page to 1 but sends no request. The next requestData
     * call uses the new values.
     */
    override fun filterAllParameter(
        productNo: String,
        productName: String,
        contractNo: String,
        hostName: String,
        salerId: String,
        followerId: String,
        status: String,
        minDate: String,
        maxDate: String,
        orderContractType: String
    ) {
        this.productNo = productNo
        this.productName = productName
        this.contractNo = contractNo
        this.hostName = hostName
        this.salerId = salerId
        this.followerId = followerId
        this.minDate = minDate
        this.maxDate = maxDate
        this.orderContractType = orderContractType

        // An empty status means no status was chosen, so every status in allStatus is requested.
        if (status == "") {
            this.status = allStatus
        } else {
            this.status = status
        }
        page = 1
    }

    /**
     * Like filterAllParameter, this changes only the type and the page, and leaves fetching to the
     * caller.
     */
    override fun setOrderContractType(orderContractType: String) {
        this.orderContractType = orderContractType
        page = 1
    }

    override fun onRefresh() {
        // Going back to page 1 makes the success handler clear mList and scroll to position 0.
        page = 1
        currentPosition = 0
        requestData(page, size)
    }

    override fun onLoadMore() {
        // page moves forward before the request, and onError moves it back if this load fails.
        // currentPosition becomes page * size, so 2 * 10 = 20 is the index scrolled to after
        // success.
        page++
        currentPosition = page * size
        requestData(page, size)
    }

    override fun requestData(page: Int, size: Int) {
        var mContext = MyApplication.getMyApplicationContext().getApplicationContext()
        var user = UserDbService.getInstance(mContext).user
        var `object` = JSONObject()
        `object`.put("baseToken", user.baseToken)
        `object`.put("companyId", user.companyId)
        // With rightGlobalDistribute, the chosen salesperson filter is sent. Without it, the
        // user's own id is sent as both saleIds and receiverId, and salerId is ignored.
        if (user.rightGlobalDistribute) {
            `object`.put("saleIds", salerId)
        } else {
            `object`.put("saleIds", user?.id ?: "")
            `object`.put("receiverId", user?.id ?: "")
        }
        `object`.put("page", page)
        `object`.put("size", size)
        `object`.put("followerIds", followerId)

        `object`.put("orderContractType", orderContractType)
        `object`.put("maxDate", maxDate)
        `object`.put("minDate", minDate)
        `object`.put("orderContractNo", contractNo)
        `object`.put("productName", productName)
        `object`.put("productNo", productNo)
        `object`.put("status", status)
        `object`.put("hostName", hostName)
        `object`.put("listShow", listShow)  //1是查正常订单数据0是查隐藏的数据空则查正常和隐藏的数据
        Logger.d("test", "订单列表json:" + `object`)
        val json = `object`.toString()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTotalOrderList, json,
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "订单列表data:" + data)
                    var result = Gson().fromJson(
                        data.toString(),
                        OrderDataByOrderBean::class.java
                    )
                    // page here is this call's parameter, not the field. A reload with page 1
                    // therefore replaces the list, while load-more results are appended.
                    if (page == 1) mList.clear()
                    // A missing result or list adds nothing, but the spinners, the empty view and
                    // the scroll are still updated.
                    result?.result?.orderContractList?.let { mList.addAll(it) }
                    swipe_target?.adapter?.notifyDataSetChanged()
                    swipeToLoadLayout?.setLoadingMore(false)
                    swipeToLoadLayout?.setRefreshing(false)
                    if (mList.size == 0) {
                        llEmptyView?.visibility = View.VISIBLE
                    } else {
                        llEmptyView?.visibility = View.GONE
                    }
                    recyclerView?.scrollToPosition(currentPosition)
                }

                // Failed reloads with page 1, and responses whose page no longer matches the
                // field, leave the counter alone. In every case both spinners stop.
                override fun onError(meg: String?) {
                    // A failed load-more gives back its page so the next load asks for it again.
                    if (page > 1 && page == this@FirstByOrderFragment.page) this@FirstByOrderFragment.page--
                    swipeToLoadLayout?.setLoadingMore(false)
                    swipeToLoadLayout?.setRefreshing(false)
                    Logger.d("test", "订单列表error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Replaces both the fallback and the current status, so the new set is used by the next
     * request even without a filter call.
     */
    override fun setAllStatus(value: String) {
        this.allStatus = value
        this.status = value
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reload happens only when both the request code and the result code are 3434. Other
        // result codes leave the list as it is.
        if (requestCode == 3434 && resultCode == 3434) {
            Logger.d("test", "进入详情页操作后返回")
            requestData(1, page * size)
        }

        // Request code 34 reloads whatever the result code is.
        if (requestCode == 34) { //点击隐藏订单后返回
            Logger.d("test", "点击隐藏订单后返回")
            requestData(1, page * size)
        }

    }
}
