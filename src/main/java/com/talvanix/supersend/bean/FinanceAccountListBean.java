/*
 * Holds one finance-account record with bank details, owner and host identifiers, receivable
 * amounts, flags and times, plus an isSelected flag for selection state. Most fields are Strings;
 * createTime and updateTime are longs and isSelected is a boolean. The class is Serializable and
 * no field is transient. Serializing an instance therefore writes isSelected along with the rest.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class FinanceAccountListBean implements Serializable {

    private String id;
    private String openName;
    private String openBank;
    private String openAccount;
    private String salesManId;
    private String companyId;
    private String hostType;
    private String hostId;
    /**
     * createTime and updateTime are primitive longs, unlike the String times in the other beans,
     * so an unset time reads as 0 rather than null. Code that shows dates must treat 0 as absent.
     */
    private long createTime;
    private long updateTime;
    /**
     * whetherCommon, whetherOld and whetherCanDelete are Strings, not booleans. Each holds
     * whatever text was set and must be compared with equals, and an unset one is null.
     */
    private String whetherCommon;
    /**
     * accountOrderCount is a count kept as text, so parse it before any arithmetic and decide how
     * null or blank values count.
     */
    private String accountOrderCount;
    private String accountNo;
    private String priceInitReceivable;
    private String priceReceivableDollar;
    /**
     * Spelled Rmb here, while FinanceAccountCompanyListBean and
     * FinanceAccountListResult.ResultBean use priceReceivableRMB; map this field by hand when
     * copying between them.
     */
    private String priceReceivableRmb;
    private String priceReceivable;
    private String priceUnit;
    private String whetherOld;
    private String financeAccountCompanyId;
    private String operatorName;
    private String whetherCanDelete;
    private String status;
    /**
     * Defaults to false for each new instance. Because the flag lives on the object, one instance
     * held in two lists shows the same selection in both.
     */
    private boolean isSelected;

    /**
     * The getter is named isSelected and the setter setSelected. Under the JavaBeans boolean
     * accessor pattern this pair describes a property named selected, not isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpenName() {
        return openName;
    }

    public void setOpenName(String openName) {
        this.openName = openName;
    }

    public String getOpenBank() {
        return openBank;
    }

    public void setOpenBank(String openBank) {
        this.openBank = openBank;
    }

    public String getOpenAccount() {
        return openAccount;
    }

    public void setOpenAccount(String openAccount) {
        this.openAccount = openAccount;
    }

    public String getSalesManId() {
        return salesManId;
    }

    public void setSalesManId(String salesManId) {
        this.salesManId = salesManId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getHostType() {
        return hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getWhetherCommon() {
        return whetherCommon;
    }

    public void setWhetherCommon(String whetherCommon) {
        this.whetherCommon = whetherCommon;
    }

    public String getAccountOrderCount() {
        return accountOrderCount;
    }

    public void setAccountOrderCount(String accountOrderCount) {
        this.accountOrderCount = accountOrderCount;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getPriceInitReceivable() {
        return priceInitReceivable;
    }

    public void setPriceInitReceivable(String priceInitReceivable) {
        this.priceInitReceivable = priceInitReceivable;
    }

    public String getPriceReceivableDollar() {
        return priceReceivableDollar;
    }

    public void setPriceReceivableDollar(String priceReceivableDollar) {
        this.priceReceivableDollar = priceReceivableDollar;
    }

    public String getPriceReceivableRmb() {
        return priceReceivableRmb;
    }

    public void setPriceReceivableRmb(String priceReceivableRmb) {
        this.priceReceivableRmb = priceReceivableRmb;
    }

    public String getPriceReceivable() {
        return priceReceivable;
    }

    public void setPriceReceivable(String priceReceivable) {
        this.priceReceivable = priceReceivable;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getWhetherOld() {
        return whetherOld;
    }

    public void setWhetherOld(String whetherOld) {
        this.whetherOld = whetherOld;
    }

    public String getFinanceAccountCompanyId() {
        return financeAccountCompanyId;
    }

    public void setFinanceAccountCompanyId(String financeAccountCompanyId) {
        this.financeAccountCompanyId = financeAccountCompanyId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getWhetherCanDelete() {
        return whetherCanDelete;
    }

    public void setWhetherCanDelete(String whetherCanDelete) {
        this.whetherCanDelete = whetherCanDelete;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
