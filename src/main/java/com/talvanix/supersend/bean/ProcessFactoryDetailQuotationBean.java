/*
 * Holds one quotation record: customer and host details, the person who quoted, status and format
 * fields, and identifiers such as quotationId, companyId and contractNo, all as strings. It also
 * holds two lists, quotePriceList and custom. Every accessor reads or writes one field directly,
 * with no validation, and each field starts null. toString builds a readable dump of most fields,
 * including the price list, for logging or debugging.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class ProcessFactoryDetailQuotationBean implements Serializable {

    private String customerName;
    private String customerPhone;
    private String quotationId;
    private String hostId;
    private String hostType;
    private String hostAbbreviation;
    private String hostName;
    private String quotationPeople;
    /**
     * createTime is a String here, so no date parsing or time-zone handling happens in this class;
     * callers get the text exactly as it was set.
     */
    private String createTime;
    /**
     * payType, status, formatType and quotePriceType are free-form strings; this class defines no
     * allowed values and checks none.
     */
    private String payType;
    private String status;
    private String formatType;
    private String remark;
    private String quotationPeopleId;
    private String companyId;
    private String quotePriceType;
    private String contractNo;
    /**
     * Stays null until setQuotePriceList is called; readers must allow for both null and an empty
     * list.
     */
    private List<QuotePriceListBean> quotePriceList;
    /**
     * Like quotePriceList, this starts null and is exchanged only as a whole list reference.
     */
    private List<OfferCustomBean> custom;

    /**
     * Returns the stored list itself, not a copy, so changes by the caller alter this quotation's
     * list.
     */
    public List<OfferCustomBean> getCustom() {
        return custom;
    }

    public void setCustom(List<OfferCustomBean> custom) {
        this.custom = custom;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostType() {
        return hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public String getHostAbbreviation() {
        return hostAbbreviation;
    }

    public void setHostAbbreviation(String hostAbbreviation) {
        this.hostAbbreviation = hostAbbreviation;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getQuotationPeople() {
        return quotationPeople;
    }

    public void setQuotationPeople(String quotationPeople) {
        this.quotationPeople = quotationPeople;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFormatType() {
        return formatType;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getQuotationPeopleId() {
        return quotationPeopleId;
    }

    public void setQuotationPeopleId(String quotationPeopleId) {
        this.quotationPeopleId = quotationPeopleId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getQuotePriceType() {
        return quotePriceType;
    }

    public void setQuotePriceType(String quotePriceType) {
        this.quotePriceType = quotePriceType;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public List<QuotePriceListBean> getQuotePriceList() {
        return quotePriceList;
    }

    /**
     * Stores the reference it is given; later changes to the caller's list show up here too.
     */
    public void setQuotePriceList(List<QuotePriceListBean> quotePriceList) {
        this.quotePriceList = quotePriceList;
    }


    /**
     * Concatenates the fields in a fixed order, wrapping string values in single quotes and
     * printing quotePriceList through its own toString. Null fields print as the text null. For
     * example, quotationId "Q1" with no hostId gives "quotationId='Q1', hostId='null'".
     * customerName, customerPhone, payType and custom are not part of the output.
     */
    @Override
    public String toString() {
        return "ProcessFactoryDetailQuotationBean{" +
                "quotationId='" + quotationId + '\'' +
                ", hostId='" + hostId + '\'' +
                ", hostType='" + hostType + '\'' +
                ", hostAbbreviation='" + hostAbbreviation + '\'' +
                ", hostName='" + hostName + '\'' +
                ", quotationPeople='" + quotationPeople + '\'' +
                ", createTime='" + createTime + '\'' +
                ", status='" + status + '\'' +
                ", formatType='" + formatType + '\'' +
                ", remark='" + remark + '\'' +
                ", quotationPeopleId='" + quotationPeopleId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", quotePriceType='" + quotePriceType + '\'' +
                ", contractNo='" + contractNo + '\'' +
                ", quotePriceList=" + quotePriceList +
                '}';
    }


}
