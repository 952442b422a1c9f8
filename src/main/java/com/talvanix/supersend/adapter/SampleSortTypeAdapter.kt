/*
 * Shows a list of selectable category labels and reports which label the user tapped. Each
 * SelectedBean supplies the text and the selected state for one row. The owner is expected to
 * change isSelected in the list and refresh the adapter. A null list yields an empty list rather
 * than an error.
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
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.top.click

/**
 * 分类适配器
 */
class SampleSortTypeAdapter(c: Context, list: List<SelectedBean>?) :
        RecyclerView.Adapter<SampleSortTypeAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val mList: List<SelectedBean>?
    private val context: Context

    interface OnItemClickLitener {
        /**
         * 点击事件的监听
         */
        fun onItemClick(view: TextView, position: Int)
    }

    /**
     * 设置回调事件
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    init {
        mList = list
        context = c
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) { //数据为空
            return
        }
        holder.tv.text = mList[position].content
        // Sets the view's selected state from the bean, so a layout that styles by selected state
        // shows the current choice.
        holder.tv.isSelected = mList[position].isSelected

        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout.click {
                // The position is read when the tap happens, so it follows rows that moved after
                // binding.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tv, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never asked to bind against it.
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_sample_sort_type, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv = view.findViewById<TextView>(R.id.tv_1)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

}
