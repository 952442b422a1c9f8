/*
 * Builds one card per purchase record, showing its status, contract details, dates, buyer and
 * supplier, a nested product list, a cost total and a deadline countdown. Use the secondary
 * constructor, because it sets the list, context and user that every bind reads; the no-argument
 * constructor alone leaves those lateinit fields unset. Each bind creates a fresh
 * OrderDetailProductListAdapter for the card's products. A product click opens
 * WarehousingHomeActivity with that product and the contract data, and the detail link opens
 * ProcessSurveyPurchaseDetailActivity by contract id. The supplier, detail and total views appear
 * only when the user has rightSupplierVisible.
 */
package com.talvanix.supersend.adapter

import android.annotation.SuppressLint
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
import com.talvanix.supersend.activity.view.store.warehousing.WarehousingHomeActivity
import com.talvanix.supersend.bean.PSPurchaseListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

class OrderDetailPurchaseAdapter() : RecyclerView.Adapter<OrderDetailPurchaseAdapter.MyViewHolder>() {
    /**
     * The list!! assertion throws if a null list is passed. The user is fetched once here, and
     * every later bind reuses it for the permission check.
     */
    constructor(c: Context, list: MutableList<PSPurchaseListBean>?) : this() {
        context = c
        this@OrderDetailPurchaseAdapter.mList = list!!
        user = UserDbService.getInstance(c).user
    }
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private lateinit var mList: MutableList<PSPurchaseListBean>
    private lateinit var context: Context
    private lateinit var user: User7
    /**
     * Currency suffix appended to the card total and also passed to the product adapter.
     */
    private var priceUnitStr: String = "元"

    private var contractId = ""
    private var contractType = ""
    private var contractNo = ""

    fun setContractId(contractId: String) {
        this.contractId = contractId
    }

    fun setContractType(contractType: String) {
        this.contractType = contractType
    }

    fun setContractNo(contractNo: String) {
        this.contractNo = contractNo
    }

