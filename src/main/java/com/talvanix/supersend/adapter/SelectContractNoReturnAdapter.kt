/*
 * Binds a list of sale-order beans to rows that show a contract number, an order number, up to two
 * product lines and a formatted creation date. onCreateViewHolder inflates the row layout, and
 * MyViewHolder looks up its views once. onBindViewHolder then fills those views from the bean at
 * the given position. A caller registers a click listener through setOnItemClickLitener before
 * rows are bound so that they get click handlers. The callback receives the clicked layout and the
 * holder's current position, which the caller maps back into its own list.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.FinanceOrderSaleListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

/**
 * The list is held by reference and getItemCount reads its size, so the owner must call a notify
 * method before changes to the list show up.
 */
class SelectContractNoReturnAdapter(private val context: Context, private val mList: List<FinanceOrderSaleListBean>) : RecyclerView.Adapter<SelectContractNoReturnAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: SelectContractNoReturnAdapter.OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: SelectContractNoReturnAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectContractNoReturnAdapter.MyViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.item_rv_select_contract_no_return, parent, false)
        return SelectContractNoReturnAdapter.MyViewHolder(view)
    }


    override fun onBindViewHolder(holder: SelectContractNoReturnAdapter.MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList.get(position)
        // The empty branch clears the text rather than leaving it alone, because holders are
        // reused and would otherwise show the previous bean's contract number.
        if (isNotNull(bean.orderContract))
            holder.tvContractNo.text = "合同号：${bean.orderContract}"
        else
            holder.tvContractNo.text = ""
        if (isNotNull(bean.orderId))
            holder.tvOrderNo.text = "订单号：${bean.orderId}"
        else
            holder.tvOrderNo.text = ""
        // Both product rows start hidden on each bind, so a recycled holder never keeps rows from
        // an earlier bean; only items that are present switch them back on.
        holder.tvProduct1.visibility = View.GONE
        holder.tvProduct2.visibility = View.GONE
        if (bean.productItemList != null) {
            // Only the first two items are shown; a third or later entry is never displayed.
            if (bean.productItemList.size > 0) {
                val item = bean.productItemList.get(0)
                holder.tvProduct1.visibility = View.VISIBLE
                // The product number is appended after two spaces only when isNotNull accepts it,
                // while the name is inserted as it is.
                var str = "产品1：${item.productName}"
                if (isNotNull(item.productNo))
                    str += "  ${item.productNo}"
                holder.tvProduct1.text = str
            }
            if (bean.productItemList.size >= 2) {
                holder.tvProduct2.visibility = View.VISIBLE
                val item = bean.productItemList.get(1)
                var str = "产品2：${item.productName}"
                if (isNotNull(item.productNo))
                    str += "  ${item.productNo}"
                holder.tvProduct2.text = str
            }
        }

        // Returned products, when present, take over the two product rows
        if (bean.returnProductItemList != null) {
            // This block runs after the sale-product block, so it overwrites row by row. With
            // three sale products and one returned product, row 1 shows the returned item while
            // row 2 keeps sale product 2.
            if (bean.returnProductItemList.size > 0) {
                val item = bean.returnProductItemList.get(0)
                holder.tvProduct1.visibility = View.VISIBLE
                var str = "产品1：${item.productName}"
                if (isNotNull(item.productNo))
                    str += "  ${item.productNo}"
                holder.tvProduct1.text = str
            }
            if (bean.returnProductItemList.size >= 2) {
                holder.tvProduct2.visibility = View.VISIBLE
                val item = bean.returnProductItemList.get(1)
                var str = "产品2：${item.productName}"
                if (isNotNull(item.productNo))
                    str += "  ${item.productNo}"
                holder.tvProduct2.text = str
            }
        }
        holder.tvDate.text = "日期：${DateUtil.TimeYMD(bean.createTime)}"

        // The handler is attached only if a listener was registered before this bind; registering
        // one later affects only rows bound afterwards.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read at click time rather than using the bind-time position,
                // so the reported index follows later inserts or moves.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Every row view is looked up once when the holder is created, so binding does no repeated
     * findViewById calls.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvContractNo = view.findViewById<TextView>(R.id.tvContractNo)
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
    }
}
