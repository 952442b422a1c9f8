/*
 * Binds a nullable list of ApplicationTypeBean to rows that show each bean's content either in a
 * plain view or in a selected layout, chosen by isSelected. The click listener is attached during
 * binding and only if it was set beforehand; a click reports the clicked layout view and the row's
 * current position. A null list gives zero items and binding does nothing.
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
import com.talvanix.supersend.bean.ApplicationTypeBean

class ApplicationTypeAdapter(c: Context, list: List<ApplicationTypeBean>?) :
        RecyclerView.Adapter<ApplicationTypeAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<ApplicationTypeBean>? = list
    /**
     * Read only inside onBindViewHolder, so rows bound before setOnItemClickLitener is called get
     * no click handler until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = null
        var tvTypeNormal: TextView = view.findViewById(R.id.tvTypeNormal) as TextView
        var typeSelectLayout = view.findViewById(R.id.typeSelectLayout) as RelativeLayout
        var tvTypeSelect = view.findViewById(R.id.tvTypeSelect) as TextView

        init {
            // The nullable cast lets an inflated layout lack this view; clickLayout then stays
            // null and the row gets no click handler.
            clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout?
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]
        // Both text views always hold the same content, so switching selection only needs the
        // visibility changes below.
        holder.tvTypeNormal.setText(bean.content)
        holder.tvTypeSelect.setText(bean.content)
        // Both branches set both views because holders are reused and would otherwise keep the
        // previous row's visibility.
        if (bean.isSelected) {
            holder.typeSelectLayout.visibility = View.VISIBLE
            holder.tvTypeNormal.visibility = View.GONE
        } else {
            holder.typeSelectLayout.visibility = View.GONE
            holder.tvTypeNormal.visibility = View.VISIBLE
        }
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when the click happens, not taken from the bind-time
                // position, so a row that has since moved reports its current index.
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout ?: throw NullPointerException(), pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList == null) {
            0
        } else {
            return mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_application_type, parent, false)
        return MyViewHolder(view)
    }
}
