/*
 * Lists the production tasks of one order and their planned and actual processing totals.
 * onCreateView reads the orderContractId argument. onActivityCreated sets up the list and shows
 * the money lines only for users with rightFactoryVisible. The host then calls requestDataSucceed
 * with the detail result to refill the list and rebuild the total texts. The empty-state button
 * hands task creation to OrderDetailActivity's model, so this fragment must be hosted by that
 * activity.
 */
package com.talvanix.supersend.activity.view.first_home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.OrderDetailProductAdapter
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.PSOrderListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.layout_order_detail_product_fragment.*

class OrderDetailProductFragment : OrderDetailBaseFragment() {

    // Holds the value set by newInstance, or an empty string when no argument was given.
    private var orderContractId = ""
    // The adapter is given this same instance, so results are cleared and added in place rather
    // than replacing the list.
    private var mList = mutableListOf<PSOrderListBean>()
    private var orderContractNo = ""
    // Replaced only by setPlanProductList, and only with a non-null list.
    private var planList: List<ProductItemListBean> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        orderContractId = arguments?.getString("orderContractId") ?: ""
        val view = inflater.inflate(R.layout.layout_order_detail_product_fragment, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The synthetic view lookups in initView need the view that onCreateView has already
        // created.
        initView()
    }

    private fun initView() {
        tvEmptyContent.text = "该订单还没有生产任务哦，点击下面的按钮进行创建吧！"
        // Casting the host to OrderDetailActivity throws if any other activity hosts this
        // fragment.
        click(tvNewBuildEmpty) {
            (activity as OrderDetailActivity).mOrderDetailModel.createProductTask()
        }
        rvProduct.layoutManager = NoScrollLinearLayoutManager(context)
        val adapter = OrderDetailProductAdapter(activity!!, mList)
        rvProduct.adapter = adapter
        // This only sets visibility; requestDataSucceed still fills these views' texts for users
        // who cannot see them.
        if (UserDbService.getInstance(activity!!).user.rightFactoryVisible) {
            tvMatchMoney.visibility = View.VISIBLE
            tvReallyMatchMoney.visibility = View.VISIBLE
        } else {
            tvMatchMoney.visibility = View.GONE
            tvReallyMatchMoney.visibility = View.GONE
        }

    }

    // View updates use safe calls, so if no view exists, only the list and orderContractNo change.
    @SuppressLint("SetTextI18n")
    override fun requestDataSucceed(bean: OrderPurchaseDetailBean.ResultBean) {
        orderContractNo = bean.orderContractNo ?: ""
        // Clearing first makes each result replace the previous one; a null orderList leaves the
        // list empty and shows the empty view.
        mList.clear()
        if (null != bean.orderList)
            mList.addAll(bean.orderList)
        rvProduct?.adapter?.notifyDataSetChanged()
        if (mList.size == 0) {
            contentLayout?.visibility = View.GONE
            llEmptyView?.visibility = View.VISIBLE
        } else {
            contentLayout?.visibility = View.VISIBLE
            llEmptyView?.visibility = View.GONE
        }
        // Each nonzero quantity is added with its unit and zero ones are left out; meter 120.0, kg
        // 0.0 and ma 5.0 give the label followed by "120.0米  5.0码".
        var str = "加工数量："
        if (bean?.factoryMeter != 0.0) {
            str = "加工数量：${bean?.factoryMeter}米  "
        }
        if (bean?.factoryKg != 0.0) {
            str = "${str}${bean?.factoryKg}公斤  "
        }
        if (bean?.factoryMa != 0.0) {
            str = "${str}${bean?.factoryMa}码"
        }
        tvMatchNum?.text = str
        // A zero amount shows the label with no value after it.
        if (bean?.factoryAmount != 0.0) {
            tvMatchMoney?.text = "加工金额：${bean?.factoryAmount}元"
        } else {
            tvMatchMoney?.text = "加工金额："
        }
        // Built the same way as the planned totals, from the actual* fields.
        var str_actual = "实际加工数量："
        if (bean?.actualFactoryMeter != 0.0) {
            str_actual = "实际加工数量：${bean?.actualFactoryMeter}米  "
        }
        if (bean?.actualFactoryKg != 0.0) {
            str_actual = "${str_actual}${bean.actualFactoryKg}公斤  "
        }
        if (bean?.actualFactoryMa != 0.0) {
            str_actual = "${str_actual}${bean.actualFactoryMa}码"
        }
        tvReallyMatchNum?.text = str_actual
        if (bean?.actualFactoryAmount != 0.0) {
            tvReallyMatchMoney?.text = "实际加工金额：${bean.actualFactoryAmount}元"
        } else {
            tvReallyMatchMoney?.text = "实际加工金额："
        }
    }

    // A null list keeps the previous planList.
    fun setPlanProductList(list: List<ProductItemListBean>?) {
        if (null != list) {
            planList = list
        }
    }

    // Called by the host; has no effect before the view exists.
    override fun updateVisibleEmptyNewBuild(visible: Boolean) {
        if (visible) {
            tvNewBuildEmpty?.visibility = View.VISIBLE
        } else {
            tvNewBuildEmpty?.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(orderContractId: String): OrderDetailProductFragment {
            val fragment = OrderDetailProductFragment()
            val bundle = Bundle()
            // The key must match the one read in onCreateView, or orderContractId stays empty.
            bundle.putString("orderContractId", orderContractId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
