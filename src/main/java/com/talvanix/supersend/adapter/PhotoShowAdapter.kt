/*
 * Shows a RecyclerView list of photos from a list of path strings. Each string is wrapped between
 * KeyInterface.qiniuyun and KeyInterface.suolue and loaded by Glide into the item image, with a
 * loading placeholder. A flag fixed at construction shows or hides every item's delete icon. An
 * optional click listener reports the clicked layout and the holder's position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.global.KeyInterface

class PhotoShowAdapter : RecyclerView.Adapter<PhotoShowAdapter.MyViewHolder> {
    private val mList: List<String>?
    private val context: Context
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Set only by the three-argument constructor, so it is false by default and the delete icon
     * stays hidden.
     */
    private var deletabel: Boolean = false

    constructor(c:Context,list: List<String>?){
        this.context=c
        this.mList = list
    }

    constructor(c:Context,list: List<String>?, deletabel: Boolean):this(c,list){
        this.deletabel=deletabel
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null){
            return
        }
        Glide.with(context)
                .load(KeyInterface.qiniuyun+mList[position]+KeyInterface.suolue)
                .placeholder(R.drawable.img_loading_up_img)
                .into(holder.ivPhoto)
        // Both branches set visibility explicitly, because a recycled holder may still hold the
        // state from an earlier binding.
        if(deletabel){
            holder.ivDelete.visibility= View.VISIBLE
        }else{
            holder.ivDelete.visibility= View.GONE
        }
        // The listener is read at bind time, so it must be registered before items are bound to
        // reach them.
        if (mOnItemClickLitener != null){
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when the click happens, so it reflects the item's place
                // at that moment rather than at binding.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    /**
     * A null list gives zero items, so onBindViewHolder is not asked to bind any.
     */
    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_photo, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivPhoto: ImageView = view.findViewById(R.id.iv_photo)
        var ivDelete: ImageView = view.findViewById(R.id.ivDelete)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
