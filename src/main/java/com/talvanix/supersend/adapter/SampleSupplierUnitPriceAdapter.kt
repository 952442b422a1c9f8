/*
 * Lists supplier unit-price entries in item_rv_sample_supplier_unitprice rows. Each row has a
 * title with the price and the date, plus an optional remark line. The delete control removes the
 * entry from the caller's list and binds all rows again. The edit control goes to an optional
 * listener, using the holder's layout position at tap time. A null list gives no rows.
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
import com.talvanix.supersend.bean.SampleSupplierRemarkList
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class SampleSupplierUnitPriceAdapter(
    private val context: Context,
    private val mList: MutableList<SampleSupplierRemarkList>?
) : RecyclerView.Adapter<SampleSupplierUnitPriceAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = mList ?: return

        val bean = data[position]
        var str = ""
        if (bean.price.isNotNull()) {
            // Only the exact string "1" selects the tax-included label. Any other value, null
            // included, gives the tax-excluded one.
            if ("1" == bean.supplierWhetherIncludeTax) {
                str += "含税单价："
            } else {
                str += "不含税单价："
            }
            str += bean.price + "元/" + bean.supplierUnit + " "
        }
        // Take price "5", unit "kg", tax flag "1" and a date: the title reads "含税单价：5元/kg 日期："
        // followed by the date. With no price, only the date part is shown, and with neither the
        // title is empty.
        if (bean.createTime.isNotNull()) {
            str += "日期：${bean.createTime}"
        }

        holder.tvTitle.text = str

        // Visibility is set in both branches because a recycled holder keeps the state of the last
        // row it showed. GONE means a row without desc leaves no space for the remark.
        if (bean.desc.isNotNull()) {
            holder.tvRemark.text = "(备注：${bean.desc})"
            holder.tvRemark.visibility = View.VISIBLE
        } else {
            holder.tvRemark.visibility = View.GONE
        }

        // The entry at the position captured when this row was bound is removed from the caller's
        // list.
        holder.tvDelete.click {
            data.removeAt(position)
            notifyDataSetChanged()
        }

        if (mOnItemClickLitener != null) {
            holder.tvEdit?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.tvEdit!!, pos)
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
            R.layout.item_rv_sample_supplier_unitprice,
            parent, false
        )

        val holder = MyViewHolder(view)

        return holder
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvRemark = view.findViewById<TextView>(R.id.tvRemark)
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var clickLayout =
            view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
    }

    //条目点击监听器
    public interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
