/*
 * Shows a mutable list of strings in a RecyclerView in reverse order, each row carrying a numbered
 * label and a delete control. onBindViewHolder maps each adapter position to a list index counted
 * from the end. A delete removes the entry from the same list object the caller passed in, so the
 * caller sees the removal, and then rebinds every row. An optional item-click listener must be set
 * before rows are bound to be attached, and it receives the row's layout position.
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

class AssocitedCompanyAdapter(c: Context, list: MutableList<String>?) : RecyclerView.Adapter<AssocitedCompanyAdapter.MyViewHolder>() {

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
        val list = mList ?: return
        // Items are shown in reverse order
        val pos = list.size - position - 1
        val showPos = pos + 1
        holder.tvContent?.text = "关联公司${showPos}：${list[pos]}"
        // The block captures pos from bind time; notifyDataSetChanged rebinds every row, so the
        // captured indices are refreshed after each removal.
        holder.tvDelete?.click {
            list.removeAt(pos)
            notifyDataSetChanged()
        }
        // Rows bound before the listener is set keep no click handler until they are rebound.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // layoutPosition is read at click time, so the listener gets the on-screen row
                    // and not the reversed list index.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_associted_company, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView? = view.findViewById(R.id.tv_basic_td)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvDelete: TextView? = view.findViewById(R.id.tvDelete)
    }
}
