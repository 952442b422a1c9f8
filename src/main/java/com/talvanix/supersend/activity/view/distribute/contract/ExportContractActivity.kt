/*
 * Shows one sale or purchase contract as a printable sheet, and lets the user save that sheet to
 * the device gallery as an image, open it for editing, or delete it. onCreate reads the intent
 * extras first, and that step also starts the detail request when an id is present. It then wires
 * the views and fetches the company logo. The detail response is parsed with Gson and handed to
 * callBackData, which appends product rows to the list the RecyclerView adapter shares and builds
 * the header, total, fee, remark, terms and party blocks. hostType decides the titles and which
 * party's data lands in which block; a successful delete and the back key both finish with result
 * code 88.
 */
package com.talvanix.supersend.activity.view.distribute.contract

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ExportContractAdapter
import com.talvanix.supersend.bean.ContractDetailBean
import com.talvanix.supersend.bean.ContractDetailDetailBean
import com.talvanix.supersend.bean.ContractPriceDTO
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.CommonDialogInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.ChineseNumberUtil
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.DensityUtils
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.OkHttpUtil.HttpCallBack
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_export_contract.*

import me.jessyan.autosize.internal.CancelAdapt

import org.json.JSONObject

/**
 * Marked with CancelAdapt so the AutoSize library leaves this screen's layout sizes unadapted.
 */
class ExportContractActivity : BaseActivity(), CancelAdapt {

    /**
     * Holds the last parsed detail response; callBackData works on its result field, not on this
     * wrapper.
     */
    private var resultBean: ContractDetailBean ?= null
    /**
     * Contract id taken from the "id" extra. requestDetail and requestDeleteContract send it as
     * contractId, and the edit screen receives it too. It stays empty when the extra is missing,
     * and then no detail request is made.
     */
    private var id_2: String = ""
    /**
     * Product rows, handed by reference to ExportContractAdapter. callBackData fills this same
     * list and then notifies the adapter instead of building a new one.
     */
    private var mList: MutableList<ProductItemListBean> = arrayListOf()
    /**
     * "1" selects the sale layout; any other value, including the empty default, selects purchase.
     */
    private var hostType = ""
    /**
     * Passed both to the adapter and to getPriceUnitStr for the unit word shown in the total.
     */
    private var priceUnit = ""
    private var type = ""
    /**
     * Together with orderContractId, this decides in initView whether the delete entry is offered.
     */
    private var orderContractType: String = ""//单据类型
    private var orderContractId: String = ""//单据id

