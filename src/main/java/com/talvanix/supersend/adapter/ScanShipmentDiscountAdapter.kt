/*
 * Shows discount entries in reverse order, so the newest list entry appears first and each row's
 * number counts down from the list size. onCreateViewHolder inflates one row layout, and
 * MyViewHolder caches that row's text and delete views. onBindViewHolder fills the label from the
 * bean and attaches the delete handler. The unit suffix and the delete listener are held in
 * adapter fields, so set them before rows are bound; the listener is attached only when a row is
 * bound.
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
import com.talvanix.supersend.bean.ShippingTaskDiscountRequest
import com.talvanix.supersend.top.isNotNull

class ScanShipmentDiscountAdapter(private val context: Context, private val mList: List<ShippingTaskDiscountRequest>) : RecyclerView.Adapter<ScanShipmentDiscountAdapter.MyViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var deletable: Boolean = true
    private var priceUnitStr = "元"

    /**
     * 设置计量单位
     *
     * @param priceUnitStr
     */
    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr = priceUnitStr
    }

    /**
     * 设置条目点击监听
     *
     * @param mOnItemClickLitener
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        mList ?: return
        // Reverse mapping: with 3 items, position 0 gives number 3 and reads mList[2], and
        // position 2 gives number 1 and reads mList[0].
        val number = mList.size - position
        var taxStr = ""
        if (mList[number - 1].whetherInvoice == "1") {
            taxStr = "开票"
        } else {
            taxStr = "不开票"
            // Any value other than "1", including null, is written back as "0", so binding changes
            // the bean itself.
            mList[number - 1].whetherInvoice = "0"
        }
        if (mList[number - 1].discount.isNotNull() && mList[number - 1].discountName.isNotNull()) {
            // The name and amount appear only when both are present; otherwise the row shows just
            // the prefix and row number.
            holder.tvMoney!!.text = "${taxStr}优惠金额" + number + "：" + mList[number - 1].discountName + "  " + mList[number - 1].discount + priceUnitStr
        } else {
            holder.tvMoney!!.text = "${taxStr}优惠金额" + number + "："
        }
        if (deletable) {
            holder.tvDelete!!.visibility = View.VISIBLE
        } else {
            holder.tvDelete!!.visibility = View.GONE
        }
        if (null != mOnItemClickLitener) {
            holder.tvDelete?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The reported value is the display position, not the list index; the list
                    // index is size minus one minus that position.
                    val position = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, position)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) mList.size else throw NullPointerException()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layout = LayoutInflater.from(context).inflate(R.layout.item_rv_text_delete_discount, parent, false)
        return MyViewHolder(layout)
    }

    interface OnItemClickLitener {
        /**
         * 点击
         *
         * @param view
         * @param position
         */
        fun onItemClick(view: View, position: Int)

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout ? =null// 整个
        var tvMoney: TextView ? =null// 金额
        var tvDelete: TextView? = null// 删除
        init {
            clickLayout=view.findViewById(R.id.item_click_layout)
            tvMoney = view.findViewById(R.id.tvMoney)
            tvDelete = view.findViewById(R.id.tvDelete)
        }


    }
}
