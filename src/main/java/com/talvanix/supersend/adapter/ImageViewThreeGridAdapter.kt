/*
 * Shows a list of image path strings in a RecyclerView. Each row inflates
 * item_rv_grid_three_imageview, and Glide loads KeyInterface.qiniuyun followed by the path into
 * the row's ImageView. The click handler is attached only while a row is being bound, so
 * setOnItemClickLitener has to be called before rows bind (or the adapter must be refreshed
 * afterwards) for taps to reach the caller.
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
import com.talvanix.supersend.global.KeyInterface

class ImageViewThreeGridAdapter(private val context: Context, private val mList :List<String>) : RecyclerView.Adapter<ImageViewThreeGridAdapter.MyViewHolder>() {
    /**
     * Stays null until it is set; while it is null, onBindViewHolder leaves the row without any
     * click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv = view.findViewById<TextView>(R.id.tv)
        var iv = view.findViewById<ImageView>(R.id.iv)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.layout_click)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // The URL is plain string concatenation of KeyInterface.qiniuyun and the list entry, with
        // no separator added between them.
        Glide.with(context).load(KeyInterface.qiniuyun + mList[position]).into(holder.iv!!)
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener{
               // Reports holder.layoutPosition as it stands at tap time, rather than the position
               // captured at bind.
               mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
            return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_grid_three_imageview,parent,false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
