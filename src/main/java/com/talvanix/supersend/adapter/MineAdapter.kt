/*
 * Binds MineBean entries into item_rv_mine rows, showing each name and loading the entry's img
 * drawable through Glide. Row clicks go to the listener with the holder's position at click time,
 * but only for rows bound after the listener was set.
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
import com.talvanix.supersend.bean.MineBean

/**
 * 我的
 */
class MineAdapter(c: Context,  private val mList: List<MineBean>) : RecyclerView.Adapter<MineAdapter.MyViewHolder>() {
    private val context: Context = c

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView?=null
        var ivIcon: ImageView?=null
        var clickLayout: RelativeLayout? = null
        /**
         * The three views are looked up once, when the holder is created, and reused on every
         * bind.
         */
        init {
            tv = view.findViewById(R.id.tv)
            ivIcon = view.findViewById(R.id.ivIcon)
            clickLayout = view.findViewById(R.id.item_click_layout)
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]
        holder.tv!!.setText(bean.name)
        // img is an Int resource id, and 0 means no icon. Clearing stops any pending Glide load
        // and empties the view, so a recycled row does not show an icon from an earlier entry.
        if(bean.img!=0){
            Glide.with(context).load(bean.img).into(holder.ivIcon!!)
        } else {
            Glide.with(context).clear(holder.ivIcon!!)
        }

        // The listener is checked at bind time, so setting it later has no effect on rows that are
        // already bound until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!,holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        if (mList != null) {
            return mList!!.size ?: 0
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        return MyViewHolder(inflater.inflate(R.layout.item_rv_mine, parent, false))
    }

}
