/*
 * Renders a row of labels from SelectedBean items, choosing each background by the item's place in
 * the list so the row reads as one segmented control. Each label's selected state comes from its
 * bean, and clicks on a row are forwarded with the label view and the position at click time,
 * provided a listener was registered before binding.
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

class OrderDetailTitleAdapter (c: Context, list: List<SelectedBean>?) : RecyclerView.Adapter<OrderDetailTitleAdapter.MyViewHolder>() {

    private val context: Context = c
    /**
     * A null list gives zero items, and binding then returns without touching the holder.
     */
    private val mList:  List<SelectedBean>? = list


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvType         = view.findViewById<TextView>(R.id.tvType)
        var clickLayout    = view.findViewById<RelativeLayout>(R.id.item_click_layout)

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Only rows bound after this call get a click handler.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // 载入Layout
        val layout   = LayoutInflater.from(context).inflate(R.layout.item_rv_order_detail_title, parent, false)
        return MyViewHolder(layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        holder.tvType.text = mList[position].content

        // The drawable is chosen by position. A single item gets the fully shaped background. With
        // three items, position 0 gets the left-only one, position 2 the right-only one, and
        // position 1 the middle one.
        if (mList.size == 1) {
            holder.tvType.setBackgroundResource(R.drawable.selector_button_filter_blue_white)
        } else if (position == 0) {
            holder.tvType.setBackgroundResource(R.drawable.selector_button_filter_blue_white_left_only)
        } else if (position == mList.size - 1) {
            holder.tvType.setBackgroundResource(R.drawable.selector_button_filter_blue_white_right_only)
        } else {
            holder.tvType.setBackgroundResource(R.drawable.selector_button_filter_blue_white_r0_notop_nobottom)
        }
        // The selector drawables pick their look from this selected state, so the highlight comes
        // from the bean's isSelected flag at bind time.
        holder.tvType.isSelected   = mList[position].isSelected

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                // The label view is passed rather than the clicked layout, so the receiver can
                // change the label's selected state directly.
                mOnItemClickLitener!!.onItemClick(holder.tvType!!, pos)
            }
        }

    }


    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }




}
