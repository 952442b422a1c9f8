/*
 * Lists BaseUrlBean entries in a RecyclerView in list order, showing each entry's name and
 * address. The list is kept by reference and is never changed here. An optional item-click
 * listener must be registered before binding to be attached. It is told the clicked row's layout
 * position, which matches the list index because this adapter does not reorder rows.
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
import com.talvanix.supersend.bean.BaseUrlBean

class BackDoorAdapter(c: Context, list: List<BaseUrlBean>?) : RecyclerView.Adapter<BackDoorAdapter.MyViewHolder>() {

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context = c
    private val mList = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // When the list is null, getItemCount returns 0, so binding is not expected to reach this
        // point.
        val list = mList ?: return
        holder.tvName.text = list[position].name
        holder.tvAddress.text = list[position].address
        // Rows bound before setOnItemClickLitener is called get no click handler until they are
        // rebound.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_back_door, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById(R.id.tvName)
        var tvAddress: TextView = view.findViewById(R.id.tvAddress)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }
}
