/*
 * Binds a nullable list of SelectedBean items to RecyclerView rows, showing each item's content
 * text and marking selected items with a grey background and a visible border. Clicks go to the
 * callback set through setOnItemClickLitener, which must be set before rows are bound, because
 * onBindViewHolder attaches a click handler only when a callback already exists. The adapter only
 * reads the list, so selection changes made elsewhere appear only after rows are rebound.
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
import com.talvanix.supersend.bean.SelectedBean

class AddSeaListSeaAdapter(private val context: Context, private val mList: List<SelectedBean>?) : RecyclerView.Adapter<AddSeaListSeaAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View
        itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_add_sea_sea_list, parent, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount reports zero for a null list, so no row should be bound; this returns early
        // anyway before any index is read.
        if (mList == null) return
        // Every fifth item ends a row, so its divider is hidden
        if ((position + 1) % 5 == 0) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }
        // Both branches set background and border, because a recycled holder may still show the
        // other item's selection state.
        if (mList[position].isSelected) {
            holder.tvContent.setBackgroundColor(context.resources.getColor(R.color.f0f0f0))
            holder.selectBorder.visibility = View.VISIBLE
        } else {
            holder.tvContent.setBackgroundColor(context.resources.getColor(R.color.fff))
            holder.selectBorder.visibility = View.GONE
        }
        holder.tvContent.text = mList[position].content
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null)
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // layoutPosition is read at click time instead of capturing position, so a
                        // row that moved since binding reports where it is now.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, giving zero rows.
        return mList?.size ?: 0
    }

    class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * clickLayout is nullable and checked before use, so an item layout without
         * item_click_layout gets no click handling instead of failing.
         */
        var clickLayout: RelativeLayout? = null
        var tvContent: TextView
        var line: View
        var lineBottom: View
        var selectBorder: RelativeLayout


        init {
            this.clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
            this.tvContent = view.findViewById<TextView>(R.id.tvContent)
            this.line = view.findViewById<View>(R.id.line)
            this.lineBottom = view.findViewById<View>(R.id.lineBottom)
            this.selectBorder = view.findViewById<RelativeLayout>(R.id.selectBorder)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)

    }
}
