/*
 * Describes one contract row in a list as String properties plus a list of product items, each
 * field private and reached only through a plain getter and setter. No method derives, validates
 * or converts a value, so dates, statuses and flags stay as raw text, and every field is null
 * until set.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/** One contract in a contract list. */
public class ContractListBean implements Serializable {
    /**
     * contractId and contractNo are independent fields; setting one neither fills nor checks the
     * other.
     */
    private String contractId;
    private String contractNo;
    private String contractType;
    /**
     * contractTime, createTime, updateTime and submitDate are plain Strings, so this class fixes
     * no date format and does no ordering or comparison between them.
     */
    private String contractTime;
    private String createTime;
    private String updateTime;
    private String submitDate;
    /**
     * submitDateEarlyWarning is stored apart from submitDate and is never computed from it here;
     * whatever fills the bean must supply both.
     */
    private String submitDateEarlyWarning;
    private String orderContractType;
    private String operatorId;
    /**
     * operatorStatus and copyProductOperatorStatus are text with no fixed set of values in this
     * class.
     */
    private String operatorStatus;
    /**
     * The copy fields carry a second operator id, name and status beside operatorId; no code keeps
     * copyOperatorId and copyOperatorName consistent.
     */
    private String copyOperatorId;
    private String copyOperatorName;
    private String copyProductOperatorStatus;
    private String copyContractPayContractNo;
    /**
     * hostId with hostCompanyAbbreviation, like salesmanId with salesmanName, pairs an id with
     * display text that this class never cross-checks.
     */
    private String hostId;
    private String hostCompanyAbbreviation;
    private String salesmanId;
    private String salesmanName;
    /**
     * whetherProduct and whetherPurchase are Strings rather than booleans, so tests on them
     * compare text and must allow null.
     */
    private String whetherProduct;
    private String whetherPurchase;
    /**
     * Holds items of the same ProductItemListBean type used for a spot delivery's deliveryList in
     * DeliverGoodsDetailBean.
     */
    private List<ProductItemListBean> productItemsList;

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

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getSubmitDateEarlyWarning() {
        return submitDateEarlyWarning;
    }

    public void setSubmitDateEarlyWarning(String submitDateEarlyWarning) {
        this.submitDateEarlyWarning = submitDateEarlyWarning;
    }

    public String getOrderContractType() {
        return orderContractType;
    }

    public void setOrderContractType(String orderContractType) {
        this.orderContractType = orderContractType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorStatus() {
        return operatorStatus;
    }

    public void setOperatorStatus(String operatorStatus) {
        this.operatorStatus = operatorStatus;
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

    public String getCopyProductOperatorStatus() {
        return copyProductOperatorStatus;
    }

    public void setCopyProductOperatorStatus(String copyProductOperatorStatus) {
        this.copyProductOperatorStatus = copyProductOperatorStatus;
    }

    public String getCopyContractPayContractNo() {
        return copyContractPayContractNo;
    }

    public void setCopyContractPayContractNo(String copyContractPayContractNo) {
        this.copyContractPayContractNo = copyContractPayContractNo;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostCompanyAbbreviation() {
        return hostCompanyAbbreviation;
    }

    public void setHostCompanyAbbreviation(String hostCompanyAbbreviation) {
        this.hostCompanyAbbreviation = hostCompanyAbbreviation;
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

    public String getWhetherProduct() {
        return whetherProduct;
    }

    public void setWhetherProduct(String whetherProduct) {
        this.whetherProduct = whetherProduct;
    }

    public String getWhetherPurchase() {
        return whetherPurchase;
    }

    public void setWhetherPurchase(String whetherPurchase) {
        this.whetherPurchase = whetherPurchase;
    }

    /**
     * Returns the stored list itself, possibly null, so callers must check for null before
     * iterating.
     */
    public List<ProductItemListBean> getProductItemsList() {
        return productItemsList;
    }

    /**
     * Keeps the list reference it is given, so later changes the caller makes to that list show
     * through getProductItemsList; passing null leaves the bean with no list.
     */
    public void setProductItemsList(List<ProductItemListBean> productItemsList) {
        this.productItemsList = productItemsList;
    }
}
