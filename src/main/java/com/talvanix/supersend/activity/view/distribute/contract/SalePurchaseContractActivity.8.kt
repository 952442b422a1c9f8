package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ProductListSalePurchaseContractAdapter
import com.talvanix.supersend.bean.ContractHistoryDTO
import com.talvanix.supersend.bean.ContractListBean
import com.talvanix.supersend.bean.FactoryListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SalePurchaseContractCommitBean
import com.talvanix.supersend.bean.StoreFilterBean
import com.talvanix.supersend.bean.distribute.FollowListBean
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StringUtil

/**
 * onActivityResult tests each (requestCode, resultCode) pair in its own if, not as an else-if
 * chain. The early returns on null data therefore leave the whole method.
 */
class SalePurchaseContractActivity : BaseActivity()  {

    lateinit var adapter: ProductListSalePurchaseContractAdapter

    private var defaultDemand: ContractHistoryDTO? = null
    private var templateBean: ContractHistoryDTO? = null


    /**
     * contractSaleId is written here when a contract is copied.
     */
    private val commitBean = SalePurchaseContractCommitBean()
    /**
     * Replaced by the follower picked in the 7777/35 result.
     */
    private var followerUpBean: FollowListBean.Follower = FollowListBean.Follower()
    var productList: MutableList<ProductItemListBean> = ArrayList()

    private var type: String = ""

    private var contractId: String = ""
    private var MatchingContract: String = ""
    private var salerName: String = ""
    private var salerId: String = ""
    private var customerId: String = ""
    private var customerName: String = ""
    private var companyName: String = ""
    private var province: String = ""
    private var city: String = ""
    private var area: String = ""
    private var address: String = ""
    private var phone: String = ""
    /**
     * 价格单位 默认人民币
     */
    var priceUnit: String = "人民币"

    private var supplierId: String = ""
    private var supplierName: String = ""
    private var copyOperatorId: String = ""
    private var copyOperatorName: String = ""
    private var copyProductOperatorId: String = ""
    private var copyProductOperatorName: String = ""

    private var provinceP: String = ""
    private var cityP: String = ""
    private var areaP: String = ""
    private var provinceB: String = ""
    private var cityB: String = ""
    private var areaB: String = ""

    /**
     * destinationType is "2" for own warehouse or store and "4" for a factory.
     * destinationFactoryId holds a factory id or a warehouse id accordingly.
     */
    private var destinationFactoryId = ""
    private var destinationName = ""
    private var destinationType = ""
    private var demandContractHistoryId = ""
    private var orderContractId = ""
    private var orderContractNo = ""
    private var followId = ""
    private var followName = ""



    private var user: User7? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The returned follower's userId and name are kept, each as "" when null.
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
            // The total is recomputed even when no productList extra came back, so it always
            // reflects the current list.
            val countMoney = countMoney()
            val priceUnitStr = getPriceUnitStr(priceUnit)
            findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：${StringUtil.addComma(countMoney.toString())}$priceUnitStr"
        }
//添加品名（单个或列表）回调
        if (requestCode == 3435 && resultCode == 3435) {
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
            if (data == null) return
            if (data.getSerializableExtra("FactoryBean") != null) {
                val selectedFactory = data.getSerializableExtra("FactoryBean") as FactoryListBean
                Logger.d("test", "selectedFactory:" + selectedFactory)
                // A factory entry named "我的仓库" is stored with the same destinationType "2" as a
                // picked store. Any other factory uses type "4" with its own id.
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
            // FactoryBean and StoreBean are handled in turn. If both come back, the store values
            // are applied last and win.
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
            if (data == null) return
            // Both salerName and salerId extras are required here because of the non-null
            // assertions.
            copyOperatorName = data.getStringExtra("salerName")!!
            copyOperatorId = data.getStringExtra("salerId")!!
            findViewById<TextView>(R.id.tvCC).text = copyOperatorName
        }


//图纸联系人回调
        if (requestCode == 3478 && resultCode == 101) {
            if (data == null) return
            // Both salerName and salerId extras are required here because of the non-null
            // assertions.
            copyProductOperatorName = data.getStringExtra("salerName")!!
            copyProductOperatorId = data.getStringExtra("salerId")!!
            findViewById<TextView>(R.id.tvCopyProduct).text = copyProductOperatorName
        }
//买方添加信息后回调
        if (requestCode == 3689 && resultCode == 3689) {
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
            // Each line is added only when its field is non-empty. If only the company name and
            // phone are set, the text is exactly two lines.
            buyerText += if (isNotNull(companyNameB)) {
                "单位名称：$companyNameB\n"
            } else {
                ""
            }
            // Province, city, area and detail are joined with no separator. The address line is
            // skipped when all four are empty.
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
            // Once the buyer block is filled from the result, its fields are locked from further
            // editing.
            setBuyerEditable(false)

        }
//创建客户流程  创建客户成功
        if (requestCode == 234 && resultCode == 234) {
            if (data == null) return
            // Each field is overwritten only when its extra is present. A missing extra leaves the
            // value from an earlier selection in place.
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
                defaultDemand = data.getSerializableExtra("defaultDemand") as ContractHistoryDTO
            }

            findViewById<TextView>(R.id.tvCustomerSupplierContent).text = companyName
            setBuyerEditable(false)

            // priceUnit is updated above before callBackPriceUnit runs, so the price unit shown
            // follows the newly created customer.
            callBackBuyerData(data)
            callBackPriceUnit()
            // When no defaultDemand extra arrives, defaultDemand keeps whatever an earlier
            // callback stored, and that contractHistoryId is reused here.
            demandContractHistoryId = defaultDemand?.contractHistoryId ?: ""
            val user = UserDbService.getInstance(this).user

            // Users with rightGlobalDistribute get no default salesperson. All other users are
            // filled in as the salesperson themselves.
            if (user.rightGlobalDistribute) {
                findViewById<TextView>(R.id.tvSale).text = ""
                salerName = ""
                salerId = ""
            } else {
                salerId = user.id.toString()
                salerName = user.name
                findViewById<TextView>(R.id.tvSale).text = salerName
            }

            // For types maoyi, xianhuo and chengping the edit-host text is shown and the arrow is
            // hidden.
            if (type == "maoyi" || type == "xianhuo" || type == "chengping") {
                findViewById<TextView>(R.id.tvEditHost).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivArrow).visibility = View.GONE
            }
            requestSalerWithCustomer()
        }

