/*
 * Turns a list of product lines into rows of a RecyclerView for a sale shipment. Each row shows
 * product number and name, a thumbnail loaded with Glide, and a block of text built from the row's
 * bean; hostType "1", "2" or "3" picks the layout of that text. Edit and delete buttons show only
 * when the adapter is editable. Taps on them go to the listeners registered beforehand, together
 * with the row's current position. The price unit suffix is shared state: it is either fixed once
 * by setPriceUnitStr or overwritten from each bean as rows bind.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

/**
 * 销售发货
 */
class SaleShipmentAdapter(c: Context, list: List<ProductItemListBean>): RecyclerView.Adapter<SaleShipmentAdapter.MyViewHolder>(){
    private val context = c
    private val mList = list
    /**
     * Controls only whether the edit and delete buttons of every row are shown; it is fixed at
     * construction.
     */
    private var editable = true// 默认可编辑
    /**
     * Chooses which of the three text layouts onBindViewHolder builds; any other value leaves the
     * content text empty.
     */
    private var hostType =  "1"
    /**
     * Currency suffix used after unit prices and amounts; until it is locked, each bind replaces
     * it with the value derived from that row's priceUnit.
     */
    private var priceUnitStr = "元"
    private var priceUnitLock = false

    /**
     * Keeps the default hostType "1" while changing only editability.
     */
    constructor(c: Context, list: List<ProductItemListBean>,editable: Boolean):this(c,list){
        this.editable = editable
    }

    constructor(c: Context, list: List<ProductItemListBean>,editable: Boolean,hostType: String):this(c,list){
        this.hostType = hostType
        this.editable = editable
    }

    /**
     * Fixes the suffix for all later binds, because the lock flag stops onBindViewHolder from
     * deriving it per row; nothing shown clears the lock again.
     */
    fun setPriceUnitStr(priceUnitStr:String){
        this.priceUnitStr = priceUnitStr
        priceUnitLock = true
    }

