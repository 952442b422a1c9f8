/*
 * Lists transferable products with picture, name, date and two quantity lines, and appends one
 * empty footer row after them. getItemCount and getItemViewType both place the footer at index
 * mList.size, and onBindViewHolder skips it, so only product rows bind data. With no products the
 * list still holds the footer.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.utils.DateUtil

/**
 * Products (samples) in stock that can be transferred: picture, name, total and available
 * quantity, followed by one empty footer row. The "more" icon shows only when isShowMore is set.
 */
class TransferSelectProductAdapter(
    private val context: Context,
    private val mList: MutableList<AddNewSampleBean>,
    private val isShowMore: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are view type codes. The footer is type 0, chosen only for the index one past the last
     * product.
     */
    private val normalType = 1
    private val footType = 0
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * E.g. "3匹 20米+5公斤"; units at zero are left out.
     */
    private fun quantity(volume: String?, meter: String?, kg: String?, ma: String?): String {
        // A volume is shown only when isNotNullAndZero accepts it, and it keeps a trailing space.
        // For example, volume "0", meter null, kg "8" and ma "2" give "8公斤+2码". When every part is
        // rejected, the result is empty.
        var text = if (isNotNullAndZero(volume)) "${volume}匹 " else ""
        text += listOf(meter to "米", kg to "公斤", ma to "码")
            .filter { isNotNullAndZero(it.first) }
            .joinToString("+") { it.first + it.second }
        return text
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer has no data and is left as inflated.
        if (holder !is MyViewHolder) return
        val bean = mList[position]
        var name = bean.productName ?: ""
        // The number goes in brackets after the name, so name "A" and number "P01" give "A(P01)".
        // With no name, only "(P01)" is shown.
        if (isNotNull(bean.productNo)) name += "(" + bean.productNo + ")"
        holder.tvName.text = name
        // The total uses sumVolume, meter, kg and ma, while the available quantity uses their Show
        // counterparts.
        holder.tvContent.text = "总数量：" + quantity(bean.sumVolume, bean.meter, bean.kg, bean.ma) +
                "\n可用数量：" + quantity(bean.sumVolumeShow, bean.meterShow, bean.kgShow, bean.maShow)
        // These two views are always hidden in this list.
        holder.tvUsedKgMeter?.visibility = View.GONE
        holder.tvMessageLost?.visibility = View.GONE
        holder.ivMore?.visibility = if (isShowMore) View.VISIBLE else View.GONE
        // The multiple-picture mark needs more than one image.
        holder.ivMuchPicture?.visibility = if (bean.imageCount > 1) View.VISIBLE else View.GONE
        if (isNotNull(bean.firstColorPrintImage)) {
            // The picture address is KeyInterface.qiniuyun, then the image key, then
            // KeyInterface.suolue. A failed load falls back to the default drawable, which also
            // appears when there is no key.
            Glide.with(context).load(KeyInterface.qiniuyun + bean.firstColorPrintImage + KeyInterface.suolue)
                .error(R.drawable.img_default_no_img3).into(holder.ivImg)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
        }
        // The date is hidden, not left blank, when createTime is missing.
        if (isNotNull(bean.createTime)) {
            holder.tvDate?.text = DateUtil.TimeYMD(bean.createTime)
            holder.tvDate?.visibility = View.VISIBLE
        } else {
            holder.tvDate?.visibility = View.GONE
        }
        // The listener is checked at bind time, so a listener set after binding reaches only rows
        // bound later.
        if (mOnItemClickLitener != null) {
            holder.clickLayout.setOnClickListener {
                mOnItemClickLitener!!.onItemClick(holder.clickLayout, holder.layoutPosition)
            }
        }
    }

    /**
     * Adds one extra item for the footer.
     */
    override fun getItemCount(): Int = mList.size + 1

    override fun getItemViewType(position: Int): Int = if (position == mList.size) footType else normalType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == normalType) {
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_store_as_sample2, parent, false))
        } else {
            FootHolder(LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false))
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById(R.id.tvName)
        var tvContent: TextView = view.findViewById(R.id.tvContent)
        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        var ivImg: ImageView = view.findViewById(R.id.ivImg)
        var ivMore: ImageView? = view.findViewById(R.id.ivMore)
        var tvMessageLost: TextView? = view.findViewById(R.id.tvMessageLost)
        var ivMuchPicture: ImageView? = view.findViewById(R.id.ivMuchPicture)
        var tvDate: TextView? = view.findViewById(R.id.tvDate)
        var tvUsedKgMeter: TextView? = view.findViewById(R.id.tvUsedKgMeter)
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view)
}
