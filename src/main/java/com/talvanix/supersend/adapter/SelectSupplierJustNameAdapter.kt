/*
 * Shows a nullable list of SupplierListBean as rows, each with the supplier name and its
 * abbreviation in brackets. Tapping a row passes that row's layout position to a single listener.
 * The listener must be registered before binding, since click handlers are only attached when it
 * is set. A null list reports zero items.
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
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.top.isNotNull

/**
 * 选择供应商列表
 */
class SelectSupplierJustNameAdapter(c: Context, private val mList: List<SupplierListBean>?) :
    RecyclerView.Adapter<SelectSupplierJustNameAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // The name is explicitly set to "" when it fails isNotNull, so a holder bound earlier
        // never shows the previous supplier's name.
        if (mList[position].supplierName.isNotNull()) {
            holder.tvName!!.text = mList[position].supplierName
        } else {
            holder.tvName!!.text = ""
        }
        // An abbreviation of "Acme" displays as "(Acme)". Otherwise the field is cleared rather
        // than left showing empty brackets.
        if (mList[position].supplierAbbreviation.isNotNull()) {
            holder.tvAbbreviation!!.text = "(" + mList[position].supplierAbbreviation + ")"
        } else {
            holder.tvAbbreviation!!.text = ""
        }
        if (mOnItemClickLitener != null) {
            // The position is taken from layoutPosition when the tap happens, so it stays correct
            // after the list has shifted.
            holder.clickLayout?.setOnClickListener { v ->
                var pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_rv_select_supplier_just_name, parent, false)
        return MyViewHolder(view)
    }

    /**
     * The layout must contain tv_name1 and tv_factoryAbbreviation, because binding dereferences
     * both with !!.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = view.findViewById(R.id.tv_name1)    //供应商名称
        var tvAbbreviation:TextView? = view.findViewById(R.id.tv_factoryAbbreviation)//供应商简称
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) //点击选中布局
    }
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
