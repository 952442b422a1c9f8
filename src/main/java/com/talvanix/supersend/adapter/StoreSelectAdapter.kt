/*
 * Shows a selectable list of stores, where each row has a name, a logo loaded through Glide and a
 * selection mark driven by the bean's isSeleted flag. A null list counts as empty. The click
 * callback is attached during binding only if it was set beforehand, and it receives the selection
 * mark view with the row's current position.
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
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StoresHomeResultBean
import com.talvanix.supersend.global.KeyInterface

/**
 * 选择店铺适配器通用版
 */
class StoreSelectAdapter(c: Context, list: List<StoresHomeResultBean.ListBean>?) : RecyclerView.Adapter<StoreSelectAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Mirrors getItemCount, which reports 0 for a null list.
        if (mList == null)
            return

        val bean = mList[position]
        // A null name shows as empty text instead of leaving the previous row's name in a reused
        // holder.
        holder.tvName.text = bean.name ?: ""

        // The load string puts the bean's logo between two KeyInterface constants, and the
        // placeholder shows until the image arrives.
        Glide.with(context)
                .load(KeyInterface.qiniuyun + bean.logo + KeyInterface.suolue)
                .placeholder(R.drawable.img_default_no_img3)
                .into(holder.ivImg)
        // Set on every bind so that reused holders do not keep a stale selection state.
        holder.ivSelected.isSelected = bean.isSeleted//是否选中状态

        if (mOnItemClickLitener != null)
            holder.clickLayout?.setOnClickListener {
                val position = holder.layoutPosition
                // The selection mark view, not the tapped layout, is passed to the callback.
                mOnItemClickLitener?.onItemClick(holder.ivSelected!!, position)
            }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val holder = MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_stores_select, parent, false))
        return holder
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout) //点击区域

        var ivImg = view.findViewById<RoundedImageView>(R.id.ivImg)
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var ivSelected = view.findViewById<ImageView>(R.id.ivSelected)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
