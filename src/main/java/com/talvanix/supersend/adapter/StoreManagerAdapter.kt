/*
 * Shows a possibly null list of FactoryListBean entries as rows, each displaying its
 * factoryAbbreviation, and passes row taps to an optional listener. A null list counts as empty.
 * The listener is read while a row is bound. Call setOnItemClickLitener before rows are bound,
 * because rows bound earlier get no click handler until they are bound again.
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
import com.talvanix.supersend.bean.FactoryListBean

class StoreManagerAdapter(c: Context, list: List<FactoryListBean>?) : RecyclerView.Adapter<StoreManagerAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<FactoryListBean>?
    private var mOnItemClickLitener: OnItemClickLitener? = null

    init {
        mList = list
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The !! on mList holds because getItemCount returns 0 for a null list, so no position is
        // ever bound in that case.
        holder.tvName!!.text = mList!![position].factoryAbbreviation

        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            // holder.layoutPosition is read when the tap happens, not when the row is bound, so
            // the reported position follows the row's current place in the layout.
            holder.clickLayout!!.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition) }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows rather than throwing.
        return if (mList != null) {
            mList.size
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_store_manager, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.tv_name)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.rl_click_layout)
    }
}
