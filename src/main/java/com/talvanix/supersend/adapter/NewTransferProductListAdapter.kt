/*
 * Binds a list of product-and-vat entries into RecyclerView rows, showing the last list element at
 * the top. Each bind builds two text blocks for a row. The first is a heading from the product
 * number and name. The second holds a colour description, the vat number and a dispatch total,
 * summed from the selected sea-shipment entries plus the bean's own selected volume and weight.
 * The screen registers the delete and edit callbacks through the two setters, and each callback
 * receives the tapped view and the row's layout position.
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
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.utils.ColorPrintNoUtils
import com.talvanix.supersend.utils.StringUtil

class NewTransferProductListAdapter(
        private val context: Context, private val mList: List<ProductItemVatBean>?
) : RecyclerView.Adapter<NewTransferProductListAdapter.MyViewHolder>() {

    /**
     * Fired by the delete view; a row gets this click handler only if the listener was set before
     * that row was bound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Fired by the edit view, with the same bind-time rule as the delete listener.
     */
    private var mOnItemEditListener: OnItemEditListener? = null

    fun setOnItemClickLitener(onItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener
    }

    fun setOnItemEditListener(onItemEditListener: OnItemEditListener) {
        this.mOnItemEditListener = onItemEditListener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemEditListener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
        var tvProductNameNo: TextView = view.findViewById(R.id.tvProductNameNo)
        var tvProductMsg: TextView = view.findViewById(R.id.tvProductMsg)
        var line: View = view.findViewById(R.id.line)
        /**
         * Nullable because findViewById returns null when the row layout lacks the view; binding
         * then skips the click wiring for it.
         */
        var tvEdit: TextView? = view.findViewById(R.id.tvEdit)
        var tvDelete: TextView? = view.findViewById(R.id.tvDelete)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position1: Int) {
        if (mList == null) return
        // position1 is the on-screen row, so the divider is hidden under the bottom row, which
        // shows list index 0.
        if (position1 + 1 == mList.size) {
            holder.line.visibility = View.GONE
        } else {
            holder.line.visibility = View.VISIBLE
        }

        // Items are displayed in reverse order
        val position = mList.size - position1 - 1

        // With 5 items, on-screen row 0 reads index 4 and row 4 reads index 0.
        val bean = mList[position]
        // Number and name are joined with no separator; either one is left out when isNotNull
        // rejects it.
        var tvContent = ""
        if (isNotNull(bean.productNo)) {
            tvContent += bean.productNo
        }
        if (isNotNull(bean.productName)) {
            tvContent += bean.productName
        }
        holder.tvProductNameNo.text = tvContent

        tvContent = ""
        val colorStr = ColorPrintNoUtils.getInstance()
                .getColorStr(
                        bean.grayNo,
                        bean.grayColor,
                        bean.colorNo,
                        bean.printNo,
                        bean.backgroundColor,
                        bean.addSoft,
                        bean.materialType
                )
        // The colour description gets its own line only when isNotNull accepts it.
        if (isNotNull(colorStr)) {
            tvContent += "$colorStr\n"
        }
        if (isNotNull(bean.vatNo)) {
            tvContent += "缸号：${bean.vatNo}\n"
        }
        // Each selected shipment adds one to count and its kgMeter to minusNum. For example, two
        // selected shipments of 10.5 and 20 with selectedVolume 3 give count 5 and minusNum 30.5,
        // before selectedKgMeter is added.
        var count = 0
        var minusNum = 0.0
        if (bean.seaShipmentList != null) {
            for (shipmentNoteBean in bean.seaShipmentList!!) {
                if (shipmentNoteBean.isSelected) {
                    if (isNotNull(shipmentNoteBean.kgMeter)) {
                        minusNum += shipmentNoteBean.kgMeter.toDouble()
                    }
                    count++
                }
            }
        }

        if (isNotNullAndZero(bean.selectedVolume)) {
            count += bean.selectedVolume.toInt()
        }
        if (isNotNullAndZero(bean.selectedKgMeter)) {
            minusNum += bean.selectedKgMeter.toDouble()
        }
        // Passed through StringUtil.doubleToString2 and parsed back, so the shown total takes that
        // helper's formatting.
        minusNum = StringUtil.doubleToString2(minusNum).toDouble()
        var kgMeterStr = ""
        if (isNotNull(bean.unit)){
            kgMeterStr = bean.unit
        }

        // The three known Chinese unit names are shortened to kg, m and y; any other unit, or an
        // empty one, is shown as it is.
        kgMeterStr = when(kgMeterStr){
            "公斤" -> "kg"
            "米" -> "m"
            "码" -> "y"
            else -> kgMeterStr
        }
        tvContent += "${"调度数"}：${count}匹 $minusNum$kgMeterStr "
        holder.tvProductMsg.text = tvContent

        mOnItemClickLitener?.let {
            holder.tvDelete?.setOnClickListener {
                // The row position is read at click time rather than captured at bind, so it
                // follows later moves of the row.
                val position = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.tvDelete!!, position)
            }
        }

        mOnItemEditListener?.let {
            holder.tvEdit?.setOnClickListener {
                val position = holder.layoutPosition
                mOnItemEditListener?.onItemClick(holder.tvEdit!!, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, which matches the early return in onBindViewHolder.
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): NewTransferProductListAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_new_transfer_product_list, viewGroup, false)
        return NewTransferProductListAdapter.MyViewHolder(view)
    }
}
