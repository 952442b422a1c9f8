/*
 * Binds each ProductItemListBean through StoreColorViewHolder.bindColor, which writes the colour
 * caption, quantity and thumbnail. Two taps are then wired: the detail text calls OnDetailListener
 * with the position, and the whole cell calls OnItemClickLitener with the picture view rather than
 * the cell. Both listeners are read when the tap happens, so they can be registered after the grid
 * is bound. tvDetail is set visible on each bind, so a recycled holder cannot keep it hidden.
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
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull

/**
 * Grid of a sample's colours in stock: picture, colour and available quantity. A tap on the
 * picture reports the picture view (the caller animates it into the cart); "详情" opens the vats.
 */
class SelectStoreColorAsSampleAdapter(private val context: Context, private val mList: MutableList<ProductItemListBean>) :
    RecyclerView.Adapter<StoreColorViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnDetailListener: OnDetailListener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnDetailListener {
        fun onClick(position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnDetailListener(mOnDetailListener: OnDetailListener) {
        this.mOnDetailListener = mOnDetailListener
    }

    override fun onBindViewHolder(holder: StoreColorViewHolder, position: Int) {
        holder.bindColor(context, mList[position])
        holder.tvDetail.visibility = View.VISIBLE
        holder.tvDetail.setOnClickListener { mOnDetailListener?.onClick(holder.layoutPosition) }
        holder.clickLayout.setOnClickListener {
            mOnItemClickLitener?.onItemClick(holder.ivPhoto, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreColorViewHolder {
        return StoreColorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_select_store_color_as_sample, parent, false))
    }
}

/**
 * Cell of item_rv_select_store_color_as_sample, shared by the stock colour grids.
 */
class StoreColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
    val ivPhoto: ImageView = view.findViewById(R.id.ivPhoto)
    val tvColor: TextView = view.findViewById(R.id.tvColor)
    val tvNum: TextView = view.findViewById(R.id.tvNum)
    val tvDetail: TextView = view.findViewById(R.id.tvDetail)

    /**
     * Quantity prefers the "available" figures (volumeShow / kgMeterShow) over the stored ones.
     */
    fun bindColor(context: Context, bean: ProductItemListBean) {
        tvColor.text = stockColorText(context, bean.colorNo, bean.printNo, bean.backgroundColor, bean.addSoft, bean.grayColor)
        // Each figure falls back to the stored value and then to an empty string. For example,
        // volumeShow null and volume "4" uses "4".
        val volume = if (isNotNull(bean.volumeShow)) bean.volumeShow else bean.volume ?: ""
        val kgMeter = if (isNotNull(bean.kgMeterShow)) bean.kgMeterShow else bean.kgMeter ?: ""
        // Pieces appear only when a volume is known. Volume "4", kgMeter "100" and unit "kg" give
        // "4匹 100kg"; without a volume it is "100kg", and with nothing known the text is empty.
        tvNum.text = if (isNotNull(volume)) "${volume}匹 $kgMeter${bean.unit ?: ""}" else "$kgMeter${bean.unit ?: ""}"
        if (isNotNull(bean.image)) {
            // The thumbnail URL is KeyInterface.qiniuyun, the image path and KeyInterface.suolue
            // concatenated. A failed load shows img_default_no_img3, and so does a missing image.
            Glide.with(context).load(KeyInterface.qiniuyun + bean.image + KeyInterface.suolue)
                .error(R.drawable.img_default_no_img3).into(ivPhoto)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(ivPhoto)
        }
    }
}
