/*
 * Shows one sale or purchase contract fetched by id. getData reads the intent extras and starts
 * the detail request. initView builds the product and price lists and the action menu, and
 * getDataSucceed fills the screen once the response has been parsed with Gson. The hostType extra,
 * where "1" means sale, decides the titles, which price field is totalled, whether the extra price
 * rows appear, and which panel receives the supplier and demand details. The back key, the next
 * button and a successful delete each set result code 88 before finishing.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.NumberPriceAdapter
import com.talvanix.supersend.adapter.ProductListSalePurchaseContractAdapter
import com.talvanix.supersend.bean.ContractDetailBean
import com.talvanix.supersend.bean.ContractPriceDTO
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_contract_detail.*

import java.io.Serializable

import org.json.JSONObject

/**
 * 销售/采购合同详情Activity
 */
class ContractDetailActivity : BaseActivity() {

    /**
     * Holds the whole parsed response. The export action passes on its result property, so if
     * export is tapped before the detail arrives, it sends null.
     */
    private var resultBean: ContractDetailBean? = null
    /**
     * A running total that countMoney resets to zero and rebuilds from productList on every call.
     */
    private var totalAmount = 0.0
    private var id = ""
    /**
     * Read from the extras. When the extra is absent, it stays an empty string, which takes the
     * purchase path in every hostType check.
     */
    private var hostType = ""//1-销售合同，其他-采购合同
    private var type = ""
    /**
     * Passed to both adapters, to getPriceUnitStr for the suffix of the total, and on to the
     * export screen.
     */
    private var priceUnit = ""
    /**
     * Set from the response, with null mapped to "". An empty value keeps the delete action
     * visible, and the value is forwarded to the edit and export screens.
     */
    private var orderContractId = ""
    /**
     * First taken from the intent extra, then overwritten by the response in getDataSucceed, so
     * the response value wins once it arrives.
     */
    private var orderContractType = ""
    /**
     * The same list object is handed to the sale adapter in initView. It is refilled with clear
     * and addAll instead of being reassigned, so the adapter keeps pointing at it.
     */
    private var productList = mutableListOf<ProductItemListBean>()
    private var priceList = mutableListOf<ContractPriceDTO>()
    /**
     * Assigned in initView. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var numberPriceAdapter: NumberPriceAdapter


    /**
     * getData runs before initView, so hostType and priceUnit are already read when initView picks
     * titles and builds the adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_detail)
        getData()
        initView()
    }

    /**
     * Each extra is copied only when it is non-null, so missing keys keep their "" defaults. The
     * detail request starts as soon as an id is found, before hostType, orderContractType, type
     * and priceUnit are read. Without an id, no request is made and the screen keeps its layout
     * defaults.
     */
    private fun getData() {
        val intent = intent
        if (intent == null) {
            return
        }
        if (null != intent.getStringExtra("id")) {
            id = intent.getStringExtra("id")
            requestDetail()
        }
        if (null != intent.getStringExtra("hostType")) {
            hostType = intent.getStringExtra("hostType")
        }
        if (null != intent.getStringExtra("orderContractType")) {
            orderContractType = intent.getStringExtra("orderContractType")
        }

        if (null != intent.getStringExtra("type")) {
            type = intent.getStringExtra("type")
        }

        if (null != intent.getStringExtra("priceUnit")) {
            priceUnit = intent.getStringExtra("priceUnit")
        }
    }

    /**
     * Posts the stored user's baseToken and the contract id. On success, the whole JSON response
     * is mapped to ContractDetailBean and handed to getDataSucceed. On failure, the error is only
     * logged and a generic toast is shown.
     */
    private fun requestDetail() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("contractId", id)
        Logger.d("contractDetail", "contractId:" + id)

        OkHttpUtil.getInstance().postJson(ApiConfig.reqeustContractDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("contractDetail", "data:" + data.toString())
                // The entire response object is mapped, and getDataSucceed then reads the contract
                // fields from its result property.
                val bean: ContractDetailBean? = Gson().fromJson<ContractDetailBean>(data.toString(), ContractDetailBean::class.java)
                getDataSucceed(bean)
            }

