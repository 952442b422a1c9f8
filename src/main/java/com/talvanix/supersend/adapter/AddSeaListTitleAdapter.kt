/*
 * Binds a nullable list of strings to RecyclerView title rows, one string per row, and hides the
 * divider under the last row. Clicks go to the callback set with setOnItemClickLitener, which must
 * be set before binding, since the handler is attached only when a callback exists at bind time.
 * The callback receives the row's click layout and its layout position at the moment of the click.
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

class AddSeaListTitleAdapter(private val context: Context, private val mList: List<String>?) : RecyclerView.Adapter<AddSeaListTitleAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View
        itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_add_sea_title_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount reports zero for a null list; this early return keeps binding from indexing
        // it anyway.
        if (mList == null) return
        holder.tvContent.text = mList[position]
        // Example: with 4 titles, position 3 hides its divider while positions 0 to 2 show theirs;
        // the else branch resets a recycled holder that last showed the final row.
        if (position == mList.size - 1) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null)
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Position is looked up when the click happens, so a row shifted by later
                        // changes reports its current place rather than its bind-time position.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
        }
    }

    override fun getItemCount(): Int {
        // A null list is treated as empty, giving zero rows.
        return mList?.size ?: 0
    }

    class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Nullable and checked before use, so a layout lacking item_click_layout simply has no
         * click handling.
         */
        var clickLayout: RelativeLayout? = null
        var tvContent: TextView
        var line: View


        init {
            this.clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
            this.tvContent = view.findViewById<TextView>(R.id.tvContent)
            this.line = view.findViewById<View>(R.id.line)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
