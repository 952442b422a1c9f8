/*
 * Runs the form for entering one sale shipment order: the user builds a product list, adds extra
 * charges and discounts, picks a salesman and an optional finance account, then posts the order to
 * the server. shippingCarList, expensesList and discountList are shared by the list adapters, by
 * countAfterDiscount, which derives the receivable, and by saveData, which serialises them.
 * Products arrive three ways: from AddProductPage1Activity (request 77), from a matched contract
 * through requestContractNo, SelectContractNoActivity (request 55) and requestTechInfoList, or by
 * editing through makeSure. newInstance fills the arguments that onCreateView reads;
 * onActivityCreated then builds the views before the account list is requested.
 */
package com.talvanix.supersend.activity.view.finance.sale.shipment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.finance.sale.BaseSaleFragment
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.adapter.addAccountAdapter
import com.talvanix.supersend.bean.AccountListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.bean.SaleTechInfoBean
import com.talvanix.supersend.bean.SelectContractNoBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.noDoubleClick
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.layout_sale_shipment.*
import org.json.JSONObject

/**
 * Request codes used with startActivityForResult are 34 for the salesman, 55 for a matched
 * contract and 77 for added products, each paired with the result code checked in
 * onActivityResult.
 */
class SaleShipmentFragment : BaseSaleFragment() {

    private val unitList = mutableListOf("公斤", "米", "码")
    /**
     * Payment-type labels; clearData resets the payment field to the cash entry of this list.
     */
    internal var periodList = mutableListOf("欠款", "现金", "银行存款", "POS收银账户", "微信", "支付宝")
    internal var periodTimeList = mutableListOf("15天", "30天", "45天", "60天", "90天", "120天", "半年", "一年")
    internal var expensesList: MutableList<SaleShipmentCommitBean.PriceOtherListBean> = mutableListOf()
    internal var discountList: MutableList<SaleShipmentCommitBean.PriceDiscountListBean> = mutableListOf()
    /**
     * Product lines of the order; the same list instance is given to SaleShipmentAdapter, so it is
     * changed in place and followed by notifyDataSetChanged rather than replaced.
     */
    internal var shippingCarList: MutableList<ProductItemListBean> = mutableListOf()
    private var accountAdapter: addAccountAdapter? = null
    private var accountList: MutableList<AccountListBean.ResultBean.FinanceAccountListBean> = mutableListOf()
    private var salerName = ""//业务员
    private var salerId = ""
    private var hostId = ""//往来单位
    private var hostName = ""
    private var hostAbbreviation = ""
    /**
     * Sent as the finance host id on save and as hostId when loading accounts, while hostId is
     * used for contract matching.
     */
    private var financeHostId = ""//财务属性往来单位
    private var techType = ""
    private var whetherIncludeTax = ""
    private var unPaidCount = ""
    internal  var priceUnitStr = ""//单位符号
    /**
     * The default "1" does not survive onCreateView, which replaces it with an empty string when
     * the argument is missing; "1" selects the order-number endpoint in requestContractNo.
     */
    private var hostType = "1"
    /**
     * Raw unit set by setPriceUnit; passed to the add-product screen and saved in the order.
     */
    private var priceUnit = ""
    /**
     * Id of the account the user picked, or -1 for none; selectAccountId uses it to move that
     * account to index 0.
     */
    private var currentSelectedAccountId = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Keys must match those written in newInstance; any missing argument becomes an empty
        // string.
        hostType = arguments?.getString("hostType") ?: ""
        hostId = arguments?.getString("hostId") ?: ""
        hostName = arguments?.getString("hostName") ?: ""
        hostAbbreviation = arguments?.getString("hostAbbreviation") ?: ""
        financeHostId = arguments?.getString("financeHostId") ?: ""
        whetherIncludeTax = arguments?.getString("whetherIncludeTax") ?: ""
        unPaidCount = arguments?.getString("unPaidCount") ?: ""
        return inflater.inflate(R.layout.layout_sale_shipment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initView must run first: it creates accountAdapter and the rvAccount adapter that the
        // account response later notifies.
        initView()
        requestAccountList()
    }

