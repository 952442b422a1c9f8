/*
 * Shows SampleProductParameterDTO entries as name/content rows, with edit and delete controls that
 * can be hidden. The list is shared with the caller and changed in place. Delete removes an entry
 * and refreshes the whole adapter. Edit only reports the tapped row through OnItemClickLitener, so
 * the caller makes the change. Set the listener before rows are bound, because edit handlers are
 * attached only when it is already present.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SampleProductParameterDTO
import com.talvanix.supersend.top.click

class SampleCommodityParameterAdapter(private val context: Context , private val mList: MutableList<SampleProductParameterDTO>?) : RecyclerView.Adapter<SampleCommodityParameterAdapter.MyViewHolder>() {

    /**
     * Decides whether the edit/delete bar is shown; it stays true unless the three-argument
     * constructor passes false.
     */
    private var isEditable: Boolean = true

    constructor(c: Context, list: MutableList<SampleProductParameterDTO>, b: Boolean) : this(c , list) {
        isEditable = b
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_sample_commodity_parameter, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if( mList == null) return
        // Only the first row shows the top divider: row 0 is VISIBLE and rows 1, 2 and later are
        // GONE. Both branches are needed because holders are recycled.
        if( position == 0 ) holder.lineTop.visibility = View.VISIBLE else holder.lineTop.visibility = View.GONE
        holder.tvName.text = mList[position].name
        holder.tvContent.text = mList[position].content

        if(isEditable){
            holder.editLayout.visibility = View.VISIBLE
        }else{
            holder.editLayout.visibility = View.GONE
        }

        // Removes the entry at the position this row was bound with. The full refresh then rebinds
        // every visible row, so each one gets a handler for its new index.
        holder.tvDelete.click {
            mList.removeAt(position)
            notifyDataSetChanged()
        }

        if (mOnItemClickLitener != null) {
            holder.tvEdit?.setOnClickListener {
                // layoutPosition is read at click time, so the reported index is where the row is
                // now rather than where it was when bound.
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.tvEdit, pos)
            }
        }

    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, which is why onBindViewHolder can return early on null.
        return mList?.size ?: 0
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** 名称 */
        var tvName: TextView = view.findViewById(R.id.tvName)
        /** 内容 */
        var tvContent: TextView = view.findViewById(R.id.tvContent)

        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)

        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)

        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)

        var lineTop = view.findViewById<TextView>(R.id.lineTop)

        var editLayout = view.findViewById<LinearLayout>(R.id.editLayout)

    }


}
