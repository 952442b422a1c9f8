/*
 * Shows one editable row per budget product and works out each row's quantities and costs, writing
 * them back into the product beans as strings. onBindViewHolder fills the read-only texts from the
 * bean, loads the picture, and wires four EditTexts and two unit pickers; committing an edit or
 * picking a unit stores the value in the bean and calls calculationProductNum. That method reads
 * the unit labels and price fields from the row's views, applies the rise/fall percentage and
 * shrinkage, and converts between 公斤, 米 and 码 with the factors from setSysExchange. It then calls
 * back into BudgetActivity, whose isFirstCreate and isRefreshAble flags decide when calculationNum
 * runs.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.OptionPickerModel
import com.talvanix.supersend.activity.view.order.BudgetActivity
import com.talvanix.supersend.bean.BudgetProductsInfoBean
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.minterface.OptionPickerInterface
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StringUtil

/**
 * The activity supplies the resources, the picker context and the two flags read at the end of
 * calculationProductNum. A null list yields zero rows, and calculationProductNum must not be
 * called while the list is null.
 */
class BudgetAdapter(private val activity: BudgetActivity, private val mList: MutableList<BudgetProductsInfoBean>?) : RecyclerView.Adapter<BudgetAdapter.MyViewHolder>() {

    /**
     * Only "元" and "美元" are handled when building the price line; any other value shows no price
     * and an amount of 0.
     */
    private var priceUnitStr = "元"

    /**
     * These three strings are the unit keys compared everywhere below, in beans, labels and picker
     * results alike.
     */
    private var unitList = mutableListOf<String>("公斤", "米", "码") //下拉选择单位

    /**
     * Multiplies a 公斤 quantity into 米 and divides a 米 quantity back into 公斤.
     */
    private var kg2m = 0.0 //公斤换算米的系数
    /**
     * Multiplies 公斤 into 码 and divides 码 back into 公斤.
     */
    private var kg2y = 0.0 //公斤换算码的系数
    /**
     * Multiplies 码 into 米 and divides 米 back into 码.
     */
    private var y2m = 0.0 //码换算米的系数

    /**
     * Multiplies the bean's unitPrice to get the yuan price shown and used for the amount in 美元
     * mode.
     */
    private var currentSysExchangeRate = 0.0//当前要使用的汇率

    fun setSysExchange(kg2m: String?, kg2y: String?, y2m: String?, currentSysExchangeRate: String?) {
        this.kg2m = if (isNotNull(kg2m)) kg2m!!.toDouble() else 0.0
        this.kg2y = if (isNotNull(kg2y)) kg2y!!.toDouble() else 0.0
        this.y2m = if (isNotNull(y2m)) y2m!!.toDouble() else 0.0
        this.currentSysExchangeRate = if (isNotNull(currentSysExchangeRate)) currentSysExchangeRate!!.toDouble() else 0.0
    }

    /**
     * Read on every bind, so a change reaches rows only when they are rebound.
     */
    fun setPriceUnitStr(priceUnitStr: String) {
        this.priceUnitStr = priceUnitStr
    }

    //条目点击监听
    private var mOnItemClickLitener: OnItemClickLitener? = null

    //设置条目点击监听
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself; parent is passed
     * only for layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_rv_budget, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Fills every view from the bean at this position, then runs calculationProductNum last,
     * because that method reads the unit labels and price EditTexts just filled in here.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // With no list the row is left empty. The holder is then marked non-recyclable, so
        // RecyclerView does not hand it to another position while the listeners added below still
        // capture this position.
        if (mList == null) return
        //这是设置了避免item刷新时数据重复叠加
        holder.setIsRecyclable(false)

        val bean = mList[position]

        //商品图片
        if (isNotNull(bean.image)) {
            // The stored image key sits between the two KeyInterface constants to form the URL; a
            // failed load shows the default drawable, as does a missing key.
            Glide.with(activity)
                .load(KeyInterface.qiniuyun + bean.image + KeyInterface.suolue)
                .error(R.drawable.img_default_no_img3)
                .into(holder.ivImg)
        } else
            Glide.with(activity)
                .load(R.drawable.img_default_no_img3)
                .into(holder.ivImg)

        // Name and number are joined by one space only when both exist, so name "T100" and number
        // "A7" give "T100 A7", and either one alone shows on its own.
        var num = ""
        if (isNotNull(bean.productName)) {
            num = bean.productName
        }

