/*
 * Shows the tracking detail of one contract, whose id comes from the "contractId" intent extra,
 * and lets the user finish it. onCreate reads the id, wires the click handlers and binds four
 * RecyclerView adapters to list fields that are owned here and later refilled in place. Each
 * onResume sends two independent requests: one for the contract detail, which getDataSucceed turns
 * into header text, summaries and list contents, and one for the finish check, whose result
 * finishOrder reads before asking for confirmation and posting status "5". getDataSucceed relies
 * on initView having already created the purchase adapter, which holds because onCreate runs
 * before onResume.
 */
package com.talvanix.supersend.activity.view.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.contract.ExportContractActivity
import com.talvanix.supersend.activity.view.first_home.OrderDetailActivity
import com.talvanix.supersend.adapter.PSOProductProcessAdapter
import com.talvanix.supersend.adapter.PSOPurchaseProcessAdapter
import com.talvanix.supersend.adapter.PSOShippingProcessAdapter
import com.talvanix.supersend.adapter.PSOrderTitleAdapter
import com.talvanix.supersend.bean.OrderPurchaseDetailBean
import com.talvanix.supersend.bean.PSOrderListBean
import com.talvanix.supersend.bean.PSPurchaseListBean
import com.talvanix.supersend.bean.PSShippingListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.ValidateFinishContractBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_process_survey_order_detail.*
import org.json.JSONObject
import java.io.Serializable

/**
 * 合同跟踪订单详情
 */
class ProcessSurveyOrderDetailActivity : BaseActivity() {

    /**
     * Last detail response whose result was non-null. It stays null until the first such response,
     * so ArrangeOrderActivity can receive null if opened early.
     */
    private var resultBean: OrderPurchaseDetailBean? = null
    /**
     * Set only when the finish-check request succeeds. Until then finishOrder treats it as missing
     * and shows "未完成进度".
     */
    private var validateIsFinishAbleBean: ValidateFinishContractBean? = null

    /**
     * Stays empty when the intent has no "contractId" extra, and that empty id is still sent in
     * every request.
     */
    private var contractId: String = ""
    /**
     * Filled from the response, defaulting to "人民币", and forwarded only to ExportContractActivity.
     */
    private var priceUnit: String = ""
    /**
     * This field and orderContractId are written only when the response has both an order number
     * and an order type. Otherwise they keep their previous values, initially empty.
     */
    private var orderContractType: String = ""
    private var orderContractId: String = ""
    /**
     * These four list instances are handed to the adapters in initView. getDataSucceed must clear
     * and refill them rather than reassign them, or the adapters would keep showing the old lists.
     */
    private val titleList: MutableList<ProductItemListBean> = arrayListOf()
    private val purchaseProcessList: MutableList<PSPurchaseListBean> = arrayListOf()
    private val productProcessList: MutableList<PSOrderListBean> = arrayListOf()
    private val shippingProcessList: MutableList<PSShippingListBean> = arrayListOf()

    /**
     * Assigned in initView. getDataSucceed passes it the contract id and copy-operator id, so
     * initView must run before any detail response arrives.
     */
    private lateinit var mPSOPurchaseProcessAdapter: PSOPurchaseProcessAdapter

    /**
     * Only reads the id and builds the views here; data loading is left to onResume so it also
     * repeats on return from other screens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_process_survey_order_detail)

        getData()
        initView()
    }

    /**
     * Refreshes both the detail and the finish check every time the screen comes back, for example
     * after Budget or ArrangeOrder. The two responses can arrive in either order.
     */
    override fun onResume() {
        super.onResume()
        requestData()
        requestValidateIsFinishAble()
    }

    /**
     * 验证订单是否可完成
     */
    private fun requestValidateIsFinishAble() {
        // The request body has the stored user token and the contract id; the whole response is
        // parsed into ValidateFinishContractBean.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("contractId", contractId)
        Logger.d("test", "contractId:$contractId")
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestValidateIsFinishContract, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:${data}")
                        validateIsFinishAbleBean = Gson().fromJson(data.toString(), ValidateFinishContractBean::class.java)
                    }

