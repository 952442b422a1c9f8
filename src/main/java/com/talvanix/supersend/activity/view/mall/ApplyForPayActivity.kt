/*
 * Runs a four-page payment application form (company, legal person, settlement, confirmation).
 * currentPage and an ApplyForPayBar decide which page shows, and the bar's listeners call
 * checkData0 to checkData3. initData builds each option list once from a stored systemData map, as
 * a bean list plus a label list at the same indexes, and some selections change which fields are
 * required. Picked images go through onActivityResult to the presenter for upload, and for card
 * images also for OCR; a local broadcast then writes each server path into the picker's first
 * image. requestSave sends every field as an ApplyForPayBean. When the activity has a requestId,
 * getDetailSucceed refills the locked fields and marks the ones the review rejected.
 */
package com.talvanix.supersend.activity.view.mall

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.ApplyForPayController
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.UploadFileSucceedResponse
import com.talvanix.supersend.service.ApplyForPayUploadImgService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.utils.StatusBarUtil2
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.ApplyForPayBar
import com.talvanix.supersend.viewcustom.TitleEditText
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import com.talvanix.supersend.viewcustom.applyCityPicker.style.citypickerview.CityPickerViewApplyForPay
import android.text.Editable
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.utils.PhoneFormatCheckUtils
import com.talvanix.supersend.viewcustom.TitleImagePickerView
import android.view.View.VISIBLE
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.talvanix.supersend.bean.ApplyForPayBean
import com.talvanix.supersend.bean.ProgressBean
import com.talvanix.supersend.bean.kHBDataBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.TimeSelectDialogUtils
import com.talvanix.supersend.viewcustom.StateLayout
import java.util.Calendar
import android.widget.ScrollView
import com.talvanix.supersend.utils.Bar
import com.talvanix.supersend.viewcustom.BaseView
import com.talvanix.supersend.activity.presenter.ApplyForPayPresenter
import com.talvanix.supersend.bean.OCRPassPortBean
import com.talvanix.supersend.bean.OCRResultBackBean
import com.talvanix.supersend.bean.OCRResultFaceBean
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.SPUtils
import com.talvanix.supersend.viewcustom.ActionConfirmTipDialog
import com.talvanix.supersend.viewcustom.applyCityPicker.citywheel.CityConfigApply
import com.talvanix.supersend.top.isNotNull
import android.net.Uri
import android.os.CountDownTimer
import android.util.Base64
import com.talvanix.supersend.utils.PhotoUtils
import java.io.File

/**
 * Implements ApplyForPayController.view. Every presenter call goes through mPresenter with a safe
 * call, so a call made before setPresenter has run is skipped without error. currentPage is the
 * state that the next button, the bar and updateViewByCurrentPage share. The selected* beans hold
 * the chosen option of each dialog, and requestSave reads their ids.
 */
class ApplyForPayActivity : BaseActivity(), ApplyForPayController.view {

    /**
     * When false, each checkDataN returns Bar.complete.i at once without looking at any field.
     * Because this is a val set to true, the field checks always run.
     */
    private val openCheckDataTest = true

    // 选择证件的类型 ： 正、反面
    private val CardPositive = 4467

    /**
     * CardPositive, this code and CardPassPort are request codes that initPage1 stores in the card
     * pickers' IMAGE_PICKER. onActivityResult matches its card branches against these constants
     * directly. The three must differ from each other and from the IMAGE_PICKER values of
     * pickerYYZZ, pickerKKXKZ and pickerFRYHK, because every branch is tested in turn and a shared
     * value would run two branches.
     */
    private val CardReverse = 4468

    private val CardPassPort = 4469

    /**
     * Empty for a new application. A non-empty value comes from the launching intent; it triggers
     * the detail request and is copied into the saved bean. operationType stays "CREATE" in both
     * cases.
     */
    private var requestId: String = ""

    /**
     * Read from the intent in initData. On the last page, "PASS" or "NO_CHECKED" hides both the
     * submit button and the validation-code row, so the form can be viewed but not submitted.
     */
    private var reviewStatus: String = ""

    /**
     * Ranges from 0 to 3. The next button and the bar's page-change listener write it, and
     * updateViewByCurrentPage reads it to choose the visible page, the title and the button text.
     */
    private var currentPage = 0

    /**
     * The business address is kept as a name plus a code for each level. requestSave sends only
     * the three codes. Within this class only getDetailSucceed writes these fields, turning saved
     * adcodes into names through mPickerBusiness's helper lists.
     */
    var businessProvinceStr: String = ""

    var businessProvinceCode: String = ""

    var businessCityStr: String = ""

    var businessCityCode: String = ""

    var businessDistrictStr: String = ""

    var businessDistrictCode: String = ""

    /**
     * Names of the settlement province and city. requestSave sends them as dictionary values next
     * to the codes typed into tetProvinceCode and tetCityCode, and getDetailSucceed derives them
     * from mPickerOpenAccount's helper lists.
     */
    var openAccountProvinceStr: String = ""

    var openAccountCityStr: String = ""

    /**
     * Each option set is a bean list with a label list at the same indexes. The dialogs show the
     * labels and read back the bean at the tapped index, so both lists must always be appended
     * together.
     */
    var jobList: MutableList<PublicStringSelectedBean> = ArrayList()

    var jobStrList: MutableList<String> = ArrayList()

    /**
     * Starts as an empty bean, because initData picks no default job; it changes only through the
     * job dialog or getDetailSucceed.
     */
    var selectedJob: PublicStringSelectedBean = PublicStringSelectedBean()

    // 法人证件类型
    var certificateTypeList: MutableList<PublicStringSelectedBean> = ArrayList()

    /**
     * Unlike the other option pairs, updateCertificateTypeWithSign rebuilds this pair each time it
     * runs, so its entries depend on the current sign type.
     */
    var certificateTypeStrList: MutableList<String> = ArrayList()

    var selectedCertificateType: PublicStringSelectedBean = PublicStringSelectedBean()

    // 工商注册
    val signTypeList: MutableList<PublicStringSelectedBean> = ArrayList()

    /**
     * A val that initData fills once; nothing in this class rebuilds it.
     */
    val signTypeStrList: MutableList<String> = ArrayList()

    /**
     * When initData or updateCertificateTypeWithSign sets a selected bean, it stores a fresh copy
     * rather than a list entry. getDetailSucceed writes id and content into the selected beans in
     * place, and the copies keep those writes out of the option lists.
     */
    var selectedSignType: PublicStringSelectedBean = PublicStringSelectedBean()

    // 法人证件类型
    var certificateCardTypeList: MutableList<PublicStringSelectedBean> = ArrayList()

    var certificateCardTypeStrList: MutableList<String> = ArrayList()

    var selectedCertificateCardType: PublicStringSelectedBean = PublicStringSelectedBean()

    // 员工规模
    var staffList: MutableList<PublicStringSelectedBean> = ArrayList()

    var staffStrList: MutableList<String> = ArrayList()

    var selectedStaff: PublicStringSelectedBean = PublicStringSelectedBean()

    // 经营范围
    var businessAreaList: MutableList<PublicStringSelectedBean> = ArrayList()

    var businessAreaStrList: MutableList<String> = ArrayList()

    var selectedBusinessArea: PublicStringSelectedBean = PublicStringSelectedBean()

    // 开卡转账方式
    var openCardTransferList: MutableList<PublicStringSelectedBean> = ArrayList()

    var openCardTransferStrList: MutableList<String> = ArrayList()

    var selectedOpenCardTransfer: PublicStringSelectedBean = PublicStringSelectedBean()

    // 所属银行
    var banksList: MutableList<PublicStringSelectedBean> = ArrayList()

    var bankStrList: MutableList<String> = ArrayList()

    var selectedBank: PublicStringSelectedBean = PublicStringSelectedBean()

    // 经营地址 由省市区三级联动
    private var provinceMap: Map<String, String>? = null

    /**
     * Raw code-to-name maps taken from systemData in initData; each stays null when its key is
     * missing.
     */
    private var cityMap: Map<String, String>? = null

    /**
     * These three flags and visibleItems go into both picker configs in initCityPickerView, so
     * every wheel is non-cyclic and shows the same number of rows.
     */
    private var isProvinceCyclic = false

    private var isCityCyclic = false

    private var isDistrictCyclic = false

    private val visibleItems = 5

    /**
     * Province-city-district picker for the business address. initCityPickerView configures it,
     * and getDetailSucceed reads its helper lists to turn saved adcodes into names before
     * rebuilding it.
     */
    var mPickerBusiness: CityPickerViewApplyForPay = CityPickerViewApplyForPay()

    /**
     * Filled only through one of the two setPresenter methods.
     */
    private var mPresenter: ApplyForPayController.presenter? = null

    /**
     * Province-city picker for the settlement account. Its config gives no default names.
     */
    var mPickerOpenAccount: CityPickerViewApplyForPay = CityPickerViewApplyForPay()

    /**
     * Starting wheel selection for the business picker. getDetailSucceed replaces all three with
     * the names it found for the saved codes, which are empty strings if no code matched on a
     * first load, and then rebuilds the picker.
     */
    private var defaultProvinceBusiness: String = "江苏"

    private var defaultCityBusiness: String = "常州"

    private var defaultDistrictBusiness: String = "新北区"

    private val isShowGAT = true

