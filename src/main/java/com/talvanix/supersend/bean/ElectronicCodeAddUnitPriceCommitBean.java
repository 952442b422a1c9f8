/*
 * Gathers three String values and five lists into one object that is filled through setters and
 * read through getters, with no logic in between. Its unitPriceList uses the same element type as
 * the unitPriceList in ElectronicCodeUnitPriceBean.ResultBean. otherList and disFeeList share the
 * OtherBean element type but remain separate lists.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ElectronicCodeAddUnitPriceCommitBean {
    /**
     * Every list starts as null, not empty, so a caller must create a list and pass it in before
     * adding elements through a getter.
     */
    private List<OtherBean> otherList;
    private List<OtherBean> disFeeList;
    private String taskType;

    private String priceType;
    private String baseToken;
    private List<DiscountBean> discountList;
    private List<FeeBean> feeList;
    private List<ShippingElectronicCodeListBean> unitPriceList;

    public List<OtherBean> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<OtherBean> otherList) {
        this.otherList = otherList;
    }

    public List<OtherBean> getDisFeeList() {
        return disFeeList;
    }

    public void setDisFeeList(List<OtherBean> disFeeList) {
        this.disFeeList = disFeeList;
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

    public List<DiscountBean> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<DiscountBean> discountList) {
        this.discountList = discountList;
    }

    public List<FeeBean> getFeeList() {
        return feeList;
    }

    public void setFeeList(List<FeeBean> feeList) {
        this.feeList = feeList;
    }

    public List<ShippingElectronicCodeListBean> getUnitPriceList() {
        return unitPriceList;
    }

    /**
     * Keeps the caller's list reference, so elements added to that list afterwards are included.
     */
    public void setUnitPriceList(List<ShippingElectronicCodeListBean> unitPriceList) {
        this.unitPriceList = unitPriceList;
    }

}
