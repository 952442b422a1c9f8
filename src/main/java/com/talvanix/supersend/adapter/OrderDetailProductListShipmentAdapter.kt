/*
 * Binds shipment product rows into RecyclerView cards. Each card shows a thumbnail, the product
 * number and name, a color and print summary, a quantity and price line, an optional amount and an
 * optional shipped quantity. The user record from UserDbService decides on each bind whether the
 * supplier price may show. That decision is stored in tvMoney's visibility, which the later amount
 * step reads back. The price unit and the shipped-status flag come from the secondary
 * constructors, and a click callback from setOnItemClickLitener is attached only to rows bound
 * after it is set.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.bean.PSShippingListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.ColorPrintNoUtils
import com.talvanix.supersend.utils.StringUtil

/**
 * The primary constructor keeps the list as given, and a null list counts as empty in
 * getItemCount.
 */
class OrderDetailProductListShipmentAdapter(c: Context,
                                            list: List<PSShippingListBean.ShippingListBean>?) : RecyclerView.Adapter<OrderDetailProductListShipmentAdapter.MyViewHolder>() {
    /**
     * This stays null until setOnItemClickLitener is called, and bind wires clicks only while it
     * is set, so rows bound earlier get a listener only when they are rebound.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private val context: Context = c
    private val mList: List<PSShippingListBean.ShippingListBean>? = list
    // 价格单位
    private var priceUnitStr = "元"
    // 是否显示已发货
    private var isShowWarehousing: Boolean = false

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * The item layout is inflated with attachToRoot false because RecyclerView adds the row to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_rv_order_detail_product_list_shipment, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // getItemCount returns 0 for a null list, so this guard is a second stop before the list
        // is indexed.
        if (mList == null) {
            return
        }

        // 是否显示供方价格
        if (UserDbService.getInstance(this.context!!).getUser().getRightSupplierVisible()) {
            // The amount block below runs later and hides tvMoney again when the amount cannot
            // be computed.
            holder.tvMoney.visibility = View.VISIBLE
        } else {
            holder.tvMoney.visibility = View.GONE
        }

        val detailBean = mList[position]
        //产品图
        if (isNotNull(detailBean.images)) {
            // The image key sits between KeyInterface.qiniuyun and KeyInterface.suolue to form the
            // URL that Glide loads; rows without an image load the bundled placeholder, so a
            // recycled view does not keep the previous row's picture.
            Glide.with(context)
                    .load(KeyInterface.qiniuyun + detailBean.images!! + KeyInterface.suolue)
                    .into(holder.ivPicture)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivPicture)
        }
        //产品编号 名字
        var productNameNoStr = ""
        if (isNotNull(detailBean.productNo)) {
            productNameNoStr += detailBean.productNo
        }
        if (isNotNull(detailBean.productName)) {
            productNameNoStr += detailBean.productName
        }
        holder.tvProductNameNo.text = productNameNoStr

        // 缸色、色号、打印编号
        val colorNoStr = ColorPrintNoUtils.getInstance().getColorStr(detailBean.grayNo, detailBean.grayColor, detailBean.colorNo, detailBean.printNo,
                detailBean.backgroundColor, detailBean.addSoft, detailBean.materialType)
        holder.tvColorNoStr!!.text = colorNoStr

        // 重量、匹数、缸数
        var numberStr = ""
        if (isNotNull(detailBean.kgMeter)) {
            numberStr += "数量：" + detailBean.kgMeter
            if (isNotNull(detailBean.unit)) {
                numberStr += detailBean.unit + " "
            } else {
                numberStr += " "
            }
        }
        if (isNotNull(detailBean.volume)) {
            numberStr += detailBean.volume + "匹 "
        }
        if (isNotNull(detailBean.vatNumber)) {
            numberStr += detailBean.vatNumber + "缸 "
        }
        if (isNotNull(detailBean.unitPrice)) {
            // Any whetherIncludeTax other than "1", null included, takes the tax-excluded label.
            if (detailBean.whetherIncludeTax == "1") {
                numberStr += "含税单价：" + detailBean.unitPrice
            } else {
                numberStr += "不含税单价：" + detailBean.unitPrice
            }
            // The currency-per-unit suffix is added only when a unit exists; otherwise the price
            // number stands alone.
            if (isNotNull(detailBean.unit)) {
                numberStr += priceUnitStr + "/" + detailBean.unit
            }
        }
        holder.tvNumber.text = numberStr

        // 金额 = 重量 * 单价
        if (holder.tvMoney.visibility == View.VISIBLE && isNotNull(detailBean.unitPrice) && isNotNull(detailBean.kgMeter)) {
            val money = detailBean.unitPrice!!.toDouble() * detailBean.kgMeter!!.toDouble()
            holder.tvMoney!!.text = "金额：" + StringUtil.doubleToString2(money) + priceUnitStr
            holder.tvMoney.visibility = View.VISIBLE
        } else {
            holder.tvMoney.visibility = View.GONE
        }

        // 已发货
        if (isShowWarehousing) {
            // A shipped quantity that parses to zero, such as "0" or "0.00", is shown as not
            // shipped.
            if (isNotNull(detailBean.shippingBillingKgMeter) && detailBean.shippingBillingKgMeter!!.toDouble() != 0.0) {
                holder.tvHaveWarehousing.text = "已发货 " + detailBean.shippingBillingKgMeter
                if (isNotNull(detailBean.unit)) {
                    // This overwrites the text set just above so that the unit is appended when
                    // one exists.
                    holder.tvHaveWarehousing.text = "已发货 " + detailBean.shippingBillingKgMeter + detailBean.unit
                }
            } else {
                holder.tvHaveWarehousing.text = "未发货"
            }
            holder.tvHaveWarehousing.visibility = View.VISIBLE
        } else {
            holder.tvHaveWarehousing.visibility = View.GONE
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The position is read from layoutPosition at click time rather than taken from the
            // bind argument, so a row that has moved since binding reports its current place.
            holder.clickLayout?.setOnClickListener(View.OnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
            })
        }
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Each child view is looked up once per inflated row, so every later bind reuses the same
     * references.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = null
        var tvMoney: TextView
        var tvUnitPrice: TextView
        var ivPicture: ImageView
        var tvProductNameNo: TextView
        var tvColorNoStr: TextView
        var tvNumber: TextView
        var tvHaveWarehousing: TextView

        init {
            // The cast is to a nullable type, so a layout without item_click_layout leaves
            // clickLayout null and bind skips the click wiring.
            clickLayout = view.findViewById<View>(R.id.item_click_layout) as RelativeLayout?
            tvMoney = view.findViewById<View>(R.id.tvMoney) as TextView
            tvUnitPrice = view.findViewById<View>(R.id.tvUnitPrice) as TextView
            ivPicture = view.findViewById<View>(R.id.ivPicture) as ImageView
            tvProductNameNo = view.findViewById<View>(R.id.tvProductNameNo) as TextView
            tvColorNoStr = view.findViewById<View>(R.id.tvColorNoStr) as TextView
            tvNumber = view.findViewById<View>(R.id.tvNumber) as TextView
            tvHaveWarehousing = view.findViewById<View>(R.id.tvHaveWarehousing) as TextView
        }

    }

    interface OnItemClickLitener {
        //点击
        fun onItemClick(view: View, position: Int)
    }

    /**
     * This sets the shipped-status flag after the primary constructor runs, and priceUnitStr keeps
     * its default.
     */
    constructor(c: Context, list: List<PSShippingListBean.ShippingListBean>?, isShowWarehousing: Boolean) : this(c, list) {
        this.isShowWarehousing = isShowWarehousing
    }

    /**
     * This chains through the three-argument constructor and then replaces the default price unit;
     * nothing else in the class changes either value after construction.
     */
    constructor(c: Context, list: List<PSShippingListBean.ShippingListBean>?, priceUnitStr: String, isShowWarehousing: Boolean) : this(c, list, isShowWarehousing) {
        this.priceUnitStr = priceUnitStr
    }
}