    /**
     * The listener is checked when each card binds, so cards bound before this call get no click
     * handler until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        val bean = mList[position]
        // Card titles count from one, so position 0 produces "采购1".
        val index = position + 1
        //标题
        holder.tvOrderNo.text = "采购${index} - 基础信息"
        holder.tvMsgPosition.text = "采购${index} - 产品信息"
        //状态判断
        if (bean.operatorStatus == "13" || bean.operatorStatus == "5") {
            // Codes 13 and 5 both map to completed, 2 to not started and 10 to cancelled. Any
            // other code, including null, falls through to in progress.
            holder.tvStatus.text = "已完成"
        } else if (bean.operatorStatus == "2") {
            holder.tvStatus.text = "未开始"
        } else if (bean.operatorStatus == "10") {
            holder.tvStatus.text = "已取消"
        } else {
            holder.tvStatus.text = "进行中"
        }

        // Visibility is set in both branches because holders are recycled. Setting only one branch
        // would let a card keep the previous record's state.
        if (user.rightSupplierVisible) {//有查看供应商的权限
            holder.tvSupplier.visibility = View.VISIBLE
            holder.tvDetail.visibility = View.VISIBLE
            holder.tvSummaryMoney.visibility = View.VISIBLE
        } else {
            holder.tvSupplier.visibility = View.GONE
            holder.tvDetail.visibility = View.GONE
            holder.tvSummaryMoney.visibility = View.GONE
        }
        // Each optional field follows the same pattern: it is filled and shown when isNotNull
        // passes, and hidden otherwise. This keeps stale text from a recycled holder out of view.
        if (isNotNull(bean.contractNo)) {
            holder.tvContractNo.text = "合同编号：" + bean.contractNo
            holder.tvContractNo.visibility = View.VISIBLE
        } else {
            holder.tvContractNo.visibility = View.GONE
        }

        if (isNotNull(bean.contractTime)) {
            holder.tvOrderTime.text = "下单时间：" + DateUtil.TimeYMDHM(bean.contractTime)
            holder.tvOrderTime.visibility = View.VISIBLE
        } else {
            holder.tvOrderTime.visibility = View.GONE
        }

        if (isNotNull(bean.submitDate)) {
            holder.tvGetTime.text = "交货时间：" + bean.submitDate
            holder.tvGetTime.visibility = View.VISIBLE
        } else {
            holder.tvGetTime.visibility = View.GONE
        }

        if (isNotNull(bean.copyOperatorName)) {
            holder.tvPurchase.text = "采购员：" + bean.copyOperatorName
            holder.tvPurchase.visibility = View.VISIBLE
        } else {
            holder.tvPurchase.visibility = View.GONE
        }

        if (isNotNull(bean.hostCompanyName)) {
            // With both names present the text reads "供应商：company(host)". With only the host name
            // it reads "供应商：host", and with neither the view is hidden.
            holder.tvSupplier.text = "供应商：" + bean.hostCompanyName
            if (isNotNull(bean.hostName))
                holder.tvSupplier.text = holder.tvSupplier.text.toString() + "(" + bean.hostName + ")"
        } else {
            if (isNotNull(bean.hostName))
                holder.tvSupplier.text = "供应商：" + bean.hostName
            else holder.tvSupplier.visibility = View.GONE
        }

        // A new layout manager and product adapter are attached on every bind, so nested state
        // does not carry over between records. Type "2" is always set, and warehousing entry is
        // enabled only when sendType is "2".
        holder.rvProduct.layoutManager = NoScrollLinearLayoutManager(context)
        val adapter = OrderDetailProductListAdapter(context, bean.productItemsList, true, priceUnitStr)
        adapter.setType("2")
        if (bean.sendType == "2")
            adapter.setGoWarehousing(true)
        holder.rvProduct.adapter = adapter
        adapter.setOnItemClickLitener(object : OrderDetailProductListAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //跳转入库
                val intent = Intent(context, WarehousingHomeActivity::class.java)
                // Here position is the product's index in the inner list, which shadows the card
                // position. The product item is passed as a Serializable extra.
                intent.putExtra("bean", bean.productItemsList[position] as Serializable)
                intent.putExtra("contractNo", bean.contractNo)
                intent.putExtra("supplierName", bean.hostName)
                intent.putExtra("supplierId", bean.hostId)
                intent.putExtra("contractId", bean.contractId)
                intent.putExtra("contractType", bean.contractType)
                intent.putExtra("contractNo", bean.contractNo)
                context.startActivity(intent)
            }
        })
        //计算金额
        var sum = 0.0
        bean.productItemsList.forEach {
            // Only items whose kgMeter and costPrice both pass isNumber are added; others are
            // skipped. For example, 2.5 × 4 plus 1 × 3 gives 13.0, which is formatted by
            // doubleToString2 and followed by "元".
            if (StringUtil.isNumber(it.kgMeter) && StringUtil.isNumber(it.costPrice)) {
                sum += it.kgMeter.toDouble() * it.costPrice.toDouble()
            }
        }
        holder.tvSummaryMoney?.text = "合计金额：${StringUtil.doubleToString2(sum)}$priceUnitStr"

        holder.tvDetail.click {
            val intent = Intent(context, ProcessSurveyPurchaseDetailActivity::class.java)
            intent.putExtra("contractId", bean.contractId)
            context.startActivity(intent)
        }

        //判断是否过期
        if (bean.submitDateEarlyWarning < 0) {
            // A negative warning value means the deadline has passed, so -3 shows "逾期3天" in red.
            // Zero or a positive value shows the remaining days in orange.
            val i = Math.abs(bean.submitDateEarlyWarning)
            holder.tvSumProcessDay?.text = "逾期" + i + "天"
            holder.tvSumProcessDay?.setTextColor(context.resources.getColor(R.color.cFF0000))
        } else {
            holder.tvSumProcessDay?.text = "剩余" + bean.submitDateEarlyWarning + "天"
            holder.tvSumProcessDay?.setTextColor(context.resources.getColor(R.color.cF7921B))
        }
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read from the holder at click time rather than captured at bind,
                // so it reflects any moves since binding.
                val position = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
            }
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // Inflates with the adapter's stored context and attaches to the parent only for layout
        // parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_detail_purchase, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Only clickLayout and tvSumProcessDay are nullable. The other casts require the layout to
         * contain each id.
         */
        var clickLayout: LinearLayout? = itemView.findViewById(R.id.item_click_layout) as LinearLayout?

        var tvSupplier: TextView = itemView.findViewById(R.id.tvSupplier) as TextView
        var tvDetail: TextView = itemView.findViewById(R.id.tvDetail) as TextView
        var tvSummaryMoney: TextView = itemView.findViewById(R.id.tvSummaryMoney) as TextView
        var rvProduct: RecyclerView = itemView.findViewById(R.id.rvProduct) as RecyclerView
        var tvContractNo: TextView = itemView.findViewById(R.id.tvContractNo) as TextView
        var tvOrderTime: TextView = itemView.findViewById(R.id.tvOrderTime) as TextView
        var tvGetTime: TextView = itemView.findViewById(R.id.tvGetTime) as TextView
        var tvPurchase: TextView = itemView.findViewById(R.id.tvPurchase) as TextView
        var tvStatus: TextView = itemView.findViewById(R.id.tvStatus) as TextView
        var tvOrderNo: TextView = itemView.findViewById(R.id.tvOrderNo) as TextView
        var tvMsgPosition: TextView = itemView.findViewById(R.id.tvMsgPosition) as TextView
        var tvSumProcessDay: TextView? = itemView.findViewById(R.id.tvSumProcessDay) as TextView?
    }

    /**
     * Receives the card's clickable layout and its position in the adapter.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
