/*
 * Shows a RecyclerView list of finance order summaries. Each row shows a party name, a contract
 * number, up to two product lines, an order type label, an amount and a time.
 * `AutoFinanceUnReadAdapter` reads a fixed list given at construction and formats every text in
 * `onBindViewHolder`. `hostType` decides both the label prefix for the party name and which
 * order-type field of the DTO is read. Changing `hostType` forces every row to rebind. A click
 * listener registered beforehand is attached to each row as it binds, and reports the position the
 * row holds at click time.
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
import com.talvanix.supersend.bean.FinanceOrderSaleDTO
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull

/**
 * The list reference is kept, not copied, and the adapter has no method to replace it, so a
 * different dataset needs a new adapter.
 */
class AutoFinanceUnReadAdapter(c: Context, list: List<FinanceOrderSaleDTO>?) : RecyclerView.Adapter<AutoFinanceUnReadAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: List<FinanceOrderSaleDTO>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Expected values are "1", "2" or "3". Any other value leaves the bare party name from the
     * first block and no order-type label.
     */
    private var hostType: String = "1"

    /**
     * `notifyDataSetChanged` is needed because the labels and order-type source of every visible
     * row depend on this value.
     */
    fun setHostType(hostType: String) {
        this.hostType = hostType
        notifyDataSetChanged()
    }

    /**
     * The listener is only hooked up inside `onBindViewHolder`, so rows bound before this call
     * stay unclickable until they rebind.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // `getItemCount` reports 0 for a null list, so this guard only matters if a bind is forced
        // anyway.
        if (mList == null) {
            return
        }

        val dto = mList[position]


        // This sets the raw name, and the block below overwrites it with a prefixed form. For
        // example, with hostType "4" the `when` matches nothing and the raw name from here stays
        // visible.
        if (dto.financeHostName.isNotNull()) {
            holder.tvCustomer!!.text = dto.financeHostName
            holder.tvCustomer!!.visibility = View.VISIBLE
        } else {
            holder.tvCustomer!!.visibility = View.GONE
        }


        // The prefix changes with `hostType`: "1" gives the customer label, "2" the supplier label
        // and "3" the processing-factory label.
        if (dto.financeHostName.isNotNull()) {
            when (hostType) {
                "1" -> {
                    holder.tvCustomer!!.text = "客户名称：" + dto.financeHostName
                }
                "2" -> {
                    holder.tvCustomer!!.text = "供应商名称：" + dto.financeHostName
                }
                "3" -> {
                    holder.tvCustomer!!.text = "加工厂名称：" + dto.financeHostName
                }
            }
            holder.tvCustomer!!.visibility = View.VISIBLE
        } else {
            holder.tvCustomer!!.visibility = View.GONE
        }


        if (dto.orderContract.isNotNull()) {
            holder.tvContractNo!!.text = "合同号：" + dto.orderContract
            holder.tvContractNo!!.visibility = View.VISIBLE
        } else {
            holder.tvContractNo!!.visibility = View.GONE
        }


        // Holders are recycled, so both product lines are hidden first. Otherwise a row with fewer
        // items would keep showing product text left from an earlier row.
        holder.tvProduct1!!.visibility = View.GONE
        holder.tvProduct2!!.visibility = View.GONE
        // Only the first two shipment items are shown; any item past index 1 is ignored.
        val itemList = dto.productItemList
        if (itemList != null) {
            //出货信息
            if (itemList.size > 0) {
                val item = itemList[0]
                holder.tvProduct1!!.visibility = View.VISIBLE
                // The parts are joined with no separator between the attribute groups. For
                // example, name "A", productNo "P1", colorNo "C3", volume "5", kgMeter "100", unit
                // "kg" and unitPrice "12" give "产品1：A  P1 色号：C3 5匹 100kg 单价：12", then
                // `getPriceUnitStr(priceUnit)`, then "/kg".
                var productStr = "产品1：" + item.productName
                if (item.productNo.isNotNull()) {
                    productStr += "  " + item.productNo
                }

                productStr += " "

                if (item.colorNo.isNotNull()) {
                    productStr += "色号：" + item.colorNo
                }
                if (item.printNo.isNotNull() && item.backgroundColor.isNotNull()) {
                    productStr += "底色/花号：" + item.backgroundColor + "/" + item.printNo
                }
                // `grayNo` takes precedence. `grayColor` only adds the `grayColor1` resource text,
                // and only when `grayNo` fails `isNotNull`.
                if (item.grayNo.isNotNull()) {
                    productStr += "麻灰/色号：" + item.grayNo
                } else if (item.grayColor.isNotNull()) {
                    productStr += context.resources.getString(R.string.grayColor1)
                }
                // The softening note appears only when `backgroundColor` is also present. Any
                // `addSoft` value other than "1" is shown as not softened.
                if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                    productStr += "颜色：" + item.backgroundColor
                    if (item.addSoft == "1") {
                        productStr += " 加软"
                    } else {
                        productStr += " 未加软"
                    }
                }

                productStr += " "

                if (item.volume.isNotNull()) {
                    productStr += item.volume + "匹"
                }
                // The weight needs both `kgMeter` and `unit`. With `kgMeter` alone, nothing is
                // appended.
                if (item.kgMeter.isNotNull() && item.unit.isNotNull()) {
                    productStr += " " + item.kgMeter + item.unit
                }

                // The price unit suffix is added only when `unit` is present. Otherwise only the
                // bare unit price follows the label.
                if (item.unitPrice.isNotNull()) {
                    productStr += " 单价：" + item.unitPrice
                    if (item.unit.isNotNull()) {
                        productStr += getPriceUnitStr(item.priceUnit) + "/" + item.unit
                    }
                }

                holder.tvProduct1!!.text = productStr

            }

            // The same formatting is used for the second item, written to the second product line.
            if (itemList.size >= 2) {
                holder.tvProduct2!!.visibility = View.VISIBLE
                val item = itemList[1]

                var productStr = "产品2：" + item.productName
                if (item.productNo.isNotNull()) {
                    productStr += "  " + item.productNo
                }

                productStr += " "

                if (item.colorNo.isNotNull()) {
                    productStr += "色号：" + item.colorNo
                }
                if (item.printNo.isNotNull() && item.backgroundColor.isNotNull()) {
                    productStr += "底色/花号：" + item.backgroundColor + "/" + item.printNo
                }
                if (item.grayNo.isNotNull()) {
                    productStr += "麻灰/色号：" + item.grayNo
                } else if (item.grayColor.isNotNull()) {
                    productStr += context.resources.getString(R.string.grayColor1)
                }
                if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                    productStr += "颜色：" + item.backgroundColor
                    if (item.addSoft == "1") {
                        productStr += " 加软"
                    } else {
                        productStr += " 未加软"
                    }
                }

                productStr += " "

                if (item.volume.isNotNull()) {
                    productStr += item.volume + "匹"
                }
                if (item.kgMeter.isNotNull() && item.unit.isNotNull()) {
                    productStr += " " + item.kgMeter + item.unit
                }
                if (item.unitPrice.isNotNull()) {
                    productStr += " 单价：" + item.unitPrice
                    if (item.unit.isNotNull()) {
                        productStr += getPriceUnitStr(item.priceUnit) + "/" + item.unit
                    }
                }

                holder.tvProduct2!!.text = productStr

            }
        }

        //退货信息
        val itemList2 = dto.returnProductItemList
        if (itemList2 != null) {
            if (itemList2.size > 0) {
                val item = itemList2[0]
                holder.tvProduct1!!.visibility = View.VISIBLE
                var productStr = "产品1：" + item.productName
                if (item.productNo.isNotNull()) {
                    productStr += "  " + item.productNo
                }

                productStr += " "

                if (item.colorNo.isNotNull()) {
                    productStr += "色号：" + item.colorNo
                }
                if (item.printNo.isNotNull() && item.backgroundColor.isNotNull()) {
                    productStr += "底色/花号：" + item.backgroundColor + "/" + item.printNo
                }
                if (item.grayNo.isNotNull()) {
                    productStr += "麻灰/色号：" + item.grayNo
                } else if (item.grayColor.isNotNull()) {
                    productStr += context.resources.getString(R.string.grayColor1)
                }
                if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                    productStr += "颜色：" + item.backgroundColor
                    if (item.addSoft == "1") {
                        productStr += " 加软"
                    } else {
                        productStr += " 未加软"
                    }
                }

                productStr += " "

                if (item.volume.isNotNull()) {
                    productStr += item.volume + "匹"
                }
                if (item.kgMeter.isNotNull() && item.unit.isNotNull()) {
                    productStr += " " + item.kgMeter + item.unit
                }

                if (item.unitPrice.isNotNull()) {
                    productStr += " 单价：" + item.unitPrice
                    if (item.unit.isNotNull()) {
                        productStr += getPriceUnitStr(item.priceUnit) + "/" + item.unit
                    }
                }

                holder.tvProduct1!!.text = productStr

            }

            if (itemList2.size >= 2) {
                holder.tvProduct2!!.visibility = View.VISIBLE
                val item = itemList2[1]

                var productStr = "产品2：" + item.productName
                if (item.productNo.isNotNull()) {
                    productStr += "  " + item.productNo
                }

                productStr += " "

                if (item.colorNo.isNotNull()) {
                    productStr += "色号：" + item.colorNo
                }
                if (item.printNo.isNotNull() && item.backgroundColor.isNotNull()) {
                    productStr += "底色/花号：" + item.backgroundColor + "/" + item.printNo
                }
                if (item.grayNo.isNotNull()) {
                    productStr += "麻灰/色号：" + item.grayNo
                } else if (item.grayColor.isNotNull()) {
                    productStr += context.resources.getString(R.string.grayColor1)
                }
                if (item.addSoft.isNotNull() && item.backgroundColor.isNotNull()) {
                    productStr += "颜色：" + item.backgroundColor
                    if (item.addSoft == "1") {
                        productStr += " 加软"
                    } else {
                        productStr += " 未加软"
                    }
                }

                productStr += " "

                if (item.volume.isNotNull()) {
                    productStr += item.volume + "匹"
                }
                if (item.kgMeter.isNotNull() && item.unit.isNotNull()) {
                    productStr += " " + item.kgMeter + item.unit
                }
                if (item.unitPrice.isNotNull()) {
                    productStr += " 单价：" + item.unitPrice
                    if (item.unit.isNotNull()) {
                        productStr += getPriceUnitStr(item.priceUnit) + "/" + item.unit
                    }
                }

                holder.tvProduct2!!.text = productStr

            }
        }

        // Host type "1" reads `orderType`, while types "2" and "3" read `financeOrderType`. Both
        // are compared against "1" and "2" below.
        val orderType = if (hostType == "1") {
            dto.orderType
        } else {
            dto.financeOrderType
        }
        var money = ""
        // An order type other than "1" or "2" leaves `money` empty, so the amount falls through to
        // the "0" branch.
        when (orderType) {
            "1" -> {
                when (hostType) {
                    "1" -> {
                        holder.tvOrderType!!.text = "销售单"
                    }
                    "2" -> {
                        holder.tvOrderType!!.text = "采购单"
                    }
                    "3" -> {
                        holder.tvOrderType!!.text = "加工单"
                    }
                }

                // For a normal order, a null `priceReceivable` becomes "" and is then shown as
                // "0".
                money = dto.priceReceivable ?: ""

            }
            "2" -> {
                holder.tvOrderType!!.text = "退货单"
                // Return orders always get the return label, whatever the host type, and take
                // their amount from `returnPriceReceivable`.
                money = dto.returnPriceReceivable ?: ""
            }

        }

        // The currency part always comes from the DTO-level `priceUnit`, not from any item's
        // `priceUnit`.
        if (money.isNotNull()) {
            holder.tvMoney!!.text = money + getPriceUnitStr(dto.priceUnit)
        } else {
            holder.tvMoney!!.text = "0" + getPriceUnitStr(dto.priceUnit)
        }

        // The time line is hidden when empty, so the row collapses instead of showing a blank
        // line.
        if (dto.createTimeStr.isNotNull()) {
            holder.tvTime!!.text = dto.createTimeStr
            holder.tvTime!!.visibility = View.VISIBLE
        } else {
            holder.tvTime!!.visibility = View.GONE
        }

        // A new listener replaces the old one on every bind.
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // `layoutPosition` is read at click time, not captured at bind time, so
                        // the index matches where the row sits now even after items move without a
                        // rebind.
                        val position = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                    }
                })
            }
        }
    }

    /**
     * A null list counts as empty, so no row is bound.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // `attachToRoot` is false because RecyclerView attaches the item view itself. `parent` is
        // passed only so the layout params are resolved.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_auto_finance_unread, parent, false)
        return MyViewHolder(view)
    }


    //创建内部类MyViewHolder
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder and cast as nullable, so a missing id gives null
         * here. Every field except `clickLayout` is later dereferenced with `!!`, so a layout
         * missing one of those ids throws during bind.
         */
        var tvMoney: TextView? = view.findViewById<View>(R.id.tvMoney) as TextView?
        var clickLayout: RelativeLayout? = view.findViewById<View>(R.id.item_click_layout) as RelativeLayout?
        var tvTime: TextView? = view.findViewById<View>(R.id.tvTime) as TextView?
        var tvOrderType: TextView? = view.findViewById<View>(R.id.tvOrderType) as TextView?
        var tvProduct2: TextView? = view.findViewById<View>(R.id.tvProduct2) as TextView?
        var tvProduct1: TextView? = view.findViewById<View>(R.id.tvProduct1) as TextView?
        var tvContractNo: TextView? = view.findViewById<View>(R.id.tvContractNo) as TextView?
        var tvCustomer: TextView? = view.findViewById<View>(R.id.tvCustomer) as TextView?
    }

    /**
     * The callback receives the clicked `RelativeLayout` and the row's current layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
