/*
 * A RecyclerView adapter that shows a list of sample beans as cards, followed by one footer row.
 * getItemViewType marks only the position equal to the list size as the footer. onCreateViewHolder
 * inflates the card or footer layout from that type, and onBindViewHolder fills only card holders
 * from the bean at that position. Click callbacks are stored by the setters but attached only
 * while a row binds, so rows bound before a setter call get no listener. The more icon depends on
 * both the constructor flag and the stored user's sample-management right.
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
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.utils.DateUtil

/**
 * description:从样品库中选择样品的列表adapter
 */
class SelectStoreAsSampleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private val context: Context
    private val mList: List<AddNewSampleBean>
    /**
     * Both listeners stay null until their setter is called, and a null listener means no click
     * handler is attached during binding.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemClickMoreLitener: OnItemMoreClickLitener? = null
    /**
     * Gates the more icon; the two-argument constructor sets it to true, and the three-argument
     * one takes it from the caller.
     */
    private var isShowMore: Boolean = false

    constructor(c: Context, list: List<AddNewSampleBean>) {
        this.context = c
        mList = list
        isShowMore = true
    }

    constructor(c: Context, list: List<AddNewSampleBean>, isShowMore: Boolean) {
        this.context = c
        mList = list
        this.isShowMore = isShowMore
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemClickMoreLitener(mOnItemClickMoreLitener: OnItemMoreClickLitener) {
        this.mOnItemClickMoreLitener = mOnItemClickMoreLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemMoreClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Footer rows arrive here as FootHolder and are skipped by the type check below, so the footer
     * shows its layout unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        if (holder is MyViewHolder) {
            val bean = mList[position]
            // Title is the product name followed by the number in brackets, e.g. name "A" and
            // number "12" give "A(12)"; with no name it is just "(12)".
            var name = ""
            if (isNotNull(bean.productName)) {
                name = bean.productName
            }
            if (isNotNull(bean.productNo)) {
                name = name + "(" + bean.productNo + ")"
            }
            holder.tvName.text = name


            // Occupied amount: bolts first, then meters, kilograms and yards, each followed by
            // "+". For example, 3 bolts, 10 m and 5 kg build "3匹 10米+5公斤+", which becomes "3匹
            // 10米+5公斤".
            var usedStr = ""
            if (isNotNullAndZero(bean.sumVolumeUse)) {
                usedStr = bean.sumVolumeUse + "匹 "
            }
            if (isNotNullAndZero(bean.kgUse) || isNotNullAndZero(bean.meterUse) || isNotNullAndZero(bean.maUse)) {
                if (isNotNullAndZero(bean.meterUse)) {
                    usedStr = usedStr + bean.meterUse + "米+"
                }
                if (isNotNullAndZero(bean.kgUse)) {
                    usedStr = usedStr + bean.kgUse + "公斤+"
                }
                if (isNotNullAndZero(bean.maUse)) {
                    usedStr = usedStr + bean.maUse + "码+"
                }
                // This line runs only when at least one unit was appended, so the last character
                // is always the "+" being dropped.
                usedStr = usedStr.substring(0, usedStr.length - 1)
            }
            // With no bolts and no units the string stays empty and the row is hidden.
            if (isNotNull(usedStr)) {
                holder.tvUsedKgMeter.text = "占用：$usedStr"
                holder.tvUsedKgMeter.visibility = View.VISIBLE
            } else {
                holder.tvUsedKgMeter.visibility = View.GONE
            }


            // The total line is rebuilt from the label when bolts are present, so the bolt count
            // ends with its own line break.
            var sum = "总数量："
            if (isNotNullAndZero(bean.sumVolume)) {
                sum = "总数量：" + bean.sumVolume + "匹\n"
            }
            if (isNotNullAndZero(bean.kg) || isNotNullAndZero(bean.meter) || isNotNullAndZero(bean.ma)) {
                if (isNotNullAndZero(bean.meter)) {
                    sum = sum + bean.meter + "米+"
                }
                if (isNotNullAndZero(bean.kg)) {
                    sum = sum + bean.kg + "公斤+"
                }
                if (isNotNullAndZero(bean.ma)) {
                    sum = sum + bean.ma + "码+"
                }
                // Drops the trailing "+", then ends the units line so the available-quantity label
                // starts on a new line.
                sum = sum.substring(0, sum.length - 1)
                sum += "\n"
            }



            sum += "可用数量："

            // The available-quantity section follows the same pattern as the total, but ends
            // without a trailing line break.
            if (isNotNullAndZero(bean.sumVolumeShow)) {
                sum = sum + bean.sumVolumeShow + "匹\n"
            }
            if (isNotNullAndZero(bean.kgShow) || isNotNullAndZero(bean.meterShow) || isNotNullAndZero(bean.maShow)) {
                if (isNotNullAndZero(bean.meterShow)) {
                    sum = sum + bean.meterShow + "米+"
                }
                if (isNotNullAndZero(bean.kgShow)) {
                    sum = sum + bean.kgShow + "公斤+"
                }
                if (isNotNullAndZero(bean.maShow)) {
                    sum = sum + bean.maShow + "码+"
                }
                sum = sum.substring(0, sum.length - 1)
            }

            holder.tvContent.text = sum
            // Image source priority: the first color-print image key wrapped between
            // KeyInterface.qiniuyun and KeyInterface.suolue, then qiNiuAddress used as is, then
            // the default drawable. A failed load also falls back to the default.
            if (isNotNull(bean.firstColorPrintImage)) {
                Glide.with(context).load(KeyInterface.qiniuyun + bean.firstColorPrintImage + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            } else if (isNotNull(bean.qiNiuAddress)) {
                Glide.with(context).load(bean.qiNiuAddress).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            } else {
                Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
            }

            // The multi-picture badge appears only for two or more images.
            if (bean.imageCount > 1) {
                holder.ivMuchPicture.visibility = View.VISIBLE
            } else {
                holder.ivMuchPicture.visibility = View.GONE
            }

            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    // The position is read when the click happens, not captured at bind time, so
                    // it follows the row's current layout position.
                    val pos = holder.getLayoutPosition()
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }
            if (isShowMore) {
                // Even when the flag allows it, the icon appears only if the stored user has the
                // sample-management right.
                if (UserDbService.getInstance(context).getUser().rightSampleManage) {
                    holder.ivMore?.visibility = View.VISIBLE
                } else {
                    holder.ivMore?.visibility = View.GONE
                }
            } else {
                holder.ivMore?.visibility = View.GONE
            }

            if (mOnItemClickMoreLitener != null) {
                holder.ivMore?.setOnClickListener {
                    val pos = holder.getLayoutPosition()
                    mOnItemClickMoreLitener!!.onItemClick(holder.ivMore!!, pos)
                }
            }
            // A whetherComplete value of exactly "0" shows the missing-information label; any
            // other value, including null, hides it.
            if (bean.whetherComplete == "0") {
                holder.tvMessageLost.visibility = View.VISIBLE
            } else {
                holder.tvMessageLost.visibility = View.GONE
            }
            if (isNotNull(bean.createTime)) {
                holder.tvDate.text = DateUtil.TimeYMD(bean.createTime)
                holder.tvDate.visibility = View.VISIBLE
            } else {
                holder.tvDate.visibility = View.GONE
            }
        }
    }

    // one extra item for the footer
    override fun getItemCount(): Int {
        return if (mList == null) 0 else mList.size + 1
    }

    private val normalType = 1
    private var footType = 0
    /**
     * With five beans, positions 0 to 4 are cards and position 5, which equals the list size, is
     * the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList != null && position == mList.size) {
            footType
        } else {
            normalType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only normalType produces a card, so any other view type, including footType, inflates
        // the footer.
        return if (viewType == normalType) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.item_rv_store_as_sample2, parent, false)
            MyViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }
    }

    /**
     * Looks up each child view once per inflated row so binding does not search the layout again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var ivImg = view.findViewById<ImageView>(R.id.ivImg)
        var ivMore = view.findViewById<ImageView>(R.id.ivMore)
        var tvMessageLost = view.findViewById<TextView>(R.id.tvMessageLost)
        var ivMuchPicture = view.findViewById<ImageView>(R.id.ivMuchPicture)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
        var tvUsedKgMeter = view.findViewById<TextView>(R.id.tvUsedKgMeter)
    }

    /**
     * Holds the footer layout, which is never bound to data.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)
}
