/*
 * Binds a nullable list of product beans to order-detail rows in a RecyclerView, one inflated
 * layout per row. Each row shows the image, product number and name, a color string and the
 * quantity. Unit price and amount appear only when the user stored in the local database has
 * rightSupplierVisible. `type` chooses which bean price feeds those lines. Two flags control the
 * warehousing status text and a button whose clicks go to the item-click listener. Only
 * setGoWarehousing refreshes the list, so setType and setPriceUnitStr must run before rows bind or
 * be followed by a refresh.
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
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.utils.ColorPrintNoUtils
import com.talvanix.supersend.utils.StringUtil

/**
 * A null list is allowed: getItemCount then reports 0 and binding returns early.
 */
class OrderDetailProductListAdapter(c: Context, list: List<ProductItemListBean>?):RecyclerView.Adapter<OrderDetailProductListAdapter.MyViewHolder>() {

    private val mList: List<ProductItemListBean>? = list
    private val context: Context = c

    /**
     * "1" reads unitPrice for the unit-price line and any other value reads costPrice; the amount
     * line is written only for "1" or "2".
     */
    private var type = "1"

    /**
     * Does not call notifyDataSetChanged, so rows already bound keep the old price source until
     * rebound.
     */
    fun setType(t:String){
        type = t
    }

    private var goWarehousing = false

    /**
     * Refreshes every row because the button visibility is decided during binding.
     */
    fun setGoWarehousing(b: Boolean) {
        goWarehousing = b
        notifyDataSetChanged()
    }

    /**
     * Appended after a price and before "/unit", and after the amount.
     */
    private var priceUnitStr = "元"

    /**
     * Normalised through getPriceUnitStr, with no refresh of bound rows.
     */
    fun setPriceUnitStr(priceUnit: String?) {
        priceUnitStr = getPriceUnitStr(priceUnit)
    }

    /**
     * Kotlin runs this body after all property initializers, so the false default declared further
     * down does not overwrite the value given here.
     */
    constructor(c: Context, list: List<ProductItemListBean>?,isShowWarehousing:Boolean):this(c,list){
        this.isShowWarehousing = isShowWarehousing
    }

    /**
     * Takes the unit string as given, without passing it through getPriceUnitStr.
     */
    constructor(c: Context, list: List<ProductItemListBean>?,isShowWarehousing:Boolean,priceUnitStr:String):this(c,list,isShowWarehousing){
        this.priceUnitStr = priceUnitStr
    }

    /**
     * 是否显示入仓（默认false）
     */
    private var isShowWarehousing = false

