/*
 * Builds the rows of a bill-record list, one row per FinanceOrderSaleDTO, for an Android
 * RecyclerView. The owner passes the list in, may set the host type, price unit and click
 * listener, and RecyclerView then calls onCreateViewHolder to inflate a row and onBindViewHolder
 * to fill it. Binding first resolves one order-type code per row and uses it to pick the product
 * list, the amount lines, the type label, the status text and colour, and whether the more icon
 * shows. The adapter-wide hostType and priceUnitStr are shared by every row, so set them before
 * the list binds.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.FinanceOrderSaleDTO
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StringUtil
import java.math.BigDecimal

/**
 * Reads rows straight from the given list, so later changes to that list only appear after the
 * owner notifies the adapter.
 */
class BillRecordAdapter(c: Context, list: List<FinanceOrderSaleDTO>) : RecyclerView.Adapter<BillRecordAdapter.MyViewHolder>() {
    /**
     * Null until setOnItemClickLitener is called; rows bound while it is null get no click
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Used to inflate rows and to read strings and colours while binding.
     */
    private val context: Context = c
    private val mList: List<FinanceOrderSaleDTO>? = list
    /**
     * 价格单位
     */
    private var priceUnitStr: String? = "元"
    //1.销售  2.采购  3.加工
    private var hostType: String = "1"

