/*
 * Binds one stock row per product, turning material type and level codes into labels and loading a
 * fixed placeholder picture. Warehouse display is left to the shared StoreStockViewHolder, which
 * is told whether this list is the own store.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StoreFactoryByProductBean
import com.talvanix.supersend.top.isNotNull

/**
 * Stock grouped by product: number and name, material type and level, and for the own store
 * (type "1") the warehouse.
 */
class StoreFactoryByProductAdapter(
    private val context: Context,
    private val mList: MutableList<StoreFactoryByProductBean.ResultBean>,
    private val type: String
) : RecyclerView.Adapter<StoreStockViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: StoreStockViewHolder, position: Int) {
        val bean = mList[position]
        holder.tvProductName.text = listOf(bean.productNo, bean.productName).filter { isNotNull(it) }.joinToString(" ")
        // Codes 1 to 3 map to greige, semi-finished and finished. Any other code gives an empty
        // label, which is dropped when the labels are joined.
        val materialType = when (bean.materialType) {
            "1" -> "坯布"
            "2" -> "半成品"
            "3" -> "成品"
            else -> ""
        }
        val level = when (bean.level) {
            "1" -> "一等品"
            "2" -> "二等品"
            "3" -> "次品"
            else -> ""
        }
        // For example, material "1" and level "3" give "坯布  次品". When both codes are unknown, the
        // text is empty.
        holder.tvColor.text = listOf(materialType, level).filter { it.isNotEmpty() }.joinToString("  ")
        // The unit text is left blank, not hidden, when the product has no unit.
        holder.tvNum.text = if (isNotNull(bean.unit)) "单位：${bean.unit}" else ""
        holder.bindStore(type == "1", bean.warehouseName, bean.areaName)
        // Every row shows the same drawable, and no product image is loaded.
        Glide.with(context).load(R.drawable.img_select_product_grey).into(holder.ivPhoto)
        // The listener is read at tap time, so it may be set after the list is shown.
        holder.clickLayout.setOnClickListener {
            mOnItemClickLitener?.onItemClick(holder.clickLayout, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreStockViewHolder {
        return StoreStockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_store_product_stock, parent, false))
    }
}
