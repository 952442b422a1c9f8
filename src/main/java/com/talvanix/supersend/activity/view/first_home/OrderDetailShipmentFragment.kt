/*
 * Shows the shipping arrangements of one order inside the order detail screen. newInstance puts
 * the order id into the arguments, onCreateView reads it back and inflates the layout, and
 * onActivityCreated sets up the list, its adapter and the create button. The adapter is built once
 * over mList and keeps that same list. Each later requestDataSucceed call therefore refills mList
 * in place and notifies the adapter instead of building a new one. The host must be an
 * OrderDetailActivity, because the create button casts the activity to that type to start a
 * shipment task.
 */
package com.talvanix.supersend.activity.view.first_home

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.OrderDetailShipmentAdapter
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.PSShippingListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class OrderDetailShipmentFragment : OrderDetailBaseFragment() {
    private var mOrderDetailShipmentAdapter: OrderDetailShipmentAdapter? = null
    /**
     * The same list instance is handed to the adapter in initView, so it is cleared and refilled
     * but never reassigned.
     */
    private var mList: MutableList<PSShippingListBean> = mutableListOf()
    private var planList:List<ProductItemListBean> = listOf()
    //订单id
    private var orderContractId: String = ""
    //订单编号
    private var orderContractNo: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Falls back to an empty id when the fragment was created without newInstance arguments.
        orderContractId = arguments?.getString("orderContractId") ?: ""
        return inflater.inflate(R.layout.layout_order_detail_shipment_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)



        // Runs here rather than in onCreateView because initView reaches the layout through view,
        // which is only set after onCreateView has returned.
        initView()
    }

    private fun initView() {
        view!!.findViewById<TextView>(R.id.tvEmptyContent).text = "该订单还没有出货任务哦，点击下面的按钮进行创建吧！"
        view!!.findViewById<TextView>(R.id.tvNewBuildEmpty).click{
            //创建出货安排
            (activity as OrderDetailActivity).mOrderDetailModel.createShipmentTask()
        }

        //出货安排
        view!!.findViewById<RecyclerView>(R.id.rvProduct).layoutManager = NoScrollLinearLayoutManager(context)
        mOrderDetailShipmentAdapter = OrderDetailShipmentAdapter(activity!!, mList)
        view!!.findViewById<RecyclerView>(R.id.rvProduct).adapter = mOrderDetailShipmentAdapter

    }

    //请求成功
    override fun requestDataSucceed(bean: OrderPurchaseDetailBean.ResultBean) {
        // Clearing first replaces the previous result. A null shippingList therefore leaves the
        // list empty, and the empty view is shown below.
        mList.clear()
        //出货安排
        if (bean.shippingList != null){
            mList.addAll(bean.shippingList!!)
        }
        // The price unit is set before the notify call, so the refresh that follows sees the new
        // unit.
        mOrderDetailShipmentAdapter?.setPriceUnitStr(bean.priceUnit)
        mOrderDetailShipmentAdapter?.notifyDataSetChanged()

        // With no shipments, the list is hidden and llEmptyView is shown; with one or more, the
        // reverse.
        if (mList.size == 0) {
            view!!.findViewById<RecyclerView>(R.id.rvProduct)?.visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.VISIBLE
        } else {
            view!!.findViewById<RecyclerView>(R.id.rvProduct)?.visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.llEmptyView)?.visibility = View.GONE
        }
    }

    fun setOrderContractNo(orderContractNo: String) {
        this.orderContractNo = orderContractNo
    }

    /**
     * A null list keeps the plan list stored earlier.
     */
    fun setPlanProductList(list:MutableList<ProductItemListBean>?){
        if (list != null){
            this.planList = list
        }
    }

    //显示或者隐藏空视图对应的按钮
    override fun updateVisibleEmptyNewBuild(visible: Boolean) {
        if (visible) {
            view!!.findViewById<TextView>(R.id.tvNewBuildEmpty)?.visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tvNewBuildEmpty)?.visibility = View.GONE
        }
    }

    companion object {
        //创建带订单id参数的实例
        fun newInstance(orderContractId: String): OrderDetailShipmentFragment {
            // The id travels in the arguments bundle under the orderContractId key, which
            // onCreateView reads back.
            val bundle = Bundle()
            bundle.putString("orderContractId", orderContractId)
            val fragment = OrderDetailShipmentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
