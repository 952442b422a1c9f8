/*
 * Shows SelectedBean options as a group of joined filter buttons, taking each button's text and
 * selected flag from mList. onBindViewHolder picks a background for each position so that the ends
 * and the middle of the group differ. It also sets the selected state that the selector background
 * reacts to. Clicks go out through OnItemClickLitener, which must be set before a row binds to
 * reach that row.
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

class StatisticalStatementFilterDateAdapter(c: Context, private val mList: MutableList<SelectedBean>?) : RecyclerView.Adapter<StatisticalStatementFilterDateAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context

    init {
        this.context = c
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (null == mList) return
        holder.tvType.text = mList[position].content
        // A lone item gets the full background. Otherwise position 0 gets the left-end background,
        // the last position gets the right-end one, and every other position gets the middle one.
        // With three items: 0 is left, 1 is middle and 2 is right.
        if (mList.size == 1) {
            holder.tvType.setBackgroundResource(R.drawable.selector_button_filter_blue_white)
        } else if (position == 0) {
            holder.tvType.setBackgroundResource(R.drawable.selector_button_filter_blue_white_left_only)
        } else if (position == mList.size - 1) {
            holder.tvType.setBackgroundResource(R.drawable.selector_button_filter_blue_white_right_only)
        } else
            holder.tvType.setBackgroundResource(R.drawable.selector_button_filter_blue_white_r0_notop_nobottom)


        // This is set on every bind so that recycled views drop an earlier row's selection. The
        // adapter never changes isSelected itself, so callers must update mList and rebind.
        holder.tvType.isSelected = mList[position].isSelected;

        if (null != mOnItemClickLitener) {
            if (null != holder.clickLayout) {
                holder.clickLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Passes tvType rather than the clicked layout, along with the position
                        // read at click time.
                        mOnItemClickLitener!!.onItemClick(holder.tvType!!, holder.layoutPosition)
                    }
                }
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_statistical_statement_filter_date, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvType = view.findViewById<TextView>(R.id.tvType)   //类型
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

}
