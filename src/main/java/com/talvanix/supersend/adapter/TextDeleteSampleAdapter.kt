/*
 * Lists sample remark-and-price entries in a RecyclerView in list order. Each row is labelled with
 * a descending number and an invoiced or non-invoiced prefix. When the flag is on, tapping a row's
 * delete text removes that entry from the list passed in and redraws every row, without telling
 * the caller. Taps elsewhere on the row go to an optional listener with the row's position, which
 * here equals the list index.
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
import com.talvanix.supersend.bean.SampleRemarkPriceListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click

/**
 * 文字可删除的RecyclerView适配器
 */
class TextDeleteSampleAdapter(
        c: Context,
        list: MutableList<SampleRemarkPriceListBean>?
) : RecyclerView.Adapter<TextDeleteSampleAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: MutableList<SampleRemarkPriceListBean>? = list
    /**
     * Controls only whether the delete text is visible.
     */
    private var isDelete = true

    constructor(c: Context, list: MutableList<SampleRemarkPriceListBean>?, b: Boolean) : this(c, list) {
        isDelete = b
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList==null){
            return
        }
        var dataBean = mList[position]
        // Label numbers count down while data runs forward: with 3 entries, index 0 is labelled 3
        // and index 2 is labelled 1.
        val pos = mList.size - position
        //设置内容
        var txtIncludeTaxStr = if(dataBean.whetherIncludeTax=="1")"开票费用金额$pos："  else "不开票费用金额$pos："
         // The remark gets a trailing space so a following price stays apart. The price always
         // carries 元, since this adapter has no unit setter.
         if(dataBean.remark.isNotNull()){
             txtIncludeTaxStr += dataBean.remark+" "
         }
         if(dataBean.price.isNotNull()){
             txtIncludeTaxStr += dataBean.price+"元"
         }
        holder.tvMoney.text = txtIncludeTaxStr

        // Only visibility changes here; the delete listener below is attached either way, but a
        // GONE view cannot be tapped.
        if (this.isDelete) {
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
        }

        // Removes the entry from the caller's own list, since mList holds the same reference that
        // was passed in.
        holder.tvDelete.click {
            mList.removeAt(position)
            // A full refresh rebinds every row, so the position each delete listener captured and
            // every countdown label are recomputed after the removal.
            notifyDataSetChanged()
        }

        //条目点击监听
        if (mOnItemClickLitener != null) {
            // Attached only if the listener was set before binding. layoutPosition is read at tap
            // time, so it stays current after deletions.
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    //设置回调接口
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
    }

}
