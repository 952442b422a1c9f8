/*
 * Drives a form for recording a purchase-side finance order with a supplier, either as a shipment
 * or as a return, and posts it to the save endpoint as one JSON body. Whether it is a shipment or
 * a return is held only in the selected state of the two type tabs, and every branch reads that
 * state again rather than caching it. Products, expenses, discounts, other fees and return amounts
 * live in mutable lists that the RecyclerView adapters display and that the add, delete and result
 * handlers change in place. The lists are flushed into a SaleShipmentCommitBean on save. Order and
 * contract data arrive through activity results and two network callbacks, which fill the same
 * lists and then lock the fields they supplied. When a "deliverBean" argument is present, the form
 * opens pre-filled and partly read-only, and a successful save simply closes the screen.
 */
package com.talvanix.supersend.activity.view.finance.account.purchase

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.talvanix.supersend.activity.view.finance.account.sale.DepartmentSelectActivity
import com.talvanix.supersend.activity.view.finance.purchase_machining.SelectContractNoPayActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountFeeAdapter
import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.DepartmentListBean
import com.talvanix.supersend.bean.FinanceOrderPayListBean
import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.bean.SaleTechInfoBean
import com.talvanix.supersend.bean.SelectContractNoBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.checkEmpty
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

import org.json.JSONObject

/**
 * Hosts the purchase account form; all state is in fields and view selection flags, so lifecycle
 * order matters: arguments are read in onCreateView, then the views are built, then listeners are
 * attached, and only after that is any existing order applied.
 */
