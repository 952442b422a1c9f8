/*
 * Binds stock rows by colour through StoreStockViewHolder.bindStock, giving each row its own
 * warehouse and area names from its bean. The select-colour list differs here, because all its
 * rows share one pair of names.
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
 * Stock by product colour. type "1" (own store) also shows each row's warehouse; factory stock
 * (any other type) has none.
 */
class StoreFactoryByProductColorAdapter(
    private val context: Context,
    private val mList: MutableList<FactoryStoreInfoBean.ResultBean>,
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
        // The own-store flag is recomputed from type on every bind, and only type "1" counts as
        // the own store.
        holder.bindStock(context, bean, type == "1", bean.warehouseName, bean.areaName)
        // Reports the row layout and its current position. The listener is read at tap time, so
        // setting it late still works.
        holder.clickLayout.setOnClickListener {
            mOnItemClickLitener?.onItemClick(holder.clickLayout, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreStockViewHolder {
        return StoreStockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_store_product_stock, parent, false))
    }
}
