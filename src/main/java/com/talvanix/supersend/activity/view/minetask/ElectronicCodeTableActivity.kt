/*
 * Shows an order's electronic code sheet as a table, lets the user switch between the billing and
 * shipping copies, and can save the table to the gallery or share it to WeChat as a captured
 * image. Launch extras are read first, the views and adapter are built from them, and the label
 * settings (phone, remark switch, statement, erCode) are fetched. Each onResume then reloads the
 * table rows, from the batch endpoint when isBatch is set and from the preview endpoint otherwise.
 * Server entries land in requestList, and updateVatModel reshapes them into mList rows of five
 * meter cells. The same two list objects are handed to the adapter constructor once and are only
 * cleared and refilled after that. Dialog edits go back to the server through requestSave, and the
 * unit price screen is opened with request code 88 so that a matching result closes this screen
 * too.
 */
package com.talvanix.supersend.activity.view.minetask

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.model.UpLoadImgModel
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.ElectronicCodeTableAdapter
import com.talvanix.supersend.adapter.ElectronicCodeTableAdapterBatch
import com.talvanix.supersend.bean.BatchSeaList
import com.talvanix.supersend.bean.ColorPrintNoBackgroundBean
import com.talvanix.supersend.bean.CommitVatDetail
import com.talvanix.supersend.bean.DeliverGoodsDetailBean
import com.talvanix.supersend.bean.ElectronicCodeSheetBean
import com.talvanix.supersend.bean.ElectronicCodeSheetPreviewAllBean
import com.talvanix.supersend.bean.LabelBean
import com.talvanix.supersend.bean.MuchProductBean
import com.talvanix.supersend.bean.ProductItemVatBean
import com.talvanix.supersend.bean.SeaShipmentListBean
import com.talvanix.supersend.bean.SelectProductDeliverGoodsBean
import com.talvanix.supersend.bean.ShippingElectronicCodeListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.requestPermissionSave
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.OkHttpUtil2
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.ActionBottomElectronicEditDialog
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

import java.io.Serializable
import java.math.BigDecimal

import me.jessyan.autosize.internal.CancelAdapt

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements CancelAdapt, the AutoSize marker interface that excludes this activity from
 * AutoSize's screen adaptation.
 */
class ElectronicCodeTableActivity : BaseActivity(), CancelAdapt {

    /**
     * Order detail from the "resultBean" extra; it stays null when the extra is missing, and
     * initView reads it only through null-safe calls or isNotNull checks.
     */
    private var resultBean: DeliverGoodsDetailBean? = null

    /**
     * Only one of the two adapters is created, chosen by isBatch in initView, so the other stays
     * null and every ?. call on it does nothing.
     */
    var mElectronicCodeTableAdapter: ElectronicCodeTableAdapter? = null
    var mElectronicCodeTableAdapterBatch: ElectronicCodeTableAdapterBatch? = null
    /**
     * Rows drawn by the table: rebuilt by updateVatModel from requestList in normal mode, or
     * filled directly by requestBatchSeaList in batch mode.
     */
    private val mList = ArrayList<ProductItemVatBean>()
    /**
     * Flat list of per-vat code entries from the preview or color-detail response, each holding
     * both billing and shipment meter lists; it is also sent whole to the unit price screen.
     */
    private var requestList = mutableListOf<ShippingElectronicCodeListBean>()
    /**
     * Color/print combinations from requestColorList; its size decides whether a single color is
     * recorded in currentColor or the full preview is requested.
     */
    private var colorList = mutableListOf<MuchProductBean>()
    private var orderId = ""
    private var currentColor = MuchProductBean()
    private var type = "bill" //bill: 账单联, ship: 出货联
    /**
     * Totals for both copies as sent by the server, or in batch mode the summed kgMeter; they stay
     * empty until the first response.
     */
    private var sumShippingAmount = ""
    private var sumBillingAmount = ""
    /**
     * Currency text passed to the unit price screen; it is replaced through getPriceUnitStr once a
     * color list or detail response supplies a price unit.
     */
    private var priceUnitStr = "元"

