/*
 * Holds one account-company record for a listing: identifiers, name, status, times and several
 * receivable amounts. Every field is a String with a plain getter and setter, so amounts and
 * counts arrive as text and must be parsed before sums or comparisons. Compared as text, "9" ranks
 * above "10". The class implements Serializable and all its fields are Strings, so a whole record
 * can go through Java serialization.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;

public class FinanceAccountCompanyListBean implements Serializable {

    private String financeAccountCompanyId;
    private String accountCompanyName;
    private String priceUnit;
    private String accountCount;
    private String priceReceivable;
    /**
     * priceInitReceivable and priceReceivable are separate fields. Nothing here derives one from
     * the other, so setting one leaves the other unchanged.
     */
    private String priceInitReceivable;
    private String createTime;
    private String updateTime;
    private String status;
    private String companyId;
    /**
     * The dollar and RMB amounts are stored apart from priceReceivable and from each other, and
     * this class does no conversion. The suffix is spelled RMB here but Rmb in
     * FinanceAccountListBean, so copying between the two classes means mapping these fields by
     * name.
     */
    private String priceReceivableDollar;
    private String priceReceivableRMB;

    public String getFinanceAccountCompanyId() {
        return financeAccountCompanyId;
    }

    public void setFinanceAccountCompanyId(String financeAccountCompanyId) {
        this.financeAccountCompanyId = financeAccountCompanyId;
    }

    public String getAccountCompanyName() {
        return accountCompanyName;
    }

    public void setAccountCompanyName(String accountCompanyName) {
        this.accountCompanyName = accountCompanyName;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getAccountCount() {
        return accountCount;
    }

    public void setAccountCount(String accountCount) {
        this.accountCount = accountCount;
    }

    public String getPriceReceivable() {
        return priceReceivable;
    }

    public void setPriceReceivable(String priceReceivable) {
        this.priceReceivable = priceReceivable;
    }

    public String getPriceInitReceivable() {
        return priceInitReceivable;
    }

    public void setPriceInitReceivable(String priceInitReceivable) {
        this.priceInitReceivable = priceInitReceivable;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPriceReceivableDollar() {
        return priceReceivableDollar;
    }

    public void setPriceReceivableDollar(String priceReceivableDollar) {
        this.priceReceivableDollar = priceReceivableDollar;
    }

    public String getPriceReceivableRMB() {
        return priceReceivableRMB;
    }

    public void setPriceReceivableRMB(String priceReceivableRMB) {
        this.priceReceivableRMB = priceReceivableRMB;
    }
}
