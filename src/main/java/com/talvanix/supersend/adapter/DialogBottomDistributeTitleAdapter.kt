/*
 * Shows one bordered tile for each string in a list. Every tile shares one width, chosen from the
 * list size. The string picks the border drawable, the text colours and a short title above it,
 * and is itself shown as the tile's content. A listener set through setOnItemClickLitener gets the
 * clicked layout and the row's position when it is read.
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

import com.talvanix.supersend.R
import com.talvanix.supersend.utils.DensityUtils

class DialogBottomDistributeTitleAdapter : RecyclerView.Adapter<DialogBottomDistributeTitleAdapter.MyViewHolder> {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context
    /**
     * Null is allowed: it yields zero items, and binding then returns immediately.
     */
    private val mList: List<String>?

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    constructor(c: Context, list: List<String>?) {
        context = c
        mList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_dialog_bottom_title, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // Indexing without a bounds check relies on position staying below getItemCount.
        val bean = mList[position]

        // 按条目数量决定每项宽度
        var width = DensityUtils.dp2px(context, 65f)
        // Widths by tile count are 1 → 175dp, 2 → 130dp, 3 → 90dp, 4 → 65dp and 5 → 90dp. Six or
        // more tiles keep the 65dp default set above. Each value goes through DensityUtils.dp2px
        // before use.
        when (mList.size) {
            1 -> {
                width = DensityUtils.dp2px(context, 175f)
            }

            2 -> {
                width = DensityUtils.dp2px(context, 130f)
            }

            3 -> {
                width = DensityUtils.dp2px(context, 90f)
            }

            4 -> {
                width = DensityUtils.dp2px(context, 65f)
            }

            5 -> {
                width = DensityUtils.dp2px(context, 90f)
            }

            else -> {
            }
        }


        // The cast throws ClassCastException unless parentLayout sits inside a RelativeLayout. The
        // params are assigned back so the new width is applied to the view.
        val relativeLayoutParams = holder.parentLayout.layoutParams as RelativeLayout.LayoutParams
        relativeLayoutParams.width = width
        holder.parentLayout.layoutParams = relativeLayoutParams
        // The border is chosen by string: "采购进货" and "生产备货" get the greenline drawable, "其他订单"
        // gets the 64line one, and every other string gets the blueline one.
        if (bean.equals("采购进货") || bean.equals("生产备货")) {
            holder.parentLayout.setBackgroundResource(R.drawable.button_shap_greenline_white_r5_1)
        } else {
            if (bean.equals("其他订单")) {
                holder.parentLayout.setBackgroundResource(R.drawable.button_shap_64line_white_r5_1)
            } else {
                holder.parentLayout.setBackgroundResource(R.drawable.button_shap_blueline_white_r5_1)
            }
        }

        // Strings not listed here get an empty title and the blue colour of their border.
        when (bean) {
            "其他订单" -> {
                // The colour set here matches the 64line border chosen above for the same string.
                holder.tvTitle.text = "..."
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.ff646464))
                holder.tvContent.setTextColor(context.resources.getColor(R.color.ff646464))
            }
            "客户下单" -> {
                // The three order strings "客户下单", "贸易下单" and "现货下单" all get the same "销售" title
                // and colour.
                holder.tvTitle.text = "销售"
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvContent.setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
            "贸易下单" -> {
                holder.tvTitle.text = "销售"
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvContent.setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
            "现货下单" -> {
                holder.tvTitle.text = "销售"
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvContent.setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
            "采购进货" -> {
                // "采购进货" and "生产备货" share a colour, matching their shared greenline border, but
                // get different titles.
                holder.tvTitle.text = "采购"
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.c3CB496))
                holder.tvContent.setTextColor(context.resources.getColor(R.color.c3CB496))
            }
            "生产备货" -> {
                holder.tvTitle.text = "生产"
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.c3CB496))
                holder.tvContent.setTextColor(context.resources.getColor(R.color.c3CB496))
            }
            else -> {
                holder.tvTitle.text = ""
                holder.tvTitle.setTextColor(context.resources.getColor(R.color.colorPrimary))
                holder.tvContent.setTextColor(context.resources.getColor(R.color.colorPrimary))
            }
        }

        // The raw string is shown as content whatever branch ran above, so the title is a label
        // and the content is the full name.
        holder.tvContent.text = bean

        // With no listener set yet, the tile gets no click handler.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * All views are found once per holder, so every view id must exist in
         * item_rv_dialog_bottom_title. A missing id leaves its field null, and binding then fails
         * on it.
         */
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var parentLayout = view.findViewById<RelativeLayout>(R.id.parentLayout)
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var ivImg = view.findViewById<ImageView>(R.id.ivImg)
    }
}
