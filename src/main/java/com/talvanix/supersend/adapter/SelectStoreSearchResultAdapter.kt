/*
 * Shows search results as a RecyclerView list, one row per ProductItemListBean, followed by one
 * empty footer row after the last product. getItemCount, getItemViewType and onCreateViewHolder
 * agree on that footer: the position equal to the list size gets the footer type and a FootHolder
 * that binds nothing. Each product row is filled in onBindViewHolder from the bean's optional
 * fields, with labels, an image, an optional date and a permission-gated "more" icon. Callers
 * register the two click listeners before rows are bound, because a row only wires a click handler
 * when its listener is already set.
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
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

public class SelectStoreSearchResultAdapter(
        c: Context,
        list: List<ProductItemListBean>// 全部搜索的结果
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = c
    private val mList: List<ProductItemListBean> = list

    /**
     * Defaults to true through the primary constructor. Even when true, the more icon still needs
     * the user's rightSampleManage permission.
     */
    private var isShowMore: Boolean = true

    constructor(c: Context, list: List<ProductItemListBean>, isShowMore: Boolean) : this(c, list) {
        this.isShowMore = isShowMore
    }

    /**
     * View type codes: product rows use 1 and the single trailing footer uses 0.
     */
    private val normalType = 1
    private val footType = 0

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemClickMoreLitener(mOnItemClickMoreLitener: OnItemMoreClickLitener) {
        this.mOnItemClickMoreLitener = mOnItemClickMoreLitener
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    private var mOnItemClickMoreLitener: OnItemMoreClickLitener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // The footer's FootHolder fails this check, so the footer position never indexes into
        // mList.
        if (holder is MyViewHolder) {
            val obj = mList[position]
            var content: String? = ""
            var all = ""
            // The title is the name followed by the number in parentheses, e.g. name "A" and
            // number "12" give "A(12)". A missing part is simply left out.
            if (obj.productName.isNotNull()) {
                all = all + obj.productName
            }
            if (obj.productNo.isNotNull()) {
                all = all + "(${obj.productNo})"
            }
            holder.tvName.text = all

            // Later checks overwrite earlier ones, so the last matching rule wins: the gray rule
            // is lowest, then colorNo, then printNo, then addSoft with backgroundColor highest.
            // For example, colorNo "5", printNo "P1", backgroundColor "red" and addSoft "0" end as
            // "颜色：red 未加软".
            if (obj.grayNo.isNotNull()) {
                content = obj.grayNo
            } else if (obj.grayColor.isNotNull()) {
                content = context.resources.getString(R.string.grayColor1)
            }
            if (obj.colorNo.isNotNull()) {
                content = "色号：" + obj.colorNo
            }
            if (obj.printNo.isNotNull()) {
                content = "花号：" + obj.printNo
                // When a background colour is present, it replaces the print label, e.g. "red/P1".
                if (obj.backgroundColor.isNotNull()) {
                    content = obj.backgroundColor + "/" + obj.printNo
                }
            }
            if (obj.addSoft.isNotNull() && obj.backgroundColor.isNotNull()) {
                content = "颜色：" + obj.backgroundColor
                // Only the exact string "1" counts as softened. Any other non-empty value shows
                // the unsoftened label.
                content = if (obj.addSoft == "1") {
                    "$content 加软"
                } else {
                    "$content 未加软"
                }
            }


            // The title has already been set, so all is reused to build the multi-line detail
            // text. Each present part ends with a newline except the quantity line.
            all = ""
            if (content.isNotNull()) {
                all = "$content\n"
            }
            if (obj.volumeShow.isNotNull()) {
                all = all + "匹数：" + obj.volumeShow + "匹\n"
            }
            if (obj.kgMeterShow.isNotNull()) {
                all = all + "数量：" + obj.kgMeterShow
                if (obj.unit.isNotNull()) {
                    all = all + obj.unit
                }
            }
            holder.tvContent.text = all

            // The null-image branch also loads the default drawable explicitly, so a recycled row
            // does not keep a previous product's picture.
            if (obj.image.isNotNull()) {
                Glide.with(context)
                        .load(KeyInterface.qiniuyun + obj.image + KeyInterface.suolue)
                        .error(R.drawable.img_default_no_img3)
                        .into(holder.ivImg)
            } else {
                Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
            }

            // The position is read from layoutPosition at click time rather than captured at bind
            // time, so it stays current if rows shift.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivImg
                            ?: throw NullPointerException(), position)
                }
            }

            if (isShowMore) {
                // Visibility is reset on every bind in all branches, so a recycled row never keeps
                // a stale visible icon.
                if (UserDbService.getInstance(context).user.rightSampleManage) {
                    holder.ivMore?.visibility = View.VISIBLE
                } else {
                    holder.ivMore?.visibility = View.GONE
                }
            } else {
                holder.ivMore?.visibility = View.GONE
            }

            if (mOnItemClickMoreLitener != null) {
                holder.ivMore?.setOnClickListener {
                    val position = holder.layoutPosition
                    mOnItemClickMoreLitener!!.onItemClick(holder.ivMore
                            ?: throw NullPointerException(), position)
                }
            }
            //日期
            if(obj.createTime.isNotNull()) {
                // The visibility is set in both branches so a recycled row never shows an old
                // date.
                holder.tvDate.text=DateUtil.TimeYMD(obj.createTime)
                holder.tvDate.visibility= View.VISIBLE
            }else{
                holder.tvDate.visibility= View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        if (mList == null) {
            return 0
        } else {
            // The +1 is the footer row, so an empty list still yields one item.
            return mList.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (mList != null && position == mList.size) {
            return footType
        } else {
            return normalType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_store_search_result, parent, false)
            return MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /*
      更多
     */
    interface OnItemMoreClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    public class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById(R.id.tvName) as TextView
        var tvContent: TextView = view.findViewById(R.id.tvContent) as TextView
        /**
         * This view and ivMore are nullable, and every use goes through safe calls, so a row
         * without them binds without the click or more-icon handling.
         */
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout) as LinearLayout?
        var ivImg: ImageView = view.findViewById(R.id.ivImg) as ImageView
        var ivMore: ImageView? = view.findViewById(R.id.ivMore) as ImageView?
        var tvMessageLost: TextView? = view.findViewById(R.id.tvMessageLost) as TextView?
        var ivMuchPicture: ImageView? = view.findViewById(R.id.ivMuchPicture) as ImageView?
        var tvDate: TextView=view.findViewById(R.id.tvDate) as TextView
    }

    /**
     * Holds the inflated footer view only; no data is bound to it.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
