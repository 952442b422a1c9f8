/*
 * Displays a nullable list of contract beans as order cards in a RecyclerView, followed by one
 * extra footer row. getItemCount reports the list size plus one, and getItemViewType marks the
 * position equal to the list size as the footer. onCreateViewHolder inflates either the card
 * layout or the empty footer layout for that type. onBindViewHolder fills only card holders,
 * hiding each text view whose source field fails isNotNull. The click listener is attached during
 * binding, so rows bound before setOnItemClickLitener is called get no listener until they are
 * bound again.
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

/**
 * A null mList means zero rows, with no footer either; a non-null empty list still yields the
 * single footer row.
 */
class OngoingOrderNormaladapter(c: Context, private val mList: List<ContractListBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private val context = c
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder; only
     * normalType is tested explicitly there.
     */
    private val normalType = 1
    private val footType = 0
    /**
     * Read at bind time, not at click time, so replacing it does not affect rows that are already
     * bound until they rebind.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer position exists only when mList is non-null, and it is never indexed because
        // only MyViewHolder is bound below.
        if (mList == null)  return
        // A FootHolder matches no branch and is left as inflated.
        when (holder) {
            is MyViewHolder -> {
                val bean = mList[position]
                if (isNotNull(bean.contractNo)) {
                    holder.tvContractNo.text = "合同号：" + bean.contractNo
                    holder.tvContractNo.visibility = View.VISIBLE
                } else {
                    holder.tvContractNo.visibility = View.GONE
                }
                // At most two products are shown; with three items, indices 0 and 1 fill
                // tvProduct1 and tvProduct2 and the third is not displayed.
                when (bean.productItemsList.size) {
                    0 ->{
                        holder.tvProduct1.visibility = View.GONE
                        holder.tvProduct2.visibility = View.GONE
                    }
                    1 ->{
                        holder.tvProduct1.visibility = View.VISIBLE
                        holder.tvProduct2.visibility = View.GONE
                        val productBean = bean.productItemsList[0]
                        // Each present part is appended after the label; for example, productNo
                        // "A1", name "Steel", kgMeter "2.5" and unit "kg" give "产品1：A1 Steel
                        // 2.5kg". The unit is added only when kgMeter is present.
                        var res1 = "产品1："
                        if (isNotNull(productBean.productNo)) {
                            res1 += productBean.productNo + " "
                        }
                        if (isNotNull(productBean.productName)) {
                            res1 += productBean.productName + " "
                        }
                        if (isNotNull(productBean.kgMeter)) {
                            res1 += productBean.kgMeter
                            if (isNotNull(productBean.unit)) {
                                res1 += productBean.unit
                            }
                        }
                        holder.tvProduct1.text = res1
                    }
                    else -> {
                        holder.tvProduct1.visibility = View.VISIBLE
                        holder.tvProduct2.visibility = View.VISIBLE
                        val productBean1 = bean.productItemsList[0]
                        var res1 = "产品1："
                        if (isNotNull(productBean1.productNo)) {
                            res1 += productBean1.productNo + " "
                        }
                        if (isNotNull(productBean1.productName)) {
                            res1 += productBean1.productName + " "
                        }
                        if (isNotNull(productBean1.kgMeter)) {
                            res1 += productBean1.kgMeter
                            if (isNotNull(productBean1.unit)) {
                                res1 += productBean1.unit
                            }
                        }
                        holder.tvProduct1.text = res1

                        // Same assembly as the first product, but using the element at index 1 and
                        // the "产品2：" label.
                        val productBean2 = bean.productItemsList[1]
                        var res2 = "产品2："
                        if (isNotNull(productBean2.productNo)) {
                            res2 += productBean2.productNo + " "
                        }
                        if (isNotNull(productBean2.productName)) {
                            res2 += productBean2.productName + " "
                        }
                        if (isNotNull(productBean2.kgMeter)) {
                            res2 += productBean2.kgMeter
                            if (isNotNull(productBean2.unit)) {
                                res2 += productBean2.unit
                            }
                        }
                        holder.tvProduct2.text = res2
                    }
                }

                // The company abbreviation is shown only when present, so a recycled card does not
                // keep a previous row's name.
                if (isNotNull(bean.hostCompanyAbbreviation)) {
                    holder.tvCompanyName.visibility = View.VISIBLE
                    holder.tvCompanyName.text = bean.hostCompanyAbbreviation
                } else {
                    holder.tvCompanyName.visibility = View.GONE
                }

                if (isNotNull(mList[position].submitDateEarlyWarning)) {
                    holder.tvReminding!!.visibility = View.VISIBLE
                    // days left until the delivery date; negative means overdue
                    val remindDay = mList[position].submitDateEarlyWarning.toInt()
                    // Zero and positive values use the F7921B color; for example, "5" gives "剩交期5天
                    // ".
                    if (remindDay==0){
                        holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.F7921B))
                        holder.tvReminding!!.text = "今日到期"
                    }else if (remindDay>0){
                        holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.F7921B))
                        holder.tvReminding!!.text = "剩交期"+ remindDay +"天 "
                    }else{
                        // The sign is flipped so that overdue days display as a positive count;
                        // for example, "-3" gives red text "逾期3天 ".
                        val remindDay2 = remindDay*-1
                        holder.tvReminding!!.setTextColor(context.resources.getColor(R.color.ff0000))
                        holder.tvReminding!!.text = "逾期"+ remindDay2 +"天 "
                    }
                } else {
                    holder.tvReminding!!.visibility = View.GONE
                }

                if (mOnItemClickLitener != null) {
                    holder.clickLayout?.setOnClickListener { v ->
                        val pos = holder.layoutPosition
                        // layoutPosition is read when the click happens, so the reported position
                        // follows the holder's current place in the layout rather than the
                        // bind-time argument.
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                }
            }
        }

    }

    /**
     * The index equal to size is the footer slot added by getItemCount; every smaller index is a
     * card.
     */
    override fun getItemViewType(position: Int): Int {
        return mList?.run {
            if (position == size) {
                footType
            } else {
                normalType
            }
        } ?: normalType
    }

    override fun getItemCount(): Int {
        // The +1 reserves the footer position that getItemViewType detects.
        return if (mList == null) 0 else mList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than normalType, which in practice is footType, gets the footer layout.
        return if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_ongoing_order_normal, parent, false)
            MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            FootHolder(view)
        }
    }


    /**
     * Caches the card's views once per inflation so that binding does not repeat lookups;
     * clickLayout and tvReminding are typed nullable, so binding reaches them through ?. or !!.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)
        var tvCompanyName = view.findViewById<TextView>(R.id.tvCompanyName)
        var tvReminding: TextView? = view.findViewById(R.id.tv_reminding)
    }

    /**
     * Has no fields, because the footer is never bound.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)
}
