/*
 * Shows one store order's details, fetched by order number. initData reads the number from the
 * launching intent. initView attaches the product list and the shipment click. onResume then calls
 * requestData each time the screen returns; it posts the number, parses the reply with Gson into
 * detailBean, and fills or hides each section. detailBean is the shared state: the shipment click
 * and requestReOrder read it and pass it to the next screen, while productList is refilled in
 * place so the adapter, which holds that same list, sees the new items.
 */
package com.talvanix.supersend.activity.view.mall

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.ShipmentActivity
import com.talvanix.supersend.activity.view.minetask.ProcessSurveyDeliverGoodsActivity
import com.talvanix.supersend.adapter.MallOrderEditProductListAdapter
import com.talvanix.supersend.bean.OrderStoreDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_order_store_detail.*
import org.json.JSONObject
import java.io.Serializable

class OrderStoreDetailActivity : BaseActivity() {

    /**
     * Null until the first successful detail response, then replaced wholesale on every reload, so
     * the handlers always read the latest copy.
     */
    private var detailBean: OrderStoreDetailBean? = null

    /**
     * This exact instance is handed to the adapter in initView, so it is cleared and refilled
     * rather than replaced.
     */
    private val productList: ArrayList<OrderStoreDetailBean.OmsOrderItemListBean> = ArrayList()//产品列表
    private var mAdapter: MallOrderEditProductListAdapter? = null

