/*
 * Holds one nested ResultBean with two parallel groups of String figures, one prefixed shipment or
 * shipping and one prefixed billing. Each group has its own DiscountBean and FeeBean lists, and
 * they sit beside product and order details and a list of ShippingElectronicCodeListBean entries.
 * Every member is a stored value with no computation, so agreement between a list and its matching
 * String total depends on whatever code fills the object. Two small nested types with int fields
 * are also declared.
 */
package com.talvanix.supersend.bean;

import java.util.List;

/**
 * result is null until set, so read it behind a null check.
 */
public class ElectronicCodeSheetBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it is created and filled independently of any outer instance.
     */
    public static class ResultBean {

        private String productName;
        private String productNo;
        private String orderId;
        /**
         * createTime is a long while shippingTime is a String, so the two need converting to one
         * form before they can be compared.
         */
        private long createTime;
        private String shippingTime;
        private String shipmentWhetherInvoice;
        /**
         * Amounts, discounts, fees and prices are Strings, so arithmetic needs parsing first. For
         * example, new BigDecimal("12.50") works, while null throws NullPointerException and
         * non-numeric text throws NumberFormatException.
         */
        private String shipmentDiscount;
        private String shipmentFee;
        private String shipmentAmount;
        private String shipmentInvoicingAmount;
        private String shippingUnitPrice;
        private String billingWhetherInvoice;
        private String billingDiscount;
        private String billingFee;
        private String billingAmount;
        private String billingInvoicingAmount;
        private String billingUnitPrice;
        /**
         * The shipment lists use the same DiscountBean and FeeBean element types as the billing
         * lists, so code written for one side's lists also accepts the other's.
         */
        private List<DiscountBean> shipmentDiscountList;
        private List<FeeBean> shippingFeeList;
        private List<DiscountBean> billingDiscountList;
        private List<FeeBean> billingFeeList;
        /**
         * Shares its element type with the unitPriceList fields of
         * ElectronicCodeAddUnitPriceCommitBean and ElectronicCodeUnitPriceBean.ResultBean.
         */
        private List<ShippingElectronicCodeListBean> shippingElectronicCodeList;
        private String priceUnit;

        public String getProductName() {
            return productName;
        }

        /**
         * Returns the stored unit text, or null when unset.
         */
        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getShippingTime() {
            return shippingTime;
        }

        public void setShippingTime(String shippingTime) {
            this.shippingTime = shippingTime;
        }

        public String getShipmentWhetherInvoice() {
            return shipmentWhetherInvoice;
        }

        public void setShipmentWhetherInvoice(String shipmentWhetherInvoice) {
            this.shipmentWhetherInvoice = shipmentWhetherInvoice;
        }

        public String getShipmentDiscount() {
            return shipmentDiscount;
        }

        public void setShipmentDiscount(String shipmentDiscount) {
            this.shipmentDiscount = shipmentDiscount;
        }

        public String getShipmentFee() {
            return shipmentFee;
        }

        public void setShipmentFee(String shipmentFee) {
            this.shipmentFee = shipmentFee;
        }

        public String getShipmentAmount() {
            return shipmentAmount;
        }

        public void setShipmentAmount(String shipmentAmount) {
            this.shipmentAmount = shipmentAmount;
        }

        public String getShipmentInvoicingAmount() {
            return shipmentInvoicingAmount;
        }

        public void setShipmentInvoicingAmount(String shipmentInvoicingAmount) {
            this.shipmentInvoicingAmount = shipmentInvoicingAmount;
        }

        public String getShippingUnitPrice() {
            return shippingUnitPrice;
        }

        public void setShippingUnitPrice(String shippingUnitPrice) {
            this.shippingUnitPrice = shippingUnitPrice;
        }

        public String getBillingWhetherInvoice() {
            return billingWhetherInvoice;
        }

        public void setBillingWhetherInvoice(String billingWhetherInvoice) {
            this.billingWhetherInvoice = billingWhetherInvoice;
        }

        public String getBillingDiscount() {
            return billingDiscount;
        }

        public void setBillingDiscount(String billingDiscount) {
            this.billingDiscount = billingDiscount;
        }

        public String getBillingFee() {
            return billingFee;
        }

        public void setBillingFee(String billingFee) {
            this.billingFee = billingFee;
        }

        public String getBillingAmount() {
            return billingAmount;
        }

        public void setBillingAmount(String billingAmount) {
            this.billingAmount = billingAmount;
        }

        public String getBillingInvoicingAmount() {
            return billingInvoicingAmount;
        }

        public void setBillingInvoicingAmount(String billingInvoicingAmount) {
            this.billingInvoicingAmount = billingInvoicingAmount;
        }

        public String getBillingUnitPrice() {
            return billingUnitPrice;
        }

        public void setBillingUnitPrice(String billingUnitPrice) {
            this.billingUnitPrice = billingUnitPrice;
        }

        public List<DiscountBean> getShipmentDiscountList() {
            return shipmentDiscountList;
        }

        public void setShipmentDiscountList(List<DiscountBean> shipmentDiscountList) {
            this.shipmentDiscountList = shipmentDiscountList;
        }

        public List<FeeBean> getShippingFeeList() {
            return shippingFeeList;
        }

        public void setShippingFeeList(List<FeeBean> shippingFeeList) {
            this.shippingFeeList = shippingFeeList;
        }

        public List<DiscountBean> getBillingDiscountList() {
            return billingDiscountList;
        }

        public void setBillingDiscountList(List<DiscountBean> billingDiscountList) {
            this.billingDiscountList = billingDiscountList;
        }

        public List<FeeBean> getBillingFeeList() {
            return billingFeeList;
        }

        public void setBillingFeeList(List<FeeBean> billingFeeList) {
            this.billingFeeList = billingFeeList;
        }

        public List<ShippingElectronicCodeListBean> getShippingElectronicCodeList() {
            return shippingElectronicCodeList;
        }

        /**
         * Keeps the given reference, so the caller and this object share one list.
         */
        public void setShippingElectronicCodeList(List<ShippingElectronicCodeListBean> shippingElectronicCodeList) {
            this.shippingElectronicCodeList = shippingElectronicCodeList;
        }

        /**
         * Pairs a name with an int discount; an int holds whole numbers only, so a value such as
         * 9.5 cannot be stored here.
         */
        public static class ShipmentDiscountListBean {

            private String discountName;
            /**
             * Defaults to 0, so an unset discount reads the same as a zero discount.
             */
            private int discount;

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }
        }

        /**
         * Same shape as the discount holder but for fees: an int amount and its name.
         */
        public static class ShippingFeeListBean {

            /**
             * An unset fee reads as 0, and only whole numbers fit.
             */
            private int fee;
            private String feeName;

            public String getFeeName() {
                return feeName;
            }

            public void setFeeName(String feeName) {
                this.feeName = feeName;
            }

            public int getFee() {
                return fee;
            }

            public void setFee(int fee) {
                this.fee = fee;
            }
        }
    }
}
