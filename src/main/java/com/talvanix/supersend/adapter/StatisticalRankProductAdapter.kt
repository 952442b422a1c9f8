/*
 * Binds a ranked list of report statistics entries into a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates the row layout, and MyViewHolder looks up its views once.
 * onBindViewHolder then fills the rank badge, name, quantity and amount from the entry at that
 * position. A single listener registered through setOnItemClickLitener is shared by every row, and
 * it is attached only while a row is being bound.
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
 * 成品销售排行 适配器
 */
class StatisticalRankProductAdapter(c: Context, list: List<ReportBean.ResultBean.StaticsListBean>?) : RecyclerView.Adapter<StatisticalRankProductAdapter.MyViewHolder>() {

    /**
     * Stays null until registered. Rows bound while it is null get no click handler until they are
     * bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<ReportBean.ResultBean.StaticsListBean>? = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // Each branch sets the visibility of both views because a recycled holder may still show
        // the state of a row with a different rank. Positions 0 to 2 show a medal image, and later
        // positions show a number, so position 3 shows "4".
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

        holder.tvProductNameNo.text = bean.productNameNo ?: ""

        // Builds the quantity text from the nonzero measures only, joined by " + ". For example,
        // kg 5.0, meter 0 and ma 3.0 give "数量：5.0公斤 + 3.0码". If all three are zero, only the
        // prefix is shown.
        var kgMeter = "数量："
        if (bean.kg != 0.0) {
            kgMeter += "${bean.kg}公斤"
        }
        if (bean.meter != 0.0) {
            if (kgMeter.contains("公斤")) {
                kgMeter += " + "
            }
            kgMeter += "${bean.meter}米"
        }
        if (bean.ma != 0.0) {
            // A separator is needed only if either earlier unit has already been appended.
            if (kgMeter.contains("公斤") || kgMeter.contains("米")) {
                kgMeter += " + "
            }
            kgMeter += "${bean.ma}码"
        }
        holder.tvKgMeter.text = kgMeter

        // The amount is passed through StringUtil.normalShow before the currency suffix is added.
        holder.tvMoney.text = "${StringUtil.normalShow(bean.amount)}元"

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The index is read when the row is clicked, not captured at bind time, so it
                // matches the row's current layout position after items shift.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so none are bound.
        return mList?.size ?: 0

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_statistical_rank_product, parent, false)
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
