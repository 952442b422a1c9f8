/*
 * Holds a preview made of two overall totals and a list of ResultBean entries. Each entry carries
 * prices, product details and a nested list of ShippingElectronicCodeListBean items. The totals
 * sit on the outer object next to the list and are stored, not computed, so they agree with the
 * entries only if the filling code makes them agree. All values are Strings and are returned as
 * stored.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ElectronicCodeSheetPreviewAllBean {
    /**
     * Both sums are text. Reading them as numbers means parsing them, and either can be null if
     * its setter was never called.
     */
    private String sumShippingAmount;
    private String sumBillingAmount;
    /**
     * Unlike the single-object result in the other wrappers, result here is a list, with one
     * ResultBean per entry.
     */
    private List<ResultBean> result;

    public String getSumShippingAmount() {
        return sumShippingAmount;
    }

    public void setSumShippingAmount(String sumShippingAmount) {
        this.sumShippingAmount = sumShippingAmount;
    }

    public String getSumBillingAmount() {
        return sumBillingAmount;
    }

    public void setSumBillingAmount(String sumBillingAmount) {
        this.sumBillingAmount = sumBillingAmount;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String createTime;
        private String priceUnit;
        private String productName;
        private String productNo;
        /**
         * billingUnitPrice and shippingUnitPrice are separate values that share one priceUnit.
         * That unit is stored as text beside them without any check.
         */
        private String billingUnitPrice;
        private String shippingUnitPrice;
        /**
         * The getter below returns this list itself, so edits made through it change the entry.
         */
        private List<ShippingElectronicCodeListBean> shippingElectronicCodeList;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNo() {
            return productNo;
        }

        public void setProductNo(String productNo) {
            this.productNo = productNo;
        }

        public String getBillingUnitPrice() {
            return billingUnitPrice;
        }

        public void setBillingUnitPrice(String billingUnitPrice) {
            this.billingUnitPrice = billingUnitPrice;
        }

        public String getShippingUnitPrice() {
            return shippingUnitPrice;
        }

        public void setShippingUnitPrice(String shippingUnitPrice) {
            this.shippingUnitPrice = shippingUnitPrice;
        }

        public List<ShippingElectronicCodeListBean> getShippingElectronicCodeList() {
            return shippingElectronicCodeList;
        }

        public void setShippingElectronicCodeList(List<ShippingElectronicCodeListBean> shippingElectronicCodeList) {
            this.shippingElectronicCodeList = shippingElectronicCodeList;
        }
    }
}
