/*
 * A RecyclerView adapter for factory unit price records. Each row builds one title line from the
 * price, the tax flag, the unit and the date, and shows the remark only when there is one. The
 * delete control removes the record straight from the list passed in, so the caller sees the
 * removal too, and then redraws every row. The edit control only forwards the view and row
 * position to the listener registered through setOnItemClickLitener.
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
import com.talvanix.supersend.bean.SampleFactoryRemarkList
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class SampleFactoryUnitPriceAdapter(c: Context, list: MutableList<SampleFactoryRemarkList>?) : RecyclerView.Adapter<SampleFactoryUnitPriceAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    private val mList = list
    private val context = c

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        // The title starts empty, so a record with no price and no date shows a blank title. With
        // price 12, flag "1" and unit kg, the text becomes 含税单价：12元/kg.
        var tvTitle = ""
        if (bean.price.isNotNull()) {
            // Only the exact string "1" picks the tax-included label; any other value, null
            // included, gets the tax-excluded label.
            if ("1" == bean.factoryWhetherIncludeTax) {
                tvTitle = "含税单价：${bean.price}元/${bean.factoryUnit}"
            } else {
                tvTitle = "不含税单价：${bean.price}元/${bean.factoryUnit}"
            }
        }
        if (bean.createTime.isNotNull()) {
            tvTitle += "  日期：${bean.createTime}"
        }
        holder.tvTitle.text = tvTitle
        if (bean.remark.isNotNull()) {
            holder.tvRemark.text = "(备注：${bean.remark})"
            holder.tvRemark.visibility = View.VISIBLE
        } else {
            holder.tvRemark.visibility = View.GONE
        }

        holder.tvDelete.click {
            // The position is read when the click happens, because earlier deletions shift rows
            // after binding. NO_POSITION means the holder is being updated or is detached, so the
            // click is ignored.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                mList.removeAt(pos)
                notifyDataSetChanged()
            }
        }
        // The listener is checked at bind time, so one registered later only takes effect on rows
        // bound after that.
        if (mOnItemClickLitener != null) {
            holder.tvEdit?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.tvEdit!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sample_factory_unitprice, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvRemark = view.findViewById<TextView>(R.id.tvRemark)
        var tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var clickLayout = view.findViewById<ConstraintLayout>(R.id.item_click_layout)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
