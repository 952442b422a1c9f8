/*
 * Loads one contract's budget from the server, shows its product rows in a list, lets the user
 * edit the fee, cost, discount and conversion figures, and derives the total amount, gross profit,
 * gross profit rate and each row's average cost from them. The response handler, both dialogs and
 * the editor actions all feed calculationNum, which reads the rate fields, productList and the
 * current text of the input views, and writes results back into views and rows. productList is one
 * list shared with BudgetAdapter and is refilled in place, so the adapter always sees the current
 * rows. Saving serialises the fields, the displayed totals and the rows into BudgetCommitBean;
 * export saves first and then opens BudgetTableActivity.
 */
package com.talvanix.supersend.activity.view.order

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.BudgetAdapter
import com.talvanix.supersend.bean.BudgetBean
import com.talvanix.supersend.bean.BudgetCommitBean
import com.talvanix.supersend.bean.BudgetProductsInfoBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.limitDecimal
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import kotlinx.android.synthetic.main.activity_budget.*

import org.json.JSONObject

/**
 * The three conversion rates and the exchange rate use 0.0 to mean "not set". checkUnityOfUnits
 * and showCoefficient test for that value, and the loaded response and the coefficient dialog both
 * store blank input as 0.0.
 */
class BudgetActivity : BaseActivity() {

    /**
     * Null until initView runs. Every later call uses ?., so a response handled before the adapter
     * exists updates no list.
     */
    private var budgetAdapter: BudgetAdapter? = null

    //本次的美元汇率
    private var currentSysExchangeRate = 0.0

    //1公斤=1米
    private var kg2m = 0.0

    //1公斤=1码
    private var kg2y = 0.0

    //1码=1米
    private var y2m = 0.0

    //包、运、票成本
    private var otherCost = 0.0

    //销售费用成本
    private var saleFeeCost = 0.0

    /**
     * Stays empty when the intent has no contractId extra. It is sent as contractIdFk both when
     * loading and when saving.
     */
    private var contractId = ""

    /*
     * productList 是请求的预算表详情中productInfo字段数据
     */
    private var productList: MutableList<BudgetProductsInfoBean> = ArrayList()

    /*
     * 价格单位 是 中文汉字
     */
    private var priceUnitStr = "元"

    /*
     * 价格单位 是 传输给后台的字段值
     */
    private var priceUnit = "人民币"

