/*
 * Shows each SelectedBean as a Button whose text is the bean's content and whose selected state
 * follows the bean's isSelected flag, and reports button taps to an optional listener. The
 * listener is only wired up in onBindViewHolder, so it must be set before rows bind; rows bound
 * earlier get no click handler until they are bound again.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SelectedBean

class DistributeRequireAdapter(private val c: Context, private val list: List<SelectedBean>) : RecyclerView.Adapter<DistributeRequireAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bt.text = list[position].content
        // Setting View.isSelected lets the button's state-list drawables show the selected look
        // for beans marked as selected.
        holder.bt.isSelected=list[position].isSelected
        if (mOnItemClickLitener != null) {
            holder.bt.setOnClickListener {
                // layoutPosition is read when the tap happens, not when the row was bound, so the
                // position reported matches the row's current place in the layout.
                mOnItemClickLitener!!.onItemClick(holder.bt, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(c).inflate(R.layout.item_rv_light2, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bt: Button = view.findViewById(R.id.bt_rv_light)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
