/*
 * Binds a list of budget product records to the rows of a RecyclerView table, one row per
 * BudgetProductsInfoBean. onCreateViewHolder inflates the row layout, MyViewHolder caches its text
 * views, and onBindViewHolder fills them from the record at that position. Binding builds a
 * combined product label and a color label, computes a price from weight or length and unit price,
 * and picks the grey-cloth and factory figures by each record's current unit. A click listener set
 * through setOnItemClickLitener is shared by all rows, and a row gets it only when that row is
 * bound after it was set.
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
import com.talvanix.supersend.bean.BudgetProductsInfoBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

class BudgetTableAdapter(c: Context, list: List<BudgetProductsInfoBean>?) : RecyclerView.Adapter<BudgetTableAdapter.MyViewHolder>() {

    /**
     * There is a single listener for every row. Set it before rows are bound, since
     * onBindViewHolder attaches it only to rows bound while it is set.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    /**
     * The adapter keeps the caller's list reference rather than a copy, so changes to that list
     * show only after the usual RecyclerView notify calls.
     */
    private val mList: List<BudgetProductsInfoBean>? = list

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    interface OnItemClickLitener {fun onItemClick(view: View, position: Int)}

    /**
     * Each cell is looked up once, when the row is inflated, so binding does no view searches.
     * clickLayout is typed nullable, and the click wiring skips rows whose layout lacks that id.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        var tvColorStr = view.findViewById<TextView>(R.id.tvColorStr)
        var tvKgMeter = view.findViewById<TextView>(R.id.tvKgMeter)
        var tvWhetherFax = view.findViewById<TextView>(R.id.tvWhetherFax)
        var tvUnitPrice = view.findViewById<TextView>(R.id.tvUnitPrice)
        var tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        var tvShrinkage = view.findViewById<TextView>(R.id.tvShrinkage)
        var tvMoreOrLess = view.findViewById<TextView>(R.id.tvMoreOrLess)
        var tvMoreOrLessProductCount = view.findViewById<TextView>(R.id.tvMoreOrLessProductCount)
        var tvRawKgMeter = view.findViewById<TextView>(R.id.tvRawKgMeter)
        var tvRawUnitPrice = view.findViewById<TextView>(R.id.tvRawUnitPrice)
        var tvRawAmount = view.findViewById<TextView>(R.id.tvRawAmount)
        var tvFactoryKgMeter = view.findViewById<TextView>(R.id.tvFactoryKgMeter)
        var tvFactoryUnitPrice = view.findViewById<TextView>(R.id.tvFactoryUnitPrice)
        var tvAverageCost = view.findViewById<TextView>(R.id.tvAverageCost)
        var tvFactoryAmount = view.findViewById<TextView>(R.id.tvFactoryAmount)
    }

    /**
     * Each cell is first reset or fully overwritten before it is filled, because RecyclerView
     * reuses holders and an untouched cell would keep the previous row's value.
     */
    override fun onBindViewHolder(holder: BudgetTableAdapter.MyViewHolder, position: Int) {
        if (null == mList) {
            return
        }
        val info = mList[position]
        // The label joins productNo and productName with a slash when both are present, so
        // productNo P1 and productName Shirt give P1/Shirt. Either one alone is shown by itself,
        // and neither gives an empty cell.
        var tvProductNameNo = ""
        var tvColorStr = ""
        if (info.productNo.isNotNull()) {tvProductNameNo = info.productNo!!}
        if (info.productName.isNotNull()) {
            if (info.productNo.isNotNull()) { tvProductNameNo += "/" }
            tvProductNameNo += info.productName
        }
        holder.tvProductNameNo.text = tvProductNameNo

        // The color checks below run in sequence, and each later match overwrites the earlier
        // text. The last rule that applies wins: grey number or grey color, then colorNo, then
        // printNo, then addSoft with backgroundColor.
        if (info.grayNo.isNotNull()) {
            tvColorStr = info.grayNo!!
        } else if (info.grayColor.isNotNull()) {
            tvColorStr = context.resources.getString(R.string.grayColor1)
        }
        if (info.colorNo.isNotNull()) {
            tvColorStr = "色号：" + info.colorNo
        }
        // With printNo P3 and backgroundColor red, the cell reads red/P3. Without a background
        // color, printNo gets the 花号 prefix instead.
        if (info.printNo.isNotNull()) {
            tvColorStr = "花号：" + info.printNo
            if (info.backgroundColor.isNotNull()) {
                tvColorStr = "${info.backgroundColor}/${info.printNo}"
            }
        }
        // This rule needs both fields and replaces anything set above. addSoft equal to "1"
        // appends 加软, and any other value that passes isNotNull appends 未加软. So colorNo A12 with
        // addSoft 0 and backgroundColor red still shows only the red background text.
        if (info.addSoft.isNotNull() && info.backgroundColor.isNotNull()) {
            tvColorStr = "颜色：" + info.backgroundColor
            tvColorStr = if (info.addSoft == "1") {
                "$tvColorStr 加软"
            } else {
                "$tvColorStr 未加软"
            }
        }
        holder.tvColorStr.text = tvColorStr

        holder.tvKgMeter.text = ""
        if (info.kgMeter.isNotNull()) {
            holder.tvKgMeter.text = info.kgMeter
        }
        // Any value other than the string "1", null included, gets the without-tax label.
        if (info.whetherIncludeTax == "1") {
            holder.tvWhetherFax.text = "含税单价"
        }else{
            holder.tvWhetherFax.text = "不含税单价"
        }
        holder.tvUnitPrice.text = ""
        if (info.unitPrice.isNotNull()) {
            holder.tvUnitPrice.text = info.unitPrice
        }
        holder.tvPrice.text = ""
        if (info.kgMeter.isNotNull() && info.unitPrice.isNotNull()) {
            val tvPrice = info.kgMeter!!.toDouble() * info.unitPrice!!.toDouble()
            holder.tvPrice.text = StringUtil.doubleToString2(tvPrice)
        }
        holder.tvShrinkage.text = ""
        if (info.shrinkage.isNotNull()) {
            holder.tvShrinkage.text = info.shrinkage
        }
        holder.tvMoreOrLess.text = ""
        if (info.moreOrLess.isNotNull()) {
            holder.tvMoreOrLess.text = info.moreOrLess
        }
        holder.tvMoreOrLessProductCount.text = ""
        if (info.moreOrLessProductCount.isNotNull()) {
            holder.tvMoreOrLessProductCount.text = StringUtil.doubleToString2(info.moreOrLessProductCount!!.toDouble())
        }
        // The three grey-cloth cells are cleared together. A missing or unmatched unit then leaves
        // the whole group blank instead of mixing in values from a recycled row.
        holder.tvRawKgMeter.text = ""
        holder.tvRawUnitPrice.text = ""
        holder.tvRawAmount.text = ""
        // currentGreyUnit picks which of three parallel field sets fills the same three cells: the
        // 公斤 set, the 码 set or the 米 set, each giving quantity, unit price and amount. A unit
        // string outside these three matches no branch.
        if (info.currentGreyUnit.isNotNull()) {
            when (info.currentGreyUnit) {                                           //当前单位
                "公斤" -> {                                                         //坯数量公斤
                    if (info.rawQuantityKg.isNotNull()) {
                        holder.tvRawKgMeter.text = StringUtil.doubleToString2(info.rawQuantityKg!!.toDouble())
                    }                                                               //坯单价公斤
                    if (info.rawUnitPriceKg.isNotNull()) {
                        holder.tvRawUnitPrice.text = StringUtil.doubleToString2(info.rawUnitPriceKg!!.toDouble())
                    }                                                               //坯金额公斤
                    if (info.rawPriceKg.isNotNull()) {
                        holder.tvRawAmount.text = StringUtil.doubleToString2(info.rawPriceKg!!.toDouble())
                    }
                }
                "码" -> {                                                           //坯数量码
                    if (info.rawQuantityY.isNotNull()) {
                        holder.tvRawKgMeter.text = StringUtil.doubleToString2(info.rawQuantityY!!.toDouble())
                    }                                                               //坯单价码
                    if (info.rawUnitPriceY.isNotNull()) {
                        holder.tvRawUnitPrice.text = StringUtil.doubleToString2(info.rawUnitPriceY!!.toDouble())
                    }                                                               //坯金额码
                    if (info.rawPriceY.isNotNull()) {
                        holder.tvRawAmount.text = StringUtil.doubleToString2(info.rawPriceY!!.toDouble())

                    }
                }
                "米" -> {                                                           //坯数量米
                    if (info.rawQuantityM.isNotNull()) {
                        holder.tvRawKgMeter.text = StringUtil.doubleToString2(info.rawQuantityM!!.toDouble())
                    }                                                               //坯单价米
                    if (info.rawUnitPriceM.isNotNull()) {
                        holder.tvRawUnitPrice.text = StringUtil.doubleToString2(info.rawUnitPriceM!!.toDouble())
                    }                                                               //坯金额米
                    if (info.rawPriceM.isNotNull()) {
                        holder.tvRawAmount.text = StringUtil.doubleToString2(info.rawPriceM!!.toDouble())
                    }
                }
            }
        }

        // This group follows the same scheme as the grey-cloth group but is driven by
        // currentFactoryUnit and the factory fields. The two groups can therefore show different
        // units in one row.
        holder.tvFactoryKgMeter.text = ""
        holder.tvFactoryUnitPrice.text = ""
        holder.tvFactoryAmount.text = ""
        if (info.currentFactoryUnit.isNotNull()) {
            when (info.currentFactoryUnit) {                                            //当前单位
                "公斤" -> {                                                         //厂内数量公斤
                    if (info.factoryKg.isNotNull()) {
                        holder.tvFactoryKgMeter.text = StringUtil.doubleToString2(info.factoryKg!!.toDouble())
                    }                                                               //厂内单价公斤
                    if (info.factoryUnitPriceKg.isNotNull()) {
                        holder.tvFactoryUnitPrice.text = StringUtil.doubleToString2(info.factoryUnitPriceKg!!.toDouble())
                    }                                                               //厂内金额公斤
                    if (info.factoryPriceKg.isNotNull()) {
                        holder.tvFactoryAmount.text = StringUtil.doubleToString2(info.factoryPriceKg!!.toDouble())
                    }
                }
                "码" -> {                                                           //厂内数量码
                    if (info.factoryY.isNotNull()) {
                        holder.tvFactoryKgMeter.text = StringUtil.doubleToString2(info.factoryY!!.toDouble())
                    }                                                               //厂内单价码
                    if (info.factoryUnitPriceY.isNotNull()) {
                        holder.tvFactoryUnitPrice.text = StringUtil.doubleToString2(info.factoryUnitPriceY!!.toDouble())
                    }                                                               //厂内金额码
                    if (info.factoryPriceY.isNotNull()) {
                        holder.tvFactoryAmount.text = StringUtil.doubleToString2(info.factoryPriceY!!.toDouble())
                    }
                }
                "米" -> {                                                           //厂内数量米
                    if (info.factoryM.isNotNull()) {
                        holder.tvFactoryKgMeter.text = StringUtil.doubleToString2(info.factoryM!!.toDouble())
                    }                                                               //厂内单价米
                    if (info.factoryUnitPriceM.isNotNull()) {
                        holder.tvFactoryUnitPrice.text = StringUtil.doubleToString2(info.factoryUnitPriceM!!.toDouble())
                    }                                                               //厂内金额米
                    if (info.factoryPriceM.isNotNull()) {
                        holder.tvFactoryAmount.text = StringUtil.doubleToString2(info.factoryPriceM!!.toDouble())
                    }
                }
            }
        }

        // averageCost is shown as stored, with no numeric formatting.
        holder.tvAverageCost.text = ""
        if (info.averageCost.isNotNull()) {
            holder.tvAverageCost.text = info.averageCost
        }

        // Rows whose layout has no item_click_layout get no click handling. Each bind sets a new
        // OnClickListener, which replaces any earlier one on that view.
        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // layoutPosition is read at click time rather than taken from the bound
                    // position argument, so the reported index follows later moves of the row in
                    // the layout.
                    val position = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position) ?: throw NullPointerException()
                }
            })
        }

    }

    /**
     * Reporting zero for a null list keeps RecyclerView from calling onBindViewHolder at all in
     * that case.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BudgetTableAdapter.MyViewHolder {
        // The parent is passed so the row gets its layout params. attachToRoot is false because
        // RecyclerView attaches the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_budget_table, parent, false)
        return MyViewHolder(view)
    }

}
