/*
 * Holds one supplier entry: identity and contact fields, labels, tax and unit settings, a product
 * list, and demand data made of a list plus a separate default entry. Each value lives in a
 * private field reached through get/set pairs, and the class implements Serializable. The field
 * supplierWhetherIncludeTax is reachable under two property names, so both accessor pairs read and
 * write the same value.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes products, demandList and defaultDemand, so their runtime types
 * must be serializable or writeObject throws NotSerializableException. No serialVersionUID is
 * declared, so the computed one changes whenever fields or members change.
 */
public class SupplierListBean implements Serializable {
    /**
     * Null until setProducts runs; the getter returns the stored list itself, not a copy.
     */
    private List<SampleSupplierProductsDTO> products;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * period and periodTime are two independent Strings; nothing here derives one from the other
     * or checks a format.
     */
    private String period;

    public String getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    private String periodTime;

    private String supplierId;
    private String supplierName;
    private String supplierAbbreviation;
    private String productNo;
    /**
     * Kept as text, with no numeric parsing or check here.
     */
    private String price;
    /**
     * supplierLabel, sampleSupplierLabel and supplierLabelAll are three independent fields;
     * supplierLabelAll is not assembled from the other two.
     */
    private String supplierLabel;
    private String sampleSupplierLabel;

    public List<SampleSupplierProductsDTO> getProducts() {
        return products;
    }

    public void setProducts(List<SampleSupplierProductsDTO> products) {
        this.products = products;
    }

    public String getSupplierLabel() {
        return supplierLabel;
    }

    public void setSupplierLabel(String supplierLabel) {
        this.supplierLabel = supplierLabel;
    }

    public String getSampleSupplierLabel() {
        return sampleSupplierLabel;
    }

    public void setSampleSupplierLabel(String sampleSupplierLabel) {
        this.sampleSupplierLabel = sampleSupplierLabel;
    }

    private String showAddress;
    /**
     * Backing field for two property names:
     * getSupplierWhetherIncludeTax/setSupplierWhetherIncludeTax and
     * getWhetherIncludeTax/setWhetherIncludeTax all use it.
     */
    private String supplierWhetherIncludeTax;
    private String supplierLabelAll;

    public String getShowAddress() {
        return showAddress;
    }

    public String getSupplierLabelAll() {
        return supplierLabelAll;
    }

    public void setSupplierLabelAll(String supplierLabelAll) {
        this.supplierLabelAll = supplierLabelAll;
    }

    private List<ContractHistoryDTO> demandList;

    /**
     * Separate from demandList: the class does not pick it out of the list, so it need not equal
     * any list element.
     */
    private ContractHistoryDTO defaultDemand;

    public List<ContractHistoryDTO> getDemandList() {
        return demandList;
    }

    public void setDemandList(List<ContractHistoryDTO> demandList) {
        this.demandList = demandList;
    }

    public ContractHistoryDTO getDefaultDemand() {
        return defaultDemand;
    }

    public void setDefaultDemand(ContractHistoryDTO defaultDemand) {
        this.defaultDemand = defaultDemand;
    }


    public void setShowAddress(String showAddress) {
        this.showAddress = showAddress;
    }

    public String getSupplierWhetherIncludeTax() {
        return supplierWhetherIncludeTax;
    }

    public void setSupplierWhetherIncludeTax(String supplierWhetherIncludeTax) {
        this.supplierWhetherIncludeTax = supplierWhetherIncludeTax;
    }

    private String supplierUnit;

    public String getSupplierUnit() {
        return supplierUnit;
    }

    public void setSupplierUnit(String supplierUnit) {
        this.supplierUnit = supplierUnit;
    }

    /**
     * Alias of getSupplierWhetherIncludeTax that returns the same field; for example, after
     * setSupplierWhetherIncludeTax("1") this also returns "1".
     */
    public String getWhetherIncludeTax() {
        return supplierWhetherIncludeTax;
    }

    /**
     * Writes the same field as setSupplierWhetherIncludeTax, so if a caller or mapper sets both
     * properties, the call that runs last decides the stored value.
     */
    public void setWhetherIncludeTax(String supplierWhetherIncludeTax) {
        this.supplierWhetherIncludeTax = supplierWhetherIncludeTax;
    }

    private String showContacts;
    private String showPhone;

    public String getShowContacts() {
        return showContacts;
    }

    public void setShowContacts(String showContacts) {
        this.showContacts = showContacts;
    }

    public String getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(String showPhone) {
        this.showPhone = showPhone;
    }

    private String mainBusiness;

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    /**
     * sampleSupplierId and sampleId are independent of supplierId, and each is set on its own.
     */
    private String sampleSupplierId;
    private String sampleId;

    public String getSampleSupplierId() {
        return sampleSupplierId;
    }

    public void setSampleSupplierId(String sampleSupplierId) {
        this.sampleSupplierId = sampleSupplierId;
    }

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierAbbreviation() {
        return supplierAbbreviation;
    }

    public void setSupplierAbbreviation(String supplierAbbreviation) {
        this.supplierAbbreviation = supplierAbbreviation;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getContractor() {
        return contractor;
    }

    public void setContractor(String contractor) {
        this.contractor = contractor;
    }

    /**
     * Declared after its accessors, which Java allows; like tel it defaults to null.
     */
    private String contractor;
    private String tel;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
