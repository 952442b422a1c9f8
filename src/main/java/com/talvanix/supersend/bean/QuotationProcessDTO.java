/*
 * Carries one quotation process record as a flat set of thirteen String fields. They cover the
 * process, its quotation, a host, salesmen, a customer level, content, an image and an update
 * time. There is no validation, parsing or defaulting. Every field is null until its setter is
 * called and is returned exactly as stored.
 */
package com.talvanix.supersend.bean;

public class QuotationProcessDTO {

    private String quotationProcessId;
    private String processNo;
    private String quotationId;
    private String quotationNo;
    private String hostId;
    private String hostName;
    private String hostAbbreviation;
    /**
     * One String despite the plural name; splitting any joined ids is left to the caller.
     */
    private String salesmanIds;
    private String salesmanName;
    /**
     * Kept as a String, so comparing levels as numbers needs a conversion by the caller.
     */
    private String customerLevel;
    private String content;
    /**
     * Holds whatever image string is set; nothing here loads or checks it.
     */
    private String image;
    /**
     * Plain String with no date format enforced or parsed.
     */
    private String updateTime;

    public String getQuotationProcessId() {
        return quotationProcessId;
    }

    public void setQuotationProcessId(String quotationProcessId) {
        this.quotationProcessId = quotationProcessId;
    }

    public String getProcessNo() {
        return processNo;
    }

    public void setProcessNo(String processNo) {
        this.processNo = processNo;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getQuotationNo() {
        return quotationNo;
    }

    public void setQuotationNo(String quotationNo) {
        this.quotationNo = quotationNo;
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

    public String getHostAbbreviation() {
        return hostAbbreviation;
    }

    public void setHostAbbreviation(String hostAbbreviation) {
        this.hostAbbreviation = hostAbbreviation;
    }

    public String getSalesmanIds() {
        return salesmanIds;
    }

    public void setSalesmanIds(String salesmanIds) {
        this.salesmanIds = salesmanIds;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
