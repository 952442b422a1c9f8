/*
 * Screen for entering a receipt or payment against a customer, supplier or processing factory,
 * either as a new entry or as an edit of a SaleShipmentCommitBean passed in as deliverBean.
 * onCreate runs initData, which fills fields from the intent and starts network loads, then
 * initView, which sets labels and listeners. The account list is fetched for the chosen company
 * and shown through an adapter holding the same accountList, and updateTotal sums the amounts
 * entered there. Picker screens reply through onActivityResult, keyed by request and result code
 * pairs, and update the host, department, salesman, company or matched contract. executeSave
 * validates the form, builds the bean with a signed payTotal and one payment line per account, and
 * posts it; on success it opens the detail screen and finishes.
 */
package com.talvanix.supersend.activity.view.finance

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.finance.account.SelectHostActivity
import com.talvanix.supersend.activity.view.finance.account.sale.DepartmentSelectActivity
import com.talvanix.supersend.activity.view.finance.accounts.SelectCompanyActivity
import com.talvanix.supersend.activity.view.finance.sale.receivebill.PayMatchingContractActivity
import com.talvanix.supersend.activity.view.finance.sale.receivebill.ReceiveMatchingContractActivity
import com.talvanix.supersend.activity.view.finance.today_month_sale.ReceivableOrderDetailActivity
import com.talvanix.supersend.adapter.FinanceReceivePayAdapter
import com.talvanix.supersend.bean.DepartmentListBean
import com.talvanix.supersend.bean.FinanceAccountCompanyListResult
import com.talvanix.supersend.bean.FinanceAccountListBean
import com.talvanix.supersend.bean.FinanceAccountListResult
import com.talvanix.supersend.bean.FinanceOrderPayListBean
import com.talvanix.supersend.bean.FinanceOrderSaleListBean
import com.talvanix.supersend.bean.OrderPaysBean
import com.talvanix.supersend.bean.SaleOrderMatchingContractBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.bean.SelectContractNoBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.isNotNullAndZero
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import kotlinx.android.synthetic.main.activity_finance_receive_pay.*
import org.json.JSONObject
import java.math.BigDecimal

class FinanceReceivePayActivity : BaseActivity() {

    /**
     * Non-null only when the screen was opened with a deliverBean extra, meaning an existing
     * record is being edited. initView, checkEdit and the account-list callback all branch on it.
     */
    private var deliverBean: SaleShipmentCommitBean? = null
    private var mDepartmentListBean: DepartmentListBean? = null

