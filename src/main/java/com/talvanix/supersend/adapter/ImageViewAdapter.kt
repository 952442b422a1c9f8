/*
 * Loads a list of image paths into AutoScaleImageView tiles in a RecyclerView and reports taps
 * through OnItemClickLitener. Each path is appended to the KeyInterface.qiniuyun prefix and handed
 * to Glide, which loads the result into the holder's image view. onCreateViewHolder inflates the
 * tile layout, MyViewHolder finds the image view and the clickable container, and onBindViewHolder
 * does the loading and the click wiring.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.viewcustom.AutoScaleImageView

class ImageViewAdapter(c: Context, private val mList: List<String>) : RecyclerView.Adapter<ImageViewAdapter.MyViewHolder>() {
    private val context: Context
    private var mOnItemClickLitener: OnItemClickLitener? = null

    init {
        context = c
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        val image_url = mList[position]

        // Glide.with(context) ties the load to the adapter's context. Calling into() on a recycled
        // holder replaces any load still pending for that image view, so a reused tile shows the
        // new path.
        Glide
                .with(context)
                .load(KeyInterface.qiniuyun + image_url)
                .into(holder.autoScaleIV)

        //设置ItemView的点击事件，并将position由参数传递
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                // Clicks land on item_click_layout, which is passed to the listener along with the
                // position the holder has when tapped.
                holder.clickLayout!!.setOnClickListener(View.OnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    //创建新View，被LayoutManager所调用
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_imageview, viewGroup, false)
        return MyViewHolder(view)
    }

    //对RecyclerView.ViewHolder进行定义，初始化布局和其他UI组件
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var autoScaleIV: AutoScaleImageView
        var clickLayout: RelativeLayout? = null

        init {
            autoScaleIV = view.findViewById(R.id.autoScaleIV)
            clickLayout = view.findViewById(R.id.item_click_layout) as RelativeLayout?
        }
    }
}
