/*
 * Binds order contract entries into a compact card list showing at most two rows, each with
 * status, type, order number, up to two product lines, salesmen, creation date, a days warning and
 * a step progress strip. Rows come straight from the list reference passed at construction;
 * salesmen and steps are each handed to a nested adapter (SalerCircleAdapter,
 * FirstHomeProcessAdapter) created fresh on every bind. The adapter-level salerList is shared by
 * all binds, so it is refilled and copied each time. The click listener is attached during
 * binding, so it must be set before rows are bound to reach them.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OrderDetailModel
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * A null list yields zero rows; the list is kept by reference, so later changes to it show only
 * after the owner notifies the adapter.
 */
class FirstByCustomerItemOrderAdapter(c: Context, list: List<OrderContractListBean>?) : RecyclerView.Adapter<FirstByCustomerItemOrderAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    /**
     * Read during onBindViewHolder, not at click time, so rows bound before the listener was set
     * get no click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * The seed values are never displayed, because every bind clears this list before filling it.
     */
    private var salerList = mutableListOf("1", "2")

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * tvDate is an ImageView that is shown and hidden together with tvTime.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var rvSaler = view.findViewById<RecyclerView>(R.id.rvSaler)
        var tvOrderType = view.findViewById<TextView>(R.id.tvOrderType)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var rvProcess = view.findViewById<RecyclerView>(R.id.rvProcess)
        var tvSumProcessDay = view.findViewById<TextView>(R.id.tvSumProcessDay)
        var ivWarning = view.findViewById<ImageView>(R.id.ivWarning)
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)
        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        var tvDate = view.findViewById<ImageView>(R.id.tvDate)
        var warningDayLayout = view.findViewById<LinearLayout>(R.id.warningDayLayout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Unreachable in practice while getItemCount returns 0 for a null list, but it guards the
        // non-null assertion below.
        if (mList == null) {
            return
        }

        var bean = mList!![position]

        // Status text comes from OrderDetailModel's mapping of the raw status code; the label is
        // hidden when the code fails isNotNull.
        if (bean.orderContractStatus.isNotNull()) {
            holder.tvStatus.text =
                OrderDetailModel.getOrderContractStatusShowWithIndex(bean.orderContractStatus)

            holder.tvStatus.visibility = View.VISIBLE
        } else {
            holder.tvStatus.visibility = View.GONE
        }

        if (bean.orderContractType.isNotNull()) {
            when (bean.orderContractType) {
                //1现货订单 2外贸下单  3 采购进货 4 生产备货 5其他订单
                "1" -> {
                    holder.tvOrderType.text = "订单类型：现货下单"
                }
                "2" -> {
                    holder.tvOrderType.text = "订单类型：贸易下单"
                }
                "3" -> {
                    holder.tvOrderType.text = "订单类型：采购进货"
                }
                "4" -> {
                    holder.tvOrderType.text = "订单类型：生产备货"
                }
                "5" -> {
                    holder.tvOrderType.text = "订单类型：其他订单"
                }
            }
            holder.tvOrderType.visibility = View.VISIBLE
        } else {
            holder.tvOrderType.visibility = View.GONE
        }

        // The order number label stays visible even without a number, showing only the prefix.
        if (bean.orderContractNo.isNotNull()) {
            holder.tvOrderNo.text = "订单号：${bean.orderContractNo}"
        } else {
            holder.tvOrderNo.text = "订单号："
        }
        // Both product lines are hidden first so a recycled holder never keeps lines from an
        // earlier row; only the first two products are ever shown.
        holder.tvProduct1.visibility = View.GONE
        holder.tvProduct2.visibility = View.GONE

        if (bean.productList == null || bean.productList!!.size == 0) {
            //无产品时

        } else {
            if (bean.productList!!.size > 0) {
                holder.tvProduct1.visibility = View.VISIBLE

                var product = "产品1："
                var productBean = bean.productList!![0]

                // Pieces are appended only when present: productNo "A1", productName "Bolt",
                // kgMeter "2.5", unit "kg" gives "产品1：A1 Bolt 2.5kg", with no space between
                // kgMeter and unit.
                if (isNotNull(productBean.productNo)) {
                    product += "${productBean.productNo} "
                }
                if (productBean.productName.isNotNull()) {
                    product += "${productBean.productName} "
                }
                if (productBean.kgMeter.isNotNull()) {
                    product += productBean.kgMeter
                }

                if (productBean.unit.isNotNull()) {
                    product += productBean.unit
                }
                holder.tvProduct1.text = product
            }

            if (bean.productList!!.size > 1) {
                holder.tvProduct2.visibility = View.VISIBLE

                var product2 = "产品2："
                var productBean2 = bean.productList!![1]
                if (isNotNull(productBean2.productNo)) {
                    product2 += "${productBean2.productNo} "
                }
                if (productBean2.productName.isNotNull()) {
                    product2 += "${productBean2.productName} "
                }
                if (productBean2.kgMeter.isNotNull()) {
                    product2 += productBean2.kgMeter
                }

                if (productBean2.unit.isNotNull()) {
                    product2 += productBean2.unit
                }
                holder.tvProduct2.text = product2
            }
        }


        // salerList is one adapter-level list, cleared and refilled from this row's salesmanNames
        // on every bind before a copy of it is handed to SalerCircleAdapter.
        salerList.clear()
        // Names are split on commas, so "Li,Wang" gives two entries; an empty string leaves the
        // list empty, while a trailing comma would add an empty entry.
        if (bean.salesmanNames != "") {
            val salers = bean.salesmanNames.split(",")
            salerList.addAll(salers)
        }
        // A new layout manager and adapter are created on every bind, replacing whatever the
        // recycled holder had.
        val layoutManger = LinearLayoutManager(context)
        layoutManger.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvSaler.layoutManager = layoutManger
        // toMutableList hands the nested adapter its own copy, so the next bind's clear does not
        // empty an earlier row's salesmen.
        holder.rvSaler.adapter = SalerCircleAdapter(context, salerList.toMutableList())
        if (bean.createTime.isNotNull()) {
            holder.tvTime.text = DateUtil.TimeYMD(bean.createTime)
            holder.tvTime.visibility = View.VISIBLE
            holder.tvDate.visibility = View.VISIBLE
        } else {
            holder.tvTime.visibility = View.GONE
            holder.tvDate.visibility = View.GONE
        }


        // A negative value means overdue: -3 shows "逾期3天" in cFF0000 with the red icon; 0 or more,
        // e.g. 4, shows "剩余4天" in cF7921B with the yellow icon.
        if (bean.submitDateEarlyWarning < 0) {
            val days = Math.abs(bean.submitDateEarlyWarning)
            holder.tvSumProcessDay.text = "逾期${days}天"
            holder.tvSumProcessDay.setTextColor(context.resources.getColor(R.color.cFF0000))
            Glide.with(context).load(R.drawable.img_red_tixing).into(holder.ivWarning)
        } else {
            holder.tvSumProcessDay.text = "剩余${bean.submitDateEarlyWarning}天"
            holder.tvSumProcessDay.setTextColor(context.resources.getColor(R.color.cF7921B))
            Glide.with(context).load(R.drawable.img_yellow_tixing).into(holder.ivWarning)
        }

        // The warning block is hidden only when the mapped status text equals the completed label;
        // the mapping is called here even when the status failed the earlier isNotNull check.
        if (OrderDetailModel.getOrderContractStatusShowWithIndex(bean.orderContractStatus) == "已完成") {
            holder.warningDayLayout.visibility = View.GONE
        } else {
            holder.warningDayLayout.visibility = View.VISIBLE
        }

        //1现货订单 2外贸下单  3 采购进货 4 生产备货 5其他订单
        val processList = ArrayList<SelectedBean>()
        // An unmatched or null type leaves processList empty, so the strip shows no steps.
        when (bean.orderContractType) {
            "1" -> {
                if (bean.orderContractStatus == "5") {
                    processList.add(SelectedBean("下单", true))
                    processList.add(SelectedBean("出货", true))
                    processList.add(SelectedBean("完成", true))
                } else {
                    processList.add(SelectedBean("下单", true))
                    processList.add(SelectedBean("出货", bean.shippingStatus == "5"))
                    processList.add(SelectedBean("完成", bean.orderContractStatus == "5"))
                }
            }

            "2" -> {
                if (bean.orderContractStatus == "5") {
                    processList.add(SelectedBean("下单", true))
                    processList.add(SelectedBean("采购", true))
                    processList.add(SelectedBean("生产", true))
                    processList.add(SelectedBean("出货", true))
                    processList.add(SelectedBean("完成", true))
                } else {
                    processList.add(SelectedBean("下单", true))
                    processList.add(SelectedBean("采购", bean.operateStatus == "5"))
                    processList.add(SelectedBean("生产", bean.orderBasicStatus == "5"))
                    processList.add(SelectedBean("出货", bean.shippingStatus == "5"))
                    processList.add(SelectedBean("完成", bean.orderContractStatus == "5"))
                }
            }
            "3" -> {
                if (bean.orderContractStatus == "5") {
                    processList.add(SelectedBean("采购", true))
                    processList.add(SelectedBean("完成", true))
                } else {
                    processList.add(SelectedBean("采购", true))
                    processList.add(SelectedBean("完成", bean.orderContractStatus == "5"))
                }
            }

            "4" -> {
                if (bean.orderContractStatus == "5") {
                    processList.add(SelectedBean("计划", true))
                    processList.add(SelectedBean("采购", true))
                    processList.add(SelectedBean("生产", true))
                    processList.add(SelectedBean("完成", true))
                } else {
                    processList.add(SelectedBean("计划", true))
                    processList.add(SelectedBean("采购", bean.operateStatus == "5"))
                    processList.add(SelectedBean("生产", bean.orderBasicStatus == "5"))
                    processList.add(SelectedBean("完成", bean.orderContractStatus == "5"))
                }
            }
            "5" -> {
                if (bean.orderContractStatus == "5") {
                    processList.add(SelectedBean("下单", true))
                    processList.add(SelectedBean("完成", true))
                } else {
                    processList.add(SelectedBean("下单", true))
                    processList.add(SelectedBean("完成", bean.orderContractStatus == "5"))
                }
            }
        }

        // Five columns fit the longest step list (type "2"); shorter lists leave trailing columns
        // empty.
        holder.rvProcess.layoutManager = NoScrollGridLayoutManager(context, 5)
        holder.rvProcess.adapter = FirstHomeProcessAdapter(context, processList)

        // clickLayout is reached with a safe call here, yet the click body asserts it non-null.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // layoutPosition is read when the click happens, so a row that has moved since
                    // binding reports its current position.
                    var pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // The count is capped at two: a list of 5 gives 2, a list of 1 gives 1, an empty list
        // gives 0.
        return if (mList == null) 0 else if (mList!!.size > 2) 2 else mList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstByCustomerItemOrderAdapter.MyViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself, while passing
        // parent still applies its layout params.
        var view = LayoutInflater.from(context).inflate(R.layout.item_rv_first_customer_item_order, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Receives the clicked layout and the row's adapter position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
