/*
 * Shows selectable product items with a Glide thumbnail, a label chosen by materialType and a
 * selection indicator taken from each bean. setMaterialType swaps the type and rebinds every row,
 * since each label depends on it. A tap on a row's click layout is passed to the listener with the
 * row's position at that moment. Selection state is only read here, so callers change isSelected
 * and then notify the adapter.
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
 * materialType can be null, which leaves every label unset. It is replaced only through
 * setMaterialType.
 */
class BatchPrintSampleSelectColorAdapter(c: Context, private val mList: List<ProductItemListBean>,
                                         private var materialType: String?) :
        RecyclerView.Adapter<BatchPrintSampleSelectColorAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemCLick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var ivPhoto: ImageView = view.findViewById(R.id.ivPhoto)
        var tv: TextView = view.findViewById(R.id.tv_tech)
        var ivSelect: ImageView = view.findViewById(R.id.ivSelect)
    }

    override fun onBindViewHolder(holder: MyViewHolder, p: Int) {
        if (null == mList) {
            return
        }
        // tv.text is written only when a branch below matches, so a reused holder could keep
        // another row's label; turning off recycling avoids that.
        holder.setIsRecyclable(false)//设置itemView不进行复用
        if (mList[p].image.isNotNull()) {
            // The image path is wrapped with two KeyInterface constants to form the load address.
            // Items without an image get a bundled placeholder drawable.
            Glide.with(context).load(KeyInterface.qiniuyun + mList[p].image + KeyInterface.suolue).into(holder.ivPhoto)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivPhoto)
        }
        val bean: ProductItemListBean = mList[p]
        if (null != materialType) {
            when (materialType) {
                "1" -> {
                    // Type "1" shows nothing unless grayColor is set. It shows grayNo when present
                    // and otherwise a resource string.
                    if (bean.grayColor.isNotNull()) {
                        if (bean.grayNo.isNotNull()) {
                            holder.tv.text = "麻灰/色号：" + bean.grayNo
                        } else {
                            holder.tv.text = context.resources.getString(R.string.grayColor1)
                        }
                    }
                }
                "2" -> {
                    // addStr is joined with no separator, so a backgroundColor X with addSoft "1"
                    // shows X directly followed by the softened label. An empty addSoft adds
                    // nothing.
                    if (bean.backgroundColor.isNotNull()) {
                        var addStr = ""
                        if (bean.addSoft.isNotNull()) {
                            addStr = if (bean.addSoft == "1") "加软" else "未加软"
                        }
                        holder.tv.text = "颜色：" + bean.backgroundColor + addStr
                    }
                }
                "3" -> {
                    // printNo replaces colorNo when both are set. If backgroundColor is also
                    // present, background and print number are shown on two lines.
                    if (bean.colorNo.isNotNull()) {
                        holder.tv.text = "色号：" + bean.colorNo
                    }
                    if (bean.printNo.isNotNull()) {
                        if (bean.backgroundColor.isNotNull()) {
                            holder.tv.text = "底色：" + bean.backgroundColor + "\n花号：" +
                                    bean.printNo
                        } else {
                            holder.tv.text = "花号：" + bean.printNo
                        }
                    }
                }
            }
        }
        // The adapter never changes isSelected, so the indicator moves only after the caller
        // updates the bean and notifies.
        holder.ivSelect.isSelected = mList[p].isSelected
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val position = holder.layoutPosition
                    // ivPhoto is passed as the view even though the tap is on clickLayout.
                    mOnItemClickLitener!!.onItemClick(holder.ivPhoto, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BatchPrintSampleSelectColorAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_batch_print_sample_select_color,
                parent, false)
        return MyViewHolder(view)
    }

    fun setMaterialType(type: String) {
        // notifyDataSetChanged rebinds every row, since each label depends on the type.
        materialType = type
        notifyDataSetChanged()
    }
}
