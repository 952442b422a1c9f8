/*
 * Shows a leading add cell followed by one cell per ProductItemListBean, each with a Glide-loaded
 * picture and a caption chosen by materialType. getItemCount adds one for the add cell, and
 * getItemViewType gives position 0 the add layout. onBindViewHolder therefore shifts every other
 * position back into the list, in reverse order when deleteAble is set. setMaterialType swaps the
 * caption rule and redraws all cells, while a click listener set before binding reports taps with
 * the photo view and the adapter position.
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

class SelectProductColorStrAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private var context: Context?
    private var mOnItemClickLitener: SelectProductColorStrAdapter.OnItemClickLitener? = null
    private var mOnItemDeleteListener: SelectProductColorStrAdapter.OnItemDeleteListener? = null
    /**
     * Held as passed, so changes the caller makes to the same list show after a notify call.
     */
    private var mList : List<ProductItemListBean>
    //状态
    private var materialType : String? = null
    //状态
    private var addType = 0
    /**
     * View type ids: addType marks position 0 and normalType every other position.
     */
    private var normalType = 1
    //是否带删除键
    private var deleteAble = false

    /**
     * deleteAble stays false here, so items appear in list order.
     */
    constructor(context: Context, list: MutableList<ProductItemListBean>, materialType: String?) {
        this.context = context
        this.materialType = materialType
        this.mList = list
    }

    constructor(context: Context, list: MutableList<ProductItemListBean>, materialType: String?, deleteAble: Boolean) {
        this.context = context
        this.mList = list
        this.materialType = materialType
        this.deleteAble = deleteAble
    }

    fun setOnItemClickLitener(onItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener
    }

    fun setOnItemDeleteListener(onItemDeleteListener: SelectProductColorStrAdapter.OnItemDeleteListener) {
        mOnItemDeleteListener = onItemDeleteListener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // Bound holders are not reused for other rows; the caption branches below leave the text
        // untouched when no field matches.
        holder.setIsRecyclable(false)
        if (holder is MyViewHolder) {
            // Position 0 is the add cell, so position 1 maps to index 0.
            var newPos = position - 1
            if (deleteAble) {
                // Reversed mapping: with 3 items, position 1 maps to index 2 and position 3 to
                // index 0, so the last item shows first.
                newPos = this.mList.size - position
            }
            val bean = mList[newPos]
            // The picture address is KeyInterface.qiniuyun, then the image field, then
            // KeyInterface.suolue; without an image a default drawable is shown.
            if (isNotNull(bean.image)) {
                Glide.with(context!!).load(KeyInterface.qiniuyun + mList[newPos].image + KeyInterface.suolue).into(holder.ivPhoto)
            } else {
                Glide.with(context!!).load(R.drawable.img_default_no_img3).into(holder.ivPhoto)
            }

            // Any materialType other than "1", "2" or "3", null included, sets no caption.
            when(materialType){
                "1" -> {
                    //面料 灰布颜色/面料 灰布色号
                    if (isNotNull(bean.grayColor)){
                        // grayColor is checked before greyCloth; the matching number is appended
                        // to the label, or a string resource is used otherwise.
                        if (isNotNull(bean.grayNo)) {
                            holder.tv!!.text = "麻灰/色号：" + bean.grayNo
                        }else{
                            holder.tv!!.text = context!!.resources.getString(R.string.grayColor1)
                        }
                    }else if (isNotNull(bean.greyCloth)){
                        if (isNotNull(bean.greyClothNo)) {
                            holder.tv!!.text = "麻灰/色号：" + bean.greyClothNo
                        }else{
                            holder.tv!!.text = context!!.resources.getString(R.string.grayColor1)
                        }
                    }
                }
                "2" -> {
                    if (materialType == "2"){//成品
                        //颜色 (加软)
                        if (isNotNull(bean.backgroundColor)){
                            var addStr = ""
                            // The suffix is one label when addSoft is "1", the other for any other
                            // value passing isNotNull, and nothing otherwise.
                            if (isNotNull(bean.addSoft)) {
                                addStr = if (bean.addSoft == "1") "加软" else "未加软"
                            }
                            holder.tv!!.text = "颜色：" + bean.backgroundColor + addStr
                        }
                    }
                }
                "3" -> {
                    //辅料 色号 底色/花号
                    if (isNotNull(bean.colorNo)){
                        holder.tv!!.text = "色号：" + bean.colorNo
                    }
                    // This is checked after colorNo and overwrites it, so when both are set only
                    // the print number, with the background colour if present, is shown.
                    if (isNotNull(bean.printNo)) {
                        if (isNotNull(bean.backgroundColor)){
                            holder.tv!!.text = "底色：" + bean.backgroundColor + "\n" + "花号：" + bean.printNo
                        }else{
                            holder.tv!!.text = "花号：" + bean.printNo
                        }
                    }

                }
            }

            mOnItemClickLitener?.let {
                // layoutPosition counts the add cell, so the first item reports 1, and with
                // deleteAble the reported value runs opposite to the list index.
                holder.clickLayout?.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivPhoto!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        if (mList == null) {
            return 0
        } else {
            // One extra for the add cell, so an empty list still shows it.
            return mList.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) addType else normalType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than normalType gets the add layout.
        if (viewType == normalType) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_product_color_str, parent, false)
            return SelectProductColorStrAdapter.MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_product_color_str_add, parent, false)
            return SelectProductColorStrAdapter.AddHolder(view)
        }
    }

    /**
     * Redraws every cell so captions follow the new type at once.
     */
    fun setMaterialType(materialType : String) {
        this.materialType = materialType
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivPhoto: ImageView?=null
        var clickLayout: RelativeLayout?=null
        var tv : TextView ?=null

        init {
            ivPhoto = view.findViewById(R.id.ivPhoto)
            clickLayout = view.findViewById(R.id.item_click_layout)
            tv = view.findViewById(R.id.tv_tech)
        }

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemCLick(view: View, position: Int)
    }

    /**
     * Holds no view references; onBindViewHolder skips it because it is not a MyViewHolder.
     */
    class AddHolder(view: View) : RecyclerView.ViewHolder(view)

}
