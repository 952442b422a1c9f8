/*
 * Loads one return order from the server and lets the user edit it before posting it back.
 * onCreate reads the intent extras, wires up the adapters and click handlers, and then requests
 * the order detail. The reply fills the screen and the shared lists shippingCarList, returnList
 * and accountList. Edits to product rows, extra return amounts or the selected account change
 * those lists in place, and after each change countMoney and countAfterDiscount recompute the
 * totals shown. saveData validates the form, copies the screen values and lists into a new
 * SaleShipmentCommitBean, posts it as JSON and closes the screen on success, while picker and
 * row-editor results arrive through onActivityResult.
 */
package com.talvanix.supersend.activity.view.finance.today_month_sale

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.finance.sale.return_product.AddProductpage2Activity
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.AccountListBean
import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SaleOrderDetailBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.bean.SelectedBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_return_order_edit.*

import org.json.JSONObject

/**
 * Each adapter-backed list below is given to its adapter in initView. Every mutation in this class
 * is followed by a notify call so the rows on screen catch up.
 */
class ReturnOrderEditActivity : BaseActivity() {
    private var accountAdapter: addAccountAdapter? = null

    // 传入数据状态
    private var deliverBean: SaleShipmentCommitBean? = null

    // 需要的数据
    internal var shippingCarList: MutableList<ProductItemListBean> = ArrayList()
    /**
     * Fixed choices offered by the payment-attribute dialog; the chosen text is written to
     * tvPayMentAttribute and saved as settleType.
     */
    internal var periodList: MutableList<String> = mutableListOf("现金", "银行存款", "POS收银账户", "微信", "支付宝")
    /**
     * Extra return amounts; each priceReturn that passes isNotNull is added on top of countMoney
     * in countAfterDiscount.
     */
    internal var returnList: MutableList<PriceReturnListBean> = ArrayList()

    /**
     * These two ids pick the detail endpoint in requestData. When both are set the pay id's
     * endpoint is used; when neither is set nothing is requested and tvAddProduct refuses to open
     * the picker.
     */
    private var financeOrderSaleId = ""
    private var financeOrderPayId = ""
    private var salerName = ""
    private var salerId = ""
    private var hostName = ""
    private var hostAbbreviation = ""
    private var techType = ""
    /**
     * "1" routes saving to requestSaveEditSale and any other value to requestSavePurchase; it is
     * also forwarded to the product picker and saved as financeHostType.
     */
    internal var hostType = ""
    /**
     * Text appended to displayed amounts, while priceUnit is the value saveData sends.
     */
    internal var priceUnitStr = ""
    private var priceUnit = ""

