/*
 * Carries the fields of an "other" order contract save as plain strings, plus one list of custom
 * attributes. Every setter stores its argument as given and every getter returns it, so any
 * format, default or check comes from the code that fills the bean.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/** Request body for saving an "other" order contract. */
public class AddOtherOrderCommitBean {
    /**
     * Like every field here, this stays null until its setter is called.
     */
    private String baseToken;
    private String companyId;
    /**
     * orderContractType, sourceType and otherOrderType are codes kept as strings, and the bean
     * does not limit their values.
     */
    private String orderContractType;
    private String sourceType;
    /**
     * contractNo and orderContractNo are separate fields, and the bean does not keep them in step.
     */
    private String contractNo;
    private String orderContractNo;
    private String otherOrderType;
    /**
     * Each person appears as an id field and a name field. The bean does not tie the two together,
     * so setting one leaves the other as it was.
     */
    private String salesmanId;
    private String salesmanName;
    private String receiverId;
    private String receiverName;
    /**
     * submitDate and contractTime are strings, so their date format is whatever the caller writes.
     */
    private String submitDate;
    private String contractTime;
    /**
     * All images are carried in this one string.
     */
    private String images;
    private String remark;
    /**
     * customerIds and customerNames are single strings despite their plural names, so several
     * customers have to share one value in each.
     */
    private String customerIds;
    private String customerNames;
    /**
     * A customer has both an abbreviation and a full company name, while suppliers and factories
     * below carry only an abbreviation.
     */
    private String customerCompanyAbbreviation;
    private String customerCompanyName;
    /**
     * Suppliers follow the same pattern of ids, names and abbreviation as the customer fields.
     */
    private String supplierIds;
    private String supplierNames;
    private String supplierAbbreviation;
    /**
     * Factories follow the same pattern again.
     */
    private String factoryIds;
    private String factoryNames;
    private String factoryAbbreviation;
    /**
     * This is the only list field, and its element type is PhysicalPropertyBean.
     */
    private List<PhysicalPropertyBean> customAttribute;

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

    public String getOrderContractType() {
        return orderContractType;
    }

    public void setOrderContractType(String orderContractType) {
        this.orderContractType = orderContractType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOrderContractNo() {
        return orderContractNo;
    }

    public void setOrderContractNo(String orderContractNo) {
        this.orderContractNo = orderContractNo;
    }

    public String getOtherOrderType() {
        return otherOrderType;
    }

    public void setOtherOrderType(String otherOrderType) {
        this.otherOrderType = otherOrderType;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(String customerIds) {
        this.customerIds = customerIds;
    }

    public String getCustomerNames() {
        return customerNames;
    }

    public void setCustomerNames(String customerNames) {
        this.customerNames = customerNames;
    }

    public String getCustomerCompanyAbbreviation() {
        return customerCompanyAbbreviation;
    }

    public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
        this.customerCompanyAbbreviation = customerCompanyAbbreviation;
    }

    public String getCustomerCompanyName() {
        return customerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        this.customerCompanyName = customerCompanyName;
    }

    public String getSupplierIds() {
        return supplierIds;
    }

    public void setSupplierIds(String supplierIds) {
        this.supplierIds = supplierIds;
    }

    public String getSupplierNames() {
        return supplierNames;
    }

    public void setSupplierNames(String supplierNames) {
        this.supplierNames = supplierNames;
    }

    public String getSupplierAbbreviation() {
        return supplierAbbreviation;
    }

    public void setSupplierAbbreviation(String supplierAbbreviation) {
        this.supplierAbbreviation = supplierAbbreviation;
    }

    public String getFactoryIds() {
        return factoryIds;
    }

    public void setFactoryIds(String factoryIds) {
        this.factoryIds = factoryIds;
    }

    public String getFactoryNames() {
        return factoryNames;
    }

    public void setFactoryNames(String factoryNames) {
        this.factoryNames = factoryNames;
    }

    public String getFactoryAbbreviation() {
        return factoryAbbreviation;
    }

    public void setFactoryAbbreviation(String factoryAbbreviation) {
        this.factoryAbbreviation = factoryAbbreviation;
    }

    /**
     * Returns the stored list itself, so changes made through this reference change the bean.
     */
    public List<PhysicalPropertyBean> getCustomAttribute() {
        return customAttribute;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setCustomAttribute(List<PhysicalPropertyBean> customAttribute) {
        this.customAttribute = customAttribute;
    }
}
