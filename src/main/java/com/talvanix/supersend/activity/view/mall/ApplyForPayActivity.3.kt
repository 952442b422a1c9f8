package com.talvanix.supersend.activity.view.mall

import android.view.View.VISIBLE
import android.widget.EditText
import com.lzy.imagepicker.bean.ImageItem
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.ApplyForPayController
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.ApplyForPayBean
import com.talvanix.supersend.bean.ProgressBean
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.bean.kHBDataBean
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.utils.TimeSelectDialogUtils
import com.talvanix.supersend.viewcustom.StateLayout
import com.talvanix.supersend.viewcustom.TitleEditText
import com.talvanix.supersend.viewcustom.TitleImagePickerView
import com.talvanix.supersend.viewcustom.TitleTextViewSelect
import java.util.Calendar

/**
 * This screen collects merchant, legal-person and bank-card details for a payment application.
 * Save and load results arrive through the ApplyForPayController.view callbacks.
 */
class ApplyForPayActivity : BaseActivity(), ApplyForPayController.view {
    override fun enableSave() {
    }

    override fun disableSave() {
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_apply_for_pay
    }

    override fun initView() {
        (findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime)).setOnClickListener {
            // The date dialog always opens on the current date, not on the date already shown in
            // the field.
            TimeSelectDialogUtils.newTimeSelectDialog(
                this,
                Calendar.getInstance(),
                object : TimeSelectDialogUtils.onTimeSelectListener {
                    override fun onSelect(text: String?) {
                        (findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime)).setContent(
                            text,
                            false
                        )
                    }
                }
            )
        }
        (findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime)).setOnClickListener {
            TimeSelectDialogUtils.newTimeSelectDialog(
                this,
                Calendar.getInstance(),
                object : TimeSelectDialogUtils.onTimeSelectListener {
                    override fun onSelect(text: String?) {
                        (findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime)).setContent(
                            text,
                            false
                        )
                    }
                }
            )
        }
    }

    override fun back() {
        finish()
    }

    override fun showNetError() {

    }

    override fun onSaveFailed(error: String?) {

    }

    override fun onGetKhbData(data: kHBDataBean?) {
    }

    /**
     * Errors from both the khb lookup and the initial load are passed straight to showErrorMsg.
     */
    override fun onGetKhbDataFailed(error: String?) {
        showErrorMsg(error)
    }

    override fun onSaveSuccess() {
    }

    override fun onSubmitFiledBack(seat: Int) {
    }

    override fun onLoadDataSuccess(data: ApplyForPayBean) {
        findViewById<StateLayout>(R.id.stateLayout).showContentView()
    }

    override fun onLoadDataFailed(error: String?) {
        showErrorMsg(error)
    }

    override fun onSaveProgressData(progress: MutableList<ProgressBean>?) {
    }


    override fun initData() {
        // The loading dialog is shown before any data has arrived. When loading succeeds,
        // onLoadDataSuccess switches the state layout to its content.
        showLoadingDialog()
    }

    private var requestId: String? = null

    /**
     * These hold empty strings until the user picks a value, and requestSave sends them unchanged.
     */
    var businessProvinceCode = ""
    var businessCityCode = ""
    var businessDistrictCode = ""
    var openAccountProvinceStr = ""
    var openAccountCityStr = ""

    var selectedJob: PublicStringSelectedBean? = null
    var selectedCertificateType: PublicStringSelectedBean? = null
    var selectedSignType: PublicStringSelectedBean? = null
    var selectedCertificateCardType: PublicStringSelectedBean? = null
    var selectedStaff: PublicStringSelectedBean? = null
    var selectedBusinessArea: PublicStringSelectedBean? = null
    var selectedOpenCardTransfer: PublicStringSelectedBean? = null
    var selectedBank: PublicStringSelectedBean? = null

    // Gathers the form's values into a request and hands it to the presenter to save.
    private fun requestSave() {
        val data = ApplyForPayBean()
        // Every request built here is marked CREATE and always asks for the DESIRE_MOBILEINFO
        // authentication type.
        data.operationType = "CREATE"
        data.requestId = requestId
        val user = UserDbService.getInstance(this).user
        data.requestUser.companyId = user.companyId
        // The stored user id is converted to a string for the request.
        data.requestUser.id = user.id.toString()

        data.baseInfo.desireAuth = "DESIRE_MOBILEINFO"
        data.baseInfo.signedName = findViewById<TitleEditText>(R.id.tetName).content
        // Any option the user never picked is sent as an empty string, never null. The same
        // applies to every selectedX?.id below.
        data.baseInfo.registerRole = selectedSignType?.id ?: ""
        data.baseInfo.cerType = selectedCertificateType?.id ?: ""
        data.baseInfo.signedShorthand = findViewById<TitleEditText>(R.id.tetNameAbbreviation).content
        data.baseInfo.businessAddressProvince = businessProvinceCode
        data.baseInfo.businessAddressCity = businessCityCode
        data.baseInfo.businessAddressArea = businessDistrictCode
        data.baseInfo.businessAddress = findViewById<TitleEditText>(R.id.tetAddressDetail).content
        data.certificateInfo.sellingArea = selectedBusinessArea?.id ?: ""
        data.certificateInfo.staffSize = selectedStaff?.id ?: ""
        data.baseInfo.contactName = findViewById<TitleEditText>(R.id.tetNameContract).content
        data.baseInfo.contactPhone = findViewById<TitleEditText>(R.id.tetPhoneContract).content
        data.baseInfo.contactEmail = findViewById<TitleEditText>(R.id.tetEmailContract).content
        data.certificateInfo.cerNo = findViewById<TitleEditText>(R.id.tetQualityNo).content

        // Only the name of the first picked image is sent. An empty picker leaves the path field
        // untouched rather than clearing it.
        if (findViewById<TitleImagePickerView>(R.id.pickerYYZZ).content.size > 0)
            data.certificateInfo.businessLicensePath =
                (findViewById<TitleImagePickerView>(R.id.pickerYYZZ).content[0] as ImageItem).name
        if (findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).content.size > 0)
            data.certificateInfo.openAccountPath =
                (findViewById<TitleImagePickerView>(R.id.pickerKKXKZ).content[0] as ImageItem).name
        if (findViewById<TitleImagePickerView>(R.id.pickerFRYHK).content.size > 0)
            data.certificateInfo.legalPersonBankCardPath =
                (findViewById<TitleImagePickerView>(R.id.pickerFRYHK).content[0] as ImageItem).name

        data.certificateInfo.legalPersonIdType = selectedCertificateCardType?.id ?: ""

        // The three ID-document photos are sent only when their picker is both visible and
        // non-empty, so a photo left in a hidden picker is never sent. Otherwise the path keeps
        // whatever default ApplyForPayBean gives it.
        if ((findViewById<TitleImagePickerView>(R.id.certificateCardPositive).content.size > 0)
            && findViewById<TitleImagePickerView>(R.id.certificateCardPositive).visibility == VISIBLE
        )
            data.certificateInfo.legalIdCardProsPath =
                (findViewById<TitleImagePickerView>(R.id.certificateCardPositive).content[0] as ImageItem).name

        if (findViewById<TitleImagePickerView>(R.id.certificateCardReverse).content.size > 0
            && findViewById<TitleImagePickerView>(R.id.certificateCardReverse).visibility == VISIBLE
        )
            data.certificateInfo.legalIdCardConsPath =
                (findViewById<TitleImagePickerView>(R.id.certificateCardReverse).content[0] as ImageItem).name
        if (findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).content.size > 0
            && findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).visibility == VISIBLE
        )
            data.certificateInfo.otherCerPath =
                (findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).content[0] as ImageItem).name

        data.certificateInfo.legalPersonName = findViewById<TitleEditText>(R.id.tetLegalName).content
        data.certificateInfo.legalPersonIdNo = findViewById<TitleEditText>(R.id.tetLegalCardNum).content
        data.certificateInfo.idEffectiveDateStart =
            findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).content
        data.certificateInfo.idEffectiveDateEnd =
            findViewById<TitleTextViewSelect>(R.id.ttvLegalCardEndTime).content
        data.certificateInfo.legalPersonPhoneNo =
            findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).content

        data.bankCardInfo.accountName = findViewById<TitleEditText>(R.id.tetOpenAccountName).content
        data.bankCardInfo.bankCardNo = findViewById<TitleEditText>(R.id.tetOpenAccountAccount).content
        data.certificateInfo.profession = selectedJob?.id ?: ""
        data.bankCardInfo.accountType = selectedOpenCardTransfer?.id ?: ""
        data.bankCardInfo.bankCode = selectedBank?.id ?: ""
        data.bankCardInfo.bankBranchName = findViewById<TitleEditText>(R.id.tetOpenAccountBankName).content
        // The province and city codes come from text fields, while their display values come from
        // openAccountProvinceStr and openAccountCityStr. The two are set independently, so nothing
        // here keeps them in step.
        data.bankCardInfo.provinceCode = findViewById<TitleEditText>(R.id.tetProvinceCode).content
        data.bankCardInfo.provinceCodeDictValue = openAccountProvinceStr
        data.bankCardInfo.cityCode = findViewById<TitleEditText>(R.id.tetCityCode).content
        data.bankCardInfo.cityCodeDictValue = openAccountCityStr
        // Only the verification code is trimmed. The other text fields are sent exactly as the
        // views return them.
        data.noteCode = findViewById<EditText>(R.id.etValidation).text.toString().trim()

        showLoadingDialog()
        mPresenter?.requestSave(data)
    }

    /**
     * This stays null until setPresenter is called. Until then, requestSave's safe call skips the
     * save, although the loading dialog has already been shown.
     */
    private var mPresenter: ApplyForPayController.presenter? = null
    override fun setPresenter(presenter: ApplyForPayController.presenter) {
        this.mPresenter = presenter
    }
}
