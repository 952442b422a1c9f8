/*
 * Renders purchase line items in a RecyclerView, building each row's text from whichever optional
 * fields the item has and choosing its controls from one shared display mode. The host supplies
 * the list and may register separate click, edit and delete listeners, which binding attaches to
 * the select icon, the edit text and the delete text. Calling setStatus switches every row between
 * selection mode and edit/delete mode. Items already marked as purchased never show either
 * control.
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

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.ColorPrintNoUtils
import com.talvanix.supersend.utils.DateUtil

/**
 * The list may be null; getItemCount then reports zero and binding returns at once.
 */
class ReallyPurchaseNumAdapter(c:Context, list:MutableList<ProductItemListBean>?):RecyclerView.Adapter<ReallyPurchaseNumAdapter.MyViewHolder>(){
    private val mList = list
    private val context = c
    private var mOnItemClickLitener:OnItemClickLitener?=null
    private var mOnItemEditLitener: OnItemEditLitener?=null
    private var mOnItemDeleteLitener: OnItemDeleteLitener?=null

    /**
     * Mode values accepted by setStatus: "1" shows the selection icon and "2" shows the edit and
     * delete controls; the mode starts as "2".
     */
    var STATUS_SELECT = "1"//选择
    var STATUS_EDIT_DELTE = "2"//编辑和删除
    private var status:String? = STATUS_EDIT_DELTE
    interface OnItemClickLitener{
        fun onItemClick(view: View, position:Int)
    }
    interface OnItemEditLitener{
        fun onItemClick(view: View,position:Int)
    }
    interface OnItemDeleteLitener{
        fun onItemClick(view: View,position:Int)
    }

    class MyViewHolder(view:View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var ivSelect = view.findViewById<ImageView>(R.id.ivSelect)
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var editDeleteLayout = view.findViewById<LinearLayout>(R.id.editDeleteLayout)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    fun setOnItemEditLitener(mOnItemEditLitener: OnItemEditLitener){
        this.mOnItemEditLitener = mOnItemEditLitener
    }
    fun setOnItemDeleteLitener(mOnItemDeleteLitener: OnItemDeleteLitener){
        this.mOnItemDeleteLitener = mOnItemDeleteLitener
    }
    /**
     * Rebinds the whole list because the mode changes every visible row, not just one.
     */
    fun setStatus(s:String){
        status = s
        notifyDataSetChanged()
    }

    /**
     * Builds one multi-line string and adds each labelled line only when its field is present, so
     * a missing field leaves no empty label.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if(mList == null){
            return
        }
        val bean = mList[position]
        var msg = ""
        if(bean?.supplierAbbreviation.isNotNull()){
            msg+="供应商："+bean?.supplierAbbreviation+"\n"
        }
        // Number and name share a line, with a slash only when both exist: productNo "A1" and
        // productName "Cotton" give 编号/品名：A1/Cotton, while the name alone gives 编号/品名：Cotton.
        if(bean?.productNo.isNotNull() || bean?.productName.isNotNull()){
            msg+="编号/品名："
            if(bean?.productNo.isNotNull()){
                msg+=bean?.productNo
            }
            if(bean?.productName.isNotNull()){
                if(bean?.productNo.isNotNull()){
                    msg+="/"
                }
                msg+=bean?.productName
            }
            msg+="\n"
        }
        // ColorPrintNoUtils joins the colour and print details, and its line is added only when
        // the result is not an empty string.
        val str = ColorPrintNoUtils.getInstance().getColorStr(
            bean?.grayNo, bean?.grayColor, bean?.colorNo, bean?.printNo,
            bean?.backgroundColor, bean?.addSoft, bean?.materialType)
        if (str != "") {
            msg += "$str\n"
        }
        if(bean?.purchaseDate.isNotNull()){
            msg+="入仓时间："+ DateUtil.TimeYMD(bean?.purchaseDate)+"\n"
        }
        if(bean?.vatNo.isNotNull()){
            msg+="缸/批号："+bean?.vatNo+"\n"
        }
        // Pieces and quantity follow the same slash rule: volume 3, kgMeter 50 and unit kg give
        // 匹数/数量：3匹/50kg, and the unit follows only the quantity.
        if (bean?.volume.isNotNull() || bean.kgMeter.isNotNull()) {
            msg += "匹数/数量："
            if (bean.volume.isNotNull()) {
                msg += "${bean?.volume}匹"
            }
            if (bean.kgMeter.isNotNull()) {
                if (bean.volume.isNotNull()) {
                    msg += "/"
                }
                msg += "${bean.kgMeter}"
                if (bean.unit.isNotNull()) {
                    msg += bean?.unit
                }
            }
            msg += "\n"
        }
        // A whetherIncludeTax of "1" labels the price as tax-inclusive, any other present value
        // labels it as tax-exclusive, and a missing value gives a plain label; this last line ends
        // without a newline.
        if (bean?.unitPrice.isNotNull()) {
            if (bean.whetherIncludeTax.isNotNull()) {
                if (bean.whetherIncludeTax == "1") {
                    msg += "含税单价："
                } else {
                    msg += "不含税单价："
                }
            } else {
                msg += "单价："
            }
            msg += "${bean?.unitPrice}"
            if (bean.unit.isNotNull()) {
                msg += "元/${bean?.unit}"
            }
        }
        holder.tvContent.text = msg
        // A whetherPurchase of "1" hides both the icon and the edit/delete controls in either
        // mode.
        if(bean.whetherPurchase == "1"){
            holder.ivSelect.visibility = View.GONE
            holder.editDeleteLayout.visibility = View.GONE
        }else{
            if(status == STATUS_EDIT_DELTE){
                holder.ivSelect.visibility = View.GONE
                holder.editDeleteLayout.visibility = View.VISIBLE
            }else if(status == STATUS_SELECT){
                holder.editDeleteLayout.visibility = View.GONE
                holder.ivSelect.visibility = View.VISIBLE
                // The icon mirrors the item's isSelected flag, so a change shows only after that
                // flag is updated and the row is rebound.
                holder.ivSelect.isSelected = bean.isSelected
            }
        }
        // Listeners are attached only if they are already registered at bind time, so a listener
        // set later reaches a row only after that row is rebound.
        if(mOnItemClickLitener!=null){
            holder?.ivSelect?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The position is read at click time, so it matches where the row currently
                    // sits rather than where it was bound.
                    var pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder?.ivSelect?:throw NullPointerException(),pos)
                }
            })

        }
        if(mOnItemEditLitener!=null){
            holder?.tvEdit?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    var pos = holder.layoutPosition
                    mOnItemEditLitener!!.onItemClick(holder?.tvEdit?:throw NullPointerException(),pos)
                }
            })
        }
        if(mOnItemDeleteLitener!=null){
            holder?.tvDelete?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    var pos = holder.layoutPosition
                    mOnItemDeleteLitener!!.onItemClick(holder?.tvDelete?:throw NullPointerException(),pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return  if(mList!=null) mList!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_really_purchase_num,parent,false)
        return MyViewHolder(view)
    }
}
