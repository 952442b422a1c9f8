/*
 * Shows product stock lines in a RecyclerView, newest first, by reading the list from its end.
 * onBindViewHolder builds the name, colour and quantity, price, remark, material, grade and weave
 * texts for one ProductItemListBean. It shows or hides each view to match that bean, because
 * holders are reused across rows. Delete and edit taps go out through two optional listener
 * interfaces, which must be set before rows are bound to take effect. The price unit text comes
 * from the constructor or the setter and is read at bind time.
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
import com.talvanix.supersend.utils.StringUtil
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 备货数量适配器
 */
class ShipmentAddNumberAdapter : RecyclerView.Adapter<ShipmentAddNumberAdapter.MyViewHolder> {
    /**
     * The constructor stores the caller's list reference and does not copy it, so changes the
     * caller makes appear only after the adapter is notified.
     */
    private val mList: List<ProductItemListBean>?
    private val context: Context
    /**
     * Currency text placed between the unit price and "/unit" in the price line. It is empty by
     * default, so the line then reads like "含税单价：12/米".
     */
    private var priceUnitStr = ""
    private var backroundList = mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")//背景色

    //构造函数
    constructor(c: Context, list: List<ProductItemListBean>) {
        context = c
        mList = list
    }

    //构造函数
    constructor(c: Context, list: List<ProductItemListBean>, priceUnitStr: String) : this(c, list) {
        this.priceUnitStr = priceUnitStr
    }

