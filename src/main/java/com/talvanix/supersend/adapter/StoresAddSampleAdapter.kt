/*
 * Turns a list of sample items into RecyclerView rows. onCreateViewHolder inflates one row layout
 * into a MyViewHolder, and onBindViewHolder fills it from the item at that position: a name line,
 * a multi-line detail text, a thumbnail, a flow of store-name tags and a date. The list and a user
 * record are fixed when the adapter is built. Taps on a row and taps on its store tags both go to
 * the one listener set through setOnItemClickLitener.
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
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StoreAddSampleListItemBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.WidthGramsUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.ArrayList

/**
 * 新增样衣列表adapter
 */
class StoresAddSampleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var footType = 0   //脚布局
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemClickMoreLitener: OnItemMoreClickLitener? = null
    private val context: Context
    /**
     * Kept by reference, so getItemCount and binding always read the caller's current list
     * contents.
     */
    private val mList: List<StoreAddSampleListItemBean>
    /**
     * Defaults to true; only the three-argument constructor changes it.
     */
    private var isShowMore = true//是否显示最右边更多图标
    private val normalType = 1     //普通布局
    /**
     * Read once from UserDbService when the adapter is created; the type allows null.
     */
    private val user: User7?
    constructor(context: Context, list: List<StoreAddSampleListItemBean>) {
        this.context = context
        mList = list
        user = UserDbService.getInstance(context).user
    }
    /**
     * Delegates to the two-argument constructor first, so the list and user are set before
     * isShowMore is overwritten.
     */
    constructor(context: Context, list: List<StoreAddSampleListItemBean>, isShowMore: Boolean) : this(context, list) {
        this.isShowMore = isShowMore
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    interface OnItemMoreClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    fun setOnItemClickMoreLitener(mOnItemClickMoreLitener: OnItemMoreClickLitener) {
        this.mOnItemClickMoreLitener = mOnItemClickMoreLitener
    }
    /**
     * Builds every text from the bean at the given position, then wires image, tags, click
     * handlers and date, so a recycled holder gets all its views reset here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // onCreateViewHolder only ever returns MyViewHolder, so every bound row takes this branch.
        if (holder is MyViewHolder) {
            holder.tvContent.apply {
                typeface =  MyApplication.getTypefaceBold()
            }
            holder.tvDate.apply {
                typeface =  MyApplication.getTypefaceBold()
            }
            holder.tvName.apply {
                typeface =  MyApplication.getTypefaceBold()
            }
            val bean = mList[position]
            //头部左侧第一行
            var name = ""
            // With productName "Twill" and productNo "A12" the name is "Twill(A12)"; with only the
            // number it is "(A12)".
            if (bean.productName.isNotNull()) {
                name = bean.productName
            }
            if (bean.productNo.isNotNull()) {
                name += "("+bean.productNo+")"
            }
            holder.tvName.text = name

            var content = ""
            // The detail text is built line by line; each finished line ends with a newline so the
            // next part starts below it.
            if (bean.ingredient.isNotNull()) {//成分
                content = "成分："+bean.ingredient + "\n"
            }
            var widthG = ""
            //幅宽
            val widthStrNew=WidthGramsUtils.getInstance().showWidthStr(bean.minWidthInch, bean.maxWidthInch, bean.width, bean.widthRequirement, bean.widthShowType)
            //克重
            val gramStrNew=WidthGramsUtils.getInstance().showGramStr(bean.gram, bean.grams, bean.width, bean.gramsShowType)
            // Width and gram parts join into one line, which is added only if something non-blank
            // remains after trimming.
            if (widthStrNew.isNotNull()) { //幅宽
                widthG = "门幅：" + widthStrNew
            }
            if (gramStrNew.isNotNull()) { //克重
                widthG += "克重：" + gramStrNew
            }
            if (widthG.trim()!="") {
                content += widthG + "\n"
            }
            if (bean.materialType.isNotNull()) {//类别
                // Codes "1" to "3" map to fixed labels, and any other value is shown as-is; the
                // trailing space keeps the kind text on the same line.
                when (bean.materialType) {
                    "1" -> content += "类别：坯布 "
                    "2" -> content += "类别：半成品 "
                    "3" -> content += "类别：成品 "
                    else -> content += "类别：" + bean.materialType + " "
                }
            }
            // Kind "2" with sampleType "A" gives "分类：针织/A"; a sampleType with no kind still adds
            // "/A".
            if (bean.kind == "1") {
                content += "分类：梭织"
            } else if (bean.kind == "2") {
                content += "分类：针织"
            } else if(bean.kind.isNotNull()) {
                content += "分类："+bean.kind
            }
            if (bean.sampleType.isNotNull()) {
                content += "/" + bean.sampleType
            }
            holder.tvContent.text = content

            // The URL is the image path between two KeyInterface parts; a failed load falls back
            // to the same default drawable used when there is no image.
            if (bean.firstColorPrintImage.isNotNull()) {
                Glide.with(context).load(KeyInterface.qiniuyun + bean.firstColorPrintImage + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivImg)
            } else {
                Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
            }
            // "A,B" becomes two tags, "A" and "B"; with no names the flow layout gets an empty
            // list.
            val storeList = if (bean.shopMainNameList.isNotNull()) {
                bean.shopMainNameList.split(",")
            } else {
                ArrayList<String>()
            }
            // A new TagAdapter is made on every bind so a recycled row shows only this item's
            // stores.
            holder.rvStore.adapter = object : TagAdapter<String>(storeList) {
                override fun getView(parent: FlowLayout, position: Int, s: String): View {
                    val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sample_store, holder.rvStore, false)
                    val et = view.findViewById<TextView>(R.id.tvContent)
                    et.text = storeList.get(position)
                    return view
                }
            }
            // A tag tap is reported as a tap on the whole row. The position is read from the
            // holder at tap time, and returning false leaves the tap otherwise unhandled.
            holder.rvStore.setOnTagClickListener { view, i, layout ->
                if (mOnItemClickLitener != null) {
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
                false
            }
            // The row handler is attached only if a listener exists at bind time, so a listener
            // set later reaches only rows bound after that.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener {
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            }
            // A value already in yyyy-MM-dd form is shown unchanged; other values go through
            // DateUtil.TimeYMD, and a missing date hides the view.
            if (bean.createTime.isNotNull()){
                if (DateUtil.checkFormat("yyyy-MM-dd",bean.createTime)){
                    holder.tvDate.text = bean.createTime
                }else{
                    holder.tvDate.text = DateUtil.TimeYMD(bean.createTime)
                }
                holder.tvDate.visibility = View.VISIBLE
            } else {
                holder.tvDate.visibility = View.GONE
            }
            // The more icon's selected state mirrors bean.isSelect, so changing it means updating
            // the bean and rebinding the row.
            holder.ivMore.isSelected = bean.isSelect
        }
    }
    override fun getItemCount(): Int {
        return mList.size
    }
    /**
     * viewType is ignored; every position uses the same row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_stores_add_sample, parent, false)
        return MyViewHolder(view)
    }
    /**
     * View lookups happen once per holder, when it is created, not on each bind.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var clickLayout  = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var ivImg = view.findViewById<RoundedImageView>(R.id.ivImg)
        var ivMore = view.findViewById<ImageView>(R.id.ivMore)
        var ivMuchPicture = view.findViewById<ImageView>(R.id.ivMuchPicture)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
        var rvStore = view.findViewById<TagFlowLayout>(R.id.rvStore)

    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

}
