/*
 * Shows the seller-side detail of one order contract: a status line, a countdown or overdue day
 * count, contract fields, a product list with a computed total, and text summaries of sales and
 * extra costs. newInstance stores the order contract id as an argument, and onCreateView reads it
 * back before inflating the layout. onActivityCreated wires the product list and the detail
 * button. requestDataSucceed, an override of the base fragment, then fills every view from one
 * result bean. It needs initView to have run first, because the adapter is only created there. The
 * fragment's productList is shared with that adapter, and contractId is passed from the result to
 * the detail button.
 */
package com.talvanix.supersend.activity.view.first_home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.activity.view.order.ProcessSurveyOrderDetailActivity
import com.talvanix.supersend.adapter.OrderDetailProductListAdapter
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.layout_order_detail_sale_fragment.view.*

class OrderDetailSalerFragment : OrderDetailBaseFragment() {

    companion object {
        /**
         * The key "orderContractId" must match the one read in onCreateView; if it does not, the
         * stored id falls back to "".
         */
        fun newInstance(orderContractId: String): OrderDetailSalerFragment {
            val args = Bundle()
            args.putString("orderContractId", orderContractId)
            val fragment = OrderDetailSalerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mOrderDetailProductListAdapter: OrderDetailProductListAdapter? = null
    // This exact list instance is handed to the adapter, so requestDataSucceed changes it in place
    // rather than reassigning it, which would leave the adapter showing the old list.
    private val productList: MutableList<ProductItemListBean> = ArrayList()
    // Stays "" until requestDataSucceed runs, so a tap on tvDetail before data arrives starts the
    // activity with an empty contractId.
    private var contractId = ""
    private var orderContractId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument or a null value gives "".
        orderContractId = arguments?.getString("orderContractId") ?: ""
        return inflater.inflate(R.layout.layout_order_detail_sale_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        view.rvProduct.layoutManager = NoScrollLinearLayoutManager(context)
        // If initView has not run when requestDataSucceed is called, this adapter is still null
        // and the safe calls there skip the list update.
        mOrderDetailProductListAdapter = OrderDetailProductListAdapter(activity!!, productList)
        mOrderDetailProductListAdapter?.setType("1")
        view.rvProduct.adapter = mOrderDetailProductListAdapter

        // The click reads contractId when the tap happens, not when it is registered, so it picks
        // up the value set by the latest requestDataSucceed.
        view.tvDetail.click {
            val intent= Intent(context,ProcessSurveyOrderDetailActivity::class.java)
            intent.putExtra("contractId",contractId)
            startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun requestDataSucceed(bean: OrderPurchaseDetailBean.ResultBean) {
        // A null contractId from the server becomes "", matching the field's initial value.
        contractId = bean.contractId ?: ""
        // 状态
        if (isNotNull(bean.saleStatus)) {
            view.tvStatus?.text = OrderDetailModel.getStatusShowWithIndex(bean.saleStatus)
            view.tvStatus?.visibility = View.VISIBLE
        } else {
            view.tvStatus?.visibility = View.GONE
        }
        //剩余天数
        if (bean.submitDateEarlyWarning < 0) {
            // A negative value means the deadline is past: -3 shows "逾期3天" in color cFF0000. Zero
            // or a positive value, such as 5, shows "剩余5天" in color cF7921B, so the last day
            // counts as remaining.
            val processSumDay = Math.abs(bean.submitDateEarlyWarning)
            view.tvSumProcessDay?.text = "逾期${processSumDay}天"
            view.tvSumProcessDay?.setTextColor(activity!!.resources.getColor(R.color.cFF0000))
        } else {
            view.tvSumProcessDay?.text = "剩余${bean.submitDateEarlyWarning}天"
            view.tvSumProcessDay?.setTextColor(activity!!.resources.getColor(R.color.cF7921B))
        }
        // 合同编号
        if (isNotNull(bean.contractNo)) {
            view.tvContractNo?.text = "合同编号：${bean.contractNo}"
            view.tvContractNo?.visibility = View.VISIBLE
        } else {
            view.tvContractNo?.visibility = View.GONE
        }
        //下单时间
        if (isNotNull(bean.contractTime)) {
            view.tvOrderTime?.text = "下单时间：" + DateUtil.TimeYMDHM(bean.contractTime)
            view.tvOrderTime?.visibility = View.VISIBLE
        } else {
            view.tvOrderTime?.visibility = View.GONE
        }
        //交货时间
        if (isNotNull(bean.submitDate)) {
            view.tvGetTime?.text = "交货时间：${bean.submitDate}"
            view.tvGetTime?.visibility = View.VISIBLE
        } else {
            view.tvGetTime?.visibility = View.GONE
        }
        //业务员
        if (isNotNull(bean.salesmanName)) {
            view.tvSaler?.text = "业务员：${bean.salesmanName}"
            view.tvSaler?.visibility = View.VISIBLE
        } else {
            view.tvSaler?.visibility = View.GONE
        }
        //客户名称
        if (isNotNull(bean.hostCompanyAbbreviation)) {
            view.tvCustomerName?.text = "客户名称：${bean.hostCompanyAbbreviation}"
            if (isNotNull(bean.hostName))
                // Appends the host name in parentheses to the text just set, so abbreviation "A"
                // and host name "B" show "客户名称：A(B)". The host name is shown only when the
                // abbreviation is present.
                view.tvCustomerName?.text = "${view.tvCustomerName.text}(${bean.hostName})"
            view.tvCustomerName?.visibility = View.VISIBLE
        } else {
            view.tvCustomerName?.visibility = View.GONE
        }
        // 产品列表
        productList.clear()
        // Clearing first means repeated results replace the rows instead of adding to them.
        productList.addAll(bean.productItemsList)
        // The adapter gets the raw priceUnit, while the total label below maps it through
        // getPriceUnitStr.
        mOrderDetailProductListAdapter?.setPriceUnitStr(bean.priceUnit)
        mOrderDetailProductListAdapter?.notifyDataSetChanged()
        // 合计金额
        var summaryMoneyDouble= 0.0
        productList.forEach {
            if (StringUtil.isNumber(it.kgMeter) && StringUtil.isNumber(it.unitPrice))
                // Each line's product passes through doubleToString2 and is parsed back before
                // adding, so any rounding it applies happens per line, and again on the shown total. Lines
                // whose kgMeter or unitPrice is not numeric add nothing, and an empty list gives
                // 0.0.
                summaryMoneyDouble += (StringUtil.doubleToString2(java.lang.Double.parseDouble(it.kgMeter) * java.lang.Double.parseDouble(it.unitPrice))).toDouble()
        }
        // "元" is the fallback when priceUnit is empty; otherwise the mapped unit text is used.
        var priceUnitStr = "元"
        if (isNotNull(bean.priceUnit))
            priceUnitStr = getPriceUnitStr(bean.priceUnit)
        view.tvSummaryMoney?.text = "合计金额：${StringUtil.doubleToString2(summaryMoneyDouble)}$priceUnitStr"
        var customPriceUnit = "元"
        if (isNotNull(bean.customerPriceUnit))
            // customerPriceUnit is shown as given, with no mapping, and only in the sales and
            // extra-cost summaries below.
            customPriceUnit = bean.customerPriceUnit
        // 销售总结
        //销售数量
        var soldStr = "销售数量："
        // Each quantity is added only when it is nonzero. For example, meter 100.0, kg 0.0 and ma
        // 5.0 give "销售数量：100.0米  5.0码", and if all three are zero only the label remains.
        if (bean.taskShippingMeter != 0.0) {
            soldStr += "${bean.taskShippingMeter}米  "
        }
        if (bean.taskShippingKg != 0.0) {
            soldStr += "${bean.taskShippingKg}公斤  "
        }
        if (bean.taskShippingMa != 0.0) {
            soldStr += "${bean.taskShippingMa}码"
        }
        soldStr += "\n"
        //销售金额
        soldStr += "销售金额："
        // The label is always written, but the amount and unit are added only when they are
        // nonzero, so a zero amount leaves "销售金额：" with nothing after it.
        if (bean.taskShippingAmount != 0.0) {
            soldStr += "${bean.taskShippingAmount}${customPriceUnit}"
        }
        soldStr += "\n"
        //实际销售
        //实际销售数量
        soldStr += "实际销售数量："
        // The actual quantities follow the same rule of skipping zeros as the task quantities
        // above.
        if (bean.shippingMeter != 0.0) {
            soldStr += "${bean.shippingMeter}米  "
        }
        if (bean.shippingKg != 0.0) {
            soldStr += "${bean.shippingKg}公斤  "
        }
        if (bean.shippingMa != 0.0) {
            soldStr += "${bean.shippingMa}码"
        }
        soldStr += "\n"
        //实际销售金额
        soldStr += "实际销售金额："
        if (bean.shippingAmount != 0.0) {
            soldStr += "${bean.shippingAmount}${customPriceUnit}"
        }
        view.tvSaleSummary?.text = soldStr
        // 其他
        var otherStr = "预计额外费用金额："
        // Each of the four cost and profit lines keeps its label and drops a zero value. Unlike
        // the sales summary, every line here, including the last, ends with "\n".
        if (bean.otherAmount != 0.0) {
            otherStr += "${bean.otherAmount}${customPriceUnit}"
        }
        otherStr += "\n"
        otherStr += "实际额外费用金额："
        if (bean.actualOtherAmount != 0.0) {
            otherStr += "${bean.actualOtherAmount}${customPriceUnit}"
        }
        otherStr += "\n"
        otherStr += "预计毛利："
        if (bean.profit != 0.0) {
            otherStr += "${bean.profit}${customPriceUnit}"
        }
        otherStr += "\n"
        otherStr += "实际毛利："
        if (bean.actualProfit != 0.0) {
            otherStr += "${bean.actualProfit}${customPriceUnit}"
        }
        otherStr += "\n"
        view.tvOtherSummary?.text = otherStr
    }

    override fun updateVisibleEmptyNewBuild(visible: Boolean) {
        // Toggles only tvNewBuildEmpty; the other views keep whatever requestDataSucceed last set.
        if (visible) {
            view.tvNewBuildEmpty?.visibility = View.VISIBLE
        } else {
            view.tvNewBuildEmpty?.visibility = View.GONE
        }
    }

}
