/*
 * Shows a product's colours through the shared StoreColorViewHolder and reports each tap with the
 * colour's picture view and the row's current position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean

/**
 * Grid of a product's colours in the source warehouse for a transfer; a tap reports the picture.
 */
class TransferSelectProductColorAdapter(private val context: Context, private val mList: MutableList<ProductItemListBean>) :
    RecyclerView.Adapter<StoreColorViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: StoreColorViewHolder, position: Int) {
        // bindColor runs first, so hiding tvDetail afterwards overrides whatever visibility
        // bindColor sets.
        holder.bindColor(context, mList[position])
        holder.tvDetail.visibility = View.GONE
        holder.clickLayout.setOnClickListener {
            // The listener is read at tap time, so it may be set after the grid is shown. With no
            // listener set, a tap does nothing.
            mOnItemClickLitener?.onItemClick(holder.ivPhoto, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreColorViewHolder {
        return StoreColorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_select_store_color_as_sample, parent, false))
    }
}
