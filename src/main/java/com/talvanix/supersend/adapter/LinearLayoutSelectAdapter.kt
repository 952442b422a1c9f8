/*
 * Renders each SelectedBean as a clickable layout holding its content text. Selection shows both
 * in the layout's selected state and in the text colour: colorPrimary when selected, ff323232
 * otherwise. A click only forwards the layout and its current position. Changing isSelected on the
 * beans and notifying the adapter is left to the caller, and the next bind repaints the row.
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
import com.talvanix.supersend.bean.SelectedBean

/**
 * Grid of selectable labels; each row's selected state follows its bean. The caller decides
 * single or multiple choice in the click listener.
 */
class LinearLayoutSelectAdapter(private val context: Context, private val mList: List<SelectedBean>) :
    RecyclerView.Adapter<LinearLayoutSelectAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        var tvContent: TextView = view.findViewById(R.id.tvContent)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        holder.tvContent.text = bean.content
        holder.clickLayout.isSelected = bean.isSelected
        // Both branches set a colour, so a recycled holder cannot keep the previous row's colour.
        holder.tvContent.setTextColor(
            context.resources.getColor(if (bean.isSelected) R.color.colorPrimary else R.color.ff323232))
        // A new click handler replaces the old one on each bind. With no listener registered, the
        // click does nothing.
        holder.clickLayout.setOnClickListener {
            mOnItemClickLitener?.onItemClick(holder.clickLayout, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_linear_layout_select, parent, false)
        return MyViewHolder(view)
    }
}
