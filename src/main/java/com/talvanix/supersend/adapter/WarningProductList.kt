/*
 * Builds one product description per sample row, plus "check store" and "delete" actions that are
 * reported through two separate listeners. The description comes from a series of field checks in
 * `onBindViewHolder`, where each later match overwrites the text from earlier ones. Both actions
 * pass the row's `clickLayout` and its position at click time to the listener. Listeners must be
 * set before binding for the buttons to respond.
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
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.top.isNotNull

class WarningProductList(private val context: Context, private val mList: List<AddNewSampleBean>?) :
        RecyclerView.Adapter<WarningProductList.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemDeleteListener: OnItemDeleteListener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)

    }

    interface OnItemDeleteListener {
        fun onItemDelete(view: View, position: Int)

    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnItemDeleteListener(mOnItemDeleteListener: OnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_rv_warning_product, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        val orderBean = mList[position]
        // Last match wins. For example, grayNo "G1" with colorNo "C2" shows "色号：C2". printNo "P3"
        // with backgroundColor "Red" shows "Red/P3". If no fields match, the text is empty.
        var product = ""
        if (orderBean.grayNo.isNotNull()) {
            product = orderBean.grayNo
        } else if (orderBean.grayColor.isNotNull()) {
            product = context.resources.getString(R.string.grayColor1)
        }
        if (orderBean.colorNo.isNotNull()) {
            product = "色号：" + orderBean.colorNo
        }
        if (orderBean.printNo.isNotNull()) {
            product = "花号：" + orderBean.printNo
            if (orderBean.backgroundColor.isNotNull()) {
                product =
                    orderBean.backgroundColor + "/" + orderBean.printNo
            }
        }

        // This check runs last, so it replaces any print label. For example, addSoft "1" with
        // backgroundColor "Red" gives "颜色：Red 加软", and any other addSoft value gives "未加软".
        if (orderBean.addSoft.isNotNull() && orderBean.backgroundColor.isNotNull()) {
            product = "颜色：" + orderBean.backgroundColor
            if (orderBean.addSoft == "1") {
                product = "$product 加软"
            } else {
                product = "$product 未加软"
            }
        }

        holder.tvProduct.text = product

        // Delete handling is attached only when a delete listener was already registered.
        if (null != mOnItemDeleteListener && null != holder.tvDelete) {
            holder.tvDelete!!.setOnClickListener {
                val position: Int = holder.layoutPosition
                // Reports `clickLayout` rather than the tapped delete view.
                mOnItemDeleteListener?.onItemDelete(holder.clickLayout!!, position)
            }
        }

        // The "check store" button is reported through the general item click listener.
        if (null != mOnItemClickLitener && null != holder.tvCheckStore) {
            holder.tvCheckStore!!.setOnClickListener {
                val position: Int = holder.layoutPosition
                mOnItemClickLitener?.onItemClick(holder.clickLayout!!, position)
            }
        }
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return if (mList == null) 0 else mList.size
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvProduct = view.findViewById<TextView>(R.id.tvProduct)
        var tvCheckStore: TextView? = view.findViewById<View>(R.id.tvCheckStore) as TextView?
        var tvDelete: TextView? = view.findViewById<View>(R.id.tvDelete) as TextView?
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }
}
