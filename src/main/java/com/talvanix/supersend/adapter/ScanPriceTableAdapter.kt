/*
 * Renders a quote price table in a RecyclerView. Row 0 is a header that uses the data row layout
 * but binds no data, rows 1..n show list entries at position minus one, and an optional footer row
 * shows the remark. getItemCount and getItemViewType both read remark, so the footer exists only
 * while remark is non-empty. Binding builds each display string (colour, width, weight, prices,
 * quantity, shipment) from fallback fields of the bean. A listener set through
 * setOnItemClickLitener is attached to each row's outer layout during binding.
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
import com.talvanix.supersend.bean.QuotePriceListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DensityUtils

/**
 * priceUnitStr goes before each entry's unit in the price columns; for example, priceUnitStr "P"
 * with unit "kg" and unitPrice "12" shows "12P/kg".
 */
class ScanPriceTableAdapter(c: Context, list: List<QuotePriceListBean>?, private val priceUnitStr:String)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context = c
    /**
     * A null list makes getItemCount return 0 and makes onBindViewHolder return at once.
     */
    private val mList = list
    /**
     * typeNormal and typeHeader both inflate the same row layout; only typeBottom gets the footer
     * layout.
     */
    private val typeNormal = 1
    private val typeBottom = 2
    private val typeHeader = 3
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Renames the generated setter on the JVM so it does not clash with the explicit
     * setRemark(String?) method, which has the same JVM signature.
     */
    @set:JvmName("assignRemark")
    var remark: String? = null

    /**
     * Binding attaches a click handler only when a listener is already set, so rows bound before
     * this call stay unclickable until they are bound again.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Position 0 binds nothing, so the header views keep what the inflated layout holds; data rows
     * read mList at position minus one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mList == null)
            return

        if (holder is MyViewHolder) {
            //顶部tab
            if (position == 0) {
            } else {
                val holder = holder
                // Only data rows are forced to 50dp high; the header keeps its layout height.
                var params = holder?.clickLayout!!.getLayoutParams()
                params.height = DensityUtils.dp2px(context, 50f)
                holder?.clickLayout!!.layoutParams = params
                // Row 0 is the header, so position 1 maps to mList[0], and tvNo shows the
                // position, which numbers rows from 1.
                val info = mList[position - 1]
                //编号
                holder?.tvNo!!.setText(position.toString())
                //样品名称
                if (isNotNull(info?.customerSampleNo)) {
                    holder?.tvComeSampleNo!!.setText(info?.customerSampleNo!!)
                } else {
                    holder?.tvComeSampleNo!!.setText("")
                }
                //编号
                if (isNotNull(info?.companySampleNo)) {
                    holder?.tvSampleNo!!.setText(info?.companySampleNo)
                } else {
                    holder?.tvSampleNo!!.setText("")
                }
                //品名
                if (isNotNull(info?.productName)) {
                    holder?.tvSampleName!!.setText(info?.productName)
                } else {
                    holder?.tvSampleName!!.setText("")
                }
                //颜色
                var color: String = ""
                // Later checks overwrite earlier ones, so precedence rises from grayNo (or the
                // grayColor1 string), to colorNo, to printNo, to addSoft. For example, grayNo
                // "G1", printNo "P7" and backgroundColor "W" give "W/P7"; adding addSoft "0"
                // changes the result to "W 未加软".
                if (isNotNull(info?.grayNo)) {
                    color = info?.grayNo!!
                } else if (isNotNull(info?.grayColor)) {
                    color = context.resources.getString(R.string.grayColor1)
                }
                if (isNotNull(info?.colorNo)) {
                    color = info?.colorNo!!
                }
                if (isNotNull(info?.printNo)) {
                    color = info?.printNo!!
                    //添加底色字段，底色/花型号
                    if (isNotNull(info?.backgroundColor)) {
                        color = info?.backgroundColor + "/" + info?.printNo
                    }
                }
                //白胚
                if (isNotNull(info?.addSoft) && isNotNull(info?.backgroundColor)) {
                    color = info?.backgroundColor!!;
                    if (info?.addSoft == "1") {
                        color += " 加软";
                    } else {
                        color += " 未加软"
                    }
                }
                if (isNotNull(color)) {
                    holder?.tvColor!!.setText(color)
                } else {
                    holder?.tvColor!!.setText("")
                }
                //图片
                holder?.tvPicture!!.visibility = View.GONE
                // The text placeholder is always hidden and the image is always shown for data
                // rows.
                holder?.ivPicture!!.visibility = View.VISIBLE
                if (isNotNull(info?.image)) {
                    // The URL is built from KeyInterface.qiniuyun, the image path and
                    // KeyInterface.suolue; if loading fails, the default drawable is shown.
                    Glide.with(context)
                            .load(KeyInterface.qiniuyun + info?.image + KeyInterface.suolue)
                            .error(R.drawable.img_default_no_img3)
                            .into(holder?.ivPicture!!)
                } else {
                    // Loading the default drawable through Glide replaces any image a recycled
                    // holder still shows from an earlier row.
                    Glide.with(context)
                            .load(R.drawable.img_default_no_img3)
                            .into(holder?.ivPicture!!)
                }
                //成分
                if (isNotNull(info?.ingredient)) {
                    holder?.tvIngredient!!.setText(info?.ingredient)
                } else {
                    holder?.tvIngredient!!.setText("")
                }
                //门幅
                var widthString = ""
                // With widthShowType "1" and a width, the result is "<requirement> <width>cm".
                // Otherwise the inch values are joined with no separator, so min "58" and max "60"
                // give 58"60". Without widthShowType, inches win over the cm width. If
                // widthShowType is set but neither branch matches, the cell stays empty.
                if (isNotNull(info.widthShowType)) {
                    if (info.widthShowType == "1" && isNotNull(info.width)) {
                        if (!isNotNull(info.widthRequirement)) {
                            // Writes the default requirement back into the bean itself, so the
                            // list entry keeps "包边" after binding; for example, width "150" gives
                            // "包边 150cm".
                            info.widthRequirement = "包边"
                        }
                        widthString = info.widthRequirement + " " + info.width + "cm"
                    } else if (isNotNull(info.minWidthInch) || isNotNull(info.maxWidthInch)) {
                        if (isNotNull(info.minWidthInch)) {
                            widthString = info.minWidthInch + "\""
                        }
                        if (isNotNull(info.maxWidthInch)) {
                            widthString += info.maxWidthInch + "\""
                        }
                    }
                } else if (isNotNull(info.minWidthInch) || isNotNull(info.maxWidthInch)) {
                    if (isNotNull(info.minWidthInch)) {
                        widthString = info.minWidthInch + "\""
                    }
                    if (isNotNull(info.maxWidthInch)) {
                        widthString += info.maxWidthInch + "\""
                    }
                } else if (isNotNull(info.width)) {
                    if (!isNotNull(info.widthRequirement)) {
                        info.widthRequirement = "包边"
                    }
                    widthString = info.widthRequirement + " " + info.width + "cm"
                }
                holder?.tvWidth!!.setText(widthString)
                //克重
                var grams = ""
                // Type "1" with grams gives "200g/m²" for grams "200". Any other type, or type "1"
                // with grams empty, falls back to gram with "g/m". Without a type, grams is
                // preferred over gram.
                if (isNotNull(info?.gramsShowType)) {
                    if (info?.gramsShowType == "1" && isNotNull(info.grams)) {
                        grams = info?.grams + "g/m\u00B2"
                    } else if (isNotNull(info.gram)) {
                        grams = info?.gram + "g/m"
                    }
                } else {
                    if (isNotNull(info.grams)) {
                        grams = info?.grams + "g/m\u00B2"
                    } else if (isNotNull(info.gram)) {
                        grams = info?.gram + "g/m"
                    }
                }
                holder?.tvGrams!!.setText(grams)
                //规格
                if (isNotNull(info?.specification)) {
                    holder?.tvSpecifications!!.setText(info?.specification)
                } else {
                    holder?.tvSpecifications!!.setText("")
                }
                //公司下尺布单价 unitPrice
                var providProductUnitPriceUnit: String = ""
                // With no unit the price shows bare. With no price the cell is blank even when a
                // unit is set.
                if (isNotNull(info?.unit)) {
                    providProductUnitPriceUnit = "$priceUnitStr/${info?.unit}"
                }
                if (isNotNull(info?.unitPrice)) {
                    holder?.tvProductUnitPrice!!.setText("${info?.unitPrice}${providProductUnitPriceUnit}")
                } else {
                    holder?.tvProductUnitPrice!!.setText("")
                }
                //公司买样报价 sampleUnitPrice
                var providSampleUnitPriceUnit: String = ""
                if (isNotNull(info?.sampleUnit)) {
                    providSampleUnitPriceUnit = "$priceUnitStr/${info?.sampleUnit}"
                }
                if (isNotNull(info?.sampleUnitPrice)) {
                    holder?.tvSampleUnitPrice!!.setText("${info?.sampleUnitPrice}${providSampleUnitPriceUnit}")
                } else {
                    holder?.tvSampleUnitPrice!!.setText("")
                }
                //预计发货量
                var orderQuantityUnit = ""
                // The unit is appended directly, so quantity "100" and unit "m" show "100m".
                if (isNotNull(info?.orderQuantityUnit)) {
                    orderQuantityUnit = "${info?.orderQuantityUnit}"
                }
                if (isNotNull(info?.orderQuantity)) {
                    holder?.tvNum!!.setText("${info?.orderQuantity}${orderQuantityUnit}")
                } else {
                    holder?.tvNum!!.setText("")
                }
                //现货期货，提交时间
                val type = if (info?.shipmentType == "1") {
                    "现货"
                } else {
                    "期货"
                }
                // shipmentType "1" gives 现货; any other value, null included, gives 期货. The date is
                // appended with no separator and may be empty.
                var day: String = ""
                if (isNotNull(info?.submitDate)) {
                    day = info?.submitDate!!
                }
                holder?.tvSubmitTime!!.setText("$type$day")
                //用户备注
                if (isNotNull(info?.customerRemark)) {
                    holder?.tvCustomerRemark!!.setText(info?.customerRemark!!)
                } else {
                    holder?.tvCustomerRemark!!.setText("")
                }
            }
            // The header holder goes through this path too, so clicking the header reports
            // position 0.
            if (mOnItemClickLitener != null) {
                val layout = holder.clickLayout
                if (layout != null) {
                    layout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The position is read when the click happens rather than captured at
                            // bind time, so it stays correct after the rows move.
                            val pos = holder.getLayoutPosition()
                            if (mOnItemClickLitener == null)
                                throw NullPointerException()
                            if (holder.clickLayout == null)
                                throw NullPointerException()
                            mOnItemClickLitener!!.onItemClick(holder.clickLayout, pos)
                        }
                    })
                }
            }
        } else {
            if (holder is FootHolder) {
                // The footer row exists only while remark is non-empty, so this check matches
                // getItemCount; the label prefix is added here.
                if (isNotNull(remark)) {
                    holder?.tvRemark!!.setText("备注：" + remark)
                }
            }
        }
    }

    /**
     * The count is one header plus the entries, plus one footer when there is a remark. For
     * example, 3 entries with a remark give 5 rows, an empty list gives 1 (the header only), and a
     * null list gives 0.
     */
    override fun getItemCount(): Int {
        if (mList != null) {
            return if (isNotNull(remark)) mList!!.size + 2 else mList.size + 1
        }
        return 0
    }

    /**
     * With 3 entries and a remark, position 0 is the header, positions 1 to 3 are normal rows and
     * position 4 is typeBottom.
     */
    override fun getItemViewType(position: Int): Int {
        if (mList == null)
            return typeNormal
        if (position == 0)
            return typeHeader
        if (isNotNull(remark)) {
            // The footer is the row after the last entry, index mList.size + 1. Without a remark
            // every row after the header is typeNormal.
            if (position == mList!!.size + 1) {
                return typeBottom
            } else {
                return typeNormal
            }
        }
        return typeNormal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than typeNormal or typeHeader inflates the footer layout.
        if (viewType == typeNormal || viewType == typeHeader) {
            // Header and data rows share this layout; they differ only in what onBindViewHolder
            // writes into it.
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_price_table, parent, false)
            return MyViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_rv_scan_price_table_foot_view, parent, false)
            return FootHolder(view)
        }
    }

    /**
     * Looks up every view of the row layout once, when the holder is created, so binding never
     * searches the view tree again.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //最外层布局
        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        //编号
        var tvNo: TextView = view.findViewById(R.id.tvNo)
        //编号
        var tvSampleNo: TextView = view.findViewById(R.id.tvSampleNo)
        //样品名称
        var tvComeSampleNo: TextView = view.findViewById(R.id.tvComeSampleNo)
        //品名
        var tvSampleName: TextView = view.findViewById(R.id.tvSampleName)
        //颜色
        var tvColor: TextView = view.findViewById(R.id.tvColor)
        //成分
        var tvIngredient: TextView = view.findViewById(R.id.tvIngredient)
        //门幅
        var tvWidth: TextView = view.findViewById(R.id.tvWidth)
        //克重
        var tvGrams: TextView = view.findViewById(R.id.tvGrams)
        //规格
        var tvSpecifications: TextView = view.findViewById(R.id.tvSpecifications)
        //公司买样报价
        var tvSampleUnitPrice: TextView = view.findViewById(R.id.tvSampleUnitPrice)
        //公司下尺布单价
        var tvProductUnitPrice: TextView = view.findViewById(R.id.tvProductUnitPrice)
        //数量
        var tvNum: TextView = view.findViewById(R.id.tvNum)
        //日期
        var tvSubmitTime: TextView = view.findViewById(R.id.tvSubmitTime)
        //图片图标
        var ivPicture: ImageView = view.findViewById(R.id.ivPicture)
        //图片文字
        var tvPicture: TextView = view.findViewById(R.id.tvPicture)
        //用户备注
        var tvCustomerRemark: TextView = view.findViewById(R.id.tvCustomerRemark)
    }

    /**
     * Footer row holder; binding writes the remark text into tvRemark.
     */
    class FootHolder(view: View) : RecyclerView.ViewHolder(view) {
        //用户备注
        var remarkLayout: LinearLayout = view.findViewById(R.id.remarkLayout)
        var tvRemark: TextView = view.findViewById(R.id.tvRemark)
    }

    /**
     * Receives the row's outer layout and its layout position, where 0 is the header and entry i
     * is at i + 1.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * remark decides whether the footer row exists and changes getItemCount, so the RecyclerView
     * must be told about the data change before the footer appears or disappears.
     */
    fun setRemark(remark: String?) {
        this.remark = remark
    }
}
