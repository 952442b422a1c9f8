/*
 * Shows a nullable, mutable list of strings as RecyclerView rows inflated from
 * item_rv_text_delete, one string per row in list order. The block handed to click on a row's
 * delete view removes that string from the caller's own list and then calls notifyDataSetChanged.
 * That rebinds every visible row, so each delete block captures its row's new index. An
 * OnItemClickLitener set before binding is attached to the row layout and reports the row's layout
 * position.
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
import com.talvanix.supersend.top.click

class TextDeleteAdapter(private val context: Context, private val mList: MutableList<String>?) : RecyclerView.Adapter<TextDeleteAdapter.MyViewHolder>() {

    /**
     * Rows bound while this is null get no row-layout listener.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With a null list getItemCount returns 0, so there are no rows to bind.
        if (mList == null) return
        holder.tvMoney!!.text = mList[position]
        holder.tvDelete.click {  mList.removeAt(position)
            notifyDataSetChanged() }
        if (mOnItemClickLitener != null && holder!!.clickLayout != null) {
            holder!!.clickLayout!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // Read at click time rather than bind time, so it reflects where the row sits
                    // now.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder!!.clickLayout!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            mList.size
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvMoney: TextView? = view.findViewById(R.id.tvMoney)
        var tvDelete: TextView = view.findViewById(R.id.tvDelete)

    }
}
