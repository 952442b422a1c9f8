package com.talvanix.supersend.activity.view.distribute.contract

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SalePurchaseContractDefaultSaleBean
import com.talvanix.supersend.bean.SeleteTemplateBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import org.json.JSONObject

class SalePurchaseContractActivity : BaseActivity() {
    private var defaultDemand: ContractHistoryDTO? = null
    private lateinit var user: User7

    var productList: MutableList<ProductItemListBean> = ArrayList()
    private var fromType: String = "1"
    private var contractId: String = ""
    private var customerId = ""
    private var type: String = ""
    var hostType: String = ""
    var priceUnit: String = "人民币"
    private var copyOperatorId: String = ""
    private var copyOperatorName: String = ""
    private var orderContractId: String = ""
    private var orderContractNo: String = ""
    private var orderContractType: String = "1"
    private var matchOrderAble: Boolean = true
    private var defaultSendType: String = "1"

    /**
     * 获取新的合同编号
     */
    private fun requestDefaultContractNo() {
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
                    // optString returns "" when "result" is missing. The contract number field is
                    // overwritten only when isNotNull accepts the value; otherwise the field keeps
                    // its text.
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
        // The user is read from the database here rather than from the lateinit field, so this
        // request does not need the user field to have been set. The `!!` on id throws if the
        // stored user has no id.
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

                    // copyOperatorName and copyOperatorId are rebuilt together in the same order,
                    // so the Nth name matches the Nth id. For example, two users give "A,B" and
                    // "1,2" once the trailing comma is removed. An empty copyList leaves both
                    // empty and clears tvCC.
                    if (response.result?.copyList != null) {
                        copyOperatorName = ""
                        copyOperatorId = ""

                        for (copy in response.result!!.copyList) {

                            copyOperatorName += copy.userName + ","

                            copyOperatorId += copy.userId + ","
                        }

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

                    // The request asks for one record per page, so only the first history entry is
                    // ever applied.
                    if (response?.result?.contractHistoryList != null && response.result.contractHistoryList.size > 0) {
                        val demand = response.result.contractHistoryList[0]
                        templateCallBack(demand)

                    } else {
                        // The party fields are filled from the template first, then from
                        // defaultDemand, then from the logged-in user. hostType "1" fills the P
                        // fields, and anything else fills the B fields.
                        if (defaultDemand != null) {
                            val demand = defaultDemand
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
        // The user field is assigned only after this check, and requestDefaultContractNo reads it,
        // so that request must not run when getData returned here.
        if (intent == null) {
            return
        }

        user = UserDbService.getInstance(this).user
        // When the extra is absent, order matching stays allowed.
        matchOrderAble = intent.getBooleanExtra("matchOrderAble", true)

        if (intent?.getStringExtra("type") != null) {
            type = intent!!.getStringExtra("type")!!
            // Sale-side types map to hostType "1" and purchase-side types to "2". Any other type
            // leaves hostType as it was, empty by default.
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
            // The outer null check already ensures a value, so the "1" default here only covers a
            // second read that returns null.
            orderContractType = intent!!.getStringExtra("orderContractType") ?: "1"
        }

        if (intent?.getStringExtra("orderContractNo") != null) {
            orderContractNo = intent!!.getStringExtra("orderContractNo")!!
            // This writes straight into the layout, so getData must run after the content view is
            // set.
            findViewById<EditText>(R.id.etOrderContractNo).setText(orderContractNo)
        }

        if (intent?.getSerializableExtra("selectedList") != null) {
            productList.addAll(intent!!.getSerializableExtra("selectedList") as MutableList<ProductItemListBean>)

            for (it in productList) {
                Logger.d("productList", "item:${it.level}")

                if (isNotNull(it.shrinkage) && isNotNull(it.kgMeter)) {
                    // The "%" is stripped so "20%" and "20" are both accepted. A value that is
                    // still not numeric leaves kgMeter unchanged.
                    val shrinkage = it.shrinkage.replace("%", "")
                    if (StringUtil.isNumber(shrinkage)) {
                        // The weight per metre is grossed up for shrinkage by dividing by the kept
                        // fraction. For example, kgMeter 100 with shrinkage "20%" becomes 100 / (1
                        // - 0.20) = 125 before doubleToString2 formats it.
                        it.kgMeter = StringUtil.doubleToString2(it.kgMeter.toDouble() / (1 - (shrinkage.toDouble() / 100)))
                    }
                }
            }

            // The total is taken before the purchase loop below blanks each price, so the label
            // shows the amounts that came in with the list.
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

        if (intent?.getSerializableExtra("productItemsList") != null) {
            val list =
                intent!!.getSerializableExtra("productItemsList") as MutableList<ProductItemListBean>


            productList.addAll(list)

            val total = countMoney()
            findViewById<TextView>(R.id.tvCountMoney).text = "${"合计金额："}${StringUtil.addComma(total.toString())}${getPriceUnitStr(priceUnit)}"

            // This loop runs over the whole productList, including items added from
            // "selectedList", so their prices and contract ids are cleared again here.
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
        // Exactly one of the edit layout and the read-only text is visible at a time.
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
        if (editable) {
            findViewById<LinearLayout>(R.id.supplierEditLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSupplier).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.supplierEditLayout).visibility = View.GONE
            findViewById<TextView>(R.id.tvSupplier).visibility = View.VISIBLE

        }
    }

}
