/*
 * Holds the full detail of one contract as flat string fields plus two lists, grouped by prefix:
 * contract identity and timing, links to an order contract, salesman and copy operators,
 * destination, host, and then two parallel blocks of party details prefixed supplier and demand.
 * Every getter returns the stored field and every setter replaces it, so there are no derived
 * values, no validation and no consistency rules between fields. Because the class is
 * Serializable, Java serialization writes every field, including the two lists and their elements,
 * which must themselves be serializable for it to succeed.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/** Detail of one sale or purchase contract. */
public class ContractDetailDetailBean implements Serializable {
    /**
     * Identity of the contract itself; contractId and contractNo are independent strings, and
     * nothing here keeps them in step.
     */
    private String contractId;
    private String contractNo;
    /**
     * Both times are strings, not date types, so their format is whatever the producer wrote, and
     * nothing here parses or compares them.
     */
    private String contractTime;
    private String createTime;
    private String contractSource;
    private String contractSaleId;
    /**
     * The three orderContract fields are set separately, so a caller can change the id without
     * changing the number or type; keep them in step when copying.
     */
    private String orderContractId;
    private String orderContractNo;
    private String orderContractType;
    /**
     * sendType and submitDate are plain strings; nothing here restricts sendType to a fixed set or
     * checks the format of submitDate.
     */
    private String sendType;
    private String submitDate;
    /**
     * The salesman is stored as an id and a name with no link to any other object; update both
     * together or they will disagree.
     */
    private String salesmanId;
    private String salesmanName;
    /**
     * Copy operator and copy product operator are two separate id and name pairs; the product one
     * also carries a status string, the only field here named as a status.
     */
    private String copyOperatorId;
    private String copyOperatorName;
    private String copyProductOperatorId;
    private String copyProductOperatorName;
    private String copyProductOperatorStatus;
    /**
     * The destination is kept as a factory id, a display name and a type string; the id and the
     * name are not cross-checked.
     */
    private String destinationFactoryId;
    private String destinationName;
    private String destinationType;
    /**
     * The host block repeats a person-and-company layout: type, id, name, phone, a four-part
     * location, and a company name with its abbreviation.
     */
    private String hostType;
    private String hostId;
    private String hostName;
    /**
     * hostPhone is text, so leading zeros and signs such as + are kept as entered.
     */
    private String hostPhone;
    private String hostProvince;
    private String hostCity;
    private String hostArea;
    private String hostAddress;
    private String hostCompanyName;
    private String hostCompanyAbbreviation;
    /**
     * Money values are strings, so totalAmount keeps its text exactly and is never summed from
     * priceList or productItemsList; a total of "1200.50" stays that text even if the lists
     * change.
     */
    private String priceUnit;
    private String totalAmount;
    /**
     * terms and remark are free text, and no length limit is enforced here.
     */
    private String terms;
    private String remark;
    /**
     * The supplier block mirrors the demand block field for field: a history id, then name,
     * four-part address, legal representative, agent, phone, fax, bank, account and tax number.
     */
    private String supplierContractHistoryId;
    private String supplierName;
    private String supplierProvince;
    private String supplierCity;
    private String supplierArea;
    private String supplierAddress;
    private String supplierLegalRepresentative;
    private String supplierAgent;
    private String supplierTel;
    private String supplierFax;
    private String supplierBank;
    private String supplierAccount;
    private String supplierTaxNo;
    /**
     * Same layout as the supplier block; to swap the two parties, all thirteen pairs must be
     * moved, because nothing groups them into one object.
     */
    private String demandContractHistoryId;
    private String demandName;
    private String demandProvince;
    private String demandCity;
    private String demandArea;
    private String demandAddress;
    private String demandLegalRepresentative;
    private String demandAgent;
    private String demandTel;
    private String demandFax;
    private String demandBank;
    private String demandAccount;
    private String demandTaxNo;
    /**
     * Both lists are null until set and are stored by reference, so a contract with no items and
     * one whose lists were never filled look different: one returns an empty list, the other null.
     */
    private List<ContractPriceDTO> priceList;
    private List<ProductItemListBean> productItemsList;

