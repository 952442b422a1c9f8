/*
 * Shows contract records as RecyclerView rows with up to two product lines, a salesman, a contract
 * number, a creation date and an order type. The first entry in each record's productItemsList
 * fills tvProduct1 and the second fills tvProduct2; any further entries are not shown. Views are
 * recycled, so every branch sets visibility or text explicitly to clear what a previous record
 * left behind. Rows are clicked the same way as in the order item adapter: a listener set before
 * binding reports the row's layout position at click time.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ContractDetailDetailBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class OrderRecordAdapter(c: Context, list: List<ContractDetailDetailBean>) : RecyclerView.Adapter<OrderRecordAdapter.MyViewHolder>() {
    private var context: Context? = null
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private var mList: List<ContractDetailDetailBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_record, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        // This value can be null or empty. In both cases both product rows are hidden by the block
        // below.
        val productItemListBeans = mList!!.get(position).productItemsList


        if (productItemListBeans == null || productItemListBeans.size == 0) {
            holder.tvProduct1.visibility = View.GONE
            holder.tvProduct2.visibility = View.GONE
        }

        if (productItemListBeans != null && productItemListBeans.size > 0) {
            val bean = productItemListBeans.get(0)

            holder.tvProduct1.visibility = View.VISIBLE
            // The slash is added only when both the number and the name are present. For example,
            // productNo "A1", productName "Steel", kgMeter "12" and unit "kg" give "产品1：A1/Steel
            // 12kg". The same values without a productNo give "产品1：Steel 12kg".
            var str = "产品1："
            if (isNotNull(bean.productNo)) {
                str = "产品1：" + bean.productNo
            }
            if (isNotNull(bean.productName)) {
                if (isNotNull(bean.productNo)) {
                    str += "/"
                }
                str += bean.productName
            }
            // The weight is added only when both kgMeter and unit pass isNotNull, so a value with
            // no unit is left out entirely.
            if (isNotNull(bean.kgMeter) && isNotNull(bean.unit)) {
                str += " " + bean.kgMeter + bean.unit
            }
            holder.tvProduct1.setText(str)
        }

        // The second item uses the same format as the first. The else branch also hides tvProduct2
        // for a record with only one item, which the empty-list check above does not cover.
        if (productItemListBeans != null && productItemListBeans.size > 1) {
            holder.tvProduct2.visibility = View.VISIBLE
            val bean = productItemListBeans.get(1)
            var str = "产品2："
            if (isNotNull(bean.productNo)) {
                str = "产品2：" + bean.productNo
            }
            if (isNotNull(bean.productName)) {
                if (isNotNull(bean.productNo)) {
                    str += "/"
                }
                str += bean.productName
            }
            if (isNotNull(bean.kgMeter) && isNotNull(bean.unit)) {
                str += " " + bean.kgMeter + bean.unit
            }
            holder.tvProduct2.setText(str)
        } else {
            holder.tvProduct2.visibility = View.GONE
        }

        // A row with no salesman name hides this view, whereas the contract number label below
        // always stays visible.
        if (isNotNull(mList!!.get(position).getSalesmanName())) {
            holder.tvSale.setText("业务：" + mList!!.get(position).getSalesmanName())
            holder.tvSale.visibility = View.VISIBLE
        } else {
            holder.tvSale.visibility = View.GONE
        }

        // A missing contract number still shows the label, just with nothing after it, so the row
        // layout stays the same.
        if (isNotNull(mList!!.get(position).getContractNo())) {
            holder.tvOrder.setText("合同号：" + mList!!.get(position).getContractNo())
        } else {
            holder.tvOrder.setText("合同号：")
        }

        // The date is set to an empty string rather than hidden, so a recycled row never shows
        // another record's date.
        if (isNotNull(mList!!.get(position).getCreateTime())) {
            holder.tvDate.setText(DateUtil.TimeYMD(mList!!.get(position).getCreateTime()))
        } else {
            holder.tvDate.setText("")
        }

        // contractSource is compared as the string "1". Any other value that passes isNotNull,
        // such as "2" or "0", shows the second label.
        if (isNotNull(mList!!.get(position).getContractSource())) {
            if (mList!!.get(position).getContractSource() == "1") {
                holder.tvOrderType.setText("订单任务")
            } else {
                holder.tvOrderType.setText("现货出货")
            }
            holder.tvOrderType.visibility = View.VISIBLE
        } else {
            holder.tvOrderType.visibility = View.GONE
        }



        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout.setOnClickListener { v ->
                val position = holder.getLayoutPosition()
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        // mList is only ever set from the constructor's non-null list parameter, so here it is
        // treated as always present.
        return mList!!.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvOrder = view.findViewById<TextView>(R.id.tvOrder)
        var tvType = view.findViewById<TextView>(R.id.tvType)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvSale = view.findViewById<TextView>(R.id.tvSale)
        var tvOrderType = view.findViewById<TextView>(R.id.tvOrderType)
    }

    /**
     * This block comes after the property initializers in the source, so these assignments replace
     * the null initial values rather than being overwritten by them.
     */
    init {
        context = c
        mList = list
    }
}
