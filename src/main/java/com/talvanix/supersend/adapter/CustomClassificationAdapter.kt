/*
 * Binds each category's content to a tag that has a delete control. isDeletable is read both at
 * bind time and inside the tag's click handler, so updateIsDeletable changes what a tap does and,
 * through the redraw, which delete controls are shown. Both listeners report the holder's layout
 * position. The adapter never removes items itself: the delete listener has to change mList and
 * notify.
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
import com.talvanix.supersend.bean.CustomClassificationBean

/**
 * Custom categories (or edge types) as tags. In delete mode each tag shows a delete control that
 * reports its position; otherwise a tap picks the tag.
 */
class CustomClassificationAdapter(
    private val context: Context,
    private val mList: MutableList<CustomClassificationBean.ResultBean>,
    private var isDeletable: Boolean
) : RecyclerView.Adapter<CustomClassificationAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Kept apart from the pick listener, so deleting and picking can go to different handlers.
     */
    private var mOnItemDeleteListener: OnItemDeleteListener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Same shape as OnItemClickLitener but a separate type, so a handler for one cannot be set as
     * the other by mistake.
     */
    interface OnItemDeleteListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    /**
     * Switches delete mode and redraws every tag.
     */
    fun updateIsDeletable(isDeletable: Boolean) {
        this.isDeletable = isDeletable
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvContent: TextView? = view.findViewById(R.id.tvMoney)
        var tvDelete: TextView = view.findViewById(R.id.tvDelete)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvContent?.text = mList[position].content
        // GONE rather than INVISIBLE lets the tag shrink to its text when delete mode is off.
        holder.tvDelete.visibility = if (isDeletable) View.VISIBLE else View.GONE
        // The handler is set on every bind, but while the control is GONE it receives no taps.
        holder.tvDelete.setOnClickListener {
            mOnItemDeleteListener?.onItemClick(holder.tvDelete, holder.layoutPosition)
        }
        holder.clickLayout?.setOnClickListener {
            // In delete mode a tap on the tag itself does not pick it.
            if (!isDeletable) {
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete, parent, false)
        return MyViewHolder(view)
    }
}
