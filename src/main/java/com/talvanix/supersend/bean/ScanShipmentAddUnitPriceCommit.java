/*
 * Holds a flat set of values: three date and time strings, a token, task and price types, and one
 * list each of unit prices, discounts, fees and OtherBean entries. Every accessor only reads or
 * writes its own field, so nothing is validated, formatted or defaulted, and every field is null
 * until set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ScanShipmentAddUnitPriceCommit {

    /**
     * Kept as Strings with no format enforced; whatever text is set is kept unchanged, so any
     * formatting has to happen before the setter is called.
     */
    private String sendDate;

    private String submitDate;

    private String shippingTime;

    /**
     * Held as a plain String alongside the other fields; getBaseToken returns it unchanged, and
     * nothing here checks it.
     */
    private String baseToken;
    private String taskType;
    private String priceType;


    /**
     * 单价集合
     */
    private List<ShippingElectronicCodeListBean> unitPriceList;

    /**
     * 折扣明细
     */

    private List<ShippingTaskDiscountRequest> discountList;

    /**
     * 费用明细
     */

    private List<ShippingTaskFeeRequest> feeList;
    /**
     * 费用明细
     */

    private List<OtherBean> disFeeList;

    /**
     * List getters return the stored reference and setters keep the caller's list, so these lists
     * are shared with callers, not copied.
     */
    public List<OtherBean> getDisFeeList() {
        return disFeeList;
    }

    public void setDisFeeList(List<OtherBean> disFeeList) {
        this.disFeeList = disFeeList;
    }

    public List<ShippingTaskFeeRequest> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<ShippingTaskFeeRequest> feeList) {
        this.feeList = feeList;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public List<ShippingTaskDiscountRequest> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<ShippingTaskDiscountRequest> discountList) {
        this.discountList = discountList;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public List<ShippingElectronicCodeListBean> getUnitPriceList() {
        return unitPriceList;
    }

    public void setUnitPriceList(List<ShippingElectronicCodeListBean> unitPriceList) {
        this.unitPriceList = unitPriceList;
    }


}
