/*
 * Renders one row per vat (StockMoreListBean) under a print colour. Each row shows a one-based vat
 * label, a nested list of batches, and an optional batch-volume summary line. Each row's inner
 * RecyclerView gets a fresh NoScrollLinearLayoutManager and an ArrangeProductBatchNoDetailAdapter
 * over bean.seaShipmentList. The selectable and printable flags are passed through unchanged. A
 * null list gives zero rows.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ArrangeTaskDetailBean.ResultBean.ProductListBean.PrintColorListBean.StockMoreListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

/**
 * selectable and printable are not used here except to be handed to every nested
 * ArrangeProductBatchNoDetailAdapter.
 */
class ArrangeProductVatDetailAdapter(c: Context, list: List<StockMoreListBean>?, private val selectable: Boolean, private val printable: Boolean) : RecyclerView.Adapter<ArrangeProductVatDetailAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<StockMoreListBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        holder.setIsRecyclable(false)
        val bean: StockMoreListBean = mList!!.get(position)
        // The label numbers rows from one: position 0 becomes "第1缸：". vatNo is appended when
        // present, such as "第1缸：V08".
        var mStr: String = "第${position + 1}缸："
        if (bean.vatNo.isNotNull()) {
            mStr += bean.vatNo
        }
        holder.tvVatNo.text = mStr
        holder.rvBatch.layoutManager = NoScrollLinearLayoutManager(context)
        // The nested batch adapter is rebuilt on each bind from this vat's seaShipmentList.
        holder.rvBatch.adapter = ArrangeProductBatchNoDetailAdapter(context, bean.seaShipmentList, selectable, printable)

        // The summary shows only for a present, non-zero batchVolume; otherwise it is hidden. For
        // example, batchVolume "3" and batchKgMeter "60" give "批量：-3匹-60公斤（仓库无系统有）".
        if (bean.batchVolume.isNotNull() && bean.batchVolume.toInt() != 0) {
            holder.tvBatch.visibility = View.VISIBLE
            var mStr = "批量：-${bean.batchVolume}匹"
            if (bean.batchVolume.isNotNull() && bean.batchVolume.toInt() != 0) {
                mStr += "-"
            }
            mStr += "${bean.batchKgMeter}公斤（仓库无系统有）"
            holder.tvBatch.text = mStr
        } else
            holder.tvBatch.visibility = View.GONE
    }

    override fun getItemCount(): Int = mList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_arrange_product_vat_detail, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvVatNo: TextView = view.findViewById(R.id.tvVatNo)
        var rvBatch: RecyclerView = view.findViewById(R.id.rvBatch)
        var tvBatch: TextView = view.findViewById(R.id.tvBatch)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
