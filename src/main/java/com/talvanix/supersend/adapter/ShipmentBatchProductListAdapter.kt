/*
 * Binds a list of product beans to rows of a RecyclerView in reverse order, so the last bean
 * appears at the top. onCreateViewHolder inflates one row layout, MyViewHolder looks up its views
 * once, and onBindViewHolder fills them from the bean at the mirrored index. Delete and edit taps
 * go to listeners that callers register through the two setters. A listener is attached only when
 * a row binds, so it must be set before rows bind or the list must be rebound afterwards.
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
import com.talvanix.supersend.utils.ColorPrintNoUtils

class ShipmentBatchProductListAdapter(c: Context,
                                      list: List<ProductItemListBean>) : RecyclerView
.Adapter<ShipmentBatchProductListAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<ProductItemListBean> = list
    private var mOnItemClickLitener: OnItemClickLitener? = null
    private var mOnItemEditListener: OnItemEditListener? = null
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // items are shown in reverse order
        val p = mList.size - position - 1
        // The label is 1-based and follows the list index: with 3 beans, position 0 reads bean 2
        // and shows "3".
        holder.tvPosition.text = (p + 1).toString()
        val bean = mList[p]
        // Joins number and name with a slash. With "A1" and "Cotton" this gives "A1/Cotton"; with
        // no number it gives "/Cotton"; with neither it stays empty.
        var productNameNo = ""
        if (isNotNull(bean.productNo)) productNameNo = bean.productNo
        if (isNotNull(bean.productName)) productNameNo += "/" + bean.productName
        if (holder.tvProductNameNo != null) holder.tvProductNameNo!!.text = "编号/品名：$productNameNo"
        // This local shadows the context field and holds the detail text. It starts from the
        // string ColorPrintNoUtils returns for the bean's color fields, and quantity and piece
        // count are appended to it below.
        var context = ColorPrintNoUtils.getInstance().getColorStr(bean.grayNo, bean.grayColor, bean
                .colorNo, bean.printNo, bean.backgroundColor, bean.addSoft, bean.materialType)
        // Quantity is appended only when kgMeter is non-empty, joined straight to the unit. For
        // example "100" and "kg" append " 数量：100kg".
        if (bean.kgMeter != null && bean.kgMeter != "") {
            context = context + " 数量：" + bean.kgMeter + bean.unit
        }
        if (bean.volume != null && bean.volume != "") {
            val df = java.text.DecimalFormat("###")
            // The rounded value is only shown; the bean keeps its own. The "###" pattern keeps no
            // decimals and uses half-even rounding, so "12.5" becomes "12" and "13.5" becomes
            // "14". A non-numeric string throws NumberFormatException.
            context = context + " 匹数：" + df.format(bean.volume!!.toDouble())
        }
        if (holder.tv != null) holder.tv!!.text = context else throw NullPointerException()
        var unitPriceStr = "含税单价："
        // Only the exact value "0" adds the "不" prefix; null and any other value keep the
        // tax-included label. For example, "0" with price "12.5" and unit "米" gives "不含税单价：12.5
        // 元/米".
        if (bean.whetherIncludeTax == "0") {
            unitPriceStr = "不" + unitPriceStr
        }
        if (isNotNull(bean.unitPrice)) unitPriceStr += bean.unitPrice
        if (isNotNull(bean.unit)) unitPriceStr += " 元/" + bean.unit
        //单价
        if (holder.tvUnitPrice != null) holder.tvUnitPrice!!.text = unitPriceStr else throw NullPointerException()
        //底色
        if (holder.tvClothkind != null) {
            // Recycled holders may have hidden this view on an earlier bind. It is shown again
            // here so that only the branches below decide whether it is hidden for this bean.
            holder.tvClothkind!!.visibility = View.VISIBLE
        }
        // type is reused below for the level code after the material-type switch.
        var type = ""
        //面料类型 1.坯布 2.半成品 3.成品
        if (bean.materialType != null) {
            type = bean.materialType!!
            // Material type "1" shows the gray color and hides it when blank. "2" always shows
            // "净色". "3" maps clothKind "1" and "2" to labels and hides the view for other values.
            // Unknown codes hide it.
            when (type) {
                "1" -> {
                    if (holder.tvMaterialType != null) holder.tvMaterialType!!
                            .visibility = View.VISIBLE
                    if (holder.tvMaterialType != null) holder.tvMaterialType!!.text = "坯布"
                    if (holder.tvClothkind != null) holder.tvClothkind!!.text = bean.grayColor
                    if (!isNotNull(bean.grayColor)) {
                        if (holder.tvClothkind != null) holder.tvClothkind!!
                                .visibility = View.GONE
                    }
                }
                "2" -> {
                    if (holder.tvMaterialType != null) holder.tvMaterialType!!.text = "半成品"
                    if (holder.tvClothkind != null) holder.tvClothkind!!.text = "净色"
                }
                "3" -> {
                    if (holder.tvMaterialType != null) holder.tvMaterialType!!.text = "成品"
                    if (bean.clothKind == "1") {
                        if (holder.tvClothkind != null) holder.tvClothkind!!.text = "净色"
                    } else if (bean.clothKind == "2") {
                        if (holder.tvClothkind != null) holder.tvClothkind!!.text = "印花"
                    } else {
                        if (holder.tvClothkind != null) holder.tvClothkind!!
                                .visibility = View.GONE
                    }
                }
                else -> {
                    if (holder.tvClothkind != null) holder.tvClothkind!!.visibility = View.GONE
                }
            }
        } else {
            if (holder.tvClothkind != null) holder.tvClothkind!!.visibility = View.GONE
        }
        //等级
        if (bean.level != null) {
            type = bean.level!!
            // Codes "1" to "3" map to grade labels. Other codes, and a null level, leave the
            // view's text as it is.
            when (type) {
                "1" -> if (holder.tvLevel != null) holder.tvLevel!!.text = "一等品"
                "2" -> if (holder.tvLevel != null) holder.tvLevel!!.text = "二等品"
                "3" -> if (holder.tvLevel != null) holder.tvLevel!!.text = "次品"
                else -> {
                }
            }
        }
        //分类1.梭织 2.针织
        if (bean.kind == "1") {
            if (holder.tvKind != null) holder.tvKind!!.text = "梭织"
        } else {
            if (holder.tvKind != null) holder.tvKind!!.text = "针织"
        }
        //备注
        if (isNotNull(bean.productRemark)) {
            if (holder.tvProductRemark != null) {
                holder.tvProductRemark!!.visibility = View.VISIBLE
                holder.tvProductRemark!!.text = "备注：" + bean.productRemark
            } else throw NullPointerException()
        } else {
            if (holder.tvProductRemark != null) holder.tvProductRemark!!
                    .visibility = View.GONE else throw NullPointerException()
        }
        //点击
        if (mOnItemClickLitener != null) {
            if (holder.tvDelete != null) {
                holder.tvDelete!!.setOnClickListener {
                    // layoutPosition is the displayed position, not the list index. The bean shown
                    // there is mList[mList.size - 1 - pos].
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, pos)
                }
            }
        }
        //点击-修改产品
        if (mOnItemEditListener != null) {
            if (holder.tvEdit != null) {
                holder.tvEdit!!.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemEditListener!!.onItemEditClick(holder.tvEdit!!, pos)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Counts every bean; the reversal in onBindViewHolder needs no extra rows.
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        // Passing parent with attachToRoot false gives the row its layout params while leaving the
        // attaching to RecyclerView.
        val view = inflater.inflate(R.layout.item_rv_shipment_batch_product_list, parent, false)
        return MyViewHolder(view)
    }

    //点击-删除按钮
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    //点击-编辑按钮
    interface OnItemEditListener {
        fun onItemEditClick(view: View, position: Int)
    }

    // Replaces any earlier listener. Rows already bound keep the listener they captured until they
    // are bound again.
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    //点击-编辑
    fun setOnItemEditListener(mOnItemEditListener: OnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener
    }

    //底色（自定义）
    private var backroundList: List<String>? = null

    init {
        backroundList = ArrayList()
        (backroundList as ArrayList<String>).add("本白")
        (backroundList as ArrayList<String>).add("漂白")
        (backroundList as ArrayList<String>).add("染底")
        (backroundList as ArrayList<String>).add("麻灰")
        (backroundList as ArrayList<String>).add("坯底")
    }

    // Views are looked up once per holder and reused on every bind. Each cast fails at
    // construction if the row layout lacks that id, so the nullable fields are set once
    // construction succeeds.
    class MyViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var tvPosition: TextView
        var tv: TextView? = null
        var tvUnitPrice: TextView? = null
        var tvMaterialType: TextView? = null
        var tvLevel: TextView? = null
        var tvKind: TextView? = null
        var tvProductRemark: TextView? = null
        var tvClothkind: TextView? = null
        var tvDelete: TextView? = null
        var tvProductNameNo: TextView? = null
        var clickLayout: RelativeLayout? = null
        //编辑
        var tvEdit: TextView? = null

        init {
            tvPosition = view.findViewById(R.id.tvPosition) as TextView
            tv = view.findViewById(R.id.tv) as TextView
            tvUnitPrice = view.findViewById(R.id.tv_unit_price) as TextView
            //产品品类
            tvMaterialType = view.findViewById(R.id.tv_material_type) as TextView
            //等级
            tvLevel = view.findViewById(R.id.tv_level) as TextView
            //品类（梭织、针织）
            tvKind = view.findViewById(R.id.tv_kind) as TextView
            //底色
            tvClothkind = view.findViewById(R.id.tv_clothkind) as TextView
            tvProductRemark = view.findViewById(R.id.tv_product_remark) as TextView
            //删除
            tvDelete = view.findViewById(R.id.tv_delete) as TextView
            tvProductNameNo = view.findViewById(R.id.tv_product_name_no) as TextView
            clickLayout = view.findViewById(R.id.clickLayout) as RelativeLayout
            //编辑
            tvEdit = view.findViewById(R.id.tv_edit) as TextView
        }
    }

}
