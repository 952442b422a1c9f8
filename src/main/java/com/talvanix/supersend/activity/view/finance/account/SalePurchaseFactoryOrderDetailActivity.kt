/*
 * Shows a read-only detail page for one sale, purchase or processing order, with the kind picked
 * by the hostType extra ("1", "2" or "3"). onCreate reads the intent extras first and then builds
 * the titles, adapters and click handlers once, over list fields that live as long as the
 * activity. Every onResume, and every return from the edit screen, posts the order id to the sale
 * or pay detail endpoint. getDataSucceed then refills those same lists in place, notifies the
 * adapters and switches rows on or off from the response. The response bean is kept in
 * deliverBean, and the edit, detail-table, void and confirm actions send it or its ids onward.
 */
package com.talvanix.supersend.activity.view.finance.account

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.account.product.FactoryAccountHomeActivity
import com.talvanix.supersend.activity.view.finance.account.purchase.PurchaseAccountHomeActivity
import com.talvanix.supersend.activity.view.finance.account.sale.SaleAccountHomeActivity
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountFeeAdapter
import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.AccountListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SaleOrderDetailBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

/**
 * 销售、采购、加工单 共用的详情页
 */
class SalePurchaseFactoryOrderDetailActivity : BaseActivity() {

    /**
     * Latest detail result, null until the first successful load. It is passed whole to the edit
     * and detail-table screens, and the void and confirm requests read the order ids from it
     * rather than from the intent.
     */
    private var deliverBean: SaleShipmentCommitBean? = null
    /**
     * Assigned in initView, which onCreate runs before the first onResume can start a request, so
     * getDataSucceed always finds these adapters set.
     */
    private lateinit var saleShipmentAdapter: SaleShipmentAdapter  //产品
    private lateinit var expensesAdapter: TextDeleteExpensesAdapter //费用支出
    private lateinit var discountAdapter: TextDeleteDiscountAdapter  //折扣
    private var accountAdapter: addAccountAdapter? = null
    private lateinit var otherAdapter: TextDeleteDiscountFeeAdapter  //其他收支

    private var fromFinance = false
    private var isAutoFinance = false//"true 就是一键自动实时生成的页面，显示下一步按钮"
    /**
     * These lists are only cleared and refilled, never reassigned, because the same list objects
     * were handed to the adapters in initView.
     */
    private val shippingCarList = mutableListOf<ProductItemListBean>() //购物车数据集合
    private val expensesList =
        mutableListOf<SaleShipmentCommitBean.PriceOtherListBean>()  //费用支出
    private val discountList =
        mutableListOf<SaleShipmentCommitBean.PriceDiscountListBean>()  //折扣
    private val otherList =
        mutableListOf<SaleShipmentCommitBean.PriceOtherRequest>()  //其他收支
    private val accountList = mutableListOf<AccountListBean.ResultBean.FinanceAccountListBean>()  // 记账集合
    /**
     * Only one of the two ids is expected to be filled. requestData checks the sale id first and
     * the pay id second, so if both were set the pay id and pay endpoint would win, with both ids
     * in the JSON.
     */
    private var financeOrderSaleId = ""              //销售单ID
    private var financeOrderPayId = ""              //采购、加工单ID
    /**
     * Drives the page titles, which edit screen tvEdit opens, and whether void and confirm send
     * financeOrderSaleId ("1") or financeOrderPayId (anything else).
     */
    private var hostType = ""                             //"'类型(1为销售，2为采购,3为加工)",

    //金额单位
    private var priceUnit = ""
    //金额单位显示文字
    private var priceUnitStr = ""
    /**
     * When "1", the order-type row reads 仅开单 and the more icon and MoneyLayout are hidden after
     * loading; any other value shows 做账-进报表.
     */
    private var whetherOnlyOrder = "" //"1" 为仅开单

    /**
     * getData must run before initView, because initView reads hostType to choose titles and to
     * build SaleShipmentAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_order_detail)
        getData()
        initView()
    }

    /**
     * Reloading here, rather than only in onCreate, refreshes the page each time it comes back to
     * the foreground, for example after the detail-table screen closes.
     */
    override fun onResume() {
        super.onResume()
        requestData()
    }

