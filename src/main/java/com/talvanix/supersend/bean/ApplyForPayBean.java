/*
 * Holds one application record as a tree of plain mutable objects: a top-level bean with scalar
 * fields, one instance of each of several nested beans, and two lists of repeated entries. No
 * method computes, validates or converts anything. Each one only reads or replaces a field, so
 * callers fill the record by getting a nested bean and calling its setters, or by swapping whole
 * nested beans in. Every nested bean field and both lists of the outer class are created with the
 * outer object, but setters accept null and replace those defaults. Getters return the stored
 * objects themselves, and since no class overrides equals or hashCode, all these objects compare
 * by identity.
 */
package com.talvanix.supersend.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are declared in several places through the body rather than all at the top. Java
 * initialises them in textual order on construction, and no initializer reads another field, so
 * that order has no effect on the result.
 */
public class ApplyForPayBean {

    /**
     * String fields like this start as null and stay null until set. Nothing links
     * supermanReviewRemark and supermanReviewStatus to the remark and status held inside
     * supermanReview, so setting one pair leaves the other unchanged.
     */
    private String supermanReviewRemark;
    private String noteCode;
    /**
     * A status separate from supermanReviewStatus and subMerchantReviewStatus; none of the three
     * setters touches the others.
     */
    private String reviewStatus;
    private String supermanReviewStatus;
    /**
     * Independent of the requestId inside SupermanReviewBean; changing either leaves the other as
     * it was.
     */
    private String requestId;
    /**
     * Primitive int, so a new bean reports 0 rather than null, and an unset id cannot be told from
     * an explicit 0. A value above 2147483647, such as 3000000000, does not fit.
     */
    private int merchantId;
    /**
     * Stored exactly as given: no code here computes it from the other fields or checks it against
     * them, so later changes to any field leave this value as it was.
     */
    private String hmac;
    /**
     * Created up front so that, for example, getSupermanReview().setStatus(...) works on a fresh
     * bean without a null check. This holds only until a setter replaces the instance with null.
     */
    private SupermanReviewBean supermanReview = new SupermanReviewBean();
    private BankCardInfoBean bankCardInfo = new BankCardInfoBean();
    private BaseInfoBean baseInfo = new BaseInfoBean();
    private CertificateInfoBean certificateInfo = new CertificateInfoBean();
    private ContractInfoBean contractInfo = new ContractInfoBean();
    private DesireAuthInfoBean desireAuthInfo = new DesireAuthInfoBean();
    private RequestUserBean requestUser = new RequestUserBean();

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getNoteCode() {
        return noteCode;
    }

    public void setNoteCode(String noteCode) {
        this.noteCode = noteCode;
    }

    /**
     * Declared after the first accessors but still initialised during construction like the fields
     * above, so getSettlementProfile does not return null on a fresh bean.
     */
    private SettlementProfileBean settlementProfile = new SettlementProfileBean();
    /**
     * Starts as an empty ArrayList, so on a fresh bean size() is 0 and a loop over it runs zero
     * times instead of throwing.
     */
    private List<PaymentProfilesBean> paymentProfiles = new ArrayList<>();

    /**
     * Returns the held instance, not a copy, so a setter called on the result changes this bean
     * directly and is seen by anyone else holding the same nested bean.
     */
    public BankCardInfoBean getBankCardInfo() {
        return bankCardInfo;
    }

