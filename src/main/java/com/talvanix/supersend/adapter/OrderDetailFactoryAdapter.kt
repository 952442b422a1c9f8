/*
 * Shows a numbered list of steps in a RecyclerView, with one row per string in the list. Each row
 * shows only its 1-based index, and its number text and icon are both marked selected; the string
 * values are never read. A null list gives zero rows. The first row gets extra top padding. Row
 * taps go to a listener registered through setOnItemClickLitener.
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
import com.talvanix.supersend.utils.DensityUtils

class OrderDetailFactoryAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<OrderDetailFactoryAdapter.MyViewHolder>() {
    /**
     * The list reference is kept as given and read on every bind and count query; nothing here
     * calls notify methods when it changes.
     */
    private val mList: List<String>?
    private val context: Context
    /**
     * Stays null until setOnItemClickLitener is called; rows bound while it is null get no click
     * handler until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    init {
        context = c
        this.mList = list

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout: LinearLayout
        var tvProcessNo: TextView
        var ivProcessNo: ImageView

        init {
            clickLayout=view.findViewById(R.id.item_click_layout) as LinearLayout
            tvProcessNo = view.findViewById(R.id.tvProcessNo) as TextView
            ivProcessNo = view.findViewById(R.id.ivProcessNo) as ImageView

        }
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        // The else branch resets padding because holders are recycled, so a holder that once
        // showed row 0 would otherwise keep its 20dp top padding at any later position.
        if (position == 0) {
            holder.clickLayout.setPadding(0, DensityUtils.dp2px(context, 20f), 0, 0)
        } else {
            holder.clickLayout.setPadding(0, 0, 0, 0)
        }

       // The shown number is the position plus one, so position 0 shows "1" and position 4 shows
       // "5".
       val order=position+1
        holder.tvProcessNo.text = (order).toString()
        holder.tvProcessNo.setSelected(true)
        holder.ivProcessNo.setSelected(true)


        // 如果设置了监听器，即将监听器加在ViewHolder的item上
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it reflects where the row sits then.
                        val pos = holder.layoutPosition
                        if (mOnItemClickLitener != null) {
                            if (holder.clickLayout==null) {
                                throw NullPointerException()
                            }
                            mOnItemClickLitener!!.onItemClick(holder.clickLayout, pos)
                        }

                    }
                })
            }
        }
    }


    override fun getItemCount(): Int {
        // A null list counts as 0 items, which also keeps onBindViewHolder from being called.
        return mList?.size?:0
    }

    // 实列化Viewholder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_rv_order_detail_factory, parent, false)
        return MyViewHolder(view)
    }


}
