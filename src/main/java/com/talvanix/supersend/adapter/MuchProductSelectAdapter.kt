/*
 * Turns each product bean into one row with a number/name line, a colour line, and a horizontal
 * strip of tags (material, grade, weave, colour type) drawn by ShipmentSelectProductItemAdapter.
 * The isShowItem flag from the constructor shows or hides that strip in every row alike. A null
 * list gives zero rows, and binding then returns at once. The click callback is attached only
 * while a row is bound, so setOnItemClickLitener must be called before the rows bind for clicks to
 * be reported.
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
import com.talvanix.supersend.bean.MuchProductBean
import com.talvanix.supersend.top.isNotNull

class MuchProductSelectAdapter(c: Context, private val mList: List<MuchProductBean>?, private var isShowItem: Boolean) : RecyclerView.Adapter<MuchProductSelectAdapter.MyViewHolder>() {

    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Holds the tag texts of the row being bound; it is rebuilt from scratch on each bind.
     */
    private var itemList = arrayListOf<String>()
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        var bean = mList[position]
        if (isNotNull(bean.productName) || isNotNull(bean.productNo)) {
            // The number comes before the name with no separator, and a null half becomes empty,
            // so productNo "A1" with productName null shows 编号/品名：A1.
            holder.tvProductNameNo.text = "编号/品名：" + (bean.productNo ?: "") + (bean.productName ?: "")
        } else {
            holder.tvProductNameNo.text = ""
        }
        // Each later check overwrites colorStr, so the last match wins: addSoft with
        // backgroundColor, then grayNo or grayColor, then printNo, then colorNo. For example,
        // colorNo "5" and printNo "P2" with no backgroundColor shows 花号：P2.
        var colorStr = ""
        if (isNotNull(bean.colorNo)) colorStr = "色号：" + bean.colorNo
        if (isNotNull(bean.printNo)) {
            colorStr = "花号：" + bean.printNo
            if (isNotNull(bean.backgroundColor))
                colorStr = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
        }
        if (isNotNull(bean.grayNo)) {
            colorStr = "麻灰/色号" + bean.grayNo
        } else if (isNotNull(bean.grayColor))
            colorStr = context.resources.getString(R.string.grayColor1)

        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            colorStr = "颜色：" + bean.backgroundColor
            // Only addSoft "1" reads as softened; any other value that passes isNotNull gives 未加软.
            colorStr = if (bean.addSoft == "1") {
                "$colorStr 加软"
            } else {
                "$colorStr 未加软"
            }
        }
        holder.tvColorStr.text = colorStr
        // Each bind gives itemList a new list, so every row's tag adapter keeps its own bean's tags.
        itemList = arrayListOf()
        var materialStr = ""
        var colorStr1 = ""
        // A null materialType, or one outside "1" to "3", leaves both strings empty; materialStr
        // is still added, so the tag list always begins with the material entry and then the level
        // entry.
        if (bean.materialType != null) {
            when (bean.materialType) {
                "1" -> {
                    materialStr = "坯布"
                    if (bean.grayColor != null) {
                        // For raw cloth, the colour tag is the bean's grayColor value as it
                        // stands.
                        colorStr1 = bean.grayColor!!
                    }
                }
                "2" -> {
                    materialStr = "半成品"
                    colorStr1 = "净色"
                }
                "3" -> {
                    materialStr = "成品"
                    // Only clothKind "1" counts as solid colour; any other value, null included,
                    // is tagged as printed.
                    colorStr1 = if ("1" == bean.clothKind) {
                        "净色"
                    } else {
                        "印花"
                    }
                }
            }
        }
        itemList.add(materialStr)
        var levelStr = ""
        if (bean.level == "1") {
            levelStr = "一等品"
        } else if (bean.level == "2") {
            levelStr = "二等品"
        } else if (bean.level == "3") {
            levelStr = "次品"
        }
        itemList.add(levelStr)
        if (isNotNull(bean.kind)) {
            // When kind passes isNotNull, "1" means woven and any other value means knitted;
            // otherwise no weave tag is added.
            if (bean.kind == "1") {
                itemList.add("梭织")
            } else {
                itemList.add("针织")
            }
        }
        // The colour tag is added only when colorStr1 passes isNotNull, so type "1" with no
        // grayColor adds no colour tag.
        if (isNotNull(colorStr1)) {
            itemList.add(colorStr1)
        }
        // A new layout manager and tag adapter are set on every bind, so a recycled holder shows
        // this bean's tags and not those of the row it showed before.
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        holder.itemRecyclerView?.layoutManager = manager
        holder.itemRecyclerView?.adapter = ShipmentSelectProductItemAdapter(context, itemList)
        // Both branches set visibility, so a recycled holder never keeps a state left over from an
        // earlier bind.
        if (isShowItem)
            holder.itemRecyclerView!!.visibility = View.VISIBLE
        else
            holder.itemRecyclerView!!.visibility = View.GONE
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The position is read when the click happens, not captured at bind time, so
                    // the index passed on matches the row's current place in the layout.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }

            })
        }
    }

    /**
     * A null list is treated as empty.
     */
    override fun getItemCount(): Int {
        return if (mList != null)
            mList.size
        else
            0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_much_product_select, parent, false))

    /**
     * Looks up the row's views once per inflated layout; later binds reuse these references.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvProductNameNo: TextView = view.findViewById(R.id.tvProductNameNo) as TextView
        val clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout) as LinearLayout
        val tvColorStr: TextView = view.findViewById(R.id.tv_color_str) as TextView
        val itemRecyclerView: RecyclerView? = view.findViewById(R.id.item_rv_select_material) as RecyclerView
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