    /**
     * Stores the reference as given, with no copy and no null check. After setBankCardInfo(null),
     * getBankCardInfo() returns null, and code that chains through it throws NullPointerException.
     */
    public void setBankCardInfo(BankCardInfoBean bankCardInfo) {
        this.bankCardInfo = bankCardInfo;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(BaseInfoBean baseInfo) {
        this.baseInfo = baseInfo;
    }

    public CertificateInfoBean getCertificateInfo() {
        return certificateInfo;
    }

    public void setCertificateInfo(CertificateInfoBean certificateInfo) {
        this.certificateInfo = certificateInfo;
    }

    public ContractInfoBean getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(ContractInfoBean contractInfo) {
        this.contractInfo = contractInfo;
    }

    public DesireAuthInfoBean getDesireAuthInfo() {
        return desireAuthInfo;
    }

    public void setDesireAuthInfo(DesireAuthInfoBean desireAuthInfo) {
        this.desireAuthInfo = desireAuthInfo;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public RequestUserBean getRequestUser() {
        return requestUser;
    }

    public void setRequestUser(RequestUserBean requestUser) {
        this.requestUser = requestUser;
    }

    public SettlementProfileBean getSettlementProfile() {
        return settlementProfile;
    }

    public void setSettlementProfile(SettlementProfileBean settlementProfile) {
        this.settlementProfile = settlementProfile;
    }

    public String getSupermanReviewRemark() {
        return supermanReviewRemark;
    }

    public void setSupermanReviewRemark(String supermanReviewRemark) {
        this.supermanReviewRemark = supermanReviewRemark;
    }

    public SupermanReviewBean getSupermanReview() {
        return supermanReview;
    }

    public void setSupermanReview(SupermanReviewBean supermanReview) {
        this.supermanReview = supermanReview;
    }

    public String getSupermanReviewStatus() {
        return supermanReviewStatus;
    }

    public void setSupermanReviewStatus(String supermanReviewStatus) {
        this.supermanReviewStatus = supermanReviewStatus;
    }

    /**
     * Returns the live list, so add or remove through it changes this bean's profiles. Because
     * PaymentProfilesBean keeps Object's equals, contains and remove(Object) match only the very
     * same instance, not an entry with equal field values.
     */
    public List<PaymentProfilesBean> getPaymentProfiles() {
        return paymentProfiles;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here. Passing null discards the empty default list.
     */
    public void setPaymentProfiles(List<PaymentProfilesBean> paymentProfiles) {
        this.paymentProfiles = paymentProfiles;
    }

    /**
     * A static nested class, so it is created with new ApplyForPayBean.SupermanReviewBean() and
     * holds no link to any outer bean. One instance can be set on several outer beans, and edits
     * through any of them are then seen by all.
     */
    public static class SupermanReviewBean {

        private String id;
        private String requestId;
        private String operationUserId;
        private String operationUserName;
        private String remark;
        private String status;
        /**
         * Kept as text: nothing here parses it, so its format is whatever the caller stores.
         */
        private String createTime;
        /**
         * Unlike the outer class's lists, this one is not created up front, so
         * getFieldReviewList() returns null on a new instance. Code must set a list before adding
         * to it, or check for null before iterating.
         */
        private List<FieldReviewListBean> fieldReviewList;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOperationUserId() {
            return operationUserId;
        }

        public void setOperationUserId(String operationUserId) {
            this.operationUserId = operationUserId;
        }

        public String getOperationUserName() {
            return operationUserName;
        }

        public void setOperationUserName(String operationUserName) {
            this.operationUserName = operationUserName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<FieldReviewListBean> getFieldReviewList() {
            return fieldReviewList;
        }

        public void setFieldReviewList(List<FieldReviewListBean> fieldReviewList) {
            this.fieldReviewList = fieldReviewList;
        }

        /**
         * One per-field entry whose fieldName says which field its status and remark refer to.
         * Nothing checks that the name matches a real field or is unique in the list, so duplicate
         * names are kept side by side.
         */
        public static class FieldReviewListBean {
            private String fieldName;
            private String remark;
            private String status;

            public String getFieldName() {
                return fieldName;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * Each province and city code sits next to a separate DictValue string. The two are
     * independent, so setting provinceCode leaves provinceCodeDictValue as it was, and the caller
     * must set both.
     */
    public static class BankCardInfoBean {

        private String provinceCode;
        private String accountName;
        private String accountType;
        private String bankBranchName;
        /**
         * A String rather than a number, so leading zeros and digit runs longer than a long can
         * hold are kept exactly as entered.
         */
        private String bankCardNo;
        private String bankCode;
        private String cityCode;
        private String cityCodeDictValue;
        private String liquidationType;
        private String provinceCodeDictValue;
        /**
         * Primitive double defaulting to 0.0, with no range check and nothing here relating it to
         * withdrawRateType. A value such as 0.1 is held only approximately in binary, so comparing
         * it with == against a computed rate can give false.
         */
        private double withdrawRate;
        private String withdrawRateType;

        public String getProvinceCodeDictValue() {
            return provinceCodeDictValue;
        }

        public void setProvinceCodeDictValue(String provinceCodeDictValue) {
            this.provinceCodeDictValue = provinceCodeDictValue;
        }

        public String getCityCodeDictValue() {
            return cityCodeDictValue;
        }

        public void setCityCodeDictValue(String cityCodeDictValue) {
            this.cityCodeDictValue = cityCodeDictValue;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getBankBranchName() {
            return bankBranchName;
        }

        public void setBankBranchName(String bankBranchName) {
            this.bankBranchName = bankBranchName;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getLiquidationType() {
            return liquidationType;
        }

        public void setLiquidationType(String liquidationType) {
            this.liquidationType = liquidationType;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public double getWithdrawRate() {
            return withdrawRate;
        }

        public void setWithdrawRate(double withdrawRate) {
            this.withdrawRate = withdrawRate;
        }

        public String getWithdrawRateType() {
            return withdrawRateType;
        }

        public void setWithdrawRateType(String withdrawRateType) {
            this.withdrawRateType = withdrawRateType;
        }
    }

    /**
     * All fields are strings that start as null. The business address is split into free text plus
     * province, city and area, stored separately with no check that they agree.
     */
    public static class BaseInfoBean {

        private String contactName;
        private String signedName;
        private String contactEmail;
        private String signedType;
        private String contactPhone;
        private String cerType;
        private String signedShorthand;
        private String registerRole;
        /**
         * A plain string, separate from the outer desireAuthInfo bean; neither is filled from the
         * other here.
         */
        private String desireAuth;
        private String businessClassification;
        private String businessAddress;
        private String businessAddressCity;
        private String businessAddressArea;
        private String businessAddressProvince;

        public String getBusinessAddress() {
            return businessAddress;
        }

        public void setBusinessAddress(String businessAddress) {
            this.businessAddress = businessAddress;
        }

        public String getBusinessAddressArea() {
            return businessAddressArea;
        }

        public void setBusinessAddressArea(String businessAddressArea) {
            this.businessAddressArea = businessAddressArea;
        }

        public String getBusinessAddressCity() {
            return businessAddressCity;
        }

        public void setBusinessAddressCity(String businessAddressCity) {
            this.businessAddressCity = businessAddressCity;
        }

        public String getBusinessAddressProvince() {
            return businessAddressProvince;
        }

        public void setBusinessAddressProvince(String businessAddressProvince) {
            this.businessAddressProvince = businessAddressProvince;
        }

        public String getBusinessClassification() {
            return businessClassification;
        }

        public void setBusinessClassification(String businessClassification) {
            this.businessClassification = businessClassification;
        }

        public String getCerType() {
            return cerType;
        }

        public void setCerType(String cerType) {
            this.cerType = cerType;
        }

        public String getContactEmail() {
            return contactEmail;
        }

        public void setContactEmail(String contactEmail) {
            this.contactEmail = contactEmail;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getDesireAuth() {
            return desireAuth;
        }

        public void setDesireAuth(String desireAuth) {
            this.desireAuth = desireAuth;
        }

        public String getRegisterRole() {
            return registerRole;
        }

        public void setRegisterRole(String registerRole) {
            this.registerRole = registerRole;
        }

        public String getSignedName() {
            return signedName;
        }

        public void setSignedName(String signedName) {
            this.signedName = signedName;
        }

        public String getSignedShorthand() {
            return signedShorthand;
        }

        public void setSignedShorthand(String signedShorthand) {
            this.signedShorthand = signedShorthand;
        }

        public String getSignedType() {
            return signedType;
        }

        public void setSignedType(String signedType) {
            this.signedType = signedType;
        }
    }

    /**
     * Fields ending in Path are strings stored as given; nothing here opens, checks or normalises
     * them. Each date pair, such as cerEffectiveDateStart and cerEffectiveDateEnd, is kept as text
     * with no ordering check, so an end before its start is stored unchanged.
     */
    public static class CertificateInfoBean {

        /**
         * legalPersonIdNo, legalPersonName and legalPersonPhoneNo have same-named counterparts in
         * DesireAuthInfoBean. The two sets are separate, and no setter copies one into the other.
         */
        private String legalPersonIdNo;
        private String legalPersonIdType;
        private String legalPersonPhoneNo;
        private String legalPersonBankCardPath;
        private String legalPersonName;
        private String businessLicensePath;
        private String webSite;
        private String webSitePath;
        private String icp;
        private String legalIdCardProsPath;
        private String wechatAppletPath;
        private String legalIdCardConsPath;
        private String profession;
        private String sellingArea;
        private String cerNo;
        private String cerEffectiveDateEnd;
        private String tradingScenarios;
        private String cerNoType;
        private String cerEffectiveDateStart;
        private String idEffectiveDateEnd;
        private String staffSize;
        private String appPath;
        private String holdingIdCardPath;
        private String desireAuthPath;
        private String idEffectiveDateStart;
        private String testAccountInfo;
        private String wechatAppletName;
        private String webSiteName;
        private String openAccountPath;
        private String appName;
        private String desireAuthOtherPath;
        private String otherCerPath;

        public String getLegalPersonPhoneNo() {
            return legalPersonPhoneNo;
        }

        public void setLegalPersonPhoneNo(String legalPersonPhoneNo) {
            this.legalPersonPhoneNo = legalPersonPhoneNo;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppPath() {
            return appPath;
        }

        public void setAppPath(String appPath) {
            this.appPath = appPath;
        }

        public String getBusinessLicensePath() {
            return businessLicensePath;
        }

        public void setBusinessLicensePath(String businessLicensePath) {
            this.businessLicensePath = businessLicensePath;
        }

        public String getCerEffectiveDateEnd() {
            return cerEffectiveDateEnd;
        }

        public void setCerEffectiveDateEnd(String cerEffectiveDateEnd) {
            this.cerEffectiveDateEnd = cerEffectiveDateEnd;
        }

        public String getCerEffectiveDateStart() {
            return cerEffectiveDateStart;
        }

        public void setCerEffectiveDateStart(String cerEffectiveDateStart) {
            this.cerEffectiveDateStart = cerEffectiveDateStart;
        }

        public String getCerNo() {
            return cerNo;
        }

        public void setCerNo(String cerNo) {
            this.cerNo = cerNo;
        }

        public String getCerNoType() {
            return cerNoType;
        }

        public void setCerNoType(String cerNoType) {
            this.cerNoType = cerNoType;
        }

        public String getDesireAuthOtherPath() {
            return desireAuthOtherPath;
        }

        public void setDesireAuthOtherPath(String desireAuthOtherPath) {
            this.desireAuthOtherPath = desireAuthOtherPath;
        }

        public String getDesireAuthPath() {
            return desireAuthPath;
        }

        public void setDesireAuthPath(String desireAuthPath) {
            this.desireAuthPath = desireAuthPath;
        }

        public String getHoldingIdCardPath() {
            return holdingIdCardPath;
        }

        public void setHoldingIdCardPath(String holdingIdCardPath) {
            this.holdingIdCardPath = holdingIdCardPath;
        }

        public String getIcp() {
            return icp;
        }

        public void setIcp(String icp) {
            this.icp = icp;
        }

        public String getIdEffectiveDateEnd() {
            return idEffectiveDateEnd;
        }

        public void setIdEffectiveDateEnd(String idEffectiveDateEnd) {
            this.idEffectiveDateEnd = idEffectiveDateEnd;
        }

        public String getIdEffectiveDateStart() {
            return idEffectiveDateStart;
        }

        public void setIdEffectiveDateStart(String idEffectiveDateStart) {
            this.idEffectiveDateStart = idEffectiveDateStart;
        }

        public String getLegalIdCardConsPath() {
            return legalIdCardConsPath;
        }

        public void setLegalIdCardConsPath(String legalIdCardConsPath) {
            this.legalIdCardConsPath = legalIdCardConsPath;
        }

        public String getLegalIdCardProsPath() {
            return legalIdCardProsPath;
        }

        public void setLegalIdCardProsPath(String legalIdCardProsPath) {
            this.legalIdCardProsPath = legalIdCardProsPath;
        }

        public String getLegalPersonBankCardPath() {
            return legalPersonBankCardPath;
        }

        public void setLegalPersonBankCardPath(String legalPersonBankCardPath) {
            this.legalPersonBankCardPath = legalPersonBankCardPath;
        }

        public String getLegalPersonIdNo() {
            return legalPersonIdNo;
        }

        public void setLegalPersonIdNo(String legalPersonIdNo) {
            this.legalPersonIdNo = legalPersonIdNo;
        }

        public String getLegalPersonIdType() {
            return legalPersonIdType;
        }

        public void setLegalPersonIdType(String legalPersonIdType) {
            this.legalPersonIdType = legalPersonIdType;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public String getOpenAccountPath() {
            return openAccountPath;
        }

        public void setOpenAccountPath(String openAccountPath) {
            this.openAccountPath = openAccountPath;
        }

        public String getOtherCerPath() {
            return otherCerPath;
        }

        public void setOtherCerPath(String otherCerPath) {
            this.otherCerPath = otherCerPath;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getSellingArea() {
            return sellingArea;
        }

        public void setSellingArea(String sellingArea) {
            this.sellingArea = sellingArea;
        }

        public String getStaffSize() {
            return staffSize;
        }

        public void setStaffSize(String staffSize) {
            this.staffSize = staffSize;
        }

        public String getTestAccountInfo() {
            return testAccountInfo;
        }

        public void setTestAccountInfo(String testAccountInfo) {
            this.testAccountInfo = testAccountInfo;
        }

        public String getTradingScenarios() {
            return tradingScenarios;
        }

        public void setTradingScenarios(String tradingScenarios) {
            this.tradingScenarios = tradingScenarios;
        }

        public String getWebSite() {
            return webSite;
        }

        public void setWebSite(String webSite) {
            this.webSite = webSite;
        }

        public String getWebSiteName() {
            return webSiteName;
        }

        public void setWebSiteName(String webSiteName) {
            this.webSiteName = webSiteName;
        }

        public String getWebSitePath() {
            return webSitePath;
        }

        public void setWebSitePath(String webSitePath) {
            this.webSitePath = webSitePath;
        }

        public String getWechatAppletName() {
            return wechatAppletName;
        }

        public void setWechatAppletName(String wechatAppletName) {
            this.wechatAppletName = wechatAppletName;
        }

        public String getWechatAppletPath() {
            return wechatAppletPath;
        }

        public void setWechatAppletPath(String wechatAppletPath) {
            this.wechatAppletPath = wechatAppletPath;
        }
    }

    /**
     * Three receiver details, held by the outer contractInfo field and created empty with it.
     */
    public static class ContractInfoBean {

        private String receiverName;
        /**
         * A primitive long, so an unset phone reads as 0, and the largest value it can hold is
         * 9223372036854775807.
         */
        private long receiverPhone;
        private String receiverAddress;

        public String getReceiverAddress() {
            return receiverAddress;
        }

        public void setReceiverAddress(String receiverAddress) {
            this.receiverAddress = receiverAddress;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public long getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(long receiverPhone) {
            this.receiverPhone = receiverPhone;
        }
    }

    /**
     * Held by the outer desireAuthInfo field and created empty with it. Its three strings start as
     * null until set.
     */
    public static class DesireAuthInfoBean {
        private String legalPersonIdNo;
        private String legalPersonName;
        private String legalPersonPhoneNo;

        public String getLegalPersonIdNo() {
            return legalPersonIdNo;
        }

        public void setLegalPersonIdNo(String legalPersonIdNo) {
            this.legalPersonIdNo = legalPersonIdNo;
        }

        public String getLegalPersonName() {
            return legalPersonName;
        }

        public void setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
        }

        public String getLegalPersonPhoneNo() {
            return legalPersonPhoneNo;
        }

        public void setLegalPersonPhoneNo(String legalPersonPhoneNo) {
            this.legalPersonPhoneNo = legalPersonPhoneNo;
        }
    }

    /**
     * Reads a field declared further down, which Java allows. The field is still null until
     * setExtendedParameters is called.
     */
    public String getExtendedParameters() {
        return extendedParameters;
    }

    public void setExtendedParameters(String extendedParameters) {
        this.extendedParameters = extendedParameters;
    }

    private String extendedParameters;

    /**
     * A plain string with no check here that it is well formed.
     */
    private String notifyUrl;
    /**
     * A free string: no fixed set of values is enforced here.
     */
    private String operationType;

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getSubMerchantReviewRemarks() {
        return subMerchantReviewRemarks;
    }

    public void setSubMerchantReviewRemarks(String subMerchantReviewRemarks) {
        this.subMerchantReviewRemarks = subMerchantReviewRemarks;
    }

    public String getSubMerchantReviewStatus() {
        return subMerchantReviewStatus;
    }

    public void setSubMerchantReviewStatus(String subMerchantReviewStatus) {
        this.subMerchantReviewStatus = subMerchantReviewStatus;
    }

    /**
     * Declared after their accessors. Like reviewStatus and supermanReviewStatus, these are
     * independent strings that start as null and are not linked to any other status field.
     */
    private String subMerchantReviewRemarks;
    private String subMerchantReviewStatus;

    /**
     * Numeric fields are primitive ints, so a fresh profile reports 0 for minAmount, cycleData and
     * reserveDays, and an unset value cannot be told from a set 0. Setters store negative numbers
     * as given, and cycleType and settleMode are free strings that nothing here relates to
     * cycleData.
     */
    public static class SettlementProfileBean {

        /**
         * An int, so 2147483647 is the largest storable value. Narrowing a larger long with a cast
         * wraps it; for example, (int) 2147483648L is -2147483648, which this setter would store
         * unchecked.
         */
        private int minAmount;
        private String settleMode;
        private int cycleData;
        private String cycleType;
        private int reserveDays;

        public int getCycleData() {
            return cycleData;
        }

        public void setCycleData(int cycleData) {
            this.cycleData = cycleData;
        }

        public String getCycleType() {
            return cycleType;
        }

        public void setCycleType(String cycleType) {
            this.cycleType = cycleType;
        }

        public int getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(int minAmount) {
            this.minAmount = minAmount;
        }

        public int getReserveDays() {
            return reserveDays;
        }

        public void setReserveDays(int reserveDays) {
            this.reserveDays = reserveDays;
        }

        public String getSettleMode() {
            return settleMode;
        }

        public void setSettleMode(String settleMode) {
            this.settleMode = settleMode;
        }
    }

    /**
     * One entry of the outer paymentProfiles list. Entries keep insertion order, and duplicates,
     * including two entries with the same paymentMode, are allowed because nothing checks them.
     * feeAmount is a primitive int defaulting to 0, and nothing here ties it to feeType.
     */
    public static class PaymentProfilesBean {

        private String feeType;
        private int feeAmount;
        private String paymentMode;

        public int getFeeAmount() {
            return feeAmount;
        }

        public void setFeeAmount(int feeAmount) {
            this.feeAmount = feeAmount;
        }

        public String getFeeType() {
            return feeType;
        }

        public void setFeeType(String feeType) {
            this.feeType = feeType;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }
    }

    /**
     * id, companyId and phone are strings, so leading zeros are kept as entered; nothing checks
     * their form.
     */
    public static class RequestUserBean {

        private String companyId;
        private String companyName;
        private String id;
        private String name;
        /**
         * Primitive int, so it reads 0 until set, and an unset type cannot be told from an
         * explicit 0.
         */
        private int type;
        private String phone;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * Returns the live list created at construction, so additions through it change this bean. Its
     * field is declared below these accessors.
     */
    public List<CertificateContactsBean> getCertificateContacts() {
        return certificateContacts;
    }

    public void setCertificateContacts(List<CertificateContactsBean> certificateContacts) {
        this.certificateContacts = certificateContacts;
    }

    /**
     * Starts empty. Each added contact is a separate CertificateContactsBean, and nothing here
     * checks for repeated idNo values.
     */
    private List<CertificateContactsBean> certificateContacts = new ArrayList<>();

    /**
     * Identity, address and validity dates are strings, with no check that effectiveDateStart
     * comes before effectiveDateEnd.
     */
    public static class CertificateContactsBean {

        private String idNo;
        private String idType;
        private String address;
        private String name;
        private String effectiveDateEnd;
        private String effectiveDateStart;
        /**
         * Primitive double defaulting to 0.0. Nothing here bounds the ratios or sums them across
         * contacts. Code that does sum them must allow for binary rounding, since 0.1 + 0.2
         * evaluates to 0.30000000000000004, not 0.3.
         */
        private double equityRatio;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEffectiveDateEnd() {
            return effectiveDateEnd;
        }

        public void setEffectiveDateEnd(String effectiveDateEnd) {
            this.effectiveDateEnd = effectiveDateEnd;
        }

        public String getEffectiveDateStart() {
            return effectiveDateStart;
        }

        public void setEffectiveDateStart(String effectiveDateStart) {
            this.effectiveDateStart = effectiveDateStart;
        }

        public double getEquityRatio() {
            return equityRatio;
        }

        public void setEquityRatio(double equityRatio) {
            this.equityRatio = equityRatio;
        }

        public String getIdNo() {
            return idNo;
        }

        public void setIdNo(String idNo) {
            this.idNo = idNo;
        }

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
