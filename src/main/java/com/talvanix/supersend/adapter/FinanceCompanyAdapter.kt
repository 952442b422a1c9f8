/*
 * Renders company accounts for FinanceCompanyAccountHomeActivity, showing each company's name,
 * account count and a receivable total built from RMB and dollar fields. One adapter-wide isEye
 * flag decides whether every row shows tvPrice or the alternate tvPriceNoEye view. Only the eye
 * icon on the first row can toggle that flag. Each row's more icon opens a one-entry bottom action
 * sheet that leads to a rename dialog, and the entered text goes back to the activity's
 * requestNewBuildCompanyAccount together with the company id. A null list is treated as empty.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.finance.accounts.FinanceCompanyAccountHomeActivity
import com.talvanix.supersend.bean.FinanceAccountCompanyListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.viewcustom.ActionBottomDialog
import com.talvanix.supersend.viewcustom.ActionFinanceAccountNewBuildDialog

/**
 * The context is typed as the concrete activity because the rename callback calls
 * requestNewBuildCompanyAccount on it. Inflation uses it as a plain Context.
 */
class FinanceCompanyAdapter(private val context: FinanceCompanyAccountHomeActivity, private val mList: MutableList<FinanceAccountCompanyListBean>?) : RecyclerView.Adapter<FinanceCompanyAdapter.MyViewHolder>() {

    private var mOnItemClickLitener: FinanceCompanyAdapter.OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: FinanceCompanyAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * This flag is shared by all rows, not stored per item. It starts true, so prices show on
     * first display.
     */
    private var isEye: Boolean = true


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        // Only row 0 gets the visible eye icon and its click handler. Toggling calls
        // notifyDataSetChanged because the price visibility of every row depends on the flag.
        if(position==0){
            holder.ivEye.visibility=View.VISIBLE
            holder.ivEye.click {
                isEye = !isEye
                notifyDataSetChanged()
            }
        }else{
            holder.ivEye.visibility=View.GONE
        }

        // This branch runs for every row, including rows whose icon is hidden. As a result all
        // rows switch between the two price views together.
        if (isEye) {
            holder.ivEye.isSelected = true
            holder.tvPrice.visibility = View.VISIBLE
            holder.tvPriceNoEye.visibility = View.GONE
        } else {
            holder.ivEye.isSelected = false
            holder.tvPrice.visibility = View.GONE
            holder.tvPriceNoEye.visibility = View.VISIBLE
        }



        val bean = mList[position]

        if (bean.accountCompanyName.isNotNull()) {
            holder.tvName.text = bean.accountCompanyName
        } else {
            holder.tvName.text = ""
        }

        if (bean.accountCount.isNotNull()) {
            holder.tvAccountCount.text = "账户数：${bean.accountCount}"
        } else {
            holder.tvAccountCount.text = "账户数：0"
        }

        // If both amounts pass isNotNullAndZero, the label joins them with a plus. If only one
        // passes, that one is shown with its currency. Otherwise the label ends in a literal 0, so
        // the label is never empty.
        val priceReceivable: String
        if (bean.priceReceivableRMB.isNotNullAndZero() && bean.priceReceivableDollar.isNotNullAndZero()) {
            priceReceivable = "总金额：${bean.priceReceivableRMB}元 + ${bean.priceReceivableDollar}美元"
        } else if (bean.priceReceivableRMB.isNotNullAndZero()) {
            priceReceivable = "总金额：${bean.priceReceivableRMB}元"
        } else if (bean.priceReceivableDollar.isNotNullAndZero()) {
            priceReceivable = "总金额：${bean.priceReceivableDollar}美元"
        } else {
            priceReceivable = "总金额：0"
        }
        holder.tvPrice.text = priceReceivable

        // The sheet gets a one-item list, so pos 0 is its only choice. The rename dialog is
        // prefilled with the current company name.
        holder.ivMore.click {
            ActionBottomDialog(context).builder(mutableListOf("修改"))
                    .setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener {
                        override fun onItemClick(btDialog: Button, pos: Int) {
                            if (pos == 0) {
                                ActionFinanceAccountNewBuildDialog().build(context, "修改公司：", bean.accountCompanyName)
                                        .setOnClickListener(object : ActionFinanceAccountNewBuildDialog.OnClickListener {
                                            override fun onClick(content: String) {
                                                // The company id is read from mList using the
                                                // position captured when this row was bound.
                                                context.requestNewBuildCompanyAccount(content, mList[position].financeAccountCompanyId)
                                            }
                                        })

                                        .show()
                            }
                        }
                    })
                    .show()
        }

        // The handler is attached only if a listener was registered before binding. The position
        // is read at click time.
        if (null != mOnItemClickLitener) {
            holder.clickLayout?.setOnClickListener {
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, holder.layoutPosition)
            }
        }
    }


    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_company, parent, false)
        return MyViewHolder(itemView)
    }


    /**
     * Each view is looked up once per inflated row and then reused on every bind.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvAccountCount = view.findViewById<TextView>(R.id.tvAccountCount)
        var tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        var tvPriceNoEye = view.findViewById<TextView>(R.id.tvPriceNoEye)
        var ivMore = view.findViewById<ImageView>(R.id.ivMore)
        var ivEye = view.findViewById<ImageView>(R.id.ivEye)
    }
}