        if (isNotNull(bean.productNo)) {
            if (isNotNull(bean.productName))
                num = "$num "
            num += bean.productNo
        }

        //-----------------------名称 1
        holder.tvProductNameNo.text = num

        //数据图层
        num = ""
        // Each later match below replaces the text rather than appending. With both colorNo "C1"
        // and printNo "P2" set, only "花号：P2" is shown, and addSoft with backgroundColor overrides
        // all of them.
        if (isNotNull(bean.grayNo))
            num = bean.grayNo
        else
            if (isNotNull(bean.grayColor))
                num = activity.resources.getString(R.string.grayColor1)

        if (isNotNull(bean.colorNo))
            num = "色号：" + bean.colorNo

        if (isNotNull(bean.printNo)) {
            num = "花号：" + bean.printNo
            if (isNotNull(bean.backgroundColor))
                num = bean.backgroundColor + "/" + bean.printNo
        }

        // addSoft "1" reads as softened; any other non-empty value reads as not softened.
        if (isNotNull(bean.addSoft) && isNotNull(bean.backgroundColor)) {
            var tmp = "颜色：" + bean.backgroundColor
            num = if (bean.addSoft == "1")
                "$tmp 加软"
            else
                "$tmp 未加软"
        }

        // The newline is added only when some detail line exists, so no blank first line appears.
        if (num != "")
            num = "$num\n"

        // The quantity line uses the raw kgMeter; the rise/fall adjustment is applied only in the
        // amount below.
        if (isNotNull(bean.kgMeter))
            num = num + "数量：" + bean.kgMeter + bean.unit + "\n"

        if (isNotNull(bean.unitPrice)) {
            // Example: unitPrice 2 at rate 7 gives 14 as the converted yuan price. With the rate
            // left at 0.0 the converted price is 0.
            var price = StringUtil.doubleToString2(bean.unitPrice!!.toDouble() * currentSysExchangeRate)

            var unitContent = ""
            unitContent = if (bean.whetherIncludeTax == "1")
                num + "含税单价："
            else
                num + "不含税单价："

            // 元 mode shows the stored price in yuan. 美元 mode shows the stored price as dollars
            // with the converted yuan price in brackets, e.g. "2美元/米(14元/米)".
            if (priceUnitStr == "元") {
                unitContent += bean.unitPrice + priceUnitStr + "/" + bean.unit
            } else if (priceUnitStr == "美元") {
                unitContent += bean.unitPrice + "美元" + "/" + bean.unit + "(" + price + "元/" + bean.unit + ")"
            }

            // A missing quantity counts as 0, which makes the amount 0.
            var kgMeter = if (isNotNull(bean.kgMeter)) bean.kgMeter!!.toDouble() else 0.0

            val moreOrLess = bean.moreOrLess?.replace("%", "")
            // The display amount applies the same percentage adjustment as the calculation, with
            // any "%" stripped as there.
            if (moreOrLess != "" && StringUtil.isNumber(moreOrLess)) {
                kgMeter *= (1 + moreOrLess!!.toDouble() / 100)
            }

            // Example in 美元 mode: kgMeter 100 with moreOrLess "5%" gives 105, times the converted
            // price 14 gives 1470. In 元 mode the stored unitPrice is used directly.
            var amount = 0.0
            if (priceUnitStr == "元") {
                amount = kgMeter * bean.unitPrice!!.toDouble()
            } else if (priceUnitStr == "美元") {
                amount = kgMeter * price.toDouble()
            }

            //------------------------金额图层 2
            num = unitContent + "\n金额：" + StringUtil.doubleToString2(amount) + "元"
        }
        // Without a unitPrice the text holds only the detail and quantity lines; with one, those
        // lines are prefixed to the price and amount lines.
        holder.tvProductContent.text = num


