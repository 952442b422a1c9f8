/*
 * Shows label/value pairs as rows: mList supplies each label, shown with a trailing colon, and
 * contentList supplies the value at the same index. The row count comes from mList alone.
 * contentList therefore needs at least as many entries, or binding throws
 * IndexOutOfBoundsException. A null label list yields no rows, and row taps go to an optional
 * listener that is read at bind time.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R

class StoreRecordDetailTextAdapter(c: Context, list: List<String>?, contentList: List<String>) : RecyclerView.Adapter<StoreRecordDetailTextAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<String>?
    private val contentList: List<String>
    private var mOnItemClickLitener: OnItemClickLitener? = null

    init {
        mList = list
        this.contentList = contentList
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList == null){
            return
        }
        // Example: labels ["Color"] and contents ["Red"] show "Color:" beside "Red".
        holder.tvTitle!!.text = mList[position] + ":"
        holder.tvContent!!.text = contentList[position]

        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            // The position is read when the tap happens, so it follows the row's current place in
            // the layout.
            holder.clickLayout!!.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition) }
        }
    }

    override fun getItemCount(): Int {
        // A null label list means zero rows, which also keeps onBindViewHolder from being called.
        return if (mList != null) {
            mList.size
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_store_record_text, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView? = view.findViewById(R.id.tv_title)
        var tvContent: TextView? = view.findViewById(R.id.tv_content)
        var clickLayout: LinearLayout? = view.findViewById(R.id.rl_click_layout)
    }
}
