/*
 * Request body for submitting a price quotation. One set of header values covers the whole
 * request: the caller's base token and company id, the host being quoted (id, name and type), a
 * price unit, a quote type, the quoting person's name and id, and a remark. quotePriceList holds
 * the AddNewSampleBean lines sent under that header, so one object carries many lines for one host
 * and one quoter.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ScanPriceBean {

    private String baseToken;
    private String companyId;
    private String hostId;
    private String hostName;
    private String hostType;
    /**
     * Held once at request level beside the list, not per entry of quotePriceList.
     */
    private String priceUnit;
    private String quotePriceType;
    /**
     * Name and id of the quoting person are stored as two independent strings, and nothing here
     * keeps them consistent.
     */
    private String quotationPeople;
    private String quotationPeopleId;
    private String remark;
    /**
     * Stored by reference as given, and null until setQuotePriceList is called.
     */
    private List<AddNewSampleBean> quotePriceList;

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

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getQuotePriceType() {
        return quotePriceType;
    }

    public void setQuotePriceType(String quotePriceType) {
        this.quotePriceType = quotePriceType;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<AddNewSampleBean> getQuotePriceList() {
        return quotePriceList;
    }

    public void setQuotePriceList(List<AddNewSampleBean> quotePriceList) {
        this.quotePriceList = quotePriceList;
    }
}
