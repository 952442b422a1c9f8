/*
 * Builds and saves one finance order against a processing factory, in shipment or return mode,
 * from products, fee and deduction lists, and free signed amounts. initView wires every control
 * and adapter. If an order bean was passed in, showView then fills the same lists and locks the
 * mode and host. Results from the host, salesman, product and product-edit screens arrive in
 * onActivityResult, which updates state and recomputes totals. requestSave checks the inputs,
 * copies the state into a SaleShipmentCommitBean whose product and amount fields depend on the
 * selected mode, and posts it; on success the activity finishes.
 */
package com.talvanix.supersend.activity.view.finance.account.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.DialogModel
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.activity.view.distribute.SelectSalerActivity
import com.talvanix.supersend.activity.view.finance.account.ReturnOrderDetailActivity
import com.talvanix.supersend.activity.view.finance.account.SalePurchaseFactoryOrderDetailActivity
import com.talvanix.supersend.activity.view.finance.account.SelectHostActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.finance.sale.shipment.ShowSupplierColorStrDialogActivity
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountAdapter
import com.talvanix.supersend.adapter.TextDeleteDiscountFeeAdapter
import com.talvanix.supersend.adapter.TextDeleteExpensesAdapter
import com.talvanix.supersend.adapter.TextDeleteReturnAdapter
import com.talvanix.supersend.bean.PriceReturnListBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.SaleShipmentCommitBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.CalculationUtil
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_factory_account_form.*
import org.json.JSONObject
import java.io.Serializable

/**
 * 生产做账: a processing-factory (hostType "3") finance order, either a shipment (type "1") or a
 * return (type "2"), with products, fees, deductions and other +/- amounts. A "deliverBean"
 * argument puts it in edit mode.
 */
class FactoryAccountFragment : BaseFragment() {
    /**
     * Created in onActivityCreated, so it cannot be used before then.
     */
    lateinit var dialogModel: DialogModel
    var saleShipmentAdapter: SaleShipmentAdapter? = null
    /**
     * Currency suffix added to totals. It is derived from priceUnit through getPriceUnitStr and
     * passed to the product adapter whenever priceUnit changes.
     */
    var priceUnitStr = "元"
    /**
     * Products for whichever mode is selected. They are saved as productItemList for a shipment
     * and as returnProductItemList for a return.
     */
    var shippingCarList: MutableList<ProductItemListBean> = arrayListOf()
    /**
     * Fee list. It is submitted only for a shipment and is not added into the shown totals.
     */
    var expensesList: MutableList<SaleShipmentCommitBean.PriceOtherListBean> = arrayListOf()
    /**
     * Deduction list. Like expensesList, it is submitted only for a shipment and left out of the
     * computed totals.
     */
    var discountList: MutableList<SaleShipmentCommitBean.PriceDiscountListBean> = arrayListOf()
    /**
     * Signed other amounts. They feed the shipment total and are submitted in both modes.
     */
    var priceDisFeeList: MutableList<SaleShipmentCommitBean.PriceOtherRequest> = arrayListOf()
    /**
     * Signed return amounts. Only the return total and a return order use them.
     */
    var returnList: MutableList<PriceReturnListBean> = arrayListOf()

    /**
     * Fixed host type passed to the host picker, the product screens, the adapter and the detail
     * screen.
     */
    private val hostType = "3"
    /**
     * Non-null only when editing. It is filled by showView and stops requestSave from opening a
     * detail screen.
     */
    private var deliverBean: SaleShipmentCommitBean? = null
    private var priceUnit = "人民币"
    /**
     * Checked only before adding products; the order itself sends financeHostId, not this value.
     */
    private var hostId = ""
    private var financeHostId = ""
    private var hostName = ""
    private var hostAbbreviation = ""
    private var saleId = ""
    private var saleName = ""
    /**
     * Empty for a new order. In edit mode the bean's id is sent back with the save.
     */
    private var financeOrderPayId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read here so it is ready before onActivityCreated calls showView.
        deliverBean = arguments?.getSerializable("deliverBean") as SaleShipmentCommitBean?
        return inflater.inflate(R.layout.fragment_factory_account_form, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialogModel = DialogModel(activity!!)
        initView()
        // Must run after initView, because it needs the adapters and it clears click listeners
        // that initView set.
        showView(deliverBean)
    }

