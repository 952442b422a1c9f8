/*
 * Binds quote entries to item_rv_offer rows for OfferActivity, taking them from one of two lists:
 * quotePriceType "1" picks comeList and any other value picks sendList. Rows read the chosen list
 * from the end backwards, so its last entry shows at the top, and each row's text is built from
 * coded fields of a QuotePriceListBean. Product attributes are gathered in the shared itemList and
 * passed as a copy to a two-column OfferItemAdapter, and photo fields feed four-column
 * PhotoShow4Adapter grids. Edit taps go to the registered OnItemClickLitener, while delete taps
 * remove the entry here and then call the activity's updateSampleNumberAndList.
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
import com.talvanix.supersend.activity.view.processFactoryManager.detail.offer.OfferActivity
import com.talvanix.supersend.bean.QuotePriceListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager

/**
 * 报价列表
 */
class OfferAdapter(private val context: OfferActivity, private val comeList: MutableList<QuotePriceListBean>, private val sendList: MutableList<QuotePriceListBean>, private var quotePriceType: String) : RecyclerView.Adapter<OfferAdapter.MyViewHolder>() {
    /**
     * Scratch buffer shared by all rows. Rows never hold this list itself, so clearing it for the
     * next bind leaves rows already bound unchanged.
     */
    private val itemList = mutableListOf<String>()

    /**
     * Stays null until setOnItemClickLitener is called. While it is null, binds attach no edit
     * handler.
     */
    private var mOnItemClickLitener: OnItemClickLitener? = null

