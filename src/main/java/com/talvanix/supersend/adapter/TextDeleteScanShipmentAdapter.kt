/*
 * Renders each ShippingTaskFeeRequest as a numbered fee line with a delete control, reading from
 * and removing entries of the caller's own list. Numbering counts down from the list size, so the
 * first row carries the highest number. Row clicks go to an OnItemClickLitener, which must be
 * registered before binding because the listener is only attached when one is present.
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
import com.talvanix.supersend.bean.ShippingTaskFeeRequest
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class TextDeleteScanShipmentAdapter(c: Context, list: MutableList<ShippingTaskFeeRequest>?) : RecyclerView.Adapter<TextDeleteScanShipmentAdapter.MyViewHolder>() {
    private val context: Context? = c
    private val mList: MutableList<ShippingTaskFeeRequest>? = list


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete);

    }
    private var mOnItemClickLitener: OnItemClickLitener? = null
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList==null)return
        var dto=mList.get(position)
        var string:String
        var size=mList.size;
        // whetherInvoice equal to "1" picks the first prefix, and any other value, null included,
        // picks the second; the number is size minus position, so with 3 entries position 0 shows
        // 3 and position 2 shows 1.
        if(dto.whetherInvoice=="1"){
            string="开票费用金额${size-position}："
        }else{
            string="不开票费用金额${size-position}："
        }
        // feeName is followed by a space, then fee with the yuan suffix, so feeName "Freight" and
        // fee "20" append "Freight 20元".
        if(isNotNull(dto.feeName)){
            string+=dto.feeName+" ";
        }
        if(isNotNull(dto.fee)){
            string+=dto.fee+"元"
        }
        holder.tvMoney.text=string
        // After the removal the whole set is refreshed, so every remaining row is renumbered from
        // the new size.
        holder.tvDelete.click { mList.removeAt(position);notifyDataSetChanged() }

        //回调
        if (mOnItemClickLitener != null) {
            //点击事件
            holder.clickLayout?.setOnClickListener {
                // Uses layoutPosition at click time, not the position captured at bind time.
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }
    }



    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return mList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete, parent, false)
        return MyViewHolder(itemView)
    }



}
