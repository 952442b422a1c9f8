/*
 * A plain RecyclerView adapter that shows each string of the list in its own text row, with no
 * header or footer. The row count equals the list size, or 0 for a null list. onCreateViewHolder
 * always inflates the same row layout. onBindViewHolder writes mList[position] into that row and,
 * if a listener was set before binding, makes the row's click layout report the clicked position.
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

class A1TemplateAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<A1TemplateAdapter.MyViewHolder>() {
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
        var tv: TextView? = view.findViewById(R.id.tv_1) as TextView?
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout?
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // This marks the holder as not recyclable, so RecyclerView keeps this view for its row
        // rather than reusing it for another position.
        holder.setIsRecyclable(false)
        // tv is force-unwrapped, so the row layout must contain tv_1 or binding throws.
        holder.tv!!.text = mList[position]
        // The listener is read at bind time. Rows bound before setOnItemClickLitener is called get
        // no click handler until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read from layoutPosition at click time rather than from the
                // bound position, so the reported index follows the row's current place in the
                // layout.
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)

            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv, parent, false)
        return MyViewHolder(view)
    }


}
