/*
 * Holds pricing data as plain getters and setters around one ResultBean: a priceType string plus
 * unit price, discount, fee and OtherBean lists, each kept in separate billing and shipping
 * variants except the unit price list. Nothing here validates, defaults or combines the lists, and
 * each stays null until set.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ScanShipmentAddUnitPriceBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class. Getters return the stored list references, so edits made through them
     * change this object, and setters keep the caller's list without copying it.
     */
    public static class ResultBean {
        private String priceType;
        /**
         * 单价集合
         */
        private List<ShippingElectronicCodeListBean> unitPriceList;

        /**
         * 折扣明细
         */

        private List<ShippingTaskDiscountRequest> billingDiscountList;
        /**
         * Shares its element type with billingDiscountList but is a separate list; the two are
         * never merged or compared here.
         */
        private List<ShippingTaskDiscountRequest> shipmentDiscountList;

        private List<ShippingTaskFeeRequest> shippingFeeList;

        private List<ShippingTaskFeeRequest> billingFeeList;

        public List<ShippingTaskFeeRequest> getShippingFeeList() {
            return shippingFeeList;
        }

        public void setShippingFeeList(List<ShippingTaskFeeRequest> shippingFeeList) {
            this.shippingFeeList = shippingFeeList;
        }

        public List<ShippingTaskFeeRequest> getBillingFeeList() {
            return billingFeeList;
        }

        public void setBillingFeeList(List<ShippingTaskFeeRequest> billingFeeList) {
            this.billingFeeList = billingFeeList;
        }

        /**
         * 费用明细
         */
        private List<OtherBean> billingDisFeeList;
        /**
         * Paired with billingDisFeeList. ScanShipmentAddUnitPriceCommit has only one disFeeList,
         * discountList and feeList, so whoever fills it must choose or combine the billing and
         * shipping variants held here.
         */
        private List<OtherBean> shippingDisFeeList;


        public List<OtherBean> getBillingDisFeeList() {
            return billingDisFeeList;
        }

        public void setBillingDisFeeList(List<OtherBean> billingDisFeeList) {
            this.billingDisFeeList = billingDisFeeList;
        }

        public List<OtherBean> getShippingDisFeeList() {
            return shippingDisFeeList;
        }

        public void setShippingDisFeeList(List<OtherBean> shippingDisFeeList) {
            this.shippingDisFeeList = shippingDisFeeList;
        }


        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        public List<ShippingElectronicCodeListBean> getUnitPriceList() {
            return unitPriceList;
        }

        public void setUnitPriceList(List<ShippingElectronicCodeListBean> unitPriceList) {
            this.unitPriceList = unitPriceList;
        }


        public List<ShippingTaskDiscountRequest> getShipmentDiscountList() {
            return shipmentDiscountList;
        }

        public void setShipmentDiscountList(List<ShippingTaskDiscountRequest> shipmentDiscountList) {
            this.shipmentDiscountList = shipmentDiscountList;
        }

        public List<ShippingTaskDiscountRequest> getBillingDiscountList() {
            return billingDiscountList;
        }

        public void setBillingDiscountList(List<ShippingTaskDiscountRequest> billingDiscountList) {
            this.billingDiscountList = billingDiscountList;
        }
    }
}
