/*
 * Edits an existing sale or payment document. It reads ids, a prefilled bean and the money-unit
 * strings from the launching intent, then fetches the document's detail and fills the form with
 * it. The user can change products, expenses, discounts, payment method, period and account, and
 * saving posts a rebuilt SaleShipmentCommitBean. shippingCarList, expensesList and discountList
 * are shared by the RecyclerView adapters, the totals code and saveData, so each change to them is
 * followed by notifyDataSetChanged and a recount. getData must run before initView, because
 * initView reads hostType and priceUnitStr when it sets titles and builds the product adapter.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.AccountListBean.ResultBean.FinanceAccountListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SaleOrderDetailBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean.PriceDiscountListBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean.PriceOtherListBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_sale_order_edit.*
import org.json.JSONObject

/**
 * The list fields are passed to their adapters once in initView and are later cleared and refilled
 * in place, never reassigned, so the adapters keep seeing the same objects that the totals and
 * saveData read.
 */
class SaleOrderEditActivity : BaseActivity() {
    /**
     * Sale items shown in rvSaleShipment. countMoney multiplies unitPrice by kgMeter for each
     * item, and saveData sends the whole list as productItemList.
     */
    var shippingCarList: MutableList<ProductItemListBean> = ArrayList()
    /**
     * Extra charges. countAfterDiscount adds each row's price to the product total.
     */
    var expensesList: MutableList<PriceOtherListBean> = ArrayList()
    /**
     * Discounts. countAfterDiscount subtracts each row's priceDiscount from the running total.
     */
    var discountList: MutableList<PriceDiscountListBean> = ArrayList()
    /**
     * Choices for the payment-method picker. Only the "欠款" entry makes periodTimeLayout visible,
     * and reShowData compares settleType with the same literal.
     */
    var periodList = mutableListOf("欠款", "现金", "银行存款", "POS收银账户", "微信", "支付宝")//付款方式列表
    /**
     * Period lengths offered only while periodTimeLayout is visible. The chosen text is sent as
     * periodTime.
     */
    var periodTimeList = mutableListOf("15天", "30天", "45天", "60天", "90天", "120天", "半年", "一年")//账期列表
    /**
     * Comes from the intent and is then replaced by the fetched detail result. saveData copies its
     * ids, host type, order type, payTotal and host id into the request, using "" when it is null.
     */
    private var deliverBean: SaleShipmentCommitBean? = null
    private var salerName = ""//业务员
    private var salerId = ""//业务员标识
    private var hostName = ""//客户信息
    private var hostAbbreviation = ""//客户信息
    private var techType = ""//流程模式
    var hostType = ""//销售单据
    private var priceUnit = ""//金额单位名称
    var priceUnitStr = ""//金额单位符号
    /**
     * Accounts shown in rvAccount. selectAccountId keeps the selected account at index 0, and
     * saveData sends only that first entry, and only when its isSelected is "1".
     */
    private var accountList: MutableList<FinanceAccountListBean> = ArrayList()
    private var accountAdapter: addAccountAdapter? = null

    var unitList = mutableListOf("公斤", "米", "码")//计量单位
    /**
     * -1 means no account is chosen; selectAccountId returns at once in that case. Otherwise it
     * holds a FinanceAccountListBean id.
     */
    private var currentSelectedAccountId = -1//选中的账户标识

