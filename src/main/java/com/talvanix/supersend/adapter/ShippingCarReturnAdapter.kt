/*
 * Builds one text line per returned product for the return cart sheet by adding quantity, unit
 * price and a computed amount to the colour text from stockColorText. Each bind rebuilds the row
 * from its bean alone, so an edited bean shows only after the caller notifies that position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import java.math.BigDecimal

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

/**
 * Rows of the return cart sheet: product, colour, returned quantity, unit price and amount. The
 * delete control reports the row; the caller removes it.
 */
class ShippingCarReturnAdapter(private val context: Context, private val mList: MutableList<ProductItemListBean>) :
    RecyclerView.Adapter<ShippingCarReturnAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(v: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        // Entries that isNotNull rejects are dropped, so a row with only a product name shows that
        // name without a leading space.
        holder.tvCloth.text = listOf(bean.productNo, bean.productName).filter { isNotNull(it) }.joinToString(" ")
        var content = stockColorText(context, bean.colorNo, bean.printNo, bean.backgroundColor, bean.addSoft, bean.grayColor)
        if (isNotNull(bean.kgMeter)) content += "   退货数量：" + bean.kgMeter + (bean.unit ?: "")
        if (isNotNull(bean.unitPrice)) content += "   单价：" + bean.unitPrice
        // The amount is unitPrice times kgMeter in BigDecimal, and a missing or unparsable value
        // counts as zero. For example, "12.5" times "4" gives 50.0, which shows as "50" once
        // trailing zeros are stripped.
        val amount = (bean.unitPrice?.toBigDecimalOrNull() ?: BigDecimal.ZERO) * (bean.kgMeter?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        // A zero amount adds no amount segment, and this includes any row that lacks a usable
        // price or quantity.
        if (amount.signum() != 0) content += "   金额：" + amount.stripTrailingZeros().toPlainString()
        holder.tvContent.text = content
        holder.tvDelete?.setOnClickListener {
            // The listener is read when tapped, so one set after binding still works.
            // layoutPosition gives the row's current index even after earlier rows were removed.
            mOnItemClickLitener?.onItemClick(holder.tvDelete!!, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_batch_print_sample, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvCloth: TextView = view.findViewById(R.id.tvCloth)
        var tvContent: TextView = view.findViewById(R.id.tvContent)
        var tvDelete: TextView? = view.findViewById(R.id.tvDelete)
    }
}
