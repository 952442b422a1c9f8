package com.talvanix.supersend.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Objects;

@Entity(nameInDb = "user7")
public class User7 {
    @Id
    private Long id;
    private String qiniuyunToken;  // 七牛云缓存Token
    private String name;
    private String phone;                   //电话号码
    private String typeUser;
    private String userType;
    private String company;
    private String companyName;
    private String companyAbbreviation;
    private String picture;
    private String headPicture;
    private String leaveOfficeTime;
    private boolean rightGlobalDistribute;
    private boolean rightStaffManagement;
    private boolean rightAttendanceQuery;
    private boolean rightPerformanceRanking;
    private boolean rightSmartReport;       //智能报表
    private boolean rightProductionTasks;       //生产任务
    private boolean rightShippingTasks;       //出货任务
    private String pinyin;
    private String pinyinInitials;
    private String remark;                  //备注
    private long createTime;                //入职时间
    private String status;                  //状态
    private long updateTime;                //更新时间
    private String baseToken;               //基类型token
    private String terminalType;            //终端类型
    private String createTimeStr;           //入职时间
    private String currentRole;             //当前角色
    private boolean rightFactoryManage;     //加工管理
    private boolean rightSupplierManage;    //供应商管理
    private boolean rightCustomerManage;    //客户管理
    private boolean rightSampleManage;      //样品管理
    private boolean rightCompanyFinanceSale;    //企业名称交易额汇总
    private boolean rightFinanceSale;      //销售流水账
    private boolean rightPurchase;
    private boolean rightOpenSystem;
    private boolean rightSaleReport;    //销售报表
    private boolean rightPurchaseReport;    //采购报表
    private boolean rightProductReport;    //产品报表
    private boolean rightFinanceReport;    //财务报表
    private boolean rightSupplierVisible;    //是否可见供应商资料
    private boolean rightFactoryVisible;    //是否可见工厂资料
    private boolean rightSampleHide;        //是否可见销售成本/利润
    private boolean rightFinanceAccount;        //是否可见财务记账
    private boolean rightShop;              //店铺价格权限

    private String character;
    private int companyVersion;
    private String companyId;
    private boolean rightShowFinanceSale;
    private boolean rightShowFinanceSupplier;
    private boolean rightShowFinanceFactory;
    private boolean rightShowFinanceOther;
    private boolean rightShowSampleCost;

    private String mallBaseToken;//商城基类token
    private boolean rightMall;
    private boolean mallWallet;//钱包
    private boolean rightStoreSave;
    private boolean rightStoreView;
    private boolean rightStoreUpdate;
    private boolean rightStoreDisable;
    private boolean rightStoreRecommendSave;
    private boolean rightStoreRecommendView;
    private boolean rightStoreRecommendUpdate;
    private boolean rightStoreRecommendDelete;
    private boolean rightStoreActiveSave;
    private boolean rightStoreActiveView;
    private boolean rightStoreActiveUpdate;
    private boolean rightStoreActiveDisable;
    private boolean rightStoreOrderView;
    private boolean rightStoreReportView;
    private boolean rightStoreOrderUpdate;
    private boolean rightStoreOrderShipping;
    private boolean rightStoreOrderReturn;
    private boolean rightSampleSave;
    private boolean rightSampleUpdate;
    private boolean rightSampleView;
    private boolean rightSampleDelete;
    private boolean rightSampleCopy;
    private boolean rightSamplePrint;
    private boolean rightShopSave;
    private boolean rightShopView;
    private boolean rightShopUpdate;
    private boolean rightShopDisable;
    private boolean flagPwd; //是否有设置商城密码

    private boolean rightSalePriceView;     //销售报价表查看