                    // On failure the previous check result, possibly null, is kept.
                    override fun onError(meg: String?) {
                        Logger.d("test", "error:${meg}")
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Fills the whole screen from one detail response. A null bean or null result returns early
     * and leaves the previous display untouched.
     */
    private fun getDataSucceed(resultBean: OrderPurchaseDetailBean?) {
        if (resultBean?.result == null) {
            return
        }
        this.resultBean = resultBean
        priceUnit = resultBean.result.priceUnit ?: "人民币"
        mPSOPurchaseProcessAdapter.setContractId(resultBean.result.contractId ?: "")
        mPSOPurchaseProcessAdapter.setCopyOperatorId(resultBean.result.copyOperatorId ?: "")
        // The action bar is shown only when the contract was not returned (whetherReturn is not
        // "1") and operatorStatus is none of "5", "14", "15". For example, operatorStatus "14"
        // hides it.
        if (resultBean.result.whetherReturn != "1"
                && resultBean.result.operatorStatus != "5" && resultBean.result.operatorStatus != "14"
                && resultBean.result.operatorStatus != "15") {
            AllButtonNext?.visibility = View.VISIBLE
        } else {
            AllButtonNext?.visibility = View.GONE
        }
        if (resultBean.result.contractNo.isNotNull()) {
            tvProductNo?.text = "合同号" + resultBean.result.contractNo
        }
        // Header example: contractNo "C1", orderContractNo "O9", type "2" gives
        // "合同编号：C1\n所属订单：O9(贸易下单)\n…". A type outside 1–4 adds no suffix, but the ids are still
        // stored.
        var title = ""
        if (resultBean.result.contractNo.isNotNull()) {
            title = "合同编号：" + resultBean.result.contractNo + "\n"
        }

        if (resultBean.result.orderContractNo.isNotNull()) {
            title += "所属订单：" + resultBean.result.orderContractNo
            if (resultBean.result.orderContractType.isNotNull()) {
                when (resultBean.result.orderContractType) {
                    "1" -> {
                        title += "(现货下单)"
                    }
                    "2" -> {
                        title += "(贸易下单)"
                    }
                    "3" -> {
                        title += "(采购进货)"
                    }
                    "4" -> {
                        title += "(生产备货)"
                    }
                }
                orderContractId = resultBean.result.orderContractId
                orderContractType = resultBean.result.orderContractType
            }
            // The order-detail link appears only when there is an order number, because its click
            // needs orderContractType and orderContractId.
            tvOrderDetail?.visibility = View.VISIBLE
        } else {
            tvOrderDetail?.visibility = View.GONE
        }
        // This newline is added even without an order number, which can leave an empty line in the
        // header.
        title += "\n"

        if (resultBean.result.contractTime.isNotNull()) {
            // The order date goes through DateUtil.TimeYMD, while the delivery date is shown as
            // received.
            title += "下单日期：" + DateUtil.TimeYMD(resultBean.result.contractTime) + "\n"
        }

        if (resultBean.result.submitDate.isNotNull()) {
            title += "交货日期：" + resultBean.result.submitDate + "\n"
        }

        if (resultBean.result.salesmanName.isNotNull()) {
            title += "业务：" + resultBean.result.salesmanName
        }
        tvTitleContent?.text = title

        // The product items list is rebuilt from scratch; a null list leaves it empty.
        titleList.clear()
        if (resultBean.result.productItemsList != null) {
            titleList.addAll(resultBean.result.productItemsList)
        }
        rvOrderDetail?.adapter?.notifyDataSetChanged()
        var content = ""
        if (resultBean.result.hostCompanyAbbreviation.isNotNull()) {
            content = "公司抬头：" + resultBean.result.hostCompanyAbbreviation + "\n"
        }
        if (resultBean.result.hostName.isNotNull()) {
            content += "客户名称：" + resultBean.result.hostName + "\n"
        }
        // Province, city, area and street are concatenated with no separators, and the address
        // line appears only if the joined text passes isNotNull.
        var demandAddress = ""
        if (resultBean.result.demandProvince.isNotNull()) {
            demandAddress += resultBean.result.demandProvince
        }
        if (resultBean.result.demandCity.isNotNull()) {
            demandAddress += resultBean.result.demandCity
        }
        if (resultBean.result.demandArea.isNotNull()) {
            demandAddress += resultBean.result.demandArea
        }
        if (resultBean.result.demandAddress.isNotNull()) {
            demandAddress += resultBean.result.demandAddress
        }
        if (demandAddress.isNotNull()) {
            content += "客户地址：$demandAddress\n"
        }
        if (resultBean.result.demandTel.isNotNull()) {
            content += "联系方式：" + resultBean.result.demandTel + "\n"
        }
        // A blank line always separates the contact block from the deposit and return details.
        content += "\n"
        if (resultBean.result.deposit.isNotNull()) {
            content += "预付定金：" + resultBean.result.deposit + "\n"
        }
        // When a return reason exists, a "排单退回" marker line is written before the reason.
        if (resultBean.result.returnReason.isNotNull()) {
            content += "排单退回\n"
            content += "退回原因：" + resultBean.result.returnReason
        }
        tvContractWay?.text = content
        // Each of the three process sections follows the same pattern: refill the list, notify its
        // adapter, and hide its layout when the list is empty.
        purchaseProcessList.clear()
        if (resultBean.result.purchaseList != null) {
            purchaseProcessList.addAll(resultBean.result.purchaseList)
        }
        if (rvOrderPurchaseProcess?.adapter != null) {
            rvOrderPurchaseProcess?.adapter?.notifyDataSetChanged()
        }
        if (purchaseProcessList.size == 0) {
            purchaseProcessLayout?.visibility = View.GONE
        } else {
            purchaseProcessLayout?.visibility = View.VISIBLE
        }
        productProcessList.clear()
        if (resultBean.result.orderList != null) {
            productProcessList.addAll(resultBean.result.orderList)
        }

        if (rvOrderProductProcess?.adapter != null) {
            rvOrderProductProcess?.adapter?.notifyDataSetChanged()
        }
        if (productProcessList.size == 0) {
            productProcessLayout?.visibility = View.GONE
        } else {
            productProcessLayout?.visibility = View.VISIBLE
        }
        shippingProcessList.clear()
        if (resultBean.result.shippingList != null) {
            shippingProcessList.addAll(resultBean.result.shippingList)
        }
        if (rvOrderShippingProcess?.adapter != null) {
            rvOrderShippingProcess?.adapter?.notifyDataSetChanged()
        }
        if (shippingProcessList.size == 0) {
            shippingProcessLayout?.visibility = View.GONE
        } else {
            shippingProcessLayout?.visibility = View.VISIBLE
        }

        // Every amount below uses customerPriceUnit, defaulting to "元", rather than priceUnit.
        var customerPrice = "元"
        if (resultBean.result.customerPriceUnit.isNotNull()) {
            customerPrice = resultBean.result.customerPriceUnit
        }
        // Each label is always written, but a quantity or amount is appended only when it is
        // non-zero. Example: meter 120.0, kg 0.0, ma 0.0 gives "销售数量：120.0米  \n". A zero amount
        // leaves the label with nothing after it.
        var tvOrderSummaryTitle = "" + "销售数量："
        if (resultBean.result.taskShippingMeter != 0.0) {
            tvOrderSummaryTitle += resultBean.result.taskShippingMeter.toString() + "米" + "  "
        }
        if (resultBean.result.taskShippingKg != 0.0) {
            tvOrderSummaryTitle += resultBean.result.taskShippingKg.toString() + "公斤" + "  "
        }
        if (resultBean.result.taskShippingMa != 0.0) {
            tvOrderSummaryTitle += resultBean.result.taskShippingMa.toString() + "码"
        }
        tvOrderSummaryTitle += "\n"
        tvOrderSummaryTitle += "销售金额："
        if (resultBean.result.taskShippingAmount != 0.0) {
            tvOrderSummaryTitle += resultBean.result.taskShippingAmount.toString() + customerPrice
        }
        tvOrderSummaryTitle += "\n"
        tvOrderSummaryTitle += "实际销售数量："
        if (resultBean.result.shippingMeter != 0.0) {
            tvOrderSummaryTitle += resultBean.result.shippingMeter.toString() + "米" + "  "
        }
        if (resultBean.result.shippingKg != 0.0) {
            tvOrderSummaryTitle += resultBean.result.shippingKg.toString() + "公斤" + "  "
        }
        if (resultBean.result.shippingMa != 0.0) {
            tvOrderSummaryTitle += resultBean.result.shippingMa.toString() + "码"
        }
        tvOrderSummaryTitle += "\n"
        tvOrderSummaryTitle += "实际销售金额："
        if (resultBean.result.shippingAmount != 0.0) {
            tvOrderSummaryTitle += resultBean.result.shippingAmount.toString() + customerPrice
        }
        tvOrderSummaryTitle += "\n"
        // The purchase block is always built but is shown only when the user has
        // rightSupplierVisible.
        var purchaseSummary = "" + "采购数量："
        if (resultBean.result.taskPurchaseMeter != 0.0) {
            purchaseSummary += resultBean.result.taskPurchaseMeter.toString() + "米" + "  "
        }
        if (resultBean.result.taskPurchaseKg != 0.0) {
            purchaseSummary += resultBean.result.taskPurchaseKg.toString() + "公斤" + "  "
        }
        if (resultBean.result.taskPurchaseMa != 0.0) {
            purchaseSummary += resultBean.result.taskPurchaseMa.toString() + "码"
        }
        purchaseSummary += "\n"
        purchaseSummary += "采购金额："
        if (resultBean.result.taskPurchaseAmount != 0.0) {
            purchaseSummary += resultBean.result.taskPurchaseAmount.toString() + customerPrice
        }
        purchaseSummary += "\n"
        purchaseSummary += "实际采购数量："
        if (resultBean.result.actualPurchaseMeter != 0.0) {
            purchaseSummary += resultBean.result.actualPurchaseMeter.toString() + "米" + "  "
        }
        if (resultBean.result.actualPurchaseKg != 0.0) {
            purchaseSummary += resultBean.result.actualPurchaseKg.toString() + "公斤" + "  "
        }
        if (resultBean.result.actualPurchaseMa != 0.0) {
            purchaseSummary += resultBean.result.actualPurchaseMa.toString() + "码"
        }
        purchaseSummary += "\n"
        purchaseSummary += "实际采购金额："
        if (resultBean.result.actualPurchaseAmount != 0.0) {
            purchaseSummary += resultBean.result.actualPurchaseAmount.toString() + customerPrice
        }
        purchaseSummary += "\n"
        // The processing block is shown only when the user has rightFactoryVisible.
        var factorySummary = "" + "加工数量："
        if (resultBean.result.factoryMeter != 0.0) {
            factorySummary += resultBean.result.factoryMeter.toString() + "米" + "  "
        }
        if (resultBean.result.factoryKg != 0.0) {
            factorySummary += resultBean.result.factoryKg.toString() + "公斤" + "  "
        }
        if (resultBean.result.factoryMa != 0.0) {
            factorySummary += resultBean.result.factoryMa.toString() + "码"
        }
        factorySummary += "\n"
        factorySummary += "加工金额："
        if (resultBean.result.factoryAmount != 0.0) {
            factorySummary += resultBean.result.factoryAmount.toString() + customerPrice
        }
        factorySummary += "\n"
        factorySummary += "实际加工数量："
        if (resultBean.result.actualFactoryMeter != 0.0) {
            factorySummary += resultBean.result.actualFactoryMeter.toString() + "米" + "  "
        }
        if (resultBean.result.actualFactoryKg != 0.0) {
            factorySummary += resultBean.result.actualFactoryKg.toString() + "公斤" + "  "
        }
        if (resultBean.result.actualFactoryMa != 0.0) {
            factorySummary += resultBean.result.actualFactoryMa.toString() + "码"
        }
        factorySummary += "\n"
        factorySummary += "实际加工金额："
        if (resultBean.result.actualFactoryAmount != 0.0) {
            factorySummary += resultBean.result.actualFactoryAmount.toString() + customerPrice
        }
        factorySummary += "\n"
        // Extra costs and the estimated and actual profit are shown to every user.
        var otherSummary = "" + "预计额外费用金额："
        if (resultBean.result.otherAmount != 0.0) {
            otherSummary += resultBean.result.otherAmount.toString() + customerPrice
        }
        otherSummary += "\n"
        otherSummary += "实际额外费用金额："
        if (resultBean.result.actualOtherAmount != 0.0) {
            otherSummary += resultBean.result.actualOtherAmount.toString() + customerPrice
        }
        otherSummary += "\n"
        otherSummary += "预计毛利："
        if (resultBean.result.profit != 0.0) {
            otherSummary += resultBean.result.profit.toString() + customerPrice
        }
        otherSummary += "\n"
        otherSummary += "实际毛利："
        if (resultBean.result.actualProfit != 0.0) {
            otherSummary += resultBean.result.actualProfit.toString() + customerPrice
        }
        otherSummary += "\n"

        // Final order of the summary: sales, then purchase and processing if permitted, then other
        // costs.
        if (UserDbService.getInstance(this).user.rightSupplierVisible) {
            tvOrderSummaryTitle += purchaseSummary
        }
        if (UserDbService.getInstance(this).user.rightFactoryVisible) {
            tvOrderSummaryTitle += factorySummary
        }
        tvOrderSummaryTitle += otherSummary
        tvOrderSummary?.text = tvOrderSummaryTitle
        orderSummaryLayout?.visibility = View.VISIBLE
        tvOrderSummary?.visibility = View.VISIBLE
        // Status "5" hides the action bar.
        if (resultBean.result.operatorStatus == "5") {
            AllButtonNext?.visibility = View.GONE
        }
    }

    /**
     * A missing intent or extra leaves contractId empty instead of stopping the screen.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("contractId") != null) {
            contractId = intent.getStringExtra("contractId")
        }
    }

    /**
     * The click handlers read the fields when clicked, so they forward whatever the latest detail
     * response set.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ivBack click {
            finish()
        }

        tvOrderDetail click {
            val intent = Intent(this, OrderDetailActivity::class.java)
            intent.putExtra("orderContractType", orderContractType)
            intent.putExtra("orderContractId", orderContractId)
            startActivity(intent)
        }
        // Opens with request code 88. onActivityResult closes this screen when that screen answers
        // with result code 88.
        detailLayout click {
            val intent = Intent(this@ProcessSurveyOrderDetailActivity, ExportContractActivity::class.java)
            intent.putExtra("id", contractId)
            intent.putExtra("hostType", "1")
            intent.putExtra("priceUnit", priceUnit)
            intent.putExtra("orderContractType", orderContractType)
            intent.putExtra("orderContractId", orderContractId)
            startActivityForResult(intent, 88)
        }
        // The next button always reads "完成订单" and runs the finish check when clicked.
        btNext.text = "完成订单"
        btNext.click {
            finishOrder()
        }
        tvBudget click {
            val intent = Intent(this, BudgetActivity::class.java)
            intent.putExtra("contractId", contractId)
            startActivity(intent)
        }
        // Passes the whole detail bean as Serializable with request code 78. No result handling
        // exists for 78, but onResume reloads the data on return.
        tvArrangeOrder click {
            val intent = Intent(this, ArrangeOrderActivity::class.java)
            intent.putExtra("contractId", contractId)
            intent.putExtra("resultBean", resultBean as Serializable?)
            startActivityForResult(intent, 78)
        }

        // Each adapter gets the list field it shares with getDataSucceed.
        rvOrderDetail.layoutManager = NoScrollLinearLayoutManager(this)
        rvOrderDetail.adapter = PSOrderTitleAdapter(this, titleList)
        rvOrderPurchaseProcess.layoutManager = NoScrollLinearLayoutManager(this)
        mPSOPurchaseProcessAdapter = PSOPurchaseProcessAdapter(this, purchaseProcessList)
        rvOrderPurchaseProcess.adapter = mPSOPurchaseProcessAdapter

        rvOrderProductProcess.layoutManager = NoScrollLinearLayoutManager(this)
        rvOrderProductProcess.adapter = PSOProductProcessAdapter(this, productProcessList)
        rvOrderShippingProcess.layoutManager = NoScrollLinearLayoutManager(this)
        rvOrderShippingProcess.adapter = PSOShippingProcessAdapter(this, shippingProcessList)
    }

    /**
     * 完成订单
     */
    private fun finishOrder() {
        // The checks run in a fixed order: no check result, then purchase, production and
        // shipping. A flag failing isNotNull counts as passing; only a present value other than
        // "1" blocks. Example: validatePurchase "0" shows "采购未完成".
        if (validateIsFinishAbleBean == null || validateIsFinishAbleBean!!.result == null) {
            toast("未完成进度")
            return
        }
        if (isNotNull(validateIsFinishAbleBean!!.result!!.validatePurchase) && validateIsFinishAbleBean!!.result!!.validatePurchase != "1") {
            toast("采购未完成")
            return
        }
        if (isNotNull(validateIsFinishAbleBean!!.result!!.validateOrder) && validateIsFinishAbleBean!!.result!!.validateOrder != "1") {
            toast("生产未完成")
            return
        }
        if (isNotNull(validateIsFinishAbleBean!!.result!!.validateShipping) && validateIsFinishAbleBean!!.result!!.validateShipping != "1") {
            toast("出货未完成")
            return
        }
        // Only after every check passes and the user confirms is the status request sent.
        DialogModel(this).showCommonDialog("是否确认完成", object : CommonDialogInterface {
            override fun confirm() {
                requestFinishOrder()
            }
        })
    }

    /**
     * Posts the token and contract id. A successful response goes straight to getDataSucceed, and
     * an error only shows a toast.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("contractId", contractId)
        Logger.d("processSurvey", "contractId:$contractId")
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestContractDetailWithOrderAndPurchase, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("processSurvey", "data:${data}")
                        val bean = Gson().fromJson(data.toString(), OrderPurchaseDetailBean::class.java)
                        getDataSucceed(bean)
                    }

                    override fun onError(meg: String?) {
                        Logger.d("processSurvey", "error:${meg}")
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    /**
     * 完成订单
     */
    private fun requestFinishOrder() {
        // Asks the server to set operateStatus "5" for this contract.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("contractId", contractId)
        json.put("operateStatus", "5")
        OkHttpUtil.getInstance()
                .postJson(ApiConfig.requestContractStatus, json.toString(), object : OkHttpUtil.HttpCallBack {
                    override fun onSuccess(data: JSONObject) {
                        Logger.d("test", "data:${data}")
                        // The screen closes only when "result" is the string "1". Any other
                        // success reply does nothing and leaves the screen open.
                        if (data.optString("result") == "1") {
                            toast("订单完成")
                            finish()
                        }
                    }

                    override fun onError(meg: String?) {
                        Logger.d("test", "error:${meg}")
                        toast(KeyInterface.ERROR)
                    }
                })
    }

    /**
     * Only the ExportContractActivity request (88) answered with result code 88 closes this
     * screen. Other requests fall through to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 88 && resultCode == 88) {
            finish()
        }
    }
}
