/*
 * Builds and submits one sale contract, purchase contract or order (xianhuo, maoyi, chengping) on
 * a single form. getData reads the launch extras into fields and may preload productList. initView
 * then shows rows by type and wires taps through initClickMethod. The fromType switch in onCreate
 * either prefills from a template or loads a saved record through showDetailData. Picker screens
 * report back through onActivityResult by request code, editing productList in place and
 * refreshing the total from countMoney. The P and B panes swap supplier and demand roles by
 * hostType, both when filled and when requestSaveContract copies them into the shared commitBean
 * and posts it.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.os.Bundle
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.NumberPriceAdapter
import com.talvanix.supersend.adapter.ProductListSalePurchaseContractAdapter
import com.talvanix.supersend.bean.ContractDetailBean
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.bean.ContractPriceDTO
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SalePurchaseContractCommitBean
import com.talvanix.supersend.bean.distribute.FollowListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog
import org.json.JSONObject
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.bean.ContractDetailDetailBean
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StringUtil
import android.view.View
import android.widget.LinearLayout
import com.talvanix.supersend.bean.SalePurchaseContractDefaultSaleBean
import com.talvanix.supersend.bean.SeleteTemplateBean
import com.talvanix.supersend.greendao.UserDbService
import android.widget.Button
import android.widget.RelativeLayout
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import android.content.Intent
import android.text.Editable
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.flyco.dialog.widget.ActionSheetDialog
import com.talvanix.supersend.activity.view.distribute.SelectFollowerUpActivity
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddCustomerActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddSupplierActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.first_home.SelectOrderWithTypeActivity
import com.talvanix.supersend.activity.view.publicview.SelectStoreAsSampleActivity
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.limitDecimal2s
import android.app.Dialog
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.first_home.OrderDetailActivity
import com.talvanix.supersend.viewcustom.dialog.AddressDialog
import java.io.Serializable
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.StoreFilterBean
import android.annotation.SuppressLint
import com.talvanix.supersend.bean.SalersFollowersListBean

/**
 * Form state lives in these fields, shared by the network callbacks, the click handlers and
 * onActivityResult. requestSaveContract reads some values from these fields and others straight
 * from the views' current text. A value changed only in a view, or only in a field, is submitted
 * exactly as it stands.
 */
class SalePurchaseContractActivity : BaseActivity() {

    /**
     * The same list instance is handed to ProductListSalePurchaseContractAdapter in initView.
     * Every branch therefore mutates it in place and then calls notifyDataSetChanged. Assigning a
     * new list to this property would leave the adapter showing the old one. countMoney sums over
     * it, and requestSaveContract submits it as productItemsList.
     */
    var productList: MutableList<ProductItemListBean> = ArrayList()

    /**
     * Display name paired with salerId. Every branch that changes the salesman sets both, and
     * tvSale shows this value.
     */
    private var salerName = ""

    /**
     * Submitted as salesmanId. After requestSalerWithCustomer returns several users it holds their
     * ids joined by commas, e.g. "7,9".
     */
    private var salerId = ""

    /**
     * Assigned only in showDetailData (hostType "1") and in the customer picker result 234, so it
     * is still empty when requestTemple runs from onCreate. The salesman picker refuses to open
     * for hostType "1" while it is empty.
     */
    private var customerId = ""

    private var customerName = ""

    /**
     * onCreate also handles "3", "4" and "5". With "3", showDetailData blanks product item ids and
     * a back press deletes the order. With "2", contractId is kept out of commitBean.contractId
     * and sent as contractSaleId instead.
     */
    private var fromType: String = "1"   // "0" 客户管理过来，"1" 销售过来，"2" 意向采购

    //3,未移交采购单据过来，4，采购单据过来
    private var type: String = ""

    /**
     * Set from the intent, from the matching-order picker (3456/3456) or from an order save
     * response. When non-empty it switches a sale save, or a purchase save with orderContractType
     * "3", to sourceType "1". Under fromType "3" it is deleted on back press.
     */
    private var orderContractId: String = ""//采购单据id

    private var orderContractNo: String = ""

    /**
     * Copied into commitBean only for sale saves, or purchase saves whose value is "3", when an
     * order id exists. It is also passed to OrderDetailActivity after an order save.
     */
    private var orderContractType: String = "1"//采购单据模板类型  1.钢材 2.综合

    /**
     * Read only by the purchase layout in initView, where false hides both matching rows. A
     * missing extra reads as true.
     */
    private var matchOrderAble: Boolean = true

    /**
     * Assigned only when a contract is copied in the 3456/55 branch, then submitted as
     * saleContractNo. Otherwise it stays empty.
     */
    private var MatchingContract: String = ""//匹配订单 1:匹配成功，需要跳过确认供应商与需求商页面，直接到订单信息页面  2,匹配失败或者未匹配，不需要跳过

    /**
     * Shared by reference with numberPriceAdapter. addPrice appends one entry per tap, and
     * showDetailData appends the server's entries without clearing first. The whole list is
     * assigned to commitBean.priceList on save.
     */
    private var priceList: MutableList<ContractPriceDTO> = mutableListOf() // 价格明细

    /**
     * Derived in getData from type: xianhuo, sale and maoyi give "1"; chengping and purchase give
     * "2". Any other type leaves it empty, which falls into every else branch that only tests for
     * "1". It picks the price field countMoney sums and the way the P and B panes map to supplier
     * and demand.
     */
    var hostType: String = ""   //"1" 主账号   "2".员工账号

    /**
     * Set to 人民币 or 美元 by the currency sheet, or replaced by the server record or the customer
     * result. It is passed to both adapters, to the product pickers and to getPriceUnitStr for
     * every total label.
     */
    var priceUnit = "人民币"      // 价格单位

    var unitList = mutableListOf<String>("公斤", "米", "码")

    /**
     * Created in initView, so any code touching it must run after initView. showDetailData and
     * callBackPriceUnit depend on that order.
     */
    lateinit var adapter: ProductListSalePurchaseContractAdapter

    /**
     * Filled from the intent, from showDetailData, or from the save response for sale and
     * purchase. It is sent as commitBean.contractId, except under fromType "2", where onCreate
     * puts it into contractSaleId instead.
     */
    private var contractId = ""

    /**
     * Bound in initView with the priceUnit current at that moment. Later unit changes reach it
     * only through setPriceUnit in showDetailData and callBackPriceUnit.
     */
    private lateinit var numberPriceAdapter: NumberPriceAdapter

    /**
     * Created lazily on the first address tap and reused for both the P and B address fields. Its
     * listener is replaced every time it is opened.
     */
    private var addressSelectorDialog: AddressSelectorDialog? = null

    /**
     * One instance serves the whole screen. Fields that requestSaveContract sets only under a
     * condition keep their value from an earlier save when that condition later fails. These
     * include contractNo, the two history ids, sendType, contractType and orderContractType.
     */
    private val commitBean: SalePurchaseContractCommitBean = SalePurchaseContractCommitBean()

    /**
     * Assigned in getData, which returns before this line when the intent is null. Any read before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var user: User7

    /**
     * For hostType "2", onCreate sets the current user's id under fromType "1", "2" or "5".
     * requestDefaultSale writes ids joined by commas, and showDetailData or the CC picker (3433)
     * replace it.
     */
    private var copyOperatorId = ""

    private var copyOperatorName = ""

    /**
     * Filled by the copy-product picker result 3478 or by showDetailData, and submitted unchanged.
     * Only maoyi shows the row that opens the picker.
     */
    private var copyProductOperatorId = "" // 复制产品使用

    private var copyProductOperatorName = ""

    /**
     * province, city, area, address and phone hold the host contact. They are filled by the
     * customer result 234 or by showDetailData, submitted as the host* fields and forwarded to
     * ShipmentActivity after an order save.
     */
    private var province = ""

    private var city = ""

    private var area = ""

    private var address = ""

    private var phone = ""

    /**
     * Shown in tvCustomerSupplierContent after a customer is picked or a record is loaded for
     * hostType "1". It is also forwarded to ShipmentActivity.
     */
    private var companyName = ""

    /**
     * provinceP, cityP and areaP are the region parts behind tvCompanyAddressP, which only shows
     * them joined together. requestSaveContract submits these fields, not the text.
     */
    private var provinceP = ""

    private var cityP = ""

    private var areaP = ""

    /**
     * Region parts for the B pane, used the same way as the P parts. The address dialog, the buyer
     * editor result, callBackBuyerData, templateCallBack and showDetailData write them.
     */
    private var provinceB = ""

    private var cityB = ""

    private var areaB = ""

    /**
     * Last template chosen through result 3488. Past templateCallBack only its contractHistoryId
     * is used, as demandContractHistoryId.
     */
    private var templateBean: ContractHistoryDTO? = null  //模板

    /**
     * Set by the customer (234) or supplier (567) results when they carry one. It keeps an earlier
     * value when a later result has none. requestTemple falls back to it when no template exists,
     * and its contractHistoryId becomes demandContractHistoryId.
     */
    private var defaultDemand //默认需求商地址

            : ContractHistoryDTO? = null

    /**
     * Replaced by the follower picker (7777). Its userId and name go into followId and followName,
     * and the whole bean is forwarded to ShipmentActivity.
     */
    private var followerUpBean: FollowListBean.Follower =
        FollowListBean.Follower()//供需跟单/置换跟单

    /**
     * Intent value that chooses the send-type chip selected first in initView. Any value other
     * than SEND_TYPE_1 selects tvTypeSendOnly.
     */
    private var defaultSendType = "1" //置换送货

    /**
     * Factory or warehouse id, taken from the destination picker result 34666 or from
     * showDetailData.
     */
    private var destinationFactoryId: String = ""

    private var destinationName: String = ""

    /**
     * The 34666 branch writes "4" for a picked factory and "2" for 我的仓库 or for any store. The
     * value is submitted unchanged.
     */
    private var destinationType: String = ""

    /**
     * Set by templateCallBack and showDetailData. It is copied into commitBean only when
     * non-empty, so an empty value leaves whatever commitBean already held.
     */
    private var supplierContractHistoryId: String = ""

    /**
     * Set from defaultDemand in the 234 and 567 results, from a chosen template (3488), or from
     * showDetailData. Like the supplier id, it reaches commitBean only when non-empty.
     */
    private var demandContractHistoryId: String = ""

    /**
     * Must be non-empty before products can be added for hostType "2". Set by result 567 or by
     * showDetailData.
     */
    private var supplierId: String = "" //供应商id

    private var supplierName: String = ""

    /**
     * Written only by countMoney, which resets it to 0.0 on every call. requestSaveContract
     * submits its last value without recomputing it.
     */
    private var totalAmount = 0.0

    /**
     * Non-empty once a follower is picked. That makes a successful order save open
     * ShipmentActivity instead of OrderDetailActivity.
     */
    private var followId: String = ""

    private var followName: String = ""

