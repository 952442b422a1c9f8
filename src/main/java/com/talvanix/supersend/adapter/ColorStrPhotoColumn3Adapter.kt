/*
 * Binds a list of ProductItemListBean records into photo rows, each with a Glide thumbnail and a
 * caption whose wording depends on the current materialType. deleteAble, set by the four-argument
 * constructor, makes the rows show the list from last to first. setMaterialType switches the
 * caption rule and rebinds every row. A click listener registered before binding receives taps on
 * a row's click layout.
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

class ColorStrPhotoColumn3Adapter : RecyclerView.Adapter<ColorStrPhotoColumn3Adapter.MyViewHolder> {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    /**
     * When true, onBindViewHolder maps each row to the mirrored list index, so the last list item
     * appears at the top.
     */
    private var deleteAble = false
    private val mContext: Context
    private val mList: MutableList<ProductItemListBean>
    /**
     * Chooses the caption branch in onBindViewHolder. Only "1", "2" and "3" have branches, and
     * null or any other value never writes the caption.
     */
    private var materialType: String? = null

    constructor(c: Context, list: MutableList<ProductItemListBean>, type: String?) {
        mContext = c
        mList = list
        this.materialType = type
    }

    constructor(c: Context, list: MutableList<ProductItemListBean>, type: String?, b: Boolean) : this(c, list, type) {
        deleteAble = b
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemCLick(view: View, position: Int)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var position = position
        if (mList == null) return
        // Asks RecyclerView not to put this holder into its recycled pool for reuse by other rows.
        holder.setIsRecyclable(false)
        // 可删除时倒序显示
        if (deleteAble) {
            // Example: with 3 items, rows 0, 1 and 2 read list indices 2, 1 and 0.
            position = mList.size - 1 - position
        }
        if (isNotNull(mList[position].image)) {
            // The image field is wrapped with a prefix and a suffix from KeyInterface to form the
            // load address. An empty image falls back to a bundled drawable.
            Glide.with(mContext).load(KeyInterface.qiniuyun + mList[position].image
                    + KeyInterface.suolue).into(holder.ivPhoto)
        } else {//没有原图地址
            Glide.with(mContext).load(R.drawable.img_default_no_img3)
                    .into(holder.ivPhoto)
        }
        val bean = mList[position]
        if (this.materialType != null) {
            when (this.materialType) {
                "1" -> if (isNotNull(bean.grayColor)) {
                    if (isNotNull(bean.grayNo)) {
                        holder.tv.text = "麻灰/色号：${bean.grayNo}"
                    } else {
                        holder.tv.text = mContext.resources.getString(R.string.grayColor1)
                    }
                } else if (isNotNull(bean.greyCloth)) {
                    if (isNotNull(bean.greyClothNo)) {
                        holder.tv.text = "麻灰/色号：${bean.greyClothNo}"
                    } else {
                        holder.tv.text = mContext.resources.getString(R.string.grayColor1)
                    }
                }
                "2" -> if (isNotNull(bean.backgroundColor)) {
                    // The suffix is 加软 only when addSoft is exactly "1", 未加软 for any other
                    // non-empty value, and empty when addSoft is empty.
                    val s = if (isNotNull(bean.addSoft)) {
                        if (bean.addSoft == "1") "加软"
                        else "未加软"
                    } else ""
                    holder.tv.text = "颜色：${bean.backgroundColor}$s"
                }
                "3" ->{
                    if(isNotNull(bean.colorNo)){
                        holder.tv.text = "色号：${bean.colorNo}"
                    }

                    // A print number overwrites the color-number caption set above, so when both
                    // are present only the print details show. The background color becomes a
                    // first line when it is set.
                    if (isNotNull(bean.printNo)){
                        if (isNotNull(bean.backgroundColor)){
                            holder.tv.text = "底色：${bean.backgroundColor}\n花号：${bean.printNo}"
                        }else{
                            holder.tv.text = "花号：${bean.printNo}"
                        }
                    }
                }
            }
        }
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener {
                // layoutPosition is the row as shown on screen, not the reversed list index used
                // above when deleteAble is true.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivPhoto!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val mHolder = MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rv_colorstr_photo_column_3, viewGroup, false))
        return mHolder
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tv = view.findViewById<TextView>(R.id.tv_tech)
    }

    fun setMaterialType(type: String) {
        this.materialType = type
        // Rebinds every row so all captions follow the new rule.
        notifyDataSetChanged()
    }
}