    /**
     * Created in initData, started by requestValidateCodeSucceed and cancelled in onDestroy, so no
     * tick touches the views after the activity is gone.
     */
    private var time: TimeCount? = null

    /**
     * The order matters. setContentView must come first, because initData already calls
     * findViewById. initData creates the presenter and the option lists that initView's dialogs
     * and reShowData need. reShowData runs last, so its detail request has a presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_for_pay_home)
        initData()
        initView()
        reShowData()
    }

    /**
     * 当再次申请时，将之前的旧数据回显
     */
    private fun reShowData() {
        // A missing extra, or a null intent, becomes the empty string, which means a new
        // application.
        requestId = intent?.getStringExtra("requestId") ?: ""
        if (requestId != "") {
            // The fields are locked before the detail request goes out. No code in this class
            // makes them editable again, so a reopened application can only change the fields that
            // setViewEditable leaves out.
            setViewEditable(false)
            mPresenter?.requestDetail(requestId)
        }
    }

    /**
     * Wires the toolbar, shows page 0, registers the upload receiver and the bar's check
     * listeners, and then attaches each page's field listeners.
     */
    private fun initView() {
        StatusBarUtil2.with(this).init()
        val toolbarTitle = this.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = "公司基础信息"
        click(this.findViewById<ImageView>(R.id.toolbarBack)) {
            finish()
        }
        updateViewByCurrentPage()
        receiveBroadcast()
        initBar()
        initPage0()
        initPage1()
        initPage2()
        initPage3()

        this.findViewById<TextView>(R.id.tvNext).setOnClickListener {
            // On pages 0 to 2 the index is raised first, then the bar is asked to click that page.
            // The visible page changes only when the bar's OnPageChangeListener reports a page,
            // which sets currentPage again. Example: on page 2, currentPage becomes 3 and
            // executeClick(3) is called.
            if (currentPage < 3) {
                currentPage += 1
                this.findViewById<ApplyForPayBar>(R.id.bar).executeClick(currentPage)
            } else {
                // On the last page an empty code blocks the save only while the validation row is
                // visible. For "PASS" and "NO_CHECKED", updateViewByCurrentPage hides this button
                // together with the row, so this path never runs without the row.
                if (this.findViewById<LinearLayout>(R.id.validationLayout).visibility == View.VISIBLE) {
                    val code = this.findViewById<EditText>(R.id.etValidation).text.toString()
                    if (code.trim() == "") {
                        "验证码不能为空".toast()
                        return@setOnClickListener
                    }
                }
                // 进行保存操作
                requestSave()
            }
        }
    }

    private fun receiveBroadcast() {
        // The filter carries a single action, so the receiver sees only intents with
        // ApplyForPayUploadImgService.TAG.
        val intentFilter = IntentFilter()
        intentFilter.addAction(ApplyForPayUploadImgService.TAG)
        // Registered in-app only, so broadcasts from other apps never reach it on any API level;
        // only this app's upload service can deliver results here.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)
    }

    /**
     * Unregisters the same receiver instance that initView registered, and cancels the countdown
     * so its callbacks cannot reach views after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        time?.cancel()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * Created together with the activity, so it exists before initView registers it. The "bean"
     * extra is cast without a null check, so every sender must include it. The "type" extra names
     * the picker whose first image receives the server path; missing strings become empty.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.d("test","申请支付上传图片成功")
            if (intent == null) {
                return
            }
            if (intent.action == ApplyForPayUploadImgService.TAG) {
                val bean = intent.getSerializableExtra("bean") as UploadFileSucceedResponse
                val fileType: String = intent.getStringExtra("fileType") ?: ""
                val type: String = intent.getStringExtra("type") ?: ""
                requestUploadFileSucceed(bean, fileType, type)
            }
        }
    }

    private fun initPage3() {
        // 手机号合法时才请求验证码
        click(findViewById<TextView>(R.id.tvValidation)) {
            // The code is requested for the phone in tetPhoneLegalConfirm, which the initPage1
            // watcher fills from tetPhoneLegal. Only the countdown's ticks make the button
            // unclickable, and the countdown starts only after the presenter reports success.
            val phone = findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).getContent()
            if (StringUtil.isPhoneLegal(phone)) {
                mPresenter?.requestValidateCode(phone)
            } else {
                "请输入正确的手机号".toast()
            }
        }
    }

    private fun initPage2() {
        // Each dialog here maps the tapped index back to the bean at that index, so this selection
        // stores the list entry itself, not a copy.
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                AlertDialog.Builder(this@ApplyForPayActivity)
                    .setItems(openCardTransferStrList.toTypedArray()) { _, which ->
                        selectedOpenCardTransfer = openCardTransferList[which]
                        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setContent(selectedOpenCardTransfer.content)
                        // Choosing an account type re-evaluates whether the bank and the branch
                        // name are required.
                        updateOpenAccountViewByType()
                    }
                    .show()
            }
        })
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountAddress).setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                mPickerOpenAccount.showCityPicker()
            }
        })
        findViewById<TitleTextViewSelect>(R.id.ttvJob).setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                AlertDialog.Builder(this@ApplyForPayActivity)
                    .setItems(jobStrList.toTypedArray()) { _, which ->
                        selectedJob = jobList[which]
                        findViewById<TitleTextViewSelect>(R.id.ttvJob).setContent(selectedJob.content)
                    }
                    .show()
            }
        })
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                AlertDialog.Builder(this@ApplyForPayActivity)
                    .setItems(bankStrList.toTypedArray()) { _, which ->
                        selectedBank = banksList[which]
                        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setContent(selectedBank.content)
                    }
                    .show()
            }
        })
    }

    /**
     * 对公账户时，所属银行与开户行名称为必填
     */
    fun updateOpenAccountViewByType() {
        // Compares the display label, not the id. The two fields are required only when the chosen
        // label is exactly "对公"; any other label, or an empty bean, makes both optional.
        if (selectedOpenCardTransfer.content == "对公") {
            findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setIsMust(true)
            findViewById<TitleEditText>(R.id.tetOpenAccountBankName).setIsMust(true)
        } else {
            findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setIsMust(false)
            findViewById<TitleEditText>(R.id.tetOpenAccountBankName).setIsMust(false)
        }
    }