    /**
     * initData must run before requestBudgetList because the request reads contractId. initView
     * must also run first, so the adapter and the EditTexts exist when the response fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_budget)
        initData()
        initView()
        requestBudgetList()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "预算")
        btNext.text = "确认"
        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter receives this exact list instance. requestBudgetList clears and refills it
        // rather than replacing it, which keeps the adapter bound to the loaded rows.
        budgetAdapter = BudgetAdapter(this, productList)
        recyclerView.adapter = budgetAdapter
        // The three title strings passed below must match the branches of the when in
        // addAmountDialog; that match decides which field the dialog's amount is added to.
        tvEdit.click { editCoefficientDialog() }
        tvAddSaleFeeAmount.click { addAmountDialog("销售费用金额") }
        tvAddOtherAmount.click { addAmountDialog("包、运、票金额") }
        tvAddCountAllDiscountAmount.click { addAmountDialog("总优惠金额") }
        // 销售费用金额
        etSaleFeeAmount.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                s.limitDecimal()
            }
        })
        // Typing alone does not recalculate; totals refresh only on the keyboard's editor action.
        // Returning false leaves the event unconsumed, so the default IME action still happens.
        etSaleFeeAmount.setOnEditorActionListener { _, _, _ ->
            calculationNum()
            return@setOnEditorActionListener false
        }
        // 包、运、票金额
        etOtherFeeAmount.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                s.limitDecimal()
            }
        })
        etOtherFeeAmount.setOnEditorActionListener { _, _, _ ->
            calculationNum()
            return@setOnEditorActionListener false
        }
        // 优惠金额
        etDiscountAmount.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                s.limitDecimal()
            }
        })
        etDiscountAmount.setOnEditorActionListener { _, _, _ ->
            calculationNum()
            return@setOnEditorActionListener false
        }

        // 销售费用成本
        etSaleFeeCost.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                s.limitDecimal()
            }
        })
        etSaleFeeCost.setOnEditorActionListener { _, _, _ ->
            calculationNum()
            return@setOnEditorActionListener false
        }
        // 包、运、票成本
        etOtherCost.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                s.limitDecimal()
            }
        })
        etOtherCost.setOnEditorActionListener { _, _, _ ->
            calculationNum()
            return@setOnEditorActionListener false
        }
        // Confirm saves only after the unit check passes and shows a toast otherwise. Export below
        // saves without that check.
        btNext.click {
            if (checkUnityOfUnits()) {
                commitData(false)
            }
        }
        tvExport.click { commitData(true) }
    }

    /*
     * 检查单位，三个转换率
     */
    private fun checkUnityOfUnits(): Boolean {
        // Collects the distinct row units in first-seen order. With two units, only the rate
        // linking that pair must be non-zero; for example 公斤 and 米 require kg2m but ignore kg2y.
        // With three units all three rates are required. Any other count passes.
        val units = ArrayList<String>()
        for (bean in productList) {
            if (units.contains(bean.unit).not()) {
                units.add(bean.unit)
            }
        }
        if (units.size == 2) {
            // 公斤转米
            if (units.contains("公斤") && units.contains("米") && kg2m == 0.0) {
                toast("公斤转米汇率不能为空")
                return false
            }
            //公斤转码
            if (units.contains("公斤") && units.contains("码") && kg2y == 0.0) {
                toast("公斤转码汇率不能为空")
                return false
            }
            // 码转米
            if (units.contains("码") && units.contains("米") && y2m == 0.0) {
                toast("码转米汇率不能为空")
                return false
            }
        }
        if (units.size == 3) {
            // 公斤转米
            if (kg2m == 0.0) {
                toast("公斤转米汇率不能为空")
                return false
            }
            //公斤转码
            if (kg2y == 0.0) {
                toast("公斤转码汇率不能为空")
                return false
            }
            // 码转米
            if (y2m == 0.0) {
                toast("码转米汇率不能为空")
                return false
            }
        }
        return true
    }

    /*
     *      保存预算表  生成预算表
     */
    private var commitBean = BudgetCommitBean()

    //合同编号
    private var contractNo = ""

    //业务员姓名
    private var salesmanName = ""

    //提交日期
    private var submitDate = ""

    // 这是 预算Id
    private var budgetId = ""

