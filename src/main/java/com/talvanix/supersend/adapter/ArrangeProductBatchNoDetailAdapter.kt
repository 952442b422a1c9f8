/*
 * Shows one row per SeaShipmentListBean: a batch text built from volumeNo and seaBatchNo, and an
 * amount text signed by whetherInStock, followed by a unit and a suffix label. The selectable flag
 * decides the colours and suffix: grey with a source label when true, otherwise a colour and label
 * chosen by whetherInStock. Tapping the select icon flips isSelect on the bean in the caller's
 * list and redraws the whole list, so selection state lives in the beans, not in the adapter.
 * printable only shows or hides the print icon.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ArrangeTaskDetailBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull

class ArrangeProductBatchNoDetailAdapter(c: Context, list: List<ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean.SeaShipmentListBean>?,
                                         private val selectable: Boolean,
                                         private val printable: Boolean) :
    RecyclerView.Adapter<ArrangeProductBatchNoDetailAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean.SeaShipmentListBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivSelect = view.findViewById(R.id.ivSelect) as ImageView
        val ivPrint = view.findViewById(R.id.ivPrint) as ImageView
        val tvBatch = view.findViewById(R.id.tvBatch) as TextView
        val tvKgMeter = view.findViewById(R.id.tvKgMeter) as TextView

    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        // Marks this holder as not recyclable, so the RecyclerView does not put it back in its
        // pool for reuse by another row.
        holder.setIsRecyclable(false)
        val bean = mList!![position]
        // Example: volumeNo "12" and seaBatchNo "A7" give "12#：" then a newline and "(A7)". With
        // only seaBatchNo set, the text starts with the newline.
        var text = ""
        if (bean.volumeNo.isNotNull()) {
            text += bean.volumeNo+"#："
        }
        if (bean.seaBatchNo.isNotNull()) {
            text += "\n("+bean.seaBatchNo+")"
        }
        holder.tvBatch.text = text
        // The same variable is reused for the amount text. If kgMeter is empty, the amount part
        // stays empty but a suffix label is still appended below.
        text = ""
        if (bean.kgMeter.isNotNull()) {
            // Only "1" gives "+". Any other value, null included, gives "-". Example: kgMeter
            // "25.5", unit "kg" and whetherInStock "1" give "+25.5kg".
            if (bean.whetherInStock == "1"){
                text = "+"+bean.kgMeter
            }else{
                text = "-"+bean.kgMeter
            }
            if (bean.unit.isNotNull()) {
                text += bean.unit
            }
        }
        // selectable is checked before whetherInStock, so in selectable mode the stock-based
        // colours and labels are never used.
        if (selectable){
            // Only "2" picks the first source label; any other value, null included, picks the
            // second.
            if (bean.scanManuallyAdd == "2"){
                text += "（来源：手动添加）"
            }else{
                text += "（扫一扫）"
            }
            holder.tvBatch.setTextColor(context.resources.getColor(R.color.c646464))
            holder.tvKgMeter.setTextColor(context.resources.getColor(R.color.c646464))
        }else if (bean.whetherInStock == "1"){//仓库有系统无，是此颜色
            holder.tvBatch.setTextColor(context.resources.getColor(R.color.c71BC4E))
            holder.tvKgMeter.setTextColor(context.resources.getColor(R.color.c71BC4E))
            text += "（仓库有系统无）"
        }else{//仓库无系统有，是此颜色
            holder.tvBatch.setTextColor(context.resources.getColor(R.color.ff0000))
            holder.tvKgMeter.setTextColor(context.resources.getColor(R.color.ff0000))
            text += "（仓库无系统有）"
        }
        holder.tvKgMeter.text = text
        if (selectable){
            holder.ivSelect.visibility = View.VISIBLE
        }else{
            holder.ivSelect.visibility = View.GONE
        }
        // The icon's selected state is set from the bean on every bind, so a rebind shows the
        // toggled value.
        holder.ivSelect.isSelected = bean.isSelect
        // The bean is changed in place in the list passed to the constructor. notifyDataSetChanged
        // then rebinds every row, not only this one.
        holder.ivSelect.click {
            bean.isSelect = !bean.isSelect
            notifyDataSetChanged()
        }

        if (printable){
            holder.ivPrint.visibility = View.VISIBLE
        }else{
            holder.ivPrint.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_rv_arrange_product_batch_detail, parent, false)
        return MyViewHolder(view)
    }
}
