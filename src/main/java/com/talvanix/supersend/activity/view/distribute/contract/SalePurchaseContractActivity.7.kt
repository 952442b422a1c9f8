package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.first_home.OrderDetailActivity
import com.talvanix.supersend.bean.ContractPriceDTO
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SalePurchaseContractCommitBean
import com.talvanix.supersend.bean.distribute.FollowListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.dialog.AddressDialog
import com.talvanix.supersend.viewcustom.dialog.AddressSelectorDialog
import java.io.Serializable
import org.json.JSONObject

/**
 * Builds a sale, purchase or order contract from the form and posts it. hostType decides whether
 * the B panel is the demand side or the supplier side. commitBean is one instance reused across
 * submits, so any field set only under a condition keeps its value from an earlier submit.
 */
class SalePurchaseContractActivity : BaseActivity() {
    private val commitBean: SalePurchaseContractCommitBean = SalePurchaseContractCommitBean()
    private var totalAmount = 0.0
    private var addressSelectorDialog: AddressSelectorDialog? = null

    private var contractId = ""
    private var MatchingContract = ""
    private var salerName = ""
    private var salerId = ""
    private var customerId = ""
    private var customerName = ""
    private var companyName = ""
    private var province = ""
    private var city = ""
    private var area = ""
    private var address = ""
    private var phone = ""
    var priceUnit = "人民币"
    private var orderContractId = ""
    private var supplierId = ""
    private var supplierName = ""
    private var copyOperatorId = ""
    private var copyOperatorName = ""
    private var copyProductOperatorId = ""
    private var copyProductOperatorName = ""
    private var provinceP = ""
    private var cityP = ""
    private var areaP = ""
    private var provinceB = ""
    private var cityB = ""
    private var areaB = ""
    private var destinationFactoryId = ""
    private var destinationName = ""
    private var destinationType = ""