            override fun onError(meg: String?) {

                Logger.d("contractDetail", "error:" + meg)
                ToastUtils.showShort(this@ContractDetailActivity, KeyInterface.ERROR)
            }

        })

    }

    /**
     * A null bean leaves the screen unchanged. Otherwise it fills the header, price rows,
     * products, total, remark, terms and the two party panels in that order. It reads hostType and
     * priceUnit, so their values at callback time decide the layout.
     */
    private fun getDataSucceed(results: ContractDetailBean?) {
        if (results == null) {
            return
        }
        resultBean = results
        val result = results.result
        orderContractId = result.orderContractId ?: ""
        orderContractType = result.orderContractType ?: ""

        // 已关联订单合同的1/2/3类合同不显示删除
        if ((orderContractType != "1" && orderContractType != "2" && orderContractType != "3") || orderContractId == "") {
            // Example: orderContractType "2" with orderContractId "C9" takes the else branch, so
            // delete is hidden and the panel is 75dp. Type "4", or any type with an empty id,
            // shows delete and makes the panel 110dp.
            this.findViewById<TextView>(R.id.tvDeleteFunction).visibility = View.VISIBLE
            // The params are assigned back to the view because changing the height on the object
            // alone does not request a new layout.
            val layoutParams = this.findViewById<RelativeLayout>(R.id.moreFunctionLayout).layoutParams
            layoutParams.height = DensityUtils.dp2px(this,110f)
            this.findViewById<RelativeLayout>(R.id.moreFunctionLayout).layoutParams = layoutParams
        } else {
            this.findViewById<TextView>(R.id.tvDeleteFunction).visibility = View.GONE
            val layoutParams = this.findViewById<RelativeLayout>(R.id.moreFunctionLayout).layoutParams
            layoutParams.height = DensityUtils.dp2px(this,75f)
            this.findViewById<RelativeLayout>(R.id.moreFunctionLayout).layoutParams = layoutParams
        }

        if (result.contractNo.isNotNull()) {
            findViewById<TextView>(R.id.tvContractNo)?.text = "合同编号：" + result.contractNo
        }
        if (result.contractTime.isNotNull()) {
            findViewById<TextView>(R.id.tvDate)?.text = "下单日期：" + DateUtil.TimeYMD(result.contractTime)
        }
        if (result.submitDate.isNotNull()) {
            findViewById<TextView>(R.id.tvSubmitTime)?.text = "交货日期：" + result.submitDate
        }
        // Cleared on every response but filled only for sale contracts with a non-null priceList.
        // Purchase contracts therefore always end with remarkPriceLayout hidden.
        priceList.clear()
        if (hostType == "1") {
            if(result.priceList!= null) {
                priceList.addAll(result.priceList)
                rvRemarkPrice?.adapter?.notifyDataSetChanged()
            }
        }
        if(priceList.size == 0){
            remarkPriceLayout?.visibility = View.GONE
        }else{
            remarkPriceLayout?.visibility = View.VISIBLE
        }

        // Both names must be present, or the line is hidden. With supplierName "A" and demandName
        // "B", a sale shows "供方：A / 需方：B", while any other hostType swaps them to "供方：B / 需方：A".
        if (result.supplierName.isNotNull() && result.demandName.isNotNull()) {
            findViewById<TextView>(R.id.tvSupplierBuyer)?.visibility = View.VISIBLE
            if (hostType == "1") {
                findViewById<TextView>(R.id.tvSupplierBuyer)?.text = "供方：" + result.supplierName + "\n需方：" +
                        result.demandName
            } else {
                findViewById<TextView>(R.id.tvSupplierBuyer)?.text = "供方：" + result.demandName + "\n需方：" +
                        result.supplierName
            }
        } else {
            findViewById<TextView>(R.id.tvSupplierBuyer)?.visibility = View.GONE
        }

        // A null productItemsList leaves the previous items in place instead of clearing them.
        if(result.productItemsList != null){
            productList.clear()
            productList.addAll(result.productItemsList)
            rvSaleContract?.adapter?.notifyDataSetChanged()
        }
        // The total is computed after productList is refilled, because countMoney reads that list.
        val priceUnitStr = getPriceUnitStr(priceUnit)

        tvCountMoney?.text = "合计金额：" + countMoney() + priceUnitStr

        if (result.remark.isNotNull()) {
            remark?.text = result.remark
            remarkLayout?.visibility = View.VISIBLE
        } else {
            remarkLayout?.visibility = View.GONE
        }
        if (result.terms.isNotNull()) {
            findViewById<TextView>(R.id.tvClause)?.text = result.terms
            clauseLayout?.visibility = View.VISIBLE
        } else {
            clauseLayout?.visibility = View.GONE
        }

        // Each party text is built line by line, and a line is added only when its field is
        // non-empty. The address joins province, city, area and street with no separators: "P",
        // "C", "S" become "单位地址：PCS". An empty result hides the matching layout.
        if (hostType == "1") {
            var supplier = ""

            if (result.supplierName.isNotNull()) {
                supplier = supplier + "单位名称：" + result.supplierName + "\n"
            }
            var supplierAddress = ""
            if (result.supplierProvince.isNotNull()) {
                supplierAddress = supplierAddress + result.supplierProvince
            }
            if (result.supplierCity.isNotNull()) {
                supplierAddress = supplierAddress + result.supplierCity
            }
            if (result.supplierArea.isNotNull()) {
                supplierAddress = supplierAddress + result.supplierArea
            }
            if (result.supplierAddress.isNotNull()) {
                supplierAddress = supplierAddress + result.supplierAddress
            }
            if (supplierAddress != "") {
                supplier = supplier + "单位地址：" + supplierAddress + "\n"
            }
            if (result.supplierLegalRepresentative.isNotNull()) {
                supplier = supplier + "法定代表人：" + result.supplierLegalRepresentative + "\n"
            }
            if (result.supplierAgent.isNotNull()) {
                supplier = supplier + "委托代理人：" + result.supplierAgent + "\n"
            }
            if (result.supplierTel.isNotNull()) {
                supplier = supplier + "电话：" + result.supplierTel + "\n"
            }
            if (result.supplierFax.isNotNull()) {
                supplier = supplier + "传真：" + result.supplierFax + "\n"
            }
            if (result.supplierBank.isNotNull()) {
                supplier = supplier + "开户银行：" + result.supplierBank + "\n"
            }
            if (result.supplierAccount.isNotNull()) {
                supplier = supplier + "账号：" + result.supplierAccount + "\n"
            }
            if (result.supplierTaxNo.isNotNull()) {
                supplier = supplier + "税号：" + result.supplierTaxNo + "\n"
            }


            // For sale contracts, supplier details go to tvSupplier and supplierLayout.
            findViewById<TextView>(R.id.tvSupplier).text = supplier
            if (supplier == "") {
                findViewById<LinearLayout>(R.id.supplierLayout)?.visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.supplierLayout)?.visibility = View.VISIBLE
            }


            var buyer = ""
            if (result.demandName.isNotNull()) {
                buyer = buyer + "单位名称：" + result.demandName + "\n"
            }
            var demandAddress = ""
            if (result.demandProvince.isNotNull()) {
                demandAddress = demandAddress + result.demandProvince
            }
            if (result.demandCity.isNotNull()) {
                demandAddress = demandAddress + result.demandCity
            }
            if (result.demandArea.isNotNull()) {
                demandAddress = demandAddress + result.demandArea
            }
            if (result.demandAddress.isNotNull()) {
                demandAddress = demandAddress + result.demandAddress
            }
            if (demandAddress != "") {
                buyer = buyer + "单位地址：" + demandAddress + "\n"
            }
            if (result.demandLegalRepresentative.isNotNull()) {
                buyer = buyer + "法定代表人：" + result.demandLegalRepresentative + "\n"
            }
            if (result.demandAgent.isNotNull()) {
                buyer = buyer + "委托代理人：" + result.demandAgent + "\n"
            }
            if (result.demandTel.isNotNull()) {
                buyer = buyer + "电话：" + result.demandTel + "\n"
            }
            if (result.demandFax.isNotNull()) {
                buyer = buyer + "传真：" + result.demandFax + "\n"
            }
            if (result.demandBank.isNotNull()) {
                buyer = buyer + "开户银行：" + result.demandBank + "\n"
            }
            if (result.demandAccount.isNotNull()) {
                buyer = buyer + "账号：" + result.demandAccount + "\n"
            }
            if (result.demandTaxNo.isNotNull()) {
                buyer = buyer + "税号：" + result.demandTaxNo + "\n"
            }
            // For sale contracts, demand details go to tvBuyer and buyerLayout.
            findViewById<TextView>(R.id.tvBuyer)?.text = buyer
            if (buyer == "") {
                findViewById<LinearLayout>(R.id.buyerLayout)?.visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.buyerLayout)?.visibility = View.VISIBLE
            }

        } else {
            // For purchase contracts, the same strings are built but placed in the opposite
            // panels. Supplier text goes to tvBuyer and buyerLayout, and demand text goes to
            // tvSupplier and supplierLayout, mirroring the swap in tvSupplierBuyer.
            var supplier = ""

            if (result.supplierName.isNotNull()) {
                supplier += "单位名称：" + result.supplierName + "\n"
            }
            var supplierAddress = ""
            if (result.supplierProvince.isNotNull()) {
                supplierAddress += result.supplierProvince
            }
            if (result.supplierCity.isNotNull()) {
                supplierAddress += result.supplierCity
            }
            if (result.supplierArea.isNotNull()) {
                supplierAddress += result.supplierArea
            }
            if (result.supplierAddress.isNotNull()) {
                supplierAddress += result.supplierAddress
            }
            if (supplierAddress != "") {
                supplier += "单位地址：" + supplierAddress + "\n"
            }
            if (result.supplierLegalRepresentative.isNotNull()) {
                supplier = supplier + "法定代表人：" + result.supplierLegalRepresentative + "\n"
            }
            if (result.supplierAgent.isNotNull()) {
                supplier = supplier + "委托代理人：" + result.supplierAgent + "\n"
            }
            if (result.supplierTel.isNotNull()) {
                supplier = supplier + "电话：" + result.supplierTel + "\n"
            }
            if (result.supplierFax.isNotNull()) {
                supplier = supplier + "传真：" + result.supplierFax + "\n"
            }
            if (result.supplierBank.isNotNull()) {
                supplier = supplier + "开户银行：" + result.supplierBank + "\n"
            }
            if (result.supplierAccount.isNotNull()) {
                supplier = supplier + "账号：" + result.supplierAccount + "\n"
            }
            if (result.supplierTaxNo.isNotNull()) {
                supplier = supplier + "税号：" + result.supplierTaxNo + "\n"
            }


            // Unlike the sale branch, visibility here is set through a non-null findViewById call.
            findViewById<TextView>(R.id.tvBuyer)?.text = supplier
            if (supplier == "") {
                findViewById<LinearLayout>(R.id.buyerLayout).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.buyerLayout).visibility = View.VISIBLE
            }


            var buyer = ""
            if (result.demandName.isNotNull()) {
                buyer = buyer + "单位名称：" + result.demandName + "\n"
            }
            var demandAddress = ""
            if (result.demandProvince.isNotNull()) {
                demandAddress = demandAddress + result.demandProvince
            }
            if (result.demandCity.isNotNull()) {
                demandAddress = demandAddress + result.demandCity
            }
            if (result.demandArea.isNotNull()) {
                demandAddress = demandAddress + result.demandArea
            }
            if (result.demandAddress.isNotNull()) {
                demandAddress = demandAddress + result.demandAddress
            }
            if (demandAddress != "") {
                buyer = buyer + "单位地址：" + demandAddress + "\n"
            }
            if (result.demandLegalRepresentative.isNotNull()) {
                buyer = buyer + "法定代表人：" + result.demandLegalRepresentative + "\n"
            }
            if (result.demandAgent.isNotNull()) {
                buyer = buyer + "委托代理人：" + result.demandAgent + "\n"
            }
            if (result.demandTel.isNotNull()) {
                buyer = buyer + "电话：" + result.demandTel + "\n"
            }
            if (result.demandFax.isNotNull()) {
                buyer = buyer + "传真：" + result.demandFax + "\n"
            }
            if (result.demandBank.isNotNull()) {
                buyer = buyer + "开户银行：" + result.demandBank + "\n"
            }
            if (result.demandAccount.isNotNull()) {
                buyer = buyer + "账号：" + result.demandAccount + "\n"
            }
            if (result.demandTaxNo.isNotNull()) {
                buyer = buyer + "税号：" + result.demandTaxNo + "\n"
            }
            findViewById<TextView>(R.id.tvSupplier)?.text = buyer
            if (buyer == "") {
                findViewById<LinearLayout>(R.id.supplierLayout)?.visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.supplierLayout)?.visibility = View.VISIBLE
            }

        }
    }

    private fun countMoney(): String {
        totalAmount = 0.0
        for (bean in productList) {
            var price: String? = bean.unitPrice
            if (hostType != "1") {
                price = bean.costPrice
            }
            // isNotNull guards both values, which is why the !! below is paired with this check.
            if (price.isNotNull() && bean.kgMeter.isNotNull()) {

                totalAmount += price!!.toDouble() * bean.kgMeter!!.toDouble()

            }
        }
        return StringUtil.doubleToString2(totalAmount)
    }

    /**
     * Sets the titles by hostType, binds both recycler views to the shared lists, and wires the
     * menu actions. The more-functions panel starts hidden, and ivMore toggles it between GONE and
     * VISIBLE.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        if (hostType == "1") {
            tvTitle.text = "销售合同"
            tv7.text = "销售产品："
        } else {
            tvTitle.text = "采购合同"
            tv7.text = "采购产品："
        }
        // NoScrollLinearLayoutManager is used on both lists, which sit inside the page's own
        // scrolling layout.
        rvSaleContract.layoutManager = NoScrollLinearLayoutManager(this)
        val saleAdapter = ProductListSalePurchaseContractAdapter(this, productList, false, hostType, false)
        // The price unit reaches this adapter through a setter, while NumberPriceAdapter receives
        // it in its constructor.
        saleAdapter.setPriceUnit(priceUnit)
        rvSaleContract.adapter = saleAdapter

        rvRemarkPrice.layoutManager = NoScrollLinearLayoutManager(this)
        numberPriceAdapter = NumberPriceAdapter(this, priceList, priceUnit)
        // Deletion is turned off for the price rows on this screen.
        numberPriceAdapter.setDeletable(false)
        rvRemarkPrice.adapter = numberPriceAdapter

        this.findViewById<RelativeLayout>(R.id.moreFunctionLayout).visibility = View.GONE
        this.findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            if (this.findViewById<RelativeLayout>(R.id.moreFunctionLayout).visibility == View.VISIBLE) {
                this.findViewById<RelativeLayout>(R.id.moreFunctionLayout).visibility = View.GONE
            } else {
                this.findViewById<RelativeLayout>(R.id.moreFunctionLayout).visibility = View.VISIBLE
            }
        }

        // Opens the editor with fromType "4", type "sale" or "purchase", and the linked order
        // values. This screen is not finished, so it stays underneath.
        tvEditFunction.click {
            val intent = Intent(this, SalePurchaseContractActivity::class.java)
            intent.putExtra("contractId", id)
            intent.putExtra("fromType", "4")
            if (hostType == "1") {
                intent.putExtra("type", "sale")
            } else {
                intent.putExtra("type", "purchase")
            }
            intent.putExtra("orderContractId", orderContractId)
            intent.putExtra("orderContractType", orderContractType)

            startActivity(intent)
        }
        // The delete request is sent only from the dialog's confirm callback, so cancelling does
        // nothing.
        tvDeleteFunction.click {
            val dialogModel = DialogModel(this)
            dialogModel.showCommonDialog("是否确认删除", object : CommonDialogInterface {
                override fun confirm() {
                    requestDeleteContract()
                }
            })
        }
        tvOut.click {
            val intent = Intent(this, ExportContractActivity::class.java)
            // Passes the contract body as Serializable together with hostType, priceUnit and
            // orderContractId. If the detail has not loaded, the bean extra is null.
            intent.putExtra("bean", resultBean?.result as Serializable?)
            intent.putExtra("hostType", hostType)
            intent.putExtra("priceUnit", priceUnit)
            intent.putExtra("orderContractId", orderContractId)
            startActivity(intent)
        }
        // Sets the same result code 88 as back and delete, so the caller cannot tell these exits
        // apart by code.
        btNext.click {
            setResult(88)
            finish()
        }

    }

    /**
     * Posts the same token and contract id as the detail request. Any success callback counts as
     * deleted: the body is only logged before the toast, result 88 and finish. On error, a toast
     * is shown and the screen stays open.
     */
    fun requestDeleteContract() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("contractId", id)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteContract, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:" + data.toString())
                toast("删除成功")
                setResult(88)
                finish()

            }

            override fun onError(meg: String?) {

                Logger.d("test", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

        })
    }

    /**
     * Replaces the default back handling so that leaving this way also reports result code 88.
     */
    override fun onBackPressed() {
        setResult(88)
        finish()
    }
}