    /**
     * Only stores the value. Rows already on screen keep the old text until they are bound again.
     */
    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr = priceUnitStr
    }

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * The position passed is the holder's layout position, not an index into mList. Because rows
     * are reversed, the list index is size - position - 1.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Only rows bound after this call get a click handler on tvDelete.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    private var mOnItemEditListener: OnItemEditListener? = null

    interface OnItemEditListener {
        fun onItemEditClick(view: View, position: Int)
    }

    /**
     * Same rule as the delete listener: rows bound before this call get no edit handler.
     */
    fun setOnItemEditListener(mOnItemEditListener: OnItemEditListener) {
        this.mOnItemEditListener = mOnItemEditListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.item_rv_shipment_add_number,
            parent,
            false
        )
        return MyViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) {
            return
        }
        // Reverses the order. With 3 items, position 0 reads mList[2] and is labelled "3", and
        // position 2 reads mList[0] and is labelled "1".
        val p = mList.size - position - 1
        holder.tvPosition.text = "${p + 1}"
        val bean = mList[p]

        //产品编号
        var s = ""
        // When only productName is set, s stays empty and the text becomes "/name". When both are
        // set, it becomes "A1/name".
        if (mList[p].productNo.isNotNull()) {
            s = mList[p].productNo
        }
        //品名
        if (mList[p].productName.isNotNull()) {
            s = "$s/${mList[p].productName}"
        }

        if (null != holder.tvProductNameNo) {
            holder.tvProductNameNo?.text = "编号/品名：${s}"
        }
        //缸号 色号 印号
        var colorStr = ColorPrintNoUtils.getInstance()
            .getColorStr(bean.grayNo, bean.grayColor, bean.colorNo, bean.printNo, bean.backgroundColor,bean.addSoft, bean.materialType)

        //米数
        if (mList[p].kgMeter.isNotNull()) {
            // The unit follows the number with no space, so kgMeter "100" and unit "米" give "
            // 数量：100米".
            colorStr += " 数量：" + mList[p].kgMeter + mList[p].unit
        }
        //匹数
        if (StringUtil.isNumber(mList[p].volume)) {
            val df = DecimalFormat("###")
            df.roundingMode = RoundingMode.HALF_UP
            val volume = mList[p].volume.toDouble()
            // The rounded text is only shown; the bean keeps its value. Halves round up with no
            // decimals, so "2.5" becomes "3" and "3.5" becomes "4".
            val volumeStr = df.format(volume) //四舍五入
            colorStr += " 匹数：" + volumeStr
        }
        //缸数
        if (mList[p].vatNumber.isNotNull()) {
            colorStr += " 缸数：" + mList[p].vatNumber
        }

        //前面部分色号缸号印号
        holder.tv!!.text = colorStr

        // A list with 2 entries shows "已指定2缸". A null or empty list hides the view so a reused
        // holder does not keep an old count.
        if (mList[p].stockList != null && mList[p].stockList.size > 0) {
            holder.tvVatList.text = "已指定${mList[p].stockList.size}缸"
            holder.tvVatList.visibility = View.VISIBLE
        } else {
            holder.tvVatList.visibility = View.GONE
        }

        //单价
        if (mList[p].unitPrice.isNotNull()) {
            holder.tvUnitPrice!!.visibility = View.VISIBLE
            var unitPriceStr = "含税单价："
            if (mList[p].whetherIncludeTax == "0") {
                unitPriceStr = "不" + unitPriceStr
            }
            if (mList[p].unitPrice.isNotNull()) {
                unitPriceStr = "$unitPriceStr${mList[p].unitPrice}"
            }
            if (mList[p].unit.isNotNull()) {
                unitPriceStr = "${unitPriceStr}${priceUnitStr}/${mList[p].unit}"
            }
            holder.tvUnitPrice!!.text = unitPriceStr
        } else {
            holder.tvUnitPrice!!.visibility = View.GONE
        }

        //备注
        if (mList[p].productRemark.isNotNull()) {
            holder.tvProductRemark!!.visibility = View.VISIBLE
            holder.tvProductRemark!!.text = "备注：${mList[p].productRemark}"
        } else {
            holder.tvProductRemark!!.visibility = View.GONE
        }

        //物料类型、布种
        holder.tvClothkind?.visibility = View.VISIBLE
        // For "1", the cloth view shows grayColor and is hidden when that is empty. For "3",
        // clothKind "1" or "2" picks the label. Any other materialType hides both views.
        when (mList[p].materialType) {
            "1" -> {
                holder.tvMaterialType?.visibility = View.VISIBLE
                holder.tvMaterialType?.text = "坯布"
                holder.tvClothkind?.text = mList[p].grayColor
                if (!mList[p].grayColor.isNotNull()) {
                    holder.tvClothkind?.visibility = View.GONE
                }

            }
            "2" -> {
                holder.tvMaterialType?.visibility = View.VISIBLE
                holder.tvMaterialType?.text = "半成品"
                holder.tvClothkind?.text = "净色"
            }
            "3" -> {
                holder.tvMaterialType?.visibility = View.VISIBLE
                holder.tvMaterialType?.text = "成品"
                if ("1" == mList[p].clothKind) {//净色
                    holder.tvClothkind?.text = "净色"
                    holder.tvClothkind?.visibility = View.VISIBLE
                } else if ("2" == mList[p].clothKind) {//印花
                    holder.tvClothkind?.text = "印花"
                    holder.tvClothkind?.visibility = View.VISIBLE
                } else {//未选择
                    holder.tvClothkind?.visibility = View.GONE
                }
            }
            else -> {
                holder.tvMaterialType?.visibility = View.GONE
                holder.tvClothkind?.visibility = View.GONE
            }
        }

        //品质
        when (mList[p].level) {
            "1" -> {
                holder.tvLevel?.text = "一等品"
                holder.tvLevel?.visibility = View.VISIBLE
            }
            "2" -> {
                holder.tvLevel?.text = "二等品"
                holder.tvLevel?.visibility = View.VISIBLE
            }
            "3" -> {
                holder.tvLevel?.text = "次品"
                holder.tvLevel?.visibility = View.VISIBLE
            }
            else -> {
                holder.tvLevel?.visibility = View.GONE
            }
        }

        //梭织、针织方式
        if ("1" == mList[p].kind) {
            holder.tvKind?.text = "梭织"
            holder.tvKind?.visibility = View.VISIBLE
        } else if ("2" == mList[p].kind) {
            holder.tvKind?.text = "针织"
            holder.tvKind?.visibility = View.VISIBLE
        } else {
            holder.tvKind?.visibility = View.GONE
        }

        //如果设置了删除点击事件
        if (null != mOnItemClickLitener) {
            holder.tvDelete?.setOnClickListener {
                // The position is read when the click happens, not captured as p, so it reflects
                // the row's current place. The caller converts it to a list index.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvDelete!!, pos)
            }
        }
        //如果设置了修改点击事件
        if (null != mOnItemEditListener) {
            holder.tvEdit?.setOnClickListener {
                val pos = holder.layoutPosition
                mOnItemEditListener!!.onItemEditClick(holder.tvEdit!!, pos)
            }
        }
    }

    /**
     * Returns 0 when mList is null, matching the early return in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Looks up views once per inflated row. tvPosition and tvVatList are non-null, so the layout
     * must have them. tv, tvUnitPrice and tvProductRemark are nullable but dereferenced with !! in
     * onBindViewHolder, so those ids are needed too. The rest are used through safe calls.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPosition: TextView
        val tvVatList: TextView
        var tv: TextView? = null
        var tvUnitPrice: TextView? = null
        var tvMaterialType: TextView? = null
        var tvLevel: TextView? = null
        var tvProductRemark: TextView? = null
        var tvKind: TextView? = null
        var tvClothkind: TextView? = null
        var tvDelete: TextView? = null
        var tvProductNameNo: TextView? = null
        var clickLayout: RelativeLayout? = null
        var tvEdit: TextView? = null

        init {
            tvPosition = view.findViewById(R.id.tvPosition)
            tv = view.findViewById(R.id.tv)
            tvUnitPrice = view.findViewById(R.id.tvUnitPrice)
            tvMaterialType = view.findViewById(R.id.tvMaterialType)
            tvLevel = view.findViewById(R.id.tvLevel)
            tvProductRemark = view.findViewById(R.id.tvProductRemark)
            tvKind = view.findViewById(R.id.tvKind)
            tvClothkind = view.findViewById(R.id.tvClothkind)
            tvDelete = view.findViewById(R.id.tvDelete)
            tvProductNameNo = view.findViewById(R.id.tvProductNameNo)
            clickLayout = view.findViewById(R.id.clickLayout)
            tvEdit = view.findViewById(R.id.tv_edit)
            tvVatList = view.findViewById(R.id.tvVatList)
        }
    }
}
