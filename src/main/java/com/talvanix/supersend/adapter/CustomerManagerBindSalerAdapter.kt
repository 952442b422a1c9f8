/*
 * Shows a list of salesperson name strings in a RecyclerView, one TextView per entry, inflated
 * from item_rv_customer_manager_bind_saler. A null list counts as empty: getItemCount returns 0
 * and binding returns at once.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvanix.supersend.R

class CustomerManagerBindSalerAdapter(private val c: Context, list: List<String>?)
        : RecyclerView.Adapter<CustomerManagerBindSalerAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val mList: List<String>? = list


    fun setOnItemClickLitener(mOnItemClickLitener: CustomerManagerBindSalerAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // With the holder marked non-recyclable, RecyclerView drops it after use instead of
        // reusing it for another position, so each row keeps its own view.
        holder.setIsRecyclable(false)
        holder.tvSaler.text = mList[position]
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so onBindViewHolder is never called to index into it.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(c).inflate(R.layout.item_rv_customer_manager_bind_saler, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvSaler: TextView = view.findViewById(R.id.tvSaler)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
