/*
 * Shows a list of photo paths. Each image loads through Glide from a URL built as
 * KeyInterface.qiniuyun + path + KeyInterface.suolue. Tapping a photo opens ShowIvActivity with
 * the raw path. The delete icon is visible only when the adapter was built with deletabel true,
 * and its taps go to the registered listener. setOnItemClickLitener has to be called before rows
 * bind, because the delete handler is attached only during binding.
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

class PhotoShow4Adapter(private val context: Context, private val mList: MutableList<String>?) :
    RecyclerView.Adapter<PhotoShow4Adapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var deletabel = false

    /**
     * The two-argument constructor leaves deletabel false, which hides the delete icon on every
     * row.
     */
    constructor(
        context: Context,
        mList: MutableList<String>?,
        deletabel: Boolean
    ) : this(context, mList) {
        this.deletabel = deletabel
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder : RecyclerView.ViewHolder {
        var ivPhoto: ImageView
        var ivDelete: ImageView
        var clickLayout:RelativeLayout

        constructor(view: View) : super(view) {
            ivPhoto = view.findViewById(R.id.iv_photo) as ImageView
            ivDelete = view.findViewById(R.id.ivDelete) as ImageView
            clickLayout=view.findViewById(R.id.item_click_layout)
        }
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (this.mList == null) return
        // The placeholder drawable shows until Glide finishes loading into this holder's
        // ImageView.
        Glide.with(context).load(KeyInterface.qiniuyun + this.mList[position] + KeyInterface.suolue)
            .placeholder(R.drawable.img_loading_up_img).into(holder.ivPhoto)
        if (deletabel) {
            holder.ivDelete.visibility = View.VISIBLE
        } else {
            holder.ivDelete.visibility = View.GONE
        }
        holder.clickLayout.click {
            val intent=Intent(context,ShowIvActivity::class.java)
            intent.putExtra("flag","url")
            // The path sent is the unprefixed list entry, not the full URL used for the thumbnail.
            intent.putExtra("url",mList[position])
            context.startActivity(intent)
        }
        // When no listener is set at bind time, the delete icon gets no handler until the row is
        // bound again.
        if (mOnItemClickLitener != null && holder.ivDelete != null) {
            // layoutPosition is read at click time rather than the captured position. After items
            // are removed and the list is notified, the index passed to the listener matches where
            // the row currently sits.
            holder.ivDelete.setOnClickListener { v -> mOnItemClickLitener!!.onItemClick(holder.ivDelete,holder.layoutPosition) }
        }

    }

    override fun getItemCount(): Int {
        return if (this.mList == null) {
            0
        } else {
            this.mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // The row is inflated without attaching it, because RecyclerView adds the view to parent
        // itself.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_photo4, parent, false)

        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
