package com.talvanix.supersend.activity.view.distribute.contract

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.flyco.dialog.widget.ActionSheetDialog
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.SelectFollowerUpActivity
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddCustomerActivity
import com.talvanix.supersend.activity.view.finance.receive_pay_money.SelectAddHostAddSupplierActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.first_home.SelectOrderWithTypeActivity
import com.talvanix.supersend.activity.view.publicview.SelectStoreAsSampleActivity
import com.talvanix.supersend.adapter.ProductListSalePurchaseContractAdapter
import com.talvanix.supersend.bean.ContractPriceDTO
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.limitDecimal2s
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.StringUtil

class SalePurchaseContractActivity : BaseActivity() {

    /**
     * Compared as strings by the pickers and checks below, and forwarded unchanged to the product
     * and template screens.
     */
    var hostType = "" // 1 销售合同， 2 采购合同


    /**
     * Holds either "人民币" or "美元". Other code compares these literal strings, e.g. the USD check
     * before adding products.
     */
    internal var priceUnit = "人民币"

    /**
     * Fee lines added with the add button. Each amount is stored without separators or currency
     * text.
     */
    private val priceList = ArrayList<ContractPriceDTO>()


    private fun initClickMethod() {
        //编辑客户/供应商
        findViewById<TextView>(R.id.tvEditHost).click {
            // These three types edit the buyer side (B fields, request 3689). Every other type
            // edits the supplier side (P fields, request 3688).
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
            val intent = Intent(this, SelectFollowerUpActivity::class.java)
            intent.putExtra("isSingle", true)
            startActivityForResult(intent, 7777)
        }
        //选择备注
        findViewById<LinearLayout>(R.id.remarkInvoice).click {
            // Flips between the two remark labels. The exact label text is compared again when a
            // fee line is added, to decide whetherIncludeTax.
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
            // The list order is relied on below: position 0 is RMB, position 1 is USD.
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
                        findViewById<RadioGroup>(R.id.selectTax).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.whetherIncludeTax).text = "是否免税"
                        // This tax listener is attached only once USD has been chosen. Choosing
                        // USD again replaces it rather than adding a second one.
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

        findViewById<EditText>(R.id.etUnitPrice_price).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val price = if (s != null && s.toString() != "") s.toString() else "0.0"
                if (s != null) {
                    val amount = price.toDouble()
                    val playNumber =
                        if (findViewById<EditText>(R.id.etPlayNumber_price).text.toString().trim() == "") 0.0 else findViewById<EditText>(R.id.etPlayNumber_price).text.toString()
                            .trim().toDouble()
                    // Total is unit price times quantity, e.g. 12.5 × 4 = 50.0, shown with comma
                    // grouping and the currency suffix.
                    val d = amount * playNumber
                    findViewById<TextView>(R.id.tvPrice_price).text = StringUtil.addComma(d.toString()) +(
                            getPriceUnitStr(priceUnit))

                    s.limitDecimal2s()
                }
            }
        })
        //计算金额
        findViewById<EditText>(R.id.etPlayNumber_price).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the unit price watcher with the roles swapped, so editing either field
                // refreshes the same total.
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
            // Checks stop at the first empty field, so only one message shows per tap.
            if (!findViewById<EditText>(R.id.etUnitPrice_price).checkEmpty("单价不能为空")) return@click
            if (!findViewById<EditText>(R.id.etPlayNumber_price).checkEmpty("数量不能为空")) return@click
            val priceDTO = ContractPriceDTO()
            // The tax flag comes from the label text, not a separate field. "0" when the label
            // reads exactly "不开票费用备注", "1" otherwise. The toggle above must keep writing these
            // same strings.
            if (findViewById<TextView>(R.id.tvRemark).text.toString() == "不开票费用备注") {
                priceDTO.whetherIncludeTax = "0"
            } else {
                priceDTO.whetherIncludeTax = "1"
            }
            priceDTO.priceRemark = findViewById<EditText>(R.id.etRemark_price).text.toString().trim()
            priceDTO.unitPrice = findViewById<EditText>(R.id.etUnitPrice_price).text.toString().trim()
            priceDTO.kgMeter =findViewById<EditText>(R.id.etPlayNumber_price).text.toString().trim()
            // The stored amount is parsed back from the displayed total by stripping "美", "元" and
            // thousands commas, so "1,234.5元" becomes "1234.5". The line's unit price and quantity
            // are kept as typed.
            priceDTO.amount =findViewById<TextView>(R.id.tvPrice_price).text.toString().trim().replace("美","").replace("元","").replace(",","")
            priceList.add(priceDTO)
            // Both lookups are null-safe, so the fee line is still added to priceList when the
            // list or its adapter is absent.
            findViewById<RecyclerView>(R.id.rvNumberPrice)?.adapter?.notifyDataSetChanged()
            findViewById<EditText>(R.id.etRemark_price).setText("")
            findViewById<EditText>(R.id.etUnitPrice_price).setText("")
            findViewById<EditText>(R.id.etPlayNumber_price).setText("")
            // Set last so the total ends as "0.0" plus the unit, whatever the watchers wrote while
            // the inputs were being cleared.
            findViewById<TextView>(R.id.tvPrice_price).text ="0.0${getPriceUnitStr(priceUnit)}"

        }
        //选择货物去向
        findViewById<RelativeLayout>(R.id.destinationLayout).click {
            val intent = Intent(this, SelectFactoryOrStoreActivity::class.java)
            startActivityForResult(intent, 34666)
        }
        //添加商品点击
        findViewById<LinearLayout>(R.id.addProductLayout).click {
            // For type "sale" only a sale contract needs a customer first. The supplier check is
            // reached only when type is not "sale".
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
            // Only a sale contract priced in USD passes whetherIncludeTax. Other cases leave the
            // extra absent.
            if(hostType=="1" && priceUnit=="美元"){
                intent.putExtra("whetherIncludeTax", "1")
            }
            startActivityForResult(intent, 77)
        }
        //从填写商品中添加
        findViewById<LinearLayout>(R.id.fillInProduct).click {
            // Shares request code 3435 with the warehouse sample picker, so results from both
            // sources arrive under the same code.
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
            // A sale contract picks a customer (request 234). Anything else picks a supplier
            // (request 567).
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
            findViewById<TextView>(R.id.tvEditSupplier).visibility = View.GONE
            findViewById<TextView>(R.id.tvSupplier).visibility = View.GONE
            findViewById<LinearLayout>(R.id.supplierEditLayout).visibility = View.VISIBLE
        }
        //编辑买家按钮
        findViewById<TextView>(R.id.tvEditBuyer).click {
            findViewById<TextView>(R.id.tvEditBuyer).visibility = View.GONE
            findViewById<TextView>(R.id.tvBuyer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.buyerEditLayout).visibility = View.VISIBLE
        }
        //默认时间
        findViewById<TextView>(R.id.tvTime).text = DateUtil.getCurrentTime()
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
        // Users with the global-distribute right pick the salesperson. Everyone else is fixed as
        // the salesperson and the picker click is removed.
        if (user.rightGlobalDistribute) {
            findViewById<RelativeLayout>(R.id.selectSaler).click {
                if (hostType == "1") {
                    // For a sale contract the salesperson list depends on the customer, so a
                    // customer must be chosen first.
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
            // The user id is stored as a string to match the other id fields, which use "" for not
            // chosen.
            salerId = user.id.toString()
            salerName = user.name
            findViewById<TextView>(R.id.tvSale).text = salerName
            findViewById<RelativeLayout>(R.id.selectSaler).setOnClickListener(null)
        }
        //选择抄送人
        findViewById<RelativeLayout>(R.id.selectCC).click {
            // The same picker activity serves the CC and copy-product choices, told apart by the
            // flag extra and the request codes 3433 and 3478.
            val intent = Intent(this, SelectSalerActivity::class.java)
            intent.putExtra("rightPurchase", true)
            startActivityForResult(intent, 3433)
        }
        //选择复制商品
        findViewById<RelativeLayout>(R.id.copyProductLayout).click {
            val intent = Intent(this, SelectSalerActivity::class.java)
            intent.putExtra("rightGlobalDistribute", true)
            startActivityForResult(intent, 3478)
        }
        //选择匹配合同
        findViewById<TextView>(R.id.tvMatchingContract).click {
            // "2,4" must match the orderContractType passed when opening the matching result list.
            requestOrderNumber(findViewById<EditText>(R.id.etMatchingContract).text.toString().trim(), "2,4")

        }
        //选择匹配合同结果
        findViewById<RelativeLayout>(R.id.matchingResultLayout).click {
            val intent = Intent(this, SelectOrderWithTypeActivity::class.java)
            intent.putExtra("orderContractType", "2,4")
            intent.putExtra("orderContractNo", findViewById<EditText>(R.id.etMatchingContract).text.toString().trim())
            intent.putExtra("allProduct", true)
            startActivityForResult(intent, 3456)

        }
        //选择公司地址
        findViewById<RelativeLayout>(R.id.selectCompanyAddressLayoutP).click {
            // "p" and "b" tell the city selector which party's address it fills. The row and the
            // field itself open the same selector.
            setCitySelectorDialog(findViewById<EditText>(R.id.tvCompanyAddressP), "p")
        }
        //选择公司地址
        findViewById<EditText>(R.id.tvCompanyAddressP).click {
            setCitySelectorDialog(findViewById<EditText>(R.id.tvCompanyAddressP), "p")
        }
        //选择买家地址
        findViewById<RelativeLayout>(R.id.selectCompanyAddressLayoutB).click {
            setCitySelectorDialog(findViewById<EditText>(R.id.tvCompanyAddressB), "b")
        }
        //选择买家地址
        findViewById<EditText>(R.id.tvCompanyAddressB).click {
            setCitySelectorDialog(findViewById<EditText>(R.id.tvCompanyAddressB), "b")
        }
        findViewById<RelativeLayout>(R.id.selectTemplateLayout).click {
            val intent = Intent(this, SelectTemplateActivity::class.java)
            intent.putExtra("hostType", hostType)
            startActivityForResult(intent, 3488)
        }
        findViewById<Button>(R.id.btNext).click {

            requestSaveContract()
        }



    }

    internal lateinit var adapter: ProductListSalePurchaseContractAdapter


    /**
     * Compared with "sale", "maoyi" and "xianhuo" to choose between the buyer and supplier
     * editors.
     */
    private var type = ""

    private var salerName = ""
    private var salerId = ""
    /**
     * "" means no customer chosen yet. The salesperson picker and product checks test for that.
     */
    private var customerId = ""
    private var supplierId = ""

    /**
     * The P fields belong to the supplier side and the B fields to the buyer side, matching the
     * "p"/"b" selector keys and the editor extras.
     */
    private var provinceP = ""
    private var cityP = ""
    private var areaP = ""
    private var provinceB = ""
    private var cityB = ""
    private var areaB = ""


}
