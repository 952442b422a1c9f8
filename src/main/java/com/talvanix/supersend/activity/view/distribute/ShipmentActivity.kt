/*
 * Builds and submits a shipment order. onCreate reads intent extras into fields, copies them into
 * the form, requests the shipment-type list, and fetches the saved order when an orderId is known;
 * that reply later overwrites fields and views. Customer, salesman and product choices return from
 * child activities through onActivityResult, and the payment picker sets paymentMethod.
 * requestSave assembles a ShipmentCommitBean from the fields plus the current form text and posts
 * it. Because fields and views hold overlapping state, the customer label text, not customerId,
 * decides whether a customer has been chosen.
 */
package com.talvanix.supersend.activity.view.distribute

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.OptionsPickerView
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.customer.SelectCustomerActivity
import com.talvanix.supersend.adapter.SaleShipmentAdapter
import com.talvanix.supersend.bean.OrderStoreDetailBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.bean.ShipmentCommitBean
import com.talvanix.supersend.bean.ShipmentTypeCustomListBean
import com.talvanix.supersend.bean.distribute.FollowListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_shipment_new.*
import org.json.JSONObject

/**
 * 出货（现货发货）单：客户、发货方式、付款方式、业务员、出货产品和备注。 An orderId in the intent loads a saved
 * (draft or re-sent) shipment order; contract, customer and mall-order extras prefill a new one.
 */
class ShipmentActivity : BaseActivity() {
    /**
     * Replaced each time the payment picker opens; public, so other classes holding this activity
     * can read it.
     */
    var pvCustomOptions: OptionsPickerView<*>? = null
    /**
     * Public and not written by this class's own methods; requestShipmentType hands this activity
     * to ShipmentTypeListCallback.
     */
    val shipmentTypeList: MutableList<ShipmentTypeCustomListBean.ResultBean> = mutableListOf()

