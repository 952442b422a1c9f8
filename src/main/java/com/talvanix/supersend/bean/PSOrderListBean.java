/*
 * Flat record for one order row: mostly String fields, plus an int warning value and two nested
 * lists. It implements Serializable. Setters assign references directly and getters return them,
 * so the lists are shared with the caller rather than copied. No conversion or validation happens,
 * so dates, totals and status values reach users exactly as they were set.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

public class PSOrderListBean implements Serializable {

    private String contractNo;
    private String allFollowerNames;
    /**
     * Times and dates are Strings and are never parsed here. Comparing two of them as dates means
     * the caller has to parse them first.
     */
    private String updateTime;
    private String productNo;
    private String productName;
    /**
     * Summed quantities are stored as text. Adding further amounts requires parsing this value,
     * and a null or non-numeric value will fail at that step.
     */
    private String sumProductKgMeter;
    private String kind;
    private String sumProductVolume;
    /**
     * Status is free text with no allowed set of values defined in this class. Code that branches
     * on it must use equals and cope with null.
     */
    private String orderStatus;
    private String currentFactoryName;
    private String currentProcess;
    private String orderId;
    private String createTime;
    private String submitDate;
    /**
     * Primitive int, so it reads 0 when never set, while the String fields read null. Code testing
     * this value cannot tell "not set" apart from an explicit 0.
     */
    private int submitDateEarlyWarning;
    /**
     * techList and destinationList are null until assigned. Iterate over them only after a null
     * check.
     */
    private List<TechDTO> techList;
    private List<DestinationDTO> destinationList;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getAllFollowerNames() {
        return allFollowerNames;
    }

    public void setAllFollowerNames(String allFollowerNames) {
        this.allFollowerNames = allFollowerNames;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSumProductKgMeter() {
        return sumProductKgMeter;
    }

    public void setSumProductKgMeter(String sumProductKgMeter) {
        this.sumProductKgMeter = sumProductKgMeter;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getSumProductVolume() {
        return sumProductVolume;
    }

    public void setSumProductVolume(String sumProductVolume) {
        this.sumProductVolume = sumProductVolume;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCurrentFactoryName() {
        return currentFactoryName;
    }

    public void setCurrentFactoryName(String currentFactoryName) {
        this.currentFactoryName = currentFactoryName;
    }

    public String getCurrentProcess() {
        return currentProcess;
    }

    public void setCurrentProcess(String currentProcess) {
        this.currentProcess = currentProcess;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public int getSubmitDateEarlyWarning() {
        return submitDateEarlyWarning;
    }

    public void setSubmitDateEarlyWarning(int submitDateEarlyWarning) {
        this.submitDateEarlyWarning = submitDateEarlyWarning;
    }

    public List<TechDTO> getTechList() {
        return techList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through
     * getTechList.
     */
    public void setTechList(List<TechDTO> techList) {
        this.techList = techList;
    }

    public List<DestinationDTO> getDestinationList() {
        return destinationList;
    }

    public void setDestinationList(List<DestinationDTO> destinationList) {
        this.destinationList = destinationList;
    }
}
