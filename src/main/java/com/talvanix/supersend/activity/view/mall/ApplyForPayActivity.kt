package com.talvanix.supersend.activity.view.mall

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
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

class ApplyForPayActivity : BaseActivity(), ApplyForPayController.view {

    private val openCheckDataTest = true

    // 选择证件的类型 ： 正、反面
    private val CardPositive = 4467
    private val CardReverse = 4468
    private val CardPassPort = 4469
    private var requestId: String = ""
    private var reviewStatus: String = ""

    private var currentPage = 0

    private var businessProvinceStr: String = ""
    private var businessProvinceCode: String = ""
    private var businessCityStr: String = ""
    private var businessCityCode: String = ""
    private var businessDistrictStr: String = ""
    private var businessDistrictCode: String = ""
    private var openAccountProvinceStr: String = ""
    private var openAccountCityStr: String = ""

    private var jobList: List<PublicStringSelectedBean> = ArrayList()
    private var jobStrList: List<String> = ArrayList()
    private var selectedJob: PublicStringSelectedBean = PublicStringSelectedBean()
    // 法人证件类型
    private var certificateTypeList: List<PublicStringSelectedBean> = ArrayList()
    private var certificateTypeStrList: List<String> = ArrayList()
    private var selectedCertificateType: PublicStringSelectedBean = PublicStringSelectedBean()
    // 工商注册
    private val signTypeList: List<PublicStringSelectedBean> = ArrayList()
    private val signTypeStrList: List<String> = ArrayList()
    private var selectedSignType: PublicStringSelectedBean = PublicStringSelectedBean()
    // 法人证件类型
    private var certificateCardTypeList: List<PublicStringSelectedBean> = ArrayList()
    private var certificateCardTypeStrList: List<String> = ArrayList()
    private var selectedCertificateCardType: PublicStringSelectedBean = PublicStringSelectedBean()
    // 员工规模
    private var staffList: List<PublicStringSelectedBean> = ArrayList()
    private var staffStrList: List<String> = ArrayList()
    private var selectedStaff: PublicStringSelectedBean = PublicStringSelectedBean()
    // 经营范围
    private var businessAreaList: List<PublicStringSelectedBean> = ArrayList()
    private var businessAreaStrList: List<String> = ArrayList()
    private var selectedBusinessArea: PublicStringSelectedBean = PublicStringSelectedBean()
    // 开卡转账方式
    private var openCardTransferList: List<PublicStringSelectedBean> = ArrayList()
    private var openCardTransferStrList: List<String> = ArrayList()
    private var selectedOpenCardTransfer: PublicStringSelectedBean = PublicStringSelectedBean()
    // 所属银行
    private var banksList: List<PublicStringSelectedBean> = ArrayList()
    private var bankStrList: List<String> = ArrayList()
    private var selectedBank: PublicStringSelectedBean = PublicStringSelectedBean()

    // 经营地址 由省市区三级联动
    private var provinceMap: Map<String, String>? = null
    private var cityMap: Map<String, String>? = null
    private var isProvinceCyclic = false
    private var isCityCyclic = false
    private var isDistrictCyclic = false

    private val visibleItems = 5
    private var mPickerBusiness: CityPickerViewApplyForPay = CityPickerViewApplyForPay()
    private var mPresenter: ApplyForPayController.presenter? = null
    private var mPickerOpenAccount: CityPickerViewApplyForPay = CityPickerViewApplyForPay()
    private var defaultProvinceBusiness: String = "江苏"
    private var defaultCityBusiness: String = "常州"
    private var defaultDistrictBusiness: String = "新北区"
    private val isShowGAT = true

    private var time: TimeCount? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_for_pay_home)
        // setContentView must come first so every findViewById below finds its view; reShowData
        // runs last, after the pages are set up.
        initData()
        initView()
        reShowData()
    }

    override fun onResume() {
        super.onResume()
        // The safe call skips this while no countdown exists; when one does, its finish handler
        // runs on every resume and pause.
        time?.onFinish()
    }

    override fun onPause() {
        super.onPause()
        time?.onFinish()
    }

    /**
     * 当再次申请时，将之前的旧数据回显
     */
    private fun reShowData() {
        // An empty requestId means a fresh application; otherwise the old request is reapplied,
        // its fields are locked and its details are fetched for display.
        requestId = intent?.getStringExtra("requestId") ?: ""
        if (requestId != "") {
            setViewEditable(false)
            mPresenter?.requestDetail(requestId)
        }
    }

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
            // Pages run from 0 to 3, so Next on page 2 moves to 3 and the bar follows; only on
            // page 3 does Next validate and save instead.
            if (currentPage < 3) {
                currentPage += 1
                this.findViewById<ApplyForPayBar>(R.id.bar).executeClick(currentPage)
            } else {
                // The code is checked only while the validation row is shown; a blank or
                // whitespace-only entry stops the save.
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
        val intentFilter = IntentFilter()
        intentFilter.addAction(ApplyForPayUploadImgService.TAG)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The flag-taking overload exists from API 33 on; RECEIVER_NOT_EXPORTED keeps
            // broadcasts from other apps out, so only this app's upload service can deliver
            // results here.
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, intentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration made from onCreate; unregisterReceiver throws
        // IllegalArgumentException if the receiver was never registered.
        unregisterReceiver(receiver)
    }
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.d("test","申请支付上传图片成功")
            if (intent == null) {
                return
            }
            if (intent.action == ApplyForPayUploadImgService.TAG) {
                // The bean extra must be present, because this non-null cast throws when it is
                // missing, while a missing fileType or type only falls back to an empty string.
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
            val phone = findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).getContent()
            // A code is requested only for a number that passes StringUtil.isPhoneLegal; otherwise
            // only a toast is shown.
            if (StringUtil.isPhoneLegal(phone)) {
                mPresenter?.requestValidateCode(phone)
            } else {
                "请输入正确的手机号".toast()
            }
        }
    }

    private fun initPage2() {
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                AlertDialog.Builder(this@ApplyForPayActivity)
                    .setItems(openCardTransferStrList.toTypedArray()) { _, which ->
                        selectedOpenCardTransfer = openCardTransferList[which]
                        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setContent(selectedOpenCardTransfer.content)
                        // Changing the transfer type can change which bank fields are required, so
                        // those flags are refreshed at once.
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
        // The exact label "对公" makes bank and bank name required; any other choice, or none yet,
        // clears both requirements.
        if (selectedOpenCardTransfer.content == "对公") {
            findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setIsMust(true)
            findViewById<TitleEditText>(R.id.tetOpenAccountBankName).setIsMust(true)
        } else {
            findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountBank).setIsMust(false)
            findViewById<TitleEditText>(R.id.tetOpenAccountBankName).setIsMust(false)
        }
    }
}
