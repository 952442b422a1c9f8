/*
 * Shows a list of image keys as thumbnails in a RecyclerView, each loaded with Glide from a URL
 * built by putting KeyInterface.qiniuyun before the key and KeyInterface.suolue after it. Tapping
 * a thumbnail opens ShowIvActivity with the bare key, and tapping the delete icon passes the row's
 * position to OnItemClickLitener. Whether the delete icon shows is set by a constructor flag or
 * setIsDeletabel, and is read each time a row is bound.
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

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click

/**
 * 添加其他产品单号图片
 */
class AddOtherOrderPhotoAdapter(c: Context, list: List<String>) : RecyclerView.Adapter<AddOtherOrderPhotoAdapter.MyViewHolder>() {


    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var context: Context = c
    private val mList: List<String>? = list
    private var isColor = true
    /**
     * Read only in onBindViewHolder, and setIsDeletabel does not notify the adapter, so a change
     * shows only on rows bound afterwards.
     */
    private var isDeletable = true

    fun setIsDeletabel(b: Boolean) {
        isDeletable = b
    }

    /**
     * Delegates to the primary constructor first, so context and mList are set there before
     * isColor is stored.
     */
    constructor(c: Context, list: List<String>, b: Boolean) : this(c, list) {
        context = c
        isColor = b
    }

    constructor(c: Context, list: List<String>, b: Boolean, isDeletable: Boolean) : this(c, list, b) {
        this.isDeletable = isDeletable
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Must be set before rows are bound, because onBindViewHolder attaches the delete handler only
     * when a listener exists.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // For example, key "k" becomes qiniuyun + "k" + suolue, and the placeholder shows until
        // the image loads.
        Glide.with(context).load(KeyInterface.qiniuyun + mList[position] + KeyInterface.suolue)
                .placeholder(R.drawable.img_loading_up_img).into(holder.ivPhoto!!)
        if (isDeletable) {
            holder.ivDelete!!.visibility = View.VISIBLE
        } else {
            holder.ivDelete!!.visibility = View.GONE
        }
        holder.clickLayout?.click {
            val intent = Intent(context, ShowIvActivity::class.java)
            // The viewer gets the bare key with the "url" flag, not the prefixed thumbnail URL.
            intent.putExtra("flag", "url")
            intent.putExtra("url", mList[position])
            context.startActivity(intent)
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.ivDelete?.setOnClickListener { v ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivDelete!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_add_other_order_photo, parent, false)
        return MyViewHolder(view)
    }

    /**
     * findViewById returns null when the inflated layout lacks an id, so all three views are
     * nullable.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivPhoto: ImageView?
        var clickLayout: RelativeLayout?
        var ivDelete: ImageView?


        init {
            ivPhoto = itemView.findViewById(R.id.iv_photo)
            clickLayout = itemView.findViewById(R.id.layout_click)
            ivDelete = itemView.findViewById(R.id.iv_delete)

        }
    }
}
