/*
 * Lists ordered goods with DeliverProductViewHolder and defines the helpers shared by the shipment
 * lists: bindProduct writes the product name and colour, and quantityText builds the
 * pieces-and-quantity line. Here the quantity comes from the bean's ordered volume, kgMeter and
 * unit, without the shipping or return fields.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

/**
 * The customer's goods of a shipment task: product, colour and ordered pieces and quantity.
 */
class ProcessSurveyDeliverProductListAdapter(private val context: Context, private val mList: MutableList<ProductItemListBean>) :
    RecyclerView.Adapter<DeliverProductViewHolder>() {

    override fun onBindViewHolder(holder: DeliverProductViewHolder, position: Int) {
        val bean = mList[position]
        holder.bindProduct(context, bean)
        holder.tvNum.text = quantityText(bean.volume, bean.kgMeter, bean.unit)
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliverProductViewHolder {
        return DeliverProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_process_survey_deliver_product, parent, false))
    }
}

/**
 * Row of item_rv_process_survey_deliver_product, shared by the shipment task lists.
 */
class DeliverProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvProductName: TextView = view.findViewById(R.id.tvProductName)
    val tvColor: TextView = view.findViewById(R.id.tvColor)
    val tvNum: TextView = view.findViewById(R.id.tvNum)

    fun bindProduct(context: Context, bean: ProductItemListBean) {
        // Product number and name are joined by a space after dropping whichever fails isNotNull,
        // so "A01" and null give "A01".
        tvProductName.text = listOf(bean.productNo, bean.productName).filter { isNotNull(it) }.joinToString(" ")
        tvColor.text = stockColorText(context, bean.colorNo, bean.printNo, bean.backgroundColor, bean.addSoft, bean.grayColor)
    }
}

/**
 * "3匹 120kg"; a missing part is left out.
 */
internal fun quantityText(volume: String?, kgMeter: String?, unit: String?): String {
    val parts = mutableListOf<String>()
    if (isNotNull(volume)) parts.add("${volume}匹")
    // The unit is appended to kgMeter with no space, and a null unit adds nothing. Volume "3",
    // kgMeter "120" and unit "kg" give "3匹 120kg"; with neither part the result is an empty
    // string.
    if (isNotNull(kgMeter)) parts.add(kgMeter + (unit ?: ""))
    return parts.joinToString(" ")
}
