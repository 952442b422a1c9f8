/*
 * Shows a read-only return order for a customer, supplier or processing factory and lets the user
 * edit, void or inspect its settlement. getData reads ids and flags from the launching intent,
 * initView builds the views and adapters, and every onResume posts the order id to a detail
 * endpoint and passes the parsed bean to getDataSucceed. The adapters hold the same list instances
 * for their whole life; getDataSucceed clears and refills those lists, then notifies. The loaded
 * result is kept in deliverBean, which is handed to the edit and settlement screens and supplies
 * the id for voiding.
 */
package com.talvanix.supersend.activity.view.finance.account

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.finance.account.product.FactoryAccountHomeActivity
import com.talvanix.supersend.activity.view.finance.account.purchase.PurchaseAccountHomeActivity
import com.talvanix.supersend.activity.view.finance.account.sale.SaleAccountHomeActivity
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.AccountListBean
import com.talvanix.supersend.bean.PriceReturnListBean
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

import kotlinx.android.synthetic.main.activity_return_order_detail.*

import org.json.JSONObject
import java.math.BigDecimal

class ReturnOrderDetailActivity : BaseActivity() {

    /**
     * Only makes AllButtonNext visible in initView; it is read once from the intent.
     */
    private var isAutoFinance: Boolean = false
    private var fromFinance: Boolean = false
    /**
     * Whichever of the two ids is non-empty picks the detail endpoint in requestData; if both are
     * set the pay id wins because it is checked last.
     */
    private var financeOrderSaleId: String = ""
    private var financeOrderPayId: String = ""
    private val shippingCarList: MutableList<ProductItemListBean> = mutableListOf()
    /**
     * "1" is treated as customer, "2" as supplier and "3" as factory; it picks the name title, the
     * edit screen, and which id field the void request sends.
     */
    private var hostType = ""
    private var priceUnit = ""
    private var priceUnitStr = ""
    /**
     * "1" hides the money views and the more button, and labels the order as open-only.
     */
    private var whetherOnlyOrder = ""
    /**
     * Stays null until the first successful load, so edit or settlement opened before then receive
     * a null extra.
     */
    private var deliverBean: SaleShipmentCommitBean? = null
    private var accountAdapter: addAccountAdapter? = null
    private val accountList: MutableList<AccountListBean.ResultBean.FinanceAccountListBean> =
            mutableListOf()

    /**
     * getData must run before initView, because initView reads hostType, whetherOnlyOrder and
     * isAutoFinance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_order_detail)
        getData()
        initView()
    }

    /**
     * Reloads on every resume, so the detail is refreshed after returning from the edit screen or
     * the settlement screen.
     */
    override fun onResume() {
        super.onResume()
        //请求接口
        requestData()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "退货单详情")

        // Any other hostType leaves the title text and openOrderTypeLayout as the layout defines
        // them.
        when (hostType) {
            "1" -> {
                //显示开单类型
                tvNameTitle.text = "客户"
                openOrderTypeLayout.visibility = View.VISIBLE
            }
            "2" -> {
                //隐藏开单类型
                tvNameTitle.text = "供应商"
                openOrderTypeLayout.visibility = View.GONE
            }
            "3" -> {
                //隐藏开单类型
                tvNameTitle.text = "加工厂"
                openOrderTypeLayout.visibility = View.GONE
            }
        }

        //如果是仅开单隐藏"钱"的数据
        if (whetherOnlyOrder == "1") {
            ivMore.visibility = View.GONE
            moneyLayout.visibility = View.GONE
        } else {
            ivMore.visibility = View.VISIBLE
        }

        //自动记账时显示 AllButtonNext
        if (isAutoFinance) {
            AllButtonNext.visibility = View.VISIBLE
        }

        //隐藏添加账户布局和账户更多布局
        addAccountLayout.visibility = View.GONE
        accountMoreLayout.visibility = View.GONE

        //商品列表
        rvSaleShipment.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter keeps shippingCarList itself, so getDataSucceed can refill that list and
        // notify without creating a new adapter.
        saleShipmentAdapter =
                SaleShipmentAdapter(this, shippingCarList, editable = false, hostType = hostType)
        // priceUnitStr is still empty here; getDataSucceed sets the real unit after loading.
        saleShipmentAdapter.setPriceUnitStr(priceUnitStr)
        rvSaleShipment.adapter = saleShipmentAdapter

