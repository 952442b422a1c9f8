/*
 * Binds a nullable list of product items to rows that show a product line and a colour line, and
 * reports row taps to an optional listener. onCreateViewHolder inflates the row layout,
 * MyViewHolder looks up its views once, and onBindViewHolder fills them from the bean at the given
 * position. setOnItemClickLitener only stores the listener and the tap handler is attached during
 * binding, so the listener must be set before rows are bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

class ReallyPurchaseSelectProductItemAdapter(c:Context, list: MutableList<ProductItemListBean>?) : RecyclerView.Adapter<ReallyPurchaseSelectProductItemAdapter.MyViewHolder>() {

    private val mList = list
    private val context = c
    private var mOnItemClickLitener: ReallyPurchaseSelectProductItemAdapter.OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: ReallyPurchaseSelectProductItemAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]

        // If both number and name are blank the line is emptied. Otherwise the label prefix is
        // kept, then the number with a trailing space and then the name are added: productNo A12
        // and productName Silk give the prefix followed by "A12 Silk".
        if (!bean.productName.isNotNull() && !bean.productNo.isNotNull()) {
            holder.tvProduct.text = ""
        } else {
            var productNameStr = "编号/品名："
            if (bean.productNo.isNotNull()) {
                productNameStr = "编号/品名：" + bean.productNo + " "
            }
            if (bean.productName.isNotNull()) {
                productNameStr += bean.productName
            }
            holder.tvProduct.text = productNameStr

        }

        // A non-blank colorPrintNo wins outright. Otherwise each later check below overwrites
        // colorStr, so precedence rises from the gray fields to colorNo, then printNo, and finally
        // addSoft together with backgroundColor.
        if (bean.colorPrintNo.isNotNull()){
            holder.tvColorStr.text = "颜色：" + bean.colorPrintNo
        }else{
            // If none of the fields below are set, the colour line is written as empty, which also
            // clears any text left on a recycled row.
            var colorStr = ""
            if (bean.grayNo.isNotNull()) {
                colorStr = bean.grayNo
            } else if (bean.grayColor.isNotNull()) {
                colorStr = context.resources.getString(R.string.grayColor1)
            }
            if (bean.colorNo.isNotNull()) {
                colorStr = "色号：" + bean.colorNo
            }
            // For example, colorNo 5 with printNo P3 and no background ends as the print label
            // plus P3, and the colour number is dropped. Adding backgroundColor Red instead gives
            // Red/P3.
            if (bean.printNo.isNotNull()) {
                colorStr = "花号：" + bean.printNo

                if (bean.backgroundColor.isNotNull()) {
                    colorStr = bean.backgroundColor + "/" + bean.printNo
                }
            }
            // This branch needs both fields non-blank. It replaces everything chosen above with
            // the colour label plus backgroundColor.
            if (bean.addSoft.isNotNull()&&bean.backgroundColor.isNotNull()) {
                colorStr = "颜色：" + bean.backgroundColor

                // Only the exact string 1 counts as softened. Any other non-blank value gets the
                // not-softened suffix.
                if (bean.addSoft == "1") {
                    colorStr += " 加软"
                } else {
                    colorStr += " 未加软"
                }
            }
            holder.tvColorStr.text = colorStr
        }

        // The listener is read when the row is bound. layoutPosition is read at tap time, so the
        // reported index follows later moves in the list rather than the bind position.
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val layoutPosition = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        var itemCount = 0
        if (mList != null) {
            itemCount = mList.size
        }
        return itemCount
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_really_purchase_select_item_product, parent,false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProduct = view.findViewById<TextView>(R.id.tvProduct)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvColorStr = view.findViewById<TextView>(R.id.tvColorStr)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
