/*
 * Binds a nullable, mutable list of SelectedBean into rows from item_rv_intelligent_report_sort.
 * Each row shows the bean's content text and copies its isSelected flag onto the text view's
 * selected state. An optional callback receives the clicked layout and the holder's current layout
 * position. The listener has to be set before rows are bound, because each bind adds the click
 * handler only when a listener already exists.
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

class IntelligentReportSortAdapter(private val context: Context, private val mList: MutableList<SelectedBean>?) : RecyclerView.Adapter<IntelligentReportSortAdapter.MyViewHolder>() {
    /**
     * Stays null until setOnItemClickLitener is called, and rows bound while it is null get no
     * click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    //使用接口回调的方式 实现点击事件
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: IntelligentReportSortAdapter.MyViewHolder, position: Int) {
        if (mList == null) return
        holder.tvContent!!.text = mList[position].content
        holder.tvContent.isSelected = mList[position].isSelected
        //回调
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_intelligent_report_sort, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //item内容
         var tvContent = view.findViewById<TextView>(R.id.tvContent)
        //点击layout
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }
}