    /**
     * Both listeners are optional; binding attaches click handlers only when the matching one is
     * already set, so set them before rows are bound.
     */
    private var mOnItemDeleteListener: OnItemDeleteListener? =null
    private var mOnItemClickLitener: OnItemClickLitener? =null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    /**
     * Fills one row: name line, image, the hostType-specific content text, then button visibility
     * and click handlers.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null)return
        val bean = mList.get(position)
        // Runs before any text is built, so every price string in this row uses either the locked
        // unit or this bean's own unit.
        if (!priceUnitLock)this.priceUnitStr = getPriceUnitStr(bean.priceUnit)

        var productNo = ""
        if (isNotNull(bean.productNo)){
            productNo = bean.productNo
        }

        // Name is number and name joined by a slash, e.g. "A01" and "Cotton" give "A01/Cotton";
        // with no name only "A01" is shown, and with no number the result starts with "/".
        var productName = ""

        if (isNotNull(bean.productName)){
            productName = productNo +"/"+ bean.productName
        }else
            productName = productNo

        holder.tvName.text = productName

        // The image URL is the bean's image path wrapped in two KeyInterface strings.
        if (isNotNull(bean.image)){
            val url = KeyInterface.qiniuyun + bean.image + KeyInterface.suolue

            Glide.with(context).load(url).into(holder.iv)
        }else{
            // Clearing matters because holders are recycled; without it a row with no image would
            // keep the previous row's thumbnail.
            Glide.with(context).clear(holder.iv)
        }

        var content = ""

        // Each later check below overwrites seriesNumber, so the last matching field wins: color
        // number beats gray, print number beats color number, and a background color paired with
        // addSoft beats all.
        if (hostType == "1"){
            var seriesNumber = ""

            if (isNotNull(bean.grayNo)){//色号
                seriesNumber = "麻灰/色号：${bean.grayNo}"
            }else if (isNotNull(bean.grayColor)){
                seriesNumber = context.resources.getString(R.string.grayColor1)
            }

            if (isNotNull(bean.colorNo)){//色号
                seriesNumber = "色号：${bean.colorNo}"
            }

            if (isNotNull(bean.printNo)){//花号
                seriesNumber = "花号：${bean.printNo}"

                // With a background color the print line becomes "background/print" and loses its
                // label.
                if(isNotNull(bean.backgroundColor)){//底色
                    seriesNumber = "${bean.backgroundColor}/${bean.printNo}"
                }
            }

            // addSoft "1" adds the softened label; any other non-empty value adds the not-softened
            // label.
            if (isNotNull(bean.addSoft)&&isNotNull(bean.backgroundColor)){//颜色/是否加软
                seriesNumber = "颜色：${bean.backgroundColor}"

                if ("1" == bean.addSoft){
                    seriesNumber += " 加软"
                }else{
                    seriesNumber += " 未加软"
                }
            }

            if (seriesNumber!=""){
                content += "$seriesNumber\n"
            }

            if (isNotNull(bean.volume)){//匹数
                // Only this layout hides a piece count of exactly "0".
                if (bean.volume != "0")content += "匹数：${bean.volume}  "
            }

            var kgMeter = ""
            if (isNotNull(bean.unit)){
                kgMeter = bean.unit
            }

            // A missing quantity prints as 0, still followed by the unit.
            if (isNotNull(bean.kgMeter)){
                content += "数量：${bean.kgMeter}$kgMeter "
            }else{
                content += "数量：0$kgMeter "
            }

            content += "\n"

            var unit = ""
            // Builds the price-per-unit suffix, e.g. "元" and "kg" give "元/kg"; with no unit the
            // suffix is empty.
            if (isNotNull(bean.unit))unit = "$priceUnitStr/${bean.unit}"

            var whetherIncludeTax = ""
            // Only the string "1" counts as tax-included; null or anything else shows the excluded
            // label.
            if ("1" == bean.whetherIncludeTax){
                whetherIncludeTax = "含税"
            }else{
                whetherIncludeTax = "不含税"
            }

            if (isNotNull(bean.unitPrice)){
                content += "${whetherIncludeTax}单价：${bean.unitPrice}$unit "
            }else{
                content += "${whetherIncludeTax}单价：0$unit "
            }

            if (isNotNull(bean.price)){//金额
                content += "金额：${StringUtil.addComma(bean.price)}${priceUnitStr}"
            }else if (isNotNull(bean.kgMeter)&&isNotNull(bean.unitPrice)){
                val kgmTimesPrice = bean.kgMeter.toDouble()*bean.unitPrice.toDouble()
                content += "金额：${StringUtil.addComma(kgmTimesPrice.toString())}${priceUnitStr}"
            }else {
                content += "金额：0${priceUnitStr}"
            }

        }

        // Same as layout "1" except that it starts with the material property, shows the gray
        // number without a label, and prints the piece count even when it is "0".
        if (hostType == "2"){

            if (isNotNull(bean.materialProperty)){//原料属性
                content += "原料属性：" + bean.materialProperty + "   "
            }

            var seriesNumber = ""

            if (isNotNull(bean.grayNo)){//色号
                seriesNumber = bean.grayNo
            }else if (isNotNull(bean.grayColor)){
                seriesNumber = context.resources.getString(R.string.grayColor1)
            }

            if (isNotNull(bean.colorNo)){//色号
                seriesNumber = "色号：${bean.colorNo}"
            }

            if (isNotNull(bean.printNo)){//花号
                seriesNumber = "花号：${bean.printNo}"

                if(isNotNull(bean.backgroundColor)){//底色
                    seriesNumber = "${bean.backgroundColor}/${bean.printNo}"
                }
            }

            if (isNotNull(bean.addSoft)&&isNotNull(bean.backgroundColor)){//颜色/是否加软
                seriesNumber = "颜色：${bean.backgroundColor}"

                if ("1" == bean.addSoft){
                    seriesNumber += " 加软"
                }else{
                    seriesNumber += " 未加软"
                }
            }

            if (seriesNumber!=""){
                content += "$seriesNumber\n"
            }

            if (isNotNull(bean.volume)){//匹数
                content += "匹数：${bean.volume}   "
            }

            if (isNotNull(bean.kgMeter)){
                content += "数量：${bean.kgMeter}${bean.unit ?: ""} "
            }else{
                content += "数量：0${bean.unit ?: ""} "
            }

            content += "\n"

            var unit = ""
            if (isNotNull(bean.unit))unit = "$priceUnitStr/${bean.unit}"

            var whetherIncludeTax = ""
            if ("1" == bean.whetherIncludeTax){
                whetherIncludeTax = "含税"
            }else{
                whetherIncludeTax = "不含税"
            }

            if (isNotNull(bean.unitPrice)){
                content += "${whetherIncludeTax}单价：${bean.unitPrice}$unit "
            }else{
                content += "${whetherIncludeTax}单价：0$unit "
            }

            if (isNotNull(bean.price)){//金额
                content += "金额：${StringUtil.addComma(bean.price)}${priceUnitStr}"
            }else if (isNotNull(bean.kgMeter)&&isNotNull(bean.unitPrice)){
                val kgmTimesPrice = bean.kgMeter.toDouble()*bean.unitPrice.toDouble()
                content += "金额：${StringUtil.addComma(kgmTimesPrice.toString())}${priceUnitStr}"
            }else {
                content += "金额：0${priceUnitStr}"
            }

        }

        // Here content is assigned, not appended, and the gray number check comes after print
        // number, so it overrides color and print number; addSoft with background color still wins
        // last.
        if (hostType == "3"){

            if (isNotNull(bean.colorNo)){//色号
                content = "色号：${bean.colorNo}"
            }

            if (isNotNull(bean.printNo)){//花号
                content = "花号：${bean.printNo}"

                if(isNotNull(bean.backgroundColor)){//底色
                    content = "底色/花号：${bean.backgroundColor}/${bean.printNo}"
                }
            }

            if (isNotNull(bean.grayNo)){//麻灰/色号
                content = "麻灰/色号${bean.grayNo}"
            }

            if (isNotNull(bean.addSoft)&&isNotNull(bean.backgroundColor)){//颜色/是否加软
                content = "颜色：${bean.backgroundColor}"

                if ("1" == bean.addSoft){
                    content += " 加软"
                }else{
                    content += " 未加软"
                }
            }

            // The line break is always added, so a row with no color fields starts with an empty
            // line.
            content += "\n"
            if (isNotNull(bean.processTechnology)){//工艺
                content += "工艺：${bean.processTechnology}  "
            }

            if (isNotNull(bean.volume)){//匹数
                content += "匹数：${bean.volume}"
            }

            content += "\n"
            // This layout puts quantity, unit price and amount on their own lines instead of
            // sharing them.
            if (isNotNull(bean.kgMeter)){//数量
                content += "数量：${bean.kgMeter}${bean.unit ?: ""} "
            }else{
                content += "数量：0${bean.unit ?: ""} "
            }

            var unit = ""
            if (isNotNull(bean.unit))unit = "$priceUnitStr/${bean.unit}"

            var whetherIncludeTax = ""
            if ("1" == bean.whetherIncludeTax){
                whetherIncludeTax = "含税"
            }else{
                whetherIncludeTax = "不含税"
            }

            if (isNotNull(bean.unitPrice)){
                content += "${whetherIncludeTax}单价：${bean.unitPrice}$unit"
            }else{
                content += "${whetherIncludeTax}单价：0$unit"
            }

            content += "\n"
            if (isNotNull(bean.price)){//金额
                content += "金额：${StringUtil.addComma(bean.price)}${priceUnitStr}"
            }else if (isNotNull(bean.kgMeter)&&isNotNull(bean.unitPrice)){
                val kgmTimesPrice = bean.kgMeter.toDouble()*bean.unitPrice.toDouble()
                content += "金额：${StringUtil.addComma(kgmTimesPrice.toString())}${priceUnitStr}"
            }else {
                content += "金额：0${priceUnitStr}"
            }
        }

        holder.tvContent.text = content

        // GONE rather than INVISIBLE, so hidden buttons take no space in the row.
        if(editable){
            holder.tvEdit.visibility = View.VISIBLE
            holder.tvDelete.visibility = View.VISIBLE
        }else{
            holder.tvEdit.visibility = View.GONE
            holder.tvDelete.visibility = View.GONE
        }

        // Handlers are set again on every bind; the position is read at click time from
        // layoutPosition, so it reflects the row's place after moves or deletes.
        if (mOnItemClickLitener != null && holder.tvEdit !=null) {
            holder.tvEdit.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvEdit!!, pos)
                }
            })
        }

        if (mOnItemDeleteListener != null && holder.tvDelete !=null) {
            holder.tvDelete.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    val pos = holder.layoutPosition
                    mOnItemDeleteListener!!.onItemClick(holder.tvDelete!!, pos)
                }
            })
        }

    }

    /**
     * Row count follows the list passed in; the adapter never changes the list itself.
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing parent with attach false lets the layout params of the row layout apply without
        // adding the view twice.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_sale_shipment,parent,false)

         return MyViewHolder(view)
    }

    /**
     * Looks up the row's views once per holder so binding does not search the view tree again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var iv = view.findViewById<ImageView>(R.id.iv)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
    }

    /**
     * Called with the edit button and the row's position when edit is tapped.
     */
    interface OnItemClickLitener{
        fun onItemClick(view:View ,position:Int)
    }

    /**
     * Called with the delete button and position; removing the item and notifying the adapter is
     * left to the implementer.
     */
    interface OnItemDeleteListener{
        fun onItemClick(view:View,position: Int)
    }

}
