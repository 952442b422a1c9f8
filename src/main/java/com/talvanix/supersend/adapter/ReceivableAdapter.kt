/*
 * Lists finance hosts with their receivable amount and unpaid count, and turns four areas of each
 * row into shortcuts that start other activities, passing the host's fields as intent extras.
 * onCreateViewHolder inflates the row and MyViewHolder caches its views. onBindViewHolder formats
 * the texts and attaches new click handlers that capture the bean of that bind. As a result, a
 * recycled row opens the item it currently shows.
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
import com.talvanix.supersend.activity.view.finance.receive_pay_money.AddPublicAddHostActivity
import com.talvanix.supersend.activity.view.finance.sale.SaleActivity
import com.talvanix.supersend.activity.view.processFactoryManager.detail.ProcessFactorySupplierCustomDetailActivity
import com.talvanix.supersend.bean.ReceivableBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

class ReceivableAdapter(c:Context, list: MutableList<ReceivableBean.ResultBean.FinanceHostListBean>) : RecyclerView.Adapter<ReceivableAdapter.MyViewHolder>() {

    private val mList = list
    private val context = c
    private var mOnItemClickLitener: ReceivableAdapter.OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: ReceivableAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]

        // Name and abbreviation combine as Name(Abbr), so Acme and AC give Acme(AC). A blank name
        // clears the text even when an abbreviation exists.
        if (bean.hostName.isNotNull()) {
            holder.tv.text = bean.hostName
            if (bean.hostAbbreviation.isNotNull()) {
                holder.tv.text = bean.hostName + "(" + bean.hostAbbreviation + ")"
            }
        } else {
            holder.tv.text = ""
        }

        // The unit suffix from getPriceUnitStr follows the amount. A null receivable shows 0 with
        // the unit instead of a comma-formatted figure.
        val priceUnitStr = getPriceUnitStr(bean.priceUnit)
        if (bean.priceReceivable!=null){
            holder.tvMoney.text = StringUtil.addComma(bean.priceReceivable) + priceUnitStr
        }else{
            holder.tvMoney.text = "0" + priceUnitStr
        }

        // unPaidCount is a string. The red badge shows that text only when it is non-blank and
        // parses to a value above zero: 3 shows a badge, while 0 or blank hides it.
        if (bean.unPaidCount.isNotNull()){
            if (bean.unPaidCount.toInt() > 0){
                holder.tvRedNumber.text = bean.unPaidCount
                holder.tvRedNumber.visibility = View.VISIBLE
            }else{
                holder.tvRedNumber.visibility = View.GONE
            }
        }else{
            holder.tvRedNumber.visibility = View.GONE
        }

        // Opens the add-host screen prefilled from this host. The finance host id goes under the
        // key id, and hostType is the string 1 rather than an int.
        holder.tvWhetherFromCustomer.click {
            val intent = Intent(context, AddPublicAddHostActivity::class.java)
            intent.putExtra("companyName", bean.hostName)
            intent.putExtra("companyAbbreviation", bean.hostAbbreviation)
            intent.putExtra("hostType", "1")
            intent.putExtra("id", bean.financeHostId)
            intent.putExtra("period", bean.period)
            intent.putExtra("periodTime", bean.periodTime)
            intent.putExtra("salesmanId", bean.salesmanId)
            intent.putExtra("salesmanName", bean.salesmanName)
            context.startActivity(intent)
        }

        // Opens the customer detail screen by hostId, passing defaultSelected 4 and fromFinance
        // true for that screen to read.
        holder.clickLayout.click {
            val intent = Intent(context, ProcessFactorySupplierCustomDetailActivity::class.java)
            intent.putExtra("customerId", bean.hostId)
            intent.putExtra("defaultSelected", 4)
            intent.putExtra("fromFinance",true)
            context.startActivity(intent)
        }

        // Opens the sales screen with both hostId and financeHostId, plus the tax flag, unpaid
        // count and price unit of this host.
        holder.keepBookingLayout.click {
            val intent = Intent(context, SaleActivity::class.java)
            intent.putExtra("hostId",bean.hostId)
            intent.putExtra("financeHostId",bean.financeHostId)
            intent.putExtra("hostName",bean.hostName)
            intent.putExtra("hostAbbreviation",bean.hostAbbreviation)
            intent.putExtra("whetherIncludeTax",bean.whetherIncludeTax)
            intent.putExtra("unPaidCount",bean.unPaidCount)
            intent.putExtra("priceUnit",bean.priceUnit)
            context.startActivity(intent)
        }

        holder.tvReceivePay.click {
            val intent = Intent(context, FinanceReceivePayActivity::class.java)
            intent.putExtra("hostId",bean.hostId)
            intent.putExtra("hostName",bean.hostName)
            intent.putExtra("hostType",bean.hostType)
            intent.putExtra("financeHostId",bean.financeHostId)
            // Sent as a Double, with 0.0 when the receivable is null, so the receiving screen
            // always finds a numeric extra.
            intent.putExtra("priceReceivable",bean.priceReceivable?.toDouble() ?: 0.0)
            intent.putExtra("priceUnit",bean.priceUnit)
            context.startActivity(intent)
        }

    }

    override fun getItemCount(): Int {
        // A list with no entries gives zero rows.
        var itemCount = 0
        if (mList != null) {
            itemCount = mList.size
        }
        return itemCount
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_receivable, parent,false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv = view.findViewById<TextView>(R.id.tv_tech)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvKeepBooking = view.findViewById<TextView>(R.id.tvKeepBooking)
        var keepBookingLayout = view.findViewById<RelativeLayout>(R.id.keepBookingLayout)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvRedNumber = view.findViewById<TextView>(R.id.tvRedNumber)
        var tvWhetherFromCustomer = view.findViewById<TextView>(R.id.tvWhetherFromCustomer)
        var tvReceivePay = view.findViewById<TextView>(R.id.tvReceivePay)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