//创建供应商流程  创建供应商成功
        if (requestCode == 567 && resultCode == 567) {
            if (data == null) return
            // Both supplierName and supplierId extras are required here because of the non-null
            // assertions.
            supplierName = data.getStringExtra("supplierName")!!
            supplierId = data.getStringExtra("supplierId")!!
            if (data.getSerializableExtra("defaultDemand") != null) {
                defaultDemand = data.getSerializableExtra("defaultDemand") as ContractHistoryDTO
            }
            // This also falls back to a previously stored defaultDemand when the extra is absent.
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
            // Each line is added only when its field is non-empty. The address parts are joined
            // with no separator.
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

            // Once the supplier block is filled from the result, its fields are locked from
            // further editing.
            setSupplierEditable(false)
        }
//添加品名回调后
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) return
            val mList = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            productList.addAll(mList)
            // The check covers every row in productList, so older rows with an empty
            // materialProperty also become "坯布".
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
            if (data == null) return
            //从模板合同选择 返回
            if (data.getSerializableExtra("bean") != null) {
                templateBean = data.getSerializableExtra("bean") as ContractHistoryDTO
                // The template is applied before its contractHistoryId is taken as the demand id.
                templateCallBack(templateBean!!)
                demandContractHistoryId = templateBean?.contractHistoryId ?: ""
            }
        }
        //从采购合同选择复制 返回
        if (requestCode == 3456 && resultCode == 55) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ContractListBean
                productList.addAll(bean.productItemsList)
                if (type == "purchase") {
                    // This loop walks the whole productList, not only the items just copied, so
                    // rows already on screen are rewritten too.
                    for (item in productList) {
                        // Unit prices of items priced in 美元 are blanked, so those rows carry no
                        // price into the new contract.
                        if (item.priceUnit == "美元") {
                            item.unitPrice = ""
                            item.billingUnitPrice = ""
                            item.shippingUnitPrice = ""
                        }
                        // The three contract/item ids are cleared so the copied rows no longer
                        // point at the source contract's records.
                        item.contractProductItemsId = ""
                        item.contractIdFk = ""
                        item.contractId = ""
                        //按缩率换算 kgMeter
                        if (isNotNull(item.shrinkage) && isNotNull(item.kgMeter)) {
                            val shrinkage2 = item.shrinkage!!.replace("%", "")
                            if (StringUtil.isNumber(shrinkage2)) {
                                // kgMeter is divided by the kept fraction. For example, kgMeter
                                // 2.0 with shrinkage "20%" becomes 2.0 / 0.8 = 2.5. This only runs
                                // when the shrinkage, with "%" removed, passes
                                // StringUtil.isNumber.
                                item.kgMeter = (item.kgMeter!!.toDouble() / (1 - shrinkage2.toDouble() / 100)).toString()
                            }
                        }

                        // Later checks override earlier ones. The order is default text, then
                        // grayNo over grayColor, then colorNo, then printNo (written
                        // "backgroundColor/printNo" when a background colour exists). Last comes
                        // addSoft with backgroundColor, e.g. addSoft "1" and backgroundColor "A"
                        // give "A 加软", and any other addSoft value gives "A 未加软".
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
                salerName = bean.salesmanName?:""
                salerId = bean.salesmanId?:""
                findViewById<TextView>(R.id.tvSale).text = salerName

                findViewById<EditText>(R.id.etMatchingContract).setText(bean.contractNo)
                MatchingContract = bean.contractNo!!
                // contractSaleId takes this screen's own contractId, while the copied contract's
                // number goes into MatchingContract and the text field.
                commitBean.contractSaleId = contractId
            }
        }
        //编辑品名回调
        if (requestCode == 7890 && resultCode == 3456) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                Logger.d("test", "返回：" + bean.unit)
                // -1 is the "no position" default. A valid position is replaced in place, so row
                // order is kept.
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
            // Result 88 closes this screen with no further state changes.
            finish()
        }
    }
}
