/*
 * Binds sea shipment rows into a RecyclerView, showing one of three value sets per row, picked by
 * the type string, plus a signed gift amount, an optional batch number and, when selectable, a
 * select or lock marker. setType swaps the value set and rebinds every row through
 * onBindViewHolder. Binding also writes back to the list, because rows not in this order get
 * whetherSelect reset to "0". A row click reaches the listener only if it was set before that row
 * was bound.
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

class DeliverReduceNumberItemAdapter(
    private val context: Context,
    private val mList: MutableList<SeaShipmentListBean>,
    private val selectable: Boolean,
    private var type: String,
) : RecyclerView.Adapter<DeliverReduceNumberItemAdapter.MyViewHolder>() {

    /**
     * Calls notifyDataSetChanged so every visible row is bound again with the new value set;
     * without it, rows would keep showing the old numbers until they are rebound.
     */
    fun setType(type: String) {
        this.type = type
        notifyDataSetChanged()
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        var tvGift = view.findViewById<TextView>(R.id.tvGift)
        var tv: TextView? = view.findViewById(R.id.tv)
        var tvSeaBatchNo: TextView? = view.findViewById(R.id.tvSeaBatchNo)
        var ivSelect: ImageView? = view.findViewById(R.id.iv_select)
        var ivLock: ImageView? = view.findViewById(R.id.ivLock)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        // "original" = original data, "bill" = billing data, anything else = shipment data
        var giftNumberValue = when (type) {
            "original" -> {
                holder.tv!!.text = "${bean.volumeNo}#：${bean.kgMeter}"
                holder.tvUnit.text = bean.unit
                bean.giftNumber ?: "0.0"
            }
            "bill" -> {
                holder.tv!!.text = "${bean.volumeNo}#：${bean.billingKgMeter}"
                holder.tvUnit.text = bean.billingUnit
                bean.billingGiftNumber ?: "0.0"
            }
            else -> {
                holder.tv!!.text = "${bean.volumeNo}#：${bean.shipmentKgMeter}"
                holder.tvUnit.text = bean.shipmentUnit
                bean.shippingGiftNumber ?: "0.0"
            }
        }

        if (isNotNull(giftNumberValue) && giftNumberValue.toDouble() != 0.0) {
            if (giftNumberValue.contains("-")) {
                holder.tvGift.text = giftNumberValue
            } else {
                holder.tvGift.text = "+$giftNumberValue"
            }
            holder.tvGift.visibility = View.VISIBLE
        } else {
            holder.tvGift.visibility = View.GONE
        }

        if (isNotNull(mList[position].seaBatchNo)) {
            holder.tvSeaBatchNo?.text = mList[position].seaBatchNo
            holder.tvSeaBatchNo?.visibility = View.VISIBLE
        } else {
            holder.tvSeaBatchNo?.text = ""
            holder.tvSeaBatchNo?.visibility = View.GONE
        }

        if (selectable) {
            // Forcing whetherSelect to "0" changes the shared list item, so a locked row always
            // reads as unselected in the select check below and in any later read of mList.
            if (mList[position].whetherBelongThisOrder == "0") {  //0=否 1=是
                //不是本单 不能选
                mList[position].whetherSelect = "0"  //显示未选中
                holder.ivSelect!!.visibility = View.GONE
                holder.ivLock!!.visibility = View.VISIBLE
                holder.tv!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))
                holder.tvGift!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))
                holder.tvUnit!!.setTextColor(context.resources.getColor(R.color.cB8B8B8))
            } else {
                holder.ivSelect!!.visibility = View.VISIBLE
                holder.ivLock!!.visibility = View.GONE
                holder.tv!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvGift!!.setTextColor(context.resources.getColor(R.color.ff323232))
                holder.tvUnit!!.setTextColor(context.resources.getColor(R.color.ff323232))
            }
        } else {
            holder.ivSelect!!.visibility = View.GONE
        }
        // This runs even when the select icon is hidden, so the icon's selected state follows
        // whetherSelect on every bind.
        holder.ivSelect!!.isSelected = mList[position].whetherSelect == "1" //是否选中 0=否 1=是
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when the click happens, so the reported index matches the
                // row's current place, not the one it had when bound.
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(
                    holder.ivSelect!!, position
                )
            }
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_item_rv_deliver_reduce_number, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Stays null until setOnItemClickLitener is called; binding wires clicks only while it is set.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: ImageView, position: Int)
    }

}
