/*
 * Shows a list of OtherBean items as RecyclerView rows in reverse order, each a text line with an
 * optional delete button. MyViewHolder finds the row views once per inflated row. onBindViewHolder
 * maps each screen position to an index counted from the end of the list, then builds the text
 * from the invoice flag, the item number, the name, the amount and priceUnitStr. Deletable is
 * fixed at construction, while priceUnitStr and the listener only affect rows bound after they are
 * set.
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
import com.talvanix.supersend.bean.OtherBean
import com.talvanix.supersend.top.isNotNull

class ElectronicCodeOtherAdapter(c: Context, list: List<OtherBean>) : RecyclerView.Adapter<ElectronicCodeOtherAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<OtherBean> = list
    private var deletable = true

    private var priceUnitStr = "元"

    //带有是否可删除的构造方法
    constructor(c: Context, list: List<OtherBean>, deletable: Boolean) : this(c, list) {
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
        var isInvoiceStr = "开票"
        // Only "1" counts as invoiced; any other value is overwritten with "0" on the bean, so
        // binding changes the list. With 2 items, position 0 reads mList[1] and numbers it 2.
        if (mlist[i - 1].whetherInvoice == "1") {
            isInvoiceStr = "开票"
        } else {
            isInvoiceStr = "不开票"
            mlist[i - 1].whetherInvoice = "0"
        }
        if (isNotNull(mlist[i - 1].other) && isNotNull(mlist[i - 1].otherName)) {
            holder.tvMoney.text = isInvoiceStr + "其他金额" + i + "：" + mlist[i - 1].otherName + "  " +
                    mlist[i - 1].other + priceUnitStr
        } else {
            holder.tvMoney.text = isInvoiceStr + "其他金额" + i + "："
        }
        if (deletable) {
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvDelete.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            holder.tvDelete.setOnClickListener {
                // layoutPosition is read at tap time; with reversed rows, the list index is
                // mList.size - 1 - pos.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvDelete, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false, so the RecyclerView adds the row itself while the parent's layout
        // params still apply.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete_other, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var clickLayout: RelativeLayout
        var tvMoney: TextView
        var tvDelete: TextView

        init {
            clickLayout = itemView.findViewById(R.id.item_click_layout)
            tvMoney = itemView.findViewById(R.id.tvMoney)
            tvDelete = itemView.findViewById(R.id.tvDelete)
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
