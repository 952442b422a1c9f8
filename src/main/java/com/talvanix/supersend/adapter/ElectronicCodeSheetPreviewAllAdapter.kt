/*
 * Binds one card per shipping code-sheet entry, showing product number and name, a color
 * description, vat number, totals, unit and any gift amount, plus a nested three-column grid of
 * the entry's per-piece quantities. The type field picks the data fields: "bill" reads the billing
 * fields, and any other value reads the shipment fields. The return flag adds a "-" to the totals
 * and is passed to each inner itemElectronicCodeSheetAdapter. The click listener is attached
 * during binding, so register it before rows are bound.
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

class ElectronicCodeSheetPreviewAllAdapter(c: Context, private val mList: List<ShippingElectronicCodeListBean>) : RecyclerView.Adapter<ElectronicCodeSheetPreviewAllAdapter.MyViewHolder>() {
    private var isReturnCoderSheet: Boolean = false
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Any value other than "bill" switches binding to the shipment fields; setType redraws every
     * row at once.
     */
    private var type = "bill"
    fun setType(s: String) {
        type = s
        notifyDataSetChanged()
    }

    fun getType(): String {
        return type
    }

    private var decoration = RecycleViewDivider(context, 0, DensityUtils.dp2px(context, 1f), context.resources.getColor(R.color.eaeaea))
    /**
     * Holds "-" when the sheet is a return, otherwise empty. It is put in front of both displayed
     * totals.
     */
    private var nagtive = ""
    /**
     * Unlike setType, this does not call notifyDataSetChanged. Rows already bound keep their old
     * sign until they are bound again.
     */
    fun setIsReturnCoderSheet(isReturnCoderSheet: Boolean) {
        this.isReturnCoderSheet = isReturnCoderSheet
        nagtive = if (isReturnCoderSheet) {
            "-"
        } else {
            ""
        }
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]

        holder.tvProductNameNo.text = "编号/品名：${bean.productNo ?: ""}/${bean.productName ?: ""}"


        // Each later check overwrites the earlier one. The order of precedence runs from lowest to
        // highest: color number, then print number (with background color), then gray number or
        // gray color, then addSoft together with background color.
        var colorStr = ""
        if (isNotNull(bean.colorNo)) {
            colorStr = "色号：" + bean.colorNo
        }
        if (isNotNull(bean.printNo)) {
            colorStr = "花号：" + bean.printNo
            if (isNotNull(bean.backgroundColor)) {
                colorStr = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
            }
        }
        if (isNotNull(bean.grayNo)) {
            colorStr = "麻灰/色号" + bean.grayNo
        } else if (isNotNull(bean.grayColor)) {
            colorStr = context.resources.getString(R.string.grayColor1)
        }


        // The softening label is used only when both addSoft and backgroundColor are present. Any
        // addSoft value other than "1" is shown as not softened.
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            colorStr = "颜色：" + bean.backgroundColor
            if (bean.addSoft == "1") {
                colorStr += " 加软"
            } else {
                colorStr += " 未加软"
            }
        }


        holder.tvColorStr.text = colorStr
        holder.tvTitle!!.text = "缸号：${bean.vatNo}"

        // The per-piece values come as one comma-separated string. If the chosen field is null,
        // the list stays empty, the unit stays "kg", and the totals text stays blank.
        var list: MutableList<String>? = mutableListOf()
        var unit = "kg"
        holder.tvAllNumber!!.text = ""
        if (type == "bill") {
            if (bean.billingKgMeter != null) {
                list = bean.billingKgMeter.split(",").toMutableList()
                unit = bean.billingUnit


                holder.tvAllNumber!!.text = "匹数：${nagtive}${bean.sumBillingVolume}匹     数量：${nagtive}${bean.sumBillingKgMeter}"
            }

        } else {
            if (bean.shipmentKgMeter != null) {
                list = bean.shipmentKgMeter.split(",").toMutableList()
                unit = bean.shipmentUnit
                holder.tvAllNumber!!.text = "匹数：${nagtive}${bean.sumShippingVolume}匹     数量：${nagtive}${bean.sumShippingKgMeter}"
            }

        }
        holder.tvUnit.text = unit
        // Sum the gift part after "+" in each entry
        var gift = 0.0;
        list?.takeIf { it.isNotEmpty() }?.forEach {
            if (it.contains("+")) {
                var temp = it.split("+")
                if (temp.size > 1 && temp[1].isNotBlank())
                    gift += temp[1].toDouble()
            }
        }
        if (gift != 0.0) {
            // The sum is passed through StringUtil.doubleToString2 and parsed back before display.
            gift = StringUtil.doubleToString2(gift).toDouble()
            holder.tvGift.text = "+$gift"
            holder.tvGift.visibility = View.VISIBLE
        } else {
            holder.tvGift.visibility = View.GONE
        }
        // Removing first stops a recycled holder from stacking the same divider again on every
        // bind.
        holder.itemRecyclerView!!.removeItemDecoration(decoration)
        holder.itemRecyclerView!!.addItemDecoration(decoration)
        holder.itemRecyclerView!!.layoutManager = NoScrollGridLayoutManager(context, 3)
        // A new inner adapter is built on each bind from this row's values and unit, so recycled
        // rows never show another row's pieces.
        val adapter = itemElectronicCodeSheetAdapter(context, list, unit)
        adapter.setIsReturnCoderSheet(isReturnCoderSheet)
        holder.itemRecyclerView!!.adapter = adapter

        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            // The listener reads layoutPosition when the click happens, not the bind-time
            // position. It stays correct after items shift, but it is reported to the callback as
            // given.
            holder.clickLayout!!.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_electronicodesheet_preview_all, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Most views are looked up once per inflated row. The nullable ones are dereferenced with !!
     * during binding, so the layout must contain them.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tvTitle: TextView? = view.findViewById(R.id.tv_title)
        var tvColorStr = view.findViewById<TextView>(R.id.tv_color_str)
        var tvAllNumber: TextView? = view.findViewById(R.id.tv_number)
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var itemRecyclerView: RecyclerView? = view.findViewById(R.id.item_recyclerview)
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        var tvGift = view.findViewById<TextView>(R.id.tvGift)
        var tvUnit = view.findViewById<TextView>(R.id.tvUnit)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