    //标签数据
    private var companyLabelId = ""
    /**
     * Label settings, shown in the view and edited through the dialog: loaded by requestData,
     * changed in the tvEdit callback and posted back by requestSave.
     */
    var phone = ""
    val KEY_PHONE_ElectronicCodeTableActivity = "KEY_PHONE_ElectronicCodeTableActivity"
    val KEY_SHOW_REMARK_ElectronicCodeTableActivity = "KEY_SHOW_REMARK_ElectronicCodeTableActivity"
    val KEY_SM_ElectronicCodeTableActivity = "KEY_SM_ElectronicCodeTableActivity"
    /**
     * Kept as the text "1" or "0", while requestSave sends the number 1 or 0.
     */
    var isShowRemark = "1"
    /**
     * Default statement, used until requestData returns one that passes isNotNull.
     */
    var statement = "本司产品一经销售，如发现质量或数量有异，请不要开剪，务必于收货后七日内与本公司联系，协商解决。若擅自裁剪或深加工，恕概不负责。本单据可作为欠款凭证，具有法律效力，谢谢合作！"
    var erCode = ""

    /**
     * Set from the "isBatch" extra. It fixes the adapter, the title, the hidden unit price button
     * and which request onResume makes, and it makes the bill/ship toggle do nothing.
     */
    private var isBatch = false

    /**
     * Read by requestVatList to collect the vat numbers of selected entries; while it is null, no
     * vat list is sent.
     */
    private var bean: SelectProductDeliverGoodsBean? = null

