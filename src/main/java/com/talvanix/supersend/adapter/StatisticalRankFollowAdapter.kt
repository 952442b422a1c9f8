/*
 * Shows a ranked list of StaticsListBean entries in a RecyclerView, one row per entry, with the
 * follower name, a combined quantity line and order counts. onCreateViewHolder inflates a row, and
 * MyViewHolder looks up its views once. onBindViewHolder then fills them for one position, showing
 * a medal image for the top three rows and a number for the rest. A listener set through
 * setOnItemClickLitener is attached to each row's click layout when the row is bound.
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

class StatisticalRankFollowAdapter(c: Context, list: List<ReportBean.ResultBean.StaticsListBean>?) : RecyclerView.Adapter<StatisticalRankFollowAdapter.MyViewHolder>() {

    /**
     * Stays null until setOnItemClickLitener is called; rows bound while it is null get no click
     * handler until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private val context: Context = c
    private val mList: List<ReportBean.ResultBean.StaticsListBean>? = list

    override fun onBindViewHolder(holder: StatisticalRankFollowAdapter.MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // Every branch sets both rank views, because a recycled holder may still carry the other
        // state; position 3 shows the text "4".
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
        holder.tvSale.text = bean.followerName
        // Quantity line joins the non-zero kg, meter and ma amounts with " + "
        var kgMeter = "数量："
        // Doubles print with a decimal point, so kg 2.0, meter 0.0 and ma 3.0 give "数量：2.0公斤 +
        // 3.0码"; if all three are zero, only the "数量：" prefix remains.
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
            // The separator test looks for a unit already appended, so zero kg, meter 5.0 and ma
            // 1.0 give "数量：5.0米 + 1.0码".
            if (kgMeter.contains("公斤") || kgMeter.contains("米")) {
                kgMeter += " + "
            }
            kgMeter += "${bean.ma}码"
        }
        holder.tvKgMeter.text = kgMeter

        // A zero count hides the view, and a non-zero count must set VISIBLE again because a
        // recycled view may have been hidden.
        if (bean.orderCount == 0) {
            holder.tvOrder.visibility = View.GONE
        } else {
            holder.tvOrder.text = "${bean.orderCount}单"
            holder.tvOrder.visibility = View.VISIBLE
        }

        if (bean.outDayOrderCount == 0) {
            holder.tvOrderRed.visibility = View.GONE
        } else {
            holder.tvOrderRed.text = "逾期${bean.outDayOrderCount}单"
            holder.tvOrderRed.visibility = View.VISIBLE
        }
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // layoutPosition is read when the click happens rather than captured at bind
                    // time, so the reported index follows later moves of the row.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }

            })
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_statistical_rank_follow, parent, false))
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvSale = view.findViewById<TextView>(R.id.tvSale)
        var tvRank = view.findViewById<TextView>(R.id.tvRank)
        var ivRank = view.findViewById<ImageView>(R.id.ivRank)
        var tvOrder = view.findViewById<TextView>(R.id.tvOrder)
        var tvOrderRed = view.findViewById<TextView>(R.id.tvOrderRed)
        var tvKgMeter = view.findViewById<TextView>(R.id.tvKgMeter)
        /**
         * Nullable, so a row layout without item_click_layout gets no click handling.
         */
        var clickLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    /**
     * Callback that receives the row's click layout and its layout position.
     */
    interface OnItemClickLitener{
        fun onItemClick(view: View,position:Int)
    }
}
