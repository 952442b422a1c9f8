/*
 * Fills RecyclerView rows from a list of sales statistics. onCreateViewHolder inflates the row
 * layout, MyViewHolder looks up its views once, and onBindViewHolder fills them from the entry at
 * the row's position. Because a row's position is also its displayed rank, the list must already
 * be in rank order. A click listener registered through setOnItemClickLitener before rows are
 * bound receives the clicked layout and its position.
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
import com.talvanix.supersend.bean.ReportBean
import com.talvanix.supersend.utils.StringUtil

/**
 * The list is held as given; if it is null, getItemCount reports zero and onBindViewHolder returns
 * early.
 */
class StatisticalRankSaleAdapter(c: Context, list: List<ReportBean.ResultBean.StaticsListBean>?) : RecyclerView.Adapter<StatisticalRankSaleAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<ReportBean.ResultBean.StaticsListBean>? = list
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
                // Every branch sets both visibilities because a recycled holder may come from a
                // row of the other kind.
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
                // Ranks are 1-based, so position 3 shows 4.
                holder.tvRank.text = (position + 1).toString()
            }
        }
        val bean = mList[position]
        holder.tvSale.text = bean.saleName
        // Joins the non-zero amounts of kg, meter and ma, in that order, with " + "; kg=5.0,
        // meter=0.0, ma=2.0 gives 数量：5.0公斤 + 2.0码, and all zeros leave only the 数量： prefix.
        var kgMeter = "数量："
        if (bean.kg != 0.0) {
            kgMeter = kgMeter + bean.kg + "公斤"
        }
        if (bean.meter != 0.0) {
            // The separator is added only when an earlier amount was appended, which is detected
            // by that amount's unit suffix already being in the text.
            if (kgMeter.contains("公斤")) {
                kgMeter = "$kgMeter + "
            }
            kgMeter = kgMeter + bean.meter + "米"
        }
        if (bean.ma != 0.0) {
            if (kgMeter.contains("公斤") || kgMeter.contains("米")) {
                kgMeter = "$kgMeter + "
            }
            kgMeter = kgMeter + bean.ma + "码"
        }
        holder.tvKgMeter.text = kgMeter
        holder.tvMoney.text = StringUtil.normalShow(bean.amount) + "元"

        // The listener is attached only if one was registered when this row was bound, so
        // setOnItemClickLitener must be called before binding for rows to be clickable.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read at click time rather than captured at bind time, so it
                // follows the row if items shift.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_statistical_rank_sale, parent, false)
        return MyViewHolder(view)
    }
}
