/*
 * Binds rows of a sales statistics detail list. Each row shows one summary line, made of an
 * identifier followed by the quantities and amount that pass their checks. Below it sits a
 * numbered breakdown of either customers or suppliers. The data list and type label are fixed at
 * construction. The click listener is kept in a field and attached to each row as it is bound, so
 * it has to be set before binding to take effect.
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
import com.talvanix.supersend.bean.StatisticalStatementDetailReportListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero

/**
 * mList may be null; getItemCount then reports zero and onBindViewHolder returns without touching
 * the holder.
 */
class SaleStatisticalStatementDetailAdapter(private val context: Context,
                                            private val mList: List<StatisticalStatementDetailReportListBean.ResultBean.StatisticsListBean>?,
                                            private val type: String//"2" labels the supplier list as 供应商, otherwise 客户
) : RecyclerView.Adapter<SaleStatisticalStatementDetailAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        var content = ""
        // Print number first, then color number (with background color), then gray number or gray color
        content = if (isNotNull(bean.printNo)) {
            bean.printNo
        } else if (isNotNull(bean.colorNo)) {
            if (isNotNull(bean.backgroundColor)) {
                bean.backgroundColor + " " + bean.colorNo
            } else {
                bean.colorNo
            }
        } else if (isNotNull(bean.grayColor)) {
            if (isNotNull(bean.grayNo)) {
                bean.grayNo
            } else {
                bean.grayColor
            }
        } else {
            ""
        }

        // The two-space gap is added only after a non-empty identifier. For example, printNo "P1",
        // kg "10" and sumAmount "200", with meter and ma failing their checks, give "P1  10公斤
        // 200元".
        if (isNotNull(content)) content += "  "
        if (isNotNullAndZero(bean.kg)) content += bean.kg + "公斤  "
        if (isNotNullAndZero(bean.meter)) content += bean.meter + "米  "
        if (isNotNullAndZero(bean.ma)) content += bean.ma + "码  "
        if (isNotNull(bean.sumAmount)) content += bean.sumAmount + "元"

        holder.tvContent.text = content
        var clientText = ""
        var supplierText = ""

        // This label only numbers the supplier entries; customer entries below are always numbered
        // with 客户.
        val customerStr = if (type == "2") {
            "供应商"
        } else {
            "客户"
        }

        // Entries are numbered from 1 and each ends with a newline, e.g. two customers A and B
        // with no quantities give "客户1:A  \n客户2:B  \n".
        if (bean.customerList != null) {
            for (i in bean.customerList.indices) {
                clientText += "客户" + (i + 1) + ":"
                val list = bean.customerList[i]
                if (isNotNull(list.customerCompanyName)) clientText += list.customerCompanyName + "  "
                if (isNotNullAndZero(list.kg)) clientText += list.kg + "公斤  "
                if (isNotNullAndZero(list.meter)) clientText += list.meter + "米  "
                if (isNotNullAndZero(list.ma)) clientText += list.ma + "码  "
                clientText += "\n"
            }
        }

        if (bean.supplierList != null) {
            for (i in bean.supplierList.indices) {
                supplierText += customerStr + (i + 1) + ":"
                val list = bean.supplierList[i]
                if (isNotNull(list.supplierName)) supplierText += list.supplierName + "  "
                if (isNotNullAndZero(list.kg)) supplierText += list.kg + "公斤  "
                if (isNotNullAndZero(list.meter)) supplierText += list.meter + "米  "
                if (isNotNullAndZero(list.ma)) supplierText += list.ma + "码  "
                supplierText += "\n"
            }
        }

        // Customer text takes precedence when both lists produced text. The substring removes only
        // the final newline, so the last entry leaves no empty line.
        if (clientText != "") {
            clientText = clientText.substring(0, clientText.length - 1)
            holder.tvCustomers.text = clientText
        } else if (supplierText != "") {
            supplierText = supplierText.substring(0, supplierText.length - 1)
            holder.tvCustomers.text = supplierText
        } else {
            holder.tvCustomers.text = ""
        }

        // The position is read from layoutPosition when the click happens, not when the row is
        // bound, so the callback reports where the row is at that moment.
        if (mOnItemClickLitener != null) {
            holder.clickLayout.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(
                        holder.clickLayout,
                        pos
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sale_statistical_statement_detail, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var tvCustomers = view.findViewById<TextView>(R.id.tvCustomers)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
