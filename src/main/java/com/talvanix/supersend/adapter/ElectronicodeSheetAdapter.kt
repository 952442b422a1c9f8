/*
 * Binds each ShippingElectronicCodeListBean to a block showing product, colour, vat number and
 * totals, with a nested three-column grid of its piece weights. The weights come from
 * billingKgMeter or shipmentKgMeter depending on type. They are split at commas and passed,
 * together with the unit, to itemElectronicCodeSheetAdapter. Any gift amounts after "+" in those
 * entries are added into a separate label. All rows share one divider decoration object.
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
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.RecycleViewDivider

/**
 * Code sheet of one order while it is edited: one block per vat with its piece weights. type
 * "bill" shows the billing weights, any other value the shipment weights; setting it redraws.
 */
class ElectronicodeSheetAdapter(private val context: Context, private val mList: MutableList<ShippingElectronicCodeListBean>) :
    RecyclerView.Adapter<ElectronicodeSheetAdapter.MyViewHolder>() {

    var type = "bill"
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Built once and shared by every row's nested grid.
     */
    private val decoration = RecycleViewDivider(context, 0, DensityUtils.dp2px(context, 1f), context.resources.getColor(R.color.eaeaea))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mList[position]
        holder.tvProductNameNo?.text = "编号/品名：${bean.productNo ?: ""}/${bean.productName ?: ""}"
        // Later matches win: addSoft with backgroundColor, then grey, then printNo, then colorNo.
        var colorStr = ""
        // Trace: colorNo "C2", printNo "P3" and backgroundColor "B" give "底色/花号：B/P3". An added
        // grayNo "G1" turns it into "麻灰/色号G1", and addSoft "1" then makes the final text "颜色：B
        // 加软".
        if (isNotNull(bean.colorNo)) colorStr = "色号：" + bean.colorNo
        if (isNotNull(bean.printNo)) {
            colorStr = "花号：" + bean.printNo
            if (isNotNull(bean.backgroundColor)) colorStr = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
        }
        if (isNotNull(bean.grayNo)) {
            colorStr = "麻灰/色号" + bean.grayNo
        } else if (isNotNull(bean.grayColor)) {
            // grayColor without grayNo shows the grayColor1 string resource.
            colorStr = context.resources.getString(R.string.grayColor1)
        }
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            colorStr = "颜色：" + bean.backgroundColor + if (bean.addSoft == "1") " 加软" else " 未加软"
        }
        holder.tvColorStr?.text = colorStr
        holder.tvTitle?.text = "缸号：${bean.vatNo}"

        var list: MutableList<String> = mutableListOf()
        // The unit stays "kg" when the chosen weight string is null, and also when its unit field
        // is null.
        var unit = "kg"
        if (type == "bill") {
            if (bean.billingKgMeter != null) {
                // "20,21.5+1,19" splits into three entries, which stay strings so the grid can
                // show them as they are.
                list = bean.billingKgMeter.split(",").toMutableList()
                unit = bean.billingUnit ?: unit
            }
            // The totals come straight from the bean's sum fields; they are not recomputed from
            // the split entries.
            holder.tvAllNumber?.text = "匹数：${bean.sumBillingVolume ?: ""}匹     数量：${bean.sumBillingKgMeter ?: ""}"
        } else {
            if (bean.shipmentKgMeter != null) {
                list = bean.shipmentKgMeter.split(",").toMutableList()
                unit = bean.shipmentUnit ?: unit
            }
            holder.tvAllNumber?.text = "匹数：${bean.sumShippingVolume ?: ""}匹     数量：${bean.sumShippingKgMeter ?: ""}"
        }
        holder.tvUnit?.text = unit
        // Entries may carry a gift amount after "+"; the gifts are summed into one label.
        val gift = list.sumByDouble { it.split("+").getOrNull(1)?.toDoubleOrNull() ?: 0.0 }
        // For entries "20", "21.5+1" and "19+0.5" the gift total is 1.5, shown after "+". Entries
        // without "+", or with unparsable text after it, add 0, and a zero total hides the label.
        if (gift != 0.0) {
            holder.tvGift?.text = "+" + StringUtil.doubleToString2(gift)
            holder.tvGift?.visibility = View.VISIBLE
        } else {
            holder.tvGift?.visibility = View.GONE
        }
        // Because the decoration is shared, removing it before adding keeps a rebound row from
        // stacking duplicate dividers.
        holder.itemRecyclerView?.removeItemDecoration(decoration)
        holder.itemRecyclerView?.addItemDecoration(decoration)
        // A fresh layout manager and adapter on every bind keep the grid in step with the current
        // type and bean.
        holder.itemRecyclerView?.layoutManager = NoScrollGridLayoutManager(context, 3)
        holder.itemRecyclerView?.adapter = itemElectronicCodeSheetAdapter(context, list, unit)
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_electronicodesheet_preview_all, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvTitle: TextView? = view.findViewById(R.id.tv_title)
        var tvColorStr: TextView? = view.findViewById(R.id.tv_color_str)
        var tvAllNumber: TextView? = view.findViewById(R.id.tv_number)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var itemRecyclerView: RecyclerView? = view.findViewById(R.id.item_recyclerview)
        var tvProductNameNo: TextView? = view.findViewById(R.id.tvProductNameNo)
        var tvGift: TextView? = view.findViewById(R.id.tvGift)
        var tvUnit: TextView? = view.findViewById(R.id.tvUnit)
    }
}
