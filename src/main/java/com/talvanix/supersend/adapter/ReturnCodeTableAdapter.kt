/*
 * Renders a table of products in a RecyclerView: position 0 is a header row, positions 1..n hold
 * one row per ProductItemVatBean, and the last position is a footer. The footer sums quantities
 * from requestList, then shows a remark, a statement and a QR image. The setters only store values
 * read by onBindViewHolder, and setHostType is the only one that calls notifyDataSetChanged, so
 * the rest take effect on the next bind. Price columns in the header and rows are shown or hidden
 * from the user record loaded when the adapter is built.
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
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * mList supplies the body rows and requestList supplies only the footer totals; the two lists are
 * not matched to each other.
 */
class ReturnCodeTableAdapter(c: Context,private var mList: List<ProductItemVatBean>,private var requestList:List<ShippingElectronicCodeListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder.
     */
    private val typeTop = 0
    private val typeNormal = 1
    private val typeBottom = 2
    private val context: Context = c
    private var address = ""
    private var phone = ""
    private var other = ""
    private var bank = ""
    private var hostType = ""
    /**
     * Read from the database once, at construction, so later changes to rightSalePriceView only
     * show in a new adapter.
     */
    private var user: User7 = UserDbService.getInstance(context).user
    /**
     * "bill" makes the footer sum the billing fields; any other value sums the shipping fields.
     */
    private var type = "bill"
    /**
     * The value is appended to KeyInterface.qiniuyun to build the footer image URL.
     */
    fun setErCode(erCode: String) {
        this.erCode = erCode
    }

    private var sm = ""   //文件声明

    fun setType(t: String) {
        this.type = t
    }

    fun setShowRemark(isShow:Boolean){
        isShowRemark = isShow
    }
    private var erCode:String? = null   //公司二维码
    fun setSM(sm: String) {
        this.sm = sm
    }

    fun setMsg(address: String, phone: String, other: String, bank: String) {
        this.address = address
        this.phone = phone
        this.other = other
        this.bank = bank
    }

    /**
     * Also refreshes every row, unlike the other setters.
     */
    fun setHostType(hostType: String) {
        this.hostType = hostType
        this.notifyDataSetChanged()
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Header, row and footer holders are told apart with is checks, so each holder type gets only
     * its own block.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        if (holder is TopHolder) {
            if (user.rightSalePriceView) {
                holder.unitPriceLayout.visibility = View.VISIBLE   //显示单价栏
                holder.priceLayout.visibility = View.VISIBLE   //显示金额栏
            } else {
                holder.unitPriceLayout.visibility = View.GONE   //隐藏单价栏
                holder.priceLayout.visibility = View.GONE   //隐藏金额栏

            }
        }
        if (holder is MyViewHolder) {
            if (user.rightSalePriceView) {
                holder.unitPriceLayout.visibility = View.VISIBLE   //显示单价栏
                holder.priceLayout.visibility = View.VISIBLE   //显示金额栏
            } else {
                holder.unitPriceLayout.visibility = View.GONE   //隐藏单价栏
                holder.priceLayout.visibility = View.GONE   //隐藏金额栏
            }
            // Minus one because the header takes position 0, so row position 1 maps to mList[0].
            val bean = mList!![position - 1]
            holder.tvNo.text = bean.productNo ?: ""
            // Each later check overwrites the text, so the last match wins: grayNo or the
            // grayColor string, then colorNo, then printNo, then addSoft. E.g. colorNo "C3",
            // printNo "P7" and backgroundColor "W" give "W/P7"; if addSoft is also "1", the text
            // becomes "W 加软".
            var color = ""
            if (bean.grayNo.isNotNull()) {  //显示色号
                color = bean.grayNo
            }
            else if( bean.grayColor.isNotNull()){
                color = context.resources.getString(R.string.grayColor1)
            }
            if( bean.colorNo.isNotNull()){
                color = bean.colorNo
            }
            if (bean.printNo.isNotNull()) {  //显示印花编号
                color = bean.printNo
                if (bean.backgroundColor.isNotNull()) { //显示色地
                    val backgroundColor = bean.backgroundColor
                    color = "${backgroundColor}/${bean.printNo}"
                }
            }
            if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {  //显示色地
                val backgroundColor = bean.backgroundColor
                color = if (bean.addSoft == "1") {
                    "$backgroundColor 加软"
                } else {
                    "$backgroundColor 未加软"
                }
            }

            if (color.isNotNull()) {
                holder.tvColor.setText(color)
            } else {
                holder.tvColor.setText("")
            }
            //含下划线时去掉最后一段后拼接显示
            if (bean.vatNo.isNotNull()) {
                // Segments are joined with no separator, so "A_B_C" shows as "AB" and "A_" shows
                // as "A".
                var vatNo = if(bean.vatNo.contains("_")) {
                    var s = ""
                    val list = bean.vatNo.split("_")
                    for(i in 0 until list.size - 1){
                        s += list[i]
                    }
                    s
                }else{
                    bean.vatNo
                }
                holder.tvVatNo.text = vatNo
            } else {
                holder.tvVatNo.text = ""
            }
            if (bean.volume.isNotNull()) {
                holder.tvVolume.text = bean.volume
            } else {
                holder.tvVolume.text = ""
            }
            //显示kg数/米数
            var kgMeter = ""
            if (bean.kgMeter.isNotNull()) {
                // The unit is only added when kgMeter is present, e.g. "25.5" and "kg" give
                // "25.5kg".
                kgMeter = bean.kgMeter
                if (bean.unit.isNotNull()) {
                    kgMeter = "$kgMeter${bean.unit}"
                }
            }
            holder.tvKgMeter.text = kgMeter
            if (bean.unitPrice.isNotNull()) {
                holder.tvUnitPrice.text = bean.unitPrice
            } else {
                holder.tvUnitPrice.text = ""
            }
            //显示金额
            if (bean.unitPrice.isNotNull() && bean.kgMeter.isNotNull()) {
                holder.tvPrice.text = StringUtil.doubleToString2(bean.unitPrice.toDouble() * bean.kgMeter.toDouble())
            } else {
                holder.tvPrice.text = ""
            }
            // A new layout manager and nested adapter are made on each bind, so a recycled holder
            // never keeps the previous row's seaShipmentList.
            holder.rvSea.layoutManager = NoScrollGridLayoutManager(context, 5)
            val seaDetailTableItemAdapter = SeaDetailTableItemAdapter(context, bean.seaShipmentList)
            holder.rvSea.adapter = seaDetailTableItemAdapter

            // The click listener is only attached if one was set before binding. The position it
            // reports counts the header, so the data item is at pos - 1.
            if (mOnItemClickLitener != null) {
                if (holder.clickLayout != null) {
                    holder.clickLayout.setOnClickListener(View.OnClickListener {
                        val pos = holder.getLayoutPosition()
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    })
                }
            }
        }
        if (holder is FootHolder) {
            var allCount = 0     //总匹数
            var allKgCount = 0.0  //总公斤数量
            var allMCount = 0.0   //总米数量
            var allYCount = 0.0   //总码数量
            var kgCount: Double  //数量
            var unit = "kg"
            // unit carries over between entries. When billingKgMeter or shipmentKgMeter is null,
            // the entry's quantity goes to the previous entry's unit, and the first entry defaults
            // to "kg". A unit other than kg, m or y adds its pieces to allCount but its quantity
            // to no total.
            requestList?.forEach {  //计算收货数量
                if(type == "bill") {
                    if (it.sumBillingVolume.isNotNull()) {
                        // toInt throws if the sum is not a whole-number string.
                        allCount += it.sumBillingVolume.toInt()   //匹数累加
                    }
                    kgCount = 0.0
                    if (it.sumBillingKgMeter.isNotNull()) {
                        kgCount = it.sumBillingKgMeter.toDouble()
                    }
                    //把所有数量分为3个类型后，再相加
                    if (it.billingKgMeter != null) {
                        unit = it.billingUnit
                    }
                }else{
                    if (it.sumShippingVolume.isNotNull()) {
                        allCount += it.sumShippingVolume.toInt()   //匹数累加
                    }
                    kgCount = 0.0
                    if (it.sumShippingKgMeter.isNotNull()) {
                        kgCount = it.sumShippingKgMeter.toDouble()
                    }
                    //把所有数量分为3个类型后，再相加
                    if (it.shipmentKgMeter != null) {
                        unit = it.shipmentUnit
                    }
                }
                if (unit == "kg") {  //所有公斤数相加
                    allKgCount += kgCount
                }
                if (unit == "m") { //所有米数相加
                    allMCount += kgCount
                }
                if (unit == "y") {
                    allYCount += kgCount
                }
            }
                // Zero totals are left out, and the final "+ " is cut. With only kg 12 and y 4
                // set, the "kg + " part stays and the text ends in "y  ". With all totals zero, it
                // ends at "合计数量：" and nothing is cut.
                var jg = "合计匹数："
                jg += allCount.toString() + " 匹"
                jg += "   合计数量："
                if (allKgCount != 0.0 )
                    jg += StringUtil.doubleToString2(allKgCount) + "kg + "
                if (allMCount != 0.0)
                    jg += StringUtil.doubleToString2(allMCount) + "m  + "
                if (allYCount != 0.0)
                    jg += StringUtil.doubleToString2(allYCount) + "y  + "
                if (jg.endsWith("+ "))
                    jg = jg.substring(0, jg.length - 2)
            holder.tvAllCount.text = jg
            if(remark.isNotNull()){
                // Prefix stays even when there is no remark, so the label is always visible.
                holder.tvRemark.text = "备注：$remark"
            }else{
                holder.tvRemark.text = "备注："
            }
            // isShowRemark starts false, so the remark row is hidden until setShowRemark(true) is
            // called.
            if(isShowRemark){
                holder.remarkLayout.visibility = View.VISIBLE
            }else{
                holder.remarkLayout.visibility = View.GONE
            }
            holder.tvSM.text = "声明：$sm"
            // With no code, the image is cleared, so a recycled footer does not keep an old
            // picture.
            if (erCode.isNotNull()) {
                Glide.with(context)
                        .load("${KeyInterface.qiniuyun}$erCode").into(holder.ivErCode)
            } else {
                Glide.with(context).clear(holder.ivErCode)
            }
        }
    }

    override fun getItemCount(): Int {
        // Two extra positions for the header and footer, so an empty list still shows both.
        return if (mList != null) mList!!.size + 2 else 0
    }

    /**
     * With 3 items: position 0 is the header, 1–3 are rows, and 4 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList == null)
            return typeTop
        return if (position == 0) {
            typeTop
        } else if (position == mList!!.size + 1) {
            typeBottom
        } else {
            typeNormal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any type other than typeNormal or typeTop inflates the footer layout.
        if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_return_code_table, parent, false)
            holder = MyViewHolder(view)
        } else if (viewType == typeTop) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_return_code_table_top_view, parent, false)
            holder = TopHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_return_code_table_foot_view, parent, false)
            holder = FootHolder(view)
        }
        return holder
    }

    /**
     * Receives the clicked row layout and its adapter position, which includes the header offset.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setRemark(remark: String?) {
        this.remark = remark
    }

    /**
     * Header views whose visibility follows the same price right as the row columns.
     */
    internal class TopHolder(view: View) : RecyclerView.ViewHolder(view) {
        var unitPriceLayout = view.findViewById<RelativeLayout>(R.id.unitPriceLayout)
        var priceLayout = view.findViewById<RelativeLayout>(R.id.priceLayout)
    }

    /**
     * Views for one product row, with rvSea holding the nested 5-column grid.
     */
    internal class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var tvNo = view.findViewById<TextView>(R.id.tvNo)
        var tvColor = view.findViewById<TextView>(R.id.tvColor)
        var tvVolume = view.findViewById<TextView>(R.id.tvVolume)
        var tvKgMeter = view.findViewById<TextView>(R.id.tvKgMeter)
        var tvUnitPrice = view.findViewById<TextView>(R.id.tvUnitPrice)
        var tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        var ivPicture = view.findViewById<ImageView>(R.id.ivPicture)
        var tvVatNo = view.findViewById<TextView>(R.id.tvVatNo)
        var rvSea = view.findViewById<RecyclerView>(R.id.rvSea)
        var unitPriceLayout = view.findViewById<RelativeLayout>(R.id.unitPriceLayout)
        var priceLayout = view.findViewById<RelativeLayout>(R.id.priceLayout)
    }

    //尾部视图
    internal class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvAllCount = view.findViewById<TextView>(R.id.tvAllCount)
        var tvRemark = view.findViewById<TextView>(R.id.tvRemark)
        var tvSM = view.findViewById<TextView>(R.id.tvSM)
        var ivErCode = view.findViewById<ImageView>(R.id.ivErCode)
        var remarkLayout = view.findViewById<LinearLayout>(R.id.remarkLayout)
    }

    /**
     * Null until setOnItemClickLitener is called; rows bound before then get no click handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null     //item点击监听
    private var remark: String? = null
    private var isShowRemark = false
}