    /**
     * Checks run in screen order. The first failure shows a toast and returns, and nothing is
     * posted. Past the checks, the request is sent even if the optional fields are empty.
     */
    private fun requestSaveContract() {
        // The message starts with the label's current text, so the toast names whichever party the
        // label shows.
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
        // The product list has no view to check, so it is tested by size and reported with its own
        // toast.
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
        val user: User7 = UserDbService.getInstance(this).user
        Logger.d("test", "提交orderContractId：" + orderContractId)
        commitBean.orderContractId = orderContractId
        // "2" is the default source type. The three order types override it with "1" and set
        // orderContractType to "1", "2" or "3".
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
        // When an existing order contract is being used, a sale takes the order's own contract
        // type. A purchase does so only when that type is "3".
        if (orderContractId != "" && type == "sale") {
            commitBean.sourceType = "1"
            commitBean.orderContractType = orderContractType
        }
        if (orderContractId != "" && type == "purchase" && orderContractType == "3") {
            commitBean.sourceType = "1"
            commitBean.orderContractType = orderContractType
        }
        commitBean.orderContractNo = findViewById<EditText>(R.id.etOrderContractNo).text.toString().trim()
        commitBean.destinationType = destinationType
        commitBean.destinationFactoryId = destinationFactoryId
        commitBean.destinationName = destinationName
        // When fromType is "2", contractId is never copied into the bean.
        if (fromType != "2") {
            commitBean.contractId = contractId
        }
        commitBean.baseToken = user.baseToken
        commitBean.priceUnit = priceUnit
        commitBean.priceList = priceList
        // The history ids are sent only when present. Otherwise the bean keeps whatever it already
        // holds.
        if (isNotNull(supplierContractHistoryId)) {
            commitBean.supplierContractHistoryId = supplierContractHistoryId
        }
        if (isNotNull(demandContractHistoryId)) {
            commitBean.demandContractHistoryId = demandContractHistoryId
        }

        // An empty contract number is not sent, so a number from an earlier submit stays in the
        // bean.
        if (findViewById<EditText>(R.id.etContractNo).text.toString().trim() != "") {
            commitBean.contractNo = findViewById<EditText>(R.id.etContractNo).text.toString().trim()
        }
        // For hostType "2", costPrice takes unitPrice and price is recomputed as kgMeter ×
        // shrinkage × unitPrice. Shrinkage is used only when it is numeric. For example, 0.3 ×
        // 1.05 × 20 = 6.3. If kgMeter or unitPrice is not numeric, price stays as it was. The
        // items are changed in place.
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
        // This is the same list, not a copy. The materialProperty default set later in the else
        // branch still reaches the JSON, because serialization comes after it.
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
        // Double.toString gives "0.0" for zero and switches to exponent form from 10^7 up, so
        // 12345678.0 is sent as "1.2345678E7".
        commitBean.totalAmount = totalAmount.toString()
        commitBean.hostType = hostType
        // Order types map to 1 for the sale side and 2 for the purchase side. Any other type
        // leaves contractType unchanged.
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
        commitBean.saleContractNo = MatchingContract

        commitBean.hostProvince = province
        commitBean.hostCity = city
        commitBean.hostArea = area
        commitBean.hostAddress = address
        commitBean.hostPhone = phone
        // If neither send option is selected, sendType keeps its previous value.
        if (findViewById<TextView>(R.id.tvTypeSendAndFollow).isSelected) {
            commitBean.sendType = "1"
        } else if (findViewById<TextView>(R.id.tvTypeSendOnly).isSelected) {
            commitBean.sendType = "2"
        }

        // hostType 为 "1" 时 B 栏填需方、P 栏填供方，否则相反
        if (hostType == "1") {
            // On this side the host is the customer.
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
            // Only in this branch, products with no material property default to "坯布" before they
            // are sent.
            for (bean in productList) {
                if (!isNotNull(bean.materialProperty)) {
                    bean.materialProperty = "坯布"
                }
            }
            // On this side the host is the supplier, and the B panel fields feed the supplier
            // entries.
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
        // The JSON is fixed before the call, so later edits to commitBean do not change this
        // request.
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveContract, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                closeLoadingDialog()
                Logger.d("contract", "data:" + data)
                // For sale and purchase, "result" holds the saved contract id, and the export
                // screen is opened for result 88. optString gives "" when the key is absent, so
                // the id can be empty.
                if (type == "sale" || type == "purchase") {
                    contractId = data.optString("result")
                    val intent = Intent(this@SalePurchaseContractActivity, ExportContractActivity::class.java)
                    intent.putExtra("id", contractId)
                    intent.putExtra("hostType", hostType)
                    intent.putExtra("priceUnit", priceUnit)
                    intent.putExtra("type", type)
                    startActivityForResult(intent, 88)
                } else {
                    // Order contracts return their id and number. A non-empty followId sends them
                    // on to shipment with the party and product data, and otherwise to the order
                    // detail. Both paths close this screen.
                    orderContractId = data.optString("orderContractId")
                    orderContractNo = data.optString("orderContractNo")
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

            // The screen and bean are kept as they are, so the user can submit again.
            override fun onError(meg: String?) {
                closeLoadingDialog()
                Logger.d("contract", "error:$meg")
                ToastUtils.showShort(this@SalePurchaseContractActivity, KeyInterface.ERROR)
            }
        })
    }

    private var priceList: MutableList<ContractPriceDTO> = ArrayList()
    private var followerUpBean = FollowListBean.Follower()
    var productList: MutableList<ProductItemListBean> = ArrayList()
    private var fromType = "1"
    private var type = ""
    var hostType: String = ""
    private var supplierContractHistoryId: String = ""
    private var demandContractHistoryId: String = ""
    private var orderContractNo: String = ""
    private var orderContractType: String = "1"
    private var followId: String = ""

    /**
     * The dialog is created once and reused. Its listener is replaced on every call, so only the
     * latest field and side receive the result.
     */
    private fun setCitySelectorDialog(tvAddress: EditText, type : String) {
        // The keyboard is opened and then closed around show(), so it ends up hidden while the
        // picker is up.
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
                // A null name shows as the text "null" in the field, while the stored province,
                // city and area fall back to "".
                tvAddress.setText(currentProvinceName + currentCityName + currentDistrictName)
                // "p" fills the P side. Any other value fills the B side.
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

}
