/*
 * Collects a quantity, volume, unit and optional unit price for one selected product and sends it
 * back to the calling screen. getData reads the intent extras, which supply the SelectProductBean
 * and the width and grams parameters. initView then wires the item list, the unit picker and the
 * buttons, and reshowData fills the inputs from the bean. Each change to the number, the unit or
 * the auto-fill recomputes an equivalent quantity through Calculation.calculationEqualNum with the
 * same width and grams fields. saveData appends a new SelectProductBean to
 * whereAboutDetailBean.selectProduct and finishes with result code 502.
 */
package com.talvanix.supersend.activity.view.distribute.whereabouts

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.SelectProductItemAdapter
import com.talvanix.supersend.bean.WhereAboutsDetailBean
import com.talvanix.supersend.bean.distribute.Info
import com.talvanix.supersend.bean.distribute.SelectProductBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Calculation
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_where_about_add_number.*

import java.io.Serializable

class WhereAboutAddNumberActivity : BaseActivity() {
    /**
     * Read from the "bean" extra and dereferenced with !! in reshowData, initView and saveData, so
     * this screen throws if started without it.
     */
    private var bean: SelectProductBean? = null
    /**
     * Built once by initCustomOptionPicker and shown when llNumType is tapped.
     */
    var pvCustomOptions: OptionsPickerView<*>? = null
    /**
     * Starts as an empty Result and is replaced by the "product" extra. It is returned to the
     * caller, with the new selection appended on save or unchanged on delete.
     */
    private var whereAboutDetailBean = WhereAboutsDetailBean.Result()

    /**
     * These width and grams strings are passed unchanged to every calculationEqualNum call. Each
     * stays empty when its extra is absent.
     */
    var basicWidth = ""
    var basicWidthType = ""
    var basicGrams = ""

    var basicGram = ""
    var maxWidthInch = ""
    var minWidthInch = ""
    var widthShowType = ""
    var gramsShowType = ""


    private var type = ""
    private var kind = ""
    /**
     * Unit of the equivalent quantity, taken from kind: "1" gives meters and any other present
     * value gives kilograms. It stays empty when there is no kind extra.
     */
    var unit: String = ""

    /**
     * "typeNew" turns tvAutoEdit into an auto-fill button, and any other value turns it into a
     * delete button.
     */
    private var fromType = "typeNew"
    /**
     * Units offered by the picker, in picker index order: yards, meters, kilograms.
     */
    private var greyNumTypeList = mutableListOf("码", "米", "公斤")

    /**
     * Latest equivalent quantity as text. saveData recomputes it before storing it.
     */
    private var equalNumber: String = ""

    /**
     * Order matters: getData fills bean and the parameters that initView and reshowData read, and
     * reshowData overwrites the views that initView has prepared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_where_about_add_number)
        getData()
        initView()
        reshowData()
    }

    /**
     * Back runs the same save as the confirm button, so leaving stores the entry. With an empty
     * number saveData only shows its toast before the default back handling runs.
     */
    override fun onBackPressed() {
        saveData()
        super.onBackPressed()
    }

    private fun reshowData() {
        Logger.d("test", "bean:" + bean)
        etVolume.setText(bean!!.volume)
        etNum.setText(bean!!.kgMeter)
        if (isNotNull(bean?.unitPrice)) {
            etUnitPrice.setText(bean?.unitPrice)
        }
        // Uses the last entry of bean.infoList, or the last entry of productInfo.infoList when the
        // first list is empty. If both lists are empty, index -1 throws.
        val info: Info
        if (bean!!.infoList.isNotEmpty()) {
            info = bean!!.infoList[bean!!.infoList.size - 1]
        } else {
            info = bean!!.productInfo.infoList[bean!!.productInfo.infoList.size - 1]
        }
        // Shows the product number of the first stage, in color, washed, print order, whose equal
        // number is non-null. If none is set, tvKgMeter keeps its layout text.
        if (info.colorEqualNumber.isNotNull()) {
            tvKgMeter.text = info.colorProductNumber + info.unit
        } else if (info.washedEqualNumber.isNotNull()) {
            tvKgMeter.text = info.washedProductNumber + info.unit
        } else if (info.printEqualNumber.isNotNull()) {
            tvKgMeter.text = info.printProductNumber + info.unit
        }
        // A unit saved in the bean wins over the info unit, so a re-edited entry keeps its chosen
        // unit.
        if (bean!!.unit.isNotNull()) {
            tvNumType.text = bean!!.unit
        } else if (info.unit.isNotNull()) {
            tvNumType.text = info.unit
        }
        // A blank restored number skips the calculation and leaves the "0" text set by getData.
        if (etNum.text.toString().trim() != "") {
            equalNumber =
                    Calculation.calculationEqualNum(
                            this,
                            etNum.text.toString().trim(),
                            tvNumType.text.toString(),
                            unit,
                            basicWidth,
                            basicWidthType,
                            minWidthInch,
                            maxWidthInch,
                            widthShowType,
                            basicGrams,
                            basicGram,
                            gramsShowType,
                            null, null
                    ).toString()
            tvEqual.text = "等价数量：" + equalNumber + unit
        }
    }