    /**
     * Order matters here. initData must fill resultBean and isBatch before initView picks the
     * adapter and fills the header, and requestData pushes label settings only into the adapter
     * that initView created. Table rows are not requested here; the onResume that follows onCreate
     * loads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_electronic_code_table)
        initData()
        initView()
        requestData()
    }

    /**
     * Runs on every return to the screen, including after the unit price screen closes without
     * finishing this one, so the rows and totals are reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        if (isBatch){
            requestBatchSeaList()
        }else{
            requestPreviewAll()
        }
    }

    private fun initView() {
        StatusBarUtil.setTransparent(this)

        if (isBatch) {//物流有批量不区分账单出货
            // Each branch sets a NoScrollLinearLayoutManager and hands mList and requestList to
            // its adapter, along with the delivery remark from resultBean.
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = NoScrollLinearLayoutManager(this)
            mElectronicCodeTableAdapterBatch = ElectronicCodeTableAdapterBatch(this, mList, requestList)
            mElectronicCodeTableAdapterBatch?.setRemark(resultBean?.result?.shippingSpotDelivery?.remark)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = mElectronicCodeTableAdapterBatch

            // In batch mode the title has no bill/ship suffix, and the arrow and the unit price
            // button are hidden, matching the early return in the toggle handler below.
            findViewById<TextView>(R.id.tvBillShipment).text = "电子码单"
            findViewById<ImageView>(R.id.ivBillShipment).visibility = View.GONE
            findViewById<TextView>(R.id.tvUnitPrice).visibility = View.GONE
        }else{
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = NoScrollLinearLayoutManager(this)
            mElectronicCodeTableAdapter = ElectronicCodeTableAdapter(this, mList, requestList)
            mElectronicCodeTableAdapter?.setRemark(resultBean?.result?.shippingSpotDelivery?.remark)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = mElectronicCodeTableAdapter

            // The title text doubles as the toggle state: the switchBillShipment handler checks it
            // for "账单" to decide which copy to show next.
            findViewById<TextView>(R.id.tvBillShipment).text = "电子码单—账单联"
            findViewById<ImageView>(R.id.ivBillShipment).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvUnitPrice).visibility = View.VISIBLE
        }

        //订单类型6且状态不是5时隐藏单价
        if(resultBean?.result?.orderType=="6"){
            if(resultBean?.result?.orderStatus != "5"){
                findViewById<TextView>(R.id.tvUnitPrice).visibility = View.GONE
            }
        }

        findViewById<TextView>(R.id.tvSale).text = resultBean?.result?.salesmanNames ?: ""
        findViewById<TextView>(R.id.tvContractNo).text = resultBean?.result?.contractNo
            ?: ""

        findViewById<TextView>(R.id.tvCustomer).text = resultBean?.result?.shippingSpotDelivery?.customerCompanyName
            ?: ""

        // Order type "6" shows submitDate for both the planned and the actual shipment, but only
        // when orderStatus is "5". Other order types use shippingTime for the plan and
        // finishedTime, formatted by DateUtil.TimeYMD, for the actual date.
        if(resultBean?.result?.orderType=="6"){
            if(resultBean?.result?.orderStatus == "5"){
                if (isNotNull(resultBean?.result?.submitDate)) {
                    findViewById<TextView>(R.id.tvPlanShipment).text =
                        resultBean!!.result!!.submitDate!!.toString()
                }else{
                    findViewById<TextView>(R.id.tvPlanShipment).text = ""
                }

                if (isNotNull(resultBean?.result?.submitDate)) {
                    findViewById<TextView>(R.id.tvRealShipment).text =
                        resultBean!!.result!!.submitDate!!.toString()
                }else{
                    findViewById<TextView>(R.id.tvRealShipment).text = ""
                }
            }else{
                findViewById<TextView>(R.id.tvPlanShipment).text = ""
                findViewById<TextView>(R.id.tvRealShipment).text = ""
            }
        }else{
            if (isNotNull(resultBean?.result?.shippingTime)) {
                findViewById<TextView>(R.id.tvPlanShipment).text =
                    resultBean!!.result!!.shippingTime!!.toString()
            }else{
                findViewById<TextView>(R.id.tvPlanShipment).text = ""
            }

            if (isNotNull(resultBean?.result?.finishedTime)) {
                findViewById<TextView>(R.id.tvRealShipment).text =
                    DateUtil.TimeYMD(resultBean!!.result!!.finishedTime!!)
            }else{
                findViewById<TextView>(R.id.tvRealShipment).text = ""
            }
        }

        findViewById<ImageView>(R.id.ivBack).click {
            finish()
        }
        // Flips between the bill and ship copies and rebuilds the rows for the new type from the
        // already loaded requestList, with no new request. The type field keeps its value when
        // onResume reloads, so the chosen copy survives those reloads.
        findViewById<LinearLayout>(R.id.switchBillShipment).click {
            if (isBatch){
                return@click
            }
            if (findViewById<TextView>(R.id.tvBillShipment).text.toString().contains("账单")) {
                findViewById<TextView>(R.id.tvBillShipment).text = "电子码单—出货联"
                type = "ship"
            } else {
                findViewById<TextView>(R.id.tvBillShipment).text = "电子码单—账单联"
                type = "bill"
            }
            updateVatModel()
        }
        // Opens the unit price screen with the current entries, copy type, order id and currency
        // text; request code 88 is checked again in onActivityResult.
        findViewById<TextView>(R.id.tvUnitPrice).click {
            val intent = Intent(this, ElectronicCodeAddUnitPriceActivity::class.java)
            intent.putExtra("codeList", requestList as Serializable)
            intent.putExtra("type", type)
            intent.putExtra("orderId", orderId)
            intent.putExtra("priceUnitStr", priceUnitStr)
            intent.putExtra("taskType", "1")
            startActivityForResult(intent, 88)
        }
        // Captures the scroll view with PhotoUtils and saves the bitmap to the gallery; no storage
        // permission is requested on this path.
        findViewById<ImageView>(R.id.ivDownload).click {
            val bitmap: Bitmap? = PhotoUtils.captureScrollView(findViewById<NestedScrollView>(R.id.mScrollView))
            PhotoUtils.saveImageToGallery(this, bitmap)
        }
        // The dialog opens with the current label values. On confirm, the callback copies the new
        // values into the fields and both adapter slots, redraws the table, and only then posts
        // them with requestSave, so the screen shows the change even if the save fails.
        findViewById<TextView>(R.id.tvEdit).click {
            ActionBottomElectronicEditDialog(this)
                .builder(phone, isShowRemark, statement, erCode)
                .setOnClickItemListener(object : ActionBottomElectronicEditDialog.OnClickItemListener {
                    override fun onItemClick(
                        p: String, showRemark: Boolean,
                        sm: String,
                        er: String
                    ) {
                        findViewById<TextView>(R.id.tvPhone).text = p
                        phone = p
                        mElectronicCodeTableAdapter?.setShowRemark(showRemark)
                        mElectronicCodeTableAdapterBatch?.setShowRemark(showRemark)
                        isShowRemark = if(showRemark){
                            "1"
                        }else{
                            "0"
                        }

                        mElectronicCodeTableAdapter?.setSM(sm)
                        mElectronicCodeTableAdapterBatch?.setSM(sm)
                        statement = sm

                        mElectronicCodeTableAdapter?.setErCode(er)
                        mElectronicCodeTableAdapterBatch?.setErCode(er)
                        erCode = er

                        mElectronicCodeTableAdapter?.notifyDataSetChanged()
                        mElectronicCodeTableAdapterBatch?.notifyDataSetChanged()
                        requestSave(phone, showRemark, sm, erCode)
                    }
                })
                .show()
        }
        // Every outcome of the permission prompt, including onDeny, leads to shareToWeChat, so
        // sharing is attempted whether or not storage permission is granted.
        findViewById<ImageView>(R.id.ivWechat).click {

            requestPermissionSave("分享", "打开相册需要您同意手机存储权限", object: RequestPermissionListener {
                override fun close() {
                    shareToWeChat()
                }

                override fun onFinish() {
                    shareToWeChat()
                }

                override fun onDeny() {
                    shareToWeChat()
                }

                override fun onGuarantee() {
                    shareToWeChat()
                }
            })

        }
    }

    /**
     * Uses the same scroll view capture as the download button and shrinks it with
     * compressBitmapMax32. The result serves as both the image and its own thumbnail, and is
     * shared to WeChat through the UMeng ShareAction; a null capture shares nothing.
     */
    private fun shareToWeChat() {
        var mScrollView = findViewById<NestedScrollView>(R.id.mScrollView)
        val bitmap: Bitmap? = PhotoUtils.captureScrollView(mScrollView)
        if (bitmap != null) {
            val compressBitmap = PhotoUtils.compressBitmapMax32(bitmap)
            val umImage = UMImage(this, compressBitmap)
            umImage.setThumb(umImage)

            ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umImage).share()

        }
    }

    // Request body for logging, without the session token
    private fun withoutToken(body: String): String {
        // The body string is parsed into a new object, so the request that is sent still carries
        // baseToken. Text that is not a JSON object logs as an empty string instead of throwing.
        return try {
            val copy = JSONObject(body)
            copy.remove("baseToken")
            copy.toString()
        } catch (e: JSONException) {
            ""
        }
    }

    /**
     * Posts the label settings together with the user's token, companyId and operatorId. Success
     * only shows a toast and failure shows the generic error, with no retry and no undo of the
     * values already applied on screen.
     */
    fun requestSave(phone: String?, showRemark:Boolean, sm:String?, erCode: String?){
        var user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("companyId",user.companyId)
        json.put("operatorId",user.id.toString())
        json.put("phone",phone)
        json.put("erCode",erCode)
        if(showRemark){
            json.put("isShowRemark",1)
        }else{
            json.put("isShowRemark",0)
        }
        json.put("statement",sm)


        Logger.d("test", "表单 json:${withoutToken(json.toString())}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestSaveLabel,json.toString(),object : OkHttpUtil.HttpCallBack {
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
     * Turns each requestList entry into table rows of exactly five meter cells. The cells come
     * from billingKgMeterList for "bill" and from shipmentKgMeterList otherwise. The method then
     * pushes the type and both totals to the adapter and redraws.
     */
    private fun updateVatModel() {
        mList.clear()
        for (item in requestList) {
            val list = if (type == "bill") {//账单联
                item.billingKgMeterList
            } else {
                item.shipmentKgMeterList
            }

            // More than five entries are split into pages of five, one row each, and only the
            // first page carries the product, color, vat and total fields. Example: 12 entries
            // give 12 / 5 = 2 pages, plus 1 for the remainder of 2, so 3 rows. The last row holds
            // entries 10 and 11 and three blank cells.
            if (list.size > 5) {
                //需要分页
                var totalPage = list.size / 5
                if (list.size % 5 !== 0) {
                    totalPage += 1
                }
                for (i in 0 until totalPage) {
                    val bean = ProductItemVatBean()
                    bean.seaShipmentList = ArrayList()
                    for (j in 0..4) {
                        // Positions past the end get a new empty bean, so the last page still has
                        // five cells; these blanks exist only in mList and are not added to the
                        // source list.
                        var mSeaShipmentList = ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean()
                        if (i * 5 + j < list.size) {
                            mSeaShipmentList = list[i * 5 + j]
                        }
                        bean.seaShipmentList.add(SeaShipmentListBean().apply {
                            kgMeter = mSeaShipmentList.kgMeter
                            volume = mSeaShipmentList.volume
                            unit = mSeaShipmentList.unit
                        })
                    }
                    if (i == 0) {
                        bean.productNo = item.productNo
                        bean.colorNo = item.colorNo
                        bean.printNo = item.printNo
                        bean.addSoft = item.addSoft
                        bean.backgroundColor = item.backgroundColor
                        bean.grayColor = item.grayColor
                        bean.grayNo = item.grayNo
                        bean.volume = item.sumVolume
                        bean.vatNo = item.vatNo

                        if (type == "bill") {
                            bean.kgMeter = item.sumBillingKgMeter
                            bean.unitPrice = item.billingUnitPrice
                            bean.unit = item.billingUnit
                        } else {
                            bean.kgMeter = item.sumShippingKgMeter
                            bean.unitPrice = item.shippingUnitPrice
                            bean.unit = item.shipmentUnit
                        }
                    }
                    mList.add(bean)
                }
                continue
            } else {
                // Five or fewer entries make a single row, and a list of exactly five takes this
                // branch. A short list is padded: 3 entries leave a remainder of 3, so 2 empty
                // beans are added. The padding goes into the entry's own list inside requestList,
                // so a later rebuild finds a multiple of five and adds nothing. An empty list has
                // remainder 0 and gives a row with no cells.
                val remainder = list.size % 5
                if (remainder != 0) {
                    //5-余额
                    for (i in 0 until (5 - remainder)) {
                        list.add(ShippingElectronicCodeListBean.BillingShipmentKgMeterListBean())
                    }
                }

                val bean = ProductItemVatBean()
                bean.productNo = item.productNo
                bean.colorNo = item.colorNo
                bean.printNo = item.printNo
                bean.addSoft = item.addSoft
                bean.backgroundColor = item.backgroundColor
                bean.grayColor = item.grayColor
                bean.grayNo = item.grayNo
                bean.volume = item.sumVolume
                bean.vatNo = item.vatNo
                if (type == "bill") {
                    bean.kgMeter = item.sumBillingKgMeter
                    bean.unitPrice = item.billingUnitPrice
                    bean.unit = item.billingUnit
                } else {
                    bean.kgMeter = item.sumShippingKgMeter
                    bean.unitPrice = item.shippingUnitPrice
                    bean.unit = item.shipmentUnit
                }

                bean.seaShipmentList = ArrayList()
                for (j in list) {
                    val model = SeaShipmentListBean()
                    model.kgMeter = j.kgMeter
                    model.unit = j.unit
                    model.volume = j.volume
                    bean.seaShipmentList.add(model)
                }
                mList.add(bean)
            }

        }

        // These values are pushed after mList is rebuilt. The redraw below goes through the
        // RecyclerView's current adapter, so it reaches whichever of the two adapters is set.
        mElectronicCodeTableAdapter?.setType(type)
        mElectronicCodeTableAdapterBatch?.setType(type)

        mElectronicCodeTableAdapter?.setBillingAmount(sumBillingAmount)
        mElectronicCodeTableAdapterBatch?.setBillingAmount(sumBillingAmount)

        mElectronicCodeTableAdapter?.setShippingAmount(sumShippingAmount)
        mElectronicCodeTableAdapterBatch?.setShippingAmount(sumShippingAmount)

        findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Reads the launch extras. A missing orderId stays empty, so later requests send an empty
     * order id; a missing resultBean stays null; isBatch defaults to false.
     */
    private fun initData() {
        if (intent == null) {
            return
        }

        if (intent.getStringExtra("orderId") != null) {
            orderId = intent.getStringExtra("orderId")
        }

        if (intent.getSerializableExtra("resultBean") != null) {
            resultBean = intent.getSerializableExtra("resultBean") as DeliverGoodsDetailBean
        }

        isBatch = intent.getBooleanExtra("isBatch", false)
    }

    /**
     * Fetches the color/background combinations for the order. An empty result returns before
     * priceUnitStr is set. One combination is kept as currentColor, and more than one triggers
     * requestPreviewAll. In every non-empty case the currency text comes from the first entry.
     */
    private fun requestColorList() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderId", orderId)

        Logger.d("electronicCodeSheet", "颜色列表  json:${withoutToken(json.toString())}")
        OkHttpUtil().postJson(ApiConfig.requestColorBackgroundList, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("electronicCodeSheet", "颜色列表  data:$data")
                val bean:ColorPrintNoBackgroundBean = Gson().fromJson(data.toString(), ColorPrintNoBackgroundBean::class.java)

                // A null result leaves the previous colorList contents in place, so the size
                // checks below act on the earlier list.
                if (bean.result != null) {
                    colorList.clear()
                    colorList.addAll(bean.result)
                    bean.result = colorList
                }
                if (colorList.size == 0) {
                    return
                }

                if (colorList.size == 1) {
                    //单颜色时记录当前颜色
                    currentColor = colorList[0]
                }
                if (colorList.size > 1) {
                    //多颜色请求预览码单
                    requestPreviewAll()
                }

                priceUnitStr = getPriceUnitStr(colorList[0].priceUnit)
            }

            override fun onError(meg: String?) {
                Logger.d("electronicCodeSheet", "颜色列表  error:$meg")
                ToastUtils.showShort(
                    this@ElectronicCodeTableActivity,
                    KeyInterface.ERROR
                )
            }

        })
    }

    /**
     * Loads the full preview for the order. Each product group's code entries are flattened into
     * requestList, the totals are stored, and updateVatModel rebuilds the rows for the current
     * type.
     */
    private fun requestPreviewAll() {
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("orderId", orderId)
        Logger.d("electronicCodeSheet", "json:${withoutToken(json.toString())}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestPreviewAll, json.toString(), object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("electronicCodeSheet", "data:$data")
                val previewAll =
                    Gson().fromJson(data.toString(), ElectronicCodeSheetPreviewAllBean::class.java)
                // The list is cleared before the null check, so a null or empty result leaves an
                // empty table after updateVatModel.
                requestList.clear()
                if (previewAll.result != null && previewAll.result.size != 0) {
                    for (item in previewAll.result) {
                        // Product name, number and both unit prices live on the group, not on the
                        // entry; copying them down lets updateVatModel and the unit price screen
                        // read them from each entry.
                        for (i in item.shippingElectronicCodeList) {
                            i.productName = item.productName
                            i.productNo = item.productNo
                            i.billingUnitPrice = item.billingUnitPrice
                            i.shippingUnitPrice = item.shippingUnitPrice
                        }
                        requestList.addAll(item.shippingElectronicCodeList)
                    }
                }

                // Null totals become empty strings.
                sumShippingAmount = previewAll.sumShippingAmount ?: ""
                sumBillingAmount = previewAll.sumBillingAmount ?: ""

                updateVatModel()
            }

            override fun onError(meg: String?) {
                Logger.d("electronicCodeSheet", "  error:$meg")
                ToastUtils.showShort(
                    this@ElectronicCodeTableActivity,
                    KeyInterface.ERROR
                )
            }
        })
    }

    /**
     * 获取批量的码单
     */
    private fun requestBatchSeaList(){
        // Batch mode goes through OkHttpUtil2 and also sends KeyInterface.EQUIPMENT. Each
        // orderProcessView becomes one row with a single meter cell. The kgMeter values are summed
        // with BigDecimal, so 12.5 and 7.25 give "19.75". That same total is set as both the
        // billing and the shipping amount, since batch mode has only one copy.
        val user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken", user.baseToken)
        json.put("equipment", KeyInterface.EQUIPMENT)
        json.put("orderId", orderId)

        Logger.d("test", "获取批量的码单 json:${withoutToken(json.toString())}")
        OkHttpUtil2.getInstance().postJson(ApiConfig.requestBatchSea,
            json.toString(), object : OkHttpUtil2.HttpCallBack() {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "获取批量的码单 data:$data")

                    val list = Gson().fromJson(data.toString(), BatchSeaList::class.java)
                    mList.clear()
                    // When data or its list is null, mList stays empty and the totals and type
                    // keep their previous values.
                    if (list.data?.orderProcessViewList != null){
                        var totalKg = BigDecimal(0)
                        for (i in list.data.orderProcessViewList){
                            var mItem = ProductItemVatBean()
                            mItem.productName = i.productName
                            mItem.productNo = i.productNo
                            mItem.colorNo = i.colorNo
                            mItem.printNo = i.printNo
                            mItem.addSoft = i.addSoft
                            mItem.backgroundColor = i.backgroundColor
                            mItem.grayNo = i.grayNo
                            mItem.grayColor = i.grayColor
                            // Volume and kgMeter are stored as text with toString, so the row and
                            // its one cell show the same numbers.
                            mItem.volume = i.volume.toString()
                            mItem.vatNo = i.vatNo
                            mItem.unit = i.unit
                            mItem.remark = i.remark
                            mItem.kgMeter = i.kgMeter.toString()
                            mItem.seaShipmentList = ArrayList()
                            var itemKg = SeaShipmentListBean()
                            itemKg.kgMeter = i.kgMeter.toString()
                            itemKg.volume = i.volume.toString()
                            itemKg.unit = i.unit
                            mItem.seaShipmentList.add(itemKg)

                            mList.add(mItem)
                            i.volume
                            totalKg = totalKg.add(i.kgMeter)
                        }
                        sumBillingAmount = totalKg.toString()
                        sumShippingAmount = totalKg.toString()
                        mElectronicCodeTableAdapter?.setType(type)
                        mElectronicCodeTableAdapterBatch?.setType(type)
                        mElectronicCodeTableAdapter?.setBillingAmount(sumBillingAmount)
                        mElectronicCodeTableAdapterBatch?.setBillingAmount(sumBillingAmount)
                        mElectronicCodeTableAdapter?.setShippingAmount(sumShippingAmount)
                        mElectronicCodeTableAdapterBatch?.setShippingAmount(sumShippingAmount)
                    }
                    // The list was cleared above, so it is redrawn even when no rows came back.
                    findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
                }

                // Failures are only logged; no toast is shown and mList keeps its current rows.
                override fun onError(meg: String?) {
                    Logger.d("test", "获取批量的码单 error:$meg")

                }
            })
    }

    /**
     * Requests the code entries for one color/print combination. Null color fields are sent as
     * empty strings, while the product name and number are sent as they are.
     */
    private fun requestVatList(bean: MuchProductBean) {
        val commitVatDetail = CommitVatDetail()
        commitVatDetail.baseToken = UserDbService.getInstance(this).user.baseToken
        commitVatDetail.orderId = orderId
        commitVatDetail.backgroundColor = bean.backgroundColor ?: ""
        commitVatDetail.colorNo = bean.colorNo ?: ""
        commitVatDetail.addSoft = bean.addSoft ?: ""
        commitVatDetail.printNo = bean.printNo ?: ""
        commitVatDetail.grayColor = bean.grayColor ?: ""
        commitVatDetail.grayNo = bean.grayNo ?: ""

        commitVatDetail.productName = bean.productName
        commitVatDetail.productNo = bean.productNo

        // Only entries with selected "1" add a vat number; when this.bean or its result is null,
        // vatNoList is left unset.
        if (this.bean?.result != null) {
            commitVatDetail.vatNoList = ArrayList()
            val beanList: MutableList<SelectProductDeliverGoodsBean.ResultBean> = ArrayList()
            for (item in this.bean!!.result) {
                if (item.selected == "1") {
                    beanList.add(item)
                }
            }

            for (i in beanList) {
                commitVatDetail.vatNoList.add(i.vatNo)
            }
        }

        val json = Gson().toJson(commitVatDetail)
        Logger.d("electronicCodeSheet", "根据颜色请求详情 json:${withoutToken(json.toString())}")

        OkHttpUtil.getInstance().postJson(ApiConfig.requestShippingElectronicCode,
            json.toString(), object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("electronicCodeSheet", "根据颜色请求详情 data:$data")
                    val datas =
                        Gson().fromJson(data.toString(), ElectronicCodeSheetBean::class.java)
                    // A null result keeps the current rows and totals. Otherwise requestList is
                    // replaced and the group's product fields and prices are copied onto every
                    // entry, with null prices as empty strings; then the rows are rebuilt. The
                    // entries are added before the loop edits those same objects, so the copied
                    // values reach requestList.
                    if (datas.result != null) {
                        requestList.clear()
                        requestList.addAll(datas.result.shippingElectronicCodeList)
                        for (item in datas.result.shippingElectronicCodeList) {
                            item.productName = datas.result.productName
                            item.productNo = datas.result.productNo
                            item.billingUnitPrice = datas.result.billingUnitPrice ?: ""
                            item.shippingUnitPrice = datas.result.shippingUnitPrice ?: ""
                        }
                        updateVatModel()
                    }

                    if (isNotNull(datas.result.priceUnit)) {
                        priceUnitStr = getPriceUnitStr(datas.result.priceUnit)
                    }
                }

                override fun onError(meg: String?) {
                    Logger.d("electronicCodeSheet", "根据颜色请求详情 error:$meg")
                    ToastUtils.showShort(
                        this@ElectronicCodeTableActivity,
                        KeyInterface.ERROR
                    )
                }
            })
    }

    /**
     * Fetches the stored label settings for this operator. Phone and statement replace the current
     * values only when isNotNull passes, isShowRemark defaults to "1" and erCode to "". The values
     * go into the adapter, but no redraw is triggered here; they show on the next
     * notifyDataSetChanged, such as the one from updateVatModel.
     */
    private fun requestData() {
        var user = UserDbService.getInstance(this).user
        val json = JSONObject()
        json.put("baseToken",user.baseToken)
        json.put("operatorId",user.id.toString())

        Logger.d("test", "获取表单数据 json:${withoutToken(json.toString())}")
        OkHttpUtil.getInstance().postJson(ApiConfig.requestGetLabel,json.toString(),object : OkHttpUtil.HttpCallBack {
            override fun onSuccess(data: JSONObject) {
                Logger.d("test", "获取表单数据 data:$data")

                var beanData = Gson().fromJson(data.toString(), LabelBean::class.java)
                if(beanData == null){
                    return
                }
                if (beanData.result == null){
                    return
                }
                if (isNotNull(beanData.result.companyLabelId)){
                    companyLabelId= beanData.result.companyLabelId!!
                }

                if (isNotNull(beanData.result.phone)){
                    phone= beanData.result.phone!!
                }
                // tvPhone is set even when no phone came back, so it then shows the value held
                // before.
                findViewById<TextView>(R.id.tvPhone).text = phone

                isShowRemark = beanData.result.isShowRemark ?: "1"

                if(isNotNull(beanData.result.statement)){
                    statement = beanData.result.statement!!
                }

                mElectronicCodeTableAdapter?.setShowRemark(isShowRemark == "1")
                mElectronicCodeTableAdapterBatch?.setShowRemark(isShowRemark == "1")
                mElectronicCodeTableAdapter?.setSM(statement)
                mElectronicCodeTableAdapterBatch?.setSM(statement)

                erCode = beanData.result.erCode ?: ""
                mElectronicCodeTableAdapter?.setErCode(erCode)
                mElectronicCodeTableAdapterBatch?.setErCode(erCode)
            }

            override fun onError(meg: String?) {
                Logger.d("test", "获取表单数据 error:$meg")
                toast(KeyInterface.ERROR)
            }
        })
    }

    /**
     * Every result is first forwarded to UpLoadImgModel. Request code 88 with result code 88 from
     * the unit price screen closes this screen as well; any other result returns here, and
     * onResume reloads the table.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UpLoadImgModel.instance().selectImgCallBack(requestCode, resultCode, data)
        if (requestCode == 88 && resultCode == 88) {
            finish()
        }
    }
}
