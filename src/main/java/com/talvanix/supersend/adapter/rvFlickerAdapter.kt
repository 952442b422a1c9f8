/*
 * Shows a list of FlickerBean items as RecyclerView rows, each with the item's needName as text
 * and an image that Glide loads from needImg. onCreateViewHolder inflates item_rv_flicker, and
 * MyViewHolder looks up the text, image and click layout views once per row. onBindViewHolder then
 * fills those views by position. The listener from setOnItemClickLitener is checked only while
 * binding, so rows bound before it was set get no click handler.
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
import com.talvanix.supersend.bean.FlickerBean

class rvFlickerAdapter(private val context :Context, private val mList: MutableList<FlickerBean>) : RecyclerView.Adapter<rvFlickerAdapter.MyViewHolder>(){

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList?.let {
            // The layout must contain item_textnote and iv_img, since the holder fields are
            // force-unwrapped here.
            holder.tv!!.text = it[position].needName
            Glide.with(context).load(it[position].needImg).into(holder.img!!)

            if (mOnItemClickLitener != null) {
                holder.clickLayout?.apply {
                    setOnClickListener {
                        // The position is read when the click happens rather than captured at bind
                        // time, so the reported index follows the row's current place in the
                        // layout.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if(mList != null){
            mList.size
        }else{
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_flicker, parent, false))
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView?=view.findViewById(R.id.item_textnote)
        var img: ImageView?=view.findViewById(R.id.iv_img)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
