/*
 * Binds a nullable list of product items to RecyclerView rows, each showing a color label and an
 * optional quantity label. onCreateViewHolder inflates the row, and MyViewHolder looks up its
 * views once. onBindViewHolder builds both labels from the item's fields on every bind. A click
 * listener given to setOnItemClickLitener is attached only while a row is bound, so it must be set
 * before binding to reach those rows.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.top.isNotNull

class ShipmentSelectMoreColorStrAdapter (c: Context, private val mList: List<ProductItemListBean>?)
    : RecyclerView.Adapter<ShipmentSelectMoreColorStrAdapter.MyViewHolder>(){
    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount reports 0 for a null list, so binding normally never reaches this point
        // with null.
        if (mList == null) return
        val bean = mList[position]
        // Later fields take precedence: gray -> color -> print -> soft-finish background
        var colorStr : String ?
        if (isNotNull(bean.grayNo)) colorStr = bean.grayNo
        else {
            if (isNotNull(bean.grayColor)) colorStr = bean.grayColor
            else colorStr = context.resources.getString(R.string.grayColor1)
        }
        if (isNotNull(bean.colorNo))colorStr = bean.colorNo
        if (isNotNull(bean.printNo)) {
            colorStr = bean.printNo
            // With backgroundColor "Red" and printNo "P1", the label becomes "Red/P1".
            if (isNotNull(bean.backgroundColor))colorStr = bean.backgroundColor + "/" + bean.printNo
        }
        // This block replaces any print label: addSoft "1" with background "Red" gives "Red 加软",
        // and any other addSoft value gives the 未加软 suffix.
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)){
            colorStr = bean.backgroundColor !!
            colorStr = if (bean.addSoft == "1") colorStr + " 加软" else colorStr + " 未加软"
        }

        holder.tvColor .text = colorStr

        var number = ""
        if (isNotNull(bean.volume)) number = bean.volume + "匹"
        // The unit is added only after kgMeter, so volume "3", kgMeter "20" and unit "kg" give
        // "3匹20kg", while a unit on its own adds nothing.
        if (isNotNull(bean.kgMeter)) {
            number += bean.kgMeter
            if (isNotNull(bean.unit)) number += bean.unit
        }
        if (isNotNull(number)) {
            holder.tvNumber.text = number
            holder.tvNumber.visibility = View.VISIBLE
        }
        else {
            // Clearing the text matters because recycled holders keep the previous row's label.
            holder.tvNumber.text = ""
            holder.tvNumber.visibility = View.GONE
        }

        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position is read at click time, so it reflects the row's current place
                    // rather than its place when it was bound.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_shipment_select_more_color_str_adater, parent, false)
        return MyViewHolder(view)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvColor: TextView = view.findViewById(R.id.tvColor)
        var tvNumber: TextView = view.findViewById(R.id.tvNumber)
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
