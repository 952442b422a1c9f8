/*
 * Builds the form for creating or editing a sales account entry as either a shipment or a return,
 * then posts it as JSON to the save endpoint. Picker screens return through onActivityResult,
 * which fills the customer, salesman, department, contract and product fields. Five mutable lists
 * (products, expenses, discounts, returns, other fees) feed the RecyclerViews; each list change
 * re-notifies its adapter and calls countAfterDiscount to refresh the totals. A non-null
 * deliverBean argument puts the page in edit mode: showView pre-fills everything and locks the
 * customer, type and salesman choices. onActivityCreated must run initView, then executeClick,
 * then showView, because showView reads the adapters and removes listeners that executeClick
 * installs.
 */
package com.talvanix.supersend.activity.view.finance.account.sale

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.TimePickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.finance.account.ReturnOrderDetailActivity
import com.talvanix.supersend.activity.view.finance.account.SalePurchaseFactoryOrderDetailActivity
import com.talvanix.supersend.activity.view.finance.account.SelectHostActivity
import com.talvanix.supersend.activity.view.finance.sale.return_product.SelectContractNoSaleActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.finance.sale.shipment.SelectContractNoActivity
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountFeeAdapter
import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.DepartmentListBean
import com.talvanix.supersend.bean.FinanceOrderSaleListBean
import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.bean.SaleTechInfoBean
import com.talvanix.supersend.bean.SelectContractNoBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.global.MyApplication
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

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_account_sale.*
import org.json.JSONObject

/**
 * 销售账款-建立账款、编辑账款
 * */
class SaleAccountFragment : BaseFragment() {
    /**
     * The code changes these lists in place (add, remove, clear, addAll) and then calls
     * notifyDataSetChanged on the RecyclerView that shows each one. expensesList and discountList
     * are sent only for shipments, returnList only for returns, and priceDisFeeList for both.
     */
    var expensesList:MutableList<SaleShipmentCommitBean.PriceOtherListBean> = mutableListOf()
    var priceDisFeeList:MutableList<SaleShipmentCommitBean.PriceOtherRequest> = mutableListOf()
    var discountList:MutableList<SaleShipmentCommitBean.PriceDiscountListBean> = mutableListOf()
    var returnList:MutableList<PriceReturnListBean> = mutableListOf()
    /**
     * Products on the order; the same list becomes productItemList for a shipment or
     * returnProductItemList for a return, and CalculationUtil.countMoney sums it for every total
     * shown.
     */
    var shippingCarList:MutableList<ProductItemListBean> = mutableListOf()
    /**
     * Kept as a field so the customer-picker result can push a new currency label into it and
     * redraw its rows.
     */
    var saleShipmentAdapter: SaleShipmentAdapter? = null

    companion object {
        /**
         * The caller puts a serializable SaleShipmentCommitBean under the "deliverBean" key to
         * open the page in edit mode; otherwise the page creates a new entry.
         */
        fun newInstance(arg: Bundle): SaleAccountFragment {
            val fragment = SaleAccountFragment()
            fragment.setArguments(arg)
            return fragment
        }
    }

    /**
     * Null means a new entry. When non-null, showView pre-fills the form from it, and a successful
     * save just finishes the activity instead of opening a detail screen.
     */
    private var deliverBean: SaleShipmentCommitBean? = null
    private var sampleBean: AddNewSampleBean? = null
    /**
     * Filled only by the department picker (7777) or by showView, and sent unchanged on save; it
     * stays empty if neither runs.
     */
    private var financeDepartmentId: String = ""
    private var financeDepartmentName: String = ""
    /**
     * Created in initView; the supplier-picker result (567) passes the chosen supplier to it.
     */
    lateinit var dialogModel : DialogModel
    /**
     * Set to "1" after a contract or order import or a new-sample return, and to "2" after a stock
     * product is added or edited.
     */
    private var addProductType = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read here, before the view exists, so it is ready for showView in onActivityCreated.
        deliverBean = arguments?.getSerializable("deliverBean") as SaleShipmentCommitBean?
        return inflater.inflate(R.layout.activity_account_sale, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must come first: it attaches the adapters and selects shipment mode, and both
        // click handlers and showView rely on that state.
        initView()
        executeClick()
        showView(deliverBean)
    }

    /**
     * Never reassigned in this class, so every picker and adapter gets "1", and requestContractNo
     * always takes its first endpoint.
     */
    private var hostType: String = "1"
    private var techType = ""
    /**
     * Empty for a new entry; set from the edited bean or from a chosen return order so the server
     * can match the existing record.
     */
    private var financeOrderSaleId = ""
    private var hostCompanyName: String = ""
    private var hostCompanyAbbreviation: String = ""
    /**
     * hostId is what the shipment contract search uses and what the inquiry button checks;
     * financeHostId is what the return search and the save body use.
     */
    private var hostId: String = ""
    private var financeHostId: String = ""
    /**
     * Display suffix for amounts. It is derived from priceUnit whenever a customer is picked, and
     * the adapters get the new value.
     */
    var priceUnitStr = "元"
    private var priceUnit = "人民币"
    private var saleName = ""
    private var saleId = ""
    /**
     * Index of the product row being edited in SaleAccountAddSeaActivity, or -1 when a returned
     * product should only be appended.
     */
    private var editPosition = -1
    /**
     * Set only from a chosen shipment contract (55) and sent as orderId on save.
     */
    private var orderId=""

