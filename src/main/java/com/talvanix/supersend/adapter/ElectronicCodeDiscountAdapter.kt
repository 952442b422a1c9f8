/*
 * Shows a list of DiscountBean items as RecyclerView rows in reverse order, each with a text line
 * and an optional delete button. onCreateViewHolder inflates the row, and MyViewHolder finds its
 * views once. onBindViewHolder maps each screen position to an index counted from the end of the
 * list. It builds the row text from the invoice flag, the item number, the name, the amount and
 * priceUnitStr. Delete taps go to OnItemClickLitener with the on-screen position.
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
import com.talvanix.supersend.bean.DiscountBean
import com.talvanix.supersend.top.isNotNull

class ElectronicCodeDiscountAdapter(c: Context, list: List<DiscountBean>) : RecyclerView.Adapter<ElectronicCodeDiscountAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<DiscountBean> = list
    private var deletable = true
    /**
     * Only rows bound after setPriceUnitStr show a new value, because nothing here refreshes the
     * list.
     */
    private var priceUnitStr = "元"

    //带有是否可删除的构造方法
    constructor(c: Context, list: List<DiscountBean>, deletable: Boolean) : this(c, list) {
        this.deletable = deletable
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
        // With 3 items, position 0 gives i = 3, so the top row shows mList[2] numbered 3, and
        // position 2 shows mList[0] numbered 1.
        var isInvoiceStr = "开票"
        // Any value other than "1" is written back to the bean as "0", so binding also changes the
        // shared list.
        if (mlist[i - 1].whetherInvoice == "1") {
            isInvoiceStr = "开票"
        } else {
            isInvoiceStr = "不开票"
            mlist[i - 1].whetherInvoice = "0"
        }
        if (isNotNull(mlist[i - 1].discount) && isNotNull(mlist[i - 1].discountName)) {
            holder.tvMoney.text = isInvoiceStr + "优惠金额" + i + "：" + mlist[i - 1].discountName + "  " + mlist[i - 1].discount + priceUnitStr
        } else {
            holder.tvMoney.text = isInvoiceStr + "优惠金额" + i + "："
        }
        // Edit is hidden on every row; only delete is offered.
        holder.tvEdit.visibility = View.GONE
        if (deletable) {
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            holder.tvDelete.setOnClickListener {
                // Because rows are reversed, the list index for pos is mList.size - 1 - pos.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvDelete, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete_discount, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clickLayout: RelativeLayout
        var tvMoney: TextView
        var tvDelete: TextView
        var tvEdit: TextView

        init {
            clickLayout = itemView.findViewById(R.id.item_click_layout)
            tvMoney = itemView.findViewById(R.id.tvMoney)
            tvDelete = itemView.findViewById(R.id.tvDelete)
            tvEdit = itemView.findViewById(R.id.tvEdit)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
