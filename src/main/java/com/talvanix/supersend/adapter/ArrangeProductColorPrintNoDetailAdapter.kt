/*
 * Shows one row per PrintColorListBean. Each row has a label built from its grey cloth, colour,
 * print and softening fields. Under the label is a nested list of that bean's stockMoreList, shown
 * with ArrangeProductVatDetailAdapter. The selectable and printable flags are passed unchanged to
 * each nested adapter. Every bind creates a new layout manager and a new adapter for the nested
 * RecyclerView.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ArrangeTaskDetailBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class ArrangeProductColorPrintNoDetailAdapter(c: Context, list: List<ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean>?,
                                  private val selectable: Boolean,
                                  private val printable: Boolean) :
    RecyclerView.Adapter<ArrangeProductColorPrintNoDetailAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvColorPrintNo: TextView = view.findViewById(R.id.tvColorPrintNo) as TextView
        var rvVat: RecyclerView = view.findViewById(R.id.rvVat) as RecyclerView
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        // Marks this holder as not recyclable, so it is not handed to another row from the
        // RecyclerView's pool.
        holder.setIsRecyclable(false)
        val bean = mList!![position]
        // Each later check assigns text instead of appending, so the last rule that matches wins.
        // Example: colorNo "C3" and printNo "P9" with no backgroundColor give "花号：P9". Adding
        // backgroundColor "Red" and addSoft "1" gives "颜色：Red 加软".
        var text = ""
        if (bean.greyClothNo.isNotNull()) {
            text += bean.greyClothNo
        } else if (bean.greyCloth.isNotNull()) {
            text += context.resources.getString(R.string.grayColor1)
        }
        if (bean.colorNo.isNotNull()) {
            text = "色号：" + bean.colorNo
        }
        if (bean.printNo.isNotNull()) {
            text = "花号：" + bean.printNo
            // With a background colour set, the print label loses its prefix and becomes
            // "background/printNo".
            if (bean.backgroundColor.isNotNull()) {
                text = bean.backgroundColor + "/" + bean.printNo
            }
        }
        // Needs both fields to be set; a non-empty addSoft other than "1" gives the unsoftened
        // suffix.
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            text = "颜色："+bean.backgroundColor
            if (bean.addSoft == "1"){
                text += " 加软"
            }else{
                text += " 未加软"
            }
        }
        holder.tvColorPrintNo.text = text
        // Assigned on every bind, replacing any layout manager and adapter the holder had before.
        holder.rvVat.layoutManager = NoScrollLinearLayoutManager(context)
        // Passes the bean's own stockMoreList rather than a copy, so the nested rows work on the
        // same objects.
        holder.rvVat.adapter = ArrangeProductVatDetailAdapter(context,bean.stockMoreList,selectable,printable)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_arrange_product_color_print_no_detail, parent, false)
        return MyViewHolder(view)
    }
}
