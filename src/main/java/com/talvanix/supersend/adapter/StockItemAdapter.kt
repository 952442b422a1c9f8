/*
 * Binds one row per stock item, showing its volume and one of three selection icons. The adapter
 * only reports taps and never changes selection itself, so the caller must update selected on the
 * bean and rebind.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StockBean

/**
 * Items of one stock group: the volume and a selection icon that follows selected and selectedAble.
 */
class StockItemAdapter(c: Context, list: List<StockBean.data>?) : RecyclerView.Adapter<StockItemAdapter.MyViewHolder>() {

    private val context: Context = c
    /**
     * This may be null, in which case getItemCount returns 0, so the early return in
     * onBindViewHolder only guards that case.
     */
    private val mList: List<StockBean.data>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val child = mList?.get(position) ?: return
        holder.tvVolume!!.text = child.volume

        // selectedAble takes precedence over selected, so an item that cannot be selected shows
        // the greyed icon even when selected is true. Otherwise selected picks the blue tick or
        // the grey circle.
        if (child.selectedAble) {
            if (child.selected) {
                holder.ivSelected!!.setImageResource(R.drawable.img_selected_blue_right)
            } else {
                holder.ivSelected!!.setImageResource(R.drawable.circle_shap_gary_line_1_24)
            }
        } else {
            holder.ivSelected!!.setImageResource(R.drawable.img_unable_selected_gray)
        }

        // The listener is checked at bind time, so rows bound before setOnItemClickLitener get no
        // tap handler until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // Passes the selection icon view rather than the tapped layout, together with the
                // row's current position.
                mOnItemClickLitener!!.onItemClick(holder.ivSelected!!, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_stock_item, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, pos: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.ly_click)
        var tvVolume: TextView? = view.findViewById(R.id.tv_stock_volume)
        var ivSelected: ImageView? = view.findViewById(R.id.iv_stock_selected)
    }
}