    /**
     * The accessors below follow one pattern: getters return the field unchanged and setters
     * assign without copying, so a list passed to setPriceList or setProductItemsList stays shared
     * with the caller.
     */
    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContractSource() {
        return contractSource;
    }

    public void setContractSource(String contractSource) {
        this.contractSource = contractSource;
    }

    public String getContractSaleId() {
        return contractSaleId;
    }

    public void setContractSaleId(String contractSaleId) {
        this.contractSaleId = contractSaleId;
    }

    public String getOrderContractId() {
        return orderContractId;
    }

    public void setOrderContractId(String orderContractId) {
        this.orderContractId = orderContractId;
    }

    public String getOrderContractNo() {
        return orderContractNo;
    }

    public void setOrderContractNo(String orderContractNo) {
        this.orderContractNo = orderContractNo;
    }

    public String getOrderContractType() {
        return orderContractType;
    }

    public void setOrderContractType(String orderContractType) {
        this.orderContractType = orderContractType;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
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

    public String getCopyOperatorId() {
        return copyOperatorId;
    }

    public void setCopyOperatorId(String copyOperatorId) {
        this.copyOperatorId = copyOperatorId;
    }

    public String getCopyOperatorName() {
        return copyOperatorName;
    }

    public void setCopyOperatorName(String copyOperatorName) {
        this.copyOperatorName = copyOperatorName;
    }

    public String getCopyProductOperatorId() {
        return copyProductOperatorId;
    }

    public void setCopyProductOperatorId(String copyProductOperatorId) {
        this.copyProductOperatorId = copyProductOperatorId;
    }

    public String getCopyProductOperatorName() {
        return copyProductOperatorName;
    }

    public void setCopyProductOperatorName(String copyProductOperatorName) {
        this.copyProductOperatorName = copyProductOperatorName;
    }

    public String getCopyProductOperatorStatus() {
        return copyProductOperatorStatus;
    }

    public void setCopyProductOperatorStatus(String copyProductOperatorStatus) {
        this.copyProductOperatorStatus = copyProductOperatorStatus;
    }

    public String getDestinationFactoryId() {
        return destinationFactoryId;
    }

    public void setDestinationFactoryId(String destinationFactoryId) {
        this.destinationFactoryId = destinationFactoryId;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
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

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostPhone() {
        return hostPhone;
    }

    public void setHostPhone(String hostPhone) {
        this.hostPhone = hostPhone;
    }

    public String getHostProvince() {
        return hostProvince;
    }

    public void setHostProvince(String hostProvince) {
        this.hostProvince = hostProvince;
    }

    public String getHostCity() {
        return hostCity;
    }

    public void setHostCity(String hostCity) {
        this.hostCity = hostCity;
    }

    public String getHostArea() {
        return hostArea;
    }

    public void setHostArea(String hostArea) {
        this.hostArea = hostArea;
    }

    public String getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    /**
     * Company name and abbreviation are set separately, so setting one leaves the other as it was.
     */
    public String getHostCompanyName() {
        return hostCompanyName;
    }

    public void setHostCompanyName(String hostCompanyName) {
        this.hostCompanyName = hostCompanyName;
    }

    public String getHostCompanyAbbreviation() {
        return hostCompanyAbbreviation;
    }

    public void setHostCompanyAbbreviation(String hostCompanyAbbreviation) {
        this.hostCompanyAbbreviation = hostCompanyAbbreviation;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    /**
     * totalAmount is text; converting it to a double cannot hold a value such as 0.10 exactly,
     * while new BigDecimal("0.10") does.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The supplier accessors start here and run in the same order as the demand accessors further
     * down, which makes it easier to check that a change to one block is also made to the other.
     */
    public String getSupplierContractHistoryId() {
        return supplierContractHistoryId;
    }

    public void setSupplierContractHistoryId(String supplierContractHistoryId) {
        this.supplierContractHistoryId = supplierContractHistoryId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierProvince() {
        return supplierProvince;
    }

    public void setSupplierProvince(String supplierProvince) {
        this.supplierProvince = supplierProvince;
    }

    public String getSupplierCity() {
        return supplierCity;
    }

    public void setSupplierCity(String supplierCity) {
        this.supplierCity = supplierCity;
    }

    public String getSupplierArea() {
        return supplierArea;
    }

    public void setSupplierArea(String supplierArea) {
        this.supplierArea = supplierArea;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    /**
     * Legal representative and agent are separate strings; either can be null while the other is
     * set.
     */
    public String getSupplierLegalRepresentative() {
        return supplierLegalRepresentative;
    }

    public void setSupplierLegalRepresentative(String supplierLegalRepresentative) {
        this.supplierLegalRepresentative = supplierLegalRepresentative;
    }

    public String getSupplierAgent() {
        return supplierAgent;
    }

    public void setSupplierAgent(String supplierAgent) {
        this.supplierAgent = supplierAgent;
    }

    public String getSupplierTel() {
        return supplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        this.supplierTel = supplierTel;
    }

    public String getSupplierFax() {
        return supplierFax;
    }

    public void setSupplierFax(String supplierFax) {
        this.supplierFax = supplierFax;
    }

    public String getSupplierBank() {
        return supplierBank;
    }

    public void setSupplierBank(String supplierBank) {
        this.supplierBank = supplierBank;
    }

    public String getSupplierAccount() {
        return supplierAccount;
    }

    public void setSupplierAccount(String supplierAccount) {
        this.supplierAccount = supplierAccount;
    }

    public String getSupplierTaxNo() {
        return supplierTaxNo;
    }

    public void setSupplierTaxNo(String supplierTaxNo) {
        this.supplierTaxNo = supplierTaxNo;
    }

    /**
     * The demand accessors start here; each matches the supplier accessor with the same suffix,
     * for example setDemandTaxNo pairs with setSupplierTaxNo.
     */
    public String getDemandContractHistoryId() {
        return demandContractHistoryId;
    }

    public void setDemandContractHistoryId(String demandContractHistoryId) {
        this.demandContractHistoryId = demandContractHistoryId;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public String getDemandProvince() {
        return demandProvince;
    }

    public void setDemandProvince(String demandProvince) {
        this.demandProvince = demandProvince;
    }

    public String getDemandCity() {
        return demandCity;
    }

    public void setDemandCity(String demandCity) {
        this.demandCity = demandCity;
    }

    public String getDemandArea() {
        return demandArea;
    }

    public void setDemandArea(String demandArea) {
        this.demandArea = demandArea;
    }

    public String getDemandAddress() {
        return demandAddress;
    }

    public void setDemandAddress(String demandAddress) {
        this.demandAddress = demandAddress;
    }

    public String getDemandLegalRepresentative() {
        return demandLegalRepresentative;
    }

    public void setDemandLegalRepresentative(String demandLegalRepresentative) {
        this.demandLegalRepresentative = demandLegalRepresentative;
    }

    public String getDemandAgent() {
        return demandAgent;
    }

    public void setDemandAgent(String demandAgent) {
        this.demandAgent = demandAgent;
    }

    public String getDemandTel() {
        return demandTel;
    }

    public void setDemandTel(String demandTel) {
        this.demandTel = demandTel;
    }

    public String getDemandFax() {
        return demandFax;
    }

    public void setDemandFax(String demandFax) {
        this.demandFax = demandFax;
    }

    public String getDemandBank() {
        return demandBank;
    }

    public void setDemandBank(String demandBank) {
        this.demandBank = demandBank;
    }

    public String getDemandAccount() {
        return demandAccount;
    }

    public void setDemandAccount(String demandAccount) {
        this.demandAccount = demandAccount;
    }

    public String getDemandTaxNo() {
        return demandTaxNo;
    }

    public void setDemandTaxNo(String demandTaxNo) {
        this.demandTaxNo = demandTaxNo;
    }

    /**
     * Returns the live list, so add or remove on the result changes this contract, and the result
     * is null if setPriceList was never called.
     */
    public List<ContractPriceDTO> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<ContractPriceDTO> priceList) {
        this.priceList = priceList;
    }

    public List<ProductItemListBean> getProductItemsList() {
        return productItemsList;
    }

    /**
     * Replaces the product item list wholesale; passing null clears it, after which reads return
     * null rather than an empty list.
     */
    public void setProductItemsList(List<ProductItemListBean> productItemsList) {
        this.productItemsList = productItemsList;
    }
}
