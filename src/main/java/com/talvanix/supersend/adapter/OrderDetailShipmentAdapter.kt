/*
 * Binds each PSShippingListBean shipment into a card with a numbered header, its status, optional
 * contract, date, follower and customer lines, a nested product list, a money total and an
 * overdue-or-remaining-days label. All row data comes from the list given at construction, and a
 * null list shows no rows. The price unit from setPriceUnitStr is read at bind time, both for the
 * total and for each nested product adapter. Tapping the detail text opens
 * ProcessSurveyDeliverGoodsActivity for that order, and tapping the card reaches the listener only
 * if one was set before the row was bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.bean.PSShippingListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlin.math.abs

class OrderDetailShipmentAdapter (c: Context, list: List<PSShippingListBean>?) : RecyclerView.Adapter<OrderDetailShipmentAdapter.MyViewHolder>() {

    private val context: Context = c
    /**
     * Null is allowed: getItemCount then reports 0 and onBindViewHolder returns at once.
     */
    private val mList:  List<PSShippingListBean>? = list

    private var productList: MutableList<ProductItemListBean> = ArrayList()

    /**
     * Rows already bound keep the old unit until they are bound again.
     */
    private var priceUnitStr: String = "元"
    fun setPriceUnitStr(priceUnit: String?) {
        priceUnitStr = priceUnit.getPriceUnitStr()
    }


    /**
     * Views are looked up once per inflated row and reused whenever RecyclerView recycles the
     * holder.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout      = view.findViewById<LinearLayout>(R.id.item_click_layout)

        var rvProduct        = view.findViewById<RecyclerView>(R.id.rvProduct)

        var tvContractNo     = view.findViewById<TextView>(R.id.tvContractNo)
        var tvOrderTime      = view.findViewById<TextView>(R.id.tvOrderTime)
        var tvGetTime        = view.findViewById<TextView>(R.id.tvGetTime)
        var tvFollow         = view.findViewById<TextView>(R.id.tvFollow)
        var tvHostName       = view.findViewById<TextView>(R.id.tvHostName)
        var tvStatus         = view.findViewById<TextView>(R.id.tvStatus)
        var tvDetail         = view.findViewById<TextView>(R.id.tvDetail)


        var tvOrderNo        = view.findViewById<TextView>(R.id.tvOrderNo)         //1 - 基础信息
        var tvMsgPosition    = view.findViewById<TextView>(R.id.tvMsgPosition)     //1 - 产品信息
        var tvSummaryMoney   = view.findViewById<TextView>(R.id.tvSummaryMoney)    //合计金额
        var tvSumProcessDay  = view.findViewById<TextView>(R.id.tvSumProcessDay)   //逾期/剩余天数

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Must be set before rows are bound, because onBindViewHolder attaches the card click handler
     * only when this is non-null.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    /**
     * Passing false for attachToRoot lets RecyclerView add the view itself while the parent still
     * supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // 载入Layout
        val layout   = LayoutInflater.from(context).inflate(R.layout.item_rv_order_detail_shipment, parent, false)
        return MyViewHolder(layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        val bean = mList[position]

        // Rows are numbered from 1, so position 0 shows "出货1 - 基础信息".
        var no: Int = position + 1
        holder.tvOrderNo.text   = "出货${no} - 基础信息"
        holder.tvMsgPosition.text = "出货${no} - 产品信息"

        holder.tvStatus.text = OrderDetailModel.getStatusShowWithIndex(bean.orderStatus)

        // Each optional line is shown with its label when non-empty and hidden otherwise. VISIBLE
        // is set again because a recycled holder may have been hidden by an earlier row.
        if (bean.contractNo.isNotNull()) {
            holder.tvContractNo.text = "合同编号：${bean.contractNo}"
            holder.tvContractNo.visibility = View.VISIBLE
        } else {
            holder!!.tvContractNo.visibility = View.GONE
        }

        if (bean.sendDate.isNotNull()) {
            holder.tvOrderTime.text = "下单时间：${bean.sendDate}"
            holder.tvOrderTime.visibility = View.VISIBLE
        } else {
            holder!!.tvOrderTime.visibility = View.GONE
        }

        if (bean.submitDate.isNotNull()) {
            holder.tvGetTime.text = "交货时间：${bean.submitDate}"
            holder.tvGetTime.visibility = View.VISIBLE
        } else {
            holder!!.tvGetTime.visibility = View.GONE
        }

        if (bean.allFollowerNames.isNotNull()) {
            holder.tvFollow.text = "跟单员：${bean.allFollowerNames}"
            holder.tvFollow.visibility = View.VISIBLE
        } else {
            holder!!.tvFollow.visibility = View.GONE
        }

        // The customer line uses only the first shipping item: abbreviation "A" with name "B"
        // gives "客户名称：A(B)", name alone is shown without a label, and if both are missing the line
        // is hidden.
        if (bean.shippingList != null && bean.shippingList.size > 0) {
            val item = bean.shippingList[0]
            if (isNotNull(item.customerCompanyAbbreviation)) {
                holder.tvHostName.text = "客户名称：${item.customerCompanyAbbreviation}"
                if (item.customerName.isNotNull()) {
                    holder.tvHostName.text = "${holder.tvHostName.text}(${item.customerName})"
                }
                holder.tvHostName.visibility = View.VISIBLE
            } else if (item.customerName.isNotNull()) {
                holder.tvHostName.text = item.customerName
                holder.tvHostName.visibility = View.VISIBLE
            } else {
                holder.tvHostName!!.visibility        = View.GONE
            }
        } else {
            holder!!.tvHostName!!.visibility        = View.GONE
        }


        //product
        holder.rvProduct.layoutManager  = NoScrollLinearLayoutManager(context)
        // A fresh layout manager and adapter are created on every bind, so a recycled holder never
        // shows the previous row's products.
        holder.rvProduct.adapter        = OrderDetailProductListShipmentAdapter(context, bean.shippingList, priceUnitStr,true)

        //money summary
        var summaryMoney:Double   = 0.0
        if (bean.shippingList != null && bean.shippingList.size > 0) {
            for (productBean in bean.shippingList) {
                if (isNotNull(productBean.kgMeter) && productBean.unitPrice.isNotNull()) {
                    summaryMoney += productBean.kgMeter.toDouble() * productBean.unitPrice.toDouble()
                }
            }
            if (bean.shippingList.size > 0) {
                val unit = (bean.shippingList[0] as PSShippingListBean.ShippingListBean).customerPriceUnit
                isNotNull(unit)
            }
        }
        holder.tvSummaryMoney.text = "合计金额：${StringUtil.doubleToString2(summaryMoney)}${priceUnitStr}"




        //click
        holder.tvDetail.click {
            // The lambda captures this bind's bean, so the extras always match the row the user
            // sees.
            val intent = Intent(context, ProcessSurveyDeliverGoodsActivity::class.java)
            intent.putExtra("orderId",bean.orderId)
            intent.putExtra("contractNo", bean.contractNo)
            context.startActivity(intent)
        }

        // A negative value means the delivery date has passed: -3 becomes "逾期3天" in one colour.
        // Zero and positive values show "剩余N天" in the other colour.
        if (bean.submitDateEarlyWarning < 0) {
            val remainDay: Int = abs(bean.submitDateEarlyWarning)
            holder.tvSumProcessDay?.let {
                it.text = "逾期${remainDay}天"
            }
            holder.tvSumProcessDay?.let {
                it.setTextColor(context.resources.getColor(R.color.cFF0000))
            }
        } else {
            holder.tvSumProcessDay?.let {
                it.text = "剩余${bean.submitDateEarlyWarning}天"
            }
            holder.tvSumProcessDay?.let {
                it.setTextColor(context.resources.getColor(R.color.cF7921B))
            }
        }


        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read at click time rather than captured at bind time, so it
                // follows the row if items have moved since binding.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }


    }


    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }


}
