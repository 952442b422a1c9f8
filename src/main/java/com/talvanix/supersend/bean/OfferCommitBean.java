/*
 * Carries the fields of a quotation being submitted. These are identifiers for the company, host
 * and quoting person, text settings such as quote price type, pay type and price unit, a remark,
 * and two lists of quote price entries and custom entries. Every scalar is a String with no
 * parsing or validation. Both lists are stored and returned by reference, so edits to a list
 * obtained from a getter change this bean.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * Built through the implicit constructor with all fields null, so a caller must set each value it
 * needs before using the bean.
 */
public class OfferCommitBean {


    private String baseToken;
    /**
     * The four host fields below are independent, and setting one neither fills nor checks the
     * others, so the caller keeps them consistent.
     */
    private String companyId;
    private String contractNo;
    private String formatType;
    private String hostAbbreviation;
    private String hostId;
    private String hostName;
    private String hostType;
    private String quotationId;
    private String quotationPeople;
    private String quotationPeopleId;
    private String quotePriceType;
    private String remark;
    /**
     * Starts null, not empty, so code that loops over it must guard against null.
     */
    private List<QuotePriceListBean> quotePriceList;

    private String payType;
    /**
     * Like quotePriceList, kept as the caller's own list reference with no copy taken.
     */
    private List<OfferCustomBean> custom;
    private String priceUnit;

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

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

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getFormatType() {
        return formatType;
    }

    public void setFormatType(String formatType) {
        this.formatType = formatType;
    }

    public String getHostAbbreviation() {
        return hostAbbreviation;
    }

    public void setHostAbbreviation(String hostAbbreviation) {
        this.hostAbbreviation = hostAbbreviation;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostType() {
        return hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getQuotationPeople() {
        return quotationPeople;
    }

    public void setQuotationPeople(String quotationPeople) {
        this.quotationPeople = quotationPeople;
    }

    public String getQuotationPeopleId() {
        return quotationPeopleId;
    }

    public void setQuotationPeopleId(String quotationPeopleId) {
        this.quotationPeopleId = quotationPeopleId;
    }

    public String getQuotePriceType() {
        return quotePriceType;
    }

    public void setQuotePriceType(String quotePriceType) {
        this.quotePriceType = quotePriceType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<QuotePriceListBean> getQuotePriceList() {
        return quotePriceList;
    }

    public void setQuotePriceList(List<QuotePriceListBean> quotePriceList) {
        this.quotePriceList = quotePriceList;
    }
}
