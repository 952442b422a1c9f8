/*
 * Shows picked ImageItem entries in a RecyclerView. When editable, an extra trailing slot shows
 * img_default_picture, and when singlePhoto is set there is one fixed slot. onBindViewHolder picks
 * each item's image source: its local path, or else KeyInterface.qiniuyun plus its name plus
 * KeyInterface.suolue. Delete-icon visibility depends on singlePhoto and isEditable, and both
 * setters rebind all rows so getItemCount and visibility are recomputed together. Click and delete
 * listeners are attached at bind, so they must be registered before binding or be followed by a
 * rebind.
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
import com.lzy.imagepicker.bean.ImageItem
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull

class UpLoadImgAdapter(c: Context, list: List<ImageItem>?) : RecyclerView.Adapter<UpLoadImgAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<ImageItem>? = list
    private var isEditable = true
    private var singlePhoto: Boolean = false

    fun setSinglePhoto(b: Boolean) {
        this.singlePhoto = b
        this.notifyDataSetChanged()
    }

    fun setIsEdit(isEditable: Boolean) {
        this.isEditable = isEditable
        this.notifyDataSetChanged()
    }

    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    fun setOnItemClickLitener(mOnItemClickListener: UpLoadImgAdapter.OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
    fun setOnItemDeleteLitener(mOnItemDeleteListener: UpLoadImgAdapter.OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The local shadow lets a null list behave as empty, so position 0 of a null list is
        // treated as the trailing slot.
        val mList = mList ?: emptyList<ImageItem>()
        // The slot one past the last item is the placeholder. With 3 items and isEditable,
        // getItemCount is 4, and position 3 lands here with its delete icon hidden.
        if (position == mList.size) {
            holder.ivDelete!!.visibility = View.GONE
            Glide.with(context).load(R.drawable.img_default_picture).into(holder.ivImg)
        } else {
            val path = mList[position]
            if (path.path.isNotNull()) {
                // A path containing "drawable" is shown as img_default_picture rather than loaded
                // from that path.
                if (path.path.contains("drawable"))
                    Glide.with(context).load(R.drawable.img_default_picture).into(holder.ivImg)
                else
                    Glide.with(context).load(path.path).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            } else if (path.name.isNotNull()) {
                // Reached only when path fails isNotNull(). The remote URL is built from name, not
                // path.
                Glide.with(context).load(KeyInterface.qiniuyun + path.name+ KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            }
            // In single-photo mode the icon appears only for an item whose name passes
            // isNotNull(). Otherwise isEditable alone decides.
            if (singlePhoto) {
                if (path.name.isNotNull())
                    holder.ivDelete!!.visibility = View.VISIBLE
                else
                    holder.ivDelete!!.visibility = View.GONE
            } else {
                if (isEditable)
                    holder.ivDelete!!.visibility = View.VISIBLE
                else
                    holder.ivDelete!!.visibility = View.GONE
            }
        }
        // Attached for the placeholder slot too, so tapping that slot calls onItemClick with the
        // placeholder's position, which is the list size.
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
                    val pos = holder.layoutPosition
                    // 回调删除事件
                    mOnItemDeleteListener!!.onItemDelete(holder.ivDelete!!, pos)
                }
            })
        }
    }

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
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_upload_img, p0, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // singlePhoto overrides isEditable and always gives one slot. That slot is item 0 if
        // present, or the placeholder when the list is empty.
        if (singlePhoto)
            return 1
        if (isEditable)
            // The +1 is the trailing placeholder, and a null list still shows that one slot.
            return if (mList == null) 1 else mList.size+1
        else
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
