/*
 * Lists feedback results, one row each, showing the entry's content text. A null list gives zero
 * rows. An optional listener, which must be set before rows bind, gets the clicked row's view and
 * its position.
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
import com.talvanix.supersend.bean.FeedBackListBean

class MyFeedBackAdapter(c: Context, private val mList: List<FeedBackListBean.ResultBean>?) : RecyclerView.Adapter<MyFeedBackAdapter.MyViewHolder>() {

    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // The content is written to the TextView unchanged, with no formatting or fallback text.
        holder.tv!!.text = mList[position].content
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The listener is attached only if one was set before this bind, and it reads
            // layoutPosition at click time so the reported index matches the row's current place.
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    /**
     * A null list is treated as empty.
     */
    override fun getItemCount(): Int {
        return if (mList != null)
            mList.size
        else
            0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_feedback, parent, false))

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv_message) as TextView
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
