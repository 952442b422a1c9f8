/*
 * Lists FactoryStoreInfoBean.ResultBean stock rows with StoreStockViewHolder and defines
 * stockColorText, the colour caption also used by the shipment and cart lists. Each bind calls
 * bindStock with showStore true and the bean's own warehouse and area names, then forwards taps on
 * the row layout with its current position. bindStock writes the product, colour, quantity and
 * thumbnail and delegates the warehouse line to bindStore, which can also be called alone to
 * change that line.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.FactoryStoreInfoBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull

/**
 * Stock rows of a store (product, colour, pieces and quantity, warehouse); a tap reports the row.
 */
class ShipmentSelectProductAdapter2(private val context: Context, private val mList: MutableList<FactoryStoreInfoBean.ResultBean>) :
    RecyclerView.Adapter<StoreStockViewHolder>() {

    private var mOnItemClickLitener: OnItemClickLitener? = null

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: StoreStockViewHolder, position: Int) {
        val bean = mList[position]
        holder.bindStock(context, bean, true, bean.warehouseName, bean.areaName)
        holder.clickLayout.setOnClickListener {
            mOnItemClickLitener?.onItemClick(holder.clickLayout, holder.layoutPosition)
        }
    }

    override fun getItemCount(): Int = mList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreStockViewHolder {
        return StoreStockViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_store_product_stock, parent, false))
    }
}

/**
 * Row of item_rv_store_product_stock, shared by the store stock lists.
 */
class StoreStockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
    val ivPhoto: ImageView = view.findViewById(R.id.ivPhoto)
    val tvProductName: TextView = view.findViewById(R.id.tvProductName)
    val tvColor: TextView = view.findViewById(R.id.tvColor)
    val tvNum: TextView = view.findViewById(R.id.tvNum)
    val tvStore: TextView = view.findViewById(R.id.tvStore)

    /**
     * Shows one FactoryStoreInfoBean row; the warehouse line only when showStore and a name is
     * known.
     */
    fun bindStock(context: Context, bean: FactoryStoreInfoBean.ResultBean, showStore: Boolean, warehouseName: String?, areaName: String?) {
        tvProductName.text = listOf(bean.productNo, bean.productName).filter { isNotNull(it) }.joinToString(" ")
        // When isNotNull holds for printColorNo, it is shown as it stands and replaces the caption
        // stockColorText would build.
        tvColor.text = if (isNotNull(bean.printColorNo)) bean.printColorNo
        else stockColorText(context, bean.colorNo, bean.printNo, bean.backgroundColor, bean.addSoft, bean.grayColor)
        // A missing volume or kgMeter shows as 0 instead of being left out. Volume null, kgMeter
        // "80" and unit "m" give "0匹  80m", with two spaces.
        tvNum.text = "${bean.volume ?: "0"}匹  ${bean.kgMeter ?: "0"}${bean.unit ?: ""}"
        bindStore(showStore, warehouseName, areaName)
        if (isNotNull(bean.image)) {
            // image may hold several comma-separated paths; only the first is loaded, with
            // KeyInterface.suolue appended after it.
            Glide.with(context).load(KeyInterface.qiniuyun + bean.image.split(",")[0] + KeyInterface.suolue)
                .error(R.drawable.img_default_no_img3).into(ivPhoto)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(ivPhoto)
        }
    }

    fun bindStore(showStore: Boolean, warehouseName: String?, areaName: String?) {
        // Warehouse and area names are joined with a space, so "A" and null give "A". With
        // neither, the line is hidden even when showStore is true.
        val store = listOf(warehouseName, areaName).filter { isNotNull(it) }.joinToString(" ")
        if (showStore && store.isNotEmpty()) {
            tvStore.visibility = View.VISIBLE
            tvStore.text = "仓库：$store"
        } else {
            tvStore.visibility = View.GONE
        }
    }
}

/**
 * Colour caption used by the stock lists. Later matches win: addSoft with backgroundColor over
 * printNo (with its background colour) over colorNo over grey.
 */
internal fun stockColorText(context: Context, colorNo: String?, printNo: String?, backgroundColor: String?, addSoft: String?, grayColor: String?): String {
    // Each check overwrites text, so the last matching rule decides. colorNo "12" with printNo
    // "P3" and backgroundColor "white" gives "底色/花号：white/P3", and adding addSoft "1" gives
    // "颜色：white 加软". Any addSoft other than "1" reads 未加软, and with nothing set the caption is
    // empty.
    var text = ""
    if (isNotNull(grayColor)) text = context.resources.getString(R.string.grayColor1)
    if (isNotNull(colorNo)) text = "色号：$colorNo"
    if (isNotNull(printNo)) text = if (isNotNull(backgroundColor)) "底色/花号：$backgroundColor/$printNo" else "花号：$printNo"
    if (isNotNull(addSoft) && isNotNull(backgroundColor)) text = "颜色：$backgroundColor" + if (addSoft == "1") " 加软" else " 未加软"
    return text
}
