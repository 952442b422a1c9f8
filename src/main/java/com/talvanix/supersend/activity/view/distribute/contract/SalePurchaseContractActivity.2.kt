package com.talvanix.supersend.activity.view.distribute.contract

import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.NumberPriceAdapter
import com.talvanix.supersend.adapter.ProductListSalePurchaseContractAdapter
import com.talvanix.supersend.bean.ContractDetailDetailBean
import com.talvanix.supersend.bean.ContractPriceDTO
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SalePurchaseContractCommitBean
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StringUtil

/**
 * This is the sale/purchase contract screen. showDetailData fills the product list, price table,
 * parties and contract fields from a ContractDetailDetailBean.
 */
class SalePurchaseContractActivity : BaseActivity() {
    internal lateinit var adapter: ProductListSalePurchaseContractAdapter
    private lateinit var numberPriceAdapter: NumberPriceAdapter
    private val commitBean = SalePurchaseContractCommitBean()   // 提交的数据
    private var priceList: MutableList<ContractPriceDTO> = ArrayList()

    internal var productList: MutableList<ProductItemListBean> = ArrayList() // 产品列表

    /**
     * fromType "3" and "4" change what showDetailData copies; the default "1" takes neither path.
     */
    private var fromType = "1"
    private var type = ""
    internal var hostType = ""
    private var contractId = ""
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
    /**
     * The same default is used when the loaded detail has no price unit.
     */
    internal var priceUnit = "人民币"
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
    private var supplierContractHistoryId = ""
    private var demandContractHistoryId = ""
    private var orderContractNo = ""

