/*
 * Shows a list of order contracts as rows, each with the order number, up to the first two
 * products, the salesperson and the date, and passes row taps to an optional listener.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its views once; onBindViewHolder
 * then fills them from the bean at that position. The click handler is attached during binding, so
 * setOnItemClickLitener must be called before rows are bound (or the rows rebound) for taps to be
 * reported.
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
import com.talvanix.supersend.bean.order.OrderContractListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil

class SelectOrderWidthTypeAdapter(
                                 c: Context,
                                 list: MutableList<OrderContractListBean>?
) :
    RecyclerView.Adapter<SelectOrderWidthTypeAdapter.MyViewHolder>() {
    //自定义接口
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Stays null until setOnItemClickLitener is called; rows bound while it is null get no click
     * handler.
     */
    private
    var mOnItemClickLitener: OnItemClickLitener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private val context: Context = c
    /**
     * Held by reference, so changes made to this list elsewhere show up in getItemCount but only
     * appear on screen once the adapter is notified.
     */
    private val mList: MutableList<OrderContractListBean>? = list

    /**
     * Every optional view is explicitly shown or hidden in each branch, because holders are
     * recycled and would otherwise keep the visibility left by a previous bean.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }

        val bean: OrderContractListBean = mList[position]

        if (isNotNull(bean.orderContractNo)) {
            holder.tvOrderNo.text = "订单号："+bean.orderContractNo

        } else {
            holder.tvOrderNo.text ="订单号："
        }

        // Hidden first so that a recycled row that showed two products does not keep a stale
        // second line when this bean has fewer.
        holder.tvProduct1.visibility=View.GONE
        holder.tvProduct2.visibility=View.GONE
        if (bean.productList!=null&&bean.productList.size!=0){
            if (bean.productList.size>0){
                holder.tvProduct1.visibility=View.VISIBLE
                // The line is built from whichever fields pass isNotNull. For example, productNo
                // "A1", productName "Cotton", kgMeter "1.5" and unit "kg" give "产品1：A1 Cotton
                // 1.5kg".
                var s="产品1："
                val bean1=bean.productList[0]
                if (isNotNull(*arrayOf(bean1.productNo)))s="产品1："+bean1.productNo+" "
                if (isNotNull(bean1.productName))s+=bean1.productName+" "
                if (isNotNull(bean1.kgMeter))s+=bean1.kgMeter+""
                if (isNotNull(bean1.unit))s+=bean1.unit
                holder.tvProduct1.text=s
            }
            // Only the first two products are shown; any further entries in productList are not
            // displayed.
            if (bean.productList.size>1){
                holder.tvProduct2.visibility=View.VISIBLE
                var s="产品2："
                val bean1=bean.productList[1]
                if (isNotNull(*arrayOf(bean1.productNo)))s="产品2："+bean1.productNo+" "
                if (isNotNull(bean1.productName))s+=bean1.productName+" "
                if (isNotNull(bean1.kgMeter))s+=bean1.kgMeter+""
                if (isNotNull(bean1.unit))s+=bean1.unit
                holder.tvProduct2.text=s
            }
        }

        // The salesperson line is shown whenever salesmanNames is anything other than the empty
        // string.
        if (bean.salesmanNames!=""){
            holder.tvSaler.text="业务："+bean.salesmanNames
            holder.tvSaler.visibility=View.VISIBLE
        }else{
            holder.tvSaler.visibility=View.GONE
        }
        if (isNotNull(bean.createTime)){
            holder.tvDate.text="日期："+DateUtil.TimeYMD(bean.createTime)
            holder.tvDate.visibility=View.VISIBLE
        }else{
            holder.tvDate.visibility=View.GONE
        }



        // The position is read from holder.layoutPosition when the tap happens rather than
        // captured at bind time, so a row that has moved since binding reports its current
        // position.
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener { val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout ?: throw KotlinNullPointerException(), pos) }
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is not reached for it.
        return mList?.size ?: 0
    }

    /**
     * attachToRoot is false so that RecyclerView attaches the row itself, while the parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(
            context
        ).inflate(
            R.layout.item_rv_select_order_with_type,
            parent, false
        )
        return MyViewHolder(
            view
        )
    }
    /**
     * Each view is looked up once when the holder is created, so the ids must exist in
     * item_rv_select_order_with_type.
     */
    class MyViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        var tvOrderNo = view.findViewById<TextView>(R.id.tvOrderNo)

        var clickLayout = view.findViewById<RelativeLayout>(
            R.id.item_click_layout
        )

        var tvProduct1 = view.findViewById<TextView>(R.id.tvProduct1)
        var tvProduct2 = view.findViewById<TextView>(R.id.tvProduct2)
        var tvSaler = view.findViewById<TextView>(R.id.tvSaler)
        var tvDate = view.findViewById<TextView>(R.id.tvDate)
    }
}
