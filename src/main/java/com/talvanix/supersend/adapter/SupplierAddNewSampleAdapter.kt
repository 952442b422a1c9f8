/*
 * Renders SupplierListBean entries as cards with a numbered title, contact line, supply labels and
 * a multi-line product and price summary, all built in onBindViewHolder. The secondary
 * constructors set deleteAble and editable, which only show or hide the delete and edit buttons. A
 * delete tap removes the entry from the mutable list the caller passed in, so the caller's list
 * changes too, and then the whole adapter refreshes. Edit taps go to the listener from
 * setOnItemClickLitener, which must be set before binding.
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
import com.talvanix.supersend.bean.SupplierListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click

class SupplierAddNewSampleAdapter(c: Context, list: MutableList<SupplierListBean>) : RecyclerView.Adapter<SupplierAddNewSampleAdapter.MyViewHolder>() {

    private val mList: MutableList<SupplierListBean> = list
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var deleteAble: Boolean = false
    private var editable: Boolean = false
    public fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Without this constructor, deleteAble stays false and the delete button is hidden.
     */
    constructor(c: Context, list: MutableList<SupplierListBean>, deleteAble: Boolean) : this(c, list) {
        this.deleteAble = deleteAble
    }
    constructor(c: Context, list: MutableList<SupplierListBean>, deleteAble: Boolean,editable: Boolean) : this(c, list,deleteAble) {
        this.editable = editable
    }
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvSupplierPosition: TextView = view.findViewById(R.id.tv_supplier_position)
        val tvSupplierName: TextView = view.findViewById(R.id.tvSupplierName)
        val tvContractName: TextView = view.findViewById(R.id.tvContractName)
        val tvProductNo: TextView = view.findViewById(R.id.tvProductNo)
        val clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        val tvContractPhone: TextView = view.findViewById(R.id.tvContractPhone)
        val tvTaxPrice: TextView = view.findViewById(R.id.tvTaxPrice)
        val tvDelete: TextView = view.findViewById(R.id.tvDelete)
        val tvEdit: TextView = view.findViewById(R.id.tvEdit)
        val tvSupplierType: TextView = view.findViewById(R.id.tvSupplierType)
        val tvProduct: TextView = view.findViewById(R.id.tvProduct)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val bean = mList[position]
        // The title number is the bind position plus one: position 0 gives 供应商1, and a present
        // supplierName is appended after a colon.
        var titleStr = "供应商"+(position+1)
        if (isNotNull(bean.supplierName)){
            titleStr += "：${bean.supplierName}"
        }
        holder.tvSupplierPosition.text = titleStr
        if (isNotNull(bean.supplierName)) {
            holder.tvSupplierName.text = "供应商：${bean.supplierName}"
        }else{
            holder.tvSupplierName.text = "供应商："
        }
        if (isNotNull(bean.sampleSupplierLabel)){
            // Commas in the label list become the enumeration mark, so "a,b" shows as "a、b". The
            // row is hidden when there is no label.
            holder.tvSupplierType.text = "供应："+bean.sampleSupplierLabel!!.replace(",","、")
            holder.tvSupplierType.visibility = View.VISIBLE
        }else{
            holder.tvSupplierType.text = "供应："
            holder.tvSupplierType.visibility = View.GONE
        }
        if (isNotNull(bean.contractor)) {
            // When a phone number exists, it is appended to this contact line and is also shown
            // separately in tvContractPhone.
            var string = "联系人：${bean.contractor}"
            if (isNotNull(bean.tel)){
                string += "    联系电话：${bean.tel}"
            }
            holder.tvContractName.text = string
        }else{
            holder.tvContractName.text = "联系人："
        }
        if (isNotNull(bean.tel)) {
            holder.tvContractPhone.text = "联系电话：${bean.tel}"
        }else{
            holder.tvContractPhone.text = "联系电话："
        }
        val sampleSupplierProductsDTOS = bean.products
        // The product block is hidden when products is null or empty.
        if (sampleSupplierProductsDTOS != null && sampleSupplierProductsDTOS.size > 0){
            val size = sampleSupplierProductsDTOS.size
            var productString = ""
            holder.tvProduct.visibility = View.VISIBLE
            for (i in 0..size-1){
                val dtos = sampleSupplierProductsDTOS.get(i)
                // Each product starts with its 1-based number, followed by productNo and remark,
                // each with a trailing space, and then a newline.
                productString += "产品"+(i+1)+"："
                if (isNotNull(dtos.productNo)){
                    productString += "${dtos.productNo} "
                }
                if (isNotNull(dtos.remark)){
                    productString += "${dtos.remark} "
                }
                productString += "\n"
                if (dtos.remarkList != null){
                    val taxremarkList = dtos.remarkList
                    for (taxRemark in taxremarkList!!){
                        if (isNotNull(taxRemark.price)){
                            // Only the value "1" selects the tax-inclusive price label. Any other
                            // value, including null, uses the tax-exclusive label.
                            if (taxRemark.supplierWhetherIncludeTax == "1"){
                                productString += "含税单价：${taxRemark.price}元/${taxRemark.supplierUnit} "
                            }else{
                                productString += "不含税单价：${taxRemark.price}元/${taxRemark.supplierUnit} "
                            }
                        }
                        // Date and remark lines end with a newline, while a price alone ends with
                        // a space.
                        if (isNotNull(taxRemark.createTime)){
                            productString += "日期：${taxRemark.createTime}\n"
                        }
                        if (isNotNull(taxRemark.desc)){
                            productString += "(备注：${taxRemark.desc})\n"
                        }
                    }
                }
            }
            if (productString.length > 2){
                // Drops the final character, which is the trailing newline or space. For example,
                // "产品1：A1 \n" becomes "产品1：A1 ".
                productString = productString.substring(0,productString.length-1)
            }
            holder.tvProduct.text = productString
        }else{
            holder.tvProduct.visibility = View.GONE
        }

        if (deleteAble)
            // Visibility is set on every bind in both branches, so recycled views never keep
            // another row's state.
            holder.tvDelete.visibility = View.VISIBLE
        else
            holder.tvDelete.visibility = View.GONE

        if (editable)
            holder.tvEdit.visibility = View.VISIBLE
        else
            holder.tvEdit.visibility = View.GONE

        // Removes the item at the holder's current adapter position, read when the click happens.
        // Clicks while the position is pending after a change are ignored.
        holder.tvDelete.click {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION && pos < mList.size) {
                mList.removeAt(pos)
                // A full refresh rebinds every row, so position-based titles renumber. For
                // example, deleting the first of three cards turns 供应商2 into 供应商1.
                notifyDataSetChanged()
            }
        }

        if (mOnItemClickLitener != null ) {
            // Edit clicks report the layout position at click time, with the edit text as the
            // view.
            holder.tvEdit.setOnClickListener { view ->
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvEdit, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_supplier_add_new_sample, parent, false)
        return MyViewHolder(view)
    }

    // 自定义的接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
