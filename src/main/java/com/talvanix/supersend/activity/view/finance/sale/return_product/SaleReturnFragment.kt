/*
 * Builds a form for entering a return against a finance host and posting it as JSON. Host details
 * come from the fragment arguments. The user looks up a contract, pulls in its products, edits
 * each line's quantity and unit price in a dialog, adds extra amount lines with remarks, then
 * picks an account and a settlement type. shippingCarList holds the product lines and returnList
 * holds the extra amount lines. After each change to either list, countMoney and
 * countAfterDiscount refresh the total label and the after-discount field that saveData checks.
 * Contract lookup and product picking run in child activities whose results arrive in
 * onActivityResult. hostType "1" selects the sale endpoints and wording; any other value selects
 * the purchase/pay ones.
 */
package com.talvanix.supersend.activity.view.finance.sale.return_product

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.finance.purchase_machining.SelectContractNoPayActivity
import com.talvanix.supersend.activity.view.finance.sale.BaseSaleFragment
import com.talvanix.supersend.adapter.GridMultiselect2Adapter
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.AccountListBean
import com.talvanix.supersend.bean.FinanceOrderPayListBean
import com.talvanix.supersend.bean.FinanceOrderSaleListBean
import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.layout_sale_return.*

import org.json.JSONObject

/**
 * Meant to be created through newInstance, because onCreateView reads its six host strings from
 * the arguments bundle.
 */
class SaleReturnFragment : BaseSaleFragment() {
    /**
     * Product lines of the return. Both SaleShipmentAdapter and the totals read this same list
     * object, so every mutation must be followed by an adapter notify call and a
     * countMoney/countAfterDiscount refresh to keep the screen consistent.
     */
    var shippingCarList: MutableList<ProductItemListBean> = mutableListOf()
    /**
     * Extra amount lines, each holding a remark and an amount kept as the typed string;
     * countAfterDiscount parses and adds every non-empty amount.
     */
    var returnList: MutableList<PriceReturnListBean> = mutableListOf()
    /**
     * Settlement choices offered by the paymentLayout dialog; the picked text goes into
     * tvPayMentAttribute and from there into settleType on save.
     */
    var periodList: MutableList<String> =
        mutableListOf("现金", "银行存款", "POS收银账户", "微信", "支付宝")
    /**
     * Null until initView runs; callers use safe calls, and moreLayoutUpdate treats null as the
     * expanded state.
     */
    private var accountAdapter: addAccountAdapter? = null

    /**
     * Set together with salerId from a contract result (request 55 or 66) or from a request-34
     * result, and sent as salesmanName/salesmanId on save.
     */
    private var salerName = ""
    private var salerId = ""
    private var hostId = ""
    private var hostName = ""
    private var hostAbbreviation = ""
    private var whetherIncludeTax = ""
    /**
     * Sent with the contract lookup, the account-list request, the child pickers and the saved
     * order.
     */
    private var financeHostId = ""
    /**
     * Copied from the first product of the chosen contract and cleared by clearData.
     */
    private var techType = ""
    /**
     * Only one of these two ids is set by a contract result, depending on which picker answered;
     * while both are empty, tvAddProduct refuses to open the product picker.
     */
    private var financeOrderSaleId = ""
    private var financeOrderPayId = ""
    /**
     * Sent as priceUnit on save; setPriceUnit changes it together with priceUnitStr.
     */
    private var priceUnit = "人民币"
    /**
     * Id of the chosen account, or -1 when none is chosen, in which case selectAccountId returns
     * at once.
     */
    private var currentSelectedAccountId = -1

    /**
     * Suffix added to money labels. initView hands it to both adapters only once, so a later
     * setPriceUnit changes only labels formatted after that call.
     */
    var priceUnitStr = "元"
    /**
     * Overwritten in onCreateView; a missing argument becomes "", which matches no label branch in
     * initView and takes the non-"1" endpoints everywhere else.
     */
    var hostType = "1"

    /**
     * Unit choices offered by the unit picker in every edit dialog.
     */
    var unitList: MutableList<String> =
        mutableListOf("公斤", "米", "码")
    /**
     * Replaced wholesale by each account-list response; after selectAccountId, the chosen account
     * sits at index 0 with isSelected "1".
     */
    private var accountList: MutableList<AccountListBean.ResultBean.FinanceAccountListBean> =
        mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read before inflation, and each missing key becomes an empty string rather
        // than null.
        hostType = arguments?.getString("hostType") ?: ""
        hostId = arguments?.getString("hostId") ?: ""
        hostName = arguments?.getString("hostName") ?: ""
        hostAbbreviation = arguments?.getString("hostAbbreviation") ?: ""
        financeHostId = arguments?.getString("financeHostId") ?: ""
        whetherIncludeTax = arguments?.getString("whetherIncludeTax") ?: ""
        return inflater.inflate(R.layout.layout_sale_return, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs before requestAccountList so that rvAccount already has its adapter when
        // the response calls notifyDataSetChanged and selectAccountId.
        initView()
        requestAccountList()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the footer visibility with the product list each time the fragment returns to
        // the foreground, for example after a child picker closes.
        showMoreLayout()
    }