class PurchaseAccountFragment : BaseFragment() {
    /**
     * Order passed in the arguments for editing; null means a new order. Its presence changes both
     * how the form starts (showView) and what happens after a successful save.
     */
    private var deliverBean: SaleShipmentCommitBean? = null
    /**
     * Only reads the argument and inflates the layout; the views are looked up later, from
     * onActivityCreated onward, through requireView().
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast is nullable, so a missing "deliverBean" key gives null and the form opens empty
        // instead of throwing.
        deliverBean = arguments?.getSerializable("deliverBean") as SaleShipmentCommitBean?
        return inflater.inflate(R.layout.activity_account_purchase, container, false)
    }

    /**
     * Built in initView from the host activity; the 567 result hands the chosen supplier to it. It
     * is lateinit, so touching it before initView runs throws.
     */
    lateinit var dialogModel: DialogModel
    /**
     * Call order is required: initView attaches the adapters and selects the shipment tab,
     * executeClick installs the listeners, and showView may then fill data and clear some of those
     * listeners. Reversing the last two would leave an edited order unlocked.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        executeClick()
        showView(deliverBean)
    }

    /**
     * Wires every clickable view. Most handlers either launch a picker screen with a request code
     * that onActivityResult matches, or append a row to one of the money lists and recompute the
     * totals.
     */
    private fun executeClick() {
        requireView().findViewById<TextView>(R.id.tvTypeShipment).setOnClickListener {
            setTypeShipment()
        }
        requireView().findViewById<TextView>(R.id.tvTypeReturn).setOnClickListener {
            setTypeReturn()
        }
        // Request 1145 is started on the host activity rather than on this fragment. The result
        // therefore lands in the activity's onActivityResult, and the 1145 branch below runs only
        // if that activity passes it on.
        requireView().findViewById<RelativeLayout>(R.id.selectHostLayout).setOnClickListener {
            val intent = Intent(activity, SelectHostActivity::class.java)
            intent.putExtra("hostType", hostType)
            activity?.startActivityForResult(intent, 1145)
        }

        // The picker is given tvTime as its target, and requestSave later reads the chosen date
        // back from that same TextView.
        requireView().findViewById<RelativeLayout>(R.id.selectTimeLayout).setOnClickListener {
            context?.apply {
                val pvTime: TimePickerView? = getTimePicker(requireContext(),
                    requireView().findViewById<TextView>(R.id.tvTime))
                pvTime?.show()
            }
        }
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under request 34 with result code 101.
        requireView().findViewById<RelativeLayout>(R.id.selectSale).setOnClickListener {
            val intent1 = Intent(activity, SelectSalerActivity::class.java)
            startActivityForResult(intent1, 34)
        }
        // Searches for an existing contract. The search screen is filtered by the contract number
        // typed so far, which may be empty.
        requireView().findViewById<ImageView>(R.id.tvInquire).click {
            // A supplier must be chosen first, because hostId is sent as a filter in shipment
            // mode.
            if (hostId == "") {
                toast("请先选择供应商")
                return@click
            }
            val contractNo = requireView().findViewById<EditText>(R.id.etContractNo)
                .text.toString().trim()
            // Shipment mode returns on request 55 and passes host filters along. Return mode
            // returns on request 66, fixes financeOrderType at "1", and sends no host id.
            if ((requireView().findViewById<TextView>(R.id.tvTypeShipment).isSelected)) {
                val i1 = Intent(context, SelectContractNoPayActivity::class.java)
                i1.putExtra("key", contractNo)
                i1.putExtra("financeHostId", financeHostId)
                i1.putExtra("financeOrderType", hostType)
                i1.putExtra("hostType",  hostType)
                i1.putExtra("hostId", hostId)
                startActivityForResult(i1, 55)
            } else if (requireView().findViewById<TextView>(R.id.tvTypeReturn).isSelected) {
                val i1 = Intent(context, SelectContractNoPayActivity::class.java)
                i1.putExtra("key", contractNo)
                i1.putExtra("financeHostId", financeHostId)
                i1.putExtra("financeOrderType", "1")
                startActivityForResult(i1, 66)

            }
        }
        // Like request 1145, request 7777 is launched from the activity, so the 7777 branch here
        // depends on the activity forwarding its result.
        requireView().findViewById<RelativeLayout>(R.id.selectDepartmentLayout).click {
            val i1 = Intent(context,
                DepartmentSelectActivity::class.java)
            activity?.startActivityForResult(i1,
                7777)
        }


        // Both new-product buttons open the same product page and differ only in the
        // addProductType extra: "1" for this one and "2" for the other.
        requireView().findViewById<RelativeLayout>(R.id.addProductSample).click {//新建色样
            // The selected flag acts as an enable switch. initView selects both layouts, so a
            // click is ignored only if the flag has been cleared somewhere else.
            if (!requireView().findViewById<RelativeLayout>(R.id.addProductSample).isSelected) {
                return@click
            }
            if (hostId == "") {
                toast("请先选择供应商")
                return@click
            }
            val i = Intent(context,
                AddProductPage1Activity::class.java)
            i.putExtra("hostType", hostType)
            i.putExtra("priceUnitStr", priceUnitStr)
            i.putExtra("addProductType",  "1")
            i.putExtra("supplierId", hostId)
            startActivityForResult(i,
                77)
        }
        // Same flow as the sample button, but it sends addProductType "2". The picked products
        // return under request 77.
        requireView().findViewById<RelativeLayout>(R.id.addProductSea).click {//新建大货
            if (!requireView().findViewById<RelativeLayout>(R.id.addProductSea).isSelected) {
                return@click
            }
            if (hostId == "") {
                toast("请先选择供应商")
                return@click
            }
            val i = Intent(context,
                AddProductPage1Activity::class.java)
            i.putExtra("hostType", hostType)
            i.putExtra("priceUnitStr", priceUnitStr)
            i.putExtra("addProductType",  "2")
            i.putExtra("supplierId", hostId)
            startActivityForResult(i,
                77)
        }
        // Adds an expense row. The amount is stored as the raw trimmed text, with no numeric check
        // here.
        requireView().findViewById<ImageView>(R.id.ivAddMoney).click {
            val etMoneyRemark = requireView().findViewById<EditText>(R.id.etMoneyRemark)
            val moneyRemark = etMoneyRemark.text.toString().trim()
            val etMoney = requireView().findViewById<EditText>(R.id.etMoney)
            val money = etMoney.text.toString().trim()
            if (moneyRemark == "") {
                ToastUtils.showShort(activity!!,  "请输入费用备注")
                return@click
            }
            if (money == "") {
                ToastUtils.showShort(activity!!,  "请输入金额")
                return@click
            }
            // The new row goes at the end of expensesList. The adapter is notified and the inputs
            // are cleared so the next entry starts empty.
            val bean = SaleShipmentCommitBean.PriceOtherListBean()
            bean.priceRemark = moneyRemark
            bean.price = money
            expensesList.add(bean)
            requireView().findViewById<RecyclerView>(R.id.rvExpenses).adapter.notifyDataSetChanged()
            requireView().findViewById<EditText>(R.id.etMoneyRemark).setText("")
            requireView().findViewById<EditText>(R.id.etMoney).setText("")
            // Recomputes the totals. countDiscount only adds priceDisFeeList entries to the
            // product sum, so an expense row does not by itself change tvAfterDiscountCount.
            countAfterDiscount()
        }
        // Adds a discount row in the same way as an expense row, again without a numeric check on
        // the amount.
        requireView().findViewById<ImageView>(R.id.ivAddDiscount).click {
            val etMoneyRemark = requireView().findViewById<EditText>(R.id.etDiscountRemark)
            val moneyRemark = etMoneyRemark.text.toString().trim()
            val etMoney = requireView().findViewById<EditText>(R.id.etMoney_discount)
            val money = etMoney.text.toString().trim()
            if (moneyRemark == "") {
                ToastUtils.showShort(activity!!, "请填写费用备注")
                return@click
            }
            if (money == "") {
                ToastUtils.showShort(activity!!, "请填写金额")
                return@click
            }
            val bean = SaleShipmentCommitBean.PriceDiscountListBean()
            bean.priceDiscountRemark = moneyRemark
            bean.priceDiscount = money
            discountList.add(bean)
            requireView().findViewById<RecyclerView>(R.id.rvDiscount).adapter.notifyDataSetChanged()
            requireView().findViewById<EditText>(R.id.etDiscountRemark).setText("")
            requireView().findViewById<EditText>(R.id.etMoney_discount).setText("")
            countAfterDiscount()
        }

        // Adds a return-amount row. countReturn adds every numeric priceReturn to the product
        // total shown in tvShouldReturnMoney.
        requireView().findViewById<ImageView>(R.id.ivAddMoneyReturn).click {
            val etMoneyRemark = requireView().findViewById<EditText>(R.id.etReturnRemark)
            val moneyRemark = etMoneyRemark.text.toString().trim()
            val etMoney = requireView().findViewById<EditText>(R.id.etReturnMoney)
            val money = etMoney.text.toString().trim()
            if (moneyRemark == "") {
                ToastUtils.showShort(activity!!, "请输入退货备注")
                return@click
            }
            if (money == "") {
                ToastUtils.showShort(activity!!, "请输入金额")
                return@click
            }
            val bean =
                PriceReturnListBean()
            bean.priceReturnRemark = moneyRemark
            bean.priceReturn = money
            returnList.add(bean)
            requireView().findViewById<RecyclerView>(R.id.rvReturnRemark).adapter.notifyDataSetChanged()
            requireView().findViewById<EditText>(R.id.etReturnRemark).setText("")
            requireView().findViewById<EditText>(R.id.etReturnMoney).setText("")
            countAfterDiscount()
        }

        // Adds an "other" fee row, the only row type that feeds tvAfterDiscountCount. A leading
        // minus sign subtracts the amount and anything else adds it.
        requireView().findViewById<ImageView>(R.id.ivAddOther).click {
            val etMoneyRemark = requireView().findViewById<EditText>(R.id.etOtherRemark)
            val moneyRemark = etMoneyRemark.text.toString().trim()
            val etMoney = requireView().findViewById<EditText>(R.id.etOtherMoney)
            val money = etMoney.text.toString().trim()
            if (moneyRemark == "") {
                ToastUtils.showShort(activity!!, "请输入备注")
                return@click
            }
            if (money == "") {
                ToastUtils.showShort(activity!!, "请输入金额")
                return@click
            }
            // Only this add path checks that the amount is a number. countDiscount skips
            // non-numeric entries, so without this check a row could be listed but not counted.
            if (!StringUtil.isNumber(money)) {
                ToastUtils.showShort(activity!!, "非法金额")
                return@click
            }
            val bean =
                SaleShipmentCommitBean.PriceOtherRequest()
            bean.priceRemark = moneyRemark
            bean.price = money
            priceDisFeeList.add(bean)
            requireView().findViewById<RecyclerView>(R.id.rvOther).adapter.notifyDataSetChanged()
            requireView().findViewById<EditText>(R.id.etOtherRemark).setText("")
            requireView().findViewById<EditText>(R.id.etOtherMoney).setText("")
            countAfterDiscount()
        }
        // noDoubleClick wraps the save so that a quick second tap does not start a second request.
        requireView().findViewById<Button>(R.id.btNext).noDoubleClick {
            requestSave()
        }
    }

