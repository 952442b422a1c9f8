/*
 * Shows one name row per StoreFilterBean.ResultBean, plus one extra position at the end that
 * inflates layout_empty_foot and binds nothing. getItemCount adds one to the list size,
 * getItemViewType marks that last index as footType, and onCreateViewHolder picks the layout by
 * view type. Positions below the list size therefore map to list entries. A null list gives zero
 * rows and no footer.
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
import com.talvanix.supersend.bean.StoreFilterBean

/**
 * Warehouses by name only, followed by one empty footer row.
 */
class SelectStoreJustNameAdapter(private val context: Context, private val mList: MutableList<StoreFilterBean.ResultBean>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val footType = 0
    private val normalType = 1
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.tv_name1)
        var tvAbbreviation: TextView? = view.findViewById(R.id.tv_factoryAbbreviation)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The footer arrives here as a FootHolder and is skipped by the type check, so
         * mList[position] is read only for real entries.
         */
        if (mList == null || holder !is MyViewHolder) return
        holder.tvName?.text = mList[position].name ?: ""
        holder.tvAbbreviation?.text = ""
        /**
         * The click handler is attached only if a listener was registered before this bind.
         * Setting one later affects only rows bound afterwards.
         */
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        if (mList == null) return 0
        return mList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (mList != null && position == mList.size) footType else normalType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_factory_just_name, parent, false)
            return MyViewHolder(view)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
        return FootHolder(view)
    }
}