    /**
     * This only updates the field and does not refresh rows already on screen. A row's own
     * priceUnit overrides it for that row's amount.
     */
    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr = priceUnitStr
    }

    /**
     * Like setPriceUnitStr, this only stores the value; rows already bound keep their text until
     * they bind again.
     */
    fun setHostType(hostType: String) {
        this.hostType = hostType
    }

    /**
     * Call this before rows bind: onBindViewHolder attaches a click handler only when this
     * listener is already set.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    /**
     * Receives the clicked row layout and the row position read when the click happens.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Fills one row from mList[position], writing every view in the row, because RecyclerView
     * reuses holders and a stale value would otherwise show.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        var mallDTOList: List<ProductItemListBean>? = null
        if (mList == null) {
            return
        }
        // A row takes productItemList when either its orderType or its financeOrderType is "1" or
        // "8"; every other row, including one with both codes empty, takes returnProductItemList.
        if (mList[position].orderType == "1" ||
                mList[position].orderType == "8" ||
                mList[position].financeOrderType == "1" ||
                mList[position].financeOrderType == "8") {
            mallDTOList = mList[position].productItemList
        } else {
            mallDTOList = mList[position].returnProductItemList
        }
        // With no products both product lines are hidden; only the first two products are ever
        // shown.
        if (mallDTOList == null || mallDTOList.size == 0) {
            holder.tvProduct1.visibility = View.GONE
            holder.tvProduct2.visibility = View.GONE
        }
        if (mallDTOList != null && mallDTOList.size > 0) {
            val bean = mallDTOList[0]
            holder.tvProduct1.visibility = View.VISIBLE
            // Builds a line such as: productNo "A01", productName "Cotton", colorNo "12", kgMeter
            // "1.5", unit "kg" gives "产品1：A01/Cotton 色号：12  1.5kg", with two spaces before the
            // weight because of the two separators.
            var str1 = "产品1："
            if (isNotNull(bean.productNo)) {
                str1 = "产品1：" + bean.productNo
            }
            if (isNotNull(bean.productName)) {
                if (isNotNull(bean.productNo)) {
                    str1 += "/"
                }
                str1 += bean.productName
            }
            str1 += " "
            if (isNotNull(bean.colorNo)) {
                str1 += "色号：" + bean.colorNo
            }
            // The first product shows the background/print pair only when both values are present;
            // a print number on its own is left out.
            if (isNotNull(bean.printNo) &&
                    isNotNull(bean.backgroundColor)) {
                str1 += "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
            }
            // grayNo wins over grayColor; the grayColor string resource is added only when there
            // is no grayNo.
            if (isNotNull(bean.grayNo)) {
                str1 += "麻灰/色号：" + bean.grayNo
            } else if (isNotNull(bean.grayColor)) {
                str1 += context.resources.getString(R.string.grayColor1)
            }
            // Softening is shown only together with a background colour: addSoft "1" adds " 加软",
            // and any other non-empty value adds " 未加软".
            if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
                str1 += "颜色：" + bean.backgroundColor
                if (bean.addSoft == "1") {
                    str1 += " 加软"
                } else {
                    str1 += " 未加软"
                }
            }
            str1 += " "
            if (isNotNull(bean.kgMeter) && isNotNull(bean.unit)) {
                str1 += " " + bean.kgMeter + bean.unit
            }
            holder.tvProduct1.text = str1
        }
        // Built like the first product line; the only difference is the print-number rule noted
        // below.
        if (mallDTOList != null && mallDTOList.size > 1) {
            holder.tvProduct2.visibility = View.VISIBLE
            val bean = mallDTOList[1]
            var str1 = "产品2："
            if (isNotNull(bean.productNo)) {
                str1 = "产品2：" + bean.productNo
            }
            if (isNotNull(bean.productName)) {
                if (isNotNull(bean.productNo)) {
                    str1 += "/"
                }
                str1 += bean.productName
            }
            str1 += " "
            if (isNotNull(bean.colorNo)) {
                str1 += "色号：" + bean.colorNo
            }
            // Unlike the first product, a print number is shown even without a background colour.
            if (isNotNull(bean.printNo)) {
                if (isNotNull(bean.backgroundColor)) {
                    str1 += "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                } else {
                    str1 += "花号：" + bean.printNo
                }
            }
            if (isNotNull(bean.grayNo)) {
                str1 += "麻灰/色号：" + bean.grayNo
            } else if (isNotNull(bean.grayColor)) {
                str1 += context.resources.getString(R.string.grayColor1)
            }
            if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
                str1 += "颜色：" + bean.backgroundColor
                if (bean.addSoft == "1") {
                    str1 += " 加软"
                } else {
                    str1 += " 未加软"
                }
            }
            str1 += " "
            if (isNotNull(bean.kgMeter) && isNotNull(bean.unit)) {
                str1 += " " + bean.kgMeter + bean.unit
            }
            holder.tvProduct2.text = str1
        }
        // Example: orderContract "C100" and saleContractNo "S200" give "账单号：C100(S200)"; with no
        // orderContract it shows "账单号：S200"; with neither, only the label.
        var strOrder = "账单号："
        //账单号
        if (isNotNull(mList!![position].orderContract)) {
            strOrder = "账单号：" + mList[position].orderContract
            if (isNotNull(mList[position].saleContractNo)) {
                strOrder += "(" + mList[position].saleContractNo + ")"
            }
        } else if (isNotNull(mList[position].saleContractNo)) {
            strOrder = "账单号：" + mList[position].saleContractNo
        }
        holder.tvOrder.text = strOrder

        // A non-empty financeOrderType overrides orderType. For example, orderType "1" and
        // financeOrderType "3" give "3". With neither set the code stays "", which hides the
        // amount line and leaves the type and status blank.
        var orderType: String = ""
        if (isNotNull(mList[position].orderType)) {
            orderType = mList[position].orderType
        }
        if (isNotNull(mList[position].financeOrderType)) {
            orderType = mList[position].financeOrderType
        }
        Logger.d("test", "orderType: $orderType")
        //处理收款金额显示逻辑
        when (orderType) {
        //销售单  拿到的应收价格
            "1" -> {
                // hostType "2" or "3" uses the pay verb 付; "1" or any other value uses the receive
                // verb 收.
                val str1: String
                when (hostType) {
                    "1" -> str1 = "收"
                    "2" -> str1 = "付"
                    "3" -> str1 = "付"
                    else -> str1 = "收"
                }
                // tvReceive always uses the adapter-wide priceUnitStr. Example with hostType "1",
                // unit "元", priceReceivable "100.5" and remainingUnreceived "30": BigDecimal 100.5
                // minus 30.0 is 70.5, so it shows "本单应收：100.5元 本单实收：70.5元".
                if (isNotNull(mList[position].priceReceivable)) {
                    holder.tvReceive.visibility = View.VISIBLE
                    var str = "本单应" + str1 + "：" + mList[position].priceReceivable + priceUnitStr + " "
                    if (isNotNull(mList[position].remainingUnreceived)) {
                        val num2 = BigDecimal.valueOf(mList[position].priceReceivable.toDouble()).subtract(
                                BigDecimal.valueOf(mList[position].remainingUnreceived.toDouble())).toPlainString()
                        str += "本单实" + str1 + "：" + num2 + priceUnitStr
                    }
                    holder.tvReceive.text = str
                } else {
                    holder.tvReceive.visibility = View.GONE
                }
            }
        //退货单
            "2" -> {
                // Return bills subtract remainingUnreceived from returnPriceReceivable the same
                // way, to get the refunded part.
                if (isNotNull(mList[position].returnPriceReceivable)) {
                    holder.tvReceive.visibility = View.VISIBLE
                    var str: String = "本单应退：" + mList[position].returnPriceReceivable + priceUnitStr + " "
                    if (isNotNull(mList[position].remainingUnreceived)) {
                        val num2 = BigDecimal.valueOf(mList[position].returnPriceReceivable.toDouble()).subtract(
                                BigDecimal.valueOf(mList[position].remainingUnreceived.toDouble())).toPlainString()
                        str += "本单实退：" + num2 + priceUnitStr
                    }
                    holder.tvReceive.text = str
                } else {
                    holder.tvReceive.visibility = View.GONE
                }
            }
        //收款单
            "3" -> {
                // Receipt and payment bills show payTotal as it is, with no remaining-amount part.
                if (isNotNull(mList[position].payTotal)) {
                    holder.tvReceive.visibility = View.VISIBLE
                    val str: String = "本单收款：" + mList[position].payTotal + priceUnitStr
                    holder.tvReceive.text = str
                } else {
                    holder.tvReceive.visibility = View.GONE
                }
            }
        //付款单
            "4" -> {
                if (isNotNull(mList[position].payTotal)) {
                    holder.tvReceive.visibility = View.VISIBLE
                    val str: String = "本单退款：" + mList[position].payTotal + priceUnitStr
                    holder.tvReceive.text = str
                } else {
                    holder.tvReceive.visibility = View.GONE
                }
            }
        //抹零
            "7" -> {
                if (isNotNull(mList[position].priceNetReceipts)) {
                    holder.tvReceive.visibility = View.VISIBLE
                    // The stored write-off is negated for display and printed as a double:
                    // priceNetReceipts "-5" becomes 5.0, shown as "本次抹零：5.0元".
                    val num2 = (mList[position].priceNetReceipts.toDouble() *(-1))
                    val str: String = "本次抹零：" + num2 + priceUnitStr
                    holder.tvReceive.text = str
                } else {
                    holder.tvReceive.visibility = View.GONE
                }
            }
            "8" -> {
                val str1: String
                when (hostType) {
                    "1" -> str1 = "收"
                    "2" -> str1 = "付"
                    "3" -> str1 = "付"
                    else -> str1 = "收"
                }
                if (isNotNull(mList[position].priceReceivable)) {
                    holder.tvReceive.visibility = View.VISIBLE
                    var str = "本单应" + str1 + "：" + mList[position].priceReceivable + priceUnitStr + " "
                    if (isNotNull(mList[position].remainingUnreceived)) {
                        val num2 = BigDecimal.valueOf(mList[position].priceReceivable.toDouble()).subtract(
                                BigDecimal.valueOf(mList[position].remainingUnreceived.toDouble())).toPlainString()
                        str += "本单实" + str1 + "：" + num2 + priceUnitStr
                    }
                    holder.tvReceive.text = str
                } else {
                    holder.tvReceive.visibility = View.GONE
                }
            }
            "9" -> {
                if (isNotNull(mList[position].returnPriceReceivable)) {
                    holder.tvReceive.visibility = View.VISIBLE
                    var str: String = "本单应退：" + mList[position].returnPriceReceivable + priceUnitStr + " "
                    if (isNotNull(mList[position].remainingUnreceived)) {
                        val num2 = BigDecimal.valueOf(mList[position].returnPriceReceivable.toDouble()).subtract(
                                BigDecimal.valueOf(mList[position].remainingUnreceived.toDouble())).toPlainString()
                        str += "本单实退：" + num2 + priceUnitStr
                    }
                    holder.tvReceive.text = str
                } else {
                    holder.tvReceive.visibility = View.GONE
                }
            }
            else -> holder.tvReceive.visibility = View.GONE
        }
        //是否自动账单
        if (mList[position].whetherAutomaticAccount == "1") {
            holder.ivAuto.visibility = View.VISIBLE
        } else {
            holder.ivAuto.visibility = View.GONE
        }
        // Stays empty for a hostType other than "1", "2" or "3", so tvMoney then starts with a
        // bare newline.
        var text = ""
        when (hostType) {
            "1" -> text = "收入"
            "2" -> text = "支出"
            "3" -> text = "支出"
        }
        // A row's own priceUnit applies to this row only; rows without one use the adapter-wide
        // unit. tvReceive above was built with the adapter-wide value; only tvMoney below uses
        // the row's unit.
        val priceUnitStr = if (isNotNull(mList[position].priceUnit)) {
            getPriceUnitStr(mList[position].priceUnit)
        } else {
            this.priceUnitStr
        }
        // Cleared first because types "7", "8" and "9", and rows with no amount, set no money
        // text, and a recycled row would otherwise keep the old amount.
        holder.tvMoney.text = ""
        when (orderType) {
        //销售单
            "1" -> {
                // For type "1" the label follows hostType: sale, purchase or processing. Type "8"
                // below is always labelled as a sale.
                when (hostType) {
                    "1" -> holder.tvType.text = "销售单"
                    "2" -> holder.tvType.text = "采购单"
                    "3" -> holder.tvType.text = "加工单"
                }
                if (isNotNull(mList[position].priceReceivable)) {
                    // The amount goes on a second line under the income/expense label, formatted
                    // by StringUtil.addComma and followed by the row's own unit when it has one.
                    holder.tvMoney.text = text + "\n" + StringUtil.addComma(mList[position].priceReceivable) + priceUnitStr
                }
            }
        //退货单
            "2" -> {
                holder.tvType.text = "退货单"
                if (isNotNull(mList[position].returnPriceReceivable)) {
                    holder.tvMoney.text = text + "\n" + StringUtil.addComma(mList[position].returnPriceReceivable) + priceUnitStr
                }
            }
        //收款单
            "3" -> {
                holder.tvType.text = "收款单"
                if (isNotNull(mList[position].payTotal)) {
                    holder.tvMoney.text = text + "\n" + StringUtil.addComma(mList[position].payTotal) + priceUnitStr
                }
            }
        //付款单
            "4" -> {
                holder.tvType.text = "付款单"
                if (isNotNull(mList[position].payTotal)) {
                    holder.tvMoney.text = text + "\n" + StringUtil.addComma(mList[position].payTotal) + priceUnitStr
                }
            }
            "7" -> {
                holder.tvType.text = "抹零"
            }
            "8" -> {
                holder.tvType.text = "销售单"
            }
            "9" -> {
                holder.tvType.text = "退货单"
            }
        }
        // saleTime is formatted by DateUtil.TimeYMD; financeTime below is shown as received.
        if (isNotNull(mList[position].saleTime)) {
            holder.tvDate.text = DateUtil.TimeYMD(mList[position].saleTime)
            holder.tvDate.visibility = View.VISIBLE
        } else {
            holder.tvDate.visibility = View.GONE
        }

        //已收款，已付款，已退款
        val status = mList[position].status
        Logger.d("status", "status:$status")
        Logger.d("status", "orderType:$orderType")
        Logger.d("status", "hostType:$hostType")
        Logger.d("status", "financeHostType:" + mList[position].financeHostType)
        var str4 = ""
        // Status text and colour depend on the order type and, for type "1", also on hostType.
        // Types "8" and "9", and unknown status codes, leave the text empty and the colour as it
        // was.
        when (orderType) {
            "1" -> {
                // Status "0" is void in grey, "1" is in progress and "2" is completed, both in
                // green. Sale hosts use receive wording; purchase and processing hosts use pay
                // wording.
                when (hostType) {
                    "1" -> when (status) {
                        "0" -> {
                            str4 = "已作废"
                            holder.tvStatus.setTextColor(context.resources.getColor(R.color.c646464))
                        }
                        "1" -> {
                            str4 = "收款中"
                            holder.tvStatus.setTextColor(context.resources.getColor(R.color.c71BC4E))
                        }
                        "2" -> {
                            str4 = "已收款"
                            holder.tvStatus.setTextColor(context.resources.getColor(R.color.c71BC4E))
                        }
                    }
                    "2" -> when (status) {
                        "0" -> {
                            str4 = "已作废"
                            holder.tvStatus.setTextColor(context.resources.getColor(R.color.c646464))
                        }
                        "1" -> {
                            str4 = "付款中"
                            holder.tvStatus.setTextColor(context.resources.getColor(R.color.c71BC4E))
                        }
                        "2" -> {
                            str4 = "已付款"
                            holder.tvStatus.setTextColor(context.resources.getColor(R.color.c71BC4E))
                        }
                    }
                    "3" -> when (status) {
                        "0" -> {
                            str4 = "已作废"
                            holder.tvStatus.setTextColor(context.resources.getColor(R.color.c646464))
                        }
                        "1" -> {
                            str4 = "付款中"
                            holder.tvStatus.setTextColor(context.resources.getColor(R.color.c71BC4E))
                        }
                        "2" -> {
                            str4 = "已付款"
                            holder.tvStatus.setTextColor(context.resources.getColor(R.color.c71BC4E))
                        }
                    }
                }
            }
            "2" -> when (status) {
                "0" -> {
                    str4 = "已作废"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.c646464))
                }
                "1" -> {
                    str4 = "退款中"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.cF34141))
                }
                "2" -> {
                    str4 = "已退款"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.cF34141))
                }
            }
            "3" -> when (status) {
                "0" -> {
                    str4 = "已作废"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.c646464))
                }
                "1" -> {
                    str4 = "已收款"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.c71BC4E))
                }
                "2" -> {
                    str4 = "已收款"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.c71BC4E))
                }
            }
            "4" -> when (status) {
                "0" -> {
                    str4 = "已作废"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.c646464))
                }
                "1" -> {
                    str4 = "已付款"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.cF34141))
                }
                "2" -> {
                    str4 = "已付款"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.cF34141))
                }
            }
            "7" -> when (status) {
                "0" -> {
                    str4 = "已作废"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.c646464))
                }
                "1" -> {
                    str4 = "已抹零"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.cF34141))
                }
                "2" -> {
                    str4 = "已抹零"
                    holder.tvStatus.setTextColor(context.resources.getColor(R.color.cF34141))
                }
            }
        }
        holder.tvStatus.text = str4

        //账单日期
        if (isNotNull(mList[position].financeTime)) {
            holder.tvBillTime.visibility = View.VISIBLE
            holder.tvBillTime.text = "账单日期：" + mList[position].financeTime
        } else {
            holder.tvBillTime.visibility = View.GONE
        }

        //备注
        if (isNotNull(mList[position].doc)) {
            holder.tvDoc.visibility = View.VISIBLE
            holder.tvDoc.text = "备注：" + mList[position].doc
        } else {
            holder.tvDoc.visibility = View.GONE
        }

        //不是抹零才显示跳转图标
        if (orderType == "7") {
            holder.ivMore.visibility = View.GONE
        } else {
            holder.ivMore.visibility = View.VISIBLE
        }

        // The handler reads holder.layoutPosition at click time, not the bound position, so the
        // reported index follows the row after items move. The listener is read again on each
        // click.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }


    }

    /**
     * Returns 0 if the list is null.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Inflates with the parent so its layout params apply; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val viewHolder = LayoutInflater.from(context).inflate(R.layout.item_rv_bill_record, parent, false)
        return MyViewHolder(viewHolder)
    }

    /**
     * Looks up the row's child views once when the row is inflated, so rebinding does not search
     * the view tree again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Typed through Java interop, so it is used with safe calls; click handling hangs on this
         * layout, not on the whole item view.
         */
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout2)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvOrder = view.findViewById<TextView>(R.id.tvOrder)
        var tvType = view.findViewById<TextView>(R.id.tvType)
        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var ivAuto = view.findViewById<ImageView>(R.id.ivAuto)
        var tvReceive = view.findViewById<TextView>(R.id.tvReceive)
        var tvStatus = view.findViewById<TextView>(R.id.tvStatus)

        var ivMore = view.findViewById<ImageView>(R.id.ivMore)
        var tvBillTime = view.findViewById<TextView>(R.id.tvBillTime)
        var tvDoc = view.findViewById<TextView>(R.id.tvDoc)
    }
}
