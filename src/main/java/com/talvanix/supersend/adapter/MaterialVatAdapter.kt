/*
 * Shows a material's stock vat entries, one row per ProductStockVatBean in list order. Each row
 * has a label holding the vat number and a line combining the quantity with its unit and the piece
 * count; each part is added only when present. Item clicks go to a listener that has to be
 * registered before the rows are bound, because binding is where the click handler is attached.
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
import com.talvanix.supersend.bean.ProductStockVatBean
import com.talvanix.supersend.top.isNotNull

//缸号
class MaterialVatAdapter(c: Context, list: List<ProductStockVatBean>?) : RecyclerView.Adapter<MaterialVatAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context = c
    private val mList = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_material_vat, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        // The label prefix is always shown, and the number follows it only when present.
        if (bean.vatNo.isNotNull()) {
            holder.tvVatNo.text = "缸号："+bean.vatNo
        } else {
            holder.tvVatNo.text = "缸号："
        }
        // For example, kgMeter "50", unit "kg" and volume "3" give "数量：50kg 匹数：3". A missing unit
        // leaves the bare amount, and a missing kgMeter drops the whole quantity part, including
        // its trailing space.
        var str = ""
        if (bean.kgMeter.isNotNull()) {
            str += "数量："+bean.kgMeter
            if (bean.unit.isNotNull()) {
                str += bean.unit
            }
            str+=" "
        }
        if (bean.volume.isNotNull()) {
            str += "匹数："+bean.volume
        }
        holder.tvNumber.text = str
        // The handler is attached only if a listener exists at bind time. It reports
        // layoutPosition read at click time, which can differ from the bound position after the
        // items move.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { _ ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows instead of failing.
        return if (mList != null) {
            mList.size
        } else {
            0
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvVatNo = view.findViewById<TextView>(R.id.tvVatNo)
        var tvNumber = view.findViewById<TextView>(R.id.tvNumber)
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
