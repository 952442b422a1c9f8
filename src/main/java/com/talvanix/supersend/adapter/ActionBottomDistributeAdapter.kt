/*
 * An adapter that lists strings as text rows, one per entry, all from the same layout. The row
 * count is the list size, or 0 when the list is null. Binding sets the row text from
 * mList[position]. When a listener was registered beforehand, binding also makes the row's click
 * layout report the row's current layout position.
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

class ActionBottomDistributeAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<ActionBottomDistributeAdapter.MyViewHolder>() {
    private val context = c
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = view.findViewById(R.id.tvContent) as TextView?
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout?
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // tvContent is force-unwrapped, so the item layout must contain the tvContent id or
        // binding throws.
        holder.tvContent!!.text = mList[position]
        // The listener is read at bind time. Rows bound before setOnItemClickLitener is called get
        // no click handler until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is taken when the click happens, so the reported index matches
                // the row's place in the layout at that moment.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_action_bottom_distribute, parent, false)
        return MyViewHolder(view)
    }


}