    //————————————————————————显示数据处理————————————————————————//
    private fun showDetailData(resultBean: ContractDetailDetailBean?) {
        // A null detail returns at once and leaves the form and commitBean unchanged.
        if (resultBean == null) {
            return
        }
        // contractSaleId is the only detail value written straight into commitBean here; the rest
        // are kept in properties or views.
        commitBean.contractSaleId = resultBean.contractSaleId
        supplierContractHistoryId = resultBean.supplierContractHistoryId ?: ""
        demandContractHistoryId = resultBean.demandContractHistoryId ?: ""
        contractId = resultBean.contractId ?: ""

        // sendType "1" selects send-and-follow and "2" selects send-only. Any other value leaves
        // both tabs as they were.
        if (resultBean.sendType == "1") {
            findViewById<TextView>(R.id.tvTypeSendAndFollow)?.isSelected = true
            findViewById<TextView>(R.id.tvTypeSendOnly)?.isSelected = false
        } else if (resultBean.sendType == "2") {
            findViewById<TextView>(R.id.tvTypeSendAndFollow)?.isSelected = false
            findViewById<TextView>(R.id.tvTypeSendOnly)?.isSelected = true
        }

        //清空产品项的id
        if (fromType == "3") {
            // For fromType "3" the item ids and contract foreign keys are blanked on the bean's
            // own objects before they are added to productList, so the list only ever holds the
            // blanked values.
            for (item in resultBean.productItemsList) {
                item.contractProductItemsId = ""
                item.contractIdFk = ""
            }
        }

        // The host goes into the customer fields when hostType is "1" and into the supplier fields
        // for every other value.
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

        // A null priceUnit falls back to the same default as the property. Both adapters get the
        // unit before the list refresh below, so the redrawn rows use the new unit.
        priceUnit = resultBean.priceUnit ?: "人民币"
        adapter.priceUnit = priceUnit
        numberPriceAdapter.priceUnit = priceUnit

        // The list is cleared and refilled in place rather than replaced, because the adapters may
        // hold this same list object.
        productList.clear()
        productList.addAll(resultBean.productItemsList)
        // The refresh is skipped when no adapter is attached to the RecyclerView yet.
        if (findViewById<RecyclerView>(R.id.rvSaleContract).adapter != null) {
            findViewById<RecyclerView>(R.id.rvSaleContract).adapter.notifyDataSetChanged()
        }
        // Items with no materialProperty default to "坯布".
        productList.forEach {
            if (!it.materialProperty.isNotNull()) {
                it.materialProperty = "坯布"
            }
        }
        // The total is computed only after productList holds the new items. The text is "合计金额："
        // followed by the comma-formatted total and the suffix that getPriceUnitStr returns for
        // the unit.
        val totalPrice = countMoney()
        val unit = getPriceUnitStr(priceUnit)
        findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：${StringUtil.addComma(totalPrice.toString())}$unit"

        //客户公司信息
        if (type == "sale") {
            // Both branches assign hostName to customerName when it is non-empty, whatever the
            // type, so customerName can differ from the value set above only when hostName is
            // empty.
            if (resultBean.hostName.isNotNull()) {
                customerName = resultBean.hostName!!
            }
        } else {
            if (resultBean.hostName.isNotNull()) {
                customerName = resultBean.hostName!!
            }
        }
        companyName = resultBean.hostCompanyName ?: ""
        // With hostType "1" the company name is shown even when empty. Otherwise each later
        // non-empty value overwrites the earlier one, so the priority is hostName, then
        // hostCompanyName, then hostCompanyAbbreviation. If all three are empty the previous text
        // stays.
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
        // Price rows are appended to the existing priceList and not cleared first. A null list
        // leaves the rows and the table as they were.
        if (resultBean.priceList != null) {
            priceList.addAll(resultBean.priceList)
            findViewById<RecyclerView>(R.id.rvNumberPrice)?.adapter?.notifyDataSetChanged()
        }
        // The contract number is copied into the form only for fromType "4"; in every other mode
        // etContractNo keeps its current text.
        if (fromType == "4") {
            if (resultBean.contractNo.isNotNull()) {
                findViewById<EditText>(R.id.etContractNo).setText(resultBean.contractNo)
            }
        }
        // orderContractNo is always written, and an empty string clears the field.
        orderContractNo = resultBean.orderContractNo ?: ""
        findViewById<EditText>(R.id.etOrderContractNo).setText(orderContractNo)
        if (fromType != "3") {
            if (resultBean.orderContractNo.isNotNull()) {
                findViewById<EditText>(R.id.etOrderContractNo).setText(resultBean.orderContractNo)
            }
        }
        //签订时间：	只打印日期
        if (resultBean.contractTime.isNotNull()) {
            // submitDate is shown as received, while contractTime is reformatted to
            // year-month-day.
            findViewById<TextView>(R.id.tvTime).text = DateUtil.TimeYMD(resultBean.contractTime!!)
        }
        if (resultBean.submitDate.isNotNull()) {
            findViewById<TextView>(R.id.tvSubmitTime).text = resultBean.submitDate!!
        }
        // Salesperson, CC and copy-product values keep their previous contents when the incoming
        // name or id is empty. The labels then show whatever the property holds.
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

        findViewById<EditText>(R.id.etClause).setText(resultBean.terms)     //合同条款
        // With hostType "1" the P panel is filled from the supplier fields and the B panel from
        // the demand fields; hostType "2" swaps them. Any other hostType leaves both panels
        // untouched and editable.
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

            // This local shadows the address property, which keeps the hostAddress copied earlier;
            // only the supplier panel's address field gets this province, city and area string.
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

            // Each non-empty field adds one labelled line ending in "\n" and empty fields are left
            // out. For example, a name "A" and a tel "1" give "单位名称：A\n电话：1\n".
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
            // Province, city, area and detail address are joined with no separator, so "P", "C",
            // "A" and "D" print as "单位地址：PCAD". The line is left out only when all four are empty.
            if (supplierAddStr.isNotNull()) {
                supplierStr += "单位地址：${supplierAddStr}\n"
            }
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
        // This mirrors the hostType "1" branch with sides swapped: the P panel and tvSupplier show
        // the demand fields, and the B panel and tvBuyer show the supplier fields.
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
}
