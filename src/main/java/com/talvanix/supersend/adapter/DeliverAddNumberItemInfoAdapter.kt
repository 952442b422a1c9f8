/*
 * Lists plain strings, one TextView row each; DeliverAddNumberAdapter feeds it the comma-split
 * pieces of a bean's addInfo. A tap on a row's delete button is forwarded with that row's
 * layoutPosition, but only when a listener was registered before the row was bound. The adapter
 * never edits its own list.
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

class DeliverAddNumberItemInfoAdapter(
    private val context: Context,
    private val mList: List<String>

) :
    RecyclerView.Adapter<DeliverAddNumberItemInfoAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById<TextView>(R.id.tv)
        var clickLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.click_layout)
        var tvDelete: TextView? = view.findViewById<TextView>(R.id.tv_delete)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        if (mList == null) return
        // Each string is shown as given, and the delete button's visibility is never changed here,
        // so it stays as the layout declares.
        holder.tv!!.text = mList.get(position)
        if (mOnItemClickLitener != null) {
            holder.tvDelete?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick( holder.tvDelete!!,position)
            }
        }


    }

    override fun getItemCount(): Int {
        // Row count is the list size, so an empty list, such as a blank addInfo piece list, shows
        // no rows.
        return mList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_rv_deliver_add_number_item_info, parent, false)
        return MyViewHolder(view)
    }


}
