/*
 * Shows a list of image paths as pictures, one row per string. onBindViewHolder logs the path,
 * puts KeyInterface.qiniuyun in front of it to form the address, and hands that address to
 * Picasso. Picasso loads the image asynchronously into the row's ImageView and shows
 * img_load_error if the load fails. Clicks reach the listener given to setOnItemClickLitener, but
 * only on rows that were bound after it was set.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.squareup.picasso.Picasso
import com.talvanix.supersend.R
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.utils.Logger

//图文详情图片信息的RecycleView适配器
class TDIMGAdapter(private val context: Context,//上下文
                 private val mList: MutableList<String>//数据
) : RecyclerView.Adapter<TDIMGAdapter.MyViewHolder>() {
    //holder
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //图片
        var imgMaterial: ImageView? = view.findViewById(R.id.iv_img_material)
        //点击
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    //点击接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    //点击回调
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //设置点击回调
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        Logger.d("test","mList[position]:"+mList[position])
        // Calling into on an ImageView cancels any earlier Picasso request for that view, so a
        // recycled row does not later receive the image of the row it showed before.
        Picasso.with(context).load(KeyInterface.qiniuyun + mList[position])
                .error(R.drawable.img_load_error)
                .into(holder.imgMaterial)
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener { view ->
                    val pos = holder.layoutPosition
                    // layoutPosition is read when the click happens, so the index matches the
                    // row's current place even after the list changes.
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // There is one row per stored path string.
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_material_img, parent, false)
        return MyViewHolder(view)
    }
}
