/*
 * Shows stock-warning records as rows of a RecyclerView list, building each row's text from the
 * bean's optional fields. onCreateViewHolder inflates one row layout, and MyViewHolder looks up
 * its views once per row. onBindViewHolder then fills in the product, color, quantity,
 * warning-condition and location text, and colors the warning by whetherWarn. A listener passed to
 * setOnItemClickLitener gets clicks along with the row's layout position. It has to be set before
 * rows are bound, because binding only attaches the click handler when a listener is already
 * present.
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
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.MyStockWarningListBean
import com.talvanix.supersend.top.isNotNull

class StoreWaringListAdapter(c: Context, list: List<MyStockWarningListBean>?) : RecyclerView.Adapter<StoreWaringListAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<MyStockWarningListBean>? = list

    class MyViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val tvProduct = view.findViewById<TextView>(R.id.tvProduct)
        val tvColorStr = view.findViewById<TextView>(R.id.tvColorStr)
        val tvNum = view.findViewById<TextView>(R.id.tvNum)
        val ivWarning = view.findViewById<ImageView>(R.id.ivWarning)
        val tvWarning = view.findViewById<TextView>(R.id.tvWarning)
        val tvStore = view.findViewById<TextView>(R.id.tvStore)
        val clickLayout = view.findViewById<RelativeLayout>(R.id.clickLayout)
    }
    private var mOnItemClickLitener:OnItemClickLitener?=null


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener=mOnItemClickLitener
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyViewHolder(LayoutInflater
            .from(context).inflate(R.layout.item_rv_store_warning_list, parent, false))


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount reports 0 for a null list, so this guard only matters if binding is ever
        // called anyway.
        if (mList == null) return
        val bean = mList[position]

        //商品名称
        var str=""
        // For example, productNo "A1" and productName "Silk" give "A1 Silk", while only the name
        // gives "Silk".
        if (bean.productNo.isNotNull()){
            str=bean.productNo+" "
        }
        if (bean.productName.isNotNull()){
            str+=bean.productName
        }
        holder.tvProduct.text = str

        //色号：
        str=""
        if (bean.greyClothNo.isNotNull()){
            str = if (bean.greyCloth.isNotNull()){
                "\u9ebb\u7070/\u8272\u53f7\uff1a"+bean.greyClothNo
            }else{
                bean.greyClothNo
            }
        }else{
            if (bean.greyCloth.isNotNull()){
                str = context.resources.getString(R.string.grayColor1)
            }
        }
        // Each later check replaces str rather than appending to it. The last match wins in this
        // order: addSoft with backgroundColor, then printNo, then colorNo, then the grey-cloth
        // fields. For example, colorNo "12" together with printNo "P3" shows the print-number
        // text.
        if (bean.colorNo.isNotNull()){
            str="\u8272\u53f7\uff1a"+bean.colorNo
        }
        if (bean.printNo.isNotNull()){

            str="\u82b1\u53f7\uff1a"+bean.printNo
            if (bean.backgroundColor.isNotNull()){
                str=bean.backgroundColor+"/"+bean.printNo
                }
        }
        if (bean.addSoft.isNotNull()&&bean.backgroundColor.isNotNull()){
            str="\u989c\u8272\uff1a"+bean.backgroundColor
            // addSoft "1" picks one suffix, and any other non-empty value picks the other.
            str+=if (bean.addSoft=="1"){
                " \u52a0\u8f6f"
            }else{
                " \u672a\u52a0\u8f6f"
            }
        }
        holder.tvColorStr.text = str

        //匹数 数量 单位
        str=""
        // A missing volume or kgMeter becomes "0", and a missing unit falls back to fixed text.
        // For example, volume "3", kgMeter null and unit "m" give the volume text followed by
        // "0m".
        str+=if (bean.volume.isNotNull()){
            bean.volume+"\u5339 "
        }else{
            "0\u5339 "
        }
        str+=if (bean.kgMeter.isNotNull()){
            bean.kgMeter
        }else{
            "0"
        }
        str+=if (bean.unit.isNotNull()){
            bean.unit
        }else{
            "\u516c\u65a4"
        }
        holder.tvNum.text=str

        //超出预警范围
        if (bean.whetherWarn=="1"){
            // Both branches set the visibility and the color because holders are reused, so a row
            // keeps no styling from its previous item.
            holder.ivWarning.visibility= View.VISIBLE
            holder.tvWarning.setTextColor(context.resources.getColor(R.color.ff0000))
        }else{
            holder.ivWarning.visibility= View.INVISIBLE
            holder.tvWarning.setTextColor(context.resources.getColor(R.color.ff646464))
        }

        //预警条件
        str="\u9884\u8b66\u6761\u4ef6\uff1a"
        // Each bound is appended only when present, and each is followed by a space. With no
        // bounds the text is just the prefix.
        if (bean.maxVolume.isNotNull()){
            str+="\u5339\u6570>="+bean.maxVolume+"\u5339 "
        }
        if (bean.minVolume.isNotNull()){
            str+="\u5339\u6570<="+bean.minVolume+"\u5339 "
        }
        if (bean.maxKgMeter.isNotNull()){
            str+="\u6570\u91cf>="+bean.maxKgMeter
            str+=if (bean.maxUnit.isNotNull()){
                bean.maxUnit
            }else{
                ""
            }
            str+=" "
        }
        if (bean.minKgMeter.isNotNull()){
            str+="\u6570\u91cf<="+bean.minKgMeter
            str+=if (bean.minUnit.isNotNull()){
                bean.minUnit
            }else{
                ""
            }
            str+=" "
        }
        holder.tvWarning.text=str

        //所在位置
        str=""
        // factoryName takes priority over warehouse and area. For example, warehouse "W1" with no
        // area gives "W1 ".
        if (bean.factoryName.isNotNull()){
            str=bean.factoryName
        }else{
            if (bean.warehouseName.isNotNull()){
                str=bean.warehouseName+" "
            }
            if (bean.areaName.isNotNull()){
                str+=bean.areaName
            }
        }
        // The view is hidden when no location is known, and made visible again otherwise because
        // holders are reused.
        if (str==""){
            holder.tvStore.visibility = View.GONE
        }else{
            holder.tvStore.text=str
            holder.tvStore.visibility = View.VISIBLE
        }

        // The listener is checked at bind time, so rows bound before it was set get no handler
        // until they are bound again.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener {
                // The position is read when the click happens, not captured at bind time, so it
                // stays current after items move.
                val layoutPosition = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, layoutPosition)
            }

        }
    }


    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount() = mList?.size ?:0

}
