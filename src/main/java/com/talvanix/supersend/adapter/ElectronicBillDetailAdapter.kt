/*
 * Turns each unit-price entry of an electronic billing result into a RecyclerView row showing
 * product, color or print label, vat numbers, pieces and quantity, unit price, order amount and
 * invoicing state. The constructor's type string picks which fields are shown: "bill" reads the
 * billing fields, and any other value reads the shipping fields. onCreateViewHolder inflates the
 * row, MyViewHolder looks its views up once, and onBindViewHolder fills them for each position. A
 * click listener is attached during binding only if setOnItemClickLitener was called first, so
 * rows bound before that call get no listener.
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
import com.talvanix.supersend.bean.ElectronicBillingBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

class ElectronicBillDetailAdapter(c: Context, list: List<ElectronicBillingBean.ResultBean.UnitPriceListBeanX.UnitPriceListBean>,private val type:String) : RecyclerView.Adapter<ElectronicBillDetailAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<ElectronicBillingBean.ResultBean.UnitPriceListBeanX.UnitPriceListBean> = list

    /**
     * Unit appended after both the unit price and the order amount; it is a public var and is read
     * at bind time, so a change shows only on rows bound afterwards.
     */
    var priceUnitStr = "元"

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val it = mList[position]
        holder.tvProductNameNo?.text = "编号/品名：${it.productNo}/${it.productName}"


        var colorPrintNo = ""
        // Label precedence is colorNo first, then printNo (prefixed with backgroundColor when
        // present), then backgroundColor alone, else empty; e.g. colorNo "", printNo "P1",
        // backgroundColor "W" gives "底色/花号：W/P1".
        colorPrintNo = if (it.colorNo != null && it.colorNo != "") {
            "色号：${it.colorNo}"
        } else {
            if (it.printNo != null && it.printNo != "") {
                if (it.backgroundColor != null && it.backgroundColor != "") {
                    "底色/花号：${it.backgroundColor}/${it.printNo}"
                } else {
                    "花号：${it.printNo}"
                }
            } else {
                if (it.backgroundColor != null && it.backgroundColor != "") {
                    "颜色：${it.backgroundColor}"
                } else {
                    ""
                }
            }
        }

        // A non-empty grayColor replaces whatever label was built above, using grayNo when present
        // or the grayColor1 string resource otherwise.
        if (it.grayColor != null && it.grayColor != "") {
            colorPrintNo = if (it.grayNo != null && it.grayNo != "") {
                "麻灰/色号：${it.grayNo}"
            } else {
                context!!.resources.getString(R.string.grayColor1)
            }
        }

        // Only "1" and "0" append a suffix (with a leading space); any other non-empty addSoft
        // leaves the label unchanged.
        if (it.addSoft != null && it.addSoft != "") {
            if (it.addSoft == "1") {
                colorPrintNo = "$colorPrintNo 已加软"
            } else if(it.addSoft == "0") {
                colorPrintNo = "$colorPrintNo 未加软"
            }
        }
        holder.tvColorPrintNo!!.text=colorPrintNo
        val vat = it.vatNo
        // Comma-separated vat numbers are shown one per line, e.g. "A1,A2" becomes "A1" and "A2"
        // on separate lines.
        holder.tvVat!!.text = vat.replace(",", "\n")
        // Any type other than exactly "bill" falls through to the shipping volume, quantity and
        // shipment unit.
        if (type=="bill"){
            holder.tvVolumeKgMeter!!.text = "匹数：${it.sumBillingVolume}匹   数量：${it.sumBillingKgMeter}${it.billingUnit}"
        }else{
            holder.tvVolumeKgMeter!!.text = "匹数：${it.sumShippingVolume}匹   数量：${it.sumShippingKgMeter}${it.shipmentUnit}"
        }

        if (type=="bill"){
            val test = if (isNotNull(it.billingUnitPrice)) {
                it.billingUnitPrice
            } else {
                "0"
            }
            val test2 = if (isNotNull(it.billingAmount)) {
                it.billingAmount
            } else {
                "0"
            }
            // The unit price is shown as its raw string, while the order amount is parsed and
            // formatted through StringUtil.doubleToString2.
            holder.tvUnitPrice!!.text ="单价：${test}$priceUnitStr    订单金额：${StringUtil.doubleToString2(test2.toDouble())}$priceUnitStr"
            // The invoicing line shows the same billing amount as the order amount, with the same
            // "0" fallback; only its label depends on billingWhetherInvoice.
            val test3 = if (isNotNull(it.billingAmount)) {
                it.billingAmount
            } else {
                "0"
            }
            // Only the string "1" counts as invoiced; any other value, null included, gets the
            // non-invoiced labels.
            if (it.billingWhetherInvoice=="1"){
                holder.tv_invoicing!!.text ="开票"
                holder.tvInvoicingMoney!!.text ="开票金额：${StringUtil.doubleToString2(test3.toDouble())}"
            }else{
                holder.tv_invoicing!!.text ="不开票"
                holder.tvInvoicingMoney!!.text ="不开票金额：${StringUtil.doubleToString2(test3.toDouble())}"
            }
        }else{
            // Shipping branch mirrors the billing branch, using shippingUnitPrice, shipmentAmount
            // and shipmentWhetherInvoice.
            val test = if (isNotNull(it.shippingUnitPrice)) {
                it.shippingUnitPrice
            } else {
                "0"
            }
            val test2 = if (isNotNull(it.shipmentAmount)) {
                it.shipmentAmount
            } else {
                "0"
            }
            holder.tvUnitPrice!!.text ="单价：${test}$priceUnitStr    订单金额：${StringUtil.doubleToString2(test2.toDouble())}$priceUnitStr"
            val test3 = if (isNotNull(it.shipmentAmount)) {
                it.shipmentAmount
            } else {
                "0"
            }

            if (it.shipmentWhetherInvoice=="1"){
                holder.tv_invoicing!!.text ="开票"
                holder.tvInvoicingMoney!!.text ="开票金额：${StringUtil.doubleToString2(test3.toDouble())}"
            }else{
                holder.tv_invoicing!!.text ="不开票"
                holder.tvInvoicingMoney!!.text ="不开票金额：${StringUtil.doubleToString2(test3.toDouble())}"
            }
        }
        // Holders are reused across positions, so each bind sets a fresh listener that replaces
        // the one from the previous position.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it matches the row's current layout position.
                    val pos = holder.getLayoutPosition()
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)

                }
            })

        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    private var mOnItemClickLitener:OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener:OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener

    }

    /**
     * Receives the row's click_layout and that row's layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout params are resolved against it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_electronic_bill_detail, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Looks up the row's views once, so binding does not search the view tree again for each
     * position.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout:LinearLayout? = null
        var tvProductNameNo:TextView? = null
        var tvVat:TextView? = null
        var tvVolumeKgMeter:TextView? = null
        var tvDiscount:TextView? = null
        var tvUnitPrice:TextView? = null
        var tvInvoicingMoney:TextView? = null
        var tv_invoicing:TextView? = null
        var tvColorPrintNo:TextView? = null
        init {
            clickLayout = itemView.findViewById(R.id.click_layout) as LinearLayout?
            tvColorPrintNo = itemView.findViewById(R.id.tv_color_print_no) as TextView?
            tvProductNameNo = itemView.findViewById(R.id.tv_product_name_no) as TextView?
            tvVat = itemView.findViewById(R.id.tv_vat) as TextView?
            tvVolumeKgMeter = itemView.findViewById(R.id.tv_volume_kgmeter) as TextView?
            tvDiscount = itemView.findViewById(R.id.tv_discount) as TextView?
            tvUnitPrice = itemView.findViewById(R.id.tv_unit_price) as TextView?
            tvInvoicingMoney = itemView.findViewById(R.id.tv_invoicing_money) as TextView?
            tv_invoicing = itemView.findViewById(R.id.tv_invoicing) as TextView?
        }
    }

}
