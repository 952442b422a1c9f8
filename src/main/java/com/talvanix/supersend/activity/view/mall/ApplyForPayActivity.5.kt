package com.talvanix.supersend.activity.view.mall

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.ApplyForPayController
import com.talvanix.supersend.activity.presenter.ApplyForPayPresenter
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.OCRPassPortBean
import com.talvanix.supersend.bean.OCRResultBackBean
import com.talvanix.supersend.bean.OCRResultFaceBean
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.UploadFileSucceedResponse
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.viewcustom.ActionConfirmTipDialog
import com.talvanix.supersend.viewcustom.TitleEditText
import com.talvanix.supersend.viewcustom.TitleImagePickerView
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import com.talvanix.supersend.viewcustom.applyCityPicker.citywheel.CityConfigApply
import com.talvanix.supersend.viewcustom.applyCityPicker.style.citypickerview.CityPickerViewApplyForPay

/**
 * Merchant payment application form. Dropdown options come from the cached "systemData"
 * dictionaries, and server responses arrive through the ApplyForPayController.view callbacks.
 */
class ApplyForPayActivity : BaseActivity(), ApplyForPayController.view {

    private lateinit var mPresenter: ApplyForPayController.presenter
    private var time: TimeCount? = null
    private var reviewStatus: String = ""

    lateinit var jobStrList: MutableList<String>
    lateinit var jobList: MutableList<PublicStringSelectedBean>

    val signTypeStrList: MutableList<String> = ArrayList()
    val signTypeList: MutableList<PublicStringSelectedBean> = ArrayList()
    lateinit var selectedSignType: PublicStringSelectedBean

    lateinit var certificateCardTypeStrList: MutableList<String>
    lateinit var certificateCardTypeList: MutableList<PublicStringSelectedBean>
    lateinit var selectedCertificateCardType: PublicStringSelectedBean

    lateinit var staffStrList: MutableList<String>
    lateinit var staffList: MutableList<PublicStringSelectedBean>
    lateinit var selectedStaff: PublicStringSelectedBean

    lateinit var businessAreaStrList: MutableList<String>
    lateinit var businessAreaList: MutableList<PublicStringSelectedBean>
    lateinit var selectedBusinessArea: PublicStringSelectedBean

    lateinit var openCardTransferStrList: MutableList<String>
    lateinit var openCardTransferList: MutableList<PublicStringSelectedBean>
    lateinit var selectedOpenCardTransfer: PublicStringSelectedBean

    lateinit var bankStrList: MutableList<String>
    lateinit var banksList: MutableList<PublicStringSelectedBean>

    private lateinit var provinceMap: Map<String, String>
    private lateinit var cityMap: Map<String, String>

    lateinit var mPickerBusiness: CityPickerViewApplyForPay
    lateinit var mPickerOpenAccount: CityPickerViewApplyForPay
    private val visibleItems = 0
    private var isProvinceCyclic: Boolean = false
    private var isCityCyclic: Boolean = false
    private var isDistrictCyclic: Boolean = false
    private var defaultProvinceBusiness: String? = null
    private var defaultCityBusiness: String? = null
    private var defaultDistrictBusiness: String? = null
    private val isShowGAT: Boolean = false