    @Generated(hash = 1399070805)
    public User7(Long id, String qiniuyunToken, String name, String phone,
            String typeUser, String userType, String company, String companyName,
            String companyAbbreviation, String picture, String headPicture,
            String leaveOfficeTime, boolean rightGlobalDistribute,
            boolean rightStaffManagement, boolean rightAttendanceQuery,
            boolean rightPerformanceRanking, boolean rightSmartReport,
            boolean rightProductionTasks, boolean rightShippingTasks,
            String pinyin, String pinyinInitials, String remark, long createTime,
            String status, long updateTime, String baseToken, String terminalType,
            String createTimeStr, String currentRole, boolean rightFactoryManage,
            boolean rightSupplierManage, boolean rightCustomerManage,
            boolean rightSampleManage, boolean rightCompanyFinanceSale,
            boolean rightFinanceSale, boolean rightPurchase, boolean rightOpenSystem,
            boolean rightSaleReport, boolean rightPurchaseReport,
            boolean rightProductReport, boolean rightFinanceReport,
            boolean rightSupplierVisible, boolean rightFactoryVisible,
            boolean rightSampleHide, boolean rightFinanceAccount, boolean rightShop,
            String character, int companyVersion, String companyId,
            boolean rightShowFinanceSale, boolean rightShowFinanceSupplier,
            boolean rightShowFinanceFactory, boolean rightShowFinanceOther,
            boolean rightShowSampleCost, String mallBaseToken, boolean rightMall,
            boolean mallWallet, boolean rightStoreSave, boolean rightStoreView,
            boolean rightStoreUpdate, boolean rightStoreDisable,
            boolean rightStoreRecommendSave, boolean rightStoreRecommendView,
            boolean rightStoreRecommendUpdate, boolean rightStoreRecommendDelete,
            boolean rightStoreActiveSave, boolean rightStoreActiveView,
            boolean rightStoreActiveUpdate, boolean rightStoreActiveDisable,
            boolean rightStoreOrderView, boolean rightStoreReportView,
            boolean rightStoreOrderUpdate, boolean rightStoreOrderShipping,
            boolean rightStoreOrderReturn, boolean rightSampleSave,
            boolean rightSampleUpdate, boolean rightSampleView,
            boolean rightSampleDelete, boolean rightSampleCopy,
            boolean rightSamplePrint, boolean rightShopSave, boolean rightShopView,
            boolean rightShopUpdate, boolean rightShopDisable, boolean flagPwd,
            boolean rightSalePriceView) {
        this.id = id;
        this.qiniuyunToken = qiniuyunToken;
        this.name = name;
        this.phone = phone;
        this.typeUser = typeUser;
        this.userType = userType;
        this.company = company;
        this.companyName = companyName;
        this.companyAbbreviation = companyAbbreviation;
        this.picture = picture;
        this.headPicture = headPicture;
        this.leaveOfficeTime = leaveOfficeTime;
        this.rightGlobalDistribute = rightGlobalDistribute;
        this.rightStaffManagement = rightStaffManagement;
        this.rightAttendanceQuery = rightAttendanceQuery;
        this.rightPerformanceRanking = rightPerformanceRanking;
        this.rightSmartReport = rightSmartReport;
        this.rightProductionTasks = rightProductionTasks;
        this.rightShippingTasks = rightShippingTasks;
        this.pinyin = pinyin;
        this.pinyinInitials = pinyinInitials;
        this.remark = remark;
        this.createTime = createTime;
        this.status = status;
        this.updateTime = updateTime;
        this.baseToken = baseToken;
        this.terminalType = terminalType;
        this.createTimeStr = createTimeStr;
        this.currentRole = currentRole;
        this.rightFactoryManage = rightFactoryManage;
        this.rightSupplierManage = rightSupplierManage;
        this.rightCustomerManage = rightCustomerManage;
        this.rightSampleManage = rightSampleManage;
        this.rightCompanyFinanceSale = rightCompanyFinanceSale;
        this.rightFinanceSale = rightFinanceSale;
        this.rightPurchase = rightPurchase;
        this.rightOpenSystem = rightOpenSystem;
        this.rightSaleReport = rightSaleReport;
        this.rightPurchaseReport = rightPurchaseReport;
        this.rightProductReport = rightProductReport;
        this.rightFinanceReport = rightFinanceReport;
        this.rightSupplierVisible = rightSupplierVisible;
        this.rightFactoryVisible = rightFactoryVisible;
        this.rightSampleHide = rightSampleHide;
        this.rightFinanceAccount = rightFinanceAccount;
        this.rightShop = rightShop;
        this.character = character;
        this.companyVersion = companyVersion;
        this.companyId = companyId;
        this.rightShowFinanceSale = rightShowFinanceSale;
        this.rightShowFinanceSupplier = rightShowFinanceSupplier;
        this.rightShowFinanceFactory = rightShowFinanceFactory;
        this.rightShowFinanceOther = rightShowFinanceOther;
        this.rightShowSampleCost = rightShowSampleCost;
        this.mallBaseToken = mallBaseToken;
        this.rightMall = rightMall;
        this.mallWallet = mallWallet;
        this.rightStoreSave = rightStoreSave;
        this.rightStoreView = rightStoreView;
        this.rightStoreUpdate = rightStoreUpdate;
        this.rightStoreDisable = rightStoreDisable;
        this.rightStoreRecommendSave = rightStoreRecommendSave;
        this.rightStoreRecommendView = rightStoreRecommendView;
        this.rightStoreRecommendUpdate = rightStoreRecommendUpdate;
        this.rightStoreRecommendDelete = rightStoreRecommendDelete;
        this.rightStoreActiveSave = rightStoreActiveSave;
        this.rightStoreActiveView = rightStoreActiveView;
        this.rightStoreActiveUpdate = rightStoreActiveUpdate;
        this.rightStoreActiveDisable = rightStoreActiveDisable;
        this.rightStoreOrderView = rightStoreOrderView;
        this.rightStoreReportView = rightStoreReportView;
        this.rightStoreOrderUpdate = rightStoreOrderUpdate;
        this.rightStoreOrderShipping = rightStoreOrderShipping;
        this.rightStoreOrderReturn = rightStoreOrderReturn;
        this.rightSampleSave = rightSampleSave;
        this.rightSampleUpdate = rightSampleUpdate;
        this.rightSampleView = rightSampleView;
        this.rightSampleDelete = rightSampleDelete;
        this.rightSampleCopy = rightSampleCopy;
        this.rightSamplePrint = rightSamplePrint;
        this.rightShopSave = rightShopSave;
        this.rightShopView = rightShopView;
        this.rightShopUpdate = rightShopUpdate;
        this.rightShopDisable = rightShopDisable;
        this.flagPwd = flagPwd;
        this.rightSalePriceView = rightSalePriceView;
    }