    /**
     * Sends the displayed totals (total, gross profit and rate) exactly as last shown by
     * calculationNum; this method does not recompute them. commitBean is one reused field, so each
     * save overwrites it before serialising. When type is true, a successful save also opens
     * BudgetTableActivity with that same bean.
     */
    private fun commitData(type: Boolean) {
        val userBean = UserDbService.getInstance(this).getUser()

        commitBean.baseToken = userBean.baseToken
        commitBean.operatorId = userBean.id.toString() + ""
        commitBean.contractIdFk = contractId
        commitBean.priceUnit = priceUnit
        commitBean.contractNo = contractNo
        commitBean.id = budgetId
        commitBean.salesmanName = salesmanName
        commitBean.submitDate = submitDate
        commitBean.saleFeeAmount = etSaleFeeAmount.text.toString().trim()
        commitBean.totalOtherAmount = etOtherFeeAmount.text.toString().trim()
        commitBean.discountedPrice = etDiscountAmount.text.toString().trim()
        commitBean.totalFeeAmount = tvTotalSumAmount.text.toString().trim()
        commitBean.grossProfit = tvGrossProfit.text.toString().trim()
        commitBean.grossProfitRate = tvGrossProfitRate.text.toString().trim()
        commitBean.totalCost = etSaleFeeCost.text.toString().trim()
        commitBean.totalOtherCost = etOtherCost.text.toString().trim()
        commitBean.currentSysExchangeRate = currentSysExchangeRate.toString()
        commitBean.kg2m = kg2m.toString()
        commitBean.kg2y = kg2y.toString()
        commitBean.y2m = y2m.toString()
        // The rows go out with the averageCost, currentGreyUnit and currentFactoryUnit values this
        // screen wrote into them.
        commitBean.productsInfo = productList
        var json = Gson().toJson(commitBean)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveBudgetTable, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                // optString gives an empty string for a missing key. budgetId changes only when
                // isNotNull accepts the result, and a later save then sends it as id.
                if (data.optString("result").isNotNull()) {
                    budgetId = data.optString("result")
                }
                toast("保存成功")
                // Only the export path leaves this screen, and only after the server answered with
                // success.
                if (type) {
                    Intent(this@BudgetActivity, BudgetTableActivity::class.java).run {
                        putExtra("resultBean", commitBean)
                        startActivity(this)
                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /*
     *    增加金额 dialog
     */
    private fun addAmountDialog(title: String) {
        // The dialog multiplies a unit price by a quantity into the local amountAmount and, on
        // confirm, adds that product to the field chosen by title. For example, price 3.5 and
        // quantity 200 give 700; added to an existing "100", the field gets 800 formatted by
        // doubleToString2.
        var dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_add_amount)
        var tvSure = dialog.findViewById<TextView>(R.id.tvSure)
        var tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        var tvAmountAmount = dialog.findViewById<TextView>(R.id.tvAmountAmount)
        var etAmountUnitPrice = dialog.findViewById<EditText>(R.id.etAmountUnitPrice)
        var etAmountKgMeter = dialog.findViewById<EditText>(R.id.etAmountKgMeter)
        var tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        var amountAmount = 0.0
        tvTitle.text = title
        KeybordS.openKeybord(etAmountUnitPrice, this)
        etAmountUnitPrice.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                s.limitDecimal()
                // Each watcher multiplies its own text by the other field's current text, so the
                // product is right whichever field changed last. An empty field counts as 0.
                amountAmount = (if (s.toString() == "") 0.0 else s.toString().toDouble()) * if (etAmountKgMeter.text.toString() == "") 0.0 else etAmountKgMeter.text.toString().toDouble()
                tvAmountAmount.text = "金额：" + StringUtil.doubleToString2(amountAmount) + "元"
            }
        })
        etAmountKgMeter.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                s.limitDecimal()
                amountAmount = (if (s.toString() == "") 0.0 else s.toString().toDouble()) * if (etAmountUnitPrice.text.toString() == "") 0.0 else etAmountUnitPrice.text.toString().toDouble()
                tvAmountAmount.text = "金额：" + StringUtil.doubleToString2(amountAmount) + "元"
            }
        })
        tvSure.click {
            KeybordS.closeKeybord(etAmountUnitPrice, this)
            // A zero product leaves every field unchanged. calculationNum still runs and the
            // dialog still closes.
            if (amountAmount != 0.0) {
                when (title) {
                    "销售费用金额" -> {
                        etSaleFeeAmount.run {
                            setText(StringUtil.doubleToString2((if (text.toString().trim() == "") 0.0 else text.toString().trim().toDouble()) + amountAmount))
                        }
                    }
                    "包、运、票金额" -> {
                        etOtherFeeAmount.run {
                            setText(StringUtil.doubleToString2((if (text.toString().trim() == "") 0.0 else text.toString().trim().toDouble()) + amountAmount))
                        }
                    }
                    "总优惠金额" -> {
                        etDiscountAmount.run {
                            setText(StringUtil.doubleToString2((if (text.toString().trim() == "") 0.0 else text.toString().trim().toDouble()) + amountAmount))
                        }
                    }
                }
            }
            calculationNum()
            dialog.dismiss()
        }
        tvCancel.click {
            KeybordS.closeKeybord(etAmountUnitPrice, this)
            dialog.dismiss()
        }
        dialog.show()
    }

    /*
     *    系数编辑  dialog
     */
    private fun editCoefficientDialog() {
        // Only non-zero rates are prefilled, so unset ones open empty. Confirm reads all four
        // fields, stores blank as 0.0 and refreshes the summary and the adapter through
        // showCoefficient. It does not call calculationNum, so the totals keep their old values
        // until the next recalculation.
        var dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_edit_coefficient)
        //添加dialog的提示布局的控件id
        var tishi_dialog_decide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        var tishi_dialog_cancle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        var etKg2Meter = dialog.findViewById<EditText>(R.id.etKg2Meter)
        var etKg2Y = dialog.findViewById<EditText>(R.id.etKg2Y)
        var etY2Meter = dialog.findViewById<EditText>(R.id.etY2Meter)
        var etCurrentSysExchangeRate = dialog.findViewById<EditText>(R.id.etCurrentSysExchangeRate)
        if (kg2m != 0.0) {
            etKg2Meter.setText(kg2m.toString())
        }
        if (kg2y != 0.0) {
            etKg2Y.setText(kg2y.toString())
        }
        if (y2m != 0.0) {
            etY2Meter.setText(y2m.toString())
        }
        if (currentSysExchangeRate != 0.0) {
            etCurrentSysExchangeRate.setText(currentSysExchangeRate.toString())
        }
        tishi_dialog_decide.click {
            kg2m = if (etKg2Meter.text.toString() == "") 0.0 else etKg2Meter.text.toString().trim().toDouble()
            kg2y = if (etKg2Y.text.toString() == "") 0.0 else etKg2Y.text.toString().trim().toDouble()
            y2m = if (etY2Meter.text.toString() == "") 0.0 else etY2Meter.text.toString().trim().toDouble()
            currentSysExchangeRate = if (etCurrentSysExchangeRate.text.toString() == "") 0.0 else etCurrentSysExchangeRate.text.toString().trim().toDouble()
            showCoefficient()
            dialog.dismiss()
        }
        tishi_dialog_cancle.click {
            dialog.dismiss()
        }
        dialog.show()
    }

    /*
     * 设置汇率和转换率
     */
    private fun showCoefficient() {
        // Unset rates are shown as "____" in the summary text instead of 0.0.
        val strKg2m = if (kg2m != 0.0) kg2m.toString() else "____"
        val strKg2y = if (kg2y != 0.0) kg2y.toString() else "____"
        val strY2m = if (y2m != 0.0) y2m.toString() else "____"
        val strCurrentSysExchangeRate = if (currentSysExchangeRate != 0.0) currentSysExchangeRate.toString() else "____"
        tvCoefficientContent.text = "1" + "公斤 = " + strKg2m + "米" + "  1公斤 =" + strKg2y + "码" + "  1码 = " + strY2m + "米" + "  汇率 = " + strCurrentSysExchangeRate
        // The adapter receives the Double values as strings, so an unset rate arrives as "0.0".
        budgetAdapter?.setSysExchange(kg2m.toString(), kg2y.toString(), y2m.toString(), currentSysExchangeRate.toString())
    }

    private fun initData() {
        // contractId keeps its empty default when there is no intent or no extra.
        if (intent == null) return
        intent.getStringExtra("contractId")?.let { contractId = intent.getStringExtra("contractId") }
    }

    /*   请求预算列表
         本次的美元汇率	1公斤=1米
         1公斤=1码	1码=1米
         productList 是请求的预算表详情中productInfo字段数据
     */
    private fun requestBudgetList() {
        // Posts token, operator id and contract id. On success the JSON is parsed by Gson into
        // BudgetBean and nothing happens when bean or result is null. Otherwise the rates (blank
        // becomes 0.0), identifiers (null becomes ""), price unit (null becomes "人民币") and rows
        // are copied in, and the totals are recalculated.
        var userBean = UserDbService.getInstance(this).getUser()
        val json = JSONObject()
        json.put("baseToken", userBean.baseToken)
        json.put("operatorId", userBean.id.toString())
        json.put("contractIdFk", contractId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestBudgetTable, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                var bean = Gson().fromJson(data.toString(), BudgetBean::class.java)
                if (bean != null && bean.result != null) {
                    kg2m = if (bean.result.kg2m.isNotNull()) bean.result.kg2m.toDouble() else 0.0
                    kg2y = if (bean.result.kg2y.isNotNull()) bean.result.kg2y.toDouble() else 0.0
                    y2m = if (bean.result.y2m.isNotNull()) bean.result.y2m.toDouble() else 0.0
                    currentSysExchangeRate = if (bean.result.currentSysExchangeRate.isNotNull()) bean.result.currentSysExchangeRate.toDouble() else 0.0
                    // Because setSysExchange is called again below with the server's raw strings,
                    // the adapter ends up holding those strings, not the "0.0" form that
                    // showCoefficient passes.
                    showCoefficient()
                    contractNo = if (bean.result.contractNo == null) "" else bean.result.contractNo
                    salesmanName = if (bean.result.salesmanName == null) "" else bean.result.salesmanName
                    submitDate = if (bean.result.submitDate == null) "" else bean.result.submitDate
                    budgetId = if (bean.result.id == null) "" else bean.result.id
                    priceUnit = if (bean.result.priceUnit == null) "人民币" else bean.result.priceUnit
                    priceUnitStr = priceUnit.getPriceUnitStr()
                    budgetAdapter?.setPriceUnitStr(priceUnitStr)
                    budgetAdapter?.setSysExchange(bean.result.kg2m, bean.result.kg2y, bean.result.y2m, bean.result.currentSysExchangeRate)
                    // The list is cleared in place so the adapter, which holds this same instance,
                    // sees the new rows after the notify call below.
                    productList.clear()
                    if (bean.result.productsInfo != null) productList.addAll(bean.result.productsInfo)
                    // Each row starts with its grey and factory price units equal to its own unit.
                    // calculationNum chooses rawPrice* and factoryPrice* by these two fields.
                    for (bean: BudgetProductsInfoBean in productList) {
                        //本次生效的坯布价格单位（公斤|码|米）
                        bean.currentGreyUnit = bean.unit
                        //本次生效的工厂价格单位（公斤|码|米）
                        bean.currentFactoryUnit = bean.unit
                    }
                    budgetAdapter?.notifyDataSetChanged()
                    // The result is ignored here; on load the call only shows a toast naming a
                    // missing rate.
                    checkUnityOfUnits()

                    // A server saleFeeAmount wins. Otherwise the amounts of the priceList rows are
                    // summed, skipping empty ones; for example amounts "120" and "80" give 200.0.
                    // With neither, the field gets "0.0".
                    var saleFeeAmount_ = 0.0
                    if (bean.result.saleFeeAmount.isNotNull()) {
                        saleFeeAmount_ = bean.result.saleFeeAmount.toDouble()
                    } else if (bean.result.priceList != null) {
                        for (bean_: BudgetProductsInfoBean in (bean.result.priceList)) {
                            if (isNotNull(bean_.amount)) saleFeeAmount_ += bean_.amount.toDouble()
                        }
                    }
                    etSaleFeeAmount.setText(saleFeeAmount_.toString())
                    // These four fields are overwritten only when the server has a value;
                    // otherwise they keep whatever text they already hold.
                    if (bean.result.totalOtherAmount.isNotNull())
                        etOtherFeeAmount.setText(bean.result.totalOtherAmount)
                    if (bean.result.discountedPrice.isNotNull())
                        etDiscountAmount.setText(bean.result.discountedPrice)
                    if (bean.result.totalCost.isNotNull())
                        etSaleFeeCost.setText(bean.result.totalCost)
                    if (bean.result.totalOtherCost.isNotNull())
                        etOtherCost.setText(bean.result.totalOtherCost)
                    // Runs after every field above is filled, so the first totals reflect the
                    // loaded values.
                    calculationNum()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /*
     *  没有一个坯布价格需要转换
     */
    private fun isSameUnit(): Boolean {
        // True when every row has the first row's unit. An empty list is also true because the
        // loop never runs.
        var isSameUnit = true
        var unit = ""
        for (i in 0 until productList.size) {
            if (i == 0) {
                unit = productList[i].unit
            } else {
                if (productList[i].unit != unit) {
                    isSameUnit = false
                }
            }
        }
        return isSameUnit
    }

    var isFirstCreate = true
    var isRefreshAble = true
    /*
     * 计算总金额
     *
     * 坯布价格的公斤数 从服务器通过数据拿到
     * 销售费用总成本 自己手动输入
     * 包、运、票总成本 自己手动输入
     */
    fun calculationNum() {
        // Derives per-row averageCost and then the total amount, gross profit and rate from
        // productList, the rate fields and the current text of the five amount and cost fields.
        Logger.d("test", "计算总数据:" + Gson().toJson(productList).toString())

        // kgs is the total quantity that shares out the two costs. With one unit it is the plain
        // sum of kgMeter. With mixed units, for example 100 公斤 at kg2m 3 plus 50 米, it is 300 + 50
        // = 350.
        var kgs = 0.0
        if (isSameUnit()) {
            for (bean: BudgetProductsInfoBean in productList) {
                if (bean.kgMeter.isNotNull()) kgs += bean.kgMeter.toDouble()
            }
        } else {
            for (bean: BudgetProductsInfoBean in productList) {
                // With mixed units 公斤 and 码 rows are scaled by kg2m or y2m before summing, and
                // 米 rows are added as they are. Rows in other units add 0.0.
                kgs += when (bean.unit) {
                    "公斤" -> bean.kgMeter.toDouble() * kg2m
                    "码" -> bean.kgMeter.toDouble() * y2m
                    "米" -> bean.kgMeter.toDouble()
                    else -> 0.0
                }
            }
        }
        // Empty cost fields count as 0.0. The parsed values are also kept in saleFeeCost and
        // otherCost.
        val costStr = etSaleFeeCost.text.toString()
        saleFeeCost = if (costStr.trim() == "") 0.0 else costStr.trim().toDouble()
        val otherCostStr = etOtherCost.text.toString()
        otherCost = if (otherCostStr.trim() == "") 0.0 else otherCostStr.trim().toDouble()

        // averageCost = ((saleFeeCost + otherCost) × mKgs / kgs + grey price + factory price) /
        // count. For example, costs 300 + 200, a row with mKgs 100 of kgs 400, grey price 10,
        // factory price 5 and count 20 gives (125 + 10 + 5) / 20 = 7.
        for (bean: BudgetProductsInfoBean in productList) {
            val mKgs = if (isSameUnit()) {
                if (bean.kgMeter.isNotNull()) bean.kgMeter.toDouble() else 0.0
            } else {
                when (bean.unit) {
                    "公斤" -> bean.kgMeter.toDouble() * kg2m
                    "码" -> bean.kgMeter.toDouble() * y2m
                    "米" -> bean.kgMeter.toDouble()
                    else -> {
                        0.0
                    }
                }
            }
            // The grey price comes from rawPriceKg, rawPriceY or rawPriceM according to
            // currentGreyUnit. A null price or an unknown unit gives 0.0; the factory price below
            // follows the same rule.
            val m = when (bean.currentGreyUnit) {
                "公斤" -> if (bean.rawPriceKg == null) 0.0 else bean.rawPriceKg.toDouble()
                "码" -> if (bean.rawPriceY == null) 0.0 else bean.rawPriceY.toDouble()
                "米" -> if (bean.rawPriceM == null) 0.0 else bean.rawPriceM.toDouble()
                else -> 0.0
            }
            val factoryPrice: Double = when (bean.currentFactoryUnit) {
                "公斤" -> if (bean.factoryPriceKg == null) 0.0 else bean.factoryPriceKg.toDouble()
                "码" -> if (bean.factoryPriceY == null) 0.0 else bean.factoryPriceY.toDouble()
                "米" -> if (bean.factoryPriceM == null) 0.0 else bean.factoryPriceM.toDouble()
                else -> 0.0
            }
            // A blank moreOrLessProductCount counts as 0.0.
            val count = if (bean.moreOrLessProductCount.isNotNull()) bean.moreOrLessProductCount.toDouble() else 0.0
            bean.averageCost = StringUtil.doubleToString2(((saleFeeCost + otherCost) * mKgs / kgs + m + factoryPrice) / count)
        }

        // The list refresh is posted 600 ms later on a new Handler. Each call posts its own
        // refresh, and each one sets isRefreshAble to false when it runs.
        Handler().postDelayed({
            isRefreshAble = false
            recyclerView?.adapter?.notifyDataSetChanged()
        }, 600)

        // amount sums unitPrice × kgMeter per row using the row's own quantity, not the converted
        // mKgs above. A row missing either value adds 0.
        var amount = 0.0
        for (bean: BudgetProductsInfoBean in productList) {
            var mAmount = 0.0
            if (bean.unitPrice.isNotNull() && bean.kgMeter.isNotNull()) {
                var mKgMeter = bean.kgMeter.toDouble()
                // moreOrLess is a percentage allowance on the quantity. For example, kgMeter 1000
                // with moreOrLess 5 becomes 1050, and at a unitPrice of 2 the row amount is 2100.
                // A blank or non-numeric value leaves the quantity unchanged; a "%" is stripped.
                val moreOrLess = bean.moreOrLess?.replace("%", "")
                if (moreOrLess != "" && StringUtil.isNumber(moreOrLess)) mKgMeter *= (1 + moreOrLess!!.toDouble() / 100)
                mAmount = bean.unitPrice.toDouble() * mKgMeter
            }
            amount += mAmount
        }
        // 总金额 = 坯布 + 包、运、票金额 + 销售费用金额
        var totalPriceStr = 0.0
        // When priceUnitStr is "美元", the goods amount and the sale fee amount are multiplied by
        // currentSysExchangeRate, but the other fee amount is added as typed. For example, amount
        // 1000 at rate 7, other fee 50 and sale fee 20 give 7000 + 50 + 140 = 7190. An unset rate
        // of 0.0 zeroes both converted parts.
        totalPriceStr = if (priceUnitStr == "美元") amount * currentSysExchangeRate else amount
        totalPriceStr += if (etOtherFeeAmount.text.toString().trim() == "") 0.0 else etOtherFeeAmount.text.toString().trim().toDouble()
        totalPriceStr += if (etSaleFeeAmount.text.toString().trim() == "") 0.0 else {
            if (priceUnitStr == "美元") {
                etSaleFeeAmount.text.toString().trim().toDouble() * currentSysExchangeRate
            } else {
                etSaleFeeAmount.text.toString().trim().toDouble()
            }
        }
        tvTotalSumAmount.text = StringUtil.doubleToString2(totalPriceStr)
        // 毛利润 = 总金额 - 销售费用成本 - 包、运、票成本 - 价格成本 - 工厂价格成本 - 总优惠金额
        var grossAmount = totalPriceStr - saleFeeCost - otherCost

        // Sums each row's selected grey and factory unit price as they are, with no quantity
        // factor, and subtracts each total once from the gross amount.
        var m = 0.0
        var factoryPrice = 0.0
        for (bean: BudgetProductsInfoBean in productList) {
            m += when (bean.currentGreyUnit) {
                "公斤" -> if (bean.rawPriceKg == null) 0.0 else bean.rawPriceKg.toDouble()
                "码" -> if (bean.rawPriceY == null) 0.0 else bean.rawPriceY.toDouble()
                "米" -> if (bean.rawPriceM == null) 0.0 else bean.rawPriceM.toDouble()
                else -> 0.0
            }
            factoryPrice += when (bean.currentFactoryUnit) {
                "公斤" -> if (bean.factoryPriceKg == null) 0.0 else bean.factoryPriceKg.toDouble()
                "码" -> if (bean.factoryPriceY == null) 0.0 else bean.factoryPriceY.toDouble()
                "米" -> if (bean.factoryPriceM == null) 0.0 else bean.factoryPriceM.toDouble()
                else -> 0.0
            }
        }
        grossAmount = grossAmount - m - factoryPrice
        // 总优惠金额
        grossAmount -= if (etDiscountAmount.text.toString().trim() == "") 0.0 else etDiscountAmount.text.toString().trim().toDouble()
        // The rate on the next line is grossAmount / totalPriceStr × 100, formatted by
        // doubleToString1. For example, 1190 of 7190 is about 16.55 before formatting.
        tvGrossProfit.text = StringUtil.doubleToString2(grossAmount)
        // 毛利率 = 毛利润/总金额*100%
        tvGrossProfitRate.text = StringUtil.doubleToString1(grossAmount / totalPriceStr * 100) + "%"
    }
}