    private fun initData() {
        // the presenter registers itself through setPresenter
        ApplyForPayPresenter(this)
        initCityPickerView()

        // Countdown of 60 * 1000 = 60000 ms with a tick every 1000 ms, so 60 ticks. It is only
        // started once a validation code request succeeds.
        time = TimeCount(60 * 1000.toLong(), 1000.toLong())

        // A missing "reviewStatus" extra becomes an empty string rather than null.
        reviewStatus = intent.getStringExtra("reviewStatus")?:""

        // If nothing is cached under "systemData", the whole block is skipped. No option lists are
        // filled and no default selections are made.
        val systemData = SPUtils.getData("systemData", Map::class.java) as Map<String, Any>?

        systemData?.let {
            // Each dictionary key becomes an option id and its value the label. The label list is
            // filled in the same loop, so index i of bankStrList names banksList[i]. A null label
            // becomes "" in the label list but stays null in the bean.
            it["BANK_CARD_INFO-BANK_CODE"]?.let {
                val banksMap: Map<String, String> = it as Map<String, String>
                banksMap.keys.forEach {
                    banksList.add(PublicStringSelectedBean(it, banksMap[it]))
                    bankStrList.add(banksMap[it] ?: "")
                }
                Logger.d("test", "banksList：" + banksList)
            }

            it["ACCOUNT_TYPE"]?.let {
                val openCardTransferMap: Map<String, String> = it as Map<String, String>
                openCardTransferMap.keys.forEach {
                    openCardTransferList.add(PublicStringSelectedBean(it, openCardTransferMap[it]))
                    openCardTransferStrList.add(openCardTransferMap[it] ?: "")
                }
                Logger.d("test", "openCardTransferList：" + openCardTransferList)

                // An entry labelled "对公" must exist, because the next statement reads
                // selectedOpenCardTransfer. If several entries match, the last one wins. The bean
                // is a fresh copy, not the list element.
                openCardTransferList.forEach {
                    if (it.getContent() == "对公") {
                        selectedOpenCardTransfer = PublicStringSelectedBean(it.id, it.content)
                    }
                }

                findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setContent(selectedOpenCardTransfer.getContent())
                // Runs after the default transfer type is chosen, since the account views depend
                // on it.
                updateOpenAccountViewByType()
            }

            it["CERTIFICATE_INFO-SELLING_AREA"]?.let {
                val areasMap: Map<String, String> = it as Map<String, String>
                areasMap.keys.forEach {
                    businessAreaList.add(PublicStringSelectedBean(it, areasMap[it]))
                    businessAreaStrList.add(areasMap[it] ?: "")
                }
                Logger.d("test", "businessAreaList：" + businessAreaList)
                // An entry labelled "200平米以下" must exist for the default to be set before it is
                // displayed.
                businessAreaList.forEach {
                    if (it.getContent() == "200平米以下") {
                        selectedBusinessArea = PublicStringSelectedBean(it.id, it.content)
                    }
                }

                findViewById<TitleTextViewSelect>(R.id.ttvBusinessArea).setContent(selectedBusinessArea.getContent())
            }

            it["CERTIFICATE_INFO-STAFF_SIZE"]?.let {
                val staffsMap: Map<String, String> = it as Map<String, String>
                staffsMap.keys.forEach {
                    staffList.add(PublicStringSelectedBean(it, staffsMap[it]))
                    staffStrList.add(staffsMap[it] ?: "")
                }
                Logger.d("test", "staffList：" + staffList)
                // An entry labelled "50人以下" must exist for the default to be set before it is
                // displayed.
                staffList.forEach {
                    if (it.getContent() == "50人以下") {
                        selectedStaff = PublicStringSelectedBean(it.id, it.content)
                    }
                }

                findViewById<TitleTextViewSelect>(R.id.ttvStaff).setContent(selectedStaff.getContent())
            }

            it["CERTIFICATE_INFO-LEGAL_PERSON_ID_TYPE"]?.let {
                val certificateCardTypesMap: Map<String, String> = it as Map<String, String>
                certificateCardTypesMap.keys.forEach {
                    certificateCardTypeList.add(
                        PublicStringSelectedBean(
                            it,
                            certificateCardTypesMap[it]
                        )
                    )
                    certificateCardTypeStrList.add(certificateCardTypesMap[it] ?: "")
                }
                Logger.d("test", "certificateCardTypeList：" + certificateCardTypeList)

                // An entry labelled "身份证" must exist. The default card type has to be chosen
                // before updateCardImagePickerByType runs.
                certificateCardTypeList.forEach {
                    if (it.getContent() == "身份证") {
                        selectedCertificateCardType = PublicStringSelectedBean(it.id, it.content)
                    }
                }

                findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard).setContent(selectedCertificateCardType.getContent())
                updateCardImagePickerByType()
            }

            it["BASE_INFO-REGISTER_ROLE"]?.let {
                val signTypesMap: Map<String, String> = it as Map<String, String>
                signTypesMap.keys.forEach {
                    signTypeList.add(PublicStringSelectedBean(it, signTypesMap[it]))
                    signTypeStrList.add(signTypesMap[it] ?: "")
                }
                Logger.d("test", "signTypeList：" + signTypeList)

                // An entry labelled "个体工商户" must exist. The chosen sign type's id then drives the
                // certificate type and quality number fields below.
                signTypeList.forEach {
                    if (it.getContent() == "个体工商户") {
                        selectedSignType = PublicStringSelectedBean(it.id, it.content)
                    }
                }

                findViewById<TitleTextViewSelect>(R.id.ttvSignType).setContent(selectedSignType.getContent())
                updateCertificateTypeWithSign(selectedSignType.id)
                updateQualityNoWithSign(selectedSignType.id)
            }

            it["CERTIFICATE_INFO-PROFESSION"]?.let {
                val jobsMap: Map<String, String> = it as Map<String, String>
                jobsMap.keys.forEach {
                    jobList.add(PublicStringSelectedBean(it, jobsMap[it]))
                    jobStrList.add(jobsMap[it] ?: "")
                }
                Logger.d("test", "jobList：" + jobList)
            }

            // provinceMap and cityMap are assigned only when their keys are cached. Otherwise they
            // stay uninitialized.
            it["BANK_CARD_INFO-PROVINCE_CODE"]?.let {
                provinceMap = it as Map<String, String>
                Logger.d("test", "provinceMap：" + provinceMap)
            }

            it["BANK_CARD_INFO-CITY_CODE"]?.let {
                cityMap = it as Map<String, String>
                Logger.d("test", "cityMap：" + cityMap)
            }
        }

    }

    /**
     * The business picker offers province, city and district wheels with optional defaults. The
     * account opening picker below offers province and city only, with no defaults.
     */
    private fun initCityPickerView() {
        mPickerBusiness.init(this)
        val cityConfig = CityConfigApply.Builder()
            .title("选择城市")
            .visibleItemsCount(visibleItems)
            .province(defaultProvinceBusiness)
            .city(defaultCityBusiness)
            .district(defaultDistrictBusiness)
            .provinceCyclic(isProvinceCyclic)
            .cityCyclic(isCityCyclic)
            .districtCyclic(isDistrictCyclic)
            .setCityWheelType(CityConfigApply.WheelType.PRO_CITY_DIS)
            .setCustomItemLayout(R.layout.layout_item_city)
            .setCustomItemTextViewId(R.id.item_city_name_tv)
            .setShowGAT(isShowGAT)
            .build()
        mPickerBusiness.setConfig(cityConfig)

        //地址选择器的使用
        mPickerOpenAccount.init(this)
        val cityConfig2 = CityConfigApply.Builder()
            .title("选择城市")
            .visibleItemsCount(visibleItems)
            .provinceCyclic(isProvinceCyclic)
            .cityCyclic(isCityCyclic)
            .districtCyclic(isDistrictCyclic)
            .setCityWheelType(CityConfigApply.WheelType.PRO_CITY)
            .setCustomItemLayout(R.layout.layout_item_city)
            .setCustomItemTextViewId(R.id.item_city_name_tv)
            .setShowGAT(isShowGAT)
            .build()
        mPickerOpenAccount.setConfig(cityConfig2)
    }


    /**
     * The presenter must implement ApplyForPayController.presenter, or this cast throws
     * ClassCastException.
     */
    override fun setPresenter(presenter: Any) {
        mPresenter = presenter as ApplyForPayController.presenter
    }

    override fun requestValidateCodeSucceed(s: String) {
        time?.start()
    }

    override fun requestCertificatePositiveSucceed(resultBean: OCRResultFaceBean) {
        findViewById<TitleEditText>(R.id.tetLegalName).setContent(resultBean.name)
        findViewById<TitleEditText>(R.id.tetLegalCardNum).setContent(resultBean.num)
    }

    /**
     * A failed recognition clears the picked front image, so the user has to pick it again.
     */
    override fun requestCertificatePositiveError() {
        findViewById<TitleImagePickerView>(R.id.certificateCardPositive).clear()
    }

    /**
     * Passport recognition fills the name, the number and both validity dates. The dates are
     * parsed as eight digit yyyyMMdd strings.
     */
    override fun requestCertificatePassPortSucceed(resultBean: OCRPassPortBean) {
        findViewById<TitleEditText>(R.id.tetLegalName).setContent(resultBean.name_cn)
        findViewById<TitleEditText>(R.id.tetLegalCardNum).setContent(resultBean.passport_no)
        //签发日期
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).setContent(DateUtil.getTime(DateUtil.getDateWithString("yyyyMMdd", resultBean.issue_date)))
        //失效日期
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime).setContent(DateUtil.getTime(DateUtil.getDateWithString("yyyyMMdd", resultBean.expiry_date)))
    }

    /**
     * A failed passport recognition clears the picked passport image.
     */
    override fun requestCertificatePassPortError() {
        findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).clear()
    }

    /**
     * The back side of the ID card only carries the validity dates. Name and number come from the
     * front side callback.
     */
    override fun requestCertificateReverseSucceed(resultBean: OCRResultBackBean) {
        //签发日期
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).setContent(
            DateUtil.getTime(
                DateUtil.getDateWithString(
                    "yyyyMMdd",
                    resultBean.start_date
                )
            )
        )
        //失效日期
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime).setContent(
            DateUtil.getTime(
                DateUtil.getDateWithString(
                    "yyyyMMdd",
                    resultBean.end_date
                )
            )
        )
    }

    /**
     * A failed back side recognition clears the picked back image.
     */
    override fun requestCertificateReverseError() {
        findViewById<TitleImagePickerView>(R.id.certificateCardReverse).clear()
    }

    override fun requestUploadFileSucceed(
        bean: UploadFileSucceedResponse,
        fileType: String,
        type: String
    ) {
        Logger.d("test", "requestUploadFileSucceed type:" + type)
        Logger.d("test", "requestUploadFileSucceed filePath:" + bean.data.filePath)
        // type is the identifier of the picker that started the upload. Only that picker's first
        // item gets its name replaced with the returned server path. Empty pickers and unknown
        // types are left unchanged.
        when (type) {
            "pickerYYZZ" -> {
                val content = findViewById<TitleImagePickerView>(R.id.pickerYYZZ).content
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
            "pickerFRYHK" -> {
                val content = findViewById<TitleImagePickerView>(R.id.pickerFRYHK).content
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
            "pickerKKXKZ" -> {
                val content = findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).content
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
            "certificateCardReverse" -> {
                val content = findViewById<TitleImagePickerView>(R.id.certificateCardReverse).content
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
            "certificateCardPositive" -> {
                val content = findViewById<TitleImagePickerView>(R.id.certificateCardPositive).content
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
            "certificateCardPassPort" -> {
                val content = findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).content
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
        }
    }

    override fun requestError() {
        // Only the loading dialog is closed, so entered field values stay as they are.
        closeLoadingDialog()
    }

    override fun requestSaveSucceed() {
        closeLoadingDialog()
        // The dialog cannot be cancelled, so the activity finishes only when the confirm button is
        // pressed.
        ActionConfirmTipDialog().build(
            this,
            "提交成功",
            "您将在1-3个工作日内得到审核结果",
            "确定"
        ).setCancelable(false)
            .setOnClickListener(object : ActionConfirmTipDialog.OnClickListener {
                override fun onClick() {
                    finish()
                }
            }).show()
    }

}
