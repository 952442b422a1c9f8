/*
 * Holds the budget values to be submitted as one flat, serializable object: a baseToken, an id and
 * contract references, text fields for rates, costs and profit, and a list of
 * BudgetProductsInfoBean lines. It mirrors the fields of BudgetBean.ResultBean apart from
 * createTime, updateTime and priceList, and adds baseToken, so callers fill it field by field.
 * Every field is a String or a list and starts null. No method validates, computes or copies
 * anything.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives that id from
 * the class shape. Adding, removing or retyping a field changes the id, and data serialized before
 * the change no longer reads back.
 */
public class BudgetCommitBean implements Serializable {

    /**
     * Only this class carries baseToken and BudgetBean.ResultBean has no counterpart, so copying
     * budget values from there leaves it null.
     */
    private String baseToken;
    private String id;
    private String contractIdFk;
    /**
     * kg2m, kg2y and y2m are independent strings, so setting one leaves the others as they were.
     */
    private String kg2m;
    private String kg2y;
    private String y2m;
    private String currentSysExchangeRate;
    private String saleFeeAmount;
    private String totalCost;
    private String totalOtherAmount;
    private String totalOtherCost;
    /**
     * grossProfit, grossProfitRate and the totals are independent strings; changing totalCost
     * leaves the profit fields unchanged, because nothing here recomputes one from another.
     */
    private String grossProfit;
    private String grossProfitRate;
    private String totalFeeAmount;
    private String operatorId;
    private String priceUnit;
    private String contractNo;
    private String salesmanName;
    private String submitDate;
    private String discountedPrice;
    /**
     * Elements are BudgetProductsInfoBean, which also implements Serializable. Serializing the
     * whole object also needs the List implementation itself to be serializable, as
     * java.util.ArrayList is.
     */
    private List<BudgetProductsInfoBean> productsInfo;

    public String getBaseToken() {
        return baseToken;
    }

    public void setBaseToken(String baseToken) {
        this.baseToken = baseToken;
    }

    public String getContractIdFk() {
        return contractIdFk;
    }

    public void setContractIdFk(String contractIdFk) {
        this.contractIdFk = contractIdFk;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCurrentSysExchangeRate() {
        return currentSysExchangeRate;
    }

    public void setCurrentSysExchangeRate(String currentSysExchangeRate) {
        this.currentSysExchangeRate = currentSysExchangeRate;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public String getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(String grossProfit) {
        this.grossProfit = grossProfit;
    }

    public String getGrossProfitRate() {
        return grossProfitRate;
    }

    public void setGrossProfitRate(String grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKg2m() {
        return kg2m;
    }

    public void setKg2m(String kg2m) {
        this.kg2m = kg2m;
    }

    public String getKg2y() {
        return kg2y;
    }

    public void setKg2y(String kg2y) {
        this.kg2y = kg2y;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getSaleFeeAmount() {
        return saleFeeAmount;
    }

    public void setSaleFeeAmount(String saleFeeAmount) {
        this.saleFeeAmount = saleFeeAmount;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getTotalFeeAmount() {
        return totalFeeAmount;
    }

    public void setTotalFeeAmount(String totalFeeAmount) {
        this.totalFeeAmount = totalFeeAmount;
    }

    public String getTotalOtherAmount() {
        return totalOtherAmount;
    }

    public void setTotalOtherAmount(String totalOtherAmount) {
        this.totalOtherAmount = totalOtherAmount;
    }

    public String getTotalOtherCost() {
        return totalOtherCost;
    }

    public void setTotalOtherCost(String totalOtherCost) {
        this.totalOtherCost = totalOtherCost;
    }

    public String getY2m() {
        return y2m;
    }

    public void setY2m(String y2m) {
        this.y2m = y2m;
    }

    /**
     * Returns the stored list itself, so edits by the caller change what this object holds.
     */
    public List<BudgetProductsInfoBean> getProductsInfo() {
        return productsInfo;
    }

    /**
     * Keeps the list reference as given, so later edits to the caller's list change what this
     * object holds and what gets serialized.
     */
    public void setProductsInfo(List<BudgetProductsInfoBean> productsInfo) {
        this.productsInfo = productsInfo;
    }

}