        //价格计算
        rvExpenses.layoutManager = NoScrollLinearLayoutManager(this)
        //在退货不能进行编辑
        expensesAdapter = TextDeleteReturnAdapter(this, returnList, deletable = false)
        // Backed by returnList, whose amounts have their sign flipped in getDataSucceed before
        // display.
        expensesAdapter.setPriceUnitStr(priceUnitStr)
        rvExpenses.adapter = expensesAdapter

        //销售账户
        rvAccount.layoutManager = NoScrollLinearLayoutManager(this)
        // Accounts are display-only: they can be neither edited, deleted nor selected.
        accountAdapter = addAccountAdapter(this, accountList)
        accountAdapter?.setEditDeletAble(false)
        accountAdapter?.setSelectAbel(false)
        rvAccount.adapter = accountAdapter

        //展开更多功能
        ivMore.click {
            if (moreFunctionLayout.visibility == View.GONE) {
                moreFunctionLayout.visibility = View.VISIBLE
            } else {
                moreFunctionLayout.visibility = View.GONE
            }
        }

        //编辑
        tvEdit.click {
            // Every branch sends request code 34. The edited data is picked up by the reload in
            // onResume.
            when (hostType) {
                "1" -> {
                    val intent = Intent(this, SaleAccountHomeActivity::class.java)
                    intent.putExtra("deliverBean", deliverBean)
                    startActivityForResult(intent, 34)
                }
                "2" -> {
                    val intent = Intent(this, PurchaseAccountHomeActivity::class.java)
                    intent.putExtra("deliverBean", deliverBean)
                    startActivityForResult(intent, 34)
                }
                "3" -> {
                    val intent = Intent(this, FactoryAccountHomeActivity::class.java)
                    intent.putExtra("deliverBean", deliverBean)
                    startActivityForResult(intent, 34)
                }
            }
        }

        //作废
        tvVoid.click {
            showVoidDialog()
        }