    /**
     * Index 0 is the slot that matters: selectAccountId moves the chosen account there, and
     * saveData sends accountList[0] only when its isSelected is "1".
     */
    private var accountList: MutableList<AccountListBean.ResultBean.FinanceAccountListBean> = ArrayList()
    /**
     * -1 means no account is chosen; selectAccountId does nothing while it holds -1.
     */
    private var currentSelectedAccountId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_order_edit)

        // getData must run first so priceUnitStr is set before initView hands it to the product
        // adapter. initView must precede requestData so the adapters exist when reShowData
        // notifies them.
        getData()
        initView()
        requestData()
    }

    /**
     * Builds the detail request from the stored user's token and company id plus whichever order
     * id is set. On success the result becomes deliverBean and is shown by reShowData; on error
     * only a toast appears.
     */
    private fun requestData() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("companyId", UserDbService.getInstance(this).user.companyId)
        var url = ""
        if ("" != financeOrderSaleId) {
            json.put("financeOrderSaleId", financeOrderSaleId)
            url = ApiConfig.requestSaleDetail
        }
        // Checked second, so when both ids are set the pay detail endpoint wins, though both ids
        // stay in the JSON.
        if ("" != financeOrderPayId) {
            json.put("financeOrderPayId", financeOrderPayId)
            url = ApiConfig.requestPayDetail
        }
        // With neither id no request is made and the screen keeps only what getData and initView
        // set.
        if (url == "") {
            return
        }
        OkHttpUtil.getInstance().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("saleDetail", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), SaleOrderDetailBean::class.java)
                deliverBean = bean.result
                reShowData(deliverBean)
            }

            override fun onError(meg: String?) {
                Logger.d("saleDetail", "error:" + meg)
                ToastUtils.showShort(this@ReturnOrderEditActivity, KeyInterface.ERROR)
            }
        })
    }

    // 显示数据
    private fun reShowData(bean: SaleShipmentCommitBean?) {
        // Each view is written only when its value passes isNotNull, so blanks from the server
        // leave the layout text untouched. Both lists are appended to, not replaced.
        if (bean == null) {
            return
        }
        if (bean.financeHostName.isNotNull()) {
            tvCustomer.text = bean.financeHostName
        }
        if (bean.orderContract.isNotNull()) {
            tvContractNo.text = bean.orderContract
        }
        // 退货单号
        if (bean.orderId.isNotNull()) {
            orderNoLayout.visibility = View.VISIBLE
            tvOrderNo.text = bean.orderId
        }
        if (bean.saleDate.isNotNull()) {
            selectTimeLayout.visibility = View.VISIBLE
            tvTime.text = bean.saleDate
        }
        if (bean.salesmanName.isNotNull()) {
            selectSaler.visibility = View.VISIBLE
            tvSale.text = bean.salesmanName
        }
        if (bean.returnProductItemList != null) {
            shippingCarList.addAll(bean.returnProductItemList)
            rvSaleShipment.adapter.notifyDataSetChanged()
        }
        if (bean.priceReturnList != null) {
            returnList.addAll(bean.priceReturnList)
            rvExpenses.adapter.notifyDataSetChanged()
        }
        if (bean.returnPriceReceivable.isNotNull()) {
            tvAfterDiscountCount.text = bean.returnPriceReceivable
        }
        if (bean.priceNetReceipts.isNotNull()) {
            // Shown as an absolute value: "-120.5" appears as 120.5, and saveData later sends this
            // positive text back as priceNetReceipts.
            tvOrderRealCount.text = Math.abs(bean.priceNetReceipts.toDouble()).toString()
        }
        if (bean.settleType.isNotNull()) {
            tvPayMentAttribute.text = bean.settleType
        }
        if (bean.doc.isNotNull()) {
            tvRemark.text = bean.doc
        }

        // Skipped on an empty list so tvCountMoney keeps its layout text; countAfterDiscount still
        // runs and shows the return amounts alone.
        if (shippingCarList.size != 0) {
            val count = countMoney()
            tvCountMoney.text = "合计金额：" + count + priceUnitStr
        }
        countAfterDiscount()
        // The fields are refreshed from the bean after the views, so a later save uses the
        // server's salesman and host data unless the user picks another salesman.
        salerName = bean.salesmanName ?: ""
        salerId = bean.salesmanId ?: ""
        hostName = bean.financeHostName ?: ""
        hostAbbreviation = bean.financeHostAbbreviation ?: ""
        techType = bean.techType ?: ""
        financeOrderSaleId = bean.financeOrderSaleId ?: ""
        financeOrderPayId = bean.financeOrderPayId ?: ""

        // The list is refilled in place (clear, then addAll), so the same object the adapter
        // received in initView gets the new accounts. The server's first default account, if any,
        // is then preselected and moved to the front by selectAccountId.
        accountList.clear()
        accountList.addAll(bean.allAccountList.financeAccountList)
        if (rvAccount.adapter != null) {
            rvAccount.adapter.notifyDataSetChanged()
        }
        if (bean.allAccountList.defaultFinanceAccountList != null) {
            if (bean.allAccountList.defaultFinanceAccountList.size > 0) {
                currentSelectedAccountId = bean.allAccountList.defaultFinanceAccountList[0].id
            }
        }
        selectAccountId()
        // The account section is hidden when there is nothing to choose.
        if (accountList.size == 0) {
            accountMessageTitleLayout.visibility = View.GONE
        } else {
            accountMessageTitleLayout.visibility = View.VISIBLE
        }
    }


    internal fun countMoney(): Double {
        return shippingCarList
                .filter {
                    it.unitPrice.isNotNull() && it.kgMeter.isNotNull()
                }
                .sumByDouble { it.unitPrice.toDouble() * it.kgMeter.toDouble() }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "编辑")
        // Adding accounts is not offered here and the adapter is set to non-editable, so only
        // selection works.
        addAccountLayout.visibility = View.GONE
        // 账号管理相关
        rvAccount.layoutManager = NoScrollLinearLayoutManager(this)
        accountAdapter = addAccountAdapter(this, accountList)
        accountAdapter?.setEditDeletAble(false)
        rvAccount.adapter = accountAdapter
        accountAdapter?.setOnItemSelectLitener(object : addAccountAdapter.OnItemSelectLitener {
            // Tapping the first row toggles its selection in place, since it is already at the
            // front. Tapping any other row selects it, and selectAccountId moves it to index 0:
            // ids [5, 8, 9] with position 2 tapped become [9, 5, 8] with 9 selected.
            override fun onItemClick(view: View, position: Int) {
                // 设置起始账户
                if (position == 0) {
                    if (accountList[0].isSelected == "1") {// 取消起始账户
                        // Deselecting sets the id back to -1, so saveData attaches no account.
                        currentSelectedAccountId = -1
                        accountList[0].isSelected = "0"
                        rvAccount.adapter.notifyDataSetChanged()

                    } else {
                        currentSelectedAccountId = accountList[0].id
                        accountList[0].isSelected = "1"
                        rvAccount.adapter.notifyDataSetChanged()
                    }
                } else {
                    currentSelectedAccountId = accountList[position].id
                    selectAccountId()
                }
            }
        })
        // Toggles the adapter's show-more state, then refreshes the arrow and label to match it.
        accountMoreLayout.click {
            accountAdapter?.setShowMore()
            moreLayoutUpdate()
        }

        rvSaleShipment.layoutManager = NoScrollLinearLayoutManager(this)
        val saleShipmentAdapter: SaleShipmentAdapter = SaleShipmentAdapter(this, shippingCarList)
        // priceUnitStr is passed once here, so it must already hold the intent value from getData.
        saleShipmentAdapter.setPriceUnitStr(priceUnitStr)
        rvSaleShipment.adapter = saleShipmentAdapter

        saleShipmentAdapter.setOnItemClickLitener(object : SaleShipmentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                showColorStrDialog3(position)
            }
        })
        saleShipmentAdapter.setOnItemDeleteListener(object : SaleShipmentAdapter.OnItemDeleteListener {
            override fun onItemClick(view: View, position: Int) {
                // position is used directly as the index into shippingCarList, and both totals are
                // recomputed right after.
                shippingCarList.removeAt(position)
                saleShipmentAdapter.notifyDataSetChanged()
                tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney().toString()) + priceUnitStr
                countAfterDiscount()
            }
        })

        // 费用支出
        rvExpenses.layoutManager = NoScrollLinearLayoutManager(this)
        val textDeleteReturnAdapter: TextDeleteReturnAdapter = TextDeleteReturnAdapter(this, returnList)
        rvExpenses.adapter = textDeleteReturnAdapter
        textDeleteReturnAdapter.setOnItemClickLitener(object : TextDeleteReturnAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The adapter's position is counted from the end of returnList: with three
                // entries, position 0 removes index 2 and position 2 removes index 0.
                returnList.removeAt(returnList.size - position - 1)
                rvExpenses.adapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        textDeleteReturnAdapter.setOnItemEditListener(object : TextDeleteReturnAdapter.OnItemEditListener {
            override fun onItemClick(view: View, position: Int) {
                // Only redraws and recomputes; returnList is not changed here, so
                // countAfterDiscount sees whatever values the beans in the list already hold.
                textDeleteReturnAdapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })

        ivAddMoney.click {
            val etTopic = etMoneyRemark.text.toString().trim()
            val etValue = etMoney.text.toString().trim()
            // Rejects only when both fields are blank, so an entry may carry a remark without an
            // amount or an amount without a remark.
            if (etTopic == "" && etValue == "") {
                ToastUtils.showShort(this@ReturnOrderEditActivity, "没有内容")
                return@click
            }
            val pb = PriceReturnListBean()
            pb.priceReturnRemark = etTopic
            pb.priceReturn = etValue
            returnList.add(pb)
            rvExpenses.adapter.notifyDataSetChanged()
            // Inputs are cleared after the add so a second tap cannot add the same entry again.
            etMoneyRemark.setText("")
            etMoney.setText("")
            countAfterDiscount()
        }
        // 本单添加
        tvAddProduct.click {
            // Without a loaded order id there is no order to add to, so the picker is not opened.
            if (financeOrderSaleId == "" && financeOrderPayId == "") {
                toast("请先搜索合同号")
                return@click
            }
            val contractNo: String = tvContractNo.text.toString().trim()
            val intent = Intent(this@ReturnOrderEditActivity, AddProductpage2Activity::class.java)
            // The current rows are sent as a Serializable list. The picker's additions come back
            // under "list" with result code 77 and are handled in onActivityResult.
            intent.putExtra("list", shippingCarList as Serializable)
            intent.putExtra("contractNo", contractNo)
            intent.putExtra("financeOrderSaleId", financeOrderSaleId)
            intent.putExtra("hostType", hostType)
            startActivityForResult(intent, 77)
        }
        // 选择业务员
        selectSaler.click {
            val intent: Intent = Intent(this@ReturnOrderEditActivity, SelectSalerActivity::class.java)
            // Answered in onActivityResult with result code 101, carrying salerName and salerId.
            startActivityForResult(intent, 34)
        }
        // 选择付款属性
        paymentLayout.click {
            AlertDialog.Builder(this@ReturnOrderEditActivity)
                    .setItems(periodList.toTypedArray()) { _, which -> tvPayMentAttribute.text = periodList[which] }
                    .show()
        }
        tvSave.click { saveData() }
    }

    /**
     * Unmarks every account, marks the one whose id equals currentSelectedAccountId, moves it to
     * index 0 and collapses the list, so the chosen account shows in the first row. If no id
     * matches, every flag is left at "0" and the order is unchanged.
     */
    private fun selectAccountId() {
        if (currentSelectedAccountId == -1) {
            return
        }
        var i = 0
        val ct = accountList.size
        var changeIndex = -1
        while (i < ct) {
            val bean = accountList[i]
            if (bean.id == currentSelectedAccountId) {
                changeIndex = i
            }
            bean.isSelected = "0"
            i++
        }

        if (changeIndex == -1) {
            return
        }
        val changeBean = accountList[changeIndex]
        changeBean.isSelected = "1"
        // Removing and then inserting at 0 keeps the other accounts in their previous relative
        // order.
        accountList.removeAt(changeIndex)
        accountList.add(0,changeBean)

        if (rvAccount.adapter != null) {
            rvAccount.adapter.notifyDataSetChanged()
        }
        if (accountAdapter != null) {
            // Collapsing is followed by moreLayoutUpdate so the arrow and label match the new
            // state.
            accountAdapter!!.setShowMore(false)
        }
        moreLayoutUpdate()
    }


    /**
     * The down arrow with 展开更多 shows while the adapter is collapsed. Otherwise, including when no
     * adapter exists yet, the up arrow with 收回 is shown.
     */
    private fun moreLayoutUpdate() {
        if (accountAdapter != null && !accountAdapter!!.getShowMore()) {
            Glide.with(this)
                    .load(R.drawable.img_down_blue)
                    .into(ivMoreMSG)
            tvMoreText.text = "展开更多"
        } else {
            Glide.with(this)
                    .load(R.drawable.img_up_blue)
                    .into(ivMoreMSG)
            tvMoreText.text = "收回"
        }
    }


    /**
     * Checks the time, the salesman, at least one product row and the received amount, in that
     * order, and stops at the first failure. It then builds a fresh SaleShipmentCommitBean and
     * posts it. On error the screen stays open with a toast and keeps all edits.
     */
    private fun saveData() {
        // 检验
        if (!tvTime.checkEmpty("时间不能为空")) {
            return
        }
        if (!tvSale.checkEmpty("业务员不能为空")) {
            return
        }
        if (shippingCarList.size == 0) {
            toast("退货选择不能为空")
            return
        }
        if (!tvOrderRealCount.checkEmpty("本单实收不能为空")) {
            return
        }
        // 新建类
        val bean = SaleShipmentCommitBean()
        val user = UserDbService.getInstance(this).user
        // The ids, host id, payTotal, techType and abbreviation come from the loaded deliverBean,
        // not from the fields, so they fall back to empty strings when no detail was loaded.
        bean.financeOrderSaleId = deliverBean?.financeOrderSaleId ?: ""
        bean.financeOrderPayId = deliverBean?.financeOrderPayId ?: ""
        bean.financeHostId = deliverBean?.financeHostId ?: ""
        bean.payTotal = deliverBean?.payTotal ?: ""
        // These values are fixed for every save from this screen: orderSalesmanId is "-1" and both
        // order types are "2".
        bean.orderSalesmanId = "-1"
        bean.companyId = user.companyId
        bean.baseToken = user.baseToken
        bean.techType = deliverBean?.techType ?: ""
        bean.financeHostAbbreviation = deliverBean?.financeHostAbbreviation ?: ""
        bean.financeHostName = hostName
        bean.orderContract = tvContractNo.text.toString().trim()
        bean.orderId = tvOrderNo.text.toString().trim()
        bean.orderType = "2"
        bean.financeOrderType = "2"
        bean.financeHostType = hostType
        bean.saleDate = tvTime.text.toString().trim()
        bean.salesmanId = salerId
        bean.salesmanName = salerName
        // The lists are handed over as they are, so the JSON carries exactly the rows and return
        // entries on screen.
        bean.returnProductItemList = shippingCarList
        bean.priceReturnList = returnList
        bean.returnPriceReceivable = tvAfterDiscountCount.text.toString().trim()// 退货实收
        bean.priceNetReceipts = tvOrderRealCount.text.toString().trim()// 本单实收(单据费用)
        bean.settleType = tvPayMentAttribute.text.toString().trim()
        bean.doc = tvRemark.text.toString().trim()
        bean.priceUnit = priceUnit
        if (accountList.size > 0 && accountList[0].isSelected == "1") {// 加入本单账户，默认为第一个
            // openAccountList is created only when the bean lacks one, and it then receives the
            // single front account.
            if (bean.openAccountList == null) {
                bean.openAccountList = ArrayList()
            }
            bean.openAccountList.add(accountList[0])
        }
        val jsonF = Gson().toJson(bean)
        // hostType "1" posts to requestSaveEditSale; any other value, including empty, posts to
        // requestSavePurchase.
        var url = if (hostType == "1") ApiConfig.requestSaveEditSale else ApiConfig.requestSavePurchase
        OkHttpUtil().postJson(url, jsonF.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SaleShipment", "data:" + data.toString())
                toast("编辑成功")
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("SaleShipment", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    // 退货实收金额
    fun countAfterDiscount() {
        // Starts from countMoney and adds each priceReturn that passes isNotNull. For example,
        // rows totalling 56.0 with return entries "-6" and "2" show 52.0. It is called after every
        // change to either list.
        var count = countMoney()
        for (b: PriceReturnListBean in returnList) {
            if (b.priceReturn.isNotNull()) {
                count += b.priceReturn.toDouble()
            }
        }
        tvAfterDiscountCount.text = count.toString()
    }

    /**
     * Opens an edit dialog for the row at position, prefilled with its product, number, price, tax
     * flag and amount. Confirming, by button or by the Done key on the process-technology field,
     * passes control to makeSure3.
     */
    internal fun showColorStrDialog3(position: Int) {
        val bean: ProductItemListBean = shippingCarList[position]

        val dialog1: Dialog = Dialog(this@ReturnOrderEditActivity, R.style.add_dialog)
        dialog1.setContentView(R.layout.layout_dialog_select_product_color_str3)
        val tvProductNo: TextView = dialog1.findViewById(R.id.tvProductNo) as TextView
        val etSurplucCount: EditText = dialog1.findViewById(R.id.etSurplucCount) as EditText
        val etPrice: EditText = dialog1.findViewById(R.id.etPrice) as EditText
        val etNumber: EditText = dialog1.findViewById(R.id.etNumber) as EditText
        val makeSure: TextView = dialog1.findViewById(R.id.makeSure) as TextView
        val cancel: TextView = dialog1.findViewById(R.id.cancel) as TextView
        val etProcessTechnology: EditText = dialog1.findViewById(R.id.etProcessTechnology) as EditText

        // 是否含税
        val tvHaveTax: TextView = dialog1.findViewById(R.id.tvHaveTax) as TextView
        val tvMoney: TextView = dialog1.findViewById(R.id.tvMoney) as TextView

        if (bean.productNo.isNotNull()) {
            tvProductNo.text = bean.productNo
            if (bean.productName.isNotNull()) {
                tvProductNo.text = bean.productNo + "/" + bean.productName
            }
        }
        KeybordS.openKeybord(etSurplucCount, this)
        // Only "1" means tax included; any other value, null included, starts as 不含税单价.
        if ("1" == bean.whetherIncludeTax) {
            tvHaveTax.text = "含税单价"
        } else {
            tvHaveTax.text = "不含税单价"
        }
        tvHaveTax.click {
            // The label text itself holds the tax state: makeSure3 later checks whether it
            // contains 不 to set whetherIncludeTax.
            if (tvHaveTax.text.toString().contains("不")) {
                tvHaveTax.text = "含税单价"
            } else {
                tvHaveTax.text = "不含税单价"
            }
        }
        if (bean.kgMeter.isNotNull()) {
            etNumber.setText(bean.kgMeter)
        }
        if (bean.unitPrice.isNotNull()) {
            etPrice.setText(bean.unitPrice)
        }
        if (bean.unitPrice.isNotNull() && bean.kgMeter.isNotNull()) {
            tvMoney.text = (bean.unitPrice.toDouble() * bean.kgMeter.toDouble()).toString()
        }


        // Updated by both watchers whenever number and price both hold text, e.g. price "12.5" and
        // number "4" give 50.0. makeSure3 receives the latest value, or 0.0 if neither field was
        // edited.
        var money: Double = 0.0
        etNumber.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val price: String = etPrice.text.toString().trim()
                if (price != "" && s.toString() != "") {
                    money = price.toDouble() * s.toString().toDouble()
                    tvMoney.text = money.toString() + priceUnitStr
                }
            }
        })
        etPrice.addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val number: String = etNumber.text.toString().trim()
                if (number != "" && s.toString() != "") {
                    money = number.toDouble() * s.toString().toDouble()
                    tvMoney.text = money.toString() + priceUnitStr
                }
            }
        })
        // 确认
        etProcessTechnology.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                makeSure3(etNumber, etPrice, etSurplucCount, etProcessTechnology, shippingCarList[position], dialog1, position, tvHaveTax, money)
            }
            // Returning false lets the keyboard's own Done handling continue after makeSure3.
            false
        }
        makeSure.click { makeSure3(etNumber, etPrice, etSurplucCount, etProcessTechnology, shippingCarList[position], dialog1, position, tvHaveTax, money) }
        cancel.click { dialog1.dismiss() }
        dialog1.show()
    }


    /**
     * Requires a non-empty number and price, then replaces the row with a new bean built from the
     * dialog fields plus the old row's unit, image and other descriptive fields. The new row is
     * appended, so the edited item moves to the end of the list, and both totals are recomputed.
     */
    internal fun makeSure3(etNumber: EditText, etPrice: EditText, etProcessTechnology: EditText, etRemark: EditText, bean: ProductItemListBean, dialog: Dialog, position: Int, tvHaveTax: TextView, money: Double) {
        val kgMeter: String = etNumber.text.toString().trim()
        if (kgMeter == "") {
            toast("数量不能为空")
            return
        }
        val unitPrice: String = etPrice.text.toString().trim()
        if (unitPrice == "") {
            toast("单价不能为空")
            return
        }

        // Removal happens only after both checks pass, so a failed check leaves the row in place
        // and the dialog open.
        shippingCarList.removeAt(position)
        KeybordS.closeKeybord(etProcessTechnology, this)
        KeybordS.closeKeybord(etNumber, this)
        KeybordS.closeKeybord(etPrice, this)
        val itemBean: ProductItemListBean = ProductItemListBean()
        itemBean.processTechnology = etProcessTechnology.text.toString().trim()
        itemBean.kgMeter = etNumber.text.toString().trim()
        itemBean.unitPrice = etPrice.text.toString().trim()
        itemBean.doc = etRemark.text.toString().trim()
        itemBean.unit = bean.unit
        // This is a provisional amount. It is overwritten below when isNotNull accepts both the
        // number and price strings, e.g. "4" × "12.5" gives "50.0".
        itemBean.price = money.toString()// 金额
        itemBean.image = bean.image ?: ""
        itemBean.colorNo = bean.colorNo ?: ""
        itemBean.printNo = bean.printNo ?: ""
        itemBean.volume = bean.volume ?: ""
        itemBean.backgroundColor = bean.backgroundColor ?: ""
        itemBean.grayColor = bean.grayColor ?: ""
        itemBean.grayNo = bean.grayNo ?: ""
        itemBean.addSoft = bean.addSoft ?: ""
        itemBean.productName = bean.productName ?: ""
        itemBean.productNo = bean.productNo ?: ""
        if (isNotNull(itemBean.kgMeter, itemBean.unitPrice)) {// 金额
            itemBean.price = (itemBean.kgMeter.toDouble() * itemBean.unitPrice.toDouble()).toString()
        }
        // A label containing 不 saves "0" (tax excluded); anything else saves "1".
        if (tvHaveTax.text.toString().trim().contains("不")) {
            itemBean.whetherIncludeTax = "0"
        } else {
            itemBean.whetherIncludeTax = "1"
        }
        shippingCarList.add(itemBean)
        rvSaleShipment.adapter.notifyDataSetChanged()
        dialog.dismiss()

        // 计算合计价格
        val count: Double = countMoney()
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(count.toString()) + priceUnitStr
        countAfterDiscount()
    }

    /**
     * Follows the makeSure3 flow for material rows: it validates number and price, removes the
     * row, and appends a rebuilt bean whose materialProperty joins the contents of the selected
     * SelectedBean entries.
     */
    private fun makeSure2(etNumber: EditText, etPrice: EditText, etGauzeDensity: EditText, etRemark: EditText, bean: ProductItemListBean, dialog: Dialog, position: Int, tvHaveTax: TextView, money: Double, etMaterialNo: EditText, supplierTypeList: List<SelectedBean>) {
        val kgMeter: String = etNumber.text.toString().trim()
        if (kgMeter == "") {
            toast("数量不能为空")
            return
        }
        val unitPrice: String = etPrice.text.toString().trim()
        if (unitPrice == "") {
            toast("单价不能为空")
            return
        }
        shippingCarList.removeAt(position)
        KeybordS.closeKeybord(etNumber, this)
        KeybordS.closeKeybord(etPrice, this)
        val itemBean: ProductItemListBean = ProductItemListBean()
        var attributeIds: String = ""
        for (bean: SelectedBean in supplierTypeList.filter { it.isSelected }) {
            attributeIds += bean.content + ","
        }
        // Drops the trailing comma: selected contents A and B give "A,B," and then "A,B".
        val attributeNames: String = attributeIds.substring(0, attributeIds.length - 1)
        itemBean.materialProperty = attributeNames // 物料属性名称
        itemBean.materialNo = etMaterialNo.text.toString().trim()
        itemBean.gauzeDensity = etGauzeDensity.text.toString().trim()
        itemBean.kgMeter = etNumber.text.toString().trim()
        itemBean.unitPrice = etPrice.text.toString().trim()
        itemBean.doc = etRemark.text.toString().trim()
        itemBean.unit = bean.unit
        itemBean.price = money.toString()// 金额
        itemBean.image = bean.image ?: ""
        itemBean.colorNo = bean.colorNo ?: ""
        itemBean.printNo = bean.printNo ?: ""
        itemBean.backgroundColor = bean.backgroundColor ?: ""
        itemBean.grayColor = bean.grayColor ?: ""
        itemBean.grayNo = bean.grayNo ?: ""
        itemBean.addSoft = bean.addSoft ?: ""
        itemBean.productName = bean.productName ?: ""
        itemBean.productNo = bean.productNo ?: ""
        if (isNotNull(itemBean.kgMeter, itemBean.unitPrice)) {// 金额
            itemBean.price = (itemBean.kgMeter.toDouble() * itemBean.unitPrice.toDouble()).toString()
        }
        if (tvHaveTax.text.toString().trim().contains("不")) {
            itemBean.whetherIncludeTax = "0"
        } else {
            itemBean.whetherIncludeTax = "1"
        }
        shippingCarList.add(itemBean)
        rvSaleShipment.adapter.notifyDataSetChanged()
        dialog.dismiss()

        // 计算合计价格
        val count: Double = countMoney()
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(count.toString()) + priceUnitStr
        countAfterDiscount()
    }

    // 还是保持原有状态
    internal fun makeSure(dialog: Dialog, position: Int, itemBean: ProductItemListBean) {
        // Puts itemBean in place of the row at position by appending it at the end, then refreshes
        // both totals and closes the dialog.
        shippingCarList.removeAt(position)
        shippingCarList.add(itemBean)
        rvSaleShipment.adapter.notifyDataSetChanged()
        val count: Double = countMoney()
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(count.toString()) + priceUnitStr
        countAfterDiscount()
        dialog.dismiss()
    }


    /**
     * Copies intent extras into fields only when present, so absent extras keep the empty
     * defaults. A deliverBean extra is later replaced by requestData's result.
     */
    private fun getData() {
        if (intent == null) {
            return
        }
        if (intent.getSerializableExtra("deliverBean") != null) {
            deliverBean = intent.getSerializableExtra("deliverBean") as SaleShipmentCommitBean
        }
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }
        if (intent.getStringExtra("priceUnit") != null) {
            priceUnit = intent.getStringExtra("priceUnit")
        }
        if (intent.getStringExtra("priceUnitStr") != null) {
            priceUnitStr = intent.getStringExtra("priceUnitStr")
        }
        if (intent.getStringExtra("financeOrderPayId") != null) {
            financeOrderPayId = intent.getStringExtra("financeOrderPayId")
        }
        if (intent.getStringExtra("financeOrderSaleId") != null) {
            financeOrderSaleId = intent.getStringExtra("financeOrderSaleId")
        }
    }

    /**
     * Handles three request/result pairs: 3456/3456 for an edited row, 34/101 for a chosen
     * salesman and 77/77 for rows added from the picker. Any other pair, cancellations included,
     * changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Integer.parseInt("3456") && resultCode == Integer.parseInt("3456")) {// 编辑返回
            if (data == null) {
                return
            }
            if (data.getSerializableExtra("bean") != null) {
                val changeBean: ProductItemListBean = data.getSerializableExtra("bean") as ProductItemListBean
                val editPosition: Int = data.getIntExtra("editPosition", -1)
                // Here the edited row keeps its index. -1 means no position was sent, and the
                // result is then ignored.
                if (editPosition != -1) {
                    shippingCarList.removeAt(editPosition)
                    shippingCarList.add(editPosition, changeBean)
                    rvSaleShipment?.adapter?.notifyDataSetChanged()
                }
            }
        }
        if (requestCode == Integer.parseInt("34") && resultCode == Integer.parseInt("101")) {// 选择业务员返回
            if (data == null) {
                return
            }
            // Both values are taken as sent; saveData later posts salerId and salerName from these
            // fields.
            salerName = data.getStringExtra("salerName")
            salerId = data.getStringExtra("salerId")
            tvSale.text = salerName
        }
        if (requestCode == Integer.parseInt("77") && resultCode == Integer.parseInt("77")) {// 选择本单添加返回
            if (data == null) {
                return
            }
            val list: ArrayList<ProductItemListBean> = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            // Picked rows are appended to the existing ones, then both totals are recomputed.
            shippingCarList.addAll(list)
            rvSaleShipment.adapter.notifyDataSetChanged()
            val count = countMoney()
            tvCountMoney.text = "合计金额：" + count + " " + priceUnitStr
            countAfterDiscount()
        }
    }
}
