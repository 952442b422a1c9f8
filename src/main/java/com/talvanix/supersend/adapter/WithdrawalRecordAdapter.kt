/*
 * Binds withdrawal records to RecyclerView rows. Each row shows a two-line status label whose
 * colour depends on withdrawStatus, the card holder's name with the card's last four digits, a
 * formatted creation time, the amount and the fee. onCreateViewHolder inflates the row layout and
 * MyViewHolder caches its views for onBindViewHolder to fill. A null list gives zero rows. The
 * click listener must be set before binding, since each row's handler is attached when it is
 * bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.wallet.WithdrawalRecordResponse
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class WithdrawalRecordAdapter(c: Context, private val mList: List<WithdrawalRecordResponse.ListBean>?) : RecyclerView.Adapter<WithdrawalRecordAdapter.MyViewHolder>() {
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null


    fun setOnItemClickLitener(mOnItemClickLitener: WithdrawalRecordAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: WithdrawalRecordAdapter.MyViewHolder, position: Int) {
        // getItemCount already returns 0 for a null list, so binding never runs in that case.
        val list = mList ?: return
        val bean = list[position]
        // Other status values clear tvStatus, so a recycled holder does not keep the text of the
        // row it showed before.
        when(bean.withdrawStatus){
            "SUCCESS" -> {
                holder.tvStatus.text = "提现\n成功"
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.cFF76B700))
            }
            "FAIL" -> {
                holder.tvStatus.text = "提现\n失败"
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.cFFFB4558))
            }
            "INIT" -> {
                holder.tvStatus.text = "提现\n中"
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.cffa12e))
            }
            else -> {
                holder.tvStatus.text = ""
            }
        }
        // Without card details the name starts empty, so the title can be blank or show only the
        // digits in parentheses.
        var  name = bean.payBankCardWithdraw?.name ?: ""
        val cardNo = bean.payBankCardWithdraw?.cardNo ?: ""
        // Append the last four digits of the card number
        if (cardNo.isNotNull()){
            name+="(${cardNo.substring(cardNo.length - 4, cardNo.length)})"
        }
        holder.tvTitle.text = name

        // When the time check fails the view is hidden rather than left as it is, so a recycled
        // row does not show the previous record's time.
        if (bean.createTime.isNotNull()){
            holder.tvTime.text = DateUtil.TimeYMDHM(bean.createTime)
            holder.tvTime.visibility = View.VISIBLE
        }else{
            holder.tvTime.visibility = View.GONE
        }

        // The amount is shown as it stands, with no currency symbol or rounding.
        holder.tvPrice.text = "${bean.withdrawAmount}"
        // The fee is wrapped in parentheses after a fixed label, so a rate of 2 shows as (手续费2).
        holder.tvOther.text = "(手续费"+"${bean.withdrawRate}"+")"
        // The handler is attached only if a listener is set when the row is bound. The position is
        // read at click time through layoutPosition, so moved rows report their current place.
        mOnItemClickLitener?.let {
            holder.clickLayout?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WithdrawalRecordAdapter.MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_withdrawal_record, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView
        var tvStatus: TextView
        var tvTime: TextView
        var tvPrice: TextView
        var tvOther: TextView
        /**
         * Nullable, so a row layout without item_click_layout still binds but gets no click
         * handler.
         */
        var clickLayout: RelativeLayout?

        init {
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvTitle = view.findViewById(R.id.tvTitle)
            tvStatus = view.findViewById(R.id.tvStatus)
            tvTime = view.findViewById(R.id.tvTime)
            tvPrice = view.findViewById(R.id.tvPrice)
            tvOther = view.findViewById(R.id.tvOther)


        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
