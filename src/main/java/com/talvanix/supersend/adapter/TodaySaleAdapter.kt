/*
 * Binds a list of FinanceOrderSaleListBean rows into RecyclerView items, with one item per list
 * element. The constructor stores the list and context. onCreateViewHolder inflates
 * item_rv_today_sale, and MyViewHolder looks up its text views once. onBindViewHolder then fills
 * those views from the bean at each position. A click handler is attached during bind only when a
 * listener has already been set through setOnItemClickLitener, so the listener should be set
 * before rows are bound.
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
import com.talvanix.supersend.bean.FinanceOrderSaleListBean
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

class TodaySaleAdapter(c: Context, list: List<FinanceOrderSaleListBean>) : RecyclerView.Adapter<TodaySaleAdapter.MyViewHolder>() {
    /**
     * Stored as passed in; getItemCount and onBindViewHolder read this same list, so changes to it
     * show only after the adapter is notified.
     */
    private val mList: List<FinanceOrderSaleListBean>
    private val context: Context
    /**
     * Null until setOnItemClickLitener is called; onBindViewHolder checks it before attaching a
     * click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder, so a recycled holder reuses these references on
         * every rebind.
         */
        var tvCompanyName = view.findViewById<TextView>(R.id.tvCompanyName)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvAbbreviation = view.findViewById<TextView>(R.id.tvAbbreviation)
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)
        var tvSaler = view.findViewById<TextView>(R.id.tvSaler)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
    }

    init {
        mList = list
        context = c
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_today_sale, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]
        // Each field is written when its value is present and cleared otherwise, so a missing value
        // leaves no text from an earlier row.
        if (bean.financeHostName.isNotNull()) {
            holder.tvCompanyName.text = bean.financeHostName
        } else {
            holder.tvCompanyName.text = ""
        }

        if (bean.financeHostAbbreviation.isNotNull()) {
            // The abbreviation is wrapped in parentheses, so AB is shown as (AB).
            holder.tvAbbreviation.text = "(" + bean.financeHostAbbreviation + ")"
        } else {
            holder.tvAbbreviation.text = ""
        }

        if (bean.salesmanName.isNotNull()) {
            holder.tvSaler.text = "业务员：" + bean.salesmanName
        } else {
            holder.tvSaler.text = ""
        }

        if (bean.orderId.isNotNull()) {
            holder.tvOrderNo.text = "订单号：" + bean.orderId
        } else {
            holder.tvOrderNo.text = ""
        }

        val priceUnitStr = getPriceUnitStr(bean.priceUnit)
        // Cleared first because each branch below writes only when its amount passes isNotNull.
        holder.tvMoney.text = ""
        // orderType picks the amount: "1" uses priceReceivable, "2" uses returnPriceReceivable,
        // and any other value, null included, uses payTotal. The chosen amount is formatted by
        // StringUtil.addComma, and the unit text from getPriceUnitStr is appended.
        when (bean.orderType) {
            "1" -> if (mList[position].priceReceivable.isNotNull()) {
                holder.tvMoney.text = StringUtil.addComma(mList[position].priceReceivable) + priceUnitStr
            }
            "2" -> if (mList[position].returnPriceReceivable.isNotNull()) {
                holder.tvMoney.text = StringUtil.addComma(mList[position].returnPriceReceivable) + priceUnitStr
            }
            else -> if (mList[position].payTotal.isNotNull()) {
                holder.tvMoney.text = StringUtil.addComma(mList[position].payTotal) + priceUnitStr
            }
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is read at click time, so the index passed on is where the row
                // sits when tapped, not the position it was bound with.
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }

    }


    /**
     * 自定义接口，用于回调item点击事件
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * 设置item的监听事件的接口
     * @param mOnItemClickLitener 监听接口
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        // The click handlers read this field when clicked, so a new listener set here is also used
        // by rows that were already bound with a handler.
        this.mOnItemClickLitener = mOnItemClickLitener
    }
}
