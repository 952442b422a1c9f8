/*
 * Lists a material's supplier products as selectable one-line summaries built from the product
 * number, the price per supplier unit and the tax status. Each row maps directly to a list index.
 * Each DTO's selected flag drives its text view's selected state, so callers change the selection
 * by updating the DTOs and rebinding. Clicks are reported through a listener, which must be
 * registered before the rows are bound.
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
import com.talvanix.supersend.bean.SampleSupplierProductsDTO
import com.talvanix.supersend.top.isNotNull

//面料属性
class MaterialPropertiesProductAdapter(c: Context, list: List<SampleSupplierProductsDTO>?) : RecyclerView.Adapter<MaterialPropertiesProductAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context = c
    private val mList = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_material_properties_product, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return

        // The row position equals the list index, since there is no header offset.
        val dto = mList[position]
        // Each part is appended only when it is present. For example, number "A1", price "20",
        // unit "米" and tax flag "1" give "A1 20元/米 含税"; any flag other than "1" gives the untaxed
        // text.
        var str = ""
        if (dto.productNo.isNotNull()) {
            str += dto.productNo+" "
        }

        if (dto.price.isNotNull()) {
            str += dto.price+"元/"+dto.supplierUnit+" "
        }
        if (dto.supplierWhetherIncludeTax == "1") {
            str += "含税"
        } else {
            str += "不含税"
        }
        holder.tvContent!!.text = str
        holder.tvContent.isSelected = dto.isSelected

        // The handler is attached at bind time only if a listener is already set. It reads
        // layoutPosition when the click happens, so the position reflects moves made since
        // binding.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { _ ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            mList.size
        } else {
            0
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
