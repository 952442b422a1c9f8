/*
 * Binds each ProductItemListBean in the cart to a row of item_rv_batch_print_sample. tvCloth gets
 * the product number and name. tvContent gets one line: the hostType description followed by
 * quantity and unit price. hostType is fixed per adapter, and any value other than "2" or "3"
 * takes the colour caption from stockColorText. Taps on tvDelete forward the view and current
 * position to the listener.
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
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

/**
 * Rows of the shipping cart sheet. hostType picks what describes each product: "1" the colour,
 * "2" the material property and yarn density, "3" the processing technology; quantity and unit
 * price follow. The delete control reports the row; the caller removes it.
 */
class ShippingCarAdapter(private val context: Context, private val mList: MutableList<ProductItemListBean>, private val hostType: String) :
    RecyclerView.Adapter<ShippingCarAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(v: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        holder.tvCloth.text = listOf(bean.productNo, bean.productName).filter { isNotNull(it) }.joinToString(" ")
        // For "2", the two labelled parts are joined with a space after dropping empty ones, so
        // only gauzeDensity "40s" gives "纱支密度：40s".
        var content = when (hostType) {
            "2" -> listOf(
                if (isNotNull(bean.materialProperty)) "原料属性：" + bean.materialProperty else "",
                if (isNotNull(bean.gauzeDensity)) "纱支密度：" + bean.gauzeDensity else ""
            ).filter { it.isNotEmpty() }.joinToString(" ")
            "3" -> if (isNotNull(bean.processTechnology)) "加工工艺：" + bean.processTechnology else ""
            else -> stockColorText(context, bean.colorNo, bean.printNo, bean.backgroundColor, bean.addSoft, bean.grayColor)
        }
        // Quantity and price are each appended with three leading spaces. For "3" with no
        // processTechnology, kgMeter "20" and unit "kg", the line therefore starts with spaces: "
        // 数量：20kg".
        if (isNotNull(bean.kgMeter)) content += "   数量：" + bean.kgMeter + (bean.unit ?: "")
        if (isNotNull(bean.unitPrice)) content += "   单价：" + bean.unitPrice
        holder.tvContent.text = content
        // tvDelete is nullable, so a layout without it gets no delete handler.
        holder.tvDelete?.setOnClickListener {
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