    /**
     * Also decides the save and query endpoints, the sign of payTotal, and whether requests force
     * 人民币. In new mode it is overwritten from the intent and becomes empty if that extra is
     * missing.
     */
    private var hostType = "1" //1 客户 2 供应商 3 加工厂
    /**
     * In new mode this holds the intent's double, formatted by StringUtil.addComma2 and shown in
     * tetArrears. The saved value is read back from that view, not from this field.
     */
    private var priceReceivable = "" //总应收金额
    private var saleName = ""
    private var saleId = ""
    private var contractId = ""
    private var companyName = ""
    private var companyId = ""
    private var hostName = ""
    private var changeRMBPrice = ""
    private var hostId = ""
    /**
     * Set from deliverBean when editing, or from the save response's result. It is passed to the
     * detail screen together with financeOrderPayId.
     */
    private var financeOrderSaleId = ""
    private var financeOrderPayId = ""
    /**
     * initView recomputes this from hostType and then from deliverBean's orderType and
     * financeOrderType, so a type stored on the edited record wins over the host type.
     */
    private var financeOrderType = "3" //3 收款, 4 付款
    private var financeHostId = ""
    private var techType = ""
    private var priceUnit = "人民币"
    private var orderId = ""
    /*
      * 账户金额列表
      * */
    private var accountList: MutableList<FinanceAccountListBean> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initData, which writes into views directly and starts
        // requests whose callbacks touch them.
        setContentView(R.layout.activity_finance_receive_pay)
        // initData runs first, so hostType and deliverBean are already known when initView picks
        // labels and decides whether the receive/pay toggles get handlers.
        initData()
        initView()
    }

    private fun initData()
    {
        if (intent == null) {
            return
        }

        // If no deliverBean extra is present, the screen is in new-entry mode; otherwise the whole
        // form is restored from the bean.
        if (intent.getSerializableExtra("deliverBean") == null) {
            //新建
            hostId = intent.getStringExtra("hostId") ?: ""
            financeHostId = intent.getStringExtra("financeHostId") ?: ""
            hostName = intent.getStringExtra("hostName") ?: ""
            // If the extra is missing, 0.0 is used, and it is still formatted and shown.
            var priceReceivableDouble = intent.getDoubleExtra("priceReceivable", 0.0)
            priceReceivable = StringUtil.addComma2(priceReceivableDouble)
            hostType = intent.getStringExtra("hostType") ?: ""
            priceUnit = intent.getStringExtra("priceUnit") ?: priceUnit

            ttvSelectCustomer.setContent(hostName)
            tetArrears.setContent(priceReceivable)
            tvTime.text = DateUtil.getCurrentTime()

            // New records default to no deposit.
            depositLayoutNo.isSelected = true


            // Loads the first finance company, and that request then loads the company's accounts.
            // Edit mode skips this and uses the stored company instead.
            requestFinanceCompanyAccountList()

        } else {
            deliverBean = intent.getSerializableExtra("deliverBean") as SaleShipmentCommitBean
            //合同id
            if (isNotNull(deliverBean?.financeSaleMainIdFk)) {
                contractId = deliverBean?.financeSaleMainIdFk ?: ""
            } else {
                contractId = deliverBean?.financePayMainIdFk ?: ""
            }
            orderId = deliverBean?.orderId ?: ""
            hostId = deliverBean?.hostId ?: ""
            techType = deliverBean?.techType ?: ""
            financeOrderSaleId = deliverBean?.financeOrderSaleId ?: ""
            financeOrderPayId = deliverBean?.financeOrderPayId ?: ""
            financeOrderType = deliverBean?.financeOrderType ?: financeOrderType
            financeHostId = deliverBean?.financeHostId ?: ""
            hostType = deliverBean?.financeHostType ?: hostType
            hostName = deliverBean?.financeHostName ?: ""
            priceUnit = deliverBean?.priceUnit ?: priceUnit

            ttvSelectCustomer.setContent(hostName)

            // The department bean is rebuilt from the stored id and name, so executeSave can send
            // them unchanged if no new department is picked.
            mDepartmentListBean = DepartmentListBean()
            mDepartmentListBean?.financeDepartmentId = deliverBean?.financeDepartmentId
            mDepartmentListBean?.departmentName = deliverBean?.financeDepartmentName

            tvDepartment?.text = deliverBean?.financeDepartmentName

            // If no receivable amount is stored, the arrears row is hidden rather than shown
            // empty.
            if (isNotNull(deliverBean?.priceReceivable)) {
                tetArrears.setContent(deliverBean?.priceReceivable ?: "")
            } else {
                tetArrears.visibility = View.GONE
            }

            tvTime.text = deliverBean?.saleDate ?: ""

            saleId = deliverBean?.salesmanId ?: ""
            saleName = deliverBean?.salesmanName ?: ""

            tvSale?.text = saleName

            etContractNo.setText(deliverBean?.orderContract ?: "")

            // Only the exact string 1 counts as a deposit. Any other value, including null,
            // selects the no-deposit option.
            if (deliverBean?.whetherDeposit == "1") {
                depositLayoutYes.isSelected = true
                depositLayoutNo.isSelected = false
            } else {
                depositLayoutYes.isSelected = false
                depositLayoutNo.isSelected = true
            }

            companyName = deliverBean?.accountCompanyName ?: ""
            companyId = deliverBean?.financeAccountCompanyId ?: ""

            ttvCompany.setContent(companyName)
            // Fetches the stored company's accounts. Its callback copies the stored orderPays
            // amounts onto the matching accounts.
            requestAccountList(companyId)

            imagePickerView.reShowImg(deliverBean?.images)

            remark.setText(deliverBean?.doc ?: "")

        }

    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "收/付款")

        imagePickerView.setMaxLimit(3)

        btNext.text = "保存"

        // If hostType matches none of these, for example an empty string, the default labels stay
        // and financeOrderType is left as it was.
        when (hostType) {
            "1" -> {
                ttvSelectCustomer.setTitleName("客户")
                ttvSelectCustomer.setContentHint("请选择客户")
                tvTypeReceive.isSelected = true
                tvTypePay.isSelected = false
                financeOrderType = "3"
            }
            "2" -> {
                ttvSelectCustomer.setTitleName("供应商")
                ttvSelectCustomer.setContentHint("请选择供应商")

                tvTypeReceive.isSelected = false
                tvTypePay.isSelected = true
                financeOrderType = "4"
            }
            "3" -> {
                ttvSelectCustomer.setTitleName("加工厂")
                ttvSelectCustomer.setContentHint("请选择加工厂")

                tvTypeReceive.isSelected = false
                tvTypePay.isSelected = true
                financeOrderType = "4"
            }
        }
        // In edit mode the receive/pay toggles get no click handlers and are not focusable, so the
        // order type cannot be switched.
        if (deliverBean != null) {
            tvTypeReceive.isFocusable = false
            tvTypePay.isFocusable = false
        } else {
            tvTypeReceive.click() {

                if (checkEdit()) {
                    return@click
                }

                tvTypeReceive.isSelected = true
                tvTypePay.isSelected = false
                financeOrderType = "3"
            }

            tvTypePay.click() {

                if (checkEdit()) {
                    return@click
                }

                tvTypeReceive.isSelected = false
                tvTypePay.isSelected = true
                financeOrderType = "4"
            }
        }

        if (isNotNull(deliverBean?.orderType)) {
            financeOrderType = deliverBean?.orderType!!
        }

        // This is checked after orderType, so financeOrderType prevails when both are set. The
        // selection below is then re-synced to whichever value remains.
        if (isNotNull(deliverBean?.financeOrderType)) {
            financeOrderType = deliverBean?.financeOrderType!!
        }

        // Values other than 3 or 4 keep the toggle selection made earlier in this method.
        if (financeOrderType == "3") {
            tvTypeReceive.isSelected = true
            tvTypePay.isSelected = false
        } else if (financeOrderType == "4") {
            tvTypeReceive.isSelected = false
            tvTypePay.isSelected = true
        }

        rvAccount.layoutManager = LinearLayoutManager(this)
        // accountList may still be empty at this point; the account request fills it later and
        // notifies this adapter.
        rvAccount.adapter = FinanceReceivePayAdapter(this, accountList)

        //时间选择
        selectTimeLayout.click {
            val timePicker = this.getTimePicker(tvTime)
            timePicker?.show()
        }

        //  定金
        depositLayoutYes.click() {
            depositLayoutYes.isSelected = true
            depositLayoutNo.isSelected = false
        }
        depositLayoutNo.click() {
            depositLayoutYes.isSelected = false
            depositLayoutNo.isSelected = true
        }

        //重新选择主体
        ttvSelectCustomer.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                val intent = Intent(this@FinanceReceivePayActivity, SelectHostActivity::class.java)
                intent.putExtra("hostType", hostType)
                // 1145 is both the request code and the result code that onActivityResult expects.
                startActivityForResult(intent, 1145)
            }
        })

        //重新选择部门
        selectDepartmentLayout.click() {
            val intent = Intent(this, DepartmentSelectActivity::class.java)
            startActivityForResult(intent, 7777)
        }

        //修改选择业务员
        selectSale.setOnClickListener() {
            val intent = Intent(this, SelectSalerActivity::class.java)
            startActivityForResult(intent, 34)
        }

        //重新选择公司
        ttvCompany.setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                val intent = Intent(this@FinanceReceivePayActivity, SelectCompanyActivity::class.java)
                startActivityForResult(intent, 61)
            }
        })


        // 查询
        tvInquire.click() {

            // The query filters by financeHostId, so it is refused until a host has been chosen.
            if (!financeHostId.isNotNull()) {
                toast("请先选择主体")
                return@click
            }

            var key = etContractNo.text.toString().trim()
            requestContractNo(key)
        }

        // 结果
        InquireResultLayout.click() {
            // For customers this opens the receipt matching screen with request code 31 and order
            // types 1,2. Other host types open the payment matching screen with request code 32.
            if (hostType == "1") {
                var key = etContractNo.text.toString().trim()
                val intent = Intent(this, ReceiveMatchingContractActivity::class.java)
                intent.putExtra("key", key)
                intent.putExtra("financeHostId", financeHostId)
                intent.putExtra("financeOrderType", financeOrderType)
                intent.putExtra("orderType", "1,2")
                intent.putExtra("hostType", hostType)
                intent.putExtra("hostId", hostId)
                startActivityForResult(intent, 31)

            } else {
                var key = etContractNo.text.toString().trim()
                val intent = Intent(this, PayMatchingContractActivity::class.java)
                intent.putExtra("key", key)
                intent.putExtra("financeHostId", financeHostId)
                intent.putExtra("financeOrderType", financeOrderType)
                intent.putExtra("hostType", hostType)
                intent.putExtra("hostId", hostId)
                startActivityForResult(intent, 32)
            }
        }

        btNext.click {
            executeSave()
        }
    }

    /**
     * Returns true in edit mode; the toggle handlers use it to ignore clicks.
     */
    private fun checkEdit(): Boolean {
        return deliverBean != null
    }

    private fun executeSave() {
        if (ttvSelectCustomer.getContent() == "") {
            toast("客户不能为空")
            return
        }
        // Each check stops the save when it fails, so only the first failing field is reported.
        if (!tvTime.checkEmpty("时间不能为空")) {
            return
        }
        if (!tvSale.checkEmpty("业务员不能为空")) {
            return
        }
        if (ttvCompany.getContent() == "") {
            toast("公司不能为空")
            return
        }
        // updateTotal writes the BigDecimal text followed by the unit suffix, and an empty sum
        // prints as 0. This equality therefore catches a form where no account amount was counted.
        if (tetTotal.getContent() == 0.toString() + priceUnit.getPriceUnitStr()) {
            toast("请输入金额")
            return
        }

        val bean = SaleShipmentCommitBean()

        val operator = UserDbService.getInstance(this).user

        bean.equipment = KeyInterface.EQUIPMENT
        bean.operatorId = operator.id.toString()
        bean.operatorName = operator.name


        bean.priceReceivable = tetArrears.getContent() //总欠款，总应收
        bean.orderId = orderId
        bean.financeOrderSaleId = financeOrderSaleId
        bean.financeOrderPayId = financeOrderPayId
        bean.contractId = contractId
        // Removes the listed label and unit texts, leaving the figure. Because 美元 is removed
        // before 元, 1200美元 becomes 1200.
        var tempMoney = tetTotal.getContent().replace("总金额：", "").replace("美元", "").replace("元", "").replace("美","")

        // The sign depends on the host side. For a customer, order type 4 is sent negative; for a
        // supplier or factory, order type 3 is. For example, a customer with type 4 and 1200 sends
        // -1200.
        if (hostType == "1") {
            //客户走销售的，收款 正数，退款 负
            if(financeOrderType=="4"){
                bean.payTotal = "-$tempMoney"
            }else{
                bean.payTotal = tempMoney
            }
            bean.financeSaleMainIdFk = contractId
        } else {
            //供应商走采购的 付款 正数，退款 负
            if(financeOrderType=="3"){
                bean.payTotal = "-$tempMoney"
            }else{
                bean.payTotal = tempMoney
            }
            bean.financePayMainIdFk = contractId
        }

        bean.financeHostType = hostType
        bean.financeHostName = hostName
        bean.hostId = hostId
        bean.financeHostId = financeHostId
        bean.techType = techType
        bean.orderSalesmanId = "-1" //固定的值

        bean.companyId = operator.companyId
        bean.baseToken = operator.baseToken

        // orderType and financeOrderType are taken from the toggle state here, not from the
        // financeOrderType field used for the sign above.
        if (tvTypeReceive.isSelected) {
            bean.orderType = "3"
            bean.financeOrderType = "3"
        } else {
            bean.orderType = "4"
            bean.financeOrderType = "4"
        }

        bean.accountCompanyName = companyName
        bean.financeAccountCompanyId = companyId
        bean.financeDepartmentId = mDepartmentListBean?.financeDepartmentId ?: ""
        bean.financeDepartmentName = mDepartmentListBean?.departmentName ?: ""
        bean.orderContract = etContractNo.text.toString().trim()
        bean.saleDate = tvTime.text.toString().trim()

        bean.salesmanId =  saleId
        bean.salesmanName =  saleName

        // Factories are saved in 人民币, the same currency requestAccountList filters by for them.
        // This also changes the field for the rest of the screen's life.
        if(hostType=="3")
        {
            priceUnit = "人民币"
        }
        bean.priceUnit = priceUnit

        if (depositLayoutYes.isSelected) {
            bean.whetherDeposit = "1"
        } else {
            bean.whetherDeposit = "0"
        }

        bean.images = imagePickerView.getImgStr()

        bean.doc = remark.text.toString().trim()


        // Every loaded account becomes a payment line, including accounts whose amount is blank,
        // and each line carries that account's own priceUnit.
        if (accountList.size > 0) {
            if (bean.orderPays == null) {
                bean.orderPays = ArrayList()
            }
            for (item in accountList) {
                val orderPaysBean = OrderPaysBean()
                orderPaysBean.financeAccountName = item.openName
                orderPaysBean.financeAccountId = item.id
                orderPaysBean.amount = item.priceReceivable
                orderPaysBean.priceUnit = item.priceUnit
                bean.orderPays.add(orderPaysBean)
            }
        }

        // Customers post to the sale endpoint; every other host type posts to the pay endpoint.
        var url: String
        if (hostType == "1") {
            url = ApiConfig.requestSaveEditSale
        } else {
            url = ApiConfig.requestSavePay
        }

        var json = Gson().toJson(bean)
        // The token is removed from a copy of the JSON before logging; the posted body still
        // contains it.
        Logger.d("SaleShipment", "json:" + JSONObject(json).apply { remove("baseToken") })
        OkHttpUtil().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onError(meg: String?) {
                Logger.d("SaleShipment", "error:" + meg)
                toast(KeyInterface.ERROR)

            }

            override fun onSuccess(data: JSONObject) {
                Logger.d("SaleShipment", "data:" + data)

                toast("保存成功")

                // The returned id is stored as the sale or pay id depending on hostType. Both ids
                // are passed on, so the detail screen receives whichever one was set.
                var temp = data.optString("result") ?: ""

                if (hostType == "1") {
                    financeOrderSaleId = temp
                } else {
                    financeOrderPayId = temp
                }

                val intent = Intent(this@FinanceReceivePayActivity, ReceivableOrderDetailActivity::class.java)
                intent.putExtra("financeOrderSaleId", financeOrderSaleId)
                intent.putExtra("financeOrderPayId", financeOrderPayId)
                intent.putExtra("hostType", hostType)

                startActivity(intent)
                // Finishing after starting the detail screen removes this form from the back
                // stack.
                finish()
            }
        })
    }

    /*
    * 计算金额
    * */
    fun updateTotal() {
        // Sums each amount that is not the dash placeholder and passes isNotNullAndZero. For
        // example, 100.50 and 20 give 120.50, because BigDecimal keeps the larger scale. A
        // non-numeric amount would make toBigDecimal throw NumberFormatException.
        var total: BigDecimal = BigDecimal(0.0)
        for (item in accountList) {
            if (item.priceReceivable != "-" && item.priceReceivable.isNotNullAndZero()) {
                total = total.add(item.priceReceivable.toBigDecimal())
            }
        }
        // If no amounts are counted, this writes 0 plus the unit suffix, which is the exact text
        // executeSave rejects.
        tetTotal.setContent("$total" + priceUnit.getPriceUnitStr())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Image picker results are forwarded for every request code first; the branches below act
        // only on their own code pairs.
        imagePickerView.selectImgCallBack(requestCode, resultCode, data)

        if (requestCode == 1145 && resultCode == 1145) {
            // A null intent returns from the whole method. Each code pair is handled by only one
            // branch, so no other branch is skipped.
            if (data == null) {
                return
            }
            hostName = data?.getStringExtra("hostName") ?: ""
            var hostAbbreviation = data?.getStringExtra("hostAbbreviation") ?: ""
            hostId = data?.getStringExtra("hostId") ?: ""
            financeHostId = data?.getStringExtra("financeHostId") ?: ""
            val oldPriceUnit = priceUnit
            priceUnit = data?.getStringExtra("priceUnit") ?: ""
            var priceReceivable = data?.getStringExtra("priceReceivable") ?: ""
            var changeRMBPrice = data?.getStringExtra("changeRMBPrice") ?: ""

            ttvSelectCustomer.setContent(hostName)
            tetArrears.setContent(priceReceivable)

            // When the currency changes, the total is relabelled at once and the accounts are
            // refetched with the new priceUnit filter. The refetch callback recomputes the total
            // again, and an empty companyId makes the refetch do nothing.
            if (priceUnit != oldPriceUnit) {
                updateTotal()
                requestAccountList(companyId)
            }
        }

        //部门选择
        if (requestCode == 7777 && resultCode == 7777) {
            if (data == null) {
                return
            }
            // The returned bean replaces the stored department, so executeSave sends the new id
            // and name.
            mDepartmentListBean = data.getSerializableExtra("bean") as DepartmentListBean
            tvDepartment.text = mDepartmentListBean?.departmentName ?: ""
        }

        //修改选择业务员
        if (requestCode == 34 && resultCode == 101) {
            if (data == null) {
                return
            }
            saleName = data.getStringExtra("salerName")
            saleId = data.getStringExtra("salerId")
            tvSale.text = saleName
        }

        //重新选择公司
        if (requestCode == 61 && resultCode == 61) {
            if (data == null) {
                return
            }
            companyId = data?.getStringExtra("id") ?: ""
            companyName = data?.getStringExtra("name") ?: ""

            ttvCompany.setContent(companyName)

            // Reloads the new company's accounts. In new mode the callback resets every entered
            // amount to blank.
            requestAccountList(companyId)
        }

        //合同概览
        if (requestCode == 55 && resultCode == 55) {
            if (data == null) {
                return
            }

            tvRedNumber.visibility = View.GONE

            // Fills the salesman, date and order id from the chosen contract overview, and also
            // writes the order id into the contract number field.
            var bean = data.getSerializableExtra("bean") as SelectContractNoBean.ResultBean.OrderListBean
            saleName = bean.salesmanNames
            saleId = bean.salesmanIds

            if (bean.createTime.isNotNull()) {
                tvTime.text = DateUtil.TimeYMD(bean.createTime)
            }

            //订单id
            orderId = bean.id
            etContractNo.setText(orderId)

            ttvSelectCustomer.setOnClickListener(null as View.OnClickListener?)
            selectSale.setOnClickListener(null)
        }

        // 采购 修改
        if (requestCode == 32 && resultCode == 55) {
            if (data == null) {
                return
            }
            // A purchase order from the pay matching screen supplies the contract id, salesman,
            // date and contract number. techType comes from the first product item, if there is
            // one.
            var bean = data.getSerializableExtra("bean") as FinanceOrderPayListBean

            //采购
            contractId = bean.financeOrderPayId ?: ""
            saleName = bean.salesmanName
            saleId = bean.salesmanId
            tvTime.text = DateUtil.TimeYMD(bean.createTime)
            tvSale.text = bean.salesmanName ?: ""
            etContractNo.setText(bean.orderContract ?: "")
            if (bean.productItemList != null && bean.productItemList.size != 0 && bean.productItemList[0] != null) {
                var listproduct = bean.productItemList[0]
                techType = listproduct.techType ?: ""
            }
            // Once a contract is bound, the query controls are hidden and the contract field is
            // locked, so the shown number cannot drift away from contractId.
            InquireResultLayout.visibility = View.GONE
            tvInquire.visibility = View.GONE

            etContractNo.isFocusable = false
            etContractNo.isFocusableInTouchMode = false

        }

        // 销售 修改
        if (requestCode == 31 && resultCode == 55) {
            if (data == null) {
                return
            }
            var bean = data.getSerializableExtra("bean") as FinanceOrderSaleListBean

            //销售
            contractId = bean.financeOrderSaleId ?: ""
            saleName = bean.salesmanName
            saleId = bean.salesmanId
            tvTime.text = DateUtil.TimeYMD(bean.createTime)
            tvSale.text = bean.salesmanName ?: ""
            etContractNo.setText(bean.orderContract ?: "")
            if (bean.productItemList != null && bean.productItemList.size != 0 && bean.productItemList[0] != null) {
                var listproduct = bean.productItemList[0]
                techType = listproduct.techType ?: ""
            }
            InquireResultLayout.visibility = View.GONE
            tvInquire.visibility = View.GONE

            etContractNo.isFocusable = false
            etContractNo.isFocusableInTouchMode = false

        }

        //销售 付款
        if (requestCode == 31 && resultCode == 66) {
            if (data == null) {
                return
            }
            var bean = data.getSerializableExtra("bean") as SaleOrderMatchingContractBean.ResultBean.ContractListBean

            // In this branch contractId holds the sale contract number, while the field shows
            // contractNo.
            contractId = bean.saleContractNo ?: ""
            saleName = bean.salesmanName
            saleId = bean.salesmanId
            tvTime.text = DateUtil.TimeYMD(bean.createTime)
            tvSale.text = bean.salesmanName ?: ""
            etContractNo.setText(bean.contractNo ?: "")
            if (bean.productItemsList != null && bean.productItemsList.size != 0 && bean.productItemsList[0] != null) {
                var listproduct = bean.productItemsList[0]
                techType = listproduct.techType ?: ""
            }

            InquireResultLayout.visibility = View.GONE
            tvInquire.visibility = View.GONE

            etContractNo.isFocusable = false
            etContractNo.isFocusableInTouchMode = false

        }
    }


    /*
    * 获取账户列表
    * */
    fun requestAccountList(companyId: String) {
        // An empty id returns without touching accountList, so previously loaded accounts and
        // amounts stay as they are.
        if (companyId == "") {
            return
        }

        val operator = UserDbService.getInstance(this).user

        var json = JSONObject()
        json.put("baseToken", operator.baseToken)
        json.put("companyId", operator.companyId)
        json.put("equipment", KeyInterface.EQUIPMENT)
        // Only the first page of up to 100 accounts is requested.
        json.put("page", 1)
        // Factory hosts are always filtered by 人民币; other hosts use the current priceUnit.
        if (hostType == "3")
        {
            json.put("priceUnit", "人民币")
        } else
        {
            json.put("priceUnit", priceUnit)
        }

        json.put("size", 100)
        json.put("salesManId", -1)
        json.put("whetherShowAll", 1)
        json.put("financeAccountCompanyId", companyId)

        Logger.d("test", "获取账户列表json:" + JSONObject(json.toString()).apply { remove("baseToken") })

        // Both callbacks close the loading dialog.
        showLoadingDialog()

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestGetFinanceAccountList, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onError(meg: String?) {
                    Logger.d("test", "获取账户列表error:" + meg)
                    toast(KeyInterface.ERROR)
                    closeLoadingDialog()
                }

                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "获取账户列表data:" + data)
                    closeLoadingDialog()

                    var result = Gson().fromJson(data.toString(), FinanceAccountListResult::class.java)

                    // The list is rebuilt in place, so the adapter holding this same instance sees
                    // the new rows.
                    accountList.clear()

                    result?.result?.financeAccountList?.let {
                        accountList.addAll(it)
                    }

                    //修改进来要显示金额
                    if (deliverBean != null) {
                        deliverBean?.orderPays?.forEach { orderPaysBean ->
                            for (item in accountList) {
                                if (item.id == orderPaysBean.financeAccountId) {
                                    item.priceReceivable = orderPaysBean.amount
                                    break
                                }
                            }
                        }
                    } else {
                        accountList.forEach {
                            it.priceReceivable = ""
                        }
                    }

                    // The safe calls allow for a missing view or adapter, because initData can
                    // start this request before initView attaches the adapter.
                    rvAccount?.adapter?.notifyDataSetChanged()

                    updateTotal()

                }
            })
    }


    /*
      * 按合同号查询匹配数量
      * */
    private fun requestContractNo(key: String) {
        var json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderContract", key)
        json.put("financeHostId", financeHostId)
        json.put("orderType", "1,2")
        json.put("financeOrderType", "1,2")
        // Only suppliers add payType 3; factories use the pay endpoint without it.
        if (hostType == "2") {
            json.put("payType", "3")
        }

        var url: String
        if (hostType == "1") {
            url = ApiConfig.requestSaleReturnContractNo
        } else {
            url = ApiConfig.requestPayContractNum
        }

        Logger.d("saleShipment", "json:" + JSONObject(json.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onError(meg: String?) {
                Logger.d("saleShipment", "error:" + meg)
                toast(KeyInterface.ERROR)
            }

            override fun onSuccess(data: JSONObject) {
                Logger.d("saleShipment", "data:" + data.toString())

                // Customer responses carry the count in orderCount, others in result. org.json's
                // optString returns an empty string for a missing key, and that is shown as 0.
                var temp: String? = null
                if (hostType == "1") {
                    temp = data.optString("orderCount")
                } else {
                    temp = data.optString("result")
                }
                var num = if (temp.isNullOrEmpty()) "0" else temp

                // The result row becomes visible only after a successful query; tapping it opens
                // the matching screen.
                InquireResultLayout.visibility = View.VISIBLE
                tvInquireResult.text = "已成功匹配" + num + " 条数据"
            }
        })
    }

    /*
    * 获取财务公司
    * */
    private fun requestFinanceCompanyAccountList() {
        val operator = UserDbService.getInstance(this).user

        var json = JSONObject()
        json.put("baseToken", operator.baseToken)
        json.put("companyId", operator.companyId)
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("page", 1)
        // Only one company is requested, and it becomes the default company for a new entry.
        json.put("size", 1)
        json.put("whetherExistAccount", null)

        Logger.d("test", "财务公司账户列表json:" + JSONObject(json.toString()).apply { remove("baseToken") })

        showLoadingDialog()

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestFinanceAccountCompanyList, json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onError(meg: String?) {

                    closeLoadingDialog()
                    Logger.d("test", "财务公司账户列表error:" + meg)
                    toast(KeyInterface.ERROR)
                }

                override fun onSuccess(data: JSONObject) {

                    closeLoadingDialog()
                    Logger.d("test", "财务公司账户列表data:" + data)

                    var result = Gson().fromJson(data.toString(), FinanceAccountCompanyListResult::class.java)

                    result?.result?.financeAccountList?.let {
                        // If the list is empty, companyId stays empty and no accounts are loaded.
                        if (it.size > 0) {
                            var bean = it[0]
                            companyId = bean.financeAccountCompanyId
                            companyName = bean.accountCompanyName

                            ttvCompany.setContent(companyName)

                            // Chains to the account request for the chosen company.
                            requestAccountList(companyId)
                        }
                    }

                }
            })
    }

}