    @Generated(hash = 119776145)
    public User7() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getTypeUser() {
        if (userType != null && !userType.isEmpty())return userType;
        else return typeUser;
    }

    public void setTypeUser(String typeUser) {
        this.typeUser = typeUser;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAbbreviation() {
        return companyAbbreviation;
    }

    public void setCompanyAbbreviation(String companyAbbreviation) {
        this.companyAbbreviation = companyAbbreviation;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getLeaveOfficeTime() {
        return leaveOfficeTime;
    }

    public void setLeaveOfficeTime(String leaveOfficeTime) {
        this.leaveOfficeTime = leaveOfficeTime;
    }

    public boolean getRightGlobalDistribute() {
        return rightGlobalDistribute;
    }

    public void setRightGlobalDistribute(boolean rightGlobalDistribute) {
        this.rightGlobalDistribute = rightGlobalDistribute;
    }

    public boolean getRightStaffManagement() {
        return rightStaffManagement;
    }

    public void setRightStaffManagement(boolean rightStaffManagement) {
        this.rightStaffManagement = rightStaffManagement;
    }

    public boolean getRightAttendanceQuery() {
        return rightAttendanceQuery;
    }

    public void setRightAttendanceQuery(boolean rightAttendanceQuery) {
        this.rightAttendanceQuery = rightAttendanceQuery;
    }

    public boolean getRightPerformanceRanking() {
        return rightPerformanceRanking;
    }

    public void setRightPerformanceRanking(boolean rightPerformanceRanking) {
        this.rightPerformanceRanking = rightPerformanceRanking;
    }

    public boolean getRightSmartReport() {
        return rightSmartReport;
    }

    public void setRightSmartReport(boolean rightSmartReport) {
        this.rightSmartReport = rightSmartReport;
    }

    public boolean getRightProductionTasks() {
        return rightProductionTasks;
    }

    public void setRightProductionTasks(boolean rightProductionTasks) {
        this.rightProductionTasks = rightProductionTasks;
    }

    public boolean getRightShippingTasks() {
        return rightShippingTasks;
    }

    public void setRightShippingTasks(boolean rightShippingTasks) {
        this.rightShippingTasks = rightShippingTasks;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getCurrentRole() {
        return currentRole;
    }

    public void setCurrentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    public boolean getRightFactoryManage() {
        return rightFactoryManage;
    }

    public void setRightFactoryManage(boolean rightFactoryManage) {
        this.rightFactoryManage = rightFactoryManage;
    }

    public boolean getRightSupplierManage() {
        return rightSupplierManage;
    }

    public void setRightSupplierManage(boolean rightSupplierManage) {
        this.rightSupplierManage = rightSupplierManage;
    }

    public boolean getRightCustomerManage() {
        return rightCustomerManage;
    }

    public void setRightCustomerManage(boolean rightCustomerManage) {
        this.rightCustomerManage = rightCustomerManage;
    }

    public boolean getRightSampleManage() {
        return rightSampleManage;
    }

    public void setRightSampleManage(boolean rightSampleManage) {
        this.rightSampleManage = rightSampleManage;
    }

    public boolean getRightCompanyFinanceSale() {
        return rightCompanyFinanceSale;
    }

    public void setRightCompanyFinanceSale(boolean rightCompanyFinanceSale) {
        this.rightCompanyFinanceSale = rightCompanyFinanceSale;
    }

    public boolean getRightFinanceSale() {
        return rightFinanceSale;
    }

    public void setRightFinanceSale(boolean rightFinanceSale) {
        this.rightFinanceSale = rightFinanceSale;
    }

    public boolean getRightPurchase() {
        return rightPurchase;
    }

    public void setRightPurchase(boolean rightPurchase) {
        this.rightPurchase = rightPurchase;
    }

    public boolean getRightOpenSystem() {
        return rightOpenSystem;
    }

    public void setRightOpenSystem(boolean rightOpenSystem) {
        this.rightOpenSystem = rightOpenSystem;
    }

    public boolean getRightSaleReport() {
        return rightSaleReport;
    }

    public void setRightSaleReport(boolean rightSaleReport) {
        this.rightSaleReport = rightSaleReport;
    }

    public boolean getRightPurchaseReport() {
        return rightPurchaseReport;
    }

    public void setRightPurchaseReport(boolean rightPurchaseReport) {
        this.rightPurchaseReport = rightPurchaseReport;
    }

    public boolean getRightProductReport() {
        return rightProductReport;
    }

    public void setRightProductReport(boolean rightProductReport) {
        this.rightProductReport = rightProductReport;
    }

    public boolean getRightFinanceReport() {
        return rightFinanceReport;
    }

    public void setRightFinanceReport(boolean rightFinanceReport) {
        this.rightFinanceReport = rightFinanceReport;
    }

    public boolean getRightShop() {
        return rightShop;
    }

    public void setRightShop(boolean rightShop) {
        this.rightShop = rightShop;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public boolean getRightSupplierVisible() {
        return rightSupplierVisible;
    }

    public void setRightSupplierVisible(boolean rightSupplierVisible) {
        this.rightSupplierVisible = rightSupplierVisible;
    }

    public boolean getRightFactoryVisible() {
        return rightFactoryVisible;
    }

    public void setRightFactoryVisible(boolean rightFactoryVisible) {
        this.rightFactoryVisible = rightFactoryVisible;
    }

    public int getCompanyVersion() {
        return companyVersion;
    }

    public void setCompanyVersion(int companyVersion) {
        this.companyVersion = companyVersion;
    }

    public String getCompanyId() {
        return companyId;
    }
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserType() {
        if (userType != null && !userType.isEmpty())return userType;
        else return typeUser;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, companyId, name, phone);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        User7 user = (User7) o;
        if (!Objects.equals(id, user.id))return false;
        if (!Objects.equals(companyId, user.companyId))return false;
        if (!Objects.equals(character, user.character))return false;
        if (!Objects.equals(rightShop, user.rightShop))return false;
        if (!Objects.equals(name, user.name))return false;
        if (!Objects.equals(phone, user.phone))return false;
        if (!Objects.equals(typeUser, user.typeUser))return false;
        if (!Objects.equals(company, user.company))return false;
        if (!Objects.equals(companyName, user.companyName))return false;
        if (!Objects.equals(companyAbbreviation, user.companyAbbreviation))return false;
        if (!Objects.equals(picture, user.picture))return false;
        if (!Objects.equals(leaveOfficeTime, user.leaveOfficeTime))return false;
        if (!Objects.equals(rightGlobalDistribute, user.rightGlobalDistribute))return false;
        if (!Objects.equals(rightStaffManagement, user.rightStaffManagement))return false;
        if (!Objects.equals(rightAttendanceQuery, user.rightAttendanceQuery))return false;
        if (!Objects.equals(companyVersion, user.companyVersion))return false;
        if (!Objects.equals(rightPerformanceRanking, user.rightPerformanceRanking))return false;
        if (!Objects.equals(rightFactoryVisible, user.rightFactoryVisible))return false;
        if (!Objects.equals(rightSupplierVisible, user.rightSupplierVisible))return false;
        if (!Objects.equals(rightFinanceReport, user.rightFinanceReport))return false;
        if (!Objects.equals(rightProductReport, user.rightProductReport))return false;
        if (!Objects.equals(rightPurchaseReport, user.rightPurchaseReport))return false;
        if (!Objects.equals(rightSaleReport, user.rightSaleReport))return false;
        if (!Objects.equals(rightOpenSystem, user.rightOpenSystem))return false;
        if (!Objects.equals(rightPurchase, user.rightPurchase))return false;
        if (!Objects.equals(rightFinanceSale, user.rightFinanceSale))return false;
        if (!Objects.equals(rightCompanyFinanceSale, user.rightCompanyFinanceSale))return false;
        if (!Objects.equals(rightSampleManage, user.rightSampleManage))return false;
        if (!Objects.equals(rightCustomerManage, user.rightCustomerManage))return false;
        if (!Objects.equals(rightSupplierManage, user.rightSupplierManage))return false;
        if (!Objects.equals(rightFactoryManage, user.rightFactoryManage))return false;
        if (!Objects.equals(currentRole, user.currentRole))return false;
        if (!Objects.equals(terminalType, user.terminalType))return false;
        if (!Objects.equals(status, user.status))return false;
        if (!Objects.equals(rightShippingTasks, user.rightShippingTasks))return false;
        if (!Objects.equals(rightProductionTasks, user.rightProductionTasks))return false;
        if (!Objects.equals(rightSmartReport, user.rightSmartReport))return false;
        return true;
    }

    public boolean getRightSampleHide() {
        return rightSampleHide;
    }

    public void setRightSampleHide(boolean rightSampleHide) {
        this.rightSampleHide = rightSampleHide;
    }

    @Override
    public String toString() {
        return "User7{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", typeUser='" + typeUser + '\'' +
                ", userType='" + userType + '\'' +
                ", company='" + company + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyAbbreviation='" + companyAbbreviation + '\'' +
                ", picture='" + picture + '\'' +
                ", leaveOfficeTime='" + leaveOfficeTime + '\'' +
                ", rightGlobalDistribute=" + rightGlobalDistribute +
                ", rightStaffManagement=" + rightStaffManagement +
                ", rightAttendanceQuery=" + rightAttendanceQuery +
                ", rightPerformanceRanking=" + rightPerformanceRanking +
                ", rightSmartReport=" + rightSmartReport +
                ", rightProductionTasks=" + rightProductionTasks +
                ", rightShippingTasks=" + rightShippingTasks +
                ", pinyin='" + pinyin + '\'' +
                ", pinyinInitials='" + pinyinInitials + '\'' +
                ", remark='" + remark + '\'' +
                ", createTime=" + createTime +
                ", status='" + status + '\'' +
                ", updateTime=" + updateTime +
                ", baseToken='" + baseToken + '\'' +
                ", terminalType='" + terminalType + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", currentRole='" + currentRole + '\'' +
                ", rightFactoryManage=" + rightFactoryManage +
                ", rightSupplierManage=" + rightSupplierManage +
                ", rightCustomerManage=" + rightCustomerManage +
                ", rightSampleManage=" + rightSampleManage +
                ", rightCompanyFinanceSale=" + rightCompanyFinanceSale +
                ", rightFinanceSale=" + rightFinanceSale +
                ", rightPurchase=" + rightPurchase +
                ", rightOpenSystem=" + rightOpenSystem +
                ", rightSaleReport=" + rightSaleReport +
                ", rightPurchaseReport=" + rightPurchaseReport +
                ", rightProductReport=" + rightProductReport +
                ", rightFinanceReport=" + rightFinanceReport +
                ", rightSupplierVisible=" + rightSupplierVisible +
                ", rightFactoryVisible=" + rightFactoryVisible +
                ", rightSampleHide=" + rightSampleHide +
                ", rightShop=" + rightShop +
                ", character='" + character + '\'' +
                ", companyVersion=" + companyVersion +
                ", companyId='" + companyId + '\'' +
                '}';
    }

    public boolean getRightShowFinanceSale() {
        return rightShowFinanceSale;
    }

    public void setRightShowFinanceSale(boolean rightShowFinanceSale) {
        this.rightShowFinanceSale = rightShowFinanceSale;
    }

    public boolean getRightShowFinanceSupplier() {
        return rightShowFinanceSupplier;
    }

    public void setRightShowFinanceSupplier(boolean rightShowFinanceSupplier) {
        this.rightShowFinanceSupplier = rightShowFinanceSupplier;
    }

    public boolean getRightShowFinanceFactory() {
        return rightShowFinanceFactory;
    }

    public void setRightShowFinanceFactory(boolean rightShowFinanceFactory) {
        this.rightShowFinanceFactory = rightShowFinanceFactory;
    }

    public boolean getRightShowFinanceOther() {
        return rightShowFinanceOther;
    }

    public void setRightShowFinanceOther(boolean rightShowFinanceOther) {
        this.rightShowFinanceOther = rightShowFinanceOther;
    }

    public boolean getRightShowSampleCost() {
        return rightShowSampleCost;
    }

    public void setRightShowSampleCost(boolean rightShowSampleCost) {
        this.rightShowSampleCost = rightShowSampleCost;
    }

    public boolean getRightFinanceAccount() {
        return rightFinanceAccount;
    }

    public void setRightFinanceAccount(boolean rightFinanceAccount) {
        this.rightFinanceAccount = rightFinanceAccount;
    }

    public String getQiniuyunToken() {
        return qiniuyunToken;
    }

    public void setQiniuyunToken(String qiniuyunToken) {
        this.qiniuyunToken = qiniuyunToken;
    }

    public String getMallBaseToken() {
        return mallBaseToken;
    }

    public void setMallBaseToken(String mallBaseToken) {
        this.mallBaseToken = mallBaseToken;
    }

    public boolean getRightMall() {
        return rightMall;
    }

    public void setRightMall(boolean rightMall) {
        this.rightMall = rightMall;
    }

    public boolean getRightStoreSave() {
        return rightStoreSave;
    }

    public void setRightStoreSave(boolean rightStoreSave) {
        this.rightStoreSave = rightStoreSave;
    }

    public boolean getRightStoreView() {
        return rightStoreView;
    }

    public void setRightStoreView(boolean rightStoreView) {
        this.rightStoreView = rightStoreView;
    }

    public boolean getRightStoreUpdate() {
        return rightStoreUpdate;
    }

    public void setRightStoreUpdate(boolean rightStoreUpdate) {
        this.rightStoreUpdate = rightStoreUpdate;
    }

    public boolean getRightStoreDisable() {
        return rightStoreDisable;
    }

    public void setRightStoreDisable(boolean rightStoreDisable) {
        this.rightStoreDisable = rightStoreDisable;
    }

    public boolean getRightStoreRecommendSave() {
        return rightStoreRecommendSave;
    }

    public void setRightStoreRecommendSave(boolean rightStoreRecommendSave) {
        this.rightStoreRecommendSave = rightStoreRecommendSave;
    }

    public boolean getRightStoreRecommendView() {
        return rightStoreRecommendView;
    }

    public void setRightStoreRecommendView(boolean rightStoreRecommendView) {
        this.rightStoreRecommendView = rightStoreRecommendView;
    }

    public boolean getRightStoreRecommendUpdate() {
        return rightStoreRecommendUpdate;
    }

    public void setRightStoreRecommendUpdate(boolean rightStoreRecommendUpdate) {
        this.rightStoreRecommendUpdate = rightStoreRecommendUpdate;
    }

    public boolean getRightStoreRecommendDelete() {
        return rightStoreRecommendDelete;
    }

    public void setRightStoreRecommendDelete(boolean rightStoreRecommendDelete) {
        this.rightStoreRecommendDelete = rightStoreRecommendDelete;
    }

    public boolean getRightStoreActiveSave() {
        return rightStoreActiveSave;
    }

    public void setRightStoreActiveSave(boolean rightStoreActiveSave) {
        this.rightStoreActiveSave = rightStoreActiveSave;
    }

    public boolean getRightStoreActiveView() {
        return rightStoreActiveView;
    }

    public void setRightStoreActiveView(boolean rightStoreActiveView) {
        this.rightStoreActiveView = rightStoreActiveView;
    }

    public boolean getRightStoreActiveUpdate() {
        return rightStoreActiveUpdate;
    }

    public void setRightStoreActiveUpdate(boolean rightStoreActiveUpdate) {
        this.rightStoreActiveUpdate = rightStoreActiveUpdate;
    }

    public boolean getRightStoreActiveDisable() {
        return rightStoreActiveDisable;
    }

    public void setRightStoreActiveDisable(boolean rightStoreActiveDisable) {
        this.rightStoreActiveDisable = rightStoreActiveDisable;
    }

    public boolean getRightStoreOrderView() {
        return rightStoreOrderView;
    }

    public void setRightStoreOrderView(boolean rightStoreOrderView) {
        this.rightStoreOrderView = rightStoreOrderView;
    }

    public boolean getRightStoreOrderUpdate() {
        return rightStoreOrderUpdate;
    }

    public void setRightStoreOrderUpdate(boolean rightStoreOrderUpdate) {
        this.rightStoreOrderUpdate = rightStoreOrderUpdate;
    }

    public boolean getRightStoreOrderShipping() {
        return rightStoreOrderShipping;
    }

    public void setRightStoreOrderShipping(boolean rightStoreOrderShipping) {
        this.rightStoreOrderShipping = rightStoreOrderShipping;
    }

    public boolean getRightStoreOrderReturn() {
        return rightStoreOrderReturn;
    }

    public void setRightStoreOrderReturn(boolean rightStoreOrderReturn) {
        this.rightStoreOrderReturn = rightStoreOrderReturn;
    }

    public boolean getRightSampleSave() {
        return rightSampleSave;
    }

    public void setRightSampleSave(boolean rightSampleSave) {
        this.rightSampleSave = rightSampleSave;
    }

    public boolean getRightSampleUpdate() {
        return rightSampleUpdate;
    }

    public void setRightSampleUpdate(boolean rightSampleUpdate) {
        this.rightSampleUpdate = rightSampleUpdate;
    }

    public boolean getRightSampleView() {
        return rightSampleView;
    }

    public void setRightSampleView(boolean rightSampleView) {
        this.rightSampleView = rightSampleView;
    }

    public boolean getRightSampleDelete() {
        return rightSampleDelete;
    }

    public void setRightSampleDelete(boolean rightSampleDelete) {
        this.rightSampleDelete = rightSampleDelete;
    }

    public boolean getRightSampleCopy() {
        return rightSampleCopy;
    }

    public void setRightSampleCopy(boolean rightSampleCopy) {
        this.rightSampleCopy = rightSampleCopy;
    }

    public boolean getRightSamplePrint() {
        return rightSamplePrint;
    }

    public void setRightSamplePrint(boolean rightSamplePrint) {
        this.rightSamplePrint = rightSamplePrint;
    }

    public boolean getRightShopSave() {
        return rightShopSave;
    }

    public void setRightShopSave(boolean rightShopSave) {
        this.rightShopSave = rightShopSave;
    }

    public boolean getRightShopView() {
        return rightShopView;
    }

    public void setRightShopView(boolean rightShopView) {
        this.rightShopView = rightShopView;
    }

    public boolean getRightShopUpdate() {
        return rightShopUpdate;
    }

    public void setRightShopUpdate(boolean rightShopUpdate) {
        this.rightShopUpdate = rightShopUpdate;
    }

    public boolean getRightShopDisable() {
        return rightShopDisable;
    }

    public void setRightShopDisable(boolean rightShopDisable) {
        this.rightShopDisable = rightShopDisable;
    }

    public boolean getRightStoreReportView() {
        return rightStoreReportView;
    }

    public void setRightStoreReportView(boolean rightStoreReportView) {
        this.rightStoreReportView = rightStoreReportView;
    }

    public boolean getMallWallet() {
        return mallWallet;
    }

    public void setMallWallet(boolean mallWallet) {
        this.mallWallet = mallWallet;
    }

    public boolean getFlagPwd() {
        return flagPwd;
    }

    public void setFlagPwd(boolean flagPwd) {
        this.flagPwd = flagPwd;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public boolean getRightSalePriceView() {
        return rightSalePriceView;
    }

    public void setRightSalePriceView(boolean rightSalePriceView) {
        this.rightSalePriceView = rightSalePriceView;
    }
}