    /**
     * Each string extra replaces the empty-string default only when present. A missing extra
     * therefore stays "", which requestData treats as "no id" and the hostType branches match
     * nothing.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("financeOrderSaleId") != null) {
            financeOrderSaleId = intent.getStringExtra("financeOrderSaleId")
        }
        if (intent.getStringExtra("financeOrderPayId") != null) {
            financeOrderPayId = intent.getStringExtra("financeOrderPayId")
        }
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }
        if (intent.getStringExtra("whetherOnlyOrder") != null) {
            whetherOnlyOrder = intent.getStringExtra("whetherOnlyOrder")
        }
        fromFinance = intent.getBooleanExtra("fromFinance", false)
        isAutoFinance = intent.getBooleanExtra("isAutoFinance", false)
    }

    /**
     * Token and company id come from the locally stored user on every call. The endpoint is chosen
     * by whichever order id is non-empty.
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
        Logger.d("saleDetail", "json:" + json)
        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            // The whole response object is mapped by Gson onto SaleOrderDetailBean before it is
            // handed to getDataSucceed.
            override fun onSuccess(data: JSONObject) {
                Logger.d("saleDetail", "data:" + data)
                val bean = Gson().fromJson(data.toString(), SaleOrderDetailBean::class.java)
                getDataSucceed(bean)
            }

            // On failure only a generic toast is shown, so whatever the page displayed from a
            // previous load stays on screen.
            override fun onError(error: String?) {
                Logger.d("saleDetail", "error:" + error)
                ToastUtils.showShort(this@SalePurchaseFactoryOrderDetailActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Runs on every successful load. The bean's result both feeds the views and replaces
     * deliverBean, so later actions use the freshest server data.
     */
    private fun getDataSucceed(resultBean: SaleOrderDetailBean?) {
        if (resultBean == null) {
            return
        }
        deliverBean = resultBean.result
        val result = resultBean.result
        // A null unit falls back to "元". The display string is pushed into all four adapters,
        // since they were built in initView while priceUnitStr was still empty.
        priceUnit = result.priceUnit ?: "元"
        priceUnitStr = getPriceUnitStr(priceUnit)
        saleShipmentAdapter.setPriceUnitStr(priceUnitStr)
        saleShipmentAdapter.notifyDataSetChanged()
        expensesAdapter.setPriceUnitStr(priceUnitStr)
        expensesAdapter.notifyDataSetChanged()
        discountAdapter.setPriceUnitStr(priceUnitStr)
        discountAdapter.notifyDataSetChanged()
        otherAdapter.setPriceUnitStr(priceUnitStr)
        otherAdapter.notifyDataSetChanged()
        // Optional rows here are only switched to VISIBLE, never back to GONE. A reload whose
        // field is now empty leaves a row and its old text showing.
        if (result.financeHostName.isNotNull()) {
            findViewById<RelativeLayout>(R.id.customerLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCustomer).text = result.financeHostName
        }
        if (result.orderContract.isNotNull()) {
            findViewById<RelativeLayout>(R.id.contractLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvContractNo).text = result.orderContract
        }
        if (result.saleDate.isNotNull()) {
            findViewById<RelativeLayout>(R.id.selectTimeLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTime).text = result.saleDate

        }
        if (result.salesmanName.isNotNull()) {
            findViewById<RelativeLayout>(R.id.selectSaler).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSale).text = result.salesmanName
        }
        if (result.saleContractNo.isNotNull()) {
            findViewById<TextView>(R.id.tvbillNo).text = result.saleContractNo
            findViewById<RelativeLayout>(R.id.billLayout).visibility = View.VISIBLE
        }
        if (result.financeDepartmentName.isNotNull()) {
            findViewById<RelativeLayout>(R.id.departmentLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDepartment).text = result.financeDepartmentName
        }
        if (whetherOnlyOrder == "1") {
            findViewById<TextView>(R.id.tvOpenOrderType).text = "仅开单"
        } else {
            findViewById<TextView>(R.id.tvOpenOrderType).text = "做账-进报表"
        }

        //卖的产品
        shippingCarList.clear()
        // The product list is cleared first, so a null productItemList from the server leaves the
        // list empty. Only the non-null branch notifies the product RecyclerView, though.
        if (result.productItemList != null) {
            shippingCarList.addAll(result.productItemList)
            findViewById<RecyclerView>(R.id.rvSaleShipment)?.adapter?.notifyDataSetChanged()
        }