    private fun executeClick() {
        //销售发货
        requireView().findViewById<TextView>(R.id.tvTypeShipment).setOnClickListener {
            setTypeShipment()
        }
        //销售退货
        requireView().findViewById<TextView>(R.id.tvTypeReturn).setOnClickListener {
            setTypeReturn()
        }
        //选择客户
        requireView().findViewById<RelativeLayout>(R.id.selectCustomLayout).setOnClickListener {
            val intent = Intent(activity, SelectHostActivity::class.java)
            intent.putExtra("hostType", hostType)
            // This is launched through the host activity, so the 1145 result arrives at the
            // activity's onActivityResult first.
            activity?.startActivityForResult(intent, 1145)
        }
        //选择时间
        click(requireView().findViewById<RelativeLayout>(R.id.selectTimeLayout)) {
            val timePicker: TimePickerView? = context?.let { it1 ->
                getTimePicker(it1, requireView().findViewById<TextView>(R.id.tvTime))
            }
            // getTimePicker is given tvTime, which it presumably writes the chosen date into; the
            // save reads the date back from tvTime's text.
            timePicker?.show()
        }
        //选择业务员
        requireView().findViewById<RelativeLayout>(R.id.selectSale).setOnClickListener {
            val intent = Intent(activity, SelectSalerActivity::class.java)
            startActivityForResult(intent, 34)
        }
        //查询
        click(requireView().findViewById<ImageView>(R.id.tvInquire)) {
            // Both search screens need a customer, so the search stops while hostId is still
            // empty.
            if (hostId == ""){
                toast("请先选择客户")
                return@click
            }
            val key = etContractNo.text.toString().trim()
            // The selected type chooses the search: shipments search contracts by hostId (result
            // 55), returns search earlier sale orders by financeHostId (result 66).
            if (tvTypeShipment.isSelected) {
                val intent = Intent(context, SelectContractNoActivity::class.java)
                intent.putExtra("key", key)
                intent.putExtra("hostId", hostId)
                intent.putExtra("hostType", hostType)
                activity?.startActivityForResult(intent, 55)
            } else if (tvTypeReturn.isSelected) {
                val intent = Intent(context, SelectContractNoSaleActivity::class.java)
                intent.putExtra("key", key)
                intent.putExtra("financeHostId", financeHostId)
                intent.putExtra("financeOrderType", "1")
                startActivityForResult(intent, 66)
            }
        }
        //选择部门
        click(selectDepartmentLayout) {
            val intent = Intent(context, DepartmentSelectActivity::class.java)
            activity?.startActivityForResult(intent, 7777)
        }
        //新建
        click(addProductSample) {
            // initView marks both add buttons as selected, so the guard passes unless other code
            // clears that flag.
            if (!it.isSelected){
                return@click
            }
            val intent = Intent(context, AddProductPage1Activity::class.java)
            intent.putExtra("hostType", hostType)
            intent.putExtra("priceUnitStr", priceUnitStr)
            intent.putExtra("selectSupplier", true)
            startActivityForResult(intent, 77)
        }
        //库存产品
        click(addProductSea) {
            if (!it.isSelected) {
                return@click
            }
            val intent = Intent(context, AddProductPage1Activity::class.java)
            intent.putExtra("hostType", hostType)
            intent.putExtra("priceUnitStr", priceUnitStr)
            intent.putExtra("justSelect", true)
            intent.putExtra("isShowShippingCar", false)
            startActivityForResult(intent, 1234)
        }
        //添加费用
        click(ivAddMoney) {
            // The text of etMoneyRemark becomes priceRemark and the text of etMoney becomes price.
            // A blank remark is rejected before a blank amount is checked.
            val money = etMoneyRemark.text.toString().trim()
            val remark = etMoney.text.toString().trim()
            if (money == "") {
                ToastUtils.showShort(activity!!, "请输入费用备注")
                return@click
            }
            if (remark == "") {
                ToastUtils.showShort(activity!!, "请输入金额")
                return@click
            }
            val bean = SaleShipmentCommitBean.PriceOtherListBean()
            bean.priceRemark = money
            bean.price = remark
            // New expenses go to the end of the list; the delete handler below maps rows in
            // reverse, so the newest entry is row 0.
            expensesList.add(bean)
            requireView().findViewById<RecyclerView>(R.id.rvExpenses).adapter!!.notifyDataSetChanged()
            etMoneyRemark.setText("")
            etMoney.setText("")
            countAfterDiscount()
        }
        //添加折扣
        click(ivAddDiscount) {
            // Discounts need a remark and an amount but, unlike the other-fee entry, the amount is
            // not checked with isNumber here.
            val disFeeRemark = etDiscountRemark.text.toString().trim()
            val disFeeMoney = etMoney_discount.text.toString().trim()
            if (disFeeRemark == "") {
                ToastUtils.showShort(activity!!, "请填写费用备注")
                return@click
            }
            if (disFeeMoney == "") {
                ToastUtils.showShort(activity!!, "请填写金额")
                return@click
            }
            val bean = SaleShipmentCommitBean.PriceDiscountListBean()
            bean.priceDiscountRemark = disFeeRemark
            bean.priceDiscount = disFeeMoney
            discountList.add(bean)
            requireView().findViewById<RecyclerView>(R.id.rvDiscount).adapter!!.notifyDataSetChanged()
            etDiscountRemark.setText("")
            etMoney_discount.setText("")
            countAfterDiscount()
        }
        //添加退货费用
        click(ivAddMoneyReturn) {
            val remarkReturn = etReturnRemark.text.toString().trim()
            val moneyReturn = etReturnMoney.text.toString().trim()
            if (remarkReturn == "") {
                ToastUtils.showShort(activity!!, "请输入退货备注")
                return@click
            }
            if (moneyReturn == "") {
                ToastUtils.showShort(activity!!, "请输入金额")
                return@click
            }
            val bean = PriceReturnListBean()
            bean.priceReturnRemark = remarkReturn
            bean.priceReturn = moneyReturn
            // Return fees are added to the product sum in countReturn, so a negative amount typed
            // here lowers the refund total.
            returnList.add(bean)
            requireView().findViewById<RecyclerView>(R.id.rvReturnRemark).adapter!!.notifyDataSetChanged()
            etReturnRemark.setText("")
            etReturnMoney.setText("")
            countAfterDiscount()
        }
        //添加其他费用
        click(ivAddOther) {
            val remark: String = etOtherRemark.text.toString().trim()
            val money = etOtherMoney.text.toString().trim()
            if (remark == "") {
                ToastUtils.showShort(activity!!, "请输入备注")
                return@click
            }
            if (money == "") {
                ToastUtils.showShort(activity!!, "请输入金额")
                return@click
            }
            // Only the other-fee list is checked with isNumber, because countDiscount skips
            // entries that fail that check and would drop them from the total.
            if (!StringUtil.isNumber(money)) {
                ToastUtils.showShort(activity!!, "非法金额")
                return@click
            }
            val bean = SaleShipmentCommitBean.PriceOtherRequest()
            bean.priceRemark = remark
            bean.price = money
            priceDisFeeList.add(bean)
            requireView().findViewById<RecyclerView>(R.id.rvOther).adapter!!.notifyDataSetChanged()
            etOtherRemark.setText("")
            etOtherMoney.setText("")
            countAfterDiscount()
        }
        //保存
        noDoubleClick(btNext) {
            // noDoubleClick wraps the save so repeated quick taps on the button do not send
            // duplicate requests.
            requestSave()
        }
    }

