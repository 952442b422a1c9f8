/*
 * Shows a list of order item beans as RecyclerView rows, each with a product name, a total price,
 * an order time and a product image. The context and list are stored once in the init block and
 * are not replaced anywhere in the class. onCreateViewHolder inflates the row layout, MyViewHolder
 * looks up its views once, and onBindViewHolder fills them for each position. A field that fails
 * isNotNull hides its view instead of showing empty text. A listener given to
 * setOnItemClickLitener is attached to a row's click layout only while that row is being bound.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.OrderMallBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StringUtil

class OrderMallProductItemAdapter(c: Context?, list: List<OrderMallBean.ListBean.OmsOrderItemListBean>?) : RecyclerView.Adapter<OrderMallProductItemAdapter.MyViewHolder>() {
    private var context: Context? = null
    /**
     * Read only inside onBindViewHolder, so rows that were bound before the listener was set get
     * no click handler until they are bound again.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private var mList: List<OrderMallBean.ListBean.OmsOrderItemListBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_mall_product, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount returns 0 when there is no list, so this guard only matters if a bind
        // happens anyway.
        if (mList == null) {
            return
        }
        val bean = mList!!.get(position)

        if (isNotNull(bean.productName)) {
            holder.tvProductName.setText("商品名称："+bean.productName)
            holder.tvProductName.setVisibility(View.VISIBLE)
        } else {
            holder.tvProductName.setVisibility(View.GONE)
        }

        // When there is no price, the whole priceLayout is hidden, not just the text, so
        // everything else in that layout disappears with it.
        if (isNotNull(bean.priceTotal)) {
            holder.tvPrice.setText(bean.priceTotal)
            holder.priceLayout.setVisibility(View.VISIBLE)
        } else {
            holder.priceLayout.setVisibility(View.GONE)
        }

        if (isNotNull(bean.createTime)) {
            // createTime can be a numeric string, which goes through DateUtil.TimeYMDHM, or any
            // other text, which is shown unchanged after the label.
            if (StringUtil.isNumber(bean.createTime)) {
                holder.tvTime.setText("下单时间："+DateUtil.TimeYMDHM(bean.createTime))
            } else {
                holder.tvTime.setText("下单时间："+bean.createTime)
            }
            holder.tvTime.setVisibility(View.VISIBLE)
        } else {
            holder.tvTime.setVisibility(View.GONE)
        }

        // The image URL is KeyInterface.qiniuyun + productPic + KeyInterface.suolue200, and
        // productPic is not checked first. No image is loaded when context is null.
        context?.let {
            Glide.with(it)
                    .load(KeyInterface.qiniuyun + bean.productPic + KeyInterface.suolue200)
                    .into(holder.ivImg)
        }

        if (mOnItemClickLitener != null && holder.clickLayout != null) {
            holder.clickLayout.setOnClickListener { v ->
                val position = holder.getLayoutPosition()
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, position)
                }
            }
        }
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            this.mList!!.size
        } else {
            0
        }
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var ivImg = view.findViewById<RoundedImageView>(R.id.ivImg)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvTime = view.findViewById<TextView>(R.id.tvTime)
        var tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        var tvProductName = view.findViewById<TextView>(R.id.tvProductName)
        var priceLayout = view.findViewById<LinearLayout>(R.id.priceLayout)
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block comes after
     * the null initializers above and its values are the ones kept.
     */
    init {
        context = c
        mList = list
    }
}
