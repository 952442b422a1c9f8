/*
 * Binds each VatMoreListBean to a row with its product line, vat number and quantity, plus either
 * a status label or a selection circle. The status is worked out at bind time from whetherArrange
 * and whetherAllShipping, and the circle image from the bean's isSelected. Clicks are passed to
 * the caller with the holder's current layout position. To change a selection, the caller updates
 * isSelected and notifies the adapter so it redraws.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.VatMoreListBean
import com.talvanix.supersend.top.isNotNull

/**
 * Vats to pick for batch editing. Vats already arranged or (partly) shipped show their state
 * instead of a select mark; the caller keeps them from being selected.
 */
class BatchEditVatListAdapter(private val context: Context, private val mList: MutableList<VatMoreListBean>) :
    RecyclerView.Adapter<BatchEditVatListAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        // Product number, name and the stockColorText result are joined with single spaces, and
        // parts the isNotNull filter rejects are left out, so missing fields leave no double
        // spaces.
        holder.tvProductName.text = listOf(bean.productNo, bean.productName,
            stockColorText(context, bean.colorNo, bean.printNo, bean.backgroundColor, bean.addSoft, null))
            .filter { isNotNull(it) }.joinToString(" ")
        holder.tvVatNo.text = "缸号：" + (bean.vatNo ?: "")
        // Summed values come before single-vat values, with "0" as the last fallback. For example,
        // sumVolume "3" with volume "1" gives "3匹  ", and with no kg data the text is "0" followed
        // by the unit, or by nothing.
        holder.tvNum.text = (bean.sumVolume ?: bean.volume ?: "0") + "匹  " +
                (bean.sumKgMeter ?: bean.kgMeter ?: "0") + (bean.unit ?: "")
        // The order of checks matters: an arranged vat reads "已安排" even when a shipping flag is
        // set. "1" means fully shipped and "0" partly shipped. Any other value, null included,
        // leaves the vat selectable.
        val status = when {
            bean.whetherArrange == "1" -> "已安排"
            bean.whetherAllShipping == "1" -> "已出货"
            bean.whetherAllShipping == "0" -> "部分出货"
            else -> ""
        }
        if (status.isEmpty()) {
            holder.tvStatus.visibility = View.GONE
            holder.ivSelect.visibility = View.VISIBLE
            holder.ivSelect.setImageResource(
                if (bean.isSelected) R.drawable.img_selected_blue_circle else R.drawable.img_unselected_grey_circle)
        } else {
            holder.tvStatus.visibility = View.VISIBLE
            holder.tvStatus.text = status
            // INVISIBLE rather than GONE keeps the circle's space, so rows with a status stay
            // aligned with selectable rows.
            holder.ivSelect.visibility = View.INVISIBLE
        }
        holder.clickLayout.setOnClickListener {
            // layoutPosition is read when the click happens, not captured at bind time, so the
            // index reflects the latest layout.
            mOnItemClickLitener?.onItemClick(holder.clickLayout, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_batch_edit_vat_list, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        val ivSelect: ImageView = view.findViewById(R.id.ivSelect)
        val tvProductName: TextView = view.findViewById(R.id.tvProductName)
        val tvVatNo: TextView = view.findViewById(R.id.tvVatNo)
        val tvNum: TextView = view.findViewById(R.id.tvNum)
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
    }
}
