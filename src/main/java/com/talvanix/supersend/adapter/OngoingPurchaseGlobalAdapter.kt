/*
 * Turns a list of contract beans into RecyclerView rows and adds one footer row after the last
 * item. Each row shows contract numbers, up to two product lines, staff names, status, update date
 * and a delivery-deadline reminder. getItemCount reports the list size plus one, getItemViewType
 * marks the position equal to that size as the footer, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills only MyViewHolder rows and hides each view whose value
 * fails the isNotNull check. A listener set through setOnItemClickLitener is attached only when a
 * row is bound, so rows already bound get none until rebound.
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
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.PurchaseStatusEnum

/**
 * 进行中采购全局列表的适配器
 */
class OngoingPurchaseGlobalAdapter(c: Context, private val mList: List<ContractListBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used both to inflate row layouts and to resolve the reminder text colors.
     */
    private val context = c

    /**
     * Footer uses 0 and items use 1; onCreateViewHolder treats any value other than normalType as
     * the footer.
     */
    private val normalType = 1 // 第一种ViewType，正常的item
    private val footType = 0 // 第二种ViewType，底部的提示View

    /**
     * Stays null until setOnItemClickLitener is called; while null, rows are bound without a click
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list makes getItemCount return 0, so normally no bind reaches here; this return
        // keeps the indexing below from running on a null list.
        if (mList == null) {
            return
        }
        // The footer holder has nothing to bind and falls through untouched.
        if (holder is MyViewHolder) {
            mList[position].let {
                // Every optional view is set to VISIBLE or GONE on both branches because holders
                // are recycled; dropping the VISIBLE branch would leave a view hidden by an
                // earlier row.
                if (isNotNull(it.contractNo)) {
                    holder.tvContractNo.text = "合同号：" + it.contractNo
                    holder.tvContractNo.visibility = View.VISIBLE
                } else {
                    holder.tvContractNo.visibility = View.GONE
                }
                if (isNotNull(it.copyContractPayContractNo)) {
                    holder.tvPurchaseContractNo.text = "采购合同号：" + it.copyContractPayContractNo
                    holder.tvPurchaseContractNo.visibility = View.VISIBLE
                } else {
                    holder.tvPurchaseContractNo.visibility = View.GONE
                }
                // Zero products hides both lines, one shows only the first, and two or more show
                // the first two; further products are not displayed.
                when (it.productItemsList.size) {
                    0 -> {
                        holder.tvProduct1.visibility = View.GONE
                        holder.tvProduct2.visibility = View.GONE
                    }
                    1 -> {
                        holder.tvProduct1.visibility = View.VISIBLE
                        holder.tvProduct2.visibility = View.GONE
                        // The line starts as the bare label and each present part is appended,
                        // with the unit added only after a present kgMeter. Example: productNo
                        // "A1", productName "Steel", kgMeter "20", unit "kg" give "产品1：A1 Steel
                        // 20kg"; without kgMeter it ends "产品1：A1 Steel ".
                        var productStr = "产品1："
                        if (isNotNull(it.productItemsList[0].productNo)) {
                            productStr = "产品1：" + it.productItemsList[0].productNo + " "
                        }
                        if (isNotNull(it.productItemsList[0].productName)) {
                            productStr += it.productItemsList[0].productName + " "
                        }
                        if (isNotNull(it.productItemsList[0].kgMeter)) {
                            productStr += it.productItemsList[0].kgMeter
                            if (isNotNull(it.productItemsList[0].unit)) {
                                productStr += it.productItemsList[0].unit
                            }
                        }
                        holder.tvProduct1.text = productStr
                    }
                    else -> {
                        holder.tvProduct1.visibility = View.VISIBLE
                        holder.tvProduct2.visibility = View.VISIBLE
                        var productStr = "产品1："
                        if (isNotNull(it.productItemsList[0].productNo)) {
                            productStr = "产品1：" + it.productItemsList[0].productNo + " "
                        }
                        if (isNotNull(it.productItemsList[0].productName)) {
                            productStr += it.productItemsList[0].productName + " "
                        }
                        if (isNotNull(it.productItemsList[0].kgMeter)) {
                            productStr += it.productItemsList[0].kgMeter
                            if (isNotNull(it.productItemsList[0].unit)) {
                                productStr += it.productItemsList[0].unit
                            }
                        }
                        holder.tvProduct1.text = productStr
                        // Built the same way as the first line, from the product at index 1 with
                        // the 产品2 label.
                        var productStr2 = "产品2："
                        if (isNotNull(it.productItemsList[1].productNo)) {
                            productStr2 = "产品2：" + it.productItemsList[1].productNo + " "
                        }
                        if (isNotNull(it.productItemsList[1].productName)) {
                            productStr2 += it.productItemsList[1].productName + " "
                        }
                        if (isNotNull(it.productItemsList[1].kgMeter)) {
                            productStr2 += it.productItemsList[1].kgMeter
                            if (isNotNull(it.productItemsList[1].unit)) {
                                productStr2 += it.productItemsList[1].unit
                            }
                        }
                        holder.tvProduct2.text = productStr2
                    }
                }
                if (isNotNull(it.salesmanName)) {
                    holder.tvSaler.text = "业务员：" + it.salesmanName
                    holder.tvSaler.visibility = View.VISIBLE
                } else {
                    holder.tvSaler.visibility = View.GONE
                }
                if (isNotNull(it.copyOperatorName)) {
                    holder.tvPurchase.text = "采购员：" + it.copyOperatorName
                    holder.tvPurchase.visibility = View.VISIBLE
                } else {
                    holder.tvPurchase.visibility = View.GONE
                }
                if (isNotNull(it.operatorStatus)) {
                    holder.tvStatus.visibility = View.VISIBLE
                    // The status value is converted with toInt and mapped through
                    // PurchaseStatusEnum.index to its display name.
                    holder.tvStatus.text = PurchaseStatusEnum.index(it.operatorStatus!!.toInt()).getName()
                } else {
                    holder.tvStatus.visibility = View.GONE
                }
                if (isNotNull(it.updateTime)) {
                    // DateUtil.TimeYMD formats the update time for display.
                    holder.tvTime.text = DateUtil.TimeYMD(it.updateTime)
                    holder.tvTime.visibility = View.VISIBLE
                } else {
                    holder.tvTime.visibility = View.GONE
                }
                if (isNotNull(mList[position].submitDateEarlyWarning)) {
//                    > 0 显示颜色GRB (247,146,27) 显示文案：剩交期 x 天
//                    = 0 显示颜色GRB (247,146,27) 显示文案：今日到期
//                    < 0 显示颜色GRB (255,0,0) 显示文案：逾期 3 天
                    holder.tvReminding!!.visibility = View.VISIBLE
                    // The warning value is a day count. Zero shows 今日到期 in the F7921B color, a
                    // positive count shows the remaining days in the same color, and a negative
                    // count is negated and shown as overdue in ff0000. Example: -3 becomes 3,
                    // giving "逾期3天 " in red.
                    var days = mList[position].submitDateEarlyWarning!!.toInt()
                    when {
                        days == 0 -> {
                            holder.tvReminding!!.setTextColor(context.getResources().getColor(R.color.F7921B))
                            holder.tvReminding!!.text = "今日到期"
                        }
                        days > 0 -> {
                            holder.tvReminding!!.setTextColor(context.getResources().getColor(R.color.F7921B))
                            holder.tvReminding!!.text = "剩交期" + days + "天 "
                        }
                        days < 0 -> {
                            days = -days
                            holder.tvReminding!!.setTextColor(context.getResources().getColor(R.color.ff0000))
                            holder.tvReminding!!.text = "逾期" + days + "天 "
                        }
                    }
                } else {
                    holder.tvReminding!!.visibility = View.GONE
                }
            }
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The position is read from layoutPosition when the click happens rather
                        // than captured at bind time, so it matches where the row sits after later
                        // insertions or removals.
                        var pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }
        }
    }


    /*根据位置判断类型*/
    override fun getItemViewType(position: Int): Int {

        // With a list of 5, position 5 is the footer and positions 0 to 4 are items. A null list
        // never matches, but getItemCount is then 0.
        if (position == mList?.size) {
            return footType
        }
        return normalType
    }

    override fun getItemCount(): Int {

        if (mList == null) {
            return 0
        }
        // One is added for the footer row.
        return mList.size + 1
    }

    /**
     * Holds the footer view; nothing is bound into it.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == normalType) {
            // Passing false for attachToRoot lets RecyclerView add the view itself, while parent
            // still supplies the layout params.
            val v = LayoutInflater.from(context).inflate(R.layout.item_rv_ongoing_purchase_global, parent, false)
            holder = MyViewHolder(v)
        } else {
            val v = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            holder = FootHolder(v)
        }
        return holder
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once when the holder is created and reused on every bind.
         */
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var tvPurchaseContractNo = view.findViewById<TextView>(R.id.tvPurchaseContractNo)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvSaler = view.findViewById<TextView>(R.id.tvSaler)
        var tvPurchase = view.findViewById<TextView>(R.id.tvPurchase)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        /**
         * onBindViewHolder dereferences this with !!, so binding throws if the row layout lacks
         * tv_reminding.
         */
        var tvReminding: TextView? = view.findViewById(R.id.tv_reminding)
    }
}