    /**
     * Validates the form, builds the commit bean from the fields and views, and posts it. Each
     * check shows a toast and stops at the first failure, in this order: supplier, time, salesman,
     * products.
     */
    private fun requestSave() {
        val tvHost = requireView().findViewById<TextView>(R.id.tvHost)
        // checkEmpty returns false when the view is empty, which is why each check is negated
        // before returning.
        if (!tvHost.checkEmpty("供应商不能为空"))
            return
        val tvTime = requireView().findViewById<TextView>(R.id.tvTime)
        if (!tvTime.checkEmpty("时间不能为空"))
            return
        val tvSale = requireView().findViewById<TextView>(R.id.tvSale)
        if (!tvSale.checkEmpty("业务员不能为空"))
            return
        // An empty product list is refused only in return mode; a shipment may be saved with no
        // products.
        if (requireView().findViewById<TextView>(R.id.tvTypeReturn).isSelected) {
            if (shippingCarList.size == 0) {
                toast("退货产品不能为空")
                return
            }
        }
        // Every product needs both kgMeter and unitPrice. For example, a single row with unitPrice
        // set but no kgMeter sets checkNull to false and blocks the save.
        var checkNull = true
        for (bean in shippingCarList) {
            if (!isNotNull(bean.kgMeter) || !isNotNull(bean.unitPrice)) {
                checkNull = false
                break
            }
        }
        if (!checkNull) {
            toast("请编辑产品单价数量")
            return
        }
        val saleShipmentCommitBean = SaleShipmentCommitBean()

        // The logged-in user supplies the token, the company, and the operator id used below.
        val user = UserDbService.getInstance(activity!!).user
        //销售员Id ，有财务销售员，传-1 登录人的权限
        if (user.rightCompanyFinanceSale) {
            saleShipmentCommitBean.orderSalesmanId = "-1"
        } else {
            saleShipmentCommitBean.orderSalesmanId = user.id.toString()
        }
        saleShipmentCommitBean.baseToken = user.baseToken
        saleShipmentCommitBean.companyId = user.companyId
        saleShipmentCommitBean.priceUnit = priceUnit
        saleShipmentCommitBean.financeOrderPayId = financeOrderPayId
        saleShipmentCommitBean.contractPayId = contractPayId
        saleShipmentCommitBean.contractId = contractId
        // These fields are set the same way for both order types; only the block for the selected
        // tab adds the type-specific lists and totals.
        saleShipmentCommitBean.whetherSignSale = "0"
        saleShipmentCommitBean.operatorId = user.id.toString()
        saleShipmentCommitBean.techType = techType
        saleShipmentCommitBean.financeHostAbbreviation = hostCompanyAbbreviation
        saleShipmentCommitBean.financeHostName = hostCompanyName
        saleShipmentCommitBean.financeHostId = financeHostId
        saleShipmentCommitBean.financeHostType = hostType
        val contractNo = requireView().findViewById<EditText>(R.id.etContractNo)
            .text.toString()
        saleShipmentCommitBean.orderContract = contractNo.trim()
        val orderNo = requireView().findViewById<TextView>(R.id.tvOrderNo)
            .text.toString()
        saleShipmentCommitBean.orderId = orderNo.trim()
        val time = requireView().findViewById<TextView>(R.id.tvTime)
            .text.toString()
        saleShipmentCommitBean.saleDate = time.trim()
        saleShipmentCommitBean.salesmanId = saleId
        saleShipmentCommitBean.salesmanName = saleName
        saleShipmentCommitBean.financeDepartmentName = financeDepartmentName
        saleShipmentCommitBean.financeDepartmentId = financeDepartmentId
        // priceDisFeeList is attached whichever tab is selected, while the expense, discount and
        // return lists are attached only for their own type.
        saleShipmentCommitBean.priceDisFeeList = priceDisFeeList
        // Shipment order: both orderType and financeOrderType are "1", shippingCarList is sent as
        // productItemList, and the receivable is taken as the text shown in tvAfterDiscountCount.
        if (requireView().findViewById<TextView>(R.id.tvTypeShipment).isSelected) {
            //销售出货
            saleShipmentCommitBean.orderType = "1"
            saleShipmentCommitBean.financeOrderType = "1"
            saleShipmentCommitBean.productItemList = shippingCarList
            saleShipmentCommitBean.priceOtherList = expensesList//费用
            saleShipmentCommitBean.priceDiscountList = discountList//抵扣，折扣
            saleShipmentCommitBean.priceReceivable =
                requireView().findViewById<TextView>(R.id.tvAfterDiscountCount).text.toString()
                    .trim() // 应收金额
            saleShipmentCommitBean.doc = requireView().findViewById<EditText>(R.id.tvRemark).text.toString().trim()
        }
        // Return order: both type codes are "2", the same shippingCarList is sent as
        // returnProductItemList, and the total is read from tvShouldReturnMoney as displayed.
        if (requireView().findViewById<TextView>(R.id.tvTypeReturn).isSelected) {
            saleShipmentCommitBean.priceNetReceipts = "0"//销售退货传0，销售出货不传
            saleShipmentCommitBean.orderType = "2"
            saleShipmentCommitBean.financeOrderType = "2"
            saleShipmentCommitBean.returnProductItemList = shippingCarList
            saleShipmentCommitBean.priceReturnList = returnList
            saleShipmentCommitBean.returnPriceReceivable =
                requireView().findViewById<TextView>(R.id.tvShouldReturnMoney).text.toString().trim()//应收金额合计
            saleShipmentCommitBean.doc = requireView().findViewById<EditText>(R.id.tvRemarkReturn).text.toString().trim()
        }
        // Serialized once. The log line below parses this string into a separate JSONObject, so
        // removing the token there does not change the text that gets posted.
        val json = Gson().toJson(saleShipmentCommitBean)
        // 日志中不输出登录令牌
        Logger.d("SaleShipment","json:"+JSONObject(json).apply { remove("baseToken") }.toString())
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSavePurchase, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("SaleShipment","data:"+data.toString())
                toast("保存成功")
                // When editing an existing order, the screen closes right after the success toast
                // and skips the detail navigation.
                if (deliverBean != null) {
                    activity?.finish()
                    return
                }
                // The server's result value is passed on as the financeOrderPayId of the detail
                // page. The tab that is selected at response time decides which detail screen
                // opens.
                if (data.getString("result") != null) {
                    val string = data.getString("result")
                    if (view?.findViewById<TextView>(R.id.tvTypeShipment)?.isSelected == true) {
                        //跳转到出货详情页
                        val i = Intent(context, SalePurchaseFactoryOrderDetailActivity::class.java)
                        i.putExtra("financeOrderPayId", string)
                        i.putExtra("hostType", "2")
                        startActivity(i)
                    } else if (view?.findViewById<TextView>(R.id.tvTypeReturn)?.isSelected == true) {
                        //跳转到退货详情页
                        val i = Intent(context, ReturnOrderDetailActivity::class.java)
                        i.putExtra("financeOrderPayId", string)
                        i.putExtra("hostType", "2")
                        startActivity(i)
                    }
                }
                // Reached after either detail page is opened, so the form always closes after a
                // successful new save.
                activity?.finish()
            }

