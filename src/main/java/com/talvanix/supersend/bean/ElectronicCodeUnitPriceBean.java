/*
 * Wraps one ResultBean that keeps a shipping list and a billing list of each kind: OtherBean lists
 * for disFee and other entries, DiscountBean lists and FeeBean lists. Beside them sit a single
 * priceType and a single unitPriceList that are not split by side. All members are stored values
 * with plain accessors, and every list stays null until a setter supplies one.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class ElectronicCodeUnitPriceBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built without an outer instance.
     */
    public static class ResultBean {

        private List<OtherBean> billingDisFeeList;
        private List<OtherBean> shippingDisFeeList;
        private List<OtherBean> shippingOtherList;
        private List<OtherBean> billingOtherList;
        /**
         * A single priceType sits beside both the shipping and billing lists of this object.
         */
        private String priceType;
        private List<ShippingElectronicCodeListBean> unitPriceList;
        private List<DiscountBean> shipmentDiscountList;
        private List<DiscountBean> billingDiscountList;
        private List<FeeBean> shippingFeeList;
        /**
         * Each list field is separate, so filling shippingFeeList leaves billingFeeList null until
         * it is set on its own.
         */
        private List<FeeBean> billingFeeList;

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

        public List<OtherBean> getBillingOtherList() {
            return billingOtherList;
        }

        public void setBillingOtherList(List<OtherBean> billingOtherList) {
            this.billingOtherList = billingOtherList;
        }

        public List<OtherBean> getShippingOtherList() {
            return shippingOtherList;
        }

        public void setShippingOtherList(List<OtherBean> shippingOtherList) {
            this.shippingOtherList = shippingOtherList;
        }

        public String getPriceType() {
            return priceType;
        }

        public void setPriceType(String priceType) {
            this.priceType = priceType;
        }

        /**
         * Returns the list itself, so adding to it changes this object's contents.
         */
        public List<ShippingElectronicCodeListBean> getUnitPriceList() {
            return unitPriceList;
        }

        /**
         * Stores the reference as given, null included, with no check on its elements.
         */
        public void setUnitPriceList(List<ShippingElectronicCodeListBean> unitPriceList) {
            this.unitPriceList = unitPriceList;
        }

        public List<DiscountBean> getShipmentDiscountList() {
            return shipmentDiscountList;
        }

        public void setShipmentDiscountList(List<DiscountBean> shipmentDiscountList) {
            this.shipmentDiscountList = shipmentDiscountList;
        }

        public List<DiscountBean> getBillingDiscountList() {
            return billingDiscountList;
        }

        public void setBillingDiscountList(List<DiscountBean> billingDiscountList) {
            this.billingDiscountList = billingDiscountList;
        }

        public List<FeeBean> getShippingFeeList() {
            return shippingFeeList;
        }

        public void setShippingFeeList(List<FeeBean> shippingFeeList) {
            this.shippingFeeList = shippingFeeList;
        }

        public List<FeeBean> getBillingFeeList() {
            return billingFeeList;
        }

        public void setBillingFeeList(List<FeeBean> billingFeeList) {
            this.billingFeeList = billingFeeList;
        }

    }
}
