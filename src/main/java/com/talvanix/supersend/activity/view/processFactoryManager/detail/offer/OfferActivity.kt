/*
 * Builds and edits a price quotation as a list of sample rows. The form above the list is filled
 * by hand, from a picked product or from an existing row, and addOfferPrice turns it into a
 * QuotePriceListBean in comeList or sendList, chosen by quotePriceType. PickerSucceed is the
 * shared hub: every picker choice and every refill passes through it. It sets which form sections
 * are visible, and that visibility decides which fields editData, reShowData and addOfferPrice
 * read or write. When a quotation bean comes in the intent, requestDetail loads it and dataReShow
 * fills the lists, custom fields and header, then shows delete. requestSaveOfferList posts all
 * rows with the header and opens ScanPriceTableActivity with the returned id.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.offer

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.listener.CustomListener
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.adapter.OfferAdapter
import com.talvanix.supersend.bean.QuotePriceListBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.activity_offer.*
import android.content.Intent
import android.os.Handler
import com.google.gson.Gson
import com.talvanix.supersend.activity.model.WidthGramsModel
import com.talvanix.supersend.activity.presenter.BasePresenter
import com.talvanix.supersend.activity.view.base.BasePhotoActivity
import com.talvanix.supersend.activity.view.finance.sale.shipment.AddProductPage1Activity
import com.talvanix.supersend.activity.view.home.scan_price.ScanPriceTableActivity
import com.talvanix.supersend.activity.view.processFactoryManager.UpLoadImgActivity
import com.talvanix.supersend.adapter.OfferCustomAdapter
import com.talvanix.supersend.adapter.PhotoShow4Adapter
import com.talvanix.supersend.bean.OfferCommitBean
import com.talvanix.supersend.bean.OfferCustomBean
import com.talvanix.supersend.bean.OfferListDetailBean
import com.talvanix.supersend.bean.ProcessFactoryDetailQuotationBean
import com.talvanix.supersend.bean.ProductItemListBean
import com.talvanix.supersend.global.ApiConfig
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.checkEmpty
import com.talvanix.supersend.top.getPriceUnitStr
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.OkHttpUtil
import com.talvanix.supersend.utils.PhotoUtils
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.utils.ToastUtils
import com.talvanix.supersend.viewcustom.recycleview.NoScrollGridLayoutManager
import org.json.JSONObject

/**
 * 报价
 */
class OfferActivity : BasePhotoActivity() {

    /**
     * Shows comeList and sendList. It gets both lists, so it sees every change made to them here,
     * once notifyDataSetChanged is called.
     */
    private var offerAdapter: OfferAdapter? = null

    //加工费单位
    private var priceUnitArr: Array<String> = arrayOf()

    /**
     * Shared by both initCustomOptionPicker overloads, and each call overwrites it. The finish and
     * cancel buttons read the field when they are clicked, so they act on the picker built most
     * recently.
     */
    var pvCustomOptions: OptionsPickerView<String>? = null

    /**
     * "1" makes addOfferPrice, requestSaveOfferList and updateSampleNumberAndList use comeList;
     * any other value uses sendList. initData sets "2", so sendList is the list in use here.
     */
    var quotePriceType: String = ""

    /** 来料报价 */
    val comeList: MutableList<QuotePriceListBean> = ArrayList()

    /** 非来料报价 */
    val sendList: MutableList<QuotePriceListBean> = ArrayList()

    /** 正在编辑的样品位置，-1 为新增 */
    var editOfferPosition: Int = -1

    /**
     * getData must run before initView. It fills priceUnitStr, which initView copies into unitList
     * and into the unit labels, so running them the other way round would build labels from an
     * empty prefix.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer)
        initData()
        getData()
        initView()
    }

    private fun initData() {
        quotePriceType = "2"
        // Loaded here but not read in the code shown; the unit pickers use unitList.
        priceUnitArr = resources.getStringArray(R.array.price_unit)
    }

    /**
     * Sets up the screen once per activity. It creates widthGramsMode, which editData, reShowData,
     * addOfferPrice and clearData all assume exists, and it wires the lists, photo grid, custom
     * fields and click handlers.
     */
    private fun initView() {
        StatusBarUtil.setTransparent(this)
        initPhotoSetting(this, 3)
        ToolbarUtil.settoolbar(this, "报价")
        widthGramsMode = WidthGramsModel(this)
        widthGramsMode.widthMustFill = false
        widthGramsMode.gramsMustFill = false
        widthGramsMode.setEditTextMarginLeft(135f)
        // Starts the refresh loop 100 ms after setup. refreshRunnable then re-posts itself every
        // 5000 ms until onDestroy removes it.
        handler.postDelayed(refreshRunnable, 100L)
        // Replaces the default "元/..." entries with the unit prefix taken from the intent. If
        // priceUnitStr is "元", the list is "元/公斤", "元/米" and "元/码", and addOfferPrice strips that
        // same prefix back off when it saves.
        unitList = mutableListOf(
            priceUnitStr+"/公斤",
            priceUnitStr+"/米",
            priceUnitStr+"/码"
        )
        tvUnit.text=priceUnitStr+"/公斤"
        tvUnitSample.text=priceUnitStr+"/米"
        tvUnitQuantity.text="公斤"

        // Restores the last tax label chosen in the "taxList" picker, which PickerSucceed stores
        // under whetherTax. When nothing is stored it falls back to "含税单价".
        if(isNotNull(SPUtils.getString(whetherTax))){
            tvPrice.text=SPUtils.getString(whetherTax)?:"含税单价"
        }else{
            tvPrice.text="含税单价"
        }

        // These markers start hidden. Nothing in this file shows them again, so requiredness is
        // not flagged on those rows.
        xColor.visibility = View.GONE
        xPrint.visibility = View.GONE
        xBackground.visibility = View.GONE
        xDyeColor.visibility = View.GONE
        xMaHui.visibility = View.GONE
        xAddSoft.visibility = View.GONE
        xYanSe.visibility = View.GONE
        xQiTa.visibility = View.GONE

        recyclerView.layoutManager = NoScrollLinearLayoutManager(this)
        // The adapter gets quotePriceType once, at creation. Changing the field later does not
        // reach the adapter.
        offerAdapter =  OfferAdapter(this, comeList, sendList,quotePriceType)
        offerAdapter!!.setPriceUnitStr(priceUnitStr)
        recyclerView!!.adapter = this.offerAdapter

        this.offerAdapter!!.setOnItemClickLitener(OfferItemClickListener(this))

        //客户照片
        rvCustomerPhoto.layoutManager = NoScrollGridLayoutManager(this, 4)
        val photoShowAdapter = PhotoShow4Adapter(this, customerPhotoList, true)
        rvCustomerPhoto.adapter = photoShowAdapter
        // Tapping a customer photo removes it at once. There is no confirmation, and the grid is
        // redrawn from the same customerPhotoList.
        photoShowAdapter.setOnItemClickLitener(object: PhotoShow4Adapter.OnItemClickLitener{
            override fun onItemClick(view: View, position: Int) {
                customerPhotoList.removeAt(position)
                photoShowAdapter.notifyDataSetChanged()
            }
        })

        //自定义字段
        rvCustom.layoutManager = NoScrollLinearLayoutManager(this)
        val adapter = OfferCustomAdapter(this, custom)
        rvCustom.adapter = adapter
        // Tapping a custom field puts it in edit mode: editCustomPosition holds its index,
        // addCustom is marked selected, and the key and value are copied into the inputs.
        adapter.setOnItemClickLitener(object : OfferCustomAdapter.OnItemClickLitener {
            override fun onItemClick(view: View, position: Int) {
                editCustomPosition=position
                addCustom.isSelected=true
                etKey.setText(custom[position].key)
                etValue.setText(custom[position].value)
            }
        })

        // Saves the inputs as a key/value pair. With editCustomPosition at -1 the pair is
        // appended. Otherwise the item at that index is removed and the new one is inserted there,
        // so the order stays the same. Afterwards the inputs are cleared and edit mode ends. Empty
        // keys and values are accepted as they are.
        addCustom.click {
            val customBean=OfferCustomBean()
            customBean.key=etKey.text.toString().trim()
            customBean.value=etValue.text.toString().trim()
            if(editCustomPosition==-1){
                custom.add(customBean)
            }else{
                custom.removeAt(editCustomPosition)
                custom.add(editCustomPosition, customBean)
            }
            etKey.setText("")
            etValue.setText("")
            rvCustom?.adapter?.notifyDataSetChanged()
            editCustomPosition=-1
            addCustom.isSelected=false
        }
        clickMethod()
    }