        //结账明细
        tvSeaDetail.click {
            val intent = Intent(this, SeaDetailTableActivity::class.java)
            intent.putExtra("deliverBean", deliverBean)
            startActivity(intent)
        }
    }

    /**
     * 作废弹窗
     */
    private fun showVoidDialog() {
        val dialog = Dialog(this, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_order_detail)
        val tvConfirm = dialog.findViewById<TextView>(R.id.tvConfirm)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvCancel)
        val etContentReason = dialog.findViewById<EditText>(R.id.etContentReason)
        tvConfirm.setOnClickListener {
            val content = etContentReason.text.toString().trim()
            // A reason that is blank after trimming is rejected and the dialog stays open.
            if (content == "") {
                toast("理由必填")
                return@setOnClickListener
            }
            //请求作废接口
            requestVoid(content)
            // The dialog closes as soon as the request is sent, without waiting for the reply.
            dialog.dismiss()
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * 请求作废接口
     */
    private fun requestVoid(content: String) {
        // The order id comes from deliverBean rather than the intent fields, so an empty id is
        // sent if the detail has not loaded yet.
        val userDb = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", userDb.baseToken)
        json.put("companyId", userDb.companyId)
        json.put("deleteReason", content)
        if ("1" == hostType) {
            val financeOrderId = deliverBean?.financeOrderSaleId ?: ""
            json.put("financeOrderSaleId", financeOrderId)
        } else {
            val financeOrderId = deliverBean?.financeOrderPayId ?: ""
            json.put("financeOrderPayId", financeOrderId)
        }
        val url = ApiConfig.requestVoidOrder
        // On success the screen closes; on error it shows a toast and stays open.
        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:${data.toString()}")
                toast("作废成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:${meg}")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun getData() {
        // Extras that are absent keep their default values: empty strings or false.
        val intent = intent ?: return
        intent.getStringExtra("financeOrderSaleId")?.let { financeOrderSaleId = it }
        intent.getStringExtra("financeOrderPayId")?.let { financeOrderPayId = it }
        intent.getStringExtra("hostType")?.let { hostType = it }
        intent.getStringExtra("whetherOnlyOrder")?.let { whetherOnlyOrder = it }
        fromFinance = intent.getBooleanExtra("fromFinance", false)
        isAutoFinance = intent.getBooleanExtra("isAutoFinance", false)
    }

    /**
     * Both adapters are assigned in initView, which runs before any response can reach
     * getDataSucceed.
     */
    private lateinit var saleShipmentAdapter: SaleShipmentAdapter
    private val returnList: MutableList<PriceReturnListBean> = mutableListOf()
    private lateinit var expensesAdapter: TextDeleteReturnAdapter

    @SuppressLint("SetTextI18n")
    private fun getDataSucceed(resultBean: SaleOrderDetailBean?) {
        // A null bean leaves every view unchanged.
        if (resultBean == null) return
        deliverBean = resultBean.result
        val result = resultBean.result
        // A null unit defaults to "元"; getPriceUnitStr turns it into the suffix that the adapters
        // and totals append.
        priceUnit = result.priceUnit ?: "元"
        priceUnitStr = priceUnit.getPriceUnitStr()
        saleShipmentAdapter.setPriceUnitStr(priceUnitStr)
        saleShipmentAdapter.notifyDataSetChanged()
        expensesAdapter.setPriceUnitStr(priceUnitStr)
        expensesAdapter.notifyDataSetChanged()
        // Each optional row is shown only when its value passes isNotNull; otherwise it keeps the
        // visibility set in the layout.
        if (result.financeHostName.isNotNull()) {
            customerLayout.visibility = View.VISIBLE
            tvCustomer.text = result.financeHostName
        }
        if (result.orderContract.isNotNull()) {
            contractLayout.visibility = View.VISIBLE
            tvContractNo.text = result.orderContract
        }
        if (result.saleContractNo.isNotNull()) {
            orderNoLayout.visibility = View.VISIBLE
            tvOrderNo.text = result.saleContractNo
        }
        if (result.saleDate.isNotNull()) {
            selectTimeLayout.visibility = View.VISIBLE
            tvTime.text = result.saleDate
        }
        if (result.salesmanName.isNotNull()) {
            selectSaler.visibility = View.VISIBLE
            tvSale.text = result.salesmanName
        }
        if (result.financeDepartmentName.isNotNull()) {
            departmentLayout.visibility = View.VISIBLE
            tvDepartment.text = result.financeDepartmentName
        }
        when (whetherOnlyOrder) {
            "1" -> {
                tvOpenOrderType.text = "仅开单"
            }
            else -> {
                tvOpenOrderType.text = "做账-进报表"
            }
        }

        //商品列表
        shippingCarList.clear()
        // A null product list leaves the list empty, which later keeps productLayout hidden and
        // the divider gone.
        result.returnProductItemList?.let { shippingCarList.addAll(it) }
        rvSaleShipment?.adapter?.notifyDataSetChanged()

        //价格
        returnList.clear()
        result.priceReturnList?.let { returnList.addAll(it) }
        //价格计算,数字金额正负取反
        returnList.forEach {
            // Flips the sign of each numeric amount: "-12.5" becomes "12.5" and "30" becomes
            // "-30.0", because the string is converted to a double. Non-numeric text is kept as it
            // is.
            val priceReturn = it.priceReturn
            it.priceReturn = if (priceReturn.contains("-")) {
                if (StringUtil.isNumber(it.priceReturn)) {
                    Math.abs(it.priceReturn.toDouble()).toString()
                } else {
                    it.priceReturn
                }
            } else {
                if (StringUtil.isNumber(it.priceReturn)) {
                    "-" + it.priceReturn.toDouble()
                } else {
                    it.priceReturn
                }
            }
        }
        rvExpenses?.adapter?.notifyDataSetChanged()

        //合计金额
        if (result.returnPriceReceivable.isNotNull()) {
            // Shows the receivable as returned by the server, without changing its sign.
            tvAfterDiscountCount.text = result.returnPriceReceivable
        }

        //实际应收【转成正数】-(剩余未收【转成正数))，不为0时前面加-【负】号
        if (result.returnPriceReceivable.isNotNull() && result.remainingUnreceived.isNotNull()) {
            // Subtracts the absolute remaining amount from the absolute receivable. For receivable
            // "-100" and remaining "-30", BigDecimal gives 70.0, which is shown as "-70.0". When
            // both are 50 the result is 0.0, shown without a sign.
            val count = BigDecimal.valueOf(Math.abs(result.returnPriceReceivable.toDouble()))
                    .subtract(BigDecimal.valueOf(Math.abs(result.remainingUnreceived.toDouble())))
            if (count.signum() == 0){
                tvOrderRealCount?.text = count.toPlainString()
            }else{
                tvOrderRealCount?.text = "-" + count.toPlainString()
            }

        }

        //剩余未收
        if (result.remainingUnreceived.isNotNull()) {
            tvOrderNoReturn?.text = result.remainingUnreceived
        }

        //付款属性
        if (result.settleType.isNotNull()) {
            tvPayMentAttribute.text = result.settleType
        }
        //备注
        if (result.doc.isNotNull()) {
            tvRemark.text = result.doc
            remarkLayout.visibility = View.VISIBLE
        }

        // The product total is always shown with a leading minus, for example "-50.0" followed by
        // the unit suffix.
        val countMoney = countMoney()
        tvCountMoney.text = "合计金额：-$countMoney$priceUnitStr"

        if (shippingCarList.size != 0) productLayout.visibility = View.VISIBLE
        //分割线
        if (shippingCarList.size == 0 || returnList.size == 0) {
            lineSale.visibility = View.GONE
        } else {
            lineSale.visibility = View.VISIBLE
        }

        //账户列表
        accountList.clear()
        // deliverBean was assigned from result above, so it is not null here; accounts come only
        // from the default account list.
        if (deliverBean!!.allAccountList.defaultFinanceAccountList != null) {
            accountList.addAll(deliverBean!!.allAccountList.defaultFinanceAccountList)
        }
        rvAccount.adapter?.notifyDataSetChanged()
        // When accounts exist on an open-only order, the title keeps whatever visibility it
        // already has.
        if (accountList.size == 0) {
            //账户列表为0时，账户标题隐藏
            accountMessageTitleLayout.visibility = View.GONE
        } else if (whetherOnlyOrder != "1") {
            //不是仅开单时，账户标题显示
            accountMessageTitleLayout.visibility = View.VISIBLE
        }

        tvSeaDetail?.visibility = View.VISIBLE
        // Editing is hidden once payment has been received or the status is not "1". The menu is
        // then shrunk to 50dp to fit the remaining entries.
        if (result.whetherReceivePay == "1" || result.status != "1") {
            tvEdit?.visibility = View.GONE
            lineEdit?.visibility = View.GONE

            val layoutParams = moreFunctionLayout.layoutParams
            layoutParams.height = DensityUtils.dp2px(this,50f)
            moreFunctionLayout?.layoutParams = layoutParams
        }

    }

    /**
     * 计算合计
     */
    private fun countMoney(): Double {
        // Adds unitPrice times kgMeter for each item where both are present. For example, 12.5 and
        // 4 give 50.0. Items missing either value add nothing, and an empty list gives 0.0.
        var countMoney = 0.0
        shippingCarList.filter {
            it.unitPrice.isNotNull() && it.kgMeter.isNotNull()
        }.forEach {
            countMoney += it.unitPrice.toDouble() * it.kgMeter.toDouble()
        }
        return countMoney
    }

    /**
     * 请求数据
     */
    private fun requestData() {
        // If neither id was passed, url stays empty and the request is still sent.
        var url = ""
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        if ("" != financeOrderSaleId) {
            json.put("financeOrderSaleId", financeOrderSaleId)
            url = ApiConfig.requestSaleDetail
        }
        if ("" != financeOrderPayId) {
            json.put("financeOrderPayId", financeOrderPayId)
            url = ApiConfig.requestPayDetail
        }


        Logger.d("saleDetail", "json:${json.toString()}")
        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("saleDetail", "data:${data.toString()}")
                // The whole response is parsed into SaleOrderDetailBean, and getDataSucceed reads
                // its result field.
                val bean = Gson().fromJson(data.toString(), SaleOrderDetailBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {
                Logger.d("saleDetail", "error:${meg}")
                // On failure the views keep whatever a previous load filled in.
                ToastUtils.showShort(this@ReturnOrderDetailActivity, KeyInterface.ERROR)
            }
        })
    }
}
