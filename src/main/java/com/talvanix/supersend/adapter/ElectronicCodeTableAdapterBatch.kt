/*
 * Lays out the sheet as a RecyclerView with the header at position 0, vat rows at 1..n and the
 * footer at n+1. getItemViewType picks the holder, and onBindViewHolder subtracts one from the
 * position to index mList. Each row fills its own columns and a nested five-column grid of its sea
 * shipments. The footer recomputes piece and quantity totals from mList on every bind and shows
 * the remark, statement and QR image from the values stored by the setters.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * Electronic code sheet of a batch (logistics) order: header, one row per vat and a footer with
 * the totals, remark, statement and QR image. Batch sheets carry no prices, so the price columns
 * stay hidden and billing and shipping are not told apart.
 */
class ElectronicCodeTableAdapterBatch(
    private val context: Context,
    private var mList: List<ProductItemVatBean>,
    requestList: List<ShippingElectronicCodeListBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These only need to be distinct; onCreateViewHolder sends typeNormal and typeTop to their
     * layouts and anything else to the footer.
     */
    private val typeTop = 0
    private val typeNormal = 1
    private val typeBottom = 2

    /**
     * The key appended to KeyInterface.qiniuyun to load the QR image. When it is null or fails
     * isNotNull, the image is cleared.
     */
    private var erCode: String? = null
    private var remark: String? = null
    /**
     * Defaults to false, so the remark line stays hidden until setShowRemark(true).
     */
    private var isShowRemark = false
    /**
     * Printed after "声明：" even when it is empty.
     */
    private var sm = ""
    private var type = "bill"
    private var sumShippingAmount = ""
    private var sumBillingAmount = ""

    /**
     * None of these setters redraws; the caller notifies after setting them.
     */
    fun setErCode(erCode: String) {
        this.erCode = erCode
    }

    fun setRemark(remark: String?) {
        this.remark = remark
    }

    fun setShowRemark(isShow: Boolean) {
        isShowRemark = isShow
    }

    fun setSM(sm: String) {
        this.sm = sm
    }

    fun setType(t: String) {
        type = t
    }

    fun setShippingAmount(sumShippingAmount: String) {
        this.sumShippingAmount = sumShippingAmount
    }

    fun setBillingAmount(sumBillingAmount: String) {
        this.sumBillingAmount = sumBillingAmount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            typeNormal -> MyViewHolder(inflater.inflate(R.layout.item_rv_electronic_code_table, parent, false))
            typeTop -> TopHolder(inflater.inflate(R.layout.item_electronic_code_table_top_view, parent, false))
            else -> FootHolder(inflater.inflate(R.layout.item_rv_electronic_code_table_foot_view, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopHolder -> {
                holder.unitPriceLayout.visibility = View.GONE
                holder.priceLayout.visibility = View.GONE
            }
            is MyViewHolder -> bindRow(holder, mList[position - 1])
            is FootHolder -> bindFoot(holder)
        }
    }

    private fun bindRow(holder: MyViewHolder, bean: ProductItemVatBean) {
        holder.unitPriceLayout.visibility = View.GONE
        holder.priceLayout.visibility = View.GONE
        holder.tvNo.text = bean.productNo ?: ""
        // Later matches win: printNo over colorNo over grey; addSoft with backgroundColor last.
        var colorName: String? = ""
        // Trace: with grayNo "G1", colorNo "C2", printNo "P3" and backgroundColor "B", the result
        // is "B/P3". If addSoft "0" is also set, it becomes "B 未加软".
        if (isNotNull(bean.grayNo)) {
            colorName = bean.grayNo
        } else if (isNotNull(bean.grayColor)) {
            // grayColor without grayNo shows the fixed grayColor1 string resource instead of a
            // code.
            colorName = context.resources.getString(R.string.grayColor1)
        }
        if (isNotNull(bean.colorNo)) colorName = bean.colorNo
        if (isNotNull(bean.printNo)) {
            colorName = if (isNotNull(bean.backgroundColor)) "${bean.backgroundColor}/${bean.printNo}" else bean.printNo
        }
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            // Any addSoft other than "1" counts as not softened.
            colorName = bean.backgroundColor + if (bean.addSoft == "1") " 加软" else " 未加软"
        }
        holder.tvColor.text = colorName ?: ""
        holder.tvVatNo.text = bean.vatNo ?: ""
        holder.tvVolume.text = bean.volume ?: ""
        // Quantity is shown only when kgMeter is present, followed by the unit or by nothing.
        holder.tvKgMeter.text = if (isNotNull(bean.kgMeter)) bean.kgMeter + (bean.unit ?: "") else ""
        // A new layout manager and adapter are made on every bind, so a recycled row always shows
        // this bean's seaShipmentList.
        holder.rvSea.layoutManager = NoScrollGridLayoutManager(context, 5)
        holder.rvSea.adapter = SeaDetailTableItemAdapter(context, bean.seaShipmentList)
    }

    /**
     * Totals are counted from the rows: pieces, then the quantity per unit (kg, m, y).
     */
    private fun bindFoot(holder: FootHolder) {
        var total = 0
        var totalKg = 0.0
        var totalM = 0.0
        var totalY = 0.0
        for (bean in mList) {
            // Volumes are parsed as doubles and truncated: "2.9" counts as 2, and a null or
            // unparsable value counts as 0.
            total += bean.volume?.toDoubleOrNull()?.toInt() ?: 0
            val kgm = bean.kgMeter?.toDoubleOrNull() ?: 0.0
            // Both Latin and Chinese unit names are accepted. A row with any other unit still
            // counts toward the pieces but adds nothing to the quantity totals.
            when (bean.unit) {
                "kg", "公斤" -> totalKg += kgm
                "m", "米" -> totalM += kgm
                "y", "码" -> totalY += kgm
            }
        }
        val parts = mutableListOf<String>()
        // Units whose total is zero are left out. Kilograms and metres alone give two parts joined
        // by " + ", and with no known unit nothing follows the quantity label.
        if (totalKg != 0.0) parts.add(StringUtil.doubleToString2(totalKg) + "kg")
        if (totalM != 0.0) parts.add(StringUtil.doubleToString2(totalM) + "m")
        if (totalY != 0.0) parts.add(StringUtil.doubleToString2(totalY) + "y")
        holder.tvAllCount.text = "合计匹数：$total 匹   合计数量：" + parts.joinToString(" + ")
        // A null remark prints only the label.
        holder.tvRemark.text = "备注：" + (if (isNotNull(remark)) remark else "")
        holder.remarkLayout.visibility = if (isShowRemark) View.VISIBLE else View.GONE
        holder.tvSM.text = "声明：$sm"
        if (isNotNull(erCode)) {
            // Clearing the image when there is no code stops a recycled footer from keeping an
            // earlier image.
            Glide.with(context).load(KeyInterface.qiniuyun + erCode!!).into(holder.ivErCode)
        } else {
            Glide.with(context).clear(holder.ivErCode)
        }
    }

    /**
     * Header and footer are always there, so an empty sheet has two rows.
     */
    override fun getItemCount(): Int = mList.size + 2

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> typeTop
            // With an empty mList this is position 1, so the footer comes straight after the
            // header.
            mList.size + 1 -> typeBottom
            else -> typeNormal
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvNo: TextView = view.findViewById(R.id.tvNo)
        var tvColor: TextView = view.findViewById(R.id.tvColor)
        var tvVolume: TextView = view.findViewById(R.id.tvVolume)
        var tvKgMeter: TextView = view.findViewById(R.id.tvKgMeter)
        var tvVatNo: TextView = view.findViewById(R.id.tvVatNo)
        var rvSea: RecyclerView = view.findViewById(R.id.rvSea)
        var unitPriceLayout: RelativeLayout = view.findViewById(R.id.unitPriceLayout)
        var priceLayout: RelativeLayout = view.findViewById(R.id.priceLayout)
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        var remarkLayout: LinearLayout = view.findViewById(R.id.remarkLayout)
        var tvAllCount: TextView = view.findViewById(R.id.tvAllCount)
        var tvRemark: TextView = view.findViewById(R.id.tvRemark)
        var tvSM: TextView = view.findViewById(R.id.tvSM)
        var ivErCode: ImageView = view.findViewById(R.id.ivErCode)
    }

    class TopHolder(view: View) : RecyclerView.ViewHolder(view) {
        var unitPriceLayout: RelativeLayout = view.findViewById(R.id.unitPriceLayout)
        var priceLayout: RelativeLayout = view.findViewById(R.id.priceLayout)
    }
}
