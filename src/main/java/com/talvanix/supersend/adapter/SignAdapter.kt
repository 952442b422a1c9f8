/*
 * Shows a list of sign records: each row displays the record's createTimeStr and address. Row taps
 * go to OnItemClickLitener with the row layout and its position. The tap handler is attached
 * during binding only if a listener is already registered, so setOnItemClickLitener has to come
 * before rows are bound.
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
import com.talvanix.supersend.bean.SignInfoListBean

class SignAdapter(private val context: Context, private val mList: List<SignInfoListBean.ResultBean>) : RecyclerView.Adapter<SignAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTime: TextView? = null
        var tvAddress: TextView? = null
        var clickLayout: RelativeLayout? = null

        init {
            tvTime = view.findViewById(R.id.tv_time_sign)
            tvAddress = view.findViewById(R.id.tv_address_sign)
            clickLayout = view.findViewById(R.id.click_layout)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_sign, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount reports mList.size, so RecyclerView only binds positions inside the list
        // while it stays unchanged.
        holder.tvTime!!.text = mList[position].createTimeStr
        holder.tvAddress!!.text = mList[position].address



        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Read at tap time, so a recycled holder reports the row it shows now, not the
                    // row it was first bound to.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    //条目点击回调
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Replaces any earlier listener. Rows that already have a handler read this field on every
     * tap, so they call the new listener. Rows bound while it was null have no handler until they
     * are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
