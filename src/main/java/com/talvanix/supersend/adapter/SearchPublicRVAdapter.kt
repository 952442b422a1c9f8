/*
 * Binds each history string to the tv text of an item_flow_layout cell and forwards taps on the
 * whole cell with the cell's current layout position. A null list yields no rows, and the caller
 * maps the reported position back to its own list.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talvanix.supersend.R

/**
 * Search history shown as tags; tapping one reports its position.
 */
class SearchPublicRVAdapter(private val context: Context, private val mList: MutableList<String>?) :
    RecyclerView.Adapter<SearchPublicRVAdapter.MyViewHolder>() {

    private var mOnRvItemClickListener: OnRvItemClickListener? = null

    interface OnRvItemClickListener {
        fun onItemClick(view: View, tempPosition: Int)
    }

    fun setOnRvItemCLickListener(listener: OnRvItemClickListener) {
        mOnRvItemClickListener = listener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView = view.findViewById(R.id.tv)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        holder.tv.text = mList[position]
        holder.itemView.setOnClickListener {
            // The ?. call does nothing until setOnRvItemCLickListener has run. Because the
            // listener is looked up at click time, one set after binding still receives taps.
            mOnRvItemClickListener?.onItemClick(holder.itemView, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_flow_layout, parent, false)
        return MyViewHolder(view)
    }
}
