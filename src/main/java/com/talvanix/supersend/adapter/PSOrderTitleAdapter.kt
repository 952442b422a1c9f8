/*
 * Shows product line items as rows with a single line of text each, covering the product, a colour
 * or print description, the quantity and the volume. onBindViewHolder builds the text for the bean
 * at each position, and onCreateViewHolder inflates the row layout. The item-click callback is
 * optional and is attached only to rows bound after it has been set.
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

class PSOrderTitleAdapter(c: Context, private val mList: MutableList<ProductItemListBean>?) : RecyclerView.Adapter<PSOrderTitleAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvContent = view.findViewById<TextView>(R.id.tvContent)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    init {
        context = c
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        val bean = mList.get(position)
        var str = ""
        // The first line is the labelled product number followed by two spaces, then the name. The
        // newline is added even when both fields are empty.
        str += if (isNotNull(bean.productNo)) {
            "产品：" + bean.productNo + "  "
        } else {
            ""
        }
        str += if (isNotNull(bean.productName)) {
            bean.productName
        } else {
            ""
        }
        str += "\n"

        var str4 = ""
        // The colour description is picked by a chain in which later checks overwrite earlier
        // ones. It starts with grayNo, then grayColor, then the grayColor1 string resource.
        // colorNo then overrides that, printNo overrides it again (combined with backgroundColor
        // when that is present), and addSoft with backgroundColor overrides everything. For
        // example, a bean with grayNo, colorNo and printNo but no backgroundColor shows only the
        // print-number label.
        when {
            isNotNull(bean.grayNo) -> str4 = "麻灰/色号：" + bean.grayNo
            isNotNull(bean.grayColor) -> str4 = bean.grayColor
            else -> str4 = context.resources.getString(R.string.grayColor1)
        }
        if (isNotNull(bean.colorNo)) {
            str4 = "色号：" + bean.colorNo
        }
        if (isNotNull(bean.printNo)) {
            str4 = "花号：" + bean.printNo
            if (isNotNull(bean.backgroundColor)) {
                str4 = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
            }
        }
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            val str2 = "颜色：" + bean.backgroundColor
            // An addSoft value of exactly "1" adds the softened suffix; any other non-empty value
            // adds the not-softened suffix.
            val str3 = if (bean.addSoft == "1") {
                str2 + " 加软"
            } else {
                str2 + " 未加软"
            }
            str4 = str3
        }
        str += "$str4 "

        // The quantity part appears only when kgMeter is set, with the unit joined directly to it.
        // For example, kgMeter "120", unit "kg" and volume "3" give the quantity label, then
        // "120kg", a space, then "3" with its suffix.
        if (isNotNull(bean.kgMeter)) {
            str += "数量：" + bean.kgMeter
            if (isNotNull(bean.unit)) {
                str += bean.unit
            }
            str += " "
        }
        if (isNotNull(bean.volume)) {
            str += bean.volume + "匹"
        }

        holder.tvContent!!.text = str
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The position is read when the row is clicked, so it matches the row's
                    // current place even after items move.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_ps_order_title, parent, false)
        return MyViewHolder(view)
    }

    //define interface
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

}
