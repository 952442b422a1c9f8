/*
 * Holds a list of order summary rows, each a ListBean whose ten fields are all kept as strings,
 * the amounts and the creation time included. No method validates, converts or copies anything:
 * every getter hands back exactly the reference its setter stored, and a field never set reads as
 * null.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class OrderStoreBean {

    /**
     * getList returns this same list object, so callers that add or remove rows through it change
     * the bean's contents; it is null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Neither this class nor the outer one implements Serializable, so as they stand their
     * instances cannot go through Java object serialization.
     */
    public static class ListBean {

        private String orderSn;
        private String productPic;
        private String createTime;
        /**
         * Money values stay textual, so any sum or comparison needs parsing first, and an empty or
         * non-numeric string fails at that parse rather than here.
         */
        private String totalAmount;
        private String payAmountReceived;
        private String payAmountAdvance;
        private String priceUnit;
        private String deliveryType;
        private String status;
        private String orderType;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getPayAmountReceived() {
            return payAmountReceived;
        }

        public void setPayAmountReceived(String payAmountReceived) {
            this.payAmountReceived = payAmountReceived;
        }

        public String getPayAmountAdvance() {
            return payAmountAdvance;
        }

        public void setPayAmountAdvance(String payAmountAdvance) {
            this.payAmountAdvance = payAmountAdvance;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }
    }
}
