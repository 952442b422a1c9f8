/*
 * Gathers every value for one contract submission into a single flat object: the session token,
 * company and operator ids, the supplier, demand, host and destination blocks, salesman and
 * copy-recipient pairs, several contract identifiers, and two lists for product items and prices.
 * All scalar fields are Strings with no initializer, so any field the caller never sets stays
 * null. No accessor converts, validates or cross-checks anything, so the object can describe a
 * contradictory contract. A caller fills it field by field through the setters and reads it back
 * through the getters, and setters can be called in any order.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class SalePurchaseContractCommitBean {

    /**
     * Stored and returned as given. This class never checks it or clears it.
     */
    private String baseToken;
    private String companyId;
    private String operatorId;
    private String supplierName;
    /**
     * Separate from priceUnit below. Setting one never fills in the other.
     */
    private String unit;
    /**
     * An amount held as a String, so no arithmetic or rounding takes place here. It is not
     * recomputed from the item or price lists, so it can disagree with their contents unless the
     * caller keeps them in step.
     */
    private String totalAmount;
    private String terms;
    private String supplierTel;
    private String supplierTaxNo;
    private String supplierProvince;
    private String supplierLegalRepresentative;
    /**
     * One String, even though the name is plural. Any list of ids has to be joined and split by
     * the caller, because this class does neither.
     */
    private String supplierIds;
    private String supplierFax;
    /**
     * The supplier block has fifteen fields. The demand block further down has the same contact
     * fields except for counterparts to supplierIds and supplierAbbreviation, and both blocks end
     * with a contract history id.
     */
    private String supplierCity;
    private String supplierBank;
    private String supplierArea;
    private String supplierAgent;
    private String supplierAddress;
    private String supplierAccount;
    private String supplierAbbreviation;
    /**
     * A date kept as free text. Its format is fixed only by whoever sets it.
     */
    private String submitDate;
    private String sourceType;
    /**
     * The name and the id are stored separately. Changing the id does not change the name, and the
     * reverse is also true.
     */
    private String salesmanName;
    private String salesmanId;
    private String remark;
    private String productName;
    /**
     * The host block has eight fields. It uses hostPhone where the supplier and demand blocks use
     * a Tel field, and it has no tax, bank or account fields.
     */
    private String hostType;
    private String hostProvince;
    private String hostPhone;
    private String hostName;
    private String hostId;
    private String hostCity;
    private String hostArea;
    private String hostAddress;
    /**
     * The destination is described by three fields: type, name and factory id.
     */
    private String destinationType;
    private String destinationName;
    private String destinationFactoryId;
    private String demandTel;
    private String demandTaxNo;
    private String demandProvince;
    /**
     * Unlike supplierName, which opens the supplier fields, demandName sits in the middle of the
     * demand block. The order of declaration has no effect on behaviour.
     */
    private String demandName;
    private String demandLegalRepresentative;
    private String demandFax;
    private String demandCity;
    private String demandBank;
    private String demandArea;
    private String demandAgent;
    private String demandAddress;
    private String demandAccount;
    /**
     * Two id and name pairs for copy recipients: one for the product operator, one for the
     * operator. Each of the four fields is independent.
     */
    private String copyProductOperatorName;
    private String copyProductOperatorId;
    private String copyOperatorName;
    private String copyOperatorId;
    /**
     * contractType and orderContractType below are distinct fields. Setting one never changes the
     * other.
     */
    private String contractType;
    /**
     * A time held as text, separate from submitDate. Nothing links or compares the two.
     */
    private String contractTime;
    /**
     * contractNo, contractId, saleContractNo, orderContractNo, orderContractId and contractSaleId
     * are six independent identifiers. Changing one never updates another, so a caller changing
     * which contract this bean refers to has to set each one it needs.
     */
    private String contractNo;
    private String contractId;
    private String orderContractType;
    private String contractSaleId;
    /**
     * An unchecked String. Any set of allowed values is enforced outside this class.
     */
    private String sendType;
    /**
     * The supplier and demand history ids are separate fields with no link between them.
     */
    private String supplierContractHistoryId;
    private String saleContractNo;
    private String priceUnit;
    private String orderContractNo;
    private String orderContractId;
    private String demandContractHistoryId;
    /**
     * Element type from this same package, since there is no import. The list is null until set,
     * and an empty list is kept as empty rather than turned into null.
     */
    private List<ProductItemListBean> productItemsList;
    /**
     * The price list sits beside the product item list. Nothing here checks that the two lists
     * have matching sizes or entries.
     */
    private List<ContractPriceDTO> priceList;

    /**
     * Returns the token exactly as stored, including null when it was never set.
     */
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

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored text without formatting, so a value such as "12.50" comes back as "12.50"
     * and not as a number.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Any String is accepted, including one that is not numeric. Parsing errors can only show up
     * in the code that later reads it.
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getSupplierTel() {
        return supplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        this.supplierTel = supplierTel;
    }

    public String getSupplierTaxNo() {
        return supplierTaxNo;
    }

    public void setSupplierTaxNo(String supplierTaxNo) {
        this.supplierTaxNo = supplierTaxNo;
    }

    public String getSupplierProvince() {
        return supplierProvince;
    }

    public void setSupplierProvince(String supplierProvince) {
        this.supplierProvince = supplierProvince;
    }

    public String getSupplierLegalRepresentative() {
        return supplierLegalRepresentative;
    }

    public void setSupplierLegalRepresentative(String supplierLegalRepresentative) {
        this.supplierLegalRepresentative = supplierLegalRepresentative;
    }

    public String getSupplierIds() {
        return supplierIds;
    }

    /**
     * Replaces the whole joined value. A caller adding one id has to rebuild the full string
     * first.
     */
    public void setSupplierIds(String supplierIds) {
        this.supplierIds = supplierIds;
    }

    public String getSupplierFax() {
        return supplierFax;
    }

    public void setSupplierFax(String supplierFax) {
        this.supplierFax = supplierFax;
    }

    public String getSupplierCity() {
        return supplierCity;
    }

    public void setSupplierCity(String supplierCity) {
        this.supplierCity = supplierCity;
    }

    public String getSupplierBank() {
        return supplierBank;
    }

    public void setSupplierBank(String supplierBank) {
        this.supplierBank = supplierBank;
    }

    public String getSupplierArea() {
        return supplierArea;
    }

    public void setSupplierArea(String supplierArea) {
        this.supplierArea = supplierArea;
    }

    public String getSupplierAgent() {
        return supplierAgent;
    }

    public void setSupplierAgent(String supplierAgent) {
        this.supplierAgent = supplierAgent;
    }

    public String getSupplierAddress() {
        return supplierAddress;
    }

    public void setSupplierAddress(String supplierAddress) {
        this.supplierAddress = supplierAddress;
    }

    public String getSupplierAccount() {
        return supplierAccount;
    }

    public void setSupplierAccount(String supplierAccount) {
        this.supplierAccount = supplierAccount;
    }

    public String getSupplierAbbreviation() {
        return supplierAbbreviation;
    }

    public void setSupplierAbbreviation(String supplierAbbreviation) {
        this.supplierAbbreviation = supplierAbbreviation;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    /**
     * Overwrites any earlier value. Passing null clears it.
     */
    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getHostType() {
        return hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    public String getHostProvince() {
        return hostProvince;
    }

    public void setHostProvince(String hostProvince) {
        this.hostProvince = hostProvince;
    }

    public String getHostPhone() {
        return hostPhone;
    }

    public void setHostPhone(String hostPhone) {
        this.hostPhone = hostPhone;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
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

    public String getDestinationType() {
        return destinationType;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public String getDestinationFactoryId() {
        return destinationFactoryId;
    }

    public void setDestinationFactoryId(String destinationFactoryId) {
        this.destinationFactoryId = destinationFactoryId;
    }

    public String getDemandTel() {
        return demandTel;
    }

    public void setDemandTel(String demandTel) {
        this.demandTel = demandTel;
    }

    public String getDemandTaxNo() {
        return demandTaxNo;
    }

    public void setDemandTaxNo(String demandTaxNo) {
        this.demandTaxNo = demandTaxNo;
    }

    public String getDemandProvince() {
        return demandProvince;
    }

    public void setDemandProvince(String demandProvince) {
        this.demandProvince = demandProvince;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public String getDemandLegalRepresentative() {
        return demandLegalRepresentative;
    }

    public void setDemandLegalRepresentative(String demandLegalRepresentative) {
        this.demandLegalRepresentative = demandLegalRepresentative;
    }

    public String getDemandFax() {
        return demandFax;
    }

    public void setDemandFax(String demandFax) {
        this.demandFax = demandFax;
    }

    public String getDemandCity() {
        return demandCity;
    }

    public void setDemandCity(String demandCity) {
        this.demandCity = demandCity;
    }

    public String getDemandBank() {
        return demandBank;
    }

    public void setDemandBank(String demandBank) {
        this.demandBank = demandBank;
    }

    public String getDemandArea() {
        return demandArea;
    }

    public void setDemandArea(String demandArea) {
        this.demandArea = demandArea;
    }

    public String getDemandAgent() {
        return demandAgent;
    }

    public void setDemandAgent(String demandAgent) {
        this.demandAgent = demandAgent;
    }

    public String getDemandAddress() {
        return demandAddress;
    }

    public void setDemandAddress(String demandAddress) {
        this.demandAddress = demandAddress;
    }

    public String getDemandAccount() {
        return demandAccount;
    }

    public void setDemandAccount(String demandAccount) {
        this.demandAccount = demandAccount;
    }

    public String getCopyProductOperatorName() {
        return copyProductOperatorName;
    }

    public void setCopyProductOperatorName(String copyProductOperatorName) {
        this.copyProductOperatorName = copyProductOperatorName;
    }

    public String getCopyProductOperatorId() {
        return copyProductOperatorId;
    }

    public void setCopyProductOperatorId(String copyProductOperatorId) {
        this.copyProductOperatorId = copyProductOperatorId;
    }

    public String getCopyOperatorName() {
        return copyOperatorName;
    }

    public void setCopyOperatorName(String copyOperatorName) {
        this.copyOperatorName = copyOperatorName;
    }

    public String getCopyOperatorId() {
        return copyOperatorId;
    }

    public void setCopyOperatorId(String copyOperatorId) {
        this.copyOperatorId = copyOperatorId;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getOrderContractType() {
        return orderContractType;
    }

    public void setOrderContractType(String orderContractType) {
        this.orderContractType = orderContractType;
    }

    public String getContractSaleId() {
        return contractSaleId;
    }

    public void setContractSaleId(String contractSaleId) {
        this.contractSaleId = contractSaleId;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getSupplierContractHistoryId() {
        return supplierContractHistoryId;
    }

    public void setSupplierContractHistoryId(String supplierContractHistoryId) {
        this.supplierContractHistoryId = supplierContractHistoryId;
    }

    public String getSaleContractNo() {
        return saleContractNo;
    }

    public void setSaleContractNo(String saleContractNo) {
        this.saleContractNo = saleContractNo;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getOrderContractNo() {
        return orderContractNo;
    }

    public void setOrderContractNo(String orderContractNo) {
        this.orderContractNo = orderContractNo;
    }

    public String getOrderContractId() {
        return orderContractId;
    }

    public void setOrderContractId(String orderContractId) {
        this.orderContractId = orderContractId;
    }

    public String getDemandContractHistoryId() {
        return demandContractHistoryId;
    }

    public void setDemandContractHistoryId(String demandContractHistoryId) {
        this.demandContractHistoryId = demandContractHistoryId;
    }

    /**
     * Returns the same list object that is stored. Adding to or removing from the result changes
     * this bean's contents.
     */
    public List<ProductItemListBean> getProductItemsList() {
        return productItemsList;
    }

    /**
     * Keeps the caller's list reference without copying it. Later changes to that list show
     * through getProductItemsList.
     */
    public void setProductItemsList(List<ProductItemListBean> productItemsList) {
        this.productItemsList = productItemsList;
    }

    /**
     * Returns the stored price list itself, so changes made by the caller also change this bean.
     */
    public List<ContractPriceDTO> getPriceList() {
        return priceList;
    }

    /**
     * Stores the given reference. Passing null removes the list entirely, which callers of the
     * getter must expect.
     */
    public void setPriceList(List<ContractPriceDTO> priceList) {
        this.priceList = priceList;
    }
}
