/*
 * Binds a list of in-progress orders into RecyclerView rows and adds one footer row after the last
 * order. getItemCount reports one extra position, getItemViewType marks that last position as the
 * footer, and onCreateViewHolder inflates either an order row or the empty footer layout.
 * onBindViewHolder fills only order rows, choosing a shipment layout or a production layout from
 * orderType. A click listener registered through setOnItemClickLitener is attached while rows
 * bind, so it has to be set before binding for rows to respond.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.WithTheTaskBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.ProcessEnum

/**
 * 说明：在办任务
 */
class WithTheTaskItemRVAdapter(private val context: Context, private val mList: List<WithTheTaskBean.ResultBean.OrderListBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for order rows. It must differ from footType, or the footer position would be
     * inflated as an order row.
     */
    private val normalType = 1
    /**
     * View type for the footer row, which is returned only for the position equal to mList.size.
     */
    private var footType = 0
    private var mOnItemClickLitener: OnItemClickLitener? = null


    /**
     * Rows that are already bound keep whatever listener they had until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Footer holders fall through the MyViewHolder check untouched, so position always indexes a
     * real order here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null)
            return
        if (holder is MyViewHolder) {
            if (mList != null) {
                val bean = mList[position]
                if (bean != null) {

                    // A missing or empty value becomes "无". For example, factory "X" with no
                    // process gives "当前进度： X—无", while both missing collapses to "当前进度： 无".
                    val progress = if (bean.currentProcess != null && bean.currentProcess != "") bean.currentProcess else "无"
                    val gx = if (bean.currentFactoryName != null && bean.currentFactoryName != "") bean.currentFactoryName else "无"

                    if (progress == "无" && gx == "无") {
                        holder.tvProcessCurrent!!.text = "当前进度： 无"
                    } else {
                        holder.tvProcessCurrent!!.text = "当前进度： " + gx + "—" + progress
                    }


                    val status = bean.shippingStatus
                    if (status != null && status != "") {

                        // The status must be a numeric string, because parseInt throws on anything
                        // else.
                        val processEnum = ProcessEnum.index(Integer.parseInt(status))
                        holder.tvStatus!!.text = processEnum.getName()

                    } else {
                        holder.tvStatus!!.text = ""
                    }
                    // 点击事件
                    if (mOnItemClickLitener != null && holder.clickLayout != null) {
                        // 单击的监听
                        holder.clickLayout!!.setOnClickListener(View.OnClickListener {
                            // The position is read when the click happens, not captured at bind
                            // time, so it follows later moves of the row.
                            val layoutPosition = holder.layoutPosition
                            mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
                        })
                    }

                    // Any other orderType value leaves tvName's text untouched.
                    if (bean.orderType != null) {
                        when (bean.orderType) {
                            "1" -> holder.tvName!!.text = "大货生产"
                            "2" -> holder.tvName!!.text = "匹样生产"
                            "3" -> holder.tvName!!.text = "打样生产"
                            "4" -> holder.tvName!!.text = "出货"
                        }
                    }
                    // Shipment orders show the contract plus the joined product numbers. Products
                    // P1 and P2 give "产品：P1、P2", and the substring drops the trailing separator.
                    if (bean.orderType == "4") {
                        val contractNo = "合同号：" + bean.contractNo
                        holder.tvProductNoText1!!.text = contractNo

                        val list = bean.shippingList
                        var product = "产品："
                        for (productBean in list.orEmpty()) {
                            product = product + productBean.productNo + "、"
                        }
                        product = product.substring(0, product.length - 1)
                        if (holder.tvProducts != null)
                            holder.tvProducts!!.text = product
                        if (holder.tvProducts != null)
                            holder.tvProducts!!.visibility = View.VISIBLE
                    } else {
                        // Production orders build one multi-line text instead, and the separate
                        // products view is hidden.
                        Logger.d("test", "bean.contractNo:" + bean.contractNo)
                        var contractNo = ""
                        if (isNotNull(bean.contractNo)) {
                            contractNo = "合同号：" + bean.contractNo + "\n"
                        }
                        if (isNotNull(bean.productNo)) {
                            contractNo = contractNo + bean.productNo + "  "
                        }
                        if (isNotNull(bean.productName)) {
                            contractNo = contractNo + bean.productName + "  "
                        }

                        if (bean.sumProductVolumeStr != null) {
                            // Example: contract C1, product A, no name, volume 3, amount 120 and
                            // kind "1" give "合同号：C1\nA  3匹 120米".
                            contractNo = contractNo + bean.sumProductVolumeStr + "匹 "
                        }
                        if (bean.sumProductKgMeterStr != null) {
                            contractNo = contractNo + bean.sumProductKgMeterStr
                            // Kind "1" means the amount is in meters. Every other kind, including
                            // null, is labelled kilograms.
                            if (bean.kind == "1") {
                                contractNo = contractNo + "米"
                            } else {
                                contractNo = contractNo + "公斤"
                            }
                        }
                        holder.tvProductNoText1!!.text = contractNo

                        if (holder.tvProducts != null)
                            holder.tvProducts!!.visibility = View.GONE

                    }

                    // The progress bar is shown only for shipment orders.
                    if (bean.orderType == "4") {
                        holder.processLayout!!.visibility = View.VISIBLE
                        if (!isNotNull(bean.shippingProgressRate) && bean.shippingProgressRate != "0") {

                            holder.tvPercent!!.text = "0%"
                            val lp = holder.tvPercentProcess!!.layoutParams
                            lp.width = 0
                            holder.tvPercentProcess!!.layoutParams = lp
                        } else {
                            // Math.round returns a Long, hence toInt. For example, "7.6" rounds to
                            // 8 and is drawn at 18, while "250" is drawn at 100 but labelled
                            // "250%".
                            val i = Math.round(bean.shippingProgressRate!!.toDouble()).toInt()
                            // 非零的小进度至少显示 18，上限 100
                            val temp = if (i < 18 && i != 0) 18 else i
                            val tempLow = if (temp > 100) 100 else temp
                            val lp = holder.tvPercentProcess!!.layoutParams

                            // The bar width is a percentage of 76dp converted to pixels. At 50,
                            // the bar is half of that pixel width.
                            lp.width = (tempLow.toDouble() * DensityUtils.dp2px(context, 76f) / 100).toInt()

                            holder.tvPercentProcess!!.layoutParams = lp
                            holder.tvPercent!!.text = i.toString() + "%"
                        }
                    } else {
                        holder.processLayout!!.visibility = View.GONE
                    }

                    // The customer abbreviation line is hidden whenever no abbreviation is
                    // present, so rows without one have no blank gap.
                    if (isNotNull(bean.customerCompanyAbbreviation)) {
                        holder.tvCustomerName!!.text = bean.customerCompanyAbbreviation
                        holder.tvCustomerName!!.visibility = View.VISIBLE
                    } else {
                        holder.tvCustomerName!!.visibility = View.GONE
                    }

                    // The toIntOrNull guard ensures the parseInt below cannot throw. A non-numeric
                    // value simply hides the reminder.
                    if (isNotNull(bean.submitDateEarlyWarning) && bean.submitDateEarlyWarning!!.toIntOrNull() != null) {
                        holder.tvReminding!!.visibility = View.VISIBLE
                        val exTime = Integer.parseInt(bean.submitDateEarlyWarning!!)
                        // Zero means due today and positive means days remaining, both shown in
                        // orange. A negative value is overdue and shown in red with the sign
                        // flipped, so "-3" shows "逾期3 天".
                        if (exTime == 0) {
                            holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.F7921B))
                            holder.tvReminding!!.text = "今日到期"
                        } else if (exTime > 0) {
                            holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.F7921B))
                            holder.tvReminding!!.text = "剩交期" + exTime + " 天 "
                        } else {
                            holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.ff0000))
                            holder.tvReminding!!.text = "逾期" + -exTime + " 天 "
                        }
                    } else {
                        holder.tvReminding!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Maps an order status code to its label. "-1" and "1" both mean draft, and any unlisted code
     * gives an empty string.
     */
    private fun getOrderStatusStr(orderStatus: String): String {
        var status = ""
        when (orderStatus) {
            "-1", "1" -> status = "草稿"
            "2" -> status = "派单状态"
            "3" -> status = "接受状态"
            "4" -> status = "跟单状态"
            "5" -> status = "完成状态"
            "6" -> status = "数量不足退回状态"
            "7" -> status = "不合格退回状态"
            "8" -> status = "已评论"
            "9" -> status = "重新打样"
        }
        return status
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the last order is the footer. Every other position is an
        // order row.
        return if (mList != null && position == mList.size) {
            footType
        } else normalType

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder and reused on every bind. Only tvProducts is
         * null-checked before use, so the row layout must contain every other id referenced with
         * !!.
         */
        var tvProductNoText1: TextView? = view.findViewById<View>(R.id.tv_tech) as TextView?
        var tvStatus: TextView? = view.findViewById<View>(R.id.tv_status) as TextView?
        var tvProcessCurrent: TextView? = view.findViewById<View>(R.id.tv_process) as TextView?
        var tvName: TextView? = view.findViewById<View>(R.id.tv_name) as TextView?
        var tvReminding: TextView? = view.findViewById<View>(R.id.tv_reminding) as TextView?
        var tvProducts: TextView? = view.findViewById<View>(R.id.tvProducts) as TextView?
        var clickLayout: RelativeLayout? = view.findViewById<View>(R.id.item_click_layout) as RelativeLayout?
        var processLayout: RelativeLayout? = view.findViewById<View>(R.id.processLayout) as RelativeLayout?
        var tvPercentProcess: TextView? = view.findViewById<View>(R.id.tvPercentProcess) as TextView?
        var tvProcess: TextView? = view.findViewById<View>(R.id.tvProcess) as TextView?
        var tvPercent: TextView? = view.findViewById<View>(R.id.tvPercent) as TextView?
        var tvCustomerName: TextView? = view.findViewById<View>(R.id.tv_customer_name) as TextView?
    }

    /**
     * The footer holder has no views to fill, and onBindViewHolder skips it.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 定义按钮监听接口
     */
    interface OnItemClickLitener {
        /**
         * Receives the clicked row layout and its layout position, which for order rows is the
         * index into the bound list.
         */
        fun onItemClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        // The +1 reserves the footer position. A null list yields zero rows, so no footer appears
        // either.
        return if (mList == null) {
            0
        } else mList.size + 1

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than normalType, including footType, gets the footer layout.
        return if (viewType == normalType) {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.item_rv_with_the_task, parent, false)
            MyViewHolder(view)
        } else {
            val inflater2 = LayoutInflater.from(context)
            val view2 = inflater2.inflate(R.layout.layout_empty_foot, parent, false)
            FootHolder(view2)
        }
    }
}
