/*
 * Lays out sea-freight values as cells of a table row, one cell per list entry, each showing that
 * entry's kgMeter text. The first cell hides its left divider, so lines appear only between cells.
 * A click listener registered before binding makes each cell report its current layout position.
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
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.top.isNotNull

/**
 * 海运详情表格条目
 */
class SeaDetailTableItemAdapter(private val context: Context, private val mList: List<SeaShipmentListBean>) : RecyclerView.Adapter<SeaDetailTableItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        // Cells are recycled, so the divider's visibility is set on every bind rather than only
        // for position 0.
        if (position == 0) {
            holder.lineLeft!!.visibility = View.INVISIBLE
        } else {
            holder.lineLeft!!.visibility = View.VISIBLE
        }
        if (mList[position].kgMeter.isNotNull()) {// 千克/立方米
            holder.tvSea!!.text = mList[position].kgMeter
        } else {
            // Cleared explicitly so a recycled cell does not keep a previous entry's value.
            holder.tvSea!!.text = ""
        }
        // Checked at bind time: a listener set after cells are bound takes effect only when those
        // cells are bound again.
        if (null != mOnItemClickLitener) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read at click time, so the reported index follows the cell's
                // current place after list changes.
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_rv_sea_detail_table_item, parent, false)
        return MyViewHolder(layout)
    }

    interface OnItemClickLitener {
        /**
         * 点击
         *
         * @param view
         * @param position
         */
        fun onItemClick(view: View, position: Int)

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvSea: TextView ? =null// 海运
        var lineLeft: View ? =null // 左侧线
        var clickLayout: RelativeLayout ? =null// 点击整个

        init {
            tvSea = view.findViewById(R.id.tvSea)
            lineLeft = view.findViewById(R.id.lineLeft)
            clickLayout = view.findViewById(R.id.item_click_layout)
        }
    }

}
