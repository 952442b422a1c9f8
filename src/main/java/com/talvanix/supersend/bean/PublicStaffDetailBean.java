/*
 * Holds one staff record as flat fields: identity and contact details, the company it belongs to,
 * timestamps, a few other values and 58 fields whose names start with right, each with a getter
 * and setter. Apart from companyVersion, an int, every field is a String, so ids, times and the
 * right values are all kept as text, and any parsing or comparison is left to callers. Nothing is
 * computed, validated or shared between instances: a setter only stores its argument and a getter
 * only returns it.
 */
package com.talvanix.supersend.bean;

public class PublicStaffDetailBean {

    /**
     * id is text like every other identifier here, so staff ids compare with equals on strings,
     * not numerically; "007" and "7" count as different.
     */
    private String id;
    /**
     * userType and character are separate strings; the class attaches no fixed set of values to
     * either and accepts anything a setter is given.
     */
    private String userType;
    private String name;
    private String phone;
    private String character;
    /**
     * companyId, companyName and companyAbbreviation are stored independently, so updating the id
     * alone leaves the old name and abbreviation in place.
     */
    private String companyId;
    private String companyName;
    private String companyAbbreviation;
    /**
     * The only primitive field: it starts at 0 and can never be null, so a record whose
     * companyVersion was never set cannot be told apart from one set to 0.
     */
    private int companyVersion;
    private String mallBaseToken;
    private String headPicture;
    /**
     * leaveOfficeTime, like createTime, is kept as unparsed text; null here only means no value
     * was set, and the class gives null no other meaning.
     */
    private String leaveOfficeTime;
    /**
     * pinyin and pinyinInitials are not computed from name, so calling setName leaves both
     * unchanged; a caller renaming a record has to set all three.
     */
    private String pinyin;
    private String pinyinInitials;
    private String remark;
    /**
     * status and terminalType are free text with no allowed-value check in their setters.
     */
    private String status;
    private String terminalType;
    /**
     * createTime and createTimeStr have no link between them: setCreateTime does not refresh
     * createTimeStr, so the pair can disagree if only one is set.
     */
    private String createTime;
    private String createTimeStr;
    /**
     * flagPwd and mallWallet are strings like the rest; the class never interprets either.
     */
    private String flagPwd;
    private String mallWallet;
    /**
     * From here to the end of the field list come the 58 right-prefixed fields in alphabetical
     * order, and their accessors later follow the same order; each is a separate String, so no
     * field implies another.
     */
    private String rightAttendanceQuery;
    /**
     * rightCompanyFinanceSale and rightFinanceSale are distinct fields despite the shared words;
     * setting one leaves the other untouched.
     */
    private String rightCompanyFinanceSale;
    private String rightCustomerManage;
    /**
     * rightFactoryManage and rightFactoryVisible form a pair that mirrors rightSupplierManage and
     * rightSupplierVisible at the end; each of the four is set on its own.
     */
    private String rightFactoryManage;
    private String rightFactoryVisible;
    private String rightFinanceAccount;
    private String rightFinanceReport;
    private String rightFinanceSale;
    /**
     * rightGlobalDistribute, rightMall and rightOpenSystem are single fields with no action
     * variants, unlike the Sample, Shop and Store groups.
     */
    private String rightGlobalDistribute;
    private String rightMall;
    private String rightOpenSystem;
    private String rightPerformanceRanking;
    /**
     * rightProductReport, rightPurchaseReport, rightSaleReport and rightSmartReport are separate
     * from rightFinanceReport and rightStoreReportView.
     */
    private String rightProductReport;
    private String rightProductionTasks;
    private String rightPurchase;
    private String rightPurchaseReport;
    private String rightSalePriceView;
    private String rightSaleReport;
    /**
     * Eight rightSample fields follow, one per action from Copy to View; rightSampleManage is just
     * one of them and is not checked against the others here.
     */
    private String rightSampleCopy;
    private String rightSampleDelete;
    private String rightSampleHide;
    private String rightSampleManage;
    private String rightSamplePrint;
    private String rightSampleSave;
    private String rightSampleUpdate;
    private String rightSampleView;
    private String rightShippingTasks;
    /**
     * rightShop stands apart from the four rightShop action fields after it; setting it does not
     * fill in Disable, Save, Update or View.
     */
    private String rightShop;
    private String rightShopDisable;
    private String rightShopSave;
    private String rightShopUpdate;
    private String rightShopView;
    /**
     * Four rightShowFinance fields, for Factory, Other, Sale and Supplier, each separate from the
     * rightFinance fields above and from rightShowSampleCost below.
     */
    private String rightShowFinanceFactory;
    private String rightShowFinanceOther;
    private String rightShowFinanceSale;
    private String rightShowFinanceSupplier;
    private String rightShowSampleCost;
    private String rightSmartReport;
    private String rightStaffManagement;
    /**
     * The rightStore fields split into groups of four for Active, Order and Recommend, plus
     * Disable, ReportView, Save, Update and View for the store itself; none is derived from
     * another.
     */
    private String rightStoreActiveDisable;
    private String rightStoreActiveSave;
    private String rightStoreActiveUpdate;
    private String rightStoreActiveView;
    private String rightStoreDisable;
    private String rightStoreOrderReturn;
    private String rightStoreOrderShipping;
    private String rightStoreOrderUpdate;
    private String rightStoreOrderView;
    private String rightStoreRecommendDelete;
    private String rightStoreRecommendSave;
    private String rightStoreRecommendUpdate;
    private String rightStoreRecommendView;
    private String rightStoreReportView;
    private String rightStoreSave;
    private String rightStoreUpdate;
    private String rightStoreView;
    private String rightSupplierManage;
    private String rightSupplierVisible;

