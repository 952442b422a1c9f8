/*
 * Builds a multi-line text for each supplier product and binds it into
 * item_rv_sample_supplier_product rows. The list passed in belongs to the caller and is changed in
 * place: the delete control removes the entry from it and redraws every row. The edit control is
 * passed to an optional listener. If the list is null, the adapter shows no rows and binding does
 * nothing.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SampleSupplierProductsDTO
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class SampleSupplierProductAdapter(
    private val context: Context,
    private val mList: MutableList<SampleSupplierProductsDTO>?
) : RecyclerView.Adapter<SampleSupplierProductAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: SampleSupplierProductAdapter.OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: SampleSupplierProductAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = mList ?: return

        val bean = data[position]
        // The header counts from one, so position 0 gives "产品1：". After it come productNo and
        // remark, each followed by a space when present.
        var str1 = "产品${position + 1}："
        if (bean.productNo.isNotNull()) {
            str1 += bean.productNo + " "
        }
        if (bean.remark.isNotNull()) {
            str1 += bean.remark + " "
        }
        str1 += "\n"
        var str2 = ""
        // Each remark entry adds a price part first. The label is tax-included when
        // supplierWhetherIncludeTax is exactly "1" and tax-excluded otherwise. A date line and a
        // remark line follow, and an entry ends in a newline only when one of those two is
        // present.
        bean.remarkList?.forEach {
            if (it.price.isNotNull()) {
                if ("1" == it.supplierWhetherIncludeTax) {
                    str2 += "含税单价："
                } else {
                    str2 += "不含税单价："
                }
                str2 += it.price + "元/" + it.supplierUnit + " "
            }
            if (it.createTime.isNotNull()) {
                str2 += "日期：${it.createTime}\n"
            }
            if (it.desc.isNotNull()) {
                str2 += "(备注：${it.desc})\n"
            }
        }

        if (str2.isNotEmpty()) {
            // This drops the last character. For one entry with price "5", tax flag "1", unit "kg"
            // and desc "x", the text "含税单价：5元/kg (备注：x)\n" loses its newline. With a price alone,
            // the trailing space is dropped instead.
            str2 = str2.substring(0, str2.length - 1)
        }

        str1 += str2
        holder.tvContent.text = str1

        // The entry at the position this row was bound with is deleted, and then every row is
        // bound again. As a result, the rows after it show their new numbers in the header.
        holder.tvDelete.click {
            data.removeAt(position)
            notifyDataSetChanged()
        }

        if (mOnItemClickLitener != null) {
            holder.tvEdit?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvEdit!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        var view: View = LayoutInflater.from(context).inflate(
            R.layout.item_rv_sample_supplier_product,
            parent, false
        )

        val holder = MyViewHolder(view)

        return holder
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var clickLayout =
            view.findViewById<ConstraintLayout>(R.id.item_click_layout)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
    }

    //条目点击监听器
    public interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
