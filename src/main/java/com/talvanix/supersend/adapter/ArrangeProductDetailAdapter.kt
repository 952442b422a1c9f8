/*
 * Renders one row per product of an arrange-task detail, each showing a product label and a nested
 * list of that product's print colours. onBindViewHolder builds the label from productNo and
 * productName. It then gives the row's inner RecyclerView a NoScrollLinearLayoutManager and an
 * ArrangeProductColorPrintNoDetailAdapter over bean.printColorList. The selectable and printable
 * flags are not read here; they are passed unchanged to that nested adapter. A null list gives
 * zero rows.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ArrangeTaskDetailBean.ResultBean.ProductListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * selectable and printable are only forwarded to each nested
 * ArrangeProductColorPrintNoDetailAdapter, so every colour row under this product shares the same
 * two flags.
 */
class ArrangeProductDetailAdapter(c: Context, list: List<ProductListBean>?, private val selectable: Boolean, private val printable: Boolean) : RecyclerView.Adapter<ArrangeProductDetailAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<ProductListBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // Marks the holder as not recyclable, so RecyclerView keeps it rather than reusing it for
        // another position along with its nested list.
        holder.setIsRecyclable(false)
        val bean: ProductListBean = mList!!.get(position)
        // The label always starts with the prefix. For example, productNo "A1" and productName
        // "Cotton" give "产品1：A1/Cotton". Name alone gives "产品1：Cotton", and neither gives just
        // "产品1：".
        var mStr: String = "产品1："
        if (bean.productNo.isNotNull()) {
            mStr = "产品1：${bean.productNo}"
        }
        if (bean.productName.isNotNull()) {
            if (bean.productNo.isNotNull()) {
                mStr = "$mStr/"
            }
            mStr = "$mStr${bean.productName}"
        }
        holder.tvProductNameNo.text = mStr
        // A new layout manager and a new nested adapter are created on every bind, so the inner
        // list always reflects the current bean.printColorList.
        holder.rvProductColorPrintNo.layoutManager = NoScrollLinearLayoutManager(context)
        holder.rvProductColorPrintNo.adapter = ArrangeProductColorPrintNoDetailAdapter(context, bean.printColorList, selectable, printable)
    }

    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_arrange_product_detail, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProductNameNo: TextView = view.findViewById(R.id.tvProductNameNo)
        var rvProductColorPrintNo: RecyclerView = view.findViewById(R.id.rvProductColorPrintNo)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
