/*
 * Renders a bill table in a RecyclerView: a header row at position 0, one row per
 * ProductItemVatBean, and a footer after the last item. The footer shows totals, the remark, the
 * declaration and an image loaded from KeyInterface.qiniuyun plus the erCode path. The setters
 * only store values for the next bind, and only setPhone, setMsg and setHostType call
 * notifyDataSetChanged themselves. The unit-price and amount columns in the header and in the rows
 * are shown or hidden by the user's rightSalePriceView flag. Row clicks go to OnItemClickLitener
 * with the adapter position, which counts the header.
 */
package com.talvanix.supersend.adapter

import android.annotation.SuppressLint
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
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

import java.math.BigDecimal

/**
 * 电子码单列表适配器
 */
class ElectronicCodeTableAdapter(private val context: Context, private var mList: List<ProductItemVatBean>, private var requestList: List<ShippingElectronicCodeListBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType: 0 is the header, 1 is a data row, 2 is the
     * footer.
     */
    private val typeNormal = 1
    private val typeTop = 0
    private val typeBottom = 2

    /**
     * 底部图片路径，拼接在七牛云地址后加载
     */
    private var erCode: String? = null
    /**
     * 备注
     */
    private var remark: String? = null
    /**
     * 是否显示备注栏
     */
    private var isShowRemark: Boolean = false
    /**
     * 地址
     */
    private var address: String = ""
    /**
     * 电话
     */
    private var phone: String = ""
    /**
     * 其他信息
     */
    private var other: String = ""
    /**
     * 开户银行
     */
    private var bank: String = ""
    /**
     * 用户类型
     */
    private var hostType: String = ""

    /**
     * The user is read once, when the adapter is built, so a later change to rightSalePriceView
     * appears only in a new adapter.
     */
    private var user: User7 = UserDbService.getInstance(context).user
    private var sm: String = ""//声明
    /**
     * "bill" makes the footer show sumBillingAmount, and any other value makes it show
     * sumShippingAmount.
     */
    private var type: String = "bill"//票据

    private var sumShippingAmount: String = "" //合计货款
    private var sumBillingAmount: String = "" //合计票款

    /**
     * This setter and the ones down to setBillingAmount do not refresh the list, so the caller
     * must notify the adapter before the footer shows the new value.
     */
    fun setErCode(erCode: String) {
        this.erCode = erCode

    }

    /**
     * 设置备注
     */
    fun setRemark(remark: String?) {
        this.remark = remark

    }

    /**
     * 设置是否显示备注
     */
    fun setShowRemark(isShow: Boolean) {
        isShowRemark = isShow
    }

    /**
     * 设置声明
     */
    fun setSM(sm: String) {
        this.sm = sm
    }

    /**
     * 设置类型：票据或货款
     */
    fun setType(t: String) {
        type = t
    }

    /**
     * 设置合计货款
     */
    fun setShippingAmount(sumShippingAmount: String) {
        this.sumShippingAmount = sumShippingAmount

    }

    /**
     * 设置合计票款
     */
    fun setBillingAmount(sumBillingAmount: String) {
        this.sumBillingAmount = sumBillingAmount
    }

    /**
     * 设置电话
     */
    fun setPhone(phone: String) {
        // Unlike the setters above, this one and the two below redraw every row at once.
        this.phone = phone
        notifyDataSetChanged()
    }

    /**
     * 设置地址、电话、其他信息和开户银行
     */
    fun setMsg(address: String, phone: String, other: String, bank: String) {
        this.address = address
        this.phone = phone
        this.other = other
        this.bank = bank
        notifyDataSetChanged()
    }

    /**
     * 设置用户类型
     */
    fun setHostType(hostType: String) {
        this.hostType = hostType
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than normal or top is inflated as the footer.
        if (viewType == typeNormal) {
            LayoutInflater.from(context).inflate(R.layout.item_rv_electronic_code_table, parent, false).let {
                return MyViewHolder(it)
            }
        } else if (viewType == typeTop) {
            LayoutInflater.from(context).inflate(R.layout.item_electronic_code_table_top_view, parent, false).let {
                return TopHolder(it)
            }
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_rv_electronic_code_table_foot_view, parent, false).let {
                return FootHolder(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        if (holder is MyViewHolder) {
            if (user.rightSalePriceView) {
                holder.unitPriceLayout.visibility = View.VISIBLE
                holder.priceLayout.visibility = View.VISIBLE
            } else {
                holder.unitPriceLayout.visibility = View.GONE
                holder.priceLayout.visibility = View.GONE
            }
            // The header takes position 0, so positions 1..size map to list indices 0..size-1.
            var bean = mList[position - 1]
            holder.tvNo.text = bean.productNo ?: ""
            // Later checks overwrite earlier ones. Example: colorNo "C1", printNo "P2" and
            // backgroundColor "B" give "B/P2", and if addSoft is "0" as well the result is "B
            // 未加软". grayColor is used only when grayNo is empty, and then it shows a fixed string
            // resource rather than the field's value.
            var colorName: String? = ""
            if (grayNo@ bean.grayNo.isNotNull()) {
                colorName = bean.grayNo
            } else if (colorResults@ bean.grayColor.isNotNull()) {
                colorName = context.resources.getString(R.string.grayColor1)
            }
            if (colorNo@ bean.colorNo.isNotNull()) {
                colorName = bean.colorNo
            }
            if (printColor@ bean.printNo.isNotNull()) {
                colorName = bean.printNo
                if (backgroundColor@ bean.backgroundColor.isNotNull()) {
                    colorName = "${bean.backgroundColor}/${bean.printNo}"
                }
            }
            if (addSoft@ bean.addSoft.isNotNull() && addBack@ bean.backgroundColor.isNotNull()) {
                val color = bean.backgroundColor
                if (bean.addSoft == "1") {
                    colorName = "$color 加软"
                } else {
                    colorName = "$color 未加软"
                }
            }
            if (colorName.isNotNull()) {
                holder.tvColor.text = colorName
            } else {
                holder.tvColor.text = ""
            }
            if (bean.vatNo.isNotNull()) {
                var buHuo = ""
                // 含下划线时去掉最后一段后拼接显示
                buHuo = if (bean.vatNo.contains("_")) {
                    val bdff = bean.vatNo.split("_")
                    var sum = ""
                    for (i in 0 until bdff.size - 1) {
                        sum += bdff[i]
                    }
                    sum
                } else {
                    bean.vatNo
                }

                holder.tvVatNo.text = buHuo
            } else {
                holder.tvVatNo.text = ""
            }
            if (volumeResults@ bean.volume.isNotNull()) {
                holder.tvVolume.text = bean.volume
            } else {
                holder.tvVolume.text = ""
            }
            var kgmD = ""
            // The unit is appended only when kgMeter is present, so "25.5" with unit "kg" shows
            // "25.5kg".
            if (kgmDD@ bean.kgMeter.isNotNull()) {
                kgmD = bean.kgMeter
                if (unitResults@ bean.unit.isNotNull()) {
                    kgmD = kgmD + bean.unit
                }
            }

            holder.tvKgMeter.text = kgmD
            if (unitPriceResults@ bean.unitPrice.isNotNull()) {
                holder.tvUnitPrice.text = bean.unitPrice
            } else {
                holder.tvUnitPrice.text = ""
            }

            // Amount = unitPrice × kgMeter, computed with BigDecimal, so "12.5" × "3" gives 37.5
            // before formatting. A value that is not numeric makes the BigDecimal constructor
            // throw NumberFormatException.
            if (priceResult@ bean.unitPrice.isNotNull() && kgmBunit@ bean.kgMeter.isNotNull()) {
                val unit = BigDecimal(bean.unitPrice)
                val kg = BigDecimal(bean.kgMeter)
                val result = unit.multiply(kg)
                holder.tvPrice.text = StringUtil.doubleToString2(result)
            } else {
                holder.tvPrice.text = ""
            }
            // A new five-column layout manager and nested adapter for seaShipmentList are created
            // on every bind.
            holder.rvSea.layoutManager = NoScrollGridLayoutManager(context, 5)
            holder.rvSea.adapter = SeaDetailTableItemAdapter(context, bean.seaShipmentList)
            // The listener is attached only if it was set before this row was bound. pos is the
            // layout position at click time, so subtract 1 to get the mList index.
            if (mOnItemClickLitener != null) {
                holder.clickLayout?.setOnClickListener { v ->
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                }
            }

        }
        if (holder is TopHolder) {
            // The header hides the same price columns as the rows, so the columns stay aligned.
            if (user.rightSalePriceView) {
                holder.unitPriceLayout.visibility = View.VISIBLE
                holder.priceLayout.visibility = View.VISIBLE
            } else {
                holder.unitPriceLayout.visibility = View.GONE
                holder.priceLayout.visibility = View.GONE
            }
        }
        if (holder is FootHolder) {
            // Totals cover the whole list. volume is parsed with toInt, so a value such as "3.5"
            // throws NumberFormatException.
            var total = 0 //总匹数
            var totalKg = 0.0 //总公斤
            var totalM = 0.0 //总米
            var totalY = 0.0 //总码
            var kgm = 0.0 //公斤米
            mList.forEachIndexed { _, bean ->
                if (bean.volume.isNotNull()) {
                    total += bean.volume.toInt()
                }
                if (bean.kgMeter.isNotNull()) {
                    // kgm is reset for every bean, so a bean with no kgMeter adds 0 to its unit's
                    // total.
                    kgm = bean.kgMeter.toDouble()
                } else {
                    kgm = 0.0
                }
                // Only the units "kg"/"公斤", "m"/"米" and "y"/"码" are summed, and kgMeter with any
                // other unit counts toward no quantity total.
                if (bean.unit == "kg" || bean.unit == "公斤") {
                    totalKg += kgm
                }
                if (bean.unit == "m" || bean.unit == "米") {
                    totalM += kgm
                }
                if (bean.unit == "y" || bean.unit == "码") {
                    totalY += kgm
                }
            }
            // Each non-zero total adds a segment ending in "+ ". With 10 pieces and only kg and y
            // totals, the text is "合计匹数：10 匹   合计数量：<kg>kg + <y>y  + " before trimming. If every
            // total is zero, nothing follows "合计数量：".
            var sum = "合计匹数：$total 匹   合计数量："
            if (totalKg != 0.0) {
                sum += StringUtil.doubleToString2(totalKg) + "kg + "
            }
            if (totalM != 0.0) {
                sum += StringUtil.doubleToString2(totalM) + "m  + "
            }
            if (totalY != 0.0) {
                sum += StringUtil.doubleToString2(totalY) + "y  + "
            }
            // 去掉末尾多余的 "+ "
            if (sum.endsWith("+ ")) {
                // Only the two characters "+ " are removed, so the spaces before the final plus
                // stay at the end, for example "...y  ".
                sum = sum.substring(0, sum.length - 2)
            }

            // The amount is appended only when the user may see prices and the chosen sum passes
            // isNotNullAndZero.
            if (user.rightSalePriceView) {
                if (type == "bill") {
                    if (sumBillingAmount.isNotNullAndZero()) {
                        sum += " 合计金额：" + sumBillingAmount
                    }
                } else {
                    if (sumShippingAmount.isNotNullAndZero()) {
                        sum += " 合计金额：" + sumShippingAmount
                    }
                }
            }
            holder.tvAllCount.text = sum
            // The remark label is always filled in, and remarkLayout visibility is controlled
            // separately by isShowRemark.
            if (remark.isNotNull()) {
                holder.tvRemark.text = "备注：$remark"
            } else {
                holder.tvRemark.text = "备注："
            }
            if (isShowRemark) {
                holder.remarkLayout.visibility = View.VISIBLE
            } else {
                holder.remarkLayout.visibility = View.GONE
            }
            holder.tvSM.text = "声明：" + sm

            // The image is cleared when erCode is empty, so a recycled footer does not keep a
            // previous image.
            if (erCode.isNotNull()) {
                val url = KeyInterface.qiniuyun + erCode!!
                Glide.with(context)
                        .load(url)
                        .into(holder.ivErCode)
            } else {
                Glide.with(context).clear(holder.ivErCode)
            }
        }
    }

    /**
     * Two extra rows hold the header and the footer, so an empty list still shows 2 rows.
     */
    override fun getItemCount(): Int {
        return if (mList != null) {
            mList.size + 2
        } else {
            0
        }
    }

    /**
     * With an empty list, position 0 is the header and position 1 is the footer, so no data row is
     * bound.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList == null) {
            return typeTop
        } else {
            return if (position == 0) {
                typeTop
            } else if (position == mList.size + 1) {
                typeBottom
            } else {
                typeNormal
            }
        }
    }

    /**
     * clickLayout is nullable, and the click setup uses a safe call, so a layout without
     * item_click_layout simply has no click handling.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout? = view.findViewById(R.id.item_click_layout)
        var tvNo: TextView = view.findViewById(R.id.tvNo)
        var tvColor: TextView = view.findViewById(R.id.tvColor)
        var tvVolume: TextView = view.findViewById(R.id.tvVolume)
        var tvKgMeter: TextView = view.findViewById(R.id.tvKgMeter)
        var tvUnitPrice: TextView = view.findViewById(R.id.tvUnitPrice)
        var tvPrice: TextView = view.findViewById(R.id.tvPrice)
        var ivPicture: ImageView = view.findViewById(R.id.ivPicture)
        var tvVatNo: TextView = view.findViewById(R.id.tvVatNo)
        var rvSea: RecyclerView = view.findViewById(R.id.rvSea)
        var unitPriceLayout: RelativeLayout = view.findViewById(R.id.unitPriceLayout)
        var priceLayout: RelativeLayout = view.findViewById(R.id.priceLayout)
    }

    /**
     * Holds the footer views: totals text, remark row, declaration and the image.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        var remarkLayout: LinearLayout = view.findViewById(R.id.remarkLayout)
        var tvAllCount: TextView = view.findViewById(R.id.tvAllCount)
        var tvRemark: TextView = view.findViewById(R.id.tvRemark)
        var tvSM: TextView = view.findViewById(R.id.tvSM)
        var ivErCode: ImageView = view.findViewById(R.id.ivErCode)

    }

    /**
     * Holds only the two header columns whose visibility follows the price permission.
     */
    class TopHolder(view: View) : RecyclerView.ViewHolder(view) {
        var unitPriceLayout: RelativeLayout = view.findViewById(R.id.unitPriceLayout)
        var priceLayout: RelativeLayout = view.findViewById(R.id.priceLayout)
    }

    /**************************************添加点击事件*******************************************/
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * position is the adapter position, which includes the header row.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Call this before the rows are bound, because the listener is attached in onBindViewHolder
     * and this setter does not refresh the list.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

}
