/*
 * Turns a list of ProductItemListBean rows into item_rv_export_contract cards for a RecyclerView,
 * building each line of text from the bean's optional string fields. onCreateViewHolder inflates a
 * card, and MyViewHolder looks up its views once. onBindViewHolder then joins the fields that pass
 * isNotNull into name, color, ingredient, width/grams, quantity, price and amount text. hostType
 * and priceUnit are fixed at construction and choose the price field and the amount suffix for
 * every row. Call setOnItemClickLitener before rows are bound, because binding attaches a click
 * handler only when a listener is already set.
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
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull

class ExportContractAdapter(c: Context, mList:  List<ProductItemListBean>?,private val priceUnit:String,private val hostType:String) : RecyclerView.Adapter<ExportContractAdapter.MyViewHolder>() {

    private val context = c
    /**
     * Kept as passed in; a null list gives zero items, and binding then returns early.
     */
    private val mList = mList
    private var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList==null)
            return
        // Number and name are joined with "/" only when both are set: productNo "A1" and
        // productName "Silk" give "A1/Silk", and a name alone gives "Silk".
        var bean = mList!![position]
        var nameNo = ""
        if (bean.productNo.isNotNull()) {
            nameNo += bean.productNo
        }
        if (bean.productName.isNotNull()) {
            if (nameNo != "") {
                nameNo += "/"
            }
            nameNo += bean.productName
        }
        holder.tvProductNameNo.text = nameNo


        // Later checks overwrite earlier ones, so grayNo or grayColor wins over printNo, which
        // wins over colorNo. For example, colorNo "C2" with printNo "P5" and backgroundColor
        // "White" gives "White/P5".
        var colorStr = ""
        if (bean.colorNo.isNotNull()) {
            colorStr = bean.colorNo
        }
        if (bean.printNo.isNotNull()) {
            colorStr = bean.printNo
            if (bean.backgroundColor.isNotNull()) {
                colorStr = bean.backgroundColor + "/" + bean.printNo
            }
        }
        if (bean.grayNo.isNotNull()) {
            colorStr =  bean.grayNo
        } else if(bean.grayColor.isNotNull()){
            colorStr =  context.resources.getString(R.string.grayColor1)
        }

        //颜色
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            var background = bean.backgroundColor
            // Only "1" gives " 加软"; any other non-null value gives " 未加软".
            if (bean.addSoft == "1") {
                colorStr = background+ " 加软"
            } else {
                colorStr = background+ " 未加软"
            }
        }

        holder.tvColorStr.text = colorStr
        //成分加边型
        var ingre = ""
        if (bean.ingredient.isNotNull()) {
            ingre += bean.ingredient
        }
        if (bean.edgeType.isNotNull()) {
            // The newline is added only when both ingredient and edge type are present.
            if (bean.ingredient.isNotNull()) {
                ingre += "\n"
            }
            ingre += bean.edgeType
        }
        holder.tvIngredient.text = ingre
        var widthStr =""
        // widthShowType "1" with a width shows centimetres; any other widthShowType value falls
        // back to the inch range. With no widthShowType, the inch range takes precedence over
        // width.
        if(bean.widthShowType.isNotNull()){
            if(bean.widthShowType=="1" && bean.width.isNotNull()){

                // A missing widthRequirement is written back into the bean as "包边", so it stays
                // set on later binds. For example, width "150" gives "门幅：150cm(包边) ".
                if(!bean.widthRequirement.isNotNull())
                    bean.widthRequirement ="包边"
                widthStr ="门幅："+bean.width+"cm("+ bean.widthRequirement+") "
            }else if(bean.minWidthInch.isNotNull()||bean.maxWidthInch.isNotNull()){
                widthStr = "" + "门幅："
                if (bean.minWidthInch.isNotNull()) {
                    widthStr += bean.minWidthInch + "\""
                }
                if (bean.maxWidthInch.isNotNull()) {
                    widthStr += bean.maxWidthInch + "\""
                }
            }
        }else{
            if(bean.minWidthInch.isNotNull()||bean.maxWidthInch.isNotNull()){
                widthStr = "" + "门幅："
                if (bean.minWidthInch.isNotNull()) {
                    widthStr += bean.minWidthInch + "\""
                }
                if (bean.maxWidthInch.isNotNull()) {
                    widthStr += bean.maxWidthInch + "\""
                }
            }else{
                if(bean.width.isNotNull()){
                    if(!bean.widthRequirement.isNotNull())
                        bean.widthRequirement = "包边"
                    widthStr = "门幅："+bean.width+"cm("+ bean.widthRequirement+") "
                }
            }
        }
        //克重
        var grams =""
        // gramsShowType "1" uses grams per square metre; otherwise gram per metre is used. With no
        // type, grams is tried first.
        if(bean.gramsShowType.isNotNull()){
            if(bean.gramsShowType=="1" && bean.grams.isNotNull()){
                grams ="克重："+bean.grams+"g/m²"
            }else if(bean.gram.isNotNull()){
                grams ="克重："+bean.gram+"g/m"
            }
        }else{
            if(bean.grams.isNotNull()){
                grams ="克重："+bean.grams+"g/m²"
            }else if(bean.gram.isNotNull()){
                grams ="克重："+bean.gram+"g/m"
            }
        }
        //门幅克重
        holder.tvWidthGrams.text =widthStr +"\n"+ grams

        //公斤/米
        holder.tvNumber.text = ""
        if (bean.kgMeter.isNotNull()) {
            if (bean.unit.isNotNull()) {
                holder.tvNumber.text =bean.kgMeter + bean.unit
            } else {
                holder.tvNumber.text =bean.kgMeter
            }
        }
        //含税情况
        var isTax = if(bean.whetherIncludeTax == "1") "（含税）" else "（不含税）"
        //单价/成本价
        holder.tvTax.text = ""
        // hostType "1" shows unitPrice and "2" shows costPrice; any other value leaves the price
        // blank. The tax suffix is "（含税）" only when whetherIncludeTax is "1" and "（不含税）"
        // otherwise, including when it is null.
        if(hostType == "1"){
            if (bean.unitPrice.isNotNull()) {
                holder.tvTax.text = bean.unitPrice + isTax
            }
        }else if(hostType == "2"){
            if (bean.costPrice.isNotNull()) {
                holder.tvTax.text = bean.costPrice + isTax
            }
        }

        holder.tvRemark.text = bean.remark

        var priceUnitStr = getPriceUnitStr(priceUnit)
        // Text is cleared before any conditional fill because holders are reused, and a stale
        // value from an earlier row would otherwise remain.
        holder.tvMoney.text = ""

        if (bean.price.isNotNull()) {
            holder.tvMoney.text = bean.price + priceUnitStr
        }

        // The position is read from layoutPosition at click time, so it reflects moves made after
        // the row was bound.
        if (mOnItemClickLitener != null  && holder.clickLayout!=null) {
            holder.clickLayout!!.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            }
        }

    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_export_contract, parent, false)

        return MyViewHolder(view)
    }
    /**
     * Each view is looked up once per holder. clickLayout may be null, and then no click handler
     * is attached.
     */
    class MyViewHolder( view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout :LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        var tvColorStr = view.findViewById<TextView>(R.id.tvColorStr)
        var tvIngredient = view.findViewById<TextView>(R.id.tvIngredient)
        var tvNumber = view.findViewById<TextView>(R.id.tvNumber)
        var tvTax = view.findViewById<TextView>(R.id.tvTax)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvWidthGrams = view.findViewById<TextView>(R.id.tvWidthGrams)
        var tvRemark = view.findViewById<TextView>(R.id.tvRemark)



    }
    /**
     * Receives the clicked layout and the holder's layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
