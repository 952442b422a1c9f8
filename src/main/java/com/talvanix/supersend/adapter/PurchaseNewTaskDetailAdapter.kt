/*
 * Shows each product item of a purchase task as a thumbnail and a multi-line text summary, with an
 * edit/delete row that can be switched on for all rows. The list may be null, and then no rows are
 * shown. The shared `editable` flag and the two listeners are read inside `onBindViewHolder`, so
 * they take effect only on rows bound after they are set. `setEditable` forces a full rebind so
 * the change reaches every row.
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
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull

class PurchaseNewTaskDetailAdapter(c: Context, list: MutableList<ProductItemListBean>?) : RecyclerView.Adapter<PurchaseNewTaskDetailAdapter.MyViewHolder>() {

    private val context: Context = c
    private val mList: MutableList<ProductItemListBean>? = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null
    /**
     * One flag for the whole list: every row shows or hides its edit/delete row together.
     */
    private var editable: Boolean = false
    fun setEditable(b: Boolean){
        editable = b
        // A full rebind is needed because rows already on screen only read `editable` when they
        // are bound again.
        notifyDataSetChanged()
    }
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view){
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var ivImg = view.findViewById<ImageView>(R.id.ivImg)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var editLayout = view.findViewById<LinearLayout>(R.id.editLayout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
    interface OnItemDeleteListener{
        /**
         * Its method is named `onItemClick` like the click listener's, so callers tell the two
         * apart by which setter they registered with.
         */
        fun onItemClick(view: View,position: Int)
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener){
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // `getItemCount` returns 0 for a null list, so this guard only covers a bind that happens
        // anyway.
        if (mList == null) return
        val bean = mList[position]
        if (bean.image.isNotNull()){
            // The URL is `KeyInterface.qiniuyun`, then the image value, then
            // `KeyInterface.suolue`; if loading fails the default drawable is shown.
            Glide.with(context).load(KeyInterface.qiniuyun + bean.image + KeyInterface.suolue).error(R.drawable.img_default_no_img3).into(holder.ivImg)
        }else{
            // The placeholder is loaded on purpose so a recycled view does not keep the previous
            // row's picture.
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivImg)
        }
        var str: String = "产品："
        if (bean.productNo.isNotNull()){
            str += bean.productNo
        }
        // The slash appears only when both parts exist, e.g. productNo "A1" and productName "Tee"
        // give "A1/Tee ".
        if (bean.productNo.isNotNull() && bean.productName.isNotNull()){
            str += "/"
        }
        if (bean.productName.isNotNull()){
            str += bean.productName+" "
        }
        str += "\n"
        // The colour line is picked by precedence, and each later matching check overwrites `s1`:
        // grayNo, then grayColor, then a string resource; then colorNo; then printNo, combined
        // with backgroundColor if present; last, addSoft together with backgroundColor. E.g.
        // colorNo "12" plus printNo "P3" shows only the print-number label with "P3".
        var s1 = if (bean.grayNo.isNotNull()){
            "麻灰/色号：" + bean.grayNo
        }else if (bean.grayColor.isNotNull()){
            bean.grayColor
        }else {
            context.resources.getString(R.string.grayColor1)
        }
        if (bean.colorNo.isNotNull()){
            s1 = "色号：" + bean.colorNo
        }
        if (bean.printNo.isNotNull()){
            s1 = "花号：" + bean.printNo
            if (bean.backgroundColor.isNotNull()){
                s1 = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
            }
        }
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()){
            s1 = "颜色："+bean.backgroundColor
            // Only "1" counts as softened; any other non-empty value gets the not-softened label.
            if (bean.addSoft == "1"){
                s1 += " 加软"
            }else{
                s1 += " 未加软"
            }
        }
        str += s1 + "\n"
        if (bean.ingredient.isNotNull()){
            str += "成分：" + bean.ingredient +"\n"
        }
        // The quantity line has no trailing newline, and the unit is appended with no space, e.g.
        // kgMeter "20" and unit "kg" give "20kg".
        if (bean.kgMeter.isNotNull()){
            str += "数量："+bean.kgMeter
            if (bean.unit.isNotNull()){
                str += bean.unit
            }
        }
        holder.tvContent.text = str

        // Both branches set visibility so a recycled row does not keep its previous state.
        if (editable){
            holder.editLayout.visibility = View.VISIBLE
        }else{
            holder.editLayout.visibility = View.GONE
        }

        if (mOnItemClickLitener != null){
            holder.tvEdit?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it follows the row if it has moved since binding.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvEdit!!,pos)
                }
            })
        }
        if (mOnItemDeleteListener != null){
            holder.tvDelete?.setOnClickListener(object: View.OnClickListener{
                override fun onClick(p0: View?) {
                    val pos = holder.layoutPosition
                    mOnItemDeleteListener!!.onItemClick(holder.tvDelete!!,pos)
                }

            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_purchase_new_task_detail, parent, false)
        return MyViewHolder(view)
    }
}