        //费用支出
        expensesList.clear()
        if (result.priceOtherList != null) {
            expensesList.addAll(result.priceOtherList)
        }
        // The separator above the expenses section is hidden when there are no expense entries,
        // and shown otherwise.
        if (expensesList.size == 0) {
            findViewById<View>(R.id.lineExpenses)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.lineExpenses)?.visibility = View.VISIBLE
        }
        findViewById<RecyclerView>(R.id.rvExpenses)?.adapter?.notifyDataSetChanged()

        //折扣
        discountList.clear()
        if (result.priceDiscountList != null) {
            discountList.addAll(result.priceDiscountList)
        }
        if (discountList.size == 0) {
            findViewById<View>(R.id.lineDiscount)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.lineDiscount)?.visibility = View.VISIBLE
        }
        findViewById<RecyclerView>(R.id.rvDiscount)?.adapter?.notifyDataSetChanged()

        //其他金额
        otherList.clear()
        // Other income and expense entries come from priceDisFeeList and are shown through
        // otherAdapter in rvOther.
        if (result.priceDisFeeList != null) {
            otherList.addAll(result.priceDisFeeList)
        }
        if (otherList.size == 0) {
            findViewById<View>(R.id.lineDiscount)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.lineDiscount)?.visibility = View.VISIBLE
        }
        findViewById<RecyclerView>(R.id.rvOther)?.adapter?.notifyDataSetChanged()
        // The receivable string is parsed to a double and re-formatted through
        // StringUtil.doubleToString2 before it is shown as the after-discount total.
        if (result.priceReceivable.isNotNull()) {
            val priceReceivable = StringUtil.doubleToString2(result.priceReceivable.toDouble())   //折后金额
            findViewById<TextView>(R.id.tvAfterDiscountCount)?.text = priceReceivable
        }

        if (result.priceReceivable.isNotNull() && result.remainingUnreceived.isNotNull()) {
            // The amount settled on this order is the receivable minus what is still unreceived.
            // Example: 1000 − 250.5 gives 749.5. It is shown with two-decimal formatting.
            val v =
                result.priceReceivable.toDouble() - result.remainingUnreceived.toDouble()
            findViewById<TextView>(R.id.tvOrderRealCount)?.text = StringUtil.doubleToString2(v)
        }
        // The unreceived amount is shown exactly as the server sent it, unlike the totals above,
        // which are re-formatted.
        if (result.remainingUnreceived.isNotNull()) {
            findViewById<TextView>(R.id.tvOrderNoReceive)?.text = result.remainingUnreceived
        }

        if (result.settleType.isNotNull()) {
            findViewById<TextView>(R.id.tvPayMentAttribute)?.text = result.settleType
        }

        // The period row is handled only for purchase and processing orders. It appears when
        // settleType is exactly "欠款" and periodTime is present, and is hidden otherwise. For sales
        // ("1") the row keeps its layout visibility.
        if (hostType != "1") {
            if (result.periodTime.isNotNull() && result.settleType == "欠款") {
                findViewById<TextView>(R.id.tvPeriodTime)?.text = result.periodTime
                findViewById<RelativeLayout>(R.id.periodTimeLayout)?.visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.periodTimeLayout)?.visibility = View.GONE
            }
        }
        if (result.doc.isNotNull()) {
            findViewById<TextView>(R.id.tvRemark)?.text = result.doc
            findViewById<LinearLayout>(R.id.remarkLayout)?.visibility = View.VISIBLE
        }

        // The total shown is price times quantity over the product list (see countMoney), not the
        // server's receivable. It is formatted with StringUtil.addComma and the unit text
        // appended.
        val countMoney: Double = countMoney()
        findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：" + StringUtil.addComma(countMoney) + priceUnitStr

        // The product section is revealed when at least one item exists, and then the sale
        // separator is hidden. With no items, the separator is shown and the section keeps
        // whatever visibility it had.
        if (shippingCarList.size != 0) {
            findViewById<RelativeLayout>(R.id.productLayout)?.visibility = View.VISIBLE
            findViewById<View>(R.id.lineSale)?.visibility = View.GONE
        } else{
            findViewById<View>(R.id.lineSale)?.visibility = View.VISIBLE
        }

        // Accounts shown are only the defaultFinanceAccountList inside allAccountList, and the
        // account title row is hidden when that list is empty.
        accountList.clear()
        val allAccountList = deliverBean!!.allAccountList
        if (allAccountList.defaultFinanceAccountList != null) {
            accountList.addAll(deliverBean!!.allAccountList.defaultFinanceAccountList)
        }
        // The adapter check avoids notifying a RecyclerView with no adapter; initView normally
        // sets one before any load.
        if (findViewById<RecyclerView>(R.id.rvAccount).adapter != null) {
            findViewById<RecyclerView>(R.id.rvAccount)?.adapter?.notifyDataSetChanged()
        }
        if (accountList.size == 0) {
            findViewById<RelativeLayout>(R.id.accountMessageTitleLayout)?.visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.accountMessageTitleLayout)?.visibility = View.VISIBLE
        }
        // The detail-table link appears only after a load, because its click sends deliverBean,
        // which is null before the first response.
        findViewById<TextView>(R.id.tvSeaDetail)?.visibility = View.VISIBLE
        //如果仅开单，隐藏详情页面的more
        if (whetherOnlyOrder == "1") {
            // For 仅开单 orders both the more menu icon and the money block stay hidden, whatever the
            // order status.
            findViewById<ImageView>(R.id.ivMore).visibility = View.GONE
            findViewById<LinearLayout>(R.id.MoneyLayout).visibility = View.GONE
        } else {
            // Status "0" hides the more icon, and any other status shows it.
            if (result.status == "0") {
                findViewById<ImageView>(R.id.ivMore)?.visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivMore)?.visibility = View.VISIBLE
            }
        }
        //已收付款或状态不为 "1" 时隐藏编辑入口
        if (result.whetherReceivePay == "1" || result.status != "1") {
            findViewById<TextView>(R.id.tvEdit)?.visibility = View.GONE
            findViewById<View>(R.id.lineEdit)?.visibility = View.GONE
            // With the edit row and its divider gone, the more-function panel is shrunk to 50dp
            // through DensityUtils.dp2px, so it only holds the remaining entries.
            val layoutParams = findViewById<RelativeLayout>(R.id.moreFunctionLayout).layoutParams
            layoutParams.height = DensityUtils.dp2px(this, 50F)
            findViewById<RelativeLayout>(R.id.moreFunctionLayout)?.layoutParams = layoutParams
        }
    }

    /**
     * Items missing unitPrice or kgMeter are skipped. Example: items (12.5 × 4) and (3 × 2) give
     * 50 + 6 = 56.0. The sum is passed through StringUtil.doubleToString2 and parsed back, so the
     * returned double carries that formatting's rounding. An empty list returns 0.0 at once.
     */
    private fun countMoney(): Double {
        if (shippingCarList.size == 0) return 0.0
        var carMoney = 0.0  //购物车总金额
        shippingCarList.filter {
            it.unitPrice.isNotNull() && it.kgMeter.isNotNull()
        }.forEach {
            carMoney += it.unitPrice.toDouble() * it.kgMeter.toDouble()
        }
        return StringUtil.doubleToString2(carMoney).toDouble()
    }

    /**
     * Builds everything that does not depend on the response: titles by hostType, adapters over
     * the shared lists, and the click handlers. Nothing here sends a request.
     */
    private fun initView() {
        //设置透明状态栏
        StatusBarUtil.setTransparent(this)

        Logger.d("test","hostType:$hostType")
        // An unmatched hostType, including the "" default, sets no toolbar title or labels and
        // leaves the layout's own texts and visibilities.
        when (hostType) {
            "1" -> {   //类型(1为销售，2为采购,3为加工)
                ToolbarUtil.settoolbar(this, "销售单详情")
                findViewById<TextView>(R.id.tvNameTitle).text = "客户"
                findViewById<TextView>(R.id.tvAfterDiscountTitle).text = "总应收"
                findViewById<TextView>(R.id.tvOrderRealTitle).text = "本单实收"
                findViewById<TextView>(R.id.tvOrderRealTitle22).text = "本单未收"
                findViewById<TextView>(R.id.tvProduct).text = "销售产品："
                findViewById<TextView>(R.id.hostX).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.openOrderTypeLayout).visibility = View.VISIBLE


            }
            "2" -> {
                ToolbarUtil.settoolbar(this, "采购单详情")
                findViewById<TextView>(R.id.tvNameTitle).text = "供应商"
                findViewById<TextView>(R.id.tvAfterDiscountTitle).text = "总应付"
                findViewById<TextView>(R.id.tvOrderRealTitle).text = "本单实付"
                findViewById<TextView>(R.id.tvOrderRealTitle22).text = "本单未付"
                findViewById<TextView>(R.id.tvProduct).text = "销售产品："
                findViewById<TextView>(R.id.hostX).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.openOrderTypeLayout).visibility = View.GONE
            }
            "3" -> {
                ToolbarUtil.settoolbar(this, "加工单详情")
                findViewById<TextView>(R.id.tvNameTitle).text = "加工厂"
                findViewById<TextView>(R.id.tvAfterDiscountTitle).text = "总应付"
                findViewById<TextView>(R.id.tvOrderRealTitle).text = "本单实付"
                findViewById<TextView>(R.id.tvOrderRealTitle22).text = "本单未付"
                findViewById<TextView>(R.id.tvProduct).text = "加工产品："
                findViewById<TextView>(R.id.hostX).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.openOrderTypeLayout).visibility = View.VISIBLE
            }
        }

        // AllButtonNext is only ever made visible here, never hidden in code, so its default comes
        // from the layout.
        if (isAutoFinance) {           //如果是一键做账，底部显示一个确认按钮就行
            findViewById<RelativeLayout>(R.id.AllButtonNext).visibility = View.VISIBLE
        }
        // btNext confirms the order through requestMakeSureOrder, whose success result tells the
        // caller to move on.
        findViewById<Button>(R.id.btNext).click {
            requestMakeSureOrder()
        }
        // The add-account and account-more rows are hidden, because this page only lists accounts
        // and does not change them.
        findViewById<RelativeLayout>(R.id.addAccountLayout).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.accountMoreLayout).visibility = View.GONE

        // Each list uses NoScrollLinearLayoutManager and gets the same price-unit string, which
        // getDataSucceed overwrites once the real unit is known.
        findViewById<RecyclerView>(R.id.rvSaleShipment).layoutManager =
            NoScrollLinearLayoutManager(this)
        saleShipmentAdapter = SaleShipmentAdapter(this, shippingCarList, false, hostType)
        saleShipmentAdapter.setPriceUnitStr(priceUnitStr)
        findViewById<RecyclerView>(R.id.rvSaleShipment).adapter = saleShipmentAdapter

        findViewById<RecyclerView>(R.id.rvExpenses).layoutManager =
            NoScrollLinearLayoutManager(this)
        expensesAdapter = TextDeleteExpensesAdapter(this, expensesList, false)
        expensesAdapter.setPriceUnitStr(priceUnitStr)
        findViewById<RecyclerView>(R.id.rvExpenses).adapter = expensesAdapter

        findViewById<RecyclerView>(R.id.rvDiscount).layoutManager =
            NoScrollLinearLayoutManager(this)
        discountAdapter = TextDeleteDiscountAdapter(this, discountList, false)
        discountAdapter.setPriceUnitStr(priceUnitStr)
        findViewById<RecyclerView>(R.id.rvDiscount).adapter = discountAdapter


        findViewById<RecyclerView>(R.id.rvOther).layoutManager = NoScrollLinearLayoutManager(this)
        otherAdapter = TextDeleteDiscountFeeAdapter(this, otherList, false)
        otherAdapter.setPriceUnitStr(priceUnitStr)
        findViewById<RecyclerView>(R.id.rvOther).adapter = otherAdapter


        findViewById<RecyclerView>(R.id.rvAccount).layoutManager =
            NoScrollLinearLayoutManager(this)
        // The account adapter is called with false on both setEditDeletAble and setSelectAbel
        // before it is attached.
        accountAdapter = addAccountAdapter(this, accountList)
        accountAdapter?.setEditDeletAble(false)
        accountAdapter?.setSelectAbel(false)
        findViewById<RecyclerView>(R.id.rvAccount).adapter = accountAdapter


        // The more icon toggles moreFunctionLayout between GONE and VISIBLE on each tap.
        findViewById<ImageView>(R.id.ivMore).click {
            if (findViewById<RelativeLayout>(R.id.moreFunctionLayout).visibility == View.GONE) {
                findViewById<RelativeLayout>(R.id.moreFunctionLayout).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.moreFunctionLayout).visibility = View.GONE
            }
        }
        // Opens the editor that matches hostType, passing the loaded bean. Request code 34 makes
        // onActivityResult reload the detail when the editor closes. If deliverBean is still null,
        // the null extra is passed.
        findViewById<TextView>(R.id.tvEdit).click {
            when (hostType) {
                "1" -> {
                    val intent =
                        Intent(this@SalePurchaseFactoryOrderDetailActivity, SaleAccountHomeActivity::class.java)
                    intent.putExtra("deliverBean", deliverBean)
                    startActivityForResult(intent, 34)
                }
                "2" -> {
                    val intent =
                        Intent(this@SalePurchaseFactoryOrderDetailActivity, PurchaseAccountHomeActivity::class.java)
                    intent.putExtra("deliverBean", deliverBean)
                    startActivityForResult(intent, 34)
                }
                "3" -> {
                    val intent =
                        Intent(this@SalePurchaseFactoryOrderDetailActivity, FactoryAccountHomeActivity::class.java)
                    intent.putExtra("deliverBean", deliverBean)
                    startActivityForResult(intent, 34)
                }
            }
        }
        // Voiding always goes through the reason dialog first, so requestVoid never runs without a
        // non-blank reason.
        findViewById<TextView>(R.id.tvVoid).click {
            showVoidDialog()
        }

        // The detail-table screen gets the bean and hostType so it can label itself the same way
        // as this page.
        findViewById<TextView>(R.id.tvSeaDetail).click {
            val intent = Intent(this, SeaDetailTableActivity::class.java)
            intent.putExtra("deliverBean", deliverBean)
            intent.putExtra("hostType", hostType)
            startActivity(intent)
        }
    }

    /**
     * A blank or whitespace-only reason keeps the dialog open with a 理由必填 toast. Otherwise the
     * request is sent and the dialog closes at once, before the server answers. Cancel just closes
     * it.
     */
    private fun showVoidDialog() {
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_order_detail)
        val tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val etContentReason = dialog.findViewById<EditText>(R.id.etContentReason)
        tvConfirm.setOnClickListener {
            val content = etContentReason.text.toString().trim()
            if (content == "") {
                toast("理由必填")
                return@setOnClickListener
            }
            requestVoid(content)
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The id sent comes from deliverBean and falls back to "" when nothing has loaded. hostType
     * "1" sends the sale id and every other value sends the pay id. On success the page shows 作废成功
     * and finishes. On error it stays open with a generic toast.
     */
    private fun requestVoid(content: String) {
        val dbUser = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", dbUser.baseToken)
        json.put("companyId", dbUser.companyId)
        json.put("deleteReason", content)
        if (hostType == "1") {
            val financeOrderSaleId = deliverBean?.financeOrderSaleId ?: ""
            json.put("financeOrderSaleId", financeOrderSaleId)
        } else {
            val financeOrderPayId = deliverBean?.financeOrderPayId ?: ""
            json.put("financeOrderPayId", financeOrderPayId)
        }
        OkHttpUtil.getInstance().postJson(ApiConfig.requestVoidOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                toast("作废成功")
                finish()
            }

            override fun onError(error: String?) {
                Logger.d("test", "error:$error")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Sends the host, order id and salesman id from the loaded bean. On success the result is set
     * to 678 and the page finishes, so the launching screen can tell a confirmed order apart from
     * a plain back press.
     */
    private fun requestMakeSureOrder() {
        val dbUser = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", dbUser.baseToken)
        json.put("companyId", dbUser.companyId)
        json.put("financeHostId", deliverBean?.financeHostId)
        if (hostType == "1") {
            json.put("id", deliverBean?.financeOrderSaleId)
        } else {
            json.put("id", deliverBean?.financeOrderPayId)
        }
        json.put("orderSalesmanId", deliverBean?.orderSalesmanId)
        Logger.d("test", "json:$json")
        OkHttpUtil.getInstance().postJson(
            ApiConfig.reqeustUpdateWhetherAutomaticAccountSingle,
            json.toString(),
            object :
                OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:" + data)
                    setResult(678)
                    finish()
                }

                override fun onError(error: String?) {
                    Logger.d("test", "error:" + error)
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Only the edit request (34) triggers a reload, whatever resultCode the editor set, so
     * cancelling an edit also re-fetches the order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 34) {
            requestData()
        }
    }
}
