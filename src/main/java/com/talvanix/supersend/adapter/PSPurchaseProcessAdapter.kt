/*
 * Shows a list of purchase contracts as rows, each with one block of labelled text lines and a
 * contract-detail link whose visibility depends on whether the adapter is editable.
 * `onBindViewHolder` builds the text from the fields of the item at that position that are
 * present. The supplier line also needs a permission flag on the stored user. A caller that wants
 * taps on the link registers `OnItemClickLitener` before rows are bound. `setEditable` flips the
 * mode later and forces every row to rebind.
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
import com.talvanix.supersend.bean.PSPurchaseListBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class PSPurchaseProcessAdapter(c: Context, list: List<PSPurchaseListBean>?,editable:Boolean) :
    RecyclerView.Adapter<PSPurchaseProcessAdapter.MyViewHolder>() {

    private val context = c
    /**
     * May be null; `getItemCount` then reports 0, so no rows are created.
     */
    private val mList = list
    private var editable = editable

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout =
            view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvContent =
            view.findViewById<TextView>(R.id.tvContent)
        var tvContractDetail =
            view.findViewById<TextView>(R.id.tvContractDetail)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Guards the nullable list, although with a null list the item count of 0 means binding
        // should not be reached.
        if (mList == null) {
            return
        }
        val processBean = mList[position]
        var content = ""
        if (isNotNull(processBean.contractNo)) {
            content += "采购合同：${processBean.contractNo}\n"
        }
        // The supplier line needs both a host name and the current user's `rightGlobalDistribute`
        // flag, which is read from `UserDbService` on every bind.
        if (isNotNull(processBean.hostName)&&
            UserDbService.getInstance(context).user.rightGlobalDistribute) {
            content += "供应商：${processBean.hostName}\n"
        }

        if (isNotNull(processBean.contractTime)) {
            content += "下单时间：" + DateUtil.TimeYMD(processBean.contractTime) + "\n"
        }
        if (isNotNull(processBean.submitDate)) {
            content += "交货时间：" + processBean.submitDate + "\n"
        }
        // Prefers `operatorCopyName` and falls back to `copyOperatorName`. For example, an empty
        // first name with a second name of "Li" shows "Li", and if both are missing the buyer line
        // is skipped.
        val buyerName = if (isNotNull(processBean.operatorCopyName)) processBean.operatorCopyName else processBean.copyOperatorName
        if (isNotNull(buyerName)) {
            content += "采购员：${buyerName}\n"
        }
        // Each present field adds one line ending in "\n", so the text keeps a trailing line break
        // and is empty when no field is set.
        holder.tvContent.text = content

        if (editable) {
            holder.tvContractDetail.visibility = View.VISIBLE
        } else {
            holder.tvContractDetail.visibility = View.GONE
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.tvContractDetail?.setOnClickListener {
                // Reads the holder's position at click time, not the bind-time `position`, so the
                // index stays correct after items shift without a rebind.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvContractDetail!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_rv_ps_purchase_process,
            parent, false
        )
        return MyViewHolder(view)
    }

    /**
     * Only this method changes `editable` after construction.
     */
    fun setEditable(editable:Boolean){
        this.editable = editable
        // Rebinds every row so the new detail-link visibility is applied to rows already on
        // screen.
        notifyDataSetChanged()
    }
}
