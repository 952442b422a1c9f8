/*
 * Shows department names in a RecyclerView and passes taps on a row, or on its delete label, to
 * two optional listeners along with the position read at tap time. The delete label appears only
 * while isDeletable is true and isNotNull rejects the row's departmentCount. A null list gives
 * zero items, and binding then does nothing.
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
import com.talvanix.supersend.bean.DepartmentListBean
import com.talvanix.supersend.top.isNotNull

class DepartmentSelectAdapter(
    private val context: Context,
    private val mList: List<DepartmentListBean>?,
    private var isDeletable: Boolean
) : RecyclerView.Adapter<DepartmentSelectAdapter.MyViewHolder>() {


    /**
     * Does not notify the adapter, so rows already bound keep their old delete visibility until
     * the caller refreshes them or they are rebound.
     */
    fun setDeletable(isDeletable: Boolean) {
        this.isDeletable = isDeletable
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Guards the index reads below; getItemCount already returns 0 for a null list, so rows
        // are not normally bound in that case.
        if (mList == null) return
        holder.tvContent.text = mList[position].departmentName
        // Handlers are attached at bind time, so a listener set later reaches only rows bound
        // after it.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
        if (isDeletable) {
            if (isNotNull(mList[position].departmentCount)) {
                holder.tvDelete.visibility = View.GONE
            } else {
                holder.tvDelete.visibility = View.VISIBLE
            }
        } else {
            holder.tvDelete.visibility = View.GONE
        }

        if (mOnItemDeleteLitener != null) {
            holder.tvDelete?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemDeleteLitener!!.onItemDelete(holder.tvDelete!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_rv_department_list, parent, false)
        return MyViewHolder(view)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    /**
     * Set through setOnItemDeleteLitener; while it is null, delete labels get no click handler
     * even when they are visible.
     */
    private var mOnItemDeleteLitener: OnItemDeleteLitener? = null

    fun setOnItemDeleteLitener(mOnItemDeleteLitener: OnItemDeleteLitener) {
        this.mOnItemDeleteLitener = mOnItemDeleteLitener
    }

    interface OnItemDeleteLitener {
        fun onItemDelete(view: View, position: Int)
    }
}