    /**
     * Each extra replaces its default only when present, so missing extras leave empty strings and
     * fromType stays "typeNew".
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getSerializableExtra("bean") != null) {
            bean = intent.getSerializableExtra("bean") as SelectProductBean
        }
        if (intent.getSerializableExtra("product") != null) {
            whereAboutDetailBean =
                    intent.getSerializableExtra("product") as WhereAboutsDetailBean.Result
        }
        if (intent.getStringExtra("basicWidth") != null) {
            basicWidth = intent.getStringExtra("basicWidth")
        }
        if (intent.getStringExtra("basicWidthType") != null) {
            basicWidthType = intent.getStringExtra("basicWidthType")
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type")
        }
        if (intent.getStringExtra("basicGrams") != null) {
            basicGrams = intent.getStringExtra("basicGrams")
        }
        if (intent.getStringExtra("maxWidthInch") != null) {
            maxWidthInch = intent.getStringExtra("maxWidthInch")
        }

        if (intent.getStringExtra("minWidthInch") != null) {
            minWidthInch = intent.getStringExtra("minWidthInch")
        }
        if (intent.getStringExtra("widthShowType") != null) {
            widthShowType = intent.getStringExtra("widthShowType")
        }
        if (intent.getStringExtra("gramsShowType") != null) {
            gramsShowType = intent.getStringExtra("gramsShowType")
        }

        if (intent.getStringExtra("basicGram") != null) {
            basicGram = intent.getStringExtra("basicGram")
        }
        if (intent.getStringExtra("fromType") != null) {
            fromType = intent.getStringExtra("fromType")
        }
        if (intent.getStringExtra("kind") != null) {
            kind = intent.getStringExtra("kind")
            // For example, kind "1" sets unit to meters and getData shows "等价数量：0米".
            unit = if (kind == "1") "米" else "公斤"
        }

        // Writes to a view, so this must run after setContentView.
        tvEqual.text = "等价数量：0" + unit
    }


    private fun initView() {
        ToolbarUtil.settoolbar(this, "填写数量")
        StatusBarUtil.setTransparent(this)
        btNext.text = "确定"
        if (fromType == "typeNew") {
            tvAutoEdit.text = "自动填入"
        } else {
            tvAutoEdit.text = "删除"
        }
        // Only type "1" shows the unit price row, but saveData still reads etUnitPrice when the
        // row is hidden.
        if (type == "1") {
            unitPriceLayout.visibility = View.VISIBLE
        } else {
            unitPriceLayout.visibility = View.GONE
        }

        if (kind == "1" || kind == "") {
            greyNumTypeList = mutableListOf("码", "米", "公斤")
        } else {
            greyNumTypeList = mutableListOf("码", "米", "公斤")
        }
        initCustomOptionPicker(greyNumTypeList)

        // The list shows the same infoList that reshowData and the auto-fill pick their last entry
        // from.
        if (bean!!.infoList.isNotEmpty()) {
            select_product_rv.layoutManager = LinearLayoutManager(this)
            val adapter = SelectProductItemAdapter(this, bean!!.infoList)
            select_product_rv.adapter = adapter
        } else {
            select_product_rv.layoutManager = LinearLayoutManager(this)
            val adapter = SelectProductItemAdapter(this, bean!!.productInfo.infoList)
            select_product_rv.adapter = adapter
        }

        // Toggles the price label between tax-exclusive and tax-inclusive. saveData reads it back:
        // text containing "不" stores "0", and any other text stores "1".
        tvTaxUnitPrice.click {
            if (tvTaxUnitPrice.text.toString().contains("不")) {
                tvTaxUnitPrice.text = "含税单价"
            } else {
                tvTaxUnitPrice.text = "不含税单价"
            }
        }

        // Recomputes on every edit, including when the field is cleared, so tvEqual tracks the
        // typed number.
        etNum.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                equalNumber =
                        Calculation.calculationEqualNum(
                                this@WhereAboutAddNumberActivity,
                                etNum.text.toString().trim(),
                                tvNumType.text.toString(),
                                unit,
                                basicWidth,
                                basicWidthType,
                                minWidthInch,
                                maxWidthInch,
                                widthShowType,
                                basicGrams,
                                basicGram,
                                gramsShowType,
                                null, null
                        ).toString()
                tvEqual.text = "等价数量：" + equalNumber + unit
            }
        })
        llNumType.setOnClickListener {
            pvCustomOptions?.show()
        }

        // The button's current label selects the action: auto-fill or delete.
        tvAutoEdit.click {
            if (tvAutoEdit.text == "自动填入") {
                val info: Info
                if (bean!!.infoList.isNotEmpty()) {
                    info = bean!!.infoList[bean!!.infoList.size - 1]
                } else {
                    info = bean!!.productInfo.infoList[bean!!.productInfo.infoList.size - 1]
                }

                // Takes the first non-null product number in color, washed, print order. This
                // tests the number fields, unlike reshowData, which tests the equal-number fields.
                var number = ""
                if (info.colorProductNumber.isNotNull()) {
                    number = info.colorProductNumber ?: ""
                } else if (info.washedProductNumber.isNotNull()) {
                    number = info.washedProductNumber ?: ""
                } else if (info.printProductNumber.isNotNull()) {
                    number = info.printProductNumber ?: ""
                }
                etNum.setText(number)
                // A null or "0" volume clears the volume field instead of showing zero.
                if (isNotNull(info.volume) && info.volume != "0") {
                    etVolume.setText(info.volume)
                } else {
                    etVolume.setText("")
                }
                // Takes the unit from the info entry, replacing any unit chosen in the picker.
                tvNumType.text = info.unit

                equalNumber =
                        Calculation.calculationEqualNum(
                                this,
                                etNum.text.toString().trim(),
                                tvNumType.text.toString(),
                                unit,
                                basicWidth,
                                basicWidthType,
                                minWidthInch,
                                maxWidthInch,
                                widthShowType,
                                basicGrams,
                                basicGram,
                                gramsShowType,
                                null, null
                        ).toString()
                tvEqual.text = "等价数量：" + equalNumber + unit
            } else if (tvAutoEdit.text == "删除") {
                val intent = Intent()
                intent.putExtra("product", whereAboutDetailBean as Serializable)
                setResult(502, intent)
                finish()
            }
        }

        btNext.setOnClickListener {
            saveData()
        }
    }

    /**
     * An empty number only shows a toast, and nothing is returned or finished.
     */
    private fun saveData() {
        if (etNum.text.toString().trim() == "") {
            ToastUtils.showShort(this, "数量不能为空")
            return
        }
        // The new bean shares the incoming bean's productInfo and infoList objects and takes the
        // user's current inputs.
        val selectBean = SelectProductBean()
        selectBean.productInfo = bean!!.productInfo
        selectBean.infoList = bean!!.infoList
        selectBean.volume = etVolume.text.toString().trim()
        selectBean.kgMeter = etNum.text.toString().trim()
        selectBean.unit = tvNumType.text.toString().trim()
        selectBean.unitPrice = etUnitPrice.text.toString().trim()
        if (tvTaxUnitPrice.text.toString().contains("不")) {
            selectBean.whetherIncludeTax = "0"
        } else {
            selectBean.whetherIncludeTax = "1"
        }
        equalNumber =
                Calculation.calculationEqualNum(
                        this,
                        etNum.text.toString().trim(),
                        tvNumType.text.toString(),
                        unit,
                        basicWidth,
                        basicWidthType,
                        minWidthInch,
                        maxWidthInch,
                        widthShowType,
                        basicGrams,
                        basicGram,
                        gramsShowType,
                        null, null
                ).toString()
        selectBean.equalNumber = equalNumber
        // Each save appends exactly one entry to selectProduct.
        whereAboutDetailBean.selectProduct.add(selectBean)
        val intent = Intent()
        intent.putExtra("product", whereAboutDetailBean as Serializable)
        setResult(502, intent)
        finish()
    }

