/*
 * Loads each stored image path with Glide from KeyInterface.qiniuyun plus the path plus
 * KeyInterface.suolue, showing img_loading_up_img while it loads. A tap on the picture layout
 * starts ShowIvActivity with extras flag "url" and url set to the raw path, not the built URL. The
 * delete icon forwards the icon and position to OnItemClickLitener; removing the entry and
 * notifying the adapter is left to the caller.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click

/**
 * Two-column grid of the customer's WeChat screenshots. Tapping a picture opens it; the delete
 * icon only reports the position, the caller removes the entry.
 */
class ShipmentWeChatAdapter(private val context: Context, private val mList: MutableList<String>) :
    RecyclerView.Adapter<ShipmentWeChatAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView? = view.findViewById(R.id.tv)
        var ivPhoto: ImageView = view.findViewById(R.id.ivPhoto)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.layout_click)
        var ivDelete: ImageView? = view.findViewById(R.id.ivDelete)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // tv gets no text in this grid, so it is hidden on each bind.
        holder.tv?.visibility = View.GONE
        Glide.with(context).load(KeyInterface.qiniuyun + mList[position] + KeyInterface.suolue)
            .placeholder(R.drawable.img_loading_up_img)
            .into(holder.ivPhoto)
        holder.clickLayout?.click {
            val intent = Intent(context, ShowIvActivity::class.java)
            intent.putExtra("flag", "url")
            // The path is read from mList at tap time by layoutPosition. After removals, the tap
            // opens whatever entry is now at that row, not the one originally bound.
            intent.putExtra("url", mList[holder.layoutPosition])
            context.startActivity(intent)
        }
        holder.ivDelete?.setOnClickListener {
            mOnItemClickLitener?.onItemClick(holder.ivDelete!!, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_img_2_column_delete_string, parent, false)
        return MyViewHolder(view)
    }
}