    private fun initView() {
        // Defaults to the current time; showView overwrites it in edit mode.
        tvTime.text = DateUtil.getCurrentTime()
        // New orders start as shipments. With no products yet, both extra sections stay hidden.
        setType(true)
        tvTypeShipment.setOnClickListener { setType(true) }
        tvTypeReturn.setOnClickListener { setType(false) }
        selectHostLayout.setOnClickListener {
            // The reply is handled in onActivityResult only when it comes back with result code
            // 1145.
            startActivityForResult(Intent(activity, SelectHostActivity::class.java).putExtra("hostType", hostType), REQUEST_HOST)
        }
        selectTimeLayout.setOnClickListener { getTimePicker(requireContext(), tvTime)?.show() }
        selectSale.setOnClickListener {
            startActivityForResult(Intent(activity, SelectSalerActivity::class.java), REQUEST_SALER)
        }
        addProductSea.setOnClickListener {
            // hostId is set only by a host pick or by showView, so a new order needs a host chosen
            // first.
            if (hostId == "") {
                toast("请先选择加工厂")
                return@setOnClickListener
            }
            val intent = Intent(activity, AddProductPage1Activity::class.java)
            intent.putExtra("hostType", hostType)
            intent.putExtra("priceUnit", priceUnit)
            intent.putExtra("addProductType", "2")
            startActivityForResult(intent, REQUEST_PRODUCT)
        }

        rvSaleShipment.layoutManager = NoScrollLinearLayoutManager(activity)
        saleShipmentAdapter = SaleShipmentAdapter(activity!!, shippingCarList, true, hostType)
        saleShipmentAdapter?.setPriceUnitStr(priceUnitStr)
        saleShipmentAdapter?.setOnItemClickLitener(object : SaleShipmentAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(activity, ShowSupplierColorStrDialogActivity::class.java)
                // Unlike the amount lists, this position indexes shippingCarList directly.
                // editPosition comes back in the result and selects the row to replace.
                intent.putExtra("bean", shippingCarList[position] as Serializable)
                intent.putExtra("editPosition", position)
                intent.putExtra("addProductType", "2")
                startActivityForResult(intent, REQUEST_EDIT_PRODUCT)
            }
        })
        saleShipmentAdapter?.setOnItemDeleteListener(ShippingCarDeleteListener(this))
        rvSaleShipment.adapter = saleShipmentAdapter

        rvExpenses.layoutManager = NoScrollLinearLayoutManager(activity)
        val expensesAdapter = TextDeleteExpensesAdapter(activity!!, expensesList)
        expensesAdapter.setOnItemClickLitener(object : TextDeleteExpensesAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Rows are counted from the end of the list. With 3 fees, position 0 removes index
                // 2, the last one added.
                expensesList.removeAt(expensesList.size - position - 1)
                expensesAdapter.notifyDataSetChanged()
                // Totals are recomputed after every removal, and the three lists below do the
                // same.
                countAfterDiscount()
            }
        })
        expensesAdapter.setOnItemEditListener(ExpensesEditListener(this, expensesAdapter))
        rvExpenses.adapter = expensesAdapter

        rvDiscount.layoutManager = NoScrollLinearLayoutManager(activity)
        val discountAdapter = TextDeleteDiscountAdapter(activity!!, discountList)
        discountAdapter.setOnItemClickLitener(object : TextDeleteDiscountAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                discountList.removeAt(discountList.size - position - 1)
                discountAdapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        discountAdapter.setOnItemEditListener(DiscountEditListener(this, discountAdapter))
        rvDiscount.adapter = discountAdapter

        rvOther.layoutManager = NoScrollLinearLayoutManager(activity)
        val feeAdapter = TextDeleteDiscountFeeAdapter(activity!!, priceDisFeeList)
        feeAdapter.setOnItemClickLitener(object : TextDeleteDiscountFeeAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // Removing an other amount changes the shipment total, because countAfterDiscount
                // sums this list.
                priceDisFeeList.removeAt(priceDisFeeList.size - position - 1)
                feeAdapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        feeAdapter.setOnItemEditListener(PriceDisFeeEditListener(this, feeAdapter))
        rvOther.adapter = feeAdapter

        rvReturnRemark.layoutManager = NoScrollLinearLayoutManager(activity)
        val returnAdapter = TextDeleteReturnAdapter(activity!!, returnList)
        returnAdapter.setOnItemClickLitener(object : TextDeleteReturnAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                // This list drives the return total in the same way.
                returnList.removeAt(returnList.size - position - 1)
                returnAdapter.notifyDataSetChanged()
                countAfterDiscount()
            }
        })
        returnAdapter.setOnItemEditListener(ReturnRemarkEditListener(this, returnAdapter))
        rvReturnRemark.adapter = returnAdapter

        ivAddMoney.setOnClickListener {
            // readPair returns null with a toast on bad input, so nothing is added and the inputs
            // keep their text.
            val remark = readPair(etMoneyRemark, etMoney) ?: return@setOnClickListener
            val bean = SaleShipmentCommitBean.PriceOtherListBean()
            bean.priceRemark = remark.first
            // The amount is stored as the typed string, which isNumber has already accepted.
            bean.price = remark.second
            expensesList.add(bean)
            expensesAdapter.notifyDataSetChanged()
            countAfterDiscount()
        }
        ivAddDiscount.setOnClickListener {
            val remark = readPair(etDiscountRemark, etMoney_discount) ?: return@setOnClickListener
            val bean = SaleShipmentCommitBean.PriceDiscountListBean()
            bean.priceDiscountRemark = remark.first
            bean.priceDiscount = remark.second
            discountList.add(bean)
            discountAdapter.notifyDataSetChanged()
            countAfterDiscount()
        }
        ivAddOther.setOnClickListener {
            val remark = readPair(etOtherRemark, etOtherMoney) ?: return@setOnClickListener
            val bean = SaleShipmentCommitBean.PriceOtherRequest()
            bean.priceRemark = remark.first
            bean.price = remark.second
            priceDisFeeList.add(bean)
            feeAdapter.notifyDataSetChanged()
            countAfterDiscount()
        }
        ivAddMoneyReturn.setOnClickListener {
            val remark = readPair(etReturnRemark, etReturnMoney) ?: return@setOnClickListener
            val bean = PriceReturnListBean()
            bean.priceReturnRemark = remark.first
            bean.priceReturn = remark.second
            returnList.add(bean)
            returnAdapter.notifyDataSetChanged()
            countAfterDiscount()
        }
        btNext.setOnClickListener { requestSave() }
    }

    /**
     * Remark and a numeric amount from the two inputs, which are then cleared; null (with a toast)
     * when either is missing or the amount is not a number.
     */
    private fun readPair(etRemark: EditText, etMoney: EditText): Pair<String, String>? {
        val remark = etRemark.text.toString().trim()
        val money = etMoney.text.toString().trim()
        // The remark is checked first, so with both fields empty only the remark toast appears.
        if (remark == "") {
            toast("请输入备注")
            return null
        }
        if (!StringUtil.isNumber(money)) {
            toast("请输入正确的金额")
            return null
        }
        // The fields are cleared only when both values pass.
        etRemark.setText("")
        etMoney.setText("")
        return Pair(remark, money)
    }

    /**
     * The selected state of the two tabs is the mode itself. showMoreLayout and requestSave read
     * tvTypeShipment.isSelected, and there is no separate field for it.
     */
    private fun setType(shipment: Boolean) {
        tvTypeShipment.isSelected = shipment
        tvTypeReturn.isSelected = !shipment
        tvProductType.text = if (shipment) "出货产品：" else "退货选择："
        showMoreLayout()
    }

    fun showMoreLayout() {
        // With no products both sections are hidden, whatever the mode.
        if (shippingCarList.size == 0) {
            shipmentMoreLayout.visibility = View.GONE
            returnMoreLayout.visibility = View.GONE
        } else {
            shipmentMoreLayout.visibility = if (tvTypeShipment.isSelected) View.VISIBLE else View.GONE
            returnMoreLayout.visibility = if (tvTypeReturn.isSelected) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the product total only, without fees or other amounts, with commas added by addComma
     * and the currency suffix.
     */
    fun updateAddTypeWithProduct() {
        val countMoney = CalculationUtil.countMoney(shippingCarList)
        tvCountMoney.text = "合计金额：" + StringUtil.addComma(countMoney.toString()) + priceUnitStr
    }

    /**
     * Shipment receivable = product total plus the signed other amounts; return total = product
     * total plus the signed return amounts.
     */
    fun countAfterDiscount() {
        // Example: a product total of 1000 with other amounts 50 and -20 gives 1030. An entry
        // whose price is not a number is skipped.
        var shipmentMoney = CalculationUtil.countMoney(shippingCarList)
        for (bean in priceDisFeeList) {
            if (StringUtil.isNumber(bean.price)) shipmentMoney += bean.price.toDouble()
        }
        // This text is later submitted as priceReceivable, so every list change must call this
        // method before saving.
        tvAfterDiscountCount.text = StringUtil.doubleToString2(shipmentMoney)
        // The return total starts from the same product total but adds only returnList.
        var returnMoney = CalculationUtil.countMoney(shippingCarList)
        for (bean in returnList) {
            if (StringUtil.isNumber(bean.priceReturn)) returnMoney += bean.priceReturn.toDouble()
        }
        // Submitted as returnPriceReceivable for a return order.
        tvShouldReturnMoney.text = StringUtil.doubleToString2(returnMoney)
    }

    private fun requestSave() {
        // The checks run in order and stop at the first failure, each with its own toast.
        if (tvHost.text.toString().trim() == "") {
            toast("加工厂不能为空")
            return
        }
        if (tvSale.text.toString().trim() == "") {
            toast("业务员不能为空")
            return
        }
        if (shippingCarList.size == 0) {
            toast("产品不能为空")
            return
        }
        // Every product needs both kgMeter and unitPrice, so one incomplete row blocks the save.
        if (shippingCarList.any { !isNotNull(it.kgMeter) || !isNotNull(it.unitPrice) }) {
            toast("请编辑产品单价数量")
            return
        }
        val user = UserDbService.getInstance(activity!!).user
        val bean = SaleShipmentCommitBean()
        bean.baseToken = user.baseToken
        bean.companyId = user.companyId
        bean.operatorId = user.id.toString()
        // Users with rightCompanyFinanceSale send -1; all others send their own id.
        bean.orderSalesmanId = if (user.rightCompanyFinanceSale) "-1" else user.id.toString()
        bean.priceUnit = priceUnit
        bean.financeOrderPayId = financeOrderPayId
        bean.financeHostId = financeHostId
        bean.financeHostName = hostName
        bean.financeHostAbbreviation = hostAbbreviation
        bean.financeHostType = hostType
        bean.whetherSignSale = "0"
        bean.orderContract = etContractNo.text.toString().trim()
        bean.saleDate = tvTime.text.toString().trim()
        bean.salesmanId = saleId
        bean.salesmanName = saleName
        // Set before the mode split, so other amounts go with both shipment and return orders.
        bean.priceDisFeeList = priceDisFeeList
        // Captured once, so the success callback opens the detail screen for the mode that was
        // saved.
        val shipment = tvTypeShipment.isSelected
        if (shipment) {
            bean.orderType = "1"
            bean.financeOrderType = "1"
            bean.productItemList = shippingCarList
            bean.priceOtherList = expensesList
            bean.priceDiscountList = discountList
            bean.priceReceivable = tvAfterDiscountCount.text.toString().trim()
            bean.doc = tvRemark.text.toString().trim()
        } else {
            bean.orderType = "2"
            bean.financeOrderType = "2"
            // A return order sends a fixed zero net receipt.
            bean.priceNetReceipts = "0"
            bean.returnProductItemList = shippingCarList
            bean.priceReturnList = returnList
            bean.returnPriceReceivable = tvShouldReturnMoney.text.toString().trim()
            bean.doc = tvRemarkReturn.text.toString().trim()
        }
        val json = Gson().toJson(bean)
        // The token is removed from the logged copy only; json still carries it.
        Logger.d("FactoryAccount", "json:" + JSONObject(json).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSavePay, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("FactoryAccount", "data:$data")
                toast("保存成功")
                val id = data.optString("result")
                // Only a new order with a non-empty result id opens a detail screen. In every
                // success case the host activity then finishes.
                if (deliverBean == null && id != "") {
                    val target = if (shipment) SalePurchaseFactoryOrderDetailActivity::class.java else ReturnOrderDetailActivity::class.java
                    startActivity(Intent(activity, target).putExtra("financeOrderPayId", id).putExtra("hostType", hostType))
                }
                activity?.finish()
            }

            override fun onError(meg: String?) {
                Logger.d("FactoryAccount", "error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun showView(bean: SaleShipmentCommitBean?) {
        // No bean means a new order, and the defaults from initView stay.
        if (bean == null) return
        financeOrderPayId = bean.financeOrderPayId ?: ""
        financeHostId = bean.financeHostId ?: ""
        hostName = bean.financeHostName ?: ""
        hostAbbreviation = bean.financeHostAbbreviation ?: ""
        hostId = bean.hostId ?: ""
        saleId = bean.salesmanId ?: ""
        saleName = bean.salesmanName ?: ""
        // A missing unit keeps the default 人民币.
        priceUnit = bean.priceUnit ?: priceUnit
        priceUnitStr = getPriceUnitStr(priceUnit)
        saleShipmentAdapter?.setPriceUnitStr(priceUnitStr)
        tvHost.text = hostName
        tvTime.text = bean.saleDate ?: ""
        tvSale.text = saleName
        etContractNo.setText(bean.orderContract ?: "")
        // The order counts as a shipment unless either type field is 2.
        val shipment = bean.orderType != "2" && bean.financeOrderType != "2"
        val products = if (shipment) bean.productItemList else bean.returnProductItemList
        // Appends to the lists, which are still empty here because showView runs once, from
        // onActivityCreated.
        if (products != null) shippingCarList.addAll(products)
        bean.priceOtherList?.let { expensesList.addAll(it) }
        bean.priceDiscountList?.let { discountList.addAll(it) }
        bean.priceDisFeeList?.let { priceDisFeeList.addAll(it) }
        bean.priceReturnList?.let { returnList.addAll(it) }
        if (shipment) tvRemark.setText(bean.doc ?: "") else tvRemarkReturn.setText(bean.doc ?: "")
        // The adapters were created in initView before these lists were filled, so each one is
        // refreshed.
        listOf(rvSaleShipment, rvExpenses, rvDiscount, rvOther, rvReturnRemark).forEach { it.adapter?.notifyDataSetChanged() }
        setType(shipment)
        // In edit mode the mode and host are locked by removing their click listeners after
        // setType.
        tvTypeShipment.setOnClickListener(null)
        tvTypeReturn.setOnClickListener(null)
        selectHostLayout.setOnClickListener(null)
        // Totals are rebuilt from the loaded lists.
        updateAddTypeWithProduct()
        countAfterDiscount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When no data comes back, nothing changes and totals are not recomputed.
        if (data == null) return
        // REQUEST_HOST and the expected result code are both 1145.
        if (requestCode == REQUEST_HOST && resultCode == 1145) {
            hostName = data.getStringExtra("hostName") ?: ""
            hostAbbreviation = data.getStringExtra("hostAbbreviation") ?: ""
            hostId = data.getStringExtra("hostId") ?: ""
            financeHostId = data.getStringExtra("financeHostId") ?: ""
            // Each host pick resets priceUnit, falling back to 人民币, and redraws the products with
            // the new suffix.
            priceUnit = data.getStringExtra("priceUnit") ?: "人民币"
            priceUnitStr = getPriceUnitStr(priceUnit)
            saleShipmentAdapter?.setPriceUnitStr(priceUnitStr)
            saleShipmentAdapter?.notifyDataSetChanged()
            tvHost.text = hostName
        }
        // The salesman screen answers with result code 101 and the extras salerName and salerId.
        if (requestCode == REQUEST_SALER && resultCode == 101) {
            saleName = data.getStringExtra("salerName") ?: ""
            saleId = data.getStringExtra("salerId") ?: ""
            tvSale.text = saleName
        }
        // The product screen must answer with result code 77, the same as the request code. Picked
        // products are appended, and entries of other types are ignored.
        if (requestCode == REQUEST_PRODUCT && resultCode == REQUEST_PRODUCT) {
            (data.getSerializableExtra("list") as? List<*>)?.forEach {
                if (it is ProductItemListBean) shippingCarList.add(it)
            }
            saleShipmentAdapter?.notifyDataSetChanged()
        }
        if (requestCode == REQUEST_EDIT_PRODUCT && resultCode == REQUEST_EDIT_PRODUCT) {
            // A missing bean returns at once, which skips the total refresh below.
            val bean = data.getSerializableExtra("bean") as ProductItemListBean? ?: return
            val editPosition = data.getIntExtra("editPosition", -1)
            // editPosition defaults to -1, so a result without it, or one for a row that no longer
            // exists, is ignored.
            if (editPosition in shippingCarList.indices) {
                shippingCarList[editPosition] = bean
                saleShipmentAdapter?.notifyDataSetChanged()
            }
        }
        // Runs for every result that carries data, whatever the request, so totals and sections
        // match the lists.
        updateAddTypeWithProduct()
        showMoreLayout()
        countAfterDiscount()
    }

    companion object {
        private const val REQUEST_HOST = 1145
        private const val REQUEST_SALER = 34
        private const val REQUEST_PRODUCT = 77
        private const val REQUEST_EDIT_PRODUCT = 3456

        /**
         * Pass deliverBean in arg to open an existing order for editing.
         */
        fun newInstance(arg: Bundle): FactoryAccountFragment {
            val fragment = FactoryAccountFragment()
            fragment.arguments = arg
            return fragment
        }
    }
}
