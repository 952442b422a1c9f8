package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.global.KeyInterface

import java.io.File

/**
 * Photo grid of a BasePhotoActivity: its photos (local paths, or upload keys of pictures already
 * on the server) each with a delete mark, then an add cell while fewer than maxNum are held.
 * Taps go back to the activity's add / replace / delete handlers.
 */
class rlImgAdapter(
    private val activity: BasePhotoActivity,
    private val imgList: List<String>,
    private val maxNum: Int
) : RecyclerView.Adapter<rlImgAdapter.MyViewHolder>() {

    override fun getItemCount(): Int = if (imgList.size < maxNum) imgList.size + 1 else imgList.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position == imgList.size) {
            holder.ivDelete.visibility = View.GONE
            Glide.with(activity).load(R.drawable.img_add_blue_circle).into(holder.ivImg)
            holder.ivImg.setOnClickListener { activity.onPhotoAddClick() }
            return
        }
        val path = imgList[position]
        val source: Any = if (File(path).isFile) File(path) else KeyInterface.qiniuyun + path
        Glide.with(activity).load(source).into(holder.ivImg)
        holder.ivDelete.visibility = View.VISIBLE
        holder.ivImg.setOnClickListener { activity.onPhotoItemClick(holder.layoutPosition) }
        holder.ivDelete.setOnClickListener { activity.onPhotoDelete(holder.layoutPosition) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_rv_rl_img, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImg: ImageView = view.findViewById(R.id.ivImg)
        val ivDelete: ImageView = view.findViewById(R.id.ivDelete)
    }
}
