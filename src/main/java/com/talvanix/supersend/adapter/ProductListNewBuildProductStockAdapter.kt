/*
 * Shows planned product stock lines in a RecyclerView, each with a name, a thumbnail, a colour
 * description, the fabric kind and the planned quantity, optionally in reverse list order.
 * onBindViewHolder reads one bean per row, loads its image through Glide, and shows or hides the
 * edit and delete buttons depending on editable. The two listener interfaces receive taps on those
 * buttons and get the tapped row's layout position.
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
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.ColorPrintNoUtils
import com.talvanix.supersend.utils.StringUtil

class ProductListNewBuildProductStockAdapter @JvmOverloads constructor(private val context: Context, private val mList: List<ProductItemListBean>, private var editable: Boolean = true, private var hostType: String = "1", private var isReverse: Boolean = false) :
        RecyclerView.Adapter<ProductListNewBuildProductStockAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    /**
     * setPriceUnit keeps these two fields in step by deriving priceUnitStr from priceUnit through
     * getPriceUnitStr.
     */
    private var priceUnit: String = "人民币"
    private var priceUnitStr: String = "元"

    fun setPriceUnit(priceUnit: String) {
        this.priceUnit = priceUnit
        this.priceUnitStr = getPriceUnitStr(priceUnit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_product_list_new_build_product_stock, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // With isReverse set and 4 items, position 0 reads index 3 and position 3 reads index 0.
        val nowPosition = if (isReverse) (mList.size - 1 - position) else position
        val bean = mList[nowPosition]
        var content = ""
        // productNo and productName are joined with "/" only when both are set. If only one is
        // set, it is shown alone with no slash.
        if (isNotNull(bean.productNo)) content = bean.productNo
        if (isNotNull(bean.productName)) {
            if (content != "") content += "/"
            content += bean.productName
        }
        holder.tvName.text = content
        if (isNotNull(bean.image)) {
            // The image URL is the stored image key with KeyInterface.qiniuyun before it and
            // KeyInterface.suolue after it. Rows without an image load a bundled placeholder, so a
            // reused view does not keep the previous row's picture.
            Glide.with(context).load(KeyInterface.qiniuyun + bean.image + KeyInterface.suolue).into(holder.iv)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.iv)
        }
        var content2 = ""
        val colorDescribe = ColorPrintNoUtils.instance.getColorStr(bean.grayNo, bean.grayColor, bean.colorNo, bean.printNo, bean.backgroundColor, bean.addSoft, bean.materialType)
        if (colorDescribe != "") content2 += colorDescribe + "\n"
        // Kind "2" is shown as knitted, and any other non-empty value is shown as woven.
        if (isNotNull(bean.kind)) {
            if (bean.kind == "2") content2 += "布种：针织\n"
            else content2 += "布种：梭织\n"
        }
        // planNum is only written into the text when kgMeter is set, so a volume without a kgMeter
        // shows no quantity line.
        var planNum = "计划数量："
        if (isNotNull(bean.volume)) planNum = "计划数量：" + bean.volume + "匹 "
        if (isNotNull(bean.kgMeter)) {
            val kgNum: Double
            // Shrinkage is treated as a fraction. For example, kgMeter 100 with shrinkage 0.05
            // gives 100 × 0.95 = 95.0. A missing or non-numeric shrinkage leaves kgMeter as it is.
            // The result is a Double, so it always prints with a decimal part.
            kgNum = if (isNotNull(bean.shrinkage) && StringUtil.isNumber(bean.shrinkage)) {
                bean.kgMeter.toDouble() * (1 - bean.shrinkage.toDouble())
            } else {
                bean.kgMeter.toDouble()
            }
            content2 += planNum + kgNum + bean.unit + "  "
        }

        holder.tvContent.text = content2

        if (editable) {
            holder.tvEdit.visibility = View.VISIBLE
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvEdit.visibility = View.GONE
            holder.tvDelete.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            if (holder.tvEdit != null) {
                holder.tvEdit.setOnClickListener { view ->
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvEdit, position)
                }
            }
        }
        // Like the edit listener, this one must be set before rows are bound to take effect on
        // them. The adapter only reports the tap and leaves removing the item to the listener.
        if (mOnItemDeleteListener != null) {
            if (holder.tvDelete != null) {
                holder.tvDelete.setOnClickListener { view ->
                    val position = holder.layoutPosition
                    mOnItemDeleteListener!!.onItemClick(holder.tvDelete, position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
        var tvName: TextView = view.findViewById(R.id.tvName)
        var tvContent: TextView = view.findViewById(R.id.tvContent)
        var iv: ImageView = view.findViewById(R.id.iv)
        var tvEdit: TextView = view.findViewById(R.id.tvEdit)
        var tvDelete: TextView = view.findViewById(R.id.tvDelete)
        var tvMaterialNo: TextView = view.findViewById(R.id.tvMaterialNo)
    }
}
