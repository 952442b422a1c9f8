/*
 * Shows each PublicStringSelectedBean as a button labelled with content, whose selected state
 * mirrors isSelected, and forwards clicks with the holder's current position to the registered
 * listener. isSelected is read only when a row binds, so a caller that changes a bean's flag must
 * notify the adapter to redraw it.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.PublicStringSelectedBean

class PublicStringSelectedAdapter(l: List<PublicStringSelectedBean>, c: Context) : RecyclerView.Adapter<PublicStringSelectedAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    private var list: List<PublicStringSelectedBean> = l
    private val context: Context = c

    var firstView: Button? = null
        private set

    interface OnItemClickLitener {
        fun onItemClick(view: Button, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var bt: Button = view.findViewById(R.id.bt_name_item_follow_home)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_public_string_selected, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val bean = list[position]
        holder.bt.text = bean.content
        holder.bt.isSelected = bean.isSelected
        // Handlers are attached only if the listener already exists at bind time, so it has to be
        // set before the list is shown.
        if (mOnItemClickLitener != null) {
            holder.bt.setOnClickListener {
                // The position is read on click, so it follows the row after moves.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.bt, pos)
            }
        }

    }


}