    /**
     * Together with financeOrderSaleId below, this picks the detail URL in requestData. Whichever
     * one is non-empty adds itself to the request.
     */
    private var financeOrderPayId = ""//收款单标识
    private var financeOrderSaleId = ""//销售单标识
    /**
     * getData fills hostType, priceUnitStr and the ids before initView and requestData read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_order_edit)
        getData()
        initView()
        // Fetched once: a fetch on resume would replace the products and salesman that
        // onActivityResult has just changed.
        requestData()
    }

    /**
     * Recomputes the after-discount figure each time the screen returns, including after
     * onActivityResult, which runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        countAfterDiscount()
    }

    /**
     * Sends the stored user's baseToken and companyId plus whichever ids the intent supplied. The
     * pay id is checked second, so if both ids are present, both are sent and the pay-detail URL
     * wins.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        var url = ""
        if ("" != financeOrderSaleId) {
            json.put("financeOrderSaleId", financeOrderSaleId)
            url = ApiConfig.requestSaleDetail
        }
        if ("" != financeOrderPayId) {
            json.put("financeOrderPayId", financeOrderPayId)
            url = ApiConfig.requestPayDetail
        }
        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("saleDetail", "data:" + data.toString())
                // deliverBean is replaced before reShowData runs, because reShowData reads
                // salesman, host and techType from deliverBean rather than from its argument.
                val saleOrderDetailBean = Gson().fromJson(data.toString(), SaleOrderDetailBean::class.java)
                deliverBean = saleOrderDetailBean.result
                reShowData(saleOrderDetailBean.result)
            }

            // On failure only a toast is shown. The lists stay empty, and deliverBean keeps any
            // bean that came with the intent.
            override fun onError(meg: String?) {
                Logger.d("saleDetail", "error:" + meg)
                ToastUtils.showShort(this@SaleOrderEditActivity, KeyInterface.ERROR)
            }
        })
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "编辑")
        //标题文字角标
        when (hostType) {
            "1" -> {
                // hostType "1" gets receivable titles; "2" and "3" both get payable titles. Any
                // other value leaves the layout's own titles.
                tvAfterDiscountTitle.text = "优惠后应收"
                tvOrderRealTitle.text = "本单实收"
            }
            "2" -> {
                tvAfterDiscountTitle.text = "优惠后应付"
                tvOrderRealTitle.text = "本单实付"
            }
            "3" -> {
                tvAfterDiscountTitle.text = "优惠后应付"
                tvOrderRealTitle.text = "本单实付"
            }
        }
        //账户收款信息
        addAccountLayout.visibility = View.GONE
        // The add-account area is hidden and setEditDeletAble(false) is applied, so accounts can
        // only be selected here, not added or changed.
        rvAccount.layoutManager = NoScrollLinearLayoutManager(this)
        accountAdapter = addAccountAdapter(this, accountList)
        accountAdapter?.setEditDeletAble(false)
        rvAccount.adapter = accountAdapter
        accountAdapter?.setOnItemSelectLitener(object : addAccountAdapter.OnItemSelectLitener {
            override fun onItemClick(view: View, position: Int) {
                // The selected account always sits at index 0, so tapping row 0 toggles it on or
                // off. Tapping another row selects it and moves it to the top. For example, with
                // [A,B,C] and A selected, tapping C gives [C,A,B] with only C selected.
                if (position == 0) {
                    if (accountList[0].isSelected == "1") {
                        currentSelectedAccountId = -1
                        accountList[0].isSelected = "0"
                        rvAccount.adapter.notifyDataSetChanged()
                    } else {
                        currentSelectedAccountId = accountList[0].id
                        accountList[0].isSelected = "1"
                        rvAccount.adapter.notifyDataSetChanged()
                    }
                } else {
                    currentSelectedAccountId = accountList[position].id
                    selectAccountId()
                }

            }
        })
        // Toggles the adapter's expanded state, then moveLayoutUpdate sets the arrow icon and
        // label to match.
        accountMoreLayout.click {
            accountAdapter?.setShowMore()
            moreLayoutUpdate()
        }
        //发货产品信息
        rvSaleShipment.layoutManager = NoScrollLinearLayoutManager(this)
        // Receives hostType and priceUnitStr, which is why getData has to run before initView.
        var adapter = SaleShipmentAdapter(this, shippingCarList, true, hostType)
        adapter.setPriceUnitStr(priceUnitStr)//金额单位
        rvSaleShipment.adapter = adapter
        // Opens the product editor with the item and its index. The result comes back under
        // request 3456 and is put at the same index.
        adapter.setOnItemClickLitener(object : SaleShipmentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                //编辑销售项，结果在 onActivityResult 中按 editPosition 替换
                val intent = Intent(this@SaleOrderEditActivity, AddProductPage1Activity::class.java)
                intent.putExtra("hostType", hostType)
                intent.putExtra("bean", shippingCarList[position])
                intent.putExtra("editPosition", position)
                startActivityForResult(intent, 3456)
            }
        })
        // Removing an item changes both totals, so the product sum text and the after-discount
        // figure are both recomputed.
        adapter.setOnItemDeleteListener(object : SaleShipmentAdapter.OnItemDeleteListener {
            override fun onItemClick(view: View, position: Int) {
                shippingCarList.removeAt(position)
                adapter.notifyDataSetChanged()
                val totalMoney = countMoney()
                tvCountMoney.text = "合计金额：" + StringUtil.addComma(totalMoney.toString()) + priceUnitStr
                countAfterDiscount()
            }
        })
        //费用
        rvExpenses.layoutManager = NoScrollLinearLayoutManager(this)
        // The expense and discount adapters are built over the shared lists. Their delete
        // callbacks convert the adapter position before removing.
        var expensesAdapter = TextDeleteExpensesAdapter(this, expensesList)
        rvExpenses.adapter = expensesAdapter
        expensesAdapter.setOnItemClickLitener(object : TextDeleteExpensesAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Adapter position 0 maps to the last list element. For example, with 3 expenses,
                // tapping position 0 removes index 2.
                val realPosition = expensesList.size - position - 1
                expensesList.removeAt(realPosition)
                rvExpenses.adapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        // The adapter reports an edit to a row, and the after-discount figure is rebuilt from
        // expensesList.
        expensesAdapter.setOnItemEditListener(object : TextDeleteExpensesAdapter.OnItemEditListener {
            override fun onItemClick(view: View, position: Int) {
                countAfterDiscount()
            }
        })
        // The input is rejected only when both fields are blank, so a row with just a remark or
        // just an amount can be added. The inputs are then cleared for the next entry.
        ivAddMoney.click {
            val remark = etMoneyRemark.text.toString().trim()
            val money = etMoney.text.toString().trim()
            if (remark == "" && money == "") {
                ToastUtils.showShort(this@SaleOrderEditActivity, "没有内容")
                return@click
            }
            var bean = PriceOtherListBean()
            bean.priceRemark = remark
            bean.price = money
            expensesList.add(bean)
            rvExpenses.adapter.notifyDataSetChanged()
            etMoneyRemark.setText("")
            etMoney.setText("")
            countAfterDiscount()
        }
        //优惠
        rvDiscount.layoutManager = NoScrollLinearLayoutManager(this)
        // Discounts follow the same pattern as expenses, but they are subtracted in
        // countAfterDiscount.
        val discountAdapter = TextDeleteDiscountAdapter(this, discountList)
        rvDiscount.adapter = discountAdapter
        discountAdapter.setOnItemClickLitener(object : TextDeleteDiscountAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Same reversed mapping as expenses: with 4 discounts, position 1 removes index 2.
                val realPosition = discountList.size - position - 1
                discountList.removeAt(realPosition)
                rvDiscount.adapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        discountAdapter.setOnItemEditListener(object : TextDeleteDiscountAdapter.OnItemEditListener {
            override fun onItemClick(view: View, position: Int) {
                countAfterDiscount()
            }
        })
        // As with expenses, the row is refused only when both remark and amount are blank.
        ivAddDiscount.click {
            val remark = etDiscountRemark.text.toString().trim()
            val money = etMoney_discount.text.toString().trim()
            if (remark == "" && money == "") {
                ToastUtils.showShort(this@SaleOrderEditActivity, "没有内容")
                return@click
            }
            var bean = PriceDiscountListBean()
            bean.priceDiscountRemark = remark
            bean.priceDiscount = money
            discountList.add(bean)
            rvDiscount.adapter.notifyDataSetChanged()
            etDiscountRemark.setText("")
            etMoney_discount.setText("")
            countAfterDiscount()
        }
        //添加产品
        tvAddProduct.click {
            // Request 77. onActivityResult appends the returned items to shippingCarList rather
            // than replacing it.
            val intent = Intent(this, AddProductPage1Activity::class.java)
            intent.putExtra("hostType", hostType)
            startActivityForResult(intent, 77)
        }
        //付款方式
        paymentLayout.click {
            // Choosing an entry sets the payment text. The period row is shown only for "欠款", and
            // saveData reads this visibility to decide whether to send periodTime.
            AlertDialog.Builder(this@SaleOrderEditActivity)
                    .setItems(periodList.toTypedArray()) { _, which ->
                        tvPayMentAttribute.text = periodList[which]
                        //欠款时才显示账期时长
                        if (periodList[which] == "欠款") {
                            periodTimeLayout.visibility = View.VISIBLE
                        } else {
                            periodTimeLayout.visibility = View.GONE
                        }
                    }
                    .show()
        }
        //账期时长
        periodTimeLayout.click {
            // Only sets the label. Its value is used only while periodTimeLayout stays visible.
            AlertDialog.Builder(this@SaleOrderEditActivity)
                    .setItems(periodTimeList.toTypedArray()) { _, which ->
                        tvPeriodTime.text = periodTimeList[which]
                    }
                    .show()
        }
        //保存
        tvSave.click {
            saveData()
        }
    }


    /**
     * Checks the inputs in order: time, salesman, at least one product, then the net amount. Each
     * check stops at the first failure with a toast. The request is built from the form, the lists
     * and deliverBean.
     */
    private fun saveData() {
        if (!tvTime.checkEmpty("时间不能为空")) {
            return
        }
        if (!tvSale.checkEmpty("业务员不能为空")) {
            return
        }
        if (shippingCarList.size == 0) {
            toast("销售产品不能为空")
            return
        }
        if (!etOrderRealCount.checkEmpty("本单实收不能为空")) {
            return
        }
        val bean = SaleShipmentCommitBean()
        val user = UserDbService.getInstance(this).user
        // These ids come from deliverBean. If neither the intent nor the fetch supplied it, they
        // are sent as "".
        bean.financeOrderSaleId = deliverBean?.financeOrderSaleId ?: ""
        bean.financeOrderPayId = deliverBean?.financeOrderPayId ?: ""
        bean.financeHostType = deliverBean?.financeHostType ?: ""
        bean.financeOrderType = deliverBean?.financeOrderType ?: ""
        bean.payTotal = deliverBean?.payTotal ?: ""
        bean.financeHostId = deliverBean?.financeHostId ?: ""
        // orderSalesmanId is always "-1". The chosen salesman goes in salesmanId and salesmanName,
        // which come from reShowData or from result 34/101.
        bean.orderSalesmanId = "-1"
        bean.companyId = user.companyId
        bean.baseToken = user.baseToken
        bean.techType = techType
        bean.financeHostAbbreviation = hostAbbreviation //客户名称
        bean.financeHostName = hostName//客户名称
        bean.orderContract = tvContractNo.text.toString().trim()//合同编号/订单号
        bean.orderId = tvOrderNo.text.toString().trim()//合同编号/订单号
        bean.orderType = "1"//单据类型
        bean.saleDate = tvTime.text.toString().trim()//日期
        bean.salesmanId = salerId//业务员
        bean.salesmanName = salerName//业务员
        bean.productItemList = shippingCarList//销售项
        bean.priceOtherList = expensesList//费用项
        bean.priceDiscountList = discountList//优惠
        // Taken from the displayed text, so it is whatever countAfterDiscount last wrote through
        // StringUtil.doubleToString2.
        bean.priceReceivable = tvAfterDiscountCount.text.toString().trim()//优惠后应收
        bean.priceNetReceipts = etOrderRealCount.text.toString().trim()//本单实收
        bean.settleType = tvPayMentAttribute.text.toString().trim()//付款属性
        // The period is sent only while its row is visible, which is when the payment type was set
        // to "欠款" by the picker or by reShowData.
        if (periodTimeLayout.getVisibility() == View.VISIBLE) {
            bean.periodTime = tvPeriodTime.text.toString().trim()//账期时长
        }
        bean.doc = tvRemark.text.toString().trim()//备注
        bean.priceUnit = priceUnit//金额单位
        //账户系列信息
        if (accountList.size > 0 && accountList[0].isSelected == "1") {
            // Only index 0 can carry the selection, because selectAccountId and the row-0 toggle
            // keep the chosen account first. Unselected accounts are not sent.
            if (bean.openAccountList == null) {
                bean.openAccountList = ArrayList()
            }
            bean.openAccountList.add(accountList[0])
        }
        val json = Gson().toJson(bean)
        var url = ""
        // hostType "1" saves to the sale-edit endpoint. Any other value, including "", uses the
        // pay endpoint.
        if ("1" == hostType) {//销售单据
            url = ApiConfig.requestSaveEditSale
        } else {
            url = ApiConfig.requestSavePay
        }
        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SaleShipment", "data:" + data.toString())
                toast("编辑成功")
                // The screen closes only after a successful save. On error it stays open with all
                // edits intact.
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("SaleShipment", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    /*优惠后应收计算*/
    fun countAfterDiscount() {
        // Result is the product sum, plus every expense price, minus every discount. For example,
        // items 2×10.5 and 1×4 give 25.0; adding an expense of 5 and a discount of 3 gives 27.0.
        // Rows whose amount fails isNotNull are skipped.
        var totalMoney = countMoney()
        for (item in expensesList) {
            if (item.price.isNotNull()) {
                totalMoney += item.price.toDouble()
            }
        }
        for (item in discountList) {
            if (item.priceDiscount.isNotNull()) {
                totalMoney -= item.priceDiscount.toDouble()
            }
        }
        tvAfterDiscountCount.text = StringUtil.doubleToString2(totalMoney)
    }

    //弹窗点击确认 刷新列表
    fun makeSure3(dialog: Dialog, position: Int, view: View?, itemBean: ProductItemListBean) {
        // The edited item is removed at position and appended to the end, so it moves to the
        // bottom of the list. For example, editing A in [A,B,C] gives [B,C,A].
        shippingCarList.removeAt(position)
        shippingCarList.add(itemBean)
        rvSaleShipment.adapter.notifyDataSetChanged()
        dialog.dismiss()
        //刷新提交 --总金额
        val totalMoney = countMoney()
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(totalMoney.toString()) + priceUnitStr
        countAfterDiscount()
    }

    //弹窗点击确认 色号类型：加软花色 刷新列表  --不提交订单
    private fun makeSure2(etmeter: EditText, etPrice: EditText, etNumber: EditText, etRemark: EditText, bean: ProductItemListBean
                          , view: View, dialog: Dialog, tvTax: TextView, etNum: EditText, list: List<SelectedBean>, position: Int) {
        // At least one property must be selected, and quantity and price must be non-empty. Each
        // failure stops with a toast, leaving the dialog open.
        if (!list.any { it.isSelected }) {
            toast("原料属性不能为空")
            return
        }
        val kgMeter = etmeter.text.toString().trim()
        if ("" == kgMeter) {
            toast("数量不能为空")
            return
        }
        val price = etPrice.text.toString().trim()
        if ("" == price) {
            toast("单价不能为空")
            return
        }
        KeybordS.closeKeybord(etmeter, this)
        KeybordS.closeKeybord(etPrice, this)
        val endBean = ProductItemListBean()
        endBean.priceUnit = priceUnit
        //提交数据
        val supplierTypes = list.filter { it.isSelected }
        // Joins the selected contents with commas and then drops the trailing comma. For example,
        // "A" and "B" give "A,B"; the length check guards the substring.
        var materialProperty = ""
        for (itemSupplier in supplierTypes) {
            materialProperty = materialProperty + itemSupplier.content + ","
        }
        if (materialProperty.length > 0) {
            materialProperty = materialProperty.substring(0, materialProperty.length - 1)
        }
        endBean.materialProperty = materialProperty
        endBean.materialNo = etNum.text.toString().trim()
        endBean.gauzeDensity = etNumber.text.toString().trim()
        endBean.kgMeter = etmeter.text.toString().trim()
        endBean.productNumber = etmeter.text.toString().trim()
        endBean.unitPrice = etPrice.text.toString().trim()
        endBean.doc = etRemark.text.toString().trim()
        // The line price is kgMeter × unitPrice from the dialog fields. For example, 12.5 and 4
        // give "50.0".
        if (isNotNull(endBean.kgMeter, endBean.unitPrice)) {
            endBean.price = (endBean.kgMeter.toDouble() * endBean.unitPrice.toDouble()).toString()
        }
        if (bean.productName.isNotNull()) {
            endBean.productName = bean.productName
        }
        if (bean.productNo.isNotNull()) {
            endBean.productNo = bean.productNo
        }
        // Descriptive fields come from the old bean, with "" in place of null. costPrice takes the
        // old bean's unitPrice before the new price replaces it.
        endBean.unit = bean.unit ?: ""
        endBean.image = bean.image ?: ""
        endBean.colorNo = bean.colorNo ?: ""
        endBean.printNo = bean.printNo ?: ""
        endBean.backgroundColor = bean.backgroundColor ?: ""
        endBean.grayColor = bean.grayColor ?: ""
        endBean.grayNo = bean.grayNo ?: ""
        endBean.addSoft = bean.addSoft ?: ""
        endBean.costPrice = bean.unitPrice ?: ""
        if (bean.materialType.isNotNull()) {
            endBean.materialType = bean.materialType
        }
        if (bean.clothKind.isNotNull()) {
            endBean.clothKind = bean.clothKind
        }
        if (bean.ingredient.isNotNull()) {
            endBean.ingredient = bean.ingredient
        }
        if (bean.specification.isNotNull()) {
            endBean.specification = bean.specification
        }
        if (bean.width.isNotNull()) {
            endBean.width = bean.width
        }
        if (bean.minWidthInch.isNotNull()) {
            endBean.minWidthInch = bean.minWidthInch
        }
        if (bean.maxWidthInch.isNotNull()) {
            endBean.maxWidthInch = bean.maxWidthInch
        }
        if (bean.widthShowType.isNotNull()) {
            endBean.widthShowType = bean.widthShowType
        }
        if (bean.widthRequirement.isNotNull()) {
            endBean.widthRequirement = bean.widthRequirement
        }
        if (bean.grams.isNotNull()) {
            endBean.grams = bean.grams
        }
        if (bean.gram.isNotNull()) {
            endBean.gram = bean.gram
        }
        if (bean.gramsShowType.isNotNull()) {
            endBean.gramsShowType = bean.gramsShowType
        }
        if (bean.kind.isNotNull()) {
            endBean.kind = bean.kind
        }
        if (bean.shrinkage.isNotNull()) {
            endBean.shrinkage = bean.shrinkage
        }
        if (bean.level.isNotNull()) {
            endBean.level = bean.level
        }
        // The tax flag is read from the label text: any label containing "不" means excluded ("0"),
        // otherwise included ("1").
        if (tvTax.text.toString().trim().contains("不")) {
            endBean.whetherIncludeTax = "0"
        } else {
            endBean.whetherIncludeTax = "1"
        }
        // As in makeSure3, the rebuilt item is appended rather than put back at its old index.
        shippingCarList.removeAt(position)
        shippingCarList.add(endBean)
        rvSaleShipment.adapter.notifyDataSetChanged()
        dialog.dismiss()
        //刷新提交 --总金额
        val totalMoney = countMoney()
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(totalMoney.toString()) + priceUnitStr
        countAfterDiscount()
    }

    //弹窗点击确认 色号类型： 刷新列表  --不提交订单
    fun makeSure(dialog: Dialog, position: Int, bean: ProductItemListBean) {
        // Puts the bean at the end of the list in place of the item at position. It then refreshes
        // the product total text and the after-discount figure.
        shippingCarList.removeAt(position)
        shippingCarList.add(bean)
        rvSaleShipment.adapter.notifyDataSetChanged()
        dialog.dismiss()
        //刷新提交 --总金额
        val totalMoney = countMoney()
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(totalMoney.toString()) + priceUnitStr
        //其他费用更新
        countAfterDiscount()
    }

    //弹窗点击确认 按输入的数量、单价重建销售项 刷新列表
    private fun makeSure(etNumber: EditText, etPrice: EditText, bean: ProductItemListBean, dialog: Dialog, money: Double, position: Int) {
        // Rebuilds the item from the quantity and price fields. Its price is the money value from
        // the caller, not a product computed here.
        KeybordS.closeKeybord(etNumber, this)
        KeybordS.closeKeybord(etPrice, this)
        shippingCarList.removeAt(position)
        val endBean = ProductItemListBean()
        endBean.price = money.toString()
        endBean.productName = bean.productName
        endBean.unit = bean.unit
        endBean.image = bean.image ?: ""
        endBean.colorNo = bean.colorNo ?: ""
        endBean.printNo = bean.printNo ?: ""
        endBean.backgroundColor = bean.backgroundColor ?: ""
        endBean.grayColor = bean.grayColor ?: ""
        endBean.grayNo = bean.grayNo ?: ""
        endBean.addSoft = bean.addSoft ?: ""
        endBean.kgMeter = etNumber.text.toString().trim()
        endBean.unitPrice = etPrice.text.toString().trim()
        endBean.productName = bean.productName ?: ""
        endBean.productNo = bean.productNo ?: ""
        shippingCarList.add(endBean)
        rvSaleShipment.adapter.notifyDataSetChanged()
        dialog.dismiss()
        //刷新提交 --总金额
        val totalMoney = countMoney()
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(totalMoney.toString()) + priceUnitStr
        countAfterDiscount()
    }

    /**
     * Sums unitPrice × kgMeter, skipping items where either value fails isNotNull. For example,
     * items (3.0, 2) and (missing, 5) give 6.0. Each item's own price field is not used.
     */
    fun countMoney(): Double {
        var totalMoney = 0.0
        for (item in shippingCarList.filter { it.unitPrice.isNotNull() && it.kgMeter.isNotNull() }) {
            totalMoney += item.unitPrice.toDouble() * item.kgMeter.toDouble()
        }
        return totalMoney
    }

    private fun moreLayoutUpdate() {
        // A null adapter is treated as expanded, so the up arrow and "收回" are shown.
        if (accountAdapter == null || accountAdapter!!.getShowMore()) {
            Glide.with(this).load(R.drawable.img_up_blue).into(ivMoreMSG)
            tvMoreText.text = "收回"
        } else {
            Glide.with(this).load(R.drawable.img_down_blue).into(ivMoreMSG)
            tvMoreText.text = "展开更多"
        }
    }

    /**
     * Each extra is copied only when present, so a missing one leaves its field at the default "".
     * deliverBean is cast straight to SaleShipmentCommitBean.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getSerializableExtra("deliverBean") != null) {
            deliverBean = intent.getSerializableExtra("deliverBean") as SaleShipmentCommitBean
        }
        if (intent.getStringExtra("hostType") != null) {//销售单据
            hostType = intent.getStringExtra("hostType")
        }
        if (intent.getStringExtra("priceUnit") != null) {//金额单位
            priceUnit = intent.getStringExtra("priceUnit")
        }
        if (intent.getStringExtra("priceUnitStr") != null) {//金额单位名称
            priceUnitStr = intent.getStringExtra("priceUnitStr")
        }
        if (intent.getStringExtra("financeOrderPayId") != null) {//收款单标识
            financeOrderPayId = intent.getStringExtra("financeOrderPayId")
        }
        if (intent.getStringExtra("financeOrderSaleId") != null) {//销售单标识
            financeOrderSaleId = intent.getStringExtra("financeOrderSaleId")
        }
    }


    /**
     * A null result leaves the form as it is. Text fields are overwritten only by non-empty
     * values. The lists are cleared and refilled in place only when their source list is non-null.
     */
    private fun reShowData(bean: SaleShipmentCommitBean?) {
        if (bean == null) {
            return
        }
        if (bean.financeHostName.isNotNull()) {
            tvCustomer.text = bean.financeHostName
        }
        if (bean.orderContract.isNotNull()) {
            tvContractNo.text = bean.orderContract
        }
        if (bean.orderId.isNotNull()) {
            orderNoLayout.visibility = View.VISIBLE
            tvOrderNo.text = bean.orderId
        }
        if (bean.saleDate.isNotNull()) {
            selectTimeLayout.visibility = View.VISIBLE
            tvTime.text = bean.saleDate
        }
        if (bean.salesmanName.isNotNull()) {
            selectSaler.visibility = View.VISIBLE
            tvSale.text = bean.salesmanName
        }
        // Refilling in place keeps the adapters built in initView pointing at the current data.
        if (bean.productItemList != null) {//销售项
            shippingCarList.clear()
            shippingCarList.addAll(bean.productItemList)
            rvSaleShipment.adapter.notifyDataSetChanged()
        }
        if (bean.priceOtherList != null) {//费用项
            expensesList.clear()
            expensesList.addAll(bean.priceOtherList)
            rvExpenses.adapter.notifyDataSetChanged()
        }
        if (bean.priceDiscountList != null) {//优惠项
            discountList.clear()
            discountList.addAll(bean.priceDiscountList)
            rvDiscount.adapter.notifyDataSetChanged()
        }
        if (bean.priceReceivable.isNotNull()) {
            // The server's receivable is shown here, but the countAfterDiscount call below
            // overwrites it with the figure recomputed from the lists.
            tvAfterDiscountCount.text = StringUtil.doubleToString2(bean.priceReceivable.toDouble())//优惠后应收
        }
        if (bean.priceNetReceipts.isNotNull()) {
            etOrderRealCount.setText(bean.priceNetReceipts)
        }
        if (bean.settleType.isNotNull()) {
            tvPayMentAttribute.text = bean.settleType
        }
        // Only an exact "欠款" shows the period row. Any other settle type hides it, so saveData
        // will not send periodTime.
        if (bean.settleType == "欠款") {
            periodTimeLayout.setVisibility(View.VISIBLE)
            if (bean.periodTime.isNotNull()) {
                tvPeriodTime.text = bean.periodTime
            }
        } else {
            periodTimeLayout.setVisibility(View.GONE)
        }
        if (bean.doc.isNotNull()) {
            tvRemark.setText(bean.doc)
        }
        // With no products, the total label keeps its layout text.
        if (shippingCarList.size != 0) {
            val totalMoney = countMoney()
            tvCountMoney.text = "合计金额：" + StringUtil.addComma(totalMoney.toString()) + priceUnitStr
        }
        //其他费用更新
        countAfterDiscount()
        //相对信息
        salerName = deliverBean?.salesmanName ?: ""
        // These are read from deliverBean, which requestData set to this same result just before
        // calling reShowData.
        salerId = deliverBean?.salesmanId ?: ""
        hostName = deliverBean?.financeHostName ?: ""
        hostAbbreviation = deliverBean?.financeHostAbbreviation ?: ""
        techType = deliverBean?.techType ?: ""
        //账户系列信息
        accountList.clear()
        // allAccountList is dereferenced without a null check. If a default account is listed, its
        // id becomes the selection applied below.
        val allAccounts = bean.allAccountList
        accountList.addAll(allAccounts.financeAccountList)
        if (rvAccount.adapter != null) {
            rvAccount.adapter.notifyDataSetChanged()
        }
        if (allAccounts.defaultFinanceAccountList != null) {
            if (allAccounts.defaultFinanceAccountList.size > 0) {
                val defaultAccount = allAccounts.defaultFinanceAccountList[0]
                currentSelectedAccountId = defaultAccount.id
            }
        }
        selectAccountId()//账号适配  排序
        // The account title row is hidden when the refill left no accounts.
        if (accountList.size == 0) {
            accountMessageTitleLayout.visibility = View.GONE//无账号信息 隐藏
        } else {
            accountMessageTitleLayout.visibility = View.VISIBLE//有账号信息 显示
        }
    }


    /**
     * Clears every isSelected, marks the account whose id matches, moves it to index 0 and
     * collapses the list. If no id matches, all flags end up "0" and the order is unchanged.
     */
    private fun selectAccountId() {
        if (currentSelectedAccountId == -1) {
            return
        }
        var position = -1//需要提权的对象索引
        for (i in 0 until accountList.size) {
            if (accountList[i].id == currentSelectedAccountId) {
                position = i
            }
            accountList[i].isSelected = "0"//全部清空
        }
        if (position == -1) {
            return
        }
        val selectedBean = accountList[position]
        selectedBean.isSelected = "1"
        accountList.removeAt(position)
        accountList.add(0, selectedBean)
        if (rvAccount.adapter != null) {
            rvAccount.adapter.notifyDataSetChanged()
        }
        //并且收回
        accountAdapter?.setShowMore(false)
        moreLayoutUpdate()

    }


    /**
     * Each request code is handled only together with its matching result code: 3456/3456 edits an
     * item, 34/101 sets the salesman, and 77/77 adds products.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Unlike the makeSure paths, this puts the returned item back at editPosition. Here only
        // the after-discount figure is refreshed, by onResume.
        if (requestCode == 3456 && resultCode == 3456) {
            if (data == null) {
                return
            }
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ProductItemListBean//销售项
                val editPosition = data.getIntExtra("editPosition", -1)
                if (editPosition != -1) {
                    shippingCarList.removeAt(editPosition)
                    shippingCarList.add(editPosition, bean)
                    rvSaleShipment?.adapter?.notifyDataSetChanged()
                }
            }
        }
        // Replaces the salesman name and id that saveData sends, and shows the name.
        if (requestCode == 34 && resultCode == 101) {
            if (data == null) {
                return
            }
            salerName = data.getStringExtra("salerName")//业务员
            salerId = data.getStringExtra("salerId")//业务员id
            tvSale.text = salerName
        }
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) {
                return
            }
            // Appends the returned items and recomputes the total label and the after-discount
            // figure.
            val list = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            shippingCarList.addAll(list)
            rvSaleShipment.adapter.notifyDataSetChanged()

            //总金额
            val totalMoney = countMoney()
            tvCountMoney.text = "合计金额：$totalMoney $priceUnitStr"
            //其他费用更新
            countAfterDiscount()
        }
    }


    //颜色号+底色/花号：8  --不提交订单
    private fun showColorStrDialog1(position: Int, view: View) {
        // Edits the item in the list in place. Confirm writes quantity, price, unit and tax flag
        // into the same bean and then calls makeSure, which moves the item to the end.
        val bean = shippingCarList[position]
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_product_color_str)
        val tvTaskNo = dialog.findViewById<TextView>(R.id.tvNo)//任务书编号
        val tvColorStr = dialog.findViewById<TextView>(R.id.tvColorStr)//色号组成
        val etMeter = dialog.findViewById<EditText>(R.id.etNumber)//数量
        val etMoney = dialog.findViewById<EditText>(R.id.etPrice)//单价
        val tvTotalMoney = dialog.findViewById<TextView>(R.id.tvMoney)//总价
        val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)//含税单价
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)//确定
        val tvCancel = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)//取消
        val selectUnitLayout = dialog.findViewById<LinearLayout>(R.id.selectUnitLayout)//选取单位
        val tvUnit = dialog.findViewById<TextView>(R.id.tvUnitDialog)//单位
        //默认初始化
        if (bean.productNo.isNotNull()) {
            tvTaskNo.text = bean.productNo
            if (bean.productName.isNotNull()) {
                tvTaskNo.text = bean.productNo + "/" + bean.productName
            }
        }
        // Later checks override earlier ones: colorNo first, then printNo (with or without
        // backgroundColor), then grayNo, then addSoft with backgroundColor. For example, a bean
        // with both colorNo and grayNo shows the grayNo label.
        var colorAddStr = ""
        if (bean.colorNo.isNotNull()) {
            colorAddStr = "色号：" + bean.colorNo
        }
        if (bean.printNo.isNotNull()) {
            colorAddStr = "花号：" + bean.colorNo
            if (bean.backgroundColor.isNotNull()) {
                colorAddStr = "底色/花号：" + bean.backgroundColor + "/" + bean.colorNo
            }
        }
        if (bean.grayNo.isNotNull()) {
            colorAddStr = "麻灰/色号" + bean.grayNo
        }
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            colorAddStr = "颜色：" + bean.backgroundColor
            if (bean.addSoft == "1") {
                colorAddStr += " 加软"
            } else {
                colorAddStr += " 未加软"
            }
        }
        tvColorStr.text = colorAddStr

        // The keyboard opens on the quantity field, since that is the first value to enter.
        KeybordS.openKeybord(etMeter, this)
        if ("1" == bean.whetherIncludeTax) {
            tvHaveTax.text = "含税单价"
        } else if ("1" == bean.whetherIncludeTax) {
            tvHaveTax.text = "含税单价"
        } else {
            tvHaveTax.text = "不含税单价"
        }
        // When both are present, productNumber replaces kgMeter in the quantity field because it
        // is set second.
        if (bean.kgMeter.isNotNull()) {
            etMeter.setText(bean.kgMeter)
        }
        if (bean.productNumber.isNotNull()) {
            etMeter.setText(bean.productNumber)
        }
        if (bean.unitPrice.isNotNull()) {
            etMoney.setText(bean.unitPrice)
        }
        //切换含税/不含税
        tvHaveTax.click {
            // Only the label flips here. The tax flag is derived from whether the label contains
            // "不" when the dialog is confirmed.
            if (tvHaveTax.text.toString().contains("不")) {
                tvHaveTax.text = "含税单价"
            } else {
                tvHaveTax.text = "不含税单价"
            }
        }
        // The unit picker changes only the label until confirm writes it into the bean.
        tvUnit.text = bean.unit
        selectUnitLayout.click {
            AlertDialog.Builder(this@SaleOrderEditActivity)
                    .setItems(unitList.toTypedArray()) { _, which ->
                        tvUnit.text = unitList[which]
                    }
                    .show()
        }
        CalculationUtil.autoCountOneColorMoney(etMeter, etMoney, tvTotalMoney, priceUnitStr)//计算---销售金额
        //写回销售项并刷新列表
        val decide = {
            bean.kgMeter = etMeter.text.toString().trim()
            bean.productNumber = etMeter.text.toString().trim()
            bean.unitPrice = etMoney.text.toString().trim()
            bean.unit = tvUnit.text.toString()
            if (tvHaveTax.text.toString().contains("不")) {
                bean.whetherIncludeTax = "0"
            } else {
                bean.whetherIncludeTax = "1"
            }
            makeSure(dialog, position, bean)
        }
        //触发提交
        etMoney.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Pressing Done on the price field confirms the same way as the confirm button.
                decide()
                true
            } else {
                false
            }
        }
        tvDecide.setOnClickListener { decide() }
        // Cancel writes nothing, because decide is the only place that changes the bean.
        tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    //颜色号 3
    private fun showColorStrDialog3(position: Int, view: View) {
        // Same flow as showColorStrDialog1, but it also saves a remark and confirms through
        // makeSure3.
        val bean = shippingCarList[position]
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_product_color_str3)
        val tvTaskNo = dialog.findViewById<TextView>(R.id.tvNo)//任务书编号
        val technique = dialog.findViewById<EditText>(R.id.etProcessTechnology)//加工工艺
        val etPrice = dialog.findViewById<EditText>(R.id.etPrice)//单价
        val etNumber = dialog.findViewById<EditText>(R.id.etNumber)//数量
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)//确定
        val tvCancel = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)//取消
        val etRemark = dialog.findViewById<EditText>(R.id.etRemark)//备注
        val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)//含税单价
        val tvTotalMoney = dialog.findViewById<TextView>(R.id.tvMoney)//总价
        val selectUnitLayout = dialog.findViewById<LinearLayout>(R.id.selectUnitLayout)//选取单位
        val tvUnit = dialog.findViewById<TextView>(R.id.tvUnitDialog)//单位
        //默认初始化
        if (bean.productNo.isNotNull()) {
            tvTaskNo.text = bean.productNo
            if (bean.productName.isNotNull()) {
                tvTaskNo.text = bean.productNo + "/" + bean.productName
            }
        }
        // The keyboard opens on the processing-technique field.
        KeybordS.openKeybord(technique, this)
        // Only "1" shows the tax-included label; any other value, including null, shows excluded.
        if ("1" == bean.whetherIncludeTax) {
            tvHaveTax.text = "含税单价"
        } else {
            tvHaveTax.text = "不含税单价"
        }

        //切换含税/不含税
        tvHaveTax.click {
            if (tvHaveTax.text.toString().contains("不")) {
                tvHaveTax.text = "含税单价"
            } else {
                tvHaveTax.text = "不含税单价"
            }
        }
        tvUnit.text = bean.unit
        selectUnitLayout.click {
            AlertDialog.Builder(this@SaleOrderEditActivity)
                    .setItems(unitList.toTypedArray()) { _, which ->
                        tvUnit.text = unitList[which]
                    }
                    .show()
        }
        CalculationUtil.autoCountOneColorMoney(etNumber, etPrice, tvTotalMoney, priceUnitStr)//计算---销售金额
        //写回销售项并刷新列表
        val decide = {
            bean.kgMeter = etNumber.text.toString().trim()
            bean.productNumber = etNumber.text.toString().trim()
            bean.unitPrice = etPrice.text.toString().trim()
            bean.doc = etRemark.text.toString().trim()
            bean.unit = tvUnit.text.toString()
            if (tvHaveTax.text.toString().contains("不")) {
                // The tax flag follows the label: text containing "不" stores "0", otherwise "1".
                bean.whetherIncludeTax = "0"
            } else {
                bean.whetherIncludeTax = "1"
            }
            makeSure3(dialog, position, view, bean)
        }
        //触发提交
        etRemark.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done on the remark field, the last input, confirms the dialog.
                decide()
                true
            } else {
                false
            }
        }
        // Both the confirm button and Done call the same decide block, so the written fields and
        // the list refresh are identical either way.
        tvDecide.click { decide() }
        tvCancel.click { dialog.dismiss() }
        dialog.show()
    }


}