    private fun showMoreLayout() {
        // Both the more section and the bottom buttons show only while at least one product line
        // exists.
        if (shippingCarList.size != 0) {
            moreLayout?.visibility = View.VISIBLE
            bottomButtonLayout?.visibility = View.VISIBLE
        } else {
            moreLayout?.visibility = View.GONE
            bottomButtonLayout?.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The lists are normally empty here, so the first total shown is 0.0 followed by the unit
        // suffix.
        val totalMoney = countMoney()
        tvTime.text = DateUtil.getCurrentTime()
        addAccountLayout?.visibility = View.GONE
        tvCountMoney.text = "合计金额：${StringUtil.addComma(totalMoney.toString())}" + priceUnitStr

        // Only label text depends on hostType here; "2" and "3" share the receipt wording and
        // differ only in the host label.
        when (hostType) {
            "1" -> {
                tvHostName.text = "客户"
                tvRemarkReturn.text = "退款备注"
                tvMoneyReturn.text = "退款金额"
                etMoneyRemark.hint = "请输入退款备注"
                tvReceivable.text = "应退金额"
                tvNetReceivable.text = "本单已退"
            }

            "2" -> {
                tvHostName.text = "供应商"
                tvRemarkReturn.text = "收款备注"
                tvMoneyReturn.text = "收款金额"
                etMoneyRemark.hint = "请输入收款备注"
                tvReceivable.text = "应收金额"
                tvNetReceivable.text = "本单已收"
            }

            "3" -> {
                tvHostName.text = "加工厂"
                tvRemarkReturn.text = "收款备注"
                tvMoneyReturn.text = "收款金额"
                etMoneyRemark.hint = "请输入收款备注"
                tvReceivable.text = "应收金额"
                tvNetReceivable.text = "本单已收"
            }
        }


        tvHostNameContent.text = hostName

        // Flips the adapter's expanded state, then redraws the arrow icon and its text to match.
        accountMoreLayout.click {
            accountAdapter?.setShowMore()
            moreLayoutUpdate()
        }

        addAccountLayout.visibility = View.GONE
        rvAccount.layoutManager = NoScrollLinearLayoutManager(context)
        accountAdapter = addAccountAdapter(activity!!, accountList)
        accountAdapter?.setEditDeletAble(false)
        rvAccount.adapter = accountAdapter
        // The account adapter shares accountList, so selection is tracked by writing isSelected on
        // the beans and then notifying.
        accountAdapter?.setOnItemSelectLitener(object :
            addAccountAdapter.OnItemSelectLitener {
            override fun onItemClick(view: View, position: Int) {
                // After selectAccountId, the chosen account always sits at index 0, so tapping
                // position 0 toggles that choice on or off.
                if (position == 0) {
                    if (accountList[0].isSelected == "1") {
                        //取消选择
                        currentSelectedAccountId = -1
                        accountList[0].isSelected = "0"
                        rvAccount.adapter.notifyDataSetChanged()
                    } else {
                        //选中默认
                        currentSelectedAccountId = accountList[0].id
                        accountList[0].isSelected = "1"
                        rvAccount.adapter.notifyDataSetChanged()
                    }
                } else {
                    // Any other row becomes the choice: selectAccountId moves it to index 0, marks
                    // it and collapses the list.
                    currentSelectedAccountId = accountList[position].id
                    selectAccountId()
                }
            }
        })

        // The adapter is built on shippingCarList itself, so the removals and edits below act on
        // the rows it draws.
        var saleShipmentAdapter = SaleShipmentAdapter(activity!!, shippingCarList, true, hostType)
        saleShipmentAdapter.setPriceUnitStr(priceUnitStr)
        rvSaleShipment.layoutManager = NoScrollLinearLayoutManager(activity!!)
        rvSaleShipment.adapter = saleShipmentAdapter
        saleShipmentAdapter.setOnItemClickLitener(object :
            SaleShipmentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // A tap on a product row opens the third edit dialog for that index.
                showColorStrDialog3(position)
            }
        })

        saleShipmentAdapter.setOnItemDeleteListener(object :
            SaleShipmentAdapter.OnItemDeleteListener {
            override fun onItemClick(view: View, position: Int) {
                shippingCarList.removeAt(position)
                // After a removal, the range change rebinds the rows that shifted up. Example:
                // with 5 lines, removing position 1 leaves 4, so rows 1 to 3 (count 4 − 1) are
                // rebound with their new positions.
                rvSaleShipment.adapter.notifyItemRemoved(position)
                if (shippingCarList.size != 0) {
                    moreLayout?.visibility = View.VISIBLE
                    bottomButtonLayout?.visibility = View.VISIBLE
                    rvSaleShipment.adapter.notifyItemRangeChanged(
                        position,
                        shippingCarList.size - position
                    )
                } else {
                    moreLayout?.visibility = View.GONE
                    bottomButtonLayout?.visibility = View.GONE
                }

                // Both the gross total and the after-discount figure are recomputed after each
                // removal.
                val totalMoney = countMoney()
                tvCountMoney.text = "合计金额：${StringUtil.addComma(totalMoney.toString())}" + priceUnitStr

                countAfterDiscount()
            }
        })


