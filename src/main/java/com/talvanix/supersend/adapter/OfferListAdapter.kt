/*
 * Binds quote-price records into RecyclerView rows for OfferListActivity, drawing from one of two
 * lists chosen by quotePriceType and showing them in reverse list order. For each row,
 * onBindViewHolder formats the record's fields into label strings collected in itemList, which a
 * nested two-column OfferItemAdapter displays. Comma-separated image fields feed four-column
 * PhotoShow4Adapter grids. getItemCount and onBindViewHolder both read quotePriceType, so they
 * always work on the same list. priceUnitStr and the click listener are read at bind time, so they
 * affect only rows bound after they are set.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.processFactoryManager.detail.offer.OfferListActivity
import com.talvanix.supersend.bean.QuotePriceListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * quotePriceType "1" selects comeList and any other value selects sendList.
 */
class OfferListAdapter(c: OfferListActivity, private val comeList: List<QuotePriceListBean>,
                       private val sendList: List<QuotePriceListBean>, private var quotePriceType: String) : RecyclerView.Adapter<OfferListAdapter.MyViewHolder>() {
    private val context: OfferListActivity = c
    /**
     * Read only inside onBindViewHolder, so a listener set after rows are bound reaches only rows
     * bound later.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var itemList: MutableList<String> = ArrayList()
    /**
     * Read at bind time for the unit line; call setPriceUnitStr before rows bind, or they keep the
     * old unit.
     */
    private var priceUnitStr = "元"

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_offer_list, parent, false)
        return MyViewHolder(view)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemRecyclerView: RecyclerView = view.findViewById(R.id.itemRecyclerView)
        var rvSamplePhoto: RecyclerView = view.findViewById(R.id.rvSamplePhoto)
        var rvCustomerSamplePhoto: RecyclerView = view.findViewById(R.id.rvCustomerSamplePhoto)
        var tvSamplePhoto: TextView = view.findViewById(R.id.tvSamplePhoto)
        var tvSampleNo: TextView = view.findViewById(R.id.tvSampleNo)
        var tvCustomerSamplePhoto: TextView = view.findViewById(R.id.tvCustomerSamplePhoto)
        var tvCustomerSampleNo: TextView = view.findViewById(R.id.tvCustomerSampleNo)
        var tvSamplePosition: TextView = view.findViewById(R.id.tvSamplePosition)
        var tvCustomerRemark: TextView = view.findViewById(R.id.tvCustomerRemark)
        var tvCustomerRemarkContent: TextView = view.findViewById(R.id.tvCustomerRemarkContent)
        /**
         * Nullable because the layout may lack this id; the bind code then skips the click handler
         * through the safe call.
         */
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr = priceUnitStr
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (comeList == null)
            return
        // This must pick the same list as getItemCount, or the reversed index below could fall
        // outside the list.
        val list = if (quotePriceType == "1") comeList else sendList
        // Positions are shifted to 1-based, both for the visible number and for the reverse index:
        // with 3 items, position 0 gives p = 1, shows number 1 and reads list[2].
        val p = position + 1
        holder.tvSamplePosition.text = "样品" + p + "："
        // Items are shown newest first
        val item = list[list.size - p]
        // The record's own quotePriceType, not the adapter's, decides whether this line shows the
        // customer's sample number or the company one.
        if (item.quotePriceType == "1") {
            if (isNotNull(item.customerSampleNo)) {
                holder.tvCustomerSampleNo.text = "客户来样编号：" + item.customerSampleNo
                holder.tvCustomerSampleNo.visibility = View.VISIBLE
            } else
                holder.tvCustomerSampleNo.visibility = View.GONE
        } else {
            if (isNotNull(item.companySampleNo)) {
                holder.tvCustomerSampleNo.text = "样品编号：" + item.companySampleNo
                holder.tvCustomerSampleNo.visibility = View.VISIBLE
            } else
                holder.tvCustomerSampleNo.visibility = View.GONE
        }
        if (isNotNull(item.customerRemark)) {
            holder.tvCustomerRemark.visibility = View.VISIBLE
            holder.tvCustomerRemarkContent.visibility = View.VISIBLE
            holder.tvCustomerRemarkContent.text = item.customerRemark
        } else {
            holder.tvCustomerRemark.visibility = View.GONE
            holder.tvCustomerRemarkContent.visibility = View.GONE
        }
        if (isNotNull(item.customerImage)) {
            holder.tvCustomerSamplePhoto.visibility = View.VISIBLE
            holder.rvCustomerSamplePhoto.visibility = View.VISIBLE
            // For example, "a.jpg,b.jpg" yields two entries for the photo grid.
            val images = item.customerImage!!.split(",")
            // A new layout manager and adapter are set on every bind, so a recycled row never
            // shows the previous record's photos.
            holder.rvCustomerSamplePhoto.layoutManager = NoScrollGridLayoutManager(context, 4)
            val photo4Adapter = PhotoShow4Adapter(context, images as MutableList<String>, false)
            holder.rvCustomerSamplePhoto.adapter = photo4Adapter
        } else {
            holder.tvCustomerSamplePhoto.visibility = View.GONE
            holder.rvCustomerSamplePhoto.visibility = View.GONE
        }
        if (isNotNull(item.companySampleNo)) {
            holder.tvSampleNo.text = "本司样品编号：" + item.companySampleNo
            holder.tvSampleNo.visibility = View.VISIBLE
        } else {
            holder.tvSampleNo.text = ""
            holder.tvSampleNo.visibility = View.GONE
        }
        // itemList is replaced with a fresh list on each bind, so each row keeps its own.
        itemList = ArrayList()
        if (isNotNull(item.productName))
            itemList.add("品名：" + item.productName)
        // The labels for materialType, level and clothKind are joined into one line. For example,
        // "3", "1", "2" gives "成品 一等品 印花". A code with no branch adds nothing, and the line is
        // left out when isNotNull rejects the result.
        var tips = ""
        if (isNotNull(item.materialType))
            when (item.materialType) {
                "1" -> tips = "坯布 "
                "2" -> tips = "半成品 "
                "3" -> tips = "成品 "
            }
        if (isNotNull(item.level))
            when (item.level) {
                "1" -> tips += "一等品 "
                "2" -> tips += "二等品 "
                "3" -> tips += "次品 "
            }
        if (isNotNull(item.clothKind))
            when (item.clothKind) {
                "1" -> tips += "净色"
                "2" -> tips += "印花"
            }
        if (isNotNull(tips))
            itemList.add("品性：$tips")

        tips = ""
        // The second pass over materialType builds a colour line whose form depends on the
        // material. Any other value leaves tips unchanged, so no colour line is added.
        when (item.materialType) {
            "1" -> {
                if (isNotNull(item.grayColor))
                    // Shown only when grayColor passes isNotNull. grayNo is preferred, and the
                    // string resource is used otherwise.
                    tips = if (isNotNull(item.grayNo))
                        "麻灰/色号：" + item.grayNo
                    else
                        context.resources.getString(R.string.grayColor1)
            }
            "2" -> {
                if (isNotNull(item.backgroundColor)) {
                    tips = if (isNotNull(item.addSoft)) {
                        if (item.addSoft == "1")
                            "加软"
                        else
                            "未加软"
                    } else ""
                    // The softening text follows the colour with no separator, for example
                    // "颜色：红加软".
                    tips = "颜色：" + item.backgroundColor + tips
                }
            }
            "3" -> {
                if (isNotNull(item.colorNo))
                    tips = "色号：" + item.colorNo
                // printNo overrides any colorNo text set just above. Together with backgroundColor
                // it gives, for example, "底色/花号：white/P9".
                if (isNotNull(item.printNo)) {
                    tips = if (isNotNull(item.backgroundColor))
                        "底色/花号：" + item.backgroundColor + "/" + item.printNo
                    else
                        "花号：" + item.printNo
                }
            }
        }
        if (isNotNull(tips))
            itemList.add(tips)
        if (isNotNull(item.ingredient))
            itemList.add("成分：" + item.ingredient!!)
        if (isNotNull(item.specification))
            itemList.add("规格：" + item.specification!!)
        tips = ""
        if (isNotNull(item.widthShowType)) {
            // With widthShowType "1" and a width, the cm form is used; otherwise the inch values
            // are tried. When widthShowType fails isNotNull, inch values still come before width.
            if (item.widthShowType == "1" && isNotNull(item.width))
            //显示实际门幅
            {
                if (!isNotNull(item.widthRequirement))
                    // The default is written back into the bean, so it stays set on the record
                    // after binding.
                    item.widthRequirement = "包边"
                tips = "门幅：" + item.width + "cm(" + item.widthRequirement + ") "
            } else if (isNotNull(item.minWidthInch) || isNotNull(item.maxWidthInch)) {
                tips += "门幅："
                if (isNotNull(item.minWidthInch))
                    // The minimum and maximum are appended with no separator: 58 and 60 give
                    // 门幅：58"60".
                    tips += item.minWidthInch + "\""
                if (isNotNull(item.maxWidthInch))
                    tips += item.maxWidthInch + "\""
            }
        } else if (isNotNull(item.minWidthInch) || isNotNull(item.maxWidthInch)) {
            tips += "门幅："
            if (isNotNull(item.minWidthInch))
                tips += item.minWidthInch + "\""
            if (isNotNull(item.maxWidthInch))
                tips += item.maxWidthInch + "\""
        } else if (isNotNull(item.width)) {
            if (!isNotNull(item.widthRequirement))
                item.widthRequirement = "包边"
            tips = "门幅：" + item.width + "cm(" + item.widthRequirement + ") "
        }
        if (isNotNull(tips))
            itemList.add(tips)
        tips = ""
        if (isNotNull(item.gramsShowType)) {//按显示类型判断显示那种重量单位
            if (item.gramsShowType == "1" && isNotNull(item.grams))
            //显示克重
                tips = "克重：" + item.grams + "g/m²"
            else if (isNotNull(item.gram))
            //显示支重
                tips = "克重：" + item.gram + "g/m"
        } else {
            // With no show type, grams per square metre comes before gram per metre.
            if (isNotNull(item.grams))
                tips = "克重：" + item.grams + "g/m²"
            else if (isNotNull(item.gram))
                tips = "克重：" + item.gram + "g/m"
        }
        if (isNotNull(tips))
            itemList.add(tips)
        // Any shipmentType other than "1" gets the second prefix. The line is built first but
        // added only when submitDate passes isNotNull.
        tips = if (item.shipmentType == "1") "现货：" else "期货："
        tips += item.submitDate
        if (isNotNull(item.submitDate))
            itemList.add(tips)

        if (isNotNull(item.orderQuantity))
            itemList.add("起订量：" + item.orderQuantity)

        // Only "0" adds the "不" prefix; any other value, including null, reads as tax-included.
        // The line is kept only when unitPrice passes isNotNull.
        tips = if (item.whetherIncludeTax == "0") "不" else ""
        tips += "含税单价：" + item.unitPrice
        if (isNotNull(item.unitPrice))
            itemList.add(tips)
        if (isNotNull(item.unit)) {
            itemList.add("单位：" + priceUnitStr + "/" + item.unit)
        }
        //样品单价
        if (isNotNull(item.sampleUnitPrice))
            itemList.add("样品单价：" + item.sampleUnitPrice)
        // Two columns, so the label strings fill the grid in pairs.
        holder.itemRecyclerView.layoutManager = NoScrollGridLayoutManager(context, 2)
        holder.itemRecyclerView.adapter = OfferItemAdapter(context, itemList)
        if (isNotNull(item.image)) {
            holder.tvSamplePhoto.visibility = View.VISIBLE
            holder.rvSamplePhoto.visibility = View.VISIBLE
            val images = item.image!!.split(",")
            holder.rvSamplePhoto.layoutManager = NoScrollGridLayoutManager(context, 4)
            val photo4Adapter = PhotoShow4Adapter(context, images as MutableList<String>, false)
            holder.rvSamplePhoto.adapter = photo4Adapter
        } else {
            holder.tvSamplePhoto.visibility = View.GONE
            holder.rvSamplePhoto.visibility = View.GONE
        }
        if (mOnItemClickLitener != null)
            holder.clickLayout?.setOnClickListener {
                // layoutPosition is the on-screen index, not the list index, so position 0 refers
                // to the last element of the selected list.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
    }

    override fun getItemCount(): Int {
        // Uses the same rule as the list choice in onBindViewHolder.
        return if (quotePriceType == "1") comeList.size else sendList.size
    }

    /**
     * This only stores the new selection. Callers must trigger a rebind, for example with
     * notifyDataSetChanged, before the count and rows reflect it.
     */
    fun updateQuotePriceList(quotePriceType: String) {
        this.quotePriceType = quotePriceType
    }
}
