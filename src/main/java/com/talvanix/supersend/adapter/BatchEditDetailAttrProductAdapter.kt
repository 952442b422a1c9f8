/*
 * Shows a list of product rows, each with a numbered heading, one attribute phrase and a
 * slash-joined vat list. Rows are read from the list in onBindViewHolder, and taps on a row's
 * click layout go to the one registered listener with the row's current position. The listener has
 * to be set before rows bind, because a row bound while it is null gets no click handler.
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
import com.talvanix.supersend.bean.BatchEditDetailAttrProductListBean
import com.talvanix.supersend.top.isNotNull

class BatchEditDetailAttrProductAdapter(c: Context, private val mList: List<BatchEditDetailAttrProductListBean>?) :
        RecyclerView.Adapter<BatchEditDetailAttrProductAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvProduct: TextView = view.findViewById(R.id.tvProduct)
        var tvVat: TextView = view.findViewById(R.id.tvVat)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (null == mList)
            return
        val bean: BatchEditDetailAttrProductListBean = mList[position]
        // Numbering starts at 1, so position 0 reads "产品1：".
        var tvProductStr = "产品" + (position + 1) + "："
        if (bean.productNo.isNotNull()) {
            tvProductStr += bean.productNo + " "
        }
        if (bean.productName.isNotNull()) {
            tvProductStr += bean.productName + " "
        }
        // Each later check replaces tv2 rather than adding to it, so the last match wins. The
        // order, from strongest, is addSoft with backgroundColor, then printNo, then colorNo, then
        // grey cloth. A bean with both colorNo and printNo shows only the print number.
        var tv2 = ""
        if (bean.greyClothNo.isNotNull()) {
            tv2 = bean.greyClothNo
        } else if (bean.greyCloth.isNotNull()) {
            tv2 = context.resources.getString(R.string.grayColor1)
        }
        if (bean.colorNo.isNotNull()) {
            tv2 = "色号：" + bean.colorNo
        }
        if (bean.printNo.isNotNull()) {
            tv2 = "花号：" + bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                tv2 = bean.backgroundColor + "/" + bean.printNo
            }
        }
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            // Only an addSoft of "1" gives the softened label; any other non-empty value gives the
            // unsoftened one.
            tv2 = "颜色：" + bean.backgroundColor + if (bean.addSoft == "1") " 加软" else " 未加软"
        }
        tvProductStr += tv2
        holder.tvProduct.text = tvProductStr
        var tvStr = ""
        // Each entry gets a trailing slash and the last one is cut off, so ["A","B"] becomes
        // "A/B/" and then "A/B". An empty or null list leaves the text empty.
        if (null != bean.vatList && bean.vatList.size > 0) {
            for (str in bean.vatList) {
                tvStr += "$str/"
            }
            if (tvStr.isNotEmpty()){
                tvStr = tvStr.substring(0, tvStr.length.minus(1))
            }
        }
        holder.tvVat.text = tvStr
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // layoutPosition is read when the click happens, so inserts or removals after
                    // binding do not pass on a stale index.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BatchEditDetailAttrProductAdapter.MyViewHolder {
        // Inflating with attachToRoot false applies the parent's layout params but leaves
        // attaching to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_batch_edit_detail_attr_product,
                parent, false)
        return MyViewHolder(view)
    }

}