        val textDeleteReturnAdapter = TextDeleteReturnAdapter(activity!!, returnList)
        textDeleteReturnAdapter.setPriceUnitStr(priceUnitStr)
        rvExpenses.layoutManager = NoScrollLinearLayoutManager(activity!!)
        rvExpenses.adapter = textDeleteReturnAdapter
        textDeleteReturnAdapter.setOnItemClickLitener(object :
            TextDeleteReturnAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // This callback counts the tapped position from the end of returnList. Example:
                // with three entries, position 0 removes index 2 and position 2 removes index 0.
                val p = returnList.size - position - 1
                returnList.removeAt(p)
                rvExpenses.adapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        textDeleteReturnAdapter.setOnItemEditListener(object :
            TextDeleteReturnAdapter.OnItemEditListener {
            override fun onItemClick(view: View, position: Int) {
                // Editing removes the entry and loads its remark and amount back into the inputs;
                // pressing the plus button re-adds it as a new entry at the end.
                val bean = returnList[position]
                returnList.removeAt(position)
                etMoneyRemark.setText(bean.priceReturnRemark)
                etMoney.setText(bean.priceReturn)
                rvExpenses.adapter.notifyItemRemoved(position)
                rvExpenses.adapter.notifyItemRangeChanged(position, returnList.size - position)
                countAfterDiscount()
            }
        })


        ivAddMoney.click {
            // The remark and amount inputs are both required; the amount is stored as the trimmed
            // text and parsed only when totals are computed.
            val money = etMoneyRemark.text.toString().trim()
            val amount = etMoney.text.toString().trim()
            if (money == "") {
                ToastUtils.showShort(activity!!, "请输入退货备注")
                return@click
            }
            if (amount == "") {
                ToastUtils.showShort(activity!!, "请输入金额")
                return@click
            }
            val priceReturnListBean = PriceReturnListBean()
            priceReturnListBean.priceReturnRemark = money
            priceReturnListBean.priceReturn = amount
            returnList.add(priceReturnListBean)
            rvExpenses.adapter.notifyDataSetChanged()
            etMoneyRemark.setText("")
            etMoney.setText("")
            countAfterDiscount()
        }

        tvInquire.click {
            // The lookup only reports how many contracts match; picking one happens through
            // InquireResultLayout, which the response makes visible.
            val contractNo = etContractNo.text.toString().trim()
            requestContractNo(contractNo)
        }

        InquireResultLayout.click {
            // Sale hosts open the sale contract picker under request 55. Other hosts open the pay
            // picker under request 66 with financeOrderType "1". onActivityResult expects result
            // code 55 from both.
            if (hostType == "1") {
                val contractNo = etContractNo.text.toString().trim()
                val intent = Intent(context, SelectContractNoSaleActivity::class.java)
                intent.putExtra("key", contractNo)
                intent.putExtra("financeHostId", financeHostId)
                startActivityForResult(intent, 55)
            } else {
                val contractNo = etContractNo.text.toString().trim()
                val intent = Intent(context, SelectContractNoPayActivity::class.java)
                intent.putExtra("key", contractNo)
                intent.putExtra("financeHostId", financeHostId)
                intent.putExtra("financeOrderType", "1")
                startActivityForResult(intent, 66)
            }

        }

        tvAddProduct.click {
            // A contract must be chosen first, because the picker needs its id to list that
            // contract's products.
            if (financeOrderSaleId == "" && financeOrderPayId == "") {
                "请先搜索合同号".toast()
                return@click
            }
            val contractNo = etContractNo.text.toString().trim()
            val intent = Intent(context, AddProductpage2Activity::class.java)
            intent.putExtra("contractNo", contractNo)
            intent.putExtra("financeOrderSaleId", financeOrderSaleId)
            intent.putExtra("financeOrderPayId", financeOrderPayId)
            intent.putExtra("hostType", hostType)
            intent.putExtra("whetherIncludeTax", whetherIncludeTax)
            startActivityForResult(intent, 77)
        }

        paymentLayout.click {
            // pick the settlement type from the payment options
            AlertDialog.Builder(activity!!)
                .setItems(periodList.toTypedArray()) { _, which ->
                    tvPayMentAttribute.text = periodList[which]
                }
                .show()
        }

        // tvSaveOther saves and then resets the form for another entry, while tvSave saves and
        // closes the hosting activity.
        tvSaveOther.click {
            saveData(true)
        }

        tvSave.click {
            saveData(false)
        }

    }

