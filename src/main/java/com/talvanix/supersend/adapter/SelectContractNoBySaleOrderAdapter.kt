/*
 * Displays the contracts matched to a sale order as a scrolling list, one row per contract showing
 * its number, salesman, up to two product lines and a creation date. onCreateViewHolder inflates
 * the row layout, and MyViewHolder looks up its views once. onBindViewHolder then fills those
 * views from mList by position. Register the click listener with setOnItemClickLitener before rows
 * are bound, because binding attaches a click handler only when a listener is already present.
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
import com.talvanix.supersend.bean.SaleOrderMatchingContractBean.ResultBean.ContractListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/**
 * The list is held by reference, so later changes to it show only after the adapter is notified.
 */
class SelectContractNoBySaleOrderAdapter(c: Context, list: List<ContractListBean>) : RecyclerView.Adapter<SelectContractNoBySaleOrderAdapter.MyViewHolder>() {

    private val mList: List<ContractListBean>
    private val context: Context
    private var mOnItemClickLitener: OnItemClickLitener? = null

    init {
        mList = list
        context = c
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList.get(position)

        if(bean.contractNo.isNotNull()){
            holder.tvContractNo.text = "合同号：${bean.contractNo}"
        } else {
            // The contract text is cleared rather than hidden, so that line keeps its space in the
            // row, while a missing salesman hides the whole line.
            holder.tvContractNo.text = ""
        }
        if(bean.salesmanName.isNotNull()){
            holder.tvSaler.text = "业务：${bean.salesmanName}"
            holder.tvSaler.visibility = View.VISIBLE
        } else {
            holder.tvSaler.visibility = View.GONE
        }


        // Both product lines are hidden first because holders are recycled, so a row with fewer
        // products would otherwise keep lines from an earlier item.
        holder.tvProduct1.visibility = View.GONE
        holder.tvProduct2.visibility = View.GONE

        if (bean.productItemsList != null) {
            // With three products only the first two appear; with one, only the first line is
            // shown.
            if (bean.productItemsList.size > 0) {
                var itemBean = bean.productItemsList.get(0)
                holder.tvProduct1.visibility = View.VISIBLE
                var productName = "产品1：${itemBean.productName}"
                // The product number follows two spaces when present, so name A with number X1
                // gives 产品1：A  X1.
                if (itemBean.productNo.isNotNull()) productName = productName + "  " + itemBean.productNo
                holder.tvProduct1.text = productName
            }
            if (bean.productItemsList.size >= 2) {
                holder.tvProduct2.visibility = View.VISIBLE
                var itemBean = bean.productItemsList.get(1)
                var productName = "产品2：${itemBean.productName}"
                if (itemBean.productNo.isNotNull()) productName = productName + "  " + itemBean.productNo
                holder.tvProduct2.text = productName
            }
        }

        val date5 = DateUtil.TimeYMD(bean.createTime)
        holder.tvDate.text = "日期：${date5}"


        // A listener registered after this row was bound does not reach it until the row is bound
        // again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.let {
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The position is read at click time, not captured at bind time, so it
                        // follows the holder if items have moved since binding.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener?.let { listener ->
                            holder.clickLayout?.let { click ->
                                listener.onItemClick(click, pos)
                            } ?: throw NullPointerException()
                        } ?: throw NullPointerException()
                    }
                })
            }
        }

    }

    override fun getItemCount(): Int {
        return mList?.let { return mList.size } ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        var view = LayoutInflater.from(context).inflate(
            R.layout.item_rv_select_contract_no_sale_order, parent, false
        )
        return MyViewHolder(view)
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Unlike the other views, this field is declared nullable, which is why the click code
         * reaches it through safe calls.
         */
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
        var tvSaler = view.findViewById<TextView>(R.id.tvSaler)
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
