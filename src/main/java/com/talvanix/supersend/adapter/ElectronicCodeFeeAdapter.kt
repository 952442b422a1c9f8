/*
 * Shows a list of FeeBean items as RecyclerView rows in reverse order, each a text line with an
 * optional delete button. onBindViewHolder turns each screen position into an index counted from
 * the end of the list. It builds the text from the invoice flag, the item number, the fee name,
 * the fee amount and priceUnitStr. MyViewHolder finds the row views once when onCreateViewHolder
 * inflates a row. Delete taps reach OnItemClickLitener with the on-screen position.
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
import com.talvanix.supersend.bean.FeeBean
import com.talvanix.supersend.top.isNotNull

class ElectronicCodeFeeAdapter(c: Context, list: List<FeeBean>) : RecyclerView.Adapter<ElectronicCodeFeeAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<FeeBean> = list
    /**
     * False hides the delete button on every row; only the three-argument constructor sets it.
     */
    private var deletable = true
    private var priceUnitStr = "元"

    //带有是否可删除的构造方法
    constructor(c: Context, list: List<FeeBean>, deleteAble: Boolean) : this(c, list) {
        this.deletable = deleteAble
    }

    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr = priceUnitStr
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val mlist = mList ?: return
        // items are shown in reverse order
        val i = mlist.size - position
        var isInvoiceStr = "开票"
        // i is the 1-based number shown, and mList[i - 1] is the item; with 4 items, position 1
        // gives i = 3 and shows mList[2]. Any flag but "1" is written back as "0".
        if (mlist[i - 1].whetherInvoice == "1") {
            isInvoiceStr = "开票"
        } else {
            isInvoiceStr = "不开票"
            mlist[i - 1].whetherInvoice = "0"
        }
        // Name and amount appear only when both pass isNotNull; otherwise the row ends after the
        // number.
        if (isNotNull(mlist[i - 1].fee) && isNotNull(mlist[i - 1].feeName)) {
            holder.tvMoney.text = isInvoiceStr + "费用金额" + i + "：" + mlist[i - 1].feeName + "  " +
                    mlist[i - 1].fee + priceUnitStr

        } else {
            holder.tvMoney.text = isInvoiceStr + "费用金额" + i + "："
        }
        if (deletable) {
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
        }

        // A listener is attached only if one was set before this row was bound.
        if (mOnItemClickLitener != null) {
            holder.tvDelete.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvDelete, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete_fee, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clickLayout: RelativeLayout = itemView.findViewById(R.id.item_click_layout)
        var tvMoney: TextView = itemView.findViewById(R.id.tvMoney)
        var tvDelete: TextView = itemView.findViewById(R.id.tvDelete)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
