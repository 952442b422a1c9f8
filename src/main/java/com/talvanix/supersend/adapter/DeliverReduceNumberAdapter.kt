/*
 * Shows one card per vat, each with a header of totals and a nested two-column grid of that vat's
 * shipment rows. The type field picks which quantity fields are summed: "bill" (the default) uses
 * the billing fields, and any other value set through setType uses the shipment fields. A click in
 * the nested grid flips the row's whetherSelect flag in the shared list and recomputes that card's
 * header in place. A click on the card itself is passed to the listener registered with
 * setOnItemClickLitener.
 */
package com.talvanix.supersend.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.DeliverReduceNumberVatListBean
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider

import java.text.DecimalFormat

class DeliverReduceNumberAdapter(private val context: Context, private val mList: List<DeliverReduceNumberVatListBean.ResultBean>) :
        RecyclerView.Adapter<DeliverReduceNumberAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * One divider, 1dp thick after conversion to pixels, is shared by every card's nested list.
     */
    private var decoration: RecycleViewDivider = RecycleViewDivider(context, 0, DensityUtils.dp2px(context, 1f), context.resources.getColor(R.color.eaeaea))
    /**
     * "bill" selects the billing fields, and any other string selects the shipment fields, both
     * here and in each nested adapter.
     */
    private var type = "bill"
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_deliver_reduce_number1, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Set the listener before cards are bound, because onBindViewHolder attaches the card click
     * handler only when a listener is already present.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        //数据源
        val bean = mList[position]
        holder.tvTitle!!.text = "缸号：${bean.vatNo}"
        // Only rows with whetherSelect "1" are counted, and a null quantity adds 0. For example,
        // if two of three rows are selected with billingKgMeter 12.5 and 7 in bill mode, allNumber
        // is 2 and allTotal is 19.5. The unit comes from the last selected row and stays empty
        // when none is selected.
        var allTotal = 0.0
        var allNumber = 0
        var giftTotal = 0.0
        var unit = ""
        bean.seaShipmentList.forEach {
            if (it.whetherSelect == "1") {
                allNumber++
                if (type == "bill") {
                    unit = it.billingUnit
                    allTotal += if (it.billingKgMeter != null) it.billingKgMeter.toDouble() else 0.0
                    giftTotal += if (it.billingGiftNumber != null) it.billingGiftNumber.toDouble() else 0.0
                } else {
                    unit = it.shipmentUnit
                    allTotal += if (it.shipmentKgMeter != null) it.shipmentKgMeter.toDouble() else 0.0
                    giftTotal += if (it.shippingGiftNumber != null) it.shippingGiftNumber.toDouble() else 0.0
                }
            }
        }
        // The decimal pattern comes from a string resource, so the number of decimals shown
        // depends on that resource.
        val pattern = context.resources.getString(R.string.oneDecimal)
        val format = DecimalFormat(pattern).format(allTotal)
        holder.tvAllNumber!!.text = "本缸总匹数：$allNumber 匹     总数量：$format "
        holder.tvUnit!!.text = unit
        // The gift line is hidden only when the sum is exactly 0.0. Otherwise the raw double is
        // shown with a plus sign, such as "+3.0".
        if (giftTotal == 0.0) {
            holder.tvGift.visibility = View.GONE
        } else {
            holder.tvGift.text = "+$giftTotal"
            holder.tvGift.visibility = View.VISIBLE
        }
        //本缸明细列表
        holder.itemRecyclerView!!.removeItemDecoration(decoration)
        holder.itemRecyclerView!!.addItemDecoration(decoration)
        holder.itemRecyclerView!!.layoutManager = NoScrollGridLayoutManager(context, 2)
        // The nested adapter gets this vat's own list object, so its toggles change the bean data
        // that later binds read.
        val adapter = DeliverReduceNumberItemAdapter(context, mList[position].seaShipmentList, true, type)
        holder.itemRecyclerView!!.adapter = adapter
        adapter.setOnItemClickLitener(object : DeliverReduceNumberItemAdapter.OnItemClickLitener {
            override fun onItemClick(iv: ImageView, p: Int) {
                // The flag is flipped between "1" and "0" in the shared data, so a later rebind of
                // this card shows the same selection.
                if (mList[position].seaShipmentList[p].whetherSelect == "1") {
                    mList[position].seaShipmentList[p].whetherSelect = "0"
                    iv.isSelected = false
                } else {
                    mList[position].seaShipmentList[p].whetherSelect = "1"
                    iv.isSelected = true
                }
                // These are the same sums as in the bind. The unit label, however, reuses the
                // value captured when the card was bound.
                var allTotal = 0.0
                var allNumber = 0
                var giftTotal = 0.0
                mList[position].seaShipmentList.forEach {
                    if (it.whetherSelect == "1") {
                        allNumber++
                        if (type == "bill") {
                            allTotal += if (it.billingKgMeter != null) it.billingKgMeter.toDouble() else 0.0
                            giftTotal += if (it.billingGiftNumber != null) it.billingGiftNumber.toDouble() else 0.0
                        } else {
                            allTotal += if (it.shipmentKgMeter != null) it.shipmentKgMeter.toDouble() else 0.0
                            giftTotal += if (it.shippingGiftNumber != null) it.shippingGiftNumber.toDouble() else 0.0
                        }
                    }
                }
                val pattern = context.resources.getString(R.string.oneDecimal)
                val formatAllNumber0 = DecimalFormat(pattern).format(allTotal)
                holder.tvAllNumber!!.text = "本缸总匹数：$allNumber 匹     总数量：$formatAllNumber0 "
                holder.tvUnit!!.text = unit
                if (giftTotal == 0.0) {
                    holder.tvGift.visibility = View.GONE
                } else {
                    holder.tvGift.text = "+$giftTotal"
                    holder.tvGift.visibility = View.VISIBLE
                }

            }
        })

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read when the click happens, so it reflects where the holder
                // is at that moment.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Changing the type changes which fields are summed and which are passed to the nested
     * adapters. notifyDataSetChanged rebinds every card.
     */
    fun setType(s: String) {
        this.type = s
        notifyDataSetChanged()

    }

    /**
     * Views are looked up once for each inflated item view and then reused on each rebind.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvGift = view.findViewById<TextView>(R.id.tvGift)
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
        var tvTitle: TextView? = view.findViewById<TextView>(R.id.tvTitle)
        var tvAllNumber: TextView? = view.findViewById<TextView>(R.id.tvAllNumber)
        var itemRecyclerView: RecyclerView? = view.findViewById(R.id.itemRecyclerView)
        var clickLayout: LinearLayout? = view.findViewById(R.id.clickLayout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
