package com.talvanix.supersend.activity.view.mall

import android.text.Editable
import android.view.View
import android.widget.EditText
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.ApplyForPayController
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.PublicStringSelectedBean
import com.talvanix.supersend.minterface.mTextWatcher
import com.talvanix.supersend.top.getTimePicker
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.utils.PhoneFormatCheckUtils
import com.talvanix.supersend.utils.StringUtil
import com.talvanix.supersend.viewcustom.ApplyForPayBar
import com.talvanix.supersend.viewcustom.TitleEditText
import com.talvanix.supersend.viewcustom.TitleImagePickerView
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

class ApplyForPayActivity : BaseActivity(), ApplyForPayController.view {

    private var currentPage = 0
    private val CardPositive: Int
    private val CardReverse: Int
    private val CardPassPort: Int

    lateinit var certificateTypeList: MutableList<PublicStringSelectedBean>
    lateinit var certificateTypeStrList: MutableList<String>

    lateinit var selectedCertificateType: PublicStringSelectedBean
    lateinit var selectedCertificateCardType: PublicStringSelectedBean


    private fun initPage1() {


        // Each picker is given its own field value, one per card side or passport.
        findViewById<TitleImagePickerView>(R.id.certificateCardPositive).setIMAGE_PICKER(CardPositive)
        findViewById<TitleImagePickerView>(R.id.certificateCardReverse).setIMAGE_PICKER(CardReverse)
        findViewById<TitleImagePickerView>(R.id.certificateCardPassPort).setIMAGE_PICKER(CardPassPort)
        findViewById<TitleTextViewSelect>(R.id.ttvCertificateCard).setOnClickListener(CertificateCardClickListener(this))

        findViewById<TitleEditText>(R.id.tetPhoneLegal).setOnFocusChangeListener(object : TitleEditText.OnFocusChangeListener {
            override fun onFocusChange(focus: Boolean) {
                // Validated on blur only. An invalid number just shows a toast.
                if (!focus) {
                    if (StringUtil.isPhoneLegal(findViewById<TitleEditText>(R.id.tetPhoneLegal).content)) {
                    } else {
                        toast("手机号格式不正确")
                    }
                }
            }

        })

        // Each change to the legal name is copied into its confirm field, overwriting anything
        // typed there. A null Editable clears it.
        findViewById<TitleEditText>(R.id.tetLegalName).getView().findViewById<EditText>(R.id.etContent).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<TitleEditText>(R.id.tetLegalNameConfirm).content = s.toString()
                } else {
                    findViewById<TitleEditText>(R.id.tetLegalNameConfirm).content = ""
                }
            }

        })
        findViewById<TitleEditText>(R.id.tetLegalCardNum).getView().findViewById<EditText>(R.id.etContent).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<TitleEditText>(R.id.tetLegalCardNumConfirm).content = s.toString()
                } else {
                    findViewById<TitleEditText>(R.id.tetLegalCardNumConfirm).content = ""
                }
            }

        })
        // The confirm field mirrors this phone field on every text change. The same watcher exists
        // for the card number above.
        findViewById<TitleEditText>(R.id.tetPhoneLegal).getView().findViewById<EditText>(R.id.etContent).addTextChangedListener(object : mTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).content = s.toString()
                } else {
                    findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm).content = ""
                }
            }

        })

        findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime).setOnClickListener(object : TitleTextViewSelect.OnClickListener {
            override fun onClick() {
                var timePicker = getTimePicker(this@ApplyForPayActivity, findViewById<TitleTextViewSelect>(R.id.ttvLegalCardStartTime));
                // getTimePicker may return null, in which case the tap does nothing.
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
        // Matches on the display text, not the id. Any other card type, or a differently worded
        // label, shows only the passport picker.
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

        findViewById<TitleEditText>(R.id.tetName).setOnFocusChangeListener(object : TitleEditText.OnFocusChangeListener {
            override fun onFocusChange(focus: Boolean) {
                if (!focus) {//如果失去焦点
                    // The abbreviation is filled from the full name only while it is still empty,
                    // so a value the user typed is never overwritten on later blurs.
                    if (findViewById<TitleEditText>(R.id.tetNameAbbreviation).content == "") {
                        findViewById<TitleEditText>(R.id.tetNameAbbreviation).content = findViewById<TitleEditText>(R.id.tetName).content
                    }
                }
            }

        })
        findViewById<TitleEditText>(R.id.tetPhoneContract).setOnFocusChangeListener(object : TitleEditText.OnFocusChangeListener {
            override fun onFocusChange(focus: Boolean) {
                if (!focus) {
                    // Checked only when focus is lost. A failing number shows a toast but is
                    // neither cleared nor blocked. This field uses PhoneFormatCheckUtils, while
                    // the legal-person phone uses StringUtil.
                    if (PhoneFormatCheckUtils.isPhoneLegal(findViewById<TitleEditText>(R.id.tetPhoneContract).content)) {
                    } else {
                        toast("手机号格式不正确")
                    }
                }
            }

        })

        findViewById<TitleTextViewSelect>(R.id.ttvSignType).setOnClickListener(SignTypeClickListener(this))//列表点击事件
        findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).setOnClickListener(CertificateTypeClickListener(this))//证件点击事件
        findViewById<TitleTextViewSelect>(R.id.ttvAddress).setOnClickListener(AddressClickListener(this))//选择地址
        findViewById<TitleTextViewSelect>(R.id.ttvBusinessArea).setOnClickListener(BusinessAreaClickListener(this))
        findViewById<TitleTextViewSelect>(R.id.ttvStaff).setOnClickListener(StaffClickListener(this))
    }

    /**
     * 根据证件类型刷新统一社会信用代码证或者营业执照
     */
    internal fun updateYYZZorSSXYDMZText() {
        // Compares the display text, so the picker is named after the certificate only when that
        // exact label is selected.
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
        // Only NATURAL_PERSON makes the qualification number optional. Null or any other value
        // makes it required.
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
        // the content of entry i of the bean list. Both must be initialised before this runs, or
        // clear() throws.
        certificateTypeStrList.clear()
        certificateTypeList.clear()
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

        if (certificateTypeList.size > 0) {
            // The first entry becomes the default selection. A new bean is built from its id and
            // content instead of holding the list's object.
            selectedCertificateType = PublicStringSelectedBean(certificateTypeList[0].id, certificateTypeList[0].content)
            findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).content = selectedCertificateType.content
        } else {
            findViewById<TitleTextViewSelect>(R.id.ttvCertificateType).content = ""
        }

        // Must run after selectedCertificateType is assigned above, because it reads that
        // property.
        updateYYZZorSSXYDMZText()

    }


    private fun initBar() {
        // The bar asks the activity to validate each page through these four callbacks. The
        // isRemind flag is passed through unchanged, and the Int result is returned to the bar as
        // is.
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
                // currentPage is stored before the refresh is called, so the refresh runs with the
                // new page index.
                currentPage = page

                updateViewByCurrentPage()
            }

        })

    }


}
