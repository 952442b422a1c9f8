/*
 * Shows a list of contracts in a RecyclerView, one card per ContractListBean, with the contract
 * number, up to two product lines, company abbreviation, formatted date and a delivery deadline
 * reminder. onCreateViewHolder inflates the card and MyViewHolder looks up its views once.
 * onBindViewHolder then fills those views from the bean at that position, hiding any view whose
 * source value fails isNotNull. A click callback reaches cards only if setOnItemClickLitener was
 * called before they are bound.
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
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class OngoingOrderGlobalItemAdapter(c: Context, list: List<ContractListBean>) : RecyclerView.Adapter<OngoingOrderGlobalItemAdapter.MyViewHolder>() {
    private val context = c
    /**
     * Held by reference, so getItemCount and onBindViewHolder read whatever this list holds at the
     * time.
     */
    private val mList = list
    /**
     * Stays null until setOnItemClickLitener is called, and then no card gets a click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * 设置item点击事件
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        // Only cards bound after this call get the handler, so call it before the list is shown or
        // rebind afterwards.
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Looks up every view once per inflated card; tvMsg, tvReminding and clickLayout are typed
     * nullable and are dereferenced with !! or ?. when binding.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMsg: TextView? = view.findViewById(R.id.tv_msg)
        var tvCompanyName = view.findViewById<TextView>(R.id.tvCompanyName)
        var tvReminding: TextView? = view.findViewById(R.id.tv_reminding)
        var tvStatus = view.findViewById<TextView>(R.id.tv_status)
        var tvProducts = view.findViewById<TextView>(R.id.tvProducts)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var processLayout = view.findViewById<RelativeLayout>(R.id.processLayout)
        var tvPercentProcess = view.findViewById<TextView>(R.id.tvPercentProcess)
        var tvProcess = view.findViewById<TextView>(R.id.tvProcess)
        var tvPercent = view.findViewById<TextView>(R.id.tvPercent)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        // The contract label is always shown, with only the prefix when there is no number.
        if (isNotNull(bean.contractNo)) {
            holder.tvMsg!!.text = "合同号：" + bean.contractNo
        } else {
            holder.tvMsg!!.text = "合同号："
        }
        if (bean.productItemsList != null) {
            // The list size decides how many product lines appear; items beyond the second are
            // never shown.
            when (bean.productItemsList.size) {
                0 -> {
                    holder.tvProduct1.visibility = View.GONE
                    holder.tvProduct2.visibility = View.GONE
                }
                1 -> {
                    holder.tvProduct1.visibility = View.VISIBLE
                    holder.tvProduct2.visibility = View.GONE
                    val bean1: ProductItemListBean = bean.productItemsList[0]
                    // The line starts as the bare label and gains, in order, the product number
                    // plus a space, the name plus a space, then kgMeter directly followed by unit.
                    // Unit is added only when kgMeter is present. For example, number "A1", name
                    // "Wire", kgMeter "12" and unit "kg" give "产品1：A1 Wire 12kg".
                    var s: String = "产品1："
                    if (isNotNull(bean1.productNo)) {
                        s = "产品1：" + bean1.productNo + " "
                    }
                    if (isNotNull(bean1.productName)) {
                        s += bean1.productName + " "
                    }
                    if (isNotNull(bean1.kgMeter)) {
                        s += bean1.kgMeter
                        if (isNotNull(bean1.unit)) {
                            s += bean1.unit
                        }
                    }
                    holder.tvProduct1.text = s
                }
                else -> {
                    holder.tvProduct1.visibility = View.VISIBLE
                    holder.tvProduct2.visibility = View.VISIBLE
                    val bean1: ProductItemListBean = bean.productItemsList[0]
                    var s: String = "产品1："
                    if (isNotNull(bean1.productNo)) {
                        s = "产品1：" + bean1.productNo + " "
                    }
                    if (isNotNull(bean1.productName)) {
                        s += bean1.productName + " "
                    }
                    if (isNotNull(bean1.kgMeter)) {
                        s += bean1.kgMeter
                        if (isNotNull(bean1.unit)) {
                            s += bean1.unit
                        }
                    }
                    holder.tvProduct1.text = s
                    // The second product line is built by the same rules as the first, with its
                    // own label.
                    val bean2: ProductItemListBean = bean.productItemsList[1]
                    var s2: String = "产品2："
                    if (isNotNull(bean2.productNo)) {
                        s2 = "产品2：" + bean2.productNo + " "
                    }
                    if (isNotNull(bean2.productName)) {
                        s2 += bean2.productName + " "
                    }
                    if (isNotNull(bean2.kgMeter)) {
                        s2 += bean2.kgMeter
                        if (isNotNull(bean2.unit)) {
                            s2 += bean2.unit
                        }
                    }
                    holder.tvProduct2.text = s2
                }
            }

        } else {
            // A null product list is treated like an empty one, so both product lines are hidden.
            holder.tvProduct1.visibility = View.GONE
            holder.tvProduct2.visibility = View.GONE
        }
        if (isNotNull(bean.hostCompanyAbbreviation)) {
            holder.tvCompanyName.visibility = View.VISIBLE
            holder.tvCompanyName.text = bean.hostCompanyAbbreviation
        } else {
            holder.tvCompanyName.visibility = View.GONE
        }


        if (isNotNull(bean.contractTime)) {
            holder.tvTime.visibility = View.VISIBLE
            // The date text comes from DateUtil.TimeYMD applied to contractTime.
            holder.tvTime.text = DateUtil.TimeYMD(bean.contractTime)
        } else {
            holder.tvTime.visibility = View.GONE
        }

        if (isNotNull(mList[position].submitDateEarlyWarning)) {
            holder.tvReminding!!.visibility = View.VISIBLE
            // The warning value is parsed as an integer. Zero means due today, a positive value is
            // the days left and a negative value is the days overdue.
            val day = mList[position].submitDateEarlyWarning.toInt()
            if (day == 0) {
                holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.F7921B))
                holder.tvReminding!!.text = "今日到期"
            } else if (day > 0) {
                holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.F7921B))
                holder.tvReminding!!.text = "剩交期" + day + "天 "
            } else {
                // The sign is dropped for display, so -3 becomes "逾期3天 " in the ff0000 color,
                // while 0 and positive values use F7921B.
                val rDay = -day
                holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.ff0000))
                holder.tvReminding!!.text = "逾期" + rDay + "天 "
            }
        } else {
            holder.tvReminding!!.visibility = View.GONE
        }


        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays current if items move without a rebind.
                    val layoutPosition = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
                }

            })
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the card to its parent itself.
        return MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_rv_ongoing_order_global_item, parent, false)
        )
    }

    /**
     * Receives the clicked card's layout and its position in the list.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
