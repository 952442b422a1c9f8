/*
 * Loads one mall order by its order number, fills an editable form with it, keeps two payment
 * amounts in step with a third, and posts the edited order back. onCreate reads orderSn from the
 * intent, wires the views, then requests the detail. The detail callback fills resultBean, shopId,
 * the address parts and the product list that the adapter shares. province, city and area are
 * written by the detail load, the city picker and the pickup-point result, and are read only when
 * saving. Amounts are recalculated when the soft keyboard hides, using the calculatorType that
 * focus on an amount field sets.
 */
package com.talvanix.supersend.activity.view.mall

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.MallOrderEditProductListAdapter
import com.talvanix.supersend.bean.MerchantsTakePointBean
import com.talvanix.supersend.bean.OrderStoreDetailBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.KeybordS
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.ImagePickerView
import com.talvanix.supersend.viewcustom.SoftKeyBoardListener
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import org.json.JSONObject

class OrderStoreEditActivity : BaseActivity() {

    /**
     * Created once in initView over productList, so the products change by refilling that list and
     * notifying the RecyclerView; it also receives resultBean after each load.
     */
    private var mAdapter: MallOrderEditProductListAdapter? = null
    /**
     * Parsed order detail, null until requestData succeeds. It supplies shopMainId to the
     * pickup-point screen, so tapping that row before the load sends an empty id.
     */
    private var resultBean: OrderStoreDetailBean? = null
    /**
     * Copied from shopMainId in the detail response and sent as shopId on save; stays empty if the
     * detail never loaded.
     */
    private var shopId: String = ""
    /**
     * Order number from the launching intent, used only to fetch the detail; the save body reads
     * the order number back from etOrderNo instead.
     */
    private var orderSn: String = ""
    /**
     * Province, city and area names are kept apart so they can be sent as separate receiver
     * fields. Displayed addresses are the three concatenated with no separator, e.g. "A", "B", "C"
     * gives "ABC". Whichever source wrote them last (detail, city picker or pickup point) decides
     * what is saved.
     */
    private var province: String = ""
    private var city: String = ""
    private var area: String = ""
    private var inputType: String = "1"
    /**
     * Handed to the adapter by reference; requestData clears and refills it in place so the
     * adapter sees the new items.
     */
    private val productList = mutableListOf<OrderStoreDetailBean.OmsOrderItemListBean>()

    /**
     * Order matters: initData must set orderSn before requestData, and initView must create the
     * adapter and listeners before the detail response fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_store_edit)
        initData()
        initView()
        requestData()
    }


    /**
     * Leaves orderSn empty when there is no intent or no extra, and the detail request is then
     * sent with an empty order number.
     */
    private fun initData() {
        if (null == intent)
            return


        orderSn = intent?.getStringExtra("orderSn") ?: ""
    }


