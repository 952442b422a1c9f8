/*
 * Carries one budget record inside a nested ResultBean: twenty-one text fields for identifiers,
 * rates, cost and profit figures, timestamps and names, plus two lists of BudgetProductsInfoBean
 * lines. The outer class holds only that ResultBean, so every value is read as getResult().getX().
 * No method computes or checks anything, so totals such as totalCost or grossProfit are stored as
 * given and are not derived from the product lists. BudgetCommitBean has the same fields apart
 * from createTime, updateTime and priceList, so moving data between the two means copying each
 * field through its setter.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class BudgetBean {

    /**
     * Null until setResult runs, so callers must check it before chaining into ResultBean getters.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so instances exist without an enclosing BudgetBean; unlike BudgetCommitBean
     * and BudgetProductsInfoBean, it does not implement Serializable.
     */
    public static class ResultBean {

        private String id;
        private String contractIdFk;
        /**
         * kg2m, kg2y and y2m are held as independent strings, and nothing here keeps them
         * consistent with each other. Arithmetic on them needs parsing first, e.g. new
         * BigDecimal("1.5"), which throws on null or non-numeric text.
         */
        private String kg2m;
        private String kg2y;
        private String y2m;
        /**
         * Stored as text like every other figure here, so any use of it as a rate requires parsing
         * by the caller.
         */
        private String currentSysExchangeRate;
        private String saleFeeAmount;
        private String totalCost;
        private String totalOtherAmount;
        private String totalOtherCost;
        /**
         * grossProfit and grossProfitRate are stored separately, so setting one updates neither
         * the other nor totalCost.
         */
        private String grossProfit;
        private String grossProfitRate;
        private String totalFeeAmount;
        /**
         * Timestamps are raw strings with no format enforced here, so comparing or sorting them
         * needs parsing with the format the producer used.
         */
        private String createTime;
        private String updateTime;
        private String operatorId;
        private String priceUnit;
        private String contractNo;
        private String salesmanName;
        private String submitDate;
        private String discountedPrice;
        /**
         * productsInfo and priceList share the element type BudgetProductsInfoBean but are
         * separate lists, and either may be null independently.
         */
        private List<BudgetProductsInfoBean> productsInfo;
        private List<BudgetProductsInfoBean> priceList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContractIdFk() {
            return contractIdFk;
        }

        public void setContractIdFk(String contractIdFk) {
            this.contractIdFk = contractIdFk;
        }

        public List<BudgetProductsInfoBean> getProductsInfo() {
            return productsInfo;
        }

        /**
         * Stores the given list reference, not a copy, so a caller that keeps the list and edits
         * it also changes this record.
         */
        public void setProductsInfo(List<BudgetProductsInfoBean> productsInfo) {
            this.productsInfo = productsInfo;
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

        public String getY2m() {
            return y2m;
        }

        public void setY2m(String y2m) {
            this.y2m = y2m;
        }

        public String getCurrentSysExchangeRate() {
            return currentSysExchangeRate;
        }

        public void setCurrentSysExchangeRate(String currentSysExchangeRate) {
            this.currentSysExchangeRate = currentSysExchangeRate;
        }

        public String getSaleFeeAmount() {
            return saleFeeAmount;
        }

        public void setSaleFeeAmount(String saleFeeAmount) {
            this.saleFeeAmount = saleFeeAmount;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(String totalCost) {
            this.totalCost = totalCost;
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

        public String getTotalFeeAmount() {
            return totalFeeAmount;
        }

        public void setTotalFeeAmount(String totalFeeAmount) {
            this.totalFeeAmount = totalFeeAmount;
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

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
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

        public String getDiscountedPrice() {
            return discountedPrice;
        }

        public void setDiscountedPrice(String discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        /**
         * Returns the stored list itself, which is null when never set, so iterate only after a
         * null check.
         */
        public List<BudgetProductsInfoBean> getPriceList() {
            return priceList;
        }

        public void setPriceList(List<BudgetProductsInfoBean> priceList) {
            this.priceList = priceList;
        }
    }
}
