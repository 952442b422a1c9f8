/*
 * Binds at most three name items. Each shown name is shortened to its last two characters, and the
 * third slot is replaced by an ellipsis. Clicks go through the listener field, which is attached
 * during binding and so must be set before items are bound.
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

/**
 * Shows at most three names: the third item is an ellipsis, the others show the last two characters.
 */
class SalerCircleAdapter(private val context: Context,
                         private val mList: List<String>?) : RecyclerView.Adapter<SalerCircleAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // Slot 2 shows the ellipsis whatever name is stored there, so a list of exactly three
        // names still shows only the first two.
        if (position == 2) {
            holder.tvName.text = "…"
        } else {
            val string = mList[position]
            // For example, "abcde" becomes "de"; names of two characters or fewer are shown
            // unchanged.
            if (mList[position].length > 2) {
                val str1 = mList[position]
                val str = str1.substring(string.length - 2, string.length)
                holder.tvName.text = str
            } else {
                holder.tvName.text = string
            }
        }
        // The listener is attached only if it was set and the layout has the click view. The
        // reported position is layoutPosition, read at click time.
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout
                            ?: throw NullPointerException(), pos)
                }
            }
        }
    }

    /**
     * Capping at 3 means only positions 0 to 2 are ever bound, which makes position 2 the last,
     * ellipsis slot.
     */
    override fun getItemCount(): Int {
        if (mList == null) {
            return 0
        } else if (mList.size > 3) {
            return 3
        } else {
            return mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalerCircleAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_saler_circle, parent, false)
        return SalerCircleAdapter.MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
