/*
 * Binds a list of sample beans into a sample-library list, one card per item. Each card shows a
 * title, a multi-line description, a thumbnail, a multi-picture badge, a missing-information label
 * and a creation date. The description is assembled in onBindViewHolder from optional bean fields,
 * with show-type codes choosing between alternative width and weight formats. The owner registers
 * two callbacks: one for taps on the card body and one for the more button. The more button is
 * shown only when isShowMore is on and the user loaded at construction holds rightSampleManage.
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
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/**
 * 样品库适配器
 */
class SampleRoomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callback for taps on the card body; it is attached during binding only if it has already
     * been set.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Callback for the more button, attached during binding under the same rule as the card-body
     * callback.
     */
    private var mOnItemClickMoreLitener: OnItemMoreClickLitener? = null
    private val mList: List<AddNewSampleBean>
    private val context: Context
    private var footType = 0
    private var isShowMore = true
    /**
     * Read once from UserDbService when the adapter is built, so each bind uses that same user's
     * rightSampleManage.
     */
    private val user: User7
    private val normalType = 1 // 正常布局样式

    constructor(c: Context, list: List<AddNewSampleBean>) {
        mList = list
        context = c
        user = UserDbService.getInstance(context).getUser()
    }

    /**
     * Same as the two-argument constructor, but the caller can turn off the more button for every
     * row, whatever the user's rights.
     */
    constructor(c: Context, list: List<AddNewSampleBean>, isshowmore: Boolean) {
        mList = list
        context = c
        user = UserDbService.getInstance(context).getUser()
        isShowMore = isshowmore
    }

    // 回调方法
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * 设置回调事件
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemMoreClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickMoreLitener(mOnItemClickMoreLitener: OnItemMoreClickLitener) {
        this.mOnItemClickMoreLitener = mOnItemClickMoreLitener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (this.mList == null) { //数据为空
            return
        }

        if (holder is MyViewHolder) {

            val addNewSampleBean = mList[position]

            var name = ""

            // The title is productName followed by productNo in parentheses; either part is left
            // out when empty, e.g. "Cotton" and "A12" give "Cotton(A12)".
            if (isNotNull(addNewSampleBean.productName))
                name += addNewSampleBean.productName
            if (isNotNull(addNewSampleBean.productNo))
                name += "(" + addNewSampleBean.productNo + ")"

            holder.tvName.text = name

            var content = ""

            if (isNotNull(addNewSampleBean.ingredient)) {
                content += "成分：" + addNewSampleBean.ingredient + "\n"
            }
            var strWidthAll = ""
            val strWidth: String
            // When widthShowType is "1" and width is present, the width is shown in centimetres;
            // any other code shows the inch range instead.
            if (isNotNull(addNewSampleBean.widthShowType)) {//显示类型
                if (addNewSampleBean.widthShowType == "1" && isNotNull(addNewSampleBean.width)) {
                    if (!isNotNull(addNewSampleBean.widthRequirement)!!) {
                        // Writes the default requirement back into the bean itself, so the value
                        // stays set after this bind.
                        addNewSampleBean.widthRequirement = "包边"
                    }
                    // Example: width "150" with no requirement gives "门幅：150cm(包边) ", with a
                    // trailing space.
                    strWidth = "门幅：" + addNewSampleBean.width + "cm(" + addNewSampleBean.widthRequirement + ") "
                    strWidthAll += strWidth
                } else {
                    // Either bound alone is enough. Each present bound is appended with an inch
                    // mark, e.g. only min "58" gives 门幅：58".
                    if (isNotNull(addNewSampleBean.minWidthInch)!! || isNotNull(addNewSampleBean.maxWidthInch)!!) {
                        strWidth = "门幅："
                        strWidthAll += strWidth
                        if (isNotNull(addNewSampleBean.minWidthInch)) {
                            strWidthAll += addNewSampleBean.minWidthInch + "\""
                        }
                        if (isNotNull(addNewSampleBean.maxWidthInch)) {
                            strWidthAll += addNewSampleBean.maxWidthInch + "\""
                        }
                    }
                }
            } else {
                // With no show type, the inch range takes priority and centimetre width is used
                // only when both inch bounds are empty.
                if (isNotNull(addNewSampleBean.minWidthInch)!! || isNotNull(addNewSampleBean.maxWidthInch)!!) {
                    strWidth = "门幅："
                    strWidthAll += strWidth
                    if (isNotNull(addNewSampleBean.minWidthInch)) {
                        strWidthAll += addNewSampleBean.minWidthInch + "\""
                    }
                    if (isNotNull(addNewSampleBean.maxWidthInch)) {
                        strWidthAll += addNewSampleBean.maxWidthInch + "\""
                    }
                } else if (isNotNull(addNewSampleBean.width)) {
                    if (!isNotNull(addNewSampleBean.widthRequirement)!!) {
                        addNewSampleBean.widthRequirement = "包边"
                    }
                    strWidth = "门幅：" + addNewSampleBean.width + "cm(" + addNewSampleBean.widthRequirement + ") "
                    strWidthAll += strWidth
                }
            }


            var strWidthAndGrams = ""
            if (isNotNull(strWidthAll)) {
                strWidthAndGrams = strWidthAll
            }

            var strGramsAll = ""
            var strGram = ""

            if (isNotNull(addNewSampleBean.gramsShowType)) {//显示类型
                // Show type "1" with grams gives the per-square-metre form. Otherwise the
                // per-metre gram field is used, even when the type is "1" but grams is empty.
                if (addNewSampleBean.gramsShowType == "1" && isNotNull(addNewSampleBean.grams)) {
                    strGram = "克重：" + addNewSampleBean.grams + "g/m²"
                    strGramsAll += strGram
                } else {
                    if (isNotNull(addNewSampleBean.gram)) {
                        strGram = "克重：" + addNewSampleBean.gram + "g/m"
                        strGramsAll += strGram
                    }
                }
            } else {
                // With no show type, the per-square-metre value wins over the per-metre one.
                if (isNotNull(addNewSampleBean.grams)) {
                    strGram = "克重：" + addNewSampleBean.grams + "g/m²"
                    strGramsAll += strGram
                } else if (isNotNull(addNewSampleBean.gram)) {
                    strGram = "克重：" + addNewSampleBean.gram + "g/m"
                    strGramsAll += strGram
                }
            }

            // Weight is joined to the width text with a space, so a centimetre width and a weight
            // are separated by two spaces.
            if (strGramsAll.trim() != "") {
                strWidthAndGrams += " " + strGramsAll
            }

            if (strWidthAndGrams.trim() != "") {
                content += strWidthAndGrams + "\n"
            }

            // Codes "1" to "3" pick the fabric category label; any other code adds nothing.
            when (addNewSampleBean.materialType) {
                "1" -> content += "类别：坯布 "
                "2" -> content += "类别：半成品 "
                "3" -> content += "类别：成品 "
            }

            if (addNewSampleBean.kind == "1") {
                content += "分类：梭织"
            } else if (addNewSampleBean.kind == "2") {
                content += "分类：针织"
            }

            // The sample type is appended after a slash even when kind matched neither code.
            if (isNotNull(addNewSampleBean.sampleType)) {
                content += "/" + addNewSampleBean.sampleType
            }

            holder.tvContent.text = content

            if (isNotNull(addNewSampleBean.firstColorPrintImage)) {

                // The first colour image is a key combined with the KeyInterface prefix and
                // suffix; qiNiuAddress is loaded as a complete address. Both fall back to the
                // default image on error.
                Glide.with(context).load(KeyInterface.qiniuyun + addNewSampleBean.firstColorPrintImage + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            } else if (isNotNull(addNewSampleBean.qiNiuAddress)) {
                Glide.with(context).load(addNewSampleBean.qiNiuAddress).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            } else {
                Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
            }

            // The badge appears only when the sample has two or more images.
            if (addNewSampleBean.imageCount > 1) {
                holder.ivMuchPicture.visibility = View.VISIBLE
            } else {
                holder.ivMuchPicture.visibility = View.GONE
            }

            if (this.mOnItemClickLitener != null && holder.clickLayout != null) {

                holder.clickLayout.setOnClickListener {
                    // layoutPosition is read when the tap happens, not at bind time, so the
                    // callback gets the row's current position.
                    val pos = holder.layoutPosition
                    this.mOnItemClickLitener!!.onItemClick(holder.clickLayout, pos)
                }
            }

            if (isShowMore) {
                // Visible only when both the adapter flag and the user's sample-management right
                // are set.
                if (user.rightSampleManage!!) {
                    if (holder.ivMore != null) {
                        holder.ivMore.visibility = View.VISIBLE
                    }
                } else {
                    if (holder.ivMore != null) {
                        holder.ivMore.visibility = View.GONE
                    }
                }
            } else {
                if (holder.ivMore != null) {
                    holder.ivMore.visibility = View.GONE
                }
            }

            if (this.mOnItemClickMoreLitener != null && holder.ivMore != null) {
                holder.ivMore.setOnClickListener {
                    val pos = holder.layoutPosition
                    this.mOnItemClickMoreLitener!!.onItemClick(holder.ivMore, pos)
                }
            }

            //字段信息不全
            if (addNewSampleBean.whetherComplete == "0") {
                holder.tvMessageLost.visibility = View.VISIBLE
            } else {
                holder.tvMessageLost.visibility = View.GONE
            }

            //创建日期
            if (isNotNull(addNewSampleBean.createTime)) {
                holder.tvDate.text = DateUtil.TimeYMD(addNewSampleBean.createTime!!)
                holder.tvDate.visibility = View.VISIBLE
            } else {
                holder.tvDate.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return this.mList!!.size
    }

    /**
     * viewType is ignored, so every row is inflated from the same sample-room item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sample_room, parent, false)
        return MyViewHolder(view)

    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view)

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var ivImg = view.findViewById<ImageView>(R.id.ivImg)
        var ivMore = view.findViewById<ImageView>(R.id.ivMore)
        var tvMessageLost = view.findViewById<TextView>(R.id.tvMessageLost)
        var ivMuchPicture = view.findViewById<ImageView>(R.id.ivMuchPicture)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
    }
}