            // Any failure is logged and shows the generic error toast. The form keeps its data, so
            // the user can tap save again.
            override fun onError(meg: String?) {
                Logger.d("SaleShipment","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Kept as a field so the 1145 and 3456 results can update the unit text and refresh the
     * product list.
     */
    var saleShipmentAdapter: SaleShipmentAdapter?=null
    /**
     * Sets the default state (shipment tab, current time, both add buttons enabled) and binds one
     * adapter to each list. The adapters hold the list objects themselves, so later code must
     * change these lists in place rather than replace them.
     */
    private fun initView() {
        dialogModel = DialogModel(activity!!)
        requireView().findViewById<Button>(R.id.btNext).text = "保存"
        // Runs before any adapter is attached. The product list is still empty at this point, so
        // showMoreLayout hides both summary layouts.
        setTypeShipment()
        requireView().findViewById<RelativeLayout>(R.id.addProductSample).isSelected = true
        requireView().findViewById<RelativeLayout>(R.id.addProductSea).isSelected = true
        requireView().findViewById<TextView>(R.id.tvTime).text = DateUtil.getCurrentTime()
        requireView().findViewById<RecyclerView>(R.id.rvSaleShipment).layoutManager = NoScrollLinearLayoutManager(
            activity)
        // The adapter reads hostType here, at construction, so it keeps the default "2" even if
        // the field changes later.
        saleShipmentAdapter = SaleShipmentAdapter(activity!!, shippingCarList, true, hostType)
        saleShipmentAdapter?.setPriceUnitStr(priceUnitStr)
        requireView().findViewById<RecyclerView>(R.id.rvSaleShipment).adapter = saleShipmentAdapter
        // Tapping a product opens its editor with the row and its index. The edited row comes back
        // under request 3456 and replaces the original at that index.
        saleShipmentAdapter?.setOnItemClickLitener(object : SaleShipmentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(context,
                    ShowSupplierColorStrDialogActivity::class.java)
                // The row is sent as Serializable, so the editor works on a separate copy until
                // the result replaces the list entry.
                intent.putExtra("productBean", shippingCarList[position] as Serializable)
                intent.putExtra("editPosition", position)
                intent.putExtra("addProductType",  addProductType)
                startActivityForResult(intent, 3456)
            }
        })
        // Deletes a product row unless its orderType is "4". Either way it then recomputes the
        // product sum and the derived totals and updates which summary layout is shown.
        saleShipmentAdapter?.setOnItemDeleteListener(object : SaleShipmentAdapter.OnItemDeleteListener { override fun onItemClick(itemView: View, position: Int) {
            val productItemListBean = shippingCarList[position]
            if (productItemListBean.orderType != "4") {
                shippingCarList.removeAt(position)
                saleShipmentAdapter?.run {
                    notifyItemRemoved(position)
                    // Rebinds the rows after the removed one so that their positions in later
                    // click callbacks are correct. For example, with 5 rows, deleting position 1
                    // leaves 4 and rebinds range (1, 3).
                    notifyItemRangeChanged(position, shippingCarList.size-position)
                }
            }
            // Recomputed even when nothing was removed, so the shown sum always matches the list.
            val countMoney = CalculationUtil.countMoney(shippingCarList)
            requireView().findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + priceUnitStr
            countAfterDiscount()
            showMoreLayout()
        }})

        //添加费用适配器
        requireView().findViewById<RecyclerView>(R.id.rvExpenses).layoutManager = NoScrollLinearLayoutManager(activity)
        // The unit text is handed over once, here. A later supplier change in the 1145 result
        // updates only saleShipmentAdapter, not this one or the return adapter.
        val addFeetAdapter = TextDeleteExpensesAdapter(activity!!, expensesList)
        addFeetAdapter.setPriceUnitStr(priceUnitStr)
        requireView().findViewById<RecyclerView>(R.id.rvExpenses).adapter = addFeetAdapter
        addFeetAdapter.setOnItemClickLitener(object : TextDeleteExpensesAdapter.OnItemClickLitener {

            override fun onItemClick(view: View, position: Int) {
                // The clicked position is mirrored before removal: with 3 rows, a click on
                // position 0 removes index 2. The discount, return and other-fee lists below use
                // the same mapping.
                val i = expensesList.size - position - 1
                expensesList.removeAt(i)
                requireView().findViewById<RecyclerView>(R.id.rvExpenses).adapter.notifyDataSetChanged()
                countAfterDiscount()
            }

        })
        // The edit listener gets this fragment and the adapter, so edits made inside a row can
        // reach the public lists and countAfterDiscount.
        addFeetAdapter.setOnItemEditListener(ExpensesItemEditListener(this, addFeetAdapter))
        requireView().findViewById<RecyclerView>(R.id.rvDiscount).layoutManager = NoScrollLinearLayoutManager(activity)
        val discountAdapter = TextDeleteDiscountAdapter(activity!!, discountList)
        requireView().findViewById<RecyclerView>(R.id.rvDiscount).adapter = discountAdapter
        discountAdapter.setOnItemClickLitener(object : TextDeleteDiscountAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val i = discountList.size - position - 1
                discountList.removeAt(i)
                requireView().findViewById<RecyclerView>(R.id.rvDiscount).adapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        // Unlike the expense and return listeners, this one is given only the fragment.
        discountAdapter.setOnItemEditListener(DiscountItemEditListener(this))

        requireView().findViewById<RecyclerView>(R.id.rvReturnRemark).layoutManager = NoScrollLinearLayoutManager(activity)
        val discountReturnAdapter = TextDeleteReturnAdapter(activity!!, returnList)
        discountReturnAdapter.setPriceUnitStr(priceUnitStr)
        requireView().findViewById<RecyclerView>(R.id.rvReturnRemark).adapter = discountReturnAdapter
        discountReturnAdapter.setOnItemClickLitener(object : TextDeleteReturnAdapter.OnItemClickLitener {

            override fun onItemClick(view: View, position: Int) {
                val i = returnList.size - position - 1
                returnList.removeAt(i)
                requireView().findViewById<RecyclerView>(R.id.rvReturnRemark).adapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        discountReturnAdapter.setOnItemEditListener(ReturnItemEditListener(this, discountReturnAdapter))
        // Attaches LimitDecimalWatcher to the return amount input only; the other amount inputs
        // get no watcher here.
        requireView().findViewById<EditText>(R.id.etReturnMoney).addTextChangedListener(LimitDecimalWatcher())

        requireView().findViewById<RecyclerView>(R.id.rvOther).layoutManager = NoScrollLinearLayoutManager(activity)
        // Other-fee rows are the signed adjustments that countDiscount applies to the receivable.
        val priceDisFeeAdapter = TextDeleteDiscountFeeAdapter(activity!!, priceDisFeeList)
        requireView().findViewById<RecyclerView>(R.id.rvOther).adapter = priceDisFeeAdapter
        priceDisFeeAdapter.setOnItemClickLitener(object : TextDeleteDiscountFeeAdapter.OnItemClickLitener {

            override fun onItemClick(view: View, position: Int) {
                val i = priceDisFeeList.size - position - 1
                priceDisFeeList.removeAt(i)
                requireView().findViewById<RecyclerView>(R.id.rvOther).adapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        priceDisFeeAdapter.setOnItemEditListener(DiscountFeeItemEditListener(this))
    }

    /**
     * Refreshes both derived totals together, so the shipment and return figures stay current
     * whichever tab is showing. It is public so the row edit listeners can trigger a refresh.
     */
    fun countAfterDiscount() {
        countDiscount()
        countReturn()
    }

    /**
     * Receivable = product sum adjusted by each numeric other-fee entry. For example, with a
     * product sum of 100, entries "-15" and "20" give 100 - 15 + 20 = 105. The result is written
     * using doubleToString2.
     */
    private fun countDiscount() {
        var countMoney = CalculationUtil.countMoney(shippingCarList)
        // Entries that fail isNumber are skipped without notice, so they add nothing.
        for (bean in priceDisFeeList) {
            if (StringUtil.isNumber(bean.price)) {
                if (bean.price.contains("-")) {
                    //- 就是减法  +就是加法
                    countMoney -= bean.price.replace("-", "").toDouble() // 应收金额
                } else {
                    countMoney += bean.price.toDouble() // 应收金额（加费用备注）
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tvAfterDiscountCount).text = StringUtil.doubleToString2(countMoney)
    }

    /**
     * Return total = product sum plus every numeric return amount. For example, with a sum of 200
     * and a return row "-30", the result is 170.0. The raw Double toString is written, with no
     * two-decimal formatting.
     */
    private fun countReturn() {
        var countMoney = CalculationUtil.countMoney(shippingCarList)
        for (bean in returnList) {
            if (StringUtil.isNumber(bean.priceReturn)) {
                countMoney += bean.priceReturn.toDouble() // 应收金额
            }
        }
        requireView().findViewById<TextView>(R.id.tvShouldReturnMoney).text = countMoney.toString()
    }

    /**
     * Makes shipment the only selected tab. The product count and sum views are hidden in this
     * mode.
     */
    private fun setTypeShipment() {
        requireView().findViewById<TextView>(R.id.tvTypeShipment).isSelected = true
        requireView().findViewById<TextView>(R.id.tvTypeReturn).isSelected = false
        requireView().findViewById<TextView>(R.id.tvProductX).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvCountMoney).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvProductType).text = "销售产品："
        showMoreLayout()
    }

    /**
     * Makes return the only selected tab and shows the product count and sum views. requestSave,
     * showMoreLayout and the inquiry handler all read this selection.
     */
    private fun setTypeReturn() {
        requireView().findViewById<TextView>(R.id.tvTypeShipment).isSelected = false
        requireView().findViewById<TextView>(R.id.tvTypeReturn).isSelected = true
        requireView().findViewById<TextView>(R.id.tvProductX).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvCountMoney).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvProductType).text = "退货选择："
        showMoreLayout()
    }

    /**
     * Shows at most one summary layout: none while the product list is empty, otherwise the one
     * for the selected tab. It must run again after any change to the product list or to the tab.
     */
    fun showMoreLayout() {
        //没有产品时都隐藏，否则按出货/退货类型显示对应布局
        if (shippingCarList.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.shipmentMoreLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.returnMoreLayout).visibility = View.GONE
        } else {
            if (requireView().findViewById<TextView>(R.id.tvTypeShipment).isSelected) {
                requireView().findViewById<LinearLayout>(R.id.shipmentMoreLayout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.returnMoreLayout).visibility = View.GONE
            }
            if (requireView().findViewById<TextView>(R.id.tvTypeReturn).isSelected) {
                requireView().findViewById<LinearLayout>(R.id.shipmentMoreLayout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.returnMoreLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Counts the contracts that match a key for the current supplier and shows the count in
     * InquireResultLayout. It does not change any list.
     */
    private fun requestContractNo(key: String) {
        val jsonObject = JSONObject()
        val user = UserDbService.getInstance(activity!!).user
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("contractNo", key)
        jsonObject.put("orderContract", key)
        jsonObject.put("hostId", hostId)
        jsonObject.put("financeHostId", financeHostId)
        jsonObject.put("hostType", "2")
        jsonObject.put("financeOrderType", "1,2")
        jsonObject.put("contractType", "2")
        // 日志中不输出登录令牌
        Logger.d("saleShipment","json:"+JSONObject(jsonObject.toString()).apply { remove("baseToken") }.toString())
        OkHttpUtil().postJson(ApiConfig.requestPayContractNum2, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("saleShipment","data:"+data.toString())
                // optString never returns null, so result is the response's text. A literal "null"
                // text is shown as 0 by the next check.
                val result = if (data.optString("result") != null) data.optString("result") else "0"
                requireView().findViewById<RelativeLayout>(R.id.InquireResultLayout)?.visibility = View.VISIBLE
                val result1 = if (result == null || result == "null") "0" else result
                requireView().findViewById<TextView>(R.id.tvInquireResult)?.text = "已成功匹配" + result1 + " 条数据"
            }

            override fun onError(meg: String?) {
                Logger.d("saleShipment","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })

    }

    /**
     * Supplier identity, set by the 1145 result or by showView. An empty hostId is treated as "no
     * supplier chosen" by the inquiry and add-product guards.
     */
    private var hostCompanyName = ""
    private var hostCompanyAbbreviation = ""
    private var hostId = ""
    private var financeHostId = ""
    /**
     * Loads the technology lines of a chosen contract order and turns each one into a product row.
     * It also fills the time, salesman and contract number, then locks the contract field and
     * hides the inquiry button.
     */
    private fun requestTechInfoList(dataBean: SelectContractNoBean.ResultBean.OrderListBean) {
        val jsonObject = JSONObject()
        val user = UserDbService.getInstance(activity!!).user
        jsonObject.put("baseToken", user.baseToken)
        jsonObject.put("companyId", user.companyId)
        jsonObject.put("contractNo", dataBean.contractNo)
        jsonObject.put("orderId", dataBean.id)
        // financeHostId is sent as the customer id of this request.
        jsonObject.put("customerId", financeHostId)
        jsonObject.put("salerId", dataBean.salesmanIds)
        // 日志中不输出登录令牌
        Logger.d("sale","json:"+JSONObject(jsonObject.toString()).apply { remove("baseToken") }.toString())

        OkHttpUtil().postJson(ApiConfig.requestTechInfoList, jsonObject.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("sale","data:"+data.toString())
                // The response is parsed in full into SaleTechInfoBean, while the header fields
                // come from dataBean, the order the user chose.
                val bean = Gson().fromJson<SaleTechInfoBean>(data.toString(), SaleTechInfoBean::class.java)
                requireView().findViewById<TextView>(R.id.tvTime)?.text = DateUtil.TimeYMD(dataBean.createTime)
                requireView().findViewById<TextView>(R.id.tvSale)?.text = dataBean.salesmanNames

                requireView().findViewById<EditText>(R.id.etContractNo)?.setText(dataBean.contractNo)
                // For orderType "4", the order's own shipping rows are added first, with their
                // billing kgMeter copied into kgMeter. That copy gives the kgMeter check in
                // requestSave a value.
                if (dataBean.orderType == "4") {
                    if (dataBean.shippingList != null) {
                        for (bean in dataBean.shippingList) {
                            bean.kgMeter = bean.shippingBillingKgMeter
                        }
                        shippingCarList.addAll(dataBean.shippingList)
                    }
                }
                // Only result[0] is used, and only when its techInfoList has at least one entry;
                // techType is taken from the first line.
                if (bean.result.isNotEmpty() && bean.result[0].techInfoList != null
                    && bean.result[0].techInfoList.size > 0) {
                    if (bean.result[0].techInfoList.get(0) != null) {
                        techType = bean.result[0].techInfoList.get(0).technologyType
                        for (itemBean  in bean.result[0].techInfoList) {
                            val productItemListBean = ProductItemListBean()
                            productItemListBean.techType = itemBean.technologyType
                            productItemListBean.colorNo = itemBean.colorNo
                            productItemListBean.printNo = itemBean.printNo
                            productItemListBean.unit = itemBean.unit
                            if (isNotNull(itemBean.backgroundColor)) {
                                productItemListBean.backgroundColor = itemBean.backgroundColor
                            }
                            // When both are present, backgroundColorName overwrites
                            // backgroundColor, so the name wins.
                            if (isNotNull(itemBean.backgroundColorName)) {
                                productItemListBean.backgroundColor = itemBean.backgroundColorName
                            }
                            productItemListBean.unitPrice = itemBean.unitPrice
                            productItemListBean.kgMeter = itemBean.finishedProduct
                            productItemListBean.productName = bean.result[0].productName
                            productItemListBean.productNo = bean.result[0].productNo
                            productItemListBean.orderId = bean.result[0].orderId // 订单id
                            productItemListBean.shippingUnitPrice = bean.result[0].shippingUnitPrice
                            productItemListBean.shipmentWhetherInvoice = bean.result[0].shipmentWhetherInvoice
                            productItemListBean.whetherIncludeTax = bean.result[0].billingWhetherInvoice
                            shippingCarList.add(productItemListBean)
                        }

                    }
                }
                // Safe calls are used here because the callback may arrive after the view
                // hierarchy has changed.
                requireView().findViewById<RecyclerView>(R.id.rvSaleShipment)?.adapter?.notifyDataSetChanged()
                val countMoney = CalculationUtil.countMoney(shippingCarList)

                requireView().findViewById<TextView>(R.id.tvCountMoney)?.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + priceUnitStr
                requireView().findViewById<RelativeLayout>(R.id.InquireResultLayout)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.tvInquire)?.visibility = View.GONE
                // With focus disabled, the loaded contract number can no longer be edited.
                requireView().findViewById<EditText>(R.id.etContractNo)?.isFocusable = false
                requireView().findViewById<EditText>(R.id.etContractNo)?.isFocusableInTouchMode = false
                // Loading from an order always sets addProductType to "1", and the product editor
                // receives that value on the next row tap.
                addProductType =  "1"
                updateAddTypeWithProduct()
                showMoreLayout()
                countAfterDiscount()
            }

            override fun onError(meg: String?) {
                Logger.d("sale","error:"+meg)
                toast(KeyInterface.ERROR)
            }
        })
    }
    /**
     * Saved from the 77 result when the product page returns a sample.
     */
    private var sampleBean: AddNewSampleBean? = null
    /**
     * The lists the adapters show. They are public so the row edit listeners, which receive this
     * fragment, can reach them.
     */
    var expensesList: MutableList<SaleShipmentCommitBean.PriceOtherListBean> = arrayListOf()
    var priceDisFeeList: MutableList<SaleShipmentCommitBean.PriceOtherRequest> = arrayListOf()
    var discountList: MutableList<SaleShipmentCommitBean.PriceDiscountListBean> = arrayListOf()
    var returnList: MutableList<PriceReturnListBean> = arrayListOf()
    /**
     * Holds the product rows for both modes; requestSave sends it as productItemList or
     * returnProductItemList depending on the selected tab.
     */
    var shippingCarList: MutableList<ProductItemListBean> = arrayListOf()
    private var financeDepartmentId = ""//部门Id
    private var financeDepartmentName = ""//部门名称
    //新建类型
    private var addProductType = ""
    //供应商类型 1客户，2供应商
    private var hostType = "2"
    /**
     * Taken from the first product of a loaded order and sent as techType on save.
     */
    private var techType = ""
    /**
     * Empty for a new order. It is filled by the 66 result or by showView, and the save sends it
     * so that the server can link to that existing pay record.
     */
    private var financeOrderPayId = ""
    private var contractPayId = ""
    private var contractId = ""
    /**
     * Each branch checks both the request code and a result code chosen by the launched screen. A
     * cancelled pick, or a different result code, leaves the form unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Replaces the edited product in place. The default editPosition of -1 means the index was
        // missing, and then nothing changes.
        if (requestCode == 3456 && resultCode == 3456) {
            if (data == null) return
            if (data.getSerializableExtra("bean") != null) {
                val bean = data.getSerializableExtra("bean") as ProductItemListBean
                val editPosition = data.getIntExtra("editPosition", -1)
                if (editPosition != -1) {
                    shippingCarList.removeAt(editPosition)
                    shippingCarList.add(editPosition, bean)
                    if (saleShipmentAdapter != null) saleShipmentAdapter!!.notifyDataSetChanged()
                }
            }
        }
        // Switching supplier updates the unit label, with "人民币" as the default when none is
        // returned. Products that are already listed are kept.
        if (requestCode == 1145 && resultCode == 1145) {
            if (data == null) return
            hostCompanyName = data.getStringExtra("hostName") ?: ""
            hostCompanyAbbreviation = data.getStringExtra("hostAbbreviation") ?: ""
            hostId = data.getStringExtra("hostId") ?: ""
            financeHostId = data.getStringExtra("financeHostId") ?: ""
            priceUnit = data.getStringExtra("priceUnit") ?: "人民币"
            priceUnitStr = getPriceUnitStr(priceUnit)
            // Only the product adapter picks up the new unit text; the expense and return adapters
            // keep the text they were given in initView.
            saleShipmentAdapter?.setPriceUnitStr(priceUnitStr)
            saleShipmentAdapter?.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.tvHost).text = hostCompanyName
        }
        // Salesman picked directly. requestSave then sends saleId and saleName.
        if (requestCode == 34 && resultCode == 101) {
            if (data == null) return
            saleName = data.getStringExtra("salerName")
            saleId = data.getStringExtra("salerId")
            requireView().findViewById<TextView>(R.id.tvSale).text = saleName
        }
        // Applies a chosen shipment contract: it copies salesman, time, contract ids and products
        // into the form. It then removes the click listeners for tab, supplier and salesman, so
        // these can no longer change on this screen.
        if (requestCode == 55 && resultCode == 55) {
            if (data == null) return
            requireView().findViewById<TextView>(R.id.tvRedNumber).visibility = View.GONE
            val resultBean = data.getSerializableExtra("bean")
                    as FinanceOrderPayListBean
            saleName = resultBean.salesmanName
            saleId = resultBean.salesmanId
            if (isNotNull(resultBean.createTime)) {
                requireView().findViewById<TextView>(R.id.tvTime).text = DateUtil.TimeYMD(resultBean.createTime)
            }
            contractPayId = resultBean.contractPayId// 合同支付关联主键id
            contractId = resultBean.contractId// 合同主键id
            if (isNotNull(resultBean.createTime)) requireView().findViewById<TextView>(R.id.tvTime).text = DateUtil.TimeYMD(resultBean.createTime)
            requireView().findViewById<TextView>(R.id.tvSale).text = resultBean.salesmanName
            requireView().findViewById<EditText>(R.id.etContractNo).setText(resultBean.orderContract)
            // Products are appended to any rows already present, and only when the first element
            // is non-null.
            if (resultBean.productItemList != null && resultBean.productItemList.isNotEmpty() && resultBean.productItemList.get(0) != null) {
                techType = resultBean.productItemList.get(0).techType ?: ""
                shippingCarList.addAll(resultBean.productItemList)
                requireView().findViewById<RecyclerView>(R.id.rvSaleShipment).adapter.notifyDataSetChanged()
                val countMoney = CalculationUtil.countMoney(shippingCarList)
                requireView().findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + priceUnitStr
                countAfterDiscount()
            }
            requireView().findViewById<RelativeLayout>(R.id.InquireResultLayout).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.tvInquire).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.etContractNo).isFocusable = false
            requireView().findViewById<EditText>(R.id.etContractNo).isFocusableInTouchMode = false
            // Setting the listeners to null freezes the type tab. From here the order type stays
            // whatever was selected when the contract was picked.
            requireView().findViewById<TextView>(R.id.tvTypeShipment).setOnClickListener(null)
            requireView().findViewById<TextView>(R.id.tvTypeReturn).setOnClickListener(null)
            requireView().findViewById<RelativeLayout>(R.id.selectHostLayout).setOnClickListener(null)
            requireView().findViewById<RelativeLayout>(R.id.selectSale).setOnClickListener(null)
            addProductType =  "1"
            updateAddTypeWithProduct()
            showMoreLayout()
            countAfterDiscount()
        }
        // Return search result, sent back with result code 55 under request 66. It also fills the
        // order number and financeOrderPayId, and it leaves the tab, supplier and salesman
        // listeners in place.
        if (requestCode == 66 && resultCode == 55) {
            if (data == null) return
            val resultBean = data.getSerializableExtra("bean")
                    as FinanceOrderPayListBean
            saleName = resultBean.salesmanName
            saleId = resultBean.salesmanId
            if (isNotNull(resultBean.createTime)) requireView().findViewById<TextView>(R.id.tvTime).text = DateUtil.TimeYMD(resultBean.createTime)
            requireView().findViewById<TextView>(R.id.tvSale).text = resultBean.salesmanName
            requireView().findViewById<TextView>(R.id.tvOrderNo).text = resultBean.orderId
            requireView().findViewById<EditText>(R.id.etContractNo).setText(resultBean.orderContract)
            // The shipped and returned rows of the order both land in the one shippingCarList.
            // Neither is added when productItemList is empty, even if returnProductItemList has
            // rows.
            if (resultBean.productItemList != null && resultBean.productItemList.isNotEmpty() && resultBean.productItemList.get(0) != null) {
                techType = resultBean.productItemList.get(0).techType ?: ""
                if (resultBean.productItemList != null) {
                    shippingCarList.addAll(resultBean.productItemList)
                }
                if (resultBean.returnProductItemList != null) {
                    shippingCarList.addAll(resultBean.returnProductItemList)
                }
                requireView().findViewById<RecyclerView>(R.id.rvSaleShipment).adapter.notifyDataSetChanged()
            }
            // Stored so that the return is saved against this existing pay record.
            financeOrderPayId = resultBean.financeOrderPayId
            requireView().findViewById<RelativeLayout>(R.id.InquireResultLayout).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.tvInquire).visibility = View.GONE
            requireView().findViewById<EditText>(R.id.etContractNo).isFocusable = false
            requireView().findViewById<EditText>(R.id.etContractNo).isFocusableInTouchMode = false
            val countMoney = CalculationUtil.countMoney(shippingCarList)
            requireView().findViewById<TextView>(R.id.tvCountMoney)?.text = "合计金额：" +
                    StringUtil.addComma(countMoney.toString()) + priceUnitStr
            requireView().findViewById<RelativeLayout>(R.id.InquireResultLayout)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.tvInquire)?.visibility = View.GONE
            requireView().findViewById<EditText>(R.id.etContractNo)?.isFocusable = false
            requireView().findViewById<EditText>(R.id.etContractNo)?.isFocusableInTouchMode = false
            addProductType =  "1"
            updateAddTypeWithProduct()
            showMoreLayout()
            countAfterDiscount()
        }
        // Department choice; its name and id are sent on save.
        if (requestCode == 7777 && resultCode == 7777) {
            if (data == null) return
            val bean = data.getSerializableExtra("bean")  as DepartmentListBean
            financeDepartmentName = bean.departmentName
            financeDepartmentId = bean.financeDepartmentId
            requireView().findViewById<TextView>(R.id.tvDepartment).text = financeDepartmentName

        }
        // New products from the product page are appended, not substituted for the rows already
        // there.
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) return
            val shippingCarList = data.getSerializableExtra("list")
                    as ArrayList<ProductItemListBean>
            // this. is needed because the local list of the same name shadows the field.
            this.shippingCarList.addAll(shippingCarList)
            requireView().findViewById<RecyclerView>(R.id.rvSaleShipment).adapter.notifyDataSetChanged()
            val countMoney = CalculationUtil.countMoney(this.shippingCarList)
            requireView().findViewById<TextView>(R.id.tvCountMoney).text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + priceUnitStr
            if (data.getSerializableExtra("sampleBean") != null) {
                sampleBean = data.getSerializableExtra("sampleBean")
                        as AddNewSampleBean
            }
            // When present, the returned addProductType replaces the current one; a null extra
            // keeps the earlier value.
            if (data.getStringExtra("addProductType") != null) {
                addProductType = data.getStringExtra("addProductType") ?: "1"
                Logger.d("test", "回调有无细码：" + addProductType)
            }

            updateAddTypeWithProduct()
            showMoreLayout()
            countAfterDiscount()
        }

        // Supplier returned under request 567 is handed to dialogModel, not to the form's own
        // supplier fields.
        if (requestCode == 567 && resultCode == 567) {
            if (data == null) return
            var supplierName = data.getStringExtra("supplierName") ?: ""
            var supplierAbbreviation = data.getStringExtra("supplierAbbreviation") ?: ""
            var supplierId = data.getStringExtra("supplierId") ?: ""
            dialogModel.setSupplier(supplierId, supplierName, supplierAbbreviation)
        }
    }

    /**
     * Fills the form from an existing order when editing. It then removes the listeners for tab,
     * supplier, salesman and inquiry, so only the money rows, products and remarks stay editable.
     * It must run after initView and executeClick.
     */
    private fun showView(bean: SaleShipmentCommitBean?) {
        if (bean == null) return
        financeOrderPayId = bean.financeOrderPayId ?: ""
        hostCompanyAbbreviation = bean.financeHostAbbreviation ?: ""
        financeHostId = bean.financeHostId ?: ""
        hostCompanyName = bean.financeHostName ?: ""
        hostId = bean.hostId ?: ""
        requireView().findViewById<TextView>(R.id.tvHost)?.text = hostCompanyName
        requireView().findViewById<TextView>(R.id.tvTime)?.text = bean.saleDate ?: ""
        saleId =  bean.salesmanId ?: ""
        saleName = bean.salesmanName ?: ""
        requireView().findViewById<TextView>(R.id.tvSale)?.text = saleName
        requireView().findViewById<EditText>(R.id.etContractNo)?.setText(bean.orderContract ?: "")
        requireView().findViewById<EditText>(R.id.etContractNo).isFocusable = false
        requireView().findViewById<EditText>(R.id.etContractNo).isFocusableInTouchMode = false

        financeDepartmentName = bean.financeDepartmentName ?: ""
        financeDepartmentId = bean.financeDepartmentId ?: ""
        requireView().findViewById<TextView>(R.id.tvDepartment)?.text = financeDepartmentName

        // The order type decides which product list to load. orderType is checked before
        // financeOrderType; if neither is "1" or "2", no products are added.
        if (bean.orderType == "1" || bean.financeOrderType == "1") {
            shippingCarList.addAll(bean.productItemList)
            requireView().findViewById<RecyclerView>(R.id.rvSaleShipment)?.adapter?.notifyDataSetChanged()
        } else if (bean.orderType == "2" || bean.financeOrderType == "2"){
            shippingCarList.addAll(bean.returnProductItemList)
            requireView().findViewById<RecyclerView>(R.id.rvSaleShipment)?.adapter?.notifyDataSetChanged()
        }
        // Each money list is cleared before copying, so the adapters' list objects are kept and
        // show only this order's rows.
        expensesList.clear()
        if (bean.priceOtherList != null) {
            expensesList.addAll(bean.priceOtherList)
        }
        requireView().findViewById<RecyclerView>(R.id.rvExpenses)?.adapter?.notifyDataSetChanged()
        discountList.clear()
        if (bean.priceDiscountList != null) {
            discountList.addAll(bean.priceDiscountList)
        }
        requireView().findViewById<RecyclerView>(R.id.rvDiscount)?.adapter?.notifyDataSetChanged()
        priceDisFeeList.clear()
        if (bean.priceDisFeeList != null) {
            priceDisFeeList.addAll(bean.priceDisFeeList)
        }
        requireView().findViewById<RecyclerView>(R.id.rvOther)?.adapter?.notifyDataSetChanged()
        returnList.clear()
        if (bean.priceReturnList != null) {
            returnList.addAll(bean.priceReturnList)
            // Return amounts are shown with their sign flipped. For example, stored "-30" becomes
            // "30.0" and "30" becomes "-30.0"; a non-numeric value stays as it is.
            for (bean in returnList) {
                bean.priceReturn = if (bean.priceReturn.contains("-")) {          // 金额正负取反显示
                    if (StringUtil.isNumber(bean.priceReturn)) Math.abs(bean.priceReturn.toDouble()).toString() else  bean.priceReturn
                } else {
                    if (StringUtil.isNumber(bean.priceReturn)) "-" + bean.priceReturn.toDouble() else bean.priceReturn
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvReturnRemark)?.adapter?.notifyDataSetChanged()
        requireView().findViewById<EditText>(R.id.tvRemark)?.setText(bean.doc)
        requireView().findViewById<EditText>(R.id.tvRemarkReturn)?.setText(bean.doc)

        // The tab is set after the lists are filled, so that showMoreLayout sees the loaded
        // products.
        if (bean.orderType == "1" || bean.financeOrderType == "1") {
            setTypeShipment()
        } else if (bean.orderType == "2" || bean.financeOrderType == "2"){
            setTypeReturn()
        }
        val countMoney = CalculationUtil.countMoney(shippingCarList)
        requireView().findViewById<TextView>(R.id.tvCountMoney)?.text =
            "合计金额：" + StringUtil.addComma(countMoney.toString()) + priceUnitStr
        countAfterDiscount()
        updateAddTypeWithProduct()
        // These listeners were attached in executeClick, so this only works because
        // onActivityCreated calls showView after executeClick.
        requireView().findViewById<TextView>(R.id.tvTypeShipment).setOnClickListener(null)
        requireView().findViewById<TextView>(R.id.tvTypeReturn).setOnClickListener(null)
        requireView().findViewById<RelativeLayout>(R.id.selectHostLayout).setOnClickListener(null)
        requireView().findViewById<RelativeLayout>(R.id.selectSale).setOnClickListener(null)
        requireView().findViewById<ImageView>(R.id.tvInquire).setOnClickListener(null)
    }
    /**
     * Called after every product change; its body is empty, so the calls currently do nothing.
     */
    fun updateAddTypeWithProduct(){}
    private var saleName = ""
    private var saleId = ""
    var priceUnitStr = "元"//显示的单位
    private var priceUnit = "人民币"
    /**
     * Defaults to -1, the same "no position" value that the 3456 branch checks for.
     */
    private var editPosition = -1
    /**
     * Builds the fragment from a caller-supplied Bundle. To open in edit mode, put a Serializable
     * SaleShipmentCommitBean under "deliverBean".
     */
    companion object {
        fun newInstance(arg : Bundle) : PurchaseAccountFragment {
            val fragment = PurchaseAccountFragment()
            fragment.arguments = arg
            return fragment
        }
    }
}
