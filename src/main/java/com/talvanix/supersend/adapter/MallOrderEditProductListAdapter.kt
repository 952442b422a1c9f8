/*
 * Shows the line items of a mall order being edited as a RecyclerView list, with one header row
 * above the items and one footer row below them. Position 0 is the header, positions 1 to the list
 * size are items, and the next position is the footer, so getItemViewType, getItemCount and
 * onBindViewHolder must all keep this one-row offset. Order-wide values (price unit, order type,
 * totals) come from a separate detail bean, and setResultBean rebinds every row when that bean
 * changes.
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
import com.talvanix.supersend.bean.OrderStoreDetailBean
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull

//商城订单--修改
class MallOrderEditProductListAdapter(c: Context, list: List<OrderStoreDetailBean.OmsOrderItemListBean>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context = c
    private val mList = list
    /**
     * These view-type codes are returned by getItemViewType and switched on in onCreateViewHolder;
     * the header is 0.
     */
    private val typeNormal = 1
    private val typeFoot = 2
    private val typeTop = 0

    /**
     * The header, the order-type checks and the footer read this order detail through safe calls,
     * so the footer totals show empty text while it is null.
     */
    private var resultBean: OrderStoreDetailBean? = null
    /**
     * The header, the items and the footer all depend on this bean, so every row is refreshed
     * instead of a single range.
     */
    fun setResultBean(r: OrderStoreDetailBean?) {
        resultBean = r
        notifyDataSetChanged()
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == typeNormal) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_mall_edit_product, parent, false)
            NormalViewHolder(view)
        } else if (viewType == typeFoot) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_mall_edit_product_foot, parent, false)
            FootHolder(view)
        } else if (viewType == typeTop) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_mall_edit_product_header, parent, false)
            TopHolder(view)
        } else {
            // Any unknown view type falls back to the header layout.
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_mall_edit_product_header, parent, false)
            TopHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no item list nothing is bound, including the header and the footer.
        if (mList == null) return
        if (holder is TopHolder) {
            // The header title embeds the price unit text resolved from the order's priceUnit.
            val priceUnitStr = getPriceUnitStr(resultBean?.priceUnit)
            holder.unitPriceTitle.text = "价格（单价/$priceUnitStr）"
        }
        if (holder is NormalViewHolder) {
            if (position <= 0) return
            // Shifts past the header row, so position 1 maps to list index 0.
            val pos = position - 1
            if (pos < mList.size) {
                val bean = mList[pos]
                holder.tvName.text = bean.productName ?: ""
                // For order type "1" the attribute text is blanked, and the quantity gets a fixed
                // portion suffix instead of a unit.
                if (resultBean?.orderType == "1") {
                    holder.tvColor.text = ""
                } else {
                    holder.tvColor.text = bean.productAttrName ?: ""
                }
                var str = ""
                if (bean.quantity.isNotNull()) {
                    str = bean.quantity
                    if (resultBean?.orderType == "1") {
                        str += "份"
                    } else if (bean.productUnit.isNotNull()) {
                        // Unit codes "1", "2" and "3" map to fixed suffixes, and any other value
                        // is appended as it is. For example, quantity "12" with unit "3" becomes
                        // "12公斤". If the quantity check fails, the count text stays empty.
                        when (bean.productUnit) {
                            "1" -> {
                                str += "米"
                            }
                            "2" -> {
                                str += "码"
                            }
                            "3" -> {
                                str += "公斤"
                            }
                            else -> {
                                str += bean.productUnit
                            }
                        }
                    }
                }
                holder.tvNum.text = str
                holder.tvPrice.text = bean.price ?: ""
            }
        }
        if (holder is FootHolder) {
            // The footer shows the totals straight from the order detail, and each is empty when
            // the bean or the value is null.
            holder.tvNumTotal.text = resultBean?.totalStr ?: ""
            holder.tvPriceTotal.text = resultBean?.totalAmount ?: ""
        }
    }

    /**
     * With a null list every position reports the header type. With three items, position 0 is the
     * header, positions 1 to 3 are items, and position 4 (size + 1) is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList == null) return typeTop
        return if (position == 0) {
            typeTop
        } else {
            if (position == mList.size + 1) {
                typeFoot
            } else {
                typeNormal
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            // The two extra rows are the header and the footer; a null list still yields these two
            // rows.
            2 + mList.size
        } else {
            2
        }
    }

    class TopHolder(view: View) : RecyclerView.ViewHolder(view) {
        val unitPriceTitle = view.findViewById<TextView>(R.id.unitPriceTitle)
    }

    class NormalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName = view.findViewById<TextView>(R.id.tvName)
        var tvColor = view.findViewById<TextView>(R.id.tvColor)
        var tvNum = view.findViewById<TextView>(R.id.tvNum)
        var tvPrice = view.findViewById<TextView>(R.id.tvPrice)
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
    }

    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPriceTotal = view.findViewById<TextView>(R.id.tvPriceTotal)
        val tvNumTotal = view.findViewById<TextView>(R.id.tvNumTotal)
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
