/*
 * Shows the return-goods code sheet for one order as a table that can switch between a billing
 * copy and a shipping copy, and can be saved to the gallery or shared to WeChat. onCreate reads
 * the order id and a detail bean from the intent, fills the header, creates the adapter and then
 * fetches the saved label settings (phone, remark flag, statement, erCode). Each onResume fetches
 * the order's code entries again. The fetched entries go into requestList, and updateVatModel
 * turns them into mList rows of five measurement cells each. The adapter holds both lists, so they
 * are cleared and refilled in place rather than replaced. Edits made in the bottom dialog update
 * both the adapter and the fields, and are then posted to the server.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

import com.google.gson.Gson
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.UpLoadImgModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ReturnCodeTableAdapter
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.ElectronicCodeSheetPreviewAllBean
import com.talvanix.supersend.bean.LabelBean
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.ActionBottomElectronicEditDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_return_good_code_sheet_table.*

import me.jessyan.autosize.internal.CancelAdapt

import org.json.JSONObject

/**
 * Implements CancelAdapt, so the AutoSize library skips its screen adaptation for this activity.
 */
class ReturnGoodCodeSheetTableActivity : BaseActivity(), CancelAdapt {

    var mReturnCodeTableAdapter: ReturnCodeTableAdapter? = null

    private var resultBean: DeliverGoodsDetailBean? = null

    /**
     * Rows the adapter draws, rebuilt by updateVatModel. The adapter holds this same list object,
     * so assigning a new list here would detach it from the adapter.
     */
    private var mList: MutableList<ProductItemVatBean> = mutableListOf()

    private var orderId: String = ""
    private var contractNo = ""
    private var customer = ""
    /**
     * Stays at its default until the preview response supplies the first entry's priceUnit. It is
     * passed on to the unit price screen.
     */
    private var priceUnitStr = "元"

    /**
     * Flattened code entries from every product in the preview response. Each entry carries its
     * product's name, number and both unit prices.
     */
    private var requestList: MutableList<ShippingElectronicCodeListBean> = mutableListOf()
    /**
     * Chooses which measurement list, total, price and unit updateVatModel reads for each entry.
     */
    private var type = "bill"//bill=账单，ship=出货

    var phone = ""
    /**
     * Kept as "1" or "0" because the label response supplies a string. requestSave sends it as the
     * number 1 or 0 instead.
     */
    var isShowRemark = "1"//1=显示备注 0不显示备注
    var statement = "本司产品一经销售，如发现质量或数量有异，请不要开剪，务必于收货后七日内与本公司联系，协商解决。若擅自裁剪或深加工，恕概不负责。本单据可作为欠款凭证，具有法律效力，谢谢合作！"
    var erCode = ""

