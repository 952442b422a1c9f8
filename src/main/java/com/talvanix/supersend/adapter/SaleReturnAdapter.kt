/*
 * A RecyclerView adapter that shows product line items, each with a name, a thumbnail loaded by
 * Glide and a text block whose lines depend on hostType ("1", "2" or "3"). The adapter keeps the
 * caller's list by reference, so a deletion made here also changes that list. When editable is
 * true, a long press asks for confirmation and then removes the row. Taps on tvEdit go to the
 * listener registered through setOnItemClickLitener.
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
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

/**
 * The primary constructor leaves editable as true and hostType as "1". The other constructors
 * override those defaults.
 */
class SaleReturnAdapter(
    c: Context,
    list: MutableList<ProductItemListBean>
) : RecyclerView.Adapter<SaleReturnAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    val context: Context = c
    val mList: MutableList<ProductItemListBean> = list
    private var editable: Boolean = true
    /**
     * Only "1", "2" and "3" build any text. Any other value leaves tvContent empty.
     */
    private var hostType: String = "1"

    /**
     * This constructor sets editable only, so hostType stays "1".
     */
    constructor(c: Context, list: MutableList<ProductItemListBean>, editable: Boolean) : this(c, list) {
        this.editable = editable
    }

    constructor(
        c: Context,
        list: MutableList<ProductItemListBean>,
        editable: Boolean,
        hostType: String
    ) : this(c, list) {
        this.editable = editable
        this.hostType = hostType
    }

    /**
     * The listener is checked at bind time, so rows bound before this call get no tvEdit click
     * handler until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: SaleReturnAdapter.MyViewHolder, position: Int) {
        if (null == mList) {
            return
        }
        val bean: ProductItemListBean = mList[position]
        if (bean.productName.isNotNull()) {
            holder.tvName.setText(bean.productName)
        } else {
            holder.tvName.setText("")
        }
        // The image URL is the KeyInterface.qiniuyun prefix, then bean.image, then the
        // KeyInterface.suolue suffix. Clearing the view when there is no image stops a recycled
        // row from showing the previous item's picture.
        if (bean.image.isNotNull()) {
            Glide.with(context)
                .load(KeyInterface.qiniuyun + bean.image + KeyInterface.suolue)
                .into(holder.iv)
        } else {
            Glide.with(context).clear(holder.iv)
        }
        // Each later match overwrites content, so the last one wins. The order of priority is
        // addSoft with backgroundColor, then grayNo, then printNo, then colorNo. For example, with
        // both colorNo and grayNo set, only the grayNo line is shown.
        var content = ""
        if (hostType == "1") {
            if (bean.colorNo.isNotNull()) {
                content = "色号：" + bean.colorNo
            }
            if (bean.printNo.isNotNull()) {
                content = "花号：" + bean.printNo
                if (bean.backgroundColor.isNotNull()) {
                    content = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                }
            }
            if (bean.grayNo.isNotNull()) {
                content = "麻灰/色号" + bean.grayNo
            }
            if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
                content = "颜色：" + bean.backgroundColor
                if (bean.addSoft == "1") {
                    content += " 加软"
                } else {
                    content += " 未加软"
                }
            }
            // The newline is added even when no attribute matched, so the block can start with an
            // empty line.
            content += "\n"
            if (bean.kgMeter.isNotNull()) {
                content += "数量：" + bean.kgMeter + bean.unit + " "
            }
            if (bean.unitPrice.isNotNull()) {
                var bunit = ""
                if (bean.unit.isNotNull()) {
                    bunit = bean.unit
                }
                content += (if ("1" == bean.whetherIncludeTax) "含税" else "不含税") + "单价：" + bean.unitPrice + "元/" + bunit
            }
            content += "\n"
            if (bean.kgMeter.isNotNull() && bean.unitPrice.isNotNull()) {
                val amount = bean.kgMeter.toDouble() * bean.unitPrice.toDouble()
                // Only type "1" passes the amount through StringUtil.addComma. Types "2" and "3"
                // print the raw Double.
                content += "金额：" + StringUtil.addComma(amount.toString()) + "元"
            }
        }
        // Type "2" replaces the colour lines with a single material property line. The quantity,
        // price and amount lines are the same as type "1".
        if (hostType == "2") {
            if (bean.materialProperty.isNotNull()) {
                content = "原料属性：" + bean.materialProperty
            }
            content += "\n"
            if (bean.kgMeter.isNotNull()) {
                content += "数量：" + bean.kgMeter + bean.unit + " "
            }
            if (bean.unitPrice.isNotNull()) {
                var bunit = ""
                if (bean.unit.isNotNull()) {
                    bunit = bean.unit
                }
                content += (if ("1" == bean.whetherIncludeTax) "含税" else "不含税") + "单价：" + bean.unitPrice + "元/" + bunit
            }
            content += "\n"
            if (bean.kgMeter.isNotNull() && bean.unitPrice.isNotNull()) {
                val amount = bean.kgMeter.toDouble() * bean.unitPrice.toDouble()
                content += "金额：" + amount + "元"
            }
        }
        // Type "3" uses the same colour priority as type "1". It puts process technology and
        // quantity on the second line, and unit price and amount on the third.
        if (hostType == "3") {
            if (bean.colorNo.isNotNull()) {
                content = "色号：" + bean.colorNo
            }
            if (bean.printNo.isNotNull()) {
                content = "花号：" + bean.printNo
                if (bean.backgroundColor.isNotNull()) {
                    content = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                }
            }
            if (bean.grayNo.isNotNull()) {
                content = "麻灰/色号" + bean.grayNo
            }
            if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
                content = "颜色：" + bean.backgroundColor
                if (bean.addSoft == "1") {
                    content += " 加软"
                } else {
                    content += " 未加软"
                }
            }
            content += "\n"
            if (bean.processTechnology.isNotNull()) {
                content += "加工工艺" + bean.processTechnology
            }
            if (bean.kgMeter.isNotNull()) {
                content += "  加工数量：" + bean.kgMeter + bean.unit + " "
            }
            content += "\n"
            if (bean.unitPrice.isNotNull()) {
                content += "加工" + (if ("1" == bean.whetherIncludeTax) "含税" else "不含税") + "单价：" + bean.unitPrice + "元/" + bean.unit
            }
            if (bean.kgMeter.isNotNull() && bean.unitPrice.isNotNull()) {
                val amount = bean.kgMeter.toDouble() * bean.unitPrice.toDouble()
                content += "  金额：" + amount + "元"
            }
        }
        holder.tvContent.setText(content)

        if (editable) {
            holder.tvEdit.visibility = View.VISIBLE
            // The lambda captures the position this row had when it was bound.
            // notifyDataSetChanged after a removal rebinds every row, so each row gets a fresh
            // position.
            holder.clickLayout.setOnLongClickListener {
                DialogModel(context).showCommonDialog("是否确认删除", object : CommonDialogInterface {
                    override fun confirm() {
                        mList.removeAt(position)
                        notifyDataSetChanged()
                    }
                })
                return@setOnLongClickListener true
            }
        } else {
            holder.tvEdit.visibility = View.GONE
            // Clearing the listener makes sure a recycled holder cannot delete rows in read-only
            // mode.
            holder.clickLayout.setOnLongClickListener(null)
        }
        //点击
        if (mOnItemClickLitener != null) {
            // layoutPosition is read when the tap happens, not at bind time, so the listener gets
            // the row's current position.
            holder.tvEdit?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvEdit!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SaleReturnAdapter.MyViewHolder {
        // attachToRoot is false because the RecyclerView adds the inflated view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sale_return, parent, false)
        return MyViewHolder(view)
    }

    /**
     * The holder looks up the row's views once, when it is created, and onBindViewHolder reuses
     * them.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var iv = view.findViewById<ImageView>(R.id.iv)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
    }

    /**
     * This callback receives the tapped tvEdit view and its layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
