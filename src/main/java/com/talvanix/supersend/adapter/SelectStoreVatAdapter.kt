/*
 * Shows one row per VatAvailableBean, each with its vat number, a quantity line and, when present,
 * the warehouse name. The warehouse name appears in a nested horizontal RecyclerView handled by
 * ShipmentSelectProductItemAdapter. A null list yields zero rows. An optional click listener
 * receives the tapped row's layout position.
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
import com.talvanix.supersend.bean.VatAvailableBean
import com.talvanix.supersend.top.isNotNull

public class SelectStoreVatAdapter(
        c: Context,
        list: List<VatAvailableBean>?
) : RecyclerView.Adapter<SelectStoreVatAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<VatAvailableBean>? = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        // The label is cleared when vatNo is missing, so a recycled row does not show another
        // row's number.
        val obj = mList!![position]
        if (obj.vatNo.isNotNull()) {
            holder.tvVatNo.text = "缸号" + obj.vatNo
        } else {
            holder.tvVatNo.text = ""
        }

        // The quantity label is always shown, even when both counts are missing. For example,
        // count "3", sum "120" and unit "kg" give "数量：3匹  120kg". The unit is only appended after
        // a sum.
        var content = "数量："
        if (obj.availableCount.isNotNull()) {
            content += obj.availableCount + "匹  "
        }
        if (obj.availableSum.isNotNull()) {
            content += obj.availableSum
            if (obj.unit.isNotNull()) {
                content += obj.unit
            }
        }
        holder.tvNumber.text = content



        // The literal text "null" is treated the same as a missing name, and the nested list is
        // hidden.
        if (obj.warehouseName.isNotNull() && obj.warehouseName != "null") {
            val warehouseList = ArrayList<String>()
            warehouseList.add(obj.warehouseName!!)

            // A new layout manager and a new nested adapter are created on every bind, holding a
            // one-element list with the warehouse name.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            holder.rvItem?.layoutManager = layoutManager
            holder.rvItem?.adapter = ShipmentSelectProductItemAdapter(context, warehouseList)
            holder.rvItem?.visibility=View.VISIBLE
        }else{
            holder.rvItem?.visibility=View.GONE
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when tapped, so the reported position matches the row's
                // current place in the list.
                val position = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout ?: throw NullPointerException(), position)
            }
        }


    }

    /**
     * Unlike the search-result adapter, this adapter has no footer, so the count equals the list
     * size.
     */
    override fun getItemCount(): Int {
        return if (mList != null) {
            mList.size
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_select_store_vat, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


    public class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvVatNo: TextView = view.findViewById(R.id.tvVatNo) as TextView
        var tvNumber: TextView = view.findViewById(R.id.tvNumber) as TextView
        var rvItem : RecyclerView ?= view.findViewById(R.id.rvItem) as RecyclerView?
        var clickLayout : LinearLayout ?= view.findViewById(R.id.item_click_layout) as LinearLayout?

    }

}
