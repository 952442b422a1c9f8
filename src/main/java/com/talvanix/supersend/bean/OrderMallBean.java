/*
 * Holds a top-level list of order entries. Each entry has identifying and status strings, a
 * merchantClickFlag boolean and a nested list of OmsOrderItemListBean item rows. Unlike the beans
 * that wrap a result, the outer field is named list and is the list itself. Accessors only store
 * or return references, so nothing is derived from the item rows.
 */
package com.talvanix.supersend.bean;

import java.util.List;

public class OrderMallBean {

    /**
     * Null until setList runs, so callers that iterate it must handle that case.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String orderSn;
        /**
         * status, deliveryType, orderType and processLevel are Strings, so any check against them
         * compares exact text.
         */
        private String status;
        private String deliveryType;
        private String shopMainName;
        private String orderType;
        private String processLevel;
        /**
         * This is a primitive boolean, so an entry that was never set reads false.
         */
        private boolean merchantClickFlag;
        private List<OmsOrderItemListBean> omsOrderItemList;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getShopMainName() {
            return shopMainName;
        }

        public void setShopMainName(String shopMainName) {
            this.shopMainName = shopMainName;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getProcessLevel() {
            return processLevel;
        }

        public void setProcessLevel(String processLevel) {
            this.processLevel = processLevel;
        }

        /**
         * This is-getter and getMerchantClickFlag further down both return the same field, so
         * either one gives the same value.
         */
        public boolean isMerchantClickFlag() {
            return merchantClickFlag;
        }

        public void setMerchantClickFlag(boolean merchantClickFlag) {
            this.merchantClickFlag = merchantClickFlag;
        }

        public List<OmsOrderItemListBean> getOmsOrderItemList() {
            return omsOrderItemList;
        }

        public void setOmsOrderItemList(List<OmsOrderItemListBean> omsOrderItemList) {
            this.omsOrderItemList = omsOrderItemList;
        }

        /**
         * This is a second getter for merchantClickFlag beside isMerchantClickFlag and reads the
         * same field, so renaming or retyping the field means updating both.
         */
        public boolean getMerchantClickFlag() {
            return merchantClickFlag;
        }

        public static class OmsOrderItemListBean {

            private String productName;
            /**
             * priceTotal is text, so summing item totals needs parsing first; nothing here adds
             * them up across omsOrderItemList.
             */
            private String priceTotal;
            /**
             * createTime is text, so ordering items by it is a string comparison unless it is
             * parsed.
             */
            private String createTime;
            private String productPic;

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getPriceTotal() {
                return priceTotal;
            }

            public void setPriceTotal(String priceTotal) {
                this.priceTotal = priceTotal;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getProductPic() {
                return productPic;
            }

            public void setProductPic(String productPic) {
                this.productPic = productPic;
            }
        }
    }
}
