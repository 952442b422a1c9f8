/*
 * Binds finance host entries into rows that show the host name, the receivable amount and a red
 * unpaid-count badge, and each row has three tap targets that start different activities. The tap
 * targets read their extras from the same bean captured at bind time. The detail area and the
 * keep-booking area act only when hostType is "2" or "3" and do nothing for other values. The
 * receive/pay button starts its screen for every row and passes hostType along.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.finance.FinanceReceivePayActivity
import com.talvanix.supersend.activity.view.finance.purchase_machining.MachiningActivity
import com.talvanix.supersend.activity.view.finance.purchase_machining.PurchaseActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.bean.ReceivableBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

class PayAdapter(
    private val context: Context,
    private val mList: List<ReceivableBean.ResultBean.FinanceHostListBean>
) : RecyclerView.Adapter<PayAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv: TextView = view.findViewById(R.id.tv_tech)
        var clickLayout: RelativeLayout = view.findViewById(R.id.item_click_layout)
        var tvKeepBooking: TextView = view.findViewById(R.id.tvKeepBooking)
        var keepBookingLayout: RelativeLayout = view.findViewById(R.id.keepBookingLayout)
        var tvMoney: TextView = view.findViewById(R.id.tvMoney)
        var tvRedNumber: TextView = view.findViewById(R.id.tvRedNumber)
        var tvReceivePay: TextView = view.findViewById(R.id.tvReceivePay)
    }

    /**
     * Each bind sets the text and visibility again, because RecyclerView reuses holders for other
     * positions.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (this.mList == null) return
        val bean = mList[position]
        // The abbreviation is appended only when a name is present. For example, name "Acme" with
        // abbreviation "AC" shows "Acme(AC)", and "Acme" alone shows "Acme".
        if (isNotNull(bean.hostName)) {
            holder.tv.text = bean.hostName
            if (isNotNull(bean.hostAbbreviation)) {
                holder.tv.text = bean.hostName + "(" + bean.hostAbbreviation + ")"
            }
        }
        // StringUtil.addComma formats the amount before the 元 suffix is added. A null amount shows
        // "0元" so the row never keeps an old value.
        if (bean.priceReceivable != null) {
            holder.tvMoney.text = StringUtil.addComma(bean.priceReceivable)+"元"
        }else{
            holder.tvMoney.text="0元"
        }
        
        // unPaidCount is a string and goes through toInt() once it passes isNotNull, so it has to
        // hold an integer here. "3" shows the badge with 3, while "0" or an absent count hides it
        // with GONE.
        if (isNotNull(bean.unPaidCount)) {
            if (bean.unPaidCount.toInt() > 0) {
                holder.tvRedNumber.text = bean.unPaidCount
                holder.tvRedNumber.visibility = View.VISIBLE
            } else {
                holder.tvRedNumber.visibility = View.GONE
            }
        } else {
            holder.tvRedNumber.visibility = View.GONE
        }
        // hostType "2" is a supplier, "3" a processing factory
        holder.clickLayout.click {
            // Both branches start the same detail screen with the same extras. They differ only in
            // whether hostId is sent under "supplierId" or "factoryId".
            if ("2" == bean.hostType) {
                val intent = Intent(context, ProcessFactorySupplierCustomDetailActivity::class.java)
                intent.putExtra("supplierId", bean.hostId)
                intent.putExtra("defaultSelected", 3)
                intent.putExtra("fromFinance", true)
                context.startActivity(intent)
            } else if ("3" == bean.hostType) {
                val intent = Intent(context, ProcessFactorySupplierCustomDetailActivity::class.java)
                intent.putExtra("factoryId", bean.hostId)
                intent.putExtra("defaultSelected", 3)
                intent.putExtra("fromFinance", true)
                context.startActivity(intent)
            }
        }
        // Suppliers go to PurchaseActivity and processing factories go to MachiningActivity. Both
        // get the same set of extras.
        holder.keepBookingLayout.click {
            if ("2" == bean.hostType) {
                val it = Intent(context, PurchaseActivity::class.java)
                // mList[position] uses the position captured when this row was bound, so it is the
                // same element as bean.
                it.putExtra("hostId", mList[position].hostId)
                it.putExtra("hostName", mList[position].hostName)
                it.putExtra("hostAbbreviation", mList[position].hostAbbreviation)
                it.putExtra("financeHostId", mList[position].financeHostId)
                it.putExtra("whetherIncludeTax", mList[position].whetherIncludeTax)
                it.putExtra("unPaidCount", bean.unPaidCount)
                context.startActivity(it)
            } else if ("3" == bean.hostType) {
                val it = Intent(context, MachiningActivity::class.java)
                it.putExtra("hostId", mList[position].hostId)
                it.putExtra("hostName", mList[position].hostName)
                it.putExtra("hostAbbreviation", mList[position].hostAbbreviation)
                it.putExtra("financeHostId", mList[position].financeHostId)
                it.putExtra("whetherIncludeTax", mList[position].whetherIncludeTax)
                it.putExtra("unPaidCount", bean.unPaidCount)
                context.startActivity(it)
            }
        }
        holder.tvReceivePay.click {
            val intent = Intent(context, FinanceReceivePayActivity::class.java)
            intent.putExtra("hostId", bean.hostId)
            intent.putExtra("hostName", bean.hostName)
            intent.putExtra("hostType", bean.hostType)
            intent.putExtra("financeHostId", bean.financeHostId)
            // A null amount is sent as 0.0, so the extra is always a Double.
            intent.putExtra("priceReceivable", (bean.priceReceivable ?: 0.0).toDouble())
            intent.putExtra("priceUnit", bean.priceUnit)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {

        return if (this.mList == null) {
            0
        } else {
            this.mList.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // attachToRoot is false because RecyclerView attaches the row view itself. Passing parent
        // still lets the layout's parameters resolve against it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_pay, parent, false)

        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }


}
