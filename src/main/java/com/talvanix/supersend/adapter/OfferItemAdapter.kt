/*
 * Shows a nullable list of strings in a RecyclerView, one string per row in tvContent, and reports
 * row taps to an optional OnItemClickLitener along with the row's layout position. The listener is
 * attached during binding, so it must be set before rows are bound for it to take effect.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R

/**
 * 报价条目-适配器
 */
class OfferItemAdapter(c: Context, list: List<String>?) :
    RecyclerView.Adapter<OfferItemAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // getItemCount reports zero for a null list, so binding normally never reaches this point
        // with null.
        if (mList == null){
            return
        }

        holder.tvContent.text = mList[position]

        //点击事件
        if (mOnItemClickLitener != null) {
            // layoutPosition is read when the tap happens rather than captured from position, so
            // the reported index follows the row's current place.
            holder.clickLayout?.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition) }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_rv_offer_item, parent, false)
        )
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)

        var tvContent: TextView = view.findViewById(R.id.tvContent)
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