        // One watcher instance is shared by all four EditTexts of this row, and it passes every
        // edit to limitDecimal.
        val watcher = object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    limitDecimal(s)
                }
            }
        }

        //损耗 3
        num = if (isNotNull(mList[position].shrinkage))
            // The bean may hold "5%" while the field shows "5". The editor action below stores the
            // bare text back, and calculationProductNum accepts either form.
            mList[position].shrinkage!!.replace("%", "")
        else
            ""
        holder.etShrinkage.setText(num)
        holder.etShrinkage.addTextChangedListener(watcher)
        // Text is committed to the bean only on an IME action, not on every keystroke. Returning
        // false leaves the default action handling in place.
        holder.etShrinkage.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                mList[position].shrinkage = holder.etShrinkage.text.toString()
                calculationProductNum(position, holder)
                return false
            }

        })

        //涨、跌 4
        holder.etMoreOrLess.addTextChangedListener(watcher)
        // Here the watcher is attached before setText, so it also runs on the initial text. For
        // shrinkage it is attached after setText.
        holder.etMoreOrLess.setText(mList[position].moreOrLess)
        holder.etMoreOrLess.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                mList[position].moreOrLess = holder.etMoreOrLess.text.toString()
                calculationProductNum(position, holder)
                return false
            }

        })
        val tvMoreOrLessProductCount = holder.tvMoreOrLessProductCount
        if (tvMoreOrLessProductCount != null) {
            // Shows the adjusted quantity stored by the last calculation, so it reflects data from
            // before this bind's own recalculation.
            num = if (isNotNull(mList[position].moreOrLessProductCount))
                StringUtil.doubleToString2(mList[position].moreOrLessProductCount!!.toDouble())
            else
                "0.0"
            tvMoreOrLessProductCount.text = num
        }

        //希夫数量 5
        num = if (isNotNull(bean.currentGreyUnit)) {
            // Reads the stored grey quantity for the bean's current grey unit. An unknown unit
            // shows an empty text and a missing value shows "0.0".
            when (bean.currentGreyUnit) {
                "公斤" -> {
                    if (isNotNull(bean.rawQuantityKg)) StringUtil.doubleToString2(bean.rawQuantityKg!!.toDouble()) else "0.0"
                }
                "米" -> {
                    if (isNotNull(bean.rawQuantityM)) StringUtil.doubleToString2(bean.rawQuantityM!!.toDouble()) else "0.0"
                }
                "码" -> {
                    if (isNotNull(bean.rawQuantityY)) StringUtil.doubleToString2(bean.rawQuantityY!!.toDouble()) else "0.0"
                }
                else -> ""
            }
        } else ""

        // The view is null-checked because findViewById returns null when the layout lacks the id.
        var tvGreyNum = holder.tvGreyNum

        if (tvGreyNum != null) {
            tvGreyNum.text = num
        }

        //希夫单位 5
        holder.tvThrowUnit.text = bean.currentGreyUnit
        // Each unit keeps its own grey unit price in the bean. An unknown unit leaves whatever
        // text the field already holds.
        when (bean.currentGreyUnit) {
            "公斤" -> {
                holder.etGreyUnitPrice.setText(mList[position].rawUnitPriceKg)
            }
            "米" -> {
                holder.etGreyUnitPrice.setText(mList[position].rawUnitPriceM)
            }
            "码" -> {
                holder.etGreyUnitPrice.setText(mList[position].rawUnitPriceY)
            }
        }
        holder.etGreyUnitPrice.addTextChangedListener(watcher)
        holder.etGreyUnitPrice.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The label, not the bean, decides which of the three stored prices receives the
                // text, so the label must match the unit the price was typed for.
                when (holder.tvThrowUnit.text.toString().trim()) {
                    "公斤" -> {
                        mList[position].rawUnitPriceKg = holder.etGreyUnitPrice.text.toString()
                    }
                    "米" -> {
                        mList[position].rawUnitPriceM = holder.etGreyUnitPrice.text.toString()
                    }
                    "码" -> {
                        mList[position].rawUnitPriceY = holder.etGreyUnitPrice.text.toString()
                    }
                }
                calculationProductNum(position, holder)
                return false
            }

        })
        // A picker is created on every tap. Choosing a unit updates the bean and the label, loads
        // that unit's saved price into the field, and recalculates.
        holder.selectThrowUnit.click {
            OptionPickerModel(activity).initCustomOptionPicker(unitList, "unitList", object : OptionPickerInterface {
                override fun onOptionsSelect(name: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    bean.currentGreyUnit = cardItem[options1]
                    holder.tvThrowUnit.text = cardItem[options1]
                    when (cardItem[options1]) {
                        "公斤" -> {
                            holder.etGreyUnitPrice.setText(mList[position].rawUnitPriceKg)
                        }
                        "米" -> {
                            holder.etGreyUnitPrice.setText(mList[position].rawUnitPriceM)
                        }
                        "码" -> {
                            holder.etGreyUnitPrice.setText(mList[position].rawUnitPriceY)
                        }
                    }
                    calculationProductNum(position, holder)
                }
            }).show()

        }

        //希夫金额 5
        num =
            when (holder.tvThrowUnit?.text?.toString()?.trim()) {
                "公斤" -> {
                    if (isNotNull(bean.rawPriceKg)) StringUtil.doubleToString2(bean.rawPriceKg!!.toDouble()) else "0.0"
                }
                "米" -> {
                    if (isNotNull(bean.rawPriceM)) StringUtil.doubleToString2(bean.rawPriceM!!.toDouble()) else "0.0"
                }
                "码" -> {
                    if (isNotNull(bean.rawPriceY)) StringUtil.doubleToString2(bean.rawPriceY!!.toDouble()) else "0.0"
                }
                else -> {
                    "0.0"}
            }
        // The grey amount above is chosen by the label text, with "0.0" when the label holds no
        // known unit, and it is set only when the view exists.
        val tvGreyAmount = holder.tvGreyAmount
        if (tvGreyAmount != null) {
            tvGreyAmount.text = num
        }

        //定型数量 6
        num = if (isNotNull(bean.currentFactoryUnit)) {
            // Same lookup as the grey quantity, keyed by the bean's currentFactoryUnit and its
            // factoryKg, factoryM and factoryY values.
            when (bean.currentFactoryUnit) {
                "公斤" -> {
                    if (isNotNull(bean.factoryKg)) StringUtil.doubleToString2(bean.factoryKg!!.toDouble()) else "0.0"
                }
                "米" -> {
                    if (isNotNull(bean.factoryM)) StringUtil.doubleToString2(bean.factoryM!!.toDouble()) else "0.0"
                }
                "码" -> {
                    if (isNotNull(bean.factoryY)) StringUtil.doubleToString2(bean.factoryY!!.toDouble()) else "0.0"
                }
                else -> ""
            }
        } else ""
        var tvFactoryNum = holder.tvFactoryNum
        if (tvFactoryNum != null) {
            tvFactoryNum.text = num
        }

        //定型单位
        holder.tvFactoryUnit.text = bean.currentFactoryUnit
        // Missing prices fall back to "" here; the picker handler below passes the stored value
        // straight to setText.
        when (bean.currentFactoryUnit) {
            "公斤" -> {
                holder.etFactoryUnitPrice.setText(mList[position].factoryUnitPriceKg ?: "")
            }
            "米" -> {
                holder.etFactoryUnitPrice.setText(mList[position].factoryUnitPriceM ?: "")
            }
            "码" -> {
                holder.etFactoryUnitPrice.setText(mList[position].factoryUnitPriceY ?: "")
            }
        }
        holder.etFactoryUnitPrice.addTextChangedListener(watcher)
        holder.etFactoryUnitPrice.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // As with the grey price, the factory unit label picks the bean field that
                // receives the committed text.
                when (holder.tvFactoryUnit.text.toString().trim()) {
                    "公斤" -> {
                        mList[position].factoryUnitPriceKg = holder.etFactoryUnitPrice.text.toString()
                    }
                    "米" -> {
                        mList[position].factoryUnitPriceM = holder.etFactoryUnitPrice.text.toString()
                    }
                    "码" -> {
                        mList[position].factoryUnitPriceY = holder.etFactoryUnitPrice.text.toString()
                    }
                }
                calculationProductNum(position, holder)
                return false
            }
        })
        // Same flow as the grey unit picker, for the factory unit and its prices.
        holder.selectFactoryUnit.click {
            OptionPickerModel(activity).initCustomOptionPicker(unitList, "unitList", object : OptionPickerInterface {
                override fun onOptionsSelect(selectUnit: String, cardItem: MutableList<String>, options1: Int, option2: Int, options3: Int, v: View?) {
                    bean.currentFactoryUnit = cardItem[options1]
                    holder.tvFactoryUnit.text = cardItem[options1]
                    when (holder.tvFactoryUnit.text.toString().trim()) {
                        "公斤" -> {
                            holder.etFactoryUnitPrice.setText(mList[position].factoryUnitPriceKg)
                        }
                        "米" -> {
                            holder.etFactoryUnitPrice.setText(mList[position].factoryUnitPriceM)
                        }
                        "码" -> {
                            holder.etFactoryUnitPrice.setText(mList[position].factoryUnitPriceY)
                        }
                    }
                    calculationProductNum(position, holder)
                }
            }).show()

        }

        //定型金额 7
        val factoryAmount = when (holder.tvFactoryUnit.text?.toString()?.trim()) {
            "公斤" -> {
                 if (isNotNull(bean.factoryPriceKg)) StringUtil.doubleToString2(bean.factoryPriceKg!!.toDouble()) else "0.0"
            }
            "米" -> {
                if (isNotNull(bean.factoryPriceM)) StringUtil.doubleToString2(bean.factoryPriceM!!.toDouble()) else "0.0"
            }
            "码" -> {
                if (isNotNull(bean.factoryPriceY)) StringUtil.doubleToString2(bean.factoryPriceY!!.toDouble()) else "0.0"
            }
            else ->
                null
        }
        // An unknown factory unit yields null, and the amount view then keeps its previous text
        // instead of showing "0.0".
        val tvFactoryAmount = holder.tvFactoryAmount
        if (factoryAmount != null && tvFactoryAmount != null) {
            tvFactoryAmount.text = factoryAmount
        }

        //平均成本 8
        val averageCost = if (isNotNull(bean.averageCost))
            bean.averageCost!!
        else
            "0.0"
        holder.tvAverageCount.text = "该产品平均成本：" + StringUtil.doubleToString2(averageCost.toDouble())

        // This bind's calculation updates the bean after the texts above were set, so changed
        // figures appear on the next bind.
        calculationProductNum(position, holder)

        // The click position is read from the holder when the click happens, not captured at bind
        // time, so it follows the row's current layout position.
        if (mOnItemClickLitener != null) {
            if (holder.clickLayout != null) {
                holder.clickLayout!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val pos = holder.layoutPosition
                        mOnItemClickLitener!!.onItemClick(holder.clickLayout!!, pos)
                    }
                })
            }
        }
    }

    /**
     * A null list is treated as empty.
     */
    override fun getItemCount(): Int {
        return if (mList != null) mList.size else 0
    }

    /**
     * Every view is looked up once per holder. Those that may be absent from the layout are
     * null-checked at their use in onBindViewHolder.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById<RelativeLayout>(R.id.item_click_layout)
        var tvAverageCount = view.findViewById<TextView>(R.id.tvAverageCount)
        var tvFactoryAmount = view.findViewById<TextView>(R.id.tvFactoryAmount)
        var etFactoryUnitPrice = view.findViewById<EditText>(R.id.etFactoryUnitPrice)
        var tvFactoryNum = view.findViewById<TextView>(R.id.tvFactoryNum)
        var tvFactoryUnit = view.findViewById<TextView>(R.id.tvFactoryUnit)
        var selectFactoryUnit = view.findViewById<LinearLayout>(R.id.selectFactoryUnit)
        var tvGreyAmount = view.findViewById<TextView>(R.id.tvGreyAmount)
        var etGreyUnitPrice = view.findViewById<EditText>(R.id.etGreyUnitPrice)
        var tvGreyNum = view.findViewById<TextView>(R.id.tvGreyNum)
        var tvThrowUnit = view.findViewById<TextView>(R.id.tvThrowUnit)
        var selectThrowUnit = view.findViewById<LinearLayout>(R.id.selectThrowUnit)
        var tvMoreOrLessProductCount = view.findViewById<TextView>(R.id.tvMoreOrLessProductCount)
        var etMoreOrLess = view.findViewById<EditText>(R.id.etMoreOrLess)
        var etShrinkage = view.findViewById<EditText>(R.id.etShrinkage)
        var ivImg = view.findViewById<ImageView>(R.id.ivImg)
        var tvProductNameNo = view.findViewById<TextView>(R.id.tvProductNameNo)
        var tvProductContent = view.findViewById<TextView>(R.id.tvProductContent)
    }

    //点击事件回调接口
    interface OnItemClickLitener {
        /**
         * Receives the clicked layout and the holder's layout position at click time.
         */
        fun onItemClick(view: View, position: Int)
    }


    /**
     * Recomputes one product's derived figures and stores them in its bean, then may trigger the
     * activity's total. The holder supplies the grey and factory units and unit prices, so its
     * views must already show this row's values. With a null holder the unit strings become the
     * text "null" and match no unit branch.
     */
    fun calculationProductNum(position: Int, holder: BudgetAdapter.MyViewHolder?) {

        // Throws when the list is null; callers in this class reach it only after onBindViewHolder
        // has seen a non-null list.
        val bean = mList!![position]
        var totalFactoryKG = 0.0
        var totalGreyPrice = 0.0
        //---------------------------------------计算单个产品金额

        Logger.d("test", "计算产品内部数据json:" + Gson().toJson(bean).toString())
        // "%" is stripped before parsing, and a non-numeric value leaves the rate at 0.
        var moreOrLessRate = 0.0

        if (isNotNull(bean.moreOrLess))
            if (StringUtil.isNumber(bean.moreOrLess!!.replace("%", ""))){
                moreOrLessRate = bean.moreOrLess!!.replace("%", "").toDouble()
            }


        // A missing kgMeter counts as 0, as in the displayed amount. The rise/fall
        // value is a percentage, so kgMeter 100 with moreOrLess 5 gives 105.
        var totalProductNum =(1+(moreOrLessRate/100))*(if (isNotNull(bean.kgMeter)) bean.kgMeter!!.toDouble() else 0.0)


        //涨跌的产品数量记录下来
        mList[position].moreOrLessProductCount =totalProductNum.toString()

        //以上是产品数量 //以下是产品希夫公斤数量

        var shrinkageNum = 0.0

        // "5%" and "5" both become 0.05; missing or non-numeric input leaves shrinkage at 0.
        if (isNotNull(bean.shrinkage)) {

            var shrinkage: String = if (bean.shrinkage!!.contains("%"))
                bean.shrinkage!!.replace("%", "")
            else
                bean.shrinkage!!

            if (shrinkage != "")
                if (StringUtil.isNumber(shrinkage)) {
                    shrinkageNum = shrinkage.toDouble() / 100
                }
        }


        // Grey quantity covers the shrinkage: 105 at 5% gives 105 / 0.95 ≈ 110.53. A shrinkage of
        // 100 makes the divisor zero and the Double result infinite.
        var totalGreyKG =totalProductNum / (1 - shrinkageNum)

        // The grey unit is read from the label rather than from bean.currentGreyUnit.
        var greyUnit = holder?.tvThrowUnit?.text.toString().trim()

        // Exactly one of the six branches below matches a known pair of units. Each converts the
        // quantity and stores it only in the field for the target unit, leaving the other two unit
        // fields unchanged. An unknown unit on either side leaves the quantity unconverted and
        // stores nothing.
        if (bean.unit != greyUnit) {
            if (bean.unit == "公斤") {
                if (greyUnit == "米") {
                    totalGreyKG *= kg2m
                    mList[position].rawQuantityM = totalGreyKG.toString()
                }
            }

            // Dividing by kg2m undoes the 公斤-to-米 factor; with kg2m still 0.0 the result is
            // infinite or NaN.
            if (bean.unit == "米") {
                if (greyUnit == "公斤") {
                    totalGreyKG /= kg2m
                    mList[position].rawQuantityKg = totalGreyKG.toString()
                }
            }

            if (bean.unit == "公斤") {
                if (greyUnit == "码") {
                    totalGreyKG *= kg2y
                    mList[position].rawQuantityY = totalGreyKG.toString()
                }
            }
            if (bean.unit == "码") {
                if (greyUnit == "公斤") {
                    totalGreyKG /= kg2y
                    mList[position].rawQuantityKg = totalGreyKG.toString()
                }
            }
            if (bean.unit == "码") {
                if (greyUnit == "米") {
                    totalGreyKG *= y2m
                    mList[position].rawQuantityM = totalGreyKG.toString()
                }
            }
            if (bean.unit == "米") {
                if (greyUnit == "码") {
                    totalGreyKG /= y2m
                    mList[position].rawQuantityY = totalGreyKG.toString()
                }
            }
        } else {
            when (greyUnit) {
                "公斤" -> {
                    mList[position].rawQuantityKg = totalGreyKG.toString()
                }
                "米" -> {
                    mList[position].rawQuantityM = totalGreyKG.toString()
                }
                "码" -> {
                    mList[position].rawQuantityY = totalGreyKG.toString()
                }
            }
        }

        //希夫金额
        var greyNum = holder?.etGreyUnitPrice?.text.toString().trim()
        // The amount uses the converted grey quantity, so the unit price must be per grey unit.
        // Example: 110.53 米 at 3 per 米 is about 331.58. An empty price leaves the amount at 0.
        if (isNotNull(greyNum)) {
            totalGreyPrice = totalGreyKG * greyNum.toDouble()
        }

        // The amount goes into the price field for the label's unit, mirroring the quantity stored
        // above.
        var thrwoUnit = holder?.tvThrowUnit?.text.toString().trim()
        when (thrwoUnit) {
            "公斤" -> {
                mList[position].rawPriceKg = totalGreyPrice.toString()
            }
            "米" -> {
                mList[position].rawPriceM = totalGreyPrice.toString()
            }
            "码" -> {
                mList[position].rawPriceY = totalGreyPrice.toString()
            }
        }
        //---------------------------------------以下是定型数量计算更新
        var factoryUnit = holder?.tvFactoryUnit?.text.toString().trim()

        // The factory figures start from the rise/fall quantity without shrinkage. The stored
        // moreOrLessProductCount was saved before this conversion, so it keeps the product's own
        // unit.
        if (bean.unit != factoryUnit) {
            if (bean.unit == "公斤") {
                if (factoryUnit == "米") {
                    totalProductNum *= kg2m
                    mList[position].factoryM = totalProductNum.toString()
                }
            }

            if (bean.unit == "米") {
                if (factoryUnit == "公斤") {
                    totalProductNum /= kg2m
                    mList[position].factoryKg = totalProductNum.toString()
                }
            }

            if (bean.unit == "公斤") {
                if (factoryUnit == "码") {
                    totalProductNum *= kg2y
                    mList[position].factoryY = totalProductNum.toString()
                }
            }
            if (bean.unit == "码") {
                if (factoryUnit == "公斤") {
                    totalProductNum /= kg2y
                    mList[position].factoryKg = totalProductNum.toString()
                }
            }
            if (bean.unit == "码") {
                if (factoryUnit == "米") {
                    totalProductNum *= y2m
                    mList[position].factoryM = totalProductNum.toString()
                }
            }
            if (bean.unit == "米") {
                if (factoryUnit == "码") {
                    totalProductNum /= y2m
                    mList[position].factoryY = totalProductNum.toString()
                }
            }
        } else {
            // Same units store the adjusted quantity unchanged.
            when (factoryUnit) {
                "公斤" -> {
                    mList[position].factoryKg = totalProductNum.toString()
                }
                "米" -> {
                    mList[position].factoryM = totalProductNum.toString()
                }
                "码" -> {
                    mList[position].factoryY = totalProductNum.toString()
                }
            }
        }

        //-----------------------以下是定型金额计算更新
        var factoryPrice = holder?.etFactoryUnitPrice?.text.toString().trim()
        // Factory amount equals the converted factory quantity times the entered unit price; an
        // empty price gives 0.
        if (isNotNull(factoryPrice)) {
            totalFactoryKG = totalProductNum * factoryPrice.toDouble()
        }

        // Stored under the label's unit, like the factory quantity.
        var factoryPriceUnit = holder?.tvFactoryUnit?.text.toString().trim()
        when (factoryPriceUnit) {
            "公斤" -> {
                mList[position].factoryPriceKg = totalFactoryKG.toString()
            }
            "米" -> {
                mList[position].factoryPriceM = totalFactoryKG.toString()
            }
            "码" -> {
                mList[position].factoryPriceY = totalFactoryKG.toString()
            }
        }

        Logger.d("test", "activity.isFirstCreate:" + activity.isFirstCreate)
        Logger.d("test", "activity.isRefreshAble:" + activity.isRefreshAble)
        // During the first pass calculationNum runs once, when the last position is calculated,
        // and the pass then ends. Afterwards it runs on every call while isRefreshAble is true,
        // and calculating the last position sets that flag.
        if (activity.isFirstCreate) {
            if (position == mList.size - 1) {
                activity.calculationNum()
                activity.isFirstCreate = false
            }
        } else {
            if (activity.isRefreshAble)
                activity.calculationNum()
            if (position == mList.size - 1)
                activity.isRefreshAble = true
        }
    }
}
