/*
 * Shows a nullable list of strings, one per row, and forwards row taps to OnItemClickLitener with
 * the row layout and position. A null list counts as empty: getItemCount returns 0 and
 * onBindViewHolder returns early.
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

class SmallTextItemAdapter(private val context: Context, private val mList: List<String>?) : RecyclerView.Adapter<SmallTextItemAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tv = view.findViewById(R.id.tv_small_text)
            clickLayout = view.findViewById(R.id.click_layout)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_small_text, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // After this early return the compiler treats mList as non-null, so it can be indexed
        // below.
        mList?:return
        holder.tv!!.text = mList[position]

        // Without a listener registered before binding, the row gets no click handler.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Read at tap time, so a recycled row reports where it is drawn now.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // For example, a null list gives 0 and RecyclerView draws no rows.
        return mList?.size ?: 0
    }

    //条目点击回调
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