    /**
     * Stays empty when the intent has no orderSn extra; requestData still posts it unchanged.
     */
    private var orderSn = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_store_detail)
        // Both run before the first onResume, so orderSn is set and the adapter is attached before
        // requestData's first response can arrive.
        initData()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including on return from the screens opened here, so the shown
        // status and button follow the server.
        requestData()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "订单详情")

        rvProduct.layoutManager = NoScrollLinearLayoutManager(this)
        this.mAdapter = MallOrderEditProductListAdapter(this, productList)
        rvProduct.adapter = mAdapter

        //发货
        tvShipment.click {
            // An order that already has a shipping id opens the deliver-goods screen with only its
            // id and number; otherwise the whole bean goes to ShipmentActivity.
            if (isNotNull(detailBean?.orderShippingId)) {
                startActivity(Intent(this, ProcessSurveyDeliverGoodsActivity::class.java).apply {
                    putExtra("orderId", detailBean?.orderBasicId)
                    putExtra("orderSn", detailBean?.orderSn)
                })
            } else {
                startActivity(Intent(this, ShipmentActivity::class.java).apply {
                    putExtra("detailBean", detailBean as Serializable)
                })
            }
        }

    }

    /**
     * 重新派单
     */
    private fun requestReOrder() {
        // Without an order id there is nothing to re-dispatch from, so no request is sent.
        if (!isNotNull(detailBean?.orderBasicId)) {
            return
        }
        // The stored user supplies the token and operator id that the request carries.
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("operatorId", user.id.toString())
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("oldOrderId", detailBean?.orderBasicId) //上一个订单id
        Logger.d("test", "重新派单 json:${json}")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestReOrder, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "重新派单 data:${data}")
                // optString returns an empty string for a missing key, so a reply without a result
                // does nothing.
                if (data.optString("result") != "") {
                    val id = data.optString("result")
                    // The old id is captured before the bean's id is overwritten. For example, old
                    // "A" and result "B" leave the bean holding "B" while oldOrderId carries "A".
                    val oldOrderId= detailBean?.orderBasicId
                    detailBean?.orderBasicId = id
                    startActivity(Intent(this@OrderStoreDetailActivity, ShipmentActivity::class.java).apply {
                        putExtra("oldOrderId", oldOrderId)
                        putExtra("detailBean", detailBean as Serializable)
                    })
                }

            }

            override fun onError(meg: String?) {
                Logger.d("test", "重新派单 error:${meg}")
                // Empty or null messages are only logged, not shown.
                if (isNotNull(meg)) {
                    toast(meg ?: "")
                }
            }
        })
    }

    private fun initData() {
        // With no intent, orderSn stays empty and the later request goes out with an empty number.
        if (intent == null) return

        orderSn = intent.getStringExtra("orderSn") ?: ""

    }

    /**
     * Read once when the activity instance is created, so the shipment permission check uses this
     * snapshot rather than rereading it on each reload.
     */
    private val user = UserDbService.getInstance(this).user //数据库里user的状态
    private fun requestData() {

        val json = JSONObject()
        json.put("orderSn", orderSn)
        Logger.d("test", "小程序订单详情 json:${json}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestMallOrderDetail, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "小程序订单详情 data:${data}")
                // Each successful reply replaces the bean entirely; fields absent from the JSON
                // come back null.
                detailBean = Gson().fromJson<OrderStoreDetailBean>(data.toString(), OrderStoreDetailBean::class.java)

                if (isNotNull(detailBean?.orderSn)) {
                    etOrderNo?.text = detailBean?.orderSn ?: ""
                    orderLayout?.visibility = View.VISIBLE
                } else {
                    orderLayout?.visibility = View.GONE
                }

                //总price
                etPreReceived?.text = detailBean?.payAmountAdvance ?: "0"
                // Amounts are shown as the server's strings; a missing field shows "0" rather than
                // a blank.
                etReceived?.text = detailBean?.payAmountReceived ?: "0"
                etWaitReceived?.text = detailBean?.payAmount ?: "0"

                if (isNotNull(detailBean?.shopMainName)) {
                    tvStoreShop?.text = detailBean?.shopMainName ?: ""
                    storeShopLayout?.visibility = View.VISIBLE
                } else {
                    storeShopLayout?.visibility = View.GONE
                }
                //收货地址
                var address = ""
                val receiverProvince = detailBean?.receiverProvince ?: ""
                val receiverCity = detailBean?.receiverCity ?: ""
                val receiverCountry = detailBean?.receiverCountry ?: ""
                // The parts are joined without separators, so province "X", city "Y" and a null
                // third part give "XY".
                address += receiverProvince + receiverCity + receiverCountry

                //"0"或“自提”为自提，其余为快递
                if (detailBean?.deliveryType == "0" || detailBean?.deliveryType == "自提") {
                    //是自提
                    tvDeliver?.text = "自提"
                    // For self-pickup, receiverName goes into the pickup-address row, while the
                    // receiver row shows memberName instead.
                    tvAddress_salf.text = detailBean?.receiverName ?: ""
                    etAddress_salf.text = address
                    etDetailAddress_salf.text = detailBean?.receiverDetailAddress ?: ""
                    detailAddressLayout_salf.visibility = View.VISIBLE
                    selectAddressLayout_salf.visibility = View.VISIBLE
                    AddressLayout_salf.visibility = View.VISIBLE

                    detailAddressLayout.visibility = View.GONE
                    selectAddressLayout.visibility = View.GONE

                    //收货人
                    if (isNotNull(detailBean?.memberName)) {
                        tvReceiveName.text = detailBean?.memberName ?: ""
                        ReceiveNameLayout.visibility = View.VISIBLE
                    } else {
                        ReceiveNameLayout.visibility = View.GONE
                    }
                    //收货人电话
                    ReceivePhoneLayout.visibility = View.GONE

                } else {
                    //是快递
                    tvDeliver?.text = detailBean?.deliveryType ?: "快递"
                    // The delivery label shows deliveryType itself, falling back to the default
                    // text only when it is null.
                    tvAddress?.text = address
                    etDetailAddress?.text = detailBean?.receiverDetailAddress ?: ""
                    detailAddressLayout_salf.visibility = View.GONE
                    selectAddressLayout_salf.visibility = View.GONE
                    AddressLayout_salf.visibility = View.GONE

                    detailAddressLayout.visibility = View.VISIBLE
                    selectAddressLayout.visibility = View.VISIBLE

                    //收货人
                    if (isNotNull(detailBean?.receiverName)) {
                        tvReceiveName.text = detailBean?.receiverName ?: ""
                        ReceiveNameLayout.visibility = View.VISIBLE
                    } else {
                        ReceiveNameLayout.visibility = View.GONE
                    }
                    //收货人电话
                    if (isNotNull(detailBean?.receiverPhone)) {
                        tvReceivePhone.text = detailBean?.receiverPhone ?: ""
                        ReceivePhoneLayout.visibility = View.VISIBLE
                    } else {
                        ReceivePhoneLayout.visibility = View.GONE
                    }

                }

                // Cleared on every load so a reload does not append to the previous items.
                productList.clear()
                if (detailBean?.omsOrderItemList != null) {
                    productList.addAll(detailBean!!.omsOrderItemList)
                    rvProduct?.adapter?.notifyDataSetChanged()
                }
                // The adapter is also given the whole bean, even when parsing produced null.
                mAdapter?.setResultBean(detailBean)

                //采购备注
                if (isNotNull(detailBean?.note)) {
                    etBuyRemark?.setText(detailBean?.note ?: "")
                    buyRemarkLayout?.visibility = View.VISIBLE
                } else {
                    buyRemarkLayout?.visibility = View.GONE
                }
                //商家备注
                if (isNotNull(detailBean?.remark)) {
                    etShopRemark.setText(detailBean?.remark ?: "")
                    shopRemarkLayout?.visibility = View.VISIBLE
                } else {
                    shopRemarkLayout?.visibility = View.GONE
                }
                //发货按钮只在状态为"2"、有发货权限、非自提且订单类型不为"1"时显示
                if (detailBean?.status == "2") {
                    if (user.rightStoreOrderShipping) {//有权限
                        if (detailBean?.deliveryType == "0" || detailBean?.deliveryType == "自提") {
                            tvShipment?.visibility = View.GONE
                        } else {
                            if (detailBean?.orderType == "1") {
                                tvShipment?.visibility = View.GONE
                            } else {
                                tvShipment?.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        tvShipment?.visibility = View.GONE
                    }

                } else {
                    tvShipment?.visibility = View.GONE

                }

                // The collection certificate appears, read-only, only when the status is "1" and a
                // certificate is present; every other case hides the section.
                if (detailBean?.status == "1") {
                    if (isNotNull(detailBean?.merchantCollectionCertificate)) {
                        setReceivedLayout?.visibility = View.VISIBLE
                        imagePickerView.reShowImg(detailBean?.merchantCollectionCertificate)
                        imagePickerView.setIsEditPhoto(false)
                    } else {
                        setReceivedLayout?.visibility = View.GONE
                    }
                } else {
                    setReceivedLayout?.visibility = View.GONE
                }

            }

            override fun onError(meg: String?) {
                Logger.d("test", "error:${meg}")
                // Shows a fixed error text; the views keep whatever the previous successful load
                // put in them.
                toast(KeyInterface.ERROR)
            }
        })

    }

}