    /**
     * Shows the mPicker city picker. On selection it replaces province, city and area with the
     * chosen names, turning null into an empty string, and writes their concatenation into the
     * given label.
     */
    private fun setCitySelectorDialog(tvAddress: TextView) {

        mPicker.showCityPicker()

        mPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
            override fun onSelected(
                p: ProvinceBean?,
                c: CityBean?,
                d: DistrictBean?
            ) { //返回结果回调函数
                super.onSelected(p, c, d)
                province = p?.name ?: ""
                city = c?.name ?: ""
                area = d?.name ?: ""
                val address = province + city + area
                tvAddress.text = address
            }
        })
    }

    /**
     * Wires every interactive part of the form. It reads no order data, so it can run before the
     * detail exists.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this@OrderStoreEditActivity)
        ToolbarUtil.settoolbar(this@OrderStoreEditActivity, "编辑")
        findViewById<Button>(R.id.btNext).text = "保存"
        // Limits the payment-proof picker to one image; its image string is sent as
        // merchantCollectionCertificate on save.
        findViewById<ImagePickerView>(R.id.imagePickerView).setMaxLimit(1)


        // Tapping the row toggles the selected state of ivReceived, which is the only place the
        // received flag is kept; requestSave reads it back as merchantCollectionStatus.
        findViewById<RelativeLayout>(R.id.receivedLayout).setOnClickListener {
            findViewById<ImageView>(R.id.ivReceived).isSelected =
                !findViewById<ImageView>(R.id.ivReceived).isSelected

        }

        findViewById<RecyclerView>(R.id.rvProduct).layoutManager = NoScrollLinearLayoutManager(this@OrderStoreEditActivity)
        mAdapter = MallOrderEditProductListAdapter(this@OrderStoreEditActivity, productList)
        findViewById<RecyclerView>(R.id.rvProduct).adapter = mAdapter

        //输入时隐藏底部按钮，失去焦点时显示
        findViewById<EditText>(R.id.etName).setOnFocusChangeListener { _, b ->

            val rbNext = findViewById<RelativeLayout>(R.id.AllButtonNext) ?: return@setOnFocusChangeListener
            if (b) {
                rbNext.visibility = View.GONE
            } else {
                rbNext.visibility = View.VISIBLE
            }
        }

        // Same hide-while-focused rule as etName. The button returns on focus loss or when
        // keyBoardHide runs.
        findViewById<EditText>(R.id.etCat).setOnFocusChangeListener { _, b ->
            val rbNext = findViewById<RelativeLayout>(R.id.AllButtonNext) ?: return@setOnFocusChangeListener
            if (b) {
                rbNext.visibility = View.GONE
            } else {
                rbNext.visibility = View.VISIBLE
            }
        }
        // A keyboard hide is the only trigger for amount recalculation; keyBoardShow only logs.
        // Hiding also restores the bottom button that the name and category fields hid.
        SoftKeyBoardListener.setListener(
            this@OrderStoreEditActivity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    Logger.d("test", "监听软键盘的打开:")

                }

                override fun keyBoardHide(height: Int) {
                    findViewById<RelativeLayout>(R.id.AllButtonNext)?.visibility = View.VISIBLE
                    Logger.d("test", "监听软键盘关闭: calculatorType:${calculatorType}")

                    //收起键盘，触发计算
                    calculatorMoney()
                }
            })

        // Focus on the pre-received field marks it as the source for the next calculation. Because
        // of the 500 ms delay, a keyboard hide inside that window still uses the previous
        // calculatorType.
        findViewById<EditText>(R.id.etPreReceived).setOnFocusChangeListener { _, b ->
            if (b) {
                Handler().postDelayed({
                    //预收金额 etPreReceived
                    calculatorType = "1"
                }, 500)
            } else {
                Logger.d("test", "etPreReceived 失去焦点，键盘收起，触发计算")

                // Losing focus closes the keyboard so that the hide callback can recalculate from
                // the value just typed.
                KeybordS.closeKeybord(findViewById<EditText>(R.id.etPreReceived), this)
            }
        }


//待收金额 etWaitReceived
        findViewById<EditText>(R.id.etWaitReceived).setOnFocusChangeListener { _, b ->
            if (b) {
                // Works like the pre-received field, but marks wait-received as the source with
                // type "2".
                Handler().postDelayed({
                    calculatorType = "2"
                }, 500)
            } else {
                Logger.d("test", "etWaitReceived 失去焦点，键盘收起，触发计算")
                KeybordS.closeKeybord(findViewById<EditText>(R.id.etWaitReceived), this)
            }
        }

        // Opens the pickup-point list for this order's shop with request code 78; the chosen point
        // comes back through onActivityResult.
        findViewById<RelativeLayout>(R.id.selectAddressLayout_salf)?.click {
            val intent = Intent(this@OrderStoreEditActivity, SelectTakePointActivity::class.java)
            intent.putExtra("shopMainId", resultBean?.shopMainId ?: "")
            startActivityForResult(intent, 78)
        }

        // Saving sends the form as it stands; requestSave makes no checks before posting.
        findViewById<Button>(R.id.btNext)?.click {
            requestSave()
        }
    }

    //1：预收、2：待收
    var calculatorType: String = ""


    /**
     * Keeps the rule received plus wait-received equals pre-received. Type "1" derives
     * wait-received from pre-received, and type "2" derives pre-received from wait-received. Any
     * other value, including the initial empty string, does nothing. Non-numeric source text also
     * leaves the fields unchanged, while a non-numeric received value counts as 0.
     */
    private fun calculatorMoney() {

        //需要付款 etWaitReceived 已收 etReceived 预收 etPreReceived
        if (calculatorType == "1") {
            // Example: pre-received 100 and received 30 give 70 for wait-received, formatted by
            // doubleToString2. A pre-received below received goes negative, e.g. 20 − 30 = −10.
            val preReceivedStr = findViewById<EditText>(R.id.etPreReceived).text.toString().trim()

            if (StringUtil.isNumber(preReceivedStr)) {

                val receivedStr = findViewById<TextView>(R.id.etReceived).text.toString().trim()
                val receivedDouble = if (StringUtil.isNumber(receivedStr)) {
                    findViewById<TextView>(R.id.etReceived).text.toString().trim().toDouble()
                } else {
                    0.0
                }
                val preReceivedDouble = if (StringUtil.isNumber(preReceivedStr)) {
                    // The typed value goes through doubleToString2 and is parsed back, so the
                    // arithmetic uses the formatted value rather than the raw input.
                    StringUtil.doubleToString2(preReceivedStr.toDouble()).toDouble()
                } else {
                    0.0
                }

                /**
                 * 需要代收更新= preReceivedDouble - receivedDouble
                 */
                val needPreReceiveUpdate = preReceivedDouble - receivedDouble
                val needPreReceiveUpdateStr =
                    StringUtil.doubleToString2(needPreReceiveUpdate)
                // Writing into the other field does not call calculatorMoney again, because only a
                // keyboard hide does.
                findViewById<EditText>(R.id.etWaitReceived).setText(needPreReceiveUpdateStr)


            }


        } else if (calculatorType == "2") {

            // Example: wait-received 70 and received 30 give 100 for pre-received.
            val waitReceivedStr = findViewById<EditText>(R.id.etWaitReceived).text.toString().trim()

            if (StringUtil.isNumber(waitReceivedStr)) {

                val receivedStr = findViewById<TextView>(R.id.etReceived).text.toString().trim()
                val receivedDouble = if (StringUtil.isNumber(receivedStr)) {
                    findViewById<TextView>(R.id.etReceived).text.toString().trim().toDouble()
                } else {
                    0.0
                }
                val waitReceivedDouble = if (StringUtil.isNumber(waitReceivedStr)) {
                    StringUtil.doubleToString2(waitReceivedStr.toDouble()).toDouble()
                } else {
                    0.0
                }

                /**
                 * 需要预收更新= waitReceivedDouble+receivedDouble
                 */
                val needPreReceiveUpdate = receivedDouble + waitReceivedDouble
                val needPreReceiveUpdateStr =
                    StringUtil.doubleToString2(needPreReceiveUpdate)
                findViewById<EditText>(R.id.etPreReceived).setText(needPreReceiveUpdateStr)

            }


        }
    }

    /**
     * Builds the update body from the current view text and the stored address parts, then posts
     * it. The screen closes only on success, so after a failed save the edits stay on screen.
     */
    private fun requestSave() {
        val jsonObject = JSONObject()
        jsonObject.put("remark", findViewById<EditText>(R.id.etShopRemark).text.toString().trim())
        jsonObject.put("productName", findViewById<EditText>(R.id.etName).text.toString().trim())
        jsonObject.put("category", findViewById<EditText>(R.id.etCat).text.toString().trim())


        //自提取 etDetailAddress_salf，其他取 etDetailAddress
        val tvDeliverType = findViewById<TextView>(R.id.tvDeliver)
        // requestData sets this label to "自提" for self-pickup orders. The two branches read the
        // detail address from different views because only one of the two address groups is shown.
        if (tvDeliverType?.text == "自提") {
            jsonObject.put("deliveryType", "自提")
            jsonObject.put(
                "receiverDetailAddress",
                findViewById<TextView>(R.id.etDetailAddress_salf).text.toString().trim()
            )
        } else {
            jsonObject.put("deliveryType", tvDeliverType?.text.toString().trim())
            jsonObject.put(
                "receiverDetailAddress",
                findViewById<EditText>(R.id.etDetailAddress).text.toString().trim()
            )
        }

        // These come from whichever of detail load, city picker or pickup point set them last, not
        // from the visible address text.
        jsonObject.put("receiverProvince", province)
        jsonObject.put("receiverCity", city)
        jsonObject.put("receiverCountry", area)
        // The order number is read back from the label that requestData filled, not from orderSn.
        jsonObject.put(
            "orderSn",
            findViewById<TextView>(R.id.etOrderNo).text.toString().trim()
        )
        // Only the pre-received and received amounts are sent, each as the text in its field; the
        // wait-received value is not part of the body.
        jsonObject.put(
            "payAmountAdvance",
            findViewById<EditText>(R.id.etPreReceived).text.toString().trim()
        )
        jsonObject.put(
            "payAmountReceived",
            findViewById<TextView>(R.id.etReceived).text.toString().trim()
        )

        jsonObject.put("shopId", shopId)
        // Sent as a boolean taken from the toggle icon's selected state.
        jsonObject.put(
            "merchantCollectionStatus",
            findViewById<ImageView>(R.id.ivReceived).isSelected
        )
        jsonObject.put(
            "merchantCollectionCertificate",
            findViewById<ImagePickerView>(R.id.imagePickerView).getImgStr()
        )

        // Maps the type label back to a number: "剪样" gives 2, "大货" gives 3, and any other text,
        // including empty, gives 1.
        val orderType = findViewById<TextView>(R.id.etType)?.text.toString()?.trim() ?:""
        //剪样 2，大货 3，其余 1

        when (orderType) {
            "剪样" -> {
                jsonObject.put("orderType", 2)
            }
            "大货" -> {
                jsonObject.put("orderType", 3)
            }
            else -> {
                jsonObject.put("orderType", 1)
            }
        }



        Logger.d("test", " 保存 json:${jsonObject}")
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestUpdateMallOrder,
            jsonObject.toString(),
            object :
                OkHttpUtil.HttpCallBack {
                // The response data is only logged; the screen closes without reading it.
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", " 保存 data:${data}")
                    toast("修改成功")

                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "保存 error:${meg}")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Fetches the order by orderSn and fills every field from the parsed bean. The two delivery
     * modes show different address groups and receiver rows.
     */
    private fun requestData() {
        val jsonObject = JSONObject()
        jsonObject.put("orderSn", orderSn)

        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestMallOrderDetail,
            jsonObject.toString(),
            object :
                OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "data:${data}")
                    // Gson maps the whole response object onto OrderStoreDetailBean; if that gives
                    // null, the form is left unchanged.
                    resultBean = Gson().fromJson(data.toString(), OrderStoreDetailBean::class.java)
                    if (null == resultBean) return
                    findViewById<TextView>(R.id.etOrderNo)?.text = resultBean?.orderSn ?: ""

                    findViewById<EditText>(R.id.etName)?.setText(resultBean?.productName ?: "")
                    findViewById<EditText>(R.id.etCat)?.setText(resultBean?.category ?: "")

                    // Each amount falls back to "0" when its value is not numeric, for example
                    // null or empty. Numeric values are formatted through doubleToString2.
                    if (StringUtil.isNumber(resultBean?.payAmountAdvance)) {
                        findViewById<EditText>(R.id.etPreReceived)?.setText(
                            StringUtil.doubleToString2(resultBean?.payAmountAdvance?.toDouble())
                        )
                    } else {
                        findViewById<EditText>(R.id.etPreReceived)?.setText("0")
                    }

                    if (StringUtil.isNumber(resultBean?.payAmountReceived)) {
                        findViewById<TextView>(R.id.etReceived)?.setText(
                            StringUtil.doubleToString2(resultBean?.payAmountReceived?.toDouble())
                        )
                    } else {
                        findViewById<TextView>(R.id.etReceived)?.setText("0")
                    }


                    // Wait-received is filled from payAmount, not recomputed, so it may differ
                    // from pre-received minus received until a recalculation runs.
                    if (StringUtil.isNumber(resultBean?.payAmount)) {
                        findViewById<EditText>(R.id.etWaitReceived)?.setText(
                            StringUtil.doubleToString2(resultBean?.payAmount?.toDouble())//需要付款
                        )
                    } else {
                        findViewById<EditText>(R.id.etWaitReceived)?.setText("0")//需要付款
                    }


                    // All three amount fields use the one currency label derived from priceUnit.
                    findViewById<TextView>(R.id.tvPreReceivedUnit).text = getPriceUnitStr(resultBean?.priceUnit)
                    findViewById<TextView>(R.id.tvReceivedUnit).text = getPriceUnitStr(resultBean?.priceUnit)
                    findViewById<TextView>(R.id.tvWaitReceivedUnit).text = getPriceUnitStr(resultBean?.priceUnit)

                    findViewById<TextView>(R.id.tvStoreShop)?.text = resultBean?.shopMainName ?: ""
                    // shopId and the three address parts are stored here for requestSave.
                    shopId = resultBean?.shopMainId ?: ""
                    province = resultBean?.receiverProvince ?: ""
                    city = resultBean?.receiverCity ?: ""
                    area = resultBean?.receiverCountry ?: ""
                    val address = province + city + area


                    // A delivery type of "0" or "自提" counts as self-pickup and is shown as "自提",
                    // the text that requestSave checks. Any other value is shown as is and uses
                    // the editable delivery address.
                    if (resultBean?.deliveryType == "0" || resultBean?.deliveryType == "自提") {//自提
                        findViewById<TextView>(R.id.tvDeliver)?.text = "自提"
                        // receiverName goes into tvAddress_salf, the same label that
                        // onActivityResult fills with a chosen pickup point's name.
                        findViewById<TextView>(R.id.tvAddress_salf).text =
                            resultBean?.receiverName ?: ""
                        findViewById<TextView>(R.id.etAddress_salf).text = address
                        findViewById<TextView>(R.id.etDetailAddress_salf).text =
                            resultBean?.receiverDetailAddress ?: ""

                        findViewById<RelativeLayout>(R.id.detailAddressLayout_salf).visibility =
                            View.VISIBLE
                        findViewById<RelativeLayout>(R.id.selectAddressLayout_salf).visibility =
                            View.VISIBLE
                        findViewById<RelativeLayout>(R.id.AddressLayout_salf).visibility =
                            View.VISIBLE
                        findViewById<RelativeLayout>(R.id.detailAddressLayout).visibility =
                            View.GONE
                        findViewById<RelativeLayout>(R.id.selectAddressLayout).visibility =
                            View.GONE

                        //收货人
                        if (isNotNull(resultBean?.memberName)) {
                            // For self-pickup, the receiver row shows memberName and the phone row
                            // is always hidden.
                            findViewById<TextView>(R.id.tvReceiveName).text =
                                resultBean?.memberName ?: ""
                            findViewById<RelativeLayout>(R.id.ReceiveNameLayout).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<RelativeLayout>(R.id.ReceiveNameLayout).visibility =
                                View.GONE
                        }

                        //收货手机
                        findViewById<RelativeLayout>(R.id.ReceivePhoneLayout).visibility =
                            View.GONE
                    } else {//快递地址
                        findViewById<TextView>(R.id.tvDeliver)?.text = resultBean?.deliveryType
                        findViewById<TextView>(R.id.tvAddress)?.text = address
                        findViewById<EditText>(R.id.etDetailAddress)?.setText(
                            resultBean?.receiverDetailAddress ?: ""
                        )
                        findViewById<RelativeLayout>(R.id.detailAddressLayout_salf).visibility =
                            View.GONE
                        findViewById<RelativeLayout>(R.id.selectAddressLayout_salf).visibility =
                            View.GONE
                        findViewById<RelativeLayout>(R.id.AddressLayout_salf).visibility =
                            View.GONE

                        findViewById<RelativeLayout>(R.id.detailAddressLayout).visibility =
                            View.VISIBLE
                        findViewById<RelativeLayout>(R.id.selectAddressLayout).visibility =
                            View.VISIBLE

                        //收货人
                        if (isNotNull(resultBean?.receiverName)) {
                            // For delivery, both receiver name and phone come from the receiver
                            // fields, and each row is hidden when isNotNull rejects its value.
                            findViewById<TextView>(R.id.tvReceiveName).text =
                                resultBean?.receiverName ?: ""
                            findViewById<RelativeLayout>(R.id.ReceiveNameLayout).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<RelativeLayout>(R.id.ReceiveNameLayout).visibility =
                                View.GONE
                        }

                        //收货手机
                        if (isNotNull(resultBean?.receiverPhone)) {
                            findViewById<TextView>(R.id.tvReceivePhone).text =
                                resultBean?.receiverPhone ?: ""
                            findViewById<RelativeLayout>(R.id.ReceivePhoneLayout).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<RelativeLayout>(R.id.ReceivePhoneLayout).visibility =
                                View.GONE
                        }
                    }


                    // The shared list is emptied and refilled in place, so the adapter created in
                    // initView shows the loaded items.
                    productList.clear()
                    resultBean?.omsOrderItemList?.let {
                        productList.addAll(it)
                        findViewById<RecyclerView>(R.id.rvProduct)?.adapter?.notifyDataSetChanged()
                    }
                    mAdapter?.setResultBean(resultBean)

                    // The buyer's note is shown only when present; otherwise its whole block is
                    // hidden.
                    if (isNotNull(resultBean?.note)) {
                        findViewById<EditText>(R.id.etBuyRemark)?.setText(
                            resultBean?.note ?: ""
                        )

                        findViewById<LinearLayout>(R.id.buyRemarkLayout)?.visibility = View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.buyRemarkLayout)?.visibility = View.GONE
                    }
                    findViewById<EditText>(R.id.etShopRemark).setText(resultBean?.remark ?: "")
                    // The received toggle and the proof image start from the saved values.
                    findViewById<ImageView>(R.id.ivReceived)?.isSelected =
                        resultBean?.isMerchantCollectionStatus ?: false
                    findViewById<ImagePickerView>(R.id.imagePickerView)
                        .reShowImg(resultBean?.merchantCollectionCertificate)
                    // The received-payment section appears only when status is "1".
                    if (resultBean?.status == "1") {
                        findViewById<LinearLayout>(R.id.setReceivedLayout)?.visibility =
                            View.VISIBLE
                    } else {
                        findViewById<LinearLayout>(R.id.setReceivedLayout)?.visibility = View.GONE
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "error:${meg}")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Every result is first passed to the image picker. Request code 78 together with result code
     * 78 is the pickup-point choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<ImagePickerView>(R.id.imagePickerView).selectImgCallBack(
            requestCode,
            resultCode,
            data
        )
        if (requestCode == 78 && resultCode == 78) {
            if (data == null) return
            // A null bean sets the pickup name, the three address parts and the detail address to
            // empty strings.
            val bean =
                data.getSerializableExtra("bean") as MerchantsTakePointBean.ListBean?
            findViewById<TextView>(R.id.tvAddress_salf).text = bean?.name ?: ""
            // The pickup point's province, city and area replace the stored parts, so the next
            // save sends the point's address.
            province = bean?.province ?: ""
            city = bean?.city ?: ""
            area = bean?.country ?: ""
            val address = province + city + area
            findViewById<TextView>(R.id.etAddress_salf).text = address
            findViewById<TextView>(R.id.etDetailAddress_salf).text = bean?.detailAddress ?: ""

        }
    }

}