    /**
     * 设置条目点击事件
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Stays null until setOnItemClickLitener is called, in which case no click handler is
     * attached.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Only rows bound after this call get the handler, because it is attached during binding.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList==null){
            return
        }
        // The position comes from RecyclerView and lies within getItemCount.
        val bean = mList[position]
        if (bean.image.isNotNull()){
            // The URL is the KeyInterface prefix, the image key and the KeyInterface suffix joined
            // with no separator.
            Glide.with(context).load(KeyInterface.qiniuyun + bean.image + KeyInterface.suolue)
                    .into(holder.ivPicture)
        }else{
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivPicture)
        }
        // Joined with no separator: productNo "A01" and productName "Cotton" give "A01Cotton". The
        // result is empty when both are null.
        var str = ""
        if (bean.productNo.isNotNull()) {
            str += bean.productNo

        }
        if (bean.productName.isNotNull()) {
            str += bean.productName
        }
        holder.tvProductNameNo.text=str

        val colorStr = ColorPrintNoUtils.getInstance().getColorStr(bean.grayNo, bean.grayColor, bean.colorNo, bean.printNo,
                bean.backgroundColor, bean.addSoft, bean.materialType)
        holder.tvColorNoStr.text=colorStr
        // For example, kgMeter "20", unit "kg" and volume "3" give "数量：20kg 3 匹". Volume alone
        // gives "3 匹".
        var numberStr = ""
        if (bean.kgMeter.isNotNull()){
            numberStr += "数量："
            numberStr += bean.kgMeter
            if (bean.unit.isNotNull()){
                numberStr+=bean.unit
            }
            numberStr+=" "
        }
        if (bean.volume.isNotNull()){
            numberStr=numberStr+bean.volume+" 匹"
        }
        holder.tvNumber.text=numberStr

        // Read from the database on every bind.
        val mUser = UserDbService.getInstance(context).user
        if (mUser.rightSupplierVisible){
            //单价
            holder.tvUnitPrice.visibility= View.VISIBLE
            if (type == "1") {
                if (bean.unitPrice.isNotNull()) {
                    var str = ""
                    // Only "1" picks the tax-included label; any other value, null included, picks
                    // the excluded one.
                    if (bean.whetherIncludeTax == "1") {
                        str += "含税单价："
                    } else {
                        str += "不含税单价："
                    }
                    str += bean.unitPrice
                    if (bean.unit.isNotNull()) {
                        // Without a unit, no currency or unit is shown, for example "含税单价：12.5".
                        // With one it reads "含税单价：12.5元/kg".
                        str += priceUnitStr + "/" + bean.unit
                    }
                    holder.tvUnitPrice.text = str
                } else {
                    // A missing price always shows the tax-included label with no number, whatever
                    // whetherIncludeTax says.
                    holder.tvUnitPrice.text = "含税单价："
                }
            } else {
                if (bean.costPrice.isNotNull()) {
                    var str = ""
                    if (bean.whetherIncludeTax == "1") {
                        str += "含税单价："
                    } else {
                        str += "不含税单价："
                    }
                    str += bean.costPrice
                    if (bean.unit.isNotNull()) {
                        str += priceUnitStr + "/" + bean.unit
                    }
                    holder.tvUnitPrice.text = str
                } else {
                    holder.tvUnitPrice.text = "含税单价："
                }
            }
        } else {
            holder.tvUnitPrice.visibility= View.GONE
        }

        if (mUser.rightSupplierVisible){
            //金额
            holder.tvMoney.visibility= View.VISIBLE
            if (type == "1") {
                if (bean.kgMeter.isNotNull() && bean.unitPrice.isNotNull()) {
                    bean.price = StringUtil.doubleToString2(
                            bean.kgMeter.toDouble() * bean.unitPrice.toDouble())
                    holder.tvMoney.text = "金额：" + bean.price + priceUnitStr
                } else {
                    holder.tvMoney.text = "金额："
                }
            } else if (type == "2") {
                // Same calculation as above, with costPrice instead of unitPrice.
                if (bean.kgMeter.isNotNull() && bean.costPrice.isNotNull()) {
                    bean.price = StringUtil.doubleToString2(
                            bean.kgMeter.toDouble() * bean.costPrice.toDouble())
                    holder.tvMoney.text = "金额：" + bean.price + priceUnitStr
                } else {
                    holder.tvMoney.text = "金额："
                }
            }
        } else {
            holder.tvMoney.visibility= View.GONE
        }

        //备注
        if (bean.remark.isNotNull()){
            holder.tvRemark.text="备注："+bean.remark
            holder.tvRemark.visibility= View.VISIBLE
        }else{
            holder.tvRemark.visibility= View.GONE
        }
        //是否显示入仓
        if (isShowWarehousing){
            // The row shows "已入仓" if any actual quantity is non-null and non-zero, and "未入仓"
            // otherwise.
            if (bean.actualPurchaseKg.isNotNullAndZero() || bean.actualPurchaseMeter.isNotNullAndZero()
                    || bean.actualPurchaseY.isNotNullAndZero()) {
                // For example, kg "100" and meter "0" give "已入仓100公斤  ". A zero value is left out.
                var str = "已入仓"
                if (bean.actualPurchaseKg.isNotNullAndZero()) {
                    str += bean.actualPurchaseKg + "公斤  "
                }
                if (bean.actualPurchaseMeter.isNotNullAndZero()) {
                    str += bean.actualPurchaseMeter + "米  "
                }
                if (bean.actualPurchaseY.isNotNullAndZero()) {
                    str += bean.actualPurchaseY + "码  "
                }
                holder.tvHaveWarehousing.text = str
            } else {
                holder.tvHaveWarehousing.text = "未入仓"
            }
            holder.tvHaveWarehousing.visibility = View.VISIBLE
        } else {
            holder.tvHaveWarehousing.visibility = View.GONE
        }

        //入仓
        if (goWarehousing){
            holder.tvGoWarehousing.visibility = View.VISIBLE
        } else {
            holder.tvGoWarehousing.visibility = View.GONE
        }
        // The click reads layoutPosition when the click happens, not the bound position, so it
        // follows later moves of the row.
        if (mOnItemClickLitener != null) {
            holder.tvGoWarehousing?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvGoWarehousing!!, pos)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return mList?.size?:0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        val v = LayoutInflater.from(context).inflate(
                R.layout.item_rv_order_detail_product_list, parent, false)
        return MyViewHolder(v)
    }

    /**
     * Each view is looked up once per holder and reused whenever the holder is rebound.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var tvUnitPrice = view.findViewById<TextView>(R.id.tvUnitPrice)
        var ivPicture = view.findViewById<ImageView>(R.id.ivPicture)
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        var tvColorNoStr = view.findViewById<TextView>(R.id.tvColorNoStr)
        var tvNumber = view.findViewById<TextView>(R.id.tvNumber)
        var tvHaveWarehousing = view.findViewById<TextView>(R.id.tvHaveWarehousing)
        var tvGoWarehousing = view.findViewById<TextView>(R.id.tvGoWarehousing)
        var tvRemark = view.findViewById<TextView>(R.id.tvRemark)
    }

}
