/*
 * Binds a list of image keys into a RecyclerView grid. Each item loads a remote image with Glide
 * and shows or hides a delete icon according to isDeletabel. Tapping the item's layout opens
 * ShowIvActivity with that item's key, and taps on the delete icon go to a registered
 * OnItemClickLitener. The delete handler is attached during binding only if a listener is already
 * set, so a listener set later reaches only items bound after that.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click

class ShowPhotoColumn4Adapter(private var context: Context, private val mList: List<String>) : RecyclerView.Adapter<ShowPhotoColumn4Adapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var isColor = true
    private var isDeletabel = true

    /**
     * Also takes isColor. The primary constructor has already stored context, so the reassignment
     * stores the same value again.
     */
    constructor(context: Context, mList: List<String>, isColor: Boolean) : this(context, mList) {
        this.context = context
        this.isColor = isColor
    }

    /**
     * Runs the three-argument constructor first, then applies isDeletabel.
     */
    constructor(context: Context, mList: List<String>, isColor: Boolean, isDeletabel: Boolean) : this(context, mList, isColor) {
        this.isDeletabel = isDeletabel
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivPhoto: ImageView? = null
        var clickLayout: LinearLayout? = null
        var ivDelete: ImageView? = null

        init {
            ivPhoto = view.findViewById(R.id.iv_head)
            clickLayout = view.findViewById(R.id.click_layout)
            ivDelete = view.findViewById(R.id.iv_head_delete)
        }
    }

    /**
     * Items already on screen keep their current icon visibility; only later binds read the new
     * value.
     */
    fun setIsDeletabel(isDeletabel: Boolean) {
        this.isDeletabel = isDeletabel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_show_photo_column_4, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList?:return
        // The URL is KeyInterface.qiniuyun, then the list entry, then KeyInterface.suolue. The
        // placeholder drawable shows until the load completes.
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(context).load(KeyInterface.qiniuyun + mList[position] + KeyInterface.suolue).placeholder(R.drawable.img_loading_up_img)
        requestBuilder.into(holder.ivPhoto!!)

        if (isDeletabel) {
            holder.ivDelete!!.visibility = View.VISIBLE
        } else {
            holder.ivDelete!!.visibility = View.GONE
        }

        // The position is read when the tap happens rather than at bind time, so a recycled or
        // moved holder still opens the entry it currently shows. NO_POSITION, as for a removed
        // item, skips the launch.
        holder.clickLayout?.click {
            val intent = Intent(context, ShowIvActivity::class.java)
            intent.putExtra("flag", "url")
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                intent.putExtra("url", mList[pos])
                context.startActivity(intent)
            }
        }
        if (mOnItemClickLitener != null) {
            holder.ivDelete?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // layoutPosition is the position as currently drawn, which can differ from the
                    // data position while adapter updates are pending.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivDelete!!, pos)
                }
            })
        }


    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    //条目点击回调
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