    /**
     * The position it receives is the row's layout position, not an index into the list. Because
     * rows are reversed, the list index is size - position - 1.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Appended after every unit price and sample price, for example "12元/米". The setter does not
     * notify, so rows already on screen keep the old unit until they are bound again.
     */
    private var priceUnitStr: String = "元"
    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr = priceUnitStr
    }

    /**
     * Only rows bound after this call get an edit handler, because onBindViewHolder checks for a
     * listener at bind time.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Looks up each row's views once per inflated layout. The holder is then reused across binds.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var itemRecyclerView = view.findViewById<RecyclerView>(R.id.itemRecyclerView)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
        var tvCustomerSampleNo = view.findViewById<TextView>(R.id.tvCustomerSampleNo)
        var tvEdit = view.findViewById<TextView>(R.id.tvEdit)
        var rvSamplePhoto = view.findViewById<RecyclerView>(R.id.rvSamplePhoto)
        var tvSamplePhoto = view.findViewById<TextView>(R.id.tvSamplePhoto)
        var tvSampleNo = view.findViewById<TextView>(R.id.tvSampleNo)
        var tvCustomerSamplePhoto = view.findViewById<TextView>(R.id.tvCustomerSamplePhoto)
        var rvCustomerSamplePhoto = view.findViewById<RecyclerView>(R.id.rvCustomerSamplePhoto)
        var tvCustomerRemark = view.findViewById<TextView>(R.id.tvCustomerRemark)
        var tvCustomerRemarkContent = view.findViewById<TextView>(R.id.tvCustomerRemarkContent)
        var tvProduct = view.findViewById<TextView>(R.id.tvProduct)
        var tvProductSample = view.findViewById<TextView>(R.id.tvProductSample)
        var tvProductSampleTitle = view.findViewById<TextView>(R.id.tvProductSampleTitle)
        var tvProductTitle = view.findViewById<TextView>(R.id.tvProductTitle)
    }


    /**
     * Every optional field sets both VISIBLE and GONE, and text where needed. Holders are
     * recycled, so a branch that left a view alone would show the previous entry's data.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (comeList == null) {
            return
        }
        // The same quotePriceType test as in getItemCount, so the row count and the indexed list
        // always match.
        var temList = if (quotePriceType == "1") comeList else sendList
        // This reverses the order. With 5 entries, position 0 reads index 4 and position 4 reads
        // index 0.
        val newPosition = temList.size - position - 1
        val bean = temList[newPosition]
        var customerSampleNo = bean.customerSampleNo
        if (customerSampleNo.isNotNull()) {
            holder.tvCustomerSampleNo.setText("客户来样编号：" + customerSampleNo)
            holder.tvCustomerSampleNo.visibility = View.VISIBLE
        } else {
            holder.tvCustomerSampleNo.visibility = View.GONE
        }

        val customerRemark = bean.customerRemark
        if (customerRemark.isNotNull()) {
            holder.tvCustomerRemark.visibility = View.VISIBLE
            holder.tvCustomerRemarkContent.visibility = View.VISIBLE
            holder.tvCustomerRemarkContent.text = customerRemark
        } else {
            holder.tvCustomerRemark.visibility = View.GONE
            holder.tvCustomerRemarkContent.visibility = View.GONE
        }

        val customerSamplePhoto = bean.customerImage
        if (customerSamplePhoto.isNotNull()) {
            holder.tvCustomerSamplePhoto.visibility = View.VISIBLE
            holder.rvCustomerSamplePhoto.visibility = View.VISIBLE
            // customerImage is a comma-separated list. Each piece becomes one cell of a
            // four-column grid, and the adapter is rebuilt on every bind.
            val customerSamplePhotoList = customerSamplePhoto.split(",")
            holder.rvCustomerSamplePhoto.layoutManager = NoScrollGridLayoutManager(context, 4)
            val customerSamplePhotoAdapter = PhotoShow4Adapter(context, customerSamplePhotoList as MutableList<String>, false)
            holder.rvCustomerSamplePhoto.adapter = customerSamplePhotoAdapter
        } else {
            holder.tvCustomerSamplePhoto.visibility = View.GONE
            holder.rvCustomerSamplePhoto.visibility = View.GONE
        }

        if (bean.companySampleNo.isNotNull()) {
            holder.tvSampleNo.text = "样品编号：" + bean.companySampleNo
            holder.tvSampleNo.visibility = View.VISIBLE
        } else {

            // The text is cleared as well as hidden, so a recycled row never keeps an old sample
            // number.
            holder.tvSampleNo.text = ""
            holder.tvSampleNo.visibility = View.GONE
        }

        // This one list is cleared and refilled on every bind, then a copy of it is handed to the
        // row's OfferItemAdapter.
        this.itemList.clear()
        if (bean.productName.isNotNull()) {
            this.itemList.add("品名：" + bean.productName)
        }
        // Codes map to labels that each end with a space, and grayColor is added last with no
        // label. For example, materialType "3" and level "1" give "成品 一等品 ". Codes outside the
        // listed cases add nothing.
        var textureStr = ""
        if (bean.materialType.isNotNull()) {
            when (bean.materialType) {
                "1" -> textureStr += "坯布 "
                "2" -> textureStr += "半成品 "
                "3" -> textureStr += "成品 "
            }
        }
        if (bean.level.isNotNull()) {
            when (bean.level) {
                "1" -> textureStr += "一等品 "
                "2" -> textureStr += "二等品 "
                "3" -> textureStr += "次品 "
            }
        }
        if (bean.clothKind.isNotNull()) {
            when (bean.clothKind) {
                "1" -> textureStr += "净色 "
                "2" -> textureStr += "印花 "
            }
        }
        if (bean.kind.isNotNull()) {
            when (bean.kind) {
                "1" -> textureStr += "梭织 "
                "2" -> textureStr += "针织 "
            }
        }

        if (bean.grayColor.isNotNull()) {
            textureStr += bean.grayColor
        }

        // The 品性 line is added only if at least one code matched or grayColor was present.
        if (textureStr.isNotNull()) {
            this.itemList.add("品性：" + textureStr)
        }

        //麻灰/色号,颜色,底色或底色/花号或花号
        var colorTypeStr = ""
        // The colour line depends on materialType. Grey cloth "1" shows grayNo, falling back to
        // the grayColor1 string resource, but only when grayColor is present. Semi-finished "2"
        // shows backgroundColor plus softening state. Finished "3" shows colour or print numbers.
        when (bean.materialType) {
            "1" -> {
                if (bean.grayColor.isNotNull()) {
                    val grayColorType = bean.grayNo
                    if (grayColorType.isNotNull()) {
                        colorTypeStr = "麻灰/色号：" + bean.grayNo
                    } else {
                        colorTypeStr = context.resources.getString(R.string.grayColor1)
                    }
                }
            }
            "2" -> {
                //加软
                if (bean.backgroundColor.isNotNull()) {
                    var textStr = ""
                    if (bean.addSoft.isNotNull()) {
                        // addSoft "1" appends 加软, and any other present value appends 未加软. If
                        // addSoft is absent, only the colour is shown.
                        textStr = if (bean.addSoft == "1") {
                            "加软"
                        } else {
                            "未加软"
                        }
                    }
                    colorTypeStr = "颜色：" + bean.backgroundColor + textStr
                }
            }
            "3" -> {
                if (bean.colorNo.isNotNull()) {
                    colorTypeStr = "色号：" + bean.colorNo
                }
                // A present printNo replaces the 色号 text set above. It is paired with
                // backgroundColor as "底色/花号：base/print" when that colour exists.
                if (bean.printNo.isNotNull()) {
                    colorTypeStr = if (bean.backgroundColor.isNotNull()) {
                        "底色/花号：" + bean.backgroundColor + "/" + bean.printNo
                    } else {
                        "花号：" + bean.printNo
                    }
                }
            }
        }
        if (colorTypeStr.isNotNull()) {
            this.itemList.add(colorTypeStr)
        }

        if (bean.ingredient.isNotNull()) {
            this.itemList.add("成分：" + bean.ingredient)
        }

        if (bean.specification.isNotNull()) {
            this.itemList.add("规格：" + bean.specification)
        }

        //门幅
        var widthStr = ""
        // widthShowType "1" with a width shows centimetres. Any other show type uses the inch
        // fields instead.
        if (bean.widthShowType.isNotNull()) {
            if (bean.widthShowType == "1" && bean.width.isNotNull()) {
                // A missing requirement is written back into the bean itself as 包边, so it stays
                // set on later binds. For example, width "150" gives "门幅：150cm(包边) ".
                if (!bean.widthRequirement.isNotNull()) {
                    bean.widthRequirement = "包边"
                }
                widthStr = "门幅：" + bean.width + "cm(" + bean.widthRequirement + ") "
            } else {
                // Each inch value present is appended with an inch mark. If neither is present, no
                // width line is added.
                if (bean.minWidthInch.isNotNull() || bean.maxWidthInch.isNotNull()) {
                    widthStr += "门幅："
                    if (bean.minWidthInch.isNotNull()) {
                        widthStr += bean.minWidthInch + "\""
                    }
                    if (bean.maxWidthInch.isNotNull()) {
                        widthStr += bean.maxWidthInch + "\""
                    }
                }
            }
        } else {
            // With no show type, inch values take precedence. The centimetre width is used only
            // when both inch fields are missing.
            if (bean.minWidthInch.isNotNull() || bean.maxWidthInch.isNotNull()) {
                widthStr += "门幅："
                if (bean.minWidthInch.isNotNull()) {
                    widthStr += bean.minWidthInch + "\""
                }
                if (bean.maxWidthInch.isNotNull()) {
                    widthStr += bean.maxWidthInch + "\""
                }
            } else {
                if (bean.width.isNotNull()) {
                    if (!bean.widthRequirement.isNotNull()) {
                        bean.widthRequirement = "包边"
                    }
                    widthStr = "门幅：" + bean.width + "cm(" + bean.widthRequirement + ") "
                }
            }
        }
        if (widthStr.isNotNull()) {
            this.itemList.add(widthStr)
        }


        //克重
        var gramsStr = ""
        // gramsShowType "1" with grams present shows g/m². Any other show type falls back to gram
        // in g/m. With no show type, grams is preferred and gram is used only if grams is missing.
        if (bean.gramsShowType.isNotNull()) {
            if (bean.gramsShowType == "1" && bean.grams.isNotNull()) {
                gramsStr = "克重：" + bean.grams + "g/m²"
            } else {
                if (bean.gram.isNotNull()) {
                    gramsStr = "克重：" + bean.gram + "g/m"
                }
            }
        } else {
            if (bean.grams.isNotNull()) {
                gramsStr = "克重：" + bean.grams + "g/m²"
            } else {
                if (bean.gram.isNotNull()) {
                    gramsStr = "克重：" + bean.gram + "g/m"
                }
            }
        }
        if (gramsStr.isNotNull()) {
            this.itemList.add(gramsStr)
        }

        // Each bind installs a fresh grid and adapter over a private copy of itemList, so clearing
        // itemList for the next row does not change this row.
        holder.itemRecyclerView.layoutManager = NoScrollGridLayoutManager(context, 2)
        val itemAdapter = OfferItemAdapter(context, itemList.toMutableList())
        holder.itemRecyclerView.adapter = itemAdapter

        if (bean.image.isNotNull()) {
            holder.tvSamplePhoto.visibility = View.VISIBLE
            holder.rvSamplePhoto.visibility = View.VISIBLE
            val imgView = bean.image
            val imgList = imgView.split(",")
            holder.rvSamplePhoto.layoutManager = NoScrollGridLayoutManager(context, 4)
            val adapter = PhotoShow4Adapter(context, imgList as MutableList<String>, false)
            holder.rvSamplePhoto.adapter = adapter
        } else {
            holder.tvSamplePhoto.visibility = View.GONE
            holder.rvSamplePhoto.visibility = View.GONE
        }

        // The line joins unit price, minimum order and delivery, each followed by two spaces. For
        // example, unitPrice "12", whetherIncludeTax "0" and unit "米" give "不含税单价：12元/米  ".
        var productStr = ""
        if (bean.unitPrice.isNotNull()) {
            var whetherIncludeTax = ""
            // Only "0" adds the 不 prefix. Any other value, including a missing one, reads as tax
            // included.
            if (bean.whetherIncludeTax == "0") {
                whetherIncludeTax = "不"
            }
            productStr += whetherIncludeTax + "含税单价：" + bean.unitPrice
            if (bean.unit.isNotNull()) {
                productStr += priceUnitStr + "/" + bean.unit
            }
            productStr += "  "
        }
        if (bean.orderQuantity.isNotNull()) {
            productStr += "起订量：" + bean.orderQuantity
            if (bean.unit.isNotNull()) {
                productStr += bean.unit
            }
            productStr += "  "
        }

        // shipmentType "1" means 现货 and every other value means 期货. The text is appended only when
        // submitDate is present.
        val shipmentType = if (bean.shipmentType == "1") "现货：" else "期货："
        val shipmentTime = shipmentType + bean.submitDate
        if (bean.submitDate.isNotNull()) {
            productStr += shipmentTime
        }
        holder.tvProduct.text = productStr

        // The sample price line uses the same priceUnitStr, with sampleUnit after the slash.
        if (bean.sampleUnitPrice.isNotNull()) {
            holder.tvProductSample.text = "样品单价：" + bean.sampleUnitPrice + priceUnitStr + "/" + bean.sampleUnit
            holder.tvProductSample.visibility = View.VISIBLE
            holder.tvProductSampleTitle.visibility = View.VISIBLE
        } else {
            holder.tvProductSample.visibility = View.GONE
            holder.tvProductSampleTitle.visibility = View.GONE
        }

        // The handler reads layoutPosition when the tap happens, not when the row is bound, so it
        // reports the row's current place.
        if (mOnItemClickLitener != null) {
            if (holder.tvEdit != null) {
                holder.tvEdit.setOnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.tvEdit!!, pos)
                }
            }
        }

        holder.tvDelete.click {
            // The index is read at tap time. A tap that comes before the rows are laid out
            // again has no position and removes nothing.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                // This uses the same reversal as the bind. Row pos maps to list index size - pos -
                // 1, so the entry the user tapped is the one removed.
                temList.removeAt(temList.size - pos - 1)
                // The whole list is redrawn, because removing one entry shifts the
                // position-to-index mapping of every row above it.
                notifyDataSetChanged()
                context.updateSampleNumberAndList()
            }
        }
    }

    override fun getItemCount(): Int {
        // Returns the size of whichever list quotePriceType currently selects. An empty list shows
        // no rows.
        val temList = if (quotePriceType == "1") comeList else sendList
        return temList.size

    }

    /**
     * The row is inflated without attaching it to the parent, so RecyclerView can add it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_rv_offer, parent, false)
        return MyViewHolder(itemView)
    }


    /**
     * This switches the source list between comeList and sendList, then redraws every row, because
     * both the row count and the indexing change.
     */
    fun updateQuptePriceType(quotePriceType: String) {
        this.quotePriceType = quotePriceType
        notifyDataSetChanged()
    }
}
