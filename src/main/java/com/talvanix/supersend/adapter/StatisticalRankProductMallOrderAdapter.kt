/*
 * Binds a ranked list of mall-order sales entries into a RecyclerView, using the same rank badge
 * and click scheme as StatisticalRankProductAdapter but with its own row layout.
 * onCreateViewHolder inflates the row, and MyViewHolder caches its views. onBindViewHolder sets
 * the badge from the position and copies title, productTotal and totalAmount straight into the
 * text views, adding no units or formatting. Clicks reach the listener set through
 * setOnItemClickLitener, which has to be registered before rows are bound.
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

/**
 * 商城订单 - 成品销售排行 适配器
 */
class StatisticalRankProductMallOrderAdapter(c: Context, list: List<MallOrderSaleResultBean.PageBean.Content>?) : RecyclerView.Adapter<StatisticalRankProductMallOrderAdapter.MyViewHolder>() {

    /**
     * Shared by every row, and checked only when a row is bound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context = c
    private val mList = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // The top three positions show a medal drawable loaded by Glide and hide the number. Other
        // positions show their position plus one, so position 5 shows "6". Both visibilities are
        // reset on every bind because holders are recycled.
        when (position) {
            0 -> {
                holder.ivRank.visibility = View.VISIBLE
                holder.tvRank.visibility = View.GONE
                Glide.with(context).load(R.drawable.img_rank1).into(holder.ivRank)
            }

            1 -> {
                holder.ivRank.visibility = View.VISIBLE
                holder.tvRank.visibility = View.GONE
                Glide.with(context).load(R.drawable.img_rank2).into(holder.ivRank)
            }

            2 -> {
                holder.ivRank.visibility = View.VISIBLE
                holder.tvRank.visibility = View.GONE
                Glide.with(context).load(R.drawable.img_rank3).into(holder.ivRank)
            }

            else -> {
                holder.ivRank.visibility = View.GONE
                holder.tvRank.visibility = View.VISIBLE
                holder.tvRank.text = (position + 1).toString()
            }
        }

        val bean = mList[position]

        holder.tvProductNameNo.text = bean.title

        // The quantity text comes preformatted from the bean. The report adapter instead assembles
        // it from separate measures.
        holder.tvKgMeter.text = bean.productTotal

        holder.tvMoney.text = bean.totalAmount

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // Taken at click time, so the reported index follows the row's current layout
                // position.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return mList?.size ?: 0

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_statistical_rank_product_mall_order, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        var tvRank = view.findViewById<TextView>(R.id.tvRank)
        var ivRank = view.findViewById<ImageView>(R.id.ivRank)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvKgMeter = view.findViewById<TextView>(R.id.tvKgMeter)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
