/*
 * Binds a RecyclerView of SaveMaterialRequest entries, one row per fabric, into
 * item_rv_add_material_vat. Each row shows the material kind and name, the supplier and operator
 * in brackets, a red dot when whetherComplete is "0", and the vat numbers from factoryStockList. A
 * null list yields zero rows, so binding never runs against it. A click on a row's layout is
 * passed, with the row's current position, to the OnItemClickLitener that was registered before
 * the row was bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.distribute.SaveMaterialRequest
import com.talvanix.supersend.top.isNotNull

/**
 * 添加面料 纱厂适配器
 */
class AddMaterialAdapter(c: Context, list: List<SaveMaterialRequest>?) : RecyclerView.Adapter<AddMaterialAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<SaveMaterialRequest>? = list


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvMaterial = view.findViewById<TextView>(R.id.tv_material)// 面料类型
        var tvFactory = view.findViewById<TextView>(R.id.tvFactory) // 纱厂
        var addMaterialItemClickLayout = view.findViewById<RelativeLayout>(R.id.rl_item_click_layout) // 点击实现

        var redDot = view.findViewById<View>(R.id.redDot)    // 红点
        var tvVat = view.findViewById<TextView>(R.id.tvVat)  // 缸号


    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // 设置数据

        val mData = mList!![position]

        // mList is non-null here because getItemCount returns 0 for a null list; materialType
        // selects the label prefix below.
        val materialType = mList[position].materialType  // 面料类型
        val materialTypeName = mList[position].name      // 面料名称
        // Only "1", "2" and "3" set tvMaterial; any other value leaves whatever text the row
        // already had.
        when (materialType) {
            "1" -> {
                holder.tvMaterial!!.text = "坯布：$materialTypeName"
            }
            "2" -> { //  1:坯布，2：半成品，3成品
                holder.tvMaterial!!.text = "半成品：$materialTypeName"
            }
            "3" -> {
                holder.tvMaterial!!.text = "成品：$materialTypeName"
            }
        }

        // The text is supplier, a space, then operatorCopyName, bracketed when non-empty: supplier
        // "A" with operator "B" gives "(A B)", supplier alone gives "(A )", and neither gives an
        // empty text.
        var tvFactory = ""
        if (mData.supplier.isNotNull()) {
            tvFactory = mData.supplier + " "
        }

        if (mData.operatorCopyName.isNotNull()) {
            tvFactory += mData.operatorCopyName
        }

        if (tvFactory != "") {
            tvFactory = "($tvFactory)"
        }

        holder.tvFactory?.text = tvFactory


        // Any other value, including null, hides the dot; both non-"0" branches set GONE
        // explicitly so a recycled row does not keep a dot.
        if (mList[position].whetherComplete == "0") {  // 只有 "0" 显示红点
            holder.redDot?.visibility = View.VISIBLE
        } else if (mList[position].whetherComplete == "1") {
            holder.redDot?.visibility = View.GONE
        } else {
            holder.redDot?.visibility = View.GONE
        }

        // 设置vat列表
        if (mList[position].factoryStockList != null && mList[position].factoryStockList!!.size > 0) {
            holder.tvVat.visibility = View.VISIBLE

            // Each vatNo is followed by "、", so vats V1 and V2 first build "共2缸：V1、V2、".
            var vatCon = "共" + mList[position].factoryStockList!!.size + "缸："
            mList[position].factoryStockList!!.forEach {
                vatCon += (it.vatNo + "、")
            }

            // This cuts the trailing "、"; the list is non-empty in this branch, so there is always
            // one to remove, giving "共2缸：V1、V2".
            vatCon = vatCon.substring(0, vatCon.length - 1)

            holder.tvVat.text = vatCon
        } else {
            holder.tvVat.visibility = View.GONE
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.addMaterialItemClickLayout?.setOnClickListener {
                // The position is taken when the click happens, not when the row is bound, so it
                // stays correct after rows move.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.addMaterialItemClickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {

        // A null list counts as empty, and onBindViewHolder relies on this to dereference mList.
        return if (mList != null) {
            mList.size
        } else {
            0
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_add_material_vat, parent, false)
        return MyViewHolder(itemView)
    }

}