    /**
     * Order matters: paymentMethod is the 1-based position in this list, so "到付" is "1" and "其他"
     * is "4".
     */
    private val payTypeList = mutableListOf("到付", "现付", "欠款", "其他")
    /**
     * The same list object is given to SaleShipmentAdapter, so it is only changed in place,
     * followed by notifyDataSetChanged.
     */
    private val productList: MutableList<ProductItemListBean> = mutableListOf()
    private var orderId = ""
    private var oldOrderId = ""
    /**
     * Sent as whetherResend: "1" when true, "0" otherwise.
     */
    private var isReOrder = false
    private var orderContractId = ""
    private var orderContractNo = ""
    private var customerId = ""
    private var customerCompanyName = ""
    private var province = ""
    private var city = ""
    private var area = ""
    private var contactName = ""
    private var contactPhone = ""
    private var address = ""
    private var salerIds = ""
    private var salerNames = ""
    /**
     * Stays "" until the picker or a loaded order sets it, and requestSave sends it as is.
     */
    private var paymentMethod = ""
    /**
     * Optional; when null, the follower id and name in the request are null.
     */
    private var follower: FollowListBean.Follower? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipment_new)
        // initData must run before initView, which copies the fields into the views; requestDetail
        // runs after both because its reply writes into those views.
        initData()
        initView()
        requestShipmentType()
        // orderId can come from the intent or from detailBean in initData; without one, the form
        // stays a new order.
        if (orderId != "") requestDetail()
    }

    private fun initData() {
        // With no intent, every field keeps its empty default.
        if (intent == null) return
        orderId = intent.getStringExtra("orderId") ?: ""
        oldOrderId = intent.getStringExtra("oldOrderId") ?: ""
        isReOrder = intent.getBooleanExtra("isReOrder", false)
        orderContractId = intent.getStringExtra("orderContractId") ?: ""
        orderContractNo = intent.getStringExtra("orderContractNo") ?: ""
        customerId = intent.getStringExtra("customerId") ?: ""
        customerCompanyName = intent.getStringExtra("companyName") ?: ""
        province = intent.getStringExtra("province") ?: ""
        city = intent.getStringExtra("city") ?: ""
        area = intent.getStringExtra("area") ?: ""
        contactName = intent.getStringExtra("customerName") ?: ""
        contactPhone = intent.getStringExtra("phone") ?: ""
        address = intent.getStringExtra("address") ?: ""
        salerIds = intent.getStringExtra("salerId") ?: ""
        salerNames = intent.getStringExtra("salerName") ?: ""
        // A missing extra gives null; an extra of another type throws ClassCastException here.
        follower = intent.getSerializableExtra("followerUpBean") as FollowListBean.Follower?
        (intent.getSerializableExtra("productItemsList") as? List<*>)?.forEach {
            if (it is ProductItemListBean) productList.add(it)
        }
        val detailBean = intent.getSerializableExtra("detailBean") as OrderStoreDetailBean?
        if (detailBean != null) {
            // The intent's orderId wins when both are given.
            if (orderId == "") orderId = detailBean.orderBasicId ?: ""
            customerCompanyName = detailBean.receiverName ?: ""
            province = detailBean.receiverProvince ?: ""
            city = detailBean.receiverCity ?: ""
            contactName = detailBean.receiverName ?: ""
            contactPhone = detailBean.receiverPhone ?: ""
            address = detailBean.receiverDetailAddress ?: ""
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "出货")
        // The contract line is made visible only when a contract number is known.
        if (orderContractNo != "") {
            tvShipmentContract.text = "合同号：$orderContractNo"
            tvShipmentContract.visibility = View.VISIBLE
        }
        tvShipmentCustomer.text = customerCompanyName
        etShipmentContact.setText(contactName)
        etShipmentPhone.setText(contactPhone)
        etShipmentAddress.setText(address)
        tvShipmentSaler.text = salerNames
        etShipmentRemark.addTextChangedListener(ShipmentRemarkTextWatcher())

        rvShipmentProduct.layoutManager = LinearLayoutManager(this)
        val adapter = SaleShipmentAdapter(this, productList, true)
        adapter.setOnItemDeleteListener(object : SaleShipmentAdapter.OnItemDeleteListener {
            override fun onItemClick(view: View, position: Int) {
                // The bounds check ignores a stale position, such as a repeated tap on a row
                // already removed.
                if (position in productList.indices) {
                    productList.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            }
        })
        rvShipmentProduct.adapter = adapter

        selectShipmentCustomerLayout.setOnClickListener {
            // The choice returns with result code 1145 and is applied in onActivityResult.
            startActivityForResult(Intent(this, SelectCustomerActivity::class.java), REQUEST_CUSTOMER)
        }
        selectShipmentSalerLayout.setOnClickListener {
            // The current salesman ids go out as "saleId"; the reply must use result code 101.
            startActivityForResult(Intent(this, SelectSalerActivity::class.java).putExtra("saleId", salerIds), REQUEST_SALER)
        }
        selectShipmentPayLayout.setOnClickListener { showPayTypePicker() }
        tvShipmentAddProduct.setOnClickListener {
            // A picked product comes back under "bean" with result code 5721.
            startActivityForResult(Intent(this, ShipmentSelectProductActivity::class.java), REQUEST_PRODUCT)
        }
        btShipmentSubmit.setOnClickListener { requestSave() }
    }

    private fun showPayTypePicker() {
        val picker = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
            paymentMethod = (options1 + 1).toString()
            tvShipmentPayType.text = payTypeList[options1]
        })
            .setLayoutRes(R.layout.pickerview_custom_options, ShipmentCustomOptionListener(this))
            .setOutSideCancelable(false)
            .isDialog(true)
            .build<String>()
        picker.setPicker(payTypeList)
        // Assigned before show, so the field refers to the picker now on screen.
        pvCustomOptions = picker
        picker.show()
    }

    private fun requestShipmentType() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("equipment", KeyInterface.EQUIPMENT)
        // The reply goes to ShipmentTypeListCallback; nothing here waits for it.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestShipmentType, json.toString(), ShipmentTypeListCallback(this))
    }

    private fun requestDetail() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        // Errors only show a toast; the form keeps whatever initData put in it.
        OkHttpUtil.getInstance().postJson(ApiConfig.requestShipmentTaskDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Shipment", "detail data:$data")
                // A reply without a "result" object changes nothing.
                val result = data.optJSONObject("result") ?: return
                showDetail(Gson().fromJson(result.toString(), ShipmentCommitBean::class.java))
            }

            override fun onError(meg: String?) {
                Logger.d("Shipment", "detail error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun showDetail(bean: ShipmentCommitBean?) {
        if (bean == null) return
        // Each header value replaces the current one only when isNotNull accepts it, so an absent
        // value keeps what the intent gave.
        if (isNotNull(bean.orderContractId)) orderContractId = bean.orderContractId
        if (isNotNull(bean.orderContractNo)) {
            orderContractNo = bean.orderContractNo
            tvShipmentContract.text = "合同号：$orderContractNo"
            tvShipmentContract.visibility = View.VISIBLE
        }
        if (isNotNull(bean.salesmanIds)) salerIds = bean.salesmanIds
        if (isNotNull(bean.salesmanNames)) {
            salerNames = bean.salesmanNames
            tvShipmentSaler.text = salerNames
        }
        val shipping = bean.saveShipping
        if (shipping != null) {
            // customerId and the company name fall back to their current values, but province,
            // city and area are reset to "" when the saved shipping lacks them.
            customerId = shipping.customerId ?: customerId
            customerCompanyName = shipping.customerCompanyName ?: customerCompanyName
            province = shipping.customerProvince ?: ""
            city = shipping.customerCity ?: ""
            area = shipping.customerArea ?: ""
            tvShipmentCustomer.text = customerCompanyName
            etShipmentContact.setText(shipping.customerName ?: "")
            etShipmentPhone.setText(shipping.customerPhone ?: "")
            etShipmentAddress.setText(shipping.customerAddress ?: "")
            tvSendType.text = shipping.shipMethod ?: ""
            etShipmentRemark.setText(shipping.remark ?: "")
            paymentMethod = shipping.paymentMethod ?: ""
            // Maps the stored code back to a label: "3" shows 欠款, while "0", "7" or non-numeric
            // text leaves the label as it was and keeps the raw code.
            val payIndex = paymentMethod.toIntOrNull() ?: 0
            if (payIndex in 1..payTypeList.size) tvShipmentPayType.text = payTypeList[payIndex - 1]
        }
        if (bean.saveShippingList != null) {
            // The list is cleared and refilled rather than replaced, so it stays the adapter's
            // list object; products passed by the intent are discarded.
            productList.clear()
            productList.addAll(bean.saveShippingList)
            rvShipmentProduct.adapter?.notifyDataSetChanged()
        }
    }

    private fun requestSave() {
        // This checks the label, so a customer shown from the intent or detail passes even when
        // customerId is "".
        if (tvShipmentCustomer.text.toString().trim() == "") {
            toast("请选择客户")
            return
        }
        if (productList.size == 0) {
            toast("请添加出货产品")
            return
        }
        // Contact, phone, address, ship method and remark are read from the views at submit time,
        // so later edits are sent; region values come from the fields.
        val user = UserDbService.getInstance(this).user
        val shipping = ShipmentCommitBean.SaveShippingBean()
        shipping.baseToken = user.baseToken
        shipping.customerId = customerId
        shipping.customerCompanyName = tvShipmentCustomer.text.toString().trim()
        shipping.customerName = etShipmentContact.text.toString().trim()
        shipping.customerPhone = etShipmentPhone.text.toString().trim()
        shipping.customerProvince = province
        shipping.customerCity = city
        shipping.customerArea = area
        shipping.customerAddress = etShipmentAddress.text.toString().trim()
        shipping.shipMethod = tvSendType.text.toString().trim()
        shipping.paymentMethod = paymentMethod
        shipping.remark = etShipmentRemark.text.toString().trim()
        shipping.followerId = follower?.userId
        shipping.followerName = follower?.name

        val bean = ShipmentCommitBean()
        bean.baseToken = user.baseToken
        bean.companyId = user.companyId
        bean.orderId = orderId
        bean.orderTypeEnum = "4"
        bean.orderContractId = orderContractId
        bean.orderContractNo = orderContractNo
        bean.oldOrderId = oldOrderId
        bean.whetherResend = if (isReOrder) "1" else "0"
        bean.sendUserId = user.id.toString()
        bean.sendDate = DateUtil.getCurrentTime()
        bean.salesmanIds = salerIds
        bean.salesmanNames = salerNames
        bean.saveShipping = shipping
        // The live productList is attached, so Gson serializes its contents as they are at this
        // moment.
        bean.saveShippingList = productList
        val json = Gson().toJson(bean)
        // The logged copy drops the top-level baseToken key; the posted json string is unchanged.
        Logger.d("Shipment", "save json:" + JSONObject(json).apply { remove("baseToken") })
        showLoadingDialog()
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveEditDeliver, json, object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("Shipment", "save data:$data")
                // The loading dialog is closed in both callbacks before any toast.
                closeLoadingDialog()
                toast("发货成功")
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(meg: String?) {
                Logger.d("Shipment", "save error:$meg")
                closeLoadingDialog()
                // Shows the server message if there is one, otherwise the generic error text.
                toast(meg ?: KeyInterface.ERROR)
            }
        })
    }

    /**
     * Back does not leave directly and super.onBackPressed is not called; leaving this way goes
     * through the dialog's confirm button.
     */
    override fun onBackPressed() {
        val dialog = Dialog(this, R.style.my_dialog)
        dialog.setContentView(R.layout.dialog_shipment_exit)
        val tvCancel = dialog.findViewById<TextView>(R.id.tvShipmentExitCancel)!!
        val exitClick = ShipmentExitDialogClick(dialog)
        // The cancel action is delegated to ShipmentExitDialogClick, built around this dialog.
        tvCancel.setOnClickListener { exitClick(tvCancel) }
        dialog.findViewById<TextView>(R.id.tvShipmentExitSure)!!.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result without data is ignored, including cancellations that return none.
        if (data == null) return
        // Each block checks both codes: the customer and product request codes equal the result
        // codes expected back, 1145 and 5721, while the salesman request uses 201 and expects 101.
        if (requestCode == REQUEST_CUSTOMER && resultCode == 1145) {
            // Picking a customer replaces every customer and contact value; missing extras become
            // "".
            customerId = data.getStringExtra("customerId") ?: ""
            customerCompanyName = data.getStringExtra("companyName") ?: ""
            province = data.getStringExtra("province") ?: ""
            city = data.getStringExtra("city") ?: ""
            area = data.getStringExtra("area") ?: ""
            tvShipmentCustomer.text = customerCompanyName
            etShipmentContact.setText(data.getStringExtra("customerName") ?: "")
            etShipmentPhone.setText(data.getStringExtra("phone") ?: "")
            etShipmentAddress.setText(data.getStringExtra("address") ?: "")
        }
        if (requestCode == REQUEST_SALER && resultCode == 101) {
            salerNames = data.getStringExtra("salerName") ?: ""
            salerIds = data.getStringExtra("salerId") ?: ""
            tvShipmentSaler.text = salerNames
        }
        if (requestCode == REQUEST_PRODUCT && resultCode == 5721) {
            // A missing bean ends handling; an object of another type under "bean" throws
            // ClassCastException.
            val bean = data.getSerializableExtra("bean") as ProductItemListBean? ?: return
            // Products are appended, so the same product picked twice appears twice.
            productList.add(bean)
            rvShipmentProduct.adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        private const val REQUEST_CUSTOMER = 1145
        private const val REQUEST_SALER = 201
        private const val REQUEST_PRODUCT = 5721
    }
}
