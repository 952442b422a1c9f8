/*
 * Shows the customer details of a delivery task passed in through the intent, then lets the user
 * pick a province, city and area and type a detailed address, and posts the edit as JSON. If the
 * post succeeds, the screen finishes with result code 34. onCreate reads the bean first, then
 * wires the picker and the save button, then fills the labels. The picker callback stores its
 * choice in the province, city and area fields, and requestSave later reads those fields into the
 * request body.
 */
package com.talvanix.supersend.activity.view.minetask

import android.os.Bundle
import android.view.View
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_deliver_task_edit_customer.*
import org.json.JSONObject

/**
 * 类的描述: 编辑客户地址
 */
class DeliverTaskEditCustomerAddressActivity : BaseActivity() {
    /**
     * Task detail read from the intent extra "resultBean". It stays null when the extra is absent,
     * and then both showView and requestSave do nothing.
     */
    private var resultBean: DeliverGoodsDetailBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliver_task_edit_customer)
        // initData must run before showView, because showView returns early while resultBean is
        // still null.
        initData()
        initView()
        showView()
    }

    private fun showView() {
        if (resultBean == null) {
            return
        }
        resultBean?.let {
            // Inside apply the lambda parameter it still names resultBean, not result, so each
            // field is reached through it.result.
            it.result.apply {
                // Each label is filled and shown only when its value passes isNotNull; otherwise
                // it is set to GONE so it takes no space.
                if (arrayOf(it.result.shippingSpotDelivery.customerCompanyName).isNotNull()) {
                    tvCompany.text =
                        "公司抬头：${it.result.shippingSpotDelivery.customerCompanyName}"
                    tvCompany.visibility = View.VISIBLE
                } else {
                    tvCompany.visibility = View.GONE
                }
                if (arrayOf(it.result.shippingSpotDelivery.customerName).isNotNull()) {
                    tvCustomerName.text =
                        "客户名称：${it.result.shippingSpotDelivery.customerName}"
                    tvCustomerName.visibility = View.VISIBLE
                } else {
                    tvCustomerName.visibility = View.GONE
                }

                // The parts are joined with no separator: province P and city C, with area and
                // address both failing, give "PC". The label hides only when all four parts fail.
                val addressInfo = StringBuilder()
                if (arrayOf(it.result.shippingSpotDelivery.customerProvince).isNotNull())
                    addressInfo.append(it.result.shippingSpotDelivery.customerProvince)
                if (arrayOf(it.result.shippingSpotDelivery.customerCity).isNotNull())
                    addressInfo.append(it.result.shippingSpotDelivery.customerCity)
                if (arrayOf(it.result.shippingSpotDelivery.customerArea).isNotNull())
                    addressInfo.append(it.result.shippingSpotDelivery.customerArea)
                if (arrayOf(it.result.shippingSpotDelivery.customerAddress).isNotNull())
                    addressInfo.append(it.result.shippingSpotDelivery.customerAddress)
                if (addressInfo.toString() != "") {
                    tvCustomerAddress.text =
                        "客户地址：${addressInfo}"
                    tvCustomerAddress.visibility = View.VISIBLE
                } else {
                    tvCustomerAddress.visibility = View.GONE
                }

                if (arrayOf(it.result.shippingSpotDelivery.customerPhone).isNotNull()) {
                    tvCustomerPhone.text =
                        "客户联系方式：${it.result.shippingSpotDelivery.customerPhone}"
                    tvCustomerPhone.visibility = View.VISIBLE
                } else {
                    tvCustomerPhone.visibility = View.GONE
                }
            }
        }
    }

    private fun initView() {
//        导航栏状态栏变色
        StatusBarUtil.setTransparent(this)
//        toolbar
        ToolbarUtil.settoolbar(this, "编辑")
        btNext.text = "保存"
        // Each tap opens the picker and sets a new selection listener on mPicker.
        addressLayout.click {
            mPicker.showCityPicker()
            mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(
                    province: ProvinceBean?,
                    city: CityBean?,
                    district: DistrictBean?
                ) {
                    super.onSelected(province, city, district)
                    //返回的分别是三个级别的选中名称
                    this@DeliverTaskEditCustomerAddressActivity.province  = province?.name ?: ""
                    this@DeliverTaskEditCustomerAddressActivity.city = city?.name ?: ""
                    this@DeliverTaskEditCustomerAddressActivity.area = district?.name ?: ""
                    val addressInfo = "${this@DeliverTaskEditCustomerAddressActivity.province}${this@DeliverTaskEditCustomerAddressActivity.city}${this@DeliverTaskEditCustomerAddressActivity.area}"

                    etAddress.text = addressInfo
                }
            })
        }
        btNext.click {
            requestSave()
        }
    }

    private fun requestSave() {
        // etAddress only decides whether saving may go ahead; the request sends the province, city
        // and area fields set by the picker, not this text.
        val addressInfo = "${etAddress.text}"
        if (addressInfo.trim()=="") {
            toast("地址不能为空")
            return
        }

        val detailaddressInfo = "${etDetailAddress.text}"
        // A blank or whitespace-only detailed address stops the save; otherwise its trimmed value
        // is what gets sent.
        if (detailaddressInfo.trim()=="") {
            toast("详细地址不能为空")
            return
        }

        // Nothing is sent, and no message is shown, when the bean or its result is null.
        resultBean?.let {
            it.result?.let{
                val user: User7 = UserDbService.getInstance(this).user
                val jsonObject = JSONObject().apply {
                    put("baseToken", user.baseToken)
                    put("equipment", KeyInterface.EQUIPMENT)
                    // The order id, customer id, name and phone are copied unchanged from the
                    // task; only the address fields come from this screen.
                    put("orderId", it.shippingSpotDelivery.orderId)
                    put("customerId", it.shippingSpotDelivery.customerId)
                    put("name", it.shippingSpotDelivery.customerName)
                    put("province", province)
                    put("city", city)
                    put("area", area)
                    put("address", etDetailAddress.text.toString().trim())
                    put("phone", it.shippingSpotDelivery.customerPhone)
                }
                // 日志中不输出登录凭证
                val logJson = JSONObject(jsonObject.toString()).apply { remove("baseToken") }
                Logger.d("test", "客户地址修改 json:${logJson.toString()}")
                OkHttpUtil.getInstance()
                    .postJson(
                        ApiConfig.requestEditDeliverTaskAddress,
                        jsonObject.toString(),
                        object : OkHttpUtil.HttpCallBack {
                            override fun onSuccess(data: JSONObject) {
                                Logger.d("test", "客户地址修改 data:${data.toString()}")
                                toast("修改成功")
                                // Result code 34 is set only on success and before finish, so the
                                // caller that started this screen for a result receives it.
                                setResult(34)
                                finish()
                            }

                            override fun onError(meg: String?) {
                                Logger.d("test", "客户地址修改 error:${meg}")
                                // On failure the screen stays open with the entered values, so the
                                // user can try again.
                                toast(KeyInterface.ERROR)
                            }
                        })
            }
        }
    }

    /**
     * Picker selection, empty until the user picks; requestSave sends these values as they stand.
     */
    var province = ""
    var city = ""
    var area = ""

    private fun initData() {
        if (intent == null) {
            return
        }
        // A missing extra gives null here, and an extra of another type would throw
        // ClassCastException.
        resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean?
    }

}
