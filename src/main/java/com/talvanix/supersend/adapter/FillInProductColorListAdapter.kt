/*
 * Binds a list of product items to editable rows, one per ProductItemListBean. Each row shows a
 * photo, a tax toggle, a price and quantity that give an amount, a width, color fields chosen by
 * the item's materialType, a unit picker and a delete action. onBindViewHolder writes every input
 * straight back into the bean at that index, so mList itself holds the form's state and callers
 * read results from it after editing. Each EditText keeps its current mTextWatcher in its tag, and
 * each bind removes that watcher before attaching a new one for the new position. The secondary
 * constructors set showUnitPriceMoney, defaultUnit and hostType, which decide which sections show
 * and whether prices go to unitPrice or costPrice.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.utils.StringUtil

/**
 * mList may be null, and then the adapter shows no rows; priceUnit goes through getPriceUnitStr to
 * build the suffix appended to every computed amount.
 */
class FillInProductColorListAdapter(
    val context: Context,
    val mList: MutableList<ProductItemListBean>?,
    private val priceUnit: String
) : RecyclerView.Adapter<FillInProductColorListAdapter.MyViewHolder>() {

    /***颜色面料 5种颜色*/
    val backgroundColorList: MutableList<String> =
        mutableListOf("本白", "漂白", "染底", "麻灰", "坯底")

    /**颜色 本白 漂白 其他颜色*/
    val colorList: MutableList<String> = mutableListOf("本白", "漂白", "其他颜色")

    /**
     * Choices for the per-row unit picker; a row whose unit is empty is given defaultUnit instead.
     */
    val unitList: MutableList<String> = mutableListOf("公斤", "米", "码")

    //默认单位
    private var defaultUnit = "公斤"

    //默认单价类型
    private var hostType = "1"

    //点击事件监听器
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //第三个构造函数 可设置默认单位
    constructor(
        c: Context, list: MutableList<ProductItemListBean>?, priceUnit: String,
        showUnitPriceMoney: Boolean, defaultUnit: String, hostType: String
    ) : this(c, list, priceUnit) {
        // This body runs after the primary constructor has run every property initializer,
        // including showUnitPriceMoney = false declared further down, so the values assigned here
        // are the ones that stay.
        this.defaultUnit = defaultUnit
        this.showUnitPriceMoney = showUnitPriceMoney
        // hostType "1" makes price edits read and write unitPrice; any other value uses costPrice.
        this.hostType = hostType
    }

    //显示单价和金额模块
    private var showUnitPriceMoney = false

    //第二个构造函数
    constructor(c: Context, list: MutableList<ProductItemListBean>?, priceUnit: String, showUnitPriceMoney: Boolean) : this(c, list, priceUnit) {
        // Only the price-and-amount visibility is set here; defaultUnit and hostType keep their
        // initial values.
        this.showUnitPriceMoney = showUnitPriceMoney
    }

    /**
     * Takes effect only for rows bound after the call whose unit is still empty; no notify is
     * issued, so rows already on screen keep their unit text.
     */
    fun setDefaultUnit(defaultUnit: String) {
        this.defaultUnit = defaultUnit
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_rv_fill_in_product_color, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return mList?.size ?: 0
    }

    /**
     * Must be set before rows are bound, since onBindViewHolder attaches the photo click only when
     * a listener exists at that moment.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Each bind rewires every control of the row: text is loaded from the bean, old watchers are
     * swapped out and click handlers replaced. Most handlers capture position and bean, so they
     * act on the item that was at this index when the row was bound.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        // Marks the holder as not recyclable, so RecyclerView keeps it out of its reuse pool while
        // this flag stays false.
        holder.setIsRecyclable(false)
        val bean = mList[position]
        // The two sections are only ever hidden here; when the flag is true they keep the
        // visibility set in the layout.
        if (!showUnitPriceMoney) {
            holder.unitPriceLayout.visibility = View.GONE
            holder.moneyLayout.visibility = View.GONE
        }
        // Image source order: a full completeURI first, then the image key with
        // KeyInterface.qiniuyun before it and KeyInterface.suolue after it, and finally the
        // default drawable. That drawable also stands in when either of the first two fails to
        // load.
        if (bean.completeURI.isNotNull()) {
            Glide.with(context).load(bean.completeURI).error(R.drawable.img_default_picture).into(holder.ivAddPhoto)
        } else if (bean.image.isNotNull()) {
            Glide.with(context).load(KeyInterface.qiniuyun + bean.image + KeyInterface.suolue).error(R.drawable.img_default_picture).into(holder.ivAddPhoto)
        } else {
            Glide.with(context).load(R.drawable.img_default_picture).into(holder.ivAddPhoto)
        }
        if (mOnItemClickLitener != null)
            holder.ivAddPhoto?.setOnClickListener {
                // layoutPosition is read at click time rather than captured at bind.
                val pos = holder.layoutPosition
                mOnItemClickLitener!!.onItemClick(holder.ivAddPhoto!!, pos)
            }
        // Only the exact value "1" means tax is included; "0", null or anything else shows the
        // excluding label.
        if (bean.whetherIncludeTax == "1") {
            holder.tvTaxPrice.text = "含税单价"
        } else {
            holder.tvTaxPrice.text = "不含税单价"
        }
        // The toggle decides by the label currently shown, then flips both the label and
        // whetherIncludeTax, so the two stay in step. For example, label 含税单价 becomes 不含税单价 and
        // the bean gets "0".
        holder.tvTaxPrice.click {
            if (holder.tvTaxPrice.text == "含税单价") {
                holder.tvTaxPrice.text = "不含税单价"
                bean.whetherIncludeTax = "0"
            } else {
                holder.tvTaxPrice.text = "含税单价"
                bean.whetherIncludeTax = "1"
            }
        }
        //单位
        val unitStr = getPriceUnitStr(priceUnit)
        //单价
        val unitPrice = if (hostType == "1") {
            bean.unitPrice
        } else {
            bean.costPrice
        }
        // Empty or null prices show as a blank field.
        if (unitPrice.isNotNull()) {
            holder.etTaxPrice.setText(unitPrice)
        } else {
            holder.etTaxPrice.setText("")
        }
        // Stores the raw text in the field that hostType selects, calls limitDecimal2s on it and
        // reads the field back to recompute the amount. Example: kgMeter "12.5" and price "3" give
        // 37.5, which doubleToString2 formats into bean.price before it is shown with unitStr
        // appended. If either value is not a number, tvMoney shows 0.0元 and bean.price keeps its
        // old value.
        val priceTextWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (hostType == "1") {
                        mList[position].unitPrice = s.toString()
                    } else {
                        mList[position].costPrice = s.toString()
                    }
                    s.limitDecimal2s()//限制输入框小数点最多两位
                    val stUnitPrice = if (hostType == "1") {
                        mList[position].unitPrice
                    } else {
                        mList[position].costPrice
                    }
                    if (StringUtil.isNumber(stUnitPrice) && StringUtil.isNumber(mList[position].kgMeter)) {
                        val money = mList[position].kgMeter.toDouble() * stUnitPrice.toDouble()
                        mList[position].price = StringUtil.doubleToString2(money)
                        holder.tvMoney.text = mList[position].price + unitStr
                    } else {
                        holder.tvMoney.text = "0.0元"
                    }
                } else {
                    holder.tvMoney.text = "0.0元"
                }
            }
        }
        // The tag holds the watcher attached by the previous bind of this EditText. Removing it
        // keeps that watcher, which captured another position, from writing this row's edits into
        // that other item.
        if (holder.etTaxPrice.tag != null && holder.etTaxPrice.tag is mTextWatcher) {
            //移除TextChanger 防止复用
            holder.etTaxPrice.removeTextChangedListener(holder.etTaxPrice.tag as mTextWatcher)
        }
        holder.etTaxPrice.addTextChangedListener(priceTextWatcher)
        // Saved so the next bind can find and remove it.
        holder.etTaxPrice.tag = priceTextWatcher
        //公斤米数
        if (bean.kgMeter.isNotNull()) {
            holder.etKgMeter.setText(bean.kgMeter)
        } else {
            holder.etKgMeter.setText("")
        }
        // Recomputes the amount the same way as the price watcher, this time triggered from the
        // quantity side; both write bean.price from the current pair of values.
        val kgTextWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mList[position].kgMeter = s.toString()
                    s.limitDecimal2s()//限制输入框小数点最多两位
                    val stUnitPrice = if (hostType == "1") mList[position].unitPrice else mList[position].costPrice
                    if (StringUtil.isNumber(stUnitPrice) && StringUtil.isNumber(mList[position].kgMeter)) {
                        val money = mList[position].kgMeter.toDouble() * stUnitPrice.toDouble()
                        mList[position].price = StringUtil.doubleToString2(money)
                        holder.tvMoney.text = mList[position].price + unitStr
                    } else {
                        holder.tvMoney.text = "0.0元"
                    }
                } else {
                    holder.tvMoney.text = "0.0元"
                }
            }
        }
        if (holder.etKgMeter.tag != null && holder.etKgMeter.tag is mTextWatcher) {
            //移除TextChanger 防止复用
            holder.etKgMeter.removeTextChangedListener(holder.etKgMeter.tag as mTextWatcher)
        }
        // Setting the text while no watcher is attached keeps the initial value from being written
        // back into the bean.
        holder.etKgMeter.setText(mList[position].kgMeter)
        holder.etKgMeter.addTextChangedListener(kgTextWatcher)
        holder.etKgMeter.tag = kgTextWatcher
        //产品金额 kgmeter*unitprice
        if (StringUtil.isNumber(unitPrice) && StringUtil.isNumber(mList[position].kgMeter)) {
            val money = mList[position].kgMeter.toDouble() * unitPrice.toDouble()
            holder.tvMoney.text = StringUtil.doubleToString2(money) + unitStr
        } else {
            holder.tvMoney.text = "0.0元"
        }
        //门幅
        if (bean.volume.isNotNull()) {
            holder.etVolume.setText(bean.volume)
        } else {
            holder.etVolume.setText("")
        }
        // Width edits are stored as typed and have no effect on the amount.
        val volumeTextWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mList[position].volume = s.toString()
                    s.limitDecimal2s()//限制输入框小数点最多两位
                }
            }
        }
        if (holder.etVolume.tag != null && holder.etVolume.tag is mTextWatcher) {
            //移除TextChanger 防止复用
            holder.etVolume.removeTextChangedListener(holder.etVolume.tag as mTextWatcher)
        }
        holder.etVolume.setText(mList[position].volume)
        holder.etVolume.addTextChangedListener(volumeTextWatcher)
        holder.etVolume.tag = volumeTextWatcher


        // materialType decides which color inputs the row shows. "1" hides the follower layout and
        // shows the gray color number unless grayColor is 白坯. "2" shows the color and addSoft
        // sections. "3" shows only the follower layout group. Any other value changes no
        // visibility here, so those layouts stay as inflated.
        when (bean.materialType) {
            "1" -> {//坯布   色号
                holder.layout_color_follower_no.visibility = View.GONE
                if (bean.grayColor == "白坯") {//灰布为白坯时不显示麻灰色号
                    holder.mahuiSehaoLayout.visibility = View.GONE
                } else {
                    holder.mahuiSehaoLayout.visibility = View.VISIBLE
                }
            }
            "2" -> {//色布   颜色
                holder.layout_color_follower_no.visibility = View.GONE
                holder.addSoftLayout.visibility = View.VISIBLE
                holder.yanseAllLayout.visibility = View.VISIBLE
                // A "2" row with no backgroundColor or addSoft gets 本白 and "1" as defaults.
                if (!mList[position].backgroundColor.isNotNull()) mList[position].backgroundColor = "本白"
                if (!mList[position].addSoft.isNotNull()) mList[position].addSoft = "1"
            }
            "3" -> {//花布  印花色号
                holder.layout_color_follower_no.visibility = View.VISIBLE
                holder.addSoftLayout.visibility = View.GONE
                holder.yanseAllLayout.visibility = View.GONE
                holder.mahuiSehaoLayout.visibility = View.GONE
                // clothKind "1" shows the color-number field; every other value, null included,
                // shows the print-number field together with the background color picker.
                when (bean.clothKind) {
                    "1" -> {//染花布  色号
                        holder.ColorNoLayout.visibility = View.VISIBLE
                        holder.PrintNoLayout.visibility = View.GONE

                    }
                    else -> {//印花布 印花色号
                        holder.ColorNoLayout.visibility = View.GONE
                        holder.PrintNoLayout.visibility = View.VISIBLE
                        holder.backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
        //是否美容
        holder.addSoftLayout.click {
            // The picker offers 是 and 否; 是 stores "1" in addSoft and anything else stores "0", and
            // the label shows the chosen text.
            val optionPickerModel = OptionPickerModel(context)
            optionPickerModel.initCustomOptionPicker(mutableListOf("是", "否"), "", object : OptionPickerInterface {
                override fun onOptionsSelect(options1Item: String, item: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    holder.etAddSoft.text = item[options1]
                    if (item[options1] == "是") {
                        bean.addSoft = "1"
                    } else {
                        bean.addSoft = "0"
                    }
                }
            }).show()
        }
        //底色
        holder.backgroundColorFlowerNoLayout.click {
            // Picks from backgroundColorList and writes the choice into backgroundColor. Choosing
            // 染底 reveals the dye color field, whose watcher then overwrites backgroundColor with
            // whatever is typed there.
            val optionPickerModel = OptionPickerModel(context)
            optionPickerModel.initCustomOptionPicker(backgroundColorList, "", object : OptionPickerInterface {
                override fun onOptionsSelect(options1Item: String, item: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    holder.etBackgoundColor.text = item[options1]
                    bean.backgroundColor = item[options1]
                    if (item[options1] == "染底") {
                        holder.DyeColorLayout.visibility = View.VISIBLE
                    } else {
                        holder.DyeColorLayout.visibility = View.GONE
                    }
                }
            }).show()
        }
        //颜色
        holder.YanSeLayout.click {
            // Several inputs share backgroundColor: this picker, the background color picker, the
            // 其他颜色 text field and the dye color field, and the last one changed decides the stored
            // value. Choosing 其他颜色 reveals the free-text field.
            val optionPickerModel = OptionPickerModel(context)
            optionPickerModel.initCustomOptionPicker(colorList, "", object : OptionPickerInterface {
                override fun onOptionsSelect(options1Item: String, item: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    holder.etYanse.text = item[options1]
                    bean.backgroundColor = item[options1]
                    if (item[options1] == "其他颜色") {
                        holder.QiTaYanSelayout.visibility = View.VISIBLE
                    } else {
                        holder.QiTaYanSelayout.visibility = View.GONE
                    }
                }
            }).show()
        }
        //色号
        val ColorNoTextWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mList[position].colorNo = s.toString()
                }
            }
        }
        if (holder.etColorNo.tag != null && holder.etColorNo.tag is mTextWatcher) {
            //移除TextChanger 防止复用
            holder.etColorNo.removeTextChangedListener(holder.etColorNo.tag as mTextWatcher)
        }
        holder.etColorNo.setText(mList[position].colorNo)
        holder.etColorNo.addTextChangedListener(ColorNoTextWatcher)
        holder.etColorNo.tag = ColorNoTextWatcher

        //花布印花色号
        val PrintNoTextWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mList[position].printNo = s.toString()
                }
            }
        }
        if (holder.etPrintNo.tag != null && holder.etPrintNo.tag is mTextWatcher) {
            //移除TextChanger 防止复用
            holder.etPrintNo.removeTextChangedListener(holder.etPrintNo.tag as mTextWatcher)
        }
        holder.etPrintNo.setText(mList[position].printNo)
        holder.etPrintNo.addTextChangedListener(PrintNoTextWatcher)
        holder.etPrintNo.tag = PrintNoTextWatcher

        //色布背景色 其他颜色
        val QiTaTextWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mList[position].backgroundColor = s.toString()
                }
            }
        }
        if (holder.etQiTaYanSe.tag != null && holder.etQiTaYanSe.tag is mTextWatcher) {
            //移除TextChanger 防止复用
            holder.etQiTaYanSe.removeTextChangedListener(holder.etQiTaYanSe.tag as mTextWatcher)
        }
        // This field and the dye color field are both loaded from backgroundColor, so each starts
        // with whatever value was last stored there.
        holder.etQiTaYanSe.setText(mList[position].backgroundColor)
        holder.etQiTaYanSe.addTextChangedListener(QiTaTextWatcher)
        holder.etQiTaYanSe.tag = QiTaTextWatcher

        //坯布灰布  麻灰色号
        val mahuiSehaoTextWatcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mList[position].grayNo = s.toString()
                }
            }
        }
        if (holder.etMahuiSehao.tag != null && holder.etMahuiSehao.tag is mTextWatcher) {
            //移除TextChanger 防止复用
            holder.etMahuiSehao.removeTextChangedListener(holder.etMahuiSehao.tag as mTextWatcher)
        }
        holder.etMahuiSehao.setText(mList[position].grayNo)
        holder.etMahuiSehao.addTextChangedListener(mahuiSehaoTextWatcher)
        holder.etMahuiSehao.tag = mahuiSehaoTextWatcher

        //染底的颜色
        val dyeColor = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    mList[position].backgroundColor = s.toString()
                }
            }
        }
        if (holder.tvDyeColor.tag != null && holder.tvDyeColor.tag is mTextWatcher) {
            //移除TextChanger 防止复用
            holder.tvDyeColor.removeTextChangedListener(holder.tvDyeColor.tag as mTextWatcher)
        }
        holder.tvDyeColor.setText(mList[position].backgroundColor)
        holder.tvDyeColor.addTextChangedListener(dyeColor)
        holder.tvDyeColor.tag = dyeColor


        //色号单位
        if (mList[position].unit.isNotNull()) {
            holder.tvColorUnit.text = mList[position].unit
        } else {
            holder.tvColorUnit.text = defaultUnit
            mList[position].unit = defaultUnit
        }
        holder.colorStrUnitLayout.click {
            val optionPickerModel = OptionPickerModel(context)
            //弹出选择器
            optionPickerModel.initCustomOptionPicker(unitList, "unitList", object : OptionPickerInterface {
                override fun onOptionsSelect(options1Item: String, item: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    // The picked unit replaces both the label and the bean's unit.
                    holder.tvColorUnit.text = item[options1]
                    mList[position].unit = item[options1]
                }
            }).show()
        }
        holder.tvDelete.click {
            // notifyDataSetChanged rebinds every row, which refreshes the positions captured by
            // each row's watchers and handlers after the shift. For example, deleting index 1 of 3
            // makes the former index 2 rebind as index 1.
            mList.removeAt(position)
            notifyDataSetChanged()
        }
    }

    /**
     * Callback for photo taps; it receives the photo ImageView and the row's layout position.
     */
    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Looks up every row view once, when the holder is created; the ids and widget types given
     * here must match item_rv_fill_in_product_color.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout = view.findViewById<LinearLayout>(R.id.item_click_layout)
        var ivAddPhoto = view.findViewById<ImageView>(R.id.ivAddPhoto)
        var tvTaxPrice = view.findViewById<TextView>(R.id.tvTaxPrice)
        var etTaxPrice = view.findViewById<EditText>(R.id.etTaxPrice)
        var etKgMeter = view.findViewById<EditText>(R.id.etKgMeter)
        var tvMoney = view.findViewById<TextView>(R.id.tvMoney)
        var ColorNoLayout = view.findViewById<RelativeLayout>(R.id.ColorNoLayout)
        var etColorNo = view.findViewById<EditText>(R.id.etColorNo)
        var PrintNoLayout = view.findViewById<RelativeLayout>(R.id.PrintNoLayout)
        var etPrintNo = view.findViewById<EditText>(R.id.etPrintNo)
        var backgroundColorFlowerNoLayout = view.findViewById<RelativeLayout>(R.id.backgroundColorFlowerNoLayout)
        var etBackgoundColor = view.findViewById<TextView>(R.id.etBackgoundColor)
        var DyeColorLayout = view.findViewById<RelativeLayout>(R.id.DyeColorLayout)
        var tvDyeColor = view.findViewById<EditText>(R.id.tvDyeColor)
        var yanseAllLayout = view.findViewById<LinearLayout>(R.id.yanseAllLayout)
        var etYanse = view.findViewById<TextView>(R.id.etYanse)
        var etQiTaYanSe = view.findViewById<EditText>(R.id.etQiTaYanSe)
        var addSoftLayout = view.findViewById<RelativeLayout>(R.id.addSoftLayout)//是否美容
        var etAddSoft = view.findViewById<TextView>(R.id.etAddSoft)
        var mahuiSehaoLayout = view.findViewById<RelativeLayout>(R.id.mahuiSehaoLayout)
        var etMahuiSehao = view.findViewById<EditText>(R.id.etMahuiSehao)
        var layout_color_follower_no = view.findViewById<LinearLayout>(R.id.layout_color_follower_no)
        var YanSeLayout = view.findViewById<RelativeLayout>(R.id.YanSeLayout)
        var QiTaYanSelayout = view.findViewById<RelativeLayout>(R.id.QiTaYanSelayout)
        var etVolume = view.findViewById<EditText>(R.id.etVolume)
        var unitPriceLayout = view.findViewById<RelativeLayout>(R.id.unitPriceLayout)
        var moneyLayout = view.findViewById<RelativeLayout>(R.id.moneyLayout)
        var colorStrUnitLayout = view.findViewById<RelativeLayout>(R.id.colorStrUnitLayout)
        var tvColorUnit = view.findViewById<TextView>(R.id.tvColorUnit)
        var tvDelete = view.findViewById<TextView>(R.id.tvDelete)
    }
}
