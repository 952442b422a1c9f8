/*
 * Binds a nullable list of ProductItemListBean to rows, each showing a number/name line, one
 * derived color line and a horizontal inner list of tag strings. onCreateViewHolder inflates the
 * row and MyViewHolder looks up its views once, then onBindViewHolder fills them for each
 * position. All rows share the mutable itemList, which each bind clears and refills before handing
 * a copy to that row's inner adapter. A click listener is attached to a row only if one was set
 * before that row is bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

/**
 * A null mList makes getItemCount return 0, so onBindViewHolder is not called for any position.
 */
class SelectSaleContractProductAdapter(private val context: Context, private val mList: List<ProductItemListBean>?) : RecyclerView.Adapter<SelectSaleContractProductAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * One list is shared by every row. Each bind clears it first and then refills it before
     * passing a copy of it to that row's inner adapter.
     */
    private var itemList: MutableList<String> = mutableListOf()

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        // 显示 编号/品名
        if (isNotNull(bean.productName) || isNotNull(bean.productNo)) {
            holder.tvProductNameNo.text = "编号/品名："+bean.productNo+"/"+bean.productName
        } else {
            holder.tvProductNameNo.text = ""
        }
        // Later checks overwrite earlier ones: with colorNo "A1" and printNo "P2" the text ends as
        // the print-number form with P2, and a non-empty grayNo replaces both.
        var colorStr = ""
        if(isNotNull(bean.colorNo)) colorStr = "色号："+bean.colorNo
        //花号
        if(isNotNull(bean.printNo)) {
            colorStr = "花号："+bean.printNo
            if(isNotNull(bean.backgroundColor)) colorStr = "底色/花号："+bean.backgroundColor+"/"+bean.printNo
        }
        if(isNotNull(bean.grayNo)) {//麻灰
            colorStr = "麻灰/色号"+bean.grayNo
        } else if(isNotNull(bean.grayColor)) {
            colorStr = context.resources.getString(R.string.grayColor1)
        }

        // 加软信息会覆盖前面的颜色文字
        if(isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            // With addSoft "1" and backgroundColor "Red" this gives the color label, Red and the
            // soft suffix; any other addSoft value gives the not-soft suffix.
            colorStr = "颜色："+bean.backgroundColor
            if(bean.addSoft == "1") {
                colorStr += " 加软"
            } else {
                colorStr += " 未加软"
            }
        }

        holder.tvColorStr.text = colorStr
        // Visibility is set in both branches because a recycled holder may still be hidden from an
        // earlier row.
        if (colorStr == "") {
            holder.colorStrLayout.visibility= View.GONE
        } else {
            holder.colorStrLayout.visibility= View.VISIBLE
        }

        //展示 "材料类型"   "品级"    "坯布/布种"；
        itemList.clear()//切记刷新状态
        var pType = ""//布种
        var typeName = ""//材料类型
        // An unmatched materialType leaves typeName and pType empty, so neither tag is added.
        when(bean.materialType) {
            "1" -> {
                typeName = "坯布"
                pType = bean.grayColor?:""
            }
            "2" -> {
                typeName = "半成品"
                pType = "净色"//半成品都是净色
            }
            "3" -> {
                typeName = "成品"
                // Any clothKind other than "1", null included, yields the printed label.
                pType = if(bean.clothKind == "1") "净色" else "印花"
            }
        }
        if(isNotNull(typeName)) itemList.add(typeName)
        var level = when(bean.level) {
            "1" -> "一等品"
            "2" -> "二等品"
            "3" -> "次品"
            else -> ""
        }
        if(isNotNull(level)) itemList.add(level)
        if(isNotNull(bean.kind)) {
            // Any kind other than "1" counts as knitted. Tags keep the order type, grade, kind,
            // cloth, e.g. materialType "2", level "1", kind "1" gives four tags.
            if (bean.kind == "1") itemList.add("梭织") else itemList.add("针织")
        }
        if(isNotNull(pType)) itemList.add(pType)
        // Each bind builds a new layout manager and inner adapter for the row.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.itemRecyclerView?.layoutManager = linearLayoutManager
        // The copy keeps this row's tags intact when the next bind clears the shared itemList.
        val adapter = ShipmentSelectProductItemAdapter(context, itemList.toMutableList())
        holder.itemRecyclerView?.adapter = adapter
        holder.itemRecyclerView.visibility = View.VISIBLE
        //点击
        if (mOnItemClickLitener != null) {
            // getLayoutPosition is read when the click happens, not when the row was bound.
            holder.clickLayout?.setOnClickListener { mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.getLayoutPosition()) }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_sale_contract_product, parent, false)
        return MyViewHolder(view)
    }
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)//编号/品名
        val clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)//整条item
        val tvColorStr = view.findViewById<TextView>(R.id.tv_color_str)//颜色类型文字
        val itemRecyclerView = view.findViewById<RecyclerView>(R.id.item_rv_select_material)//层级显示布种/品级等
        val colorStrLayout = view.findViewById<LinearLayout>(R.id.colorStrLayout)
    }
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
