/*
 * Shows a list of SortDataBean sort options in a RecyclerView, one row per bean, with its content
 * text and an arrow icon. Each row's text selected state and arrow image come from the bean's
 * isSelected and isPositive flags, and the image is loaded through Glide. Row taps go to an
 * OnItemClickLitener, which has to be registered before rows are bound, because binding attaches a
 * tap handler only when a listener is already present.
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
import com.talvanix.supersend.bean.SortDataBean

/**
 * 条件查询 排序
 */

class SortDataAdapter(c: Context, list: List<SortDataBean>?) : RecyclerView.Adapter<SortDataAdapter.MyViewHolder>() {

    /**
     * Stays null until setOnItemClickLitener is called, and rows bound while it is null get no tap
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    private val context: Context = c
    private val mList: List<SortDataBean>? = list

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        val bean = mList[position]
        holder.tvFilterType.text = bean.content
        holder.tvFilterType.isSelected = bean.isSelected

        // Four icons cover the two flags: selected rows use blue arrows and unselected rows use
        // grey ones, while isPositive picks up over down, so a selected row that is not positive
        // loads img_down_blue.
        if (bean.isSelected){
            if (bean.isPositive){
                Glide.with(context).load(R.drawable.img_up_blue).into(holder.ivSortPositive)
            }else{
                Glide.with(context).load(R.drawable.img_down_blue).into(holder.ivSortPositive)
            }
        }else{
            if (bean.isPositive){
                Glide.with(context).load(R.drawable.img_more_up_grey).into(holder.ivSortPositive)
            }else{
                Glide.with(context).load(R.drawable.img_more_down_grey).into(holder.ivSortPositive)
            }
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // Reads the holder's layout position when the tap happens, not the position passed
                // to this bind.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }
    }

    /**
     * A null list shows as an empty list instead of failing.
     */
    override fun getItemCount(): Int = if (mList != null) mList.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_sort_data, parent, false))


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvFilterType = view.findViewById<TextView>(R.id.tvFilterType)
        var ivSortPositive = view.findViewById<ImageView>(R.id.ivSortPositive)
    }

}
