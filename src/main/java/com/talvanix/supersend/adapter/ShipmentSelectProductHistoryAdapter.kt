/*
 * Lists product history entries in reverse order. Each row is built from one ProductItemListBean
 * and shows the product number and name, a shade label, a tick image for entries marked for
 * shipping, and a nested horizontal row of material-type and grade labels drawn by
 * ShipmentSelectProductItemAdapter. The row click reports the position as displayed, so callers
 * must reverse it to reach the bean in mList. The listener is attached during binding, so setting
 * it later only reaches rows bound after that.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

/**
 * 发货通知单   选择 历史信息Adapter
 */
class ShipmentSelectProductHistoryAdapter(private val context: Context, private val mList: List<ProductItemListBean>?) : RecyclerView.Adapter<ShipmentSelectProductHistoryAdapter.MyViewHolder>() {
    /**
     * The listener is attached only if it is non-null at bind time. It receives the displayed
     * position, and the bean index in mList is size - position - 1.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Scratch list reused by every bind: it is cleared, filled with two labels, then copied for
     * the nested adapter.
     */
    private var itemList: MutableList<String> = ArrayList()

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // Reverse order: with 5 items, position 0 binds mList[4] and position 4 binds mList[0].
        val list = mList[mList.size - position - 1]
        val value = list.productNo + " " + list.productName
        holder.tvMaterialName!!.text = value

        /**
         * 花号/色号    印花：背景色号/花号。   染色：色号。 灰原。   平纹布加软
         */

        // 色号
        var shade = ""
        // Each later rule overrides the earlier ones, in the order colour, print, grey, softening.
        // For example, colorNo A, printNo B and backgroundColor C with nothing else set gives
        // "C/B".
        if (list.colorNo.isNotNull()) {
            shade = "色号" + list.colorNo
        }
        // 印花
        if (list.printNo.isNotNull()) {
            shade = "花号" + list.printNo
            if (list.backgroundColor.isNotNull()) {
                shade = list.backgroundColor + "/" + list.printNo
            }
        }
        // 灰原
        if (list.grayNo.isNotNull()) {
            shade = list.grayNo
        } else if (list.grayColor.isNotNull())
            shade = context.resources.getString(R.string.grayColor1)

        /**
         * 平纹布加软
         */
        if (list.addSoft.isNotNull() && list.backgroundColor.isNotNull()) {
            shade = "颜色" + list.backgroundColor
            if (list.addSoft == "1")
                shade += " 加软"
            else
                shade += " 未加软"
        }
        holder.tvNum!!.text = shade

        itemList.clear()

        // Unknown codes give an empty string, which is still added below, so the nested list
        // always holds two entries.
        val value1 = when (list.materialType) {
            "1" -> "坯布"
            "2" -> "半成品"
            "3" -> "成品"
            else -> ""
        }

        var value2 = ""
        if (list.level == "1") {
            value2 = "一等品"
        } else if (list.level == "2") {
            value2 = "二等品"
        } else if (list.level == "3") {
            value2 = "次品"
        }
        itemList.add(value1)
        itemList.add(value2)
        val itemAdapter: ShipmentSelectProductItemAdapter
        // A fresh horizontal layout manager and nested adapter are created on every bind.
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        holder.rvItem?.layoutManager = mLayoutManager
        // The copy keeps the nested adapter's data unchanged when itemList is cleared at the next
        // bind.
        itemAdapter = ShipmentSelectProductItemAdapter(context, itemList.toMutableList())
        holder.rvItem?.adapter = itemAdapter

        /**
         * 点击事件
         */
        if (mOnItemClickLitener != null) {
            // layoutPosition is read at click time, so it follows the row's current place rather
            // than the position it was bound at.
            holder.clickLayout?.setOnClickListener { _ ->
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
        /**
         * 选中状态的图片是否显示
         */
        if (list.whetherShipping == "1") {
            // Shown only when whetherShipping is exactly "1". Visibility is set in both branches
            // because holders are recycled.
            holder.ivSelectedReadySend.visibility = View.VISIBLE
        } else {
            holder.ivSelectedReadySend.visibility = View.GONE
        }
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { _ ->
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_shipment_select_product_history, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvMaterialName: TextView? = view.findViewById(R.id.tv_material_name)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
        var tvNum: TextView? = view.findViewById(R.id.tv_num)
        var rvItem: RecyclerView? = view.findViewById(R.id.item_rv_select_material)
        var ivSelectedReadySend = view.findViewById<ImageView>(R.id.ivSelectedReadySend)

    }
}
