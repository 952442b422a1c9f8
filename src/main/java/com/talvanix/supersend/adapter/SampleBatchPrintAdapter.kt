/*
 * Shows a list of sample records as RecyclerView rows and always adds one empty footer row after
 * them. getItemCount reports one extra position and getItemViewType marks that last position as
 * the footer, so onCreateViewHolder inflates the footer layout for it and onBindViewHolder leaves
 * it unbound. For each normal row, onBindViewHolder builds a title and a multi-line detail text
 * from the bean's fields, loads a thumbnail with Glide, and sets the selection, incomplete-data
 * and date views. The two click listeners should be set before rows are bound, because a row's
 * click handlers are attached only if a listener already exists at bind time.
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
import com.talvanix.supersend.utils.DateUtil

/**
 * Row views come from MyViewHolder; the footer uses FootHolder.
 */
class SampleBatchPrintAdapter(c: Context, list: List<AddNewSampleBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = c
    private val mList: List<AddNewSampleBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemClickMoreLitener: OnItemMoreClickLitener? = null
    private var isShowMore: Boolean = true
    /**
     * View type numbers: normal rows use 1 and the footer uses 0. getItemViewType and
     * onCreateViewHolder must agree on these values.
     */
    private val normalType = 1
    private var footType = 0

    /**
     * Same as the primary constructor, but also sets isShowMore.
     */
    constructor(c: Context, list: List<AddNewSampleBean>, isShowMore: Boolean) : this(c, list) {
        this.isShowMore = isShowMore
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemMoreClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Call this before the adapter binds rows. Rows that are already bound get no click handler
     * until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Like setOnItemClickLitener, this only affects rows bound after the call. It drives the
     * selection icon.
     */
    fun setOnItemClickMoreLitener(mOnItemClickMoreLitener: OnItemMoreClickLitener) {
        this.mOnItemClickMoreLitener = mOnItemClickMoreLitener
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // The footer is a FootHolder and has nothing to bind.
        if (holder is MyViewHolder) {
            val bean = mList.get(position)
            // The title is the name followed by the number in parentheses. For example,
            // productName "Silk" and productNo "12" give "Silk(12)".
            var strName = ""
            if (isNotNull(bean?.productName)) {
                strName = bean?.productName ?: ""
            }
            if (isNotNull(bean?.productNo)) {
                strName += ("(" + bean?.productNo + ")")
            }
            holder.tvName!!.setText(strName)

            var strIngredient = ""
            if (isNotNull(bean?.ingredient)) {
                strIngredient = "成分：" + bean?.ingredient + "\n"
            }
            var strCommonData = ""
            var str = ""
            // When widthShowType is "1" and width is set, the width is shown in cm. Otherwise the
            // inch values are used. For example, width "150" with no requirement gives
            // "门幅：150cm(包边) ".
            if (isNotNull(bean?.widthShowType)) {
                if (bean?.widthShowType == "1" && isNotNull(bean?.width)) {
                    if (isNotNull(bean?.widthRequirement)) {

                    } else {
                        // This writes the default into the bean itself, so it stays in the list
                        // after binding.
                        bean?.widthRequirement = "包边"
                    }
                    str = "门幅：${bean?.width}cm(${bean?.widthRequirement}) "
                } else if (isNotNull(bean?.minWidthInch) || isNotNull(bean?.maxWidthInch)) {
                    str = "门幅："
                    if (isNotNull(bean?.minWidthInch)) str += "${bean?.minWidthInch}\""
                    if (isNotNull(bean?.maxWidthInch)) str += "${bean?.maxWidthInch}\""
                }
            } else {
                // With no widthShowType, the inch values are used first, and the cm width is only
                // a fallback.
                if (isNotNull(bean?.minWidthInch) || isNotNull(bean?.maxWidthInch)) {
                    str = "门幅："
                    if (isNotNull(bean?.minWidthInch)) str += "${bean?.minWidthInch}\""
                    if (isNotNull(bean?.maxWidthInch)) str += "${bean?.maxWidthInch}\""
                } else if (isNotNull(bean?.width)) {
                    if (isNotNull(bean?.widthRequirement)) {

                    } else {
                        bean?.widthRequirement = "包边"
                    }
                    str = "门幅：${bean?.width}cm(${bean?.widthRequirement}) "
                }
            }
            if (isNotNull(str)) strCommonData += str

            var gramL = ""
            // grams is shown per square metre and gram per metre. With widthShowType-style
            // priority, gramsShowType "1" prefers grams, and with no show type grams also wins
            // over gram.
            if (isNotNull(bean?.gramsShowType)) {
                if (bean?.gramsShowType == "1" && isNotNull(bean?.grams)) {
                    gramL = "克重：" + bean?.grams + "g/m²"
                } else if (isNotNull(bean?.gram)) {
                    gramL = "克重：" + bean?.gram + "g/m"
                }
            } else {
                if (isNotNull(bean?.grams)) {
                    gramL = "克重：" + bean?.grams + "g/m²"
                } else if (isNotNull(bean?.gram)) {
                    gramL = "克重：" + bean?.gram + "g/m"
                }
            }
            // A space separates the weight from any width text that comes before it.
            if (gramL.trim() != "") {
                strCommonData += " "
                strCommonData += gramL
            }
            // The width/weight line and its line break are added only when at least one of them
            // exists.
            if (strCommonData.trim() != "") {
                strIngredient += strCommonData
                strIngredient += "\n"//换个行
            }

            //类别：1坯布 2半成品 3成品
            when (bean?.materialType) {
                "1" -> strIngredient += "类别：坯布 "
                "2" -> strIngredient += "类别：半成品 "
                "3" -> strIngredient += "类别：成品 "
                else -> {
                }
            }
            //分类：1梭织 2针织
            if (bean?.kind == "1") {
                strIngredient += "分类：梭织"
            } else if (bean?.kind == "2") {
                strIngredient += "分类：针织"
            }
            //样衣类型
            if (isNotNull(bean?.sampleType)) {
                // The sample type is added after a slash, even when no kind text was written
                // before it.
                strIngredient += "/${bean?.sampleType}"
            }
            holder.tvContent!!.setText(strIngredient)

            // Image source order: firstColorPrintImage wrapped with the KeyInterface prefix and
            // suffix, then qiNiuAddress as is, then the default drawable.
            if (isNotNull(bean?.firstColorPrintImage)) {
                Glide.with(context).load(KeyInterface.qiniuyun + bean?.firstColorPrintImage + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            } else {
                if (isNotNull(bean?.qiNiuAddress)) {
                    Glide.with(context).load(bean?.qiNiuAddress).error(R.drawable.img_default_no_img3).into(holder.ivImg)
                } else {
                    Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
                }
            }
            // A null imageCount counts as 0. The badge shows only for two or more images.
            if ((bean?.imageCount ?: 0) > 1) {
                holder.ivMuchPicture!!.setVisibility(View.VISIBLE)
            } else {
                holder.ivMuchPicture!!.setVisibility(View.GONE)
            }
            //如果设置了回调，则设置每个Item的点击事件
            holder.clickLayout?.let {
                // layoutPosition is read when the click happens, not at bind time, so it stays
                // correct after rows move. Because the footer is last, positions match list
                // indexes.
                if (mOnItemClickLitener != null) it.setOnClickListener { view ->
                    val pos: Int? = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.clickLayout as View, pos ?: 0)
                }
            }

            // The icon's selected state mirrors bean.isSelected. It changes only when this row is
            // bound again.
            holder.ivSelected!!.isSelected = bean.isSelected
            holder.ivSelected?.let {
                if (mOnItemClickMoreLitener != null) it.setOnClickListener { view ->
                    val pos: Int? = holder.layoutPosition
                    mOnItemClickMoreLitener?.onItemClick(holder.ivSelected as View, pos ?: 0)
                }
            }
            // whetherComplete "0" shows the missing-information label. Any other value, including
            // null, hides it.
            if (bean?.whetherComplete == "0") holder.tvMessageLost!!.setVisibility(View.VISIBLE) else holder.tvMessageLost!!.setVisibility(View.GONE)
            if (isNotNull(bean?.createTime)) {
                // The date view is hidden when createTime is empty, so recycled rows do not show
                // an old date.
                holder.tvDate!!.text = DateUtil.TimeYMD(bean?.createTime)
                holder.tvDate!!.visibility = View.VISIBLE
            } else
                holder.tvDate!!.visibility = View.GONE

        }
    }


    override
    fun getItemCount(): Int {
        if (mList == null) return 0
        // The extra position is the footer. A list of 3 items reports 4.
        return mList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position equal to the list size is the footer. With 3 items, positions 0 to 2
        // are normal and 3 is the footer.
        if (mList != null && position == mList.size) {
            return footType

        }
        return normalType
    }


    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == normalType) {
            // attachToRoot is false because RecyclerView adds the view to the parent itself.
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sample_batch_print, parent, false)
            return MyViewHolder(view)
        }
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_foot, parent, false)
        return FootHolder(view)
    }

    /**
     * Looks up each row view once when the holder is created, so binding does not search the
     * layout again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = null
        var tvContent: TextView? = null
        var clickLayout: LinearLayout? = null
        var ivImg: ImageView? = null
        var ivSelected: ImageView? = null
        var tvMessageLost: TextView? = null
        var ivMuchPicture: ImageView? = null
        var tvDate: TextView? = null


        init {
            // Every field stays null if its id is missing from the layout. Binding then fails at
            // the !! uses.
            tvName = view.findViewById<View>(R.id.tvName) as TextView?
            tvContent = view.findViewById<View>(R.id.tvContent) as TextView?
            clickLayout = view.findViewById<View>(R.id.item_click_layout) as LinearLayout?
            ivImg = view.findViewById<View>(R.id.ivImg) as ImageView?
            ivSelected = view.findViewById<View>(R.id.ivSelected) as ImageView?
            tvMessageLost = view.findViewById<View>(R.id.tvMessageLost) as TextView?
            ivMuchPicture = view.findViewById<View>(R.id.ivMuchPicture) as ImageView?
            tvDate = view.findViewById<TextView>(R.id.tvDate)
        }
    }

    /**
     * The footer has no fields and is never bound with data.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view)
}
