/*
 * Shows a possibly null list of image path strings in a RecyclerView built from
 * item_rv_show_img_horizontal. Each image is loaded through Glide from KeyInterface.qiniuyun, the
 * path and KeyInterface.suolue, joined in that order. Rows whose path fails isNotNull() show
 * img_default_no_img3 without a remote request. Caller-registered click and delete listeners are
 * attached during binding, so they must be set before rows bind or be followed by a rebind such as
 * setIsEdit.
 */
package com.talvanix.superdend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull

class ShowImgHorizontalAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<ShowImgHorizontalAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<String>? = list
    private var isEditable = true

    /**
     * Triggers notifyDataSetChanged, so every visible row is rebound and picks up the current
     * listeners.
     */
    fun setIsEdit(isEditable: Boolean) {
        this.isEditable = isEditable
        this.notifyDataSetChanged()
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    fun setOnItemClickLitener(mOnItemClickListener: ShowImgHorizontalAdapter.OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
    fun setOnItemDeleteLitener(mOnItemDeleteListener: ShowImgHorizontalAdapter.OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val path = mList[position]
        if (path.isNotNull())
            // Both constants are appended as plain strings around the path, with
            // img_default_no_img3 shown if the request fails.
            Glide.with(context).load(KeyInterface.qiniuyun + path+ KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivImg)
        else
            Glide.with(context).load(R.drawable.img_default_no_img3).error(R.drawable.img_default_no_img3).into(holder.ivImg)
        // Checked at bind time. A recycled holder keeps whatever click listener an earlier bind
        // set on it.
        if (mOnItemClickListener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val pos = holder.layoutPosition
                    // 回调点击事件
                    mOnItemClickListener!!.onItemClick(holder.ivImg!!, pos)
                }
            })
        }

        if (mOnItemDeleteListener != null) {
            holder.ivDelete?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // layoutPosition is taken when the delete icon is tapped, so it matches the
                    // row's current place in the layout.
                    val pos = holder.layoutPosition
                    // 回调删除事件
                    mOnItemDeleteListener!!.onItemDelete(holder.ivDelete!!, pos)
                }
            })
        }
    }

    /**
     * Resolves a drawable name to its id by reflection on R.drawable. An unknown or inaccessible
     * name gives 0 instead of throwing.
     */
    fun getResource(imageName: String): Int {
        var drawableId = 0
        try {
            val fields = R.drawable::class.java
            val r = fields.getField(imageName)
            drawableId = r.getInt(imageName)
        } catch (e: NoSuchFieldException) {

        } catch (e: IllegalAccessException) {}
        return drawableId
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_show_img_horizontal, p0, false)
        return MyViewHolder(view)
    }

    /**
     * A null list gives zero rows, so no bind is requested for it.
     */
    override fun getItemCount(): Int {
        return if (mList == null) 0 else mList.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImg = view.findViewById<RoundedImageView>(R.id.iv_img)
        val ivDelete = view.findViewById<ImageView>(R.id.iv_delete)
        val clickLayout = view.findViewById<LinearLayout>(R.id.clickLayout)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
    interface OnItemDeleteListener {
        fun onItemDelete(view: View, position: Int)
    }
}
