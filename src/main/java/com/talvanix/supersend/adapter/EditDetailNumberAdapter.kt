/*
 * Lists shipment volumes, and the type string chooses which bean fields fill each row: the
 * original, billing or shipment quantity, unit and gift amount. setType switches that choice and
 * rebinds every row. When selectable is true, a row that has an orderShippingId is shown locked
 * and greyed out, and its whetherSelect is forced to "0". Other rows show a select icon whose
 * state follows whetherSelect being "1". Row taps pass the select icon and the position to the
 * listener, which can change whetherSelect before the next bind.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.top.isNotNull

class EditDetailNumberAdapter(private val c: Context, private val list: List<SeaShipmentListBean>, private val selectable: Boolean, private var type: String) : RecyclerView.Adapter<EditDetailNumberAdapter.MyViewHolder>() {


    /**
     * onBindViewHolder reads type, so notifyDataSetChanged is needed here; without it, visible
     * rows would keep showing the fields of the old type.
     */
    fun setType(s: String) {
        type = s
        notifyDataSetChanged()
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean=list[position]
        // Each branch ends with the gift string, which becomes the value of when. A null gift
        // falls back to "0.0", which hides the gift label further down. Any type other than
        // "original" or "bill" uses the shipment fields.
        val gift=when(type){
            "original" -> {
                holder.tv!!.text = bean.volumeNo + "#：" + bean.kgMeter
                holder.tvUnit.text = bean.unit
                (bean.giftNumber?:"0.0")

            }
            "bill" -> {
                holder.tv!!.text = bean.volumeNo + "#：" + bean.billingKgMeter
                holder.tvUnit.text = bean.billingUnit
                (bean.billingGiftNumber?:"0.0")
            }
            else ->{
                holder.tv!!.text = bean.volumeNo + "#：" + bean.shipmentKgMeter
                holder.tvUnit.text = bean.shipmentUnit
                (bean.shippingGiftNumber?:"0.0")
            }
        }
        if (gift.isNotNull()) {
            if (gift.toDouble() != 0.0) {
                // The sign is decided by whether the text contains '-': negative values already
                // carry their minus, and everything else gets a plus added.
                if(gift.contains("-")){
                    holder.tvGift.text = gift
                }else{
                    holder.tvGift.text = "+$gift"
                }
                holder.tvGift.visibility = View.VISIBLE
            }else{
                holder.tvGift.visibility = View.GONE
            }
        }else{
            // Visibility is set in every branch because holders are recycled, and a gift label
            // left visible from an earlier row would otherwise remain.
            holder.tvGift.visibility = View.GONE
        }
        if (selectable) {
            if (list[position].orderShippingId.isNotNull()) {
                // The bean itself is changed during binding, so a locked row's data is always
                // unselected, even if it was selected before it became locked.
                list[position].whetherSelect="0"
                holder.ivSelect!!.visibility = View.GONE
                holder.ivLock!!.visibility = View.VISIBLE
                holder.tv!!.setTextColor(c.resources.getColor(R.color.cB8B8B8))
                holder.tvGift.setTextColor(c.resources.getColor(R.color.cB8B8B8))
                holder.tvUnit.setTextColor(c.resources.getColor(R.color.cB8B8B8))
            } else {
                holder.ivSelect!!.visibility = View.VISIBLE
                holder.ivLock!!.visibility = View.GONE
                holder.tv!!.setTextColor(c.resources.getColor(R.color.ff323232))
                holder.tvGift.setTextColor(c.resources.getColor(R.color.ff323232))
                holder.tvUnit.setTextColor(c.resources.getColor(R.color.ff323232))
            }
        } else {
            holder.ivSelect!!.visibility = View.GONE
        }
        // This runs after the reset above, so locked rows always show an unselected icon.
        holder.ivSelect!!.isSelected = list[position].whetherSelect == "1"
        // The batch label is cleared and hidden when there is no batch number, so a recycled row
        // does not show stale text.
        if (list[position].seaBatchNo.isNotNull()) {
            holder.tvSeaBatchNo?.text = list[position].seaBatchNo
            holder.tvSeaBatchNo?.visibility = View.VISIBLE
        } else {
            holder.tvSeaBatchNo?.text = ""
            holder.tvSeaBatchNo?.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The listener receives ivSelect instead of the tapped layout, and layoutPosition
                // is read at tap time. Locked rows still get this handler when a listener is set.
                mOnItemClickLitener!!.onItemClick(holder.ivSelect!!, holder.layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(c).inflate(R.layout.item_item_rv_edit_number, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvGift: TextView = view.findViewById(R.id.tvGift)
        var tvUnit: TextView = view.findViewById(R.id.tvUnit)
        var tv: TextView? = view.findViewById(R.id.tv)
        var tvSeaBatchNo: TextView? = view.findViewById(R.id.tvSeaBatchNo)
        var ivSelect: ImageView? = view.findViewById(R.id.iv_select)
        var ivLock: ImageView? = view.findViewById(R.id.iv_lock)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.rl_content)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)
    }
}
