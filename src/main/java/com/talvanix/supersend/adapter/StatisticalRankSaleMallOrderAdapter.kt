/*
 * Fills RecyclerView rows with a ranked list of mall-order sales entries, in the same pattern as
 * the other rank adapter. onCreateViewHolder inflates the row layout, MyViewHolder caches its
 * views, and onBindViewHolder fills them from the entry at the row's position, which is also its
 * displayed rank. Unlike the other adapter, it puts title, productTotal and totalAmount into the
 * views exactly as the entries hold them, with no formatting or unit suffixes. A click listener
 * must be registered before rows are bound to take effect.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.MallOrderSaleResultBean

class StatisticalRankSaleMallOrderAdapter(c: Context, list: List<MallOrderSaleResultBean.PageBean.Content>?) : RecyclerView.Adapter<StatisticalRankSaleMallOrderAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    /**
     * If the list is null, getItemCount yields zero and onBindViewHolder returns early.
     */
    private val mList: List<MallOrderSaleResultBean.PageBean.Content>? = list
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvSale = view.findViewById<TextView>(R.id.tvSale)
        var tvRank = view.findViewById<TextView>(R.id.tvRank)
        var ivRank = view.findViewById<ImageView>(R.id.ivRank)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvKgMeter = view.findViewById<TextView>(R.id.tvKgMeter)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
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
        // The first three ranks show a medal image, the rest a number
        when (position) {
            0 -> {
            // Each branch sets both visibilities because a recycled holder may have shown the
            // other kind of rank.
            holder.ivRank.visibility = View.VISIBLE
            holder.tvRank.visibility = View.GONE
            Glide.with(context)
                    .load(R.drawable.img_rank1)
                    .into(holder.ivRank)
        }
            1 -> {
            holder.ivRank.visibility = View.VISIBLE
            holder.tvRank.visibility = View.GONE
            Glide.with(context)
                    .load(R.drawable.img_rank2)
                    .into(holder.ivRank)
        }
            2 -> {
            holder.ivRank.visibility = View.VISIBLE
            holder.tvRank.visibility = View.GONE
            Glide.with(context)
                    .load(R.drawable.img_rank3)
                    .into(holder.ivRank)
        }
            else -> {
            holder.ivRank.visibility = View.GONE
            holder.tvRank.visibility = View.VISIBLE
            // Rank numbers are 1-based, so position 3 displays 4.
            holder.tvRank.text = (position + 1).toString()
        }
        }
        val bean = mList[position]
        holder.tvSale.text = bean.title
        // These values go straight into the views, so any units or formatting must already be in
        // them.
        holder.tvKgMeter.text = bean.productTotal
        holder.tvMoney.text = bean.totalAmount
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // Reads the holder's layout position when clicked, not the position it was bound
                // at.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_statistical_rank_sale_mall_order, parent, false)
        return MyViewHolder(view)
    }
}