    /**
     * getData must run before initView, which reads resultBean for the header. initView must run
     * before requestData, whose callback writes into the adapter created there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_good_code_sheet_table)
        getData()
        initView()
        requestData()
    }

    /**
     * Also runs on first display, right after onCreate. Refetching here means changes made in
     * screens opened from this one show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        requestPreviewAll()
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)
        tvSale.text = resultBean?.result?.salesmanNames ?: ""
        tvContractNo.text = resultBean?.result?.contractNo ?: ""
        tvCustomer.text = resultBean?.result?.shippingSpotDelivery?.customerCompanyName ?: ""

        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        mReturnCodeTableAdapter = ReturnCodeTableAdapter(this, mList, requestList)
        recyclerView.adapter = mReturnCodeTableAdapter

        ivBack.click {
            finish()
        }

        // The title text is the state being toggled. type follows the title, and the rows are
        // rebuilt for the newly selected copy.
        switchBillShipment.click {
            if (tvBillShipment.text.toString().contains("账单")) {
                tvBillShipment.text = "退货码单—出货联"
                type = "ship"
            } else {
                tvBillShipment.text = "退货码单—账单联"
                type = "bill"
            }
            updateVatModel()
        }
        // Request code 88 is matched in onActivityResult. The list is passed as Serializable,
        // which holds because mutableListOf creates an ArrayList.
        tvUnitPrice.click {
            val intent = Intent(this, ElectronicCodeAddUnitPriceActivity::class.java)
            intent.putExtra("codeList", requestList as Serializable)
            intent.putExtra("type", type)
            intent.putExtra("orderId", orderId)
            intent.putExtra("taskType", "2")
            intent.putExtra("priceUnitStr", priceUnitStr)
            startActivityForResult(intent, 88)
        }
        // Captures the whole scroll view content, not only the visible part, and saves it as one
        // image.
        ivDownload.click {
            val mBitmap = PhotoUtils.captureScrollView(mScrollView)
            PhotoUtils.saveImageToGallery(this, mBitmap)
        }
        tvEdit.click {
            // The dialog opens with the current values. On confirm, each value is stored in both
            // the field and the adapter, the table is redrawn, and the new values are saved to the
            // server.
            ActionBottomElectronicEditDialog(this@ReturnGoodCodeSheetTableActivity).builder(phone, isShowRemark, statement, erCode).setOnClickItemListener(object : ActionBottomElectronicEditDialog.OnClickItemListener {
                override fun onItemClick(p: String, showRemark: Boolean, sm: String, er: String) {
                    tvPhone.text = p
                    phone = p
                    mReturnCodeTableAdapter?.setShowRemark(showRemark)
                    isShowRemark = if (showRemark) "1" else "0"
                    mReturnCodeTableAdapter?.setSM(sm)
                    statement = sm
                    mReturnCodeTableAdapter?.setErCode(er)
                    erCode = er
                    mReturnCodeTableAdapter?.notifyDataSetChanged()
                    requestSave(phone, showRemark, sm, erCode)
                }
            }).show()
        }

        ivWechat.click {
            shareToWeChat()
        }
    }

    private fun shareToWeChat() {
        val mBitmap = PhotoUtils.captureScrollView(mScrollView)
        // Adds the captured image to the device's media store, with a fixed title and description,
        // before sharing it.
        MediaStore.Images.Media.insertImage(contentResolver, mBitmap, "acme", "description")

        // Shares only when the capture returned a bitmap. The same image is used as its own
        // thumbnail.
        mBitmap?.let {
            val image = UMImage(this, it)
            image.setThumb(image)
            ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(image)
                    .share()
        }
    }

    /**
     * Leaves the defaults in place for any extra that is absent.
     */
    private fun getData() {
        if (intent == null) return
        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }
        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
        }
    }

    // Copy of a request body without the session token, for logging
    private fun withoutToken(json: JSONObject): JSONObject {
        // Rebuilding the object from its JSON text gives a separate copy, so removing the token
        // does not touch the body that is sent after logging.
        val copy = JSONObject(json.toString())
        copy.remove("baseToken")
        return copy
    }

    private fun requestPreviewAll() {
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("orderId", orderId)
        Logger.d("test", "json:${withoutToken(json)}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestReturnShippingCode, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "请求概览数据data:$data")
                val resultBean = Gson().fromJson<ElectronicCodeSheetPreviewAllBean>(data.toString(), ElectronicCodeSheetPreviewAllBean::class.java)
                // The date and price unit come only from the first product. An empty result keeps
                // the values shown before.
                if (resultBean.result.size > 0) {
                    tvDate.text = DateUtil.TimeYMD(resultBean.result[0].createTime)
                    priceUnitStr = getPriceUnitStr(resultBean.result[0].priceUnit)
                }
                // Clearing first stops the repeated onResume fetches from adding the same entries
                // twice.
                requestList.clear()
                for (totalBean in resultBean.result) {
                    // The inner variable shadows the outer resultBean. Product-level fields are
                    // copied onto each entry because the adapter and the unit price screen work
                    // per entry.
                    for (resultBean in totalBean.shippingElectronicCodeList) {
                        resultBean.productName = totalBean.productName
                        resultBean.productNo = totalBean.productNo
                        resultBean.billingUnitPrice = totalBean.billingUnitPrice
                        resultBean.shippingUnitPrice = totalBean.shippingUnitPrice
                    }
                    requestList.addAll(totalBean.shippingElectronicCodeList)
                }

                mReturnCodeTableAdapter?.notifyDataSetChanged()
                // The rows must be rebuilt from the new entries, since mList is derived from
                // requestList.
                updateVatModel()
            }

            override fun onError(meg: String?) {
                Logger.d("test", "请求概览数据error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Saves the label settings for the operator's company, not for this order. The remark flag is
     * sent as the number 1 or 0.
     */
    fun requestSave(phone: String, showRemark: Boolean, sm: String, erCode: String) {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("companyId", user.companyId)
        json.put("operatorId", user.id.toString())
        json.put("phone", phone)
        json.put("erCode", erCode)
        if (showRemark) {
            json.put("isShowRemark", 1)
        } else {
            json.put("isShowRemark", 0)
        }
        json.put("statement", sm)
        Logger.d("test", "表单 json:${withoutToken(json)}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveLabel, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "表单 data:$data")
                toast("保存成功")
            }

            override fun onError(meg: String?) {
                Logger.d("test", "表单 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Fetches the operator's saved label settings, which the dialog then shows and edits.
     */
    private fun requestData() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("operatorId", user.id.toString())
        Logger.d("test", "获取表单数据 json:${withoutToken(json)}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetLabel, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取表单数据 data:$data")
                val resultBean = Gson().fromJson(data.toString(), LabelBean::class.java)
                if (resultBean != null && resultBean.result != null) {
                    // An empty phone or statement keeps the current value. A null remark flag
                    // becomes "1", and a null erCode becomes an empty string.
                    if (isNotNull(resultBean.result.phone)) phone = resultBean.result.phone
                    isShowRemark = resultBean.result.isShowRemark ?: "1"
                    if (resultBean.result.statement.isNotNull()) statement = resultBean.result.statement
                    tvPhone.text = phone
                    mReturnCodeTableAdapter?.setShowRemark(isShowRemark == "1")
                    mReturnCodeTableAdapter?.setSM(statement)
                    erCode = resultBean.result.erCode ?: ""
                    mReturnCodeTableAdapter?.setErCode(erCode)
                }
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取表单数据 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    private fun updateVatModel() {
        mList.clear()
        for (bean in requestList) {
            // Despite its name, this holds the shipment list when type is "ship".
            val billingKgMeterList = if (type == "bill") bean.billingKgMeterList else bean.shipmentKgMeterList
            // More than five entries: split into rows of five, padding the last row
            if (billingKgMeterList.size > 5) {
                // Ceiling division. For example, 12 entries give 12/5 = 2 with remainder 2, so 3
                // rows; the last row holds entries 10 and 11 plus three empty beans.
                var count = billingKgMeterList.size / 5
                if (billingKgMeterList.size % 5 != 0) count++

                for (i in 0 until count) {
                    val productItemVatBean = ProductItemVatBean()

                    productItemVatBean.seaShipmentList = mutableListOf()
                    for (j in 0 until 5) {
                        val index = i * 5 + j
                        // Padding here uses new beans, and the source list is left unchanged.
                        val seaShipmentListBean = if (index < billingKgMeterList.size) {
                            billingKgMeterList[index]
                        } else {
                            ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean()
                        }

                        val shipmentBean = SeaShipmentListBean()
                        shipmentBean.kgMeter = seaShipmentListBean.kgMeter
                        shipmentBean.volume = seaShipmentListBean.volume
                        shipmentBean.unit = seaShipmentListBean.unit
                        productItemVatBean.seaShipmentList.add(shipmentBean)
                    }
                    // Only the first row carries the product, vat, total, price and unit fields.
                    // The following rows carry only their five cells, so they display as
                    // continuation lines.
                    if (i == 0) {
                        productItemVatBean.productNo = bean.productNo
                        productItemVatBean.colorNo = bean.colorNo
                        productItemVatBean.printNo = bean.printNo
                        productItemVatBean.addSoft = bean.addSoft
                        productItemVatBean.backgroundColor = bean.backgroundColor
                        productItemVatBean.grayColor = bean.grayColor
                        productItemVatBean.grayNo = bean.grayNo
                        productItemVatBean.volume = bean.sumVolume
                        productItemVatBean.vatNo = bean.vatNo
                        if (type == "bill") {
                            productItemVatBean.kgMeter = bean.sumBillingKgMeter
                            productItemVatBean.unitPrice = bean.billingUnitPrice
                            productItemVatBean.unit = bean.billingUnit
                        } else {
                            productItemVatBean.kgMeter = bean.sumShippingKgMeter
                            productItemVatBean.unitPrice = bean.shippingUnitPrice
                            productItemVatBean.unit = bean.shipmentUnit
                        }
                    }
                    mList.add(productItemVatBean)
                }
                // Skips the single-row path below, which would add the entry a second time.
                continue
            }
            // Five entries or fewer are padded in place. For example, 3 entries get 2 empty beans
            // added to the entry's own list, so later rebuilds find 5 entries and add nothing
            // more. An empty list gets no padding and gives a row with no cells.
            val surplus = billingKgMeterList.size % 5
            if (surplus != 0) {
                val count = 5 - surplus
                for (i in 0 until count) billingKgMeterList.add(ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean())
            }


            val productItemVatBean = ProductItemVatBean()
            productItemVatBean.productNo = bean.productNo
            productItemVatBean.colorNo = bean.colorNo
            productItemVatBean.printNo = bean.printNo
            productItemVatBean.addSoft = bean.addSoft
            productItemVatBean.backgroundColor = bean.backgroundColor
            productItemVatBean.grayColor = bean.grayColor
            productItemVatBean.grayNo = bean.grayNo
            productItemVatBean.volume = bean.sumVolume
            productItemVatBean.vatNo = bean.vatNo
            if (type == "bill") {
                productItemVatBean.kgMeter = bean.sumBillingKgMeter
                productItemVatBean.unitPrice = bean.billingUnitPrice
                productItemVatBean.unit = bean.billingUnit
            } else {
                productItemVatBean.kgMeter = bean.sumShippingKgMeter
                productItemVatBean.unitPrice = bean.shippingUnitPrice
                productItemVatBean.unit = bean.shipmentUnit
            }
            productItemVatBean.seaShipmentList = mutableListOf()
            for (seaShipmentListBean in billingKgMeterList) {
                val shipmentBean = SeaShipmentListBean()
                shipmentBean.kgMeter = seaShipmentListBean.kgMeter
                shipmentBean.unit = seaShipmentListBean.unit
                shipmentBean.volume = seaShipmentListBean.volume
                productItemVatBean.seaShipmentList.add(shipmentBean)
            }
            mList.add(productItemVatBean)
        }
        // The adapter learns the type before the redraw, so it can choose its labels for the
        // selected copy.
        mReturnCodeTableAdapter?.setType(type)
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is first passed on to the image upload model, whatever its request code.
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)

        when (requestCode) {
            88 ->
                when (resultCode) {
                    // A result code of 88 from the unit price screen closes this screen as well.
                    88 -> {
                        finish()
                    }
                }
        }
    }
}
