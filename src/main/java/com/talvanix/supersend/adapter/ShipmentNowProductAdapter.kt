/*
 * Binds product beans to RecyclerView rows: a name line, a thumbnail loaded through Glide, and a
 * multi-line detail text whose labels and math depend on hostType ("1" or "2"). When isReverse is
 * set, each screen position is mapped to the mirrored list index before reading the bean. Edit and
 * delete buttons are shown only when editable, and their callbacks receive the row's layout
 * position. setPriceUnit and both listener setters change state that onBindViewHolder reads, so
 * they only affect rows bound afterwards.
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
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

class ShipmentNowProductAdapter @JvmOverloads constructor(
    c: Context,
    list: List<ProductItemListBean>,
    private var editable: Boolean = true,
    private var hostType: String = "1",
    private var isReverse: Boolean = false//是否逆序显示
) : RecyclerView.Adapter<ShipmentNowProductAdapter.MyViewHolder>() {

    private val context: Context = c
    /**
     * The list reference is kept as given and read on every bind, so a caller changing its
     * contents must also call the adapter's notify methods.
     */
    private val mList: List<ProductItemListBean> = list//定义集合
    private var priceUnit = "人民币"
    /**
     * Suffix appended to unit prices and amounts; setPriceUnit replaces it with whatever
     * getPriceUnitStr returns for the new unit.
     */
    private var priceUnitStr = "元"

    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * Set this before rows are bound, because onBindViewHolder attaches the edit click handler
     * only when a listener is already present.
     */
    fun setOnItemClickLitener(onItemClickLitener: ShipmentNowProductAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener
    }

    private var mOnItemDeleteListener: OnItemDeleteListener? = null

    fun setOnItemDeleteListener(onItemDeleteListener: ShipmentNowProductAdapter.OnItemDeleteListener) {
        this.mOnItemDeleteListener = onItemDeleteListener
    }

    /**
     * Nothing is refreshed here, so rows already on screen keep the old suffix until they are
     * rebound.
     */
    fun setPriceUnit(priceUnit: String) {
        this.priceUnit = priceUnit
        priceUnitStr = getPriceUnitStr(priceUnit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_rv_product_list_sale_purchase_contract,
            parent, false
        )
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The parameter is shadowed by a var so it can be rewritten to the data index in reverse mode.
     */
    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        var i = i
        //3、利用item的位置，独顾当前页面中item的商品
        if (isReverse) {
            // Mirrors the index, e.g. with 5 items position 0 reads mList[4] and position 4 reads
            // mList[0].
            i = mList.size - 1 - i
        }
        val bean = mList[i]

        //产品编号
        var productName = ""
        if (isNotNull(bean.productNo)) {
            productName = bean.productNo
        }
        if (isNotNull(bean.productName)) {
            // Joins number and name with a slash only when both exist, e.g. "A1" and "Cotton" give
            // "A1/Cotton", while only a name gives "Cotton".
            if ("" != productName) {
                productName += "/"
            }
            productName += bean.productName
        }
        holder.tvName.text = productName
        //图片
        if (!isNotNull(bean.image)) {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.iv)
        } else {
            // The remote image path is built by concatenating the two KeyInterface constants
            // around the bean's image value.
            Glide.with(context).load(KeyInterface.qiniuyun + bean.image + KeyInterface.suolue).into(holder.iv)
        }

        var addressStr = ""
        // In this branch the colour checks overwrite addressStr instead of appending, so the last
        // matching check wins: a printNo replaces a colorNo text, grayNo or grayColor replaces
        // both, and addSoft together with backgroundColor replaces everything before it.
        if ("1" == hostType) {
            if (isNotNull(bean.colorNo)) {
                addressStr = "色号：" + bean.colorNo
            }
            if (isNotNull(bean.printNo)) {
                addressStr = "花号：" + bean.printNo
                if (isNotNull(bean.backgroundColor)) {
                    addressStr = "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                }
            }
            if (isNotNull(bean.grayNo)) {
                addressStr = "麻灰/色号：" + bean.grayNo
            } else if (isNotNull(bean.grayColor)) {
                addressStr = context.resources.getString(R.string.grayColor1)
            }
            if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
                addressStr = "颜色：" + bean.backgroundColor
                if (bean.addSoft == "1") {
                    addressStr += " 加软"
                } else {
                    addressStr += " 未加软"
                }
            }
            addressStr += "\n"
            //成分
            if (isNotNull(bean.ingredient)) {
                addressStr += "成分：" + bean.ingredient + " "
                addressStr += "\n"
            }
            //数量
            var unit = ""
            if (isNotNull(bean.unit)) {
                unit = bean.unit
            }
            if (isNotNull(bean.volume)) {
                addressStr += "匹数：" + bean.volume + "匹 "
            }
            // A missing kgMeter is shown as quantity 0 rather than leaving the field out.
            addressStr += if (isNotNull(bean.kgMeter)) {
                "数量：" + bean.kgMeter + unit + " "
            } else {
                "数量：" + 0 + unit + " "
            }
            addressStr += "\n"
            //单价
            var priceUnit = ""
            if (isNotNull(bean.unit)) {
                priceUnit = priceUnitStr + "/" + bean.unit
            }
           // Only the exact string "1" counts as tax-included; any other value, including a
           // missing one, is labelled 不含税.
           val  whetherIncludeTaxStr = if ("1" == bean.whetherIncludeTax) {
                "含税"
            }else{
               "不含税"
            }
            //单价
            addressStr += if (isNotNull(bean.unitPrice)) {
                whetherIncludeTaxStr + "单价：" + bean.unitPrice + priceUnit + " "
            } else {
                whetherIncludeTaxStr + "单价：" + 0 + priceUnit + " "
            }
            //金额
            addressStr += if (isNotNull(bean.kgMeter) && isNotNull(bean.unitPrice)) {
                val jine = bean.kgMeter.toDouble() * bean.unitPrice.toDouble()
                "金额：" + StringUtil.addComma(jine.toString()) + priceUnitStr
            } else {
                "金额：" + 0 + priceUnitStr
            }
            addressStr += "\n"
            var widthAndWidthRequirement = ""
            // widthShowType "1" with a width gives the cm form; any other widthShowType falls back
            // to the inch range. When widthShowType is absent, the inch range is tried first and
            // the cm width only if neither inch value exists.
            if (isNotNull(bean.widthShowType)) {
                if (bean.widthShowType == "1" && isNotNull(bean.width)) {
                    if (!isNotNull(bean.widthRequirement)) {
                        // The default edge requirement is written back into the bean itself, so
                        // the list item keeps "包边" for later binds and for any code reading the
                        // list.
                        bean.widthRequirement = "包边"
                    }
                    widthAndWidthRequirement = "门幅：" + bean.width + "cm(" + bean.widthRequirement + ") "
                } else {
                    if (isNotNull(bean.minWidthInch) || isNotNull(bean.maxWidthInch)) {
                        widthAndWidthRequirement += ""
                        widthAndWidthRequirement += "门幅："
                        if (isNotNull(bean.minWidthInch)) {
                            // Min and max are appended with no separator between them, e.g. 58 and
                            // 60 give 门幅：58"60".
                            widthAndWidthRequirement += bean.minWidthInch + "\""
                        }
                        if (isNotNull(bean.maxWidthInch)) {
                            widthAndWidthRequirement += bean.maxWidthInch + "\""
                        }
                    }
                }
            } else {
                if (isNotNull(bean.minWidthInch) || isNotNull(bean.maxWidthInch)) {
                    widthAndWidthRequirement += ""
                    widthAndWidthRequirement += "门幅："
                    if (isNotNull(bean.minWidthInch)) {
                        widthAndWidthRequirement += bean.minWidthInch + "\""
                    }
                    if (isNotNull(bean.maxWidthInch)) {
                        widthAndWidthRequirement += bean.maxWidthInch + "\""
                    }
                } else if (isNotNull(bean.width)) {
                    if (!isNotNull(bean.widthRequirement)) {
                        bean.widthRequirement = "包边"
                    }
                    widthAndWidthRequirement = "门幅：" + bean.width + "cm(" + bean.widthRequirement + ") "
                }
            }
            if (isNotNull(widthAndWidthRequirement)) {
                addressStr += widthAndWidthRequirement
            }
            //计算克重
            var gramStr = ""
            // Same pattern as width: gramsShowType "1" picks grams in g/m² and other values pick
            // gram in g/m. Without a type, grams is preferred and gram is the fallback.
            if (isNotNull(bean.gramsShowType)) {
                if (bean.gramsShowType == "1" && isNotNull(bean.grams)) {
                    gramStr += "克重：" + bean.grams + "g/m²"
                } else {
                    if (isNotNull(bean.gram)) {
                        gramStr += "克重：" + bean.gram + "g/m"
                    }
                }
            } else {
                if (isNotNull(bean.grams)) {
                    gramStr += "克重：" + bean.grams + "g/m²"
                } else if (isNotNull(bean.gram)) {
                    gramStr += "克重：" + bean.gram + "g/m"
                }
            }
            if ("" != gramStr) {
                addressStr += " " + gramStr
            }
            //边类型
            if (isNotNull(bean.edgeType)) {
                addressStr += "边类型：" + bean.edgeType
            }
            // The material number row belongs only to hostType "2", so it is hidden here to clear
            // state left by a recycled holder.
            holder.tvMaterialNo.visibility = View.GONE
        }
        // Unlike the "1" branch, these colour parts are appended one after another. A hostType
        // other than "1" or "2" leaves addressStr empty.
        if ("2" == hostType) {
            holder.tvMaterialNo.visibility = View.VISIBLE
            //原料编号
            if (isNotNull(bean.materialNo)) {
                holder.tvMaterialNo.text = "原料编号：" + bean.materialNo
                holder.tvMaterialNo.visibility = View.VISIBLE
            } else {
                holder.tvMaterialNo.visibility = View.GONE
            }
            // addressStr is still empty when this branch runs, so assigning here starts the text
            // rather than discarding earlier parts.
            if (isNotNull(bean.materialProperty)) {
                //原料属性
                addressStr = "原料属性：" + bean.materialProperty + "  "
            }
            if (isNotNull(bean.colorNo)) {
                //色号
                addressStr += "色号：" + bean.colorNo
            }
            if (isNotNull(bean.printNo)) {
                //花号
                if (isNotNull(bean.backgroundColor)) {
                    addressStr += "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                } else {
                    addressStr += "花号：" + bean.printNo
                }
            }
            if (isNotNull(bean.grayNo)) {
                //麻灰/色号
                addressStr += "麻灰/色号：" + bean.grayNo
            } else if (isNotNull(bean.grayColor)) {
                //麻灰/色号
                addressStr += context.resources.getString(R.string.grayColor1)
            }
            if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
                //颜色
                addressStr += "颜色：" + bean.backgroundColor
                if (bean.addSoft == "1") {
                    addressStr += " 加软"
                } else {
                    addressStr += " 未加软"
                }
            }
            addressStr += "\n"
            //成分
            if (isNotNull(bean.ingredient)) {
                addressStr += "成分：" + bean.ingredient + " "
            }
            //数量
            val unit = if (isNotNull(bean.unit)) bean.unit else ""
            var shu = 0.00
            if (isNotNull(bean.kgMeter)) {
                // Quantity is scaled by shrinkage only when shrinkage passes StringUtil.isNumber,
                // e.g. kgMeter 100 and shrinkage 1.05 give 105.0, formatted by doubleToString2.
                shu = if (isNotNull(bean.shrinkage) && StringUtil.isNumber(bean.shrinkage)) {
                    bean.kgMeter.toDouble() * bean.shrinkage.toDouble()
                } else {
                    bean.kgMeter.toDouble()
                }
                // A missing unit is shown as empty, as in the hostType "1" branch.
                addressStr += "数量：" + StringUtil.doubleToString2(shu) + unit + "  "
            } else {
                addressStr += "数量：" + 0 + unit + " "
            }
            addressStr += "\n"
            //单价
            var priceUnit = ""
            if (isNotNull(bean.unit)) {
                priceUnit = priceUnitStr + "/" + bean.unit
            }
            val  whetherIncludeTaxStr = if ("1" == bean.whetherIncludeTax) {
                "含税"
            }else{
                "不含税"
            }
            //单价
            addressStr += if (isNotNull(bean.unitPrice)) {
                whetherIncludeTaxStr + "单价：" + bean.unitPrice + priceUnit +"  "
            } else {
                whetherIncludeTaxStr + "单价：" + 0 + priceUnit + " "
            }
            addressStr += "\n"
            //金额

            addressStr += if (isNotNull(bean.kgMeter) && isNotNull(bean.unitPrice)) {
                // The amount uses the raw kgMeter, not the shrinkage-adjusted quantity shown
                // above, so with shrinkage 1.05 the amount still reflects 100 units.
                val jine = bean.kgMeter.toDouble() * bean.unitPrice.toDouble()
                "金额：" + StringUtil.addComma(jine.toString()) + priceUnitStr
            } else {
                "金额：" + 0 + priceUnitStr
            }
        }

        holder.tvContent.text = addressStr
        // The visibility is set both ways on every bind because recycled holders keep whatever the
        // previous row left.
        if (editable) {
            holder.tvEdit.visibility = View.VISIBLE
            holder.tvDelete.visibility = View.VISIBLE
        } else {
            holder.tvEdit.visibility = View.GONE
            holder.tvDelete.visibility = View.GONE
        }
        // The edit and delete handlers are attached only when a listener is present at bind time,
        // and one set later takes effect after the row is rebound.
        if (mOnItemClickLitener != null) {
            holder.tvEdit.setOnClickListener {
                // The position is read at click time so it reflects moves since binding. In
                // reverse mode it is the screen position, so the caller must map it back with size
                // - 1 - pos to find the list item.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.tvEdit, pos)
            }
        }
        if (mOnItemDeleteListener != null) {
            holder.tvDelete.setOnClickListener {
                val pos = holder.layoutPosition
                // Reports a delete through a separate interface so edit and delete can be handled
                // by different objects.
                mOnItemDeleteListener!!.onItemClick(holder.tvDelete, pos)
            }
        }
    }

    //item的点击监听回调
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemDeleteListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Looks up each child view once per inflated row so that binding does not repeat findViewById
     * calls.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout
        var tvName: TextView
        var tvContent: TextView
        var iv: ImageView
        var tvEdit: TextView
        var tvDelete: TextView
        var tvMaterialNo: TextView

        init {
            //4.实例化, item中控件
            clickLayout = view.findViewById(R.id.item_click_layout)
            tvName = view.findViewById(R.id.tvName)
            tvContent = view.findViewById(R.id.tvContent)
            iv = view.findViewById(R.id.iv)
            tvEdit = view.findViewById(R.id.tvEdit)
            tvDelete = view.findViewById(R.id.tvDelete)
            tvMaterialNo = view.findViewById(R.id.tvMaterialNo)
        }
    }
}