    /**
     * Each getter below returns its field as stored and each setter overwrites it with no check,
     * so null, an empty string or any other text goes straight through.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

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

    /**
     * companyAbbreviation is returned as set; it is not cut from companyName.
     */
    public String getCompanyAbbreviation() {
        return companyAbbreviation;
    }

    public void setCompanyAbbreviation(String companyAbbreviation) {
        this.companyAbbreviation = companyAbbreviation;
    }

    public int getCompanyVersion() {
        return companyVersion;
    }

    /**
     * Takes a primitive int, so a caller holding a null Integer unboxes it before the call and
     * gets NullPointerException there.
     */
    public void setCompanyVersion(int companyVersion) {
        this.companyVersion = companyVersion;
    }

    public String getMallBaseToken() {
        return mallBaseToken;
    }

    public void setMallBaseToken(String mallBaseToken) {
        this.mallBaseToken = mallBaseToken;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public String getLeaveOfficeTime() {
        return leaveOfficeTime;
    }

    public void setLeaveOfficeTime(String leaveOfficeTime) {
        this.leaveOfficeTime = leaveOfficeTime;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyinInitials() {
        return pinyinInitials;
    }

    public void setPinyinInitials(String pinyinInitials) {
        this.pinyinInitials = pinyinInitials;
    }

    /**
     * getRemark and getStatus return the stored text; an empty string and null stay distinct, and
     * the class does not convert one to the other.
     */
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

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getFlagPwd() {
        return flagPwd;
    }

    public void setFlagPwd(String flagPwd) {
        this.flagPwd = flagPwd;
    }

    public String getMallWallet() {
        return mallWallet;
    }

    public void setMallWallet(String mallWallet) {
        this.mallWallet = mallWallet;
    }

    /**
     * The right accessors from here on match the right fields one for one; a new right field needs
     * both methods added in the same alphabetical slot to keep the two lists aligned.
     */
    public String getRightAttendanceQuery() {
        return rightAttendanceQuery;
    }

    public void setRightAttendanceQuery(String rightAttendanceQuery) {
        this.rightAttendanceQuery = rightAttendanceQuery;
    }

    /**
     * Reads rightCompanyFinanceSale, not rightFinanceSale further down; the two getters are easy
     * to swap by mistake.
     */
    public String getRightCompanyFinanceSale() {
        return rightCompanyFinanceSale;
    }

    public void setRightCompanyFinanceSale(String rightCompanyFinanceSale) {
        this.rightCompanyFinanceSale = rightCompanyFinanceSale;
    }

    public String getRightCustomerManage() {
        return rightCustomerManage;
    }

    public void setRightCustomerManage(String rightCustomerManage) {
        this.rightCustomerManage = rightCustomerManage;
    }

    public String getRightFactoryManage() {
        return rightFactoryManage;
    }

    public void setRightFactoryManage(String rightFactoryManage) {
        this.rightFactoryManage = rightFactoryManage;
    }

    public String getRightFactoryVisible() {
        return rightFactoryVisible;
    }

    public void setRightFactoryVisible(String rightFactoryVisible) {
        this.rightFactoryVisible = rightFactoryVisible;
    }

    public String getRightFinanceAccount() {
        return rightFinanceAccount;
    }

    public void setRightFinanceAccount(String rightFinanceAccount) {
        this.rightFinanceAccount = rightFinanceAccount;
    }

    public String getRightFinanceReport() {
        return rightFinanceReport;
    }

    public void setRightFinanceReport(String rightFinanceReport) {
        this.rightFinanceReport = rightFinanceReport;
    }

    public String getRightFinanceSale() {
        return rightFinanceSale;
    }

    public void setRightFinanceSale(String rightFinanceSale) {
        this.rightFinanceSale = rightFinanceSale;
    }

    public String getRightGlobalDistribute() {
        return rightGlobalDistribute;
    }

    public void setRightGlobalDistribute(String rightGlobalDistribute) {
        this.rightGlobalDistribute = rightGlobalDistribute;
    }

    /**
     * rightMall and mallWallet are unrelated fields here; setting one does not touch the other.
     */
    public String getRightMall() {
        return rightMall;
    }

    public void setRightMall(String rightMall) {
        this.rightMall = rightMall;
    }

    public String getRightOpenSystem() {
        return rightOpenSystem;
    }

    public void setRightOpenSystem(String rightOpenSystem) {
        this.rightOpenSystem = rightOpenSystem;
    }

    public String getRightPerformanceRanking() {
        return rightPerformanceRanking;
    }

    public void setRightPerformanceRanking(String rightPerformanceRanking) {
        this.rightPerformanceRanking = rightPerformanceRanking;
    }

    public String getRightProductReport() {
        return rightProductReport;
    }

    public void setRightProductReport(String rightProductReport) {
        this.rightProductReport = rightProductReport;
    }

    public String getRightProductionTasks() {
        return rightProductionTasks;
    }

    public void setRightProductionTasks(String rightProductionTasks) {
        this.rightProductionTasks = rightProductionTasks;
    }

    public String getRightPurchase() {
        return rightPurchase;
    }

    public void setRightPurchase(String rightPurchase) {
        this.rightPurchase = rightPurchase;
    }

    public String getRightPurchaseReport() {
        return rightPurchaseReport;
    }

    public void setRightPurchaseReport(String rightPurchaseReport) {
        this.rightPurchaseReport = rightPurchaseReport;
    }

    /**
     * rightSalePriceView and rightShowSampleCost are separate fields, read through separate
     * getters.
     */
    public String getRightSalePriceView() {
        return rightSalePriceView;
    }

    public void setRightSalePriceView(String rightSalePriceView) {
        this.rightSalePriceView = rightSalePriceView;
    }

    public String getRightSaleReport() {
        return rightSaleReport;
    }

    public void setRightSaleReport(String rightSaleReport) {
        this.rightSaleReport = rightSaleReport;
    }

    public String getRightSampleCopy() {
        return rightSampleCopy;
    }

    public void setRightSampleCopy(String rightSampleCopy) {
        this.rightSampleCopy = rightSampleCopy;
    }

    public String getRightSampleDelete() {
        return rightSampleDelete;
    }

    public void setRightSampleDelete(String rightSampleDelete) {
        this.rightSampleDelete = rightSampleDelete;
    }

    public String getRightSampleHide() {
        return rightSampleHide;
    }

    public void setRightSampleHide(String rightSampleHide) {
        this.rightSampleHide = rightSampleHide;
    }

    /**
     * Returns rightSampleManage alone; whatever it holds, the other rightSample getters still have
     * to be read separately.
     */
    public String getRightSampleManage() {
        return rightSampleManage;
    }

    public void setRightSampleManage(String rightSampleManage) {
        this.rightSampleManage = rightSampleManage;
    }

    public String getRightSamplePrint() {
        return rightSamplePrint;
    }

    public void setRightSamplePrint(String rightSamplePrint) {
        this.rightSamplePrint = rightSamplePrint;
    }

    public String getRightSampleSave() {
        return rightSampleSave;
    }

    public void setRightSampleSave(String rightSampleSave) {
        this.rightSampleSave = rightSampleSave;
    }

    public String getRightSampleUpdate() {
        return rightSampleUpdate;
    }

    public void setRightSampleUpdate(String rightSampleUpdate) {
        this.rightSampleUpdate = rightSampleUpdate;
    }

    public String getRightSampleView() {
        return rightSampleView;
    }

    public void setRightSampleView(String rightSampleView) {
        this.rightSampleView = rightSampleView;
    }

    public String getRightShippingTasks() {
        return rightShippingTasks;
    }

    public void setRightShippingTasks(String rightShippingTasks) {
        this.rightShippingTasks = rightShippingTasks;
    }

    /**
     * getRightShop reads only the rightShop field; the per-action shop getters that follow read
     * their own fields.
     */
    public String getRightShop() {
        return rightShop;
    }

    public void setRightShop(String rightShop) {
        this.rightShop = rightShop;
    }

    public String getRightShopDisable() {
        return rightShopDisable;
    }

    public void setRightShopDisable(String rightShopDisable) {
        this.rightShopDisable = rightShopDisable;
    }

    public String getRightShopSave() {
        return rightShopSave;
    }

    public void setRightShopSave(String rightShopSave) {
        this.rightShopSave = rightShopSave;
    }

    public String getRightShopUpdate() {
        return rightShopUpdate;
    }

    public void setRightShopUpdate(String rightShopUpdate) {
        this.rightShopUpdate = rightShopUpdate;
    }

    public String getRightShopView() {
        return rightShopView;
    }

    public void setRightShopView(String rightShopView) {
        this.rightShopView = rightShopView;
    }

    /**
     * The four rightShowFinance getters and getRightShowSampleCost each return their own field;
     * none falls back to a rightFinance value when null.
     */
    public String getRightShowFinanceFactory() {
        return rightShowFinanceFactory;
    }

    public void setRightShowFinanceFactory(String rightShowFinanceFactory) {
        this.rightShowFinanceFactory = rightShowFinanceFactory;
    }

    public String getRightShowFinanceOther() {
        return rightShowFinanceOther;
    }

    public void setRightShowFinanceOther(String rightShowFinanceOther) {
        this.rightShowFinanceOther = rightShowFinanceOther;
    }

    public String getRightShowFinanceSale() {
        return rightShowFinanceSale;
    }

    public void setRightShowFinanceSale(String rightShowFinanceSale) {
        this.rightShowFinanceSale = rightShowFinanceSale;
    }

    public String getRightShowFinanceSupplier() {
        return rightShowFinanceSupplier;
    }

    public void setRightShowFinanceSupplier(String rightShowFinanceSupplier) {
        this.rightShowFinanceSupplier = rightShowFinanceSupplier;
    }

    public String getRightShowSampleCost() {
        return rightShowSampleCost;
    }

    public void setRightShowSampleCost(String rightShowSampleCost) {
        this.rightShowSampleCost = rightShowSampleCost;
    }

    public String getRightSmartReport() {
        return rightSmartReport;
    }

    public void setRightSmartReport(String rightSmartReport) {
        this.rightSmartReport = rightSmartReport;
    }

    public String getRightStaffManagement() {
        return rightStaffManagement;
    }

    public void setRightStaffManagement(String rightStaffManagement) {
        this.rightStaffManagement = rightStaffManagement;
    }

    /**
     * Accessors for the rightStoreActive group; each of the four stores and returns only its own
     * field.
     */
    public String getRightStoreActiveDisable() {
        return rightStoreActiveDisable;
    }

    public void setRightStoreActiveDisable(String rightStoreActiveDisable) {
        this.rightStoreActiveDisable = rightStoreActiveDisable;
    }

    public String getRightStoreActiveSave() {
        return rightStoreActiveSave;
    }

    public void setRightStoreActiveSave(String rightStoreActiveSave) {
        this.rightStoreActiveSave = rightStoreActiveSave;
    }

    public String getRightStoreActiveUpdate() {
        return rightStoreActiveUpdate;
    }

    public void setRightStoreActiveUpdate(String rightStoreActiveUpdate) {
        this.rightStoreActiveUpdate = rightStoreActiveUpdate;
    }

    public String getRightStoreActiveView() {
        return rightStoreActiveView;
    }

    public void setRightStoreActiveView(String rightStoreActiveView) {
        this.rightStoreActiveView = rightStoreActiveView;
    }

    public String getRightStoreDisable() {
        return rightStoreDisable;
    }

    public void setRightStoreDisable(String rightStoreDisable) {
        this.rightStoreDisable = rightStoreDisable;
    }

    /**
     * rightStoreOrderReturn and rightStoreOrderShipping have no counterpart in the other
     * rightStore groups.
     */
    public String getRightStoreOrderReturn() {
        return rightStoreOrderReturn;
    }

    public void setRightStoreOrderReturn(String rightStoreOrderReturn) {
        this.rightStoreOrderReturn = rightStoreOrderReturn;
    }

    public String getRightStoreOrderShipping() {
        return rightStoreOrderShipping;
    }

    public void setRightStoreOrderShipping(String rightStoreOrderShipping) {
        this.rightStoreOrderShipping = rightStoreOrderShipping;
    }

    public String getRightStoreOrderUpdate() {
        return rightStoreOrderUpdate;
    }

    public void setRightStoreOrderUpdate(String rightStoreOrderUpdate) {
        this.rightStoreOrderUpdate = rightStoreOrderUpdate;
    }

    public String getRightStoreOrderView() {
        return rightStoreOrderView;
    }

    public void setRightStoreOrderView(String rightStoreOrderView) {
        this.rightStoreOrderView = rightStoreOrderView;
    }

    /**
     * rightStoreRecommendDelete is the only Delete among the rightStore fields; the Active group
     * and the store itself use Disable instead.
     */
    public String getRightStoreRecommendDelete() {
        return rightStoreRecommendDelete;
    }

    public void setRightStoreRecommendDelete(String rightStoreRecommendDelete) {
        this.rightStoreRecommendDelete = rightStoreRecommendDelete;
    }

    public String getRightStoreRecommendSave() {
        return rightStoreRecommendSave;
    }

    public void setRightStoreRecommendSave(String rightStoreRecommendSave) {
        this.rightStoreRecommendSave = rightStoreRecommendSave;
    }

    public String getRightStoreRecommendUpdate() {
        return rightStoreRecommendUpdate;
    }

    public void setRightStoreRecommendUpdate(String rightStoreRecommendUpdate) {
        this.rightStoreRecommendUpdate = rightStoreRecommendUpdate;
    }

    public String getRightStoreRecommendView() {
        return rightStoreRecommendView;
    }

    public void setRightStoreRecommendView(String rightStoreRecommendView) {
        this.rightStoreRecommendView = rightStoreRecommendView;
    }

    /**
     * getRightStoreReportView belongs to the store's own fields, not to the Recommend group just
     * above it.
     */
    public String getRightStoreReportView() {
        return rightStoreReportView;
    }

    public void setRightStoreReportView(String rightStoreReportView) {
        this.rightStoreReportView = rightStoreReportView;
    }

    public String getRightStoreSave() {
        return rightStoreSave;
    }

    public void setRightStoreSave(String rightStoreSave) {
        this.rightStoreSave = rightStoreSave;
    }

    public String getRightStoreUpdate() {
        return rightStoreUpdate;
    }

    public void setRightStoreUpdate(String rightStoreUpdate) {
        this.rightStoreUpdate = rightStoreUpdate;
    }

    public String getRightStoreView() {
        return rightStoreView;
    }

    public void setRightStoreView(String rightStoreView) {
        this.rightStoreView = rightStoreView;
    }

    /**
     * The supplier accessors close the class; any right field added after rightSupplierVisible
     * needs its accessors placed after these to keep the order.
     */
    public String getRightSupplierManage() {
        return rightSupplierManage;
    }

    public void setRightSupplierManage(String rightSupplierManage) {
        this.rightSupplierManage = rightSupplierManage;
    }

    public String getRightSupplierVisible() {
        return rightSupplierVisible;
    }

    /**
     * Last setter in the class; like the rest it returns void, so calls cannot be chained.
     */
    public void setRightSupplierVisible(String rightSupplierVisible) {
        this.rightSupplierVisible = rightSupplierVisible;
    }
}