    /**
     * Loads an existing row back into the form for editing. The PickerSucceed calls for product
     * and cloth type come first because they set the section visibility that the later checks
     * read. Changing this order would make the wrong fields show or be skipped.
     */
    fun editData(bean: QuotePriceListBean) {
        etCustomerComeSampleNo.setText(bean.customerSampleNo)
        etCustomerRemark.setText(bean.customerRemark)
        if (isNotNull(bean.customerImage)) {
            val images = bean.customerImage.split(",")
            customerPhotoList.clear()
            customerPhotoList.addAll(images)
            rvCustomerPhoto?.adapter?.notifyDataSetChanged()
        }
        etProductName.setText(bean.productName)
        etMineSampleNo.setText(bean.companySampleNo)
        if (isNotNull(bean.materialType)) {
            // The stored code is a 1-based index into productList: "2" becomes index 1, "半成品". A
            // non-numeric value throws NumberFormatException, and a value outside 1..3 goes past
            // the list.
            PickerSucceed("product", productList, bean.materialType.toInt() - 1, 0, 0)
        }

        if (isNotNull(bean.level)) {
            PickerSucceed("level", levelList, bean.level.toInt() - 1, 0, 0)
        }

        if (isNotNull(bean.kind)) {
            PickerSucceed("kind", kindList, bean.kind.toInt() - 1, 0, 0)
        }

        if (isNotNull(bean.clothKind)) {
            PickerSucceed("cloth", clothTypeList, bean.clothKind!!.toInt() - 1, 0, 0)
        }

        // grayColor is stored as the label itself, so it is mapped back to its index in PiList.
        // Unknown labels leave the picker unchanged.
        if (isNotNull(bean.grayColor)) {
            when (bean.grayColor) {
                "白坯" -> {
                    PickerSucceed("pi", PiList, 0, 0, 0)
                }
                "色坯" -> {
                    PickerSucceed("pi", PiList, 1, 0, 0)
                }
                "麻灰坯" -> {
                    PickerSucceed("pi", PiList, 2, 0, 0)
                }
            }
        }
        if (bean.grayNo != "") {
            etMahuiSehao.setText(bean.grayNo)
        }

        // This only has an effect when the "product" branch above chose "半成品", the only product
        // type that shows addSoftLayout. Values other than "1" and "0" leave the label as it was.
        if (addSoftLayout.visibility == View.VISIBLE) {
            if (bean.addSoft =="1") {
                etAddSoft.text = "是"
            }else if (bean.addSoft=="0") {
                etAddSoft.text="否"
            }
        }

        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                etColorNo.setText(bean.colorNo)
            }
            if (PrintNoLayout.visibility == View.VISIBLE) {
                etPrintNo.setText(bean.printNo)
            }
        }
        // When DyeColorLayout is visible, the stored colour is a dye colour rather than a picker
        // label. The picker is then set to "染底" and the colour goes into tvDyeColor.
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            etBackgoundColor.text = bean.backgroundColor
            if (DyeColorLayout.visibility == View.VISIBLE) {
                etBackgoundColor.text = "染底"
                tvDyeColor.setText(bean.backgroundColor)
            }
        }
        // Stored colours outside the three picker labels are shown as "其他颜色" with the free-text
        // field opened. For example, "藏青" becomes "其他颜色" in the picker and "藏青" in etQiTaYanSe.
        if (yanseAllLayout.visibility == View.VISIBLE) {
            if (mutableListOf("本白", "漂白", "其他颜色").contains(bean.backgroundColor)) {
                etYanse.text = bean.backgroundColor
            } else {
                etYanse.text = "其他颜色"
                QiTaYanSelayout.visibility = View.VISIBLE
                etQiTaYanSe.setText(bean.backgroundColor)
            }
        }
        etComponent.setText(bean.ingredient)
        etGuiGe.setText(bean.specification)

        // Only non-empty values are pushed into widthGramsMode, so a missing width or weight keeps
        // whatever the model held before.
        if(isNotNull(bean.width)){
            widthGramsMode.width_CM = bean.width
        }

        if(isNotNull(bean.minWidthInch)){
            widthGramsMode.width_in_min = bean.minWidthInch
        }

        if(isNotNull(bean.maxWidthInch)){
            widthGramsMode.width_in_max = bean.maxWidthInch
        }

        if(isNotNull(bean.widthRequirement)){
            widthGramsMode.widthRequireMent = bean.widthRequirement
        }

        if(isNotNull(bean.grams)){
            widthGramsMode.grams_m2 = bean.grams
        }

        if(isNotNull(bean.gram)){
            widthGramsMode.grams_m = bean.gram
        }

        if(isNotNull(bean.widthShowType)){
            widthGramsMode.setWidthUnitAndShow(bean.widthShowType)
        }

        if(isNotNull(bean.gramsShowType)){
            widthGramsMode.setGramsUnitAndShow(bean.gramsShowType)
        }

        // Any shipmentType other than "1", empty included, is shown as "期货".
        if (bean.shipmentType == "1") {
            tvXianHuo.text = "现货"
        } else {
            tvXianHuo.text = "期货"
        }
        etXianHuo.setText(bean.submitDate)
        etQiDingLiang.setText(bean.orderQuantity)
        // Only "0" gives the tax-excluded label. Anything else, empty included, gives "含税单价".
        if (bean.whetherIncludeTax == "0") {
            tvPrice.text = "不含税单价"
        } else {
            tvPrice.text = "含税单价"
        }
        etPrice.setText(bean.unitPrice)
        // Puts the unit prefix back in front of the stored bare unit: unit "米" with prefix "元"
        // shows "元/米". The sample unit falls back to "米" when it is empty.
        tvUnit.text = priceUnitStr + "/" + bean.unit
        tvUnitSample.text = priceUnitStr + "/" + (if (isNotNull(bean.sampleUnit)) bean.sampleUnit else "米")
        tvUnitQuantity.text = bean.orderQuantityUnit
        etSamplePrice.setText(bean.sampleUnitPrice)
        etSamplePrice.setText(bean.sampleUnitPrice)
        // The row's image is shown through the base class's photo handling.
        rebackShowPicture(bean.image)
    }

    /**
     * 点击选择单位
     */
    private fun initCustomOptionPicker(strings: Array<String>, textview: TextView) {
        // Builds a non-dialog wheel picker that writes strings[options1] straight into textview.
        // The custom layout's finish button calls returnData, which hands the current wheel
        // position to that listener, and then dismisses the picker. Cancel only dismisses it.
        // Unlike the other overload, this one shows itself.
        @Suppress("UNCHECKED_CAST")
        pvCustomOptions = OptionsPickerView.Builder(this@OfferActivity, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
            textview.text = strings[options1]
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK) //设置分割线的颜色
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setLineSpacingMultiplier(1.6f)  //设置两横线之间的间隔倍数
                .setContentTextSize(18)  //设置滚轮文字大小
                .setLayoutRes(R.layout.activity_more_date_options_picker_custom, CustomListener { v ->
                    // 自定义布局中的控件初始化及事件处理
                    val tvFinish: TextView = v.findViewById<View>(R.id.tv_finish) as TextView
                    val ivCancel: TextView = v.findViewById<View>(R.id.iv_cancel) as TextView
                    tvFinish.setOnClickListener {
                        pvCustomOptions?.returnData()
                        pvCustomOptions?.dismiss()
                    }
                    ivCancel.setOnClickListener { pvCustomOptions?.dismiss() }
                })
                .isDialog(false)
                .build() as OptionsPickerView<String>
        // The wheel needs its data set before show, otherwise it opens empty.
        pvCustomOptions?.setPicker(strings.toMutableList())
        pvCustomOptions?.show()
    }

    private lateinit var widthGramsMode: WidthGramsModel

    /**
     * The preference key under which the chosen tax label is saved and restored.
     */
    private val whetherTax ="whetherTaxOfferActivity"

    //坯布，半成品，成品
    private val productList = mutableListOf(
        "坯布",
        "半成品",
        "成品"

    )

    //一等品，二等品，次品
    private val levelList = mutableListOf(
        "一等品",
        "二等品",
        "次品"
    )

    //梭织，针织
    private val kindList = mutableListOf(
        "梭织",
        "针织"
    )

    private val clothTypeList = mutableListOf(
        "净色",
        "印花"
    )

    private val widthRequireList = mutableListOf(
        "包边",
        "有效"
    )

    private val PiList = mutableListOf(
        "白坯",
        "色坯",
        "麻灰坯"
    )

    private val addSoftList = mutableListOf(
        "是",
        "否"
    )

    private val backgroundColorList = mutableListOf(
        "本白",
        "漂白",
        "染底",
        "麻灰",
        "坯底"
    )

    private val colorList = mutableListOf(
        "本白",
        "漂白",
        "其他颜色"
    )

    /**
     * Placeholder entries. initView replaces this list with the same units under priceUnitStr.
     */
    private var unitList = mutableListOf(
        "元/公斤",
        "元/米",
        "元/码"
    )

    /**
     * Not read in the code shown; the quantity unit is derived from the price unit label instead.
     */
    private var uList = mutableListOf(
        "公斤",
        "米",
        "码"
    )

    private var xianHuoList = mutableListOf(
        "现货",
        "期货"
    )

    private var taxList = mutableListOf(
        "含税单价",
        "不含税单价"
    )

    private val selectWidthList = mutableListOf(
        "135cm",
        "140cm",
        "145cm",
        "150cm",
        "155cm",
        "160cm",
        "165cm",
        "170cm",
        "175cm",
        "180cm",
        "185cm",
        "190cm"
    )

    private val selectGramsList = mutableListOf(
        "80g/m²",
        "100g/m²",
        "130g/m²",
        "140g/m²",
        "160g/m²",
        "180g/m²",
        "200g/m²",
        "210g/m²",
        "220g/m²",
        "260g/m²",
        "280g/m²",
        "300g/m²",
        "330g/m²",
        "350g/m²",
        "380g/m²",
        "400g/m²",
        "420g/m²"
    )

    /**
     * Header values for the save request. They come from the intent in getData and are overwritten
     * by dataReShow when an existing quotation is loaded.
     */
    private var hostId = ""

    /**
     * Empty means a new quotation. It is set only from the bean in the intent, and it is sent on
     * both save and delete.
     */
    private var quotationId = ""

    private var hostName = ""

    private var priceUnit = ""

    /**
     * The prefix in front of every unit label. addOfferPrice removes exactly this string plus "/"
     * to get the bare unit, so it has to stay the same while the screen is open.
     */
    private var priceUnitStr = ""

    private var hostType = ""

    /**
     * 获取传递过来的数据
     */
    private fun getData() {
        // Each extra is copied only when it is present, so the defaults of "" stay for missing
        // keys.
        if (intent == null) {
            return
        }
        if (intent.getStringExtra("hostType") != null) {
            hostType = intent.getStringExtra("hostType")
        }

        if (intent.getStringExtra("hostId") != null) {
            hostId = intent.getStringExtra("hostId")
        }
        if (intent.getStringExtra("hostName") != null) {
            hostName = intent.getStringExtra("hostName")
        }
        // The prefix is first derived from priceUnit. An explicit "priceUnitStr" extra is read
        // after this and takes precedence.
        if (intent.getStringExtra("priceUnit") != null) {
            priceUnit = intent.getStringExtra("priceUnit")
            priceUnitStr= getPriceUnitStr(priceUnit)
        }
        if (intent.getStringExtra("priceUnitStr") != null) {
            priceUnitStr = intent.getStringExtra("priceUnitStr")
        }
        // A quotation bean means edit mode. Only its quotationId is kept, and the full data is
        // fetched again through requestDetail. A null id becomes "", which is still sent.
        if (intent.getSerializableExtra("bean") != null) {
            val bean = intent.getSerializableExtra("bean") as ProcessFactoryDetailQuotationBean
            quotationId =bean?.quotationId ?: ""
            requestDetail()
        }
    }

    /**
     * 回显数据
     */
    private var resultBean: ProcessFactoryDetailQuotationBean? = null

    /**
     * Fills the screen from a loaded quotation. The host fields replace the intent values, the
     * rows go into the lists, and custom is cleared before it is refilled. The save button is
     * relabelled and delete is enabled. A null result does nothing.
     */
    private fun dataReShow(resultBean: ProcessFactoryDetailQuotationBean?) {
        if (resultBean == null) {
            return
        }
        Logger.d("test","resultBean:"+resultBean.toString())
        hostId = resultBean.hostId
        hostType = resultBean.hostType
        hostName = resultBean.hostName
        Logger.d("test","hostType:"+hostType)
        Logger.d("test","hostId:"+hostId)
        Logger.d("test","hostName:"+hostName)
        // The same loaded rows are appended to both comeList and sendList, whatever quotePriceType
        // is. Neither list is cleared first.
        val sampleList=resultBean.quotePriceList
        if(sampleList!=null){
            comeList.addAll(sampleList)
        }
        if(sampleList!=null){
            sendList.addAll(sampleList)
        }
        recyclerView.adapter.notifyDataSetChanged()

        // Updates the "样品N：" label and the list's visibility to match the row count.
        updateSampleNumberAndList()

        offerFormat.text=resultBean.formatType
        etContractNo.setText(resultBean.contractNo)
        etPayType.setText(resultBean.payType)
        remark.setText(resultBean.remark)

        btNext.text="保存"
        custom.clear()
        if(resultBean.custom!=null){
            custom.addAll(resultBean.custom)
        }
        rvCustom?.adapter?.notifyDataSetChanged()

        tvDelete.visibility=View.VISIBLE
        tvDelete.click {
            requestDeleteOffer()
        }

    }

    /**
     * 删除报价单
     */
    private fun requestDeleteOffer() {
        // The delete request carries only the token and quotationId. On success the screen closes;
        // on error it shows the shared error toast and stays open.
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("quotationId",quotationId)
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestDeleteOffer,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("offer", "data:$data")
                    toast("删除成功")
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("offer", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }

    /**
     * Validates the form and saves it as one row. editOfferPosition -1 appends; any other value
     * replaces the row at that index. The sample number, price and, when XSampleNo is visible, our
     * sample number must not be empty, and the first check that fails stops the method. The
     * parameter shadows the field of the same name, so the field is reset through this.
     */
    private fun addOfferPrice(editOfferPosition: Int) {
        if (!tvSampleNoTitle.checkEmpty("样品编号不能为空")) {
            return
        }
        if (!etPrice.checkEmpty("单价不能为空")) {
            return
        }
        if (XSampleNo.visibility == View.VISIBLE) {
            if (!etMineSampleNo.checkEmpty("本司样品编号不能为空")) {
                return
            }
        }
        val offerAddSingleBean = QuotePriceListBean()
        offerAddSingleBean.customerSampleNo = etCustomerComeSampleNo.text.toString().trim()
        offerAddSingleBean.companySampleNo = etMineSampleNo.text.toString().trim()
        offerAddSingleBean.customerRemark = etCustomerRemark.text.toString().trim()
        offerAddSingleBean.customerImage=PhotoUtils.getPictureURL(customerPhotoList)
        // Labels become the codes editData reads back: "成品" becomes "3". Any other text becomes
        // "".
        val materialType = when (tvProductType.text.toString().trim()) {
            "坯布" -> "1"
            "半成品" -> "2"
            "成品" -> "3"
            else -> ""
        }
        offerAddSingleBean.materialType = materialType

        // Which fields are saved depends on which sections are visible, not on the field contents.
        // Hidden inputs are left out even when they hold old text.
        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                offerAddSingleBean.colorNo = etColorNo.text.toString().trim()
            }
            if (PrintNoLayout.visibility == View.VISIBLE) {
                offerAddSingleBean.printNo = etPrintNo.text.toString().trim()
            }
            // The later checks overwrite backgroundColor. From lowest to highest priority it comes
            // from etBackgoundColor, then tvDyeColor, then etYanse, then etQiTaYanSe, so the last
            // visible one wins.
            if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
                offerAddSingleBean.backgroundColor = etBackgoundColor.text.toString().trim()
            }
            if (DyeColorLayout.visibility == View.VISIBLE) {
                offerAddSingleBean.backgroundColor = tvDyeColor.text.toString().trim()
            }
        }
        if (yanseAllLayout.visibility == View.VISIBLE) {
            offerAddSingleBean.backgroundColor = etYanse.text.toString().trim()
            if (QiTaYanSelayout.visibility == View.VISIBLE) {
                offerAddSingleBean.backgroundColor = etQiTaYanSe.text.toString().trim()
            }
        }
        if (PiTypeLayout.visibility == View.VISIBLE) {
            offerAddSingleBean.grayColor = tvPiType.text.toString().trim()
            offerAddSingleBean.grayNo = etMahuiSehao.text.toString().trim()
        }
        // addSoft is "1" for "是", "0" for "否", and is left unset for anything else.
        if (addSoftLayout.visibility == View.VISIBLE) {
            if (etAddSoft.text.toString().trim()=="是") {
                offerAddSingleBean.addSoft = "1"
            }else if (etAddSoft.text.toString().trim()=="否") {
                offerAddSingleBean.addSoft = "0"
            }
        }
        if (clothTypeLayout.visibility == View.VISIBLE) {
            val clothKind = when (tvClothType.text.toString().trim()) {
                "净色" -> "1"
                "印花" -> "2"
                else -> ""
            }
            offerAddSingleBean.clothKind = clothKind
        }

        // Kind and level are saved whether or not their rows are visible, and unknown labels
        // become "".
        val kind = when (tvKind.text.toString().trim()) {
            "梭织" -> "1"
            "针织" -> "2"
            else -> ""
        }

        offerAddSingleBean.kind = kind

        val level = when (tvLevel.text.toString().trim()) {
            "一等品" -> "1"
            "二等品" -> "2"
            "次品" -> "3"
            else -> ""
        }
        offerAddSingleBean.level = level

        offerAddSingleBean.productName = etProductName.text.toString().trim()
        offerAddSingleBean.ingredient = etComponent.text.toString().trim()
        offerAddSingleBean.specification = etGuiGe.text.toString().trim()
        offerAddSingleBean.width = widthGramsMode.width_CM
        offerAddSingleBean.minWidthInch = widthGramsMode.width_in_min
        offerAddSingleBean.maxWidthInch = widthGramsMode.width_in_max
        offerAddSingleBean.widthRequirement = widthGramsMode.widthRequireMent
        offerAddSingleBean.gram = widthGramsMode.grams_m
        offerAddSingleBean.grams = widthGramsMode.grams_m2
        offerAddSingleBean.gramsShowType = widthGramsMode.gramsShowType
        offerAddSingleBean.widthShowType = widthGramsMode.widthShowType
        // Any label other than "现货" is saved as "2", so "期货" and an empty label give the same
        // code.
        val shipmentType = if (tvXianHuo.text.toString().trim() == "现货") {
            "1"
        } else {
            "2"
        }
        offerAddSingleBean.shipmentType = shipmentType
        offerAddSingleBean.submitDate = etXianHuo.text.toString().trim()
        offerAddSingleBean.orderQuantity = etQiDingLiang.text.toString().trim()
        // The tax flag is taken from the label text: any label containing "不" gives "0" and all
        // others give "1". "不含税单价" gives "0".
        offerAddSingleBean.whetherIncludeTax =  if (tvPrice.text.toString().trim().contains("不")) {
            "0"
        } else {
            "1"
        }
        offerAddSingleBean.unitPrice = etPrice.text.toString().trim()
        // Removes the prefix to store the bare unit. With prefix "元", "元/公斤" is stored as "公斤". If
        // the label had a different prefix, it is stored unchanged.
        offerAddSingleBean.unit = tvUnit.text.toString().trim().replace(priceUnitStr+"/","")
        offerAddSingleBean.sampleUnit = tvUnitSample.text.toString().trim().replace(priceUnitStr+"/","")
        offerAddSingleBean.orderQuantityUnit = tvUnitQuantity.text.toString().trim()
        Logger.d("test","单位："+ offerAddSingleBean.unit)
        offerAddSingleBean.sampleUnitPrice =  etSamplePrice.text.toString().trim()
        offerAddSingleBean.image =  PhotoUtils.getPictureURL(getPictureList())

        // The row goes into the list chosen by quotePriceType, and it is tagged with that same
        // type.
        val offerPriceList = if (quotePriceType == "1") {
            comeList
        } else {
            sendList
        }

        offerAddSingleBean.quotePriceType=quotePriceType
        // With -1 the row is appended. Otherwise it replaces the row at that index of the list for
        // the active quotePriceType, and the edit mode ends.
        if (editOfferPosition == -1) {
            offerPriceList.add(offerAddSingleBean)
        } else {
            offerPriceList.removeAt(editOfferPosition)
            offerPriceList.add(editOfferPosition, offerAddSingleBean)
            tvAddPrice.text="添加报价"
            this.editOfferPosition = -1
        }
        // Refreshes the list, the sample number and the list visibility after the row changes.
        recyclerView.adapter.notifyDataSetChanged()

        updateSampleNumberAndList()

        // The upload call receives the photo data gathered here before clearPhotoData runs, so it
        // must come first. initPhotoSetting then resets the photo area for the next row.
        getPicture123()
        BasePresenter().getQiniuToken(getDatasPic(), getDatasPic2(), getDatasPic3(),
            getPicture1(), getPicture2(), getPicture3())
        clearPhotoData()
        initPhotoSetting(this, 3)
        // Resets the form to the "成品" / "净色" defaults.
        clearData()
    }

    private fun clickMethod() {
        // Opens the product picker with request code 77. onActivityResult accepts its answer only
        // with result code 77 and fills the form through reShowData.
        ivSelectMineSampleNo.click {
            val intent = Intent(this, AddProductPage1Activity::class.java)
            intent.putExtra("justSelect", true)
            intent.putExtra("hostType",hostType)
            startActivityForResult(intent, 77)
        }
        // Opens the image upload screen with request code 3477. Its pictures come back with result
        // code 34 and are appended to customerPhotoList.
        tvUpLoadImgCustomer.click {
            val intent = Intent(this, UpLoadImgActivity::class.java)
            intent.putExtra("prompt1","客户样照")
            intent.putExtra("prompt2","")
            startActivityForResult(intent, 3477)
        }

        tvAddPrice.click {
            // This list is not used in the handler; addOfferPrice picks the list again.
            val offerPriceList = if (quotePriceType == "1") {
                comeList
            } else {
                sendList
            }
            // The button label is the mode. "添加报价" appends a new row. Any other label means a row
            // is being edited: the old row at editOfferPosition is removed and the new one is
            // inserted at the same index, so the order is kept. The label is reset once the row is
            // saved.
            if(tvAddPrice.text.toString().trim()=="添加报价"){
                addOfferPrice(-1)
            }else{
                addOfferPrice(editOfferPosition)
            }
        }

        //保存
        btNext.click {
            // Saving needs at least one row in the active list.
            requestSaveOfferList()
        }

        // Each of these opens a dialog picker whose choice goes to PickerSucceed under the given
        // type key. The key must match a branch there, otherwise the choice is dropped.
        ProductTypeSelectLayout.click {
            initCustomOptionPicker(
                productList,
                "product"
            ).show()
        }
        LevelSelectLayout.click {
            initCustomOptionPicker(
                levelList,
                "level"
            ).show()
        }
        kindLayout.click {
            initCustomOptionPicker(
                kindList,
                "kind"
            ).show()
        }
        // The cloth-type picker is blocked for "半成品" because the "product" branch fixes that type
        // to "净色".
        clothTypeLayout.click {
            if(tvProductType.text.toString().trim()!="半成品") {
                initCustomOptionPicker(
                    clothTypeList,
                    "cloth"
                ).show()
            }
        }
        PiTypeLayout.click {
            initCustomOptionPicker(
                PiList,
                "pi"
            ).show()
        }
        addSoftLayout.click {
            initCustomOptionPicker(
                addSoftList,
                "addSoft"
            ).show()
        }
        YanSeLayout.click {
            initCustomOptionPicker(
                colorList,
                "color"
            ).show()
        }
        backgroundColorFlowerNoLayout.click {
            initCustomOptionPicker(
                backgroundColorList,
                "background"
            ).show()
        }

        selectUnitLayout.click {
            initCustomOptionPicker(
                unitList,
                "unitList"
            ).show()
        }

        selectUnitLayoutSample.click {
            initCustomOptionPicker(
                unitList,
                "unitListSample"
            ).show()
        }

        selectXianHuo.click {
            initCustomOptionPicker(
                xianHuoList,
                "xianHuoList"
            ).show()
        }

        WhetherTaxLayout.click {
            initCustomOptionPicker(
                taxList,
                "taxList"
            ).show()
        }

        // While the ingredient field has focus, the quick-pick panel replaces its underline. When
        // focus leaves, the panel is hidden again.
        etComponent.setOnFocusChangeListener { _, isFocus ->
            if (isFocus) {
                lineComponent.visibility = View.GONE
                componentLayout.visibility = View.VISIBLE
            } else {
                lineComponent.visibility = View.VISIBLE
                componentLayout.visibility = View.GONE
            }
        }

        componentSelectClick()

    }

    //请求保存报价
    private fun requestSaveOfferList() {
        // Saves the whole quotation. With an empty list it only shows a toast, and no request is
        // sent.
        val offerPriceList = if (quotePriceType == "1") {
            comeList
        } else {
            sendList
        }
        if (offerPriceList.size == 0) {
            ToastUtils.showShort(this, "请添加报价")
            return
        }
        val user = UserDbService.getInstance(this).user
        val sampleBean = OfferCommitBean()
        // All rows of the active list go out with the user, company and host header and the custom
        // fields. An empty quotationId is sent for a new quotation.
        sampleBean.quotePriceList=offerPriceList
        sampleBean.baseToken=user.baseToken
        sampleBean.companyId=user.companyId
        sampleBean.quotationId=quotationId
        sampleBean.quotationPeople=user.name
        sampleBean.quotationPeopleId=user.id.toString()
        sampleBean.formatType=offerFormat.text.toString().trim()
        sampleBean.hostType=hostType
        sampleBean.hostName=hostName
        sampleBean.hostId=hostId
        sampleBean.custom=custom
        sampleBean.priceUnit=priceUnit
        sampleBean.remark=remark.text.toString().trim()
        sampleBean.contractNo=etContractNo.text.toString().trim()
        sampleBean.payType=etPayType.text.toString().trim()
        // Gson serialises the bean's fields into the request body as they are.
        val json = Gson().toJson(sampleBean)
        // the token is left out of the log
        Logger.d("offer", "json:" + JSONObject(json).apply { remove("baseToken") })
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestSaveOffer,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                // The response's "result" is read as the quotation id and passed on with the unit
                // and host. If it is missing, optString gives "". This screen then closes.
                override fun onSuccess(data: JSONObject) {
                    Logger.d("offer", "data:$data")
                    val quotationId=data.optString("result")
                    val intent6 = Intent(this@OfferActivity, ScanPriceTableActivity::class.java)
                    intent6.putExtra("quotationId",quotationId)
                    intent6.putExtra("priceUnit",priceUnit)
                    intent6.putExtra("hostId",hostId)
                    startActivity(intent6)
                    finish()
                }

                override fun onError(meg: String?) {
                    Logger.d("offer", "error:$meg")
                    ToastUtils.showShort(this@OfferActivity, KeyInterface.ERROR)
                }
            })
    }

    /**
     * The label shows the number the next row will get: with 2 rows it reads "样品3：". The list is
     * hidden while it has no rows.
     */
    fun updateSampleNumberAndList() {
        val offerPriceList = if (quotePriceType == "1") {
            comeList
        } else {
            sendList
        }
        val number = offerPriceList.size + 1
        tvSamplePosition.text = "样品" + number + "："
        if(offerPriceList.size>0){
            recyclerView.visibility=View.VISIBLE
        }else{
            recyclerView.visibility=View.GONE
        }
    }

    /**
     * Each of the thirteen quick-pick views copies its own text into the ingredient field.
     */
    private fun componentSelectClick() {
        tv1.click {
            selectCompnentResult(tv1)
        }
        tv2.click {
            selectCompnentResult(tv2)
        }
        tv3.click {
            selectCompnentResult(tv3)
        }
        tv4.click {
            selectCompnentResult(tv4)
        }
        tv5.click {
            selectCompnentResult(tv5)
        }
        tv6.click {
            selectCompnentResult(tv6)
        }
        tv7.click {
            selectCompnentResult(tv7)
        }
        tv8.click {
            selectCompnentResult(tv8)
        }
        tv9.click {
            selectCompnentResult(tv9)
        }
        tv10.click {
            selectCompnentResult(tv10)
        }
        tv11.click {
            selectCompnentResult(tv11)
        }
        tv12.click {
            selectCompnentResult(tv12)
        }
        tv13.click {
            selectCompnentResult(tv13)
        }
    }

    /**
     * Replaces the ingredient text with the tapped option, closes the panel and puts the cursor at
     * the end of the text.
     */
    private fun selectCompnentResult(tv: TextView) {
        etComponent.setText(tv.text.toString().trim())
        lineComponent.visibility = View.VISIBLE
        componentLayout.visibility = View.GONE
        val length = etComponent.text.toString().trim().length
        etComponent.setSelection(length)
    }

    /**
     * Applies one picker choice by type key. It sets the label for the choice, then shows or hides
     * the sections that depend on it. options1 must be a valid index into cardItem; the other two
     * options are not used. Unknown keys do nothing. editData and reShowData call it directly to
     * reuse the same visibility rules.
     */
    private fun PickerSucceed(
        type: String,
        cardItem: List<String>,
        options1: Int,
        option2: Int,
        options3: Int

    ) {
        when (type) {
            "taxList" -> {
                tvPrice.text = cardItem[options1]
                SPUtils.putString(whetherTax, cardItem[options1])
            }
            "background" -> {
                // "染底" opens the dye colour field; every other background hides it.
                etBackgoundColor.text = cardItem[options1]
                if (cardItem[options1] == "染底") {
                    DyeColorLayout.visibility = View.VISIBLE
                } else {
                    DyeColorLayout.visibility = View.GONE
                }
            }

            "addSoft" -> {
                if (cardItem[options1]=="是") {
                    etAddSoft.text = "是"
                }else{
                    etAddSoft.text="否"
                }
            }

            "unitListSample" -> {
                tvUnitSample.text = cardItem[options1]
            }
            "product" -> {
                // Product type decides the layout. "坯布" shows the grey cloth type and hides
                // colours and cloth type. "半成品" shows the softener and colour pickers and forces
                // "净色". "成品" shows colour/print numbers and cloth type.
                tvProductType.text = cardItem[options1]
                when (cardItem[options1]) {
                    "坯布" -> {
                        addSoftLayout.visibility = View.GONE
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.GONE
                        PiTypeLayout.visibility = View.VISIBLE
                        clothTypeLayout.visibility = View.GONE
                        if (tvPiType.text.toString().trim() == "白坯") {
                            mahuiSehaoLayout.visibility = View.GONE
                        } else {
                            mahuiSehaoLayout.visibility = View.VISIBLE
                        }
                    }
                    "半成品" -> {

                        addSoftLayout.visibility = View.VISIBLE
                        tvClothType.setText("净色")
                        // This recursive call runs the "cloth" branch, so its visibility changes
                        // are made first. The lines after it then override the parts that differ
                        // for "半成品".
                        PickerSucceed("cloth", clothTypeList, 0, 0, 0)
                        yanseAllLayout.visibility = View.VISIBLE

                        layout_color_follower_no.visibility = View.GONE
                        PiTypeLayout.visibility = View.GONE
                        clothTypeLayout.visibility = View.VISIBLE
                        mahuiSehaoLayout.visibility = View.GONE
                    }
                    "成品" -> {
                        addSoftLayout.visibility = View.GONE
                        layout_color_follower_no.visibility = View.VISIBLE
                        yanseAllLayout.visibility = View.GONE
                        PiTypeLayout.visibility = View.GONE
                        clothTypeLayout.visibility = View.VISIBLE
                        mahuiSehaoLayout.visibility = View.GONE
                    }
                }
            }

            "unitList" -> {
                // The quantity unit follows the price unit with the prefix removed: "元/码" gives
                // "码".
                tvUnit.text = cardItem[options1]
                //切换公斤、米时同步切换数量
                tvUnitQuantity?.text=cardItem[options1].replace(priceUnitStr+"/","")
            }

            "pi" -> {
                // Any grey cloth type other than "白坯" shows the colour number field.
                tvPiType.text = cardItem[options1]
                if (cardItem[options1] == "白坯") {
                    mahuiSehaoLayout.visibility = View.GONE
                } else {
                    mahuiSehaoLayout.visibility = View.VISIBLE
                }
            }

            "kind" -> {
                tvKind.text = cardItem[options1]
                // Picking a kind also resets the units: "梭织" prices per "米", and anything else per
                // "公斤". The quantity unit is set to match.
                if("梭织"==cardItem[options1]){
                    tvUnit.text=priceUnitStr+"/米"
                    tvUnitQuantity.text="米"
                }else{
                    tvUnit.text=priceUnitStr+"/公斤"
                    tvUnitQuantity.text="公斤"
                }
            }
            "cloth" -> {
                tvClothType.text = cardItem[options1]
                tvClothType.text = cardItem[options1]
                // "净色" shows the colour number and hides the print and background fields. The
                // colour block then depends on the product type: "半成品" uses the colour picker,
                // "成品" the colour number block, and "坯布" leaves that block as it was.
                if (cardItem[options1] == "净色") {
                    ColorNoLayout.visibility = View.VISIBLE
                    PrintNoLayout.visibility = View.GONE
                    backgroundColorFlowerNoLayout.visibility = View.GONE
                    DyeColorLayout.visibility = View.GONE
                    if (tvProductType.text.toString().trim() == "半成品") {
                        layout_color_follower_no.visibility = View.GONE
                        yanseAllLayout.visibility = View.VISIBLE
                    } else {
                        if (tvProductType.text.toString().trim() != "坯布") {
                            layout_color_follower_no.visibility = View.VISIBLE
                        }
                        yanseAllLayout.visibility = View.GONE
                    }

                } else {
                    // A printed cloth shows the print number and the background picker. The dye
                    // field opens again only if the background already reads "染底".
                    PrintNoLayout.visibility = View.VISIBLE
                    backgroundColorFlowerNoLayout.visibility = View.VISIBLE
                    ColorNoLayout.visibility = View.GONE
                    if (etBackgoundColor.text.toString().trim() == "染底") {
                        DyeColorLayout.visibility = View.VISIBLE
                    }
                    layout_color_follower_no.visibility = View.VISIBLE
                    yanseAllLayout.visibility = View.GONE
                }
            }

            "color" -> {
                etYanse.text = cardItem[options1]
                // "其他颜色" opens the free-text colour field.
                if (cardItem[options1] == "其他颜色") {
                    QiTaYanSelayout.visibility = View.VISIBLE
                } else {
                    QiTaYanSelayout.visibility = View.GONE
                }
            }
            "level" -> {
                tvLevel.text = cardItem[options1]
            }

            "width" -> {
                tvMenfuType.text = cardItem[options1]
            }

            "unitListQuantity" -> {
                tvUnitQuantity.text = cardItem[options1]
            }

            "xianHuoList" -> {
                tvXianHuo.text = cardItem[options1]
            }
        }
    }

    /**
     * Builds a dialog wheel picker whose selection goes to PickerSucceed with this type key. It
     * does not show the picker; callers chain show(). Tapping outside does not close it. The casts
     * only change the generic type.
     */
    private fun initCustomOptionPicker(cardItem: List<String>, type: String): OptionsPickerView<Any> {
        pvCustomOptions = OptionsPickerView.Builder(
            this,
            OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
                PickerSucceed(type, cardItem, options1, option2, options3)
            }
        )
            .setLayoutRes(R.layout.pickerview_custom_options,
                OptionsLayoutListener(this))
            .setOutSideCancelable(false)
            .isDialog(true)
            .build() as OptionsPickerView<String>

        pvCustomOptions!!.setPicker(cardItem as List<Nothing>)
        return pvCustomOptions as OptionsPickerView<Any>
    }

    /**
     * Camera results are sent to cropping and gallery results to the base class photo callback.
     * The checks after that handle this screen's own request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //回显数据
        if (requestCode == GET_IMAGE_BY_CAMERA_U) {
            if (imageUriFromCamera != null) {
                cropImage(imageUriFromCamera, 1, 1, CROP_IMAGE_U)
            }
        } else if (requestCode == CODE_GALLERY_REQUEST) {
            visitPhotoCallBack(data, rlAdapter, imgList, isEdit, editPosition)
        }
        if (requestCode == 77 && resultCode == 77) {
            if (data == null) {
                return
            }
            // Fills the form from the picked product. Only the first of its comma-separated images
            // is shown.
            val bean = data.getSerializableExtra("bean") as ProductItemListBean
            if(isNotNull(bean.image)){
                val images = bean.image.split(",")
                if (images.isNotEmpty()) {
                    rebackShowPicture(images[0])
                }
            }
            reShowData(bean)
        }

        if (requestCode == 3477 && resultCode == 34) {
            if (data == null) {
                return
            }
            // New pictures are added after the existing ones, and the grid is shown once it has
            // any.
            if (data.getStringArrayListExtra("pictureList")!=null) {
                val list = data.getStringArrayListExtra("pictureList")
                customerPhotoList.addAll(list)
                rvCustomerPhoto.adapter.notifyDataSetChanged()
                if(customerPhotoList.size!=0){
                    rvCustomerPhoto.visibility=View.VISIBLE
                }
            }
        }

        // A result of 88 for request 88 closes this screen too. OfferListActivity sets result 88
        // from its next button.
        if (requestCode == 88 && resultCode == 88) {
            finish()
        }
    }

    /**
     * Fills the form from a product, using the same order and visibility logic as editData. Only
     * the product's own fields are copied; customer data, shipment, quantity and units stay as
     * they are.
     */
    private fun reShowData(bean: ProductItemListBean) {
        Logger.d("test","reShowData:"+bean.toString())
        etProductName.setText(bean.productName)
        etMineSampleNo.setText(bean.productNo)
        if (isNotNull(bean.materialType)) {
            PickerSucceed("product", productList, bean?.materialType!!.toInt() - 1, 0, 0)
        }

        if (isNotNull(bean.level)) {
            PickerSucceed("level", levelList, bean?.level!!.toInt() - 1, 0, 0)
        }

        if (isNotNull(bean.clothKind)) {
            PickerSucceed("cloth", clothTypeList, bean?.clothKind!!.toInt() - 1, 0, 0)
        }
        if (isNotNull(bean.kind)) {
            PickerSucceed("kind", kindList, bean?.kind!!.toInt() - 1, 0, 0)
        }

        if (isNotNull(bean.grayColor)) {
            when (bean.grayColor) {
                "白坯" -> {
                    PickerSucceed("pi", PiList, 0, 0, 0)
                }
                "色坯" -> {
                    PickerSucceed("pi", PiList, 1, 0, 0)
                }
                "麻灰坯" -> {
                    PickerSucceed("pi", PiList, 2, 0, 0)
                }
            }
        }
        if (bean.grayNo != "") {
            etMahuiSehao.setText(bean.grayNo)
        }

        if (addSoftLayout.visibility == View.VISIBLE) {
            if (bean.addSoft =="1") {
                etAddSoft.text = "是"
            }else if (bean.addSoft=="0") {
                etAddSoft.text="否"
            }
        }

        if (layout_color_follower_no.visibility == View.VISIBLE) {
            if (ColorNoLayout.visibility == View.VISIBLE) {
                etColorNo.setText(bean.colorNo)
            }
            if (PrintNoLayout.visibility == View.VISIBLE) {
                etPrintNo.setText(bean.printNo)
            }

        }
        if (backgroundColorFlowerNoLayout.visibility == View.VISIBLE) {
            etBackgoundColor.text = bean.backgroundColor
            if (DyeColorLayout.visibility == View.VISIBLE) {
                etBackgoundColor.text = "染底"
                tvDyeColor.setText(bean.backgroundColor)

            }
        }
        if (yanseAllLayout.visibility == View.VISIBLE) {
            if (mutableListOf("本白", "漂白", "其他颜色").contains(bean.backgroundColor)) {
                etYanse.text = bean.backgroundColor
            } else {
                etYanse.text = "其他颜色"
                QiTaYanSelayout.visibility = View.VISIBLE
                etQiTaYanSe.setText(bean.backgroundColor)
            }
        }
        etComponent.setText(bean.ingredient)
        etGuiGe.setText(bean.specification)

        if(isNotNull(bean.width)){
            widthGramsMode.width_CM = bean.width
        }

        if(isNotNull(bean.minWidthInch)){
            widthGramsMode.width_in_min = bean.minWidthInch
        }

        if(isNotNull(bean.maxWidthInch)){
            widthGramsMode.width_in_max = bean.maxWidthInch
        }

        if(isNotNull(bean.widthRequirement)){
            widthGramsMode.widthRequireMent = bean.widthRequirement
        }

        if(isNotNull(bean.grams)){
            widthGramsMode.grams_m2 = bean.grams
        }

        if(isNotNull(bean.gram)){
            widthGramsMode.grams_m = bean.gram
        }

        if(isNotNull(bean.widthShowType)){
            widthGramsMode.setWidthUnitAndShow(bean.widthShowType)
        }

        if(isNotNull(bean.gramsShowType)){
            widthGramsMode.setGramsUnitAndShow(bean.gramsShowType)
        }

       // Only "1" gives the tax-included label here. Any other value, empty included, gives
       // "不含税单价".
       if(bean.whetherIncludeTax=="1"){
           tvPrice.text="含税单价"
       }else{
           tvPrice.text="不含税单价"
       }
        etPrice.setText(bean.unitPrice)
    }

    /**
     * -1 means the next addCustom click appends; any other value is the index of the custom field
     * being edited.
     */
    private var editCustomPosition = -1

    /**
     * The quotation's custom key/value fields. They are cleared and refilled by dataReShow and
     * sent whole with the save.
     */
    private var custom: MutableList<OfferCustomBean> = ArrayList() //字典

    private var customerPhotoList= mutableListOf<String>()

    /**
     * 清空数据
     */
    private fun clearData() {
        // The defaults must match the labels set below: "成品" with "净色" shows the colour number
        // block and cloth type, and hides the others, just as PickerSucceed would.
        layout_color_follower_no.visibility = View.VISIBLE
        ColorNoLayout.visibility = View.VISIBLE
        PrintNoLayout.visibility = View.GONE
        backgroundColorFlowerNoLayout.visibility = View.GONE
        DyeColorLayout.visibility = View.GONE
        mahuiSehaoLayout.visibility = View.GONE
        addSoftLayout.visibility = View.GONE
        clothTypeLayout.visibility = View.VISIBLE
        PiTypeLayout.visibility = View.GONE
        etYanse.text = ""
        etQiTaYanSe.setText("")
        etColorNo.setText("")
        tvDyeColor.setText("")
        etMahuiSehao.setText("")
        etAddSoft.text="是"
        etPrintNo.setText("")
        etBackgoundColor.text = "本白"
        etCustomerComeSampleNo.setText("")
        etMineSampleNo.setText("")
        etProductName.setText("")
        etComponent.setText("")
        etGuiGe.setText("")
        // Clears the width and weight values the row was built from.
        widthGramsMode.clearWidthAndGrams()
        etXianHuo.setText("")
        etQiDingLiang.setText("")
        etPrice.setText("")
        etSamplePrice.setText("")
        etCustomerRemark.setText("")
        customerPhotoList.clear()
        rvCustomerPhoto?.adapter?.notifyDataSetChanged()
        // Resets the shipment, tax, unit and type labels. The stored tax preference is left
        // untouched.
        tvXianHuo.text="现货"
        tvPrice.text="含税单价"
        tvUnit.text=priceUnitStr+"/公斤"
        tvProductType.text="成品"
        tvLevel.text="一等品"
        tvKind.text="针织"
        tvClothType.text="净色"
        tvUnit.text=priceUnitStr+"/公斤"
        tvUnitSample.text=priceUnitStr+"/米"
        tvUnitQuantity.text="公斤"
    }

    //更新UI相关
    private val handler = Handler()

    /**
     * Redraws the photo grid and the sample list every 5000 ms and re-posts itself after each run.
     * It checks each adapter for null first.
     */
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            if(rvCustomerPhoto.adapter!=null){
                rvCustomerPhoto.adapter.notifyDataSetChanged()
            }
            if(recyclerView.adapter!=null){
                recyclerView.adapter.notifyDataSetChanged()
            }
            handler.postDelayed(this, 5000)
        }
    }

    /**
     * Stops the repeating refresh so it does not keep running on this activity's views after it is
     * destroyed.
     */
    override fun onDestroy() {
        handler.removeCallbacks(refreshRunnable)
        super.onDestroy()
    }

    /**
     * Loads an existing quotation by quotationId and passes its result to dataReShow. On error
     * only a toast is shown and the form stays empty.
     */
    private fun requestDetail(){
        val json = JSONObject()
        json.put("baseToken", UserDbService.getInstance(this).user.baseToken)
        json.put("quotationId",quotationId)
        // the token is left out of the log
        Logger.d("offerList","quotationId:"+quotationId)
        OkHttpUtil.getInstance().postJson(
            ApiConfig.requestOfferDetail,
            json.toString(),
            object : OkHttpUtil.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("offerList", "data:$data")
                    val bean= Gson().fromJson(data.toString(), OfferListDetailBean::class.java)
                    dataReShow(bean.result)
                }

                override fun onError(meg: String?) {
                    Logger.d("offerList", "error:$meg")
                    toast(KeyInterface.ERROR)
                }
            })
    }
}
