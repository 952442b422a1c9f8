/*
 * Renders SelectedBean entries as single text rows whose selected state mirrors each bean's
 * isSelected flag. A tap on the row layout reports the TextView and the current row position to
 * OnItemClickLitener. The adapter never changes isSelected itself, so the caller must update the
 * bean and refresh. The listener has to be set before binding, because handlers are attached only
 * when it exists.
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
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.top.click

class SampleComponentClassificationScreenAdapter(private val context: Context , private val mList: List<SelectedBean>?) : RecyclerView.Adapter<SampleComponentClassificationScreenAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_component_classification_sample_screen, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if( mList == null) return
        holder.tv.text = mList[position].content
        // Setting isSelected on every bind, whether true or false, keeps a recycled holder from
        // carrying over another row's state.
        holder.tv.isSelected = mList[position].isSelected

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.click {
                // Taken at click time, so the reported index matches the row's current place in
                // the list.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tv, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    interface OnItemClickLitener {
        fun onItemClick(view: TextView, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** 名称 */
        var tv: TextView = view.findViewById(R.id.tv_1)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }


}
