/*
 * Serializable record for one purchase or contract row. It holds text fields for identifiers,
 * names, times and a price unit, an int warning value, and a list of ProductItemListBean entries.
 * No logic runs here: every value is stored and returned exactly as given, and object fields stay
 * null until set.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class PSPurchaseListBean implements Serializable {

    private String contractNo;
    private String operatorStatus;
    private String contractTime;
    private String submitDate;
    /**
     * copyOperatorName and operatorCopyName are two separate fields with their own accessors.
     * Setting one leaves the other unchanged, so code must read back the same one it wrote.
     */
    private String copyOperatorName;
    private String operatorCopyName;
    private String hostCompanyName;
    private String hostName;
    private String sendType;
    /**
     * Identifiers are Strings, so comparisons must use equals rather than ==.
     */
    private String hostId;
    private String contractId;
    private String contractType;
    /**
     * Kept as text like everything else here. No code in this class relates it to any price value
     * elsewhere.
     */
    private String priceUnit;
    /**
     * Primitive int that defaults to 0 when absent, unlike the neighbouring String fields, which
     * default to null.
     */
    private int submitDateEarlyWarning;
    /**
     * The field is named productItemsList while the element type is ProductItemListBean. The
     * accessors follow the field name, getProductItemsList and setProductItemsList.
     */
    private List<ProductItemListBean> productItemsList;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getOperatorStatus() {
        return operatorStatus;
    }

    public void setOperatorStatus(String operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public String getContractTime() {
        return contractTime;
    }

    public void setContractTime(String contractTime) {
        this.contractTime = contractTime;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getCopyOperatorName() {
        return copyOperatorName;
    }

    public void setCopyOperatorName(String copyOperatorName) {
        this.copyOperatorName = copyOperatorName;
    }

    public String getOperatorCopyName() {
        return operatorCopyName;
    }

    public void setOperatorCopyName(String operatorCopyName) {
        this.operatorCopyName = operatorCopyName;
    }

    public String getHostCompanyName() {
        return hostCompanyName;
    }

    public void setHostCompanyName(String hostCompanyName) {
        this.hostCompanyName = hostCompanyName;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractType() {
        return contractType;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public int getSubmitDateEarlyWarning() {
        return submitDateEarlyWarning;
    }

    public void setSubmitDateEarlyWarning(int submitDateEarlyWarning) {
        this.submitDateEarlyWarning = submitDateEarlyWarning;
    }

    public List<ProductItemListBean> getProductItemsList() {
        return productItemsList;
    }

    /**
     * Keeps the given list reference without copying, so callers that mutate it afterwards also
     * change this bean.
     */
    public void setProductItemsList(List<ProductItemListBean> productItemsList) {
        this.productItemsList = productItemsList;
    }
}
