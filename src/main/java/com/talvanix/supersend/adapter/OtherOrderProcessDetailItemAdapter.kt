/*
 * Shows a list of image keys as rounded thumbnails, each loaded with Glide from qiniuyun plus the
 * key plus suolue. Tapping a row starts ShowIvActivity with flag "url" and the bare key as the
 * "url" extra. The full-size screen therefore receives the key without the prefix or suffix.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.global.KeyInterface

/**
 *
 * 其他订单过程详情 item
 */
class OtherOrderProcessDetailItemAdapter(private val context: Context,private val mList:List<String>):RecyclerView.Adapter<OtherOrderProcessDetailItemAdapter.MyViewHolder>(){

    private var mOnItemClickLitener : OnItemClickLitener ?= null

    interface OnItemClickLitener{
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Caches the rounded image and the tap area of item_rvother_order_process_detail_item; a
     * missing id makes the cast throw.
     */
    class MyViewHolder(view: View):RecyclerView.ViewHolder(view) {
        var imageView = view.findViewById(R.id.imageView) as RoundedImageView
        var clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(null==mList)return
        Glide.with(context)
                .load(KeyInterface.qiniuyun+mList[position]+KeyInterface.suolue)
                .into(holder.imageView)

        // The listener is replaced on every bind, so a recycled holder opens the image for the
        // position it was last bound to.
        holder.clickLayout?.setOnClickListener {
            var intent = Intent(context, ShowIvActivity::class.java)
            intent.putExtra("flag","url")
            intent.putExtra("url", mList[position])
            context.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // The row is not attached to the parent here, because RecyclerView adds it itself.
        val v = LayoutInflater.from(context).inflate(R.layout.item_rvother_order_process_detail_item, parent,false)
        return MyViewHolder(v)
    }
}
