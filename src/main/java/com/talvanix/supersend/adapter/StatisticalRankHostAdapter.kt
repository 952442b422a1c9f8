/*
 * Shows a ranked list of StaticsListBean entries in a RecyclerView, one row per entry, with the
 * host name, a combined quantity line and an amount. onCreateViewHolder inflates
 * item_rv_statistical_rank_customer, and MyViewHolder looks up its views once. onBindViewHolder
 * fills them for one position, showing a medal image for the first three rows and a number for the
 * rest. A listener registered beforehand is attached to each row's click layout.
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

class StatisticalRankHostAdapter(c: Context, list: List<ReportBean.ResultBean.StaticsListBean>?) : RecyclerView.Adapter<StatisticalRankHostAdapter.MyViewHolder>() {

    /**
     * Stays null until setOnItemClickLitener is called; rows bound before then get no click
     * handler until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private val context: Context = c
    private val mList: List<ReportBean.ResultBean.StaticsListBean>? = list

    override fun onBindViewHolder(holder: StatisticalRankHostAdapter.MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // Both rank views are set in every branch because holders are recycled; position 4 shows
        // the text "5".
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
        holder.tvProductNameNo.text = bean.hostName
        // Quantity line joins the non-zero kg, meter and ma amounts with " + "
        var kgMeter = "数量："
        // Example: kg 1.5, meter 2.0 and ma 0.0 give "数量：1.5公斤 + 2.0米"; if all three are zero, the
        // text stays "数量：".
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
            // A separator is added only when a unit is already present, so an amount with no
            // earlier non-zero unit starts directly after the prefix.
            if (kgMeter.contains("公斤") || kgMeter.contains("米")) {
                kgMeter += " + "
            }
            kgMeter += "${bean.ma}码"
        }
        holder.tvKgMeter.text = kgMeter
        // The amount is formatted by StringUtil.normalShow, and "元" is appended to the result.
        holder.tvMoney.text = "${StringUtil.normalShow(bean.amount)}元"
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Reads layoutPosition when the click happens rather than the bind-time
                    // position, so the callback gets the row's current index.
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
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_statistical_rank_customer, parent, false))
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        var tvRank = view.findViewById<TextView>(R.id.tvRank)
        var ivRank = view.findViewById<ImageView>(R.id.ivRank)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvKgMeter = view.findViewById<TextView>(R.id.tvKgMeter)
        /**
         * Nullable, so a layout lacking item_click_layout skips click wiring.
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
