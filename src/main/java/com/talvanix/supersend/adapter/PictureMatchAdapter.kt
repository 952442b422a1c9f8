/*
 * Lists fabric samples as cards, each followed by one trailing empty footer row. Each bean's name,
 * width, weight, kind and sample type are merged into a title and a multi-line text. An image is
 * loaded from the first colour print, a direct address or a default drawable. A "more" icon
 * appears only when isShowMore is set and the stored user has rightSampleManage. Item and "more"
 * click listeners must be set before binding to take effect.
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
import com.talvanix.supersend.utils.DateUtil

/**
 * 样布匹配 适配器
 */
class PictureMatchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val context: Context
    private val mList: List<AddNewSampleBean>
    //是否显示更多操作
    private var isShowMore = true
    /**
     * Receives clicks on the whole card. mOnItemClickMoreLitener receives clicks on the "more"
     * icon only.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemClickMoreLitener: OnItemMoreClickLitener? = null

    /**
     * normalType marks sample rows and footType (0) marks the footer row that getItemViewType
     * returns at position mList.size.
     */
    private val normalType = 1
    private var footType = 0

    constructor(c: Context, list: List<AddNewSampleBean>) {
        context = c
        mList = list
    }

    constructor(c: Context, list: List<AddNewSampleBean>, isShowMore: Boolean) : this(c,list){
        this.isShowMore = isShowMore
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemClickMoreLitener(mOnItemClickMoreLitener: OnItemMoreClickLitener) {
        this.mOnItemClickMoreLitener = mOnItemClickMoreLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null){
            return
        }
        when (holder) {
            is MyViewHolder -> {
                val bean = mList[position]

                //布匹名称
                var nameStr = ""
                // The number is appended in brackets after the name, e.g. name "Denim", number
                // "A12" gives "Denim(A12)". A number alone gives "(A12)".
                if (bean.productName.isNotNull()) nameStr = bean.productName
                if (bean.productNo.isNotNull()) nameStr = "$nameStr(${bean.productNo})"
                holder.tvName.text = nameStr

                //签注内容
                var contentStr = ""
                //成分
                if (bean.ingredient.isNotNull()) contentStr += "成分：${bean.ingredient}\n"
                //门幅+克重
                var proStr = ""
                // When widthShowType is "1" and width is present, the single width wins. Any other
                // non-empty type falls back to the inch range. With no type, the inch range is
                // tried first and width second.
                if (bean.widthShowType.isNotNull()) {
                    if (bean.widthShowType == "1" && bean.width.isNotNull()) {
                        // An empty widthRequirement is written back into the bean as "包边", so the
                        // default persists on the object. For example, width 150 gives "门幅：150(包边)
                        // ".
                        if (!bean.widthRequirement.isNotNull()) bean.widthRequirement = "包边"
                        proStr = "门幅：${bean.width}(${bean.widthRequirement}) "
                    } else if (bean.minWidthInch.isNotNull() || bean.maxWidthInch.isNotNull()) {
                        proStr = ""
                        proStr += "门幅："
                        // Minimum and maximum inches are appended one after the other, each
                        // followed by a quote mark, e.g. 56 and 58 give 门幅：56"58".
                        if (bean.minWidthInch.isNotNull()) proStr += "${bean.minWidthInch}\""
                        if (bean.maxWidthInch.isNotNull()) proStr += "${bean.maxWidthInch}\""
                    }
                } else {
                    if (bean.minWidthInch.isNotNull() || bean.maxWidthInch.isNotNull()) {
                        proStr = ""
                        proStr += "门幅："
                        if (bean.minWidthInch.isNotNull()) proStr += "${bean.minWidthInch}\""
                        if (bean.maxWidthInch.isNotNull()) proStr += "${bean.maxWidthInch}\""
                    } else {
                        if (bean.width.isNotNull()) {
                            if (!bean.widthRequirement.isNotNull()) bean.widthRequirement = "包边"
                            proStr = "门幅：${bean.width}(${bean.widthRequirement}) "
                        }
                    }
                }
                var gramsStr = ""
                // Same precedence as width: type "1" selects grams, any other set type selects
                // gram, and with no type grams is tried before gram.
                if (bean.gramsShowType.isNotNull()) {
                    if (bean.gramsShowType == "1" && bean.grams.isNotNull()) {
                        gramsStr = "克重：${bean.grams}"
                    } else if (bean.gram.isNotNull()) {
                        gramsStr = "克重：${bean.gram}"
                    }
                } else {
                    if (bean.grams.isNotNull()) gramsStr = "克重：${bean.grams}"
                    else if (bean.gram.isNotNull()) gramsStr = "克重：${bean.gram}"
                }
                // The weight joins the width text after a space and can stand alone when no width
                // text was built. The pair forms one line only if something was built.
                if (gramsStr.trim() != "") proStr += " $gramsStr"
                if (proStr.trim() != "") contentStr += "$proStr\n"

                //分类
                if (bean.kind == "1") contentStr += "分类：梭织"
                else if (bean.kind == "2") contentStr += "分类：针织"
                //样品类型
                if (bean.sampleType.isNotNull()) contentStr += "/${bean.sampleType}"

                holder.tvContent.text = contentStr
                // firstColorPrintImage gets the same prefix and suffix as other stored paths,
                // while qiNiuAddress is loaded as given. Both fall back to the default drawable on
                // load error.
                if ((bean.firstColorPrintImage.isNotNull())) {
                    Glide.with(context)
                            .load(KeyInterface.qiniuyun + bean.firstColorPrintImage +
                                    KeyInterface.suolue)
                            .error(R.drawable.img_default_no_img3)
                            .into(holder.ivImg)
                } else if (bean.qiNiuAddress.isNotNull()) {
                    Glide.with(context)
                            .load(bean.qiNiuAddress)
                            .error(R.drawable.img_default_no_img3)
                            .into(holder.ivImg)
                } else {
                    Glide.with(context)
                            .load(R.drawable.img_default_no_img3)
                            .into(holder.ivImg)
                }
                // The multi-picture marker shows only for more than one image, so counts of 0 and
                // 1 both hide it.
                if (bean.imageCount > 1) {
                    holder.ivMuchPicture.visibility = View.VISIBLE
                } else {
                    holder.ivMuchPicture.visibility = View.GONE
                }
                if (mOnItemClickLitener != null) {
                    holder.clickLayout?.setOnClickListener {
                        // layoutPosition is taken when the click happens, so it matches the card's
                        // current place in the list.
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                }
                //显示赋权
                if (this.isShowMore){
                    val user = UserDbService.getInstance(context).user
                    //操作赋权
                    if (user.rightSampleManage){
                        holder.ivMore?.visibility = View.VISIBLE
                    } else {
                        holder.ivMore?.visibility = View.GONE
                    }
                } else {
                    holder.ivMore?.visibility = View.GONE
                }

                if (mOnItemClickMoreLitener != null) {
                    // Attached only if a listener was set before this bind, and only when the
                    // layout has an ivMore view.
                    holder.ivMore?.setOnClickListener {
                        val pos = holder.layoutPosition
                        mOnItemClickMoreLitener!!.onItemClick(holder.ivMore!!, pos)
                    }
                }
                // Only the exact string "0" shows the incomplete notice. Any other value,
                // including empty, hides it.
                if (bean.whetherComplete == "0") {//0未诘问完成
                    holder.tvMessageLost.visibility = View.VISIBLE
                } else {
                    holder.tvMessageLost.visibility = View.GONE
                }
                if (bean.createTime.isNotNull()) {
                    // createTime is formatted by DateUtil.TimeYMD. The date view is hidden when
                    // createTime is empty.
                    holder.tvDate.text = DateUtil.TimeYMD(bean.createTime)
                    holder.tvDate.visibility = View.VISIBLE
                } else {
                    holder.tvDate.visibility = View.GONE
                }
            }
        }
    }

    /**
     * One extra row is counted for the footer, e.g. three samples give four rows, with the footer
     * at position 3.
     */
    override fun getItemCount(): Int = if (mList == null) 0 else mList.size+1


    override fun getItemViewType(position: Int): Int {
        if (mList != null && position == mList.size) {
            return footType
        }
        return normalType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than normalType gets the empty footer layout.
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_picture_match, parent, false)
            return MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
            return FootHolder(view)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemMoreClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = view.findViewById(R.id.tvName)
        var tvContent: TextView = view.findViewById(R.id.tvContent)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var ivImg: ImageView = view.findViewById(R.id.ivImg)
        var ivMore: ImageView? = view.findViewById(R.id.ivMore)
        var tvMessageLost: TextView = view.findViewById(R.id.tvMessageLost)
        var ivMuchPicture: ImageView = view.findViewById(R.id.ivMuchPicture)
        var tvDate: TextView = view.findViewById(R.id.tvDate)
    }

    /**
     * Holds no views, and onBindViewHolder's when has no branch for it, so the footer is never
     * bound with data.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)
}