    override fun onResume() {
        super.onResume()

        // Also runs after returning from any started activity, because Android delivers
        // onActivityResult before onResume, so added products are reflected in the receivable and
        // the button area here.
        countAfterDiscount()
        showMoreLayout()
    }

    /**
     * The extra sections and the save buttons are shown only while at least one product line
     * exists.
     */
    private fun showMoreLayout() {
        if (shippingCarList.size != 0) {
            moreLayout.visibility = View.VISIBLE
            bottomButtonLayout.visibility = View.VISIBLE
        } else {
            moreLayout.visibility = View.GONE
            bottomButtonLayout.visibility = View.GONE
        }
    }

    /**
     * Replaces an edited line by removing it and appending the new bean, so the edited item moves
     * to the end of the list; e.g. editing index 0 of [A, B, C] gives [B, C, A'].
     */
    internal fun makeSure(dialog: Dialog, position: Int, itemBean: ProductItemListBean) {
        shippingCarList.removeAt(position)
        shippingCarList.add(itemBean)
        rvSaleShipment.adapter.notifyDataSetChanged()
        //显示合计金额
        val money = CalculationUtil.countMoney(shippingCarList)
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(money.toString()) + priceUnitStr
        countAfterDiscount()
        dialog.dismiss()
    }

    private fun initView() {
        /**选择时间*/
        tvTime.text = DateUtil.getCurrentTime()
        // The same time and salesman handlers are registered again in clearData, because a
        // contract match removes them.
        click(selectTimeLayout) {
            val timePicker = getTimePicker(activity!!, tvTime)
            timePicker?.show()
        }

        /**客户*/
        tvCustomer.text = hostName
        /**合计金额*/
        val money = CalculationUtil.countMoney(shippingCarList)
        // This first total does not pass through StringUtil.addComma; later redraws do.
        tvCountMoney.text = "合计金额：$money $priceUnitStr"

        // The red badge is shown whenever isNotNull accepts unPaidCount, and is hidden once a
        // contract is matched.
        if (isNotNull(unPaidCount)) {
            tvRedNumber.visibility = View.VISIBLE
        } else {
            tvRedNumber.visibility = View.GONE
        }

        /***编辑账户*/
        click(accountMoreLayout, {
            accountAdapter?.setShowMore()
            moreLayoutUpdate()
        })
        addAccountLayout.visibility = View.GONE
        rvAccount.layoutManager = NoScrollLinearLayoutManager(context)
        accountAdapter = addAccountAdapter(activity!!, accountList)
        accountAdapter?.setEditDeletAble(false)
        rvAccount.adapter = accountAdapter
        accountAdapter?.setOnItemSelectLitener(object : addAccountAdapter.OnItemSelectLitener {
            override fun onItemClick(view: View, position: Int) {
                // Row 0 toggles on and off, because after selectAccountId the selected account
                // always sits at index 0; any other row becomes the selection and is moved to the
                // top.
                if (position == 0) {
                    if (accountList[0].getIsSelected() == "1") {
                        currentSelectedAccountId = -1
                        accountList[0].setIsSelected("0")
                        rvAccount.adapter.notifyDataSetChanged()
                    } else {
                        currentSelectedAccountId = accountList[0].getId()
                        accountList[0].setIsSelected("1")
                        rvAccount.adapter.notifyDataSetChanged()
                    }
                } else {
                    currentSelectedAccountId = accountList[position].getId()
                    selectAccountId()
                }
            }
        })

        /***销售明细*/
        rvSaleShipment.layoutManager = NoScrollLinearLayoutManager(activity)
        val saleShipmentAdapter = SaleShipmentAdapter(activity!!, shippingCarList, true, hostType)
        // priceUnitStr is read at this moment, so a later setPriceUnit call does not change the
        // value passed here.
        saleShipmentAdapter.setPriceUnitStr(priceUnitStr)
        rvSaleShipment.adapter = saleShipmentAdapter
        saleShipmentAdapter.setOnItemClickLitener(ProductItemClickListener(this))
        saleShipmentAdapter.setOnItemDeleteListener(ShipmentDeleteListener(this, saleShipmentAdapter))

        /***增加费用*/
        rvExpenses.layoutManager = NoScrollLinearLayoutManager(activity)
        val expensesAdapter = TextDeleteExpensesAdapter(activity!!, expensesList)
        expensesAdapter.setPriceUnitStr(priceUnitStr)
        rvExpenses.adapter = expensesAdapter
        expensesAdapter.setOnItemClickLitener(object : TextDeleteExpensesAdapter.OnItemClickLitener {
            override fun onItemClick(v: View, p: Int) {
                // The click position is mirrored: with three charges, p = 0 removes index 2, the
                // most recently added one.
                expensesList.removeAt(expensesList.size - p - 1)
                rvExpenses.adapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        expensesAdapter.setOnItemEditListener(ExpensesItemEditListener(this, expensesAdapter))

        click(ivAddMoney) {
            val moneyRemark = etMoneyRemark.text.toString().trim()
            val money = etMoney.text.toString().trim()

            // Both fields must be non-empty after trimming; the amount is stored as text, and
            // countAfterDiscount later skips it if it is not numeric.
            if (moneyRemark == "") {
                ToastUtils.showShort(activity!!, "请输入费用备注")
                return@click
            }
            if (money == "") {
                ToastUtils.showShort(activity!!, "请输入金额")
                return@click
            }

            val expensesBean = SaleShipmentCommitBean.PriceOtherListBean()
            expensesBean.setPriceRemark(moneyRemark)
            expensesBean.setPrice(money)
            expensesList.add(expensesBean)

            rvExpenses.adapter.notifyDataSetChanged()
            // Inputs are cleared so the next charge starts empty, and the receivable is recomputed
            // at once.
            etMoneyRemark.setText("")
            etMoney.setText("")
            countAfterDiscount()
        }

        /***费用折扣*/
        rvDiscount.layoutManager = NoScrollLinearLayoutManager(activity)
        val discountAdapter = TextDeleteDiscountAdapter(activity!!, discountList)
        rvDiscount.adapter = discountAdapter
        discountAdapter.setOnItemClickLitener(object : TextDeleteDiscountAdapter.OnItemClickLitener {
            override fun onItemClick(v: View, p: Int) {
                // Same mirrored indexing as the charges list: position p removes index size - p -
                // 1.
                discountList.removeAt(discountList.size - p - 1)
                rvDiscount.adapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        discountAdapter.setOnItemEditListener(DiscountItemEditListener(this, discountAdapter))

        click(ivAddDiscount) {
            val discountRemark = etDiscountRemark.text.toString().trim()
            val money = etMoney_discount.text.toString().trim()
            // The discount amount is kept as text, like charges, and is subtracted only if
            // StringUtil.isNumber accepts it.
            if (discountRemark == "") {
                ToastUtils.showShort(activity!!, "请填写费用备注")
                return@click
            }
            if (money == "") {
                ToastUtils.showShort(activity!!, "请填写金额")
                return@click
            }

            val discountBean = SaleShipmentCommitBean.PriceDiscountListBean()
            discountBean.setPriceDiscountRemark(discountRemark)
            discountBean.setPriceDiscount(money)
            discountList.add(discountBean)


            rvDiscount.adapter.notifyDataSetChanged()
            etDiscountRemark.setText("")
            etMoney_discount.setText("")

            countAfterDiscount()
        }

        /***业务员*/
        click(selectSaler) {
            val intent = Intent(activity, SelectSalerActivity::class.java)
            startActivityForResult(intent, 34)
        }

        /***查询*/
        click(tvInquire) {
            val contractNo = etContractNo.text.toString().trim()
            // Only shows the match count; the actual order is chosen by tapping the result row
            // below.
            requestContractNo(contractNo)
        }

        /***选择匹配结果*/
        click(InquireResultLayout) {
            // Sends the typed contract number with the host, so the selection screen can list
            // matching orders; its result arrives under request 55.
            val contractNo = etContractNo.text.toString().trim()
            val intent = Intent(context, SelectContractNoActivity::class.java)
            intent.putExtra("key", contractNo)
            intent.putExtra("hostId", hostId)
            intent.putExtra("hostType", hostType)
            startActivityForResult(intent, 55)
        }

        /***添加产品*/
        click(tvAddProduct) {
            // Passes hostType, the raw price unit and the tax flag to the product screen; selected
            // products come back under request 77.
            val intent = Intent(context, AddProductPage1Activity::class.java)
            intent.putExtra("hostType", hostType)
            intent.putExtra("priceUnit", priceUnit)
            intent.putExtra("whetherIncludeTax", whetherIncludeTax)
            startActivityForResult(intent, 77)
        }

        /**付款属性*/
        click(paymentLayout, PeriodAttributeAction(this))
        /**账期时间*/
        click(periodTimeLayout, PeriodTimeAction(this))

        /**保存并新建*/
        noDoubleClick(tvSaveOther) {
            // Both save buttons send whetherSignSale "0"; only the finish-order button sends "1".
            // The first flag selects clearing the form rather than closing the screen after
            // success.
            saveData(true, "0")
        }

        /**保存*/
        noDoubleClick(tvSave) {
            saveData(false, "0")
        }

        /**保存并完结订单*/
        click(tvFinishOrder) {
            saveData(false, "1")
        }

    }

    /**
     * Validation stops at the first failure in this order: time, salesman, at least one product,
     * unit price and quantity on every line, a received amount, and that amount not exceeding the
     * receivable.
     */
    private fun saveData(isClear: Boolean, whetherSignSale: String) {
        //判断数据
        if (!checkEmpty(tvTime, "时间不能为空")) return
        if (!checkEmpty(tvSale, "业务员不能为空")) return

        if (shippingCarList.size == 0) {
            toast("销售产品不能为空")
            return
        }
        var allHaveNo = true
        // allHaveNo turns false as soon as any line lacks kgMeter or unitPrice.
        for (itemBean in shippingCarList) {
            if (!isNotNull(itemBean.getKgMeter()) || !isNotNull(itemBean.getUnitPrice())) {
                allHaveNo = false
                break
            }
        }
        if (!allHaveNo) {
            toast("请编辑产品单价数量")
            return
        }

        if (!checkEmpty(etOrderRealCount, "本单实收不能为空")) return
        // Both texts are parsed as Double; e.g. a received 120 against a receivable of 100 is
        // rejected, while 100 passes.
        val realCountEt = etOrderRealCount.text.toString().trim().toDouble()
        val yingshou = tvAfterDiscountCount.text.toString().trim().toDouble()
        if (realCountEt > yingshou) {
            toast("本单实收不能大于优惠后应收")
            return
        }

        //保存数据
        val bean = SaleShipmentCommitBean()
        val user = UserDbService.getInstance(activity!!).user
        // Users with the company-wide finance sale right send -1 as the order salesman id; all
        // others send their own user id, as in requestAccountList.
        if (user.getRightCompanyFinanceSale()) {
            bean.setOrderSalesmanId("-1")
        } else {
            bean.setOrderSalesmanId("${user.id}")
        }
        bean.setBaseToken(user.baseToken)
        bean.setCompanyId(user.companyId)
        bean.setPriceUnit(priceUnit)

        bean.setWhetherSignSale(whetherSignSale)//1表示完结订单
        bean.setOperatorId("${user.id}")
        bean.setTechType(techType)

        bean.setFinanceHostAbbreviation(hostAbbreviation)//往来单位简称
        bean.setFinanceHostName(hostName)//往来单位名称
        bean.setFinanceHostId(financeHostId)

        bean.setOrderContract(etContractNo.text.toString().trim())
        bean.setOrderId(tvOrderNo.text.toString().trim())
        bean.setOrderType("1")
        bean.setSaleDate(tvTime.text.toString().trim())
        bean.setSalesmanId(salerId)
        bean.setSalesmanName(salerName)
        bean.setPayTotal(etOrderRealCount.text.toString().trim())

        bean.setProductItemList(shippingCarList)
        bean.setPriceOtherList(expensesList)
        bean.setPriceDiscountList(discountList)

        bean.setPriceReceivable(tvAfterDiscountCount.text.toString().trim())
        bean.setPriceNetReceipts(etOrderRealCount.text.toString().trim())

        bean.setSettleType(tvPayMentAttribute.text.toString().trim())
        // The period time is sent only while its row is visible; clearData hides that row.
        if (periodTimeLayout.visibility == View.VISIBLE)
            bean.setPeriodTime(tvPeriodTime.text.toString().trim())
        bean.setDoc(tvRemark.text.toString().trim())

        // Only index 0 can be selected, since selectAccountId keeps the chosen account there, so
        // at most one account is attached.
        if (accountList.size > 0 && accountList[0].getIsSelected() == "1") {
            if (bean.getOpenAccountList() == null) {
                bean.setOpenAccountList(mutableListOf<AccountListBean.ResultBean.FinanceAccountListBean>())
            }
            bean.getOpenAccountList().add(accountList[0])
        }

        val json = Gson().toJson(bean)

        // The token is removed from a parsed copy, so the log omits it while the posted json still
        // carries it.
        Logger.d("SaleShipment", "json:" + JSONObject(json).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveEditSale, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SaleShipment", "data:" + data.toString())
                toast("保存成功")

                //保存并新建
                if (isClear) {
                    clearData()
                } else {
                    // Closing is skipped if the fragment has already detached by the time the
                    // response arrives.
                    if (activity != null)
                        activity!!.finish()
                }
            }

            override fun onError(meg: String?) {
                Logger.d("SaleShipment", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }


    /**
     * Resets the form for a new order after "save and new"; the salesman text is emptied, so
     * checkEmpty on tvSale blocks the next save until a salesman is chosen again.
     */
    private fun clearData() {
        if (activity == null) return
        //合计金额
        tvCountMoney.text = "合计金额：0$priceUnitStr"
        //查询
        etContractNo.setText("")
        etContractNo.isFocusable = true
        etContractNo.isFocusableInTouchMode = true
        tvInquire.visibility = View.VISIBLE
        //匹配
        orderNoLayout.visibility = View.GONE
        tvOrderNo.text = ""

        tvSale.text = ""
        techType = ""
        tvTime.text = DateUtil.getCurrentTime()
        // Handlers are registered again because a contract match set these listeners to null.
        click(selectTimeLayout) {
            val timePicker = getTimePicker(activity!!, tvTime)
            timePicker?.show()
        }
        click(selectSaler) {
            val intent = Intent(activity, SelectSalerActivity::class.java)
            startActivityForResult(intent, 34)
        }

        shippingCarList.clear()
        rvSaleShipment.adapter.notifyDataSetChanged()

        etMoneyRemark.setText("")
        etMoney.setText("")
        expensesList.clear()
        rvExpenses.adapter.notifyDataSetChanged()//费用

        etDiscountRemark.setText("")
        etMoney_discount.setText("")
        discountList.clear()
        rvDiscount.adapter.notifyDataSetChanged()//折扣

        // The receivable text stays empty until countAfterDiscount runs again.
        tvAfterDiscountCount.text = ""
        etOrderRealCount.setText("")

        tvPayMentAttribute.text = "现金"

        periodTimeLayout.visibility = View.GONE

        tvRemark.setText("")

        moreLayout.visibility = View.GONE
    }

    /**
     * Asks the server how many orders match the typed contract number for this customer and shows
     * the count in a tappable row.
     */
    private fun requestContractNo(key: String) {
        val json = JSONObject()
        val user = UserDbService.getInstance(activity!!).user
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("contractNo", key)
        json.put("customerId", hostId)
        Logger.d("saleShipment", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })

        // hostType "1" queries order numbers; any other value queries sale-return contract
        // numbers.
        var url = if (hostType == "1") ApiConfig.requestOrderNumber
        else ApiConfig.requestSaleReturnContractNo

        Logger.d("saleShipment", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })
        OkHttpUtil().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("saleShipment", "data:" + data.toString())
                // The count comes from "orderCount" or "result" depending on the endpoint; a JSON
                // null arrives as the text "null" and is shown as 0.
                var number: String? = if (hostType == "1") {
                    if (data.optString("orderCount") != null) data.optString("orderCount") else "0"
                } else {
                    if (data.optString("result") != null) data.optString("result") else "0"
                }

                // The order number row is hidden until a specific match is chosen.
                InquireResultLayout.visibility = View.VISIBLE
                orderNoLayout.visibility = View.GONE

                if (number == "null" || number == null) number = "0"
                tvInquireResult.text = "已成功匹配" + number + " 条数据"
            }

            override fun onError(meg: String?) {
                Logger.d("saleShipment", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 选择业务员
        if (requestCode == 34 && resultCode == 101) {
            if (data == null) return

            // The salesman name and id replace any earlier choice; the id is saved with the order.
            salerName = data.getStringExtra("salerName")
            salerId = data.getStringExtra("salerId")

            tvSale.text = salerName
        }

        //匹配
        if (requestCode == 55 && resultCode == 55) {
            if (data == null) return
            /**清空红点*/
            tvRedNumber.visibility = View.GONE

            // The chosen order supplies the salesman, then requestTechInfoList loads its products
            // and fills the form.
            val listBean = data.getSerializableExtra("bean") as SelectContractNoBean.ResultBean.OrderListBean

            salerName = listBean.getSalesmanNames()
            salerId = listBean.getSalesmanIds()


            requestTechInfoList(listBean)
            //时间，业务员、客户，筛选出来的传过来锁定


            //固定时间
            selectTimeLayout.setOnClickListener(null)
            //固定业务员
            selectSaler.setOnClickListener(null)
        }

        if (requestCode == 77 && resultCode == 77) {
            if (data == null) return

            val list = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            // New products are appended to the existing lines. The receivable and button area are
            // updated in onResume, which runs after this.
            shippingCarList.addAll(list)
            rvSaleShipment.adapter.notifyDataSetChanged()
            //显示合计金额
            val money = CalculationUtil.countMoney(shippingCarList)
            tvCountMoney.text = "合计金额：" + StringUtil.addComma(money.toString()) + priceUnitStr

        }
    }

    /**
     * Loads the product and technology details of a matched order, appends them to the product
     * list and then locks the contract field against further queries.
     */
    private fun requestTechInfoList(dataBean: SelectContractNoBean.ResultBean.OrderListBean) {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(activity!!).user.companyId)
        json.put("contractNo", dataBean.getContractNo())
        json.put("orderId", dataBean.getId())
        json.put("customerId", hostId)
        json.put("salerId", dataBean.getSalesmanIds())

        Logger.d("sale", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })

        OkHttpUtil().postJson(ApiConfig.requestTechInfoList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sale", "data:" + data.toString())
                val bean = Gson().fromJson(data.toString(), SaleTechInfoBean::class.java)

                // 时间
                tvTime.text = DateUtil.TimeYMD(dataBean.getCreateTime())

                //业务员
                tvSale.text = dataBean.getSalesmanNames()

                //单号
                if (isNotNull(dataBean.getId())) {
                    tvOrderNo.text = dataBean.getId()
                    orderNoLayout.visibility = View.VISIBLE
                } else {
                    orderNoLayout.visibility = View.GONE
                }

                //匹配编号
                etContractNo.setText(dataBean.getContractNo())

                // Only for order type "4", the order's own shipping lines are appended, each
                // taking its billing quantity as kgMeter.
                if (dataBean.getOrderType() == "4") {
                    if (dataBean.getShippingList() != null) {
                        for (shipBean in dataBean.getShippingList()) {
                            shipBean.setKgMeter(shipBean.getShippingBillingKgMeter())
                        }
                        shippingCarList.addAll(dataBean.getShippingList())
                    }
                }

                // Only the first result is used. Each tech info entry becomes one product line,
                // and techType is taken from the first entry.
                if (bean.getResult().isNotEmpty()) {
                    val techinfoBean = bean.getResult().get(0)
                    if (techinfoBean.getTechInfoList() != null && techinfoBean.getTechInfoList().size > 0
                        && techinfoBean.getTechInfoList().get(0) != null
                    ) {
                        techType = techinfoBean.getTechInfoList().get(0).getTechnologyType()
                        for (infoBean in techinfoBean.getTechInfoList()) {
                            val shippingBean = ProductItemListBean()
                            shippingBean.setTechType(infoBean.getTechnologyType())
                            shippingBean.setColorNo(infoBean.getColorNo())
                            shippingBean.setPrintNo(infoBean.getPrintNo())
                            shippingBean.setUnit(infoBean.getUnit())
                            if (isNotNull(infoBean.getBackgroundColor()))
                                shippingBean.setBackgroundColor(infoBean.getBackgroundColor())
                            // When both are present, the background colour name overwrites the
                            // colour, because it is set second.
                            if (isNotNull(infoBean.getBackgroundColorName()))
                                shippingBean.setBackgroundColor(infoBean.getBackgroundColorName())
                            shippingBean.setUnitPrice(infoBean.getUnitPrice())
                            shippingBean.setKgMeter(infoBean.getFinishedProduct())
                            shippingBean.setProductName(techinfoBean.getProductName())
                            shippingBean.setProductNo(techinfoBean.getProductNo())
                            shippingBean.setOrderId(techinfoBean.getOrderId())
                            shippingBean.setShippingUnitPrice(techinfoBean.getShippingUnitPrice())
                            shippingBean.setShipmentWhetherInvoice(techinfoBean.getShipmentWhetherInvoice())
                            shippingBean.setWhetherIncludeTax(techinfoBean.getBillingWhetherInvoice())
                            // Lines are appended without clearing, so products already in the list
                            // remain.
                            shippingCarList.add(shippingBean)
                        }
                    }
                }
                rvSaleShipment.adapter.notifyDataSetChanged()

                //合计金额
                val countMoney = CalculationUtil.countMoney(shippingCarList)
                tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + priceUnitStr

                orderNoLayout.visibility = View.VISIBLE
                InquireResultLayout.visibility = View.GONE

                tvInquire.visibility = View.GONE
                etContractNo.isFocusable = false
                etContractNo.isFocusableInTouchMode = false
                // Nothing here triggers onResume, so the button area and the receivable are
                // refreshed explicitly.
                showMoreLayout()
                countAfterDiscount()
            }

            override fun onError(meg: String?) {
                Logger.d("sale", "error:" + meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * Receivable = product total + numeric charges − numeric discounts; e.g. products 1000, charge
     * "50" and discount "30" give 1020. The result is not clamped, so discounts above the total
     * give a negative amount.
     */
    fun countAfterDiscount() {
        //总额
        var yingshou: Double = CalculationUtil.countMoney(shippingCarList)


        //附加费用
        for (expensesBean in expensesList) {
            if (isNotNull(expensesBean.getPrice()) && StringUtil.isNumber(expensesBean.getPrice())) {
                yingshou += expensesBean.getPrice().toDouble()
            }
        }

        //折扣费用
        for (discountBean in discountList) {
            if (isNotNull(discountBean.getPriceDiscount()) && StringUtil.isNumber(discountBean.getPriceDiscount())) {
                yingshou -= discountBean.getPriceDiscount().toDouble()
            }
        }

        tvAfterDiscountCount.text = StringUtil.doubleToString2(yingshou)//应收
    }

    /**
     * Loads the first page of up to 100 finance accounts for the finance host, scoped to the user
     * the same way as the saved salesman id.
     */
    private fun requestAccountList() {
        val user = UserDbService.getInstance(activity!!).user

        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("hostId", financeHostId)
        json.put("hostType", hostType)
        json.put("page", 1)
        json.put("size", 100)
        json.put("financeOrderType", "1")
        if (user.rightCompanyFinanceSale) {
            json.put("salesManId", -1)
        } else {
            json.put("salesManId", user.id.toLong())
        }


        Logger.d("test", "json:" + JSONObject(json.toString()).apply { remove("baseToken") })

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestFinanceAccountList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:" + data.toString())
                    val bean = Gson().fromJson(data.toString(), AccountListBean::class.java)
                    // The list is replaced in place because the adapter holds this instance; a
                    // null result leaves it empty.
                    accountList.clear()
                    val financeAccountList = bean?.result?.financeAccountList
                    if (financeAccountList != null) {
                        accountList.addAll(financeAccountList)
                    }
                    rvAccount.adapter?.notifyDataSetChanged()

                    // Puts any earlier selection back on top of the fresh list; with no selection
                    // (-1) nothing moves.
                    selectAccountId()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:" + meg)
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Clears every selection flag, then moves the matching account to index 0 as selected and
     * collapses the list; e.g. ids [5, 7, 9] with 9 chosen become [9, 5, 7]. If no id matches, all
     * flags stay cleared.
     */
    private fun selectAccountId() {
        if (currentSelectedAccountId == -1) {
            return
        }

        var selectedPosition = -1
        for (i in 0 until accountList.size) {
            if (accountList[i].id == currentSelectedAccountId) {
                selectedPosition = i
            }
            accountList[i].setIsSelected("0")
        }
        if (selectedPosition == -1) {
            return
        }

        val bean = accountList[selectedPosition]
        bean.setIsSelected("1")
        accountList.removeAt(selectedPosition)
        accountList.add(0, bean)
        rvAccount.adapter?.notifyDataSetChanged()
        accountAdapter?.setShowMore(false)
        moreLayoutUpdate()
    }

    /**
     * Collapsed shows the down arrow with "展开更多"; expanded, or no adapter yet, shows the up arrow
     * with "收回".
     */
    private fun moreLayoutUpdate() {
        if (accountAdapter != null && !accountAdapter!!.getShowMore()) {
            Glide.with(activity!!).load(R.drawable.img_down_blue).into(ivMoreMSG)
            tvMoreText?.text = "展开更多"
        } else {
            Glide.with(activity!!).load(R.drawable.img_up_blue).into(ivMoreMSG)
            tvMoreText?.text = "收回"
        }
    }

    /**
     * Keeps the raw unit for requests and derives the display symbol used in total texts.
     */
    fun setPriceUnit(priceUnit: String) {
        this.priceUnit = priceUnit
        priceUnitStr = getPriceUnitStr(priceUnit)
    }

    companion object {
        /**
         * Packs the strings read by onCreateView into the arguments bundle.
         */
        fun newInstance(
            hostType: String,
            hostId: String,
            hostName: String,
            hostAbbreviation: String,
            financeHostId: String,
            type: Int,
            whetherIncludeTax: String,
            unPaidCount: String
        ): SaleShipmentFragment {
            val bundle = Bundle()
            bundle.putString("hostType", hostType)
            bundle.putString("hostId", hostId)
            bundle.putString("hostName", hostName)
            bundle.putString("hostAbbreviation", hostAbbreviation)
            bundle.putString("financeHostId", financeHostId)
            bundle.putString("whetherIncludeTax", whetherIncludeTax)
            bundle.putString("unPaidCount", unPaidCount)
            val fragment = SaleShipmentFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


}