    private fun initPage1() {

        // Stores the card request codes in the pickers. The other three pickers keep their own
        // IMAGE_PICKER values, which onActivityResult reads back from the views.
        findViewById<TitleImagePickerView>(R.id.certificateCardPositive).IMAGE_PICKER = CardPositive
        findViewById<TitleImagePickerView>(R.id.certificateCardReverse).IMAGE_PICKER = CardReverse
        findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).IMAGE_PICKER = CardPassPort
        findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard).setOnClickListener(CertificateCardClickListener(this))

        // Warns only when the field loses focus holding a phone that StringUtil.isPhoneLegal
        // rejects. The value is kept, and nothing else is blocked.
        findViewById<TitleEditText>(R.id.tetPhoneLegal).setOnFocusChangeListener(object : TitleEditText.OnFocusChangeListener {
            override fun onFocusChange(focus: Boolean) {
                if (!focus) {
                    if (StringUtil.isPhoneLegal(findViewById<TitleEditText>(R.id.tetPhoneLegal).getContent())) {
                    } else {
                        toast("手机号格式不正确")
                    }
                }
            }

        })

        // Each watcher copies the whole text into the matching confirm field after every change,
        // or an empty string when the Editable is null. The confirm fields on the last page
        // therefore follow these three inputs.
        findViewById<TitleEditText>(R.id.tetLegalName).view.findViewById<EditText>(R.id.etContent).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<TitleEditText>(R.id.tetLegalNameConfirm).setContent(s.toString())
                } else {
                    findViewById<TitleEditText>(R.id.tetLegalNameConfirm).setContent("")
                }
            }

        })
        findViewById<TitleEditText>(R.id.tetLegalCardNum).view.findViewById<EditText>(R.id.etContent).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<TitleEditText>(R.id.tetLegalCardNumConfirm).setContent(s.toString())
                } else {
                    findViewById<TitleEditText>(R.id.tetLegalCardNumConfirm).setContent("")
                }
            }

        })
        findViewById<TitleEditText>(R.id.tetPhoneLegal).view.findViewById<EditText>(R.id.etContent).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).setContent(s.toString())
                } else {
                    findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).setContent("")
                }
            }

        })

        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                // getTimePicker builds a picker bound to this select row; if it returns null,
                // nothing is shown.
                var timePicker = getTimePicker(this@ApplyForPayActivity, findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime));
                timePicker?.show()

            }

        })
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime).setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                var timePicker = getTimePicker(this@ApplyForPayActivity, findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime));
                timePicker?.show()
            }

        })

    }

    /**
     * 根据法人证件类型更新图片选择
     */
    internal fun updateCardImagePickerByType() {
        // Shows the two card-side pickers only for the label "身份证" and the passport picker for any
        // other label. checkDataRemind counts hidden pickers as passed, and requestSave's
        // visibility checks skip them, so only the visible pickers are checked and sent.
        if (selectedCertificateCardType.content == "身份证") {//身份证类型
            findViewById<TitleImagePickerView>(R.id.certificateCardPositive).setVisibility(View.VISIBLE)
            findViewById<TitleImagePickerView>(R.id.certificateCardReverse).setVisibility(View.VISIBLE)
            findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).setVisibility(View.GONE)
        } else {
            findViewById<TitleImagePickerView>(R.id.certificateCardPositive).setVisibility(View.GONE)
            findViewById<TitleImagePickerView>(R.id.certificateCardReverse).setVisibility(View.GONE)
            findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).setVisibility(View.VISIBLE)
        }
    }

    private fun initPage0() {

        // When the company name loses focus, it is copied into the abbreviation.
        findViewById<TitleEditText>(R.id.tetName).setOnFocusChangeListener(object : TitleEditText.OnFocusChangeListener {
            override fun onFocusChange(focus: Boolean) {
                if (!focus) {//如果失去焦点
                    // An abbreviation the user already typed is never overwritten; only an empty
                    // one is filled from the name.
                    if (findViewById<TitleEditText>(R.id.tetNameAbbreviation).getContent() == "") {
                        findViewById<TitleEditText>(R.id.tetNameAbbreviation).setContent(findViewById<TitleEditText>(R.id.tetName).getContent())
                    }
                }
            }

        })
        findViewById<TitleEditText>(R.id.tetPhoneContract).setOnFocusChangeListener(object : TitleEditText.OnFocusChangeListener {
            override fun onFocusChange(focus: Boolean) {
                if (!focus) {
                    // This focus-loss toast uses PhoneFormatCheckUtils, while checkData0 checks
                    // the same field with StringUtil.isPhoneLegal.
                    if (PhoneFormatCheckUtils.isPhoneLegal(findViewById<TitleEditText>(R.id.tetPhoneContract).getContent())) {
                    } else {
                        toast("手机号格式不正确")
                    }
                }
            }

        })

        // These listener classes receive the activity itself. The update functions below are
        // internal, so any class in this module can call them.
        findViewById<TitleTextViewSelect>(R.id.ttvSignType).setOnClickListener(SignTypeClickListener(this))//列表点击事件
        findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setOnClickListener(CertificateTypeClickListener(this))//证件点击事件
        findViewById<TitleTextViewSelect>(R.id.ttvAddress).setOnClickListener(BusinessAddressClickListener(this))//选择地址
        findViewById<TitleTextViewSelect>(R.id.ttvBusinessArea).setOnClickListener(BusinessAreaClickListener(this))
        findViewById<TitleTextViewSelect>(R.id.ttvStaff).setOnClickListener(StaffClickListener(this))
    }

    /**
     * 根据证件类型刷新统一社会信用代码证或者营业执照
     */
    internal fun updateYYZZorSSXYDMZText() {
        // Renames pickerYYZZ from the selected certificate type's label. "统一社会信用代码证" keeps that
        // name; any other label, including an empty one, gives "营业执照".
        if (selectedCertificateType.content == "统一社会信用代码证") {
            findViewById<TitleImagePickerView>(R.id.pickerYYZZ).setName("统一社会信用代码证")
        } else {
            findViewById<TitleImagePickerView>(R.id.pickerYYZZ).setName("营业执照")
        }
    }

    /**
     * 根据商家类型更新资质证书编号
     */
    internal fun updateQualityNoWithSign(signType: String?) {
        // Takes the sign type id. "NATURAL_PERSON" makes the quality number optional; every other
        // id, including null, makes it required.
        if (signType == "NATURAL_PERSON") {
            findViewById<TitleEditText>(R.id.tetQualityNo).setIsMust(false)
        } else {
            findViewById<TitleEditText>(R.id.tetQualityNo).setIsMust(true)
        }
    }

    /**
     * 根据商家类型更新证件类型
     */
    internal fun updateCertificateTypeWithSign(signType: String?) {
        // Both lists are rebuilt together and kept index-aligned: entry i of the string list is
        // the content of entry i of the bean list.
        certificateTypeStrList.clear()
        certificateTypeList.clear()
        // Each branch also sets whether job and the three picker images are required. Example:
        // "NATURAL_PERSON" leaves the single entry "ID_CARD", makes job and pickerFRYHK required,
        // and makes pickerYYZZ and pickerKKXKZ optional. An unknown or null id takes the last
        // branch.
        when (signType) {
            "INDIVIDUAL_BUSINESS" -> {//个体工商户
                certificateTypeList.add(PublicStringSelectedBean("BUSINESS_LICENSE", "营业执照"))
                certificateTypeStrList.add("营业执照")
                certificateTypeList.add(PublicStringSelectedBean("UNIFORM_SOCIAL_CREDIT_CODE", "统一社会信用代码证"))
                certificateTypeStrList.add("统一社会信用代码证")
                findViewById<TitleTextViewSelect>(R.id.ttvJob).setIsMust(false)
                findViewById<TitleImagePickerView>(R.id.pickerYYZZ).setIsMust(true)
                findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).setIsMust(true)
                findViewById<TitleImagePickerView>(R.id.pickerFRYHK).setIsMust(true)

            }
            "NATURAL_PERSON" -> {
                certificateTypeList.add(PublicStringSelectedBean("ID_CARD", "身份证"))
                certificateTypeStrList.add("身份证")
                findViewById<TitleTextViewSelect>(R.id.ttvJob).setIsMust(true)
                findViewById<TitleImagePickerView>(R.id.pickerYYZZ).setIsMust(false)
                findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).setIsMust(false)
                findViewById<TitleImagePickerView>(R.id.pickerFRYHK).setIsMust(true)

            }
            else -> {
                certificateTypeList.add(PublicStringSelectedBean("UNIFORM_SOCIAL_CREDIT_CODE", "统一社会信用代码证"))
                certificateTypeStrList.add("统一社会信用代码证")
                findViewById<TitleTextViewSelect>(R.id.ttvJob).setIsMust(false)
                findViewById<TitleImagePickerView>(R.id.pickerYYZZ).setIsMust(true)
                findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).setIsMust(true)
                findViewById<TitleImagePickerView>(R.id.pickerFRYHK).setIsMust(false)
            }
        }

        // The first entry always becomes the selection, replacing any earlier choice. This is why
        // getDetailSucceed restores cerType only after calling this method.
        if (certificateTypeList.size > 0) {
            // A copy, so later in-place writes to selectedCertificateType leave
            // certificateTypeList unchanged.
            selectedCertificateType = PublicStringSelectedBean(certificateTypeList[0].id, certificateTypeList[0].content)
            findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setContent(selectedCertificateType.content)
        } else {
            findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setContent("")
        }

        updateYYZZorSSXYDMZText()

    }

    private fun initBar() {
        // Each listener forwards the bar's request for one page to that page's check, passing
        // isRemind through. The bar receives the status code that checkDataN returns.
        findViewById<ApplyForPayBar>(R.id.bar).setCheckData0Listener(object : ApplyForPayBar.CheckData0Listener {
            override fun onListener0(isRemind: Boolean): Int {
                return checkData0(isRemind)
            }

        })
        findViewById<ApplyForPayBar>(R.id.bar).setCheckData1Listener(object : ApplyForPayBar.CheckData1Listener {
            override fun onListener1(isRemind: Boolean): Int {
                return checkData1(isRemind)
            }

        })
        findViewById<ApplyForPayBar>(R.id.bar).setCheckData2Listener(object : ApplyForPayBar.CheckData2Listener {
            override fun onListener2(isRemind: Boolean): Int {
                return checkData2(isRemind)
            }

        })
        findViewById<ApplyForPayBar>(R.id.bar).setCheckData3Listener(object : ApplyForPayBar.CheckData3Listener {
            override fun onListener3(isRemind: Boolean): Int {
                return checkData3(isRemind)
            }

        })
        findViewById<ApplyForPayBar>(R.id.bar).setOnPageChangeListener(object : ApplyForPayBar.OnPageChangeListener {
            override fun onChange(page: Int) {
                // Stores the page the bar reports before redrawing, so the next button continues
                // from this page.
                currentPage = page

                updateViewByCurrentPage()
            }

        })

    }

    fun enableSave() {
    }

    fun disableSave() {
    }

    fun getContentViewId(): Int {
        return R.layout.activity_apply_for_pay
    }

    fun back() {
        finish()
    }

    fun showNetError() {

    }

    fun onSaveFailed(error: String?) {

    }

    fun onGetKhbData(data: kHBDataBean?) {
    }

    fun onGetKhbDataFailed(error: String?) {
        showErrorMsg(error)
    }

    fun onSaveSuccess() {
    }

    fun onSubmitFiledBack(seat: Int) {
    }

    fun onLoadDataSuccess(data: ApplyForPayBean) {
        // Reveals the content of the state layout; the loaded bean is not read here.
        findViewById<StateLayout>(R.id.stateLayout).showContentView()
    }

    fun onLoadDataFailed(error: String?) {
        showErrorMsg(error)
    }

    /**
     * A null error shows nothing.
     */
    private fun showErrorMsg(error: String?) {
        error?.toast()
    }

    fun onSaveProgressData(progress: MutableList<ProgressBean>?) {
    }

    private fun initData() {
        // the presenter registers itself through setPresenter
        ApplyForPayPresenter(this)
        initCityPickerView()

        // 1000.toLong() is evaluated first, so this is 60 * 1000L = 60000 ms in total, with one
        // tick every 1000 ms.
        time = TimeCount(60 * 1000.toLong(), 1000.toLong())

        // A missing extra becomes empty, which counts as neither "PASS" nor "NO_CHECKED".
        reviewStatus = intent.getStringExtra("reviewStatus")?:""

        // The cast is unchecked. A null result skips every option block below, leaving all dialogs
        // empty and every selection an empty bean.
        val systemData = SPUtils.getData("systemData", Map::class.java) as Map<String, Any>?

        systemData?.let {
            // Each block is optional; a missing key leaves that option pair empty. Entries are
            // added in the map's key iteration order, which becomes the dialog order. A null label
            // stays null in the bean and appears as an empty string in the label list.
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

                // The default is chosen by label, not id. forEach does not stop, so the last entry
                // labelled "对公" wins, and if none matches the empty bean stays selected.
                openCardTransferList.forEach {
                    if (it.getContent() == "对公") {
                        selectedOpenCardTransfer = PublicStringSelectedBean(it.id, it.content)
                    }
                }

                // Runs here as well as on tap, so the bank and branch fields start with the right
                // required flags.
                findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setContent(selectedOpenCardTransfer.getContent())
                updateOpenAccountViewByType()
            }

            it["CERTIFICATE_INFO-SELLING_AREA"]?.let {
                val areasMap: Map<String, String> = it as Map<String, String>
                areasMap.keys.forEach {
                    businessAreaList.add(PublicStringSelectedBean(it, areasMap[it]))
                    businessAreaStrList.add(areasMap[it] ?: "")
                }
                Logger.d("test", "businessAreaList：" + businessAreaList)
                // The same rule as the account type: the last entry labelled "200平米以下" becomes the
                // default, and a miss keeps the empty bean.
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
                // The last entry labelled "50人以下" becomes the default, and a miss keeps the empty
                // bean.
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

                // The last entry labelled "身份证" becomes the default card type.
                certificateCardTypeList.forEach {
                    if (it.getContent() == "身份证") {
                        selectedCertificateCardType = PublicStringSelectedBean(it.id, it.content)
                    }
                }

                findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard).setContent(selectedCertificateCardType.getContent())
                // Shows the card pickers that match the default card type before any image is
                // chosen.
                updateCardImagePickerByType()
            }

            it["BASE_INFO-REGISTER_ROLE"]?.let {
                val signTypesMap: Map<String, String> = it as Map<String, String>
                signTypesMap.keys.forEach {
                    signTypeList.add(PublicStringSelectedBean(it, signTypesMap[it]))
                    signTypeStrList.add(signTypesMap[it] ?: "")
                }
                Logger.d("test", "signTypeList：" + signTypeList)

                // The last entry labelled "个体工商户" becomes the default sign type.
                signTypeList.forEach {
                    if (it.getContent() == "个体工商户") {
                        selectedSignType = PublicStringSelectedBean(it.id, it.content)
                    }
                }

                findViewById<TitleTextViewSelect>(R.id.ttvSignType).setContent(selectedSignType.getContent())
                // Passes the id. If the default was found, its id decides the branch in
                // updateCertificateTypeWithSign; if not, the empty bean's id takes the last
                // branch.
                updateCertificateTypeWithSign(selectedSignType.id)
                updateQualityNoWithSign(selectedSignType.id)
            }

            // Job gets no default here.
            it["CERTIFICATE_INFO-PROFESSION"]?.let {
                val jobsMap: Map<String, String> = it as Map<String, String>
                jobsMap.keys.forEach {
                    jobList.add(PublicStringSelectedBean(it, jobsMap[it]))
                    jobStrList.add(jobsMap[it] ?: "")
                }
                Logger.d("test", "jobList：" + jobList)
            }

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

    // Gathers the form's values into a request and hands it to the presenter to save.
    private fun requestSave() {
        // operationType is "CREATE" even when requestId names an earlier application. The user
        // record is read from the local database, and its id is sent as a string.
        val data = ApplyForPayBean()
        data.operationType = "CREATE"
        data.requestId = requestId
        val user = UserDbService.getInstance(this).user
        data.requestUser.companyId = user.companyId
        data.requestUser.id = user.id.toString()

        data.baseInfo.desireAuth = "DESIRE_MOBILEINFO"
        data.baseInfo.signedName = findViewById<TitleEditText>(R.id.tetName).getContent()
        // Selections are sent as ids; a null id is sent as an empty string.
        data.baseInfo.registerRole = selectedSignType?.id ?: ""
        data.baseInfo.cerType = selectedCertificateType?.id ?: ""
        data.baseInfo.signedShorthand = findViewById<TitleEditText>(R.id.tetNameAbbreviation).getContent()
        data.baseInfo.businessAddressProvince = businessProvinceCode
        data.baseInfo.businessAddressCity = businessCityCode
        data.baseInfo.businessAddressArea = businessDistrictCode
        data.baseInfo.businessAddress = findViewById<TitleEditText>(R.id.tetAddressDetail).getContent()
        data.certificateInfo.sellingArea = selectedBusinessArea?.id ?: ""
        data.certificateInfo.staffSize = selectedStaff?.id ?: ""
        data.baseInfo.contactName = findViewById<TitleEditText>(R.id.tetNameContract).getContent()
        data.baseInfo.contactPhone = findViewById<TitleEditText>(R.id.tetPhoneContract).getContent()
        data.baseInfo.contactEmail = findViewById<TitleEditText>(R.id.tetEmailContract).getContent()
        data.certificateInfo.cerNo = findViewById<TitleEditText>(R.id.tetQualityNo).getContent()

        // Only the first image's name is sent. requestUploadFileSucceed overwrites that name with
        // the server file path when the upload broadcast arrives, so a save before then sends
        // whatever name the picker set.
        if (findViewById<TitleImagePickerView>(R.id.pickerYYZZ).getContent().size > 0)
            data.certificateInfo.businessLicensePath =
                findViewById<TitleImagePickerView>(R.id.pickerYYZZ).getContent()[0].name
        if (findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).getContent().size > 0)
            data.certificateInfo.openAccountPath =
                findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).getContent()[0].name
        if (findViewById<TitleImagePickerView>(R.id.pickerFRYHK).getContent().size > 0)
            data.certificateInfo.legalPersonBankCardPath =
                findViewById<TitleImagePickerView>(R.id.pickerFRYHK).getContent()[0].name

        data.certificateInfo.legalPersonIdType = selectedCertificateCardType?.id ?: ""

        // The card pickers must also be VISIBLE, so only the ones matching the chosen card type
        // are sent, even if a hidden picker still holds an image. The three pickers above have no
        // visibility check.
        if ((findViewById<TitleImagePickerView>(R.id.certificateCardPositive).getContent().size > 0)
            && findViewById<TitleImagePickerView>(R.id.certificateCardPositive).visibility == VISIBLE
        )
            data.certificateInfo.legalIdCardProsPath =
                findViewById<TitleImagePickerView>(R.id.certificateCardPositive).getContent()[0].name

        if (findViewById<TitleImagePickerView>(R.id.certificateCardReverse).getContent().size > 0
            && findViewById<TitleImagePickerView>(R.id.certificateCardReverse).visibility == VISIBLE
        )
            data.certificateInfo.legalIdCardConsPath =
                findViewById<TitleImagePickerView>(R.id.certificateCardReverse).getContent()[0].name
        if (findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).getContent().size > 0
            && findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).visibility == VISIBLE
        )
            data.certificateInfo.otherCerPath =
                findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).getContent()[0].name

        // Legal name and card number come from the page 1 inputs, but the phone comes from the
        // confirm field on the last page, which is also the number the validation code was
        // requested for.
        data.certificateInfo.legalPersonName = findViewById<TitleEditText>(R.id.tetLegalName).getContent()
        data.certificateInfo.legalPersonIdNo = findViewById<TitleEditText>(R.id.tetLegalCardNum).getContent()
        data.certificateInfo.idEffectiveDateStart =
            findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).getContent()
        data.certificateInfo.idEffectiveDateEnd =
            findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime).getContent()
        data.certificateInfo.legalPersonPhoneNo =
            findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).getContent()

        data.bankCardInfo.accountName = findViewById<TitleEditText>(R.id.tetOpenAccountName).getContent()
        data.bankCardInfo.bankCardNo = findViewById<TitleEditText>(R.id.tetOpenAccountAccount).getContent()
        data.certificateInfo.profession = selectedJob?.id ?: ""
        data.bankCardInfo.accountType = selectedOpenCardTransfer?.id ?: ""
        data.bankCardInfo.bankCode = selectedBank?.id ?: ""
        data.bankCardInfo.bankBranchName = findViewById<TitleEditText>(R.id.tetOpenAccountBankName).getContent()
        // Bank province and city codes are read from their text fields, while their names come
        // from openAccountProvinceStr and openAccountCityStr.
        data.bankCardInfo.provinceCode = findViewById<TitleEditText>(R.id.tetProvinceCode).getContent()
        data.bankCardInfo.provinceCodeDictValue = openAccountProvinceStr
        data.bankCardInfo.cityCode = findViewById<TitleEditText>(R.id.tetCityCode).getContent()
        data.bankCardInfo.cityCodeDictValue = openAccountCityStr
        // Trimmed, and sent even when empty, because the empty-code check sits in the next
        // button's handler.
        data.noteCode = findViewById<EditText>(R.id.etValidation).text.toString().trim()

        // requestError or requestSaveSucceed closes this dialog.
        showLoadingDialog()
        mPresenter?.requestSave(data)
    }

    fun setPresenter(presenter: ApplyForPayController.presenter) {
        // A typed overload next to the override that takes Any; both store the same field.
        this.mPresenter = presenter
    }

    /*更改当前Page界面展示*/
    private fun updateViewByCurrentPage() {
        // All four pages are hidden first and then the current one is shown. A value outside 0 to
        // 3 leaves every page hidden, but the button and validation row are still updated below.
        Logger.d("test", "updateViewByCurrentPage  currentPage:$currentPage ")
        findViewById<ScrollView>(R.id.rootLayout0).visibility = View.GONE
        findViewById<ScrollView>(R.id.rootLayout1).visibility = View.GONE
        findViewById<ScrollView>(R.id.rootLayout2).visibility = View.GONE
        findViewById<ScrollView>(R.id.rootLayout3).visibility = View.GONE
        when (currentPage) {
            0 -> {
                findViewById<TextView>(R.id.tvNext).text = "下一步"
                findViewById<TextView>(R.id.toolbarTitle).text = "公司基础信息"
                findViewById<ScrollView>(R.id.rootLayout0).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<TextView>(R.id.tvNext).text = "下一步"
                findViewById<TextView>(R.id.toolbarTitle).text = "法人信息"
                findViewById<ScrollView>(R.id.rootLayout1).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<TextView>(R.id.tvNext).text = "下一步"
                findViewById<TextView>(R.id.toolbarTitle).text = "结算信息"
                findViewById<ScrollView>(R.id.rootLayout2).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<TextView>(R.id.tvNext).text = "确定"
                findViewById<TextView>(R.id.toolbarTitle).text = "开户确认"
                findViewById<ScrollView>(R.id.rootLayout3).visibility = View.VISIBLE
            }
        }
        // Only the last page can hide submission. On every other page the button and the
        // validation row are shown again, whatever reviewStatus is.
        if (currentPage == 3) {
            if (reviewStatus == "PASS" || reviewStatus == "NO_CHECKED") {
                findViewById<TextView>(R.id.tvNext).visibility = View.GONE
                findViewById<LinearLayout>(R.id.validationLayout).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.validationLayout).visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.validationLayout).visibility = View.VISIBLE
        }
    }

    /*检验实体类，并进行滚动＜可选＞
      Return:
      0 数据错误
      1 不能为空
      2 通过＜未在视图中时忽略，同样返回2＞
     */

    private fun checkDataRemind(tetPublic: BaseView, page: Int, isRemind: Boolean): Int {
        // Only GONE counts as not in view; an INVISIBLE field is still checked and can fail.
        if (tetPublic.visibility == View.GONE) {
            return 2
        }
        // checkData is called up to four times and the last result is returned, so it must give
        // the same answer on each call. Codes: 0 means invalid data, 1 means empty, 2 means
        // passed.
        if (tetPublic.checkData() != 2) {
            if (isRemind) {
                if (tetPublic.checkData() == 0) {
                    toast(tetPublic.getTitleName() + "数据错误")
                } else if (tetPublic.checkData() == 1) {
                    toast(tetPublic.getTitleName() + "不能为空")
                }

            }
            // Scrolls the given page's ScrollView to the field's top offset. A page outside 0 to 3
            // gets no scroll.
            if (isRemind) {
                when (page) {
                    0 -> findViewById<ScrollView>(R.id.rootLayout0).scrollTo(0, tetPublic.top)
                    1 -> findViewById<ScrollView>(R.id.rootLayout1).scrollTo(0, tetPublic.top)
                    2 -> findViewById<ScrollView>(R.id.rootLayout2).scrollTo(0, tetPublic.top)
                    3 -> findViewById<ScrollView>(R.id.rootLayout3).scrollTo(0, tetPublic.top)
                }
            }
        }
        return tetPublic.checkData()
    }

    /*校验公司信息*/
    private fun checkData0(isRemind: Boolean): Int {
        // Returns the lowest status of this page's checks. Starting from Bar.complete.i, each
        // checkDataRemind result is folded in with Math.min, so one invalid field caps the page at
        // 0 and one empty required field caps it at 1.
        if (!openCheckDataTest) {
            return Bar.complete.i
        }
        var checkStatus = Bar.complete.i
        /* 开户许可证、法人银行卡二选一*/
        if (findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).getIsMust()
                && findViewById<TitleImagePickerView>(R.id.pickerFRYHK).getIsMust()) {
            // When both pickers are required, they are checked without reminders and fail only if
            // neither passes. Example: pickerKKXKZ gives 2 and pickerFRYHK gives 1; the condition
            // is false and checkStatus is unchanged.
            val checkStatusTemp0 = checkDataRemind(findViewById<TitleImagePickerView>(R.id.pickerKKXKZ), 0, false)
            val checkStatusTemp1 = checkDataRemind(findViewById<TitleImagePickerView>(R.id.pickerFRYHK), 0, false)
            if (checkStatusTemp0 != 2 && checkStatusTemp1 != 2) {
                toast("户许可证，法人银行卡二选一")
                findViewById<ScrollView>(R.id.rootLayout0).scrollTo(0, findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).top)
                // Both failing, for example 1 and 1, lowers checkStatus to 1. The toast and scroll
                // here happen even when isRemind is false.
                checkStatus = Math.min(checkStatusTemp1, Math.min(checkStatusTemp0, checkStatus))
            }
        } else {
            // Used when at most one of the two is required, as under "NATURAL_PERSON" or the last
            // branch of updateCertificateTypeWithSign. Each picker is then checked on its own.
            checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.pickerKKXKZ), 0, isRemind), checkStatus)
            checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.pickerFRYHK), 0, isRemind), checkStatus)
        }
        // With isRemind, every failing field shows its own toast and scrolls the page, so the
        // order of these calls decides which field stays on screen.
        checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.pickerYYZZ), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetQualityNo), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetEmailContract), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetPhoneContract), 0, isRemind), checkStatus)
        // This toast ignores isRemind and does not change checkStatus; the field's pass or fail
        // comes from checkDataRemind above.
        if (!StringUtil.isPhoneLegal(findViewById<TitleEditText>(R.id.tetPhoneContract).getContent())) {
            toast("手机号格式不正确")
        }
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetNameContract), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvStaff), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvBusinessArea), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetAddressDetail), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvAddress), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetNameAbbreviation), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvCertificateType), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvSignType), 0, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetName), 0, isRemind), checkStatus)
        return checkStatus
    }

    /*校验法人信息*/
    private fun checkData1(isRemind: Boolean): Int {
        // Card pickers that updateCardImagePickerByType hid are GONE and return 2, so only the
        // pickers for the chosen card type can fail this page.
        if (!openCheckDataTest) {
            return Bar.complete.i
        }
        var checkStatus = Bar.complete.i
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetPhoneLegal), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetLegalCardNum), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetLegalName), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.certificateCardPassPort), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.certificateCardReverse), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleImagePickerView>(R.id.certificateCardPositive), 1, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard), 1, isRemind), checkStatus)
        return checkStatus
    }

    /*校验结算信息*/
    private fun checkData2(isRemind: Boolean): Int {
        // Whether the bank and branch name fail when empty follows the required flags that
        // updateOpenAccountViewByType set.
        if (!openCheckDataTest) {
            return Bar.complete.i
        }
        var checkStatus = Bar.complete.i
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountAddress), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetOpenAccountBankName), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleTextViewSelect>(R.id.ttvJob), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetOpenAccountAccount), 2, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetOpenAccountName), 2, isRemind), checkStatus)
        return checkStatus
    }

    /*校验开户信息*/
    private fun checkData3(isRemind: Boolean): Int {
        // An empty validation code only produces a toast here and does not lower the status; the
        // next button's handler is what blocks the save.
        if (!openCheckDataTest) {
            return Bar.complete.i
        }
        var checkStatus = Bar.complete.i

        if (findViewById<LinearLayout>(R.id.validationLayout).visibility == View.VISIBLE) {
            val text = findViewById<EditText>(R.id.etValidation).text.toString()
            if (text.trim() == "" && isRemind) {
                toast("验证码不能为空")
            }
        }
        // These confirm fields are filled by the page 1 watchers, so they normally pass whenever
        // the page 1 inputs do.
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm), 3, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetLegalCardNumConfirm), 3, isRemind), checkStatus)
        checkStatus = Math.min(checkDataRemind(findViewById<TitleEditText>(R.id.tetLegalNameConfirm), 3, isRemind), checkStatus)
        return checkStatus
    }

    private fun initCityPickerView() {
        // Runs from initData and again from getDetailSucceed, re-initialising both pickers each
        // time. The business picker takes the current default names; the open-account picker gets
        // none.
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
        // Uses the PRO_CITY wheel type, with no district level, matching the settlement address,
        // which stores only a province and a city.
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

    override fun setPresenter(presenter: Any) {
        // An argument that is not a presenter makes the cast throw.
        mPresenter = presenter as ApplyForPayController.presenter
    }

    override fun requestValidateCodeSucceed(s: String) {
        // Starting the countdown is what disables tvValidation, through onTick.
        time?.start()
    }

    override fun requestCertificatePositiveSucceed(resultBean: OCRResultFaceBean) {
        // The front side fills only the name and the card number; the reverse side's callback
        // fills the validity dates.
        findViewById<TitleEditText>(R.id.tetLegalName).setContent(resultBean.name)
        findViewById<TitleEditText>(R.id.tetLegalCardNum).setContent(resultBean.num)
    }

    override fun requestCertificatePositiveError() {
        // Clears the positive picker, so the user must choose the image again.
        findViewById<TitleImagePickerView>(R.id.certificateCardPositive).clear()
    }

    override fun requestCertificatePassPortSucceed(resultBean: OCRPassPortBean) {
        // Fills name_cn, passport_no and both dates. Dates are parsed with the "yyyyMMdd" pattern
        // and then formatted by DateUtil.getTime for display.
        findViewById<TitleEditText>(R.id.tetLegalName).setContent(resultBean.name_cn)
        findViewById<TitleEditText>(R.id.tetLegalCardNum).setContent(resultBean.passport_no)
        //签发日期
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).setContent(DateUtil.getTime(DateUtil.getDateWithString("yyyyMMdd", resultBean.issue_date)))
        //失效日期
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime).setContent(DateUtil.getTime(DateUtil.getDateWithString("yyyyMMdd", resultBean.expiry_date)))
    }

    override fun requestCertificatePassPortError() {
        findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).clear()
    }

    /**
     * The reverse side fills only the two validity dates, parsed with the "yyyyMMdd" pattern.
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
        // type is the tag string passed with the upload from onActivityResult, for example
        // "pickerYYZZ". Only that picker's first image is renamed. An unknown type, or a picker
        // with no images, changes nothing. fileType is only received, not used.
        when (type) {
            "pickerYYZZ" -> {
                val content = findViewById<TitleImagePickerView>(R.id.pickerYYZZ).getContent()
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
            "pickerFRYHK" -> {
                val content = findViewById<TitleImagePickerView>(R.id.pickerFRYHK).getContent()
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
            "pickerKKXKZ" -> {
                val content = findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).getContent()
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
            "certificateCardReverse" -> {
                val content = findViewById<TitleImagePickerView>(R.id.certificateCardReverse).getContent()
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
            "certificateCardPositive" -> {
                val content = findViewById<TitleImagePickerView>(R.id.certificateCardPositive).getContent()
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
            "certificateCardPassPort" -> {
                val content = findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).getContent()
                if (content.size > 0) {
                    content.get(0).name = bean.data.filePath
                }
            }
        }
    }

    override fun requestError() {
        // Any failed request closes the loading dialog; no message is shown here.
        closeLoadingDialog()
    }

    override fun requestSaveSucceed() {
        closeLoadingDialog()
        // The dialog cannot be cancelled, so leaving the screen after a successful save goes only
        // through its button, which finishes the activity.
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

    override fun getDetailSucceed(bean: ApplyForPayBean?) {
        // A null bean leaves the form unfilled, the fields locked, and the bar on its current
        // page.
        if (bean == null){
            return
        }

        //基本信息
        val name = findViewById<TitleEditText>(R.id.tetName)
        name.setContent(bean.baseInfo?.signedName ?: "")
        // Written in place. initData either copied selectedSignType or left the default bean, so
        // no list entry changes.
        selectedSignType.id = bean.baseInfo.registerRole
        // The loop variable shadows the parameter bean, so inside the loop bean is the list entry.
        // After the loop, bean is the detail again. If no entry matches, only the id changes and
        // the previous content stays.
        for (bean in signTypeList){
            if (bean.id == selectedSignType.id){
                selectedSignType.content = bean.content
                break
            }
        }
        findViewById<TitleTextViewSelect>(R.id.ttvSignType).setContent(selectedSignType.content ?: "")
        // Must run after the sign type is restored and before cerType. It rebuilds
        // certificateTypeList and selects its first entry, which the next lines then overwrite
        // with the saved type.
        updateCertificateTypeWithSign(selectedSignType.id)
        updateQualityNoWithSign(selectedSignType.id)

        // If the saved cerType is not in the rebuilt list, only the id is replaced and the content
        // of the first entry remains.
        selectedCertificateType.id = bean.baseInfo.cerType
        for (bean in certificateTypeList){
            if (bean.id == selectedCertificateType.id){
                selectedCertificateType.content = bean.content
                break
            }
        }
        findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setContent(selectedCertificateType.content ?: "")
        updateYYZZorSSXYDMZText()

        val shortName = findViewById<TitleEditText>(R.id.tetNameAbbreviation)
        shortName.setContent(bean.baseInfo.signedShorthand)

        businessProvinceCode = bean.baseInfo.businessAddressProvince ?: ""
        businessCityCode = bean.baseInfo.businessAddressCity ?: ""
        businessDistrictCode = bean.baseInfo.businessAddressArea ?: ""
        // No break, so the last province with a matching adcode wins. A miss keeps the earlier
        // name, which is empty on a first load.
        mPickerBusiness.helpler.provinceBeanArrayList?.let {
            for (bean in it){
                if (bean.adcode == businessProvinceCode){
                    businessProvinceStr = bean.name
                }
            }
        }
        // Searches every province's city list, not only the matched province's list.
        mPickerBusiness.helpler.cityBeanArrayList?.let {
            for (list in it){
                for (bean in list){
                    if (bean.adcode == businessCityCode){
                        businessCityStr = bean.name
                    }
                }
            }
        }
        // District lists are nested per province and per city; null inner lists are skipped.
        mPickerBusiness.helpler.districtBeanArrayList?.let {
            for (cityList in it){
                for (list in cityList){
                    list?.let {
                        for (bean in list){
                            if (bean.adcode == businessDistrictCode){
                                businessDistrictStr = bean.name
                            }
                        }
                    }
                }
            }
        }
        // Names are joined without a separator. Example: "江苏" + "常州" + "新北区" gives "江苏常州新北区".
        val businessAddressShow = businessProvinceStr + businessCityStr+ businessDistrictStr
        findViewById<TitleTextViewSelect>(R.id.ttvAddress).setContent(businessAddressShow)
        // The found names become the business picker's defaults, so after the rebuild below it
        // opens on the saved address.
        defaultProvinceBusiness = businessProvinceStr
        defaultCityBusiness = businessCityStr
        defaultDistrictBusiness = businessDistrictStr
        // Rebuilds both pickers, including mPickerOpenAccount, whose helper lists are read further
        // down.
        initCityPickerView()

        val detailAddress = findViewById<TitleEditText>(R.id.tetAddressDetail)
        detailAddress.setContent(bean.baseInfo.businessAddress)

        // From here each lookup stops at the first matching id. A miss keeps the previous content
        // but replaces the id.
        selectedBusinessArea?.id = bean.certificateInfo.sellingArea
        for (beanTemp in businessAreaList){
            if (beanTemp.id == selectedBusinessArea?.id){
                selectedBusinessArea?.content = beanTemp.content
                break
            }
        }
        findViewById<TitleTextViewSelect>(R.id.ttvBusinessArea).setContent(selectedBusinessArea?.content ?: "")

        selectedStaff?.id = bean.certificateInfo.staffSize
        for (beanTemp in staffList){
            if (beanTemp.id == selectedStaff?.id){
                selectedStaff?.content = beanTemp.content
                break
            }
        }
        findViewById<TitleTextViewSelect>(R.id.ttvStaff).setContent(selectedStaff?.content ?: "")

        val nameContract = findViewById<TitleEditText>(R.id.tetNameContract)
        nameContract.setContent(bean.baseInfo.contactName)

        val phoneContract = findViewById<TitleEditText>(R.id.tetPhoneContract)
        phoneContract.setContent(bean.baseInfo.contactPhone)

        //邮箱
        val email = findViewById<TitleEditText>(R.id.tetEmailContract)
        email.setContent(bean.baseInfo.contactEmail)

        //资质编号
        val qualityNum = findViewById<TitleEditText>(R.id.tetQualityNo)
        qualityNum.setContent(bean.certificateInfo.cerNo)

        //营业执照
        val yyzz = findViewById<TitleImagePickerView>(R.id.pickerYYZZ)
        // setUrl shows the stored server path. requestSave still reads the picker's first image
        // name, so that name decides what is sent again.
        yyzz.setUrl(bean.certificateInfo.businessLicensePath)

        //开户许可证
        val kkxkz = findViewById<TitleImagePickerView>(R.id.pickerKKXKZ)
        kkxkz.setUrl(bean.certificateInfo.openAccountPath)

        //法人银行卡照片
        val frhk = findViewById<TitleImagePickerView>(R.id.pickerFRYHK)
        frhk.setUrl(bean.certificateInfo.legalPersonBankCardPath)

        //法人证件类型
        selectedCertificateCardType?.id = bean.certificateInfo.legalPersonIdType
        for (beanTemp in certificateCardTypeList){
            if (beanTemp.id == selectedCertificateCardType?.id){
                selectedCertificateCardType?.content = beanTemp.content
                break
            }
        }
        findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard).setContent(selectedCertificateCardType?.content ?: "")
        // The visible card pickers are updated for the restored type before their URLs are set.
        updateCardImagePickerByType()

        //证件正面
        findViewById<TitleImagePickerView>(R.id.certificateCardPositive).setUrl(bean.certificateInfo.legalIdCardProsPath)
        //证件反面
        findViewById<TitleImagePickerView>(R.id.certificateCardReverse).setUrl(bean.certificateInfo.legalIdCardConsPath)
        findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).setUrl(bean.certificateInfo.otherCerPath)
        val legalName = findViewById<TitleEditText>(R.id.tetLegalName)
        legalName.setContent(bean.certificateInfo?.legalPersonName ?: "")

        //法人证件号码
        val legalNum = findViewById<TitleEditText>(R.id.tetLegalCardNum)
        legalNum.setContent(bean.certificateInfo?.legalPersonIdNo ?: "")

        //法人手机号
        val phoneNum = findViewById<TitleEditText>(R.id.tetPhoneLegal)
        phoneNum.setContent(bean.certificateInfo?.legalPersonPhoneNo ?: "")

        //证件有效期开始时间
        if (isNotNull(bean.certificateInfo.idEffectiveDateStart)){
            // When isNotNull rejects the value, the row keeps what it had.
            findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).setContent(DateUtil.TimeYMD(bean.certificateInfo.idEffectiveDateStart))
        }

        //证件有效期截止时间
        if (isNotNull(bean.certificateInfo.idEffectiveDateEnd)){
            findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime).setContent(DateUtil.TimeYMD(bean.certificateInfo.idEffectiveDateEnd))
        }
        //开户名
        val openAccountName = findViewById<TitleEditText>(R.id.tetOpenAccountName)
        openAccountName.setContent(bean.bankCardInfo?.accountName ?: "")

        //开户账号
        val openAccountAccount = findViewById<TitleEditText>(R.id.tetOpenAccountAccount)
        openAccountAccount.setContent(bean.bankCardInfo?.bankCardNo ?: "")

        //职业
        selectedJob?.id = bean.certificateInfo.profession ?: ""
        for (beanTemp in jobList){
            if (beanTemp.id == selectedJob?.id){
                selectedJob?.content = beanTemp.content ?: ""
                break
            }
        }
        findViewById<TitleTextViewSelect>(R.id.ttvJob).setContent(selectedJob?.content ?: "")

        //账号性质
        selectedOpenCardTransfer?.id = if (bean.bankCardInfo?.accountType.isNullOrEmpty()) "" else bean.bankCardInfo?.accountType.toString()
        // A null or empty accountType becomes an empty id, which matches no option.
        for (beanTemp in openCardTransferList){
            if (beanTemp.id == selectedOpenCardTransfer?.id){
                selectedOpenCardTransfer?.content = beanTemp.content
                break
            }
        }
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setContent(selectedOpenCardTransfer?.content ?: "")
        // The required flags follow the restored account type.
        updateOpenAccountViewByType()

        //银行名称
        selectedBank?.id = bean.bankCardInfo.bankCode
        for (beanTemp in banksList){
            if (beanTemp.id == selectedBank?.id){
                selectedBank?.content = beanTemp.content
                break
            }
        }
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setContent(selectedBank?.content ?: "")

        //开户行名称
        val openAccountBankName = findViewById<TitleEditText>(R.id.tetOpenAccountBankName)
        openAccountBankName.setContent(bean.bankCardInfo.bankBranchName ?: "")
        // The open-account lookup has the same last-match-wins, keep-old-on-miss rule as the
        // business address. The city is matched on cityCode, the same code the field at 249 shows.
        mPickerOpenAccount.helpler.provinceBeanArrayList?.let {
            for (province in it){
                if (province.adcode == bean.bankCardInfo.provinceCode){
                    openAccountProvinceStr = province.name
                }
            }
        }
        mPickerOpenAccount.helpler.cityBeanArrayList?.let {
            for (list in it){
                for (c in list){
                    if (c.adcode == bean.bankCardInfo.cityCode){
                        openAccountCityStr = c.name
                    }
                }
            }
        }
        // Only province and city are joined, with no separator.
        val openAccountAddressShow = openAccountProvinceStr + openAccountCityStr
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountAddress).setContent(openAccountAddressShow)

        //省份代码
        val provinceCode = findViewById<TitleEditText>(R.id.tetProvinceCode)
        // The codes are shown as text, and requestSave reads these fields back, not the picker.
        provinceCode.setContent(bean.bankCardInfo?.provinceCode ?: "")

        //城市代码
        val cityCode = findViewById<TitleEditText>(R.id.tetCityCode)
        cityCode.setContent(bean.bankCardInfo?.cityCode ?: "")

        //显示警告
        if (bean.supermanReview?.fieldReviewList != null &&
                bean.supermanReview.fieldReviewList.size > 0){
            // Only entries with status "NO_PASS" are marked. Each known field name maps to one
            // widget, and unknown names are ignored. The second argument is the value shown with
            // the remark: restored labels for select rows and joined names for the address.
            for (beanTemp in bean.supermanReview.fieldReviewList){
                if (beanTemp.status == "NO_PASS"){
                    when(beanTemp.fieldName){
                        "baseInfo.signedName" -> {
                            findViewById<TitleEditText>(R.id.tetName).setWarningRemark(
                                beanTemp.remark, bean.baseInfo.signedName)
                        }
                        "baseInfo.registerRole" -> {
                            findViewById<TitleTextViewSelect>(R.id.ttvSignType).setWarningRemark(beanTemp.remark, selectedSignType.content ?: "")
                        }
                        "baseInfo.cerType" -> {
                            findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setWarningRemark(beanTemp.remark, selectedCertificateType.content ?: "")
                        }
                        "baseInfo.signedShorthand" -> {
                            findViewById<TitleEditText>(R.id.tetNameAbbreviation).setWarningRemark(beanTemp.remark, bean.baseInfo.signedShorthand)
                        }
                        "baseInfo.businessAddressProvince", "baseInfo.businessAddressCity",
                        "baseInfo.businessAddressArea" -> {
                            // All three address levels mark the same address row, with the joined
                            // names.
                            findViewById<TitleTextViewSelect>(R.id.ttvAddress).setWarningRemark(beanTemp.remark, businessProvinceStr + businessCityStr+ businessDistrictStr)
                        }
                        "baseInfo.businessAddress" -> {
                            findViewById<TitleEditText>(R.id.tetAddressDetail).setWarningRemark(beanTemp.remark, bean.baseInfo.businessAddress)
                        }
                        "certificateInfo.sellingArea" -> {
                            findViewById<TitleTextViewSelect>(R.id.ttvBusinessArea).setWarningRemark(beanTemp.remark, selectedBusinessArea?.content ?: "")
                        }
                        "certificateInfo.staffSize" -> {
                            findViewById<TitleTextViewSelect>(R.id.ttvStaff).setWarningRemark(beanTemp.remark, selectedStaff?.content ?: "")
                        }
                        "baseInfo.contactName" -> {
                            findViewById<TitleEditText>(R.id.tetNameContract).setWarningRemark(beanTemp.remark, bean.baseInfo.contactName)
                        }
                        "baseInfo.contactPhone" -> {
                            findViewById<TitleEditText>(R.id.tetPhoneContract).setWarningRemark(beanTemp.remark, bean.baseInfo.contactPhone)
                        }
                        "baseInfo.contactEmail" -> {
                            findViewById<TitleEditText>(R.id.tetEmailContract).setWarningRemark(beanTemp.remark, bean.baseInfo.contactEmail)
                        }
                        "certificateInfo.cerNo" -> {
                            findViewById<TitleEditText>(R.id.tetQualityNo).setWarningRemark(beanTemp.remark, bean.certificateInfo.cerNo)
                        }
                        "certificateInfo.businessLicensePath" -> {
                            findViewById<TitleImagePickerView>(R.id.pickerYYZZ).setWarningRemark(beanTemp.remark, bean.certificateInfo.businessLicensePath)
                        }
                        "certificateInfo.openAccountPath" -> {
                            findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).setWarningRemark(beanTemp.remark, bean.certificateInfo.openAccountPath)
                        }
                        "certificateInfo.legalPersonBankCardPath" -> {
                            findViewById<TitleImagePickerView>(R.id.pickerFRYHK).setWarningRemark(beanTemp.remark, bean.certificateInfo.legalPersonBankCardPath)
                        }
                        "certificateInfo.legalPersonIdType" -> {
                            findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard).setWarningRemark(beanTemp.remark, selectedCertificateCardType?.content ?: "")
                        }
                        "certificateInfo.legalIdCardProsPath" -> {
                            findViewById<TitleImagePickerView>(R.id.certificateCardPositive).setWarningRemark(beanTemp.remark, bean.certificateInfo.legalIdCardProsPath)
                        }
                        "certificateInfo.legalIdCardConsPath" -> {
                            findViewById<TitleImagePickerView>(R.id.certificateCardReverse).setWarningRemark(beanTemp.remark, bean.certificateInfo.legalIdCardConsPath)
                        }
                        "certificateInfo.otherCerPath" -> {
                            findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).setWarningRemark(beanTemp.remark, bean.certificateInfo.otherCerPath)
                        }
                        "certificateInfo.legalPersonName" -> {
                            findViewById<TitleEditText>(R.id.tetLegalName).setWarningRemark(beanTemp.remark, bean.certificateInfo.legalPersonName ?: "")
                        }
                        "certificateInfo.legalPersonIdNo" -> {
                            findViewById<TitleEditText>(R.id.tetLegalCardNum).setWarningRemark(beanTemp.remark, bean.certificateInfo.legalPersonIdNo ?: "")
                        }
                        "certificateInfo.legalPersonPhoneNo" -> {
                            // A rejected legal phone marks the confirm field on the last page,
                            // which is the field requestSave sends.
                            findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).setWarningRemark(beanTemp.remark, bean.certificateInfo.legalPersonPhoneNo ?: "")
                        }
                        "certificateInfo.idEffectiveDateStart" -> {
                            findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).setWarningRemark(beanTemp.remark, DateUtil.TimeYMD(bean.certificateInfo.idEffectiveDateStart))
                        }
                        "certificateInfo.idEffectiveDateEnd" -> {
                            findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime).setWarningRemark(beanTemp.remark, DateUtil.TimeYMD(bean.certificateInfo.idEffectiveDateEnd))
                        }
                        "bankCardInfo.accountName" -> {
                            findViewById<TitleEditText>(R.id.tetOpenAccountName).setWarningRemark(beanTemp.remark, bean.bankCardInfo?.accountName ?: "")
                        }
                        "bankCardInfo.bankCardNo" -> {
                            findViewById<TitleEditText>(R.id.tetOpenAccountAccount).setWarningRemark(beanTemp.remark, bean.bankCardInfo?.bankCardNo ?: "")
                        }
                        "certificateInfo.profession" -> {
                            findViewById<TitleTextViewSelect>(R.id.ttvJob).setWarningRemark(beanTemp.remark, selectedJob?.content ?: "")
                        }
                        "bankCardInfo.accountType" -> {
                            findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setWarningRemark(beanTemp.remark, selectedOpenCardTransfer?.content ?: "")
                        }
                        "bankCardInfo.bankCode" -> {
                            findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setWarningRemark(beanTemp.remark, selectedBank?.content ?: "")
                        }
                        "bankCardInfo.bankBranchName" -> {
                            findViewById<TitleEditText>(R.id.tetOpenAccountBankName).setWarningRemark(beanTemp.remark, bean.bankCardInfo.bankBranchName ?: "")
                        }
                        "bankCardInfo.cityCode" -> {
                            findViewById<TitleEditText>(R.id.tetCityCode).setWarningRemark(beanTemp.remark, bean.bankCardInfo?.cityCode ?: "")
                        }
                    }
                }
            }
        }

        // Returns the bar to page 0 after the form is filled.
        findViewById<ApplyForPayBar>(R.id.bar).executeClick(0)
    }

    private fun setViewEditable(isEditable: Boolean) {
        // The same flag goes to every listed field. Fields not listed here, such as the validation
        // code input and the province and city code fields, keep their own editable state.
        findViewById<TitleEditText>(R.id.tetName).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvSignType).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetNameAbbreviation).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvAddress).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetAddressDetail).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvBusinessArea).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvStaff).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetNameContract).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetPhoneContract).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetEmailContract).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetQualityNo).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.pickerYYZZ).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.pickerFRYHK).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.certificateCardPositive).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.certificateCardReverse).setEditable(isEditable)
        findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetLegalName).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetLegalCardNum).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetPhoneLegal).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetOpenAccountName).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetOpenAccountAccount).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvJob).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetOpenAccountBankName).setEditable(isEditable)
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountAddress).setEditable(isEditable)
        findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).setEditable(isEditable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d("test", "requestCode $requestCode  resultCode$resultCode")
        // Each branch needs ImagePicker.RESULT_CODE_ITEMS. It first hands the result to the
        // matching picker's selectImgCallBack so the image is shown, then uploads the first
        // selected item. The card branches also send it for OCR.
        if (requestCode == findViewById<TitleImagePickerView>(R.id.pickerYYZZ).IMAGE_PICKER
            && resultCode == ImagePicker.RESULT_CODE_ITEMS
        ) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.pickerYYZZ).selectImgCallBack(requestCode, resultCode, data, false)
            // This return leaves the whole method, not just this branch. The request codes must
            // differ so that no other branch is skipped by it.
            data ?: return
            // The list is cast without a type check; an empty list returns before anything is
            // uploaded.
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return
                if (mIconSelected[0].path.isNotNull()) {
                    // Uploads the file with a fixed name, an empty third argument and the tag
                    // "pickerYYZZ". The same string is a branch in requestUploadFileSucceed, where
                    // it selects this picker.
                    mPresenter?.requestUploadFile(mIconSelected[0].path, "YYZZ.jpg", "", "pickerYYZZ")
                }
            }
        }
        if (requestCode == findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).IMAGE_PICKER
            && resultCode == ImagePicker.RESULT_CODE_ITEMS
        ) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).selectImgCallBack(requestCode, resultCode, data, false)
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return
                if (mIconSelected[0].path.isNotNull()) {
                    mPresenter?.requestUploadFile(
                        mIconSelected[0].path,
                        "KKXKZ.jpg",
                        "",
                        "pickerKKXKZ"
                    )
                }
            }
        }
        if (requestCode == findViewById<TitleImagePickerView>(R.id.pickerFRYHK).IMAGE_PICKER
            && resultCode == ImagePicker.RESULT_CODE_ITEMS
        ) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.pickerFRYHK).selectImgCallBack(requestCode, resultCode, data, false)
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return
                if (mIconSelected[0].path.isNotNull()) {
                    mPresenter?.requestUploadFile(
                        mIconSelected[0].path,
                        "FRYHK.jpg",
                        "",
                        "pickerFRYHK"
                    )
                }
            }
        }

        if (requestCode == CardPositive && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.certificateCardPositive).selectImgCallBack(requestCode, resultCode, data, false)
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return
                // The picked path is wrapped as a file Uri to decode the image for OCR.
                val uri = Uri.fromFile(File(mIconSelected[0].path))
                // If the image cannot be decoded, the method returns before both OCR and upload.
                // The picker still shows the image, but nothing is read or sent.
                val bitmap = PhotoUtils.getBitmapFromUri(uri, this) ?: return
                // The compressed bytes are Base64-encoded with DEFAULT, which inserts line breaks,
                // and the string is built from those bytes as they are.
                val datass = Base64.encode(PhotoUtils.BitMapToDatasWithCompress(bitmap), Base64.DEFAULT)
                mPresenter?.requestCertificatePositive(String(datass))
                if (mIconSelected[0].path.isNotNull()) {
                    mPresenter?.requestUploadFile(
                        mIconSelected[0].path,
                        "certificateCardPositive.jpg",
                        "1",
                        "certificateCardPositive"
                    )
                }
            }
        }
        // Same flow as the positive side: show, decode, send for OCR, then upload with "1" as the
        // third argument and the tag "certificateCardReverse".
        if (requestCode == CardReverse && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.certificateCardReverse).selectImgCallBack(requestCode, resultCode, data, false)
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return

                val uri = Uri.fromFile(File(mIconSelected[0].path))
                val bitmap = PhotoUtils.getBitmapFromUri(uri, this) ?: return

                val datas = Base64.encode(PhotoUtils.BitMapToDatasWithCompress(bitmap), Base64.DEFAULT)
                mPresenter?.requestCertificateReverse(String(datas))
                if (mIconSelected[0].path.isNotNull()) {
                    mPresenter?.requestUploadFile(
                        mIconSelected[0].path,
                        "certificateCardReverse.jpg",
                        "1",
                        "certificateCardReverse"
                    )
                }
            }
        }
        // Same flow for the passport picker, using the passport OCR request and the tag
        // "certificateCardPassPort".
        if (requestCode == CardPassPort && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).selectImgCallBack(requestCode, resultCode, data, false)
            data ?: return
            if (data.getSerializableExtra("extra_result_items") != null) {
                val mIconSelected =
                    data.getSerializableExtra("extra_result_items") as MutableList<ImageItem>
                if (mIconSelected.size == 0) return
                val uri = Uri.fromFile(File(mIconSelected[0].path))
                val bitmap = PhotoUtils.getBitmapFromUri(uri, this) ?: return
                val datas = Base64.encode(PhotoUtils.BitMapToDatasWithCompress(bitmap), Base64.DEFAULT)
                mPresenter?.requestCertificatePassPort(String(datas))
                if (mIconSelected[0].path.isNotNull()) {
                    mPresenter?.requestUploadFile(
                        mIconSelected[0].path,
                        "certificateCardPassPort.jpg",
                        "1",
                        "certificateCardPassPort"
                    )
                }
            }
        }
    }

    /**
     * An inner class, so its callbacks can use the activity's findViewById. Runs for the 60000 ms
     * given in initData and updates tvValidation each second.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Restores the label and makes the button clickable and enabled again, so a new code can
         * be requested.
         */
        override fun onFinish() {
            findViewById<TextView>(R.id.tvValidation).text = "获取验证码"
            findViewById<TextView>(R.id.tvValidation).isClickable = true
            findViewById<TextView>(R.id.tvValidation).isEnabled = true
        }

        /**
         * Called on each tick with the milliseconds remaining; keeps the button unclickable until
         * onFinish.
         */
        override fun onTick(arg0: Long) {
            findViewById<TextView>(R.id.tvValidation).isClickable = false
            // Integer division drops the fraction. Example: 45500 ms remaining shows "重发(45)".
            findViewById<TextView>(R.id.tvValidation).text = "重发(${arg0 / 1000})"
        }
    }
}
