/*
 * Lists ProductItemListBean rows in the shared DeliverProductViewHolder. bindProduct fills the
 * name and colour, then quantityText builds the quantity line.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

/**
 * Shipment details of a shipment task: per product the shipped pieces and quantity, or the
 * returned ones for a return.
 */
class PrcessSurveyDeliverDeliverAdapter(private val context: Context, private val mList: MutableList<ProductItemListBean>) :
    RecyclerView.Adapter<DeliverProductViewHolder>() {

    override fun onBindViewHolder(holder: DeliverProductViewHolder, position: Int) {
        val bean = mList[position]
        holder.bindProduct(context, bean)
        // When isNotNull holds for either return figure, the row is treated as a return and shown
        // under 退货 with the return fields; otherwise it shows the shipping fields under 发货. Each
        // branch falls back from its own unit to bean.unit. For example, returnShippingVolume "2",
        // returnShippingKgMeter "50", no returnShippingUnit and unit "kg" gives "退货：2匹 50kg".
        holder.tvNum.text = if (isNotNull(bean.returnShippingKgMeter) || isNotNull(bean.returnShippingVolume)) {
            "退货：" + quantityText(bean.returnShippingVolume, bean.returnShippingKgMeter, bean.returnShippingUnit ?: bean.unit)
        } else {
            "发货：" + quantityText(bean.shippingVolume, bean.shippingKgMeter, bean.shippingUnit ?: bean.unit)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliverProductViewHolder {
        return DeliverProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_process_survey_deliver_product, parent, false))
    }
}