    /**
     * Checks run in a fixed order and the first failure stops with a toast: time, salesman, at
     * least one line, a quantity and price on every line, net receipts, and finally net receipts
     * not above the after-discount figure.
     */
    private fun saveData(isClear: Boolean) {
        if (!tvTime.checkEmpty("时间不能为空")) {
            return
        }
        if (!tvSale.checkEmpty("业务员不能为空")) {
            return
        }
        if (shippingCarList.size == 0) {
            "退货选择不能为空".toast()
            return
        }
        // all() over the lines means a single line missing kgMeter or unitPrice blocks the save.
        if (!shippingCarList.all { it.kgMeter.isNotNull() && it.unitPrice.isNotNull() }) {
            "请编辑产品单价数量".toast()
            return
        }
        if (!etOrderRealCount.checkEmpty("本单实收不能为空")) {
            return
        }

        // Numeric comparison of the two text fields. Example: with an after-discount figure of
        // 1200.0, entering 1500 stops the save, while 1200 or less goes through.
        if (isNotNull(etOrderRealCount.text.toString().trim())) {
            if (isNotNull(tvAfterDiscountCount.text.toString().trim())) {
                if (etOrderRealCount.text.toString().trim().toDouble() > tvAfterDiscountCount.text.toString().trim().toDouble()) {
                    "本单实收不能大于优惠后应收".toast()
                    return
                }
            }
        }

        val bean = SaleShipmentCommitBean()
        val user = UserDbService.getInstance(activity!!).user
        bean.baseToken = user.baseToken
        bean.companyId = user.companyId
        bean.priceUnit = priceUnit
        // Users holding rightCompanyFinanceSale send -1 as the salesman id and others send their
        // own id; requestAccountList applies the same rule.
        if (user.rightCompanyFinanceSale) {
            bean.orderSalesmanId = "-1"
        } else {
            bean.orderSalesmanId = "${user.id}"
        }
        bean.techType = techType
        bean.financeHostAbbreviation = hostAbbreviation
        bean.financeHostName = hostName
        bean.financeHostId = financeHostId
        bean.financeHostType = hostType
        bean.orderContract = etContractNo.text.toString().trim()
        bean.orderId = tvOrderNo.text.toString().trim()
        // Both type fields are fixed at "2" for every return saved from this form, whatever the
        // hostType.
        bean.orderType = "2"
        bean.financeOrderType = "2"
        bean.saleDate = tvTime.text.toString().trim()
        bean.salesmanId = salerId
        bean.salesmanName = salerName
        bean.priceNetReceipts = etOrderRealCount.text.toString().trim()
        // The live lists are placed on the bean as they are and serialized by Gson just below, so
        // their current contents are what gets sent.
        bean.returnProductItemList = shippingCarList
        bean.priceReturnList = returnList
        bean.returnPriceReceivable = tvAfterDiscountCount.text.toString().trim()
        bean.settleType = tvPayMentAttribute.text.toString().trim()
        bean.doc = tvRemark.text.toString().trim()
        // Only the account at index 0 is sent, and only when it is marked "1"; with no choice
        // made, openAccountList is left as the bean holds it.
        if (accountList.size > 0) {
            if (accountList[0].isSelected == "1") {
                if (bean.openAccountList == null) {
                    bean.openAccountList = arrayListOf<AccountListBean.ResultBean.FinanceAccountListBean>()
                }
                bean.openAccountList.add(accountList[0])
            }
        }


        var json = Gson().toJson(bean)
        // Sale hosts post to the sale endpoint and all other host types post to the purchase
        // endpoint.
        var api = if (hostType == "1") {
            ApiConfig.requestSaveEditSale
        } else {
            ApiConfig.requestSavePurchase
        }

        Logger.d("saleShipment", "json:$json")
        Logger.d("saleShipment", "api:$api")

        OkHttpUtil().postJson(api, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SaleShipment", "data:${data.toString()}")
                "保存成功".toast()

                // The form is cleared or the activity closed only after the server reports
                // success; on error, everything entered stays on screen.
                if (isClear) {
                    clearData()
                } else {
                    activity!!.finish()
                }

            }

            override fun onError(meg: String?) {
                Logger.d("SaleShipment", "error:$meg")
                KeyInterface.ERROR.toast()
            }

        })

    }

    /**
     * Returns the form to its starting state so another return can be entered. Clearing both
     * contract ids blocks tvAddProduct again until a new contract is chosen, and the contract
     * field becomes editable again. accountList and its selection are left as they are.
     */
    @SuppressLint("SetTextI18n")
    private fun clearData() {
        tvCountMoney.text = "合计金额：0" + priceUnitStr
        etContractNo.setText("")
        etContractNo.isFocusable = true
        etContractNo.isFocusableInTouchMode = true
        tvInquire.visibility = View.VISIBLE
        orderNoLayout.visibility = View.GONE
        tvOrderNo.text = ""
        tvTime.text = DateUtil.getCurrentTime()
        tvSale.text = ""
        shippingCarList.clear()
        rvSaleShipment.adapter.notifyDataSetChanged()
        returnList.clear()
        rvExpenses.adapter.notifyDataSetChanged()
        tvAfterDiscountCount.text = ""
        etMoneyRemark.setText("")
        etMoney.setText("")
        etOrderRealCount.setText("")
        tvPayMentAttribute.text = "现金"
        tvRemark.setText("")
        financeOrderSaleId = ""
        financeOrderPayId = ""
        techType = ""
        moreLayout.visibility = View.GONE

    }

    /**
     * Counts contracts matching the typed number, which is sent under both contract keys. Sale
     * hosts filter on type "1" and other hosts on "1,2".
     */
    @SuppressLint("SetTextI18n")
    private fun requestContractNo(num: String) {
        val json = JSONObject()
        var user = UserDbService.getInstance(activity!!).user
        json.put("baseToken", user.baseToken)
        json.put("orderContract", num)
        json.put("contractNo", num)
        json.put("financeHostId", financeHostId)
        if (hostType == "1") {
            json.put("financeOrderType", "1")
            json.put("orderType", "1")
        } else {
            json.put("financeOrderType", "1,2")
            json.put("orderType", "1,2")
        }

        Logger.d("saleShipment", "json:$json")
        var api = if (hostType == "1") {
            ApiConfig.requestSaleReturnContractNo
        } else {
            ApiConfig.requestPayContractNum
        }

        Logger.d("saleShipment", "json:${json.toString()}")
        Logger.d("saleShipment", "api:${api.toString()}")
        OkHttpUtil().postJson(api, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {

                Logger.d("saleShipment", "data:${data.toString()}")
                // The count is read from a different response field per host type.
                var s = if (hostType == "1") {
                    data.optString("orderCount")
                } else {
                    data.optString("result")
                }
                // optString gives "" for a missing key, so a missing count is shown as 0.
                if (s.isNullOrEmpty()) s = "0"

                InquireResultLayout.visibility = View.VISIBLE
                // Showing the result row hides the order-number row, so any earlier contract
                // choice disappears from view until another is picked.
                orderNoLayout.visibility = View.GONE
                tvInquireResult.text = "已成功匹配${s} 条数据"

            }

            override fun onError(meg: String?) {
                Logger.d("saleShipment", "error:$meg")
                KeyInterface.ERROR.toast()
            }

        })


    }


    /**
     * Edit dialog for one product line. It pre-fills the quantity and price from the bean, shows
     * their product live, and on confirm writes unit, quantity and price back before makeSure3
     * applies them. Example: price 12.5 and quantity 4 show 50.0 followed by the unit suffix; the
     * pre-filled figure has no suffix.
     */
    @SuppressLint("SetTextI18n")
    private fun showColorStrDialog3(position: Int) {
        val bean = shippingCarList[position]
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_product_color_str3)
        val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
        val etProcessTechnology = dialog.findViewById<EditText>(R.id.etProcessTechnology)
        val etPrice = dialog.findViewById<EditText>(R.id.etPrice)
        val etNumber = dialog.findViewById<EditText>(R.id.etNumber)
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancel = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val etRemark = dialog.findViewById<EditText>(R.id.etRemark)
        val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)
        val tvMoney = dialog.findViewById<TextView>(R.id.tvMoney)
        val selectUnitLayout = dialog.findViewById<LinearLayout>(R.id.selectUnitLayout)
        val tvUnitDialog = dialog.findViewById<TextView>(R.id.tvUnitDialog)

        // The title shows the product number alone, or number/name when both are set; with no
        // number it is left empty.
        if (bean.productNo.isNotNull()) {
            tvNo.text = bean.productNo
            if (bean.productName.isNotNull()) {
                tvNo.text = "${bean.productNo}/${bean.productName}"
            }
        }

        if (bean.kgMeter.isNotNull()) {
            etNumber.setText(bean.kgMeter)
        }
        KeybordS.openKeybord(etProcessTechnology, context)
        tvHaveTax.click {
            // The label toggles between its two texts depending on whether it contains the
            // character 不.
            if (tvHaveTax.text.toString().contains("不")) {
                tvHaveTax.text = "含税单价"
            } else {
                tvHaveTax.text = "不含税单价"
            }
        }

        tvUnitDialog.text = bean.unit
        selectUnitLayout.click {
            AlertDialog.Builder(activity!!)
                .setItems(unitList.toTypedArray()) { _, which ->
                    tvUnitDialog.text = unitList[which]
                }
                .show()
        }
        if (bean.unitPrice.isNotNull()) {
            etPrice.setText(bean.unitPrice)
        }
        if (bean.unitPrice.isNotNull() && bean.kgMeter.isNotNull()) {
            tvMoney.text = (bean.unitPrice.toDouble() * bean.kgMeter.toDouble()).toString()
        }
        var money = 0.0

        // Each watcher recomputes only when both fields are non-empty, so clearing one field
        // leaves the last figure on screen.
        etNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val price = etPrice.text.toString().trim()
                if (price != "" && s.toString() != "") {
                    money = price.toDouble() * s.toString().toDouble()
                    tvMoney.text = money.toString() + priceUnitStr
                }

            }
        })
        etPrice.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val amount = etNumber.text.toString().trim()
                if (amount != "" && s.toString() != "") {
                    money = amount.toDouble() * s.toString().toDouble()
                    tvMoney.text = money.toString() + priceUnitStr
                }
            }
        })
        // The keyboard action on the remark stores the chosen unit and returns false, so the
        // default editor action still runs.
        etRemark.setOnEditorActionListener { _, _, _ ->
            bean.unit = tvUnitDialog.text.toString().trim()
            false
        }
        // Stores the unit, quantity and unit price on the bean, then applies the line through
        // makeSure3.
        tvDecide.click {
            bean.unit = tvUnitDialog.text.toString().trim()
            bean.kgMeter = etNumber.text.toString().trim()
            bean.unitPrice = etPrice.text.toString().trim()
            makeSure3(dialog, position, null, bean)
        }
        tvCancel.click {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Removes the line at position and appends the edited bean at the end, so an edited line moves
     * to the bottom. Example: editing index 0 of three lines leaves it at index 2. Totals are then
     * refreshed and the dialog closed.
     */
    fun makeSure3(
        dialog: Dialog,
        position: Int,
        view: View?,
        itemBean: ProductItemListBean
    ) {
        shippingCarList.removeAt(position)
        shippingCarList.add(itemBean)
        rvSaleShipment.adapter.notifyDataSetChanged()
        val totalMoney = countMoney()
        tvCountMoney.text = "合计金额：${StringUtil.addComma(totalMoney.toString())}" + priceUnitStr
        countAfterDiscount()

        dialog.dismiss()
    }

    /**
     * Edit dialog variant with yarn density, material number and a multi-select grid of material
     * categories; the keyboard action and the confirm button both hand all inputs to makeSure2.
     */
    @SuppressLint("SetTextI18n")
    private fun showColorStrDialog2(position: Int) {
        //缸纱密度 原料 不含税 数量 单价 备注
        val bean = shippingCarList[position]
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_product_color_str2)
        val etGauzeDensity = dialog.findViewById<EditText>(R.id.etGauzeDensity)
        val etMaterialNo = dialog.findViewById<EditText>(R.id.etMaterialNo)
        val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)
        val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
        val etPrice = dialog.findViewById<EditText>(R.id.etPrice)
        val etNumber = dialog.findViewById<EditText>(R.id.etNumber)
        val tvMoney = dialog.findViewById<TextView>(R.id.tvMoney)
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancel = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val etRemark = dialog.findViewById<EditText>(R.id.etRemark)
        val RVsupplierType = dialog.findViewById<RecyclerView>(R.id.RVsupplierType)
        val selectUnitLayout = dialog.findViewById<LinearLayout>(R.id.selectUnitLayout)
        val tvUnitDialog = dialog.findViewById<TextView>(R.id.tvUnitDialog)
        //    设置默认值

        if (bean.productNo.isNotNull()) {
            tvNo.text = bean.productNo
            if (bean.productName.isNotNull()) {
                tvNo.text = "${bean.productNo}/${bean.productName}"
            }
        }

        if (bean.kgMeter.isNotNull()) {
            etNumber.setText(bean.kgMeter)
        }
        tvHaveTax.click {
            if (tvHaveTax.text.toString().contains("不")) {
                tvHaveTax.text = "含税单价"
            } else {
                tvHaveTax.text = "不含税单价"
            }
        }


        tvUnitDialog.text = bean.unit
        selectUnitLayout.click {
            AlertDialog.Builder(activity!!)
                .setItems(unitList.toTypedArray()) { _, which ->
                    tvUnitDialog.text = unitList[which]
                }
                .show()
        }
        if (bean.unitPrice.isNotNull()) {
            etPrice.setText(bean.unitPrice)
        }
        if (bean.unitPrice.isNotNull() && bean.kgMeter.isNotNull()) {
            tvMoney.text = (bean.unitPrice.toDouble() * bean.kgMeter.toDouble()).toString()
        }
        var money = 0.0

        etNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val price = etPrice.text.toString().trim()
                if (price != "" && s.toString() != "") {
                    money = price.toDouble() * s.toString().toDouble()
                    tvMoney.text = money.toString() + priceUnitStr
                }

            }
        })
        etPrice.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val amount = etNumber.text.toString().trim()
                if (amount != "" && s.toString() != "") {
                    money = amount.toDouble() * s.toString().toDouble()
                    tvMoney.text = money.toString() + priceUnitStr
                }
            }
        })



        // Four fixed category options in a two-column grid; each starts unselected.
        var supplierTypeList = mutableListOf<SelectedBean>()
        val selectedBean1 = SelectedBean("纱线")
        val selectedBean2 = SelectedBean("坯布")
        val selectedBean3 = SelectedBean("染料")
        val selectedBean4 = SelectedBean("物料")
        supplierTypeList.add(selectedBean1)
        supplierTypeList.add(selectedBean2)
        supplierTypeList.add(selectedBean3)
        supplierTypeList.add(selectedBean4)
        RVsupplierType.layoutManager = NoScrollGridLayoutManager(context, 2)
        var adapter = GridMultiselect2Adapter(activity!!, supplierTypeList)
        RVsupplierType.adapter = adapter

        adapter.setOnItemClickLitener(object : GridMultiselect2Adapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // A tap flips isSelected and recolors that button directly, without notifying the
                // adapter.
                supplierTypeList[position].isSelected = !supplierTypeList[position].isSelected
                var button = view as Button
                if (supplierTypeList[position].isSelected) {
                    button.setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    button.setTextColor(resources.getColor(R.color.ff323232))
                }
            }

        })


        etRemark.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                //点击软键盘上完成
                bean.unit = tvUnitDialog.text.toString().trim()
                // The money value passed here is the one captured when the action fires; makeSure2
                // recomputes the price when both quantity and unit price are set.
                makeSure2(
                    etNumber,
                    etPrice,
                    etGauzeDensity,
                    etRemark,
                    shippingCarList[position],
                    dialog,
                    position,
                    tvHaveTax,
                    money,
                    etMaterialNo,
                    supplierTypeList
                )
                return false
            }

        })

        tvDecide.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bean.unit = tvUnitDialog.text.toString().trim()
                makeSure2(
                    etNumber,
                    etPrice,
                    etGauzeDensity,
                    etRemark,
                    shippingCarList[position],
                    dialog,
                    position,
                    tvHaveTax,
                    money,
                    etMaterialNo,
                    supplierTypeList
                )
            }

        }
        )
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Requires material number, quantity and unit price, in that order. It then builds a fresh
     * bean from the inputs, copies product and color fields from the old one with nulls turned
     * into "", removes the old line and appends the new one at the end. Totals are then refreshed.
     */
    private fun makeSure2(
        etNumber: EditText,
        etPrice: EditText,
        etGauzeDensity: EditText,
        etRemark: EditText,
        bean: ProductItemListBean,
        dialog: Dialog,
        position: Int,
        tvHaveTax: TextView,
        money: Double,
        etMaterialNo: EditText,
        supplierTypeList: MutableList<SelectedBean>
    ) {

        if (etMaterialNo.text.toString().trim() == "") {
            "原料属性不能为空".toast()
            return
        }
        if (etNumber.text.toString().trim() == "") {
            "数量不能为空".toast()
            return
        }
        if (etPrice.text.toString().trim() == "") {
            "单价不能为空".toast()
            return
        }

        // The old line is removed only after validation passes, so a failed check leaves the list
        // as it was.
        shippingCarList.removeAt(position)
        KeybordS.closeKeybord(etNumber, context)
        KeybordS.closeKeybord(etPrice, context)

        val productItemListBean = ProductItemListBean()
        var property = ""
        // Selected category texts are joined with commas and the trailing comma is cut. Example:
        // selecting the first and third options gives "first,third".
        supplierTypeList?.forEach {
            if (it.isSelected) {
                property += "${it.content},"
            }
        }
        if (property.isNotEmpty()) {
            property = property.substring(0, property.length - 1)
        }
        productItemListBean.materialProperty = property
        productItemListBean.materialNo = etMaterialNo.text.toString().trim()
        productItemListBean.gauzeDensity = etGauzeDensity.text.toString().trim()
        productItemListBean.kgMeter = etNumber.text.toString().trim()
        productItemListBean.unitPrice = etPrice.text.toString().trim()
        productItemListBean.doc = etRemark.text.toString().trim()
        productItemListBean.unit = bean.unit
        productItemListBean.price = money.toString()
        productItemListBean.image = bean.image ?: ""
        productItemListBean.colorNo = bean.colorNo ?: ""
        productItemListBean.printNo = bean.printNo ?: ""
        productItemListBean.backgroundColor = bean.backgroundColor ?: ""
        productItemListBean.grayColor = bean.grayColor ?: ""
        productItemListBean.grayNo = bean.grayNo ?: ""
        productItemListBean.addSoft = bean.addSoft ?: ""
        productItemListBean.productName = bean.productName ?: ""
        productItemListBean.productNo = bean.productNo ?: ""
        // When quantity and unit price are both set, the price is their product and replaces the
        // passed money. Example: 3 × 20 gives "60.0".
        if (isNotNull(productItemListBean.kgMeter, productItemListBean.unitPrice)) {
            productItemListBean.price =
                (productItemListBean.kgMeter.toDouble() * productItemListBean.unitPrice.toDouble()).toString()
        }

        var tax = tvHaveTax.text.toString()

        // The tax flag is "0" when the label contains 不 and "1" otherwise.
        if (tax.trim().contains("不")) {
            productItemListBean.whetherIncludeTax = "0"
        } else {
            productItemListBean.whetherIncludeTax = "1"
        }

        shippingCarList.add(productItemListBean)
        rvSaleShipment.adapter.notifyDataSetChanged()
        dialog.dismiss()
        val totalMoney = countMoney()
        tvCountMoney.text = "合计金额：${StringUtil.addComma(totalMoney.toString())}" + priceUnitStr
        countAfterDiscount()
    }


    /**
     * Edit dialog variant that also shows a color description. The tax label starts from the
     * fragment's whetherIncludeTax, and the live total works as in the other dialogs.
     */
    @SuppressLint("SetTextI18n")
    private fun showColorStrDialog1(p: Int) {
        val bean = shippingCarList[p]
        val dialog = Dialog(context, R.style.add_dialog)
        dialog.setContentView(R.layout.layout_dialog_select_product_color_str)
        val tvNo = dialog.findViewById<TextView>(R.id.tvNo)
        val tvColorInfo = dialog.findViewById<TextView>(R.id.tvColorInfo)
        val etNumber = dialog.findViewById<EditText>(R.id.etNumber)
        val etPrice = dialog.findViewById<EditText>(R.id.etPrice)
        val tvMoneyDialog = dialog.findViewById<TextView>(R.id.tvMoney)
        val tvHaveTax = dialog.findViewById<TextView>(R.id.tvHaveTax)
        val tvDecide = dialog.findViewById<TextView>(R.id.my_tishi_dialog_decide)
        val tvCancle = dialog.findViewById<TextView>(R.id.my_tishi_dialog_cancle)
        val selectUnitLayout = dialog.findViewById<LinearLayout>(R.id.selectUnitLayout)
        val tvUnitDialog = dialog.findViewById<TextView>(R.id.tvUnitDialog)
        //    设置默认值

        if (bean.productNo.isNotNull()) {
            tvNo.text = bean.productNo
            if (bean.productName.isNotNull()) {
                tvNo.text = "${bean.productNo}/${bean.productName}"
            }
        }
        // Later checks overwrite earlier ones, so the order of precedence is: addSoft together
        // with background color, then gray number or gray color, then print number, then color
        // number.
        var colorStr = ""
        if (bean.colorNo.isNotNull()) {
            colorStr = "色号：${bean.colorNo}"
        }
        if (bean.printNo.isNotNull()) {
            colorStr = "花号：${bean.colorNo}"
            if (bean.backgroundColor.isNotNull()) {
                colorStr = "底色/花号：${bean.backgroundColor}/${bean.colorNo}"
            }
        }
        if (bean.grayNo.isNotNull()) {
            colorStr = "麻灰/色号${bean.grayNo}"
        } else if (bean.grayColor.isNotNull()) {
            colorStr = "坯底：${bean.grayColor}"
        }
        if (bean.addSoft.isNotNull() && bean.backgroundColor.isNotNull()) {
            colorStr = "颜色：${bean.backgroundColor}"
            colorStr += if (bean.addSoft == "1") {
                " 加软"
            } else {
                " 未加软"
            }
        }
        tvColorInfo.text = colorStr

        if (bean.kgMeter.isNotNull()) {
            etNumber.setText(bean.kgMeter)
        }
        KeybordS.openKeybord(etNumber, context)

        if ("1" == whetherIncludeTax) {
            tvHaveTax.text = "含税单价"
        } else {
            tvHaveTax.text = "不含税单价"
        }
        tvHaveTax.click {
            if (tvHaveTax.text.toString().contains("不")) {
                tvHaveTax.text = "含税单价"
            } else {
                tvHaveTax.text = "不含税单价"
            }
        }

        tvUnitDialog.text = bean.unit
        selectUnitLayout.click {
            AlertDialog.Builder(activity!!)
                .setItems(unitList.toTypedArray()) { _, which ->
                    tvUnitDialog.text = unitList[which]
                }
                .show()
        }
        if (bean.unitPrice.isNotNull()) {
            etPrice.setText(bean.unitPrice)
        }
        if (bean.unitPrice.isNotNull() && bean.kgMeter.isNotNull()) {
            tvMoneyDialog.text =
                (bean.unitPrice.toDouble() * bean.kgMeter.toDouble()).toString()
        }
        var money = 0.0

        etNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val price = etPrice.text.toString().trim()
                if (price != "" && s.toString() != "") {
                    money = price.toDouble() * s.toString().toDouble()
                    tvMoneyDialog.text = money.toString() + priceUnitStr
                }
            }
        })
        etPrice.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val amount = etNumber.text.toString().trim()
                if (amount != "" && s.toString() != "") {
                    money = amount.toDouble() * s.toString().toDouble()
                    tvMoneyDialog.text = money.toString() + priceUnitStr
                }
            }
        })
        etPrice.setOnEditorActionListener { _, _, _ ->
            bean.unit = tvUnitDialog.text.toString().trim()
            false
        }
        tvDecide.setOnClickListener {
            bean.unit = tvUnitDialog.text.toString().trim()
        }
        // The keyboard is closed for both inputs before dismissing, because opening the dialog
        // raised it on the quantity field.
        tvCancle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KeybordS.closeKeybord(etNumber, context)
                KeybordS.closeKeybord(etPrice, context)
                dialog.dismiss()
            }
        })
        dialog.show()
    }


    /**
     * Same replacement as makeSure3: the edited line is appended at the end, totals are refreshed
     * and the dialog closed; this one tolerates a missing list view or adapter.
     */
    fun makeSure(
        dialog: Dialog,
        position: Int,
        itemBean: ProductItemListBean
    ) {
        shippingCarList.removeAt(position)
        shippingCarList.add(itemBean)
        rvSaleShipment?.adapter?.notifyDataSetChanged()
        val totalMoney = countMoney()
        tvCountMoney.text = "合计金额：${StringUtil.addComma(totalMoney.toString())}" + priceUnitStr
        countAfterDiscount()

        dialog.dismiss()
    }

    @SuppressLint("SetTextI18n")
    fun countAfterDiscount() {
        var money = countMoney()
        for (i in returnList) {
            if (i.priceReturn.isNotNull()) {
                money += i.priceReturn.toDouble()
            }
        }
        tvAfterDiscountCount.text = "${money}"
    }

    /**
     * Sums unitPrice × kgMeter over the lines that have both values; other lines add nothing.
     * Example: lines (10, 3), (2.5, 4) and (empty, 5) give 30 + 10 = 40.0.
     */
    fun countMoney(): Double {
        var money = 0.0
        shippingCarList.filter { it.unitPrice.isNotNull() && it.kgMeter.isNotNull() }
            .forEach { money += it.unitPrice.toDouble() * it.kgMeter.toDouble() }
        return money
    }


    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each branch needs both the request code and the result code to match. Here the returned
        // bean replaces the line at editPosition in place, keeping list order, and -1 means
        // nothing is replaced.
        if (requestCode == 3456 && resultCode == 3456) {
            if (data == null) {
                return
            }
            val itemBean = data.getSerializableExtra("bean") ?: return
            itemBean as ProductItemListBean
            val position = data.getIntExtra("editPosition", -1)
            if (position != -1) {
                shippingCarList.removeAt(position)
                shippingCarList.add(position, itemBean)
                rvSaleShipment?.adapter?.notifyDataSetChanged()
            }
        }
        // A salesman pick sets the name and id used by saveData and fills the salesman field.
        if (requestCode == 34 && resultCode == 101) {
            if (data == null) {
                return
            }
            salerName = data.getStringExtra("salerName")
            salerId = data.getStringExtra("salerId")
            tvSale.text = salerName
        }

        // A sale contract was picked. Its header fills the form, and its products and return
        // products are appended to the lines already in shippingCarList; this happens only when
        // the first product entry is non-null. The contract field is then locked and the lookup
        // button hidden.
        if (requestCode == 55 && resultCode == 55) {
            if (data == null) {
                return
            }
            val bean = data.getSerializableExtra("bean") as FinanceOrderSaleListBean
            salerName = bean.salesmanName ?: ""
            salerId = bean.salesmanId ?: ""
            tvTime.text = DateUtil.TimeYMD(bean.createTime)
            tvSale.text = bean.salesmanName
            tvOrderNo.text = bean.orderId
            etContractNo.setText(bean.orderContract)

            if (bean.productItemList != null && bean.productItemList.isNotEmpty() && bean.productItemList[0] != null) {
                // techType is taken from the first product only.
                techType = bean.productItemList[0].techType ?: ""
                if (bean.productItemList != null) {
                    shippingCarList.addAll(bean.productItemList)
                }
                if (bean.returnProductItemList != null) {
                    shippingCarList.addAll(bean.returnProductItemList)
                }
                rvSaleShipment.adapter.notifyDataSetChanged()
            }

            // Setting this id unblocks tvAddProduct for the sale path.
            financeOrderSaleId = bean.financeOrderSaleId

            orderNoLayout.visibility = View.VISIBLE
            InquireResultLayout.visibility = View.GONE
            tvInquire.visibility = View.GONE
            etContractNo.isFocusable = false
            etContractNo.isFocusableInTouchMode = false
            val totalMoney = countMoney()
            tvCountMoney.text = "合计金额：${StringUtil.addComma(totalMoney.toString())}" + priceUnitStr
            countAfterDiscount()
        }

        // A pay-side contract was picked; the pay picker also replies with result code 55. The
        // handling matches the sale branch but stores financeOrderPayId.
        if (requestCode == 66 && resultCode == 55) {
            if (data == null) {
                return
            }
            val bean = data.getSerializableExtra("bean") as FinanceOrderPayListBean
            salerName = bean.salesmanName
            salerId = bean.salesmanId
            tvTime.text = DateUtil.TimeYMD(bean.createTime)
            tvSale.text = bean.salesmanName
            tvOrderNo.text = bean.orderId
            etContractNo.setText(bean.orderContract)

            if (bean.productItemList != null && bean.productItemList.isNotEmpty() && bean.productItemList[0] != null) {
                techType = bean.productItemList[0].techType ?: ""
                if (bean.productItemList != null) {
                    shippingCarList.addAll(bean.productItemList)
                }
                if (bean.returnProductItemList != null) {
                    shippingCarList.addAll(bean.returnProductItemList)
                }
                rvSaleShipment.adapter.notifyDataSetChanged()
            }

            financeOrderPayId = bean.financeOrderPayId

            orderNoLayout.visibility = View.VISIBLE
            InquireResultLayout.visibility = View.GONE
            tvInquire.visibility = View.GONE
            etContractNo.isFocusable = false
            etContractNo.isFocusableInTouchMode = false
            val totalMoney = countMoney()
            tvCountMoney.text = "合计金额：${StringUtil.addComma(totalMoney.toString())}" + priceUnitStr
            countAfterDiscount()
        }

        // Products chosen in the product picker are appended to the current lines and the totals
        // refreshed.
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) {
                return
            }
            val list1 = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            shippingCarList.addAll(list1)
            rvSaleShipment.adapter.notifyDataSetChanged()
            val totalMoney = countMoney()
            tvCountMoney.text = "合计金额：${StringUtil.addComma(totalMoney.toString())}" + priceUnitStr
            countAfterDiscount()
        }

    }

    /**
     * Clears every mark, finds the account whose id equals currentSelectedAccountId, marks it and
     * moves it to index 0, then collapses the list. Example: ids [4, 7, 9] with 9 chosen become
     * [9, 4, 7] with 9 marked. When the id is absent, every account is left unmarked and the order
     * is unchanged.
     */
    private fun selectAccountId() {
        if (currentSelectedAccountId == -1) {
            return
        }
        var selectPositon = -1

        // The loop does not stop at the first match, so with duplicate ids the last one wins;
        // every row is unmarked on the way.
        for (i in 0 until accountList.size) {
            if (accountList[i].id == currentSelectedAccountId) {
                selectPositon = i
            }
            accountList[i].isSelected = "0"
        }

        if (selectPositon == -1) return

        var bean = accountList[selectPositon]
        bean.isSelected = "1"
        accountList.removeAt(selectPositon)
        accountList.add(0, bean)

        if (rvAccount.adapter != null) {
            rvAccount.adapter.notifyDataSetChanged()
        }
        accountAdapter?.setShowMore(false)
        moreLayoutUpdate()

    }


    private fun moreLayoutUpdate() {
        // An expanded list, or a missing adapter, shows the up arrow with the collapse text;
        // otherwise the down arrow with the expand text.
        if (accountAdapter == null || accountAdapter!!.getShowMore()) {
            Glide.with(activity!!).load(R.drawable.img_up_blue).into(ivMoreMSG)
            tvMoreText.text = "收回"
        } else {
            Glide.with(activity!!).load(R.drawable.img_down_blue).into(ivMoreMSG)
            tvMoreText.text = "展开更多"
        }
    }

    /**
     * Loads the host's accounts as a single page of up to 100 entries. The response replaces
     * accountList and then re-applies currentSelectedAccountId, so a choice made before a reload
     * is restored if that account is still present.
     */
    private fun requestAccountList() {
        var user = UserDbService.getInstance(activity!!).user
        var json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("hostId", financeHostId)
        json.put("hostType", hostType)

        json.put("page", 1)
        json.put("size", 100)
        json.put("financeOrderType", "2")
        if (user.rightCompanyFinanceSale) {
            json.put("salesManId", -1)
        } else {
            json.put("salesManId", user.id)
        }

        Logger.d("test", "json:${json.toString()}")
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestFinanceAccountList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:${data.toString()}")
                    var bean = Gson().fromJson(data.toString(), AccountListBean::class.java)
                    accountList.clear()
                    // A response without a result or an account list leaves accountList empty.
                    val list = bean?.result?.financeAccountList
                    if (list != null) {
                        accountList.addAll(list)
                    }
                    if (rvAccount.adapter != null) {
                        rvAccount.adapter.notifyDataSetChanged()
                    }
                    selectAccountId()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:$meg")
                    KeyInterface.ERROR.toast()
                }
            })

    }

    /**
     * getPriceUnitStr turns the unit into the label suffix; calling this before the view is
     * created also makes initView pass the new suffix to the adapters.
     */
    fun setPriceUnit(priceUnit: String) {
        this.priceUnit = priceUnit
        priceUnitStr = getPriceUnitStr(priceUnit)
    }

    companion object {
        /**
         * Packs the six host strings under the same keys that onCreateView reads back.
         */
        fun newInstance(
            hostType: String,
            hostId: String,
            hostName: String,
            hostAbbreviation: String,
            financeHostId: String,
            whetherIncludeTax: String
        ): SaleReturnFragment {
            val bundle = Bundle()
            bundle.putString("hostType", hostType)
            bundle.putString("hostId", hostId)
            bundle.putString("hostName", hostName)
            bundle.putString("hostAbbreviation", hostAbbreviation)
            bundle.putString("financeHostId", financeHostId)
            bundle.putString("whetherIncludeTax", whetherIncludeTax)
            val fragment = SaleReturnFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
