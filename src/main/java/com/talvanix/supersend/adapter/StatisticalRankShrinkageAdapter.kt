/*
 * Binds ReportBean statistics entries to ranked rows that show a name, a combined quantity string
 * and a shrinkage percentage. onCreateViewHolder inflates each row, and MyViewHolder looks up its
 * views once. onBindViewHolder then fills those views from mList at the bound position. The type
 * string passed to the constructor chooses between the supplier name and the factory name. A
 * listener set through setOnItemClickLitener reaches only rows bound after it is set, because the
 * click handler is attached during binding.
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
import com.talvanix.supersend.top.isNotNull

/**
 * mList may be null, in which case getItemCount reports zero rows. type is only ever compared
 * against "2".
 */
class StatisticalRankShrinkageAdapter(c: Context, private val mList: MutableList<ReportBean.ResultBean.StaticsListBean>?, private val type: String) : RecyclerView.Adapter<StatisticalRankShrinkageAdapter.MyViewHolder>() {
    /**
     * Stays null until setOnItemClickLitener is called, and is read on every bind.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context

    init {
        this.context = c
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (null == mList) return
        // Every branch sets both visibilities, because a recycled holder may still carry the other
        // state from an earlier position. The first three positions get image badges loaded
        // through Glide, and every other row shows its 1-based rank as text, so position 3 shows
        // "4".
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
        // "2" selects supplierName and any other value selects factoryName; a missing name shows
        // as empty text.
        if (type == "2")
            holder.tvProductNameNo.text = bean!!.supplierName ?: ""
        else
            holder.tvProductNameNo.text = bean!!.factoryName ?: ""
        // Builds the quantity text from whichever of kg, meter and ma are nonzero, in that order,
        // with " + " between parts found so far. For kg=5.0, meter=0.0 and ma=3.0 the result is
        // "数量：5.0公斤 + 3.0码". With all three at zero, only the label remains.
        var s = "数量："
        if (bean!!.kg != 0.0) {
            s = "数量：" + bean!!.kg + "公斤"
        }
        if (bean!!.meter != 0.0) {
            if (s.contains("公斤")) {
                s += " + "
            }
            s += bean!!.meter.toString() + "米"
        }
        if (bean!!.ma != 0.0) {
            if (s.contains("公斤") || s.contains("米")) {
                s += " + "
            }
            s += bean!!.ma.toString() + "码"
        }
        holder.tvKgMeter.text = s
        // Shows shrinkage with "%" appended when isNotNull holds for it, and otherwise the fixed
        // text "0.00%".
        if (bean!!.shrinkage.isNotNull())
            holder.tvMoney.text = "${bean!!.shrinkage}%"
        else
            holder.tvMoney.text = "0.00%"

        // layoutPosition is read at click time, so the callback gets the row's position in the
        // latest layout, not the position captured at bind.
        if (null != mOnItemClickLitener) {
            if (null != holder.clickLayout) {
                holder.clickLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
                    }
                }
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_statistical_rank_shrinkage, parent, false)
        return MyViewHolder(view)
    }

    /**
     * The view lookups run once per holder and are reused across every later bind.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)   //名称
        var tvRank = view.findViewById<TextView>(R.id.tvRank)   //排名
        var ivRank = view.findViewById<ImageView>(R.id.ivRank)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)   //缩率
        var tvKgMeter = view.findViewById<TextView>(R.id.tvKgMeter)   //数量
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

}