    /**
     * Builds a dialog picker with a custom layout. Its select listener copies the chosen list
     * entry into tvNumType. Returns the same picker that it stores in pvCustomOptions.
     */
    private fun initCustomOptionPicker(cardItem: MutableList<String>): OptionsPickerView<Any> {
        //条件选择器
        pvCustomOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
            tvNumType.text = cardItem[options1]
        })
                .setLayoutRes(R.layout.pickerview_custom_options, CustomListener { v ->
                    val tvFinish: TextView = v.findViewById(R.id.tv_finish)
                    val ivCancel: TextView = v.findViewById(R.id.iv_cancel)
                    tvFinish.setOnClickListener {
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                        // returnData runs the select listener first, so tvNumType already holds
                        // the new unit when the equivalent quantity is recomputed here. This
                        // updates only the label, and the equalNumber field waits for the next
                        // calculation.
                        tvEqual.text = "等价数量：" + Calculation.calculationEqualNum(this@WhereAboutAddNumberActivity,
                                etNum.text.toString().trim(),
                                tvNumType.text.toString(),
                                unit,
                                basicWidth,
                                basicWidthType,
                                minWidthInch,
                                maxWidthInch,
                                widthShowType,
                                basicGrams,
                                basicGram,
                                gramsShowType,
                                null, null) + unit
                    }
                    // Cancel dismisses without returnData, so tvNumType and tvEqual stay
                    // unchanged.
                    ivCancel.setOnClickListener { pvCustomOptions?.dismiss() }
                })
                .isDialog(true)
                .build<Any>()
        // options1 in the select listener indexes this same list, so the picker rows and cardItem
        // must stay aligned.
        pvCustomOptions!!.setPicker(cardItem as List<Nothing>)
        return pvCustomOptions as OptionsPickerView<Any>
    }
}
