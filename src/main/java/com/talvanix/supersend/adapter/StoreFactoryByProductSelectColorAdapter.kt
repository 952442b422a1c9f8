/*
 * Binds the colours of one product through StoreStockViewHolder.bindStock, as the by-colour list
 * does. The difference is that warehouse and area come from two adapter fields rather than from
 * each bean.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.FactoryStoreInfoBean

/**
 * Colours of one product in stock. All rows share the warehouse and area passed by
 * setWarehouseNameAreaName, shown for the own store (type "1").
 */
class StoreFactoryByProductSelectColorAdapter(
    private val context: Context,
    private val mList: MutableList<FactoryStoreInfoBean.ResultBean>,
    private val type: String
) : RecyclerView.Adapter<StoreStockViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * These stay empty until setWarehouseNameAreaName is called, so rows bound earlier receive
     * empty names.
     */
    private var warehouseName = ""
    private var areaName = ""

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Sets both names together and then rebinds every row with notifyDataSetChanged, because each
     * row shows the shared pair.
     */
    fun setWarehouseNameAreaName(warehouseName: String, areaName: String) {
        this.warehouseName = warehouseName
        this.areaName = areaName
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StoreStockViewHolder, position: Int) {
        // type "1" marks the own store. The names are passed on in either case, and bindStock
        // decides what to show.
        holder.bindStock(context, mList[position], type == "1", warehouseName, areaName)
        // The listener is read at tap time, so one set after binding still takes effect.
        holder.clickLayout.setOnClickListener {
            mOnItemClickLitener?.onItemClick(holder.clickLayout, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreStockViewHolder {
        return StoreStockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_store_product_stock, parent, false))
    }
}
