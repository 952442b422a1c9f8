/*
 * Shows a possibly null list of image path strings in a RecyclerView, loading each through Glide
 * from KeyInterface.qiniuyun joined to the path. Callers register click and delete listeners, and
 * onBindViewHolder attaches them to each row's clickLayout and ivDelete. A listener registered
 * after rows are bound therefore reaches those rows only once they are rebound.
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

class ShowImgAdapter(c: Context, list: List<String>?) : RecyclerView.Adapter<ShowImgAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<String>? = list
    private var isEditable = true

    /**
     * Besides storing the flag, this rebinds every row through notifyDataSetChanged, and that
     * rebind is when late-registered listeners get attached.
     */
    fun setIsEdit(isEditable: Boolean) {
        this.isEditable = isEditable
        this.notifyDataSetChanged()
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    fun setOnItemClickLitener(mOnItemClickListener: ShowImgAdapter.OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
    fun setOnItemDeleteLitener(mOnItemDeleteListener: ShowImgAdapter.OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val path = mList[position]
        // The URL is plain string concatenation with no separator added, and any load failure
        // shows img_default_no_img3 instead.
        Glide.with(context).load(KeyInterface.qiniuyun + path).error(R.drawable.img_default_no_img3).into(holder.ivImg)
        if (mOnItemClickListener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Read at click time rather than captured at bind, so the callback gets the
                    // row's current position even if items shifted without a rebind.
                    val pos = holder.layoutPosition
                    // 回调点击事件
                    mOnItemClickListener!!.onItemClick(holder.ivImg!!, pos)
                }
            })
        }

        if (mOnItemDeleteListener != null) {
            holder.ivDelete?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val pos = holder.layoutPosition
                    // 回调删除事件
                    mOnItemDeleteListener!!.onItemDelete(holder.ivDelete!!, pos)
                }
            })
        }
    }

    /**
     * Reflectively reads the static field named imageName on R.drawable and returns its resource
     * id. The argument to getInt is ignored for a static field, and a missing or inaccessible name
     * returns 0.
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
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_show_img, p0, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (mList == null) 0 else mList.size
    }

    /**
     * Views are found once per holder. clickLayout and ivDelete are used with ?. at bind, so a
     * layout without them simply gets no listener.
     */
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