    /**
     * Order matters. getData runs first because initView reads type, hostType, defaultSendType and
     * matchOrderAble and builds the adapter around the already filled productList. The fromType
     * branch runs last because showDetailData writes into views and adapters that initView set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_contract)

        //检查是客户过来的还是买卖合同过来的
        getData()
        initView()

        // Any fromType without a branch here, "0" included, sends no request and leaves the form
        // as initView set it.
        when (fromType) {
            "1" -> {
                // Fetches at most one template to prefill the party pane. customerId is still
                // empty at this point because nothing before this call assigns it.
                requestTemple()
                // For staff accounts the current user becomes the default CC person.
                // showDetailData or the 3433 picker can replace it later.
                if (hostType == "2") {
                    copyOperatorId = user.id.toString()
                    copyOperatorName = user.name.toString()
                }

            }
            "2" -> {
                commitBean.contractSaleId = contractId
                // Same default CC as under "1", but no template is fetched. contractId goes out as
                // contractSaleId, and requestSaveContract skips commitBean.contractId for this
                // fromType.
                if (hostType == "2") {
                    copyOperatorId = user.id.toString()
                    copyOperatorName = user.name.toString()
                }

            }
            "3" -> {
                // Both detail requests end in showDetailData. They differ in endpoint and in
                // sending contractId rather than orderContractId.
                if (type == "sale" || type == "purchase") {
                    //买卖合同过来
                    requestContractDetail()
                } else {
                    //未移交采购单据过来
                    requestOrderDetail()
                }

            }
            "4" -> {
                //采购单据转换过来
                requestContractDetail()
            }
            "5" -> {
                //复刻
                if (hostType == "2") {
                    copyOperatorId = user.id.toString()
                    copyOperatorName = user.name.toString()
                }
            }
        }

    }

    /**
     * super runs first and starts finishing the screen. Then the delete for fromType "3" is
     * posted, and the screen does not wait for it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        sendAgainDelete()
    }

    //再次发起删除未匹配智能采购单据
    private fun sendAgainDelete() {
        // Only a fromType "3" order with a known orderContractId is deleted; every other back
        // press just leaves.
        if (fromType == "3") {
            //未移交采购单据过来
            if (orderContractId != "")
                requestDeleteOder(orderContractId)
        }
    }

    /**
     * Posts baseToken and the order id. Success calls finish(); an error only shows the shared
     * error toast.
     */
    private fun requestDeleteOder(orderContractId: String) {
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderContractId", orderContractId)

        Logger.d("test", "删除json:$json")

        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestDeleteOrderContract, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "删除data:$data")
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "删除error:$meg")
                    toast(KeyInterface.ERROR)
                }

            })
    }

    /**  从未移交采购单据经过的分割线  */
    private fun requestOrderDetail() {
        // Looks the record up by orderContractId, while requestContractDetail uses contractId.
        // Both parse the body as ContractDetailBean and pass its result to showDetailData, which
        // ignores a null result.
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderContractId", orderContractId)

        Logger.d("processSurvey", "json:$json")

        OkHttpUtil.getInstance()
            .postJson(ApiConfig.requestContractDetailWithOrderAndPurchase, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("processSurvey", "data:$data")
                    val bean = Gson().fromJson(data.toString(), ContractDetailBean::class.java)
                    showDetailData(bean.result)
                }

                override fun onError(meg: String?) {
                    Logger.d("processSurvey", "error:$meg")
                    toast(KeyInterface.ERROR)
                }

            })
    }

    /** 从买卖合同/采购单据经过的分割线 */
    private fun requestContractDetail() {
        // Sends the contractId read from the intent. Under fromType "3" this path runs only when
        // type is sale or purchase.
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("contractId", contractId)

        Logger.d("contractDetail", "json:" + json.toString())

        OkHttpUtil.getInstance()
            .postJson(ApiConfig.reqeustContractDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("contractDetail", "data:" + data.toString())
                    val bean = Gson().fromJson(data.toString(), ContractDetailBean::class.java)
                    showDetailData(bean.result)
                }

                override fun onError(meg: String?) {
                    Logger.d("contractDetail", "error:" + meg)
                    ToastUtils.showShort(this@SalePurchaseContractActivity, KeyInterface.ERROR)
                }

            })
    }

    //————————————————————————显示数据处理————————————————————————//
    private fun showDetailData(resultBean: ContractDetailDetailBean?) {
        // Copies one server record into fields, adapters and views. A null record returns before
        // anything is touched, leaving the form as initView set it.
        if (resultBean == null) {
            return
        }
        // contractSaleId is always overwritten, even with a null from the record.
        commitBean.contractSaleId = resultBean.contractSaleId
        supplierContractHistoryId = resultBean.supplierContractHistoryId ?: ""
        demandContractHistoryId = resultBean.demandContractHistoryId ?: ""
        contractId = resultBean.contractId ?: ""

        // A sendType other than "1" or "2" leaves the chips as initView selected them.
        if (resultBean.sendType == "1") {
            findViewById<TextView>(R.id.tvTypeSendAndFollow)?.isSelected = true
            findViewById<TextView>(R.id.tvTypeSendOnly)?.isSelected = false
        } else if (resultBean.sendType == "2") {
            findViewById<TextView>(R.id.tvTypeSendAndFollow)?.isSelected = false
            findViewById<TextView>(R.id.tvTypeSendOnly)?.isSelected = true
        }

        //清空产品项的id
        if (fromType == "3") {
            // For an untransferred order, each product row's item id and parent contract link are
            // blanked, so the saved contract carries none from the source.
            for (item in resultBean.productItemsList) {
                item.contractProductItemsId = ""
                item.contractIdFk = ""
            }
        }

        // Host id and name go into the customer fields for hostType "1" and into the supplier
        // fields otherwise. This matches the fields requestSaveContract reads back as hostId and
        // hostName.
        if (hostType == "1") {
            customerId = resultBean.hostId ?: ""
            customerName = resultBean.hostName ?: ""
        } else {
            supplierId = resultBean.hostId ?: ""
            supplierName = resultBean.hostName ?: ""
        }
        destinationType = resultBean.destinationType ?: ""
        destinationFactoryId = resultBean.destinationFactoryId ?: ""
        destinationName = resultBean.destinationName ?: ""
        findViewById<TextView>(R.id.tvDestination).text = destinationName // 目的地

        // The unit is pushed to both adapters before the product list is refreshed, so rows bound
        // next use it. A null unit falls back to 人民币.
        priceUnit = resultBean.priceUnit ?: "人民币"
        adapter.setPriceUnit(priceUnit)
        numberPriceAdapter.setPriceUnit(priceUnit)

        // clear followed by addAll keeps the list reference the adapter holds.
        productList.clear()
        productList.addAll(resultBean.productItemsList)
        if (findViewById<RecyclerView>(R.id.rvSaleContract).adapter != null) {
            findViewById<RecyclerView>(R.id.rvSaleContract).adapter.notifyDataSetChanged()
        }
        // An empty materialProperty defaults to 坯布. This runs after notifyDataSetChanged but
        // before the rows rebind, which happens on a later layout pass, so the rows show the
        // default.
        productList.forEach {
            if (!it.materialProperty.isNotNull()) {
                it.materialProperty = "坯布"
            }
        }
        // countMoney also refreshes totalAmount, which requestSaveContract submits later.
        val totalPrice = countMoney()
        val unit = getPriceUnitStr(priceUnit)
        findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：${StringUtil.addComma(totalPrice.toString())}$unit"

        //客户公司信息
        if (type == "sale") {
            // Whatever the type, a non-empty hostName overwrites customerName, including for
            // hostType "2".
            if (resultBean.hostName.isNotNull()) {
                customerName = resultBean.hostName!!
            }
        } else {
            if (resultBean.hostName.isNotNull()) {
                customerName = resultBean.hostName!!
            }
        }
        companyName = resultBean.hostCompanyName ?: ""
        // Owners see the full company name. For other accounts each later non-empty value
        // overwrites the earlier one, so hostName beats hostCompanyName, which beats
        // hostCompanyAbbreviation.
        if (hostType == "1") {
            findViewById<TextView>(R.id.tvCustomerSupplierContent).text = companyName
        } else {
            if (resultBean.hostCompanyAbbreviation.isNotNull()) {
                findViewById<TextView>(R.id.tvCustomerSupplierContent).text = resultBean.hostCompanyAbbreviation
            }
            if (resultBean.hostCompanyName.isNotNull()) {
                findViewById<TextView>(R.id.tvCustomerSupplierContent).text = resultBean.hostCompanyName
            }
            if (resultBean.hostName.isNotNull()) {
                findViewById<TextView>(R.id.tvCustomerSupplierContent).text = resultBean.hostName
            }
        }
        province = resultBean.hostProvince ?: ""
        city = resultBean.hostCity ?: ""
        area = resultBean.hostArea ?: ""
        address = resultBean.hostAddress ?: ""
        phone = resultBean.hostPhone ?: ""
        // The record's price rows are appended to whatever priceList already holds.
        if (resultBean.priceList != null) {
            priceList.addAll(resultBean.priceList)
            findViewById<RecyclerView>(R.id.rvNumberPrice)?.adapter?.notifyDataSetChanged()
        }
        // Only a converted purchase document (fromType "4") takes the record's contract number;
        // other paths leave etContractNo as it is.
        if (fromType == "4") {
            if (resultBean.contractNo.isNotNull()) {
                findViewById<EditText>(R.id.etContractNo).setText(resultBean.contractNo)
            }
        }
        // Replaced even when the record has no number, which empties etOrderContractNo.
        orderContractNo = resultBean.orderContractNo ?: ""
        findViewById<EditText>(R.id.etOrderContractNo).setText(orderContractNo)
        if (fromType != "3") {
            if (resultBean.orderContractNo.isNotNull()) {
                findViewById<EditText>(R.id.etOrderContractNo).setText(resultBean.orderContractNo)
            }
        }
        //签订时间：	只打印日期
        if (resultBean.contractTime.isNotNull()) {
            findViewById<TextView>(R.id.tvTime).text = DateUtil.TimeYMD(resultBean.contractTime!!)
        }
        // Shown verbatim, whereas contractTime above is reformatted through DateUtil.TimeYMD.
        if (resultBean.submitDate.isNotNull()) {
            findViewById<TextView>(R.id.tvSubmitTime).text = resultBean.submitDate!!
        }
        // Salesman, CC and copy-product values are replaced only when the record has them, so
        // defaults set in onCreate survive a record without them. Their labels are rewritten
        // either way.
        if (resultBean.salesmanName.isNotNull()) {
            salerName = resultBean.salesmanName!!
        }
        if (resultBean.salesmanId.isNotNull()) {
            salerId = resultBean.salesmanId!!
        }
        findViewById<TextView>(R.id.tvSale).text = salerName
        if (resultBean.copyOperatorName.isNotNull()) {
            copyOperatorName = resultBean.copyOperatorName!!
        }
        if (resultBean.copyOperatorId.isNotNull()) {
            copyOperatorId = resultBean.copyOperatorId!!
        }
        findViewById<TextView>(R.id.tvCC).text = copyOperatorName
        if (resultBean.copyProductOperatorName.isNotNull()) {
            copyProductOperatorName = resultBean.copyProductOperatorName!!
        }
        if (resultBean.copyProductOperatorId.isNotNull()) {
            copyProductOperatorId = resultBean.copyProductOperatorId!!
        }
        findViewById<TextView>(R.id.tvCopyProduct).text = copyProductOperatorName
        if (resultBean.remark.isNotNull()) {
            findViewById<EditText>(R.id.remark).setText(resultBean.remark)
        }
        Logger.d("test", "ContractHistoryDTO:${resultBean.toString()}")

        // terms is set even when null, which empties any clause typed or filled by a template
        // earlier.
        findViewById<EditText>(R.id.etClause).setText(resultBean.terms)     //合同条款
        // A loaded record is shown read-only: the edit layouts hide and the summary texts show.
        // With hostType "1" the P pane receives the supplier and the B pane the demand side.
        if (hostType == "1") {
            setSupplierEditable(false)
            findViewById<EditText>(R.id.etAccountP).setText(resultBean.supplierAccount)
            findViewById<EditText>(R.id.etDetailAddressP).setText(resultBean.supplierAddress)
            findViewById<EditText>(R.id.etAgentP).setText(resultBean.supplierAgent)
            findViewById<EditText>(R.id.etbankP).setText(resultBean.supplierBank)
            findViewById<EditText>(R.id.etFaxP).setText(resultBean.supplierFax)
            findViewById<EditText>(R.id.etLegalRepresentativeP).setText(resultBean.supplierLegalRepresentative)
            findViewById<EditText>(R.id.etCompanyNameP).setText(resultBean.supplierName)
            findViewById<EditText>(R.id.etTaxNoP).setText(resultBean.supplierTaxNo)
            findViewById<EditText>(R.id.etPhoneP).setText(resultBean.supplierTel)

            // The region text joins the non-empty parts with no separator; e.g. province A, city B
            // and area C give "ABC". The detail address stays in its own field.
            var address = ""
            if (resultBean.supplierProvince.isNotNull()) {
                address = resultBean.supplierProvince!!
            }
            if (resultBean.supplierCity.isNotNull()) {
                address += resultBean.supplierCity!!
            }
            if (resultBean.supplierArea.isNotNull()) {
                address += resultBean.supplierArea!!
            }
            findViewById<EditText>(R.id.tvCompanyAddressP).setText(address)
            findViewById<EditText>(R.id.etDetailAddressP).setText(resultBean.supplierAddress)
            provinceP = resultBean.supplierProvince ?: ""
            cityP = resultBean.supplierCity ?: ""
            areaP = resultBean.supplierArea ?: ""

            // The summary gains one line per non-empty value, each ending in a newline, so an
            // empty record yields an empty summary. The address line joins region and detail
            // address.
            var supplierStr = ""
            if (resultBean.supplierName.isNotNull()) {
                supplierStr += "单位名称：${resultBean.supplierName}\n"
            }
            var supplierAddStr = ""
            if (resultBean.supplierProvince.isNotNull()) {
                supplierAddStr = resultBean.supplierProvince!!
            }
            if (resultBean.supplierCity.isNotNull()) {
                supplierAddStr += resultBean.supplierCity!!
            }
            if (resultBean.supplierArea.isNotNull()) {
                supplierAddStr += resultBean.supplierArea!!
            }
            if (resultBean.supplierAddress.isNotNull()) {
                supplierAddStr += resultBean.supplierAddress!!
            }
            if (supplierAddStr.isNotNull()) {
                supplierStr += "单位地址：${supplierAddStr}\n"
            }
            // The demand values assigned to provinceB, cityB and areaB further down replace these,
            // so after this branch they hold the demand side.
            provinceB = resultBean.supplierProvince ?: ""
            cityB = resultBean.supplierCity ?: ""
            areaB = resultBean.supplierArea ?: ""
            if (resultBean.supplierLegalRepresentative.isNotNull()) {
                supplierStr += "法定代表人：${resultBean.supplierLegalRepresentative}\n"
            }
            if (resultBean.supplierAgent.isNotNull()) {
                supplierStr += "委托代理人：${resultBean.supplierAgent}\n"
            }
            if (resultBean.supplierTel.isNotNull()) {
                supplierStr += "电话：${resultBean.supplierTel}\n"
            }
            if (resultBean.supplierFax.isNotNull()) {
                supplierStr += "传真：${resultBean.supplierFax}\n"
            }
            if (resultBean.supplierBank.isNotNull()) {
                supplierStr += "开户银行：${resultBean.supplierBank}\n"
            }
            if (resultBean.supplierAccount.isNotNull()) {
                supplierStr += "账号：${resultBean.supplierAccount}\n"
            }
            if (resultBean.supplierTaxNo.isNotNull()) {
                supplierStr += "税号：${resultBean.supplierTaxNo}\n"
            }
            findViewById<TextView>(R.id.tvSupplier).text = supplierStr

            // The demand side fills the B inputs, read-only, and the tvBuyer summary.
            setBuyerEditable(false)
            findViewById<EditText>(R.id.etAccountB).setText(resultBean.demandAccount)
            findViewById<EditText>(R.id.etDetailAddressB).setText(resultBean.demandAddress)
            findViewById<EditText>(R.id.etAgentB).setText(resultBean.demandAgent)
            findViewById<EditText>(R.id.etbankB).setText(resultBean.demandBank)
            findViewById<EditText>(R.id.etFaxB).setText(resultBean.demandFax)
            findViewById<EditText>(R.id.etLegalRepresentativeB).setText(resultBean.demandLegalRepresentative)
            findViewById<EditText>(R.id.etCompanyNameB).setText(resultBean.demandName)
            findViewById<EditText>(R.id.etTaxNoB).setText(resultBean.demandTaxNo)
            findViewById<EditText>(R.id.etPhoneB).setText(resultBean.demandTel)

            var address2 = ""
            if (resultBean.demandProvince.isNotNull()) {
                address2 = resultBean.demandProvince!!
            }
            if (resultBean.demandCity.isNotNull()) {
                address2 += resultBean.demandCity!!
            }
            if (resultBean.demandArea.isNotNull()) {
                address2 += resultBean.demandArea!!
            }
            findViewById<EditText>(R.id.tvCompanyAddressB).setText(address2)
            findViewById<EditText>(R.id.etDetailAddressB).setText(resultBean.demandAddress)
            provinceB = resultBean.demandProvince ?: ""
            cityB = resultBean.demandCity ?: ""
            areaB = resultBean.demandArea ?: ""
            var demandStr = ""
            if (resultBean.demandName.isNotNull()) {
                demandStr += "单位名称：${resultBean.demandName}\n"
            }

            var demandAddStr = ""
            if (resultBean.demandProvince.isNotNull()) {
                demandAddStr = resultBean.demandProvince!!
            }
            if (resultBean.demandCity.isNotNull()) {
                demandAddStr += resultBean.demandCity!!
            }
            if (resultBean.demandArea.isNotNull()) {
                demandAddStr += resultBean.demandArea!!
            }
            if (resultBean.demandAddress.isNotNull()) {
                demandAddStr += resultBean.demandAddress!!
            }
            // The demand address line is added only when the detail address is non-empty, whereas
            // the supplier summary checks the joined string. A region with no detail address
            // therefore gets no line here.
            if (resultBean.demandAddress.isNotNull()) {
                demandStr += "单位地址：${demandAddStr}\n"
            }
            if (resultBean.demandLegalRepresentative.isNotNull()) {
                demandStr += "法定代表人：${resultBean.demandLegalRepresentative}\n"
            }
            if (resultBean.demandAgent.isNotNull()) {
                demandStr += "委托代理人：${resultBean.demandAgent}\n"
            }
            if (resultBean.demandTel.isNotNull()) {
                demandStr += "电话：${resultBean.demandTel}\n"
            }
            if (resultBean.demandFax.isNotNull()) {
                demandStr += "传真：${resultBean.demandFax}\n"
            }
            if (resultBean.demandBank.isNotNull()) {
                demandStr += "开户银行：${resultBean.demandBank}\n"
            }
            if (resultBean.demandAccount.isNotNull()) {
                demandStr += "账号：${resultBean.demandAccount}\n"
            }
            if (resultBean.demandTaxNo.isNotNull()) {
                demandStr += "税号：${resultBean.demandTaxNo}\n"
            }

            findViewById<TextView>(R.id.tvBuyer).text = demandStr
        }
        // For purchase-side accounts the panes swap: demand data fills P and supplier data fills
        // B. This mirrors the mapping requestSaveContract uses when hostType is not "1".
        if (hostType == "2") {
            setSupplierEditable(false)
            findViewById<EditText>(R.id.etAccountP).setText(resultBean.demandAccount)
            findViewById<EditText>(R.id.etDetailAddressP).setText(resultBean.demandAddress)
            findViewById<EditText>(R.id.etAgentP).setText(resultBean.demandAgent)
            findViewById<EditText>(R.id.etbankP).setText(resultBean.demandBank)
            findViewById<EditText>(R.id.etFaxP).setText(resultBean.demandFax)
            findViewById<EditText>(R.id.etLegalRepresentativeP).setText(resultBean.demandLegalRepresentative)
            findViewById<EditText>(R.id.etCompanyNameP).setText(resultBean.demandName)
            findViewById<EditText>(R.id.etTaxNoP).setText(resultBean.demandTaxNo)
            findViewById<EditText>(R.id.etPhoneP).setText(resultBean.demandTel)

            var address = ""
            if (resultBean.demandProvince.isNotNull()) {
                address = resultBean.demandProvince!!
            }
            if (resultBean.demandCity.isNotNull()) {
                address += resultBean.demandCity!!
            }
            if (resultBean.demandArea.isNotNull()) {
                address += resultBean.demandArea!!
            }
            findViewById<EditText>(R.id.tvCompanyAddressP).setText(address)
            findViewById<EditText>(R.id.etDetailAddressP).setText(resultBean.demandAddress)
            provinceP = resultBean.demandProvince ?: ""
            cityP = resultBean.demandCity ?: ""
            areaP = resultBean.demandArea ?: ""

            var supplierStr = ""
            if (resultBean.demandName.isNotNull()) {
                supplierStr += "单位名称：${resultBean.demandName}\n"
            }
            var supplierAddStr = ""
            if (resultBean.demandProvince.isNotNull()) {
                supplierAddStr = resultBean.demandProvince!!
            }
            if (resultBean.demandCity.isNotNull()) {
                supplierAddStr += resultBean.demandCity!!
            }
            if (resultBean.demandArea.isNotNull()) {
                supplierAddStr += resultBean.demandArea!!
            }
            if (resultBean.demandAddress.isNotNull()) {
                supplierAddStr += resultBean.demandAddress!!
            }
            if (supplierAddStr.isNotNull()) {
                supplierStr += "单位地址：${supplierAddStr}\n"
            }
            if (resultBean.demandLegalRepresentative.isNotNull()) {
                supplierStr += "法定代表人：${resultBean.demandLegalRepresentative}\n"
            }
            if (resultBean.demandAgent.isNotNull()) {
                supplierStr += "委托代理人：${resultBean.demandAgent}\n"
            }
            if (resultBean.demandTel.isNotNull()) {
                supplierStr += "电话：${resultBean.demandTel}\n"
            }
            if (resultBean.demandFax.isNotNull()) {
                supplierStr += "传真：${resultBean.demandFax}\n"
            }
            if (resultBean.demandBank.isNotNull()) {
                supplierStr += "开户银行：${resultBean.demandBank}\n"
            }
            if (resultBean.demandAccount.isNotNull()) {
                supplierStr += "账号：${resultBean.demandAccount}\n"
            }
            if (resultBean.demandTaxNo.isNotNull()) {
                supplierStr += "税号：${resultBean.demandTaxNo}\n"
            }
            findViewById<TextView>(R.id.tvSupplier).text = supplierStr

            setBuyerEditable(false)
            findViewById<EditText>(R.id.etAccountB).setText(resultBean.supplierAccount)
            findViewById<EditText>(R.id.etDetailAddressB).setText(resultBean.supplierAddress)
            findViewById<EditText>(R.id.etAgentB).setText(resultBean.supplierAgent)
            findViewById<EditText>(R.id.etbankB).setText(resultBean.supplierBank)
            findViewById<EditText>(R.id.etFaxB).setText(resultBean.supplierFax)
            findViewById<EditText>(R.id.etLegalRepresentativeB).setText(resultBean.supplierLegalRepresentative)
            findViewById<EditText>(R.id.etCompanyNameB).setText(resultBean.supplierName)
            findViewById<EditText>(R.id.etTaxNoB).setText(resultBean.supplierTaxNo)
            findViewById<EditText>(R.id.etPhoneB).setText(resultBean.supplierTel)

            var address2 = ""
            if (resultBean.supplierProvince.isNotNull()) {
                address2 = resultBean.supplierProvince!!
            }
            if (resultBean.supplierCity.isNotNull()) {
                address2 += resultBean.supplierCity!!
            }
            if (resultBean.supplierArea.isNotNull()) {
                address2 += resultBean.supplierArea!!
            }
            findViewById<EditText>(R.id.tvCompanyAddressB).setText(address2)
            findViewById<EditText>(R.id.etDetailAddressB).setText(resultBean.supplierAddress)
            provinceB = resultBean.supplierProvince ?: ""
            cityB = resultBean.supplierCity ?: ""
            areaB = resultBean.supplierArea ?: ""
            var demandStr = ""
            if (resultBean.supplierName.isNotNull()) {
                demandStr += "单位名称：${resultBean.supplierName}\n"
            }

            var demandAddStr = ""
            if (resultBean.supplierProvince.isNotNull()) {
                demandAddStr = resultBean.supplierProvince!!
            }
            if (resultBean.supplierCity.isNotNull()) {
                demandAddStr += resultBean.supplierCity!!
            }
            if (resultBean.supplierArea.isNotNull()) {
                demandAddStr += resultBean.supplierArea!!
            }
            if (resultBean.supplierAddress.isNotNull()) {
                demandAddStr += resultBean.supplierAddress!!
            }
            // As in the hostType "1" demand summary, the address line here depends on the detail
            // address alone.
            if (resultBean.supplierAddress.isNotNull()) {
                demandStr += "单位地址：${demandAddStr}\n"
            }
            if (resultBean.supplierLegalRepresentative.isNotNull()) {
                demandStr += "法定代表人：${resultBean.supplierLegalRepresentative}\n"
            }
            if (resultBean.supplierAgent.isNotNull()) {
                demandStr += "委托代理人：${resultBean.supplierAgent}\n"
            }
            if (resultBean.supplierTel.isNotNull()) {
                demandStr += "电话：${resultBean.supplierTel}\n"
            }
            if (resultBean.supplierFax.isNotNull()) {
                demandStr += "传真：${resultBean.supplierFax}\n"
            }
            if (resultBean.supplierBank.isNotNull()) {
                demandStr += "开户银行：${resultBean.supplierBank}\n"
            }
            if (resultBean.supplierAccount.isNotNull()) {
                demandStr += "账号：${resultBean.supplierAccount}\n"
            }
            if (resultBean.supplierTaxNo.isNotNull()) {
                demandStr += "税号：${resultBean.supplierTaxNo}\n"
            }

            findViewById<TextView>(R.id.tvBuyer).text = demandStr
        }
    }

    /**
     * 获取新的合同编号
     */
    private fun requestDefaultContractNo() {
        // Asks for a fresh contract number for the company, using hostType as contractType. An
        // empty result leaves etContractNo untouched.
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("contractType", hostType)

        Logger.d("contract", "json:${jsonObject.toString()}")
        OkHttpUtil.instance.postJson(
            ApiConfig.requestGetContractNoByCompany, jsonObject.toString(),

            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("contract", "data:${data.toString()}")

                    val contractNo = data.optString("result")
                    if (isNotNull(contractNo)) {
                        findViewById<EditText>(R.id.etContractNo).setText(contractNo)
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("contract", "error:${meg}")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * 获取默认抄送人
     */
    private fun requestDefaultSale() {
        // Reads the user from UserDbService again rather than from the user field. When the
        // response has a copyList, the CC names and ids are rebuilt from it; without one, the
        // current CC stays.
        val user = UserDbService.getInstance(this).user
        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("operatorId", user.id!!)
        jsonObject.put("contractType", hostType)

        Logger.d("template", "json:${jsonObject.toString()}")
        OkHttpUtil.instance.postJson(
            ApiConfig.requestContractDefalutSale, jsonObject.toString(),

            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("template", "data:${data.toString()}")

                    val response: SalePurchaseContractDefaultSaleBean =
                        Gson().fromJson(data.toString(), SalePurchaseContractDefaultSaleBean::class.java)

                    if (response.result?.copyList != null) {
                        copyOperatorName = ""
                        copyOperatorId = ""

                        // Each entry appends its name and id followed by a comma. E.g. entries (A,
                        // 11) and (B, 12) give "A,B," and "11,12," before trimming.
                        for (copy in response.result!!.copyList) {

                            copyOperatorName += copy.userName + ","

                            copyOperatorId += copy.userId + ","
                        }

                        // Drops the one trailing comma. An empty copyList leaves both strings
                        // empty, which clears the CC label.
                        if (copyOperatorName.isNotEmpty()) {

                            if (copyOperatorName[copyOperatorName.length - 1] == ',') {
                                copyOperatorName = copyOperatorName.substring(0, copyOperatorName.length - 1)
                            }
                        }

                        if (copyOperatorId.isNotEmpty()) {

                            if (copyOperatorId[copyOperatorId.length - 1] == ',') {
                                copyOperatorId = copyOperatorId.substring(0, copyOperatorId.length - 1)
                            }

                        }

                        findViewById<TextView>(R.id.tvCC).text = copyOperatorName
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("template", "error:${meg}")
                    ToastUtils.showShort(this@SalePurchaseContractActivity, KeyInterface.ERROR)
                }
            })
    }

    /**
     * Queries page 1 with size 1, so at most one template comes back. supplierDemandType is fixed
     * at "1" and hostId is the current customerId.
     */
    private fun requestTemple() {
        val user = UserDbService.getInstance(this).user

        val jsonObject = JSONObject()
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("operatorId", user.id!!)
        jsonObject.put("hostType", hostType)
        jsonObject.put("hostId", customerId)
        jsonObject.put("page", 1)
        jsonObject.put("size", 1)
        jsonObject.put("supplierDemandType", "1")

        Logger.d("template", "json:${jsonObject.toString()}")
        OkHttpUtil.instance.postJson(
            ApiConfig.requestTemplateList, jsonObject.toString(),

            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("template", "data:${data.toString()}")

                    val response = Gson().fromJson(data.toString(), SeleteTemplateBean::class.java)

                    // The first template fills the pane through templateCallBack. With none,
                    // defaultDemand or else the logged-in user fills only the agent, company name
                    // and phone of the pane for this hostType.
                    if (response?.result?.contractHistoryList != null && response.result.contractHistoryList.size > 0) {
                        val demand = response.result.contractHistoryList[0]
                        templateCallBack(demand)

                    } else {
                        // defaultDemand is assigned only by the 234 and 567 results, so it is
                        // non-null here only if one of them arrived first.
                        if (defaultDemand != null) {
                            val demand = defaultDemand
                            // hostType "1" prefills the P pane; anything else prefills B.
                            if (hostType == "1") {
                                findViewById<EditText>(R.id.etAgentP).setText(demand?.agent)
                                findViewById<EditText>(R.id.etCompanyNameP).setText(demand?.name)
                                findViewById<EditText>(R.id.etPhoneP).setText(demand?.tel)

                            } else {
                                findViewById<EditText>(R.id.etAgentB).setText(demand?.agent)
                                findViewById<EditText>(R.id.etCompanyNameB).setText(demand?.name)
                                findViewById<EditText>(R.id.etPhoneB).setText(demand?.tel)
                            }
                        } else {
                            val user = UserDbService.getInstance(this@SalePurchaseContractActivity).user
                            if (hostType == "1") {
                                findViewById<EditText>(R.id.etAgentP).setText(user.name)
                                findViewById<EditText>(R.id.etCompanyNameP).setText(user.companyName)
                                findViewById<EditText>(R.id.etPhoneP).setText(user.phone)
                            } else {
                                findViewById<EditText>(R.id.etAgentB).setText(user.name)
                                findViewById<EditText>(R.id.etCompanyNameB).setText(user.companyName)
                                findViewById<EditText>(R.id.etPhoneB).setText(user.phone)
                            }
                        }
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("template", "error:${meg}")
                    ToastUtils.showShort(this@SalePurchaseContractActivity, KeyInterface.ERROR)
                }
            })
    }

    /**
     * 读取 intent 传入的数据
     */
    private fun getData() {
        // Reads every launch extra into fields. It runs after setContentView, so it can already
        // write etOrderContractNo and tvCountMoney.
        if (intent == null) {
            return
        }

        user = UserDbService.getInstance(this).user
        // A missing extra defaults to true, so purchase forms show the matching rows unless told
        // otherwise.
        matchOrderAble = intent.getBooleanExtra("matchOrderAble", true)

        if (intent?.getStringExtra("type") != null) {
            type = intent!!.getStringExtra("type")!!
            // Maps type to hostType. The companion constants hold the same five strings.
            when (type) {
                "xianhuo" -> {
                    hostType = "1"

                }

                "sale" -> {
                    hostType = "1"
                }

                "maoyi" -> {

                    hostType = "1"
                }

                "chengping" -> {

                    hostType = "2"
                }

                "purchase" -> {
                    hostType = "2"
                }
            }
        }

        if (intent?.getStringExtra("fromType") != null) {
            fromType = intent!!.getStringExtra("fromType")!!
        }

        if (intent?.getStringExtra("sendType") != null) {
            defaultSendType = intent!!.getStringExtra("sendType")!!
        }

        if (intent?.getStringExtra("contractId") != null) {
            contractId = intent!!.getStringExtra("contractId")!!
        }

        if (intent?.getStringExtra("orderContractId") != null) {
            orderContractId = intent!!.getStringExtra("orderContractId")!!
        }

        if (intent?.getStringExtra("orderContractType") != null) {
            orderContractType = intent!!.getStringExtra("orderContractType") ?: "1"
        }

        // Written straight into the view here; showDetailData may overwrite it later.
        if (intent?.getStringExtra("orderContractNo") != null) {
            orderContractNo = intent!!.getStringExtra("orderContractNo")!!
            findViewById<EditText>(R.id.etOrderContractNo).setText(orderContractNo)
        }

        // Each selectedList row has its kgMeter raised by its shrinkage percentage before the
        // total is computed. E.g. kgMeter 100 with shrinkage "5%" becomes 100 / (1 - 0.05) ≈
        // 105.26 before StringUtil.doubleToString2 formats it. A non-numeric shrinkage leaves
        // kgMeter alone.
        if (intent?.getSerializableExtra("selectedList") != null) {
            productList.addAll(intent!!.getSerializableExtra("selectedList") as MutableList<ProductItemListBean>)

            for (it in productList) {
                Logger.d("productList", "item:${it.level}")

                if (isNotNull(it.shrinkage) && isNotNull(it.kgMeter)) {
                    val shrinkage = it.shrinkage.replace("%", "")
                    if (StringUtil.isNumber(shrinkage)) {
                        it.kgMeter = StringUtil.doubleToString2(it.kgMeter.toDouble() / (1 - (shrinkage.toDouble() / 100)))
                    }
                }
            }

            // priceUnit is still the default 人民币 here, since no unit extra is read before this.
            val total = countMoney()
            findViewById<TextView>(R.id.tvCountMoney).text = "${"合计金额："}${StringUtil.addComma(total.toString())}${getPriceUnitStr(priceUnit)}"

            // For purchase, ids and price are blanked on every row so no source contract ids or
            // prices are carried over. unitPrice and costPrice stay, so the total above still
            // stands.
            if (type == "purchase") {
                for (item in productList) {
                    item.contractProductItemsId = ""
                    item.contractIdFk = ""
                    item.contractId = ""
                    item.price = ""
                }
            }

        }

        // productItemsList is appended as it comes, without the shrinkage change applied to
        // selectedList. If both extras are present, both add to the same list.
        if (intent?.getSerializableExtra("productItemsList") != null) {
            val list =
                intent!!.getSerializableExtra("productItemsList") as MutableList<ProductItemListBean>

            productList.addAll(list)

            val total = countMoney()
            findViewById<TextView>(R.id.tvCountMoney).text = "${"合计金额："}${StringUtil.addComma(total.toString())}${getPriceUnitStr(priceUnit)}"

            if (type == "purchase") {
                for (item in productList) {
                    item.contractProductItemsId = ""
                    item.contractIdFk = ""
                    item.contractId = ""
                    item.price = ""
                }
            }

        }
    }

    /**
     * 设置采购方是否可以编辑
     */
    private fun setBuyerEditable(editable: Boolean) {
        // true shows the B input layout and hides the read-only tvBuyer summary; false does the
        // reverse. Through this method the two are never visible together.
        if (editable) {
            findViewById<LinearLayout>(R.id.buyerEditLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvBuyer).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.buyerEditLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tvBuyer).visibility = View.VISIBLE

        }
    }

    /**
     * 设置供货方是否可以编辑
     */
    private fun setSupplierEditable(editable: Boolean) {
        // Same toggle for the P pane: supplierEditLayout against tvSupplier.
        if (editable) {
            findViewById<LinearLayout>(R.id.supplierEditLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSupplier).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.supplierEditLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tvSupplier).visibility = View.VISIBLE

        }
    }

    /**
     * The PARA_TYPE values are the type extra strings read in getData. SEND_TYPE_1 is the sendType
     * that selects tvTypeSendAndFollow.
     */
    companion object {
        const val PARA_TYPE_XIANHUO = "xianhuo" //客户下单
        const val PARA_TYPE_SALE = "sale" //销售合同
        const val PARA_TYPE_PURCHASE = "purchase" //采购合同
        const val PARA_TYPE_MAOYI = "maoyi" //贸易下单
        const val PARA_TYPE_CHENGPING = "chengping"  //采购进货

        const val SEND_TYPE_1 = "1"

    }

    /**
     * Both panes start editable. Order types then hide them entirely through orderHideSupperBuyer,
     * and later template or detail data switches them to summaries.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        setBuyerEditable(true)
        setSupplierEditable(true)

        if (defaultSendType == SEND_TYPE_1) {
            findViewById<TextView>(R.id.tvTypeSendAndFollow).isSelected = true
            findViewById<TextView>(R.id.tvTypeSendOnly).isSelected = false
        } else {
            findViewById<TextView>(R.id.tvTypeSendAndFollow).isSelected = false
            findViewById<TextView>(R.id.tvTypeSendOnly).isSelected = true
        }

        // The two chips act as a radio pair. requestSaveContract reads isSelected to send sendType
        // "1" or "2".
        click<TextView>(findViewById<TextView>(R.id.tvTypeSendAndFollow)) {
            findViewById<TextView>(R.id.tvTypeSendAndFollow).isSelected = true
            findViewById<TextView>(R.id.tvTypeSendOnly).isSelected = false
        }
        click<TextView>(findViewById<TextView>(R.id.tvTypeSendOnly)) {
            findViewById<TextView>(R.id.tvTypeSendAndFollow).isSelected = false
            findViewById<TextView>(R.id.tvTypeSendOnly).isSelected = true
        }
        // Each of the five types sets its own title, labels and rows. Any other type gets no title
        // and keeps the layout's default visibility.
        when (type) {

            PARA_TYPE_PURCHASE -> {
                ToolbarUtil.settoolbar(this, "采购合同")
                findViewById<TextView>(R.id.tvCustomerSupplier).text = "供应商"
                findViewById<TextView>(R.id.tvCustomerSupplierContent).hint = "请选择供应商"
                findViewById<TextView>(R.id.tvSaleProduct).text = "采购产品："

                if (matchOrderAble) {
                    findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.GONE
                }
                findViewById<RelativeLayout>(R.id.destinationLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectCC).visibility = View.GONE
                findViewById<LinearLayout>(R.id.addProductStoreLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.copyProductLayout).visibility = View.GONE
                findViewById<View>(R.id.salerContractPriceLayout).visibility = View.GONE
                findViewById<View>(R.id.lineFillIn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFillInProduct).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectFollowLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tvFollowExplain).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.orderContractNoLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.sendTypeLayout).visibility = View.VISIBLE
                findViewById<Button>(R.id.btNext).text = "生成合同"
            }
            PARA_TYPE_SALE -> {
                ToolbarUtil.settoolbar(this, "销售合同")
                findViewById<TextView>(R.id.tvCustomerSupplier).text = "客户"
                findViewById<TextView>(R.id.tvCustomerSupplierContent).hint = "请选择客户"
                findViewById<TextView>(R.id.tvSaleProduct).text = "销售产品："
                findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.destinationLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.selectCC).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.copyProductLayout).visibility = View.GONE
                findViewById<View>(R.id.salerContractPriceLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.lineFillIn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFillInProduct).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectFollowLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tvFollowExplain).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.orderContractNoLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.sendTypeLayout).visibility = View.GONE
                findViewById<Button>(R.id.btNext).text = "生成合同"
            }
            PARA_TYPE_XIANHUO -> {

                // companyVersion 3 and 2 share the customer-order title; any other version gets
                // the spot-order title.
                if (user.companyVersion == 3) {
                    ToolbarUtil.settoolbar(this, "新建订单（客户下单）")
                } else if (user.companyVersion == 2) {
                    ToolbarUtil.settoolbar(this, "新建订单（客户下单）")
                } else {
                    ToolbarUtil.settoolbar(this, "新建订单（现货下单）")
                }
                findViewById<TextView>(R.id.tvCustomerSupplier).text = "客户"
                findViewById<TextView>(R.id.tvCustomerSupplierContent).hint = "请选择客户"
                findViewById<TextView>(R.id.tvSaleProduct).text = "销售产品："

                findViewById<TextView>(R.id.tvFollowTitle).text = "出货跟进员"
                findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.destinationLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.selectCC).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.copyProductLayout).visibility = View.GONE
                findViewById<View>(R.id.salerContractPriceLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.lineFillIn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFillInProduct).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectFollowLayout).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvFollowExplain).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.orderContractNoLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.sendTypeLayout).visibility = View.GONE
                // Order types hide both party panes and their edit buttons. The hidden inputs are
                // still read and validated on save.
                orderHideSupperBuyer()
                findViewById<Button>(R.id.btNext).text = "保存"

            }
            PARA_TYPE_MAOYI -> {

                ToolbarUtil.settoolbar(this, "新建订单（贸易下单）")
                findViewById<TextView>(R.id.tvCustomerSupplier).text = "客户"
                findViewById<TextView>(R.id.tvCustomerSupplierContent).hint = "请选择客户"
                findViewById<TextView>(R.id.tvSaleProduct).text = "销售产品："
                findViewById<TextView>(R.id.tvFollowTitle).text = "出货跟进员"

                findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.destinationLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.selectCC).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.copyProductLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.salerContractPriceLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.lineFillIn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFillInProduct).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectFollowLayout).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvFollowExplain).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.orderContractNoLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.sendTypeLayout).visibility = View.VISIBLE
                orderHideSupperBuyer()
                findViewById<Button>(R.id.btNext).text = "保存"

            }
            PARA_TYPE_CHENGPING -> {

                ToolbarUtil.settoolbar(this, "新建订单（采购进货）")
                findViewById<TextView>(R.id.tvCustomerSupplier).text = "供应商"
                findViewById<TextView>(R.id.tvCustomerSupplierContent).hint = "请选择供应商"
                findViewById<TextView>(R.id.tvSaleProduct).text = "采购产品："

                findViewById<RelativeLayout>(R.id.matchingContractLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.matchingResultLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.destinationLayout).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectCC).visibility = View.GONE
                // Only chengping shows the submit-time row explicitly here; the other types keep
                // the layout default.
                findViewById<RelativeLayout>(R.id.selectSubmitTimeLayout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.addProductStoreLayout).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.copyProductLayout).visibility = View.GONE
                findViewById<View>(R.id.salerContractPriceLayout).visibility = View.GONE
                findViewById<View>(R.id.lineFillIn).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFillInProduct).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.selectFollowLayout).visibility = View.GONE
                findViewById<TextView>(R.id.tvFollowExplain).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.orderContractNoLayout).visibility = View.VISIBLE
                findViewById<View>(R.id.lineStore).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.sendTypeLayout).visibility = View.VISIBLE
                orderHideSupperBuyer()
                findViewById<Button>(R.id.btNext).text = "保存"

            }
        }

        // Both product and price lists use NoScrollLinearLayoutManager.
        findViewById<RecyclerView>(R.id.rvSaleContract).layoutManager = NoScrollLinearLayoutManager(this)

        // The adapter receives productList itself, hostType and two true flags. Edit and delete
        // taps go to listener objects that are given this activity.
        adapter = ProductListSalePurchaseContractAdapter(
            this,
            productList,
            true,
            hostType,
            true
        )
        findViewById<RecyclerView>(R.id.rvSaleContract).adapter = adapter

        adapter.setOnItemClickLitener(ContractProductItemEditClickListener(this))
        adapter.setOnItemDeleteListener(ContractProductItemDeleteClickListener(this))

        findViewById<RecyclerView>(R.id.rvNumberPrice).layoutManager = NoScrollLinearLayoutManager(this)
        // Bound to priceList with the unit current now.
        numberPriceAdapter = NumberPriceAdapter(this, priceList, priceUnit)
        findViewById<RecyclerView>(R.id.rvNumberPrice).adapter = numberPriceAdapter

        // Click wiring runs last, after both adapters exist.
        initClickMethod()

    }

    /**
     * Hides both summaries, both edit layouts and both edit buttons. It is used for the three
     * order types.
     */
    private fun orderHideSupperBuyer() {
        findViewById<TextView>(R.id.tvSupplier).visibility = View.GONE
        findViewById<LinearLayout>(R.id.supplierEditLayout).visibility = View.GONE
        findViewById<TextView>(R.id.tvEditSupplier).visibility = View.GONE
        findViewById<TextView>(R.id.tvBuyer).visibility = View.GONE
        findViewById<LinearLayout>(R.id.buyerEditLayout).visibility = View.GONE
        findViewById<TextView>(R.id.tvEditBuyer).visibility = View.GONE
    }

    /**
     * Wires every tap. Picker launches use request codes 3689, 3688, 7777, 34666, 77, 3435, 234,
     * 567, 3433, 3478, 3456 and 3488, which onActivityResult matches.
     */
    private fun initClickMethod() {
        //编辑客户/供应商
        findViewById<TextView>(R.id.tvEditHost).click {
            // Sale-side types edit the buyer B pane (result 3689); every other type edits the
            // supplier P pane (3688). The trimmed field text and region parts are sent so the
            // editor starts from the current values.
            if (type == "sale" || type == "maoyi" || type == "xianhuo") {
                val intent = Intent(this, EditBuyerActivity::class.java)
                intent.putExtra("etCompanyNameB", findViewById<EditText>(R.id.etCompanyNameB).text.toString().trim())
                intent.putExtra("etDetailAddressB", findViewById<EditText>(R.id.etDetailAddressB).text.toString().trim())
                intent.putExtra("provinceB", provinceB)
                intent.putExtra("cityB", cityB)
                intent.putExtra("areaB", areaB)
                intent.putExtra("etLegalRepresentativeB", findViewById<EditText>(R.id.etLegalRepresentativeB).text.toString().trim())
                intent.putExtra("etAgentB", findViewById<EditText>(R.id.etAgentB).text.toString().trim())
                intent.putExtra("etPhoneB", findViewById<EditText>(R.id.etPhoneB).text.toString().trim())
                intent.putExtra("etFaxB", findViewById<EditText>(R.id.etFaxB).text.toString().trim())
                intent.putExtra("etbankB", findViewById<EditText>(R.id.etbankB).text.toString().trim())
                intent.putExtra("etAccountB", findViewById<EditText>(R.id.etAccountB).text.toString().trim())
                intent.putExtra("etTaxNoB", findViewById<EditText>(R.id.etTaxNoB).text.toString().trim())
                startActivityForResult(intent, 3689)

            } else {
                val intent = Intent(this, EditSupplierActivity::class.java)
                intent.putExtra("etCompanyNameP", findViewById<EditText>(R.id.etCompanyNameP).text.toString().trim())
                intent.putExtra("etDetailAddressP", findViewById<EditText>(R.id.etDetailAddressP).text.toString().trim())
                intent.putExtra("provinceP", provinceP)
                intent.putExtra("cityP", cityP)
                intent.putExtra("areaP", areaP)
                intent.putExtra("etLegalRepresentativeP", findViewById<EditText>(R.id.etLegalRepresentativeP).text.toString().trim())
                intent.putExtra("etAgentP", findViewById<EditText>(R.id.etAgentP).text.toString().trim())
                intent.putExtra("etPhoneP", findViewById<EditText>(R.id.etPhoneP).text.toString().trim())
                intent.putExtra("etFaxP", findViewById<EditText>(R.id.etFaxP).text.toString().trim())
                intent.putExtra("etbankP", findViewById<EditText>(R.id.etbankP).text.toString().trim())
                intent.putExtra("etAccountP", findViewById<EditText>(R.id.etAccountP).text.toString().trim())
                intent.putExtra("etTaxNoP", findViewById<EditText>(R.id.etTaxNoP).text.toString().trim())
                startActivityForResult(intent, 3688)

            }

        }
        //选择跟进人
        findViewById<RelativeLayout>(R.id.selectFollowLayout).click {
            // Single-choice follower picker, handled by the 7777/35 branch.
            val intent = Intent(this, SelectFollowerUpActivity::class.java)
            intent.putExtra("isSingle", true)
            startActivityForResult(intent, 7777)
        }
        //选择备注
        findViewById<LinearLayout>(R.id.remarkInvoice).click {
            // Toggles between the invoiced and non-invoiced fee label. addPrice later reads this
            // label to set whetherIncludeTax.
            if (findViewById<TextView>(R.id.tvRemark).text.toString().trim() == "不开票费用备注") {
                findViewById<TextView>(R.id.tvRemark).text = "开票费用备注"
                findViewById<EditText>(R.id.etRemark_price).hint = "开票费用备注"
            } else {
                findViewById<TextView>(R.id.tvRemark).text = "不开票费用备注"
                findViewById<EditText>(R.id.etRemark_price).hint = "不开票费用备注"
            }
        }
        //选择单位
        findViewById<RelativeLayout>(R.id.selectUnitLayout_price).click { //选择币种
            // Position 0 picks 人民币 and position 1 picks 美元. Each choice updates priceUnit, the
            // icon and the fee row's unit labels.
            val items = arrayListOf("人民币", "美元")
            val dialog = ActionSheetDialog(this, items.toTypedArray(), null)
            dialog.isTitleShow(false).show()
            dialog.setOnOperItemClickL { _, _, position, _ ->
                when (position) {
                    0 -> {
                        priceUnit = "人民币"
                        findViewById<ImageView>(R.id.selectUnitImg_price).setImageResource(R.mipmap.ic_pay)
                        findViewById<TextView>(R.id.tvUnit).text = "人民币"
                        findViewById<TextView>(R.id.tvUnitPrice).text = "(元)"
                        findViewById<TextView>(R.id.tvPrice_price).text ="${StringUtil.addComma(findViewById<EditText>(R.id.etUnitPrice_price).text.toString().trim()).ifEmpty { "0.0" }}${getPriceUnitStr(priceUnit)}"
                        findViewById<TextView>(R.id.whetherIncludeTax).text = "是否含税"
                    }
                    1 -> {
                        priceUnit = "美元"
                        findViewById<ImageView>(R.id.selectUnitImg_price).setImageResource(R.mipmap.ic_dollor)
                        findViewById<RelativeLayout>(R.id.selectUnitLayout_price).isEnabled = true
                        findViewById<TextView>(R.id.tvUnit).text = "美元"
                        findViewById<TextView>(R.id.tvUnitPrice).text = "(美元)"
                        findViewById<TextView>(R.id.tvPrice_price).text ="${StringUtil.addComma(findViewById<EditText>(R.id.etUnitPrice_price).text.toString().trim()).ifEmpty { "0.0" }}${getPriceUnitStr(priceUnit)}"
                        // Only the 美元 choice shows the tax radio group and attaches its listener,
                        // which relabels whetherIncludeTax.
                        findViewById<RadioGroup>(R.id.selectTax).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.whetherIncludeTax).text = "是否免税"
                        findViewById<RadioGroup>(R.id.selectTax).setOnCheckedChangeListener { group, checkedId ->
                            when (checkedId) {
                                R.id.whetherIncludeTax1 -> {
                                    findViewById<RadioButton>(R.id.whetherIncludeTax1).isChecked = false
                                    findViewById<RadioButton>(R.id.whetherIncludeTax2).isChecked = true
                                    findViewById<TextView>(R.id.whetherIncludeTax).text = "是否免税"
                                }
                                R.id.whetherIncludeTax2 -> {
                                    findViewById<RadioButton>(R.id.whetherIncludeTax1).isChecked = true
                                    findViewById<RadioButton>(R.id.whetherIncludeTax2).isChecked = false
                                    findViewById<TextView>(R.id.whetherIncludeTax).text = "是否含税"

                                }
                            }
                        }
                    }
                }
            }
        }

        // Recomputes the fee amount as unit price × quantity on every edit, treating an empty
        // field as 0.0. E.g. price 12.5 and quantity 4 show 50.0 through StringUtil.addComma plus
        // the unit suffix. limitDecimal2s is applied to the edited text afterwards.
        findViewById<EditText>(R.id.etUnitPrice_price).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val price = if (s != null && s.toString() != "") s.toString() else "0.0"
                if (s != null) {
                    val amount = price.toDouble()
                    val playNumber =
                        if (findViewById<EditText>(R.id.etPlayNumber_price).text.toString().trim() == "") 0.0 else findViewById<EditText>(R.id.etPlayNumber_price).text.toString()
                            .trim().toDouble()
                    val d = amount * playNumber
                    findViewById<TextView>(R.id.tvPrice_price).text = StringUtil.addComma(d.toString()) +(
                            getPriceUnitStr(priceUnit))

                    s.limitDecimal2s()
                }
            }
        })
        //计算金额
        findViewById<EditText>(R.id.etPlayNumber_price).addTextChangedListener(object : mTextWatcher() {
            // Mirror of the price watcher: quantity × current unit price, with an empty field
            // counting as 0.0.
            override fun afterTextChanged(s: Editable?) {
                val playNumber = if (s != null && s.toString() != "") s.toString() else "0.0"
                val amount = playNumber.toDouble()

                val price =
                    if (findViewById<EditText>(R.id.etUnitPrice_price).text.toString().trim() == "") 0.0 else findViewById<EditText>(R.id.etUnitPrice_price).text.toString()
                        .trim().toDouble()
                val d = price * amount
                findViewById<TextView>(R.id.tvPrice_price).text = StringUtil.addComma(d.toString()) +(
                        getPriceUnitStr(priceUnit))
                s?.limitDecimal2s()
            }

        })
        //点击添加费用明细
        findViewById<ImageView>(R.id.addPrice).click {
            //校验 备注 单价 量
            if (!findViewById<EditText>(R.id.etRemark_price).checkEmpty("费用备注不能为空")) return@click
            // Together with the remark check above, this stops at the first empty fee field with
            // that field's toast.
            if (!findViewById<EditText>(R.id.etUnitPrice_price).checkEmpty("单价不能为空")) return@click
            if (!findViewById<EditText>(R.id.etPlayNumber_price).checkEmpty("数量不能为空")) return@click
            val priceDTO = ContractPriceDTO()
            // The label 不开票费用备注 maps to whetherIncludeTax "0"; the other label maps to "1".
            if (findViewById<TextView>(R.id.tvRemark).text.toString() == "不开票费用备注") {
                priceDTO.whetherIncludeTax = "0"
            } else {
                priceDTO.whetherIncludeTax = "1"
            }
            priceDTO.priceRemark = findViewById<EditText>(R.id.etRemark_price).text.toString().trim()
            priceDTO.unitPrice = findViewById<EditText>(R.id.etUnitPrice_price).text.toString().trim()
            priceDTO.kgMeter =findViewById<EditText>(R.id.etPlayNumber_price).text.toString().trim()
            // amount is parsed back from the displayed total by removing 美, 元 and commas. E.g. a
            // display of "1,250.0元" gives "1250.0".
            priceDTO.amount =findViewById<TextView>(R.id.tvPrice_price).text.toString().trim().replace("美","").replace("元","").replace(",","")
            // Appending to priceList is enough because numberPriceAdapter holds the same list. The
            // inputs are then cleared and the total reset to 0.0.
            priceList.add(priceDTO)
            findViewById<RecyclerView>(R.id.rvNumberPrice)?.adapter?.notifyDataSetChanged()
            findViewById<EditText>(R.id.etRemark_price).setText("")
            findViewById<EditText>(R.id.etUnitPrice_price).setText("")
            findViewById<EditText>(R.id.etPlayNumber_price).setText("")
            findViewById<TextView>(R.id.tvPrice_price).text ="0.0${getPriceUnitStr(priceUnit)}"

        }
        //选择货物去向
        findViewById<RelativeLayout>(R.id.destinationLayout).click {
            // Factory or warehouse picker, handled by the 34666 branch.
            val intent = Intent(this, SelectFactoryOrStoreActivity::class.java)
            startActivityForResult(intent, 34666)
        }
        //添加商品点击
        findViewById<LinearLayout>(R.id.addProductLayout).click {
            // Only sale with hostType "1" checks the customer, using the displayed text. Any
            // hostType "2" type needs supplierId. xianhuo and maoyi add products with no check.
            if (type == "sale") {
                if (hostType == "1") { //如果是销售合约
                    val customer = findViewById<TextView>(R.id.tvCustomerSupplierContent).text.toString()
                    if (customer == "") {
                        "请先选择客户".toast()
                        return@click
                    }
                }
            } else if (hostType == "2" && supplierId == "") { //采购合约
                "请先选择供应商".toast()
                return@click
            }
            val intent = Intent(this, AddProductPage1Activity::class.java)
            intent.putExtra("hostType", hostType)
            intent.putExtra("priceUnit", priceUnit)
            intent.putExtra("supplierId", supplierId)
            // USD products added from the sale side are flagged as tax-included ("1").
            if(hostType=="1" && priceUnit=="美元"){
                intent.putExtra("whetherIncludeTax", "1")
            }
            startActivityForResult(intent, 77)
        }
        //从填写商品中添加
        findViewById<LinearLayout>(R.id.fillInProduct).click {
            // This and the store-sample picker both use 3435, so their results share one handler
            // that accepts either a single bean or a list.
            val intent = Intent(this, FillInProductActivity::class.java)
            intent.putExtra("priceUnit", priceUnit)
            intent.putExtra("hostType", hostType)
            startActivityForResult(intent, 3435)
        }
        //从仓库样品中选择
        findViewById<LinearLayout>(R.id.addProductStoreLayout).click {
            val intent = Intent(this, SelectStoreAsSampleActivity::class.java)
            intent.putExtra("hostType", hostType)
            intent.putExtra("priceUnit", priceUnit)
            startActivityForResult(intent, 3435)
        }
        //选择客户
        findViewById<RelativeLayout>(R.id.selectCustomerLayout).click {
            // hostType "1" picks a customer (234); anything else picks a supplier (567).
            if (hostType == "1") {
                val intent = Intent(this, SelectAddHostAddCustomerActivity::class.java)
                intent.putExtra("type", "select")
                startActivityForResult(intent, 234)
            } else {
                val intent = Intent(this, SelectAddHostAddSupplierActivity::class.java)
                intent.putExtra("type", "select")
                startActivityForResult(intent, 567)
            }

        }
        //编辑供应商按钮
        findViewById<TextView>(R.id.tvEditSupplier).click {
            // Manual edit reveals the P inputs and hides the summary together with this button.
            findViewById<TextView>(R.id.tvEditSupplier).visibility = View.GONE
            findViewById<TextView>(R.id.tvSupplier).visibility = View.GONE
            findViewById<LinearLayout>(R.id.supplierEditLayout).visibility = View.VISIBLE
        }
        //编辑买家按钮
        findViewById<TextView>(R.id.tvEditBuyer).click {
            // Same manual switch for the B pane.
            findViewById<TextView>(R.id.tvEditBuyer).visibility = View.GONE
            findViewById<TextView>(R.id.tvBuyer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.buyerEditLayout).visibility = View.VISIBLE
        }
        //默认时间
        findViewById<TextView>(R.id.tvTime).text = DateUtil.getCurrentTime()
        // Both dates default to now. showDetailData can replace them because it runs later, when
        // the detail request returns.
        findViewById<RelativeLayout>(R.id.selectTimeLayout).click {
            val pickerView = getTimePicker(this, findViewById<TextView>(R.id.tvTime))
            pickerView?.show()
        }
        findViewById<TextView>(R.id.tvSubmitTime).text=DateUtil.getCurrentTime()

        findViewById<RelativeLayout>(R.id.selectSubmitTimeLayout).click {
            val pickerView = getTimePicker(this, findViewById<TextView>(R.id.tvSubmitTime))
            pickerView?.show()
        }

        //选择销售人员
        val user = UserDbService.getInstance(this).user
        // Users with rightGlobalDistribute pick a salesman, and for hostType "1" a customer must
        // be chosen first. Other users are fixed as their own salesman, and the row's click
        // listener is removed.
        if (user.rightGlobalDistribute) {
            findViewById<RelativeLayout>(R.id.selectSaler).click {
                if (hostType == "1") {
                    if (customerId == "") {
                        "请先选择客户".toast()
                        return@click
                    }
                    val intent = Intent(this, SelectSalerActivity::class.java)
                    intent.putExtra("customerId", customerId)
                    intent.putExtra("saleId", salerId)
                    startActivityForResult(intent, 34)
                } else {
                    val intent = Intent(this, SelectSalerActivity::class.java)
                    intent.putExtra("saleId", salerId)
                    startActivityForResult(intent, 34)

                }
            }

        } else {
            salerId = user.id.toString()
            salerName = user.name
            findViewById<TextView>(R.id.tvSale).text = salerName
            findViewById<RelativeLayout>(R.id.selectSaler).setOnClickListener(null)
        }
        //选择抄送人
        findViewById<RelativeLayout>(R.id.selectCC).click {
            // CC picker opened with rightPurchase; its result arrives as 3433/101.
            val intent = Intent(this, SelectSalerActivity::class.java)
            intent.putExtra("rightPurchase", true)
            startActivityForResult(intent, 3433)
        }
        //选择复制商品
        findViewById<RelativeLayout>(R.id.copyProductLayout).click {
            // Copy-product picker opened with rightGlobalDistribute; its result arrives as
            // 3478/101.
            val intent = Intent(this, SelectSalerActivity::class.java)
            intent.putExtra("rightGlobalDistribute", true)
            startActivityForResult(intent, 3478)
        }
        //选择匹配合同
        findViewById<TextView>(R.id.tvMatchingContract).click {
            // Counts orders of types 2 and 4 that match the typed number. It only updates the
            // count label.
            requestOrderNumber(findViewById<EditText>(R.id.etMatchingContract).text.toString().trim(), "2,4")

        }
        //选择匹配合同结果
        findViewById<RelativeLayout>(R.id.matchingResultLayout).click {
            // Lets the user choose one matching order of type 2 or 4 with all its products. The
            // 3456/3456 result replaces the product list.
            val intent = Intent(this, SelectOrderWithTypeActivity::class.java)
            intent.putExtra("orderContractType", "2,4")
            intent.putExtra("orderContractNo", findViewById<EditText>(R.id.etMatchingContract).text.toString().trim())
            intent.putExtra("allProduct", true)
            startActivityForResult(intent, 3456)

        }
        //选择公司地址
        findViewById<RelativeLayout>(R.id.selectCompanyAddressLayoutP).click {
            // The tag "p" makes the dialog write provinceP, cityP and areaP; the row and the text
            // field both open it.
            setCitySelectorDialog(findViewById<EditText>(R.id.tvCompanyAddressP), "p")
        }
        //选择公司地址
        findViewById<EditText>(R.id.tvCompanyAddressP).click {
            setCitySelectorDialog(findViewById<EditText>(R.id.tvCompanyAddressP), "p")
        }
        //选择买家地址
        findViewById<RelativeLayout>(R.id.selectCompanyAddressLayoutB).click {
            // The tag "b" routes the chosen region to provinceB, cityB and areaB.
            setCitySelectorDialog(findViewById<EditText>(R.id.tvCompanyAddressB), "b")
        }
        //选择买家地址
        findViewById<EditText>(R.id.tvCompanyAddressB).click {
            setCitySelectorDialog(findViewById<EditText>(R.id.tvCompanyAddressB), "b")
        }
        // Template picker for this hostType, handled by the 3488 branch.
        findViewById<RelativeLayout>(R.id.selectTemplateLayout).click {
            val intent = Intent(this, SelectTemplateActivity::class.java)
            intent.putExtra("hostType", hostType)
            startActivityForResult(intent, 3488)
        }
        findViewById<Button>(R.id.btNext).click {

            // All validation and submission happen in requestSaveContract.
            requestSaveContract()
        }

    }

    /**
     * Shows 已成功匹配N条数据 when the result is non-empty, e.g. result "3" shows 已成功匹配3条数据. An empty
     * result leaves the label unchanged.
     */
    private fun requestOrderNumber(orderNo: String,orderContractType:String) {
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        json.put("companyId",UserDbService.getInstance(this).user.companyId)
        json.put("orderContractType",orderContractType)
        json.put("orderNo",orderNo)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestCountByTypeAndStatus, json.toString(),object :OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                if(data.optString("result")!=null){
                    val number = data.optString("result")
                    if(number.isNotNull()){
                        findViewById<TextView>(R.id.tvSucceedMatchingNumber).text = "已成功匹配"+number+"条数据"

                    }
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })

    }

    /**
     * Writes the same count label, but counts contracts by the typed number with contractType 1.
     * The result is shown even when empty.
     */
    private fun requestContractNumber() {
        val json = JSONObject()
        json.put("baseToken",UserDbService.getInstance(this).user.baseToken)
        json.put("companyId",UserDbService.getInstance(this).user.companyId)
        json.put("contractNo",findViewById<EditText>(R.id.etMatchingContract).text.toString().trim())
        json.put("contractType",1)
        Logger.d("contract","json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestOfferContractNumber, json.toString(),object :OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("contract","data:"+data.toString())
                val number = data.optString("result")
                findViewById<TextView>(R.id.tvSucceedMatchingNumber).text = "已成功匹配"+number+" 条数据"
            }

            override fun onError(meg: String?) {
                Logger.d("contract","error:"+meg)
                toast(KeyInterface.ERROR)
            }

        })

    }

    /**
     * Checks quantity and price, then rebuilds the item at position from the dialog fields plus
     * fields copied from bean. The new item is appended at the end of productList, so an edited
     * line moves last; then the dialog closes and the total refreshes.
     */
    private fun makeSure2(etNumber: EditText, etPrice: EditText, etGauzeDensity: EditText, etRemark: EditText,
                          bean: ProductItemListBean, dialog: Dialog, position: Int,tvHaveTax: TextView, etMaterialNo: EditText,supplierTypeList:List<SelectedBean>) {
        if(etNumber.text.toString().trim()==""){
            toast("数量不能为空")
            return
        }
        if(etPrice.text.toString().trim()==""){
            toast("单价不能为空")
            return

        }
        // Removal happens before the new item is built. A position outside productList throws
        // IndexOutOfBoundsException here.
        productList.removeAt(position)
        KeybordS.closeKeybord(etNumber,this)
        KeybordS.closeKeybord(etPrice,this)
        val itemBean = ProductItemListBean()
        var str = ""
        // Selected options are joined by commas and the last comma dropped. E.g. contents A and B
        // give "A,B"; no selection gives "".
        supplierTypeList.filter{it.isSelected}.forEach{
            str += "${it.content},"
        }
        if (str.isNotEmpty()) {
            str = str.substring(0, str.length - 1)
        }
        itemBean.materialProperty= str
        itemBean.materialNo = etMaterialNo.text.toString().trim()
        itemBean.gauzeDensity = etGauzeDensity.text.toString().trim()
        itemBean.kgMeter = etNumber.text.toString().trim()
        itemBean.unitPrice = etPrice.text.toString().trim()
        itemBean.doc = etRemark.text.toString().trim()
        itemBean.unit = bean.unit
        itemBean.image = bean.image ?: ""
        itemBean.colorNo = bean.colorNo ?: ""
        itemBean.printNo = bean.printNo ?: ""
        itemBean.backgroundColor = bean.backgroundColor ?: ""
        itemBean.grayColor = bean.grayColor ?: ""
        itemBean.grayNo = bean.grayNo ?: ""
        itemBean.addSoft = bean.addSoft ?: ""
        itemBean.productName = bean.productName ?: ""
        itemBean.productNo = bean.productNo ?: ""
        itemBean.ingredient = bean.ingredient ?: ""
        itemBean.width = bean.width ?: ""
        itemBean.widthRequirement = bean.widthRequirement ?: ""
        itemBean.widthShowType = bean.widthShowType ?: ""
        itemBean.maxWidthInch = bean.maxWidthInch ?: ""
        itemBean.minWidthInch = bean.minWidthInch ?: ""
        itemBean.gram = bean.gram ?: ""
        itemBean.grams = bean.grams ?: ""
        itemBean.gramsShowType = bean.gramsShowType ?: ""
        itemBean.materialType = bean.materialType ?: ""
        itemBean.clothKind = bean.clothKind ?: ""
        itemBean.kind = bean.kind ?: ""
        itemBean.specification = bean.specification?:""
        itemBean.level = bean.level?:""
        // price = kgMeter × unitPrice when both are non-empty; e.g. 40 × 12.5 = 500.0.
        if(isNotNull(itemBean.kgMeter, itemBean.unitPrice)){
            itemBean.price = (itemBean.kgMeter!!.toDouble() * itemBean.unitPrice!!.toDouble()).toString()
        }
        // Any tax label containing 不 means not included ("0"); anything else means "1".
        itemBean.whetherIncludeTax = if(tvHaveTax.text.toString().trim().contains("不")){
            "0"
        }else{
            "1"
        }
        productList.add(itemBean)
        findViewById<RecyclerView>(R.id.rvSaleContract).adapter.notifyDataSetChanged()

        dialog.dismiss()
        val money = countMoney()
        val unitStr = getPriceUnitStr(priceUnit)
        findViewById<TextView>(R.id.tvCountMoney).text = "合计金额："+StringUtil.addComma(money.toString())+unitStr
    }

    /**
     * Replaces the item by removing it and appending the new one, so the edited line ends up last.
     * Then it dismisses the dialog and refreshes the total.
     */
    fun makeSure(dialog: Dialog, position: Int, itemBean: ProductItemListBean) {
        productList.removeAt(position)
        productList.add(itemBean)
        findViewById<RecyclerView>(R.id.rvSaleContract).adapter.notifyDataSetChanged()

        dialog.dismiss()
        val money = countMoney()
        val unitStr = getPriceUnitStr(priceUnit)
        findViewById<TextView>(R.id.tvCountMoney).text = "合计金额："+StringUtil.addComma(money.toString())+unitStr
    }

    /**
     * Validates the form in display order and stops at the first failure. It then copies fields
     * and view text into commitBean, serializes it with Gson and posts it. On success, sale and
     * purchase open ExportContractActivity (88); order types open ShipmentActivity when a follower
     * was chosen, else OrderDetailActivity, and finish.
     */
    private fun requestSaveContract() {
        // The message uses the row's own label, so it reads 客户 or 供应商 followed by 不能为空.
        if (!checkEmpty(findViewById<TextView>(R.id.tvCustomerSupplierContent), findViewById<TextView>(R.id.tvCustomerSupplier).text.toString().trim() + "不能为空")) {
            return
        }
        if (!checkEmpty(findViewById<TextView>(R.id.tvTime), "下单时间不能为空")) {
            return
        }
        if (!checkEmpty(findViewById<TextView>(R.id.tvSubmitTime), "交货日期不能为空")) {
            return
        }
        if (!checkEmpty(findViewById<TextView>(R.id.tvSale), "业务员不能为空")) {
            return
        }
        // An empty productList blocks saving. The party checks after it run even for order types
        // whose panes are hidden.
        if (productList.size == 0) {
            ToastUtils.showShort(this, "产品不能为空")
            return
        }
        if (!checkEmpty(findViewById<EditText>(R.id.etCompanyNameP), "供方单位名称不能为空")) {
            return
        }
        if (!checkEmpty(findViewById<EditText>(R.id.etPhoneP), "供方电话不能为空")) {
            return
        }
        if (!checkEmpty(findViewById<EditText>(R.id.etCompanyNameB), "需方单位名称不能为空")) {
            return
        }
        if (!checkEmpty(findViewById<EditText>(R.id.etPhoneB), "需方电话不能为空")) {
            return
        }
        // This local user shadows the field and is read again from UserDbService.
        val user: User7 = UserDbService.getInstance(this).user
        Logger.d("test", "提交orderContractId：" + orderContractId)
        commitBean.orderContractId = orderContractId
        // sourceType starts at "2". The order types switch it to "1" with their own
        // orderContractType: xianhuo "1", maoyi "2", chengping "3".
        commitBean.sourceType = "2"
        when (type) {
            "xianhuo" -> {
                commitBean.orderContractType = "1"
                commitBean.sourceType = "1"
            }
            "maoyi" -> {
                commitBean.orderContractType = "2"
                commitBean.sourceType = "1"
            }
            "chengping" -> {
                commitBean.orderContractType = "3"
                commitBean.sourceType = "1"
            }
        }
        // A sale started from an order also becomes source "1" and keeps the intent's
        // orderContractType.
        if (orderContractId != "" && type == "sale") {
            commitBean.sourceType = "1"
            commitBean.orderContractType = orderContractType
        }
        // A purchase with an order id counts as source "1" only when orderContractType is "3".
        // E.g. orderContractType "1" keeps source "2" and the previous
        // commitBean.orderContractType.
        if (orderContractId != "" && type == "purchase" && orderContractType == "3") {
            commitBean.sourceType = "1"
            commitBean.orderContractType = orderContractType
        }
        commitBean.orderContractNo = findViewById<EditText>(R.id.etOrderContractNo).text.toString().trim()
        commitBean.destinationType = destinationType
        commitBean.destinationFactoryId = destinationFactoryId
        commitBean.destinationName = destinationName
        // Under fromType "2" the id travels only as contractSaleId, set in onCreate.
        if (fromType != "2") {
            commitBean.contractId = contractId
        }
        commitBean.baseToken = user.baseToken
        commitBean.priceUnit = priceUnit
        commitBean.priceList = priceList
        // Empty history ids are not written, so a value from an earlier save on this screen stays
        // in commitBean.
        if (isNotNull(supplierContractHistoryId)) {
            commitBean.supplierContractHistoryId = supplierContractHistoryId
        }
        if (isNotNull(demandContractHistoryId)) {
            commitBean.demandContractHistoryId = demandContractHistoryId
        }

        // A blank contract number leaves commitBean.contractNo as it was.
        if (findViewById<EditText>(R.id.etContractNo).text.toString().trim() != "") {
            commitBean.contractNo = findViewById<EditText>(R.id.etContractNo).text.toString().trim()
        }
        // For hostType "2", each line's costPrice becomes its unitPrice, and price is recomputed
        // when quantity and unit price are both numeric. With a numeric shrinkage, price = kgMeter
        // × shrinkage × unitPrice; otherwise kgMeter × unitPrice. E.g. 10 × 3 gives 30, and with
        // shrinkage 2 gives 60.
        if (hostType == "2") {
            for (bean in productList) {
                bean.costPrice = bean.unitPrice
                if (StringUtil.isNumber(bean.kgMeter) && StringUtil.isNumber(bean.unitPrice)) {
                    val price: Double
                    if (isNotNull(bean.shrinkage) && StringUtil.isNumber(bean.shrinkage)) {
                        price = bean.kgMeter.toDouble() * bean.shrinkage.toDouble() * bean.unitPrice.toDouble()
                    } else {
                        price = bean.kgMeter.toDouble() * bean.unitPrice.toDouble()
                    }
                    bean.price = StringUtil.doubleToString2(price)
                }
            }
        }
        // The same list object is handed over, so the submitted items are the live rows.
        val itemBeans: MutableList<ProductItemListBean> = productList
        commitBean.productItemsList = itemBeans

        commitBean.terms = findViewById<EditText>(R.id.etClause).text.toString().trim()
        commitBean.remark = findViewById<EditText>(R.id.remark).text.toString().trim()

        commitBean.salesmanId = salerId
        commitBean.salesmanName = salerName
        commitBean.copyOperatorId = copyOperatorId
        commitBean.copyOperatorName = copyOperatorName
        commitBean.copyProductOperatorId = copyProductOperatorId
        commitBean.copyProductOperatorName = copyProductOperatorName
        // Takes totalAmount from the latest countMoney call; nothing in this method recomputes it.
        commitBean.totalAmount = totalAmount.toString()
        commitBean.hostType = hostType
        // contractType is "1" for the sale-side types and "2" for the purchase-side types. Other
        // types keep the previous value.
        when (type) {
            "xianhuo" -> commitBean.contractType = "1"
            "sale" -> commitBean.contractType = "1"
            "maoyi" -> commitBean.contractType = "1"
            "chengping" -> commitBean.contractType = "2"
            "purchase" -> commitBean.contractType = "2"
        }
        commitBean.companyId = user.companyId
        commitBean.operatorId = user.id.toString()
        commitBean.contractTime = findViewById<TextView>(R.id.tvTime).text.toString().trim()
        commitBean.submitDate = findViewById<TextView>(R.id.tvSubmitTime).text.toString().trim()
        // Non-empty only after a contract was copied through the 3456/55 branch.
        commitBean.saleContractNo = MatchingContract

        commitBean.hostProvince = province
        commitBean.hostCity = city
        commitBean.hostArea = area
        commitBean.hostAddress = address
        commitBean.hostPhone = phone
        // If neither chip is selected, sendType keeps its previous value.
        if (findViewById<TextView>(R.id.tvTypeSendAndFollow).isSelected) {
            commitBean.sendType = "1"
        } else if (findViewById<TextView>(R.id.tvTypeSendOnly).isSelected) {
            commitBean.sendType = "2"
        }

        // hostType 为 "1" 时 B 栏填需方、P 栏填供方，否则相反
        if (hostType == "1") {
            commitBean.hostId = customerId
            commitBean.hostName = customerName
            commitBean.demandAccount = findViewById<EditText>(R.id.etAccountB).text.toString().trim()
            commitBean.demandAgent = findViewById<EditText>(R.id.etAgentB).text.toString().trim()
            commitBean.demandBank = findViewById<EditText>(R.id.etbankB).text.toString().trim()
            commitBean.demandArea = areaB
            commitBean.demandCity = cityB
            commitBean.demandProvince = provinceB
            commitBean.demandAddress = findViewById<EditText>(R.id.etDetailAddressB).text.toString().trim()
            commitBean.demandFax = findViewById<EditText>(R.id.etFaxB).text.toString().trim()
            commitBean.demandLegalRepresentative = findViewById<EditText>(R.id.etLegalRepresentativeB).text.toString().trim()
            commitBean.demandName = findViewById<EditText>(R.id.etCompanyNameB).text.toString().trim()
            commitBean.demandTaxNo = findViewById<EditText>(R.id.etTaxNoB).text.toString().trim()
            commitBean.demandTel = findViewById<EditText>(R.id.etPhoneB).text.toString().trim()
            commitBean.supplierAccount = findViewById<EditText>(R.id.etAccountP).text.toString().trim()
            commitBean.supplierAgent = findViewById<EditText>(R.id.etAgentP).text.toString().trim()
            commitBean.supplierBank = findViewById<EditText>(R.id.etbankP).text.toString().trim()
            commitBean.supplierAddress = findViewById<EditText>(R.id.etDetailAddressP).text.toString().trim()
            commitBean.supplierArea = areaP
            commitBean.supplierCity = cityP
            commitBean.supplierProvince = provinceP
            commitBean.supplierFax = findViewById<EditText>(R.id.etFaxP).text.toString().trim()
            commitBean.supplierLegalRepresentative = findViewById<EditText>(R.id.etLegalRepresentativeP).text.toString().trim()
            commitBean.supplierName = findViewById<EditText>(R.id.etCompanyNameP).text.toString().trim()
            commitBean.supplierTaxNo = findViewById<EditText>(R.id.etTaxNoP).text.toString().trim()
            commitBean.supplierTel = findViewById<EditText>(R.id.etPhoneP).text.toString().trim()
        } else {
            // On the purchase side, an empty materialProperty is defaulted to 坯布 before sending.
            for (bean in productList) {
                if (!isNotNull(bean.materialProperty)) {
                    bean.materialProperty = "坯布"
                }
            }
            commitBean.hostId = supplierId
            commitBean.hostName = supplierName
            commitBean.supplierAccount = findViewById<EditText>(R.id.etAccountB).text.toString().trim()
            commitBean.supplierAgent = findViewById<EditText>(R.id.etAgentB).text.toString().trim()
            commitBean.supplierBank = findViewById<EditText>(R.id.etbankB).text.toString().trim()
            commitBean.supplierArea = areaB
            commitBean.supplierCity = cityB
            commitBean.supplierProvince = provinceB
            commitBean.supplierAddress = findViewById<EditText>(R.id.etDetailAddressB).text.toString().trim()
            commitBean.supplierFax = findViewById<EditText>(R.id.etFaxB).text.toString().trim()
            commitBean.supplierLegalRepresentative = findViewById<EditText>(R.id.etLegalRepresentativeB).text.toString().trim()
            commitBean.supplierName = findViewById<EditText>(R.id.etCompanyNameB).text.toString().trim()
            commitBean.supplierTaxNo = findViewById<EditText>(R.id.etTaxNoB).text.toString().trim()
            commitBean.supplierTel = findViewById<EditText>(R.id.etPhoneB).text.toString().trim()
            commitBean.demandAccount = findViewById<EditText>(R.id.etAccountP).text.toString().trim()
            commitBean.demandAgent = findViewById<EditText>(R.id.etAgentP).text.toString().trim()
            commitBean.demandBank = findViewById<EditText>(R.id.etbankP).text.toString().trim()
            commitBean.demandAddress = findViewById<EditText>(R.id.etDetailAddressP).text.toString().trim()
            commitBean.demandArea = areaP
            commitBean.demandCity = cityP
            commitBean.demandProvince = provinceP
            commitBean.demandFax = findViewById<EditText>(R.id.etFaxP).text.toString().trim()
            commitBean.demandLegalRepresentative = findViewById<EditText>(R.id.etLegalRepresentativeP).text.toString().trim()
            commitBean.demandName = findViewById<EditText>(R.id.etCompanyNameP).text.toString().trim()
            commitBean.demandTaxNo = findViewById<EditText>(R.id.etTaxNoP).text.toString().trim()
            commitBean.demandTel = findViewById<EditText>(R.id.etPhoneP).text.toString().trim()
        }

        //请求创建合同
        val json: String = Gson().toJson(commitBean)
        // The loading dialog is closed in both callbacks.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveContract, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("contract", "data:" + data)
                // For contracts the result is the new contractId, passed to the export screen.
                // Returning from it with 88 finishes this one.
                if (type == "sale" || type == "purchase") {
                    contractId = data.optString("result")
                    val intent = Intent(this@SalePurchaseContractActivity, ExportContractActivity::class.java)
                    intent.putExtra("id", contractId)
                    intent.putExtra("hostType", hostType)
                    intent.putExtra("priceUnit", priceUnit)
                    intent.putExtra("type", type)
                    startActivityForResult(intent, 88)
                } else {
                    // For orders the response carries orderContractId and orderContractNo, and
                    // followId decides the next screen.
                    orderContractId = data.optString("orderContractId")
                    orderContractNo = data.optString("orderContractNo")
                    // ShipmentActivity receives the host contact, salesman, follower bean, unit
                    // and product list.
                    if (followId != "") {
                        val intent = Intent(this@SalePurchaseContractActivity, ShipmentActivity::class.java)
                        intent.putExtra("orderContractId", orderContractId)
                        intent.putExtra("orderContractNo", orderContractNo)
                        intent.putExtra("salerId", salerId)
                        intent.putExtra("salerName", salerName)
                        intent.putExtra("followerUpBean", followerUpBean as Serializable)
                        intent.putExtra("customerName", customerName)
                        intent.putExtra("companyName", companyName)
                        intent.putExtra("province", province)
                        intent.putExtra("city", city)
                        intent.putExtra("area", area)
                        intent.putExtra("address", address)
                        intent.putExtra("phone", phone)
                        intent.putExtra("priceUnit", priceUnit)
                        intent.putExtra("customerId", customerId)
                        intent.putExtra("productItemsList", productList as Serializable)
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this@SalePurchaseContractActivity, OrderDetailActivity::class.java)
                        intent.putExtra("orderContractId", orderContractId)
                        intent.putExtra("orderContractType", orderContractType)
                        startActivity(intent)
                        finish()
                    }
                }
            }

            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("contract", "error:$meg")
                ToastUtils.showShort(this@SalePurchaseContractActivity, KeyInterface.ERROR)
            }
        })
    }

    /**
     * Opens and then closes the soft keyboard for tvAddress around showing the dialog. The
     * listener is set after show and replaced on every call, so the most recent tvAddress and type
     * receive the confirmed value.
     */
    private fun setCitySelectorDialog(tvAddress: EditText, type : String) {
        KeybordS.openKeybord(tvAddress, this@SalePurchaseContractActivity)
        if (addressSelectorDialog == null) {
            addressSelectorDialog = AddressSelectorDialog(this@SalePurchaseContractActivity, R.style.CustomDialogStyle)
        }
        addressSelectorDialog?.show()
        KeybordS.closeKeybord(tvAddress, this@SalePurchaseContractActivity)
        addressSelectorDialog?.setOnAddressChangedListener(object : AddressDialog.OnAddressChangedListener {
            override fun onCanceled() {
                addressSelectorDialog?.dismiss()
            }

            override fun onConfirmed(currentProvinceName: String?, currentCityName: String?, currentDistrictName: String?, currentZipCode: String?) {
                // The field shows the three names joined with no separator. The type tag sends the
                // parts to the P or B fields, storing null names as empty strings.
                tvAddress.setText(currentProvinceName + currentCityName + currentDistrictName)
                if("p"==type){
                    provinceP = currentProvinceName?:""
                    cityP = currentCityName?:""
                    areaP = currentDistrictName?:""
                }else{
                    provinceB = currentProvinceName?:""
                    cityB = currentCityName?:""
                    areaB = currentDistrictName?:""
                }
                addressSelectorDialog?.dismiss()
            }
        })
    }

    /**
     * Each branch matches a request code and a result code together. A branch with null data
     * returns from the whole method, which is harmless because no two branches share both codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Follower picker: stores the bean and its userId and name. The userId later decides the
        // screen opened after an order save.
        if (requestCode == 7777 && resultCode == 35) {
            if (data?.getSerializableExtra("bean") != null) {
                followerUpBean = data.getSerializableExtra("bean") as FollowListBean.Follower
                followId = followerUpBean.userId?:""
                followName = followerUpBean.name?:""
                findViewById<TextView>(R.id.tvFollow).text = followName
            }
        }
//选择采购闭环合同回调
        if (requestCode == 3456 && resultCode == 3456) {
            // A matched order replaces orderContractId and the number, and its product list
            // replaces productList in place. The total is refreshed even when no list came back.
            if (data == null) return
            orderContractId = data.getStringExtra("orderContractId")?:""
            orderContractNo = data.getStringExtra("orderContractNo")?:""
            findViewById<EditText>(R.id.etMatchingContract).setText(orderContractNo)
            if (data.getSerializableExtra("productList") != null) {
                val list =
                    data.getSerializableExtra("productList") as MutableList<ProductItemListBean>
                productList.clear()
                productList.addAll(list)
                findViewById<RecyclerView>(R.id.rvSaleContract)?.adapter?.notifyDataSetChanged()
            }
            val countMoney = countMoney()
            val priceUnitStr = getPriceUnitStr(priceUnit)
            findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：${StringUtil.addComma(countMoney.toString())}$priceUnitStr"
        }
//添加品名（单个或列表）回调
        if (requestCode == 3435 && resultCode == 3435) {
            // A single bean and a list may both be present. Each is appended, and the total is
            // refreshed after each.
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                Logger.d("test", "拿到的数据  productName:" + bean.productName)
                productList.add(bean)
                findViewById<RecyclerView>(R.id.rvSaleContract)?.adapter?.notifyDataSetChanged()
                val countMoney = countMoney()
                val priceUnitStr = getPriceUnitStr(priceUnit)
                findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：${StringUtil.addComma(countMoney.toString())}$priceUnitStr"
            }
            if (data.getSerializableExtra("mList") != null) {
                val list = data.getSerializableExtra("mList") as List<ProductItemListBean>
                productList.addAll(list)
                findViewById<RecyclerView>(R.id.rvSaleContract)?.adapter?.notifyDataSetChanged()
                val countMoney = countMoney()
                val priceUnitStr = getPriceUnitStr(priceUnit)
                findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：${StringUtil.addComma(countMoney.toString())}$priceUnitStr"
            }
        }
//选择工厂、我的仓库
        if (requestCode == 34666 && resultCode == 34666) {
            // From the factory list, 我的仓库 maps to destinationType "2" and any other factory to "4"
            // with its id. A store always maps to "2" with its warehouse id. If both extras are
            // present the store wins, since it is handled second.
            if (data == null) return
            if (data.getSerializableExtra("FactoryBean") != null) {
                val selectedFactory = data.getSerializableExtra("FactoryBean") as FactoryListBean
                Logger.d("test", "selectedFactory:" + selectedFactory)
                if (selectedFactory.factoryName == "我的仓库") {
                    destinationType = "2" //我的仓库
                    destinationName = "我的仓库"
                } else {
                    destinationType = "4"
                    destinationFactoryId = selectedFactory.factoryId?:""
                    destinationName = selectedFactory.factoryName?:""
                }
                findViewById<TextView>(R.id.tvDestination).text = destinationName
            }
            if (data.getSerializableExtra("StoreBean") != null) {
                val selectedStore =
                    data.getSerializableExtra("StoreBean") as StoreFilterBean.ResultBean
                Logger.d("test", "selectedStore:" + selectedStore.toString())
                destinationType = "2" //我的仓库
                destinationFactoryId = selectedStore.warehouseId?:""
                destinationName = selectedStore.name?:""
                findViewById<TextView>(R.id.tvDestination).text = destinationName
            }
        }
//选择联系人
        if (requestCode == 3433 && resultCode == 101) {
            // CC picker result. The !! throws if salerName or salerId is missing.
            if (data == null) return
            copyOperatorName = data.getStringExtra("salerName")!!
            copyOperatorId = data.getStringExtra("salerId")!!
            findViewById<TextView>(R.id.tvCC).text = copyOperatorName
        }

//图纸联系人回调
        if (requestCode == 3478 && resultCode == 101) {
            // Copy-product picker result, with the same !! requirement on both extras.
            if (data == null) return
            copyProductOperatorName = data.getStringExtra("salerName")!!
            copyProductOperatorId = data.getStringExtra("salerId")!!
            findViewById<TextView>(R.id.tvCopyProduct).text = copyProductOperatorName
        }
//买方添加信息后回调
        if (requestCode == 3689 && resultCode == 3689) {
            // Buyer editor result: refills the B inputs and region parts, rebuilds tvBuyer from
            // the returned values and switches the pane to read-only. The address joins province,
            // city, area and detail address; e.g. A, B, C and D give "ABCD".
            if (data == null) return
            val companyNameB = data.getStringExtra("etCompanyNameB")
            findViewById<EditText>(R.id.etCompanyNameB).setText(companyNameB)
            val detailAddressB = data.getStringExtra("etDetailAddressB")
            findViewById<EditText>(R.id.etDetailAddressB).setText(detailAddressB)
            val legalRepresentativeB = data.getStringExtra("etLegalRepresentativeB")
            findViewById<EditText>(R.id.etLegalRepresentativeB).setText(legalRepresentativeB)
            val agentB = data.getStringExtra("etAgentB")
            findViewById<EditText>(R.id.etAgentB).setText(agentB)
            val phoneB = data.getStringExtra("etPhoneB")
            findViewById<EditText>(R.id.etPhoneB).setText(phoneB)
            val faxB = data.getStringExtra("etFaxB")
            findViewById<EditText>(R.id.etFaxB).setText(faxB)
            val openingBankB = data.getStringExtra("etbankB")
            findViewById<EditText>(R.id.etbankB).setText(openingBankB)
            val accountB = data.getStringExtra("etAccountB")
            findViewById<EditText>(R.id.etAccountB).setText(accountB)
            val taxNoB = data.getStringExtra("etTaxNoB")
            findViewById<EditText>(R.id.etTaxNoB).setText(taxNoB)
            provinceB = data.getStringExtra("provinceB") ?: ""
            cityB = data.getStringExtra("cityB") ?: ""
            areaB = data.getStringExtra("areaB") ?: ""

            var buyerText = ""
            buyerText += if (isNotNull(companyNameB)) {
                "单位名称：$companyNameB\n"
            } else {
                ""
            }
            var address = ""
            if (isNotNull(provinceB)) {
                address += provinceB
            }
            if (isNotNull(cityB)) {
                address += cityB
            }
            if (isNotNull(areaB)) {
                address += areaB
            }
            if (isNotNull(detailAddressB)) {
                address += detailAddressB
            }
            if (isNotNull(address)) {
                buyerText += "单位地址：$address\n"
            }

            buyerText += if (isNotNull(legalRepresentativeB)) {
                "法定代表人：$legalRepresentativeB\n"
            } else {
                ""
            }
            buyerText += if (isNotNull(agentB)) {
                "委托代理人：$agentB\n"
            } else {
                ""
            }
            buyerText += if (isNotNull(phoneB)) {
                "电话：$phoneB\n"
            } else {
                ""
            }
            buyerText += if (isNotNull(faxB)) {
                "传真：$faxB\n"
            } else {
                ""
            }
            buyerText += if (isNotNull(openingBankB)) {
                "开户银行：$openingBankB\n"
            } else {
                ""
            }
            buyerText += if (isNotNull(accountB)) {
                "账号：$accountB\n"
            } else {
                ""
            }
            buyerText += if (isNotNull(taxNoB)) {
                "税号：$taxNoB\n"
            } else {
                ""
            }
            findViewById<TextView>(R.id.tvBuyer).text = buyerText
            setBuyerEditable(false)

        }
//创建客户流程  创建客户成功
        if (requestCode == 234 && resultCode == 234) {
            // Customer picker: each extra that is present replaces its field, and absent ones keep
            // old values. Then the B pane is filled from the result's defaultDemand or cleared,
            // the unit reaches the adapters and the total, and the salesman is reset and fetched
            // again for this customer.
            if (data == null) return
            data.getStringExtra("customerName")?.let { customerName = it }
            data.getStringExtra("customerId")?.let { customerId = it }
            data.getStringExtra("companyName")?.let { companyName = it }
            data.getStringExtra("priceUnit")?.let { priceUnit = it }
            data.getStringExtra("province")?.let { province = it }
            data.getStringExtra("city")?.let { city = it }
            data.getStringExtra("area")?.let { area = it }
            data.getStringExtra("address")?.let { address = it }
            data.getStringExtra("phone")?.let { phone = it }
            if (data.getSerializableExtra("defaultDemand") != null) {
                // defaultDemand keeps an earlier value when this result has none.
                // callBackBuyerData below reads the extra directly and clears the pane in that
                // case.
                defaultDemand = data.getSerializableExtra("defaultDemand") as ContractHistoryDTO
            }

            findViewById<TextView>(R.id.tvCustomerSupplierContent).text = companyName
            setBuyerEditable(false)

            callBackBuyerData(data)
            callBackPriceUnit()
            // The demand history id comes from defaultDemand, which may still be the earlier one.
            demandContractHistoryId = defaultDemand?.contractHistoryId ?: ""
            val user = UserDbService.getInstance(this).user

            // Global distributors must pick a salesman again; everyone else is their own salesman.
            // requestSalerWithCustomer then replaces both when it returns a user list.
            if (user.rightGlobalDistribute) {
                findViewById<TextView>(R.id.tvSale).text = ""
                salerName = ""
                salerId = ""
            } else {
                salerId = user.id.toString()
                salerName = user.name
                findViewById<TextView>(R.id.tvSale).text = salerName
            }

            // Order types show the edit button in place of the arrow once a host is chosen.
            if (type == "maoyi" || type == "xianhuo" || type == "chengping") {
                findViewById<TextView>(R.id.tvEditHost).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivArrow).visibility = View.GONE
            }
            requestSalerWithCustomer()
        }

//创建供应商流程  创建供应商成功
        if (requestCode == 567 && resultCode == 567) {
            // Supplier picker: the !! throws if supplierName or supplierId is missing. The P pane
            // is filled from defaultDemand through callBackSupplierData, or cleared and made
            // editable.
            if (data == null) return
            supplierName = data.getStringExtra("supplierName")!!
            supplierId = data.getStringExtra("supplierId")!!
            if (data.getSerializableExtra("defaultDemand") != null) {
                defaultDemand = data.getSerializableExtra("defaultDemand") as ContractHistoryDTO
            }
            demandContractHistoryId = defaultDemand?.contractHistoryId ?: ""
            findViewById<TextView>(R.id.tvCustomerSupplierContent).text = supplierName
            setSupplierEditable(false)
            callBackSupplierData(data)

            if (type == "maoyi" || type == "xianhuo" || type == "chengping") {
                findViewById<TextView>(R.id.tvEditHost).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivArrow).visibility = View.GONE
            }

        }
//供应商添加信息后回调
        if (requestCode == 3688 && resultCode == 3688) {
            // Supplier editor result, mirroring the buyer branch for the P inputs, provinceP,
            // cityP, areaP and tvSupplier.
            if (data == null) return
            val companyNameP = data.getStringExtra("etCompanyNameP")
            findViewById<EditText>(R.id.etCompanyNameP).setText(companyNameP)
            val detailAddressP = data.getStringExtra("etDetailAddressP")
            findViewById<EditText>(R.id.etDetailAddressP).setText(detailAddressP)
            val legalRepresentativeP = data.getStringExtra("etLegalRepresentativeP")
            findViewById<EditText>(R.id.etLegalRepresentativeP).setText(legalRepresentativeP)
            val agentP = data.getStringExtra("etAgentP")
            findViewById<EditText>(R.id.etAgentP).setText(agentP)
            val phoneP = data.getStringExtra("etPhoneP")
            findViewById<EditText>(R.id.etPhoneP).setText(phoneP)
            val faxP = data.getStringExtra("etFaxP")
            findViewById<EditText>(R.id.etFaxP).setText(faxP)
            val openingBankP = data.getStringExtra("etbankP")
            findViewById<EditText>(R.id.etbankP).setText(openingBankP)
            val accountP = data.getStringExtra("etAccountP")
            findViewById<EditText>(R.id.etAccountP).setText(accountP)
            val taxNoP = data.getStringExtra("etTaxNoP")
            findViewById<EditText>(R.id.etTaxNoP).setText(taxNoP)
            provinceP = data.getStringExtra("provinceP") ?: ""
            cityP = data.getStringExtra("cityP") ?: ""
            areaP = data.getStringExtra("areaP") ?: ""

            var supplierText = ""
            supplierText += if (isNotNull(companyNameP)) {
                "单位名称：$companyNameP\n"
            } else {
                ""
            }
            var address = ""
            if (isNotNull(provinceP)) {
                address += provinceP
            }
            if (isNotNull(cityP)) {
                address += cityP
            }
            if (isNotNull(areaP)) {
                address += areaP
            }
            if (isNotNull(detailAddressP)) {
                address += detailAddressP
            }
            if (isNotNull(address)) {
                supplierText += "单位地址：$address\n"
            }

            supplierText += if (isNotNull(legalRepresentativeP)) {
                "法定代表人：$legalRepresentativeP\n"
            } else {
                ""
            }
            supplierText += if (isNotNull(agentP)) {
                "委托代理人：$agentP\n"
            } else {
                ""
            }
            supplierText += if (isNotNull(phoneP)) {
                "电话：$phoneP\n"
            } else {
                ""
            }
            supplierText += if (isNotNull(faxP)) {
                "传真：$faxP\n"
            } else {
                ""
            }
            supplierText += if (isNotNull(openingBankP)) {
                "开户银行：$openingBankP\n"
            } else {
                ""
            }
            supplierText += if (isNotNull(accountP)) {
                "账号：$accountP\n"
            } else {
                ""
            }
            supplierText += if (isNotNull(taxNoP)) {
                "税号：$taxNoP\n"
            } else {
                ""
            }
            findViewById<TextView>(R.id.tvSupplier).text = supplierText

            setSupplierEditable(false)
        }
//添加品名回调后
        if (requestCode == 77 && resultCode == 77) {
            // Appends the returned list and then defaults an empty materialProperty on every row,
            // earlier ones included, to 坯布.
            if (data == null) return
            val mList = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            productList.addAll(mList)
            for (item in productList) {
                if (!isNotNull(item.materialProperty)) {
                    item.materialProperty = "坯布"
                }
            }
            findViewById<RecyclerView>(R.id.rvSaleContract).adapter.notifyDataSetChanged()
            val countMoney = countMoney()
            val priceUnitStr = getPriceUnitStr(priceUnit)
            findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：${StringUtil.addComma(countMoney.toString())}$priceUnitStr"
        }

        //选择合同模板 返回
        if (requestCode == 3488 && resultCode == 3488) {
            // A chosen template fills the pane for this hostType. templateCallBack sets
            // supplierContractHistoryId, and this branch sets demandContractHistoryId.
            if (data == null) return
            //从模板合同选择 返回
            if (data.getSerializableExtra("bean") != null) {
                templateBean = data.getSerializableExtra("bean") as ContractHistoryDTO
                templateCallBack(templateBean!!)
                demandContractHistoryId = templateBean?.contractHistoryId ?: ""
            }
        }
        //从采购合同选择复制 返回
        if (requestCode == 3456 && resultCode == 55) {
            // Copy from an existing contract: its products are appended. For purchase, every row
            // in productList is then reset and recomputed as below.
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ContractListBean
                productList.addAll(bean.productItemsList)
                if (type == "purchase") {
                    for (item in productList) {
                        // USD rows lose their three unit prices, and ids are cleared for the new
                        // contract.
                        if (item.priceUnit == "美元") {
                            item.unitPrice = ""
                            item.billingUnitPrice = ""
                            item.shippingUnitPrice = ""
                        }
                        item.contractProductItemsId = ""
                        item.contractIdFk = ""
                        item.contractId = ""
                        //按缩率换算 kgMeter
                        if (isNotNull(item.shrinkage) && isNotNull(item.kgMeter)) {
                            // Same shrinkage increase as in getData, but the result is kept as a
                            // plain Double string. E.g. 100 with "5%" gives about 105.26 written
                            // at full Double precision.
                            val shrinkage2 = item.shrinkage!!.replace("%", "")
                            if (StringUtil.isNumber(shrinkage2)) {
                                item.kgMeter = (item.kgMeter!!.toDouble() / (1 - shrinkage2.toDouble() / 100)).toString()
                            }
                        }

                        // colorPrintNo is built in order, each later match overriding the earlier
                        // one: the grayColor1 string resource, then grayNo or else grayColor, then
                        // colorNo, then printNo (prefixed by backgroundColor and "/" when
                        // present). Last, backgroundColor with 加软 or 未加软 applies when addSoft is
                        // set. E.g. printNo P1 with backgroundColor W gives "W/P1"; adding addSoft
                        // "1" gives "W 加软".
                        var colorPrintNo =resources.getString(R.string.grayColor1)
                        if(isNotNull(item.grayNo)){
                            colorPrintNo =item.grayNo?:""
                        }else  if(isNotNull(item.grayColor)){
                            colorPrintNo =item.grayColor?:""
                        }

                        if(isNotNull(item.colorNo)){
                            colorPrintNo =item.colorNo?:""
                        }

                        if (isNotNull(item.printNo)){
                            colorPrintNo =item.printNo?:""
                            if(isNotNull(item.backgroundColor)){
                                colorPrintNo =item.backgroundColor+"/"+item.printNo
                            }
                        }

                        if (isNotNull(item.addSoft)&&isNotNull(item.backgroundColor)){
                            colorPrintNo =if(item.addSoft=="1") "${item.backgroundColor} 加软" else "${item.backgroundColor} 未加软"
                        }
                        item.colorPrintNo =colorPrintNo
                    }

                }

                if (findViewById<RecyclerView>(R.id.rvSaleContract).adapter != null) {
                    findViewById<RecyclerView>(R.id.rvSaleContract).adapter.notifyDataSetChanged()
                }
                val countMoney = countMoney()
                val priceUnitStr = getPriceUnitStr(priceUnit)
                findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：${StringUtil.addComma(countMoney.toString())}$priceUnitStr"
                // Salesman and matching number come from the copied contract, and contractSaleId
                // gets the current contractId. The !! throws when the copied contract has no
                // number.
                salerName = bean.salesmanName?:""
                salerId = bean.salesmanId?:""
                findViewById<TextView>(R.id.tvSale).text = salerName

                findViewById<EditText>(R.id.etMatchingContract).setText(bean.contractNo)
                MatchingContract = bean.contractNo!!
                commitBean.contractSaleId = contractId
            }
        }
        //编辑品名回调
        if (requestCode == 7890 && resultCode == 3456) {
            // Product edit result: the row at editPosition is replaced in place, keeping the list
            // order. -1 means no position was given, and nothing changes.
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                Logger.d("test", "返回：" + bean.unit)
                val position = data.getIntExtra("editPosition", -1)
                if (position != -1) {
                    productList.removeAt(position)
                    productList.add(position, bean)
                    findViewById<RecyclerView>(R.id.rvSaleContract)?.adapter?.notifyDataSetChanged()
                    val countMoney = countMoney()
                    val priceUnitStr = getPriceUnitStr(priceUnit)
                    findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：${StringUtil.addComma(countMoney.toString())}$priceUnitStr"
                }
            }
        }
        //自定义提交成功回调
        if (requestCode == 88 && resultCode == 88) {
            // Returning from the export screen with 88 closes this form.
            finish()
        }
    }

    //回调价格单位
    private fun callBackPriceUnit() {
        // Pushes priceUnit to both adapters, redraws them and rewrites the total with the new
        // suffix. The sum from countMoney does not depend on the unit.
        adapter.setPriceUnit(priceUnit)
        adapter.notifyDataSetChanged()

        numberPriceAdapter.setPriceUnit(priceUnit)
        numberPriceAdapter.notifyDataSetChanged()

        //合计金额
        val countMoney = countMoney()
        val strPriceUnit = getPriceUnitStr(priceUnit)
        findViewById<TextView>(R.id.tvCountMoney).text =
            "合计金额：${StringUtil.addComma(countMoney.toString())}${strPriceUnit}"
    }

    //供应商回调
    private fun callBackSupplierData(data: Intent) {
        // Without a defaultDemand extra, the P pane and clause are cleared and made editable. With
        // one, its fields fill the P inputs, the summary and the clause, and the pane stays
        // read-only as the caller set it. provinceP, cityP and areaP are not touched here.
        val defaultItem = data.getSerializableExtra("defaultDemand")
        if (defaultItem == null) {
            findViewById<TextView>(R.id.tvSupplier).text = ""
            setSupplierEditable(true)
            findViewById<EditText>(R.id.etClause).setText("")

            findViewById<EditText>(R.id.etAccountP).setText("")
            findViewById<EditText>(R.id.etDetailAddressP).setText("")
            findViewById<EditText>(R.id.etAgentP).setText("")
            findViewById<EditText>(R.id.etbankP).setText("")
            findViewById<EditText>(R.id.etFaxP).setText("")
            findViewById<EditText>(R.id.etLegalRepresentativeP).setText("")
            findViewById<EditText>(R.id.etCompanyNameP).setText("")
            findViewById<EditText>(R.id.etClause).setText("")
            findViewById<EditText>(R.id.etTaxNoP).setText("")
            findViewById<EditText>(R.id.etPhoneP).setText("")
            findViewById<EditText>(R.id.tvCompanyAddressP).setText("")
            findViewById<EditText>(R.id.etDetailAddressP).setText("")

            return
        }

        val defaultItemDTO = defaultItem as ContractHistoryDTO
        var description = ""
        if (defaultItemDTO.name.isNotNull()) {
            description += "单位名称：${defaultItemDTO.name}\n"
        }

        // The summary address joins province, city and detail address, while the tvCompanyAddressP
        // text below joins province, city and area.
        var detailAddress = ""
        if (defaultItemDTO.province.isNotNull()) {
            detailAddress += defaultItemDTO.province
        }

        if (defaultItemDTO.city.isNotNull()) {
            detailAddress += defaultItemDTO.city
        }

        if (defaultItemDTO.address.isNotNull()) {
            detailAddress += defaultItemDTO.address
        }

        if (detailAddress.isNotNull()) {
            description += "单位地址：$detailAddress\n"
        }
        if (defaultItemDTO.legalRepresentative.isNotNull()) {
            description += "法定代表人：${defaultItemDTO.legalRepresentative}\n"
        }
        if (defaultItemDTO.agent.isNotNull()) {
            description += "委托代理人：${defaultItemDTO.agent}\n"
        }
        if (defaultItemDTO.tel.isNotNull()) {
            description += "电话：${defaultItemDTO.tel}\n"
        }
        if (defaultItemDTO.fax.isNotNull()) {
            description += "传真：${defaultItemDTO.fax}\n"
        }
        if (defaultItemDTO.bank.isNotNull()) {
            description += "开户银行：${defaultItemDTO.bank}\n"
        }
        if (defaultItemDTO.account.isNotNull()) {
            description += "账号：${defaultItemDTO.account}\n"
        }
        if (defaultItemDTO.taxNo.isNotNull()) {
            description += "税号：${defaultItemDTO.taxNo}\n"
        }

        findViewById<TextView>(R.id.tvSupplier).text = description

        findViewById<EditText>(R.id.etClause).setText(defaultItemDTO.terms)

        findViewById<EditText>(R.id.etAccountP).setText(defaultItemDTO.account)
        findViewById<EditText>(R.id.etDetailAddressP).setText(defaultItemDTO.address)
        findViewById<EditText>(R.id.etAgentP).setText(defaultItemDTO.agent)
        findViewById<EditText>(R.id.etbankP).setText(defaultItemDTO.bank)
        findViewById<EditText>(R.id.etFaxP).setText(defaultItemDTO.fax)
        findViewById<EditText>(R.id.etLegalRepresentativeP).setText(defaultItemDTO.legalRepresentative)
        findViewById<EditText>(R.id.etCompanyNameP).setText(defaultItemDTO.name)
        findViewById<EditText>(R.id.etTaxNoP).setText(defaultItemDTO.taxNo)
        findViewById<EditText>(R.id.etPhoneP).setText(defaultItemDTO.tel)
        var addressStr = ""
        if (defaultItemDTO.province.isNotNull()) {
            addressStr += defaultItemDTO.province
        }
        if (defaultItemDTO.city.isNotNull()) {
            addressStr += defaultItemDTO.city
        }
        if (defaultItemDTO.area.isNotNull()) {
            addressStr += defaultItemDTO.area
        }

        findViewById<EditText>(R.id.tvCompanyAddressP).setText(addressStr)
        findViewById<EditText>(R.id.etDetailAddressP).setText(defaultItemDTO.address)

    }

    //采购商数据回调
    private fun callBackBuyerData(data: Intent) {
        // Without defaultDemand, the B pane is cleared and made editable. Company name and phone
        // are the exceptions, taken from the result's companyName and phone extras. Otherwise the
        // B inputs, summary and region parts are filled.
        val defaultItem = data.getSerializableExtra("defaultDemand")
        if (defaultItem == null) {
            findViewById<TextView>(R.id.tvBuyer).text = ""
            setBuyerEditable(true)
            findViewById<EditText>(R.id.etClause).setText("")

            findViewById<EditText>(R.id.etAccountB).setText("")
            findViewById<EditText>(R.id.etDetailAddressB).setText("")
            findViewById<EditText>(R.id.etAgentB).setText("")
            findViewById<EditText>(R.id.etbankB).setText("")
            findViewById<EditText>(R.id.etFaxB).setText("")
            findViewById<EditText>(R.id.etLegalRepresentativeB).setText("")
            findViewById<EditText>(R.id.etCompanyNameB).setText(data.getStringExtra("companyName") ?: "")
            findViewById<EditText>(R.id.etTaxNoB).setText("")
            findViewById<EditText>(R.id.etPhoneB).setText(data.getStringExtra("phone") ?: "")
            findViewById<EditText>(R.id.tvCompanyAddressB).setText("")
            findViewById<EditText>(R.id.etDetailAddressB).setText("")

            return
        }

        val defaultItemDTO = defaultItem as ContractHistoryDTO
        var description = ""
        if (defaultItemDTO.name.isNotNull()) {
            description += "单位名称：${defaultItemDTO.name}\n"
        }

        var detailAddress = ""
        if (defaultItemDTO.province.isNotNull()) {
            detailAddress += defaultItemDTO.province
        }

        if (defaultItemDTO.city.isNotNull()) {
            detailAddress += defaultItemDTO.city
        }
        if (defaultItemDTO.area.isNotNull()) {
            detailAddress += defaultItemDTO.area
        }

        if (defaultItemDTO.address.isNotNull()) {
            detailAddress += defaultItemDTO.address
        }

        // The region parts are stored even when empty, replacing any earlier address selection.
        provinceB = defaultItemDTO.province ?: ""
        cityB = defaultItemDTO.city ?: ""
        areaB = defaultItemDTO.area ?: ""

        if (detailAddress.isNotNull()) {
            description += "单位地址：$detailAddress\n"
        }
        if (defaultItemDTO.legalRepresentative.isNotNull()) {
            description += "法定代表人：${defaultItemDTO.legalRepresentative}\n"
        }
        if (defaultItemDTO.agent.isNotNull()) {
            description += "委托代理人：${defaultItemDTO.agent}\n"
        }
        if (defaultItemDTO.tel.isNotNull()) {
            description += "电话：${defaultItemDTO.tel}\n"
        }
        if (defaultItemDTO.fax.isNotNull()) {
            description += "传真：${defaultItemDTO.fax}\n"
        }
        if (defaultItemDTO.bank.isNotNull()) {
            description += "开户银行：${defaultItemDTO.bank}\n"
        }
        if (defaultItemDTO.account.isNotNull()) {
            description += "账号：${defaultItemDTO.account}\n"
        }
        if (defaultItemDTO.taxNo.isNotNull()) {
            description += "税号：${defaultItemDTO.taxNo}\n"
        }

        findViewById<TextView>(R.id.tvBuyer).text = description

        // Terms replace the clause only when non-empty, so a template clause survives a
        // defaultDemand without terms.
        if (defaultItemDTO.terms.isNotNull()) {
            findViewById<EditText>(R.id.etClause).setText(defaultItemDTO.terms)
        }

        findViewById<EditText>(R.id.etAccountB).setText(defaultItemDTO.account)
        findViewById<EditText>(R.id.etDetailAddressB).setText(defaultItemDTO.address)
        findViewById<EditText>(R.id.etAgentB).setText(defaultItemDTO.agent)
        findViewById<EditText>(R.id.etbankB).setText(defaultItemDTO.bank)
        findViewById<EditText>(R.id.etFaxB).setText(defaultItemDTO.fax)
        findViewById<EditText>(R.id.etLegalRepresentativeB).setText(defaultItemDTO.legalRepresentative)
        findViewById<EditText>(R.id.etCompanyNameB).setText(defaultItemDTO.name)
        findViewById<EditText>(R.id.etTaxNoB).setText(defaultItemDTO.taxNo)
        findViewById<EditText>(R.id.etPhoneB).setText(defaultItemDTO.tel)
        var addressStr = ""
        if (defaultItemDTO.province.isNotNull()) {
            addressStr += defaultItemDTO.province
        }
        if (defaultItemDTO.city.isNotNull()) {
            addressStr += defaultItemDTO.city
        }
        if (defaultItemDTO.area.isNotNull()) {
            addressStr += defaultItemDTO.area
        }

        findViewById<EditText>(R.id.tvCompanyAddressB).setText(addressStr)
        findViewById<EditText>(R.id.etDetailAddressB).setText(defaultItemDTO.address)

    }

    /**
     * Fills the pane for this hostType (P for "1", B otherwise) and sets supplierContractHistoryId
     * whichever pane it fills. Legal representative, name and phone are overwritten only when
     * non-empty. Account, bank, fax, tax number and detail address are set even when null,
     * emptying the field. remark fills the clause and contractName the template label.
     */
    @SuppressLint("SetTextI18n")
    private fun templateCallBack(bean: ContractHistoryDTO){
        Logger.d("test","ContractHistoryDTO:"+bean.toString())
        supplierContractHistoryId = bean!!.contractHistoryId

        findViewById<TextView>(R.id.tvTemplate).text = bean!!.contractName
        findViewById<EditText>(R.id.etClause).setText(bean!!.remark)
        if (hostType == "1"){
            setSupplierEditable(false)
            findViewById<EditText>(R.id.etAccountP).setText(bean!!.account)
            findViewById<EditText>(R.id.etDetailAddressP).setText(bean!!.address)
            findViewById<EditText>(R.id.etAgentP).setText(bean!!.agent)
            findViewById<EditText>(R.id.etbankP).setText(bean!!.bank)
            findViewById<EditText>(R.id.etFaxP).setText(bean!!.fax)
            if (isNotNull(bean!!.legalRepresentative)){
                findViewById<EditText>(R.id.etLegalRepresentativeP).setText(bean!!.legalRepresentative)
            }
            if (isNotNull(bean!!.name)){
                findViewById<EditText>(R.id.etCompanyNameP).setText(bean!!.name)
            }
            findViewById<EditText>(R.id.etTaxNoP).setText(bean!!.taxNo)
            if (isNotNull(bean!!.tel)){
                findViewById<EditText>(R.id.etPhoneP).setText(bean!!.tel)
            }
            var cAddress:String = ""
            if (isNotNull(bean!!.province)){
                cAddress = bean!!.province
            }
            if (isNotNull(bean!!.city)){
                cAddress += bean!!.city
            }
            if (isNotNull(bean!!.area)){
                cAddress += bean!!.area
            }
            // The region parts are stored even when empty, replacing any earlier selection.
            provinceP = bean!!.province?:""
            cityP = bean!!.city?:""
            areaP = bean!!.area?:""

            findViewById<EditText>(R.id.tvCompanyAddressP).setText(cAddress)
            findViewById<EditText>(R.id.etDetailAddressP).setText(bean!!.address)

            var cName:String = ""
            if (isNotNull(bean!!.name)){
                cName += "单位名称：" + bean!!.name + "\n"
            }

            var  ctAddress:String = ""
            if (isNotNull(bean!!.province)){
                ctAddress = bean!!.province
            }
            if (isNotNull(bean!!.city)){
                ctAddress += bean!!.city
            }
            if (isNotNull(bean!!.area)){
                ctAddress += bean!!.area
            }
            if (isNotNull(bean!!.address)){
                ctAddress += bean!!.address
            }
            if (isNotNull(ctAddress)){
                cName += "单位地址：" +  ctAddress  + "\n"
            }
            if (isNotNull(bean!!.legalRepresentative)){
                cName += "法定代表人：" + bean!!.legalRepresentative + "\n"
            }
            if (isNotNull(bean!!.agent)){
                cName += "委托代理人：" + bean!!.agent + "\n"
            }
            if (isNotNull(bean!!.tel)){
                cName += "电话："+bean!!.tel + "\n"
            }
            if (isNotNull(bean!!.fax)){
                cName += "传真："+bean!!.fax + "\n"
            }
            if (isNotNull(bean!!.bank)){
                cName += "开户银行："+bean!!.bank + "\n"
            }
            if (isNotNull(bean!!.account)){
                cName += "账号：" + bean!!.account + "\n"
            }
            if (isNotNull(bean!!.taxNo)){
                cName += "税号：" + bean!!.taxNo + "\n"
            }
            findViewById<TextView>(R.id.tvSupplier).setText(cName)
        }else{
            setBuyerEditable(false)
            findViewById<EditText>(R.id.etAccountB).setText(bean!!.account)
            findViewById<EditText>(R.id.etDetailAddressB).setText(bean!!.address)
            findViewById<EditText>(R.id.etAgentB).setText(bean!!.agent)
            findViewById<EditText>(R.id.etbankB).setText(bean!!.bank)
            findViewById<EditText>(R.id.etFaxB).setText(bean!!.fax)
            if (isNotNull(bean!!.legalRepresentative)){
                findViewById<EditText>(R.id.etLegalRepresentativeB).setText(bean!!.legalRepresentative)
            }
            if (isNotNull(bean!!.name)){
                findViewById<EditText>(R.id.etCompanyNameB).setText(bean!!.name)
            }
            findViewById<EditText>(R.id.etTaxNoB).setText(bean!!.taxNo)
            if (isNotNull(bean!!.tel)){
                findViewById<EditText>(R.id.etPhoneB).setText( bean!!.tel )
            }
            var cAddress:String = ""
            if (isNotNull(bean!!.province)){
                cAddress = bean!!.province
            }
            if (isNotNull(bean!!.city)){
                cAddress += bean!!.city
            }
            if (isNotNull(bean!!.area)){
                cAddress += bean!!.area
            }
            provinceB = bean!!.province?:""
            cityB = bean!!.city?:""
            areaB = bean!!.area?:""
            findViewById<EditText>(R.id.tvCompanyAddressB).setText(cAddress)
            findViewById<EditText>(R.id.etDetailAddressB).setText(bean!!.address)

            var cName:String = ""
            if (isNotNull(bean!!.name)){
                cName += "单位名称：" + bean!!.name + "\n"
            }

            var  ctAddress:String = ""
            if (isNotNull(bean!!.province)){
                ctAddress = bean!!.province
            }
            if (isNotNull(bean!!.city)){
                ctAddress += bean!!.city
            }
            if (isNotNull(bean!!.area)){
                ctAddress += bean!!.area
            }
            if (isNotNull(bean!!.address)){
                ctAddress += bean!!.address
            }
            // The B summary's address line depends on the detail address being non-empty, so a
            // region-only address produces no line.
            if (isNotNull(bean!!.address)){
                cName += "单位地址：" +  ctAddress  + "\n"
            }
            if (isNotNull(bean!!.legalRepresentative)){
                cName += "法定代表人：" + bean!!.legalRepresentative + "\n"
            }
            if (isNotNull(bean!!.agent)){
                cName += "委托代理人：" + bean!!.agent + "\n"
            }
            if (isNotNull(bean!!.tel)){
                cName += "电话："+bean!!.tel + "\n"
            }
            if (isNotNull(bean!!.fax)){
                cName += "传真："+bean!!.fax + "\n"
            }
            if (isNotNull(bean!!.bank)){
                cName += "开户银行："+bean!!.bank + "\n"
            }
            if (isNotNull(bean!!.account)){
                cName += "账号：" + bean!!.account + "\n"
            }
            if (isNotNull(bean!!.taxNo)){
                cName += "税号：" + bean!!.taxNo + "\n"
            }
            findViewById<TextView>(R.id.tvBuyer).setText(cName)
        }
    }

    /**
     * 请求总订单号
     */
    @SuppressLint("SetTextI18n")
    private fun requestTotalOrderNo() {
        // Fetches the company's next total order number and shows it in tvOrderNo when the result
        // is present.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("companyId", UserDbService.getInstance(this).getUser().companyId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTotalOrderNo,
                json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:"+data.toString())
                if (data.opt("result") != null){
                    val orderNo = data.optString("result")

                    findViewById<TextView>(R.id.tvOrderNo).text = orderNo
                }
            }
            override fun onError(meg: String?) {
                Logger.d("test","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * 获取客户跟进销售列表
     */
    private fun requestSalerWithCustomer() {
        // Fetches the followers of customerId. A returned list replaces salerId and salerName with
        // ids and names joined by commas; e.g. users (7, A) and (9, B) give "7,9" and "A,B".
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("operatorId", UserDbService.getInstance(this).getUser().id.toLong())
        json.put("customerId", customerId)
        Logger.d("test","json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetCustomerWithSale,
                json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:"+data.toString())
                val bean = Gson().fromJson(data.toString(), SalersFollowersListBean::class.java)
                if (bean?.result?.userList != null){
                    salerId = ""
                    salerName = ""
                    for(c in bean!!.result!!.userList){
                        salerId += c.id + ","
                        salerName += c.name + ","
                    }
                }
                if (salerId != ""){
                    salerId =  salerId.substring(0,salerId.length - 1)
                }
                if (salerName != ""){
                    salerName =  salerName.substring(0,salerName.length - 1)
                }
                findViewById<TextView>(R.id.tvSale)?.setText(salerName)
            }

            override fun onError(meg: String?) {
                Logger.d("test","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * @return 合同总金额
     */
    fun countMoney(): Double{
        // Sums price × quantity over productList, using unitPrice for hostType "1" and costPrice
        // otherwise, and skips rows where either value is empty. The raw sum is stored in
        // totalAmount, and the return value is that sum passed through StringUtil.doubleToString2
        // and parsed back. E.g. rows 12.5 × 40 and 3 × 10 give 530.0.
        totalAmount  = 0.0
        var sale:String?
        for (j in productList){
            sale = if (hostType == "1") j.unitPrice else j.costPrice
            if (isNotNull(sale) && isNotNull(j.kgMeter)){
                totalAmount += sale!!.toDouble() * j.kgMeter.toDouble()
            }
        }
        return StringUtil.doubleToString2(totalAmount).toDouble()
    }
}
