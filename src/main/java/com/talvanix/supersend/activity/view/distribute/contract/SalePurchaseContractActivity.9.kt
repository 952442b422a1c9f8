package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.NumberPriceAdapter
import com.talvanix.supersend.adapter.ProductListSalePurchaseContractAdapter
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.StringUtil

class SalePurchaseContractActivity : BaseActivity() {

    /**
     * This default currency is pushed to both adapters and the total label by callBackPriceUnit.
     */
    var priceUnit = "人民币"
    lateinit var adapter: ProductListSalePurchaseContractAdapter
    private lateinit var numberPriceAdapter: NumberPriceAdapter
    private var provinceB = ""
    private var cityB = ""
    private var areaB = ""


    //回调价格单位
    private fun callBackPriceUnit() {
        // Both adapters are given the new unit and fully redrawn so every row shows it; the total
        // below is then recomputed and shown with the unit's display string from getPriceUnitStr.
        adapter.priceUnit = priceUnit
        adapter.notifyDataSetChanged()

        numberPriceAdapter.priceUnit = priceUnit
        numberPriceAdapter.notifyDataSetChanged()

        //合计金额
        val countMoney = countMoney()
        val strPriceUnit = getPriceUnitStr(priceUnit)
        findViewById<TextView>(R.id.tvCountMoney).text =
            "合计金额：${StringUtil.addComma(countMoney.toString())}${strPriceUnit}"
    }


    //供应商回调
    private fun callBackSupplierData(data: Intent) {
        val defaultItem = data.getSerializableExtra("defaultDemand")
        // A missing "defaultDemand" extra means no saved party was chosen, so the supplier summary
        // and all supplier fields are emptied and made editable for manual entry.
        if (defaultItem == null) {
            findViewById<TextView>(R.id.tvSupplier).text = ""
            setSupplierEditable(true)
            // The clause field is shared by both parties, so clearing the supplier here also wipes
            // any clause the buyer selection filled in.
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


        // Any non-null extra must be a ContractHistoryDTO; a different Serializable makes this
        // cast throw.
        val defaultItemDTO = defaultItem as ContractHistoryDTO
        var description = ""
        if (defaultItemDTO.name.isNotNull()) {
            description += "单位名称：${defaultItemDTO.name}\n"
        }

        // The summary address joins province, city and street address with no separator and leaves
        // out area, e.g. "浙江省" + "杭州市" + street address.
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



        // The supplier always replaces the clause, even when its terms are absent. The buyer keeps
        // an existing clause in that case, so the clause depends on which party was picked last.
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
        // The company address field gets province, city and area, e.g. "浙江省杭州市西湖区". The street
        // address goes into the detail field separately.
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
        val defaultItem = data.getSerializableExtra("defaultDemand")
        // With no saved buyer, the form is cleared and made editable. Company name and phone are
        // still prefilled from the "companyName" and "phone" extras, or left empty when those are
        // absent.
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
            // A missing extra becomes "" so the field is emptied rather than keeping older text.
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

        // Unlike the supplier summary, the buyer address includes area, in the order province,
        // city, area, then street address.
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

        // Null parts are stored as "" so the buyer region strings are never null.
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



        // Only non-empty buyer terms overwrite the shared clause, so a clause already filled from
        // the supplier survives when the buyer has none.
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


}
