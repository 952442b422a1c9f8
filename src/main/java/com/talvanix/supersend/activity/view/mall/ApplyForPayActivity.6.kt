package com.talvanix.supersend.activity.view.mall

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.controller.ApplyForPayController
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.ApplyForPayBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.viewcustom.ApplyForPayBar
import com.talvanix.supersend.viewcustom.TitleEditText
import com.talvanix.supersend.viewcustom.TitleImagePickerView
import com.talvanix.supersend.viewcustom.TitleTextViewSelect

// This file shows part 6 of 7 of the ApplyForPayActivity class. This part fills the
// screen from a loaded application detail: it sets the text fields, address pickers,
// image pickers and selectors, and then shows the review remarks for rejected fields.
// Members used here but declared in other parts:
// fun updateOpenAccountViewByType()
// fun updateCardImagePickerByType()
// fun updateYYZZorSSXYDMZText()
// fun updateQualityNoWithSign(s: String)
// fun updateCertificateTypeWithSign(s: String)
// private fun initCityPickerView()
class ApplyForPayActivity : BaseActivity(), ApplyForPayController.view {

    /**
     * Fills every field of the form from a loaded application detail, then adds review remarks to
     * the fields that failed review. A null bean returns at once, so the form is left unchanged
     * and the bar is not clicked.
     */
    override fun getDetailSucceed(bean: ApplyForPayBean?) {
        if (bean == null){
            return
        }


        //基本信息
        val name = findViewById<TitleEditText>(R.id.tetName)
        // A null signedName shows as an empty field.
        name.setContent(bean.baseInfo?.signedName ?: "")
        // Each selector is filled the same way: the id is copied from the bean and then looked up
        // in its list. On a match the content is taken from the entry. With no match the content
        // keeps its previous value, and the view shows it, or "" when it is null.
        selectedSignType.id = bean.baseInfo.registerRole
        // Inside this loop and the address loops below, `bean` names the list entry and shadows
        // the parameter.
        for (bean in signTypeList){
            if (bean.id == selectedSignType.id){
                selectedSignType.content = bean.content
                break
            }
        }
        findViewById<TitleTextViewSelect>(R.id.ttvSignType).setContent(selectedSignType.content ?: "")
        // Both calls receive the sign type id just set. They run before the certificate type
        // lookup below.
        updateCertificateTypeWithSign(selectedSignType.id)
        updateQualityNoWithSign(selectedSignType.id)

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

        // A null code becomes an empty string before the lookups below.
        businessProvinceCode = bean.baseInfo.businessAddressProvince ?: ""
        businessCityCode = bean.baseInfo.businessAddressCity ?: ""
        businessDistrictCode = bean.baseInfo.businessAddressArea ?: ""
        // None of these loops breaks, so when several entries share the adcode the last one wins.
        // When nothing matches, the *Str field keeps whatever value it already held rather than
        // being cleared.
        mPickerBusiness.helpler.provinceBeanArrayList?.let {
            for (bean in it){
                if (bean.adcode == businessProvinceCode){
                    businessProvinceStr = bean.name
                }
            }
        }
        mPickerBusiness.helpler.cityBeanArrayList?.let {
            for (list in it){
                for (bean in list){
                    if (bean.adcode == businessCityCode){
                        businessCityStr = bean.name
                    }
                }
            }
        }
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
        // The names are joined with no separator, so province "A", city "B" and district "C" show
        // as "ABC". Any name left unresolved contributes its earlier value.
        val businessAddressShow = businessProvinceStr + businessCityStr+ businessDistrictStr
        findViewById<TitleTextViewSelect>(R.id.ttvAddress).setContent(businessAddressShow)
        // The defaults are assigned before initCityPickerView() is called, so that call sees the
        // names resolved just above.
        defaultProvinceBusiness = businessProvinceStr
        defaultCityBusiness = businessCityStr
        defaultDistrictBusiness = businessDistrictStr
        initCityPickerView()

        val detailAddress = findViewById<TitleEditText>(R.id.tetAddressDetail)
        detailAddress.setContent(bean.baseInfo.businessAddress)

        // The ?. calls do nothing when selectedBusinessArea is null, and the view then shows "".
        // The same holds for the other nullable selected* fields below.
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
        // This runs only after the legal person id type is resolved above.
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
        val phoneNum = findViewById<TitleEditText>(R.id.tetPhoneLegalConfirm)
        phoneNum.setContent(bean.certificateInfo?.legalPersonPhoneNo ?: "")

        //证件有效期开始时间
        if (isNotNull(bean.certificateInfo.idEffectiveDateStart)){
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
        for (beanTemp in openCardTransferList){
            if (beanTemp.id == selectedOpenCardTransfer?.id){
                selectedOpenCardTransfer?.content = beanTemp.content
                break
            }
        }
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountTransferType).setContent(selectedOpenCardTransfer?.content ?: "")
        // This runs only after the transfer type id and content are resolved above.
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
        // business address. The city is matched on cityCodeDictValue, while the field at 249 shows
        // cityCode.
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
                    if (c.adcode == bean.bankCardInfo.cityCodeDictValue){
                        openAccountCityStr = c.name
                    }
                }
            }
        }
        // Only the province and city are joined here, with no separator.
        val openAccountAddressShow = openAccountProvinceStr + openAccountCityStr
        findViewById<TitleTextViewSelect>(R.id.ttvOpenAccountAddress).setContent(openAccountAddressShow)

        //省份代码
        val provinceCode = findViewById<TitleEditText>(R.id.tetProvinceCode)
        provinceCode.setContent(bean.bankCardInfo?.provinceCode ?: "")

        //城市代码
        val cityCode = findViewById<TitleEditText>(R.id.tetCityCode)
        cityCode.setContent(bean.bankCardInfo?.cityCode ?: "")

        //显示警告
        if (bean.supermanReview?.fieldReviewList != null &&
                bean.supermanReview.fieldReviewList.size > 0){
            // Only entries whose status is "NO_PASS" get a remark, and fieldName is matched
            // against the dotted path of the bean field. A name with no branch below is ignored.
            // The remarks reuse the selected* contents and the address strings resolved above, so
            // this block has to stay after those lookups.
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
                            // Any of the three address sub-fields puts its remark on the single
                            // address view, with the joined province, city and district names.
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

        // The bar is clicked at index 0 only after every field and remark has been set.
        findViewById<ApplyForPayBar>(R.id.bar).executeClick(0)
    }


}
