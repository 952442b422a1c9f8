/*
 * Shows a list of SelectProductBeanGet rows, each with its materialName and a nested vertical list
 * of its infoList drawn by SelectProductItemAdapter. A click listener set through
 * setOnItemClickLitener is attached to a row's click area only when that row is bound, so it must
 * be set before binding or be followed by a redraw. The listener receives the row's ivSelected
 * image and its current position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.SelectProductBeanGet

class SelectProductAdapter(private val context: Context, private val mList: MutableList<SelectProductBeanGet>?) : RecyclerView.Adapter<SelectProductAdapter.MyViewHolder>() {

    /**
     * Stays null until setOnItemClickLitener is called; while it is null, binding attaches no
     * click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]
        if (bean != null) {
            holder.tvName!!.text = bean.materialName
            // Each bind creates a fresh layout manager and child adapter, so a reused holder shows
            // the nested list of its new row.
            holder.recyclerView?.layoutManager = LinearLayoutManager(context)
            holder.recyclerView?.adapter = SelectProductItemAdapter(context, bean.infoList)
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it matches the row's current place.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivSelected!!, pos)
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_select_product, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Finds the row's views once when the holder is created, so binding only has to set their
     * values.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvType: TextView? = null
        var tvName: TextView? = null
        var recyclerView: RecyclerView? = null
        var ivSelected: ImageView? = null
        var clickLayout: RelativeLayout? = null

        init {
            this.tvType = view.findViewById(R.id.tv_type)
            this.tvName = view.findViewById(R.id.tv_name)
            this.recyclerView = view.findViewById(R.id.recycler_list)
            this.ivSelected = view.findViewById(R.id.iv_select_product)
            this.clickLayout = view.findViewById(R.id.click_layout)
        }

    }

    /**
     * RecyclerView     接口回调
     */
    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, pos: Int)
    }

    fun setOnItemClickLitener(onItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener
    }
}
