/*
 * Holds a three-level tree of plain data: a list of ResultBean entries, each with an id, a name, a
 * head picture and its own list of OrderListBean orders, and each order in turn carrying a list of
 * ShippingListBean items. Every field is read and written only through its getter and setter, with
 * no checks, conversions or defaults, so any field or list never set stays null. The three nested
 * types implement Serializable while the outer wrapper does not. Java serialization can therefore
 * be applied to a ResultBean and its subtree, but writing the wrapper itself throws
 * NotSerializableException.
 */
package com.talvanix.supersend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder whose only state is the result list; nothing here creates that list, so
 * getResult returns null until setResult has been called.
 */
public class WithTheTaskGlobalBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        // Returns the stored list itself rather than a copy, so adding or removing entries through
        // it changes this bean.
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One entry of the result list. Serializing an instance succeeds only when the concrete
     * orderList class and every element in it are serializable, which holds for OrderListBean
     * elements and their ShippingListBean entries.
     */
    public static class ResultBean implements Serializable {

        private String id;
        private String name;
        private String headPicture;
        /**
         * Null when never set, so callers looping over the orders need a null check first.
         */
        private List<OrderListBean> orderList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadPicture() {
            return headPicture;
        }

        public void setHeadPicture(String headPicture) {
            this.headPicture = headPicture;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        /**
         * One order under a ResultBean. Every scalar field is a String, including the progress
         * rate and the summed weight and volume, so any arithmetic or comparison on them needs
         * parsing by the caller, and a non-numeric text fails there rather than here.
         */
        public static class OrderListBean implements Serializable {

            private String id;
            private String contractNo;
            private String orderType;
            private String orderStatus;
            private String allFollowerNames;
            private String kind;
            private String productNo;
            private String productName;
            private String currentProcess;
            private String currentFactoryName;
            private String shippingStatus;
            private String shippingProgressRate;
            private String sumProductKgMeterStr;
            private String sumProductVolumeStr;
            private String customerCompanyAbbreviation;
            private String submitDateEarlyWarning;
            /**
             * Nested list of shipping entries, with the same null rule as orderList; its element
             * type is Serializable, so an order keeps serializing once the list is filled.
             */
            private List<ShippingListBean> shippingList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getContractNo() {
                return contractNo;
            }

            public void setContractNo(String contractNo) {
                this.contractNo = contractNo;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getAllFollowerNames() {
                return allFollowerNames;
            }

            public void setAllFollowerNames(String allFollowerNames) {
                this.allFollowerNames = allFollowerNames;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public String getProductNo() {
                return productNo;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getCurrentProcess() {
                return currentProcess;
            }

            public void setCurrentProcess(String currentProcess) {
                this.currentProcess = currentProcess;
            }

            public String getCurrentFactoryName() {
                return currentFactoryName;
            }

            public void setCurrentFactoryName(String currentFactoryName) {
                this.currentFactoryName = currentFactoryName;
            }

            public String getShippingStatus() {
                return shippingStatus;
            }

            public void setShippingStatus(String shippingStatus) {
                this.shippingStatus = shippingStatus;
            }

            public String getShippingProgressRate() {
                return shippingProgressRate;
            }

            public void setShippingProgressRate(String shippingProgressRate) {
                this.shippingProgressRate = shippingProgressRate;
            }

            public String getSumProductKgMeterStr() {
                return sumProductKgMeterStr;
            }

            public void setSumProductKgMeterStr(String sumProductKgMeterStr) {
                this.sumProductKgMeterStr = sumProductKgMeterStr;
            }

            public String getSumProductVolumeStr() {
                return sumProductVolumeStr;
            }

            public void setSumProductVolumeStr(String sumProductVolumeStr) {
                this.sumProductVolumeStr = sumProductVolumeStr;
            }

            public String getCustomerCompanyAbbreviation() {
                return customerCompanyAbbreviation;
            }

            public void setCustomerCompanyAbbreviation(String customerCompanyAbbreviation) {
                this.customerCompanyAbbreviation = customerCompanyAbbreviation;
            }

            public String getSubmitDateEarlyWarning() {
                return submitDateEarlyWarning;
            }

            public void setSubmitDateEarlyWarning(String submitDateEarlyWarning) {
                this.submitDateEarlyWarning = submitDateEarlyWarning;
            }

            public List<ShippingListBean> getShippingList() {
                return shippingList;
            }

            public void setShippingList(List<ShippingListBean> shippingList) {
                this.shippingList = shippingList;
            }

            /**
             * Innermost node, holding only a product number. It shares the field name productNo
             * with its enclosing order, but the two values are set separately and nothing here
             * links or compares them.
             */
            public static class ShippingListBean implements Serializable {

                private String productNo;

                public String getProductNo() {
                    return productNo;
                }

                public void setProductNo(String productNo) {
                    this.productNo = productNo;
                }
            }
        }
    }
}
