/*
 * Binds one device string to a single TextView per row and passes taps on that TextView to the
 * caller with the holder's layout position. A null list counts as zero rows.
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
 * Lists Bluetooth devices as "name\naddress" (or the bare address); the click hands over the row's
 * TextView so the caller can read the address from its text.
 */
class BlueToothListAdapter(private val context: Context, private val mList: MutableList<String>?) :
    RecyclerView.Adapter<BlueToothListAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById(R.id.tvBlueName)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With a null list getItemCount returns 0, so this guard only matters if a bind is
        // requested anyway.
        if (mList == null) return
        holder.tvName.text = mList[position]
        // The listener is checked at bind time. Rows bound before setOnItemClickLitener is called
        // get no click handler until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.tvName.setOnClickListener {
                // Handing over the TextView itself lets the caller read the row's text without
                // going back to the list.
                mOnItemClickLitener!!.onItemClick(holder.tvName, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_bluetooth_device, parent, false)
        return MyViewHolder(view)
    }
}
