/*
 * Shows StoresSampleTypeBean entries as selectable text rows in a RecyclerView, with one
 * item_rv_stores_sample_type view per entry. onCreateViewHolder inflates a row, and
 * onBindViewHolder copies the entry's content and isSelect flag into it. Taps on the row's click
 * layout go to the registered listener. Set the listener before rows are bound, because binding
 * attaches the click handler only when a listener is present.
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
import com.talvanix.supersend.bean.StoresSampleTypeBean

class StoresSampleTypeAdapter(c: Context, list: List<StoresSampleTypeBean>?) : RecyclerView.Adapter<StoresSampleTypeAdapter.MyViewHolder>() {

    /**
     * A null list counts as empty: getItemCount returns 0 and binding returns at once.
     */
    private val mList: List<StoresSampleTypeBean>? = list
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null

    public fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder( view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The nullable cast allows this view to be missing; when it is null, binding attaches no
         * click handler.
         */
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout?
        var tvContent: TextView = view.findViewById(R.id.tvContent)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]

        holder.tvContent.text = bean.content?:""
        // Sets the view's selected state from isSelect, so any state-dependent styling follows the
        // bean.
        holder.tvContent.isSelected = bean.isSelect

        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout?.setOnClickListener { view ->
                val pos = holder.layoutPosition
                // The position is read when the click happens rather than captured at bind time,
                // so the index reported follows later moves of the row.
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_stores_sample_type, parent, false)
        return MyViewHolder(view)
    }

    // 自定义的接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
