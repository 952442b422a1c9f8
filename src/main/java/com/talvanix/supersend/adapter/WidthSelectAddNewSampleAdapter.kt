/*
 * Shows a list of strings, one per row, and passes a tap on a row's click layout to an optional
 * listener together with the row's current position. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder. setOnItemClickLitener has to run before binding, because the click
 * handler is attached only when a listener exists.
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

class WidthSelectAddNewSampleAdapter (private val context : Context, private val mList:MutableList<String>?) :
        RecyclerView.Adapter<WidthSelectAddNewSampleAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener?=null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? =view.findViewById(R.id.item_tv)
        var clickLayout: RelativeLayout? =view.findViewById(R.id.click_layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With a null list nothing is bound, and getItemCount reports 0.
        mList ?: return
        holder.tv!!.text = mList[position]
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    // layoutPosition is read when the tap happens, not captured at bind time, so
                    // the reported index matches the row's present place.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!,position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_width_select_add_new_sample, parent, false)
        return MyViewHolder(view)
    }

}
