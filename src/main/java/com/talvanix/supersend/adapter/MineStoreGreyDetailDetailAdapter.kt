/*
 * Lists SeaShipmentListBean rows as the volume number and billing kg-metre, followed by the unit,
 * an optional signed gift amount and an optional sea batch number. A row whose orderShippingId is
 * set has its texts coloured with selectedColor, and other rows use a dark grey.
 * updataSelectedColor swaps that highlight colour and rebinds all rows. Clicks reach the listener
 * with the holder's position at click time.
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
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.top.isNotNull

class MineStoreGreyDetailDetailAdapter(c: Context, private val kgMeterList: List<SeaShipmentListBean>) : RecyclerView.Adapter<MineStoreGreyDetailDetailAdapter.MyViewHolder>() {
    private val context: Context = c
    /**
     * Holds a colour resource id, not a colour value. It is resolved through getColor each time a
     * row is bound.
     */
    private var selectedColor: Int = R.color.c71BC4E

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvUnit: TextView = view.findViewById(R.id.tvUnit)
        var tvGift: TextView = view.findViewById(R.id.tvGift)
        var tv: TextView? = view.findViewById(R.id.tv)
        var tvSeaBatchNo: TextView? = view.findViewById(R.id.tvSeaBatchNo)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (kgMeterList == null) {
            return
        }
        val bean = kgMeterList[position]
        holder.tv!!.setText(bean.volumeNo + "#：" + bean.billingKgMeter)
        holder.tvUnit?.setText(bean.billingUnit)
        // The gift is shown only when it is non-empty and not numerically zero. For example,
        // "0.00" is hidden, "5" is shown as "+5", and "-3" is shown unchanged.
        if (isNotNull(bean.billingGiftNumber) && bean.billingGiftNumber.toDouble() !=0.0) {
            if(bean.billingGiftNumber.contains("-")){
                holder.tvGift?.setText(bean.billingGiftNumber)
            }else {
                holder.tvGift?.setText("+" + bean.billingGiftNumber)
            }
            holder.tvGift?.visibility = View.VISIBLE
        } else {
            holder.tvGift?.visibility = View.GONE
        }
        if (isNotNull(bean.seaBatchNo)) {
            holder.tvSeaBatchNo?.setText(bean.seaBatchNo)
            holder.tvSeaBatchNo?.visibility = View.VISIBLE
        } else {
            // The text is cleared as well as hidden, so a recycled row keeps no stale batch
            // number.
            holder.tvSeaBatchNo?.setText("")
            holder.tvSeaBatchNo?.visibility = View.GONE
        }
        if(isNotNull(bean.orderShippingId)){//被选中
            holder.tv!!.setTextColor(context.resources.getColor(selectedColor))
            holder.tvUnit.setTextColor(context.resources.getColor(selectedColor))
            holder.tvGift.setTextColor(context.resources.getColor(selectedColor))
        }else{
            // Unselected rows are reset to the grey, so a recycled row loses an earlier highlight.
            holder.tv!!.setTextColor(context.resources.getColor(R.color.ff323232))
            holder.tvUnit.setTextColor(context.resources.getColor(R.color.ff323232))
            holder.tvGift.setTextColor(context.resources.getColor(R.color.ff323232))
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!,holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {

        // kgMeterList is a non-null type, so its size is used directly.
        return kgMeterList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        return MyViewHolder(inflater.inflate(R.layout.item_rv_mine_store_detail_detail, parent, false))
    }

    /**
     * color must be a resource id such as R.color.c71BC4E, because it is passed to getColor.
     * notifyDataSetChanged rebinds every row so that the new highlight appears.
     */
    fun updataSelectedColor(color: Int) {
        selectedColor = color
        notifyDataSetChanged()
    }

}