    /**
     * Order matters: getData must fill hostType, priceUnit and the order fields before initView
     * reads them to set the titles, the menu height and the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_contract)

        getData()
        initView()
        requestLogo()

    }

    /**
     * Posts the user's token and companyId. An empty result hides ivLogo; otherwise the result is
     * placed between KeyInterface.qiniuyun and KeyInterface.suolue to form the address Glide loads
     * into ivLogo.
     */
    private fun requestLogo() {
        val map = JSONObject()
        map.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        map.put("companyId", UserDbService.getInstance(this).user.companyId)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestCompanyLogo, map.toString(), object : HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取Logodata:$data")

                val result = data.optString("result")
                if (result == "") {
                    ivLogo?.visibility = View.GONE
                } else {
                    Glide.with(this@ExportContractActivity)
                            .load(KeyInterface.qiniuyun + result + KeyInterface.suolue)
                            .into(ivLogo)
                    ivLogo?.visibility = View.VISIBLE
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取Logoerror:$meg")
                toast(KeyInterface.ERROR)
            }
        })

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        ivBack.click {
            finish()
        }

        // The sale view gives the component column header a second line; the purchase view keeps
        // one line.
        if (hostType == "1") {
            tvComponent.text = "成分\n边类型"
            tvTitle.text = "销售合同"
        } else {
            tvComponent.text = "成分"
            tvTitle.text = "采购合同"
        }

        // A contract opened from an order (type 1, 2 or 3 with a non-empty id) hides delete and
        // shrinks the popup to 75dp for the remaining entries. Otherwise the menu is 110dp so that
        // delete fits too.
        if (((this.orderContractType == "1" )|| (this.orderContractType == "2") || (this.orderContractType == "3")) && (this.orderContractId != "")) {
            tvDeleteFunction.visibility = View.GONE
            //调整弹出菜单高度
            var layoutParams = moreFunctionLayout.layoutParams
            layoutParams.height = DensityUtils.dp2px(this,75f)
            moreFunctionLayout.layoutParams = layoutParams
        } else {
            tvDeleteFunction.visibility = View.VISIBLE
            //调整弹出菜单高度
            var layoutParams = moreFunctionLayout.layoutParams
            layoutParams.height = DensityUtils.dp2px(this,110f)
            moreFunctionLayout.layoutParams = layoutParams
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter keeps the mList reference, so rows added later by callBackData show after
        // notifyDataSetChanged.
        recyclerView.adapter = ExportContractAdapter(this, mList, priceUnit, hostType)

        // Tapping the outer parent layout closes the screen, just as the back icon does.
        parentLayout.click {
            finish()
        }

        // The menu starts hidden; each tap on ivMore flips it between GONE and VISIBLE.
        moreFunctionLayout.visibility = View.GONE
        ivMore.setOnClickListener {
            when {
                moreFunctionLayout.visibility == View.VISIBLE -> moreFunctionLayout.visibility = View.GONE
                else -> moreFunctionLayout.visibility = View.VISIBLE
            }
        }

        // Opens the editor with fromType "4" and a sale or purchase type derived from hostType. It
        // forwards the contract id and both order fields unchanged.
        tvEditFunction.click {
            val intent = Intent(this, SalePurchaseContractActivity::class.java)
            intent.putExtra("contractId", id_2)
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

        // The delete request is sent only after the user confirms in the common dialog.
        tvDeleteFunction.click {
            DialogModel(this).showCommonDialog("是否确认删除", object : CommonDialogInterface {
                override fun confirm() {
                    requestDeleteContract()
                }
            })
        }

        // Half a second after the tap, BitmapLayout is drawn into a bitmap and inserted into the
        // MediaStore images collection. insertImage returns null when the insert fails; that case
        // shows the error toast and leaves the menu open.
        tvOut.click {
            Handler().postDelayed({
                val bitmap = PhotoUtils.getLinearLayoutBitmap(BitmapLayout)
                val savedUrl = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "samplecorp", "description")
                if (savedUrl != null) {
                    ToastUtils.showShort(MyApplication.getMyApplicationContext(),KeyInterface.EXPORT)
                    moreFunctionLayout.visibility = View.GONE
                } else {
                    ToastUtils.showShort(MyApplication.getMyApplicationContext(),KeyInterface.ERROR)
                }
            },500)
        }

    }

    /**
     * Copies each extra only when it is present, so missing ones keep their empty defaults.
     * requestDetail starts as soon as the id is read, before initView has set the adapter, and
     * callBackData checks the adapter for null before notifying it.
     */
    private fun getData() {

        if (intent != null) {
            if (intent.getStringExtra("id") != null) {
                id_2 = intent.getStringExtra("id")
                requestDetail()
            }

            if (intent.getStringExtra("hostType")!= null) {
                hostType = intent.getStringExtra("hostType")
            }
            if (intent.getStringExtra("orderContractType")!= null) {
                orderContractType = intent.getStringExtra("orderContractType")
            }
            if (intent.getStringExtra("orderContractId")!= null) {
                orderContractId = intent.getStringExtra("orderContractId")
            }
            if (intent.getStringExtra("type")!= null) {
                type = intent.getStringExtra("type")
            }

            if (intent.getStringExtra("priceUnit")!= null) {
                priceUnit = intent.getStringExtra("priceUnit")
            }
        }
    }

    /**
     * Fills the sheet from one contract detail. It appends the products, then sets the header
     * lines, the total, the fees, the remark, the terms and both party blocks, and finally sizes
     * the vertical side lines.
     */
    @SuppressLint("SetTextI18n")
    private fun callBackData(resultBean: ContractDetailDetailBean) {
        Logger.d("this", "数据内容：$resultBean")
        // Appends rather than replaces, so each call adds its products to those already in the
        // list.
        mList.addAll(resultBean.productItemsList)

        if (recyclerView.adapter != null) {
            recyclerView.adapter.notifyDataSetChanged()
        }
        tvContractNo.text = "合同编号：" + resultBean.contractNo
        tvDate.text = "下单日期：" + DateUtil.TimeYMD(resultBean.contractTime)
        tvSubmitTime.text = "交货日期：" + resultBean.submitDate

        // For a sale, supplierName is shown as 供方 and demandName as 需方; for a purchase the two
        // names swap places.
        if (hostType == "1") {
            tvSupplier.text = "供方：" + resultBean.supplierName
            tvBuyer.text = "需方：" + resultBean.demandName
        } else {
            tvSupplier.text = "供方：" + resultBean.demandName
            tvBuyer.text = "需方：" + resultBean.supplierName
        }

        // Sums the numeric prices. The total text is rewritten on every pass of the loop, so the
        // last pass shows the full sum, and an empty list leaves tvAmountMoney unchanged. Example:
        // prices "12.5", "x" and "7.5" give a sum of 20.0, because "x" fails StringUtil.isNumber.
        // In the uppercase form, 元 is replaced by the unit word, and the numeric form follows in
        // brackets.
        var sum = 0.0
        mList.forEach { bean ->
            if (StringUtil.isNumber(bean.price)) {
                sum+= bean.price.toDouble()
            }
            var unit = getPriceUnitStr(priceUnit)
            val sumZH = ChineseNumberUtil.digitUppercase(sum.toString()).replace("元", unit)
            val sumZU = "(" + StringUtil.doubleToString2(sum) + unit + ")"
            tvAmountMoney.text = "总计金额：" + sumZH + sumZU
        }

        //调整费用项
        if (resultBean?.priceList != null) {
            // Builds one line per fee, starting with the invoiced or non-invoiced label and adding
            // only the fields that pass isNotNull. Example: whetherIncludeTax "1", remark "运费",
            // unitPrice "2", amount "10" gives "开票费用金额：运费  单价：2元  金额：10元" followed by a newline.
            costLayout.visibility = View.VISIBLE
            var string = ""
            resultBean?.priceList!!.forEach { bean: ContractPriceDTO ->
                string = if (bean.whetherIncludeTax == "1") {
                    "${string}开票费用金额："//1：是
                } else {
                    "${string}不开票费用金额："
                }
                if (isNotNull(bean.priceRemark)) string = "$string${bean.priceRemark}"
                if (isNotNull(bean.unitPrice)) string = "$string  单价：${bean.unitPrice}元"
                if (isNotNull(bean.kgMeter)) string = "$string  数量：${bean.kgMeter}"
                if (isNotNull(bean.amount)) string = "$string  金额：${bean.amount}元"
                string = "$string\n"
            }
            tvCost.text = string
        } else {
            costLayout.visibility = View.GONE
        }

        //备注
        if (isNotNull(resultBean.remark)) {
            // The remark and terms blocks are each shown only when their text passes isNotNull;
            // otherwise the block is GONE.
            tvRemark.text = resultBean.remark
            remarkLayout.visibility = View.VISIBLE
        } else {
            remarkLayout.visibility = View.GONE
        }
        //合同条款
        if (isNotNull(resultBean.terms)) {
            tvTerms.text = resultBean.terms
            termsLayout.visibility = View.VISIBLE
        } else {
            termsLayout.visibility = View.GONE
        }


        if (hostType == "1") {
            //供方
            var string = ""
            // Each party block lists only the fields that pass isNotNull, one per line. The four
            // address parts are joined with no separator, and the address line is left out when
            // all four are empty. In the sale case the supplier text goes to tvSupplierContent and
            // the demand text to tvBuyerContent.
            if (isNotNull(resultBean.supplierName)) string = "${string}单位名称：${resultBean.supplierName}\n"
            var addres = ""
            if (isNotNull(resultBean.supplierProvince)) addres = "$addres${resultBean.supplierProvince}"
            if (isNotNull(resultBean.supplierCity)) addres = "$addres${resultBean.supplierCity}"
            if (isNotNull(resultBean.supplierArea)) addres = "$addres${resultBean.supplierArea}"
            if (isNotNull(resultBean.supplierAddress)) addres = "$addres${resultBean.supplierAddress}"
            if (addres != "") string = "${string}单位地址：$addres\n"
            if (isNotNull(resultBean.supplierLegalRepresentative))  string = "${string}法定代表人：${resultBean.supplierLegalRepresentative}\n"
            if (isNotNull(resultBean.supplierAgent)) string = "${string}委托代理人：${resultBean.supplierAgent}\n"
            if (isNotNull(resultBean.supplierTel)) string = "${string}电话：${resultBean.supplierTel}\n"
            if (isNotNull(resultBean.supplierFax)) string = "${string}传真：${resultBean.supplierFax}\n"
            if (isNotNull(resultBean.supplierBank)) string = "${string}开户银行：${resultBean.supplierBank}\n"
            if (isNotNull(resultBean.supplierAccount)) string = "${string}账号：${resultBean.supplierAccount}\n"
            if (isNotNull(resultBean.supplierTaxNo)) string = "${string}税号：${resultBean.supplierTaxNo}\n"
            tvSupplierContent.text = string

            //需方
            var string2 = ""
            if (isNotNull(resultBean.demandName)) string2 = "${string2}单位名称：${resultBean.demandName}\n"
            var addres2 = ""
            if (isNotNull(resultBean.demandProvince)) addres2 = "$addres2${resultBean.demandProvince}"
            if (isNotNull(resultBean.demandCity)) addres2 = "$addres2${resultBean.demandCity}"
            if (isNotNull(resultBean.demandArea)) addres2 = "$addres2${resultBean.demandArea}"
            if (isNotNull(resultBean.demandAddress)) addres2 = "$addres2${resultBean.demandAddress}"
            if (addres2 != "") string2 = "${string2}单位地址：$addres2\n"
            if (isNotNull(resultBean.demandLegalRepresentative))  string2 = "${string2}法定代表人：${resultBean.demandLegalRepresentative}\n"
            if (isNotNull(resultBean.demandAgent)) string2 = "${string2}委托代理人：${resultBean.demandAgent}\n"
            if (isNotNull(resultBean.demandTel)) string2 = "${string2}电话：${resultBean.demandTel}\n"
            if (isNotNull(resultBean.demandFax)) string2 = "${string2}传真：${resultBean.demandFax}\n"
            if (isNotNull(resultBean.demandBank)) string2 = "${string2}开户银行：${resultBean.demandBank}\n"
            if (isNotNull(resultBean.demandAccount)) string2 = "${string2}账号：${resultBean.demandAccount}\n"
            if (isNotNull(resultBean.demandTaxNo)) string2 = "${string2}税号：${resultBean.demandTaxNo}\n"
            tvBuyerContent.text = string2
        } else {
            //供方
            var string = ""
            // For a purchase the same texts are built but placed the other way round: supplier
            // details go in tvBuyerContent and demand details in tvSupplierContent, matching the
            // swapped names above.
            if (isNotNull(resultBean.supplierName)) string = "${string}单位名称：${resultBean.supplierName}\n"
            var addres = ""
            if (isNotNull(resultBean.supplierProvince)) addres = "$addres${resultBean.supplierProvince}"
            if (isNotNull(resultBean.supplierCity)) addres = "$addres${resultBean.supplierCity}"
            if (isNotNull(resultBean.supplierArea)) addres = "$addres${resultBean.supplierArea}"
            if (isNotNull(resultBean.supplierAddress)) addres = "$addres${resultBean.supplierAddress}"
            if (addres != "") string = "${string}单位地址：$addres\n"
            if (isNotNull(resultBean.supplierLegalRepresentative))  string = "${string}法定代表人：${resultBean.supplierLegalRepresentative}\n"
            if (isNotNull(resultBean.supplierAgent)) string = "${string}委托代理人：${resultBean.supplierAgent}\n"
            if (isNotNull(resultBean.supplierTel)) string = "${string}电话：${resultBean.supplierTel}\n"
            if (isNotNull(resultBean.supplierFax)) string = "${string}传真：${resultBean.supplierFax}\n"
            if (isNotNull(resultBean.supplierBank)) string = "${string}开户银行：${resultBean.supplierBank}\n"
            if (isNotNull(resultBean.supplierAccount)) string = "${string}账号：${resultBean.supplierAccount}\n"
            if (isNotNull(resultBean.supplierTaxNo)) string = "${string}税号：${resultBean.supplierTaxNo}\n"
            tvBuyerContent.text = string

            //需方
            var string2 = ""
            if (isNotNull(resultBean.demandName)) string2 = "${string2}单位名称：${resultBean.demandName}\n"
            var addres2 = ""
            if (isNotNull(resultBean.demandProvince)) addres2 = "$addres2${resultBean.demandProvince}"
            if (isNotNull(resultBean.demandCity)) addres2 = "$addres2${resultBean.demandCity}"
            if (isNotNull(resultBean.demandArea)) addres2 = "$addres2${resultBean.demandArea}"
            if (isNotNull(resultBean.demandAddress)) addres2 = "$addres2${resultBean.demandAddress}"
            if (addres2 != "") string2 = "${string2}单位地址：$addres2\n"
            if (isNotNull(resultBean.demandLegalRepresentative))  string2 = "${string2}法定代表人：${resultBean.demandLegalRepresentative}\n"
            if (isNotNull(resultBean.demandAgent)) string2 = "${string2}委托代理人：${resultBean.demandAgent}\n"
            if (isNotNull(resultBean.demandTel)) string2 = "${string2}电话：${resultBean.demandTel}\n"
            if (isNotNull(resultBean.demandFax)) string2 = "${string2}传真：${resultBean.demandFax}\n"
            if (isNotNull(resultBean.demandBank)) string2 = "${string2}开户银行：${resultBean.demandBank}\n"
            if (isNotNull(resultBean.demandAccount)) string2 = "${string2}账号：${resultBean.demandAccount}\n"
            if (isNotNull(resultBean.demandTaxNo)) string2 = "${string2}税号：${resultBean.demandTaxNo}\n"
            tvSupplierContent.text = string2
        }

        //左右竖线高度与内容一致
        remarkLayout.measure(0,0)
        // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the remark block's natural
        // height. Both vertical lines beside the block are set to that height.
        val params1 = remarkLineLeft.layoutParams
        params1.height = remarkLayout.measuredHeight
        remarkLineLeft.layoutParams = params1

        val params2 = remarkLineRight.layoutParams
        params2.height = remarkLayout.measuredHeight
        remarkLineRight.layoutParams = params2

        termsLayout.measure(0,0)
        // The terms block is measured the same way, and its two side lines take its natural
        // height.
        val params3 = termsLeftLine.layoutParams
        params3.height = termsLayout.measuredHeight
        termsLeftLine.layoutParams = params3

        val params4 = termsRightLine.layoutParams
        params4.height = termsLayout.measuredHeight
        termsRightLine.layoutParams = params4

    }

    /**
     * Parses the whole response into ContractDetailBean and calls callBackData only when result is
     * non-null. A response without result leaves the sheet unfilled and shows no message.
     */
    private fun requestDetail() {

        val map = JSONObject()
        map.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        map.put("contractId", id_2)

        Logger.d("contractDetail", "contractId:$id_2")
        OkHttpUtil.getInstance().postJson(ApiConfig.reqeustContractDetail, map.toString(), object : HttpCallBack {
            override  fun onSuccess(data: JSONObject) {
                Logger.d("contractDetail", "data:" + data.toString())
                resultBean = Gson().fromJson(data.toString(), ContractDetailBean::class.java)
                if (resultBean?.result != null) {
                    callBackData(resultBean!!.result!!)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("contractDetail", "error:$meg")
                ToastUtils.showShort(this@ExportContractActivity,KeyInterface.ERROR)
            }
        })
    }

    /**
     * Any successful response is treated as a completed delete: it toasts, sets result code 88 and
     * closes the screen. Errors only log and toast.
     */
    fun requestDeleteContract() {
        val map = JSONObject()
        map.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        map.put("contractId", id_2)

        OkHttpUtil.getInstance().postJson(ApiConfig.requestDeleteContract, map.toString(), object : HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "data:$data")
                toast("删除成功")
                setResult(88)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Back also returns 88, so the caller receives the same result code whether the contract was
     * deleted or the user simply left.
     */
    override fun onBackPressed() {
        setResult(88)
        finish()
    }

}
