/*
 * Serves the weight grid inside each unit-price row, with one cell per
 * BillingShipmentKgMeterListBean that shows its kgMeter text. onCreateViewHolder inflates the cell
 * and MyViewHolder caches its text and click views. onBindViewHolder fills the text and, when an
 * OnItemClickLitener was set beforehand, reports clicks with the holder's current layout position.
 * A null list yields zero cells.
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
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean

class ScanShipmentAddUnitPriceSeaItemAdapter(private val context: Context, private val mList: MutableList<ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean>?) : RecyclerView.Adapter<ScanShipmentAddUnitPriceSeaItemAdapter.MyViewHolder>() {
    /**
     * 条目点击事件的接口
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position] //海重实体类

        // tvSea is declared nullable but is asserted here, so the cell layout must contain
        // R.id.tvSea.
        holder.tvSea!!.text = bean.kgMeter


        //条目点击事件
        if (mOnItemClickLitener != null) {
            // Attached only when a listener exists at bind time; the position is read when the
            // click happens, not when the cell was bound.
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanShipmentAddUnitPriceSeaItemAdapter.MyViewHolder {
        //实例化展示的view
        val v = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_shipment_add_unit_price_sea, parent, false)
        //实例化viewholder
        return ScanShipmentAddUnitPriceSeaItemAdapter.MyViewHolder(v)
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvSea: TextView? = null //海重
        var clickLayout: RelativeLayout? = null
        init {
            tvSea = view.findViewById(R.id.tvSea)
            clickLayout = view.findViewById(R.id.item_click_layout)
        }
    }
}
