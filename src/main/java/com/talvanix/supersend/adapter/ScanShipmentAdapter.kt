/*
 * Turns stock items into two text lines per row: a product line, and a spec line built from the
 * first volume entry plus the item's shipping billing figures. Row clicks are forwarded to an
 * optional listener with the row's current layout position. The click listener is checked at bind
 * time, so it must be set before rows are bound.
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
import com.talvanix.supersend.bean.ScanBean
import com.talvanix.supersend.top.isNotNull

/**
 * Shows one row per stock item, built only from the first entry of its volumeList. An empty
 * volumeList clears both texts.
 */
class ScanShipmentAdapter(
    c: Context, private val mList: List<ScanBean.ResultBean.MyStockMoreListBean>?
) : RecyclerView.Adapter<ScanShipmentAdapter.MyViewHolder>() {

    private val context = c

    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        val bean = mList[position]
        val volumeList = bean.volumeList
        if (volumeList.size > 0) {
            val volumeListBean = bean.volumeList[0]
            var colorNumber = ""
            // The label prefix is always shown, and the slash is added only when both number and
            // name exist. For example, productNo P1 and productName Silk give the prefix followed
            // by P1/Silk, while a name alone gives the prefix followed by Silk.
            var productNo = "编号/品名："
            if (isNotNull(volumeListBean.productNo)) {
                productNo = "编号/品名：" + volumeListBean.productNo
            }

            if (volumeListBean.productName.isNotNull()) {
                if (volumeListBean.productNo.isNotNull()) {
                    productNo += "/"
                }
                productNo += volumeListBean.productName
            }

            holder.tvProduct.text = productNo

            // Each later rule replaces what came before rather than adding to it, so the last
            // matching rule wins: grey cloth, then colorNo, then printNo (shown as
            // background/print when backgroundColor exists), then addSoft with backgroundColor.
            // Only the billing figures below append.
            if (volumeListBean.greyClothNo.isNotNull()) {
                colorNumber += volumeListBean.greyClothNo
            } else if (volumeListBean.greyCloth.isNotNull()) {
                colorNumber += context.resources.getString(R.string.grayColor1)
            }

            if (volumeListBean.colorNo.isNotNull()) {
                colorNumber = "色号：" + volumeListBean.colorNo
            }
            if (volumeListBean.printNo.isNotNull()) {
                colorNumber = "花号：" + volumeListBean.printNo
                if (volumeListBean.backgroundColor.isNotNull()) {
                    colorNumber = volumeListBean.backgroundColor + "/" + volumeListBean.printNo
                }
            }

            if (volumeListBean.addSoft.isNotNull() && volumeListBean.backgroundColor.isNotNull()) {
                colorNumber = "颜色：" + volumeListBean.backgroundColor
                // Only the value "1" counts as softened; any other non-null value gets the
                // not-softened tag.
                if (volumeListBean.addSoft == "1") {
                    colorNumber += " 加软"
                } else {
                    colorNumber += " 未加软"
                }
            }

            if (bean.shippingBillingKgMeter.isNotNull()) {
                colorNumber += " " + bean.shippingBillingKgMeter + bean.shippingBillingUnit + " "
            }

            // This branch also prepends a space. For example, colorNo A1, kg/meter 20, unit kg and
            // volume 3 give " 色号：A1 20kg 3匹".
            if (bean.shippingBillingVolume.isNotNull()) {
                colorNumber = " " + colorNumber + bean.shippingBillingVolume + "匹"
            }

            holder.tvColorNumber.text = colorNumber
        } else {
            // Both texts are cleared so a recycled row does not show the previous item's values.
            holder.tvProduct.text = ""
            holder.tvColorNumber.text = ""
        }

        //条目点击
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener { v ->
                //这里调回调接口，调用的地方是获取不到position的,这里要处理--把position处理好了，回调的地方就能收到了
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    /**
     * Inflates without attaching to parent, leaving the attachment to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        //实例化展示的view
        val v = LayoutInflater.from(this.context)
            .inflate(R.layout.item_rv_scan_shipment, parent, false)
        //实例化viewholder
        return MyViewHolder(v)
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)

        var tvProduct = view.findViewById<TextView>(R.id.tvProduct)
        var tvColorNumber = view.findViewById<TextView>(R.id.tvColorNumber)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
