package com.talvanix.supersend.activity.view.distribute.contract

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SalersFollowersListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import org.json.JSONObject

/**
 * 功能描述：Sale and purchase contract screen. Fills the supplier and buyer details from a
 * chosen contract template, loads the order number and the salers who follow a customer,
 * and totals the contract amount.
 */
class SalePurchaseContractActivity : BaseActivity() {
    private var totalAmount = 0.0
    var productList:List<ProductItemListBean>  = mutableListOf()
    var hostType = ""         //页面是供应商发送还是客户发送 供应商 1
    private var salerName:String = ""
    private  var salerId:String = ""
    private var customerId:String = ""
    private var province:String = ""
    private var city:String = ""
    private var area:String = ""
    private var provinceP:String = ""
    private var cityP:String = ""
    private var areaP:String = ""
    private var provinceB:String = ""
    private var cityB:String = ""
    private var areaB:String = ""
    private var supplierContractHistoryId:String = ""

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
            // Legal representative, company name and phone are written only when the template has
            // a value, so earlier text stays. Account, bank, fax, tax number and detail address
            // are always replaced.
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
            // Province, city and area are joined with no separator. For example, province "A" and
            // city "B" with no area give "AB".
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
            // The raw parts are kept separately, with null stored as "".
            provinceP = bean!!.province?:""
            cityP = bean!!.city?:""
            areaP = bean!!.area?:""

            findViewById<EditText>(R.id.tvCompanyAddressP).setText(cAddress)
            findViewById<EditText>(R.id.etDetailAddressP).setText(bean!!.address)

            // Each summary line is added only when its field is present, and every line ends in
            // "\n", so a non-empty summary ends with a newline.
            var cName:String = ""
            if (isNotNull(bean!!.name)){
                cName += "单位名称：" + bean!!.name + "\n"
            }

            // Same region as above, with the detail address appended.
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
            // On the supplier side the address line is shown when any part of the address is
            // present.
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
            // On the buyer side the address line depends on the detail address alone, so a
            // template with a region but no detail address shows no address line.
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
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        json.put("companyId", UserDbService.getInstance(this).getUser().companyId)
        OkHttpUtil.getInstance().postJson(ApiConfig.requestTotalOrderNo,
                json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:"+data.toString())
                // The label is updated only when the response has a "result" entry; otherwise it
                // keeps its previous text.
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
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).getUser().baseToken)
        // The operator id is sent as a number, not as text.
        json.put("operatorId", UserDbService.getInstance(this).getUser().id.toLong())
        json.put("customerId", customerId)
        Logger.d("test","json:"+json.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetCustomerWithSale,
                json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test","data:"+data.toString())
                val bean = Gson().fromJson(data.toString(), SalersFollowersListBean::class.java)
                // The ids and names are reset only when a user list arrives, so a response without
                // one keeps the previous values.
                if (bean?.result?.userList != null){
                    salerId = ""
                    salerName = ""
                    // Each entry is appended with a trailing comma. For example, ids 3 and 7 give
                    // "3,7,", which the steps below trim to "3,7".
                    for(c in bean!!.result!!.userList){
                        salerId += c.id + ","
                        salerName += c.name + ","
                    }
                }
                // An empty list leaves the string empty, and this check skips the trim, which
                // would otherwise call substring with an end of -1.
                if (salerId != ""){
                    salerId =  salerId.substring(0,salerId.length - 1)
                }
                if (salerName != ""){
                    salerName =  salerName.substring(0,salerName.length - 1)
                }
                // The safe call covers a layout that has no tvSale.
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
        // Rebuilt from zero on every call, so repeated calls do not accumulate.
        totalAmount  = 0.0
        var sale:String?
        for (j in productList){
            sale = if (hostType == "1") j.unitPrice else j.costPrice
            if (isNotNull(sale) && isNotNull(j.kgMeter)){
                totalAmount += sale!!.toDouble() * j.kgMeter.toDouble()
            }
        }
        // The return value goes through StringUtil.doubleToString2 and is parsed back, so that
        // helper must yield a plain number. totalAmount itself keeps the unconverted sum.
        return StringUtil.doubleToString2(totalAmount).toDouble()
    }

}
