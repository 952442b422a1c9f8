/*
 * Shows a contract's price entries one per row, with the last list element at the top, and lets
 * rows be removed in place. Each bind turns priceUnit into a display suffix through
 * getPriceUnitStr. It then writes a two-line text: a tax label with a running number, the remark
 * and unit price, then quantity and amount. setPriceUnit and setDeletable only change stored
 * state, and rows pick up the change on their next bind.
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
import com.talvanix.supersend.bean.ContractPriceDTO
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull

class NumberPriceAdapter(
    private val context: Context, private val mList: MutableList<ContractPriceDTO>?, private var priceUnit: String
) : RecyclerView.Adapter<NumberPriceAdapter.MyViewHolder>() {

    /**
     * When false, binding hides the delete view and attaches no removal handler.
     */
    private var isDeletable: Boolean = true
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var priceUnitStr: String = "元"

    fun setOnItemClickLitener(onItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener
    }

    fun setDeletable(deletable: Boolean) {
        isDeletable = deletable
    }
    fun setPriceUnit(priceUnit: String){
        this.priceUnit = priceUnit
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent: TextView = view.findViewById(R.id.tvContent)
        var tvDelete: TextView = view.findViewById(R.id.tvDelete)
        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position1: Int) {
        if (mList == null) return
        // Recomputed on every bind, so a setPriceUnit call shows only once rows are rebound, for
        // example after notifyDataSetChanged.
        priceUnitStr = getPriceUnitStr(priceUnit)
        // Items are displayed in reverse order
        val position = mList.size - position1 - 1
        // The label number is the list index plus one, so with 3 items the top row is numbered 3
        // and the bottom row 1.
        val num = position + 1

        val bean = mList[position]
        // A whetherIncludeTax equal to "1" picks the first label; any other value, including null,
        // picks the second.
        var strContent: String = if (bean.whetherIncludeTax == "1") {
            "不开票费用金额$num ${" "}"
        } else {
            "开票费用金额$num ${" "}"
        }
        if (isNotNull(bean.priceRemark)) {
            strContent += "${bean.priceRemark} "
        }
        if (isNotNull(bean.unitPrice)) {
            strContent += "单价：${bean.unitPrice}${priceUnitStr}"
        }
        // Quantity and amount always start a second line, even when both are absent.
        strContent += "\n"
        if (isNotNull(bean.kgMeter)) {
            strContent += "数量：${bean.kgMeter} "
        }
        if (isNotNull(bean.amount)) {
            strContent += "金额：${bean.amount}${priceUnitStr}"
        }
        holder.tvContent.text = strContent

        if (isDeletable){
            holder.tvDelete.visibility = View.VISIBLE
            holder.tvDelete.click {
                // Removes the list index captured at bind time, then redraws every row, which
                // renumbers the labels.
                mList.removeAt(position)
                notifyDataSetChanged()
            }
        }else{
            holder.tvDelete.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(
        viewGroup: ViewGroup, i: Int
    ): NumberPriceAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_number_price, viewGroup, false)
        return NumberPriceAdapter.MyViewHolder(view)
    }
}