    /**
     * 保存建立账款
     * */
    private fun requestSave() {
        //检测空值
        if (!tvCustom.checkEmpty("客户不能为空")) {
            return
        }
        if (!tvTime.checkEmpty("时间不能为空")) {
            return
        }
        if (!tvSale.checkEmpty("业务员不能为空")) {
            return
        }
        if (shippingCarList.size == 0) {
            toast("产品不能为空")
            return
        }
        var isCanCommit = true
        for (i in shippingCarList) {
            // Every product needs both kgMeter and unitPrice to pass isNotNull; one incomplete
            // item blocks the whole save.
            if (!i.kgMeter.isNotNull() || !i.unitPrice.isNotNull()) {
                isCanCommit = false
                break
            }
        }
        if (!isCanCommit) {
            toast("请编辑产品单价数量")
            return
        }
        //封装参数
        val saleShipmentCommitBean = SaleShipmentCommitBean()
        val user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user
        // Users with the company-wide finance-sale right send "-1" as orderSalesmanId; other users
        // send their own id.
        if (user.rightCompanyFinanceSale) {
            saleShipmentCommitBean.orderSalesmanId = "-1"
        } else {
            saleShipmentCommitBean.orderSalesmanId = user.id.toString()
        }
        saleShipmentCommitBean.baseToken = user.baseToken
        saleShipmentCommitBean.companyId = user.companyId
        saleShipmentCommitBean.financeOrderSaleId = financeOrderSaleId
        saleShipmentCommitBean.priceUnit = priceUnit
        saleShipmentCommitBean.whetherSignSale = "0"
        saleShipmentCommitBean.operatorId = user.id.toString()
        saleShipmentCommitBean.techType = techType
        saleShipmentCommitBean.financeHostAbbreviation = hostCompanyAbbreviation
        saleShipmentCommitBean.financeHostName = hostCompanyName
        saleShipmentCommitBean.financeHostId = financeHostId
        saleShipmentCommitBean.financeHostType = hostType
        saleShipmentCommitBean.orderContract = etContractNo.text.toString().trim()
        saleShipmentCommitBean.orderId =orderId
        saleShipmentCommitBean.saleDate = tvTime.text.toString().trim()
        saleShipmentCommitBean.salesmanId = saleId
        saleShipmentCommitBean.salesmanName = saleName
        saleShipmentCommitBean.financeDepartmentName = financeDepartmentName
        saleShipmentCommitBean.financeDepartmentId = financeDepartmentId
        saleShipmentCommitBean.priceDisFeeList = priceDisFeeList
        // Only the selected type's branch runs, so a shipment leaves the return fields unset and a
        // return leaves the shipment lists unset; priceDisFeeList is sent in both cases.
        if (tvTypeShipment.isSelected) {
            saleShipmentCommitBean.orderType = "1"
            saleShipmentCommitBean.financeOrderType = "1"  //订单类型 1出货,2退货
            saleShipmentCommitBean.productItemList = shippingCarList
            saleShipmentCommitBean.priceOtherList = expensesList
            saleShipmentCommitBean.priceDiscountList = discountList
            // Sends the already formatted text of tvAfterDiscountCount, which countDiscount last
            // wrote, so the value depends on that method having run after the most recent edit.
            saleShipmentCommitBean.priceReceivable = tvAfterDiscountCount.text.toString().trim() //发货 应收款金额
            saleShipmentCommitBean.doc = tvRemark.text.toString().trim() //备注
        }
        if (tvTypeReturn.isSelected) {
            // A return always sends "0" as the amount received; its total comes from
            // tvShouldReturnMoney, which countReturn fills.
            saleShipmentCommitBean.priceNetReceipts = "0" //实收款金额
            saleShipmentCommitBean.orderType = "2"
            saleShipmentCommitBean.financeOrderType = "2" //订单类型 1出货,2退货
            saleShipmentCommitBean.returnProductItemList = shippingCarList
            saleShipmentCommitBean.priceReturnList = returnList
            saleShipmentCommitBean.returnPriceReceivable = tvShouldReturnMoney.text.toString().trim()
            saleShipmentCommitBean.doc = tvRemarkReturn.text.toString().trim() //备注
        }
        // Gson serializes the whole bean, and the request is sent as that JSON string.
        val json: String = Gson().toJson(saleShipmentCommitBean)
        //提交销售发货单
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestSaveEditSale,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("SaleShipment", "data:$data")
                    toast("保存成功")
                    // In edit mode the page just closes after saving; no detail screen is opened.
                    if (deliverBean != null) {
                        activity?.finish()
                        return
                    }
                    if (data.getString("result") != null) {
                        val id = data.getString("result")
                        // A return entry, where shipment is not selected and return is, opens the
                        // return detail; every other case opens the sale detail, both with the id
                        // the server sent back as "result".
                        if (tvTypeShipment != null && !tvTypeShipment.isSelected) {
                            if (tvTypeReturn == null || tvTypeReturn.isSelected) {
                                val intent = Intent(context, ReturnOrderDetailActivity::class.java)
                                intent.putExtra("financeOrderSaleId", id)
                                intent.putExtra("hostType", "1")
                                startActivity(intent)
                            }
                        } else {
                            val intent = Intent(context, SalePurchaseFactoryOrderDetailActivity::class.java)
                            intent.putExtra("financeOrderSaleId", id)
                            intent.putExtra("hostType", "1")
                            startActivity(intent)
                        }
                    }
                    // Reached after starting either detail screen, so the form closes and the user
                    // lands on the detail page.
                    activity?.finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("SaleShipment", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * 初始化页面
     * */
    private fun initView() {
        dialogModel = DialogModel(activity!!)
        btNext.text = "保存"
        //默认出货
        setTypeShipment()
        addProductSample.isSelected = true
        addProductSea.isSelected = true
        //设置默认时间
        tvTime.text = DateUtil.getCurrentTime()
        //recycleView(铺货)
        rvSaleShipment.layoutManager = NoScrollLinearLayoutManager(activity)
        // Receives the same shippingCarList instance that the rest of this class changes, then
        // gets the current currency label.
        saleShipmentAdapter = SaleShipmentAdapter(activity!!, shippingCarList,true, hostType)
        saleShipmentAdapter?.setPriceUnitStr(priceUnitStr)
        rvSaleShipment.adapter = saleShipmentAdapter
        saleShipmentAdapter?.setOnItemClickLitener(object : SaleShipmentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Remembering the row lets the 8888 result replace this product; the edit screen
                // gets the item itself as a serializable extra.
                editPosition = position
                val intent = Intent(context, SaleAccountAddSeaActivity::class.java)
                intent.putExtra("mProductItemListBean", shippingCarList[position] as Serializable)
                intent.putExtra("priceUnitStr", priceUnitStr)
                intent.putExtra("hostType", hostType)
                startActivityForResult(intent, 8888)
            }
        })
        saleShipmentAdapter?.setOnItemDeleteListener(ShipmentDeleteListener(this))
        //费用feeRecycleView
        rvExpenses.layoutManager = NoScrollLinearLayoutManager(activity)
        val moneyAdapter = TextDeleteExpensesAdapter(activity!!, expensesList)
        moneyAdapter.setPriceUnitStr(priceUnitStr)
        rvExpenses.adapter = moneyAdapter
        moneyAdapter.setOnItemClickLitener(object : TextDeleteExpensesAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // The tapped row maps to size minus position minus one, for example row 0 of a
                // 3-item list removes index 2, so the list is shown newest first.
                val pos = expensesList.size - position - 1
                expensesList.removeAt(pos)
                requireView().findViewById<RecyclerView>(R.id.rvExpenses).adapter!!.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        moneyAdapter.setOnItemEditListener(ExpensesEditListener(this, moneyAdapter))
        //折扣feeRecycleView
        rvDiscount.layoutManager = NoScrollLinearLayoutManager(activity)
        val discountAdapter = TextDeleteDiscountAdapter(activity!!, discountList)
        rvDiscount.adapter = discountAdapter
        discountAdapter.setOnItemClickLitener(object : TextDeleteDiscountAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Same reverse mapping as the expense list: with 4 discounts, tapping row 1
                // removes index 2.
                val pos = discountList.size - position - 1
                discountList.removeAt(pos)
                requireView().findViewById<RecyclerView>(R.id.rvDiscount).adapter!!.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        discountAdapter.setOnItemEditListener(DiscountEditListener(this, discountAdapter))
        //退货feeRecycleView
        rvReturnRemark.layoutManager = NoScrollLinearLayoutManager(activity)
        val returnAdapter = TextDeleteReturnAdapter(activity!!, returnList)
        returnAdapter.setPriceUnitStr(priceUnitStr)
        rvReturnRemark.adapter = returnAdapter
        returnAdapter.setOnItemClickLitener(object : TextDeleteReturnAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Same reverse mapping; after removing, the refund total is recomputed so
                // tvShouldReturnMoney matches the list.
                val pos = returnList.size - position - 1
                returnList.removeAt(pos)
                requireView().findViewById<RecyclerView>(R.id.rvReturnRemark).adapter!!.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        returnAdapter.setOnItemEditListener(ReturnEditListener(this, returnAdapter))
        // Attaches a DecimalTextWatcher to the return amount field as the user types.
        etReturnMoney.addTextChangedListener(DecimalTextWatcher())
        //其他feeRecycleView
        rvOther.layoutManager = NoScrollLinearLayoutManager(activity)
        val adapterDiscountFee = TextDeleteDiscountFeeAdapter(activity!!,priceDisFeeList)
        rvOther.adapter = adapterDiscountFee
        adapterDiscountFee.setOnItemClickLitener(object : TextDeleteDiscountFeeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Same reverse index rule as the other lists; countDiscount then drops this fee
                // from the after-discount total.
                val pos = priceDisFeeList.size - position - 1
                priceDisFeeList.removeAt(pos)
                requireView().findViewById<RecyclerView>(R.id.rvOther).adapter!!.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        adapterDiscountFee.setOnItemEditListener(PriceDisFeeEditListener(this, adapterDiscountFee))
    }

    /**
     * Refreshes both totals from the current lists; every add, delete, import and edit path ends
     * with this call so the two figures stay in sync.
     */
    fun countAfterDiscount() {
        countDiscount()
        countReturn()
    }

    private fun countDiscount() {
        // Starts from the product sum and applies only the other-fee list. A value with a minus
        // sign is subtracted after the sign is removed, and any other numeric value is added.
        // Example: sum 100.0 with fees "-20" and "5" gives 100 - 20 + 5 = 85.0. Entries that fail
        // isNumber are skipped.
        var price = CalculationUtil.countMoney(shippingCarList)
        for (i in priceDisFeeList) {
            if (StringUtil.isNumber(i.price)) {
                if (i.price.contains("-")) {
                    price -= i.price.replace("-","").toDouble()
                }else{
                    price += i.price.toDouble()

                }
            }
        }
        // StringUtil.doubleToString2 formats the result, and requestSave sends this text as the
        // shipment's amount receivable.
        requireView().findViewById<TextView>(R.id.tvAfterDiscountCount).text = StringUtil.doubleToString2(price)
    }

    private fun countReturn() {
        var price = CalculationUtil.countMoney(shippingCarList)
        for (i in returnList) {
            if (i.priceReturn.isNotNull()) {
                price += i.priceReturn.toDouble()
            }
        }
        // Double.toString is used here, so 70.0 shows as "70.0"; requestSave sends this text as
        // returnPriceReceivable.
        tvShouldReturnMoney?.text = price.toString()
    }


    fun updateAddTypeWithProduct() {

    }

    /**
     * Selecting one type always clears the other, so the isSelected checks in requestSave and the
     * inquiry button see exactly one active type.
     */
    private fun setTypeShipment() {
        tvTypeShipment.isSelected = true
        tvTypeReturn.isSelected = false
        tvProductX.visibility = View.GONE
        tvCountMoney.visibility = View.VISIBLE
        tvProductType.text = "销售产品："
        showMoreLayout()
    }

    private fun setTypeReturn() {
        tvTypeShipment.isSelected = false
        tvTypeReturn.isSelected = true
        tvProductX.visibility = View.VISIBLE
        tvCountMoney.visibility = View.VISIBLE
        tvProductType.text = "退货选择："
        showMoreLayout()
    }


    /**
     * With no products, both extra sections stay hidden whatever the type is; otherwise only the
     * section for the selected type is shown.
     */
    fun showMoreLayout() {
        if (shippingCarList.size == 0) {
            shipmentMoreLayout.visibility = View.GONE
            returnMoreLayout.visibility = View.GONE
            return
        }
        if (tvTypeShipment.isSelected) {
            shipmentMoreLayout.visibility = View.VISIBLE
            returnMoreLayout.visibility = View.GONE
        }
        if (tvTypeReturn.isSelected) {
            shipmentMoreLayout.visibility = View.GONE
            returnMoreLayout.visibility = View.VISIBLE
        }
    }
    /**
     * 获取订单数量（查询单号）
     * */
    private fun requestContractNo(key: String) {
        val json = JSONObject()
        val user = UserDbService.getInstance(activity!!).user
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("contractNo", key)
        json.put("customerId", financeHostId)
        // The endpoint and the field read back both depend on hostType: "1" uses
        // requestOrderNumber and reads "orderCount", and anything else reads "result".
        val url = if (hostType == "1"){ApiConfig.requestOrderNumber
        }else {ApiConfig.requestSaleReturnContractNo}
        OkHttpUtil().postJson(url, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("saleShipment", "data:$data")
                val resultString: String = if (hostType == "1")
                    (if ((data.optString("orderCount") != null)) data.optString("orderCount") else "0")
                else (if ((data.optString("result") != null)) data.optString("result") else "0")
                //查询 提示 框
                requireView().findViewById<RelativeLayout>(R.id.InquireResultLayout).visibility = View.VISIBLE
                // optString can return the literal text "null" for a JSON null, so that text is
                // shown as 0 matches.
                val mResult = if (resultString == "null") "0" else resultString
                requireView().findViewById<TextView>(R.id.tvInquireResult).text = "已成功匹配" + mResult + " 条数据"
            }

            override fun onError(meg: String?) {
                Logger.d("saleShipment", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * 获取技术参数列表
     * */
    private fun requestTechInfoList(dataBean: SelectContractNoBean.ResultBean.OrderListBean) {
        // Sends the chosen contract's number, order id and salesman ids together with the
        // customer's finance id to fetch that order's technical parameters.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(activity!!).user.baseToken)
        json.put("companyId", UserDbService.getInstance(activity!!).user.companyId)
        json.put("contractNo", dataBean.contractNo)
        json.put("orderId", dataBean.id)
        json.put("customerId", financeHostId)
        json.put("salerId", dataBean.salesmanIds)
        OkHttpUtil().postJson(
            ApiConfig.requestTechInfoList,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("sale", "data:$data")
                    val bean = Gson().fromJson(data.toString(), SaleTechInfoBean::class.java)
                    // The chosen order's creation date, salesman names and contract number go into
                    // the form before its products are merged in.
                    requireView().findViewById<TextView>(R.id.tvTime)
                        ?.setText(DateUtil.TimeYMD(dataBean.createTime))
                    requireView().findViewById<TextView>(R.id.tvSale)
                        ?.setText(dataBean.salesmanNames)
                    requireView().findViewById<EditText>(R.id.etContractNo)
                        ?.setText(dataBean.contractNo)
                    // Order types "4" and "6" that carry a shipping list are imported directly.
                    // Each item's billed quantity is copied into kgMeter, the items are appended,
                    // and the expense and discount lists are replaced by the order's own fee and
                    // discount lists.
                    if ((dataBean.orderType == "4" || dataBean.orderType == "6") && dataBean.shippingList != null) {
                        for (i in dataBean.shippingList) {
                            i.kgMeter = i.shippingBillingKgMeter
                        }
                        shippingCarList.addAll(dataBean.shippingList)
                        expensesList.clear()
                        for (i in dataBean.feeList) {
                            val bean = SaleShipmentCommitBean.PriceOtherListBean()
                            bean.priceRemark = (i.priceRemark)
                            bean.price = (i.price)
                            expensesList.add(bean)
                        }
                        requireView().findViewById<RecyclerView>(R.id.rvExpenses)?.adapter?.notifyDataSetChanged()
                        discountList.clear()
                        for (i in dataBean.discountList) {
                            val bean = SaleShipmentCommitBean.PriceDiscountListBean()
                            bean.priceDiscount = i.priceDiscount
                            bean.priceDiscountRemark = i.priceDiscountRemark
                            discountList.add(bean)
                        }
                        requireView().findViewById<RecyclerView>(R.id.rvDiscount)?.adapter?.notifyDataSetChanged()
                    } else {
                        // Otherwise only the first result entry is used. Each of its
                        // technical-info rows becomes one product, and the first row's technology
                        // type becomes techType for the whole order.
                        if (!bean.result?.isEmpty()!!) {
                            val bean4Res = bean.result[0]
                            if (bean4Res.techInfoList != null && bean4Res.techInfoList.size > 0 && bean4Res.techInfoList?.get(0) != null
                            ) {
                                techType = bean4Res.techInfoList?.get(0)!!.technologyType
                                for (iInfo in bean4Res.techInfoList) {
                                    val bean = ProductItemListBean()
                                    bean.techType = iInfo.technologyType
                                    bean.colorNo = iInfo.colorNo
                                    bean.printNo = iInfo.printNo
                                    bean.unit = iInfo.unit
                                    if (iInfo.backgroundColor.isNotNull()){
                                        bean.backgroundColor =iInfo.backgroundColor
                                    }
                                    // When both values are present, backgroundColorName overwrites
                                    // backgroundColor, because it is checked second.
                                    if (iInfo.backgroundColorName.isNotNull()){
                                        bean.backgroundColor =iInfo.backgroundColorName
                                    }
                                    bean.unitPrice = iInfo.unitPrice
                                    bean.kgMeter = iInfo.finishedProduct
                                    bean.productName = bean4Res.productName
                                    bean.productNo = bean4Res.productNo
                                    bean.orderId = bean4Res.orderId
                                    bean.shippingUnitPrice =bean4Res.shippingUnitPrice
                                    bean.shipmentWhetherInvoice =bean4Res.shipmentWhetherInvoice
                                    bean.whetherIncludeTax =bean4Res.billingWhetherInvoice
                                    shippingCarList.add(bean)
                                }
                            }
                        }
                    }
                    // This runs for every product in the list, not just the ones imported here,
                    // and sets each unit price to its billing unit price.
                    for (i in shippingCarList) {
                        i.unitPrice = i.billingUnitPrice
                    }
                    requireView().findViewById<RecyclerView>(R.id.rvSaleShipment)?.adapter?.notifyDataSetChanged()
                    val price = CalculationUtil.countMoney(shippingCarList)
                    requireView().findViewById<TextView>(R.id.tvCountMoney)?.setText(
                        "合计金额：" + StringUtil.addComma(price.toString()) + priceUnitStr
                    )
                    // After an import, the search result banner and the search button are hidden
                    // and the contract field stops taking focus, so the contract cannot be
                    // changed.
                    requireView().findViewById<RelativeLayout>(R.id.InquireResultLayout)?.visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.tvInquire)?.visibility = View.GONE
                    etContractNo?.isFocusable = false
                    etContractNo?.isFocusableInTouchMode = false
                    addProductType = "1"
                    updateAddTypeWithProduct()
                    showMoreLayout()
                    countAfterDiscount()
                }

                override fun onError(meg: String?) {
                    Logger.d("sale", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //选择客户返回
        if (requestCode == 1145 && resultCode == 1145) {
            if (data == null) {
                return
            }
            hostCompanyName = data.getStringExtra("hostName") ?: ""
            hostCompanyAbbreviation = data.getStringExtra("hostAbbreviation") ?: ""
            hostId = data.getStringExtra("hostId") ?: ""
            financeHostId = data.getStringExtra("financeHostId") ?: ""
            // When the picker sends no currency, "人民币" is used; the display suffix is derived from
            // it and the product rows are redrawn with the new label.
            priceUnit = data.getStringExtra("priceUnit") ?: "人民币"
            priceUnitStr = getPriceUnitStr(priceUnit)
            saleShipmentAdapter?.setPriceUnitStr(priceUnitStr)
            saleShipmentAdapter?.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tvCustom).setText(hostCompanyName)
        }
        //选择业务员返回
        if (requestCode == 34 && resultCode == 101) {
            if (data == null) {
                return
            }
            // Both extras are unwrapped with !!, so this result must always carry salerName and
            // salerId.
            saleName = data.getStringExtra("salerName")!!
            saleId = data.getStringExtra("salerId")!!
            requireView().findViewById<TextView>(R.id.tvSale).setText(saleName)
        }
        //查询单号返回
        if (requestCode == 55 && resultCode == 55) {
            if (data == null) {
                return
            }
            // tvRedNumber is hidden, and salesman id and name are copied from the contract before
            // the technical-info request fills the product list.
            requireView().findViewById<TextView>(R.id.tvRedNumber).visibility = View.GONE
            val bean = data.getSerializableExtra("bean") as SelectContractNoBean.ResultBean.OrderListBean
            saleName = bean.salesmanNames
            saleId = bean.salesmanIds
            //获取时间
            bean.createTime.let {
                // The date is only overwritten when the contract has a creation time; otherwise
                // the current date set in initView stays.
                if (bean.createTime.isNotNull()){
                    requireView().findViewById<TextView>(R.id.tvTime).setText(DateUtil.TimeYMD(it))
                }
            }
            orderId = bean.id
            //获取技术参数列表
            requestTechInfoList(bean)
            //失效
            requireView().findViewById<TextView>(R.id.tvTypeShipment).setOnClickListener(null)
            requireView().findViewById<TextView>(R.id.tvTypeReturn).setOnClickListener(null)
            requireView().findViewById<RelativeLayout>(R.id.selectCustomLayout).setOnClickListener(null)
            requireView().findViewById<RelativeLayout>(R.id.selectSale).setOnClickListener(null)
        }
        //查询退货单号返回
        if (requestCode == 66 && resultCode == 55) {
            if (data == null) {
                return
            }
            val bean = data.getSerializableExtra("bean") as FinanceOrderSaleListBean
            saleName = bean.salesmanName.orEmpty()
            saleId = bean.salesmanId.orEmpty()
            requireView().findViewById<TextView>(R.id.tvTime).setText(DateUtil.TimeYMD(bean.createTime))
            requireView().findViewById<TextView>(R.id.tvSale).setText(bean.salesmanName)
            requireView().findViewById<TextView>(R.id.tvOrderNo).setText(bean.orderId)
            requireView().findViewById<EditText>(R.id.etContractNo).setText(bean.orderContract)
            // techType is taken from the first sale item, and both the sale and the return item
            // lists from the chosen order are appended as products.
            if(bean.productItemList!=null && bean.productItemList[0]!=null) {
                //技术类型
                techType = bean.productItemList[0].techType.orEmpty()
                if (bean.productItemList != null) {
                    shippingCarList.addAll(bean.productItemList)
                }
                if (bean.returnProductItemList != null) {
                    shippingCarList.addAll(bean.returnProductItemList)
                }
                requireView().findViewById<RecyclerView>(R.id.rvSaleShipment).adapter!!.notifyDataSetChanged()
            }
            //订单ID orderID
            financeOrderSaleId = bean.financeOrderSaleId
            //选择之后  锁死
            requireView().findViewById<RelativeLayout>(R.id.InquireResultLayout).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.tvInquire).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.etContractNo).isFocusable = false
            requireView().findViewById<EditText>(R.id.etContractNo).isFocusableInTouchMode = false
            // The refreshed total uses all products now in the list, including any added before
            // the order was chosen.
            val count = CalculationUtil.countMoney(shippingCarList)
            requireView().findViewById<TextView>(R.id.tvCountMoney)?.setText(
                "合计金额：" + StringUtil.addComma(count.toString()) + priceUnitStr
            )
            addProductType = "1"
            updateAddTypeWithProduct()
            showMoreLayout()
            countAfterDiscount()
        }
        //选择部门
        if (requestCode == 7777 && resultCode == 7777) {
            if (data == null) {
                return
            }
            val bean = data.getSerializableExtra("bean") as DepartmentListBean
            financeDepartmentName =  bean.departmentName
            financeDepartmentId =  bean.financeDepartmentId
            requireView().findViewById<TextView>(R.id.tvDepartment).setText(financeDepartmentName)
        }
        //新建样品返回
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) {
                return
            }
            // The new-sample screen returns a whole list, and all of it is appended without the
            // per-item edit step.
            val lbean = data.getSerializableExtra("list") as ArrayList<ProductItemListBean>
            shippingCarList.addAll(lbean)
            requireView().findViewById<RecyclerView>(R.id.rvSaleShipment).adapter!!.notifyDataSetChanged()
            val price = CalculationUtil.countMoney(shippingCarList)
            requireView().findViewById<TextView>(R.id.tvCountMoney).setText(
                "合计金额：" + StringUtil.addComma(price.toString()) + priceUnitStr
            )
            if (data.getSerializableExtra("sampleBean") != null) {
                sampleBean = data.getSerializableExtra("sampleBean") as AddNewSampleBean
            }
            addProductType = "1"
            updateAddTypeWithProduct()
            showMoreLayout()
            countAfterDiscount()
        }
        //样品 库中添加
        if (requestCode == 1234 && resultCode == 77) {
            if (data?.getSerializableExtra("sampleBean") != null) {
                sampleBean = data.getSerializableExtra("sampleBean") as AddNewSampleBean
            }
            val bean = data?.getSerializableExtra("bean") as ProductItemListBean?
            val intent = Intent(context, SaleAccountAddSeaActivity::class.java)
            intent.putExtra("mProductItemListBean", bean as Serializable?)
            intent.putExtra("priceUnitStr", priceUnitStr)
            intent.putExtra("hostType", hostType)
            activity?.startActivityForResult(intent, 8888)
        }
        //新增 库存产品 返回
        if (requestCode == 8888) {
            if (resultCode == 8888) {
                if (data == null) {
                    return
                }
                // Editing removes the old row at editPosition and appends the returned product at
                // the end, so an edited item moves to the bottom of the list.
                if (editPosition != -1) {
                    shippingCarList.removeAt(editPosition)
                }
                if (data.getSerializableExtra("mProductItemListBean")!=null){
                    val mProduct = data.getSerializableExtra("mProductItemListBean") as ProductItemListBean
                    shippingCarList.add(mProduct)
                    requireView().findViewById<RecyclerView>(R.id.rvSaleShipment).adapter!!.notifyDataSetChanged()
                    val price = CalculationUtil.countMoney(shippingCarList)
                    requireView().findViewById<TextView>(R.id.tvCountMoney).setText(
                        "合计金额：" + StringUtil.addComma(price.toString()) + priceUnitStr
                    )
                }
                addProductType = "2"
                updateAddTypeWithProduct()
                showMoreLayout()
                countAfterDiscount()
            }
            // Reset after any 8888 result, including a cancel, so a later plain add is not treated
            // as a replacement.
            editPosition = -1
        }
        //选择供应商返回
        if (requestCode == 567 && resultCode == 567) {
            if (data == null) {
                return
            }
            val supplierName = data.getStringExtra("supplierName").orEmpty()
            val supplierAbbr = data.getStringExtra("supplierAbbreviation").orEmpty()
            val supplierId = data.getStringExtra("supplierId").orEmpty()
            // Supplier id, name and abbreviation are passed to dialogModel, which initView
            // created.
            dialogModel.setSupplier(supplierId,supplierName,supplierAbbr)
        }
    }

    /**
     * 销售账款编辑页面初始化
     * */
    private fun showView(bean: SaleShipmentCommitBean?) {
        // A null bean means a new entry, so the defaults from initView stay in place.
        if (bean == null){
            return
        }
        financeOrderSaleId = bean.financeOrderSaleId.orEmpty()
        hostCompanyAbbreviation = bean.financeHostAbbreviation.orEmpty()
        financeHostId = bean.financeHostId.orEmpty()
        hostCompanyName = bean.financeHostName.orEmpty()
        //客户
        requireView().findViewById<TextView>(R.id.tvCustom)?.setText(hostCompanyName)
        //时间
        requireView().findViewById<TextView>(R.id.tvTime)?.setText(bean.saleDate.orEmpty())
        //业务员
        saleId = bean.salesmanId.orEmpty()
        saleName = bean.salesmanName.orEmpty()
        requireView().findViewById<TextView>(R.id.tvSale)?.setText(saleName)

        //合同单号
        requireView().findViewById<EditText>(R.id.etContractNo)?.setText(bean.orderContract.orEmpty())
        //失效
        etContractNo.isFocusable = false
        etContractNo.isFocusableInTouchMode = false

        //部门
        financeDepartmentName = bean.financeDepartmentName.orEmpty()
        financeDepartmentId = bean.financeDepartmentId.orEmpty()
        requireView().findViewById<TextView>(R.id.tvDepartment)?.setText(financeDepartmentName)
        //沟通铺货 列表
        if (bean.orderType == "1"){
            shippingCarList.addAll(bean.productItemList)
            requireView().findViewById<RecyclerView>(R.id.rvSaleShipment)?.adapter?.notifyDataSetChanged()
        }else if(bean.orderType == "2"){
            shippingCarList.addAll(bean.returnProductItemList)
            requireView().findViewById<RecyclerView>(R.id.rvSaleShipment)?.adapter?.notifyDataSetChanged()
        }
        //费用列表
        expensesList.clear()
        if (bean.priceOtherList!=null){
            expensesList.addAll(bean.priceOtherList)
        }
        requireView().findViewById<RecyclerView>(R.id.rvExpenses)?.adapter?.notifyDataSetChanged()
        //折扣列表
        discountList.clear()
        if (bean.priceDiscountList!=null){
            discountList.addAll(bean.priceDiscountList)
        }
        requireView().findViewById<RecyclerView>(R.id.rvDiscount)?.adapter?.notifyDataSetChanged()
        //其他费用
        priceDisFeeList.clear()
        if (bean.priceDisFeeList!=null){
            priceDisFeeList.addAll(bean.priceDisFeeList)
        }
        requireView().findViewById<RecyclerView>(R.id.rvOther)?.adapter?.notifyDataSetChanged()
        //退货费用列表
        returnList.clear()
        if (bean.priceReturnList!=null){
            returnList.addAll(bean.priceReturnList)
            for (i in returnList) {
                val s: String?
                s = if(i.priceReturn.contains("-")) {
                    if (StringUtil.isNumber(i.priceReturn)) {
                        kotlin.math.abs(i.priceReturn.toDouble()).toString()
                    }else{
                        i.priceReturn
                    }
                }else{
                    if (StringUtil.isNumber(i.priceReturn)) {
                        "-" + i.priceReturn.toDouble()
                    }else{
                        i.priceReturn
                    }
                }
                i.priceReturn = s
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvReturnRemark)?.adapter?.notifyDataSetChanged()
        //备注
        requireView().findViewById<EditText>(R.id.tvRemark)?.setText(bean.doc)
        requireView().findViewById<EditText>(R.id.tvRemarkReturn)?.setText(bean.doc)
        //设置类型
        if (bean.orderType == "1"){
            setTypeShipment()
        }else if (bean.orderType=="2"){
            setTypeReturn()
        }
        val price = CalculationUtil.countMoney(shippingCarList)
        requireView().findViewById<TextView>(R.id.tvCountMoney)?.setText(
            "合计金额：" + StringUtil.addComma(price.toString()) + priceUnitStr
        )
        countAfterDiscount()
        updateAddTypeWithProduct()

        //失效
        requireView().findViewById<TextView>(R.id.tvTypeShipment).setOnClickListener(null)
        requireView().findViewById<TextView>(R.id.tvTypeReturn).setOnClickListener(null)
        requireView().findViewById<RelativeLayout>(R.id.selectCustomLayout).setOnClickListener(null)
        requireView().findViewById<RelativeLayout>(R.id.selectSale).setOnClickListener(null)
        requireView().findViewById<ImageView>(R.id.tvInquire).setOnClickListener(null)
    }

}
