/*
 * Turns a nullable list of purchase contract beans into rows, each with a text header, a nested
 * list of the contract's products and a detail button. The header shows contract number, purchaser
 * and date. The supplier line and the detail button appear only when the stored user has supplier
 * rights. Each bind gives the nested list a new PSOPurchaseProcessItemAdapter. contractId and
 * copyOperatorId hold one value for the whole adapter, set through their setters, and a detail tap
 * reads both to open ProcessSurveyPurchaseDetailActivity.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.purchase.ProcessSurveyPurchaseDetailActivity
import com.talvanix.supersend.bean.PSPurchaseListBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class PSOPurchaseProcessAdapter(c: Context
                                , private val mList: MutableList<PSPurchaseListBean>?) : RecyclerView.Adapter<PSOPurchaseProcessAdapter.MyViewHolder>() {

    private val context: Context = c

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Shared by every row: each detail tap sends this same id, not a value taken from the row's
     * bean.
     */
    private var contractId = ""

    fun setContractId(contractId: String) {
        this.contractId = contractId
    }

    /**
     * Holds one or more purchaser ids in one string; any run of non-digit characters separates
     * them.
     */
    private var copyOperatorId = ""

    fun setCopyOperatorId(copyOperatorId: String) {
        this.copyOperatorId = copyOperatorId
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_pso_purchase_process, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Header lines are joined with newlines; the date line comes last and has no trailing newline.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position1: Int) {
        mList?:return
        val bean = mList[position1]
        val user = UserDbService.getInstance(context).user
        var title = ""
        if (bean.contractNo.isNotNull()) {
            title += "合同号：" + bean.contractNo + "\n"
        }

        if (bean.copyOperatorName.isNotNull()) {
            title += "采购：" + bean.copyOperatorName + "\n"
        }

        // The supplier name needs both a value and the user's supplier right; if either is missing
        // the line is left out.
        if (bean.hostName.isNotNull() && user.rightSupplierVisible) {
            title += "供应商：" + bean.hostName + "\n"
        }

        if (bean.contractTime.isNotNull()) {
            title += "时间：" + DateUtil.TimeYMD(bean.contractTime)
        }


        holder.tvPurchaseTitle.text = title

        // A new layout manager and item adapter are set on every bind, so a recycled holder shows
        // this bean's products and not the previous row's.
        holder.recyclerView.layoutManager = NoScrollLinearLayoutManager(context)
        holder.recyclerView.adapter = PSOPurchaseProcessItemAdapter(context, bean.productItemsList)

        // Both branches set the visibility, so a recycled holder never keeps the previous row's
        // state.
        if (user.rightSupplierVisible)
            holder.tvDetail.visibility = View.VISIBLE
        else
            holder.tvDetail.visibility = View.GONE

        holder.tvDetail.click {
            // The user is read again when the button is tapped, so the editable flag follows the
            // rights stored at that moment, not at bind time.
            val user = UserDbService.getInstance(context).user
            // editable only when the current user is one of the contract's purchasers
            val isEditable=copyOperatorId.split(Regex("\\D+")).contains(user.id.toLong().toString())
            val intent = Intent(context, ProcessSurveyPurchaseDetailActivity::class.java)
            intent.putExtra("contractId", contractId)
            intent.putExtra("isEditable", isEditable)
            context.startActivity(intent)
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read at tap time, so the callback gets the row's current place
                // even after the list has changed.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!
                        , layoutPosition)
            }
        }
    }

    override fun getItemCount(): Int = mList?.size ?: 0


    /**
     * Looks up the row's views once per inflated row from item_rv_pso_purchase_process.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvPurchaseTitle = view.findViewById<TextView>(R.id.tvPurchaseTitle);
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView);
        var tvDetail = view.findViewById<TextView>(R.id.tvDetail)
        var tvTestPurchase = view.findViewById<TextView>(R.id.tvTestPurchase)
    }
}
