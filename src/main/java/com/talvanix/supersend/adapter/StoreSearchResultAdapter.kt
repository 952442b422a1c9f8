/*
 * Fills each stock search result row with a product title, a combined colour line, the quantity,
 * the location and a horizontal nested list of spec tags built for that row. Every bind rebuilds
 * the shared tag list and attaches a fresh child adapter. The click callback and the colour-tag
 * switch are only read during binding, so set them before rows are bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.StoreManagerSearchResultListBean
import com.talvanix.supersend.top.isNotNull

/**
 * 备货搜索结果适配器
 */
class StoreSearchResultAdapter(c: Context, list: List<StoreManagerSearchResultListBean.ResultBean.StockListBean>) : RecyclerView.Adapter<StoreSearchResultAdapter.MyViewHolder>() {

    private val context = c
    private val mList = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Scratch list shared by every row. It is cleared and refilled on each bind, so it must be
     * copied before it is handed to a child adapter.
     */
    private var itemList: MutableList<String> = mutableListOf()
    private var haveColorStr = true //默认带上颜色字符串

    /**
     * When false, the nested tag list gets only the material type and grade, and the colour line
     * at the top of the row is unchanged. Nothing here notifies the adapter, so only later binds
     * see the new value.
     */
    fun setHaveColorStr(haveColorStr: Boolean) {
        this.haveColorStr = haveColorStr
    }

    /**
     * Must be called before rows bind, because the click handler is attached only when a listener
     * is present at bind time.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]

        holder.tvMaterialName!!.text = bean.productNo + " " + bean.productName

        // Background colour and print number take priority over the colour number. With background
        // Red, print P1 and colour C2, the line reads Red/花号P1, and the 色号 text appears only when
        // both of the others are empty.
        var tvColor = ""
        if (bean.colorNo != null && bean.colorNo != "") {
            tvColor = "色号" + bean.colorNo//色号
        }
        var colorStr = ""
        if (bean.backgroundColor != null && bean.backgroundColor != "") {//背景色
            colorStr = bean.backgroundColor
        }
        if (bean.backgroundColor != null && bean.backgroundColor != "" && bean.printNo != null && bean.printNo != "") {
            colorStr = colorStr + "/"//背景色/花号
        }
        if (bean.printNo != null && bean.printNo != "") {
            colorStr = colorStr + "花号" + bean.printNo//花号
        }
        if (colorStr != "") {//如果有颜色说明
            tvColor = colorStr
        }
        // An empty line is hidden with GONE, and it is set back to VISIBLE explicitly because
        // holders are reused.
        holder.tvColorStr!!.text = tvColor//颜色信息
        //颜色信息为空，则不显示
        if (tvColor == "") {
            holder.tvColorStr!!.visibility = View.GONE
        } else {
            holder.tvColorStr!!.visibility = View.VISIBLE
        }

        holder.tvNum!!.text = bean.volume + "匹 " + bean.kgMeter + bean.unit

        // The location falls back in order: first the warehouse name, with the area name appended
        // without a separator (A and 3区 give A3区), then the factory abbreviation, then the fixed
        // text 我的仓库.
        if (isNotNull(bean.warehouseName)) {
            //我的仓库名称
            var warehouseName = bean.warehouseName
            if (isNotNull(bean.areaName)) {
                warehouseName = warehouseName + bean.areaName
            }
            holder.tvFactory!!.text = warehouseName
        } else if (isNotNull(bean.factoryAbbreviation)){
            holder.tvFactory!!.text = bean.factoryAbbreviation//工厂名称
        } else {
            holder.tvFactory!!.text = "我的仓库"//工厂名称
        }


        //填充规格列表数据
        itemList.clear()
        // Codes other than 1, 2 and 3 leave the type as an empty string.
        var materialType = ""
        when (bean.materialType) {
            "1" -> materialType = "坯布"
            "2" -> materialType = "半成品"
            "3" -> materialType = "成品"
        }
        // The type and grade are added even when empty, so the tag list always holds at least two
        // entries.
        itemList.add(materialType)
        var level = ""
        if (bean.level == "1") {
            level = "一等品"
        } else if (bean.level == "2") {
            level = "二等品"
        } else if (bean.level == "3") {
            level = "次品"
        }
        itemList.add(level)
        if (haveColorStr) {//默认带上颜色字符串
            if (bean.backgroundColor != null && bean.backgroundColor != "") {//背景色
                itemList.add(bean.backgroundColor)
            }
            if (bean.printNo != null && bean.printNo != "") {//花号
                itemList.add("花号" + bean.printNo)
            }
            if (bean.colorNo != null && bean.colorNo != "") {//色号
                itemList.add("色号" + bean.colorNo)
            }
        }


        // A new layout manager and child adapter are created on every bind, replacing whatever the
        // recycled holder carried.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL//横向
        holder.rvItem?.layoutManager = manager
        // toMutableList copies the shared list, so clearing it on the next bind does not change
        // this row's tags.
        val adpter = ShipmentSelectProductItemAdapter(context, itemList.toMutableList())
        holder.rvItem?.adapter = adpter

        if (mOnItemClickLitener != null)
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read at click time, so the callback gets the row's current
                // position.
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val holder = MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_store_search_result, parent, false))
        return holder
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = null//面料名称 品名编号+面料名称
        var tvColorStr: TextView? = null//面料色号  背景颜色/花号/色号
        var tvFactory: TextView? = null//归属工厂
        var tvNum: TextView? = null//匹数和米码数
        var clickLayout: RelativeLayout? = null//点击区域

        var rvItem: RecyclerView? = null

        init {
            tvMaterialName = view.findViewById(R.id.materialName)
            tvColorStr = view.findViewById(R.id.colorStr)
            tvNum = view.findViewById(R.id.pianNum)
            tvFactory = view.findViewById(R.id.factoryName)
            clickLayout = view.findViewById(R.id.itemLayout)

            rvItem = view.findViewById(R.id.rvItem)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
